package com.q2.app.core.online.utils

import org.json.JSONObject

/**
 * This is a URL builder for the app.
 * It will destructure a string and give us access to individual parts.
 * It will also re-assemble the parts to reconstruct a full URL.
 * It also adds or substitutes query parameters
 *
 * @param settings an instance of our settings file
 */
class URLManipulator(
  private val settings: JSONObject
) {
  /**
   * Add a query parameter to an existing query string, or start a new one
   *
   * @param currentParams the query parameter to be later attached to a URL
   * @param newParameter the parameter-value combination to add
   */
  private fun addParameter(currentParams: String, newParameter: String): String {
    // An empty query gets no separator, so the first parameter is "fw=..." rather than "&fw=...".
    val sep = if (currentParams.isEmpty()) "" else "&"

    return "$currentParams$sep$newParameter"
  }

  /** True when the query has a parameter of that name, with or without a value. */
  private fun hasParameter(params: String, name: String): Boolean {
    return params.split("&").any { it.substringBefore("=") == name }
  }

  /**
   * Reconstruct a full URL from its parts
   *
   * @param baseUrl protocol, domain and pathname, everything before any query parameters
   * @param params string of URL query parameters and values
   * @param route anything after a hash
   * @return full URL
   */
  private fun constructUrl(baseUrl: String, params: String, route: String): String {
    var newUrl = baseUrl

    if (params.isNotEmpty()) {
      // The query goes before the route, because everything after "#" is a fragment and is never
      // read as query parameters.
      newUrl += "?$params"
    }

    if (route.isNotEmpty()) {
      // The route is written back after the same "#" marker that splitUrlAndRoute cut on.
      newUrl += "#$route"
    }

    return newUrl
  }

  /**
   *  list of native features that have been turned on in the current environment
   */
  private fun createNativeFeaturesParameter(): String {
    val features = ArrayList<String>()

    // optBoolean gives false for a missing key, so features absent from settings are left out.
    if (settings.optBoolean("nativeLogin")) {
      features.add("login")
    }

    if (settings.optBoolean("nativeMenu")) {
      features.add("menu")
    }

    if (settings.optBoolean("nativeMrdc")) {
      features.add("mrdc")
    }

    if (settings.optBoolean("push")) {
      features.add("push")
    }

    if (settings.optBoolean("appRatings")) {
      features.add("rate")
    }

    // With only nativeLogin and push on, this gives "login,push". With none on, it gives "", so
    // the URL gets "native=".
    return features.joinToString(",")
  }

  /**
   * split the URL into the parts that will be used to later reassemble it
   *
   * @param url and URL string
   * @return url parts
   */
  private fun destructureURL(url: String): MutableMap<String, String> {
    // The route is split off first, so a "?" after "#" stays in the route and is not taken as a
    // query.
    val (preRoute, route) = splitUrlAndRoute(url)
    val (baseUrl, params) = splitUrlAndParameters(preRoute)
    return mutableMapOf("baseUrl" to baseUrl, "params" to params, "route" to route)
  }

  /**
   * split a URL into the part before the query parameters and the query parameters
   *
   * @param url and URL string
   * @return base URL and query string
   */
  private fun splitUrlAndParameters(url: String): List<String> {
    // With no "?", the query part is empty, so constructUrl adds no "?". A later "?" stays in the
    // query.
    return if (!url.contains("?")) {
        listOf(url, "")
    } else {
        url.split("?", limit = 2)
    }
  }

  /**
   * split a URL at the fragment marker "#", which starts a route such as "#/home"
   *
   * @param url and URL string
   * @return part before and part after the fragment marker
   */
  private fun splitUrlAndRoute(url: String): List<String> {
    return if (!url.contains("#")) {
      listOf(url, "")
    } else {
      url.split("#", limit = 2)
    }
  }

  /**
   * main call external users will make. add native query parameters to any outgoing URL
   *
   * @param url and URL string
   * @return url with additional parameters
   */
  public fun addMobileParameters(url: String): String {
    val urlParts = destructureURL(url)
    var params = urlParts["params"] as String

    // Each parameter is added only if the query has no parameter of that name, so values the
    // caller already set are kept.
    if (!hasParameter(params, "fw")) {
      params = addParameter(
              params,
              "fw=${settings["frameworkVersion"]}"
      )
    }

    if (!hasParameter(params, "target")) {
      params = addParameter(params, "target=android")
    }

    if (!hasParameter(params, "cversion")) {
      params = addParameter(params, "cversion=${settings["versionName"]}")
    }

    if (!hasParameter(params, "native")) {
      params = addParameter(params, "native=${createNativeFeaturesParameter()}")
    }

    // For example, "base?b=1#/home" becomes
    // "base?b=1&fw=..&target=android&cversion=..&native=..#/home".
    return constructUrl(
            urlParts["baseUrl"] as String,
            params,
            urlParts["route"] as String
    )

  }
}
