/*
 * Renders a goods-browsing page with four linked parts: a tab row of first-level categories, a
 * vertical list of second-level categories, a horizontal strip of third-level categories, and a
 * product list grouped by third-level category under sticky headers. LiveData from GoodsViewModel
 * drives the views. Selecting a tab requests second-level data, clicking a second-level row
 * requests third-level data, and each observer redraws its own list. The product list and the
 * third-level strip follow each other: scrolling products highlights the top item's category, and
 * picking a category smooth-scrolls products to it. The scroll listener is detached while code
 * scrolls the list and restored after a delay. When built with ids, the page preselects those
 * categories and jumps to the product once; without ids it loads with filtering and offers
 * sorting.
 */
package app.home.index

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GoodsAdapter
import app.adapter.SecondClassicAdapter
import app.adapter.ThirdClassicAdapter
import app.base.BaseActivity
import app.base.BaseFragment
import app.cart.fly.FlyAnimator
import app.decoration.StickyHeaderDecoration
import com.google.android.material.badge.BadgeDrawable
import app.router.AppRouter
import app.ui.binding.AllGoodsFragmentBinding
import app.ui.popup.CategoryPopup
import app.ui.popup.ThirdClassicPopup
import app.util.applyTabTextStyle
import app.util.checkLogin
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import app.viewmodel.CartViewModel
import app.viewmodel.GoodsViewModel
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.allera.library.widget.StatusLayout
import com.allera.life.R
import com.allera.life.model.Category
import com.allera.life.model.PmsProduct
import com.allera.life.model.PmsSkuStock
import com.allera.life.model.SecondClassicModel
import com.allera.life.model.ThirdClassicModel
import com.allera.life.ui.activity.MainActivity
import com.allera.life.ui.dialog.SortDialog
import com.google.android.material.tabs.TabLayout
import config.SkuStockCallback

/**
 * Implements SkuStockCallback because GoodsAdapter is given this fragment and reports stock count
 * changes back through onStockChanged.
 */
class MainTabPage : BaseFragment(), SkuStockCallback {

    private lateinit var binding: AllGoodsFragmentBinding

    private var categoryAdapter: SecondClassicAdapter? = null
    private var thirdAdapter: ThirdClassicAdapter? = null
    private var productAdapter: GoodsAdapter? = null
    /**
     * Set together with productAdapter on the first showProducts call; scrollToThirdPosition
     * dereferences it with !!, so it must not run before products have arrived.
     */
    private var layoutManager: LinearLayoutManager? = null

    private val classicViewModel by viewModels<GoodsViewModel>()
    private val cartViewModel by activityViewModels<CartViewModel>()

    /**
     * Product to jump to once in the product list; it is null without arguments and is set to null
     * after the first product list is shown.
     */
    private var productId: Int? = null
    /**
     * firstId and secondId preselect the tab and second-level row once; each is nulled after first
     * use, so later reloads start at the first entry.
     */
    private var firstId: Int? = null
    private var secondId: Int? = null
    /**
     * Passed unchanged to every goods, second-level and third-level load request.
     */
    private var withFilter = false

    /**
     * Built lazily in scrollToThirdPosition and reused for every category jump.
     */
    private var smoothScroller: RecyclerView.SmoothScroller? = null

    /**
     * Center-snaps the third-level strip and also smooth-scrolls it to a chosen index.
     */
    private val snapHelper = GravitySnapHelper(Gravity.CENTER)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds to wait after a programmatic scroll before scrollListener is attached again.
     */
    private val scrollDelay = 1000L

    private var cartBadge: BadgeDrawable? = null

    /**
     * Repeats the loadData request with the current ids and filter, but skips super.loadData();
     * the fragment itself is handed to layoutStatus.setupClickListener in initView.
     */
    override fun run() {
        classicViewModel.loadGoods(firstId, secondId, withFilter)
    }

    /**
     * Bundle.getInt returns a non-null Int, so this is true whenever an arguments bundle exists
     * and false only when arguments is null; newInstance sets arguments only when all three ids
     * are given.
     */
    override fun shouldLoadData(): Boolean {
        return arguments?.getInt("id") != null
    }

