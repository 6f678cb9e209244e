package app.settings2;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import base.BaseActivity;

public final class PickDeviceMusicAction extends Lambda implements Function0 {
    public final BaseActivity activity;
    public final MusicSelectScreen screen;

    public PickDeviceMusicAction(BaseActivity activity, MusicSelectScreen screen) {
        super(0);
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        Intent intent;
        (intent = new Intent()).setType("audio/*");
        intent.setAction("android.intent.action.GET_CONTENT");

        // the picked file comes back through the listener registered under this request code
        BaseActivity host = activity;
        MusicPickResultListener listener = new MusicPickResultListener(screen);
        int requestCode = host.nextRequestCode();
        // The listener is stored under a fresh request code before startActivityForResult, so the
        // result is routed to it however soon it arrives.
        host.resultListeners.put(requestCode, listener);
        activity.startActivityForResult(intent, requestCode);

        return Unit.INSTANCE;
    }
}
