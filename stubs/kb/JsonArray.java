// Stand-in for the Kochava core JSON API: JsonArray wrapping an org.json JSONArray; j() builds an
// empty one and i(value, allowDuplicate) appends a value. Two arrays are equal when their JSON
// text is equal.
package kb;

import org.json.JSONArray;

public final class JsonArray implements JsonArrayApi {

    private final JSONArray json;

    public JsonArray(JSONArray json) {
        this.json = json;
    }

    public static JsonArrayApi j() {
        return new JsonArray(new JSONArray());
    }

    /** Appends value; when allowDuplicate is false a value already in the array is not added again. */
    public boolean i(Object value, boolean allowDuplicate) {
        if (!allowDuplicate) {
            for (int index = 0; index < json.length(); index++) {
                Object present = json.opt(index);
                if (present == null ? value == null : present.equals(value)) {
                    return false;
                }
            }
        }
        json.put(value);
        return true;
    }

    @Override
    public JSONArray e() {
        return json;
    }

    @Override
    public int length() {
        return json.length();
    }

    @Override
    public String c(int index, String fallback) {
        Object value = json.opt(index);
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonArray && json.toString().equals(((JsonArray) other).json.toString());
    }

    @Override
    public int hashCode() {
        return json.toString().hashCode();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
