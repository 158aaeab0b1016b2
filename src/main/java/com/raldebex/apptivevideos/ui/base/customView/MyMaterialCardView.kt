/*
 * A plain MaterialCardView subclass with the constructor layout inflation uses for XML attributes.
 */
package com.raldebex.apptivevideos.ui.base.customView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class MyMaterialCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs)
