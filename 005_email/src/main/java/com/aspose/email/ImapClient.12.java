package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 
 The IMAP client.*/
public final class ImapClient extends CredentialsByHostClient {
    /// <summary>
    /// Begins an asynchronous operation for move the selected IMAP message.
    /// </summary>
    /// <param name="connection">Specified connection.</param>
    /// <param name="sequenceNumber">Sequence number of the message to move.</param>
    /// <param name="destinationFolderName">The name of the folder to move the selected message to.</param>
    /// <param name="commitDeletions">Specifies whether to commit deletions.</param>
    /// <param name="asyncCallback">The delegate.</param>
    /// <param name="state">The state of the object.</param>
    /// <returns>An IAsyncResult that references the asynchronous operation.</returns>
    /** 
     <p>Begins an asynchronous operation for move the selected IMAP message.</p> 
     @param sequenceNumber Sequence number of the message to move. 
     @param destinationFolderName The name of the folder to move the selected message to.
     @param commitDeletions Specifies whether to commit deletions.
     @param asyncCallback The delegate.
     @param state The state of the object.
     @return An IAsyncResult that references the asynchronous operation.
     Begins an asynchronous operation for move the selected IMAP message.*/
    public final IAsyncResult beginMoveMessage(com.aspose.email.IConnection connection,
            int sequenceNumber,
            java.lang.String destinationFolderName,
            boolean commitDeletions,
            AsyncCallback asyncCallback,
            Object state) {
        if (sequenceNumber < 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PropertyWriteTask task = connection == null ? new PropertyWriteTask(this, destinationFolderName, sequenceNumber, commitDeletions)
                : new PropertyWriteTask(connection, destinationFolderName, sequenceNumber, commitDeletions);

        return task.begin(asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessage(java.lang.String uniqueId, java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return beginMoveMessage(null, uniqueId, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessage(java.lang.String uniqueId, java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback) {
        return beginMoveMessage(null, uniqueId, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessage(java.lang.String uniqueId, java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback, Object state) {
        return beginMoveMessage(null, uniqueId, destinationFolderName, commitDeletions, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, java.lang.String destinationFolderName, boolean commitDeletions) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessage(int sequenceNumber, java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessage(null, sequenceNumber, destinationFolderName, commitDeletions, asyncCallback, state);
    }


    /// <summary>
    /// Ends an asynchronous operation for move the selected IMAP message.
    /// </summary>
    /// <param name="asyncResult">The IAsyncResult that references the asynchronous operation to wait for.</param>
    /// <returns>The result string of the move operation.</returns>
    /** 
     <p>Ends an asynchronous operation for move the selected IMAP message.</p> 
     @param asyncResult The IAsyncResult that references the asynchronous operation to wait for.
     @return The result string of the move operation.
     Ends an asynchronous operation for move the selected IMAP message.*/
    public final java.lang.String endMoveMessage(IAsyncResult asyncResult) {
        return (java.lang.String)end(asyncResult);
    }

    /// <summary>
    /// Move the selected IMAP message.
    /// </summary>
    /// <param name="connection">Specified connection.</param>
    /// <param name="sequenceNumber">Sequence number of the message to move.</param>
    /// <param name="destinationFolderName">The name of the folder to move the selected message to.</param>
    /// <param name="commitDeletions">Specifies whether to commit deletions.</param>
    /// <returns>The result string of the move operation.</returns>
    /** 
     <p>Move the selected IMAP message.</p> 
     @param sequenceNumber Sequence number of the message to move. 
     @param destinationFolderName The name of the folder to move the selected message to.
     @param commitDeletions Specifies whether to commit deletions.
     @return The result string of the move operation.
     Move the selected IMAP message.*/
    public final java.lang.String moveMessage(IConnection connection, int sequenceNumber, java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, destinationFolderName, commitDeletions, null, null));
    }


    public final java.lang.String moveMessage(IConnection connection, java.lang.String uniqueId,
            java.lang.String destinationFolderName, boolean commitDeletions) {
        return endMoveMessage(beginMoveMessage(connection, uniqueId, destinationFolderName, commitDeletions, null, null));
    }

    public final java.lang.String moveMessage(int sequenceNumber, java.lang.String destinationFolderName, boolean commitDeletions) {
        return moveMessage(null, sequenceNumber, destinationFolderName, commitDeletions);
    }

    public final java.lang.String moveMessage(java.lang.String uniqueId, java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return moveMessage(null, uniqueId, destinationFolderName, commitDeletions);
    }

    public final java.lang.String moveMessage(IConnection connection, int sequenceNumber, java.lang.String destinationFolderName) {
        return moveMessage(connection, sequenceNumber, destinationFolderName, false);
    }

    public final java.lang.String moveMessage(IConnection connection, java.lang.String uniqueId,
            java.lang.String destinationFolderName) {
        return moveMessage(connection, uniqueId, destinationFolderName, false);
    }

    public final java.lang.String moveMessage(int sequenceNumber, java.lang.String destinationFolderName) {
        return moveMessage(null, sequenceNumber, destinationFolderName, false);
    }

    public final java.lang.String moveMessage(java.lang.String uniqueId, java.lang.String destinationFolderName) {
        return moveMessage(null, uniqueId, destinationFolderName, false);
    }


    /// <summary>
    /// Begins an asynchronous operation for move an interval of IMAP sequence messages in a selected folder to another folder.
    /// </summary>
    /// <param name="connection">Specified connection.</param>
    /// <param name="startIndex">The sequence number of the first message to move.</param>
    /// <param name="endIndex">The sequence number of the last message to move.</param>
    /// <param name="destinationFolderName">The name of the folder to move the selected messages to.</param>
    /// <param name="commitDeletions">Specifies whether to commit deletions.</param>
    /// <param name="asyncCallback">The delegate.</param>
    /// <param name="state">The state of the object.</param>
    /// <returns>An IAsyncResult that references the asynchronous operation.</returns>
    /** 
     <p>Begins an asynchronous operation for move an interval of IMAP sequence messages in a selected folder to another folder.</p> 
     @param startIndex The sequence number of the first message to move. 
     @param endIndex The sequence number of the last message to move. 
     @param destinationFolderName The name of the folder to move the selected messages to.
     @param commitDeletions Specifies whether to commit deletions.
     @param asyncCallback The delegate.
     @param state The state of the object.
     @return An IAsyncResult that references the asynchronous operation.
     Begins an asynchronous operation for move an interval of IMAP sequence messages in a selected folder to another folder.*/
    public final IAsyncResult beginMoveMessages(IConnection connection, int startIndex, int endIndex,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback, Object state) {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (endIndex < 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PropertyWriteTask task = connection == null ? new PropertyWriteTask(this, destinationFolderName, startIndex, endIndex, commitDeletions)
                : new PropertyWriteTask(connection, destinationFolderName, startIndex, endIndex, commitDeletions);

        return task.begin(asyncCallback, state);

    }


    public final IAsyncResult beginMoveMessages(IConnection connection, int startIndex, int endIndex,
            java.lang.String destinationFolderName) {
        return beginMoveMessages(connection, startIndex, endIndex, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, int startIndex, int endIndex,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback) {
        return beginMoveMessages(connection, startIndex, endIndex, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, int startIndex, int endIndex,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback, Object state) {
        return beginMoveMessages(connection, startIndex, endIndex, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessages(int startIndex, int endIndex, java.lang.String destinationFolderName) {
        return beginMoveMessages(null, startIndex, endIndex, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(int startIndex, int endIndex, java.lang.String destinationFolderName,
            AsyncCallback asyncCallback) {
        return beginMoveMessages(null, startIndex, endIndex, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(int startIndex, int endIndex, java.lang.String destinationFolderName,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessages(null, startIndex, endIndex, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, int startIndex, int endIndex,
            java.lang.String destinationFolderName, boolean commitDeletions) {
        return beginMoveMessages(connection, startIndex, endIndex, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, int startIndex, int endIndex,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback) {
        return beginMoveMessages(connection, startIndex, endIndex, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(int startIndex, int endIndex, java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return beginMoveMessages(null, startIndex, endIndex, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessages(int startIndex, int endIndex, java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback) {
        return beginMoveMessages(null, startIndex, endIndex, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(int startIndex, int endIndex, java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback, Object state) {
        return beginMoveMessages(null, startIndex, endIndex, destinationFolderName, commitDeletions, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, java.lang.String startUniqueId,
            java.lang.String endUniqueId, java.lang.String destinationFolderName) {
        return beginMoveMessages(connection, startUniqueId, endUniqueId, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, java.lang.String startUniqueId,
            java.lang.String endUniqueId, java.lang.String destinationFolderName,
            AsyncCallback asyncCallback) {
        return beginMoveMessages(connection, startUniqueId, endUniqueId, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, java.lang.String startUniqueId,
            java.lang.String endUniqueId, java.lang.String destinationFolderName,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessages(connection, startUniqueId, endUniqueId, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessages(java.lang.String startUniqueId, java.lang.String endUniqueId,
            java.lang.String destinationFolderName) {
        return beginMoveMessages(null, startUniqueId, endUniqueId, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(java.lang.String startUniqueId, java.lang.String endUniqueId,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback) {
        return beginMoveMessages(null, startUniqueId, endUniqueId, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(java.lang.String startUniqueId, java.lang.String endUniqueId,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback,
            Object state) {
        return beginMoveMessages(null, startUniqueId, endUniqueId, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, java.lang.String startUniqueId,
            java.lang.String endUniqueId, java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return beginMoveMessages(connection, startUniqueId, endUniqueId, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, java.lang.String startUniqueId,
            java.lang.String endUniqueId, java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback) {
        return beginMoveMessages(connection, startUniqueId, endUniqueId, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, java.lang.String startUniqueId,
            java.lang.String endUniqueId, java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback, Object state) {
        if (StringHelper.isNullOrEmpty(startUniqueId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(endUniqueId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PropertyWriteTask task = connection == null ? new PropertyWriteTask(this, destinationFolderName, startUniqueId, endUniqueId, commitDeletions)
                : new PropertyWriteTask(connection, destinationFolderName, startUniqueId, endUniqueId, commitDeletions);

        return task.begin(asyncCallback, state);

    }


    public final IAsyncResult beginMoveMessages(java.lang.String startUniqueId, java.lang.String endUniqueId,
            java.lang.String destinationFolderName, boolean commitDeletions) {
        return beginMoveMessages(null, startUniqueId, endUniqueId, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessages(java.lang.String startUniqueId, java.lang.String endUniqueId,
            java.lang.String destinationFolderName, boolean commitDeletions, AsyncCallback asyncCallback) {
        return beginMoveMessages(null, startUniqueId, endUniqueId, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(java.lang.String startUniqueId, java.lang.String endUniqueId,
            java.lang.String destinationFolderName, boolean commitDeletions, AsyncCallback asyncCallback,
            Object state) {
        return beginMoveMessages(null, startUniqueId, endUniqueId, destinationFolderName, commitDeletions, asyncCallback, state);
    }


    /// <summary>
    /// Begins an asynchronous operation for move messages in the selected IMAP folder to another folder.
    /// </summary>
    /// <param name="connection">Specified connection.</param>
    /// <param name="sequenceSet">Sequence number set of the messages to move.</param>
    /// <param name="destinationFolderName">The name of the folder to move the selected messages to.</param>
    /// <param name="commitDeletions">Specifies whether to commit deletions.</param>
    /// <param name="asyncCallback">The delegate.</param>
    /// <param name="state">The state of the object.</param>
    /// <returns>An IAsyncResult that references the asynchronous operation.</returns>
    /** 
     <p>Begins an asynchronous operation for move messages in the selected IMAP folder to another folder.</p> 
     @param sequenceSet Sequence number set of the messages to move. 
     @param destinationFolderName The name of the folder to move the selected messages to.
     @param commitDeletions Specifies whether to commit deletions.
     @param asyncCallback The delegate.
     @param state The state of the object.
     @return An IAsyncResult that references the asynchronous operation.
     Begins an asynchronous operation for move messages in the selected IMAP folder to another folder.*/
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback, Object state) {
        if (sequenceSet == null) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // the trailing int argument selects the sequence-number constructor
        PropertyWriteTask task = connection == null ? new PropertyWriteTask(this, destinationFolderName, sequenceSet, commitDeletions, 1)
                : new PropertyWriteTask(connection, destinationFolderName, sequenceSet, commitDeletions, 1);

        return task.begin(asyncCallback, state);

    }


    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName,
            AsyncCallback asyncCallback) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName) {
        return beginMoveMessagesBySequences(null, sequenceSet, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName,
            AsyncCallback asyncCallback) {
        return beginMoveMessagesBySequences(null, sequenceSet, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback,
            Object state) {
        return beginMoveMessagesBySequences(null, sequenceSet, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback) {
        return beginMoveMessagesBySequences(connection, sequenceSet, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName, boolean commitDeletions) {
        return beginMoveMessagesBySequences(null, sequenceSet, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback) {
        return beginMoveMessagesBySequences(null, sequenceSet, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> sequenceSet,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessagesBySequences(null, sequenceSet, destinationFolderName, commitDeletions, asyncCallback, state);
    }

    /// <summary>
    /// Begins an asynchronous operation for move messages (specified by uid set) to a destination folder
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback, Object state) {
        if (uidSet == null) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PropertyWriteTask task = connection == null ? new PropertyWriteTask(this, destinationFolderName, uidSet, commitDeletions, true)
                : new PropertyWriteTask(connection, destinationFolderName, uidSet, commitDeletions, true);

        return task.begin(asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName) {
        return beginMoveMessagesByUids(connection, uidSet, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName,
            AsyncCallback asyncCallback) {
        return beginMoveMessagesByUids(connection, uidSet, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessagesByUids(connection, uidSet, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessagesByUids(Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName) {
        return beginMoveMessagesByUids(null, uidSet, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessagesByUids(Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback) {
        return beginMoveMessagesByUids(null, uidSet, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessagesByUids(Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback,
            Object state) {
        return beginMoveMessagesByUids(null, uidSet, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return beginMoveMessagesByUids(connection, uidSet, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback) {
        return beginMoveMessagesByUids(connection, uidSet, destinationFolderName, commitDeletions, asyncCallback, null);
    }


    public final IAsyncResult beginMoveMessagesByUids(Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName, boolean commitDeletions) {
        return beginMoveMessagesByUids(null, uidSet, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessagesByUids(Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback) {
        return beginMoveMessagesByUids(null, uidSet, destinationFolderName, commitDeletions, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessagesByUids(Iterable<java.lang.String> uidSet,
            java.lang.String destinationFolderName, boolean commitDeletions,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessagesByUids(null, uidSet, destinationFolderName, commitDeletions, asyncCallback, state);
    }


    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName) {
        return beginMoveMessages(connection, messageInfoSet, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName,
            AsyncCallback asyncCallback) {
        return beginMoveMessages(connection, messageInfoSet, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName,
            AsyncCallback asyncCallback, Object state) {
        return beginMoveMessages(connection, messageInfoSet, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName) {
        return beginMoveMessages(null, messageInfoSet, destinationFolderName, false, null, null);
    }

    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback) {
        return beginMoveMessages(null, messageInfoSet, destinationFolderName, false, asyncCallback, null);
    }

    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName, AsyncCallback asyncCallback,
            Object state) {
        return beginMoveMessages(null, messageInfoSet, destinationFolderName, false, asyncCallback, state);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName,
            boolean commitDeletions) {
        return beginMoveMessages(connection, messageInfoSet, destinationFolderName, commitDeletions, null, null);
    }

    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
            java.lang.String destinationFolderName,
            boolean commitDeletions, AsyncCallback asyncCallback) {
        return beginMoveMessages(connection, messageInfoSet, destinationFolderName, commitDeletions, asyncCallback, null);
    }

}
