/*
 * Binder interface for configuring a remote ad loader builder. Callers register listeners and a
 * correlator, start a load with custom listeners, or fetch the built loader. AdLoaderBuilderProxy
 * implements it over IPC.
 */
package ads.client;

import android.os.IInterface;

import ipc.AppEventListener;
import ipc.Correlator;
import ipc.OnCustomClickListener;
import ipc.OnCustomTemplateAdLoadedListener;

public interface IAdLoaderBuilder extends IInterface {
  void setAdListener(AdListenerStub adListener);
  IAdLoader getAdLoader();
  void setCorrelator(Correlator correlator);
  void setAppEventListener(AppEventListener appEventListener);
  void loadAdWithListeners(String str, OnCustomTemplateAdLoadedListener onCustomTemplateAdLoadedListener, OnCustomClickListener onCustomClickListener);
}
