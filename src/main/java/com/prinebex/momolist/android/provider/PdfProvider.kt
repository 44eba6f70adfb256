/*
 * FileProvider that serves files under the paths declared in provider_paths.
 */
package com.prinebex.momolist.android.provider

import androidx.core.content.FileProvider

import com.prinebex.momolist.android.R

class PdfProvider: FileProvider(R.xml.provider_paths)
