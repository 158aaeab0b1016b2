/*
 * A plain AppCompatTextView subclass with the two-argument constructor that layout inflation
 * calls.
 */
package com.raldebex.apptivevideos.ui.base.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
