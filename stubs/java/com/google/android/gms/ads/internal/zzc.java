// Stand-in for Play services ads' internal zzc (the ads services' BaseGmsClient base): only the members this project's fragments call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Base of the ads service clients. Its subclasses implement BaseGmsClient's abstract methods under
 * the app's shrunk names g (createServiceInterface), m (getServiceDescriptor) and n
 * (getStartServiceAction); this class hands BaseGmsClient's calls on to them.
 */
public abstract class zzc extends BaseGmsClient<IInterface> {
    /**
     * Hides BaseGmsClient's protected field zzd, so that in subclasses zzd names the class
     * com.google.android.gms.ads.zzd (the app's shrunk build has that field under another name).
     */
    @SuppressWarnings("unused")
    private Object zzd;

    public zzc(Context context, Looper looper, int gCoreServiceId, BaseConnectionCallbacks callbacks,
            BaseOnConnectionFailedListener failedListener, String realClientName) {
        super(context, looper, gCoreServiceId, callbacks, failedListener, realClientName);
    }

    public abstract IInterface g(IBinder binder);

    public abstract String m();

    public abstract String n();

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        return g(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return m();
    }

    @Override
    protected final String getStartServiceAction() {
        return n();
    }
}
