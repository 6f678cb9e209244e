package com.velbetra.burnittimer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultCallback extends Lambda implements Function1 {
    public final PurchaseActivity activity;
    public PurchaseResultCallback(PurchaseActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object obj) {
        // billing is stopped and cleared on every result; the activity finishes only when the
        // result is true.
        boolean bl = ((Boolean)obj).booleanValue();
        if (this.activity.billing != null) this.activity.billing.stop();
        this.activity.billing = null;
        if (bl) {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
