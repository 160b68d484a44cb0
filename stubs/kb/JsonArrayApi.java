// Stand-in for the Kochava core JSON API: a wrapped JSON array; e() gives the org.json array,
// c(index, fallback) the string at index or the fallback.
package kb;

import org.json.JSONArray;

public interface JsonArrayApi {
    JSONArray e();

    int length();

    String c(int index, String fallback);
}
