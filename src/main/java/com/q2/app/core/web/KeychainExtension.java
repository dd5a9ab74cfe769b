package com.q2.app.core.web;

/**
 * Named only by EventBusIndex; nothing in the app creates it.
 */
public class KeychainExtension {
}
