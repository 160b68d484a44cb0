package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands in for the obfuscated name of Kotlin's null checks (kotlin.jvm.internal.Intrinsics) that
 * the hand-written bindings call; hands on to the real ones.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
