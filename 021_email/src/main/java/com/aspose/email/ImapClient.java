package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.strings.StringSplitter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
    <p>Represents a class that can be used to access and manipulate IMAP mailboxes. It provides interfaces to upload messages and fetch, copy, delete messages from any folder.</p>
 *
 */
public final class ImapClient extends CredentialsByHostClient
{
    IAsyncResult beginSaveMessageToCurrentFolder(String uniqueId, com.aspose.email.system.io.Stream output) {
        return this.saveMessageToCurrentFolderAsync(uniqueId, output, null, null);
    }

    IAsyncResult beginSaveMessageToFolder(String folderName, String uniqueId, com.aspose.email.system.io.Stream output) {
        return this.saveMessageToFolderAsync(folderName, uniqueId, output, null, null);
    }

    IAsyncResult saveMessageToCurrentFolderAsync(String uniqueId, com.aspose.email.system.io.Stream output, AsyncCallback callback, Object state) {
        // The folder is resolved now, on the calling thread, so selection changes made later do
        // not affect the task. With nothing selected the folder is "inbox", not the configured
        // default that resolveFolderName would use.
        ImapFolderInfo folderInfo = this.getCurrentFolder();
        if (folderInfo == null) {
            folderInfo = new ImapFolderInfo("inbox");
        }

        return this.saveMessageToFolderAsync(folderInfo.getName(), uniqueId, output, callback, state);
    }

