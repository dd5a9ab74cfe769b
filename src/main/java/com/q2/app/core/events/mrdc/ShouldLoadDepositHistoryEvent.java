/*
 * Event without payload; subscribers match it purely by class.
 */
package com.q2.app.core.events.mrdc;

public class ShouldLoadDepositHistoryEvent {
}
