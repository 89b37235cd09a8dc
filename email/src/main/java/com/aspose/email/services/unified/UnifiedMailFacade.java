/*
 * Groups the mail operations of one provider: sending, and getting folder and message clients.
 * Each entry point checks the provider's capability set before fetching the sender or reader, so a
 * missing capability fails with UnsupportedCapabilityException at the call itself. Folder and
 * message clients receive the reader once and keep it.
 */
package com.aspose.email.services.unified;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.exception.UnsupportedCapabilityException;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;

public final class UnifiedMailFacade {

    private final UnifiedMailProvider provider;

    UnifiedMailFacade(UnifiedMailProvider provider) {
        this.provider = provider;
    }

    /**
     * The capability check runs before the try block, and because requireMailSender declares no
     * checked exceptions, UnsupportedCapabilityException is unchecked and reaches the caller
     * unwrapped.
     */
    public void send(MailMessage message) {
        IMailSender sender = requireMailSender();
        try {
            sender.send(message);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to send message", e);
        }
    }

    /**
     * The fixed ids "inbox", "sent" and "drafts" are passed as they are, and how they map to
     * folders is up to the reader.
     */
    public UnifiedFolderClient inbox() { return folder("inbox"); }

    public UnifiedFolderClient sent() { return folder("sent"); }

    public UnifiedFolderClient drafts() { return folder("drafts"); }

    /**
     * MAIL_READ is checked once, when the folder client is created, and is not repeated on later
     * listings.
     */
    public UnifiedFolderClient folder(String folderId) {
        return new UnifiedFolderClient(requireMailReader(), folderId);
    }

    public UnifiedMessageClient message(String messageId) {
        return new UnifiedMessageClient(requireMailReader(), messageId);
    }

    /**
     * Reads the capability set on every call instead of caching the sender.
     */
    private IMailSender requireMailSender() {
        if (!provider.getCapabilities().contains(UnifiedCapability.MAIL_SEND)) {
            throw new UnsupportedCapabilityException(UnifiedCapability.MAIL_SEND);
        }
        return provider.getMailSender();
    }

    private IMailboxReader requireMailReader() {
        if (!provider.getCapabilities().contains(UnifiedCapability.MAIL_READ)) {
            throw new UnsupportedCapabilityException(UnifiedCapability.MAIL_READ);
        }
        return provider.getMailboxReader();
    }
}
