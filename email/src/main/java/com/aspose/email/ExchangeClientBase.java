package com.aspose.email;

import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActions;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents base functionality of the Microsoft Exchange provider between
 * client and server.
 */
public abstract class ExchangeClientBase implements IExchangeClientBase {
    /**
     * Shared limit of 20 for subclasses; the methods shown here do not read it.
     */
    protected static final int MAX_ENTRIES_RETURNED = 20;

    /**
     * Gets or sets the proxy used to send the requests to the server.
     */
    @Override
    public abstract ProxySettings getProxy();

    /**
     * Setter paired with getProxy().
     */
    @Override
    public abstract void setProxy(ProxySettings value);

    /**
     * Gets or sets the number of milliseconds when waiting request method or read stream method
     * responds.
     */
    @Override
    public abstract int getTimeout();

    /**
     * Setter paired with getTimeout(); the value is in milliseconds.
     */
    @Override
    public abstract void setTimeout(int value);

    /**
     * Gets or sets the authentication information used to access Exchange server.
     */
    @Override
    public abstract NetworkCredentials getCredentials();

    /**
     * Setter paired with getCredentials().
     */
    @Override
    public abstract void setCredentials(NetworkCredentials value);

    /**
     * Gets or sets the URI of user mailbox.
     */
    @Override
    public abstract String getMailboxUri();

    /**
     * Setter paired with getMailboxUri().
     */
    @Override
    public abstract void setMailboxUri(String value);

    /**
     * Returns support mailbox info.
     */
    @Override
    public abstract ExchangeMailboxInfo getMailboxInfo();

    /**
     * Returns the size of user mailbox.
     */
    @Override
    public abstract long getMailboxSize();

    /**
     * Returns the size of user mailbox.
     */
    @Override
    public abstract long getMailboxSize(String mailboxUri);

    /**
     * Returns the mailbox info.
     */
    @Override
    public abstract ExchangeMailboxInfo getMailboxInfo(String folderUri);

    /**
     * Lists the messages details of the specified mail folder.
     */
    @Override
    public ExchangeMessageInfoCollection listMessages(String folder) {
        // Same listing with 0 passed as the options value.
        return listMessagesByOption(folder, 0);
    }

