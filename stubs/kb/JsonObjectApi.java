// Stand-in for the Kochava core JSON API: a wrapped JSON object; k() gives the org.json object.
package kb;

import org.json.JSONObject;

public interface JsonObjectApi {
    JSONObject k();
}
