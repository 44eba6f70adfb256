/*
 * Context helpers for badges, theme colours, resources and file export. Export runs from
 * exportFile through exportFileWithToast to saveFileToDownloads. saveFileToDownloads copies the
 * file into shared storage through MediaStore and then passes the new content Uri to shareUri. The
 * toast reflects only whether the copy worked, because shareUri swallows its own errors.
 */
package com.prinebex.momolist.android.core.extension

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.badge.BadgeDrawable
import com.prinebex.momolist.android.R
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Offsets are given in dp and converted to pixels. The badge sits at the top-end corner and takes
 * the theme's errorColor attribute as its background.
 */
fun Context.createBadge(mHorizontalOffset: Float, mVerticalOffset: Float): BadgeDrawable {
    val badge = BadgeDrawable.create(this)
    badge.setBadgeGravity(Gravity.TOP or Gravity.END)
    badge.setHorizontalOffset(SizeUtils.dp2px(mHorizontalOffset))
    badge.setVerticalOffset(SizeUtils.dp2px(mVerticalOffset))
    badge.setBackgroundColor(resolveThemeColor(R.attr.errorColor))
    return badge
}

/**
 * 导出文件到下载目录，成功后弹出分享
 * Android 10+ (Q) 通过 MediaStore.Downloads 保存到 Download
 * Android 9 及以下通过 MediaStore.Files 保存到外部存储
 * @param originalFile 原始 PDF 文件
 * @return 保存后的文件名，null 表示失败
 */
fun Context.saveFileToDownloads(originalFile: File): String? {
    // A missing or unreadable source stops here, before any MediaStore row is created.
    if (!originalFile.exists() || !originalFile.canRead()) return null

    val resolver = contentResolver
    val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    val date = sdf.format(Date())
    
    val fileName = originalFile.nameWithoutExtension
    val ext = originalFile.extension.ifEmpty { "pdf" }
    // The timestamp keeps repeated exports apart: "report.pdf" becomes
    // "report_<yyyyMMdd_HHmmss>.pdf", and "notes" with no extension becomes "notes_<stamp>.pdf".
    val newFileName = "${fileName}_${date}.$ext"

    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
        // RELATIVE_PATH exists only from Android 10, so older versions rely on the collection
        // chosen below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
    }

    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Downloads.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Files.getContentUri("external")
    }

    // A throwing insert is logged and handled like a null Uri, so the function returns null.
    val itemUri: Uri? = try {
        resolver.insert(collection, contentValues)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    
    if (itemUri == null) return null

    try {
        // The elvis returns null only when the resolver gives no stream. use closes both streams
        // even if copying throws.
        resolver.openOutputStream(itemUri)?.use { output ->
            FileInputStream(originalFile).use { input ->
                input.copyTo(output)
            }
        } ?: return null
        
        // Sharing starts only after a complete copy, and share failures never change the returned
        // name.
        shareUri(itemUri)
        return newFileName
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun Context.exportFile(file: File) {
    exportFileWithToast(file)
}

fun Context.exportFileWithToast(originalFile: File) {
    val newFileName = saveFileToDownloads(originalFile)
    if (newFileName != null) {
        Toast.makeText(this, "已导出，可在「文件管理-最近」查看", Toast.LENGTH_LONG).show()
    } else {
        Toast.makeText(this, "文件导出失败", Toast.LENGTH_SHORT).show()
    }
}

/**
 * 弹出系统分享选择界面
 */
fun Context.shareUri(uri: Uri) {
    try {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/pdf"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val startIntent = Intent.createChooser(sendIntent, "分享文件")
        // 针对非Activity上下文（如Service）添加NEW_TASK标志
        if (this !is Activity) {
            // Starting an activity from a non-Activity context without NEW_TASK throws, which
            // would send control to the fallback.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(startIntent)
    } catch (e: Throwable) {
        // 如果发生异常，尝试使用传统方式打开
        try {
            // Fallback opens the Uri for viewing. If this also fails, the error is dropped.
            val startIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // 针对非Activity上下文（如Service）添加NEW_TASK标志
                if (this@shareUri !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            startActivity(startIntent)
        } catch (e: Throwable) {
        }
    }
}

/**
 * The infix and binds tighter than >=, so only the size bits are compared, and large or xlarge
 * layouts count as tablets.
 */
val Context.isTablet
    get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)
fun Context.getDrawableCompat(@DrawableRes drawable: Int) = ContextCompat.getDrawable(this, drawable)

@ColorInt
fun Context.resolveThemeColor(
    attrRes: Int
): Int {
    // With resolveRefs true, references are followed, so an attribute pointing at a colour
    // resource yields the colour int itself.
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}
