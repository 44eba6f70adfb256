/*
 * Fills three text views with step-by-step instructions for importing an Excel word list: file
 * requirements, sending the file to the device, and opening it with the app.
 */
package com.prinebex.momolist.android.feature.activity.setting.importfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.boldText
import com.prinebex.momolist.android.core.extension.colorText
import com.prinebex.momolist.android.core.extension.resolveThemeColor

class ExcelFormatFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_excel_format, container, false)
        // Each step's heading is made bold, and its plain detail text is appended after it to form
        // one styled text.
        view.findViewById<TextView>(R.id.tv1).text =
            "1.Excel 文件格式要求：".boldText()
                .append("\n· 文件格式为 .xlsx，大小不超过 1 MB\n· 单词数不少于 15 个，不多于 10000 个，重复词汇只保留一个\n· 第一列为英文词汇，第二列为释义（第一列不支持输入特殊字符、中文、数字）")
        view.findViewById<TextView>(R.id.tv2).text =
            "2.发送文件到设备：".boldText()
                .append("将需要导入的文件发送到你的 手机 / 平板，如 ")
                .append("微信的文件传输助手".colorText(requireActivity().resolveThemeColor(R.attr.themeColor)))
        view.findViewById<TextView>(R.id.tv3).text =
            "3. 打开文件：".boldText()
                .append("在接收设备上点击该文件，选择 [用其他应用打开]，选择 [炭炭背单词]，即可导入")

        return view
    }
}
