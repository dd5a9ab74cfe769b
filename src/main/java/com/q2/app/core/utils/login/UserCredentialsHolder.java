/*
 * One process-wide instance holds only the user ID string. setUser overwrites it and clear resets
 * it to null, so getUserId returns null while nobody is set.
 */
package com.q2.app.core.utils.login;

/**
 * The signed-in user, kept from sign-in until sign-out.
 */
public class UserCredentialsHolder {
    private static final UserCredentialsHolder instance = new UserCredentialsHolder();
    private String userId;

    public static UserCredentialsHolder getInstance() {
        return instance;
    }

    public void setUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void clear() {
        userId = null;
    }
}
