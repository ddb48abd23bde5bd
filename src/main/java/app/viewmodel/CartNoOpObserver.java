package app.viewmodel;

import e.f.b.api.BaseObserver;

/**
 * Ignores the result of the request.
 */
public final class CartNoOpObserver extends BaseObserver<java.lang.Object> {
    
    /**
     * reportLoginState uses it to discard the response. Failure handling stays with BaseObserver.
     */
    public CartNoOpObserver() {
        super(false);
    }
    
    @java.lang.Override()
    public void onSuccess(@org.jetbrains.annotations.Nullable()
    java.lang.Object data) {
    }
}
