package image

import android.widget.ImageView

/** How a product image is drawn. */
class CustomImageSetting {
    /**
     * FIT_CENTER keeps the whole image visible, scaled to fit its bounds.
     */
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    var heightWidthRatio: Double = 1.0
}
