/*
 * Shows the shopping cart held by the activity-scoped CartViewModel and sends every user action
 * back to that view model. Each new cartInfo value from the view model refreshes the adapter list,
 * the header and bottom bar, the totals line, the delete menu and the checkout button. Checkbox
 * taps, select-all, long-press and menu deletes, stock changes and pull-to-refresh only call view
 * model methods. The view then waits for the next cartInfo emission to redraw. onCreateView
 * creates the binding, initView builds the adapter, and the observers are attached about 100 ms
 * later through the main-thread handler.
 */
package com.allera.life.ui.fragment.ent

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import config.SkuStockCallback
import config.ValueCallback
import app.adapter.CartGoodsAdapter
import app.base.BaseFragment
import app.ui.binding.ShoppingCartFragmentBinding
import ui.dialog.ConfirmDialog
import app.router.AppRouter
import app.util.logShow
import app.viewmodel.CartViewModel
import app.viewmodel.PlaceholderViewModel
import util.PriceFormatter
import com.allera.life.R
import com.allera.life.model.CartInfoModel
import com.allera.life.model.PmsSkuStock
import com.allera.life.ui.activity.MainActivity
import com.allera.life.ui.activity.ShoppingCartActivity
import com.allera.life.widget.AppBar
import kotlin.math.abs

/**
 * The two callback interfaces are handed to CartGoodsAdapter as `this`, so row-level delete and
 * stock events come back here.
 */
class ShoppingCartFragment : BaseFragment(), SkuStockCallback, ValueCallback<Int?> {

    private var binding: ShoppingCartFragmentBinding? = null

    private val cartViewModelOwner by viewModels<PlaceholderViewModel>()
    /**
     * Scoped to the activity, so any other fragment in the same activity using activityViewModels
     * gets the same cart state.
     */
    private val cartViewModel by activityViewModels<CartViewModel>()
    private val viewModel: CartViewModel
        get() = cartViewModel

    private var cartAdapter: CartGoodsAdapter? = null
    /**
     * Bound to the main looper, so the delayed observer registration runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Captured in observeViewModel and enabled only while at least one item is selected.
     */
    private var menuText: TextView? = null

    /**
     * A single span instance is reused for every totals string built in updateSummary.
     */
    private val priceColorSpan = ForegroundColorSpan(Color.parseColor("#6633cc"))

    /**
     * Deletes the single item whose id the adapter reports, only after the user confirms. The id
     * is turned into the string form that deleteCartItems also takes for multi-item deletes.
     */
    override fun onCall(data: Int?) {
        ConfirmDialog.instance.showConfirm(requireContext(), "确定要删除该商品吗?", "提示", "取消", "删除", Gravity.CENTER, true, false, true, null) {
            viewModel.deleteCartItems("${data ?: ""}")
        }
    }

    override fun onStockChanged(
        position: Int, pmsSkuStockModel: PmsSkuStock,
    ) {
        // Forwards the row position together with the chosen SKU's product id and SKU id.
        viewModel.updateCartGoods(position, pmsSkuStockModel.productId, pmsSkuStockModel.id)
    }

    override fun initView() {
        super.initView()
        // The back arrow is shown only when the fragment is hosted by ShoppingCartActivity.
        if (activity is ShoppingCartActivity) {
            binding?.appBar?.setNaviVisible(true)
        }
        initAdapter()
        // initAdapter has already run at this point, so cartAdapter exists when the first cartInfo
        // value reaches the observer.
        mHandler.postDelayed({
            observeViewModel()
        }, 100)


        /**去结算*/
        binding?.tvConfirm?.setOnClickListener {
            val value = viewModel.cartInfo.value
            val list = value?.getSelectedGoodsList()
            // The toast appears only when cart data is loaded and nothing is selected. If cartInfo
            // is still null, the click goes straight to the order page.
            if (value != null && list != null && list.isEmpty()) {
                showToast("请先选择要结算的商品")
            } else {
                AppRouter.navigateFlutter("/page/confirmOrderPage")
            }
        }
    }

