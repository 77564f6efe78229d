/*
 * Kotlin-style result value: value holds either a success value or a Failure wrapping the thrown
 * exception. Equality, hashing and text all depend only on that value. exceptionOrNull takes the
 * raw value, not a Result.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.JvmInline;

@JvmInline
public final class Result<T> implements Serializable {
    public final Object value;

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            // Calling getClass() on a null exception throws NullPointerException, so a Failure
            // never holds null.
            exception.getClass();
            this.exception = exception;
        }

        public final boolean equals(Object obj) {
            if (obj instanceof Failure) {
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
            }
            return false;
        }

        public final int hashCode() {
            return this.exception.hashCode();
        }

        public final String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    public Result(Object value) {
        this.value = value;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Result) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.value, ((Result) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Failure) {
            return obj.toString();
        }
        // new Result(5).toString() gives "Success(5)", while a Failure value prints as
        // Failure(...) with no Success wrapper.
        return "Success(" + obj + ')';
    }
}
