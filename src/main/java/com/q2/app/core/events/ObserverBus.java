/*
 * A process-wide singleton that wraps one greenrobot EventBus, built with the generated
 * EventBusIndex so subscriber methods are found through the index. Each method forwards directly
 * to that bus: post delivers an event to current subscribers, postSticky also keeps it for later
 * ones, and register and unregister manage who receives events.
 */
package com.q2.app.core.events;

import com.q2.app.core.EventBusIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one default event bus, built with the generated EventBusIndex. Handlers are delivered
 * on the posting thread.
 */
public class ObserverBus {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ObserverBus INSTANCE = new ObserverBus();

    private final EventBus defaultBus = EventBus.builder().addIndex(new EventBusIndex()).build();

    private ObserverBus() {
    }

    public static ObserverBus getInstance() {
        return INSTANCE;
    }

    public void postToDefault(Object event) {
        defaultBus.post(event);
    }

    /**
     * The bus keeps the latest sticky event of each class; a subscriber registering later receives
     * it, and getStickyEventFromDefault returns it until it is removed.
     */
    public void postStickyToDefault(Object event) {
        defaultBus.postSticky(event);
    }

    /**
     * Returns the event that was removed, or null if none of that class was held.
     */
    public <T> T removeStickyEventFromDefault(Class<T> eventType) {
        return defaultBus.removeStickyEvent(eventType);
    }

    public <T> T getStickyEventFromDefault(Class<T> eventType) {
        return defaultBus.getStickyEvent(eventType);
    }

    public boolean isRegisteredToDefault(Object subscriber) {
        return defaultBus.isRegistered(subscriber);
    }

    /**
     * EventBus throws if the same object registers twice.
     */
    public void registerToDefault(Object subscriber) {
        defaultBus.register(subscriber);
    }

    public void unregisterFromDefault(Object subscriber) {
        defaultBus.unregister(subscriber);
    }

    /**
     * Lets a poster check whether any subscriber would receive this event type before posting it.
     */
    public boolean defaultHasSubscriberForEvent(Class<?> eventType) {
        return defaultBus.hasSubscriberForEvent(eventType);
    }
}
