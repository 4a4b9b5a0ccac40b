package customtabs;

import android.os.IInterface;

/**
 * Binder interface of a Custom Tabs client's callback; the service only needs its binder.
 */
public interface ICustomTabsCallback extends IInterface {
}
