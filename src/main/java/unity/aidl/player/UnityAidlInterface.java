/*
 * Defines a Binder contract for driving a Unity player from another process: lifecycle calls, a
 * rendering Surface, focus, forwarded input events, string messages and callback registration.
 * UnityAidlStub is the receiving side. Its onTransact checks the interface token, reads the
 * arguments for each transaction code, calls the matching abstract method, and writes a
 * no-exception header plus any result. UnityAidlProxy is the calling side, writing the same token
 * and arguments in the same order under the same codes before reading the header and result back.
 * The stub turns addListener and removeListener into registerListener and unregisterListener, and
 * turns four calls into no-ops, so a concrete subclass implements only the remaining methods.
 */
package unity.aidl.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * Every method declares RemoteException because a proxy call can fail in the Binder transport or
 * rethrow an exception reported by the stub.
 */
public interface UnityAidlInterface extends IInterface {

    /**
     * Travels as an int, where non-zero means true, after the reply's exception header.
     */
    boolean isReady() throws RemoteException;

    void sendMessage(String message) throws RemoteException;

    void setSurface(Surface surface) throws RemoteException;

    void start() throws RemoteException;

    void resume() throws RemoteException;

    void pause() throws RemoteException;

    void setFocus(boolean hasFocus) throws RemoteException;

    /**
     * Sent under code 9 by the proxy; removeListener uses code 8, so the two codes are not in
     * declaration order.
     */
    void addListener(AidlCallback callback) throws RemoteException;

    void removeListener(AidlCallback callback) throws RemoteException;

    /**
     * Only the position of the three strings matters across the wire; the stub and proxy give them
     * different local names, but both read and write them in the same order.
     */
    void sendParams(String gameId, String userId, String groupId) throws RemoteException;

    /**
     * A null event is allowed and is sent as a single 0 int with no event body; the boolean result
     * says whether the far side consumed it.
     */
    boolean dispatchMotionEvent(MotionEvent event) throws RemoteException;

    boolean dispatchKeyEvent(KeyEvent event) throws RemoteException;

    /**
     * Unity mg Fullscreen
     */
    void setFullscreen(boolean isFullScreen) throws RemoteException;

    void destroyMG() throws RemoteException;

    // The calls of SudUnityService's version of the contract (transactions 15 to 20).
    void createUnityPlayer(String corePath) throws RemoteException;

    /**
     * The three strings are written and read in this order through transaction 16.
     */
    void unitySendMessage(String gameObject, String methodName, String data) throws RemoteException;

    void registerListener(AidlCallback listener) throws RemoteException;

    void unregisterListener(AidlCallback listener) throws RemoteException;

    void onSurfaceChanged() throws RemoteException;

    /**
     * Sent as an int, 1 for true and 0 for false, and decoded on the stub side as non-zero meaning
     * true.
     */
    void setForeground(boolean foreground) throws RemoteException;

    /**
     * Subclasses supply the real behaviour; this class only unmarshals incoming transactions and
     * forwards them to the interface methods.
     */
    abstract class UnityAidlStub extends Binder implements UnityAidlInterface {

        public static final int RESULT_OK = 0;

