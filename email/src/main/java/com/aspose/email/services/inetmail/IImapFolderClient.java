/*
 * Contract for working inside one IMAP folder: listing message summaries, either all of them or
 * those a search query matches, and reaching a single message by its UID.
 */
package com.aspose.email.services.inetmail;

import com.aspose.email.services.inetmail.model.ImapSearchQuery;
import com.aspose.email.services.inetmail.model.InetMessageInfo;

import java.util.List;

public interface IImapFolderClient {
    List<InetMessageInfo> list() throws MailClientException;
    List<InetMessageInfo> list(ImapSearchQuery query) throws MailClientException;
    IImapMessageClient message(long uid);
}
