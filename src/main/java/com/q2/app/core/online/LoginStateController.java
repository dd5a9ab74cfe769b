package com.q2.app.core.online;

import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.login.LoginEvent;
import com.q2.app.core.utils.login.UserCredentialsHolder;

import org.greenrobot.eventbus.Subscribe;

/**
 * What the web app has shown so far: a page of it, its login page, the landing page. WebUiClient
 * sets the flags as pages finish; signing off clears the landing and the user.
 */
public class LoginStateController {
    private static LoginStateController instance;
    private boolean uuxLoaded = false;
    private boolean uuxLoginPageLoaded = false;
    private boolean reachedLanding = false;

    public static synchronized LoginStateController getInstance() {
        if (instance == null) {
            instance = new LoginStateController();
            ObserverBus.getInstance().registerToDefault(instance);
        }
        return instance;
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event.getAction() == LoginEvent.LoginAction.LOGGEDOFF) {
            reachedLanding = false;
            UserCredentialsHolder.getInstance().clear();
        }
    }

    public boolean isUUXLoaded() {
        return uuxLoaded;
    }

    public void setUUXLoaded(boolean uuxLoaded) {
        this.uuxLoaded = uuxLoaded;
    }

    public boolean isUUXLoginPageLoaded() {
        return uuxLoginPageLoaded;
    }

    public void setUUXLoginPageLoaded(boolean uuxLoginPageLoaded) {
        this.uuxLoginPageLoaded = uuxLoginPageLoaded;
    }

    public boolean uuxHasReachedLanding() {
        return reachedLanding;
    }

    public void setReachedLanding(boolean reachedLanding) {
        this.reachedLanding = reachedLanding;
    }
}
