/*
 * Extension functions that turn a MaterialDialog into one of four custom dialogs: a first-run
 * notice, a grid or list picker, a two-button tip and an app-update prompt. Each builder calls
 * customView before any findViewById, because the looked-up views exist only after that layout is
 * set. Buttons are wired through the debounced onClick helper, and every builder ends by applying
 * the skin background color. Each returns the same dialog for chaining and never calls show
 * itself.
 */
package com.pellavia.comm.weight

import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.R
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.getString
import com.pellavia.comm.isVisible
import com.pellavia.comm.setLastClickTime
import com.pellavia.comm.skin.SkinHelper
import unnamed.DensityUtils
import unnamed.DialogUtils
import com.blankj.utilcode.util.ScreenUtils
import unnamed.SelectableItem

// Ignores repeated clicks within 800 ms; checkable views always pass through.
private inline fun <T : View> T.onClick(crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The shared last-click time is updated only when a click passes, so a rejected click does
        // not extend the window. For example, after a click at 1000 ms, a click at 1500 ms is
        // dropped and one at 1900 ms runs.
        if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
            setLastClickTime(currentTimeMillis)
            block(this)
        }
    }
}

/**
 * Uses the dialog's own cornerRadius when set, otherwise the themed md_corner_radius attribute,
 * and falls back to the default corner dimension when the theme has none.
 */
fun MaterialDialog.setSkinBackgroundColor() {
    val bgColor = SkinHelper.getColor(R.color.news_item_background)
    dialogBehavior.setBackgroundColor(
        view, bgColor, cornerRadius
            ?: DialogUtils
                .resolveDimen(windowContext, R.attr.md_corner_radius) {
                    context.resources.getDimension(R.dimen.md_dialog_default_corner_radius)
                })
}

fun MaterialDialog.showFirst(
    html: String,
    onPrivacyPolicy: ((dialog: MaterialDialog) -> Unit)? = null,
    onUserNotes: ((dialog: MaterialDialog) -> Unit)? = null,
    onNotGot: ((dialog: MaterialDialog) -> Unit)? = null,
    onIGot: ((dialog: MaterialDialog) -> Unit)? = null,
): MaterialDialog {
    // With both cancel paths off, back and outside taps do nothing, so the dialog closes only
    // through the two answer buttons.
    cancelOnTouchOutside(false)
    cancelable(false)
    // The dialog wraps its content only in landscape.
    customView(
        R.layout.layout_first,
        noVerticalPadding = true,
        dialogWrapContent = DialogUtils.isLandscape(windowContext)
    )
    findViewById<TextView>(R.id.content_tv).text = Html.fromHtml(html)
    findViewById<TextView>(R.id.privacy_policy_tv).onClick {
        onPrivacyPolicy?.invoke(this@showFirst)
    }
    findViewById<TextView>(R.id.user_notes_tv).onClick {
        onUserNotes?.invoke(this@showFirst)
    }
    findViewById<TextView>(R.id.i_not_got_it_tv).onClick {
        // Dismiss runs before the callback, so the callback sees an already-closed dialog.
        dismiss()
        onNotGot?.invoke(this@showFirst)
    }
    findViewById<TextView>(R.id.i_got_it_tv).onClick {
        dismiss()
        onIGot?.invoke(this@showFirst)
    }
    setSkinBackgroundColor()
    // Caps the width at 70% of the screen, so a 1080 px screen gives 756 px.
    maxWidth(null, (ScreenUtils.getScreenWidth().toFloat() * 0.7).toInt())
    return this
}

