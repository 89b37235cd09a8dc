package com.aspose.email.services.bridge.common.service;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;

import java.util.List;

/**
 * Service interface for reading from and managing a mailbox.
 *
 * <p>The default implementation on this interface routes the
 * {@code maxResults}-only overload to the filter-aware method.
 */
public interface IMailboxReader {

    /**
     * Lists messages in the given folder, filtered by the given query.
     *
     * @param folderId folder to list
     * @param filter   query parameters
     * @return list of metadata-only {@link MailMessageInfo}
     */
    List<MailMessageInfo> listMessageInfos(String folderId, MailQueryFilter filter) throws Exception;

    /** Convenience: list with only {@code maxResults} set; all other fields default. */
    default List<MailMessageInfo> listMessageInfos(String folderId, int maxResults) throws Exception {
        // Only maxResults is set, and every other filter field keeps its builder default.
        return listMessageInfos(folderId, MailQueryFilter.builder().maxResults(maxResults).build());
    }

    /**
     * messageId is the value from MailMessageInfo.getId(). PstServiceBridge skips messages for
     * which this returns null.
     */
    MailMessage getMessage(String messageId) throws Exception;

    void deleteMessage(String messageId) throws Exception;

    /**
     * targetFolderId uses the same folder ids accepted by listMessageInfos.
     */
    void moveMessage(String messageId, String targetFolderId) throws Exception;

    void markRead(String messageId, boolean read) throws Exception;
}
