/*
 * Supplies Kotlin's Random API from the calling thread's ThreadLocalRandom, so each thread draws
 * from its own generator instead of a shared instance.
 */
package app.random;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandomSource extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }

    @Override
    public final int nextInt(int origin, int bound) {
        // Origin is inclusive and bound exclusive, and ThreadLocalRandom throws if origin is not
        // below bound.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }
}
