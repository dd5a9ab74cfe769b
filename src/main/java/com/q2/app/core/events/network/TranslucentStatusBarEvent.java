/*
 * Immutable event with two flags, one saying whether to show a translucent status bar and one
 * saying whether translucency is disabled for a native view, both stored as given.
 */
package com.q2.app.core.events.network;

public class TranslucentStatusBarEvent {

    private final boolean showTranslucentStatusBar;
    private final boolean translucentDisabledForNativeView;

    public TranslucentStatusBarEvent(boolean showTranslucentStatusBar, boolean translucentDisabledForNativeView) {
        this.showTranslucentStatusBar = showTranslucentStatusBar;
        this.translucentDisabledForNativeView = translucentDisabledForNativeView;
    }

    public boolean isShowTranslucentStatusBar() {
        return showTranslucentStatusBar;
    }

    public boolean isTranslucentDisabledForNativeView() {
        return translucentDisabledForNativeView;
    }
}
