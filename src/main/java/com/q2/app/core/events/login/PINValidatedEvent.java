/*
 * Event with no payload; subscribers act on its type only.
 */
package com.q2.app.core.events.login;

public class PINValidatedEvent {
}
