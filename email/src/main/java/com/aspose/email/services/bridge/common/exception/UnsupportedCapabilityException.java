package com.aspose.email.services.bridge.common.exception;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;

/**
 * Thrown when an operation is called on a provider that does not support the required capability — for example, {@code send()} on a read-only MBOX provider, or {@code moveMessage()} on an append-only MBOX file.
 */
public class UnsupportedCapabilityException extends RuntimeException {

    /**
     * Free-form message, for cases where the reason is more specific than a capability name, such
     * as the MBOX append-only operations.
     */
    public UnsupportedCapabilityException(String message) {
        super(message);
    }

    public UnsupportedCapabilityException(UnifiedCapability capability) {
        super("Capability not supported by this provider: " + capability);
    }

    /**
     * Also names the provider, so the message shows which provider rejected the capability.
     */
    public UnsupportedCapabilityException(UnifiedCapability capability, String providerName) {
        super("Capability " + capability + " not supported by provider: " + providerName);
    }
}
