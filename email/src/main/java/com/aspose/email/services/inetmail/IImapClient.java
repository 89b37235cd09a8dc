/*
 * Contract for an IMAP connection that lists its folders and gives a client scoped to one named
 * folder.
 */
package com.aspose.email.services.inetmail;

import com.aspose.email.services.inetmail.model.ImapFolder;

import java.io.Closeable;
import java.util.List;

public interface IImapClient extends Closeable {
    IImapFolderClient folder(String folderName);
    List<ImapFolder> listFolders() throws MailClientException;
}
