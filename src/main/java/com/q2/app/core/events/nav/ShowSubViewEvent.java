package com.q2.app.core.events.nav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens a fragment of the given class, with the given arguments, as the "overlay" sub view.
 * animation is a FragAnimations code.
 */
public class ShowSubViewEvent {

    private final Class<? extends Fragment> fragmentClass;
    private final Bundle arguments;
    private final boolean animated;
    private final int animation;

    public ShowSubViewEvent(Class<? extends Fragment> fragmentClass, Bundle arguments, boolean animated, int animation) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.animated = animated;
        this.animation = animation;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean isAnimated() {
        return animated;
    }

    public int getAnimation() {
        return animation;
    }
}
