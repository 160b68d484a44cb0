// Obfuscated names of org.json (Android SDK) used by app/engine/cache/ClientCache.kt and app/crash2.
package ij

typealias a_2 = org.json.JSONArray
typealias c_2 = org.json.JSONObject
