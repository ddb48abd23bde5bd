// Stand-in for FlutterBoost's com.idlefish.flutterboost.EventListener (FlutterBoost is not served): receives an
// event sent from the Flutter side under the key it was added for.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
