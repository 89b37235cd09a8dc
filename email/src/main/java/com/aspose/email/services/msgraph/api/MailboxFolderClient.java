/*
 * Addresses one mailbox folder at basePath: get reads it through the redirect-following GET and
 * maps it to MailboxFolder, delete removes it, and items returns a client for its "/items"
 * collection on the same graphClient.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.MailboxFolder;

import java.io.IOException;

/**
 * Operations on a single mailbox folder.
 */
public final class MailboxFolderClient extends BaseGraphClient {

    public MailboxFolderClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public MailboxFolder get() throws IOException {
        return MailboxFolder.fromJson(parseObject(doGetFollowingRedirects(basePath)));
    }

    public void delete() throws IOException {
        doDelete(basePath);
    }

    public MailboxItemsClient items() {
        return new MailboxItemsClient(graphClient, basePath + "/items");
    }
}
