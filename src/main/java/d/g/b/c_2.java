package d.g.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the short names that the model, database and handler classes call.
 */
public final class c_2 {
    private c_2() {
    }

    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
