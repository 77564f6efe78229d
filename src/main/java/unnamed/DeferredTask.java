/*
 * A deferred job whose invoke picks one of four actions by kind and runs it on the untyped
 * payload. The payload must have the type that branch casts to, and a mismatch only shows up as a
 * ClassCastException when invoke runs.
 */
package unnamed;

import androidx.navigation.serialization.RouteSerializerKt;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class DeferredTask implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        // Any kind other than 0, 1 or 2 goes to the default branch, so it builds a
        // WorkDatabaseDao.
        switch (i) {
            case 0: {
                Http2Connection connection = (Http2Connection) obj;
                try {
                    connection.x.f(false, 2, 0);
                } catch (IOException e) {
                    ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                    connection.a(code, code, e);
                }
                return UnitResult.INSTANCE;
            }
            case 1:
                return RouteSerializerKt.b((KSerializer) obj);
            case 2: {
                SharedStatement statement = (SharedStatement) obj;
                String query = statement.createQuery();
                RoomDatabase database = statement.database;
                database.a();
                database.b();
                return database.k().getWritableDatabase().compileStatement(query);
            }
            default:
                return new WorkDatabaseDao((WorkDatabase_Impl) obj);
        }
    }
}
