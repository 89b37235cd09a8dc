/*
 * Exposes SendGrid as a send-only mail provider. The builder collects an API key, build requires
 * it, and the private constructor gives it to a new SendGridClient wrapped in a
 * SendGridMailBridge. getMailSender returns that bridge; the mailbox, calendar, contact and task
 * getters return null, consistent with MAIL_SEND being the only capability reported.
 */
package com.aspose.email.services.bridge.send.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.send.bridge.SendGridMailBridge;

import java.util.Collections;
import java.util.Set;

/**
 * Send-only {@link UnifiedMailProvider} backed by SendGrid via
 * {@link com.aspose.email.services.sendgrid.client.SendGridClient}.
 *
 * <p>Only {@link com.aspose.email.services.bridge.common.capability.UnifiedCapability#MAIL_SEND}
 * is supported. {@link #getMailboxReader()} and the other service getters
 * return {@code null}.</p>
 */
public final class SendGridProvider implements UnifiedMailProvider {

    /**
     * Shared unmodifiable singleton set, identical for all instances.
     */
    private static final Set<UnifiedCapability> capabilities =
            Collections.unmodifiableSet(Collections.singleton(UnifiedCapability.MAIL_SEND));

    private final SendGridMailBridge mailBridge;

    /**
     * The client is created once here and reused for every send through the bridge.
     */
    private SendGridProvider(Builder b) {
        com.aspose.email.services.sendgrid.client.SendGridClient client =
                com.aspose.email.services.sendgrid.client.SendGridClient.builder()
                        .apiKey(b.apiKey)
                        .build();
        this.mailBridge = new SendGridMailBridge(client);
    }

    /**
     * Same bridge on each call; the other services are not provided.
     */
    @Override public IMailSender    getMailSender()    { return mailBridge; }
    @Override public IMailboxReader getMailboxReader() { return null;       }
    @Override public ICalendarService getCalendarService() { return null;   }
    @Override public IContactService  getContactService()  { return null;   }
    @Override public ITaskService     getTaskService()     { return null;   }

    @Override public Set<UnifiedCapability> getCapabilities() { return capabilities; }

    /** Returns a new {@link Builder} for {@link SendGridProvider}. */
    public static Builder builder() { return new Builder(); }

    /** Fluent builder for {@link SendGridProvider}. */
    public static final class Builder {
        private String apiKey;
        private String fromAddress;

        private Builder() {}

        public Builder apiKey(String apiKey)         { this.apiKey = apiKey;           return this; }
        public Builder fromAddress(String fromAddress) { this.fromAddress = fromAddress; return this; }

        /**
         * A null or empty API key throws IllegalStateException before any client is created; each
         * success yields a new provider and client.
         */
        public SendGridProvider build() {
            if (apiKey == null || apiKey.isEmpty())
                throw new IllegalStateException("apiKey is required — call apiKey(...) before build()");
            return new SendGridProvider(this);
        }
    }
}