    override fun loadData() {
        super.loadData()
        classicViewModel.loadGoods(firstId, secondId, withFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AllGoodsFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // For the same reason, these three are null only when there are no arguments, so productId
        // also selects the page mode below.
        productId = arguments?.getInt("id")
        firstId = arguments?.getInt("fId")
        secondId = arguments?.getInt("sId")
        // Standalone mode: the back icon finishes the host activity, and the cart icon opens the
        // cart list and shows the badge.
        productId?.run {
            binding.ivNavi.visibility = View.VISIBLE
            binding.ivNavi.setOnClickListener { requireActivity().finish() }
            // 排序不可见
            binding.ivSort.visibility = View.GONE
            // 购物车可见
            binding.ivCart.visibility = View.VISIBLE
            binding.ivCart.setOnClickListener { AppRouter.navigateNative("/app/trolleyList") }
        } ?: run {
            // With no arguments, every load is asked with withFilter = true. With ids, it stays
            // false.
            withFilter = true
            binding.ivNavi.visibility = View.GONE
            // 排序可见
            binding.ivSort.visibility = View.VISIBLE
            // 购物车不可见
            binding.ivCart.visibility = View.GONE
        }

        binding.layoutStatus.setupClickListener(this)

        classicViewModel.apply {
            (requireActivity() as BaseActivity).attachViewModel(this)

            categories.observe(this@MainTabPage) {
                showFirstClass(it)
            }

            secondClassics.observe(this@MainTabPage) {
                showSecondClass(it)
            }

            // 刷新状态
            loadState.observe(this@MainTabPage) {
                resetStatus()
                scrollListsToTop()
                binding.layoutStatus.setStatus(
                    if (it) {
                        StatusLayout.Status.STATUS_CONTENT
                    } else {
                        StatusLayout.Status.STATUS_DATA_ERR
                    }
                )
            }

            // 滚动到顶部
            refreshState.observe(this@MainTabPage) {
                scrollListsToTop()
            }

            thirdClassics.observe(this@MainTabPage) {
                showThirdClass(it)
            }

            products.observe(this@MainTabPage) {
                showProducts(it)
            }
        }

        binding.viewSearch.setOnClickListener {
            AppRouter.navigateFlutter("/page/search")
        }

        cartViewModel.apply {
            // it.size() counts SKU entries in the SparseIntArray, not total quantity. The badge
            // only changes when ivCart is visible, in standalone mode, but the adapter always
            // receives the counts.
            skuCounts.observe(this@MainTabPage) {
                if (binding.ivCart.visibility == View.VISIBLE) {
                    showCartBadge(it.size())
                }
                productAdapter?.setCartCounts(it)
            }
        }

        // Whatever the dialog changes, its callback only triggers a fresh loadData.
        binding.ivSort.setOnClickListener {
            SortDialog
                .show(requireContext()) {
                    loadData()
                }
        }

        binding.layoutAllTypes.setOnClickListener { expandFirstClass() }

        binding.layoutAllThird.setOnClickListener { expandThirdClass() }


        // LiveData delivers a held value when the observer becomes active, so an existing
        // defaultArea also triggers a load; each later area change reloads the page.
        cartViewModel.defaultArea.observe(this) {
            loadData()
        }
    }

    private fun resetStatus() {

    }

    /**
     * Jumps without animation, and only for adapters that exist and have rows, so calling it
     * before any data has arrived does nothing.
     */
    private fun scrollListsToTop() {
        productAdapter?.apply {
            if (data.isNotEmpty()) {
                binding.recyclerClassicGoods.scrollToPosition(0)
            }
        }

        thirdAdapter?.apply {
            if (data.isNotEmpty()) {
                binding.recyclerThirdClassic.scrollToPosition(0)
            }
        }
    }

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun showCartBadge(count: Int) {
        // The badge object is built once, on ivCart, and reused for later counts.
        if (null == cartBadge) {
            cartBadge = BadgeDrawable.create(requireContext())
            cartBadge?.setVisible(true)
            // With three characters allowed, larger counts are shown shortened with a plus sign,
            // for example 99+.
            cartBadge?.setMaxCharacterCount(3)
            cartBadge?.updateBadgeCoordinates(binding.ivCart, null)
        }

        // A count of zero hides the badge and returns before the offsets and overlay step.
        if (count == 0) {
            cartBadge?.setVisible(false)
            return
        } else {
            cartBadge?.setVisible(true)
            cartBadge?.setNumber(count)
        }

        cartBadge?.run {
            // Shifts the badge by half its intrinsic height and width relative to ivCart.
            setVerticalOffset((intrinsicHeight) / 2)
            setHorizontalOffset((intrinsicWidth) / 2)

            updateBadgeCoordinates(binding.ivCart, null); binding.ivCart.overlay.add(this) // BadgeUtils.attachBadgeDrawable without a compat parent
        }
    }


    private fun showFirstClass(firstClasses: List<Category>) {
        // Listeners are removed before the tabs are rebuilt, so adding tabs and preselecting
        // firstId never call loadSecondGoods; the new listener is attached only after that.
        binding.tabClassic.clearOnTabSelectedListeners()
        binding.tabClassic.removeAllTabs()
        if (firstClasses.isNotEmpty()) {
            firstClasses.forEach {
                val tab = binding.tabClassic.newTab()
                tab.setText(it.label)
                binding.tabClassic.addTab(tab)
            }
            binding.tabClassic.scrollTo(0, 0)
            var position = 0
            // Example: firstId 12 found at index 3 selects tab 3 and styles it. If the id is not
            // found, position stays 0, the first added tab, and firstId is still cleared.
            firstId?.run {
                val index = firstClasses.indexOfFirst { it.id == this@run }
                if (index >= 0) {
                    binding.tabClassic.getTabAt(index)?.select()
                    position = index
                }
                firstId = null
            }
            if (binding.tabClassic.tabCount > position) {
                // The selected style is applied by hand because no listener is attached yet when
                // the tab is selected.
                applyTabTextStyle(true, binding.tabClassic.getTabAt(position))
            }
        }

        // The listener captures this firstClasses list; the position guard keeps a stale tab index
        // from reading past its end.
        binding.tabClassic.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                if (position < firstClasses.size) {
                    classicViewModel
                        .loadSecondGoods(
                            firstClasses[position].id,
                            firstClasses[position].level, withFilter
                        )
                }
                applyTabTextStyle(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                applyTabTextStyle(false, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun showThirdClass(thirdClasses: List<ThirdClassicModel>) {
        // The layout manager, snap helper, adapter and click handler are set up only on the first
        // third-level list.
        if (null == thirdAdapter) {
            binding.recyclerThirdClassic.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            snapHelper.attachToRecyclerView(binding.recyclerThirdClassic)
            thirdAdapter = ThirdClassicAdapter()
            binding.recyclerThirdClassic.adapter = thirdAdapter
            // A click only scrolls when products and their layout manager exist, because
            // scrollToThirdPosition dereferences both.
            thirdAdapter!!.setOnItemClickListener { _, _, position ->
                if (productAdapter?.data?.isNotEmpty() == true && layoutManager != null) {
                    scrollToThirdPosition(position)
                }
            }
        }
        thirdAdapter?.setList(thirdClasses)
        if (thirdClasses.isNotEmpty()) {
            // Every new third-level list highlights its first entry.
            thirdAdapter?.setSelectedId(thirdClasses[0].id)
        }
    }

    private fun showSecondClass(secondClassics: List<SecondClassicModel>) {
        if (categoryAdapter == null) {
            categoryAdapter = SecondClassicAdapter()
            binding.recyclerClassic.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerClassic.adapter = categoryAdapter
        }
        categoryAdapter?.clearSelection()
        if (secondClassics.isNotEmpty()) {
            var position = 0
            // Example: secondId 7 at index 2 selects row 2. If it is absent, indexOfFirst gives
            // -1, which is clamped to row 0.
            secondId?.run {
                position = secondClassics.indexOfFirst { it.id == this@run }
                position = Math.max(0, position)
                secondId = null
            }
            // Selection is marked both on the model flag and in the adapter, before setList hands
            // the list over.
            secondClassics[position].selected = true
            categoryAdapter?.setSelectedPosition(position)
        }
        categoryAdapter?.setList(secondClassics)
        // The handler is replaced on every call, so clicks index into the latest list and load
        // that row's third-level data.
        categoryAdapter?.setOnItemClickListener { adapter, _, position ->
            (adapter as SecondClassicAdapter).selectItem(position)
            classicViewModel.loadThirdGoods(
                secondClassics[position].id,
                secondClassics[position].level,
                withFilter
            )
        }
    }

    /**
     * Keeps the third-level strip in step with manual product scrolling. It is detached during
     * programmatic jumps so that they do not fight the chosen selection.
     */
    private var scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            layoutManager?.run {
                productAdapter?.run {
                    // Example: if product 5 is the first fully visible row, its categoryIdT is
                    // highlighted. A result of -1 or an index past the data stops here.
                    val position = findFirstCompletelyVisibleItemPosition()
                    if (position <= -1) {
                        return@run
                    }
                    if (data.size <= position) {
                        return@run
                    }
                    val currentId = data[position].categoryIdT
                    thirdAdapter?.setSelectedId(currentId)
                    val thirdIndex =
                        classicViewModel.thirdClassics.value?.indexOfFirst { it.id == currentId }
                            ?: -1
                    // An id missing from thirdClassics still becomes the selected id, but the
                    // strip is not moved.
                    if (thirdIndex <= -1) {
                        return@run
                    }
                    binding.recyclerThirdClassic.scrollToPosition(thirdIndex)
                    snapHelper.smoothScrollToPosition(thirdIndex)
                }
            }
        }
    }

    private fun showProducts(list: List<PmsProduct>) {
        // The scroll listener, layout manager, adapter and sticky-header decoration are created
        // only once, on the first product list.
        if (productAdapter == null) {
            binding.recyclerClassicGoods.addOnScrollListener(scrollListener)
            layoutManager = LinearLayoutManager(requireContext())
            productAdapter =
                GoodsAdapter(
                    cartViewModel.skuCounts.value ?: SparseIntArray(),
                    this@MainTabPage
                )
            binding.recyclerClassicGoods.layoutManager = layoutManager
            binding.recyclerClassicGoods.adapter = productAdapter
            binding.recyclerClassicGoods.addItemDecoration(
                StickyHeaderDecoration(
                    requireContext(),
                    object : StickyHeaderDecoration.StickyHeaderProvider {
                        // A header starts at row 0 and at every row whose categoryIdT differs from
                        // the row before. Example: ids 15,15,20 put headers at rows 0 and 2.
                        override fun isStickyPosition(position: Int): Boolean {
                            if (position < 0) return false
                            if (position == 0) {
                                return true
                            }
                            val preId = productAdapter!!.data[position - 1].categoryIdT
                            val currentId = productAdapter!!.data[position].categoryIdT
                            if (currentId != preId) {
                                // 前一个内容id与当前内容id不一致：内容更新
                                return true
                            }
                            return false
                        }

                        // Uses the label of the third-level entry whose id matches the row's
                        // category. The last match wins, and the text is empty when none matches.
                        override fun getHeaderText(position: Int): String {
                            val currentId = productAdapter!!.data[position].categoryIdT
                            var name = ""
                            classicViewModel.thirdClassics.value?.forEach {
                                if (currentId == it.id) {
                                    name = it.label
                                }
                            }
                            return name
                        }

                    }
                )
            )
        }
        productAdapter?.setList(list)
        // The deep-link jump runs only for the first product list after creation.
        productId?.run {
            val index = list.indexOfFirst { it.id == this@run }
            if (index > -1) {
                // The scroll listener is removed before the jump so the jump does not change the
                // third-class selection. It is added back after a smooth scroll from
                // scrollToThirdPosition stops, or after a delay when there is none.
                binding.recyclerClassicGoods.clearOnScrollListeners()
                val goodItem = list[index]
                val thirdIndex =
                    classicViewModel.thirdClassics.value?.indexOfFirst { it.id == goodItem.categoryIdT }
                        ?: -1
                // The strip is moved to the product's category. If there is none, no smooth scroll
                // will stop to restore the listener, so a delayed restore is posted directly.
                if (thirdIndex > -1) {
                    scrollToThirdPosition(thirdIndex)
                    binding.recyclerThirdClassic.scrollToPosition(thirdIndex)
                    snapHelper.smoothScrollToPosition(thirdIndex)
                } else handler.postDelayed(scrollRunnable, scrollDelay)
                binding.recyclerClassicGoods.scrollToPosition(index)
            }
            // Cleared even when the product is not in the list, so later loads never jump.
            productId = null
        }

        // Child views whose clicks reach the child listener below; both listeners capture the
        // current list.
        productAdapter?.addChildClickViewIds(R.id.iv_add_cart)
        productAdapter?.addChildClickViewIds(R.id.tv_spec_toggle)

        productAdapter?.setOnItemClickListener { _, _, position ->
            if (list.size > position)
                AppRouter.navigateFlutter(
                    "/page/good_detail", mapOf("goodId" to list[position].id))
        }

        productAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_add_cart -> {
                    // The fly-to-cart animation runs only when checkLogin(false) returns false and
                    // the host is MainActivity. The cart toggle below runs in either case.
                    if (!checkLogin(false)) {
                        if (activity is MainActivity) {
                            val endView = (activity as MainActivity).cartBadgeView
                            FlyAnimator.fly(
                                view,
                                endView,
                                activity?.window?.decorView as ViewGroup,
                                requireContext()
                            )
                        }
                    }

                    if (list.size > position) {
                        val pm = list[position]
                        // Requests count 1 for the product's first SKU entry.
                        cartViewModel.toggleCartGoods(1, pm.id, pm.pmsSkuStockList[0]!!.id)
                    }
                }
                R.id.tv_spec_toggle -> {
                    if(list.size>position)
                        (adapter as GoodsAdapter).toggleExpanded(position)
                }
            }
        }
    }

