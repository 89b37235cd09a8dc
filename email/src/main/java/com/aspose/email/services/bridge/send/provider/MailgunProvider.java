/*
 * Exposes Mailgun as a send-only mail provider. The builder collects an API key and a sending
 * domain, build requires both, and the private constructor gives the key to a new MailgunClient
 * and passes that client plus the domain to a MailgunMailBridge. getMailSender returns the bridge;
 * the other service getters return null, in line with the single MAIL_SEND capability.
 */
package com.aspose.email.services.bridge.send.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.send.bridge.MailgunMailBridge;

import java.util.Collections;
import java.util.Set;

/**
 * Send-only {@link UnifiedMailProvider} backed by Mailgun via
 * {@link com.aspose.email.services.mailgun.client.MailgunClient}.
 *
 * <p>Only {@link com.aspose.email.services.bridge.common.capability.UnifiedCapability#MAIL_SEND}
 * is supported. {@link #getMailboxReader()} and the other service getters
 * return {@code null}.</p>
 */
public final class MailgunProvider implements UnifiedMailProvider {

    /**
     * One unmodifiable MAIL_SEND set shared by every instance, so callers cannot change the
     * reported capabilities.
     */
    private static final Set<UnifiedCapability> capabilities =
            Collections.unmodifiableSet(Collections.singleton(UnifiedCapability.MAIL_SEND));

    private final MailgunMailBridge mailBridge;

    /**
     * The API key configures the client, while the domain bypasses the client and goes to the
     * bridge.
     */
    private MailgunProvider(Builder b) {
        com.aspose.email.services.mailgun.client.MailgunClient client =
                com.aspose.email.services.mailgun.client.MailgunClient
                        .builder()
                        .apiKey(b.apiKey)
                        .build();
        this.mailBridge = new MailgunMailBridge(client, b.domain);
    }

    /**
     * Returns the same bridge each time; the remaining getters always yield null.
     */
    @Override public IMailSender    getMailSender()    { return mailBridge; }
    @Override public IMailboxReader getMailboxReader() { return null;       }
    @Override public ICalendarService getCalendarService() { return null;   }
    @Override public IContactService  getContactService()  { return null;   }
    @Override public ITaskService     getTaskService()     { return null;   }

    @Override public Set<UnifiedCapability> getCapabilities() { return capabilities; }

    /** Returns a new {@link Builder} for {@link MailgunProvider}. */
    public static Builder builder() { return new Builder(); }

    /** Fluent builder for {@link MailgunProvider}. */
    public static final class Builder {
        private String apiKey;
        /**
         * Required by build and handed to MailgunMailBridge.
         */
        private String domain;

        private Builder() {}

        public Builder apiKey(String apiKey) { this.apiKey = apiKey; return this; }
        public Builder domain(String domain) { this.domain = domain; return this; }

        /**
         * Both values must be non-null and non-empty; apiKey is checked first, so with both
         * missing the message names apiKey.
         */
        public MailgunProvider build() {
            if (apiKey == null || apiKey.isEmpty())
                throw new IllegalStateException("apiKey is required — call apiKey(...) before build()");
            if (domain == null || domain.isEmpty())
                throw new IllegalStateException("domain is required — call domain(...) before build()");
            return new MailgunProvider(this);
        }
    }
}
