package app.util;

import android.support.v4.media.CompilerHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * A discriminated union of a success value of type [T], or a failure exception.
 */
public final class Result<T> implements Serializable {

    /**
     * Takes Object because a result is either a Failure or the success value itself. Anything
     * else, including null, yields null.
     */
    public static Throwable exceptionOrNull(Object fResult) {
        return fResult instanceof Result.Failure ? ((Result.Failure)fResult).exception : null;
    }

    /**
     * A failure value of `Result`, represents the encapsulated exception of the failed result.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        public final boolean equals(Object other) {
            return other instanceof Result.Failure && Intrinsics.areEqual(this.exception, ((Result.Failure)other).exception);
        }

        public final int hashCode() {
            // Needs a non-null exception, although equals compares null exceptions without
            // failing.
            return this.exception.hashCode();
        }

        public final String toString() {
            StringBuilder builder = CompilerHelpers.newStringBuilder("Failure(");

            builder.append(this.exception);
            builder.append(')');
            return builder.toString();
        }
    }

}
