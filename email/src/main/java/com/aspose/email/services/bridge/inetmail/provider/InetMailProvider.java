/*
 * Exposes an SMTP client and an IMAP client through the unified provider interface, and derives
 * the advertised capabilities from which clients were supplied. The Builder collects the clients
 * and a default folder, refuses to build when neither client is set, and passes everything to the
 * constructor. The constructor wraps both clients in a single InetMailBridge. That one bridge
 * object serves as both mail sender and mailbox reader, and each accessor returns it only when the
 * matching client was configured.
 */
package com.aspose.email.services.bridge.inetmail.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.inetmail.bridge.InetMailBridge;
import com.aspose.email.services.inetmail.IImapClient;
import com.aspose.email.services.inetmail.ISmtpClient;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * {@link UnifiedMailProvider} implementation backed by
 * {@link InetMailBridge}. Provides mail send and/or receive depending on the
 * configured clients; calendar, contact, and task services are unsupported.
 */
public final class InetMailProvider implements UnifiedMailProvider {

    /**
     * This unmodifiable view is built once in the constructor, so callers cannot add capabilities
     * later.
     */
    private final Set<UnifiedCapability> capabilities;
    private final InetMailBridge bridge;
    private final boolean smtpEnabled;
    private final boolean imapEnabled;

    private InetMailProvider(ISmtpClient smtp, IImapClient imap, String defaultFolder) {
        // A null client disables its side: a builder given only imap yields MAIL_READ without
        // MAIL_SEND, and getMailSender then returns null.
        this.smtpEnabled = smtp != null;
        this.imapEnabled = imap != null;

        EnumSet<UnifiedCapability> caps = EnumSet.noneOf(UnifiedCapability.class);
        if (smtpEnabled) {
            caps.add(UnifiedCapability.MAIL_SEND);
        }
        if (imapEnabled) {
            caps.add(UnifiedCapability.MAIL_READ);
        }
        this.capabilities = Collections.unmodifiableSet(caps);
        // The bridge receives both clients even when one is null; the enabled flags above, not the
        // bridge, decide what is exposed.
        this.bridge = new InetMailBridge(smtp, imap, defaultFolder);
    }

    @Override
    public IMailSender getMailSender() {
        return smtpEnabled ? bridge : null;
    }

    @Override
    public IMailboxReader getMailboxReader() {
        return imapEnabled ? bridge : null;
    }

    /**
     * Calendar, contact and task services always return null, and the capability set never
     * contains entries for them.
     */
    @Override
    public ICalendarService getCalendarService() {
        return null;
    }

    @Override
    public IContactService getContactService() {
        return null;
    }

    @Override
    public ITaskService getTaskService() {
        return null;
    }

    @Override
    public Set<UnifiedCapability> getCapabilities() {
        return capabilities;
    }

    // ---- Builder ---------------------------------------------------

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for {@link InetMailProvider}. At least one of {@link #smtp}
     * or {@link #imap} must be configured.
     */
    public static final class Builder {

        private ISmtpClient smtpClient;
        private IImapClient imapClient;
        /**
         * This value is used when defaultFolder is never called; an explicit null is stored as
         * given.
         */
        private String defaultFolder = "INBOX";

        public Builder smtp(ISmtpClient smtp) {
            this.smtpClient = smtp;
            return this;
        }

        public Builder imap(IImapClient imap) {
            this.imapClient = imap;
            return this;
        }

        public Builder defaultFolder(String folder) {
            this.defaultFolder = folder;
            return this;
        }

        public InetMailProvider build() {
            // Fails fast, so a provider with no capabilities at all cannot be created.
            if (smtpClient == null && imapClient == null) {
                throw new IllegalStateException(
                        "At least one of smtp or imap must be configured");
            }
            return new InetMailProvider(smtpClient, imapClient, defaultFolder);
        }
    }
}
