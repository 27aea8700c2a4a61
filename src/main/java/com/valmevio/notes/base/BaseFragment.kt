package com.valmevio.notes.base

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: a log tag named after the fragment.
 */
abstract class BaseFragment : Fragment() {
    val TAG = "ZT5-${this::class.simpleName}"
}
