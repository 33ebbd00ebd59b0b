/*
 * Adds a View extension that pops up a short toast through the view's own context.
 */
package com.rentatec.chinmaya.utils

import android.view.View
import android.widget.Toast

fun View.showToast(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
