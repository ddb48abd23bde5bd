/*
 * Registers nine screens under "app" route paths by filling a caller-supplied map with route
 * metadata, so a path string can be resolved to the activity class it opens. The single method
 * writes every entry on each call and keeps no state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.allera.life.common.preview.PhotoPreviewActivity;
import com.allera.life.ui.activity.AllGoodsActivity;
import com.allera.life.ui.activity.LoginActivity;
import com.allera.life.ui.activity.LoginDispatchActivity;
import com.allera.life.ui.activity.ReaderActivity;
import com.allera.life.ui.activity.SettingsActivity;
import com.allera.life.ui.activity.ShoppingCartActivity;
import com.allera.life.ui.activity.WebActivity;
import com.allera.life.ui.address.ChooseAddressActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its camel case while the path stored in the metadata is lower-cased. The
    // parameter map gives fId, id and sId the same integer code, 3.
    atlas.put("/app/allGoods", RouteMeta.build(RouteType.ACTIVITY, AllGoodsActivity.class, "/app/allgoods", "app", new HashMap<String, Integer>() {{put("fId", 3); put("id", 3); put("sId", 3); }}, -1, -2147483648));
    // A null parameter map means the route declares no parameters.
    atlas.put("/app/chooseAddress", RouteMeta.build(RouteType.ACTIVITY, ChooseAddressActivity.class, "/app/chooseaddress", "app", null, -1, -2147483648));
    // The key keeps its trailing slash, so a lookup must use "/app/login/" exactly.
    atlas.put("/app/login/", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login/", "app", new HashMap<String, Integer>() {{put("pwd", 0); }}, -1, -2147483648));
    atlas.put("/app/loginDispatcher", RouteMeta.build(RouteType.ACTIVITY, LoginDispatchActivity.class, "/app/logindispatcher", "app", null, -1, -2147483648));
    atlas.put("/app/previewImage", RouteMeta.build(RouteType.ACTIVITY, PhotoPreviewActivity.class, "/app/previewimage", "app", null, -1, -2147483648));
    atlas.put("/app/reader", RouteMeta.build(RouteType.ACTIVITY, ReaderActivity.class, "/app/reader", "app", new HashMap<String, Integer>() {{put("filePath", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/app/selfSettings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/app/selfsettings", "app", null, -1, -2147483648));
    atlas.put("/app/trolleyList", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/app/trolleylist", "app", null, -1, -2147483648));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/web", "app", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
