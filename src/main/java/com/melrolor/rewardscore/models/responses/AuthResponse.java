package com.melrolor.rewardscore.models.responses;

/**
 * The answer to register and authorize. No fields yet: no caller reads one.
 */
public class AuthResponse {
}
