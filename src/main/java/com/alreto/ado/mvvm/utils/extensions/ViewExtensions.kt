package com.alreto.ado.mvvm.utils.extensions

import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view, leaving no room for it. */
fun View.hide() {
    visibility = View.GONE
}
