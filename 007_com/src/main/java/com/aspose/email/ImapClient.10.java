package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImapClient extends CredentialsByHostClient {

    /**
     * Begins to move messages to the specified folder on the IMAP server.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet sequence numbers of the messages to move.
     * @param folder a destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state a user data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int messageSet, int link, String folder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, messageSet, link, folder, false, callback, state);
    }

    /**
     * Begins to move messages to the specified folder on the IMAP server.
     *
     * @param messageSet sequence numbers of the messages to move.
     * @param folder a destination folder.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(int messageSet, int link, String folder) {
        return beginMoveMessages(null, messageSet, link, folder, false, null, null);
    }

    /**
     * Begins to move messages to the specified folder on the IMAP server.
     *
     * @param messageSet sequence numbers of the messages to move.
     * @param folder a destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(int messageSet, int link, String folder, AsyncCallback callback) {
        return beginMoveMessages(null, messageSet, link, folder, false, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param messageSet sequence numbers of the messages to move.
     * @param folder a destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state a user data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(int messageSet, int link, String folder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, messageSet, link, folder, false, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet sequence numbers of the messages to move.
     * @param folder a destination folder.
     * @param useUids if set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int messageSet, int link, String folder, boolean useUids) {
        return beginMoveMessages(connection, messageSet, link, folder, useUids, null, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet sequence numbers of the messages to move.
     * @param folder a destination folder.
     * @param useUids if set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int messageSet, int link, String folder, boolean useUids, AsyncCallback callback) {
        return beginMoveMessages(connection, messageSet, link, folder, useUids, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet sequence numbers of the messages to move.
     * @param folder a destination folder.
     * @param useUids if set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state a user data associated with request, which will simply be passed back to the callback.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, int messageSet, int link, String folder, boolean useUids, AsyncCallback callback, Object state) {
        if (messageSet < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }

        if (link < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ImapConnection imapConnection = (ImapConnection) getSession().getConnection(connection);
        ImapMessageFetchTask task;
        task = new ImapMessageFetchTask(imapConnection, folder, messageSet, link, useUids);
        return task.beginExecute(callback, state);
    }

    /**
     * Begins to move messages to the specified folder on the IMAP server.
     *
     * @param messageSet Sequence numbers of the messages to move.
     * @param folder A destination folder.
     * @param useUids if set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(int messageSet, int link, String folder, boolean useUids) {
        return beginMoveMessages(null, messageSet, link, folder, useUids, null, null);
    }

    /**
     * Begins to move messages to the specified folder on the IMAP server.
     *
     * @param messageSet Sequence numbers of the messages to move.
     * @param folder A destination folder.
     * @param useUids if set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(int messageSet, int link, String folder, boolean useUids, AsyncCallback callback) {
        return beginMoveMessages(null, messageSet, link, folder, useUids, callback, null);
    }

    /**
     * Begins to move messages to the specified folder on the IMAP server.
     *
     * @param messageSet Sequence numbers of the messages to move.
     * @param folder A destination folder.
     * @param useUids if set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state A user data associated with request, which will simply be passed back to the callback.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(int messageSet, int link, String folder, boolean useUids, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, messageSet, link, folder, useUids, callback, state);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, String folder, String messageSet, String destination) {
        return beginMoveMessages(connection, folder, messageSet, destination, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, String folder, String messageSet, String destination, AsyncCallback callback) {
        return beginMoveMessages(connection, folder, messageSet, destination, false, callback, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, String folder, String messageSet, String destination, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, folder, messageSet, destination, false, callback, state);
    }

    public final IAsyncResult beginMoveMessages(String folder, String messageSet, String destination) {
        return beginMoveMessages(null, folder, messageSet, destination, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(String folder, String messageSet, String destination, AsyncCallback callback) {
        return beginMoveMessages(null, folder, messageSet, destination, false, callback, null);
    }

    public final IAsyncResult beginMoveMessages(String folder, String messageSet, String destination, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, folder, messageSet, destination, false, callback, state);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, String folder, String messageSet, String destination, boolean useUids) {
        return beginMoveMessages(connection, folder, messageSet, destination, useUids, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, String folder, String messageSet, String destination, boolean useUids, AsyncCallback callback) {
        return beginMoveMessages(connection, folder, messageSet, destination, useUids, callback, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, String folder, String messageSet, String destination, boolean useUids, AsyncCallback callback, Object state) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(messageSet)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(destination)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ImapConnection imapConnection = (ImapConnection) getSession().getConnection(connection);
        ImapMessageFetchTask task;
        task = new ImapMessageFetchTask(imapConnection, destination, folder, messageSet, useUids);
        return task.beginExecute(callback, state);
    }

    public final IAsyncResult beginMoveMessages(String folder, String messageSet, String destination, boolean useUids) {
        return beginMoveMessages(null, folder, messageSet, destination, useUids, null, null);
    }

    public final IAsyncResult beginMoveMessages(String folder, String messageSet, String destination, boolean useUids, AsyncCallback callback) {
        return beginMoveMessages(null, folder, messageSet, destination, useUids, callback, null);
    }

    public final IAsyncResult beginMoveMessages(String folder, String messageSet, String destination, boolean useUids, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, folder, messageSet, destination, useUids, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable messageids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(connection, messageids, destinationFolder, false, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable messageids, String destinationFolder) {
        return beginMoveMessagesBySequences(null, messageids, destinationFolder, false, null, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable messageids, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesBySequences(null, messageids, destinationFolder, false, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable messageids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(null, messageids, destinationFolder, false, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs If true: It is UID; otherwise it is sequence number
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable messageids, String destinationFolder, boolean useUIDs) {
        return beginMoveMessagesBySequences(connection, messageids, destinationFolder, useUIDs, null, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs If true: It is UID; otherwise it is sequence number
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable messageids, String destinationFolder, boolean useUIDs, AsyncCallback callback) {
        return beginMoveMessagesBySequences(connection, messageids, destinationFolder, useUIDs, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs If true: It is UID; otherwise it is sequence number
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable messageids, String destinationFolder, boolean useUIDs, AsyncCallback callback, Object state) {

        if (messageids == null) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

        }

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ImapConnection imapConnection = (ImapConnection) getSession().getConnection(connection);

        ImapMessageFetchTask task;
        task = new ImapMessageFetchTask(imapConnection, destinationFolder, messageids, useUIDs, 1);
        return task.beginExecute(callback, state);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs If true: It is UID; otherwise it is sequence number
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable messageids, String destinationFolder, boolean useUIDs) {
        return beginMoveMessagesBySequences(null, messageids, destinationFolder, useUIDs, null, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs If true: It is UID; otherwise it is sequence number
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable messageids, String destinationFolder, boolean useUIDs, AsyncCallback callback) {
        return beginMoveMessagesBySequences(null, messageids, destinationFolder, useUIDs, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder on the IMAP server.
     *
     * @param messageids a sequences of numbers specifying range of sequence numbers of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs If true: It is UID; otherwise it is sequence number
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesBySequences(Iterable messageids, String destinationFolder, boolean useUIDs, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(null, messageids, destinationFolder, useUIDs, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable messageuids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(connection, messageuids, destinationFolder, false, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable messageuids, String destinationFolder) {
        return beginMoveMessagesByUids(null, messageuids, destinationFolder, false, null, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable messageuids, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesByUids(null, messageuids, destinationFolder, false, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable messageuids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(null, messageuids, destinationFolder, false, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable messageuids, String destinationFolder, boolean useUIDs) {
        return beginMoveMessagesByUids(connection, messageuids, destinationFolder, useUIDs, null, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable messageuids, String destinationFolder, boolean useUIDs, AsyncCallback callback) {
        return beginMoveMessagesByUids(connection, messageuids, destinationFolder, useUIDs, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable messageuids, String destinationFolder, boolean useUIDs, AsyncCallback callback, Object state) {
        if (messageuids == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ImapConnection imapConnection = (ImapConnection) getSession().getConnection(connection);

        ImapMessageFetchTask task;
        task = new ImapMessageFetchTask(imapConnection, destinationFolder, messageuids, useUIDs, true);
        return task.beginExecute(callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable messageuids, String destinationFolder, boolean useUIDs) {
        return beginMoveMessagesByUids(null, messageuids, destinationFolder, useUIDs, null, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable messageuids, String destinationFolder, boolean useUIDs, AsyncCallback callback) {
        return beginMoveMessagesByUids(null, messageuids, destinationFolder, useUIDs, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messageuids A Sequences of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessagesByUids(Iterable messageuids, String destinationFolder, boolean useUIDs, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(null, messageuids, destinationFolder, useUIDs, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, messages, destinationFolder, false, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(Iterable messages, String destinationFolder) {
        return beginMoveMessages(null, messages, destinationFolder, false, null, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(Iterable messages, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(null, messages, destinationFolder, false, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(Iterable messages, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, messages, destinationFolder, false, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String destinationFolder, boolean useUIDs) {
        return beginMoveMessages(connection, messages, destinationFolder, useUIDs, null, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String destinationFolder, boolean useUIDs, AsyncCallback callback) {
        return beginMoveMessages(connection, messages, destinationFolder, useUIDs, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String destinationFolder, boolean useUIDs, AsyncCallback callback, Object state) {
        if (messages == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        Iterable<ImapMessageInfo> it = messages;
        List<String> messageIds = new ArrayList<String>();
        for (ImapMessageInfo message : it) {
            messageIds.add(message.getUniqueId());
        }

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        return beginMoveMessagesByUids(connection, messageIds, destinationFolder, useUIDs, callback, state);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(Iterable messages, String destinationFolder, boolean useUIDs) {
        return beginMoveMessages(null, messages, destinationFolder, useUIDs, null, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(Iterable messages, String destinationFolder, boolean useUIDs, AsyncCallback callback) {
        return beginMoveMessages(null, messages, destinationFolder, useUIDs, callback, null);
    }

    /**
     * Begins to move specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs If true:  The string is UIDs; otherwise it is sequence numbers
     * @param callback a <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return an <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginMoveMessages(Iterable messages, String destinationFolder, boolean useUIDs, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, messages, destinationFolder, useUIDs, callback, state);
    }

    /**
     * Completes moving the messages to another folder on the IMAP server.
     *
     * @param r An <b>IAsyncResult</b> instance that links the asynchronous call with the <b>BeginMoveMessages()</b> method.
     */
    public final void endMoveMessages(IAsyncResult r) {
        endAsync(r);
    }

    /**
     * Moves the messages to another folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet Sequence numbers of the messages to move.
     * @param folder A destination folder.
     * @param useUids If set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     */
    public final void moveMessages(IConnection connection, int messageSet, int link, String folder, boolean useUids) {
        IAsyncResult r = beginMoveMessages(connection, messageSet, link, folder, useUids, null, null);
        endMoveMessages(r);
    }

    /**
     * Moves the messages to another folder on the IMAP server.
     *
     * @param messageSet Sequence numbers of the messages to move.
     * @param folder A destination folder.
     * @param useUids If set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     */
    public final void moveMessages(int messageSet, int link, String folder, boolean useUids) {
        moveMessages(null, messageSet, link, folder, useUids);
    }

    /**
     * Moves the messages to another folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet Sequence numbers of the messages to move.
     * @param folder A destination folder.
     */
    public final void moveMessages(IConnection connection, int messageSet, int link, String folder) {
        moveMessages(connection, messageSet, link, folder, false);
    }

    /**
     * Moves the messages to another folder on the IMAP server.
     *
     * @param messageSet Sequence numbers of the messages to move.
     * @param folder A destination folder.
     */
    public final void moveMessages(int messageSet, int link, String folder) {
        moveMessages(null, messageSet, link, folder, false);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSequences Sequence of numbers specifying range of UIDs of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs if true: It is UID; otherwise it is sequence number
     */
    public final void moveMessagesBySequences(IConnection connection, Iterable messageSequences, String destinationFolder, boolean useUIDs) {
        IAsyncResult r = beginMoveMessagesBySequences(connection, messageSequences, destinationFolder, useUIDs, null, null);
        endMoveMessages(r);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param messageSequences Sequence of numbers specifying range of UIDs of messages to move.
     * @param destinationFolder a destination folder.
     * @param useUIDs if true: It is UID; otherwise it is sequence number
     */
    public final void moveMessagesBySequences(Iterable messageSequences, String destinationFolder, boolean useUIDs) {
        moveMessagesBySequences(null, messageSequences, destinationFolder, useUIDs);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSequences Sequence of numbers specifying range of UIDs of messages to move.
     * @param destinationFolder a destination folder.
     */
    public final void moveMessagesBySequences(IConnection connection, Iterable messageSequences, String destinationFolder) {
        moveMessagesBySequences(connection, messageSequences, destinationFolder, false);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param messageSequences Sequence of numbers specifying range of UIDs of messages to move.
     * @param destinationFolder a destination folder.
     */
    public final void moveMessagesBySequences(Iterable messageSequences, String destinationFolder) {
        moveMessagesBySequences(null, messageSequences, destinationFolder, false);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param folder A name of the folder containing messages to move.
     * @param messageSet Sequence numbers of the messages to move.
     * @param destination A destination folder.
     * @param useUids If set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     */
    public final void moveMessages(IConnection connection, String folder, String messageSet, String destination, boolean useUids) {
        IAsyncResult r = beginMoveMessages(connection, folder, messageSet, destination, useUids, null, null);
        endMoveMessages(r);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param folder A name of the folder containing messages to move.
     * @param messageSet Sequence numbers of the messages to move.
     * @param destination A destination folder.
     * @param useUids If set to <b>true</b>, messages will be specified by their UIDs; otherwise, by their sequence numbers.
     */
    public final void moveMessages(String folder, String messageSet, String destination, boolean useUids) {
        moveMessages(null, folder, messageSet, destination, useUids);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param folder A name of the folder containing messages to move.
     * @param messageSet Sequence numbers of the messages to move.
     * @param destination A destination folder.
     */
    public final void moveMessages(IConnection connection, String folder, String messageSet, String destination) {
        moveMessages(connection, folder, messageSet, destination, false);
    }

    /**
     * Moves specified messages to destination folder on the IMAP server.
     *
     * @param folder A name of the folder containing messages to move.
     * @param messageSet Sequence numbers of the messages to move.
     * @param destination A destination folder.
     */
    public final void moveMessages(String folder, String messageSet, String destination) {
        moveMessages(null, folder, messageSet, destination, false);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageUids Sequence of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs if true:  The string is UIDs; otherwise it is sequence numbers
     */
    public final void moveMessagesByUids(IConnection connection, Iterable messageUids, String destinationFolder, boolean useUIDs) {
        IAsyncResult r = beginMoveMessagesByUids(connection, messageUids, destinationFolder, useUIDs, null, null);
        endMoveMessages(r);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param messageUids Sequence of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs if true:  The string is UIDs; otherwise it is sequence numbers
     */
    public final void moveMessagesByUids(Iterable messageUids, String destinationFolder, boolean useUIDs) {
        moveMessagesByUids(null, messageUids, destinationFolder, useUIDs);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageUids Sequence of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     */
    public final void moveMessagesByUids(IConnection connection, Iterable messageUids, String destinationFolder) {
        moveMessagesByUids(connection, messageUids, destinationFolder, false);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param messageUids Sequence of UIDs specifying range of UIDs of messages to move.
     * @param destinationFolder A destination folder.
     */
    public final void moveMessagesByUids(Iterable messageUids, String destinationFolder) {
        moveMessagesByUids(null, messageUids, destinationFolder, false);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs if true:  The string is UIDs; otherwise it is sequence numbers
     */
    public final void moveMessages(IConnection connection, Iterable messages, String destinationFolder, boolean useUIDs) {
        IAsyncResult r = beginMoveMessages(connection, messages, destinationFolder, useUIDs, null, null);
        endMoveMessages(r);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     * @param useUIDs if true:  The string is UIDs; otherwise it is sequence numbers
     */
    public final void moveMessages(Iterable messages, String destinationFolder, boolean useUIDs) {
        moveMessages(null, messages, destinationFolder, useUIDs);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param connection a connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     */
    public final void moveMessages(IConnection connection, Iterable messages, String destinationFolder) {
        moveMessages(connection, messages, destinationFolder, false);
    }

    /**
     * Moves specified messages to destination folder.
     *
     * @param messages A messages to move.
     * @param destinationFolder A destination folder.
     */
    public final void moveMessages(Iterable messages, String destinationFolder) {
        moveMessages(null, messages, destinationFolder, false);
    }

    /**
     * Asynchronously signals to the IMAP server.
     *
     * @param connection An object, defining IMAP connection to be used.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginNoop(IConnection connection) {
        return beginNoop(connection, null, null);
    }

    /**
     * Asynchronously signals to the IMAP server.
     *
     * @param connection An object, defining IMAP connection to be used.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
        return beginNoop(connection, callback, null);
    }

    /**
     * Asynchronously signals to the IMAP server.
     *
     * @param connection An object, defining IMAP connection to be used.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) {
        ImapConnection imapConnection = (ImapConnection) getSession().getConnection(connection);

        ImapCheckTask task;
        task = new ImapCheckTask(imapConnection);
        return task.beginExecute(callback, state);
    }

    /**
     * Asynchronously signals to the IMAP server.
     *
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginNoop() {
        return beginNoop(null, null, null);
    }

    /**
     * Asynchronously signals to the IMAP server.
     *
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginNoop(AsyncCallback callback) {
        return beginNoop(null, callback, null);
    }

    /**
     * Asynchronously signals to the IMAP server.
     *
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginNoop(AsyncCallback callback, Object state) {
        return beginNoop(null, callback, state);
    }

    /**
     * Completes signaling to the IMAP server.
     *
     * @param r A <b>IAsyncResult</b> instance, matching particular request.
     */
    public final void endNoop(IAsyncResult r) {
        endAsync(r);
    }

    /**
     * Signals to the IMAP server.
     *
     * @param connection An object, defining IMAP connection to be used.
     */
    @Override
    public final void noop(IConnection connection) {
        IAsyncResult r = beginNoop(connection, null, null);
        endNoop(r);
    }

    /**
     * Signals to the IMAP server.
     */
    @Override
    public final void noop() {
        noop(null);
    }

    /**
     * Signals to the IMAP server over the given connection and waits for completion.
     */
    @Override
    final void connectTo(BaseConnection baseConnetion, int timeout) {
        ImapCheckTask task = new ImapCheckTask(baseConnetion);
        task.setTimeout(timeout);
        IAsyncResult result = task.executeAsync();
        endNoop(result);
    }

    /**
     * Begins to unset flag(s) of the messages from the specified message set.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet Message set from the current folder to source the operation.
     * @param messageFlags Flags to unset.
     * @param modificationSequence A modification sequence value for the request.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messageSet, ImapMessageFlags messageFlags, long modificationSequence) {
        return beginRemoveMessageFlags(connection, messageSet, messageFlags, modificationSequence, null, null);
    }

    /**
     * Begins to unset flag(s) of the messages from the specified message set.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet Message set from the current folder to source the operation.
     * @param messageFlags Flags to unset.
     * @param modificationSequence A modification sequence value for the request.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messageSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(connection, messageSet, messageFlags, modificationSequence, callback, null);
    }

    /**
     * Begins to unset flag(s) of the messages from the specified message set.
     *
     * @param connection A connection to be used by the client. If it's <b>null</b> (Nothing in Basic), inner connection will be used.
     * @param messageSet Message set from the current folder to source the operation.
     * @param messageFlags Flags to unset.
     * @param modificationSequence A modification sequence value for the request.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messageSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback, Object state) {
        com.aspose.email.system.collections.generic.List uids = new com.aspose.email.system.collections.generic.List();
        Iterator i = ((Iterable) messageSet).iterator();
        while (i.hasNext()) {
            ImapMessageInfo messageInfo = (ImapMessageInfo) i.next();
            uids.addItem(messageInfo.getUniqueId());
        }

        ImapConnection imapConnection = (ImapConnection) getSession().getConnection(connection);

        ChangeMessageFlagsTask task;
        task = new ChangeMessageFlagsTask(imapConnection, messageFlags, 1, modificationSequence, uids, true);
        return task.beginExecute(callback, state);
    }

    /**
     * Begins to unset flag(s) of the messages from the specified message set.
     *
     * @param messageSet Message set from the current folder to source the operation.
     * @param messageFlags Flags to unset.
     * @param modificationSequence A modification sequence value for the request.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable messageSet, ImapMessageFlags messageFlags, long modificationSequence) {
        return beginRemoveMessageFlags(null, messageSet, messageFlags, modificationSequence, null, null);
    }

    /**
     * Begins to unset flag(s) of the messages from the specified message set.
     *
     * @param messageSet Message set from the current folder to source the operation.
     * @param messageFlags Flags to unset.
     * @param modificationSequence A modification sequence value for the request.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable messageSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback) {
        return beginRemoveMessageFlags(null, messageSet, messageFlags, modificationSequence, callback, null);
    }

    /**
     * Begins to unset flag(s) of the messages from the specified message set.
     *
     * @param messageSet Message set from the current folder to source the operation.
     * @param messageFlags Flags to unset.
     * @param modificationSequence A modification sequence value for the request.
     * @param callback A <b>AsyncCallback</b> instance to be notified about the completion.
     * @param state User data associated with request, which will simply be passed back to the callback.
     * @return An <b>IAsyncResult</b> instance to match callback with request.
     */
    public final IAsyncResult beginRemoveMessageFlags(Iterable messageSet, ImapMessageFlags messageFlags, long modificationSequence, AsyncCallback callback, Object state) {
        return beginRemoveMessageFlags(null, messageSet, messageFlags, modificationSequence, callback, state);
    }

}
