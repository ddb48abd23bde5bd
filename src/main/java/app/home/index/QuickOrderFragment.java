/*
 * Drives a quick-order screen made of a category list, a two-column product grid and three filter
 * tags. It is fed by a fragment-scoped QuickOrderViewModel and an activity-scoped CartViewModel.
 * onCreateView inflates the binding, then initView builds the adapters and tags and subscribes to
 * both view models' LiveData. The static handlers apply each emitted value to the adapters, the
 * status layout and the SKU dialog. Category, product and tag clicks send requests back to
 * QuickOrderViewModel, while cart counts flow from CartViewModel into the grid and any open
 * dialog. The binding, adapters and dialog are shared fields that the handlers null-check before
 * use.
 */
package app.home.index;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.fragment.app.FragmentViewModelLazyKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allera.life.LifeApp;

import com.allera.library.widget.StatusLayout;
import com.allera.life.model.AreaModel;
import com.allera.life.model.PmsSkuStock;
import com.allera.life.model.QuickCategory;
import com.allera.life.model.QuickGoodsDetailModel;
import com.allera.life.model.QuickOrderInitialModel;
import com.allera.life.model.QuickProduct;
import com.allera.life.ui.activity.MainActivity;

import config.SkuStockCallback;
import app.adapter.QuickCategoryAdapter;
import app.adapter.QuickGoodsAdapter;
import app.base.BaseFragment;
import ui.dialog.QuickGoodsDialog;
import app.ui.binding.QuickOrderBinding;
import app.util.AppHelperKt;
import app.viewmodel.CartViewModel;
import app.viewmodel.QuickOrderViewModel;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 快速下单页面
 */
public final class QuickOrderFragment extends BaseFragment {
    /**
     * Single shared factory that newInstance delegates to; each create call returns a new fragment
     * with no arguments set.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Set in onCreateView. The setup methods assert it is non-null, while the LiveData handlers
     * treat null as nothing to update.
     */
    public QuickOrderBinding binding;
    public QuickCategoryAdapter categoryAdapter;
    public QuickGoodsAdapter productAdapter;
    /**
     * Non-null only while a SKU dialog is open: showSkuDialog sets it and the dismiss listener
     * clears it, so count updates reach only a live dialog.
     */
    public QuickGoodsDialog skuDialog;
    /**
     * One listener shared by all three filter tags; it tells them apart by each view's tag value.
     */
    public View.OnClickListener tagClickListener;

    /**
     * Cart view model held in the activity's store, so other fragments of the same activity get
     * the same instance; it is created on the first getSharedViewModel call.
     */
    public final Lazy sharedViewModelLazy;

    /**
     * Quick-order view model held in this fragment's own store; it is created on the first
     * getViewModel call.
     */
    public final Lazy viewModelLazy;

    public static QuickOrderFragment newInstance() {
        return FACTORY.create();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Takes the marker only to delegate to the no-argument constructor; FACTORY passes null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final QuickOrderFragment create() {
            return new QuickOrderFragment();
        }
    }

