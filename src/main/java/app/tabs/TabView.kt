/*
 * A single tab view for CustomTabLayout: a vertical LinearLayout holding an icon above a text.
 * Both children are inflated on first use and styled from the layout's settings. setTab stores the
 * Tab and calls updateView, which copies the tab's icon and text into the children and marks the
 * view selected when its position matches the parent's selected position. onMeasure caps the width
 * at the layout's maximum and adjusts text size and line count depending on whether an icon shows
 * or the text wraps. Touches go to the layout's tab click listener, and a click selects the tab
 * through its parent.
 */
package app.tabs

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.PointerIconCompat
import androidx.core.view.ViewCompat
import androidx.appcompat.content.res.AppCompatResources
import com.qualedex.facecam.screen.recorder.R
import io.armcha.playtablayout.core.PlayTabLayout
import androidx.core.widget.TextViewCompat
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.TooltipCompat

class TabView(private val tabLayout: CustomTabLayout, context: Context?) :
    LinearLayout(context) {
    /**
     * Line limit read from the inflated text view in updateView and restored in onMeasure when no
     * icon shows; the value 2 applies only until the text view exists.
     */
    private var maxLines: Int = 2

    private var textView: TextView? = null
    private var iconView: ImageView? = null

    private var tab: Tab? = null

    fun getTab(): Tab? {
        return tab
    }

    /**
     * Only a tab that differs by equality triggers a re-render; setting the same tab again leaves
     * the views untouched.
     */
    fun setTab(tab: Tab?) {
        if (tab != this.tab) {
            this.tab = tab
            updateView()
        }
    }

    init {
        val viewContext = getContext()
        // A zero resource id means no tab background, and the background is cleared further down
        // instead.
        if (tabLayout.mTabBackgroundResId != 0) {
            val tabBackground: Drawable? = AppCompatResources.getDrawable(viewContext, tabLayout.mTabBackgroundResId)
            ViewCompat.setBackground(this, tabBackground)
        }
        val startPadding = tabLayout.mTabPaddingStart
        val topPadding = tabLayout.mTabPaddingTop
        val endPadding = tabLayout.mTabPaddingEnd
        // Start, top and end padding come from the layout; the bottom padding comes from a
        // dimension resource and is truncated to whole pixels.
        val bottomPadding = viewContext.resources.getDimension(R.dimen.tab_bottom_dimen)
        ViewCompat.setPaddingRelative(this, startPadding, topPadding, endPadding, bottomPadding.toInt())
        setGravity(81)
        orientation = VERTICAL
        isClickable = true
        if (tabLayout.mTabBackgroundResId == 0) setBackground(null)
        ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(viewContext, PointerIconCompat.TYPE_HAND))
    }

    fun updateView() {
        val t: Tab? = this.tab
        // Icon and text views are inflated once, the icon at index 0 so it sits above the text in
        // the vertical layout; later calls reuse them.
        if (iconView == null) {
            val iconView = LayoutInflater.from(context)
                .inflate(R.layout.design_layout_tab_icon, this, false) as ImageView
            addView(iconView, 0)
            this.iconView = iconView
        }
        if (textView == null) {
            val textView = LayoutInflater.from(context)
                .inflate(R.layout.design_layout_tab_text, this, false) as TextView
            addView(textView)
            this.textView = textView
            maxLines = TextViewCompat.getMaxLines(textView)

        }
        TextViewCompat.setTextAppearance(textView!!, tabLayout.mTabTextAppearance)
        if (tabLayout.mTabTextColors != null) {
            // Tab text colors, when set on the layout, override the colors from the text
            // appearance applied just before.
            textView!!.setTextColor(tabLayout.mTabTextColors!!)
        }
        updateTextAndIcon(textView, iconView)
        TooltipCompat.setTooltipText(this, null)
        var selected = false
        if (t != null) {
            // A tab without a parent layout is an error here, so setTab must only receive tabs
            // already attached to a CustomTabLayout.
            val parent = t.parent ?: throw IllegalArgumentException("Tab not attached to a CustomTabLayout")
            if (parent.getSelectedTabPosition() == t.position) {
                selected = true
            }
        }
        setSelected(selected)
    }

    override fun onInitializeAccessibilityEvent(accessibilityEvent: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent)
        // Accessibility services see this view under ActionBar.Tab's class name, not TabView's.
        accessibilityEvent.className = ActionBar.Tab::class.java.name
    }

    /**
     * Node info reports the same class name as the accessibility event above.
     */
    override fun onInitializeAccessibilityNodeInfo(accessibilityNodeInfo: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo)
        accessibilityNodeInfo.className =
            ActionBar.Tab::class.java.name
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec: Int = widthMeasureSpec
        val size = MeasureSpec.getSize(widthSpec)
        val mode = MeasureSpec.getMode(widthSpec)
        val maxWidth = tabLayout.tabMaxWidth
        // Width is capped only for a positive max width. For example with tabMaxWidth 300, an
        // exact 500 spec or an unspecified one becomes at most 300, while an exact 200 spec is
        // kept.
        if (maxWidth > 0 && (mode == MeasureSpec.UNSPECIFIED || size > maxWidth)) {
            widthSpec = MeasureSpec.makeMeasureSpec(tabLayout.tabMaxWidth, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightMeasureSpec)
        if (textView != null) {
            var targetTextSize: Float = tabLayout.mTabTextSize
            var targetMaxLines: Int = this.maxLines
            val imageView: ImageView? = iconView
            // A visible icon leaves room for a single line of text only
            if (imageView != null && imageView.visibility == VISIBLE) {
                targetMaxLines = 1
            } else if (textView != null && textView!!.lineCount > 1) {
                targetTextSize = tabLayout.mTabTextMultiLineSize
            }
            val textSize: Float = textView!!.textSize
            val lineCount: Int = textView!!.lineCount
            val currentMaxLines: Int = TextViewCompat.getMaxLines(textView!!)
            // Text size or line limit is changed only when it differs from the current one; a
            // negative current max lines alone never triggers a change.
            if (targetTextSize != textSize || (currentMaxLines >= 0 && targetMaxLines != currentMaxLines)) {
                // In fixed mode, growing a single-line text is skipped if the scaled line would
                // not fit. For example going from 12 to 14 px with a 120 px line gives 140 px,
                // which must fit within the measured width minus left and right padding.
                if (tabLayout.mMode == CustomTabLayout.MODE_FIXED && targetTextSize > textSize && lineCount == 1) {
                    val layout = textView!!.layout
                    if (layout == null || (targetTextSize / layout.paint.textSize * layout.getLineWidth(
                            0
                        )) > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    ) {
                        return
                    }
                }
                textView!!.setTextSize(0, targetTextSize)
                textView!!.maxLines = targetMaxLines
                // Measured again because the text size or line limit just changed.
                super.onMeasure(widthSpec, heightMeasureSpec)
            }
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            // On ACTION_UP the layout's tab click listener, cast to PlayTabLayout, receives this
            // tab's position (0 when no tab is set) before the normal touch handling runs.
            tabLayout.tabClickListener?.let { performTabClickListener(it, motionEvent) }
        }

        val onTouchEvent = super.onTouchEvent(motionEvent)

        return onTouchEvent
    }

    private fun performTabClickListener(it: Any, motionEvent: MotionEvent) {
        (it as PlayTabLayout).onTabClick(tab?.position ?: 0, motionEvent, true)
    }

    override fun performClick(): Boolean {
        val performClick = super.performClick()
        if (tab == null) {
            return performClick
        }
        // super.performClick plays the click sound itself when an OnClickListener ran, so it is
        // played here only when none did; either way the tab is then selected through its parent
        // and true is returned.
        if (!performClick) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        val t: Tab = tab!!
        val parent = t.parent ?: throw IllegalArgumentException("Tab not attached to a CustomTabLayout")
        parent.selectTab(t, true)
        return true
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Selection is copied to the text and icon so each child carries the same selected state
        // as the tab.
        if (textView != null) {
            textView!!.isSelected = selected
        }
        if (iconView != null) {
            iconView!!.isSelected = selected
        }
    }

    private fun updateTextAndIcon(textView: TextView?, imageView: ImageView?) {
        val drawable: Drawable?
        val charSequence: CharSequence?
        val tab: Tab? = this.tab
        if (tab != null) {
            drawable = tab.icon
        } else {
            drawable = null
        }
        if (tab != null) {
            charSequence = tab.text
        } else {
            charSequence = null
        }
        if (imageView != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable)
                imageView.visibility = VISIBLE
                // Showing either the icon or the text also makes the whole tab visible.
                visibility = View.VISIBLE
            } else {
                imageView.visibility = GONE
                imageView.setImageDrawable(null)
            }
            imageView.setContentDescription(null)
        }
        val hasText = !TextUtils.isEmpty(charSequence)
        if (textView != null) {
            if (hasText) {
                textView.setText(charSequence)
                textView.visibility = VISIBLE
                visibility = View.VISIBLE
            } else {
                textView.visibility = GONE
                textView.text = null
            }
            textView.contentDescription = null
        }
        if (imageView != null) {
            val iconParams: MarginLayoutParams = imageView.layoutParams as MarginLayoutParams
            var bottomMargin = 0
            // The margin is 8 dp when both icon and text show and 0 otherwise; requestLayout runs
            // only when the value differs from the current one.
            if (hasText && imageView.visibility == VISIBLE) {
                // We're showing both the TextView and an ImageView so add a bit of bottom margin so
                // that the text doesn't touch the image
                bottomMargin = tabLayout.dpToPx(8)
            }
            if (bottomMargin != iconParams.bottomMargin) {
                iconParams.bottomMargin = bottomMargin
                imageView.requestLayout()
            }
        }
    }


    }
