package com.q2.app.core.events.nav;

/**
 * Closes the "overlay" sub view. animation is a FragAnimations code.
 */
public class CloseSubViewEvent {

    private final boolean animated;
    private final int animation;

    public CloseSubViewEvent(boolean animated, int animation) {
        this.animated = animated;
        this.animation = animation;
    }

    public boolean isAnimated() {
        return animated;
    }

    public int getAnimation() {
        return animation;
    }
}
