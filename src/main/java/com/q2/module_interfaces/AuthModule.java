package com.q2.module_interfaces;

/**
 * The sign-in module type looked up under ModuleTypes.AUTH_INBOUND_SSO. Nothing implements it, so
 * that lookup always finds none.
 */
public interface AuthModule {
}