    /**
     * Forwards the count and SKU reported by GoodsAdapter to the shared cart ViewModel.
     */
    override fun onStockChanged(count: Int, stock: PmsSkuStock) {
        cartViewModel.toggleCartGoods(count, stock.productId, stock.id)
    }

    private fun expandFirstClass() {
        // With no categories loaded, or an empty list, the popup is not shown.
        val list = classicViewModel.categories.value ?: return
        if (list.isEmpty()) {
            return
        }
        ViewCompat.animate(binding.classicsCover)
            .setDuration(200)
            .alpha(1f)
            .start()
        // Choosing an entry selects that tab, which fires the tab listener and loads second-level
        // data; dismissing the popup fades the cover out.
        CategoryPopup.instance.showCategoryPopup(
            requireContext(),
            list, binding.tabClassic.selectedTabPosition, binding.tabClassic,
            {
                binding.tabClassic.getTabAt(it)!!.select()
                scrollListsToTop()
            },
            {
                ViewCompat.animate(binding.classicsCover)
                    .setDuration(200)
                    .alpha(0f)
                    .start()
            })

    }

    private fun expandThirdClass() {
        val list = classicViewModel.thirdClassics.value ?: return
        if (list.isEmpty()) {
            return
        }
        ViewCompat.animate(binding.goodsCover)
            .alpha(1f)
            .setDuration(200)
            .start()
        // The arrow turns to -180 degrees over 400 ms while the popup is open and back to 0 over
        // 200 ms on dismiss.
        ViewCompat.animate(binding.ivAllThird)
            .rotation(-180f)
            .setDuration(400)
            .start()

        // Passes the strip's selected id, or -1 when there is no adapter yet, plus the refresh
        // layout's size for the popup.
        ThirdClassicPopup.instance.showThirdClassicPopup(
            requireContext(),
            list,
            thirdAdapter?.selectedId ?: -1,
            binding.recyclerThirdClassic,
            binding.layoutRefresh.width,
            binding.layoutRefresh.height,
            {
                // A choice is handled like a strip click: products smooth-scroll to the category
                // and the strip scrolls and snaps to it.
                scrollToThirdPosition(it)
                binding.recyclerThirdClassic.scrollToPosition(it)
                snapHelper.smoothScrollToPosition(it)
            },
            {
                ViewCompat.animate(binding.goodsCover)
                    .alpha(0f)
                    .setDuration(200)
                    .start()

                ViewCompat.animate(binding.ivAllThird)
                    .rotation(0f)
                    .setDuration(200)
                    .start()
            })
    }

