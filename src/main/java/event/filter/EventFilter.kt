/*
 * Drops app events whose names the fetched app settings mark as deprecated. loadDeprecatedEvents
 * parses the restrictive data setting JSON into a set of deprecated event names and a list of
 * per-event parameter rules, then turns filtering on. removeDeprecatedEvents edits a caller's list
 * in place and does nothing until a load succeeds. Both methods return early while
 * CrashShieldHandler reports a crash for the object, and pass other throwables to it.
 */
package event.filter

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

object EventFilter {
    /**
     * Set only after a full parse; until then removeDeprecatedEvents leaves lists untouched.
     */
    private var enabled: Boolean = false

    /*  for events that we want to remove  */
    private val deprecatedEvents = HashSet<String>()

    /*  for parameters that we want to remove from some events  */
    private val deprecatedParamRules = java.util.ArrayList<DeprecatedEventRule>()

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(EventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator drops entries during the walk without a
            // ConcurrentModificationException.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event.name)) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, EventFilter::class.java)
        }
    }

    /**
     * Loads the deprecated events and parameters from the fetched app settings into memory.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val settings =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                    ?: return

            val eventFilterJson = settings.restrictiveDataSetting
            // Missing or empty settings keep the earlier names, rules and enabled flag as they
            // were.
            if (eventFilterJson == null || eventFilterJson.isEmpty()) {
                return
            }

            val eventFilters = JSONObject(eventFilterJson)
            // Only the parameter rules are cleared here; names already in deprecatedEvents stay
            // from earlier loads.
            deprecatedParamRules.clear()
            val keys = eventFilters.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // For example {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["p"]}}
                // adds a to deprecatedEvents and a rule for b with ["p"]. A value that is not an
                // object makes getJSONObject throw, and the exception catch below then leaves
                // enabled unchanged.
                val eventObject = eventFilters.getJSONObject(key)

                //param info
                if (!eventObject.optBoolean("is_deprecated_event", false)) {
                    //deprecated params
                    val deprecatedParams = eventObject.optJSONArray("deprecated_param")

                    // An entry without a deprecated_param array still gets a rule, with an empty
                    // list.
                    val rule = DeprecatedEventRule(key, ArrayList())
                    if (deprecatedParams != null) {
                        rule.deprecatedParams = Utility.convertJSONArrayToList(deprecatedParams)
                    }
                    deprecatedParamRules.add(rule)
                } else {
                    //deprecated event
                    deprecatedEvents.add(key)
                }
            }
            enabled = true
        } catch (ignored: java.lang.Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }


    /** Parameters to drop from the named event. */
    class DeprecatedEventRule(
        var eventName: String,
        var deprecatedParams: List<String>,
    )
}
