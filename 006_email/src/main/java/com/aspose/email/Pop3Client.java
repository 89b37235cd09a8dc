package com.aspose.email;

import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.settings.SettingsProvider;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Provides a set of methods that you can use to receive messages
 * from a POP (Post Office Protocol) server.
 */
public final class Pop3Client extends CredentialsByHostClient {
    private Pop3ConnectionPool helper;

    @Override
    final void initialize() {
        helper = new Pop3ConnectionPool(this);
    }

    @Override
    final ConnectionPool getClient() {
        return helper;
    }

    /**
     * Gets default POP3 port
     *
     */
    @Override
    public final int getDefaultPort() {
        return 110;
    }

    /**
     * Initalizes a new instance of POP3Client
     */
    public Pop3Client() {
    }

    /**
     * Initalizes a new instance of POP3Client with host
     *
     * @param host The server.
     */
    public Pop3Client(String host) {
        super(host, 110);
    }

    public Pop3Client(String host, short port) {
        super(host, 110, port);
    }

    public Pop3Client(String host, int port) {
        super(host, port);
    }

    public Pop3Client(String host, int port, int sslConnectionOption) {
        super(host, port, sslConnectionOption);
    }

    /**
     * Initalizes a new instance of POP3Client with host, user and password
     *
     * @param host     The server.
     * @param username UserName
     * @param password Password
     */
    public Pop3Client(String host, String username, String password) {
        super(host, 110, username, password);
    }

    public Pop3Client(String host, String username, String password, int port) {
        super(host, 110, username, password, port);
    }

    public Pop3Client(String host, int port, String username, String password) {
        super(host, port, username, password);
    }

    public Pop3Client(String host, int port, String username, String password, int sslConnectionOption) {
        super(host, port, username, password, sslConnectionOption);
    }

    /**
     * Initializes a new instance of the POP3Client class with specified
     * hostname, port number, user credentials and settings provider.
     *
     * @param host             The server hostname.
     * @param port             The server port.
     * @param username         User name.
     * @param password         User password.
     * @param settingsProvider The settings provider.
     */
    public Pop3Client(String host, int port, String username, String password, SettingsProvider
            settingsProvider) {
        super(host, port, username, password);
        getClient().setPropertyReader(settingsProvider);
    }

    /**
     * Initializes a new instance of the POP3Client class with specified
     * hostname, port number, user credentials, connection options and
     * settings provider.
     *
     * @param host             The server hostname.
     * @param port             The server port.
     * @param username         User name.
     * @param password         User password.
     * @param settingsProvider The settings provider.
     * @param options          The connection options.
     */
    public Pop3Client(String host, int port, String username, String password,
                      SettingsProvider settingsProvider, int options) {
        super(host, port, username, password, options);
        getClient().setPropertyReader(settingsProvider);
    }

