/*
 * Holds typed references to the views of the index_fragment layout so callers can skip repeated
 * lookups. The inflate overloads inflate the layout without attaching it, add it to the parent on
 * request, and hand the root to bind. bind looks up each required ID in a fixed order and builds
 * the binding only when all of them are found. Otherwise it throws a NullPointerException naming
 * the first missing ID. The nested index_header view is wrapped in its own SearchBarBinding. The
 * layout root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.allera.library.widget.StatusLayout;
import com.allera.life.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class IndexFragmentBinding {

    /**
     * The layout's root view, also returned by getRoot.
     */
    public final LinearLayout rootView;

    public final Banner banner;

    public final Banner bannerAnnounce;

    /**
     * A nested binding made from the index_header subtree, not the bare view.
     */
    public final SearchBarBinding indexHeader;

    public final LinearLayout layoutAnnounce;

    public final SmartRefreshLayout layoutRefresh;

    public final StatusLayout layoutStatus;

    public final ViewPager pagerGoods;

    public final TabLayout tab;

    // ivAnnouncement is required to be present but is not kept.
    public IndexFragmentBinding(LinearLayout rootView, Banner banner,
                                Banner bannerAnnounce, SearchBarBinding indexHeader, ImageView ivAnnouncement,
                                LinearLayout layoutAnnounce, SmartRefreshLayout layoutRefresh, StatusLayout layoutStatus,
                                ViewPager pagerGoods, TabLayout tab) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerAnnounce = bannerAnnounce;
        this.indexHeader = indexHeader;
        this.layoutAnnounce = layoutAnnounce;
        this.layoutRefresh = layoutRefresh;
        this.layoutStatus = layoutStatus;
        this.pagerGoods = pagerGoods;
        this.tab = tab;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IndexFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no parent from which to build the root's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static IndexFragmentBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the returned view is the layout root and not the
        // parent; attaching is then done explicitly.
        View root = inflater.inflate(R.layout.index_fragment, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    public static IndexFragmentBinding bind(View rootView) {
        // Always holds the ID currently being checked, so the failure path after the block can
        // name whichever lookup failed.
        int id;
        // Any null lookup breaks out of this labeled block; the success path returns from inside
        // it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_announce;
            Banner bannerAnnounce = rootView.findViewById(id);
            if (bannerAnnounce == null) {
                break missingId;
            }

            id = R.id.index_header;
            View indexHeader = rootView.findViewById(id);
            if (indexHeader == null) {
                break missingId;
            }
            // Runs SearchBarBinding's own lookups over the header subtree, which can fail on their
            // own.
            SearchBarBinding indexHeaderBinding = SearchBarBinding.bind(indexHeader);

            id = R.id.iv_announcement;
            // A missing announcement image still aborts binding, even though no field keeps it.
            ImageView ivAnnouncement = rootView.findViewById(id);
            if (ivAnnouncement == null) {
                break missingId;
            }

            id = R.id.layout_announce;
            LinearLayout layoutAnnounce = rootView.findViewById(id);
            if (layoutAnnounce == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.layout_status;
            StatusLayout layoutStatus = rootView.findViewById(id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.pager_goods;
            ViewPager pagerGoods = rootView.findViewById(id);
            if (pagerGoods == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new IndexFragmentBinding((LinearLayout) rootView, banner, bannerAnnounce,
                    indexHeaderBinding, ivAnnouncement, layoutAnnounce, layoutRefresh, layoutStatus,
                    pagerGoods, tab);
        }
        // Turns the integer ID back into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, e.g. "Missing required view with ID:
        // com.allera.life:id/banner".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
