/*
 * Immutable event that carries an unread-message count, stored exactly as given with no range
 * check.
 */
package com.q2.app.core.events.core;

public class UpdateUnreadCountEvent {

    private final int unreadMessageCount;

    public UpdateUnreadCountEvent(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
