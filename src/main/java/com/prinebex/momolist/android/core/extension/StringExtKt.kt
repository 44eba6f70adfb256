/*
 * Extension helpers that turn plain strings into styled or clickable spans, fetch app strings,
 * reformat text and save a Base64 image to the shared gallery. Most span helpers wrap the string
 * in a new SpannableStringBuilder and cover its full length with one exclusive span, while
 * decorateText finds substrings in order. Image saving has two stages: saveBase64ImageInBackground
 * launches saveBase64Image, which runs decodeBase64Bitmap and then a MediaStore insert on the IO
 * dispatcher, and the launcher reports the outcome with a toast.
 */
package com.prinebex.momolist.android.core.extension

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.utils.ImageFileNamer
import com.prinebex.momolist.android.core.widget.TagSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Decodes the string's bytes with the Base64 DEFAULT flags, then builds a full Bitmap from the
 * resulting byte array.
 */
fun String.decodeBase64Bitmap(): Bitmap {
    val bytes = toByteArray()
    val imageByte: ByteArray = Base64.decode(bytes, Base64.DEFAULT)

    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    val decodeByteArray =
        BitmapFactory.decodeByteArray(imageByte, 0, imageByte.size)

    return decodeByteArray
}

/**
 * Resource colors are looked up through the current top activity at call time, so they follow that
 * activity's theme; IntColor values are returned unchanged.
 */
@ColorInt
fun ColorSource.resolveColor(): Int {
    return when (this) {
        is ColorSource.Resource -> ActivityUtils.getTopActivity().getColorCompat(resId)
        is ColorSource.IntColor -> color
    }
}

/**
 * Matches each Decorate's text in list order, searching only after the end of the previous match,
 * so repeated words map to successive occurrences and the list must follow the string's order. A
 * text that is not found is skipped and does not move the search start. Example: "Agree to Terms
 * and Terms" with two decorates for "Terms" spans 9..14 and then 19..24.
 */
fun String.decorateText(decorates: List<Decorate>): SpannableString {
    val spannableString = SpannableString(this)

    var indexStart = 0
    decorates.forEach { decorate ->
        val indexText = spannableString.indexOf(decorate.text, indexStart)
        if (indexText != -1) {
            indexStart = indexText + decorate.text.length

            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    decorate.clickListener.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // A null textColor keeps the link color set by the superclass.
                    decorate.textColor?.let {
                        ds.color = it.resolveColor()
                    }
                    ds.isFakeBoldText = decorate.isBold
                    ds.isUnderlineText = decorate.isUnderline
                }
            }, indexText, indexText + decorate.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableString
}

/**
 * Reads through the application object, so no activity is needed.
 */
fun getAppString(@StringRes id: Int): String {
    return BaseApplication.application.getString(id)
}

fun getAppStringFormatted(@StringRes id: Int, vararg args: Any): String {
    return BaseApplication.application.getString(id, *args)
}

fun String.logMessage(tag: String = "MomoList") {
    AppUtils.isAppDebug()
}

private suspend fun saveBase64Image(context: Context, base64: String) {
    // Runs entirely on Dispatchers.IO; decoding and compression errors propagate to the caller.
    withContext(Dispatchers.IO) {
        // 1. 解码 Base64 为 Bitmap
        val bitmap = base64.decodeBase64Bitmap()
        // 2. 准备 ContentValues（元数据）
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, ImageFileNamer.createImageFileName()) // 图片名
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")      // 图片类型
            // The RELATIVE_PATH column is only set from API 29, so older devices get no folder
            // hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES) // 存到 Pictures 目录
            }
        }

        // 3. 保存到相册
        val contentResolver = context.contentResolver
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )

        // If the insert or the output stream returns null, nothing is written and no exception is
        // thrown; otherwise the bitmap is written as JPEG at quality 100.
        uri?.let {
            contentResolver.openOutputStream(it)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        }
    }
}

/**
 * Captures the receiver before launching, then saves on GlobalScope, so the work is not cancelled
 * with any screen. Any Throwable, including a bad Base64 string, shows the failure toast instead
 * of the success one.
 */
fun String.saveBase64ImageInBackground(context: Context) {
    val base64 = this
    GlobalScope.launch {
        try {
            saveBase64Image(context, base64)
            ToastUtils.showShort(R.string.label_image_is_saved)
        } catch (e: Throwable) {
            ToastUtils.showShort(R.string.label_image_save_failed)
        }
    }
}

fun String.boldText(): SpannableStringBuilder {
    return SpannableStringBuilder(this).also {
        it.setSpan(
            StyleSpan(Typeface.BOLD), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Covers the whole string with one click span drawn in the default theme color and never bold; the
 * underline comes from the superclass.
 */
fun String.clickableText(clickableSpanOnClick: () -> Unit): SpannableStringBuilder {
    return SpannableStringBuilder(this).also {
        it.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickableSpanOnClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ColorUtils.getColor(R.color.color_theme_default)
                    ds.isFakeBoldText = false
                }
            }, 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * endIndex is exclusive, and the bounds must satisfy 0 <= startIndex <= endIndex <= length or
 * setSpan throws. The color must be a resolved color int, not a resource ID.
 */
fun String.colorText(
    color: Int, startIndex: Int = 0, endIndex: Int = this.length
): SpannableStringBuilder {
    return SpannableStringBuilder(this).also {
        it.setSpan(
            ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * The theme attribute is resolved once here, so a later theme change does not recolor the returned
 * text.
 */
fun String.themeColorText(context: Context): SpannableStringBuilder {
    return SpannableStringBuilder(this).also {
        it.setSpan(
            ForegroundColorSpan(context.resolveThemeColor(R.attr.themeColor)),
            0,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Wraps the full string in a single TagSpan built from the given colors and size.
 */
fun String.styledBadgeText(bgColor: Int, textColor: Int, textSize: Float): SpannableStringBuilder {
    return SpannableStringBuilder(this).also {
        it.setSpan(
            TagSpan(bgColor, textColor, textSize),
            0,
            this.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Keeps indices 0..2 and 8 onward and replaces the five characters between them with asterisks,
 * e.g. "13812345678" becomes "138*****678". Strings shorter than 8 characters make substring
 * throw.
 */
fun String.maskPhoneNumber(): String {
    return this.substring(0, 3) + "*****" + this.substring(8)
}

fun String.toSpannable(): SpannableStringBuilder {
    return SpannableStringBuilder(this)
}

/**
 * Uppercases only the first character and inserts a space wherever a letter meets a digit in
 * either direction, leaving all other characters as they are. Example: "room12b" becomes "Room 12
 * b".
 */
fun String.capitalizeWithSpaces(): String {
    if (this.isEmpty()) {
        return this
    }

    val builder = StringBuilder()

    builder.append(this[0].uppercaseChar())

    for (i in 1 until this.length) {
        // Only directly adjacent letter/digit pairs count, so a space or symbol between them adds
        // nothing.
        if (this[i].isDigit() && this[i - 1].isLetter()) {
            builder.append(' ')
        } else if (this[i].isLetter() && this[i - 1].isDigit()) {
            builder.append(' ')
        }
        builder.append(this[i])
    }

    return builder.toString()
}
