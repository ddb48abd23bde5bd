package app.home.index;

import c.r.a0;
import c.r.z;

import g.t.b.a;
import g.t.c.h_2;
import g.t.c.i_2;

public final class OwnerViewModelStoreSupplier extends i_2<z> implements a<z> {
    public final a $ownerProducer;

    public OwnerViewModelStoreSupplier(a aVar) {
        super(0);
        this.$ownerProducer = aVar;
    }

    @Override
    public final z c() {
        // The producer's result must be an a0, otherwise this cast throws ClassCastException.
        z viewModelStore = ((a0) this.$ownerProducer.c()).getViewModelStore();
        h_2.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