fun MaterialDialog.showGrid(
    x: Int = 0,
    y: Int = DensityUtils.dp2px(32f),
    width: Int = ScreenUtils.getScreenWidth(),
    select: Int = 0,
    column: Int = 4,
    items: List<SelectableItem> = mutableListOf(),
    onSelect: ((dialog: MaterialDialog, position: Int) -> Unit)? = null,
): MaterialDialog {
    val recyclerView = RecyclerView(context)
    recyclerView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    customView(
        view = recyclerView,
        noVerticalPadding = true,
        dialogWrapContent = DialogUtils.isLandscape(windowContext)
    )
    maxWidth(null, width)
    // select must be a valid index into items; the default empty list with select 0 throws here.
    // Only the list is copied for the adapter, so this flag is set on the same item objects the
    // adapter shows.
    items[select].setSelected(true)
    recyclerView.layoutManager = GridLayoutManager(context, column)
    val adapter = GridAdapter(items.toMutableList())
    recyclerView.adapter = adapter
    // Selection is single-choice: every flag is cleared, the tapped item is marked, the whole grid
    // is redrawn and then the position is reported.
    adapter.setOnItemClickListener { _, _, position ->
        for (index in 0 until adapter.itemCount) {
            adapter.getItem(index).setSelected(false)
        }
        adapter.getItem(position).setSelected(true)
        adapter.notifyDataSetChanged()
        onSelect?.invoke(this, position)
    }
    // Row dividers are added only in single-column list mode.
    if (column == 1) {
        context.dividerBuilder()
            .color(SkinHelper.getColor(R.color.mine_line_color))
            .size(1, 0)
            .showLastDivider()
            .build().addTo(recyclerView)
    }
    // The window is pinned to the top centre and then offset by x and y, so the default places it
    // 32 dp below the top.
    val params = this.window?.attributes
    window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    params?.x = x
    params?.y = y
    params?.width = width
    if (column == 1) {
        // Each row is taken as 50 dp. If the total exceeds the screen height, the list gets the
        // screen height minus 80 dp, and it is never shorter than 75 dp. At density 2, one item
        // gives 100 px, which is raised to 150 px.
        val height = adapter.itemCount * DensityUtils.dp2px(50f)
        params?.height =
            if (height > ScreenUtils.getScreenHeight()) ScreenUtils.getScreenHeight() - DensityUtils.dp2px(
                80f
            )
            else height
        if ((params?.height ?: 0) <= DensityUtils.dp2px(75f)) {
            params?.height = DensityUtils.dp2px(75f)
        }
    } else {
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }
    // Writing the attributes back is what makes the window apply the new position and size.
    this.window?.attributes = params
    setSkinBackgroundColor()
    return this
}

fun MaterialDialog.showTips(
    titleText: String? = null,
    messageText: String? = null,
    leftText: String = getString(R.string.ok),
    onLeft: ((dialog: MaterialDialog) -> Unit)? = null,
    rightText: String = getString(R.string.cancel),
    onRight: ((dialog: MaterialDialog) -> Unit)? = null,
): MaterialDialog {
    customView(
        R.layout.layout_tips_dialog,
        noVerticalPadding = true,
        dialogWrapContent = DialogUtils.isLandscape(windowContext)
    )
    val titleTv = findViewById<TextView>(R.id.title_tv)
    val mgsTv = findViewById<TextView>(R.id.message_tv)
    findViewById<LinearLayout>(R.id.root_ll).setBackgroundDrawable(
        SkinHelper.getDrawable(R.drawable.dialog_background))
    maxWidth(null, (ScreenUtils.getScreenWidth().toFloat() * 0.7).toInt())
    // A null title or message hides its view instead of showing empty text.
    if (titleText == null) {
        titleTv.visibility = View.GONE
    } else {
        titleTv.text = titleText
    }
    if (messageText == null) {
        mgsTv.visibility = View.GONE
    } else {
        mgsTv.text = messageText
    }
    val leftTv = findViewById<TextView>(R.id.left_tv)
    val rightTv = findViewById<TextView>(R.id.right_tv)
    leftTv.text = leftText
    // The left button does not dismiss, so onLeft must close the dialog if needed, whereas the
    // right button always dismisses first.
    leftTv.onClick {
        onLeft?.invoke(this)
    }
    rightTv.text = rightText
    rightTv.onClick {
        dismiss()
        onRight?.invoke(this)
    }
    setSkinBackgroundColor()
    return this
}

fun MaterialDialog.showUpdateApp(
    content: String,
    isForceUpdate: Boolean = false,
    onUpdate: ((dialog: MaterialDialog) -> Unit)? = null,
): MaterialDialog {
    cancelOnTouchOutside(false)
    cancelable(false)
    customView(
        R.layout.layout_update_app,
        noVerticalPadding = true,
        dialogWrapContent = DialogUtils.isLandscape(windowContext)
    )
    findViewById<TextView>(R.id.content).text = Html.fromHtml(content)
    val close = findViewById<ImageView>(R.id.close)
    // The close icon is shown only when the update is optional.
    close.isVisible(!isForceUpdate)
    close.onClick { dismiss() }
    // The update button does not dismiss. In a forced update, with no close icon and no cancel
    // paths, the dialog stays open after onUpdate.
    findViewById<TextView>(R.id.ok).onClick {
        onUpdate?.invoke(this)
    }
    setSkinBackgroundColor()
    maxWidth(null, (ScreenUtils.getScreenWidth().toFloat() * 0.7).toInt())
    return this
}
