package com.aspose.email.services.inetmail;

/**
 * Selects how the transport is encrypted; passed unchanged to the detected implementation.
 */
public enum SecurityType {
    /** No encryption — plain text connection */
    NONE,
    /** Implicit TLS — connection is encrypted from the start */
    SSL,
    /** Explicit TLS — connection starts plain, upgrades to TLS via STARTTLS */
    STARTTLS
}
