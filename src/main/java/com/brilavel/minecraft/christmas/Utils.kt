/*
 * View extension helpers: one inflates a layout with this group's layout params without attaching
 * it, and one hides the soft keyboard for this view's window.
 */
package com.brilavel.minecraft.christmas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

fun ViewGroup.inflate(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.hideKeyboard() {
    // Does nothing if the InputMethodManager service is unavailable.
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, 0)
}
