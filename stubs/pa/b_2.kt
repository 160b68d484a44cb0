// The obfuscated name under which the app's entities use Gson's @SerializedName; hands on to the real annotation.
package pa

typealias b_2 = com.google.gson.annotations.SerializedName
