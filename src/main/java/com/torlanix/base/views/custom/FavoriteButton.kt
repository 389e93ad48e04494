package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** The add-to-favourites toggle of a product card. */
class FavoriteButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs)
