/*
 * Wraps a binder together with an interface descriptor. transact sends a prepared Parcel as a
 * one-way call and then recycles it, and asBinder returns the wrapped binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteInterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    // 단방향(FLAG_ONEWAY) 호출로 보내고, 보낸 뒤에는 Parcel을 반환한다.
    public final void transact(int code, Parcel data) throws RemoteException {
        try {
            // Flag 1 is a one-way call, so no reply Parcel is passed and nothing is read back.
            this.binder.transact(code, data, (Parcel)null, 1);
        } finally {
            // Because the recycle runs in finally, the Parcel is released even when transact
            // throws. Callers must not reuse data after this method returns.
            data.recycle();
        }

    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
