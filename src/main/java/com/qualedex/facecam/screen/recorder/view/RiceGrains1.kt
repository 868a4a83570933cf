/*
 * Shows a file path as a wrapping row of clickable breadcrumb segments. setRiceGrain turns a path
 * into one child view per segment and tags each with a FileItem for the folder it leads to.
 * onMeasure and onLayout flow those children left to right into rows whose width comes from
 * maxWidth rather than from the parent's spec. A click on the first segment opens a
 * StoragePickerDialog, and a click on any other moves the listening FilePickerDialog to that
 * folder and refreshes its list.
 */
package com.qualedex.facecam.screen.recorder.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.FileUtils
import app.storage.OneShotLayoutListener
import app.filepicker.FilePickerDialog
import app.filepicker.BreadcrumbListener
import app.filepicker.PathPickerCallback
import app.filepicker.StoragePickerDialog
import com.qualedex.facecam.screen.recorder.R
import v0.BreadcrumbWidthTask
import app.model.FileItem

class RiceGrains1 constructor(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet), View.OnClickListener {
    private val inflater: LayoutInflater
    /**
     * Must be a FilePickerDialog when set, because onClick casts it without checking.
     */
    var listener: BreadcrumbListener? = null
    /**
     * Width in pixels that rows may fill, padding included; it starts at 0.
     */
    var maxWidth = 0
    /**
     * The full path last passed to setRiceGrain.
     */
    @JvmField
    var currentPath: String
    private val textColor: Int
    /**
     * In pixels, because it is applied with unit 0, which is TypedValue.COMPLEX_UNIT_PX.
     */
    @JvmField
    var textSize: Float

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val rightEdge: Int = this.measuredWidth - this.paddingRight
        val availableHeight: Int = this.measuredHeight - this.paddingBottom - this.paddingTop
        val availableWidth: Int = (this.maxWidth - this.paddingLeft) - this.paddingRight
        var x: Int = this.paddingLeft
        var y: Int = this.paddingTop
        val count: Int = childCount
        var rowHeight = 0
        for (index in 0 until count) {
            val childAt: View = getChildAt(index)
            // Int.MIN_VALUE is MeasureSpec.AT_MOST, so each child may take up to the available
            // width and height.
            childAt.measure(
                MeasureSpec.makeMeasureSpec(availableWidth, Int.MIN_VALUE),
                MeasureSpec.makeMeasureSpec(availableHeight, Int.MIN_VALUE)
            )
            val childWidth: Int = childAt.measuredWidth
            val childHeight: Int = childAt.measuredHeight
            // Wrap to the next row when the child would reach the right edge
            if (rightEdge <= x + childWidth) {
                x = this.paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            val childRight: Int = childWidth + x
            childAt.layout(x, y, childRight, y + childHeight)
            if (childHeight > rowHeight) {
                rowHeight = childHeight
            }
            x = childRight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth: Int = (this.maxWidth - this.paddingLeft) - this.paddingRight
        val count: Int = childCount
        var rows = 1
        var rowHeight = 0
        var lineWidth = 0
        for (index in 0 until count) {
            val childAt: View = getChildAt(index)
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec)
            lineWidth += childAt.measuredWidth
            rowHeight = childAt.measuredHeight
            // Start a new row once the accumulated width reaches the available width
            if (lineWidth / availableWidth > 0) {
                rows++
                lineWidth = childAt.measuredWidth
            }
        }
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec), rowHeight * rows + (this.paddingBottom + this.paddingTop)
        )
    }

    fun setRiceGrain(fullPath: String) {
        currentPath = fullPath
        var str3: String = FileUtils.getStorageRootFor(context, fullPath)
        val relativePath: String = FileUtils.getDisplayPath(context, fullPath)
        // Removes the old segments without requesting a layout; each addView below requests one.
        removeAllViewsInLayout()
        // Path segments without the trailing empty ones
        val asList: List<String> = relativePath.split("/").dropLastWhile { it.isEmpty() }
        for (i in asList.indices) {
            val next: String = asList[i]
            // Each later segment is appended to the running path, and trailing slashes then
            // collapse to one: with root "/r/" and display path "A/B", A is tagged "/r/" and B is
            // tagged "/r/B/".
            if (i > 0) {
                str3 = str3 + next + "/"
            }
            if (next.length != 0) {
                str3 = str3.trimEnd('/') + "/"
                val fileItemDir = FileItem(str3, next, true, 0, 0, 0)
                val inflate: View = inflater.inflate(R.layout.ricegrain_itemm, null, false)
                var label: String = fileItemDir.name
                if (i > 0) {
                    label = "/ " + label
                }
                // Only the first segment that actually gets a view receives the button background
                // and the margin_8dp dimension as padding on all sides.
                if (childCount == 0) {
                    val resources: Resources = inflate.resources
                    inflate.background = resources.getDrawable(R.drawable.bt_background)
                    val dimensionPixelSize: Int =
                        resources.getDimension(R.dimen.margin_8dp).toInt()
                    inflate.setPadding(
                        dimensionPixelSize,
                        dimensionPixelSize,
                        dimensionPixelSize,
                        dimensionPixelSize
                    )
                }

                val findViewById: TextView = inflate.findViewById<TextView>(R.id.tv_ricegrain)
                findViewById.text = label
                findViewById.setTextColor(textColor)
                findViewById.setTextSize(0, textSize)
                addView(inflate)
                inflate.setOnClickListener(this)
                inflate.tag = fileItemDir
            }
        }
    }

    /**
     * Requires at least one segment, because with none getChildAt(-1) returns null and reading its
     * tag throws.
     */
    val lastItem: FileItem
        get() = getChildAt(childCount - 1).tag as FileItem

    override fun onClick(view: View) {
        var i = 0
        val count: Int = childCount
        while (i < count) {
            // The tapped child's index decides the action.
            if (getChildAt(i) != null && getChildAt(i) == view) {
                val pathListener: BreadcrumbListener? = listener
                if (pathListener != null) {
                    val dialog: FilePickerDialog = pathListener as FilePickerDialog
                    if (i == 0) {
                        StoragePickerDialog(dialog.activity, dialog.currentPath, PathPickerCallback(dialog, 2))
                    } else {
                        // The tag is read from the dialog's own breadcrumb view at the same index,
                        // not from this view.
                        val tag: Any = (dialog.binding.riceGrains as RiceGrains1).getChildAt(i).tag
                        val fileItemDir: FileItem = tag as FileItem
                        val current: String = dialog.currentPath
                        val itemPath: String = fileItemDir.path
                        // The dialog path is compared without the trailing slash, so tapping the
                        // folder already shown (current "/r/B" against "/r/B/") does not refresh.
                        if (current != itemPath.trimEnd('/')) {
                            dialog.currentPath = itemPath
                            dialog.refreshList()
                        }
                    }
                }
            }
            ++i
        }
    }

    init {
        this.inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.textColor = context.resources.getColor(R.color.defaultTextColor)
        this.currentPath = ""
        this.textSize = getResources().getDimension(R.dimen.bigger_text)
        getViewTreeObserver().addOnGlobalLayoutListener(OneShotLayoutListener(this, BreadcrumbWidthTask(this, 10)))
    }
}
