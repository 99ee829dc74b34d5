/*
 * Stacks a TagButtonView and a centered ProgressBar in one frame, so a tag button can swap its
 * label for a spinner. Init reads the ym_Button styled attributes once, builds and adds both
 * children from them, and then recycles the array. setLoading switches which child is visible.
 * Enabled state, text, icon and click listeners are forwarded to the inner button.
 */
package ru.evtatia.sdk.gui.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import ru.evtatia.sdk.gui.drawable.BackgroundDrawable
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.utils.extensions.getDrawableCompat
import ru.evtatia.sdk.gui.utils.extensions.isTintListSupported
import ru.evtatia.sdk.gui.utils.extensions.tint

/**
 * Tag button that can replace its label with a centered progress indicator.
 *
 * @see TagButtonView
 */
open class TagButtonLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val attrs: AttributeSet? = attrs

    /**
     * Kept here and applied as the inner button's left drawable; an icon set from XML in
     * createTagButton does not update this field.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            tagButton.applyIcon(value)
        }

    private val tagButton: TagButtonView
    private val progressBar: ProgressBar

    /**
     * Backed by the inner button's text, with no separate storage.
     */
    var text: CharSequence?
        get() = tagButton.text
        set(value) {
            tagButton.text = value
        }

    init {

        // The array must stay open until both children are built; it is recycled at the end of
        // init.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_Button, defStyleAttr, 0
        )

        // A default background is added only when XML or the style set none.
        if (background == null) {
            background = createBackgroundDrawable(context, { BackgroundDrawable(it) })
        }

        tagButton = createTagButton(typedArray)
        progressBar = createProgressBar(typedArray)

        addView(tagButton)
        // The spinner gets a fixed ym_spaceXL square, centered over the button.
        addView(progressBar, createProgressLayoutParams())

        // This runs the overridden setEnabled, which touches both children, so it must come after
        // they are assigned.
        isEnabled = typedArray.getBoolean(R.styleable.ym_Button_ym_enabled, true)
        setLoading(false)

        typedArray.recycle()
    }

    private fun createTagButton(typedArray: TypedArray): TagButtonView =
        TagButtonView(context, null, R.attr.ym_TagButtonLarge_Style).apply {
            typedArray.getText(R.styleable.ym_Button_ym_text)?.let { text = it }
            val icon = typedArray
                .getDrawableCompat(context, R.styleable.ym_Button_ym_icon)
            icon?.let { applyIcon(it) }
        }

    private fun createProgressBar(typedArray: TypedArray): ProgressBar =
        ProgressBar(context).apply {
            val progressColor = typedArray.getColor(
                R.styleable.ym_Button_ym_progress_color,
                ContextCompat.getColor(context, R.color.color_type_inverse)
            )
            // Tint list where supported; otherwise the indeterminate drawable is tinted directly.
            if (isTintListSupported()) {
                indeterminateTintList = ColorStateList.valueOf(progressColor)
            } else {
                indeterminateDrawable.tint(progressColor)
            }
        }

    private fun createProgressLayoutParams(): LayoutParams = LayoutParams(
        context.resources.getDimensionPixelSize(R.dimen.ym_spaceXL),
        context.resources.getDimensionPixelSize(R.dimen.ym_spaceXL),
        Gravity.CENTER
    )

    private fun TagButtonView.applyIcon(icon: Drawable?){
        this.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    final override fun addView(child: View) {
        super.addView(child)
    }

    fun setLoading(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps both children laid out, so the frame does not resize
        // while loading.
        progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        tagButton.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tagButton.isEnabled = enabled
        progressBar.isEnabled = enabled
    }

    /**
     * The listener is registered on the inner button, not on this frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        tagButton.setOnClickListener(listener)
    }

    final override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
    }

    /**
     * Resolves the resource and assigns it through the text property.
     */
    fun setText(resId: Int) {
        text = context.resources.getText(resId)
    }
}
