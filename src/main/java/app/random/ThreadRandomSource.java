package app.random;

import j4.a_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandomSource extends a_2 {
    @Override
    public final Random e() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }

    @Override
    public final int d(int origin, int bound) {
        // The origin is inclusive and the bound exclusive. It throws when origin is not below
        // bound.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }
}
