/*
 * Shows a two-column, paged grid of products for the id passed to newInstance, with load-more
 * paging. initView asks ProductListViewModel for the first page, and initListener observes four
 * LiveData streams. Those streams replace or append adapter data, record the page number and
 * settle the refresh footer. Load-more requests pageIndex + 1, and pageIndex moves only when the
 * ViewModel emits pageNumber. Tapping an item routes by its pushType. The add-to-cart icon plays
 * FlyAnimator towards MainActivity's cart badge and calls CartViewModel, which is shared with the
 * activity.
 */
package app.home.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.fly.FlyAnimator
import app.adapter.IndexGoodsAdapter
import app.base.BaseFragment
import app.ui.binding.IndexGoodsFragmentBinding
import app.router.AppRouter
import app.util.checkLogin
import app.viewmodel.CartViewModel
import com.allera.life.R
import com.allera.life.model.PageLoadResultModel
import com.allera.life.model.PmsProductResponse
import com.allera.life.ui.activity.MainActivity

class ProductListFragment : BaseFragment() {

    /**
     * Page 1 is the first page requested. While pageNumber has not emitted, every load-more asks
     * for page 2.
     */
    private var pageIndex = 1
    /**
     * Holds the flag from the latest PageLoadResultModel.
     */
    var noMoreData = false

    private var adapter: IndexGoodsAdapter? = null

    private lateinit var binding: IndexGoodsFragmentBinding

    private val viewModel:ProductListViewModel by viewModels()
    private val cartViewModel: CartViewModel by activityViewModels()

    companion object {
        // The id is stored under "argId". Every reader falls back to -1 when the argument is
        // absent.
        fun newInstance(argId:Int): ProductListFragment {
            val fragment = ProductListFragment()

            // 将deptId值传递给Fragment
            val bundle = Bundle()
            bundle.putInt("argId", argId )
            fragment.arguments = bundle

            return fragment
        }
    }


    private fun onProductsChanged(products: MutableList<PmsProductResponse>?) {
        // Replaces the whole list, and a null list is passed on to the adapter unchanged.
        adapter?.setList(products)
    }

    private fun onItemsAdded(more: MutableList<PmsProductResponse>) {
        // An empty page leaves the adapter untouched.
        if (more.isNotEmpty()) adapter?.addData(more)
    }

    private fun onPageIndexChanged(pn: Int) {
        pageIndex = pn
    }

    private fun onPageLoaded(result: PageLoadResultModel) {
        noMoreData = result.noMoreData
        // Ends the load-more spinner with the success flag. A true noMoreData then stops further
        // load-more requests.
        binding.layoutRefresh.finishLoadMore(result.loadSuccess)
        binding.layoutRefresh.setNoMoreData(result.noMoreData)
    }

    /**
     * The load-more callback ignores its argument and always loads the next page.
     */
    private fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadNextPage()
    }

    private fun onItemClick(baseQuickAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
        val pushType = adapter!!.data[i].pushType
        // pushType为4时进入直播页，为1时打开商品详情
        if (pushType != null && pushType == 4) {
            // Navigation happens only when checkLogin() returns false, which is the same condition
            // under which add-to-cart goes ahead.
            if (!checkLogin()) AppRouter.navigateFlutter("/page/liveHome")
        } else if (adapter!!.data[i].pushType == 1) {
            AppRouter.navigateFlutter(
                "/page/good_detail",
                mapOf("goodId" to adapter!!.getItem(i).id)
            )
        }
    }

    private fun onItemChildClick(baseQuickAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
        val product = adapter!!.getItem(i)
        if (view.id == R.id.iv_add_cart) {
            if (checkLogin()) return;
            // The host activity must be MainActivity, or this cast throws.
            val endView = (activity as MainActivity).cartBadgeView
            val rootView = activity?.window?.decorView as ViewGroup
                FlyAnimator.fly(
                    view,
                    endView,
                    rootView,
                    requireContext()
                )

            // Always uses the first SKU. A null or empty pmsSkuStockList throws here, after the
            // animation has already started.
            val skuId = adapter!!.getItem(i).pmsSkuStockList!![0].id
            // A null product id is sent as 0.
            cartViewModel.toggleCartGoods(-1, product.id ?: 0, skuId)
        }
    }

    public fun loadNextPage() {
        val deptId = arguments?.getInt("argId", -1) ?: -1
        // 在这里使用deptId的值加载数据
        viewModel.loadProducts(deptId, pageIndex + 1)
    }


    public fun reloadFirstPage() {
        val deptId = arguments?.getInt("argId", -1) ?: -1
        // pageIndex is not reset here. It returns to 1 only when pageNumber emits 1.
        viewModel.loadProducts(deptId, 1)
    }

    private fun initAdapter() {
        // The guard keeps listeners from being attached twice when initView runs again for a
        // recreated view.
        if (adapter == null) {
            adapter = IndexGoodsAdapter()
            adapter!!.setOnItemClickListener { baseQuickAdapter, view, i ->
                onItemClick(baseQuickAdapter, view, i)
            }

            adapter!!.addChildClickViewIds(R.id.iv_add_cart)
            adapter!!.setOnItemChildClickListener { baseQuickAdapter, view, i ->
                onItemChildClick(baseQuickAdapter, view, i)
            }
        }
    }

    override fun initView() {
        super.initView()
        initAdapter()
        val deptId = arguments?.getInt("argId", -1) ?: -1
        // On first creation this loads page 1. After a view is recreated, it reloads the last page
        // number that was reported.
        viewModel.loadProducts(deptId, pageIndex);

        binding.recyclerGoods.adapter = adapter
        binding.recyclerGoods.layoutManager =
            GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)

        binding.layoutRefresh.setOnLoadMoreListener { refreshLayout -> this.onLoadMore(refreshLayout) }
    }

    override fun initListener() {
        super.initListener()
        // The fragment itself is the lifecycle owner, so these observers last for the fragment's
        // lifetime, not the view's.
        viewModel.products.observe(this, this::onProductsChanged)
        viewModel.moreProducts.observe(this, this::onItemsAdded)
        viewModel.pageNumber.observe(this, this::onPageIndexChanged)
        viewModel.pageLoadResult.observe(this, this::onPageLoaded)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and not attached to viewGroup. binding
        // must exist before initView and initListener touch it.
        binding = IndexGoodsFragmentBinding.inflate(layoutInflater)

        return binding.root
    }
}
