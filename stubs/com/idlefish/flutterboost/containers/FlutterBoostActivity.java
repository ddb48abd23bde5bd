// Stand-in for FlutterBoost's com.idlefish.flutterboost.containers.FlutterBoostActivity and its
// CachedEngineIntentBuilder (FlutterBoost and the Flutter engine are not served). A plain Activity that shows an
// empty view where Flutter would draw the page; the intent carries the page's url, params, unique id,
// background mode and engine flag, and the page is readable through getUrl/getUrlParams/getUniqueId.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode;

public class FlutterBoostActivity extends Activity {
    private static final String EXTRA_URL = "flutterboost.url";
    private static final String EXTRA_URL_PARAMS = "flutterboost.url_params";
    private static final String EXTRA_UNIQUE_ID = "flutterboost.unique_id";
    private static final String EXTRA_BACKGROUND_MODE = "flutterboost.background_mode";
    private static final String EXTRA_DESTROY_ENGINE = "flutterboost.destroy_engine_with_activity";
    private static int uniqueIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub shows an empty FrameLayout. In FlutterBoost, FlutterBoostActivity is a
        // FlutterActivity that draws the route from the cached engine.
        setContentView(new FrameLayout(this));
    }

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAMS);
    }

    public String getUniqueId() {
        return getIntent().getStringExtra(EXTRA_UNIQUE_ID);
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;
        private boolean destroyEngineWithActivity;
        private String uniqueId;
        private String url;
        private HashMap<String, Object> urlParams;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> urlParams) {
            this.urlParams = urlParams == null ? null : new HashMap<>(urlParams);
            return this;
        }

        /**
         * The background mode and engine flag only travel as extras here, and nothing reads them.
         * In FlutterBoost they set the container's background and whether the engine is destroyed
         * with the activity.
         */
        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAMS, urlParams)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId != null ? uniqueId : ++uniqueIds + "_" + url)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_DESTROY_ENGINE, destroyEngineWithActivity);
        }
    }
}
