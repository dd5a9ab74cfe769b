/*
 * Declares an empty class with no fields or methods.
 */
package com.q2.app.core.utils.use_cases;

public class LocalStorage {
}
