/*
 * Binder interface with one operation, which starts loading an ad for a given request.
 */
package ads.client;

import android.os.IInterface;

public interface IAdLoader extends IInterface {
  void loadAd(AdRequestParcel adRequestParcel);
}
