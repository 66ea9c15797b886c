package com.brabetor.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Licence check. This build holds no licence key, so isValid always refuses; encode gives the
 * digest that a key would be compared with.
 */
public final class LicenseValidator {
    private LicenseValidator() {
    }

    /** Always false: there is no key to validate against. */
    public static boolean isValid(@Nullable String license) {
        return false;
    }

    /** SHA-256 of the text, as lowercase hex. */
    @NotNull
    public static String encode(@NotNull String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