    /**
     * Lists the messages details of the specified mail folder.
     */
    @Override
    public abstract ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int options);

    /**
     * Lists the messages details of the specified mail folder.
     */
    @Override
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
        // Same listing with the options value fixed at 0.
        return listMessages(folder, maxNumberOfMessages, 0);
    }

    /**
     * Lists the messages details of the specified mail folder.
     */
    @Override
    public abstract ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, int options);

    /**
     * Saves the specified mail message.
     */
    @Override
    public abstract void saveMessage(String messageUri, String fileName);

    /**
     * Saves the specified mail message.
     */
    @Override
    public void saveMessage(final String messageUri, OutputStream stream) {
        // Wraps the caller's OutputStream in the internal Stream type; saveMessageInternal does
        // the write. messageUri is final so the anonymous action can capture it.
        StreamActions.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream wrapped) {
                ExchangeClientBase.this.saveMessageInternal(messageUri, wrapped);
            }
        });
    }

    /**
     * Sends the specified mail message.
     */
    @Override
    public abstract void send(MailMessage message);

    /**
     * Sets the read flag of the specified message.
     */
    @Override
    public abstract void setReadFlag(String messageUri);

    /**
     * Fetches the specified mail message.
     */
    @Override
    public abstract MailMessage fetchMessage(String messageUri);

    /**
     * Deletes the specified mail message.
     */
    @Override
    public abstract void deleteMessage(String messageUri);

    /**
     * Deletes the specified contact.
     */
    @Override
    public abstract void deleteContact(MapiContact contact);

    /**
     * Deletes the specified contact.
     */
    @Override
    public abstract void deleteContact(String contactUri);

    /**
     * Releases all resources used by the client.
     */
    @Override
    public void dispose() {
        // Forwards with disposing = true; subclasses release their resources by overriding
        // dispose(boolean).
        dispose(true);
    }

    /**
     * Lists the contacts of the specified contact folder.
     */
    @Override
    public abstract MapiContact[] listContacts(String mailboxUri);

    /**
     * Lists the public folders.
     */
    @Override
    public abstract ExchangeFolderInfoCollection listPublicFolders();

    /**
     * Lists the subfolders in the specified folder.
     */
    @Override
    public abstract ExchangeFolderInfoCollection listSubFolders(String folderUri);

    /**
     * Lists the subfolders in the specified folder.
     */
    @Override
    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        // Only the folder's URI is used; a null parentFolder throws NullPointerException here.
        return listSubFolders(parentFolder.getUri());
    }

    /**
     * Appends the specified message to the folder and returns the URI of the newly
     * added item.
     */
    @Override
    public abstract String appendMessage(String mailboxUri, MailMessage mailMessage);

    /**
     * Appends the specified message to the folder and returns the URI of the newly
     * added item.
     */
    @Override
    public abstract String appendMessage(String mailboxUri, MailMessage mailMessage, boolean uploadOriginal);

    /**
     * Fetches a single attachment.
     */
    @Override
    public abstract Attachment fetchAttachment(String attachmentUri);

    /**
     * Creates a new folder for the specified mailbox.
     */
    @Override
    public abstract void createFolder(String mailboxUri, String folderPath);

    /**
     * Deletes a folder from the specified mailbox.
     */
    @Override
    public abstract void deleteFolder(String folderUri);

    /**
     * Checks whether the folder exists in the specified mailbox.
     */
    @Override
    public boolean folderExists(String parentFolderUri, String folderName) {
        // The one-element array is the out slot for the found folder; this overload discards it.
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{null});
    }

    /**
     * Checks whether the folder exists in the specified mailbox.
     */
    @Override
    public abstract boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder);

    /**
     * Exports the mailbox (or folder collection) data to the PST document.
     */
    @Override
    public abstract void backup(ExchangeFolderInfoCollection folderCollection, String pstName, int options);

    /**
     * Exports the mailbox (or folder collection) data to the PST document.
     */
    @Override
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        // Same wrapping as saveMessage; folders and options are final so the anonymous action can
        // capture them.
        StreamActions.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream wrapped) {
                ExchangeClientBase.this.backupInternal(folders, wrapped, options);
            }
        });
    }

    /**
     * Imports PST data to the currently connected mailbox (or its child folder).
     */
    @Override
    public abstract void restore(String pst, int options);

    /**
     * Imports PST data to the currently connected mailbox (or its child folder).
     */
    @Override
    public void restore(InputStream stream, int options) {
        // Converts the java.io stream to the internal Stream type before delegating to
        // restoreInternal.
        restoreInternal(Stream.fromJava(stream), options);
    }

    /**
     * Imports PST data to the currently connected mailbox (or its child folder).
     */
    @Override
    public abstract void restore(PersonalStorage pst, int options);

    /**
     * Imports PST data for the specified folders.
     */
    @Override
    public abstract void restore(String pst, ExchangeFolderInfoCollection folders, int options);

    /**
     * Imports PST data for the specified folders.
     */
    @Override
    public void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options) {
        // Stream form of the folder-filtered restore; converts the stream and delegates to
        // restoreInternal.
        restoreInternal(Stream.fromJava(stream), folders, options);
    }

    /**
     * Imports PST data for the specified folders.
     */
    @Override
    public abstract void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options);

    /**
     * Returns the list of user mailboxes on the Exchange server.
     */
    @Override
    public abstract MapiContactCollection listMailboxes();

    /**
     * Searches the address book for the specified string and returns the
     * matching contacts.
     */
    @Override
    public abstract MapiContactCollection resolveContact(String alias);

    /**
     * Creates new contact in mailbox
     */
    @Override
    public abstract String createContact(MapiContact contact);

    /**
     * No default; each implementation supplies its own version string.
     */
    @Override
    public abstract String getVersionInfo();

    /**
     * Writes the message to the stream; saveMessage(String, OutputStream) hands on to it.
     */
    public abstract void saveMessageInternal(String messageUri, Stream stream);

    /**
     * Writes the folders to the stream as a PST; backup(folders, OutputStream, options) hands on to it.
     */
    public abstract void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options);

    /**
     * Restores the PST read from the stream; restore(InputStream, options) hands on to it.
     */
    public abstract void restoreInternal(Stream stream, int options);

    /**
     * Restores the given folders of the PST read from the stream.
     */
    public abstract void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options);

    /**
     * Releases the resources held by the client.
     */
    protected void dispose(boolean disposing) {
    }
}