        public UnityAidlStub() {
            // Registers this object under the descriptor string, so a local lookup for that
            // descriptor returns it directly. The same string must match the token every proxy
            // writes, or enforceInterface rejects the call.
            attachInterface(this, "tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so the object handed to other processes is this
            // instance.
            return this;
        }

        // SudUnityService's version names the listener calls otherwise and has no start, sendMessage, sendParams, setFullscreen.
        @Override
        public void addListener(AidlCallback callback) throws RemoteException {
            // Transaction 9 therefore ends in the same registerListener implementation as
            // transaction 17, and 8 in the same one as 18.
            registerListener(callback);
        }

        @Override
        public void removeListener(AidlCallback callback) throws RemoteException {
            unregisterListener(callback);
        }

        /**
         * The no-op overrides still let their transactions finish with writeNoException, so a
         * caller sees a normal return even though nothing happens.
         */
        @Override
        public void sendMessage(String message) {
        }

        @Override
        public void start() {
        }

        @Override
        public void sendParams(String gameId, String userId, String groupId) {
        }

        @Override
        public void setFullscreen(boolean isFullScreen) {
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads arguments in exactly the order the matching proxy method writes
            // them; a mismatch would misread every later field in the parcel.
            switch (code) {
                // Standard Binder descriptor query: it answers with the descriptor and does not
                // check a token, because the caller is asking which interface this is.
                case INTERFACE_TRANSACTION:
                    reply.writeString("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    return true;
                case 1: {
                    // Rejects the parcel with an exception if its leading token is not this
                    // descriptor, before any argument is read.
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean ready = isReady();
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0 after the no-exception header, which is the
                    // order the proxy's isReady reads them back.
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    String message = data.readString();
                    sendMessage(message);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    Surface surface;
                    // A leading int flags whether a Surface follows: 0 gives null, any other value
                    // means a parcelled Surface comes next. For example, the proxy's
                    // setSurface(null) writes only 0.
                    if ((0 != data.readInt())) {
                        surface = Surface.CREATOR.createFromParcel(data);
                    } else {
                        surface = null;
                    }
                    setSurface(surface);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    start();
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    resume();
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Booleans cross as ints, and any non-zero value counts as true.
                    boolean hasFocus = (data.readInt() != 0);
                    setFocus(hasFocus);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Code 8 removes a listener here, matching the proxy's removeListener, which
                    // transacts with 8.
                    AidlCallback callback = AidlCallback.Stub.fromBinder(data.readStrongBinder());
                    removeListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    AidlCallback callback = AidlCallback.Stub.fromBinder(data.readStrongBinder());
                    // Code 9 adds, so add and remove appear swapped relative to their numeric
                    // order.
                    addListener(callback);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    String playerToken = data.readString();
                    String gameToken = data.readString();
                    String gameLocVer = data.readString();
                    // The three strings are passed on positionally as gameId, userId and groupId,
                    // whatever the local names say.
                    sendParams(playerToken, gameToken, gameLocVer);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    MotionEvent motionEvent;
                    if ((0 != data.readInt())) {
                        motionEvent = MotionEvent.CREATOR.createFromParcel(data);
                    } else {
                        motionEvent = null;
                    }
                    // The dispatch result is written only after the exception header, because the
                    // proxy calls readException before readInt.
                    boolean _result = this.dispatchMotionEvent(motionEvent);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case 12: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    KeyEvent keyEvent;
                    if ((0 != data.readInt())) {
                        keyEvent = KeyEvent.CREATOR.createFromParcel(data);
                    } else {
                        keyEvent = null;
                    }
                    boolean _result = this.dispatchKeyEvent(keyEvent);
                    reply.writeNoException();
                    // Same 1 or 0 encoding for the key event result as for motion events.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case 13: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean isFullScreen = (data.readInt() != 0);
                    setFullscreen(isFullScreen);
                    reply.writeNoException();
                    return true;
                }
                case 14: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Takes no arguments; the token check is the only thing read from the parcel.
                    destroyMG();
                    reply.writeNoException();
                    return true;
                }
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20: {
                    data.enforceInterface("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Java evaluates arguments left to right, so for code 16 the three readString
                    // calls pick up gameObject, methodName and data in the order the proxy's call
                    // helper wrote them. Code 20 is the only one left in the final else, because
                    // the enclosing case labels limit code to 15 through 20.
                    if (code == 15) createUnityPlayer(data.readString());
                    else if (code == 16) unitySendMessage(data.readString(), data.readString(), data.readString());
                    else if (code == 17) registerListener(AidlCallback.Stub.fromBinder(data.readStrongBinder()));
                    else if (code == 18) unregisterListener(AidlCallback.Stub.fromBinder(data.readStrongBinder()));
                    else if (code == 19) onSurfaceChanged();
                    else setForeground(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling, which covers the
            // standard system codes and reports any other code as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper around a remote Binder: each method marshals its arguments and
         * blocks on a synchronous transact until the stub replies.
         */
        public static class UnityAidlProxy implements UnityAidlInterface {
            /**
             * The Binder being wrapped; each transaction goes through it, and asBinder hands it
             * back.
             */
            public IBinder remote;

            public UnityAidlProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendMessage(String msg) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally, so they go
                // back to the pool even when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    parcel.writeString(msg);
                    // Flags 0 makes the call synchronous, so the reply parcel is filled before
                    // transact returns.
                    boolean result = remote.transact(2, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    // Rethrows an exception the stub recorded in the reply; when the stub wrote
                    // writeNoException, this returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean result = remote.transact(1, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                    // The result int is read only after readException has consumed the header.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setSurface(Surface surface) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Writes the 1 or 0 presence flag that the stub's case 3 checks before it
                    // unparcels a Surface.
                    if ((surface != null)) {
                        parcel.writeInt(1);
                        // Flags 0 writes the Surface without the write-return-value flag.
                        surface.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    boolean result = remote.transact(3, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void start() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean result = remote.transact(4, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean result = remote.transact(5, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    boolean result = remote.transact(6, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setFocus(boolean focused) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    parcel.writeInt(((focused) ? (1) : (0)));
                    boolean result = remote.transact(7, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void addListener(AidlCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // A null callback writes a null binder, which the stub side reads back from
                    // readStrongBinder.
                    parcel.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean result = remote.transact(9, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void removeListener(AidlCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    parcel.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Uses code 8, which the stub maps to removeListener.
                    boolean result = remote.transact(8, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void sendParams(String userId, String token, String groupId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Written in parameter order, so userId arrives as the stub's first string.
                    parcel.writeString(userId);
                    parcel.writeString(token);
                    parcel.writeString(groupId);
                    boolean result = remote.transact(10, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean dispatchMotionEvent(MotionEvent event) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    if ((event != null)) {
                        parcel.writeInt(1);
                        // The event body follows the presence flag; the stub recreates it through
                        // MotionEvent.CREATOR.
                        event.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    boolean result = remote.transact(11, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    if ((event != null)) {
                        parcel.writeInt(1);
                        event.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Code 12 routes to the stub's dispatchKeyEvent, which sends back a consumed
                    // flag as 1 or 0.
                    boolean result = remote.transact(12, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Unity mg Fullscreen
             */
            @Override
            public void setFullscreen(boolean isFullScreen) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    // Encoded as 1 or 0 and decoded on the stub side as non-zero meaning true.
                    parcel.writeInt(isFullScreen ? 1 : 0);
                    boolean result = remote.transact(13, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void destroyMG() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");

                    // Nothing follows the token, matching the stub's case 14, which reads no
                    // arguments.
                    boolean result = remote.transact(14, parcel, reply, 0);
                    if (!result) {
                        int i = RESULT_OK;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void createUnityPlayer(String corePath) throws RemoteException {
                // A String argument goes to the writeString branch of call.
                call(15, corePath);
            }

            @Override
            public void unitySendMessage(String gameObject, String methodName, String data) throws RemoteException {
                call(16, gameObject, methodName, data);
            }

            @Override
            public void registerListener(AidlCallback listener) throws RemoteException {
                // A non-null listener matches the AidlCallback branch, so its binder is written
                // with writeStrongBinder.
                call(17, listener);
            }

            @Override
            public void unregisterListener(AidlCallback listener) throws RemoteException {
                call(18, listener);
            }

            @Override
            public void onSurfaceChanged() throws RemoteException {
                // With no extra arguments, only the interface token is sent.
                call(19);
            }

            @Override
            public void setForeground(boolean foreground) throws RemoteException {
                // The ternary gives an int, which is boxed to Integer and so takes the writeInt
                // branch; the stub decodes it as non-zero meaning true.
                call(20, foreground ? 1 : 0);
            }

            /**
             * Shared marshalling for codes 15 to 20. It writes the token, then each argument
             * chosen by its runtime type: Integer with writeInt, AidlCallback as its binder, and
             * anything else cast to String. A null String argument fails both instanceof tests and
             * is written as a null string. For example, call(16, "A", "B", "C") writes the token
             * and three strings, which the stub reads back with three readString calls.
             */
            private void call(int code, Object... args) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("tech.renlefen.mgp.engine.hub.real.unitymp.service.IUnityAidlInterface");
                    for (Object arg : args) {
                        if (arg instanceof Integer) parcel.writeInt((Integer) arg);
                        else if (arg instanceof AidlCallback) parcel.writeStrongBinder(((AidlCallback) arg).asBinder());
                        else parcel.writeString((String) arg);
                    }
                    remote.transact(code, parcel, reply, 0);
                    // As in the other proxy methods, an exception the stub reported is rethrown
                    // here before the parcels are recycled.
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