    /// <summary>
	/// Saves the message asynchronously from the specified folder.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="uniqueId">The unique identifier.</param>
	/// <param name="output">The output stream.</param>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
    IAsyncResult saveMessageToFolderAsync(final String folderName, final String uniqueId, final com.aspose.email.system.io.Stream output, AsyncCallback callback, Object state) {
        AsyncResult exec = new AsyncResult<Object>() {
            @Override
            public Object execute() {
                // An empty folder name skips selection, so the task reads from whatever folder is
                // current when it runs. A selection made here stays in effect on the client after
                // the task.
                if (!StringHelper.isNullOrEmpty(folderName))
                    ImapClient.this.selectFolder(folderName);

                ImapClient.this.writeMessageByUniqueId(uniqueId, output);
                return null;
            }
        };

        // The work is queued on taskRunner and is finished with endSaveMessage.
        return this.taskRunner.start(exec, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous message save operation.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endSaveMessage(IAsyncResult asyncResult) {
        // Only results from the task-based begin methods are accepted; any other IAsyncResult
        // fails this cast with ClassCastException. getResult() is called only for its effect, and
        // its value is discarded.
        MailClientTask operation = (MailClientTask)asyncResult; 
        operation.getResult();
    }

    public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName) {
        return beginFetchAttachment(sequenceNumber, attachmentName, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an attachment.
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="attachmentName">The attachment name.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    public IAsyncResult beginFetchAttachment(int sequenceNumber, String attachmentName, com.aspose.email.system.AsyncCallback callback, Object state) {
        // The limit is read from the current settings on each call, so changing
        // MaxConnectionsPerServer between calls changes whether this throws.
        if (!this.getUseSingleConnection())
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");

        return this.getConnection().beginFetchAttachment(sequenceNumber, attachmentName, callback, state);
    }

    /// <summary>
    /// Ends the fetching of an attachment.
    /// </summary>
    /// <param name="asyncResult">The IAsyncResult that references to a specific fetch attempt.</param>
    /// <returns>The attachment of the message in the currently selected folder.</returns>
    public Attachment endFetchAttachment(IAsyncResult asyncResult) {
        // Two kinds of result are accepted. A command from the connection-level begin is finished
        // by the connection, and a task yields the attachment as its result. Anything else is
        // rejected.
        if (ObjectConverter.isInstanceOf(asyncResult, FetchAttachmentCommand.class)) {
            return this.getConnection().endFetchAttachment(asyncResult);
        }
        if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class)) {
            MailClientTask operation = (MailClientTask)asyncResult; 
            return (Attachment)operation.getResult();
        }

        throw new AsposeArgumentException("Parameter is not compatible");
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient() {
        // Among these constructors only this one calls initialize() directly; the others rely on
        // the base class.
        this.initialize();
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host) {
        // 143 is the standard IMAP port and matches getDefaultPort().
        super(host, 143);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host, short securityOptions) {
        super(host, 143, securityOptions);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host, int port) {
        super(host, port);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host, int port, int securityOptions) {
        super(host, port, securityOptions);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host, String username, String password) {
        super(host, 143, username, password);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host, String username, String password, int securityOptions) {
        super(host, 143, username, password, securityOptions);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host, int port, String username, String password) {
        super(host, port, username, password);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class.
	/// </summary>
    public ImapClient(String host, int port, String username, String password, int securityOptions) {
        super(host, port, username, password, securityOptions);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class with a certificate validation callback.
	/// </summary>
    public ImapClient(String host, int port, String username, String password, CertificateValidationCallback userCertificateValidationCallback) {
        super(host, port, username, password);
        // The callback is set after super returns, so the connection and its settings must already
        // exist at that point.
        this.getConnection().getSettings().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class with a certificate validation callback.
	/// </summary>
    public ImapClient(String host, int port, String username, String password, CertificateValidationCallback userCertificateValidationCallback, int securityOptions) {
        super(host, port, username, password, securityOptions);
        this.getConnection().getSettings().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class which may use OAuth.
	/// </summary>
    public ImapClient(String host, String username, String authInfo, boolean useOAuth) {
        super(host, 143, username, authInfo, useOAuth);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class which may use OAuth.
	/// </summary>
    public ImapClient(String host, String username, String authInfo, boolean useOAuth, int securityOptions) {
        super(host, 143, username, authInfo, useOAuth, securityOptions);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class which may use OAuth.
	/// </summary>
    public ImapClient(String host, int port, String username, String authInfo, boolean useOAuth) {
        super(host, port, username, authInfo, useOAuth);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class which may use OAuth.
	/// </summary>
    public ImapClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions) {
        super(host, port, username, authInfo, useOAuth, securityOptions);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class with a token provider.
	/// </summary>
    public ImapClient(String host, String username, ITokenProvider tokenProvider) {
        super(host, 143, username, tokenProvider);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class with a token provider.
	/// </summary>
    public ImapClient(String host, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(host, 143, username, tokenProvider, securityOptions);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class with a token provider.
	/// </summary>
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider) {
        super(host, port, username, tokenProvider);
    }

    /// <summary>
	/// Initializes a new instance of the ImapClient class with a token provider.
	/// </summary>
    public ImapClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(host, port, username, tokenProvider, securityOptions);
    }

    /// <summary>
	/// Gets/Sets whether commands should be automatically committed.
	/// </summary>
    public boolean getAutoCommit() {
        // Auto-commit is the connection's auto-expunge setting. selectFolder reads it to decide
        // whether to close the previous folder first.
        return this.getConnection().getAutoExpunge();
    }

    public void setAutoCommit(boolean value){ 
        this.getConnection().setAutoExpunge(value);
    }

    /// <summary>
	/// Gets whether a single connection per server is used.
	/// </summary>
    @Deprecated
    public boolean getUseSingleConnection() {
        // This is true only when the limit is exactly 1. The connection-level begin methods
        // (attachment, fetch, select, copy and flag changes by sequence number) throw unless it
        // holds.
        return this.getConnection().getSettings().getMaxConnectionsPerServer() == 1;
    }

    /// <summary>
	/// Sets whether a single connection per server is used.
	/// </summary>
    @Deprecated
    public void setUseSingleConnection(boolean value) {
        // Passing false sets the limit to 10, not to whatever value was set before.
        this.getConnection().getSettings().setMaxConnectionsPerServer(value ? 1 : 10);
    }


    static String loggerName = "IMAP_DIAGNOSTIC_LOGGER_NAME";
    /**
     * The logger is static: one logger shared by all ImapClient instances and created when the
     * class loads.
     */
    final static Logger logger = LoggerManager.createLogger(loggerName, new DebugAppender());

    @Override
    Logger getLogger() {
        return logger;
    }

    /// <summary>
	/// Gets the connection.
	/// </summary>
	/// <value>The connection.</value>
    ImapMailboxOperations getConnection(){
        return (ImapMailboxOperations)(connection);
    }

    void setConnection(ImapMailboxOperations value) {
        connection = value;
    }

    /// <summary>
	/// Returns default port.
	/// </summary>
    @Override
    public int getDefaultPort() {
        return 143;
    }

    /// <summary>
	/// Sets or gets default folder to be used.
	/// </summary>
    public static String getDefaultFolder() {
        // The default folder is static, so setting it affects every client.
        return ImapClientConfig.getDefaultFolder();
    }

    public static void setDefaultFolder(String value) {
        ImapClientConfig.setDefaultFolder(value);
    }

    public ImapFolderInfo getCurrentFolder() {
        return ((ImapSessionState)this.getConnection().getSettings().getSessionState()).getSelectedFolder();
    }

    /**
     * The selection is kept in the connection's session state. selectFolder, unselectFolder and
     * the beginSelectFolder callback all write it through this setter.
     */
    public void setCurrentFolder(ImapFolderInfo value) {
        ((ImapSessionState)this.getConnection().getSettings().getSessionState()).setSelectedFolder(value);
    }

    /// <summary>
	/// Tests whether the given folder exists.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <returns>true if successful; otherwise, false.</returns>
    public boolean existFolder(String folderName) {
        // The one-slot array is the out parameter, and this overload discards it.
        return this.existFolder(folderName, new ImapFolderInfo[]{ null });
    }

    /// <summary>
	/// Tests whether the specified folder exists.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="folderInfo">A folder object.</param>
	/// <returns>true if successful; otherwise, false.</returns>
    public boolean existFolder(String folderName, ImapFolderInfo[] folderInfo) {
        // An empty name throws instead of answering false.
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        // Only ImapException becomes false; any other failure from listFolder propagates. On false
        // the slot is cleared so nothing stale is left in it. The array must have at least one
        // element.
        try {
            folderInfo[0] = this.listFolder(folderName);
        } 
        catch (ImapException ex) {
            folderInfo[0] = null;
            return false;
        }

        return true;
    }

    void selectDefaultFolder() {
        this.selectFolder(this.resolveFolderName());
    }

    /// <summary>
	/// Makes the specified mailbox folder active for future operations.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
    public void selectFolder(String folderName) {
        this.selectFolder(folderName, false);
    }

    /// <summary>
	/// Selects the folder.
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="readOnly">Currently ignored.</param>
    public void selectFolder(String folderName, boolean readOnly) {
        // An empty name throws ArgumentNullException here, while most other methods throw
        // ArgumentException for the same input.
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentNullException("folderName");
        }

        if (this.getCurrentFolder() != null) {
            // Selecting the folder that is already current, by exact name, does nothing. No server
            // round trip happens and the unseen count is not refreshed.
            if (StringHelper.equals(this.getCurrentFolder().getName(), folderName)) {
                return;
            }

            // With auto-commit on, the previous folder is closed before the new one is selected.
            // With it off, the new selection simply replaces the old one.
            if (this.getAutoCommit()) {
                this.unselectFolder();
            }
        }

        // If getFolder throws, the current folder is whatever the optional unselect left: null
        // with auto-commit on, the old folder otherwise.
        this.setCurrentFolder(this.getConnection().getFolder(folderName));
        // The unseen count comes from a UID search for UNSEEN in the newly selected folder. That
        // is one extra round trip per folder switch, and only the number of results is kept.
        this.getCurrentFolder().unseenMessageCount = this.getConnection().searchUids("UNSEEN").size();
    }

    /// <summary>
	/// Adds flags to the message.
	/// </summary>
	/// <param name="sequenceNumber">The message sequence number.</param>
	/// <param name="flags">Flags instance to denote the flags data.</param>
    public void addMessageFlags(int sequenceNumber, ImapMessageFlags flags) {

        // Mode 0 is the same mode deleteMessage uses. removeMessageFlags and undeleteMessage pass
        // 1, and changeMessageFlags passes 2.
        this.getConnection().storeFlags(sequenceNumber, flags, 0);
    }

    /// <summary>
	/// Adds flags to the message.
	/// </summary>
	/// <param name="uniqueId">The Ascii encode of message UID.</param>
	/// <param name="flags">Flags instance to denote the flags data.</param>
    public void addMessageFlags(String uniqueId, ImapMessageFlags flags) {

        this.getConnection().storeFlagsByUid(uniqueId, flags, 0);
    }

    /// <summary>
	/// Removes flags from the message.
	/// </summary>
	/// <param name="uniqueId">The Ascii encode of message UID.</param>
	/// <param name="flags">Flags instance to denote the flags data.</param>
    public void removeMessageFlags(String uniqueId, ImapMessageFlags flags) {

        this.getConnection().storeFlagsByUid(uniqueId, flags, 1);
    }

    /// <summary>
	/// Removes flags from the message.
	/// </summary>
	/// <param name="sequenceNumber">The message sequence number.</param>
	/// <param name="flags">Flags instance to denote the flags data.</param>
    public void removeMessageFlags(int sequenceNumber, ImapMessageFlags flags) {

        this.getConnection().storeFlags(sequenceNumber, flags, 1);
    }

    /// <summary>
	/// Changes flags of the message.
	/// </summary>
	/// <param name="uniqueId">The Ascii encode of message UID.</param>
	/// <param name="flags">Flags instance to denote the flags data.</param>
    public void changeMessageFlags(String uniqueId, ImapMessageFlags flags) {

        this.getConnection().storeFlagsByUid(uniqueId, flags, 2);
    }

    /// <summary>
	/// Changes flags of the message.
	/// </summary>
	/// <param name="sequenceNumber">The message sequence number.</param>
	/// <param name="flags">Flags instance to denote the flags data.</param>
    public void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags) {

        this.getConnection().storeFlags(sequenceNumber, flags, 2);
    }

    // Current folder, else the configured folder, else "inbox".
    String resolveFolderName() {
        String defaultFolder;
        if (this.getCurrentFolder() != null) {
            defaultFolder = this.getCurrentFolder().getName();
        } else {
            // This reads the per-connection setting through the connection settings cast to
            // ImapClientConfig, not the static getDefaultFolder().
            defaultFolder = ((ImapClientConfig)this.getConnection().getSettings()).getDefaultFolderName();
        }

        // An empty name from either source falls back to "inbox". Resolved names are therefore
        // never empty and always pass selectFolder's check.
        if (StringHelper.isNullOrEmpty(defaultFolder)) {
            defaultFolder = "inbox";
        }

        return defaultFolder;
    }

    /// <summary>
	/// Appends the specified message to the current or default folder. Returns the UID of created message
	/// </summary>
	/// <param name="message">The MailMessage object to be added.</param>
    public String appendMessage(MailMessage message) {
        // Without a folder name the message goes to resolveFolderName(): the current folder, then
        // the configured one, then "inbox". No folder is selected by this call.
        return this.appendMessage(this.resolveFolderName(), message);
    }

    /// <summary>
	/// Appends the specified message to the given folder. Returns the UID of created message
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="message">The MailMessage object to be added.</param>
    public String appendMessage(String folderName, MailMessage message) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        if (message == null) {
            throw new ArgumentNullException("message");
        }

        // The message is serialized to EML in memory and the whole buffer is handed to the append,
        // so memory use grows with message size.
        MemoryStream stream = new MemoryStream();
        try {
            message.writeEml(stream);
            // The message is appended with the flags from ImapMessageFlags.isRead(), and the UID
            // from the append result is returned.
            return this.getConnection().appendMessage(stream, 
                folderName, 
                ImapMessageFlags.isRead()).getUid();
        } 
        finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /// <summary>
	/// Appends the message from the file to the given folder. Returns the UID of created message
	/// </summary>
	/// <param name="folderName">Name of the folder.</param>
	/// <param name="fileName">Name of the file.</param>
    public String appendMessage(String folderName, String fileName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("fileName should not be null or empty.");
        }

        // The file's bytes are handed to the append without being parsed into a MailMessage here.
        FileStream stm = FileHelper.openRead(fileName);
        try {
            return this.getConnection().appendMessage(stm, 
                folderName, 
                ImapMessageFlags.isRead()).getUid();
        } 
        finally {
            if (stm != null)
                stm.dispose();
        }
    }

    /// <summary>
	/// Marks the message as deleted.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number (not UID) of the message to be deleted.</param>
    public void deleteMessage(int sequenceNumber) {

        // Deleting only adds the \Deleted flag with mode 0. The message stays in the folder until
        // deletes are committed, and undeleteMessage clears the flag with mode 1.
        this.getConnection().storeFlags(sequenceNumber, ImapMessageFlags.getDeleted(), 0);
    }

    /// <summary>
	/// Marks the message as deleted.
	/// </summary>
	/// <param name="uniqueId">A unique Ascii string identifying the message.</param>
    public void deleteMessage(String uniqueId) {

        this.getConnection().storeFlagsByUid(uniqueId, ImapMessageFlags.getDeleted(), 0);
    }

    /// <summary>
	/// Copies the specified message to the specified folder.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number (not UID) of the message to be copied.</param>
	/// <param name="folderName">The name of the destination folder.</param>
    public void copyMessage(int sequenceNumber, String folderName) {
        // Only negative numbers are rejected here; zero is passed on to the connection.
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException("sequenceNumber");
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        this.getConnection().copyMessageBySequenceNumber(sequenceNumber, folderName);
    }

    /// <summary>
	/// Copies the specified message to the specified folder.
	/// </summary>
	/// <param name="uniqueId">A unique Ascii string identifying the message.</param>
	/// <param name="folderName">The name of the destination folder.</param>
    public void copyMessage(String uniqueId, String folderName) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new ArgumentException("uniqueId should not be null or empty.");
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        this.getConnection().copyMessage(uniqueId, folderName);
    }

    /// <summary>
	/// Creates a new folder.
	/// </summary>
	/// <param name="folderName">The name of the folder to be created.</param>
    public void createFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        this.getConnection().createFolder(folderName);
    }

    /// <summary>
	/// Deletes a folder from the mail server.
	/// </summary>
	/// <param name="folderName">The name of the folder to be deleted.</param>
    public void deleteFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        this.getConnection().deleteFolder(folderName);
    }

    /// <summary>
	/// Commits the deletion of messages marked as deleted.
	/// </summary>
	/// <param name="sleep">The duration for which this thread sleeps after committing.</param>
    public void commitDeletes(int sleep) {

        this.commitDeletes();

        // A sleep of zero or below skips the wait; the commit happens either way.
        if (sleep > 0) {
            NotificationWatcher.sleep(sleep);
        }
    }

    /// <summary>
	/// Commits the deletion of messages marked as deleted.
	/// </summary>
    public void commitDeletes() {
        // A folder must be selected, and the commit applies to that folder.
        if (this.getCurrentFolder() == null) {
            throw new InvalidOperationException("No folder is selected.");
        }

        this.getConnection().commitDeletes();
    }

    /// <summary>
	/// Renames a specific folder to a new name.
	/// </summary>
	/// <param name="folderName">The current name of the folder.</param>
	/// <param name="newName">The new name of the folder.</param>
    public void renameFolder(String folderName, String newName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentNullException("folderName", "folderName should not be null or empty.");
        }

        if (StringHelper.isNullOrEmpty(newName)) {
            throw new ArgumentNullException("newName", "newName should not be null or empty.");
        }

        this.getConnection().renameFolder(folderName, newName);
    }

    /// <summary>
	/// Returns information about the folder.
	/// </summary>
	/// <param name="folderName">The folder name for which we want some information.</param>
	/// <returns>A ImapFolderInfo that contains information of the folder.</returns>
    public ImapFolderInfo listFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be empty.");
        }

        return this.getConnection().getFolderByName(folderName);
    }

    /// <summary>
	/// Returns information about the folders.
	/// </summary>
	/// <returns>Folder information collection.</returns>
    public ImapFolderInfoCollection listFolders() {
        return this.getConnection().listFolders();
    }

    /// <summary>
	/// Lists information for all the subfolders for the specified folder.
	/// </summary>
	/// <param name="folderName">The name of the folder for which the subfolders will be listed.</param>
	/// <returns>Folder information collection.</returns>
    public ImapFolderInfoCollection listFolders(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be empty.");
        }

