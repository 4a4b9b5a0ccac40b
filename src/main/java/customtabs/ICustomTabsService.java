package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Custom Tabs service, as seen from the client.
 */
public interface ICustomTabsService extends IInterface {
    /**
     * Registers a client session with the service.
     *
     * @param callback Callback whose binder is passed to the service.
     * @return The service's reply.
     */
    boolean newSession(ICustomTabsCallback callback)
            throws RemoteException;

    /**
     * Asks the service to warm up.
     *
     * @param flags Passed to the service unchanged.
     * @return The service's reply.
     */
    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {

        public static final int DEFAULT_FLAGS;

        static {
            // Flags 0 makes transact synchronous, waiting for the reply parcel.
            DEFAULT_FLAGS = 0;
        }

        public static class Proxy implements ICustomTabsService {

            public IBinder binder;

            /**
             * Wraps the binder of the remote service.
             */
            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel localParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();
                try {
                    // Must match the descriptor the service checks, or the call is rejected.
                    localParcel.writeInterfaceToken(
                            "android.support.customtabs.ICustomTabsService");
                    localParcel.writeLong(flags);
                    // Code 2 is the warmup method's number on the service side; both sides must
                    // agree.
                    binder.transact(2, localParcel, replyParcel, DEFAULT_FLAGS);
                    // Rethrows an exception the service wrote into the reply, before the result is
                    // read.
                    replyParcel.readException();
                    // The boolean arrives as an int; any nonzero value counts as true.
                    return replyParcel.readInt() != 0;
                } finally {
                    // Recycling in finally returns both parcels even when transact throws.
                    replyParcel.recycle();
                    localParcel.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel localParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();
                try {
                    localParcel.writeInterfaceToken(
                            "android.support.customtabs.ICustomTabsService");
                    // A null callback throws here, before anything is sent.
                    localParcel.writeStrongBinder(callback.asBinder());
                    binder.transact(3, localParcel, replyParcel, DEFAULT_FLAGS);
                    replyParcel.readException();
                    return replyParcel.readInt() != 0;
                } finally {
                    replyParcel.recycle();
                    localParcel.recycle();
                }
            }
        }
    }

}
