package com.q2.app.core.utils.login;

/**
 * The signed-in user, kept from sign-in until sign-out.
 */
public class UserCredentialsHolder {
    private static final UserCredentialsHolder instance = new UserCredentialsHolder();
    private String userId;
    private String displayName;

    public static UserCredentialsHolder getInstance() {
        return instance;
    }

    public void setUser(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void clear() {
        userId = null;
        displayName = null;
    }
}
