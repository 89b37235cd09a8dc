package com.aspose.email.services.unified;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.exception.UnsupportedCapabilityException;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;

import java.io.Closeable;
import java.io.IOException;

/**
 * Top-level entry point to the unified mail bridge.
 *
 * <p>The client is a thin holder over a {@link UnifiedMailProvider}. The namespace accessors
 * {@link #calendar()}, {@link #contacts()}, {@link #tasks()}, {@link #pst()} and {@link #mbox()}
 * throw {@link UnsupportedCapabilityException} when the provider does not advertise the
 * corresponding capability.
 *
 * <p>Construct via {@link #builder()}.
 */
public final class UnifiedMailClient implements Closeable {

    private final UnifiedMailProvider provider;

    private UnifiedMailClient(Builder b) {
        this.provider = b.provider;
    }

    /**
     * Reads the provider's capability set on each call, so nothing is cached at build time.
     */
    public boolean supports(UnifiedCapability capability) {
        return provider.getCapabilities().contains(capability);
    }

    /** Mail send/receive namespace. Sending needs MAIL_SEND; folder and message access need {@link UnifiedCapability#MAIL_READ}. */
    public UnifiedMailFacade mail() { return new UnifiedMailFacade(provider); }

    /**
     * The capability is checked only here; the returned client holds the service and never
     * rechecks it.
     */
    public UnifiedCalendarClient calendar() {
        if (!supports(UnifiedCapability.CALENDAR)) {
            throw new UnsupportedCapabilityException(UnifiedCapability.CALENDAR);
        }
        return new UnifiedCalendarClient(provider.getCalendarService());
    }

    public UnifiedContactsClient contacts() {
        if (!supports(UnifiedCapability.CONTACTS)) {
            throw new UnsupportedCapabilityException(UnifiedCapability.CONTACTS);
        }
        return new UnifiedContactsClient(provider.getContactService());
    }

    public UnifiedTasksClient tasks() {
        if (!supports(UnifiedCapability.TASKS)) {
            throw new UnsupportedCapabilityException(UnifiedCapability.TASKS);
        }
        return new UnifiedTasksClient(provider.getTaskService());
    }

    /** PST export/import. Requires MAIL_READ or MAIL_SEND. */
    public UnifiedPstClient pst() {
        // Passing this gate does not open every operation: UnifiedPstClient rechecks per method,
        // and calendar or contact exports need CALENDAR or CONTACTS.
        if (!supports(UnifiedCapability.MAIL_READ) && !supports(UnifiedCapability.MAIL_SEND)) {
            throw new UnsupportedCapabilityException(
                "PST operations require MAIL_READ or MAIL_SEND capability");
        }
        return new UnifiedPstClient(provider);
    }

    /** MBOX export/import. Requires MAIL_READ or MAIL_SEND. */
    public UnifiedMboxClient mbox() {
        if (!supports(UnifiedCapability.MAIL_READ) && !supports(UnifiedCapability.MAIL_SEND)) {
            throw new UnsupportedCapabilityException(
                "MBOX operations require MAIL_READ or MAIL_SEND capability");
        }
        return new UnifiedMboxClient(provider);
    }

    /** Returns the underlying provider. */
    public UnifiedMailProvider getProvider() { return provider; }

    @Override
    public void close() throws IOException {
        // A provider that is not Closeable is left alone, making this a no-op. Clients already
        // handed out keep the same provider after close.
        if (provider instanceof java.io.Closeable) {
            ((java.io.Closeable) provider).close();
        }
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private UnifiedMailProvider provider;

        public Builder provider(UnifiedMailProvider p) { this.provider = p; return this; }

        /**
         * Each build() wraps the same provider, so clients from one builder share it and its
         * closing.
         */
        public UnifiedMailClient build() {
            if (provider == null) {
                throw new IllegalStateException("provider is required — call provider(...) before build()");
            }
            return new UnifiedMailClient(this);
        }
    }
}
