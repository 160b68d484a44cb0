// Stand-in for the Facebook SDK internals: convertJSONArrayToList(array) gives the array's entries
// as strings.
package com.facebook.internal;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class Utility {
    private Utility() {
    }

    public static List<String> convertJSONArrayToList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
