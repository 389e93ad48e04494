/*
 * Builds drawables that paint one glyph, read from a string resource, as centred text. The size is
 * converted once from the given unit to pixels and fixed in the paint. The result is a
 * StateListDrawable whose only entry covers every state.
 */
package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue

/** Drawables of the app's icon glyphs (a string resource drawn as text). */
object IconDrawableHelper {
    private class GlyphDrawable(private val glyph: String, private val sizePx: Float, color: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = sizePx; this.color = color; textAlign = Paint.Align.CENTER }
        override fun draw(canvas: Canvas) =
            canvas.drawText(glyph, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint)
        /**
         * The intrinsic size is the text size truncated, e.g. 23.6 px reports a 23 by 23 drawable.
         */
        override fun getIntrinsicWidth() = sizePx.toInt()
        override fun getIntrinsicHeight() = sizePx.toInt()
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    /** The glyph [icon] at [size] in [sizeUnit] (a TypedValue unit), in [color], for every state. */
    fun createStateListDrawable(context: Context, icon: Int, size: Float, sizeUnit: Int, color: Int): StateListDrawable {
        val px = TypedValue.applyDimension(sizeUnit, size, context.resources.displayMetrics)
        // The empty state set matches every state, so the glyph shows whatever state the view is
        // in.
        return StateListDrawable().apply { addState(intArrayOf(), GlyphDrawable(context.getString(icon), px, color)) }
    }
}
