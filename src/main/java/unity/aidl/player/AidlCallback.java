/*
 * Sends the three player callbacks across processes over Binder. Proxy packs a long and strings
 * into a Parcel and blocks for the reply. Stub's onTransact checks the interface token and unpacks
 * the arguments in that same order. fromBinder returns the local object when the binder is in this
 * process and a Proxy otherwise. The descriptor and codes must match the peer's exactly, or calls
 * fail the token check or reach the wrong method.
 */
package unity.aidl.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Callbacks from the Unity player service to its clients (AIDL interface, written out by hand like UnityAidlInterface). */
public interface AidlCallback extends IInterface {
    /**
     * Each Proxy call writes this first; enforceInterface throws SecurityException when the peer
     * used another string.
     */
    String DESCRIPTOR = "tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlCallback";
    /**
     * Codes are positional from FIRST_CALL_TRANSACTION, so reordering them breaks calls from a
     * peer with the old order.
     */
    int TRANSACTION_ON_UNITY_CREATED = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_ON_APP_CUSTOM_COMMAND_EVENT_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_ON_GAME_CUSTOM_COMMAND = IBinder.FIRST_CALL_TRANSACTION + 2;

    void onUnityCreated() throws RemoteException;

    void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) throws RemoteException;

    void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) throws RemoteException;

    abstract class Stub extends Binder implements AidlCallback {
        public Stub() {
            // Registers this object so queryLocalInterface in the same process finds it and skips
            // the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCallback fromBinder(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlCallback) return (AidlCallback) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_ON_UNITY_CREATED:
                    data.enforceInterface(DESCRIPTOR);
                    onUnityCreated();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ON_APP_CUSTOM_COMMAND_EVENT_CALLBACK:
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must mirror Proxy.call: the long first, then the strings left to
                    // right.
                    onAppCustomCommandEventCallback(data.readLong(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ON_GAME_CUSTOM_COMMAND:
                    data.enforceInterface(DESCRIPTOR);
                    onGameCustomCommand(data.readLong(), data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements AidlCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onUnityCreated() throws RemoteException {
                call(TRANSACTION_ON_UNITY_CREATED);
            }

            @Override
            public void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) throws RemoteException {
                call(TRANSACTION_ON_APP_CUSTOM_COMMAND_EVENT_CALLBACK, ctxId, state, dataJson);
            }

            @Override
            public void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) throws RemoteException {
                call(TRANSACTION_ON_GAME_CUSTOM_COMMAND, ctxId, cmd, param, state, dataJson);
            }

            /**
             * A Long argument is sent with writeLong and any other argument is cast to String, so
             * only long and String parameters work.
             */
            private void call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof Long) data.writeLong((Long) arg);
                        else data.writeString((String) arg);
                    }
                    // Flags 0 make a two-way call that blocks until the remote returns;
                    // readException rethrows an exception the remote reported.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels return to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
