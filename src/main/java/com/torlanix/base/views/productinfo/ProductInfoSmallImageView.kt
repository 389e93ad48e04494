/*
 * Image view for a product's small picture that takes only the scale type from a
 * CustomImageSetting.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import image.CustomImageSetting

/** A product's small picture. */
class ProductInfoSmallImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun setCustomSetting(setting: CustomImageSetting) {
        scaleType = setting.scaleType
    }
}
