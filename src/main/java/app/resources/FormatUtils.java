/*
 * Formats a string using the first length arguments, then checks the result is non-null, reporting
 * message otherwise.
 */
package app.resources;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FormatUtils {
    public static String formatWithMessage(Object[] args, int length, String format, String message) {
        String format2 = String.format(format, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(format2, message);
        return format2;
    }
}
