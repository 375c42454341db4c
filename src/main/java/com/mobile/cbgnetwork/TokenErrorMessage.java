package com.mobile.cbgnetwork;

/**
 * EventBus event: the sign-in token is no longer valid, the user has to log in again.
 */
public class TokenErrorMessage {
}
