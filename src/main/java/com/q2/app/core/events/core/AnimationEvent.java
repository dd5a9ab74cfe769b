package com.q2.app.core.events.core;

/**
 * Reports a state of a fragment transition animation. The state is an enum, so handlers compare it
 * with ==.
 */
public class AnimationEvent {

    public enum AnimationState {
        ENDED
    }

    private final AnimationState animationState;

    public AnimationEvent(AnimationState animationState) {
        this.animationState = animationState;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    public static AnimationState getAnimationStateEnded() {
        return AnimationState.ENDED;
    }
}