        return this.getConnection().listFoldersByPattern(folderName);
    }

    /// <summary>
	/// Gets an ImapMessageInfoCollection from the current or default folder.
	/// </summary>
	/// <returns>Object instance with details about the messages in the folder.</returns>
    public ImapMessageInfoCollection listMessages() {
        return this.listMessages(this.resolveFolderName(), false);
    }

    /// <summary>
	/// Gets an ImapMessageInfoCollection from the current or default folder and optionally its subfolders.
	/// </summary>
	/// <param name="retrieveRecursively">Whether to retrieve all the subfolder contents recursively or not.</param>
	/// <returns>Object instance with details about the messages in the folder.</returns>
    public ImapMessageInfoCollection listMessages(boolean retrieveRecursively) {
        return this.listMessages(this.resolveFolderName(), retrieveRecursively);
    }

    /// <summary>
	/// Gets an ImapMessageInfoCollection from the specified folder.
	/// </summary>
	/// <param name="folderName">Name of the folder for which the message list should be returned.</param>
	/// <returns>Object instance with details about the messages in the specified folder.</returns>
    public ImapMessageInfoCollection listMessages(String folderName) {
        return this.listMessages(folderName, false);
    }

    /// <summary>
	/// Gets an ImapMessageInfoCollection from the specified folder and optionally its subfolders.
	/// </summary>
	/// <param name="folderName">Name of the folder for which the message list should be returned.</param>
	/// <param name="retrieveRecursively">Whether to retrieve all the subfolder contents recursively or not.</param>
	/// <returns>Object instance with details about the messages in the specified folder.</returns>
    public ImapMessageInfoCollection listMessages(String folderName, boolean retrieveRecursively) {
        // Selecting is a side effect: the named folder stays current after this call returns.
        this.selectFolder(folderName);
        ImapMessageInfoCollection result = this.getConnection().listAllMessages();
        if (retrieveRecursively) {
            // Each subfolder is listed through a recursive call, which selects it and, with the
            // flag passed on, lists its own subfolders too.
            ImapFolderInfoCollection folders = this.listFolders(folderName);
            Iterator folderEnum = folders.iterator();
            while (folderEnum.hasNext()) {
                ImapFolderInfo current = (ImapFolderInfo)folderEnum.next();
                ImapMessageInfoCollection subMessages = this.listMessages(current.getName(), retrieveRecursively);
                Iterator msgEnum = subMessages.iterator();
                while (msgEnum.hasNext()) {
                    ImapMessageInfo currentMsg = (ImapMessageInfo)msgEnum.next();
                    result.add_ImapMessageInfoCollection_New(currentMsg);
                }
            }
            // The recursion leaves the last subfolder selected, so the starting folder is selected
            // again before returning.
            this.selectFolder(folderName);
        }
        return result;
    }

    /// <summary>
	/// Gets an ImapMessageInfoCollection.
	/// </summary>
	/// <param name="maxNumberOfMessages">Maximum number of messages to retrieve.</param>
	/// <returns>Object instance with details about the messages in the specified folder.</returns>
    public ImapMessageInfoCollection listMessages(int maxNumberOfMessages) {
        if (maxNumberOfMessages < 1) {
            throw new ArgumentOutOfRangeException("maxNumberOfMessages");
        }

        // The current folder, or the default one when none is selected, is selected first. Its
        // total is then asked from the server through listFolder instead of being taken from the
        // selected folder info.
        this.selectDefaultFolder();
        int count = this.listFolder(this.getCurrentFolder().getName()).getTotalMessageCount();
        // A limit equal to or above the folder total lists everything. For example, a limit of 50
        // on a 50-message folder takes this branch. Limits below 1 never get here because they are
        // rejected above.
        if (maxNumberOfMessages >= count) {
            return this.getConnection().listAllMessages();
        } else {
            // When fewer messages are wanted than the folder holds, only the newest ones are
            // requested: the range runs from count - max + 1 to count. With 50 messages and a
            // limit of 10 this is 41 through 50, exactly 10 sequence numbers.
            int range = count - maxNumberOfMessages + 1;
            ImapMessageInfoCollection result = this.getConnection().listMessages(range, count);
            // If the server returned fewer entries than requested, the shortfall is fetched from
            // the numbers just above the previous upper end. Example: 8 of 10 came back for
            // 41..50, so newRange is 2, the next range is 51..52 and count becomes 52. The loop
            // keeps going until enough entries have accumulated. It also stops when a freshly read
            // total no longer exceeds the limit, and then the whole folder is returned in place of
            // the partial result. A pass that returns nothing ends the loop with what was gathered.
            while (result.size() < maxNumberOfMessages) {
                int newRange = maxNumberOfMessages - result.size();
                // The total is read from the server again on every pass instead of reusing count,
                // so messages added in the meantime can switch this method to listing the whole
                // folder.
                int maxNumOfMessages = this.listFolder(this.getCurrentFolder().getName()).getTotalMessageCount();
                if (maxNumberOfMessages >= maxNumOfMessages) {
                    return this.getConnection().listAllMessages();
                } else {
                    range = count + 1;
                    count += newRange;
                    ImapMessageInfoCollection temp = this.getConnection().listMessages(range, count);
                    if (temp.size() == 0) {
                        break;
                    }
                    for (int i = 0; i < temp.size(); i++) {
                        result.add_ImapMessageInfoCollection_New(temp.get_Item(i));
                    }

                }
            }

            return result;
        }
    }


    /// <summary>
	/// Gets an ImapMessageInfoCollection from the current or default folder. Messages that comply to the query are listed.
	/// </summary>
	/// <param name="query">The query to be used for getting the list of messages.</param>
	/// <returns>Object instance with details about the messages in the folder.</returns>
    public ImapMessageInfoCollection listMessages(MailQuery query) {

        this.selectDefaultFolder();
        // The search runs in the current folder, or in the configured or "inbox" folder when none
        // is selected. This overload passes 0 as the limit.
        return this.getConnection().searchMessageInfos(query, 0);
    }

    /// <summary>
	/// Gets an ImapMessageInfoCollection from the current or default folder. Messages that comply to the query are listed.
	/// </summary>
	/// <param name="query">The query to be used for getting the list of messages.</param>
	/// <param name="maxNumberOfMessages">Maximum number of messages to retrieve.</param>
	/// <returns>Object instance with details about the messages in the folder.</returns>
    public ImapMessageInfoCollection listMessages(MailQuery query, int maxNumberOfMessages) {

        this.selectDefaultFolder();
        return this.getConnection().searchMessageInfos(query, maxNumberOfMessages);
    }

    /// <summary>
	/// Sends a NOOP command to the server.
	/// </summary>
    public void requestCheckpoint() {

        this.getConnection().noop();
    }

    /// <summary>
	/// Subscribes to the folder.
	/// </summary>
	/// <param name="folderName">The name of the folder.</param>
    public void subscribeFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        this.getConnection().subscribeFolder(folderName);
    }

    /// <summary>
	/// Unsubscribes from the folder.
	/// </summary>
	/// <param name="folderName">The name of the folder.</param>
    public void unsubscribeFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new ArgumentException("folderName should not be null or empty.");
        }

        this.getConnection().unsubscribeFolder(folderName);
    }

    /// <summary>
	/// Gets an ImapMessageInfo object from the currently selected folder.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <returns>Object instance with details about a single message in the current open folder.</returns>
    public ImapMessageInfo listMessage(int sequenceNumber) {
        // Only negative numbers are rejected here; zero is passed on to the connection.
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException("sequenceNumber");
        }

        return this.getConnection().fetchMessageInfo(sequenceNumber);
    }

    /// <summary>
	/// Gets an ImapMessageInfo object from the currently selected folder.
	/// </summary>
	/// <param name="uniqueId">A unique Ascii string identifying the message.</param>
	/// <returns>Object instance with details about a single message in the current open folder.</returns>
    public ImapMessageInfo listMessage(String uniqueId) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new ArgumentException("uniqueId should not be null or empty.");
        }

        return this.getConnection().fetchMessageInfoByUid(uniqueId);
    }

    /// <summary>
	/// Extracts a MailMessage object from the mail server and returns it.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number (not UID) of the message.</param>
	/// <returns>A MailMessage object that represents the message in the currently selected folder.</returns>
    public MailMessage fetchMessage(int sequenceNumber) {
        return this.fetchMessage(sequenceNumber, false);
    }

    /// <summary>
	/// Extracts a MailMessage object from the mail server and returns it.
	/// </summary>
	/// <param name="uniqueId">A unique Ascii string identifying the message.</param>
	/// <returns>A MailMessage object that represents the message in the currently selected folder.</returns>
    public MailMessage fetchMessage(String uniqueId) {
        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new ArgumentException("uniqueId should not be null or empty.");
        }

        return this.getConnection().fetchMailMessageByUid(uniqueId);
    }


    void writeMessage(int sequenceNumber, com.aspose.email.system.io.Stream output) {
        if (output == null) {
            throw new ArgumentNullException("output");
        }

        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException("sequenceNumber");
        }

        // Only the fetched stream is disposed here. output belongs to the caller and is left open.
        Stream stm = this.getConnection().fetchMessageStream(sequenceNumber);
        try {
            MimeContentWriter.copyStream(stm, output);
        } 
        finally {
            if (stm != null)
                stm.dispose();
        }
    }

    /// <summary>
	/// Saves message by sequence number to stream
	/// </summary>
	/// <param name="sequenceNumber"></param>
	/// <param name="output"></param>
    public void saveMessage(final int sequenceNumber, java.io.OutputStream output) {
        StreamActionRunner.run(new OutputStreamAction(output) {
            @Override
            public void invoke(Stream stream) {
                ImapClient.this.writeMessage(sequenceNumber, stream);
            }
        });
    }

    void writeMessageByUniqueId(String uniqueId, Stream output) {
        if (output == null) {
            throw new ArgumentNullException("output");
        }

        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new ArgumentException("uniqueId should not be null or empty.");
        }

        // The fetched stream is disposed even if copying fails; output stays open for the caller.
        Stream stm = this.getConnection().fetchUidStream(uniqueId);
        try {
            MimeContentWriter.copyStream(stm, output);
        } 
        finally {
            if (stm != null)
                stm.dispose();
        }
    }

    /// <summary>
	/// Saves message by UNIQUE identifier to stream
	/// </summary>
	/// <param name="uniqueId"></param>
	/// <param name="output"></param>
    public void saveMessage(final String uniqueId, java.io.OutputStream output) {
        StreamActionRunner.run(new OutputStreamAction(output) {
            @Override
            public void invoke(Stream stream) {
                ImapClient.this.writeMessageByUniqueId(uniqueId, stream);
            }
        });
    }

    /// <summary>
	/// Downloads the contents of the specified message to a .eml file.
	/// </summary>
	/// <param name="uniqueId">A unique Ascii string identifying the message.</param>
	/// <param name="fileName">The name of the .eml file where the data of the message will be downloaded.</param>
    public void saveMessage(String uniqueId, String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileName");
        }

        if (StringHelper.isNullOrEmpty(uniqueId)) {
            throw new ArgumentException("uniqueId should not be null or empty.");
        }

        // The file is opened for writing before the fetch and is disposed whether or not the copy
        // succeeds.
        FileStream stm = FileHelper.create(fileName);
        try {
            this.writeMessageByUniqueId(uniqueId, stm);
        } 
        finally {
            if (stm != null)
                stm.dispose();
        }
    }

    /// <summary>
	/// Downloads the contents of the specified message to a .eml file.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
	/// <param name="fileName">The name of the .eml file where the data of the message will be downloaded.</param>
    public void saveMessage(int sequenceNumber, String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileName");
        }

        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException("sequenceNumber");
        }

        FileStream stm = FileHelper.create(fileName);
        try {
            this.writeMessage(sequenceNumber, stm);
        } 
        finally {
            if (stm != null)
                stm.dispose();
        }
    }

    /// <summary>
	/// Undeletes the message.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of the message.</param>
    public void undeleteMessage(int sequenceNumber) {

        this.getConnection().storeFlags(sequenceNumber, ImapMessageFlags.getDeleted(), 1);
    }

    /// <summary>
	/// Undeletes the message.
	/// </summary>
	/// <param name="uniqueId">A unique Ascii string identifying the message.</param>
    public void undeleteMessage(String uniqueId) {

        this.getConnection().storeFlagsByUid(uniqueId, ImapMessageFlags.getDeleted(), 1);
    }

    /// <summary>
	/// Deselects the currently selected folder.
	/// </summary>
    public void unselectFolder() {
        if (this.getCurrentFolder() != null) {
            // The folder is closed on the server before the local selection is cleared. With
            // nothing selected, the call does nothing.
            this.getConnection().closeFolder();
            this.setCurrentFolder(null);
        }
    }

    /// <summary>
	/// Fetches the attachment.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number of message.</param>
	/// <param name="attachmentName">The attachment name.</param>
	/// <returns>The attachment of the message in the currently selected folder.</returns>
    public Attachment fetchAttachment(int sequenceNumber, String attachmentName) {
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException("sequenceNumber");
        }

        if (StringHelper.isNullOrEmpty(attachmentName)) {
            throw new ArgumentException("attachmentName is null or empty");
        }

        return this.getConnection().fetchAttachment(sequenceNumber, attachmentName);
    }

    /// <summary>
	/// Extracts a MailMessage object from the mail server and returns it.
	/// </summary>
	/// <param name="sequenceNumber">Sequence number (not UID) of the message.</param>
	/// <param name="ignoreAttachment">Whether this method should ignore attachments or not.</param>
	/// <returns>A MailMessage object that represents the message in the currently selected folder.</returns>
    public MailMessage fetchMessage(int sequenceNumber, boolean ignoreAttachment) {
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException("sequenceNumber");
        }

        // With ignoreAttachment set, the connection fetches the message without its attachments;
        // otherwise the full message is fetched.
        return ignoreAttachment ? this.getConnection().fetchMessageWithoutAttachments(sequenceNumber)
            : this.getConnection().fetchMailMessage(sequenceNumber);
    }


    /// <summary>
	/// Backs up folders to a personal storage file
	/// </summary>
	/// <param name="fileName">Name of the file.</param>
	/// <param name="options">Backup options; bit 1 processes subfolders recursively</param>
    public void backup(ImapFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("A personal storage file is not specified");
        }

        // The storage created here is disposed even when the backup fails partway.
        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            this.backupFolders(folders, pst, options);
        } 
        finally {
            if (pst != null)
                pst.dispose();
        }
    }

    void backupToStream(ImapFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null) {
            throw new ArgumentNullException("folders");
        }

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // The stream must be writable, because the PST is built directly on it.
        if (!stream.canWrite()) {
            throw new NotSupportedException("The given stream does not support writting");
        }

        PersonalStorage pst = PersonalStorage.createOnStream(stream, 0);
        try {
            this.backupFolders(folders, pst, options);
        } 
        finally {
            if (pst != null)
                pst.dispose();
        }
    }

    /// <summary>
	/// Backs up folders to stream
	/// </summary>
	/// <param name="stream">The output stream</param>
	/// <param name="options">Backup options; bit 1 processes subfolders recursively</param>
    public void backup(final ImapFolderInfoCollection folders, java.io.OutputStream stream, final int options) {
        StreamActionRunner.run(new OutputStreamAction(stream) {
            @Override
            public void invoke(Stream pstStream) {
                ImapClient.this.backupToStream(folders, pstStream, options);
            }
        });
    }

    /// <summary>
	/// Restores from pst file given in parameter
	/// </summary>
	/// <param name="fileName">Name of the file.</param>
    public void restore(String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("Personal storage file is not speciifed");
        }

        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            this.restore(pst, options);
        } 
        finally {
            if (pst != null)
                pst.dispose();
        }
    }

    void restoreFromStream(Stream stream, int options) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // The stream must be readable. The personal storage opened over it is disposed when the
        // restore ends, even on failure.
        if (!stream.canRead()) {
            throw new NotSupportedException("The given stream does not support reading");
        }

        PersonalStorage pst = PersonalStorage.open(stream, false);
        try {
            this.restore(pst, options);
        } 
        finally {
            if (pst != null)
                pst.dispose();
        }
    }

    /// <summary>
	/// Restores from stream
	/// </summary>
	/// <param name="stream">The stream to read data from.</param>
	/// <param name="options">The custom options.</param>
    public void restore(java.io.InputStream stream, int options) {
        this.restoreFromStream(Stream.fromJava(stream), options);
    }

    /// <summary>
	/// Restores from pst file given in parameter
	/// </summary>
	/// <param name="pst">The personal storage object, which data should be restored to IMAP server.</param>
	/// <param name="options">Restore options; bit 1 recursive, bit 2 deletes missing folders, bit 4 deletes missing messages.</param>
    public void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new ArgumentNullException("pst");
        }

        // The selection is captured before the restore starts, because restoring selects one
        // folder after another.
        ImapFolderInfo oldFolderInfo = this.getCurrentFolder();
        try {
            FolderInfoCollection inputFolders = pst.getRootFolder().getSubFolders();
            for (FolderInfo folder : inputFolders) {
                // Only the root's direct children are checked, so a top-level PST folder named
                // "Deleted items" is never restored while a deeper folder with that name is.
                if (!StringHelper.equalsWithComparison(folder.getDisplayName(), "Deleted items", (short)5))
                    this.restoreSubFolder(pst, folder, null, options);
            }

        } 
        finally {
            // The previously selected folder is selected again even when the restore fails. If
            // nothing was selected before, nothing is undone, and the last folder the restore
            // touched stays current.
            if (oldFolderInfo != null) {
                this.selectFolder(oldFolderInfo.getName());
            }
        }
    }

    /// <summary>
	/// Restores selected folders from pst file given in parameter
	/// </summary>
	/// <param name="fileName">Name of the file.</param>
    public void restore(String fileName, ImapFolderInfoCollection folders, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException("Personal storage file is not speciifed");
        }

        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            this.restore(pst, folders, options);
        } 
        finally {
            if (pst != null)
                pst.dispose();
        }
    }

    void restoreFoldersFromStream(Stream stream, ImapFolderInfoCollection folders, int options) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (!stream.canRead()) {
            throw new NotSupportedException("The given stream does not support reading");
        }

        PersonalStorage pst = PersonalStorage.open(stream, false);
        try {
            this.restore(pst, folders, options);
        } 
        finally {
            if (pst != null)
                pst.dispose();
        }
    }

    /// <summary>
	/// Restores selected folders from stream
	/// </summary>
	/// <param name="stream">The stream fetch the data from.</param>
	/// <param name="folders">Collection of selected folders to restore</param>
    public void restore(java.io.InputStream stream, ImapFolderInfoCollection folders, int options) {
        this.restoreFoldersFromStream(Stream.fromJava(stream), folders, options);
    }

    /// <summary>
	/// Restores selected folders from pst file given in parameter
	/// </summary>
	/// <param name="pst">The personal storage object.</param>
	/// <param name="folders">Collection of selected folders to restore</param>
    public void restore(PersonalStorage pst, ImapFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new ArgumentNullException("pst");
        }

        if (folders == null) {
            throw new ArgumentNullException("folders");
        }

        // An empty selection returns before anything is selected, so the current folder is left as
        // it was.
        if (folders.size() == 0) {
            return;
        }

        ImapFolderInfo oldFolderInfo = this.getCurrentFolder();
        try {
            Iterator folderEnum = folders.iterator();
            while (folderEnum.hasNext())
                this.restoreFolder(pst, (ImapFolderInfo)folderEnum.next(), options);
        } 
        finally {
            if (oldFolderInfo != null) {
                this.selectFolder(oldFolderInfo.getName());
            }
        }
    }

    /// <summary>
	/// Extracts a MailMessage object from the mail server and returns it.
	/// </summary>
	/// <param name="uniqueId">A unique Ascii string identifying the message.</param>
	/// <param name="fetchTimeout">The maximum time (milliseconds) for the single fetch operation.</param>
	/// <returns>A MailMessage object that represents the message in the currently selected folder.</returns>
    public MailMessage fetchMessage(String uniqueId, int fetchTimeout) {
        MailMessage[] result = { null };
        // result is a one-slot holder, so tryFetchMessage can return a message together with its
        // boolean outcome.
        boolean fetched = this.tryFetchMessage(uniqueId, fetchTimeout, result);
        MailMessage message = result[0];
        if (!fetched)
            throw new ImapException(StringHelper.format("The message could not be fetched for {0} ms.", new Object[]{ ObjectConverter.toObject(Integer.valueOf(fetchTimeout)) }));

        return message;
    }

    // Fetches over a separate connection; on timeout the partial message is stored and false is returned.
    private boolean tryFetchMessage(String uniqueId, int fetchTimeout, MailMessage[] result) {
        if (StringHelper.isNullOrEmpty(uniqueId))
            throw new ArgumentException("UniqueId of message is not specified.", "uniqueId");
        // Limits of zero or below are rejected before any connection is set up.
        if (fetchTimeout <= 0)
            throw new ArgumentOutOfRangeException("fetchTimeout");

        // The time-limited fetch runs over its own ImapMailboxOperations instead of this client's
        // connection. Security options, host, port and credentials are copied from this client.
        ImapMailboxOperations helperClient = new ImapMailboxOperations(this);
        helperClient.getSettings().setSecurityOptions(this.getSecurityOptions());
        helperClient.getSettings().setPort(this.getPort());
        helperClient.getSettings().setHost(this.getHost());
        helperClient.getSettings().setCredentials(new ImapCredentials(this.userName, this.password));
        
        // UIDs only identify messages within one mailbox, so the helper session selects the folder
        // this client has selected. With no current folder, the helper fetches without selecting
        // anything here.
        if (this.getCurrentFolder() != null && !StringHelper.isNullOrEmpty(this.getCurrentFolder().getName()))
        {
            helperClient.getFolder(this.getCurrentFolder().getName());
        }
        
        try {
            result[0] = helperClient.fetchMailMessageLimited(uniqueId, fetchTimeout);
            return true;
        } 
        catch (FetchTimeoutException fetchEx) {
            // On timeout the partial message is returned through result[0] along with false.
            // fetchMessage(String, int) discards it and throws.
            result[0] = fetchEx.getPartialMessage();
            return false;
        } 
        finally {
            // This runs on every path, whether success, timeout or error, and calls disconnect()
            // on this client.
            this.disconnect();
        }
    }

    /// <summary>
	/// Sends the custom command to IMAP server.
	/// </summary>
	/// <param name="command">The command.</param>
	/// <returns>The IMAP server response.</returns>
    public ImapResponse sendCustomCommand(String command) {
        // The command text is sent as given. No validation or folder selection happens here.
        return this.getConnection().sendCommand(command);
    }

    /// <summary>
	/// Sends the custom command to IMAP server.
	/// </summary>
	/// <param name="nextCommandPart">The next command part.</param>
	/// <param name="commandId">The command ID.</param>
	/// <returns>The IMAP server response.</returns>
    public ImapResponse sendCustomCommand(String nextCommandPart, String commandId) {
        return this.getConnection().sendCommandWithArgument(nextCommandPart, commandId);
    }

    /// <summary>
	/// Initialize client
	/// </summary>
    @Override
    void initialize() {
        // The connection is created before super.initialize() runs, so the base initialization
        // sees this client's IMAP connection.
        this.setConnection(new ImapMailboxOperations(this));
        super.initialize();
    }

    private void backupFolders(ImapFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null) {
            throw new ArgumentNullException("folders");
        }

        if (pst == null) {
            throw new ArgumentNullException("pst");
        }

        if (folders.size() == 0) {
            return;
        }

        // With bit 1 set, the collection being walked grows during the backup. The entries are
        // copied into a new collection first so the caller's collection never receives the
        // discovered subfolders.
        if ((options & 1) == 1)
        {
            // Subfolders get appended while backing up, so work on a copy.
            ImapFolderInfoCollection folderList = new ImapFolderInfoCollection();
            Iterator folderEnum = folders.iterator();
            while (folderEnum.hasNext()) {
                folderList.add_ImapFolderInfoCollection_New((ImapFolderInfo)folderEnum.next());
            }

            folders = folderList;
        }

        ImapFolderInfo oldFolderInfo = this.getCurrentFolder();
        try {
            // folders.size() is evaluated on every pass on purpose. With bit 1 set, backupFolder
            // appends subfolders to this same collection, and later iterations pick them up, so
            // the recursion runs breadth-first over one flat list.
            for (int i = 0; i < folders.size(); i++)
                this.backupFolder(folders, i, pst, options);

        } 
        finally {
            if (oldFolderInfo != null) {
                this.selectFolder(oldFolderInfo.getName());
            }
        }
    }

    private void backupFolder(ImapFolderInfoCollection folders, int folderIndex, PersonalStorage pst, int options) {
        if (folders == null) {
            throw new ArgumentNullException("folders");
        }

        if (folderIndex < 0 || folderIndex >= folders.size()) {
            throw new ArgumentOutOfRangeException("folderIndex");
        }

        if (pst == null) {
            throw new ArgumentNullException("pst");
        }

        // A folder whose name already appears at an earlier index is skipped. A subfolder both
        // passed in by the caller and found through recursion is therefore backed up once. The
        // comparison uses the same mode as the "Deleted items" check in restore.
        for (int i = 0; i < folderIndex; i++)
            if (StringHelper.equalsWithComparison(folders.get_Item(i).getName(), folders.get_Item(folderIndex).getName(), (short)5))
                return;

        ImapFolderInfo folder = folders.get_Item(folderIndex);

        // Names are split on the folder's own hierarchy delimiter, and on "/" when the server
        // reported none. "INBOX/Work/Team" becomes INBOX, Work and Team. Each level missing under
        // the personal storage root is created, so the PST mirrors the IMAP tree.
        String delimiter = StringHelper.isNullOrEmpty(folder.getHierarchyDelimiter()) ? "/" : folder.getHierarchyDelimiter();

        String[] path = StringSplitter.split(folder.getName(), delimiter);
        FolderInfo pstFolder = pst.getRootFolder();

        for (String pathPart : path)
        {
            FolderInfo subFolder = pstFolder.getSubFolder(pathPart);

            pstFolder = subFolder == null ? pstFolder.addSubFolder(pathPart) : subFolder;
        }

        // A folder that is not selectable still gets its PST folder, created just above, but
        // contributes no messages.
        if (folder.getSelectable())
        {
            this.selectFolder(folder.getName());

            // listMessages() resolves to the current folder, which is the one just selected, so
            // this lists exactly this folder. Each message is then fetched in full by sequence
            // number and converted to a MAPI message in Unicode format.
            ImapMessageInfoCollection allMessageInfos = this.listMessages();
            Iterator msgEnum = allMessageInfos.iterator();
            while (msgEnum.hasNext()) {
                ImapMessageInfo currentMsg = (ImapMessageInfo)msgEnum.next();
                MailMessage message = this.fetchMessage(currentMsg.getSequenceNumber());
                pstFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
            }
        }

        // Subfolders are queued by appending them to the collection being walked rather than by a
        // direct recursive call. backupFolders handles them in later iterations.
        if ((options & 1) == 1)
        {
            ImapFolderInfoCollection subFolders = this.listFolders(folder.getName());
            Iterator folderEnum = subFolders.iterator();
            while (folderEnum.hasNext()) {
                folders.add_ImapFolderInfoCollection_New((ImapFolderInfo)folderEnum.next());
            }
        }
    }

    private void restoreSubFolder(PersonalStorage pst, FolderInfo pstFolder, ImapFolderInfo parent, int options) {
        if (pst == null) {
            throw new ArgumentNullException("pst");
        }

        if (pstFolder == null) {
            throw new ArgumentNullException("pstFolder");
        }

        // For a top-level PST folder the prefix is empty. Otherwise it is the parent name followed
        // by the parent's delimiter. Example: PST folder "Work" under IMAP folder "INBOX" with
        // delimiter "/" is looked up as "Work" under "INBOX/", and "INBOX/Work" is created if it
        // is absent.
        String currentFolder = (parent == null) ? StringHelper.EMPTY : StringHelper.format("{0}{1}", new Object[]{ parent.getName(), parent.getHierarchyDelimiter() });
        ImapFolderInfo folder = this.getConnection().getFolderInfo(currentFolder, pstFolder.getDisplayName());
        if (folder == null)
        {
            this.createFolder(StringHelper.format("{0}{1}", new Object[]{ currentFolder, pstFolder.getDisplayName() }));
            // After creating the folder, it is looked up again so the restore continues with the
            // folder info the server reports rather than one built locally.
            folder = this.getConnection().getFolderInfo(currentFolder, pstFolder.getDisplayName());
        }

        // restoreSubfolders is true here, so every PST folder below this one is restored as well.
        this.restoreFolderContents(pst, pstFolder, folder, options, true);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo pstFolder, ImapFolderInfo folder, int options, boolean restoreSubfolders) {
        if (pst == null) {
            throw new ArgumentNullException("pst");
        }

        if (pstFolder == null) {
            throw new ArgumentNullException("pstFolder");
        }

        FolderInfoCollection pstSubFolders = pstFolder.getSubFolders();

        // Bit 2 deletes IMAP subfolders that have no PST counterpart. It runs before subfolders
        // are restored and works from a listing taken at this point, so folders created by the
        // restore below are never candidates for deletion.
        if ((options & 2) == 2)
        {
            this.deleteMissingFolders(pstSubFolders, this.listFolders(folder.getName()),
                folder.getName());
        }

        // Subfolders are restored when the caller asks for it or when bit 1 is set.
        // restoreSubFolder always passes true, so a restore that starts from the PST root walks
        // the whole PST tree whatever bit 1 says. Only restoreFolder leaves the decision to bit 1.
        if (restoreSubfolders || (options & 1) == 1)
        {
            for (FolderInfo pstFolderInfo : pstSubFolders)
            {
                this.restoreSubFolder(pst, pstFolderInfo, folder, options);
            }
        }

        Iterable messages = pstFolder.getContents();

        // Selection has to come after the subfolder pass, because restoring subfolders selects
        // other folders. Selecting here makes the listMessages() below read this folder.
        this.selectFolder(folder.getName());

        // This listing is taken once, before any append. Messages appended in the loop below are
        // therefore not among the candidates examined for bit 4.
        Iterable imapMsgInfos = this.listMessages();

        for (MessageInfo messageInfo : (Iterable<MessageInfo>) messages)
        {
            boolean found = false;
            // The PST message is extracted once per outer iteration and compared against the whole
            // IMAP listing, so the work grows with the product of both message counts.
            MapiMessage msg = pst.extractMessage(messageInfo);
            for (ImapMessageInfo imapMsgInfo : (Iterable<ImapMessageInfo>) imapMsgInfos)
            {

                // A PST message counts as already present when some IMAP message has the same
                // subject and either the same instant in UTC or no date at all
                // (DateTime.MinValue). An undated IMAP message therefore matches every PST message
                // with its subject, and several PST messages may match the same IMAP message.
                if (StringHelper.equals(imapMsgInfo.getSubject(), msg.getSubject()) && (DateTime.op_Equality(imapMsgInfo.getMessageDateTime().toUniversalTime(), msg.getDeliveryTime().toUniversalTime()) || DateTime.op_Equality(imapMsgInfo.getMessageDateTime(), DateTime.MinValue)))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                // A missing message is turned back into a MailMessage by the interpretor chosen
                // for its MAPI message class. It is then appended through appendMessage, which
                // stores it with the read flag.
                this.appendMessage(folder.getName(),
                    MailMessageInterpretorFactory.getInstance()
                    .getIntepretor(msg.getMessageClass()).interpret(msg));
            }
        }
        // Bit 4 flags as deleted every IMAP message that matches no PST message. Only the \Deleted
        // flag is set, so the message stays until deletes are committed. Every PST message is
        // extracted again for each IMAP message here.
        if ((options & 4) == 4)
        {
            for (ImapMessageInfo imapMsgInfo : (Iterable<ImapMessageInfo>) imapMsgInfos)
            {
                boolean found = false;
                // messages is iterated a second time here, so the PST contents must support
                // repeated iteration.
                for (MessageInfo messageInfo : (Iterable<MessageInfo>) messages)
                {
                    MapiMessage msg = pst.extractMessage(messageInfo);
                    if (StringHelper.equals(imapMsgInfo.getSubject(), msg.getSubject()) && (DateTime.op_Equality(imapMsgInfo.getMessageDateTime().toUniversalTime(), msg.getDeliveryTime().toUniversalTime()) || DateTime.op_Equality(imapMsgInfo.getMessageDateTime(), DateTime.MinValue)))
                    {
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    this.deleteMessage(imapMsgInfo.getUniqueId());
                }
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ImapFolderInfo folder, int options) {
        if (pst == null) {
            throw new ArgumentNullException("pst");
        }

        // The IMAP folder name is mapped onto the PST tree using the folder's delimiter, or "/"
        // when none was reported.
        String delimiter = StringHelper.isNullOrEmpty(folder.getHierarchyDelimiter()) ? "/" : folder.getHierarchyDelimiter();

        String[] path = StringSplitter.split(folder.getName(), delimiter);
        FolderInfo pstFolder = pst.getRootFolder();

        for (String pathPart : path)
        {
            pstFolder = pstFolder.getSubFolder(pathPart);
            // A level missing from the PST ends the restore of this folder without an error.
            // Nothing on the server is created or deleted for it.
            if (pstFolder == null)
            {
                return;
            }
        }

        // restoreSubfolders is false here, so subfolders of a selected folder are restored only
        // when bit 1 is set.
        this.restoreFolderContents(pst, pstFolder, folder, options, false);
    }

    // Deletes IMAP subfolders that have no counterpart among the PST subfolders.
    private void deleteMissingFolders(FolderInfoCollection pstSubFolders, ImapFolderInfoCollection imapSubFolders, String parentFolderName) {
        for (int i = 0; i < imapSubFolders.size(); i++)
        {
            boolean found = false;
            for (FolderInfo pstFolderInfo : pstSubFolders)
            {
                // The expected IMAP name is built from the parent name, the IMAP subfolder's
                // delimiter and the PST display name: "INBOX", "." and "Work" give "INBOX.Work".
                // An IMAP subfolder whose name equals none of these strings is removed through
                // deleteFolder.
                String folderPath = StringHelper.format("{0}{1}{2}",
                    new Object[]{ parentFolderName, imapSubFolders.get_Item(i).getHierarchyDelimiter(), pstFolderInfo.getDisplayName() });
                if (StringHelper.equals(imapSubFolders.get_Item(i).getName(), folderPath))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
                this.deleteFolder(imapSubFolders.get_Item(i).getName());
        }
    }

    public IAsyncResult beginFetchMessage(String uniqueId)
    {
        return beginFetchMessage(uniqueId, null, null);
    }
    public IAsyncResult beginFetchMessage(final String folder, final String uniqueId)
    {
        return beginFetchMessage(folder, uniqueId, null, null);
    }

    public IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        // The folder is fixed when the call is made: the current one, or "inbox" when none is
        // selected. Later selection changes do not affect the task.
        final ImapFolderInfo folderinfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        final String uid = uniqueId;

        return beginFetchMessage(folderinfo.getName(), uid, callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to fetch a MailMessage object from the mail server and returns it.
    /// </summary>
    /// <param name="folder">The folder name</param>
    /// <param name="uniqueId">A unique Ascii string identifying the message.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the fetch operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous fetch request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginFetchMessage(final String folder, final String uniqueId, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                // selectFolder throws on an empty name, so this task has no fallback to the
                // current folder. The other task-based begin methods skip selection for an empty
                // name.
                ImapClient.this.selectFolder(folder);
                MailMessage result = ImapClient.this.fetchMessage(uniqueId);
                return result;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }
    public IAsyncResult beginFetchMessage(int sequenceNumber)
    {
        return beginFetchMessage(sequenceNumber, null, null);
    }
    /// <summary>
    /// Initializes a new instance of the IAsyncResult operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number. 1-based.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    /// <returns></returns>

    public IAsyncResult beginFetchMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        // Connection-level asynchronous commands require exactly one connection per server.
        // Sequence number 0 is rejected here, while the synchronous methods reject only negative
        // numbers.
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        if (sequenceNumber <= 0)
        {
            throw new ArgumentOutOfRangeException("sequenceNumber");
        }
        return getConnection().beginFetchMessage(sequenceNumber, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous fetching attempt.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    /// <returns>A MailMessage object that represents the message in the currently selected folder.</returns>
    public MailMessage endFetchMessage(IAsyncResult asyncResult)
    {
        // Any result that is not a FetchRfc822Command is cast to MailClientTask, so an unrelated
        // IAsyncResult fails with ClassCastException.
        if (ObjectConverter.isInstanceOf(asyncResult, FetchRfc822Command.class))
        {
            return getConnection().endFetchMessage(asyncResult);
        }
        else
        {
            MailClientTask task = (MailClientTask)asyncResult;

            return (MailMessage)task.getResult();
        }
    }

    public IAsyncResult beginSelectFolder(String folderName)
    {
        return beginSelectFolder(folderName, null, null);
    }
    /// <summary>
    /// Begins an asynchronous operation to move to another folder.
    /// </summary>
    /// <param name="folderName">The name of the folder.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the select operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous select request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginSelectFolder(String folderName, final AsyncCallback callback, Object state)
    {
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException("folderName");
        }
        // The wrapper stores the command's folder info as the current folder before the caller's
        // callback runs, so the callback already sees the new selection. Unlike selectFolder,
        // nothing is closed first and no unseen count is computed.
        AsyncCallback internalCallback = new AsyncCallback()
        {
            @Override
            public void invoke(IAsyncResult ar)
            {
                SelectFolderCommand command = (SelectFolderCommand)ar;
                ImapClient.this.setCurrentFolder(command.getFolderInfo());

                if (callback != null)
                {
                    callback.invoke(ar);
                }
            }
        };
        return getConnection().beginSelectFolder(folderName, internalCallback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation to move to another folder.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    /// <returns>The selected folder.</returns>
    public ImapFolderInfo endSelectFolder(IAsyncResult asyncResult)
    {
        // Only SelectFolderCommand results are accepted, because select has no task-based variant.
        if (ObjectConverter.isInstanceOf(asyncResult, SelectFolderCommand.class))
        {
            return getConnection().endSelectFolder(asyncResult);
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public IAsyncResult beginListMessages(final MailQuery query, int maxNumberOfMessages)
    {
        return beginListMessages(query, maxNumberOfMessages, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the specified folder.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder for which the message list should be returned.
    /// If null or empty, the list is returned from the current folder.</param>
    /// <param name="query">The query to be used for getting the list of messages.</param>
    /// <param name="maxNumberOfMessages">Maximum number of messages to retrieve.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginListMessages(String parentFolder, final MailQuery query, final int maxNumberOfMessages)
    {
        return beginListMessages(parentFolder, query, maxNumberOfMessages, null, null);
    }
    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the current folder. 
    /// Messages that comply to the query are listed.
    /// </summary>
    /// <param name="query">The query to be used for getting the list of messages.</param>
    /// <param name="maxNumberOfMessages">Maximum number of messages to retrieve.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the listing operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous get request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginListMessages(MailQuery query, int maxNumberOfMessages, AsyncCallback callback, Object state)
    {
        // The folder is fixed when the call is made, falling back to "inbox" when nothing is
        // selected.
        final ImapFolderInfo folderinfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        final MailQuery q = query;
        final int num = maxNumberOfMessages;

        return beginListMessages(folderinfo.getName(), q, num, callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the specified folder. 
    /// Messages that comply to the query are listed.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder for which the message list should be returned.
    /// If null or empty, the list is returned from the current folder.</param>
    /// <param name="query">The query to be used for getting the list of messages.</param>
    /// <param name="maxNumberOfMessages">Maximum number of messages to retrieve.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the listing operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous get request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginListMessages(final String parentFolder, final MailQuery query, final int maxNumberOfMessages, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                // listMessages(query, max) selects the current or default folder itself, so after
                // the optional selection above it searches parentFolder.
                ImapMessageInfoCollection infoCollection = ImapClient.this.listMessages(query, maxNumberOfMessages);
                return infoCollection;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }
    public IAsyncResult beginListMessages(MailQuery query)
    {
        return beginListMessages(query, null, null);
    }
    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the specified folder. 
    /// Messages that comply to the query are listed.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder for which the message list should be returned.
    /// If null or empty, the list is returned from the current folder.</param>
    /// <param name="query">The query to be used for getting the list of messages.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginListMessages(String parentFolder, final MailQuery query)
    {
        return beginListMessages(parentFolder, query, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the current folder.
    /// Messages that comply to the query are listed.
    /// </summary>
    /// <param name="query">The query to be used for getting the list of messages.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the listing operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous get request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state)
    {
        final ImapFolderInfo folderinfo = this.getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        final MailQuery q = query;

        return beginListMessages(folderinfo.getName(), q, callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the specified folder.
    /// Messages that comply to the query are listed.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder for which the message list should be returned.
    /// If null or empty, the list is returned from the current folder.</param>
    /// <param name="query">The query to be used for getting the list of messages.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the listing operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous get request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginListMessages(final String parentFolder, final MailQuery query, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                ImapMessageInfoCollection infoCollection = ImapClient.this.listMessages(query);
                return infoCollection;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }
    public IAsyncResult beginListMessages()
    {
        return beginListMessages((AsyncCallback) null, null);
    }
    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the specified folder.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder for which the message list should be returned.
    /// If null or empty, the list is returned from the current folder.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginListMessages(String parentFolder)
    {
        return beginListMessages(parentFolder, (AsyncCallback) null, null);
    }
    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the current folder.
    /// </summary>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the listing operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous get request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginListMessages(AsyncCallback callback, Object state)
    {
        final ImapFolderInfo folderInfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        return beginListMessages(folderInfo.getName(), callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to get an ImapMessageInfoCollection from the specified folder.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder for which the message list should be returned.
    /// If null or empty, the list is returned from the current folder.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the listing operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous get request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginListMessages(final String parentFolder, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                ImapMessageInfoCollection infoCollection = ImapClient.this.listMessages();
                return infoCollection;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous message listing attempt.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    /// <returns>An instance of ImapMessageInfoCollection.</returns>
    public ImapMessageInfoCollection endListMessages(IAsyncResult asyncResult)
    {
        MailClientTask task = (MailClientTask)asyncResult;

        return (ImapMessageInfoCollection)task.getResult();
    }

    /// <summary>
    /// Initializes a new instance of listing message information operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <returns></returns>
    public IAsyncResult beginListMessage(int sequenceNumber)
    {
        return beginListMessage(sequenceNumber, null, null);
    }

    /// <summary>
    /// Initializes a new instance of the IAsyncResult operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    /// <returns></returns>

    public IAsyncResult beginListMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        // Only negative numbers are rejected here, and no single-connection check is made before
        // the connection-level begin.
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException("sequenceNumber");

        return getConnection().beginListMessage(sequenceNumber, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to get an ImapMessageInfo object from the currently selected folder.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    /// <returns>Object instance with details about a single message in the current open folder.</returns>
    public ImapMessageInfo endListMessage(IAsyncResult asyncResult)
    {
        if (ObjectConverter.isInstanceOf(asyncResult, ImapFetchInfoSeqCommand.class))
        {
            return getConnection().endListMessage(asyncResult);
        }
        else if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class))
        {
            MailClientTask task = (MailClientTask)asyncResult;

            return (ImapMessageInfo)task.getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }
    /// <summary>
    /// Begins an asynchronous operation to copy the specified message to another folder.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder.
    /// If null or empty, the operation works on current folder.</param>
    /// <param name="uniqueId">The unique identifier of the message.</param>
    /// <param name="targetFolder">Name of the target folder.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginCopyMessage(String parentFolder, String uniqueId, String targetFolder)
    {
        return beginCopyMessage(parentFolder, uniqueId, targetFolder, null, null);
    }

    public IAsyncResult beginCopyMessage(final String uniqueId, final String targetFolder)
    {
        return beginCopyMessage(uniqueId, targetFolder, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to copy the specified message to another folder.
    /// </summary>
    /// <param name="uniqueId">The unique identifier of the message.</param>
    /// <param name="targetFolder">Name of the target folder.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the copy operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous copy request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginCopyMessage(String uniqueId, String targetFolder, AsyncCallback callback, Object state)
    {
        final ImapFolderInfo folderinfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        final String uid = uniqueId;
        final String target = targetFolder;
        return beginCopyMessage(folderinfo.getName(), uid, target, callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to copy the specified message to another folder.
    /// </summary>
    /// <param name="parentFolder">Name of the parent folder.
    /// If null or empty, the operation works on current folder.</param>
    /// <param name="uniqueId">The unique identifier of the message.</param>
    /// <param name="targetFolder">Name of the target folder.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the copy operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous copy request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginCopyMessage(final String parentFolder, final String uniqueId, final String targetFolder, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                ImapClient.this.copyMessage(uniqueId, targetFolder);
                return null;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }
    public IAsyncResult beginCopyMessage(int sequenceNumber, String targetFolder)
    {
        return beginCopyMessage(sequenceNumber, targetFolder, null, null);
    }

    /// <summary>
    /// Initializes a new instance of copy operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="targetFolder">Name of the destination folder.</param>
    /// <returns></returns>

    public IAsyncResult beginCopyMessage(int sequenceNumber, String targetFolder, AsyncCallback callback, Object state)
    {
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        // The sequence number is not validated here; it goes to the connection as given.
        return getConnection().beginCopyMessage(sequenceNumber, targetFolder, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to make a copy of the message at the specified folder.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endCopyMessage(IAsyncResult asyncResult)
    {
        // A connection-level copy can finish as either of two command types, and both are ended by
        // the connection. Tasks from the UID-based copy are finished by waiting on their result.
        if (ObjectConverter.isInstanceOf(asyncResult, ImapUidMailboxCommand.class)
        || ObjectConverter.isInstanceOf(asyncResult, ImapFetchSectionCommand.class))
        {
            getConnection().endCopyMessage(asyncResult);
        }
        else if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class))
        {
            MailClientTask task = (MailClientTask)asyncResult;
            task.getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public IAsyncResult beginCreateFolder(String folderName)
    {
        return beginCreateFolder(folderName, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to create a folder.
    /// </summary>
    /// <param name="parentFolder">Name of the folder to select first. If null or empty, no folder is selected.</param>
    /// <param name="folderName">The name of the new mailbox.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginCreateFolder(final String parentFolder, final String folderName)
    {
        return beginCreateFolder(parentFolder, folderName, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to create a mailbox.
    /// </summary>
    /// <param name="folderName">The name of the new mailbox.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the create operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginCreateFolder(final String folderName, AsyncCallback callback, Object state)
    {
        final ImapFolderInfo folderinfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        return beginCreateFolder(folderinfo.getName(), folderName, callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to create a folder.
    /// </summary>
    /// <param name="parentFolder">Name of the folder to select first. If null or empty, no folder is selected.</param>
    /// <param name="folderName">The name of the new mailbox.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the create operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginCreateFolder(final String parentFolder, final String folderName, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                ImapClient.this.createFolder(folderName);
                return null;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to create a folder.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endCreateFolder(IAsyncResult asyncResult)
    {
        MailClientTask task = (MailClientTask)asyncResult;

        task.getResult();
    }

    public IAsyncResult beginDeleteFolder(String folderName)
    {
        return beginDeleteFolder(folderName, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to remove the specified mailbox.
    /// </summary>
    /// <param name="parentFolder">Name of the folder to select first. If null or empty, no folder is selected.</param>
    /// <param name="folderName">The name of the mailbox to be removed.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginDeleteFolder(final String parentFolder, final String folderName)
    {
        return beginDeleteFolder(parentFolder, folderName, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to remove the mailbox.
    /// </summary>
    /// <param name="folderName">The name of the mailbox to be removed.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the remove operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginDeleteFolder(final String folderName, AsyncCallback callback, Object state)
    {
        final ImapFolderInfo folderinfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        return beginDeleteFolder(folderinfo.getName(), folderName, callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to remove the specified mailbox.
    /// </summary>
    /// <param name="parentFolder">Name of the folder to select first. If null or empty, no folder is selected.</param>
    /// <param name="folderName">The name of the mailbox to be removed.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the remove operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginDeleteFolder(final String parentFolder, final String folderName, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                ImapClient.this.deleteFolder(folderName);
                return null;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to remove a folder.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endDeleteFolder(IAsyncResult asyncResult)
    {
        MailClientTask task = (MailClientTask)asyncResult;

        task.getResult();
    }

    public IAsyncResult beginDeleteMessage(String uniqueId)
    {
        return beginDeleteMessage(uniqueId, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to mark the specified message as deleted.
    /// </summary>
    /// <param name="parentFolder">Name of the folder that contains the message.
    /// If null or empty, the operation works on current folder.</param>
    /// <param name="uniqueId">The unique identifier of the message.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginDeleteMessage(final String parentFolder, final String uniqueId)
    {
        return beginDeleteMessage(parentFolder, uniqueId, null, null);
    }
    /// <summary>
    /// Begins an asynchronous operation to mark the specified message as deleted.
    /// </summary>
    /// <param name="uniqueId">The unique identifier of the message.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the remove operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        final ImapFolderInfo folderinfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        final String uid = uniqueId;
        return beginDeleteMessage(folderinfo.getName(), uid, callback, state);
    }
    /// <summary>
    /// Begins an asynchronous operation to mark the specified message as deleted.
    /// </summary>
    /// <param name="parentFolder">Name of the folder that contains the message.
    /// If null or empty, the operation works on current folder.</param>
    /// <param name="uniqueId">The unique identifier of the message.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the remove operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginDeleteMessage(final String parentFolder, final String uniqueId, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                ImapClient.this.deleteMessage(uniqueId);
                return null;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }

    public IAsyncResult beginDeleteMessage(int sequenceNumber)
    {
        return beginDeleteMessage(sequenceNumber, null, null);
    }

    /// <summary>
    /// Initializes a new instance of the IAsyncResult operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    /// <returns></returns>

    public IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        // This issues the same store as deleteMessage(int), adding \Deleted with mode 0, but
        // without waiting for it.
        return getConnection().beginStoreFlags(sequenceNumber, ImapMessageFlags.getDeleted(), 0, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to delete the specified message.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endDeleteMessage(IAsyncResult asyncResult)
    {
        // Store commands by sequence number and by UID are both finished by the connection. Tasks
        // from the UID-based begin methods are finished by waiting on their result.
        if (ObjectConverter.isInstanceOf(asyncResult, ImapStoreFlagsCommand.class)
        || ObjectConverter.isInstanceOf(asyncResult, ImapUidStoreCommand.class))
        {
            getConnection().endStoreFlags(asyncResult);
        }
        else if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class))
        {
            MailClientTask task = (MailClientTask)asyncResult;
            task.getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public IAsyncResult beginUndeleteMessage(int sequenceNumber)
    {
        return beginUndeleteMessage(sequenceNumber, null, null);
    }

    /// <summary>
    /// Initializes a new instance of the IAsyncResult operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    /// <returns></returns>

    public IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
    {
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        return getConnection().beginStoreFlags(sequenceNumber, ImapMessageFlags.getDeleted(), 1, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous attempt to undelete a message.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endUndeleteMessage(IAsyncResult asyncResult)
    {
        if (ObjectConverter.isInstanceOf(asyncResult, ImapStoreFlagsCommand.class)
        || ObjectConverter.isInstanceOf(asyncResult, ImapUidStoreCommand.class))
        {
            getConnection().endStoreFlags(asyncResult);
        }
        else if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class))
        {
            MailClientTask task = (MailClientTask)asyncResult;
            task.getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return beginAddMessageFlags(sequenceNumber, flags, null, null);
    }

    /// <summary>
    /// Initializes a new instance of the IAsyncResult operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="flags">Flags instance to denote the flags data.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    public IAsyncResult beginAddMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        return getConnection().beginStoreFlags(sequenceNumber, flags, 0, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to add the specified message flags.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endAddMessageFlags(IAsyncResult asyncResult)
    {
        if (ObjectConverter.isInstanceOf(asyncResult, ImapStoreFlagsCommand.class)
        || ObjectConverter.isInstanceOf(asyncResult, ImapUidStoreCommand.class))
        {
            getConnection().endStoreFlags(asyncResult);
        }
        else if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class))
        {
            MailClientTask task = (MailClientTask)asyncResult;
            task.getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(sequenceNumber, flags, null, null);
    }

    /// <summary>
    /// Initializes a new instance of the IAsyncResult operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="flags">Flags instance to denote the flags data.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    /// <returns></returns>

    public IAsyncResult beginRemoveMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        return getConnection().beginStoreFlags(sequenceNumber, flags, 1, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to remove the specified message flags.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endRemoveMessageFlags(IAsyncResult asyncResult)
    {
        if (ObjectConverter.isInstanceOf(asyncResult, ImapStoreFlagsCommand.class)
        || ObjectConverter.isInstanceOf(asyncResult, ImapUidStoreCommand.class))
        {
            getConnection().endStoreFlags(asyncResult);
        }
        else if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class))
        {
            MailClientTask task = (MailClientTask)asyncResult;
            task.getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }
    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(sequenceNumber, flags, null, null);
    }

    /// <summary>
    /// Initializes a new instance of the IAsyncResult operation. 
    /// </summary>
    /// <param name="sequenceNumber">The message sequence number.</param>
    /// <param name="flags">Flags instance to denote the flags data.</param>
    /// <param name="callback">The supplied asynchronous callback method.</param>
    /// <param name="state">A user-provided object.</param>
    /// <returns></returns>

    public IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        if (!this.getUseSingleConnection())
        {
            throw new ImapException("To perform this operation MaxConnectionsPerServer property must be 1.");
        }
        return getConnection().beginStoreFlags(sequenceNumber, flags, 2, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt to change the specified message flags.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endChangeMessageFlags(IAsyncResult asyncResult)
    {
        if (ObjectConverter.isInstanceOf(asyncResult, ImapStoreFlagsCommand.class)
        || ObjectConverter.isInstanceOf(asyncResult, ImapUidStoreCommand.class))
        {
            getConnection().endStoreFlags(asyncResult);
        }
        else if (ObjectConverter.isInstanceOf(asyncResult, MailClientTask.class))
        {
            MailClientTask task = (MailClientTask)asyncResult;
            task.getResult();
        }
        else
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
    }

    public IAsyncResult beginListFolder(String folderName)
    {
        return beginListFolder(folderName, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to get information for the specified folder.
    /// </summary>
    /// <param name="folderName">The name of the folder or mailbox for which list command will be issued.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the list operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous list request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginListFolder(final String folderName, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult()
        {
            @Override
            public Object execute()
            {
                ImapFolderInfo result = ImapClient.this.listFolder(folderName);
                return result;
            }
        };
        // This operation is started with op.begin instead of taskRunner.start, unlike the other
        // task-based begin methods.
        return op.begin(callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous attempt to obtain information about the specified mailbox.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    /// <returns>A ImapFolderInfo object containing data about the mailbox.</returns>
    public ImapFolderInfo endListFolder(IAsyncResult asyncResult)
    {
        MailClientTask task = (MailClientTask)asyncResult;
        return (ImapFolderInfo)task.getResult();
    }

    public IAsyncResult beginRenameFolder(String oldFolderName, String newFolderName)
    {
        return beginRenameFolder(oldFolderName, newFolderName, null, null);
    }
    /// <summary>
    /// Begins an asynchronous operation to rename a specific folder to a new name.
    /// </summary>
    /// <param name="parentFolder">Name of the folder to select first.
    /// If null or empty, the operation works on current folder.</param>
    /// <param name="oldFolderName">The current name of the folder.</param>
    /// <param name="newFolderName">The new name of the folder.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>

    public IAsyncResult beginRenameFolder(final String parentFolder, final String oldFolderName, final String newFolderName)
    {
        return beginRenameFolder(parentFolder, oldFolderName, newFolderName, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to rename a specific folder to a new name.
    /// </summary>
    /// <param name="oldFolderName">The current name of the folder.</param>
    /// <param name="newFolderName">The new name of the folder.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the rename operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginRenameFolder(final String oldFolderName, final String newFolderName, AsyncCallback callback, Object state)
    {
        final ImapFolderInfo folderinfo = getCurrentFolder() != null ? getCurrentFolder() : new ImapFolderInfo("inbox");
        return beginRenameFolder(folderinfo.getName(), oldFolderName, newFolderName, callback, state);
    }

    /// <summary>
    /// Begins an asynchronous operation to rename a specific folder to a new name.
    /// </summary>
    /// <param name="parentFolder">Name of the folder to select first.
    /// If null or empty, the operation works on current folder.</param>
    /// <param name="oldFolderName">The current name of the folder.</param>
    /// <param name="newFolderName">The new name of the folder.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the rename operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginRenameFolder(final String parentFolder, final String oldFolderName, final String newFolderName, AsyncCallback callback, Object state)
    {
        AsyncResult op = new AsyncResult<Object>()
        {
            @Override
            public Object execute()
            {
                if (!StringHelper.isNullOrEmpty(parentFolder))
                {
                    ImapClient.this.selectFolder(parentFolder);
                }
                ImapClient.this.renameFolder(oldFolderName, newFolderName);
                return null;
            }
        };
        return this.taskRunner.start(op, callback, state);
    }

    /// <summary>
    /// Ends a pending asynchronous operation attempt of mailbox rename.
    /// </summary>
    /// <param name="asyncResult">An IAsyncResult that stores state information and any user defined data for this asynchronous operation.</param>
    public void endRenameFolder(IAsyncResult asyncResult)
    {
        MailClientTask task = (MailClientTask)asyncResult;
        task.getResult();
    }

    /// <summary>
    /// Begins an asynchronous operation to save message to stream.
    /// </summary>
    /// <param name="uniqueId">A unique Ascii string identifying the message.</param>
    /// <param name="output">The output stream to save message to.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginSaveMessage(final String uniqueId, final java.io.OutputStream output)
    {
        // A one-slot array carries the IAsyncResult out of the anonymous class, which cannot
        // assign a local variable of the enclosing method. The task writes to the Stream wrapper
        // the runner passes to invoke.
        final IAsyncResult[] result = new IAsyncResult[1];
        StreamActionRunner.run(new OutputStreamAction(output)
        {
            @Override
            public void invoke(Stream stream)
            {
                // No callback is passed, so completion can be observed only through
                // endSaveMessage.
                result[0] = ImapClient.this.beginSaveMessageToCurrentFolder(uniqueId, stream);
            }
        });
        return result[0];
    }

    /// <summary>
    /// Begins an asynchronous operation to save message to stream.
    /// </summary>
    /// <param name="folder">The folder name</param>
    /// <param name="uniqueId">A unique Ascii string identifying the message.</param>
    /// <param name="output">The output stream to save message to.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginSaveMessage(final String folder, final String uniqueId, final java.io.OutputStream output)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        StreamActionRunner.run(new OutputStreamAction(output)
        {
            @Override
            public void invoke(Stream stream)
            {
                result[0] = ImapClient.this.beginSaveMessageToFolder(folder, uniqueId, stream);
            }

        });
        return result[0];
    }

    /// <summary>
    /// Begins an asynchronous operation to save the contents of the specified message to a stream.
    /// </summary>
    /// <param name="uniqueId">A unique Ascii string identifying the message.</param>
    /// <param name="output">The output stream to save message to.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the fetch operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous fetch request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginSaveMessage(final String uniqueId, final java.io.OutputStream output, AsyncCallback callback, Object state)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        final AsyncCallback cb = callback;
        final Object st = state;

        StreamActionRunner.run(new OutputStreamAction(output)
        {
            @Override
            public void invoke(Stream stream)
            {
                // The callback and state go to the task unchanged, and the folder is resolved now,
                // as in saveMessageToCurrentFolderAsync.
                result[0] = ImapClient.this.saveMessageToCurrentFolderAsync(uniqueId, stream, cb, st);
            }
        });
        return result[0];
    }

    /// <summary>
    /// Begins an asynchronous operation to save the contents of the specified message to a stream.
    /// </summary>
    /// <param name="folder">The folder name</param>
    /// <param name="uniqueId">A unique Ascii string identifying the message.</param>
    /// <param name="output">The output stream to save message to.</param>
    /// <param name="callback">An optional asynchronous callback, to be invoked when the fetch operation is complete.</param>
    /// <param name="state">A user-provided object that distinguishes this particular asynchronous fetch request from other requests.</param>
    /// <returns>An IAsyncResult that represents the asynchronous operation.</returns>
    public IAsyncResult beginSaveMessage(final String folder, final String uniqueId, final java.io.OutputStream output, AsyncCallback callback, Object state)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        final AsyncCallback cb = callback;
        final Object st = state;
        StreamActionRunner.run(new OutputStreamAction(output)
        {
            @Override
            public void invoke(Stream stream)
            {
                result[0] = ImapClient.this.saveMessageToFolderAsync(folder, uniqueId, stream, cb, st);
            }
        });
        return result[0];
    }
}
