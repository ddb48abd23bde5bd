// Stand-in for FlutterBoost's com.idlefish.flutterboost.ListenerRemover (FlutterBoost is not served): returned by
// FlutterBoost.addEventListener; remove() takes that listener off its key.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
