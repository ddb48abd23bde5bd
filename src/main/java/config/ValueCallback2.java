package config;

/**
 * Callback that receives one value of type T.
 */
public interface ValueCallback2<T> {
    void onCall(T t);
}
