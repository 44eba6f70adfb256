/*
 * Shows fixed instructions for importing a word list from text, taken entirely from the inflated
 * layout.
 */
package com.prinebex.momolist.android.feature.activity.setting.importfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.prinebex.momolist.android.R

class TextFormatFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_text_format, container, false)
    }
}
