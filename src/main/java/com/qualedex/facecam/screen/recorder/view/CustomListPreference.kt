/*
 * A ListPreference drawn with the custom_listpreference layout that can show an extra description
 * line. The two constructors that take an AttributeSet read the description from the first entry
 * of ThemeAttrs.attrs, and the one-argument constructor leaves it null. Each bind writes the
 * description into the description TextView and gives the row a ripple background.
 */
package com.qualedex.facecam.screen.recorder.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder
import com.qualedex.facecam.screen.recorder.R
import app.overlay.ThemeAttrs

class CustomListPreference : ListPreference {
    private var description: CharSequence? = null

    constructor(context: Context) : super(context, null) {
        layoutResource = R.layout.custom_listpreference
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        layoutResource = R.layout.custom_listpreference
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attributeSet,
            ThemeAttrs.attrs
        )
        // Index 0 is a position in ThemeAttrs.attrs; getString returns null when the attribute is
        // absent, which leaves description null.
        val string = obtainStyledAttributes.getString(0)
        if (string != null) {
            description =
                string
        }
        // The TypedArray must be recycled once it has been read and must not be used afterwards.
        obtainStyledAttributes.recycle()
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        layoutResource =
            R.layout.custom_listpreference
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attributeSet,
            ThemeAttrs.attrs
        )
        val string = obtainStyledAttributes.getString(0)
        if (string != null) {
            description =
                string
        }
        obtainStyledAttributes.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val current = this.description
        // With no description, the TextView is not touched and keeps whatever text it already has.
        if (current != null) {
            val textView =
                holder.findViewById(R.id.description) as TextView
            description = current
            textView.text = current
        }
        // The ripple drawable is looked up again on every bind and replaces the row's whole
        // background.
        val drawable: Drawable? = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.bg_ripple,
            null
        )


        holder.itemView.background = drawable
    }
}
