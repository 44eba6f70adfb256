/*
 * Builds a User-Agent string describing the app, operating system, channel, device, screen,
 * memory, theme and a fixed tag. userAgentStatic concatenates the token functions in a set order,
 * and every token except the final tag ends in a space. The result is computed once through a
 * Kotlin lazy on the first call to getUserAgent or getCachedUserAgent. Later changes, such as
 * switching between dark and light mode, are therefore not reflected for the rest of the process.
 */
package com.prinebex.momolist.android.core.utils

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils as UtilDeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.prinebex.momolist.android.core.base.BaseApplication
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat

object UserAgent {
    // 使用lazy懒加载，首次访问时构建并缓存
    private val userAgentLazy = lazy { userAgentStatic }

    fun getUserAgent(): String {


        return getCachedUserAgent()
    }

    /**
     * 实际构建User-Agent的私有方法
     *
     */
    private val userAgentStatic: String
        get() =// 按照约定顺序组合各token
            buildString {
                append(appVersionToken())    // 应用版本号
                append(okHttpVersionToken()) // 网络库版本
                append(osVersionToken())     // 系统版本
                append(channelToken())       // 渠道标识
                append(deviceToken())        // 设备完整信息
                append(screenToken())        // 屏幕信息
                append(ramRomToken())        // 硬件存储信息
                append(themeToken())         // 主题模式
                append(tagToken())           // 应用标识
            }

    /**
     * 格式化应用版本号
     */
    private fun appVersionToken(): String {
        val version = AppUtils.getAppVersionName()

        return "Tanlist/${version.trim()} "
    }

    /**
     * 格式化操作系统版本
     */
    private fun osVersionToken(): String {
        val version = "Android/${Build.VERSION.RELEASE} "

        return version
    }

    /**
     * 渠道标识
     */
    private fun channelToken() = "Channel/${ChannelUtils.getChannel()} "

    /**
     * 设备信息：厂商、型号、设备类型、唯一标识
     */
    private fun deviceToken(): String = buildString {
        // The same manufacturer, model and device type value is written twice, under the keys
        // Device and DeviceName, before the device id.
        deviceInfoToken("Device")
        deviceInfoToken("DeviceName")
        append("DId/${DeviceUtils.getDeviceId()} ")
    }

    private fun StringBuilder.deviceInfoToken(key: String) {
        val manufacturer = Build.MANUFACTURER
        // Emulator detection is checked before tablet detection, so a tablet emulator reports
        // Emulator.
        val deviceType = when {
            UtilDeviceUtils.isEmulator() -> "Emulator"
            UtilDeviceUtils.isTablet() -> "Tablet"
            else -> "Phone"
        }
        val deviceInfo =
            "${manufacturer.encodeWords()}+${
                Build.MODEL.toString().encodeWords().replace("\\s", "+")
            }+$deviceType"
        // 使用当前的StringBuilder直接构建，避免创建列表
        append("$key/$deviceInfo ")
    }

    /**
     * OkHttp版本信息
     */
    private fun okHttpVersionToken() = "okhttp/4.12.0 "

    /**
     * 屏幕信息：尺寸、分辨率
     */
    private fun screenToken(): String {
        val screen = "Screen/${DeviceUtils.getScreenSize(BaseApplication.application)} Resolution/" +
                "${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()} "

        return screen
    }

    /**
     * 存储信息：总内存、存储空间
     */
    private fun ramRomToken(): String {
        // 格式化为GB单位
        val ram = DeviceUtils.getTotalMemory(BaseApplication.application).formatGigabytes()
        val rom = DeviceUtils.getTotalStorage().formatGigabytes()
        val storageInfo = "RAM/$ram ROM/$rom "

        return storageInfo
    }

    /**
     * 主题信息：日间模式/夜间模式
     */
    private fun themeToken() =
        "Theme/${if (AppearanceSettings.isDarkMode(BaseApplication.application)) "night" else "day"} "

    /**
     * @apiNote: 格式化字节数为GB
     * @receiver Long
     * @return String
     */
    private fun Long.formatGigabytes(): String {
        // Divides by 1024 cubed; for example, 4,294,967,296 bytes gives 4.0, printed as "4.00".
        val gb = this.toFloat() / (1024 * 1024 * 1024)

        val result = DecimalFormat("0.00").format(gb)

        return result
    }

    /**
     * @apiNote: 编码包含空格的单词
     * @receiver String
     * @return String
     */
    private fun String.encodeWords(): String {
        val words = this.split("\\s")
        val sb = StringBuilder()

        // Each piece is URL-encoded as UTF-8, where a space becomes + and other reserved
        // characters become percent escapes, and the pieces are rejoined with single spaces.
        for (word in words) {
            try {
                val encodedWord = URLEncoder.encode(word, "UTF-8")

                sb.append(encodedWord).append(" ")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }

        // Drops the space appended after the last piece.
        return if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else ""
    }

    /**
     * @apiNote: 标识
     * @return String
     */
    private fun tagToken(): String = "MaiSeed"


    /**
     * 获取缓存的UserAgent，如果缓存不存在则重新构建
     *
     */
    fun getCachedUserAgent(): String {
       return userAgentLazy.value
    }
}