    /**
     * Requires thirdAdapter, productAdapter and layoutManager to be set. Example: if third-level
     * index 2 has id 15 and products with category 15 start at row 8, row 8 is scrolled to the
     * top.
     */
    private fun scrollToThirdPosition(position: Int) {
        val id = thirdAdapter!!.data[position].id
        thirdAdapter!!.setSelectedId(id)
        var scrollPosition =
            productAdapter!!.data.indexOfFirst { it.categoryIdT == id }
        // If no product has that category, indexOfFirst gives -1 and the target becomes row 0.
        scrollPosition = Math.max(0, scrollPosition)
        if (smoothScroller == null) {
            smoothScroller = object : LinearSmoothScroller(requireContext()) {
                // snap the target item to the start
                override fun getVerticalSnapPreference(): Int {
                    return LinearSmoothScroller.SNAP_TO_START
                }

                // Removes all scroll listeners, so movement caused by this scroll does not change
                // the selection set above.
                override fun onStart() {
                    super.onStart()
                    binding.recyclerClassicGoods.clearOnScrollListeners()
                }

                // Re-attaches scrollListener once scrollDelay has passed after the scroll ends.
                override fun onStop() {
                    super.onStop()
                    handler.postDelayed(scrollRunnable, scrollDelay)
                }
            }
        }

        smoothScroller!!.targetPosition = scrollPosition
        layoutManager!!.startSmoothScroll(smoothScroller)
    }

    private val scrollRunnable = Runnable {
        binding.recyclerClassicGoods.addOnScrollListener(scrollListener)
    }

    companion object {
        /**
         * Arguments are attached only when all three ids are given. Otherwise the page opens in
         * browse mode, with filtered loads and sorting.
         */
        fun newInstance(id: Int? = null, fId: Int? = null, sId: Int? = null): MainTabPage {
            val fragment = MainTabPage()
            if (id != null && fId != null && sId != null) {
                val bundle = Bundle()
                bundle.putInt("id", id)
                bundle.putInt("fId", fId)
                bundle.putInt("sId", sId)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