    public QuickOrderFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // The store comes from this fragment through FragmentSupplier, and the null factory
        // producer makes the lazy fall back to the fragment's default factory.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(QuickOrderViewModel.class), new OwnerViewModelStoreSupplier(fragmentSupplier), null);
        // Store and factory both come from the activity, resolved only when the lazy is first
        // read, so constructing the fragment before it is attached does not call requireActivity.
        this.sharedViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CartViewModel.class), new ActivityViewModelStoreSupplier(this), new ActivityViewModelFactorySupplier(this));
        this.tagClickListener = view2 -> QuickOrderFragment.onTagClick(this, view2);
    }

    public final CartViewModel getSharedViewModel() {
        return (CartViewModel) this.sharedViewModelLazy.getValue();
    }

    public final QuickOrderViewModel getViewModel() {
        return (QuickOrderViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Any change of default area reloads the order initials through loadData; the area value
     * itself is not read.
     */
    public static final void onAreaChanged(QuickOrderFragment quickOrderFragment, AreaModel areaModel) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        quickOrderFragment.loadData();
    }

    public static final void onCategoriesLoaded(QuickOrderFragment quickOrderFragment, List list) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // An empty result clears both lists so items from an earlier type selection do not stay
        // visible; a null list already failed the check above.
        if (!(!list.isEmpty())) {
            BaseQuickAdapter categoryHost = quickOrderFragment.categoryAdapter;
            if (categoryHost != null) {
                categoryHost.setList(new ArrayList());
            }
            BaseQuickAdapter productHost = quickOrderFragment.productAdapter;
            if (productHost != null) {
                productHost.setList(new ArrayList());
                return;
            }
            return;
        }
        // Collects the category of each entry in order; a null category makes checkNotNull throw
        // NullPointerException.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            QuickCategory quickCategory = ((QuickOrderInitialModel) it.next()).getCategory();
            Intrinsics.checkNotNull(quickCategory);
            arrayList.add(quickCategory);
        }
        List<QuickCategory> categories = CollectionsKt.toMutableList((java.util.Collection<QuickCategory>) arrayList);
        // The first category is marked selected and its products fill the grid, so the screen
        // opens on entry 0 without a separate products request. Example: three entries give three
        // categories with the first selected and entry 0's products shown; null products become an
        // empty list.
        categories.get(0).setSelected(true);
        BaseQuickAdapter categoryHost = quickOrderFragment.categoryAdapter;
        if (categoryHost != null) {
            categoryHost.setList(categories);
        }
        BaseQuickAdapter productHost = quickOrderFragment.productAdapter;
        if (productHost != null) {
            List<QuickProduct> products = ((QuickOrderInitialModel) list.get(0)).getProducts();
            if (products == null) {
                products = new ArrayList<>();
            }
            productHost.setList(products);
        }
        QuickCategoryAdapter quickCategoryAdapter = quickOrderFragment.categoryAdapter;
        if (quickCategoryAdapter != null) {
            quickCategoryAdapter.selectItem(0);
        }
    }

    /**
     * Highlights the tapped category and requests its products, which arrive later through
     * onProductsLoaded. A null category id is sent as 0.
     */
    public static final void onCategoryItemClick(QuickOrderFragment quickOrderFragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        QuickCategoryAdapter quickCategoryAdapter = quickOrderFragment.categoryAdapter;
        Intrinsics.checkNotNull(quickCategoryAdapter);
        quickCategoryAdapter.selectItem(position);
        QuickOrderViewModel viewModel = quickOrderFragment.getViewModel();
        BaseQuickAdapter quickCategoryAdapter2 = quickOrderFragment.categoryAdapter;
        Intrinsics.checkNotNull(quickCategoryAdapter2);
        Integer id = ((QuickCategory) quickCategoryAdapter2.getItem(position)).getId();
        viewModel.loadQuickProducts(id == null ? 0 : id.intValue());
    }

    /**
     * Static accessor so the anonymous SkuStockCallback in showSkuDialog can reach the lazily
     * created cart view model.
     */
    public static final CartViewModel sharedViewModelOf(QuickOrderFragment quickOrderFragment) {
        return quickOrderFragment.getSharedViewModel();
    }

    public static final void onContentStateChanged(QuickOrderFragment quickOrderFragment, Boolean bool) {
        StatusLayout statusLayout;
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        QuickOrderBinding quickOrderBinding = quickOrderFragment.binding;
        if (quickOrderBinding == null || (statusLayout = quickOrderBinding.layoutStatus) == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // true shows the content and false shows the data-error state; nothing happens while the
        // binding is null.
        statusLayout.setStatus(bool.booleanValue() ? StatusLayout.Status.STATUS_CONTENT : StatusLayout.Status.STATUS_DATA_ERR);
    }

    /**
     * Requests the tapped product's detail, and the reply on getGoodsDetail opens the SKU dialog
     * through showSkuDialog. A null product id is sent as 0.
     */
    public static final void onProductItemClick(QuickOrderFragment quickOrderFragment, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        QuickOrderViewModel viewModel = quickOrderFragment.getViewModel();
        BaseQuickAdapter productHost = quickOrderFragment.productAdapter;
        Intrinsics.checkNotNull(productHost);
        Integer id = ((QuickProduct) productHost.getItem(position)).getId();
        viewModel.loadGoodsDetail(id == null ? 0 : id.intValue());
    }

    /**
     * Replaces the grid items with the chosen category's products; values arriving before the
     * adapter exists are dropped.
     */
    public static final void onProductsLoaded(QuickOrderFragment quickOrderFragment, List list) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        BaseQuickAdapter productHost = quickOrderFragment.productAdapter;
        if (productHost == null) {
            return;
        }
        productHost.setList(list);
    }

    /**
     * Pushes the latest per-SKU counts from the cart view model into the grid and into the open
     * dialog, if there is one, so both show the same quantities.
     */
    public static final void onSelectionChanged(QuickOrderFragment quickOrderFragment, SparseIntArray sparseIntArray) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        QuickGoodsAdapter quickGoodsAdapter = quickOrderFragment.productAdapter;
        if (quickGoodsAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(sparseIntArray, "it");
            quickGoodsAdapter.updateNumArray(sparseIntArray);
        }
        QuickGoodsDialog quickGoodsDialog = quickOrderFragment.skuDialog;
        if (quickGoodsDialog != null) {
            Intrinsics.checkNotNullExpressionValue(sparseIntArray, "it");
            quickGoodsDialog.updateNumArray(sparseIntArray);
        }
    }

    public static final void onTagClick(QuickOrderFragment quickOrderFragment, View view) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        // Reads the stored comma-separated type list fresh on each click; setupFilterTags and this
        // method are what keep the tag views and the stored value in step.
        List types = CollectionsKt.toMutableList((java.util.Collection) StringsKt.split(AppHelperKt.getQuickType(LifeApp.Companion.getAppContext()), new String[]{","}, false, 0));
        // Deselecting is refused when it would leave no type chosen: a toast is shown and neither
        // the view nor the stored list changes.
        if (view.isSelected() && types.size() <= 1) {
            quickOrderFragment.showToast("至少选择一个");
            return;
        }
        if (view.isSelected()) {
            // Example: with 1,3 stored, tapping the selected tag whose value is 3 saves 1; with 1
            // stored, tapping the unselected tag whose value is 2 saves 1,2.
            types.remove(view.getTag().toString());
        } else {
            types.add(view.getTag().toString());
        }
        // The view's selected flag is flipped to match the list change made above.
        view.setSelected(!view.isSelected());
        // The new set is written back before reloading, so the request uses the updated types.
        AppHelperKt.setQuickType(String.join(",", types), LifeApp.Companion.getAppContext());
        quickOrderFragment.getViewModel().loadOrderInitials();
    }

    public static final void showSkuDialog(QuickOrderFragment quickOrderFragment, QuickGoodsDetailModel quickGoodsDetailModel) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        Context requireContext = quickOrderFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The dialog starts from the current cart counts, or from an empty map when the cart view
        // model holds none yet.
        SparseIntArray skuCounts = quickOrderFragment.getSharedViewModel().getSkuCounts().getValue();
        if (skuCounts == null) {
            skuCounts = new SparseIntArray();
        }
        Intrinsics.checkNotNullExpressionValue(quickGoodsDetailModel, "it");
        // Each stock change in the dialog is forwarded to the cart as count, product id and SKU
        // id. The cart's updated counts then come back through onSelectionChanged.
        quickOrderFragment.skuDialog = new QuickGoodsDialog(requireContext, skuCounts, quickGoodsDetailModel, new SkuStockCallback() {
            @Override
            public void onStockChanged(int count, PmsSkuStock sku) {
                Intrinsics.checkNotNullParameter(sku, "sku");
                CartViewModel sharedViewModel = QuickOrderFragment.sharedViewModelOf(quickOrderFragment);
                sharedViewModel.toggleCartGoods(count, sku.getProductId(), sku.getId());
            }
        }, dialogInterface -> QuickOrderFragment.onSkuDialogDismissed(quickOrderFragment, dialogInterface));
        QuickGoodsDialog quickGoodsDialog = quickOrderFragment.skuDialog;
        if (quickGoodsDialog != null) {
            quickGoodsDialog.show();
        }
    }

    public static final void onSkuDialogDismissed(QuickOrderFragment quickOrderFragment, android.content.DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(quickOrderFragment, "this$0");
        // Clearing the field stops onSelectionChanged from updating a closed dialog; the next
        // detail reply builds a new dialog.
        quickOrderFragment.skuDialog = null;
    }

    /**
     * Builds the category list only on the first call; later calls do nothing. It needs the
     * binding, which checkNotNull enforces, so it must run after onCreateView.
     */
    public final void setupCategoryList() {
        if (this.categoryAdapter == null) {
            this.categoryAdapter = new QuickCategoryAdapter();
            QuickOrderBinding quickOrderBinding = this.binding;
            Intrinsics.checkNotNull(quickOrderBinding);
            quickOrderBinding.recyclerClassic.setLayoutManager(new LinearLayoutManager(requireContext()));
            QuickOrderBinding quickOrderBinding2 = this.binding;
            Intrinsics.checkNotNull(quickOrderBinding2);
            quickOrderBinding2.recyclerClassic.setAdapter(this.categoryAdapter);
            BaseQuickAdapter adapterHost = this.categoryAdapter;
            Intrinsics.checkNotNull(adapterHost);
            adapterHost.setOnItemClickListener((adapter, view, position) -> QuickOrderFragment.onCategoryItemClick(this, adapter, view, position));
        }
    }

    public final void setupFilterTags() {
        TextView textView;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        // Each tag is selected when its code is in the stored list: 1 for recommend, 2 for common
        // and 3 for collect. Example: a stored value of 1,3 selects recommend and collect but not
        // common.
        List typeList = TypeIntrinsics.asMutableList(StringsKt.split(AppHelperKt.getQuickType(LifeApp.Companion.getAppContext()), new String[]{","}, false, 0));
        AppHelperKt.logShow(typeList, "TAG", "");
        QuickOrderBinding quickOrderBinding = this.binding;
        if (quickOrderBinding == null) {
            textView = null;
        } else {
            textView = quickOrderBinding.tvTypeRecommend;
        }
        if (textView != null) {
            textView.setSelected(typeList.contains("1"));
        }
        QuickOrderBinding quickOrderBinding2 = this.binding;
        if (quickOrderBinding2 == null) {
            textView2 = null;
        } else {
            textView2 = quickOrderBinding2.tvTypeCommon;
        }
        if (textView2 != null) {
            textView2.setSelected(typeList.contains("2"));
        }
        QuickOrderBinding quickOrderBinding3 = this.binding;
        if (quickOrderBinding3 == null) {
            textView3 = null;
        } else {
            textView3 = quickOrderBinding3.tvTypeCollect;
        }
        if (textView3 != null) {
            textView3.setSelected(typeList.contains("3"));
        }
        QuickOrderBinding quickOrderBinding4 = this.binding;
        if (quickOrderBinding4 == null) {
            textView4 = null;
        } else {
            textView4 = quickOrderBinding4.tvTypeRecommend;
        }
        if (textView4 != null) {
            // All three tags get the same tagClickListener.
            textView4.setOnClickListener(this.tagClickListener);
        }
        QuickOrderBinding quickOrderBinding5 = this.binding;
        if (quickOrderBinding5 == null) {
            textView5 = null;
        } else {
            textView5 = quickOrderBinding5.tvTypeCommon;
        }
        if (textView5 != null) {
            textView5.setOnClickListener(this.tagClickListener);
        }
        QuickOrderBinding quickOrderBinding6 = this.binding;
        if (quickOrderBinding6 == null) {
            textView6 = null;
        } else {
            textView6 = quickOrderBinding6.tvTypeCollect;
        }
        if (textView6 == null) {
            return;
        }
        textView6.setOnClickListener(this.tagClickListener);
    }

    public final void setupProductList() {
        if (this.productAdapter == null) {
            // The grid adapter starts from a snapshot of the current cart counts; later counts
            // reach it through updateNumArray in onSelectionChanged.
            SparseIntArray skuCounts = getSharedViewModel().getSkuCounts().getValue();
            if (skuCounts == null) {
                skuCounts = new SparseIntArray();
            }
            this.productAdapter = new QuickGoodsAdapter(skuCounts);
            QuickOrderBinding quickOrderBinding = this.binding;
            Intrinsics.checkNotNull(quickOrderBinding);
            // Two-column grid for products, while the categories use a vertical linear list.
            quickOrderBinding.recyclerQuickGoods.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            QuickOrderBinding quickOrderBinding2 = this.binding;
            Intrinsics.checkNotNull(quickOrderBinding2);
            quickOrderBinding2.recyclerQuickGoods.setAdapter(this.productAdapter);
        }
        BaseQuickAdapter adapterHost = this.productAdapter;
        if (adapterHost == null) {
            return;
        }
        // The click listener is set on every call, even when the adapter already existed.
        adapterHost.setOnItemClickListener((adapter, view, position) -> QuickOrderFragment.onProductItemClick(this, adapter, view, position));
    }

    @Override
    public void initView() {
        StatusLayout statusLayout;
        QuickOrderBinding quickOrderBinding = this.binding;
        if (quickOrderBinding != null && (statusLayout = quickOrderBinding.layoutStatus) != null) {
            // When the binding exists, the status layout is handed this fragment as its click
            // target.
            statusLayout.setupClickListener(this);
        }
        setupCategoryList();
        setupProductList();
        setupFilterTags();
        getSharedViewModel().getSkuCounts().observe(this, sparseIntArray -> QuickOrderFragment.onSelectionChanged(this, sparseIntArray));
        ((app.base.BaseActivity) requireActivity()).attachViewModel(getViewModel());
        getViewModel().getInitialsLoaded().observe(this, bool -> QuickOrderFragment.onContentStateChanged(this, bool));
        getViewModel().getOrderInitials().observe(this, list -> QuickOrderFragment.onCategoriesLoaded(this, list));
        getViewModel().getQuickProducts().observe(this, list -> QuickOrderFragment.onProductsLoaded(this, list));
        getViewModel().getGoodsDetail().observe(this, model -> QuickOrderFragment.showSkuDialog(this, model));
        // Default-area changes trigger a full reload through onAreaChanged.
        getSharedViewModel().getDefaultArea().observe(this, areaModel -> QuickOrderFragment.onAreaChanged(this, areaModel));
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both loadData and run send the same loadOrderInitials request; run does not call super.
        getViewModel().loadOrderInitials();
    }

    @Override
    public void run() {
        // Sends only the initials request, without the base class's loadData step.
        getViewModel().loadOrderInitials();
    }

    @Override
    public boolean shouldLoadData() {
        // Returns false in every case.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with the fragment's own inflater and no parent, leaving the given inflater and
        // container unused. The binding is kept for the setup methods and the handlers.
        this.binding = QuickOrderBinding.inflate(getLayoutInflater());
        QuickOrderBinding quickOrderBinding = this.binding;
        if (quickOrderBinding == null) {
            return null;
        }
        return quickOrderBinding.getRoot();
    }
}
