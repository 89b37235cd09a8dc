package com.aspose.email.services.bridge.common.mbox;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * MBOX provider with {@link IMailSender} (append) and {@link IMailboxReader} capabilities only.
 *
 * <p>The calendar / contact / task services are not available and are returned as {@code null} — check {@link #getCapabilities()} before using them.
 */
public final class MboxProvider implements UnifiedMailProvider {

    /**
     * Shared unmodifiable sets, so callers cannot alter the capabilities and every instance can
     * return the same set.
     */
    private static final Set<UnifiedCapability> fullCapabilities = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(UnifiedCapability.MAIL_READ, UnifiedCapability.MAIL_SEND)));

    private static final Set<UnifiedCapability> readOnlyCapabilities = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(UnifiedCapability.MAIL_READ)));

    private final MboxMailBridge mailBridge;
    private final Set<UnifiedCapability> capabilities;

    private MboxProvider(Builder b) {
        // One bridge serves as both sender and reader, so both getters return the same object.
        this.mailBridge = new MboxMailBridge(b.file, b.readOnly, b.idStrategy);
        // Read-only providers omit MAIL_SEND, in line with send() throwing in that mode.
        this.capabilities = b.readOnly ? readOnlyCapabilities : fullCapabilities;
    }

    @Override
    public IMailSender getMailSender() {
        return mailBridge;
    }

    @Override
    public IMailboxReader getMailboxReader() {
        return mailBridge;
    }

    @Override
    public ICalendarService getCalendarService() {
        // Returns null rather than throwing. getCapabilities never lists CALENDAR, CONTACTS or
        // TASKS, so callers that check it first will not reach this.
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

    /** Returns a new builder. */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private File file;
        /**
         * Defaults are writable, with IDs from the Message-ID header and hash fallback.
         */
        private boolean readOnly = false;
        private MboxMessageIdStrategy idStrategy = MboxMessageIdStrategy.MESSAGE_ID_HEADER;

        /**
         * Path to the MBOX file.
         *
         * @param path file path
         * @return this builder
         */
        public Builder file(String path) {
            this.file = new File(path);
            return this;
        }

        /**
         * The MBOX file.
         *
         * @param file file object
         * @return this builder
         */
        public Builder file(File file) {
            this.file = file;
            return this;
        }

        /**
         * Open the file in read-only mode; disables {@link MboxMailBridge#send(com.aspose.email.MailMessage)}.
         *
         * @return this builder
         */
        public Builder readOnly() {
            // Read-only mode cannot be switched back off on the same builder.
            this.readOnly = true;
            return this;
        }

        /**
         * Strategy for deriving message IDs from MBOX entries. Default: {@link MboxMessageIdStrategy#MESSAGE_ID_HEADER}.
         *
         * @param strategy the ID derivation strategy
         * @return this builder
         */
        public Builder idStrategy(MboxMessageIdStrategy strategy) {
            // Must not be null: the bridge switches on this value for every message ID it
            // computes.
            this.idStrategy = strategy;
            return this;
        }

        /**
         * @return the immutable provider instance
         */
        public MboxProvider build() {
            // Only the file reference is required; the file itself is not checked here.
            if (file == null) {
                throw new IllegalStateException("file is required — call file(path) before build()");
            }
            return new MboxProvider(this);
        }
    }
}