    private fun initAdapter() {
        // The guard makes the adapter and its listeners get set up only once. If context is null,
        // no empty view is attached.
        if (cartAdapter == null) {
            cartAdapter = CartGoodsAdapter(this, this)
            context?.also { ct ->
                val emptyLayout = LayoutInflater.from(ct).inflate(R.layout.layout_empty_cart, null)
                // The choose-goods button in the empty view is shown only inside MainActivity,
                // where it switches to the goods tab.
                if (activity is MainActivity) {
                    emptyLayout.findViewById<TextView>(R.id.tv_choose_goods).apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            (activity as MainActivity).selectGoodsTab()
                        }
                    }
                } else {
                    emptyLayout.findViewById<TextView>(R.id.tv_choose_goods).visibility = View.GONE
                }
                cartAdapter?.setEmptyView(emptyLayout)
            }
            binding?.recyclerCartGoods?.apply {
                adapter = cartAdapter
                layoutManager = LinearLayoutManager(requireContext())
                cartAdapter?.also { it ->
                    it.addChildClickViewIds(R.id.iv_goods_checked)
                    it.setOnItemChildClickListener { adapter, view, position ->
                        val item = it.getItem(position)
                        // Only optType "0" or "1" counts as checkable. Rows with any other value
                        // can't be toggled or opened.
                        val enableCheck =
                            arrayOf("0", "1").contains(item.optType)

                        when (view.id) {
                            R.id.iv_goods_checked -> {
                                if (enableCheck) {
                                    // This flips the selection, so "1" becomes "0" and "0" becomes
                                    // "1".
                                    val newType = if (item.optType == "1") {
                                        "0"
                                    } else {
                                        "1"
                                    }
                                    // A missing item id is sent as 0.
                                    viewModel.updateItemOptType(item.id ?: 0, newType)
                                }
                            }

                            else -> {}
                        }
                    }
                    it.setOnItemLongClickListener { adapter, view, position ->
                        ConfirmDialog.instance.showConfirm(requireContext(), "确定要删除该商品吗?", "提示", "取消", "删除", Gravity.CENTER, true, false, true, null) { _ ->
                            viewModel.deleteCartItems("${it.getItem(position).id ?: 0}")
                        }
                        // Returning true consumes the long press, so no item click fires after it.
                        true
                    }
                    it.setOnItemClickListener { adapter, view, position ->
                        val item = it.getItem(position)
                        val enableCheck =
                            arrayOf("0", "1").contains(item.optType)
                        if (enableCheck) {
                            AppRouter.navigateFlutter(
                                "/page/good_detail",
                                mapOf("goodId" to item.productId)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新商品结算
     */
    private fun updateSettleButton(cartInfo: CartInfoModel) {
        // Example: actualPayPrice 1500 and locationStartAmount 2000 give -500, which disables the
        // button and shows the missing 500 formatted by formatCents.
        val totalMoney = (cartInfo.actualPayPrice ?: 0) - (cartInfo.locationStartAmount ?: 0)
        // With nothing selected, the button is disabled and shows the full minimum order amount.
        if (cartInfo.getSelectedGoodsList().isEmpty()) {
            binding?.tvConfirm?.apply {
                isEnabled = false
                text = "¥${PriceFormatter.INSTANCE.formatCents(cartInfo.locationStartAmount ?: 0)}起送"
            }
            return
        } else {
            binding?.tvConfirm?.apply {
                if (totalMoney < 0) {
                    isEnabled = false
                    text = "差¥${PriceFormatter.INSTANCE.formatCents(abs(totalMoney))}起送"
                } else {
                    isEnabled = true
                    text = "去结算"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSummary(cartInfo: CartInfoModel) {
        // 全选按钮
        binding?.ivSelectAll?.setImageResource(
            if (!cartInfo.getCanCheck()) {
                R.drawable.ic_checkbox_disabled
            } else if (cartInfo.getAllChecked()) {
                R.drawable.ic_checkbox_checked
            } else {
                R.drawable.ic_checkbox_unchecked
            }
        )

        val allDiscount = cartInfo.pmsAllCountSale ?: 0
        // The discount line is hidden when the discount is missing or 0.
        if (allDiscount == 0)
            binding?.tvDiscountDetail?.visibility = View.GONE
        else {
            binding?.tvDiscountDetail?.apply {
                visibility = View.VISIBLE
                text = "共优惠¥${PriceFormatter.INSTANCE.formatCents(allDiscount)}"
            }
        }

        // Example: originalPrice 3000 minus pmsAllCountSale 500 gives 2500, which is then
        // formatted.
        val totalPrice = (cartInfo.originalPrice ?: 0) - (cartInfo.pmsAllCountSale ?: 0)
        val formatCents = PriceFormatter.INSTANCE.formatCents(totalPrice)
        val totalPriceText = "¥${formatCents}"
        // The spans start at index 3, right after the three-character label. They end at 3 plus
        // the price text's length, so the colour and bold cover the whole price.
        val spannable = SpannableString("合计：$totalPriceText").apply {
            setSpan(
                priceColorSpan,
                3,
                3 + totalPriceText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                3,
                3 + totalPriceText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding?.tvSummary?.text = spannable
    }

    private fun observeViewModel() {
        menuText = binding?.appBar?.getFuncTextView()
        // The observer is tied to the fragment's lifecycle. Every emission redraws the list and
        // all the bottom-bar state.
        viewModel.cartInfo.observe(this) { cartInfo ->
            val emptyCart: Boolean

            // The header is taken out for an empty cart and put in once for a non-empty one (taking BRVAH's
            // one header layout out and back in on every update breaks the list's recycling).
            if (cartInfo.trolleysList.isNullOrEmpty()) cartAdapter?.removeAllHeaderView()
            // An empty or null list hides the bottom bar and gives the adapter an empty list,
            // which brings up its empty view.
            cartInfo.trolleysList.let { list ->
                emptyCart = list.isNullOrEmpty()
                if (emptyCart) {
                    binding?.layoutBottom?.visibility = View.GONE
                } else {
                    binding?.layoutBottom?.visibility = View.VISIBLE
                    // The header is inflated and added only when the adapter has none yet.
                    if (cartAdapter?.hasHeaderLayout() != true) cartAdapter?.apply {
                        val headerView = LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_cart_header, binding?.recyclerCartGoods, false)
                        addHeaderView(headerView)
                    }
                }
                // Copied into the adapter: patched updates keep the same list object, which setNewInstance would skip.
                cartAdapter?.setList(list ?: mutableListOf())
            }

            // 更新总价
            updateSummary(cartInfo)

            // The app bar's delete action is enabled only while at least one item is selected.
            menuText?.isEnabled = cartInfo.getSelectedGoodsList().isNotEmpty()
            updateSettleButton(cartInfo)
        }

        // Taps are ignored while nothing can be checked. Otherwise it sends "0" when everything is
        // checked and "1" when not, with null as the first argument.
        binding?.layoutChecked?.setOnClickListener {
            val info = viewModel.cartInfo.value
            if (info != null) {
                if (!info.getCanCheck())
                    return@setOnClickListener
                val allCheck = info.getAllChecked()
                viewModel.changeTrolleyOption(null, if (allCheck) "0" else "1")
            }
        }

        binding?.appBar?.setupClickListener(object : AppBar.OnAppBarClickListener {
            override fun onFuncClick() {
                // A null cartInfo is treated like an empty selection.
                val delGoodsIds = viewModel.cartInfo.value?.getSelectedGoodsIds() ?: ""
                if (delGoodsIds.isEmpty()) {
                    showToast("请选择需要删除的商品")
                }else{
                    ConfirmDialog.instance.showConfirm(requireContext(), "确定删除商品吗", "提示", "取消", "确定", Gravity.CENTER, true, false, true, null) {
                        viewModel.deleteCartItems(delGoodsIds)
                    }
                }
            }

            // Closes the whole host activity, not just this fragment.
            override fun onBackClick() {
                logShow("navi click")
                activity?.finish()
            }

        })
        // Pull-to-refresh reloads through the view model. The refresh indicator stops when
        // loadState next emits.
        binding?.layoutRefresh?.setOnRefreshListener {
            viewModel.refreshCart()
        }
        // Each loadState value is passed straight to finishRefresh.
        viewModel.loadState.observe(this) {
            binding?.layoutRefresh?.finishRefresh(it)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept in a nullable field, and every use of it elsewhere goes through safe
        // calls.
        binding = ShoppingCartFragmentBinding.inflate(layoutInflater)
        return binding?.root
    }

    companion object {
        /**
         * Takes no arguments, since all the state comes from the shared view model.
         */
        fun newInstance(): ShoppingCartFragment {
            return ShoppingCartFragment()
        }
    }

}