    public final IAsyncResult beginCommitDeletes(IConnection connection) {
        return beginCommitDeletes(connection, null, null);
    }

    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback) {
        return beginCommitDeletes(connection, callback, null);
    }

    /**
     * Begins committing the deletes.
     *
     * @param connection The connection.
     * @param callback   The callback.
     * @param state      The state.
     * @return The async result.
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, Object state) {
        Pop3SessionInitializer writer;
        writer = (connection == null)
                ? (new Pop3SessionInitializer(this))
                : (new Pop3SessionInitializer(connection));
        return writer.begin(callback, state);
    }

    public final IAsyncResult beginCommitDeletes() {
        return beginCommitDeletes(null, null, null);
    }

    public final IAsyncResult beginCommitDeletes(AsyncCallback callback) {
        return beginCommitDeletes(null, callback, null);
    }

    public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, callback, state);
    }

    /**
     * Ends committing the deletes.
     *
     * @param asyncResult Async result.
     */
    public final void endCommitDeletes(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * Commits deletes, then waits for the given delay if it is positive.
     *
     * @param delay The delay.
     */
    public final void commitDeletes(int delay) {
        commitDeletes(null);
        if (delay > 0) {
            Sleeper.sleep(delay);
        }
    }

    /**
     * Commits deletes.
     *
     * @param connection The connection.
     */
    public final void commitDeletes(IConnection connection) {
        endCommitDeletes(beginCommitDeletes(connection, null, null));
    }

    /**
     * Commits deletes.
     */
    public final void commitDeletes() {
        commitDeletes(null);
    }

    /**
     * Deletes the message with given number from the server.
     *
     * @param connection    Pop3 connection
     * @param messageNumber The number of the message to delete.
     * @return The async result.
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber) {
        return beginDeleteMessage(connection, messageNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginDeleteMessage(connection, messageNumber, callback, null);
    }

    /**
     * Deletes the message with given number from the server.
     *
     * @param messageNumber The number of the message to delete.
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, AsyncCallback
            asyncCallback, Object asyncState) {

        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        Pop3DeleteMessageCommand writer;
        writer = (connection == null)
                ? (new Pop3DeleteMessageCommand(this, messageNumber))
                : (new Pop3DeleteMessageCommand(connection, messageNumber));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId) {
        return beginDeleteMessage(connection, uniqueId, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, callback, null);
    }

    /**
     * Deletes the message with given UniqueId from the server.
     *
     * @param uniqueId       Unique Id of the message to delete.
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, AsyncCallback
            asyncCallback, Object asyncState) {
        if (StringUtils.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Pop3DeleteMessageCommand writer;
        writer = (connection == null)
                ? (new Pop3DeleteMessageCommand(this, uniqueId))
                : (new Pop3DeleteMessageCommand(connection, uniqueId));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginDeleteMessage(int messageNumber) {
        return beginDeleteMessage(null, messageNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessage(int messageNumber, AsyncCallback callback) {
        return beginDeleteMessage(null, messageNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(int messageNumber, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, messageNumber, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId) {
        return beginDeleteMessage(null, uniqueId, null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueId, callback, state);
    }

    public final void endDeleteMessage(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * Deletes the message with given number. Use {@link #commitDeletes} to
     * commit the deletes.
     *
     * @param connection Pop3 connection
     * @param messageNumber The number of the message to delete.
     */
    public final void deleteMessage(IConnection connection, int messageNumber) {
        endDeleteMessage(beginDeleteMessage(connection, messageNumber, null, null));
    }

    /**
     * Deletes the message with given unique Id. Use {@link #commitDeletes} to
     * commit the deletes.
     *
     * @param connection Pop3 connection
     * @param uniqueId   The unique id of the message.
     */
    public final void deleteMessage(IConnection connection, String uniqueId) {
        endDeleteMessage(beginDeleteMessage(connection, uniqueId, null, null));
    }

    /**
     * Deletes the message with given number. Use {@link #commitDeletes} to
     * commit the deletes.
     *
     * @param messageNumber The number of the message to delete.
     */
    public final void deleteMessage(int messageNumber) {
        deleteMessage(null, messageNumber);
    }

    /**
     * Deletes the message with given unique Id. Use {@link #commitDeletes} to
     * commit the deletes.
     *
     * @param uniqueId The unique id of the message.
     */
    public final void deleteMessage(String uniqueId) {
        deleteMessage(null, uniqueId);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection) {
        return beginDeleteMessages(connection, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, AsyncCallback callback) {
        return beginDeleteMessages(connection, callback, null);
    }

    /**
     * Deletes all messages from the server.
     *
     * @param connection     The pop3 connection.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, AsyncCallback asyncCallback, Object asyncState) {
        Pop3DeleteMessageCommand writer;
        writer = (connection == null)
                ? (new Pop3DeleteMessageCommand(this))
                : (new Pop3DeleteMessageCommand(connection));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginDeleteMessages() {
        return beginDeleteMessages(null, null, null);
    }

    public final IAsyncResult beginDeleteMessages(AsyncCallback callback) {
        return beginDeleteMessages(null, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, callback, state);
    }

    /**
     * Deletes all messages from the server.
     *
     * @param asyncResult The async result.
     */
    public final void endDeleteMessages(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * Deletes all messages from the server. Use {@link #commitDeletes} to
     * commit the deletes.
     *
     * @param connection The connection to POP3 server
     */
    public final void deleteMessages(IConnection connection) {
        endDeleteMessages(beginDeleteMessages(connection, null, null));
    }

    /**
     * Deletes all messages from the server. Use {@link #commitDeletes} to
     * commit the deletes.
     */
    public final void deleteMessages() {
        deleteMessages(null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber) {
        return beginFetchMessage(connection, messageNumber, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginFetchMessage(connection, messageNumber, callback, null);
    }

    /**
     * Retrieves the message with given number.
     *
     * @param connection     Pop3 connection
     * @param messageNumber  The index of the message to return.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, AsyncCallback
            asyncCallback, Object asyncState) {
        if (messageNumber <= 0) {
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", messageNumber);
        }

        Pop3MessageFetcher writer;
        writer = (connection == null)
                ? (new Pop3MessageFetcher(this, messageNumber))
                : (new Pop3MessageFetcher(connection, messageNumber));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId) {
        return beginFetchMessage(connection, uniqueId, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginFetchMessage(connection, uniqueId, callback, null);
    }

    /**
     * Retrieves the message with given unique Id.
     *
     * @param connection     Pop3 connection
     * @param uniqueId       Unique Id of the message to return.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, String uniqueId, AsyncCallback asyncCallback,
                                                Object asyncState) {
        if (StringUtils.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Pop3MessageFetcher writer;
        writer = (connection == null)
                ? (new Pop3MessageFetcher(this, uniqueId))
                : (new Pop3MessageFetcher(connection, uniqueId));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber) {
        return beginFetchMessage(null, messageNumber, null, null);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber, AsyncCallback callback) {
        return beginFetchMessage(null, messageNumber, callback, null);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber, AsyncCallback callback, Object state) {
        return beginFetchMessage(null, messageNumber, callback, state);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId) {
        return beginFetchMessage(null, uniqueId, null, null);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback) {
        return beginFetchMessage(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginFetchMessage(null, uniqueId, callback, state);
    }

    /**
     * Retrieves the message.
     *
     * @param asyncResult The async result.
     */
    public final MailMessage endFetchMessage(IAsyncResult asyncResult) {
        return (MailMessage) endOperation(asyncResult);
    }

    /**
     * Retrieves the message with given number.
     *
     * @param connection Pop3 connection
     * @param messageNumber The index of the message to return.
     */
    public final MailMessage fetchMessage(IConnection connection, int messageNumber) {
        return endFetchMessage(beginFetchMessage(connection, messageNumber, null, null));
    }

    /**
     * Retrieves the message with given unique Id.
     *
     * @param connection Pop3 connection
     * @param uniqueId   Unique Id of the message to return.
     */
    public final MailMessage fetchMessage(IConnection connection, String uniqueId) {
        return endFetchMessage(beginFetchMessage(connection, uniqueId, null, null));
    }

    /**
     * Retrieves the message with given number.
     *
     * @param messageNumber The index of the message to return.
     */
    public final MailMessage fetchMessage(int messageNumber) {
        return fetchMessage(null, messageNumber);
    }

    /**
     * Retrieves the message with given unique Id.
     *
     * @param uniqueId Unique Id of the message to return.
     */
    public final MailMessage fetchMessage(String uniqueId) {
        return fetchMessage(null, uniqueId);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable messageSequences) {
        return beginFetchMessagesBySequences(null, messageSequences, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable messageSequences, AsyncCallback callback) {
        return beginFetchMessagesBySequences(null, messageSequences, callback, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable messageSequences, AsyncCallback callback, Object
            state) {
        return beginFetchMessagesBySequences(null, messageSequences, callback, state);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable messageSequences) {
        return beginFetchMessagesBySequences(connection, messageSequences, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable messageSequences,
                                                            AsyncCallback callback) {
        return beginFetchMessagesBySequences(connection, messageSequences, callback, null);
    }

    /**
     * Gets the messages by provided list of sequences.
     *
     * @param connection   Pop3 connection
     * @param sequences    The message sequence numbers.
     * @param asyncCallback Called when the operation is completed.
     * @param asyncState An object containing information to be used by the
     *                   callback method.
     * @return The async result.
     */
    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable sequences,
                                                            AsyncCallback asyncCallback, Object asyncState) {
        Pop3MultipleMessageFetcher writer;
        writer = (connection == null)
                ? (new Pop3MultipleMessageFetcher(this, sequences, 1))
                : (new Pop3MultipleMessageFetcher(connection, sequences, 1));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable uniqueIds) {
        return beginFetchMessagesByUids(null, uniqueIds, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable uniqueIds, AsyncCallback callback) {
        return beginFetchMessagesByUids(null, uniqueIds, callback, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable uniqueIds, AsyncCallback callback, Object state) {
        return beginFetchMessagesByUids(null, uniqueIds, callback, state);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable uniqueIds) {
        return beginFetchMessagesByUids(connection, uniqueIds, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable uniqueIds, AsyncCallback
            callback) {
        return beginFetchMessagesByUids(connection, uniqueIds, callback, null);
    }

    /**
     * Gets the messages by provided list of uniqueIds.
     *
     * @param connection   Pop3 connection
     * @param uniqueIds    The array of unique id.
     * @param asyncCallback Called when the operation is completed.
     * @param asyncState An object containing information to be used by the
     *                   callback method.
     * @return The async result.
     */
    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable uniqueIds, AsyncCallback
            asyncCallback, Object asyncState) {
        Pop3MultipleMessageFetcher writer;
        writer = (connection == null)
                ? (new Pop3MultipleMessageFetcher(this, uniqueIds, true))
                : (new Pop3MultipleMessageFetcher(connection, uniqueIds, true));
        return writer.begin(asyncCallback, asyncState);
    }

    /**
     * Gets the messages by provided list of sequences or uniqueId.
     *
     * @param asyncResult The async result.
     */
    public final Iterable endFetchMessages(IAsyncResult asyncResult) {
        return (Iterable) endOperation(asyncResult);
    }

    /**
     * Gets the messages by provided list of sequences.
     *
     * @param messageSequences The message sequence numbers.
     */
    public final Iterable fetchMessagesBySequences(Iterable messageSequences) {
        return endFetchMessages(beginFetchMessagesBySequences(null, messageSequences, null, null));
    }

    /**
     * Gets the messages by provided list of uniqueIds.
     *
     * @param uniqueIds The array of unique id.
     */
    public final Iterable fetchMessagesByUids(Iterable uniqueIds) {
        return endFetchMessages(beginFetchMessagesByUids(null, uniqueIds, null, null));
    }

    /**
     * Gets the messages by provided list of sequences.
     *
     * @param connection Pop3 connection
     * @param messageSequences The message sequence numbers.
     */
    public final Iterable fetchMessagesBySequences(IConnection connection, Iterable messageSequences) {
        return endFetchMessages(beginFetchMessagesBySequences(connection, messageSequences, null, null));
    }

    /**
     * Gets the messages by provided list of uniqueIds.
     *
     * @param uniqueIds  The array of unique id.
     * @param connection Pop3 connection
     */
    public final Iterable fetchMessagesByUids(IConnection connection, Iterable uniqueIds) {
        return endFetchMessages(beginFetchMessagesByUids(connection, uniqueIds, null, null));
    }

    public final IAsyncResult beginGetMailboxInfo(IConnection connection) {
        return beginGetMailboxInfo(connection, false, null, null);
    }

    public final IAsyncResult beginGetMailboxInfo(IConnection connection, AsyncCallback callback) {
        return beginGetMailboxInfo(connection, false, callback, null);
    }

    public final IAsyncResult beginGetMailboxInfo(IConnection connection, AsyncCallback callback, Object
            state) {
        return beginGetMailboxInfo(connection, false, callback, state);
    }

    /**
     * Returns information about the server's mailbox.
     *
     * @param connection         POP3 connection
     * @param newWithInitialValues Whether to reset the connection to its initial values.
     * @param asyncCallback       Called when the operation is completed.
     * @param asyncState          An object containing information to be used by the
     *                            callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMailboxInfo(IConnection connection, boolean newWithInitialValues, AsyncCallback
            asyncCallback, Object asyncState) {
        Pop3MailboxInfoCommand writer;
        writer = (connection == null)
                ? (new Pop3MailboxInfoCommand(this, newWithInitialValues))
                : (new Pop3MailboxInfoCommand(connection, newWithInitialValues));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMailboxInfo() {
        return beginGetMailboxInfo(null, false, null, null);
    }

    public final IAsyncResult beginGetMailboxInfo(AsyncCallback callback) {
        return beginGetMailboxInfo(null, false, callback, null);
    }

    public final IAsyncResult beginGetMailboxInfo(AsyncCallback callback, Object state) {
        return beginGetMailboxInfo(null, false, callback, state);
    }

    /**
     * Returns information about the server's mailbox.
     *
     * @param asyncResult The async result.
     */
    public final Pop3MailboxInfo endGetMailboxInfo(IAsyncResult asyncResult) {
        return (Pop3MailboxInfo) endOperation(asyncResult);
    }

    /**
     * Returns information about the server's mailbox.
     *
     * @param connection The connection.
     */
    public final Pop3MailboxInfo getMailboxInfo(IConnection connection) {
        return getMailboxInfo(connection, false);
    }

    /**
     * Returns information about the server's mailbox.
     *
     * @param connection         POP3 connection
     * @param newWithInitialValues New connection with initial values
     */
    public final Pop3MailboxInfo getMailboxInfo(IConnection connection, boolean newWithInitialValues) {
        return endGetMailboxInfo(beginGetMailboxInfo(connection, newWithInitialValues, null, null));
    }

    /**
     * Returns information about the server's mailbox.
     *
     * @param newWithInitialValues New connection with initial values
     */
    public final Pop3MailboxInfo getMailboxInfo(boolean newWithInitialValues) {
        return getMailboxInfo(null, newWithInitialValues);
    }

    /**
     * Returns information about the server's mailbox.
     */
    public final Pop3MailboxInfo getMailboxInfo() {
        return getMailboxInfo(null, false);
    }

    public final IAsyncResult beginGetMailboxSize(IConnection connection) {
        return beginGetMailboxSize(connection, null, null);
    }

    public final IAsyncResult beginGetMailboxSize(IConnection connection, AsyncCallback callback) {
        return beginGetMailboxSize(connection, callback, null);
    }

    /**
     * Calculated summary message size, which is stored in the mailbox.
     *
     * @param connection   POP3 connection
     * @param asyncCallback Called when the operation is completed.
     * @param asyncState An object containing information to be used by the
     *                   callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMailboxSize(IConnection connection, AsyncCallback asyncCallback, Object
            asyncState) {
        Pop3MailboxInfoCommand writer;
        writer = (connection == null)
                ? (new Pop3MailboxInfoCommand(this,false))
                : (new Pop3MailboxInfoCommand(connection,false));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMailboxSize() {
        return beginGetMailboxSize(null, null, null);
    }

    public final IAsyncResult beginGetMailboxSize(AsyncCallback callback) {
        return beginGetMailboxSize(null, callback, null);
    }

    public final IAsyncResult beginGetMailboxSize(AsyncCallback callback, Object state) {
        return beginGetMailboxSize(null, callback, state);
    }

    /**
     * Calculates the mailbox size.
     *
     * @param asyncResult The async result.
     */
    public final long endGetMailboxSize(IAsyncResult asyncResult) {
        Pop3MailboxInfo mailboxInfo = (Pop3MailboxInfo) endOperation(asyncResult);
        return mailboxInfo.getOccupiedSize();
    }

    /**
     * Returns the mailbox size in bytes.
     *
     * @param connection Pop3 connection
     */
    public final long getMailboxSize(IConnection connection) {
        return endGetMailboxSize(beginGetMailboxSize(connection, null, null));
    }

    /**
     * Calculates the mailbox size.
     */
    public final long getMailboxSize() {
        return getMailboxSize(null);
    }

    public final IAsyncResult beginGetMessageCount(IConnection connection) {
        return beginGetMessageCount(connection, false, null, null);
    }

    public final IAsyncResult beginGetMessageCount(IConnection connection, AsyncCallback callback) {
        return beginGetMessageCount(connection, false, callback, null);
    }

    public final IAsyncResult beginGetMessageCount(IConnection connection, AsyncCallback callback, Object
            state) {
        return beginGetMessageCount(connection, false, callback, state);
    }

    public final IAsyncResult beginGetMessageCount(IConnection connection, boolean newWithInitialValues) {
        return beginGetMessageCount(connection, newWithInitialValues, null, null);
    }

    public final IAsyncResult beginGetMessageCount(IConnection connection, boolean newWithInitialValues, AsyncCallback
            callback) {
        return beginGetMessageCount(connection, newWithInitialValues, callback, null);
    }

    /**
     * Calculated number of messages which is stored in the mailbox.
     *
     * @param connection   POP3 connection
     * @param newWithInitialValues Whether to reset the connection to its initial values.
     * @param asyncCallback Called when the operation is completed.
     * @param asyncState An object containing information to be used by the
     *                   callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageCount(IConnection connection, boolean newWithInitialValues,
                                                   AsyncCallback asyncCallback, Object asyncState) {
        Pop3MailboxInfoCommand writer;
        writer = (connection == null)
                ? (new Pop3MailboxInfoCommand(this, newWithInitialValues))
                : (new Pop3MailboxInfoCommand(connection, newWithInitialValues));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageCount() {
        return beginGetMessageCount(null, false, null, null);
    }

    public final IAsyncResult beginGetMessageCount(AsyncCallback callback) {
        return beginGetMessageCount(null, false, callback, null);
    }

    public final IAsyncResult beginGetMessageCount(AsyncCallback callback, Object state) {
        return beginGetMessageCount(null, false, callback, state);
    }

    public final IAsyncResult beginGetMessageCount(boolean newWithInitialValues) {
        return beginGetMessageCount(null, newWithInitialValues, null, null);
    }

    public final IAsyncResult beginGetMessageCount(boolean newWithInitialValues, AsyncCallback callback) {
        return beginGetMessageCount(null, newWithInitialValues, callback, null);
    }

    public final IAsyncResult beginGetMessageCount(boolean newWithInitialValues, AsyncCallback callback, Object state) {
        return beginGetMessageCount(null, newWithInitialValues, callback, state);
    }

    /**
     * Calculates the total number of messages in the mailbox.
     *
     * @param asyncResult The async result.
     *
     */
    public final int endGetMessageCount(IAsyncResult asyncResult) {
        Pop3MailboxInfo mailboxInfo = (Pop3MailboxInfo) endOperation(asyncResult);
        return mailboxInfo.getMessageCount();
    }

    /**
     * Returns the total number of messages in the mailbox.
     *
     * @param connection Pop3 connection
     */
    public final int getMessageCount(IConnection connection) {
        return getMessageCount(connection, false);
    }

    /**
     * Returns the total number of messages in the mailbox.
     *
     * @param connection           Pop3 connection
     * @param newWithInitialValues should be true only in case when you need to reset POP3 connection
     */
    public final int getMessageCount(IConnection connection, boolean newWithInitialValues) {
        return endGetMessageCount(beginGetMessageCount(connection, newWithInitialValues, null, null));
    }

    /**
     * Calculates the total number of messages in the mailbox.
     *
     */
    public final int getMessageCount() {
        return getMessageCount(null, false);
    }

    /**
     * Calculates the total number of messages in the mailbox.
     *
     * @param newWithInitialValues should be true only in case when you need to reset POP3 connection
     */
    public final int getMessageCount(boolean newWithInitialValues) {
        return getMessageCount(null, newWithInitialValues);
    }

    public final IAsyncResult beginGetMessageHeaders(IConnection connection, int messageNumber) {
        return beginGetMessageHeaders(connection, messageNumber, null, null);
    }

    public final IAsyncResult beginGetMessageHeaders(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginGetMessageHeaders(connection, messageNumber, callback, null);
    }

    /**
     * Retrieves the message header with given message number.
     *
     * @param connection     POP3 connection.
     * @param messageNumber  The message number.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, int messageNumber, AsyncCallback
            asyncCallback, Object asyncState) {
        Pop3HeadersCommand writer;
        writer = (connection == null)
                ? (new Pop3HeadersCommand(this, messageNumber, 1))
                : (new Pop3HeadersCommand(connection, messageNumber, 1));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageHeaders(int messageNumber) {
        return beginGetMessageHeaders(null, messageNumber, null, null);
    }

    public final IAsyncResult beginGetMessageHeaders(int messageNumber, AsyncCallback callback) {
        return beginGetMessageHeaders(null, messageNumber, callback, null);
    }

    public final IAsyncResult beginGetMessageHeaders(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageHeaders(null, messageNumber, callback, state);
    }

    public final IAsyncResult beginGetMessageHeaders(IConnection connection, String uniqueId) {
        return beginGetMessageHeaders(connection, uniqueId, null, null);
    }

    public final IAsyncResult beginGetMessageHeaders(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginGetMessageHeaders(connection, uniqueId, callback, null);
    }

    /**
     * Retrieves the message header with given unique Id.
     *
     * @param connection POP3 connection.
     * @param uniqueId       Unique Id of the message to return.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, String uniqueId, AsyncCallback
            asyncCallback, Object asyncState) {
        Pop3HeadersCommand writer;
        writer = (connection == null)
                ? (new Pop3HeadersCommand(this, uniqueId, 1))
                : (new Pop3HeadersCommand(connection, uniqueId, 1));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageHeaders(String uniqueId) {
        return beginGetMessageHeaders(null, uniqueId, null, null);
    }

    public final IAsyncResult beginGetMessageHeaders(String uniqueId, AsyncCallback callback) {
        return beginGetMessageHeaders(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginGetMessageHeaders(String uniqueId, AsyncCallback callback, Object state) {
        return beginGetMessageHeaders(null, uniqueId, callback, state);
    }

    /**
     * Retrieves the message header.
     *
     * @param asyncResult The async result.
     */
    public final HeaderCollection endGetMessageHeaders(IAsyncResult asyncResult) {
        return (HeaderCollection) endOperation(asyncResult);
    }

    /**
     * Retrieves the message header with given message number.
     *
     * @param connection     POP3 connection.
     * @param messageNumber  The message number.
     */
    public final HeaderCollection getMessageHeaders(IConnection connection, int messageNumber) {
        return endGetMessageHeaders(beginGetMessageHeaders(connection, messageNumber, null, null));
    }

    /**
     * Retrieves the message header with given message number.
     *
     * @param messageNumber  The message number.
     */
    public final HeaderCollection getMessageHeaders(int messageNumber) {
        return getMessageHeaders(null, messageNumber);
    }

    /**
     * Retrieves the message header with given unique Id.
     *
     * @param connection POP3 connection.
     * @param uniqueId       Unique Id of the message to return.
     */
    public final HeaderCollection getMessageHeaders(IConnection connection, String uniqueId) {
        return endGetMessageHeaders(beginGetMessageHeaders(connection, uniqueId, null, null));
    }

    /**
     * Retrieves the message header with given unique Id.
     *
     * @param uniqueId Unique Id of the message to return.
     */
    public final HeaderCollection getMessageHeaders(String uniqueId) {
        return getMessageHeaders(null, uniqueId);
    }

    public final IAsyncResult beginGetMessageSize(IConnection connection, int messageNumber) {
        return beginGetMessageSize(connection, messageNumber, null, null);
    }

    public final IAsyncResult beginGetMessageSize(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginGetMessageSize(connection, messageNumber, callback, null);
    }

    /**
     * Gets the size of the message with given message number.
     *
     * @param connection     POP3 connection.
     * @param messageNumber  The message number.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, int messageNumber, AsyncCallback
            asyncCallback, Object asyncState) {
        Pop3MessageCommand writer;
        writer = (connection == null)
                ? (new Pop3MessageCommand(this, messageNumber, 7))
                : (new Pop3MessageCommand(connection, messageNumber, 7));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageSize(int messageNumber) {
        return beginGetMessageSize(null, messageNumber, null, null);
    }

    public final IAsyncResult beginGetMessageSize(int messageNumber, AsyncCallback callback) {
        return beginGetMessageSize(null, messageNumber, callback, null);
    }

    public final IAsyncResult beginGetMessageSize(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageSize(null, messageNumber, callback, state);
    }

    public final IAsyncResult beginGetMessageSize(IConnection connection, String uniqueId) {
        return beginGetMessageSize(connection, uniqueId, null, null);
    }

    public final IAsyncResult beginGetMessageSize(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginGetMessageSize(connection, uniqueId, callback, null);
    }

    /**
     * Gets the size of the message with given uniqueId.
     *
     * @param connection POP3 connection.
     * @param uniqueId       Unique id of the messageInfo.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, String uniqueId, AsyncCallback
            asyncCallback, Object asyncState) {
        Pop3MessageCommand writer;
        writer = (connection == null)
                ? (new Pop3MessageCommand(this, uniqueId, 7))
                : (new Pop3MessageCommand(connection, uniqueId, 7));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageSize(String uniqueId) {
        return beginGetMessageSize(null, uniqueId, null, null);
    }

    public final IAsyncResult beginGetMessageSize(String uniqueId, AsyncCallback callback) {
        return beginGetMessageSize(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginGetMessageSize(String uniqueId, AsyncCallback callback, Object state) {
        return beginGetMessageSize(null, uniqueId, callback, state);
    }

    /**
     * Gets the size of the message.
     *
     * @param asyncResult The async result.
     */
    public final long endGetMessageSize(IAsyncResult asyncResult) {
        return ((Pop3MessageInfo) endOperation(asyncResult)).getSize();
    }

    /**
     * Gets the size of the given message.
     *
     * @param connection POP3 connection.
     * @param uniqueId       Unique id of the messageInfo.
     */
    public final long getMessageSize(IConnection connection, String uniqueId) {
        return endGetMessageSize(beginGetMessageSize(connection, uniqueId, null, null));
    }

    /**
     * Gets the size of the given message.
     *
     * @param uniqueId Unique id of the messageInfo.
     */
    public final long getMessageSize(String uniqueId) {
        return getMessageSize(null, uniqueId);
    }

    /**
     * Gets the size of the given message.
     *
     * @param connection POP3 connection.
     * @param messageNumber  Message number.
     */
    public final long getMessageSize(IConnection connection, int messageNumber) {
        return endGetMessageSize(beginGetMessageSize(connection, messageNumber, null, null));
    }

    /**
     * Gets the size of the given message.
     *
     * @param messageNumber Message number.
     */
    public final long getMessageSize(int messageNumber) {
        return getMessageSize(null, messageNumber);
    }

    // Gets the UniqueId of messageInfo
    public final IAsyncResult beginGetMessageUniqueId(IConnection connection, int messageNumber) {
        return beginGetMessageUniqueId(connection, messageNumber, null, null);
    }

    public final IAsyncResult beginGetMessageUniqueId(IConnection connection, int messageNumber, AsyncCallback
            asyncCallback) {
        return beginGetMessageUniqueId(connection, messageNumber, asyncCallback, null);
    }

    /**
     * Returns the unique Id of a message.
     *
     * @param connection     POP3 Connection.
     * @param messageNumber  The message number.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageUniqueId(IConnection connection, int messageNumber,
                                                      AsyncCallback asyncCallback, Object asyncState) {
        if (messageNumber <= 0) {
            throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        Pop3MessageByIndexCommand writer;
        writer = (connection == null)
                ? (new Pop3MessageByIndexCommand(this, messageNumber))
                : (new Pop3MessageByIndexCommand(connection, messageNumber));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageUniqueId(int messageNumber) {
        return beginGetMessageUniqueId(null, messageNumber, null, null);
    }

    public final IAsyncResult beginGetMessageUniqueId(int messageNumber, AsyncCallback callback) {
        return beginGetMessageUniqueId(null, messageNumber, callback, null);
    }

    public final IAsyncResult beginGetMessageUniqueId(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageUniqueId(null, messageNumber, callback, state);
    }

    // Gets the UniqueId of messageInfo
    public final String endGetMessageUniqueId(IAsyncResult asyncResult) {
        return (String) endOperation(asyncResult);
    }

    /**
     * Returns the unique Id of a message.
     *
     * @param connection    POP3 Connection.
     * @param messageNumber The message number.
     */
    public final String getMessageUniqueId(IConnection connection, int messageNumber) {
        return endGetMessageUniqueId(beginGetMessageUniqueId(connection, messageNumber, null, null));
    }

    /**
     * Returns the unique Id of a message.
     *
     * @param messageNumber The message number.
     */
    public final String getMessageUniqueId(int messageNumber) {
        return getMessageUniqueId(null, messageNumber);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, int requestOptions) {
        return beginGetMessageInfo(connection, messageNumber, requestOptions, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, int requestOptions,
                                                  AsyncCallback callback) {
        return beginGetMessageInfo(connection, messageNumber, requestOptions, callback, null);
    }

    /**
     * Gets information for one message at the desired index.
     *
     * @param connection     POP3 connection.
     * @param messageNumber  The index of the message.
     * @param requestOptions Request options for message loading.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, int requestOptions,
                                                  AsyncCallback asyncCallback, Object asyncState) {
        Pop3MessageCommand writer;
        writer = (connection == null)
                ? (new Pop3MessageCommand(this, messageNumber, requestOptions))
                : (new Pop3MessageCommand(connection, messageNumber, requestOptions));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber) {
        return beginGetMessageInfo(connection, messageNumber, 16, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginGetMessageInfo(connection, messageNumber, 16, callback, null);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, AsyncCallback callback,
                                                  Object state) {
        return beginGetMessageInfo(connection, messageNumber, 16, callback, state);
    }

    public final IAsyncResult beginGetMessageInfo(int messageNumber, int requestOptions) {
        return beginGetMessageInfo(null, messageNumber, requestOptions, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(int messageNumber, int requestOptions, AsyncCallback callback) {
        return beginGetMessageInfo(null, messageNumber, requestOptions, callback, null);
    }

    public final IAsyncResult beginGetMessageInfo(int messageNumber, int requestOptions, AsyncCallback callback, Object
            state) {
        return beginGetMessageInfo(null, messageNumber, requestOptions, callback, state);
    }

    public final IAsyncResult beginGetMessageInfo(int messageNumber) {
        return beginGetMessageInfo(null, messageNumber, 16, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(int messageNumber, AsyncCallback callback) {
        return beginGetMessageInfo(null, messageNumber, 16, callback, null);
    }

    public final IAsyncResult beginGetMessageInfo(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageInfo(null, messageNumber, 16, callback, state);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, int requestOptions) {
        return beginGetMessageInfo(connection, uniqueId, requestOptions, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, int requestOptions,
                                                  AsyncCallback callback) {
        return beginGetMessageInfo(connection, uniqueId, requestOptions, callback, null);
    }

    /**
     * Retrieves information about the message with given unique Id.
     *
     * @param connection     POP3 connection.
     * @param uniqueId       Unique Id of the messages to return.
     * @param requestOptions Request options for message loading.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, int requestOptions,
                                                  AsyncCallback asyncCallback, Object asyncState) {
        Pop3MessageCommand writer;
        writer = (connection == null)
                ? (new Pop3MessageCommand(this, uniqueId, requestOptions))
                : (new Pop3MessageCommand(connection, uniqueId, requestOptions));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId) {
        return beginGetMessageInfo(connection, uniqueId, 16, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, AsyncCallback callback) {
        return beginGetMessageInfo(connection, uniqueId, 16, callback, null);
    }

    public final IAsyncResult beginGetMessageInfo(IConnection connection, String uniqueId, AsyncCallback callback,
                                                  Object state) {
        return beginGetMessageInfo(connection, uniqueId, 16, callback, state);
    }

    public final IAsyncResult beginGetMessageInfo(String uniqueId, int requestOptions) {
        return beginGetMessageInfo(null, uniqueId, requestOptions, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(String uniqueId, int requestOptions, AsyncCallback callback) {
        return beginGetMessageInfo(null, uniqueId, requestOptions, callback, null);
    }

    public final IAsyncResult beginGetMessageInfo(String uniqueId, int requestOptions, AsyncCallback callback, Object
            state) {
        return beginGetMessageInfo(null, uniqueId, requestOptions, callback, state);
    }

    public final IAsyncResult beginGetMessageInfo(String uniqueId) {
        return beginGetMessageInfo(null, uniqueId, 16, null, null);
    }

    public final IAsyncResult beginGetMessageInfo(String uniqueId, AsyncCallback callback) {
        return beginGetMessageInfo(null, uniqueId, 16, callback, null);
    }

    public final IAsyncResult beginGetMessageInfo(String uniqueId, AsyncCallback callback, Object state) {
        return beginGetMessageInfo(null, uniqueId, 16, callback, state);
    }

    /**
     * Retrieves information about the message.
     *
     * @param asyncResult The async result.
     */
    public final Pop3MessageInfo endGetMessageInfo(IAsyncResult asyncResult) {
        return (Pop3MessageInfo) endOperation(asyncResult);
    }

    /**
     * Retrieves information about the message with given unique Id.
     *
     * @param connection     POP3 connection.
     * @param uniqueId       Unique Id of the messages to return.
     * @param requestOptions Request options for message loading.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, String uniqueId, int requestOptions) {
        return endGetMessageInfo(beginGetMessageInfo(connection, uniqueId, requestOptions, null, null));
    }

    /**
     * Retrieves information about the message with given unique Id.
     *
     * @param connection POP3 connection.
     * @param uniqueId       Unique Id of the messages to return.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, String uniqueId) {
        return getMessageInfo(connection, uniqueId, 16);
    }

    /**
     * Retrieves information about the message with given unique Id.
     *
     * @param uniqueId Unique Id of the messages to return.
     */
    public final Pop3MessageInfo getMessageInfo(String uniqueId) {
        return getMessageInfo(null, uniqueId, 16);
    }

    /**
     * Retrieves information about the message with given unique Id.
     *
     * @param uniqueId Unique Id of the messages to return.
     * @param requestOptions Request options for message loading.
     */
    public final Pop3MessageInfo getMessageInfo(String uniqueId, int requestOptions) {
        return getMessageInfo(null, uniqueId, requestOptions);
    }

    /**
     * Retrieves information about the message with given number.
     *
     * @param connection     POP3 connection.
     * @param messageNumber  The message number.
     * @param requestOptions Request options for message loading.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, int messageNumber, int requestOptions) {
        return endGetMessageInfo(beginGetMessageInfo(connection, messageNumber, requestOptions, null, null));
    }

    /**
     * Retrieves information about the message with given number.
     *
     * @param connection    POP3 connection.
     * @param messageNumber The message number.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, int messageNumber) {
        return getMessageInfo(connection, messageNumber, 16);
    }

    /**
     * Retrieves information about the message with given number.
     *
     * @param messageNumber The message number.
     */
    public final Pop3MessageInfo getMessageInfo(int messageNumber) {
        return getMessageInfo(null, messageNumber, 16);
    }

    /**
     * Retrieves information about the message with given number.
     *
     * @param messageNumber The message number.
     * @param requestOptions Request options for message loading.
     */
    public final Pop3MessageInfo getMessageInfo(int messageNumber, int requestOptions) {
        return getMessageInfo(null, messageNumber, requestOptions);
    }

    public final IAsyncResult beginListMessages(IConnection connection, int requestOptions, boolean newWithInitialValues,
                                                MailQuery mailQuery, AsyncCallback asyncCallback, Object asyncState) {
        Pop3MessageQuery task;
        task = (connection == null)
                ? (new Pop3MessageQuery(this, mailQuery, newWithInitialValues, requestOptions))
                : (new Pop3MessageQuery(connection, mailQuery, newWithInitialValues, requestOptions));
        return task.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginListMessages(IConnection connection) {
        return beginListMessages(connection, 16, false, null, null, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, AsyncCallback callback) {
        return beginListMessages(connection, 16, false, null, callback, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, AsyncCallback callback, Object state) {
        return beginListMessages(connection, 16, false, null, callback, state);
    }

    public final IAsyncResult beginListMessages(IConnection connection, MailQuery mailQuery) {
        return beginListMessages(connection, 16, false, mailQuery, null, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, MailQuery mailQuery, AsyncCallback callback) {
        return beginListMessages(connection, 16, false, mailQuery, callback, null);
    }

    public final IAsyncResult beginListMessages(IConnection connection, MailQuery mailQuery, AsyncCallback callback,
                                                Object state) {
        return beginListMessages(connection, 16, false, mailQuery, callback, state);
    }

    public final IAsyncResult beginListMessages() {
        return beginListMessages(null, 16, false, null, null, null);
    }

    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages(null, 16, false, null, callback, null);
    }

    public final IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages(null, 16, false, null, callback, state);
    }

    public final IAsyncResult beginListMessages(MailQuery mailQuery) {
        return beginListMessages(null, 16, false, mailQuery, null, null);
    }

    public final IAsyncResult beginListMessages(MailQuery mailQuery, AsyncCallback callback) {
        return beginListMessages(null, 16, false, mailQuery, callback, null);
    }

    public final IAsyncResult beginListMessages(MailQuery mailQuery, AsyncCallback callback, Object state) {
        return beginListMessages(null, 16, false, mailQuery, callback, state);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param asyncResult The async result.
     */
    public final Pop3MessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        return (Pop3MessageInfoCollection) endOperation(asyncResult);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param connection POP3 connection.
     */
    public final Pop3MessageInfoCollection listMessages(IConnection connection) {
        return listMessages(connection, 16, false, null);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param connection           POP3 connection.
     * @param newWithInitialValues reserved to reset POP3 connection to its initial state
     */
    public final Pop3MessageInfoCollection listMessages(IConnection connection, boolean newWithInitialValues) {
        return listMessages(connection, 16, newWithInitialValues, null);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param connection POP3 connection.
     * @param mailQuery  MailQuery.
     */
    public final Pop3MessageInfoCollection listMessages(IConnection connection, MailQuery mailQuery) {
        return listMessages(connection, 16, false, mailQuery);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param connection     POP3 connection.
     * @param requestOptions Request options for message loading.
     */
    public final Pop3MessageInfoCollection listMessages(IConnection connection, int requestOptions) {
        return listMessages(connection, requestOptions, false, null);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param connection           POP3 connection.
     * @param requestOptions     Request options for message loading.
     * @param newWithInitialValues reserved to reset POP3 connection to its initial state
     * @param mailQuery            MailQuery.
     */
    public final Pop3MessageInfoCollection listMessages(IConnection connection, int requestOptions,
                                                        boolean newWithInitialValues, MailQuery mailQuery) {
        return endListMessages(beginListMessages(connection, requestOptions, newWithInitialValues, mailQuery, null,
                null));
    }

    /**
     * Gets information for all messages in the mailbox.
     */
    public final Pop3MessageInfoCollection listMessages() {
        return listMessages(null, 16, false, null);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param newWithInitialValues reserved to reset POP3 connection to its initial state
     */
    public final Pop3MessageInfoCollection listMessages(boolean newWithInitialValues) {
        return listMessages(null, 16, newWithInitialValues, null);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param mailQuery MailQuery.
     */
    public final Pop3MessageInfoCollection listMessages(MailQuery mailQuery) {
        return listMessages(null, 16, false, mailQuery);
    }

    /**
     * Gets information for all messages in the mailbox.
     *
     * @param requestOptions     Request options for message loading.
     * @param newWithInitialValues reserved to reset POP3 connection to its initial state
     * @param mailQuery            MailQuery.
     */
    public final Pop3MessageInfoCollection listMessages(int requestOptions, boolean newWithInitialValues, MailQuery
            mailQuery) {
        return listMessages(null, requestOptions, newWithInitialValues, mailQuery);
    }

    public final IAsyncResult beginLoadMessageInfoListBySequence(IConnection connection, Iterable messageSequences) {
        return beginLoadMessageInfoListBySequence(connection, messageSequences, null, null);
    }

    public final IAsyncResult beginLoadMessageInfoListBySequence(IConnection connection, Iterable messageSequences,
                                                                 AsyncCallback asyncCallback) {
        return beginLoadMessageInfoListBySequence(connection, messageSequences, asyncCallback, null);
    }

    /**
     * Loads the list of Pop3MessageInfo by sequences.
     *
     * @param connection     Pop3 connection
     * @param messageSequences   Array of sequence.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginLoadMessageInfoListBySequence(IConnection connection, Iterable messageSequences,
                                                                 AsyncCallback asyncCallback, Object asyncState) {
        Pop3MessageInfoLoader writer;
        writer = (connection == null)
                ? (new Pop3MessageInfoLoader(this, messageSequences, true))
                : (new Pop3MessageInfoLoader(connection, messageSequences, true));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginLoadMessageInfoListBySequence(Iterable messageSequences) {
        return beginLoadMessageInfoListBySequence(null, messageSequences, null, null);
    }

    public final IAsyncResult beginLoadMessageInfoListBySequence(Iterable messageSequences, AsyncCallback callback) {
        return beginLoadMessageInfoListBySequence(null, messageSequences, callback, null);
    }

    public final IAsyncResult beginLoadMessageInfoListBySequence(Iterable messageSequences, AsyncCallback callback,
                                                                 Object state) {
        return beginLoadMessageInfoListBySequence(null, messageSequences, callback, state);
    }

    public final IAsyncResult beginLoadMessageInfoList(IConnection connection, Iterable uniqueIds) {
        return beginLoadMessageInfoList(connection, uniqueIds, null, null);
    }

    public final IAsyncResult beginLoadMessageInfoList(IConnection connection, Iterable uniqueIds, AsyncCallback
            asyncCallback) {
        return beginLoadMessageInfoList(connection, uniqueIds, asyncCallback, null);
    }

    /**
     * Loads the list of Pop3MessageInfo by unique ids.
     *
     * @param connection     Pop3 connection
     * @param uniqueIds      Array of message ids.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginLoadMessageInfoList(IConnection connection, Iterable uniqueIds, AsyncCallback
            asyncCallback, Object asyncState) {
        Pop3MessageInfoLoader writer;
        writer = (connection == null)
                ? (new Pop3MessageInfoLoader(this, uniqueIds, 1))
                : (new Pop3MessageInfoLoader(connection, uniqueIds, 1));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginLoadMessageInfoList(Iterable uniqueIds) {
        return beginLoadMessageInfoList(null, uniqueIds, null, null);
    }

    public final IAsyncResult beginLoadMessageInfoList(Iterable uniqueIds, AsyncCallback callback) {
        return beginLoadMessageInfoList(null, uniqueIds, callback, null);
    }

    public final IAsyncResult beginLoadMessageInfoList(Iterable uniqueIds, AsyncCallback callback, Object state) {
        return beginLoadMessageInfoList(null, uniqueIds, callback, state);
    }

    public final Pop3MessageInfoCollection endLoadMessageInfoList(IAsyncResult asyncResult) {
        return (Pop3MessageInfoCollection) endOperation(asyncResult);
    }

    /**
     * Loads the list of Pop3MessageInfo by sequences.
     *
     * @param messageSequences Array of sequence.
     */
    public final Pop3MessageInfoCollection loadMessageInfoListBySequence(Iterable messageSequences) {
        return endLoadMessageInfoList(beginLoadMessageInfoListBySequence(null, messageSequences, null, null));
    }

    /**
     * Loads the list of Pop3MessageInfo by sequences.
     *
     * @param connection Pop3 connection
     * @param messageSequences   Array of sequence.
     */
    public final Pop3MessageInfoCollection loadMessageInfoListBySequence(IConnection connection, Iterable
            messageSequences) {
        return endLoadMessageInfoList(beginLoadMessageInfoListBySequence(connection, messageSequences, null, null));
    }

    /**
     * Loads the list of Pop3MessageInfo by unique ids.
     *
     * @param uniqueIds Array of message ids.
     */
    public final Pop3MessageInfoCollection loadMessageInfoList(Iterable uniqueIds) {
        return endLoadMessageInfoList(beginLoadMessageInfoList(null, uniqueIds, null, null));
    }

    /**
     * Loads the list of Pop3MessageInfo by unique ids.
     *
     * @param connection Pop3 connection
     * @param uniqueIds  Array of message ids.
     */
    public final Pop3MessageInfoCollection loadMessageInfoList(IConnection connection, Iterable uniqueIds) {
        return endLoadMessageInfoList(beginLoadMessageInfoList(connection, uniqueIds, null, null));
    }

    public final IAsyncResult beginNoop(IConnection connection) {
        return beginNoop(connection, null, null);
    }

    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
        return beginNoop(connection, callback, null);
    }

    /**
     * Begins a NOOP command.
     *
     * @param connection    The connection.
     * @param asyncCallback Called when the operation is completed.
     * @param asyncState    An object containing information to be used by the
     *                      callback method.
     * @return The async result.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback asyncCallback, Object asyncState) {
        ExtendedTaskRunner writer;
        writer = (connection == null)
                ? (new ExtendedTaskRunner(this))
                : (new ExtendedTaskRunner(connection));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginNoop() {
        return beginNoop(null, null, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback) {
        return beginNoop(null, callback, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback, Object state) {
        return beginNoop(null, callback, state);
    }

    /**
     * Ends a NOOP command.
     *
     * @param asyncResult The async result.
     */
    public final void endNoop(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * Sends a NOOP command.
     *
     * @param connection The connection.
     */
    @Override
    public final void noop(IConnection connection) {
        endNoop(beginNoop(connection, null, null));
    }

    /**
     * Sends a NOOP command.
     */
    @Override
    public final void noop() {
        noop(null);
    }

    @Override
    final void connect(ConnectionBase conn, int messageNumber) {
        ExtendedTaskRunner task;
        task = new ExtendedTaskRunner(conn);
        task.setIndex(messageNumber);
        IAsyncResult asyncResult = task.start();
        endNoop(asyncResult);
    }

    public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, OutputStream
            messageStream) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3ConnectionIntWriter(this, messageStream, result, connection, messageIndex));
        return result[0];
    }

    final IAsyncResult saveMessageByNumber(IConnection connection, int messageNumber, Stream stream) {
        return saveMessageByNumber(connection, messageNumber, stream, null, null);
    }

    public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, OutputStream
            messageStream, AsyncCallback callback) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3ConnectionIntCallbackWriter(this, messageStream, result, connection, messageIndex,
                callback));
        return result[0];
    }

    final IAsyncResult saveMessageByNumber(IConnection connection, int messageNumber, Stream stream,
                                           AsyncCallback callback) {
        return saveMessageByNumber(connection, messageNumber, stream, callback, null);
    }

    public final IAsyncResult beginSaveMessage(IConnection connection, int messageIndex, OutputStream
            messageStream, AsyncCallback callback, Object asyncState) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3ConnectionIntCallbackStateWriter(this, messageStream, result, connection, messageIndex,
                callback, asyncState));
        return result[0];
    }

    final IAsyncResult saveMessageByNumber(IConnection connection, int messageNumber, Stream stream,
                                           AsyncCallback asyncCallback, Object asyncState) {
        if (messageNumber <= 0) {
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", messageNumber);
        }

        if (stream == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[]{}));
        }

        Pop3MessageSaver writer;
        writer = (connection == null)
                ? (new Pop3MessageSaver(this, messageNumber, stream, false))
                : (new Pop3MessageSaver(connection, messageNumber, stream, false));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginSaveMessage(IConnection connection, String messageId, OutputStream stream) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3ConnectionStringResultWriter(this, stream, result, connection, messageId));
        return result[0];
    }

    final IAsyncResult saveMessageByUid(IConnection connection, String messageId, Stream stream) {
        return saveMessageByUid(connection, messageId, stream, null, null);
    }

    public final IAsyncResult beginSaveMessage(IConnection connection, String messageId, OutputStream
            stream, AsyncCallback callback) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3ConnectionStringCallbackWriter(this, stream, result, connection, messageId, callback));
        return result[0];
    }

    final IAsyncResult saveMessageByUid(IConnection connection, String messageId, Stream stream, AsyncCallback
            callback) {
        return saveMessageByUid(connection, messageId, stream, callback, null);
    }

    public final IAsyncResult beginSaveMessage(IConnection connection, String messageId, OutputStream
            stream, AsyncCallback callback, Object asyncState) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3ConnectionStringCallbackStateWriter(this, stream, result, connection, messageId,
                callback, asyncState));
        return result[0];
    }

    final IAsyncResult saveMessageByUid(IConnection connection, String messageId, Stream stream, AsyncCallback
            asyncCallback, Object asyncState) {
        if (StringUtils.isNullOrEmpty(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        Pop3MessageSaver writer;
        writer = (connection == null)
                ? (new Pop3MessageSaver(this, messageId, stream, false))
                : (new Pop3MessageSaver(connection, messageId, stream, false));

        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginSaveMessage(int messageIndex, OutputStream messageStream) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3IntResultWriter(this, messageStream, result, messageIndex));
        return result[0];
    }

    final IAsyncResult saveMessageByNumber(int messageNumber, Stream stream) {
        return saveMessageByNumber(null, messageNumber, stream, null, null);
    }

    public final IAsyncResult beginSaveMessage(int messageIndex, OutputStream messageStream, AsyncCallback
            callback) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3IntCallbackWriter(this, messageStream, result, messageIndex, callback));
        return result[0];
    }

    final IAsyncResult saveMessageByNumber(int messageNumber, Stream stream, AsyncCallback callback) {
        return saveMessageByNumber(null, messageNumber, stream, callback, null);
    }

    public final IAsyncResult beginSaveMessage(int messageIndex, OutputStream messageStream, AsyncCallback
            callback, Object asyncState) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3IntCallbackStateWriter(this, messageStream, result, messageIndex, callback, asyncState));
        return result[0];
    }

    final IAsyncResult saveMessageByNumber(int messageNumber, Stream stream, AsyncCallback callback, Object asyncState) {
        return saveMessageByNumber(null, messageNumber, stream, callback, asyncState);
    }

    public final IAsyncResult beginSaveMessage(String messageId, OutputStream stream) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3StringResultWriter(this, stream, result, messageId));
        return result[0];
    }

    final IAsyncResult saveMessageByUid(String messageId, Stream stream) {
        return saveMessageByUid(null, messageId, stream, null, null);
    }

    public final IAsyncResult beginSaveMessage(String messageId, OutputStream stream, AsyncCallback callback) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3StringCallbackWriter(this, stream, result, messageId, callback));
        return result[0];
    }

    final IAsyncResult saveMessageByUid(String messageId, Stream stream, AsyncCallback callback) {
        return saveMessageByUid(null, messageId, stream, callback, null);
    }

    public final IAsyncResult beginSaveMessage(String messageId, OutputStream stream, AsyncCallback callback, Object
            asyncState) {
        IAsyncResult[] result = new IAsyncResult[1];
        TaskRunner.run(new Pop3StringCallbackStateWriter(this, stream, result, messageId, callback, asyncState));
        return result[0];
    }

    final IAsyncResult saveMessageByUid(String messageId, Stream stream, AsyncCallback callback, Object asyncState) {
        return saveMessageByUid(null, messageId, stream, callback, asyncState);
    }

    /**
     * Saves the message to the specified stream.
     *
     * @param asyncResult The async result.
     */
    public final void endSaveMessage(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * Saves the message to the specified stream.
     *
     * @param connection Pop3 connection
     * @param messageId  A message id.
     * @param stream     The message stream.
     */
    public final void saveMessage(IConnection connection, String messageId, OutputStream stream) {
        TaskRunner.run(new Pop3ConnectionStringVoidWriter(this, stream, connection, messageId));
    }

    final void saveMessageBlocking(IConnection connection, String messageId, Stream stream) {
        endSaveMessage(saveMessageByUid(connection, messageId, stream, null, null));
    }

    public final void saveMessage(IConnection connection, String messageId, String stream) {
        FileStream fs = FileHelper.createStream(stream);
        try {
            saveMessageBlocking(connection, messageId, fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public final void saveMessage(IConnection connection, int messageIndex, OutputStream stream) {
        TaskRunner.run(new Pop3ConnectionIntVoidWriter(this, stream, connection, messageIndex));
    }

    final void saveMessageBlocking(IConnection connection, int messageNumber, Stream stream) {
        endSaveMessage(saveMessageByNumber(connection, messageNumber, stream, null, null));
    }

    public final void saveMessage(IConnection connection, int messageIndex, String stream) {
        FileStream fs = FileHelper.createStream(stream);
        try {
            saveMessageBlocking(connection, messageIndex, fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public final void saveMessage(String messageId, OutputStream stream) {
        TaskRunner.run(new Pop3StringVoidWriter(this, stream, messageId));
    }

    final void saveMessageBlocking(String messageId, Stream stream) {
        saveMessageBlocking(null, messageId, stream);
    }

    public final void saveMessage(String messageId, String stream) {
        saveMessage(null, messageId, stream);
    }

    public final void saveMessage(int messageIndex, OutputStream stream) {
        TaskRunner.run(new Pop3IntVoidWriter(this, stream, messageIndex));
    }

    final void saveMessageBlocking(int messageNumber, Stream stream) {
        saveMessageBlocking(null, messageNumber, stream);
    }

    public final void saveMessage(int messageIndex, String stream) {
        saveMessage(null, messageIndex, stream);
    }

    public final IAsyncResult beginUndeleteMessages(IConnection connection) {
        return beginUndeleteMessages(connection, null, null);
    }

    public final IAsyncResult beginUndeleteMessages(IConnection connection, AsyncCallback callback) {
        return beginUndeleteMessages(connection, callback, null);
    }

    /**
     * Removes the DeleteMarked flag on all messages. This is useful if a
     * message is mistakenly tagged for deletion and must be removed before the
     * message is deleted.
     *
     * @param connection     The connection.
     * @param asyncCallback  Called when the operation is completed.
     * @param asyncState     An object containing information to be used by the
     *                       callback method.
     * @return The async result.
     */
    public final IAsyncResult beginUndeleteMessages(IConnection connection, AsyncCallback asyncCallback,
                                                    Object asyncState) {
        Pop3ConnectCommand writer;
        writer = (connection == null)
                ? (new Pop3ConnectCommand(this))
                : (new Pop3ConnectCommand(connection));
        return writer.begin(asyncCallback, asyncState);
    }

    public final IAsyncResult beginUndeleteMessages() {
        return beginUndeleteMessages(null, null, null);
    }

    public final IAsyncResult beginUndeleteMessages(AsyncCallback callback) {
        return beginUndeleteMessages(null, callback, null);
    }

    public final IAsyncResult beginUndeleteMessages(AsyncCallback callback, Object state) {
        return beginUndeleteMessages(null, callback, state);
    }

    /**
     * Removes the DeleteMarked flag on all messages.
     *
     * @param asyncResult The async result.
     */
    public final void endUndeleteMessages(IAsyncResult asyncResult) {
        endOperation(asyncResult);
    }

    /**
     * Removes the DeleteMarked flag on all messages. This is useful if a
     * message is mistakenly tagged for deletion and must be removed before the
     * message is deleted.
     *
     * @param connection The connection.
     */
    public final void undeleteMessages(IConnection connection) {
        endUndeleteMessages(beginUndeleteMessages(connection, null, null));
    }

    /**
     * Removes the DeleteMarked flag on all messages. This is useful if a
     * message is mistakenly tagged for deletion and must be removed before the
     * message is deleted.
     */
    public final void undeleteMessages() {
        undeleteMessages(null);
    }
}
