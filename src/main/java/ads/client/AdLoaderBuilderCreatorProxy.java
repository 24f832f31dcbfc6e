/*
 * Client-side binder proxy that binds a remote object to the loader-builder creator interface
 * descriptor.
 */
package ads.client;

import android.os.IBinder;

import remote.BinderProxy;

public final class AdLoaderBuilderCreatorProxy extends BinderProxy {

    public AdLoaderBuilderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 3);
    }
}
