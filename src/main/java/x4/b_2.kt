package x4

import android.util.Log

/**
 * An event of the analytics service, kept under the name the camera module calls. The analytics
 * service itself is not part of this project: the event has a name and string attributes, and
 * sending it (b) records it in the log.
 */
class b_2(private val name: String) {
    private val attributes = LinkedHashMap<String, String>()

    fun a(key: String, value: String): b_2 {
        attributes[key] = value
        return this
    }

    fun b() {
        Log.i("AnalyticsEvent", "$name $attributes")
    }
}
