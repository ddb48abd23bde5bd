/*
 * Shows a bottom-anchored sort sheet with two single-choice option groups, a deduction filter and
 * a price order, each prefilled from the config held by SortConfigStore. fillOptions turns each
 * group into checkable text views inside a FlexboxLayout, and onOptionClick keeps at most one of
 * them checked per group. Reset only clears the checks on screen, while Confirm reads the checked
 * tag of each group, saves the resulting SortConfig, hands it to the callback and dismisses the
 * dialog.
 */
package com.allera.life.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.children
import util.DensityUtil
import config.SortConfigStore
import config.ValueCallback
import app.ui.binding.DialogSortBinding
import com.allera.life.R
import com.allera.life.SortConfig
import com.google.android.flexbox.FlexboxLayout

object SortDialog {

    fun show(context: Context, callback: ValueCallback<SortConfig>) {
        if (context is Activity) {
            // A finishing or destroyed activity gets no dialog, so the callback is never called in
            // that case.
            if (context.isDestroyed || context.isFinishing) return
        }
        val binding = DialogSortBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).create()
        dialog.setView(binding.root)

        // Sheet takes half of the screen height
        val layoutParams = binding.layoutSort.layoutParams
        // For example, a 2000 px screen height gives a 1000 px sheet.
        layoutParams.height = (DensityUtil.getScreenSize(context).height() * 0.5f).toInt()

        val window = dialog.window
        if (window != null) {
            // A transparent background and zero padding let the sheet's own layout reach the
            // window edges while it sits at the bottom.
            window.decorView.background = ColorDrawable(Color.TRANSPARENT)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            window.attributes.width = DensityUtil.getScreenSize(context).width()
        }

        binding.ivClose.setOnClickListener { onCancel(dialog, it) }

        fillOptions(context, binding.flexDeduction, false)
        fillOptions(context, binding.flexPrice, true)

        binding.btnReset.setOnClickListener { onReset(binding, it) }
        binding.btnConfirm.setOnClickListener { onConfirm(binding, callback, dialog, it) }

        dialog.show()
    }

    fun fillOptions(context: Context, flexboxLayout: FlexboxLayout, price: Boolean) {
        val list = ArrayList<SortModel>()
        val config = SortConfigStore.INSTANCE.config
        // This is 6 dp of vertical padding for each option, converted to pixels.
        val pd = DensityUtil.dpToPx(6f, context).toInt()
        if (price) {
            list.add(SortModel("价格升序", "asc", config.price == "asc"))
            list.add(SortModel("价格降序", "desc", config.price == "desc"))
        } else {
            list.add(SortModel("全部", "all", config.deduction == "all"))
            list.add(SortModel("可用甄铢", "Y", config.deduction == "Y"))
            list.add(SortModel("不可用甄铢", "N", config.deduction == "N"))
        }
        val textColors = intArrayOf(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.textColor))
        // Three options per row
        val width = (DensityUtil.getScreenSize(context).width() - DensityUtil.dpToPx(22f * 3, context)) / 3

        // The checked state is listed first, so checked options use the white text color and all
        // others use textColor.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val colorStateList = ColorStateList(states, textColors)

        // Old children are cleared so that calling this again on the same layout does not
        // duplicate the options.
        flexboxLayout.removeAllViews()

        list.forEach {
            val textView = CheckedTextView(context)
            textView.text = it.name
            // The tag holds the config value ("asc", "desc", "all", "Y" or "N"), which onConfirm
            // reads back.
            textView.tag = it.tag
            textView.setTextColor(colorStateList)
            textView.isChecked = it.checked
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.gravity = Gravity.CENTER
            textView.textAlignment = CheckedTextView.TEXT_ALIGNMENT_CENTER
            textView.setBackgroundResource(R.drawable.selector_sort_bg)
            textView.setPadding(0, pd, 0, pd)

            flexboxLayout.addView(textView, FlexboxLayout.LayoutParams(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))

            textView.setOnClickListener { onOptionClick(flexboxLayout, it) }
        }
    }

    // Single choice within a group; clicking the checked option unchecks it
    private fun onOptionClick(flexboxLayout: FlexboxLayout, view: View) {
        val checkedTextView = view as CheckedTextView
        // Clicking an unchecked option clears the group and then toggles it on. Clicking the
        // checked option skips the clearing and toggles it off, which leaves the group empty.
        if (!checkedTextView.isChecked) {
            flexboxLayout.children.forEach {
                if (it is CheckedTextView) it.setChecked(false)
            }
        }
        checkedTextView.toggle()
    }

    private fun onReset(viewBinding: DialogSortBinding, v: View?) {
        // The casts rely on fillOptions having added only CheckedTextView children. The store is
        // left unchanged until Confirm.
        viewBinding.flexDeduction.children.forEach { (it as CheckedTextView).setChecked(false) }
        viewBinding.flexPrice.children.forEach { (it as CheckedTextView).setChecked(false) }
    }

    private fun onConfirm(viewBinding: DialogSortBinding, callback: ValueCallback<SortConfig>, dialog: AlertDialog, v: View?) {
        val dChecked = viewBinding.flexDeduction.children.firstOrNull { (it as CheckedTextView).isChecked }
        val pChecked = viewBinding.flexPrice.children.firstOrNull { (it as CheckedTextView).isChecked }
        // A group with nothing checked is saved as an empty string.
        val d = dChecked?.tag?.toString() ?: ""
        val p = pChecked?.tag?.toString() ?: ""
        val config = SortConfig(d, p)
        SortConfigStore.INSTANCE.saveConfig(config)
        callback.onCall(config)
        dialog.dismiss()
    }

    private fun onCancel(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
    }

    @Keep
    data class SortModel(
        var name: String,
        var tag: String,
        var checked: Boolean,
    )
}
