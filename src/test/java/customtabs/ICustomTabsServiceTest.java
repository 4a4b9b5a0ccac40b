/*
 * Checks that the Binder proxy of ICustomTabsService sends each call with its transaction code and
 * interface token, and turns the int reply into a boolean. A local Binder plays the service: it
 * enforces the token, records the code and argument, and replies 1 for code 2 and 0 otherwise.
 */
package customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {
    @Test
    public void proxySendsEachCallWithItsCodeAndReturnsTheAnswer() throws Exception {
        List<Object> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                received.add(code);
                // warmup, with code 2, carries a long, and newSession, with code 3, carries the
                // callback's binder.
                received.add(code == 2 ? (Object) data.readLong() : data.readStrongBinder());
                reply.writeNoException();
                reply.writeInt(code == 2 ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService proxy = new ICustomTabsService.Stub.Proxy(service);
        IBinder callbackBinder = new Binder();

        assertTrue(proxy.warmup(42L));
        // The lambda returns callbackBinder as the callback's binder, which the proxy writes into
        // the parcel. The reply of 0 reads back as false.
        assertFalse(proxy.newSession(() -> callbackBinder));
        assertEquals(2, received.get(0));
        assertEquals(42L, received.get(1));
        assertEquals(3, received.get(2));
        assertSame(callbackBinder, received.get(3));
    }
}
