/*
 * Fetches one department's products page by page, ten per request, and publishes each outcome
 * through four LiveData fields. A first page goes to products, later pages go to moreProducts, and
 * the page just loaded is stored in pageNumber. pageLoadResult records whether the load was a
 * load-more and whether paging has ended. A failure posts only pageLoadResult.
 */
package app.home.index;

import androidx.lifecycle.MutableLiveData;

import com.allera.life.model.PageLoadResultModel;
import com.allera.life.model.PmsProductResponse;

import e.f.b.api.ApiClient;
import e.f.b.api.BaseObserver;
import e.f.b.api.SchedulerTransformer;
import app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ProductListViewModel extends BaseViewModel {
    public MutableLiveData<List<PmsProductResponse>> products = new MutableLiveData<>();
    public MutableLiveData<List<PmsProductResponse>> moreProducts = new MutableLiveData<>();
    public MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
    public MutableLiveData<PageLoadResultModel> pageLoadResult = new MutableLiveData<>();

    public final void loadProducts(final int deptId, final int pageNum) {
        // Requests page pageNum of department deptId with a page size of 10; the transformer is
        // applied to the request before subscribing.
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getProducts(deptId, pageNum, 10)).subscribe(new BaseObserver<List<PmsProductResponse>>() {
            @Override
            public void onSuccess(List<PmsProductResponse> model) {
                // A null body counts as an empty page, so it ends paging.
                if (model == null) {
                    model = new ArrayList<>();
                }

                int size = model.size();
                boolean noMoreData = true;
                MutableLiveData<Integer> pageData;
                Integer page;
                // a short page ends paging at the page just loaded
                if (size < 10) {
                    // Example: page 3 returning 4 items stores 3; a short page 1 stores 1.
                    if (pageNum == 1) {
                        pageData = ProductListViewModel.this.getPageNumber();
                        page = 1;
                    } else {
                        pageData = ProductListViewModel.this.getPageNumber();
                        page = pageNum;
                    }
                } else {
                    pageData = ProductListViewModel.this.getPageNumber();
                    page = pageNum;
                }

                pageData.setValue(page);
                MutableLiveData<List<PmsProductResponse>> productData;
                // Page 1 replaces the list through products, while any later page is sent
                // separately through moreProducts for appending.
                if (pageNum == 1) {
                    productData = ProductListViewModel.this.getProducts();
                } else {
                    productData = ProductListViewModel.this.getMoreProducts();
                }

                productData.setValue(model);
                boolean loadMore;
                // Any page after the first is reported as a load-more.
                if (pageNum > 1) {
                    loadMore = true;
                } else {
                    loadMore = false;
                }

                // Only a full page of 10 keeps paging open. Example: page 2 with 10 items posts
                // (true, false); page 1 with 3 items posts (false, true).
                if (model.size() >= 10) {
                    noMoreData = false;
                }

                ProductListViewModel.this.getPageLoadResult().setValue(new PageLoadResultModel(loadMore, noMoreData));
            }

            @Override
            public void onFailure(int errCode, String errMsg, Throwable throwable) {
                super.onFailure(errCode, errMsg, throwable);
                // On failure neither the page number nor any product list changes; observers only
                // receive (false, false).
                ProductListViewModel.this.getPageLoadResult().setValue(new PageLoadResultModel(false, false));
            }
        });
    }

    public final MutableLiveData<List<PmsProductResponse>> getProducts() {
        return this.products;
    }

    public final MutableLiveData<List<PmsProductResponse>> getMoreProducts() {
        return this.moreProducts;
    }

    public final MutableLiveData<Integer> getPageNumber() {
        return this.pageNumber;
    }

    public final MutableLiveData<PageLoadResultModel> getPageLoadResult() {
        return this.pageLoadResult;
    }
}
