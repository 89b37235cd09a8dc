/*
 * Sends mail and reads a Microsoft Graph mailbox, converting between MailMessage, MailMessageInfo
 * and GraphMessage through GraphMailConverter. Listing turns a MailQueryFilter into OData query
 * options through GraphFilterTranslator and maps the caller's folder id to a Graph folder name. It
 * then reads either that folder's messages or the whole mailbox. Each call resolves its user
 * through userClient, and any exception is rethrown as a RuntimeException that describes the
 * operation.
 */
package com.aspose.email.services.bridge.msgraph.bridge;

import com.aspose.email.MailMessage;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.msgraph.converter.GraphMailConverter;
import com.aspose.email.services.bridge.msgraph.filter.GraphFilterTranslator;
import com.aspose.email.services.msgraph.api.QueryOptions;
import com.aspose.email.services.msgraph.api.UserClient;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link IMailSender} and {@link IMailboxReader} implementation backed by
 * MS Graph.
 */
public final class GraphMailBridge implements IMailSender, IMailboxReader {

    private final MsGraphClient client;
    private final String userPrincipalName;

    /**
     * Creates a bridge using the default authenticated user.
     *
     * @param client authenticated {@link MsGraphClient}
     */
    public GraphMailBridge(MsGraphClient client) {
        this(client, null);
    }

    /**
     * Creates a bridge targeting a specific user's mailbox. Pass {@code null}
     * for the authenticated user.
     *
     * @param client            authenticated {@link MsGraphClient}
     * @param userPrincipalName user UPN, or {@code null} for the authenticated user
     */
    public GraphMailBridge(MsGraphClient client, String userPrincipalName) {
        this.client = client;
        this.userPrincipalName = userPrincipalName;
    }

    /**
     * The user client is evaluated on each call; an empty principal name behaves like null and
     * targets the signed-in user.
     */
    private UserClient userClient() {
        return userPrincipalName != null && !userPrincipalName.isEmpty()
                ? client.users(userPrincipalName)
                : client.me();
    }

    /**
     * Translates a provider-agnostic folder identifier to the Graph well-known
     * folder name.
     */
    private static String toGraphFolderName(String folderId) {
        // Null or empty means no folder, which makes listMessageInfos query the whole mailbox.
        if (folderId == null || folderId.isEmpty()) {
            return null;
        }
        // Matching ignores case: "Sent" becomes "sentitems", and both "trash" and "deleted" become
        // "deleteditems".
        if ("inbox".equalsIgnoreCase(folderId)) return "inbox";
        if ("sent".equalsIgnoreCase(folderId)) return "sentitems";
        if ("drafts".equalsIgnoreCase(folderId)) return "drafts";
        if ("trash".equalsIgnoreCase(folderId) || "deleted".equalsIgnoreCase(folderId)) return "deleteditems";
        return folderId; // treat folderId as a direct Graph folder identifier
    }

    @Override
    public void send(MailMessage message) throws Exception {
        try {
            // The message is converted and then sent with one Graph call; conversion errors are
            // wrapped the same way as send errors.
            GraphMessage draft = GraphMailConverter.toDraft(message);
            userClient().messages().send(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to send message via MS Graph", e);
        }
    }

    @Override
    public List<MailMessageInfo> listMessageInfos(String folderId, MailQueryFilter filter) throws Exception {
        try {
            QueryOptions.Builder opts = QueryOptions.builder();
            // A null filter fails here and is wrapped; a maximum of 0 or less leaves out the top
            // option.
            int max = filter.getMaxResults();
            if (max > 0) {
                opts.top(max);
            }

            // OData $filter
            String odataFilter = GraphFilterTranslator.toFilterParam(filter);
            if (odataFilter != null && !odataFilter.isEmpty()) {
                opts.filter(odataFilter);
            }

            // $search, only used when no $filter is set
            String searchExpr = GraphFilterTranslator.toSearchParam(filter);
            // The filter expression takes precedence over search: when the filter translates to
            // both, only the filter expression is sent and the search text is dropped.
            if (searchExpr != null && !searchExpr.isEmpty()
                    && (odataFilter == null || odataFilter.isEmpty())) {
                opts.search(searchExpr);
            }

            // $select
            String select = GraphFilterTranslator.toSelectParam(filter.getFields());
            if (select != null && !select.isEmpty()) {
                // The translator returns a comma-separated list, which is split here into field
                // names, so "subject,from" becomes two select entries.
                opts.select(select.split(","));
            }

            // $orderby
            String orderBy = GraphFilterTranslator.toOrderByParam(
                    filter.getSortBy(), filter.getSortDirection());
            if (orderBy != null && !orderBy.isEmpty()) {
                opts.orderBy(orderBy);
            }

            QueryOptions req = opts.build();
            // The folder is mapped after the options are built; a null folder name selects the
            // mailbox-wide message list, and any other name selects that folder's list.
            String folderName = toGraphFolderName(folderId);

            List<GraphMessage> messages;
            if (folderName == null) {
                messages = userClient().messages().list(req);
            } else {
                messages = userClient().mailFolders(folderName).messages().list(req);
            }

            List<MailMessageInfo> result = new ArrayList<MailMessageInfo>();
            // Each Graph message is converted into a summary, in the order the client returned
            // them.
            for (GraphMessage m : messages) {
                result.add(GraphMailConverter.toMailMessageInfo(m));
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list messages via MS Graph", e);
        }
    }

    @Override
    public MailMessage getMessage(String id) throws Exception {
        try {
            GraphMessage g = userClient().messages(id).get();
            // A null message from the client is returned as null rather than being converted.
            if (g == null) {
                return null;
            }
            return GraphMailConverter.toMailMessage(g);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get message via MS Graph: " + id, e);
        }
    }

    @Override
    public void deleteMessage(String id) throws Exception {
        try {
            userClient().messages(id).delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete message via MS Graph: " + id, e);
        }
    }

    @Override
    public void moveMessage(String id, String targetFolderId) throws Exception {
        try {
            userClient().messages(id).move(targetFolderId);
        } catch (Exception e) {
            throw new RuntimeException("Failed to move message via MS Graph: " + id, e);
        }
    }

    @Override
    public void markRead(String id, boolean isRead) throws Exception {
        try {
            // A new GraphMessage with only the read flag set is used as the update body for the
            // given id.
            GraphMessage draft = new GraphMessage();
            draft.setRead(isRead);
            userClient().messages(id).update(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to mark message as read via MS Graph: " + id, e);
        }
    }
}
