package runtime.util.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null check of an expression's value, as PartyRecyclerTask calls it.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
