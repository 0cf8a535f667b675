/*
 * Draws its own rounded background under its children, optionally filled by a linear gradient and
 * outlined by a 2 px stroke. A shadow is cast from the background paint. The shadow limit sets
 * both the padding of the content and the inset of the drawn rectangle, so the blur fits in the
 * margin around the shape. Setters store a value and redraw; the two that change the inset also
 * reset the padding first.
 */
package com.welsalia.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.sin

/**
 * A frame with a rounded background (a colour or a gradient), an optional stroke and a drop
 * shadow; the content is padded by the shadow's size.
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The stroke is centred on the rectangle's edge, so about 1 px of it falls inside the
     * background.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }
    private var cornerRadius = 0f
    /**
     * The default shadow colour is translucent black.
     */
    private var shadowColor = 0x33000000
    private var shadowLimit = 0f
    private var shadowOffsetX = 0f
    private var shadowOffsetY = 0f
    private var shadowHidden = false
    private var strokeColor = 0
    /**
     * Angle in degrees, start colour, end colour. The shader is rebuilt from these on each draw,
     * so it follows size changes.
     */
    private var gradient: Triple<Int, Int, Int>? = null
    private val rect = RectF()

    init {
        // A ViewGroup skips its own onDraw by default, so drawing must be turned on for the
        // background to appear.
        setWillNotDraw(false)
        // A shadow layer on a shape is not drawn under hardware acceleration on older API levels;
        // a software layer shows it everywhere.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        backgroundPaint.color = 0xFFFFFFFF.toInt()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setLayoutBackground(color: Int) {
        // Clearing gradient stops onDraw from setting a new shader again, so the plain colour
        // shows.
        gradient = null
        backgroundPaint.shader = null
        backgroundPaint.color = color
        invalidate()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        invalidate()
    }

    fun setShadowLimit(limit: Int) {
        shadowLimit = limit.toFloat()
        // The limit changes the inset as well as the blur, so the padding must follow before the
        // view redraws.
        updatePadding()
    }

    fun setShadowOffsetX(offset: Int) {
        shadowOffsetX = offset.toFloat()
        invalidate()
    }

    fun setShadowOffsetY(offset: Int) {
        shadowOffsetY = offset.toFloat()
        invalidate()
    }

    fun setShadowHidden(hidden: Boolean) {
        shadowHidden = hidden
        updatePadding()
    }

    /** A linear gradient at angle degrees, from startColor to endColor. */
    fun setGradientColor(angle: Int, startColor: Int, endColor: Int) {
        gradient = Triple(angle, startColor, endColor)
        invalidate()
    }

    private fun updatePadding() {
        // A hidden shadow gives back the whole margin to the content.
        val pad = if (shadowHidden) 0 else shadowLimit.toInt()
        setPadding(pad, pad, pad, pad)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = if (shadowHidden) 0f else shadowLimit
        // For example, a 200 x 100 view with a limit of 10 draws its shape in 10..190 x 10..90,
        // leaving a 10 px band for the blur.
        rect.set(inset, inset, width - inset, height - inset)
        gradient?.let { (angle, start, end) ->
            val rad = Math.toRadians(angle.toDouble())
            // The gradient line runs through the centre, reaching the rectangle's half width and
            // half height. At 0 degrees it runs left to right; at 90 it runs top to bottom,
            // because screen y grows downward.
            val dx = (cos(rad) * rect.width() / 2).toFloat()
            val dy = (sin(rad) * rect.height() / 2).toFloat()
            backgroundPaint.shader = LinearGradient(
                rect.centerX() - dx, rect.centerY() - dy, rect.centerX() + dx, rect.centerY() + dy,
                start, end, Shader.TileMode.CLAMP
            )
        }
        // A zero limit would mean no blur radius, so the layer is cleared instead.
        if (!shadowHidden && shadowLimit > 0) {
            backgroundPaint.setShadowLayer(shadowLimit, shadowOffsetX, shadowOffsetY, shadowColor)
        } else {
            backgroundPaint.clearShadowLayer()
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
        // A colour value of 0 means no stroke is drawn.
        if (strokeColor != 0) {
            strokePaint.color = strokeColor
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        }
        // Children are drawn after the background, so they appear on top of it.
        super.onDraw(canvas)
    }
}
