package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.property.complex.FolderId;

/**
 * Client scoped to a single EWS folder.
 *
 * <p>Obtain an instance via {@link EwsClient#inbox()},
 * {@link EwsClient#sentItems()}, {@link EwsClient#drafts()},
 * or {@link EwsClient#folder(WellKnownFolderName)}.</p>
 */
public final class EwsFolderClient {
    private final ExchangeService service;
    private final FolderId folderId;

    /**
     * Package-private; instances come from EwsClient.
     */
    EwsFolderClient(ExchangeService service, FolderId folderId) {
        this.service = service;
        this.folderId = folderId;
    }

    /** Returns a message client scoped to all messages in this folder. */
    public EwsMessagesClient messages() {
        return new EwsMessagesClient(service, folderId);
    }

    /** Returns a message client for a single message by ID. */
    public EwsMessageClient messages(String itemId) {
        // The item ID alone locates the message; this client's folder is not checked or used.
        return new EwsMessageClient(service, itemId);
    }

    /** Returns the folder ID. */
    public FolderId getFolderId() {
        return folderId;
    }
}
