/*
 * Generic callback handing one value of type T to onCall.
 */
package config;

public interface ValueCallback<T> {
    void onCall(T t);
}
