/*
 * Static helpers that convert loosely typed values, wrap JSON, complete coroutines and results,
 * and handle small collection, math and view tasks. The opt* methods accept any Object, try a few
 * known types in a fixed order, and return the fallback when nothing matches or parsing throws.
 * optJsonObject hands Bundles to bundleToMap, and startUndispatchedOrReturn, throwOnFailure and
 * closeFinally rethrow through sneakyThrow so checked throwables pass unchanged. The class keeps
 * no mutable state, so calls need no particular order.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.EOFException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kb.JsonArray;
import kb.JsonArrayApi;
import kb.JsonElementApi;
import kb.JsonObject;
import kb.JsonObjectApi;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.random.Random;

import kotlin.ranges.IntRange;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobSupportKt;

import okio.Buffer;
import okio.SegmentedByteString;

import kotlinx.coroutines.internal.ScopeCoroutine;

import y6.z1_2;

import kotlin.Pair;
import kotlin.Result;

public class Closeables {

	/**
	 * 十六进制字符
	 */
	public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
			'f'};

	/**
	 * Number types are widened with doubleValue and strings are parsed; a parse failure or any
	 * other type, including null, yields fallback.
	 */
	public static Double optDouble(Object value, Double fallback) {
		Double result;
		if (value instanceof Double) {
			result = (Double) value;
		} else if (value instanceof Number) {
			result = ((Number) value).doubleValue();
		} else if (value instanceof String) {
			try {
				result = Double.parseDouble((String) value);
			} catch (Throwable e) {
				result = null;
			}
		} else {
			result = null;
		}
		if (result != null) {
			return result;
		}
		return fallback;
	}

	/**
	 * Numbers are truncated by intValue, so 3.9 gives 3, but the string "3.9" fails
	 * Integer.parseInt and gives null.
	 */
	public static Integer optInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			try {
				return Integer.parseInt((String) value);
			} catch (Throwable e) {
				return null;
			}
		}
		return null;
	}

	public static Integer optInt(Object value, Integer fallback) {
		Integer result = optInt(value);
		if (result != null) {
			return result;
		}
		return fallback;
	}

	/**
	 * Checks run in order: existing wrapper, raw JSONArray, Collection, JSON text, then any Java
	 * array copied element by element through reflection. For example, the string "[1,2]" gives a
	 * two-element array. Any throwable during conversion, or an unsupported type, gives null.
	 */
	public static JsonArrayApi optJsonArray(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof JsonArrayApi) {
			return (JsonArrayApi) value;
		}
		if (value instanceof JSONArray) {
			JSONArray jsonArray = (JSONArray) value;
			return new JsonArray(jsonArray);
		}
		try {
			if (value instanceof Collection) {
				JSONArray jsonArray = new JSONArray((Collection) value);
				return new JsonArray(jsonArray);
			}
			if (value instanceof String) {
				JSONArray jsonArray = new JSONArray((String) value);
				return new JsonArray(jsonArray);
			}
			if (value.getClass().isArray()) {
				JSONArray jsonArray = new JSONArray();
				int length = Array.getLength(value);
				for (int i = 0; i < length; i++) {
					Object element = Array.get(value, i);
					jsonArray.put(element);
				}
				return new JsonArray(jsonArray);
			}
		} catch (Throwable e) {}
		return null;
	}

	/**
	 * When createIfMissing is true the caller never gets null, only a new array from
	 * JsonArray.j().
	 */
	public static JsonArrayApi optJsonArray(Object value, boolean createIfMissing) {
		JsonArrayApi array = optJsonArray(value);
		return array == null && createIfMissing ? JsonArray.j() : array;
	}

	/**
	 * A Bundle is first flattened by bundleToMap, so nested Bundles become nested maps before
	 * JSONObject wraps them; malformed JSON text or any conversion failure gives null.
	 */
	public static JsonObjectApi optJsonObject(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof JsonObjectApi) {
			return (JsonObjectApi) value;
		}
		if (value instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) value;
			return new JsonObject(jsonObject);
		}
		try {
			if (value instanceof String) {
				JSONObject jsonObject = new JSONObject((String) value);
				return new JsonObject(jsonObject);
			}
			if (value instanceof Map) {
				JSONObject jsonObject = new JSONObject((Map) value);
				return new JsonObject(jsonObject);
			}
			if (value instanceof Bundle) {
				Map map = bundleToMap((Bundle) value);
				JSONObject jsonObject = new JSONObject(map);
				return new JsonObject(jsonObject);
			}
		} catch (Throwable e) {}
		return null;
	}

	public static JsonObjectApi optJsonObject(Object value, boolean createIfMissing) {
		JsonObjectApi object = optJsonObject(value);
		return object == null && createIfMissing ? JsonObject.y() : object;
	}

	/**
	 * Same pattern as optDouble: Numbers are truncated by longValue, strings go through
	 * Long.parseLong, and anything else falls back.
	 */
	public static Long optLong(Object value, Long fallback) {
		Long result;
		if (value instanceof Number) {
			result = ((Number) value).longValue();
		} else if (value instanceof String) {
			try {
				result = Long.parseLong((String) value);
			} catch (Throwable e) {
				result = null;
			}
		} else {
			result = null;
		}
		if (result != null) {
			return result;
		}
		return fallback;
	}

	/**
	 * Only Strings and the two JSON wrapper types produce text; a Number such as 5 gives null, not
	 * "5".
	 */
	public static String optString(Object value) {
		if (value instanceof String) {
			return (String) value;
		}
		if (!(value instanceof JsonObjectApi) && !(value instanceof JsonArrayApi)) {
			return null;
		}
		return value.toString();
	}

	public static String optString(Object value, String fallback) {
		String result = optString(value);
		if (result != null) {
			return result;
		}
		return fallback;
	}

	/**
	 * Only String input is parsed; a Uri passed in directly, or any other type, returns fallback.
	 */
	public static Uri optUri(Object value, Uri fallback) {
		Uri result;
		if (value instanceof String) {
			try {
				result = Uri.parse((String) value);
			} catch (Exception e) {
				result = null;
			}
		} else {
			result = null;
		}
		if (result != null) {
			return result;
		}
		return fallback;
	}

	/**
	 * The padding animator's length is the largest start delay plus duration, e.g. A with delay
	 * 100 and duration 300 and B with duration 500 give 500. animators must be mutable because the
	 * padding is inserted into the caller's list at index 0.
	 */
	public static void playTogether(AnimatorSet animatorSet, List animators) {
		int size = animators.size();
		long totalDuration = 0L;
		for (int i = 0; i < size; i++) {
			Animator animator = (Animator) animators.get(i);
			long startDelay = animator.getStartDelay();
			totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
		}
		// 空动画, 让整个动画集的时长覆盖最长的动画
		Animator padding = ValueAnimator.ofInt(0, 0);
		padding.setDuration(totalDuration);
		animators.add(0, padding);
		animatorSet.playTogether(animators);
	}

	/**
	 * 二分查找 pos 所在的分段索引
	 */
	public static final int segment(SegmentedByteString byteString, int pos) {
		// directory is searched only over its first size entries, one per segment, for pos + 1.
		// With entries [3, 7, 10], pos 2 finds key 3 at index 0, while pos 3 misses key 4 and
		// returns the insertion point 1, which ~mid recovers from -low - 1.
		int[] directory = byteString.getDirectory$okio();
		int key = pos + 1;
		int size = byteString.getSegments$okio().length;
		Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
		int high = size - 1;
		int low = 0;
		while (true) {
			int mid;
			if (low <= high) {
				// Shift binds looser than +, so this is (low + high) >>> 1, which stays
				// non-negative even if the sum overflows.
				mid = low + high >>> 1;
				int midValue = directory[mid];
				if (midValue < key) {
					low = mid + 1;
					continue;
				}
				if (midValue > key) {
					high = mid - 1;
					continue;
				}
			} else {
				mid = -low - 1;
			}
			return mid < 0 ? ~mid : mid;
		}
	}

	public static final Object startUndispatchedOrReturn(ScopeCoroutine coroutine, Object receiver, Function2 block) {
		try {
			Object result;
			try {
				// Exceptions thrown by block become CompletedExceptionally, so they pass through
				// makeCompletingOnce like a normal result.
				TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
				result = block.invoke(receiver, coroutine);
			} catch (Throwable e) {
				result = new CompletedExceptionally(e, false);
			}
			// A suspending block is returned as-is; otherwise the result is offered to the
			// coroutine, and while children are still running the call reports suspension too.
			Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
			if (result != outcome) {
				Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
				if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
					if (state instanceof CompletedExceptionally) {
						// A failed completion is thrown to the caller here, while a successful one
						// has its state unboxed into the plain value.
						throw ((CompletedExceptionally) state).cause;
					}
					outcome = JobSupportKt.unboxState(state);
				}
			}
			return outcome;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Null entries are skipped, so a three-element input holding one null yields a two-element
	 * array.
	 */
	public static JsonArrayApi toJsonArray(String[] values) {
		JsonArrayApi array = JsonArray.j();
		for (String value : values) {
			if (value != null) {
				((JsonArray) array).i(value, true);
			}
		}
		return array;
	}

	/**
	 * Locking on the list itself lets the copy agree with other code that synchronizes on the same
	 * object while mutating it.
	 */
	public static List copyList(List list) {
		synchronized (list) {
			return new ArrayList<>(list);
		}
	}

	/**
	 * Any value that is not a Result.Failure, including null, returns silently; a failure's
	 * exception is rethrown unchecked.
	 */
	public static final void throwOnFailure(Object result) {
		try {
			if (result instanceof Result.Failure) {
				throw ((Result.Failure) result).exception;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Only the first entry the iterator yields is kept; an empty map makes next() throw
	 * NoSuchElementException.
	 */
	public static final Map toSingletonMap(Map map) {
		Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
		Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
		Intrinsics.checkNotNullExpressionValue(singleton, "with(entries.iterator().\u2026ingletonMap(key, value) }");
		return singleton;
	}

	public static Object unwrapJson(Object value) {
		if (value instanceof JsonObjectApi) {
			return ((JsonObjectApi) value).k();
		}
		return value instanceof JsonArrayApi ? ((JsonArrayApi) value).e() : value;
	}

	public static Object wrapJson(Object value) {
		if (value instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) value;
			return new JsonObject(jsonObject);
		}
		if (value instanceof JSONArray) {
			JSONArray jsonArray = (JSONArray) value;
			return new JsonArray(jsonArray);
		}
		return value;
	}

	/**
	 * 在 keys 中查找 key, 返回 values 中同一位置的值
	 */
	public static String lookup(String key, String[] keys, String[] values) {
		int min = Math.min(keys.length, values.length);
		for (int i = 0; i < min; i++) {
			String candidate = keys[i];
			if (key == null && candidate == null || key != null && key.equals(candidate)) {
				return values[i];
			}
		}
		return null;
	}

	public static String getGoogleAppId(Context context, String appId, String packageName) {
		// When packageName is null or empty, z1_2.a(context) supplies the value passed on instead.
		Objects.requireNonNull(context, "null reference");
		return z1_2.b("google_app_id", context.getResources(), TextUtils.isEmpty(packageName) ? z1_2.a(context) : packageName);
	}

	public static CompletableJob createDefault(Job parent, int mask) {
		return new JobImpl(parent);
	}

	/**
	 * Digits subtract '0'; letters subtract the base of their case and add 10. For example, 'c'
	 * gives 99 - 97 + 10 = 12, and 'C' gives 67 - 65 + 10 = 12.
	 */
	public static final int hexDigitValue(char c) {
		int value;
		if ('0' > c || '9' < c) {
			int offset = 97;
			if ('a' > c || 'f' < c) {
				offset = 65;
				if ('A' > c || 'F' < c) {
					throw new IllegalArgumentException("Unexpected hex digit: " + c);
				}
			}
			value = c - offset + 10;
		} else {
			value = c - 48;
		}
		return value;
	}

	public static final void addIf(List list, Object element, boolean condition) {
		Intrinsics.checkNotNullParameter(list, "<this>");
		if (condition) {
			list.add(element);
		}
	}

	/**
	 * builder must really be a MapBuilder or the cast throws ClassCastException.
	 */
	public static final Map build(Map builder) {
		MapBuilder mapBuilder = (MapBuilder) builder;
		return mapBuilder.build();
	}

	/**
	 * Nested Bundles are converted recursively; all other values, including null, are stored
	 * unchanged.
	 */
	public static Map bundleToMap(Bundle bundle) {
		HashMap map = new HashMap<>();
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			if (value instanceof Bundle) {
				map.put(key, bundleToMap((Bundle) value));
				continue;
			}
			map.put(key, value);
		}
		return map;
	}

	/**
	 * The target is cleared before copying, so elements must not be the same list object or the
	 * result is empty.
	 */
	public static final void setAll(List list, List elements) {
		Intrinsics.checkNotNullParameter(list, "<this>");
		Intrinsics.checkNotNullParameter(elements, "elements");
		list.clear();
		list.addAll(elements);
	}

	/**
	 * With no pending cause, a close failure propagates unchecked; a null closeable does nothing.
	 */
	public static final void closeFinally(Closeable closeable, Throwable cause) {
		try {
			if (closeable != null) {
				if (cause == null) {
					closeable.close();
				} else {
					// With a pending cause, a close failure is added to cause as suppressed
					// instead of propagating.
					try {
						closeable.close();
					} catch (Throwable closeException) {
						kotlin.ExceptionsKt.addSuppressed(cause, closeException);
					}
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Stops at the first element the predicate accepts; an empty list gives false.
	 */
	public static final boolean any(List list, Function1 predicate) {
		Intrinsics.checkNotNullParameter(list, "<this>");
		Intrinsics.checkNotNullParameter(predicate, "predicate");
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			if ((Boolean) predicate.invoke(iterator.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Always throws, wrapping the original exception as the cause; it never returns.
	 */
	public static RuntimeException createExceptionForUnexpectedIllegalAccess(IllegalAccessException exception) {
		throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.9.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
				exception);
	}

	/**
	 * Builds the failure value that throwOnFailure later unpacks and rethrows.
	 */
	public static final Object createFailure(Throwable exception) {
		Intrinsics.checkNotNullParameter(exception, "exception");
		return new Result.Failure(exception);
	}

	/**
	 * Math.hypot computes the length without intermediate overflow; (0,0) to (3,4) gives 5.
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * Returns a new list of the elements the predicate rejects, in iteration order; the input is
	 * not changed.
	 */
	public static final List filterNot(List list, Function1 predicate) {
		Intrinsics.checkNotNullParameter(predicate, "predicate");
		ArrayList result = new ArrayList<>();
		for (Object element : list) {
			if (!(Boolean) predicate.invoke(element)) {
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * The set is traversed in its sorted order, and its iterator tolerates concurrent changes, so
	 * elements added meanwhile may or may not appear.
	 */
	public static final List filterNot(ConcurrentSkipListSet set, Function1 predicate) {
		Intrinsics.checkNotNullParameter(set, "<this>");
		Intrinsics.checkNotNullParameter(predicate, "predicate");
		ArrayList result = new ArrayList<>();
		for (Object element : set) {
			if (!(Boolean) predicate.invoke(element)) {
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * Checks first, then second, then each of others in order; all null gives null.
	 */
	public static String firstNonNull(String first, String second, String... others) {
		if (first != null) {
			return first;
		}
		if (second != null) {
			return second;
		}
		for (String other : others) {
			if (other != null) {
				return other;
			}
		}
		return null;
	}

	/**
	 * Fills the project id and the package name, after an "android:" prefix, into a fixed console
	 * path.
	 */
	public static String getConsoleUrl(String projectId, String packageName) {
		return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectId, packageName);
	}

	/**
	 * 两个列表元素相同 (不考虑顺序)
	 */
	public static final boolean sameElements(List list, List other) {
		// Counts are not compared, so [a, a, b] and [a, b, b] match because sizes are equal and
		// each contains all of the other.
		Intrinsics.checkNotNullParameter(list, "<this>");
		return list.size() == other.size() && list.containsAll(other) && other.containsAll(list);
	}

	/**
	 * 比较两个值, 浮点数按容差比较
	 */
	public static boolean isEqual(Object first, Object second) {
		// Two nulls fail every branch and compare unequal.
		if (first != null && first == second) {
			return true;
		}
		if (first instanceof String && second instanceof String) {
			return first.equals(second);
		}
		if (first instanceof Boolean && second instanceof Boolean) {
			return first.equals(second);
		}
		if (first instanceof Integer && second instanceof Integer) {
			return first.equals(second);
		}
		if (first instanceof Long && second instanceof Long) {
			return first.equals(second);
		}
		if (first instanceof Float && second instanceof Float) {
			return Math.abs(((Float) first).floatValue() - ((Float) second).floatValue()) < 0.0001;
		}
		if (first instanceof Double && second instanceof Double) {
			return Math.abs(((Double) first).doubleValue() - ((Double) second).doubleValue()) < 1e-06;
		}
		if (first instanceof JsonObjectApi && second instanceof JsonObjectApi) {
			return first.equals(second);
		}
		if (first instanceof JsonArrayApi && second instanceof JsonArrayApi) {
			return first.equals(second);
		}
		if (first instanceof JsonElementApi && second instanceof JsonElementApi) {
			return first.equals(second);
		}
		// Mixed numeric types reach this last branch, so Integer 1 and Long 1 are equal, as are 1
		// and 1.00005.
		if (first instanceof Number && second instanceof Number) {
			return Math.abs(((Number) first).doubleValue() - ((Number) second).doubleValue()) < 0.0001;
		}
		return false;
	}

	/**
	 * 检查前 64 字节中是否有非空白的控制字符
	 */
	public static final boolean isProbablyUtf8(Buffer buffer) {
		Intrinsics.checkNotNullParameter(buffer, "$this$isProbablyUtf8");
		try {
			Buffer prefix = new Buffer();
			// At most 64 bytes are copied, and at most 16 code points are read; a multibyte
			// sequence cut off at the end raises EOFException, which counts as not UTF-8.
			buffer.copyTo(prefix, 0L, kotlin.ranges.RangesKt.coerceAtMost(buffer.size(), 64L));
			for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
				int codePoint = prefix.readUtf8CodePoint();
				if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false;
				}
			}
			return true;
		} catch (EOFException e) {
			return false;
		}
	}

	public static boolean isValid(Uri uri) {
		return uri != null && !Uri.EMPTY.equals(uri);
	}

	/**
	 * Entries for which c(i, null) returns null are dropped, so the result can be shorter than the
	 * array.
	 */
	public static String[] toStringArray(JsonArrayApi array) {
		ArrayList list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			String value = array.c(i, null);
			if (value != null) {
				list.add(value);
			}
		}
		return (String[]) list.toArray(new String[0]);
	}

	/**
	 * Returns an immutable one-entry map.
	 */
	public static final Map mapOf(Pair pair) {
		Intrinsics.checkNotNullParameter(pair, "pair");
		Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
		Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
		return map;
	}

	/**
	 * Random.nextInt(from, until) excludes until, so 1..6 calls nextInt(1, 7). When last is
	 * Integer.MAX_VALUE, adding one would overflow, so the range is shifted down by one and the
	 * result shifted back up; the full int range uses plain nextInt().
	 */
	public static final int nextInt(Random random, IntRange range) {
		if (range.isEmpty()) {
			throw new IllegalArgumentException("Cannot get random in empty range: " + range);
		}
		int last = range.getLast();
		int value;
		if (last < Integer.MAX_VALUE) {
			int first = range.getFirst();
			last++;
			value = random.nextInt(first, last);
		} else {
			int first = range.getFirst();
			if (first > Integer.MIN_VALUE) {
				first--;
				value = random.nextInt(first, last) + 1;
			} else {
				value = random.nextInt();
			}
		}
		return value;
	}

	/**
	 * 没有提示文字时, 使用父视图提供的提示
	 */
	public static InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info, View view) {
		// Only acts when a connection exists and no hint is already set. It walks up the View
		// ancestors and copies the hint of the nearest WithHint, stopping at the first non-View
		// parent.
		if (connection != null && info.hintText == null) {
			for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
				if (parent instanceof WithHint) {
					info.hintText = ((WithHint) parent).getHint();
					return connection;
				}
			}
			return connection;
		}
		return connection;
	}

	/**
	 * Strings "true"/"1" and "false"/"0" match without case. Numbers are truncated first, so 1.9
	 * counts as true and 0.5 as false. Other values fall back.
	 */
	public static Boolean optBoolean(Object value, Boolean fallback) {
		Boolean result = null;
		if (value instanceof Boolean) {
			result = (Boolean) value;
		} else {
			if (value instanceof String) {
				String text = (String) value;
				if (Boolean.toString(true).equalsIgnoreCase(text) || Integer.toString(1).equalsIgnoreCase(text)) {
					result = Boolean.TRUE;
				} else if (Boolean.toString(false).equalsIgnoreCase(text) || Integer.toString(0).equalsIgnoreCase(text)) {
					result = Boolean.FALSE;
				}
			}
			if (value instanceof Number) {
				Number number = (Number) value;
				if (1 == number.intValue()) {
					result = Boolean.TRUE;
				} else if (number.intValue() == 0) {
					result = Boolean.FALSE;
				}
			}
		}
		if (result != null) {
			return result;
		}
		return fallback;
	}

	/**
	 * 0 到 4 映射为 1 到 5, 其它返回 0
	 */
	public static int mapOrdinal(int level) {
		switch (level) {
			case 0 :
				return 1;
			case 1 :
				return 2;
			case 2 :
				return 3;
			case 3 :
				return 4;
			case 4 :
				return 5;
		}

		return 0;
	}

	/**
	 * fraction is not clamped: 0 gives start, 1 gives end, 0.25 from 0 to 100 gives 25, and values
	 * outside 0 to 1 extrapolate.
	 */
	public static float lerp(float start, float end, float fraction) {
		return fraction * end + (1.0F - fraction) * start;
	}

	/**
	 * 按 0.75 负载因子计算 HashMap 初始容量
	 */
	public static final int mapCapacity(int expectedSize) {
		// Negative sizes are returned unchanged. Sizes below 3 get one extra slot. For example, 12
		// becomes 12 / 0.75 + 1 = 17, and sizes from 2^30 upward use Integer.MAX_VALUE to avoid
		// overflow.
		if (expectedSize >= 0) {
			if (expectedSize < 3) {
				expectedSize++;
			} else if (expectedSize < 1073741824) {
				expectedSize = (int) (expectedSize / 0.75F + 1.0F);
			} else {
				expectedSize = Integer.MAX_VALUE;
			}
		}
		return expectedSize;
	}

	/**
	 * The unchecked cast to the inferred T lets checked throwables escape without being declared;
	 * the RuntimeException return type only lets callers write throw sneakyThrow(e).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
