/*
 * View binding for the mine screen layout, whose root is a pull-to-refresh SmartRefreshLayout.
 * bind checks nineteen required child views in a fixed order and throws on the first one absent.
 * The object keeps the root, a banner, the avatar, collect and message icons, two function lists,
 * several text views, a message badge and a personal area. The barrier, three section layouts and
 * two titles are checked but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.library.widget.DrawableTextView;
import com.allera.life.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class MineBinding {
  /**
   * This is the same object as refreshLayout, because bind passes the root in both places.
   */
  public final SmartRefreshLayout rootView;

  public final Banner bannerMine;

  public final ImageView ivAvatar;

  public final ImageView ivCollect;

  public final ImageView ivMsg;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerFunc;

  public final RecyclerView recyclerOrderFunc;

  public final TextView tvAllType;

  public final DrawableTextView tvMineDiscount;

  public final DrawableTextView tvMineZz;

  public final TextView tvNickname;

  public final TextView tvPhone;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  public final View viewMsgBadge;

  public final View viewPersonal;

  /**
   * Takes every checked view but assigns only the ones that have a field; the rest are accepted
   * and not kept.
   */
  public MineBinding(SmartRefreshLayout rootView, Banner bannerMine,
      Barrier barrier, ImageView ivAvatar,
      ImageView ivCollect, ImageView ivMsg,
      ConstraintLayout layoutFuncHot, ConstraintLayout layoutInfo,
      ConstraintLayout layoutOrderHot, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerFunc, RecyclerView recyclerOrderFunc,
      TextView tvAllType, TextView tvFuncTitle,
      DrawableTextView tvMineDiscount, DrawableTextView tvMineZz,
      TextView tvNickname, TextView tvOrderTitle,
      TextView tvPhone, View viewMsgBadge,
      View viewPersonal) {
    this.rootView = rootView;
    this.bannerMine = bannerMine;
    this.ivAvatar = ivAvatar;
    this.ivCollect = ivCollect;
    this.ivMsg = ivMsg;
    this.refreshLayout = refreshLayout;
    this.recyclerFunc = recyclerFunc;
    this.recyclerOrderFunc = recyclerOrderFunc;
    this.tvAllType = tvAllType;
    this.tvMineDiscount = tvMineDiscount;
    this.tvMineZz = tvMineZz;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.viewMsgBadge = viewMsgBadge;
    this.viewPersonal = viewPersonal;
  }

  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static MineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for its layout params only. bind then casts the root, so the
    // layout's top element must be a SmartRefreshLayout.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineBinding bind(View rootView) {
    int id;
    // Every lookup writes its id before searching, and a break leaves that id in place for the
    // error below. With banner_mine through iv_msg found but layout_func_hot absent, the exception
    // names layout_func_hot.
    missingId: {
      id = R.id.banner_mine;
      Banner bannerMine = rootView.findViewById(id);
      if (bannerMine == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.layout_func_hot;
      ConstraintLayout layoutFuncHot = rootView.findViewById(id);
      if (layoutFuncHot == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_order_hot;
      ConstraintLayout layoutOrderHot = rootView.findViewById(id);
      if (layoutOrderHot == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it gets no lookup or null check. A root of
      // another type throws ClassCastException here rather than the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.recycler_func;
      RecyclerView recyclerFunc = rootView.findViewById(id);
      if (recyclerFunc == null) {
        break missingId;
      }

      id = R.id.recycler_order_func;
      RecyclerView recyclerOrderFunc = rootView.findViewById(id);
      if (recyclerOrderFunc == null) {
        break missingId;
      }

      id = R.id.tv_all_type;
      TextView tvAllType = rootView.findViewById(id);
      if (tvAllType == null) {
        break missingId;
      }

      id = R.id.tv_func_title;
      TextView tvFuncTitle = rootView.findViewById(id);
      if (tvFuncTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_discount;
      // findViewById's generic return is cast on assignment, so a view of another class under this
      // id throws ClassCastException.
      DrawableTextView tvMineDiscount = rootView.findViewById(id);
      if (tvMineDiscount == null) {
        break missingId;
      }

      id = R.id.tv_mine_zz;
      DrawableTextView tvMineZz = rootView.findViewById(id);
      if (tvMineZz == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_msg_badge;
      View viewMsgBadge = rootView.findViewById(id);
      if (viewMsgBadge == null) {
        break missingId;
      }

      id = R.id.view_personal;
      View viewPersonal = rootView.findViewById(id);
      if (viewPersonal == null) {
        break missingId;
      }

      // refreshLayout fills both the rootView and refreshLayout parameters, so getRoot() and
      // refreshLayout return one object.
      return new MineBinding(
          refreshLayout, bannerMine, barrier, ivAvatar, ivCollect, ivMsg, layoutFuncHot, layoutInfo,
          layoutOrderHot, refreshLayout, recyclerFunc, recyclerOrderFunc, tvAllType, tvFuncTitle,
          tvMineDiscount, tvMineZz, tvNickname, tvOrderTitle, tvPhone, viewMsgBadge, viewPersonal);
    }
    // Reached only after a break, when id holds the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
