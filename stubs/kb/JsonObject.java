// Stand-in for the Kochava core JSON API: JsonObject wrapping an org.json JSONObject; y() builds
// an empty one. Two objects are equal when their JSON text is equal.
package kb;

import org.json.JSONObject;

public final class JsonObject implements JsonObjectApi {

    private final JSONObject json;

    public JsonObject(JSONObject json) {
        this.json = json;
    }

    public static JsonObjectApi y() {
        return new JsonObject(new JSONObject());
    }

    @Override
    public JSONObject k() {
        return json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonObject && json.toString().equals(((JsonObject) other).json.toString());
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
