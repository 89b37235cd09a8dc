/*
 * Lists message summaries in one folder through a mailbox reader, with overloads that build the
 * filter for the caller. Every overload ends in the filter version, which wraps checked exceptions
 * in a RuntimeException naming the folder.
 */
package com.aspose.email.services.unified;

import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.IMailboxReader;

import java.util.List;

public final class UnifiedFolderClient {

    private final IMailboxReader reader;
    private final String folderId;

    UnifiedFolderClient(IMailboxReader reader, String folderId) {
        this.reader = reader;
        this.folderId = folderId;
    }

    public List<MailMessageInfo> list(MailQueryFilter filter) {
        try {
            return reader.listMessageInfos(folderId, filter);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list messages in folder: " + folderId, e);
        }
    }

    /**
     * Builds a filter with only maxResults set; for example, list(25) passes maxResults 25 and no
     * other criteria to the reader.
     */
    public List<MailMessageInfo> list(int max) {
        return list(MailQueryFilter.builder().maxResults(max).build());
    }

    /**
     * Uses a filter built with no settings, so any limit or criteria are whatever the builder
     * produces by default.
     */
    public List<MailMessageInfo> list() {
        return list(MailQueryFilter.builder().build());
    }

    /**
     * Returns the id as given, for example "inbox" for a client obtained from
     * UnifiedMailFacade.inbox().
     */
    public String getFolderId() {
        return folderId;
    }
}
