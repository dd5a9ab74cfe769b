package analytics

import android.util.Log

/**
 * An event of the analytics service. The analytics service itself is not part of this project:
 * the event has a name and string attributes, and sending it records it in the log.
 */
class AnalyticsEvent(private val name: String) {
    private val attributes = LinkedHashMap<String, String>()

    fun addAttribute(key: String, value: String): AnalyticsEvent {
        attributes[key] = value
        return this
    }

    fun send() {
        Log.i("AnalyticsEvent", "$name $attributes")
    }
}
