package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Every operation here comes as a begin method that returns an IAsyncResult, an end method that
 * completes it, and a blocking wrapper that calls both. The many overloads only fill in defaults
 * and forward to a few core methods that build the command. The defaults are a null connection, a
 * null callback and state, 0L for the modification sequence, and false for commitNow.
 */
public final class ImapClient extends CredentialsByHostClient {

    /**
     * Starts execution of the operation to delete a folder on the IMAP server. Execution does not block the current thread. To
     * finish the execution of this asynchronous operation and obtain the outcome of its execution, call the
     * method {@link ImapClient#endDeleteFolder(IAsyncResult) ImapClient.endDeleteFolder}
     * 
     * @param connection IConnection object which keeps credentials and other data required for connecting to the IMAP server
     *                   and the connection itself.
     * @param folderName <P>The name of the folder that must be deleted.</P>
     * 
     * @return The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
	public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName, AsyncCallback callback) {
        // The overload without state forwards null, so the IAsyncResult carries no caller state.
        return this.beginDeleteFolder(connection, folderName, callback, null);
    }

    public final IAsyncResult beginDeleteFolder(IConnection connection, String folderName,
        AsyncCallback callback, Object state) {
        // The name is checked before any command is created. A null or empty folderName therefore
        // throws AsposeArgumentException synchronously from the begin call rather than through the
        // returned IAsyncResult. The blocking deleteFolder overloads throw it before anything is
        // started.
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {66, 126, 96, 40, 90, -50, -99, -8, -63, 100, 121, 89, -42, -10, -90, -76, 85, 124, 35, 56, 80, 49, 110, 41, 31, -46, -90, -11, -64, 33, 54, 88, -98, -4, -66, -88, 69, 37, 99}));
        }

        // A null connection selects the constructor that takes this client. Otherwise the command
        // is built on the caller's connection. Every core begin method in this class makes the
        // same split, and the overloads without a connection parameter reach the client-based
        // branch by passing null.
        ImapSelectFolderCommand2 command = connection == null ? new ImapSelectFolderCommand2(this, folderName)
            : new ImapSelectFolderCommand2(connection, folderName);
        return command.beginExecute(callback, state);
    }

    /**
     * Starts execution of the operation to delete a folder on the IMAP server. Execution does not block the current thread. To
     * finish the execution of this asynchronous operation and obtain the outcome of its execution, call the
     * method {@link ImapClient#endDeleteFolder(IAsyncResult) ImapClient.endDeleteFolder}
     * 
     * @param folderName <P>The name of the folder that must be deleted.</P>
     * 
     * @return The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteFolder(String folderName) {
        return this.beginDeleteFolder(null, folderName, null, null);
    }

    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback) {
        return this.beginDeleteFolder(null, folderName, callback, null);
    }

    public final IAsyncResult beginDeleteFolder(String folderName, AsyncCallback callback,
        Object state) {
        return this.beginDeleteFolder(null, folderName, callback, state);
    }

    /**
     * Ends the execution of this operation. Blocks the current thread if required.
     *
     */
    public final void endDeleteFolder(IAsyncResult result) {
        // This shares endAsync with the other end methods. A result from any begin call is handed
        // to it unchanged, and this method adds no check of which operation produced it.
        this.endAsync(result);
    }

    /**
     * Deletes a folder on the IMAP server.
     * 
     * @param connection IConnection object which keeps credentials and other data required for connecting to the IMAP server
     *                   and the connection itself.
     * @param folderName <P>The name of the folder that must be deleted.</P>
     */
    public final void deleteFolder(IConnection connection, String folderName) {
        // No callback or state is given, and the result is ended at once. The call therefore
        // returns only after the operation completes, and an argument error raised in begin
        // reaches the caller directly.
        IAsyncResult result = this.beginDeleteFolder(connection, folderName, null, null);
        this.endDeleteFolder(result);
    }

    /**
     * Deletes a folder on the IMAP server.
     * 
     * @param folderName <P>The name of the folder that must be deleted.</P>
     */
    public final void deleteFolder(String folderName) {
        // A null connection makes the delete run through this client rather than a separate
        // connection.
        deleteFolder(null, folderName);
    }
    /**
     * Starts execution of the operation to delete a message on the IMAP server. Execution does not block the current thread. To
     * finish the execution of this asynchronous operation and obtain the outcome of its execution, call the
     * method {@link ImapClient#endDeleteMessage(IAsyncResult) ImapClient.endDeleteMessage}
     * 
     * @param uniqueId                UID of the message on the IMAP server.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow) {
        // 0L is the modification sequence that every overload uses when the caller supplies none.
        // This path passes it whether or not the server supports CONDSTORE.
        return beginDeleteMessage((IConnection)null, uniqueId, 0L, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessage((IConnection)null, uniqueId, 0L, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection)null, uniqueId, 0L, commitNow, callback, state);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
            boolean commitNow) {
                return beginDeleteMessage(connection, uniqueId, 0L, commitNow, null, null);
        }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
            boolean commitNow, AsyncCallback callback) {
                return beginDeleteMessage(connection, uniqueId, 0L, commitNow, callback, null);
        }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
            boolean commitNow, AsyncCallback callback, Object state) {
                return beginDeleteMessage(connection, uniqueId, 0L, commitNow, callback, state);
        }
        /**
     * 
     * Starts execution of the operation to delete a message on the IMAP server. Execution does not block the current thread. 
     * To finish the execution of this asynchronous operation and obtain the outcome of its execution, call the method
     * {@link ImapClient#endDeleteMessage(IAsyncResult) ImapClient.endDeleteMessage}
     * 
     * @param uniqueId                UID of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow) {
        return beginDeleteMessage((IConnection)null, uniqueId, modificationSequence, commitNow, null, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessage((IConnection)null, uniqueId, modificationSequence, commitNow, callback, null);
    }
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection)null, uniqueId, modificationSequence, commitNow, callback, state);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence,
            boolean commitNow) {
                return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, null, null);
        }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence,
            boolean commitNow, AsyncCallback callback) {
                return beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow, callback, null);
        }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence,
            boolean commitNow, AsyncCallback callback, Object state) {
        // The command is built from the UID, the modification sequence and commitNow exactly as
        // received. A null connection selects the client-based constructor, as with folders.
        ImapDeleteMessagesCommand command = connection == null
            ? new ImapDeleteMessagesCommand(this, uniqueId, modificationSequence, commitNow)
            : new ImapDeleteMessagesCommand(connection, uniqueId, modificationSequence, commitNow);
        return command.beginExecute(callback, state);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId, long modificationSequence) {
		return beginDeleteMessage(connection, uniqueId, modificationSequence, (AsyncCallback)null, (Object) null);
	}
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
        long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
        long modificationSequence, AsyncCallback callback, Object state) {
        // Overloads that take a UID, or a UID and a modification sequence, but no commitNow all
        // end here and pass false. So deleteMessage(uniqueId) and deleteMessage(uniqueId,
        // modificationSequence) never request an immediate expunge. Only the overloads with an
        // explicit commitNow can do that.
        return beginDeleteMessage(connection, uniqueId, modificationSequence, false, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
        long modificationSequence) {
        return beginDeleteMessage(connection, sequenceNumber, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
        long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessage(connection, sequenceNumber, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
        long modificationSequence, AsyncCallback callback, Object state) {
        // commitNow is always false for a delete by sequence number, because no overload that
        // takes a sequence number accepts it. Under IMAP an expunge renumbers the remaining
        // messages. For example, expunging message 3 of 10 makes the former message 4 become
        // number 3, so a stored sequence number can name a different message once any delete has
        // been committed.
        ImapDeleteMessagesCommand command = connection == null
            ? new ImapDeleteMessagesCommand(this, sequenceNumber, modificationSequence, false)
            : new ImapDeleteMessagesCommand(connection, sequenceNumber, modificationSequence, false);
        return command.beginExecute(callback, state);
    }

    /**
     * 
     * Starts execution of the operation to delete a message on the IMAP server. Execution does not block the current thread. To
     * finish the execution of this asynchronous operation and obtain the outcome of its execution, call the
     * method {@link ImapClient#endDeleteMessage(IAsyncResult) ImapClient.endDeleteMessage}
     * 
     * @param uniqueId                UID of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence) {
        return beginDeleteMessage(uniqueId, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence,
        AsyncCallback callback) {
        return beginDeleteMessage(uniqueId, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, long modificationSequence,
        AsyncCallback callback, Object state) {
        // The cast selects the UID overload with a leading IConnection. That chain ends at the
        // method that fixes commitNow to false.
        return beginDeleteMessage((IConnection)null, uniqueId, modificationSequence, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence) {
        return beginDeleteMessage(sequenceNumber, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence,
        AsyncCallback callback) {
        return beginDeleteMessage(sequenceNumber, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, long modificationSequence,
        AsyncCallback callback, Object state) {
        // A null connection makes this a client-based sequence-number delete with commitNow fixed
        // to false.
        return beginDeleteMessage((IConnection)null, sequenceNumber, modificationSequence, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId) {
         // The casts on the null callback and state select the overload with a callback and state.
         // That one adds 0L for the modification sequence.
         return beginDeleteMessage(connection, uniqueId, (AsyncCallback)null, (Object)null);
    }
    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
        AsyncCallback callback) {
        return beginDeleteMessage(connection, uniqueId, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, String uniqueId,
        AsyncCallback callback, Object state) {
        // 0L is supplied because the caller gave no modification sequence, and commitNow is then
        // set to false further down the chain.
        return beginDeleteMessage(connection, uniqueId, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber) {
        return beginDeleteMessage(connection, sequenceNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
        AsyncCallback callback) {
        return beginDeleteMessage(connection, sequenceNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(IConnection connection, int sequenceNumber,
        AsyncCallback callback, Object state) {
        // 0L is supplied here as the default modification sequence for a sequence-number delete.
        return beginDeleteMessage(connection, sequenceNumber, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId) {
        // The null first argument resolves to the overload with a leading IConnection. The result
        // is a UID delete on this client with 0L and no immediate expunge.
        return beginDeleteMessage(null, uniqueId, null, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback) {
        return beginDeleteMessage(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(String uniqueId, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, uniqueId, callback, state);
    }

    /**
     * 
     * Starts execution of the operation to delete a message on the IMAP server. Execution does not block the current thread. To
     * finish the execution of this asynchronous operation and obtain the outcome of its execution, call the
     * method {@link ImapClient#endDeleteMessage(IAsyncResult) ImapClient.endDeleteMessage}
     * 
     * @param sequenceNumber           Message number of the message on the IMAP server.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessage(int sequenceNumber) {
        // The cast keeps the int argument on the sequence-number path rather than any UID
        // overload.
        return beginDeleteMessage((IConnection)null, sequenceNumber, null, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback) {
        return beginDeleteMessage((IConnection)null, sequenceNumber, callback, null);
    }

    public final IAsyncResult beginDeleteMessage(int sequenceNumber, AsyncCallback callback, Object state) {
        return beginDeleteMessage((IConnection)null, sequenceNumber, callback, state);
    }

    /**
     * Ends the execution of this operation. Blocks the current thread if required.
     *
     */
    public final void endDeleteMessage(IAsyncResult result) {
        // This is the same endAsync call as endDeleteFolder. The method itself does not confirm
        // that the result came from a beginDeleteMessage call.
        this.endAsync(result);
    }

    /**
     * Deletes a message on the IMAP server.
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param sequenceNumber           Message number of the message on the IMAP server.
     */
    public final void deleteMessage(IConnection connection, int sequenceNumber) {
       // This resolves to the overload with a connection and sequence number, which supplies 0L
       // and no callback.
       IAsyncResult ar = beginDeleteMessage(connection, sequenceNumber);
        this.endDeleteMessage(ar);
    }

    /**
     * Deletes a message on the IMAP server.
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param uniqueId                UID of the message on the IMAP server.
     */
    public final void deleteMessage(IConnection connection, String uniqueId) {
        IAsyncResult ar = this.beginDeleteMessage(connection, uniqueId);
        this.endDeleteMessage(ar);
    }

    /**
     * Deletes a message on the IMAP server.
     * 
     * @param sequenceNumber           Message number of the message on the IMAP server.
     */
    public final void deleteMessage(int sequenceNumber) {
        IAsyncResult ar = this.beginDeleteMessage(sequenceNumber);
        this.endDeleteMessage(ar);
    }

    /**
     * Deletes a message on the IMAP server.
     * 
     * @param uniqueId                UID of the message on the IMAP server.
     */
    public final void deleteMessage(String uniqueId) {
        // This path ends with commitNow false. Use deleteMessage(uniqueId, true) when the message
        // must be expunged at once.
        IAsyncResult ar = this.beginDeleteMessage(uniqueId);
        this.endDeleteMessage(ar);
    }

    /**
     * Deletes a message on the IMAP server.
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param sequenceNumber           Message number of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     */
    public final void deleteMessage(IConnection connection, int sequenceNumber,
        long modificationSequence) {
        IAsyncResult ar = this.beginDeleteMessage(connection, sequenceNumber, modificationSequence);
        this.endDeleteMessage(ar);
    }

    /**
     * 
     * Deletes a message on the IMAP server.
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param uniqueId                UID of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     */
    public final void deleteMessage(IConnection connection, String uniqueId,
        long modificationSequence) {
        // The overload taking a UID and a modification sequence passes commitNow false.
        IAsyncResult ar = this.beginDeleteMessage(connection, uniqueId, modificationSequence);
        this.endDeleteMessage(ar);
    }
     /**
     * 
     * Deletes a message on the IMAP server.
     * 
     * @param sequenceNumber           Message number of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     */
    public final void deleteMessage(int sequenceNumber, long modificationSequence) {
        IAsyncResult ar = this.beginDeleteMessage(sequenceNumber, modificationSequence);
        this.endDeleteMessage(ar);
    }

    /**
     * 
     * Deletes a message on the IMAP server.
     * 
     * @param uniqueId                UID of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     */
    public final void deleteMessage(String uniqueId, long modificationSequence) {
        IAsyncResult ar = this.beginDeleteMessage(uniqueId, modificationSequence);
        this.endDeleteMessage(ar);
    }


    /**
     * Deletes a message on the IMAP server.
     * 
     * @param uniqueId                UID of the message on the IMAP server.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     */
    public final void deleteMessage(String uniqueId, boolean commitNow) {
        // This is the only single-argument UID wrapper that can request an immediate expunge. It
        // uses 0L as the modification sequence.
        IAsyncResult ar = this.beginDeleteMessage(uniqueId, commitNow);
        this.endDeleteMessage(ar);
    }

    /**
     * Deletes a message on the IMAP server.
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param uniqueId                UID of the message on the IMAP server.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     */
    public final void deleteMessage(IConnection connection, String uniqueId, boolean commitNow) {
        IAsyncResult ar = this.beginDeleteMessage(connection, uniqueId, commitNow);
        this.endDeleteMessage(ar);
    }

    /**
     * 
     * Deletes a message on the IMAP server.
     * 
     * @param uniqueId                UID of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     */
    public final void deleteMessage(String uniqueId, long modificationSequence, boolean commitNow) {
        // Both the modification sequence and commitNow are passed through, with a null connection.
        IAsyncResult ar = this.beginDeleteMessage(uniqueId, modificationSequence, commitNow);
        this.endDeleteMessage(ar);
    }

    
    /**
     * 
     * Deletes a message on the IMAP server.
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param uniqueId                UID of the message on the IMAP server.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     */
    public final void deleteMessage(IConnection connection, String uniqueId,
        long modificationSequence, boolean commitNow) {
        IAsyncResult ar = this.beginDeleteMessage(connection, uniqueId, modificationSequence, commitNow);
        this.endDeleteMessage(ar);
    }

    /**
     * Starts execution of the operation to delete the band of messages on the IMAP server. Execution does not block 
     * the current thread. To finish the execution of this asynchronous operation and obtain the outcome of its execution, 
     * call the method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     * 
     * @param startUid                UID of the first message of the band to delete.
     * @param endUid                 UID of the last message of the band to delete.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow) {
        // A UID band with no modification sequence forwards 0L, the same default the
        // single-message overloads use.
        return beginDeleteMessages((IConnection)null, startUid, endUid, 0L, commitNow, null, null);
    }
     public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, 0L, commitNow, callback, null);
    }
     public final IAsyncResult beginDeleteMessages(String startUid, String endUid, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, 0L, commitNow, callback, state);
    }
     /**
     * Starts execution of the operation to delete the band of messages on the IMAP server. Execution does not block 
     * the current thread. To finish the execution of this asynchronous operation and obtain the outcome of its execution, 
     * call the method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param startUid                UID of the first message of the band to delete.
     * @param endUid                 UID of the last message of the band to delete.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            boolean commitNow) {
                return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, null, null);
        }
        public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            boolean commitNow, AsyncCallback callback) {
                return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, null);
        }
        public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            boolean commitNow, AsyncCallback callback, Object state) {
                return beginDeleteMessages(connection, startUid, endUid, 0L, commitNow, callback, state);
        }
         /**
     * Starts execution of the operation to delete the band of messages on the IMAP server. Execution does not block 
     * the current thread. To finish the execution of this asynchronous operation and obtain the outcome of its execution, 
     * call the method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     * 
     * @param startUid                UID of the first message of the band to delete.
     * @param endUid                 UID of the last message of the band to delete.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, modificationSequence, commitNow, null, null);
    }
     public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, modificationSequence, commitNow, callback, null);
    }
     public final IAsyncResult beginDeleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, modificationSequence, commitNow, callback, state);
    }
     /**
     * Starts execution of the operation to delete the band of messages on the IMAP server. Execution does not block 
     * the current thread. To finish the execution of this asynchronous operation and obtain the outcome of its execution, 
     * call the method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param startUid                UID of the first message of the band to delete.
     * @param endUid                 UID of the last message of the band to delete.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @param commitNow                  Set to 'true' if deleted messages should be expunged instantly.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            long modificationSequence, boolean commitNow) {
                return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, null, null);
        }
        public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            long modificationSequence, boolean commitNow, AsyncCallback callback) {
                return beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow, callback, null);
        }
        public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            long modificationSequence, boolean commitNow, AsyncCallback callback, Object state) {
        // Both ends of the UID band are handed to the command as given. The parameter docs
        // describe them as the first and last message of the band.
        ImapDeleteMessagesCommand command = connection == null
            ? new ImapDeleteMessagesCommand(this, startUid, endUid, modificationSequence, commitNow)
            : new ImapDeleteMessagesCommand(connection, startUid, endUid, modificationSequence, commitNow);
        return command.beginExecute(callback, state);
    }
    /**
     * Starts execution of the operation to delete the band of messages on the IMAP server. Execution does not block 
     * the current thread. To finish the execution of this asynchronous operation and obtain the outcome of its execution, 
     * call the method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     * 
     * @param connection           IConnection object which keeps credentials and other data required for connecting to the IMAP server and the connection itself.
     * @param startUid                UID of the first message of the band to delete.
     * @param endUid                 UID of the last message of the band to delete.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            long modificationSequence) {
                return beginDeleteMessages(connection, startUid, endUid, modificationSequence, null, null);
        }
        public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            long modificationSequence, AsyncCallback callback) {
                return beginDeleteMessages(connection, startUid, endUid, modificationSequence, callback, null);
        }
        public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
            long modificationSequence, AsyncCallback callback, Object state) {
                // UID band overloads without commitNow end here and pass false. This matches the
                // single-UID path, so only the overloads with an explicit commitNow can request an
                // immediate expunge.
                return beginDeleteMessages(connection, startUid, endUid, modificationSequence, false, callback, state);
    }
        /**
     * Starts execution of the operation to delete the band of messages on the IMAP server. Execution does not block
     * the current thread. To finish the execution of this asynchronous operation and obtain the outcome of its execution,
     * call the method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     *
     * @param connection IConnection object which keeps credentials and other data required for connecting to
     *                   the IMAP server and the connection itself.
     * @param startSequence Sequence number of the first message in the band of sequence numbers of messages which
     *                      are to be deleted.
     * @param endSequence Sequence number of the last message in the band of sequence numbers of messages which are
     *                    to be deleted.
     * @param modificationSequence The message modification sequence number.
     * @return The IAsyncResult object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence,
        int endSequence,
        long modificationSequence) {
        // Null callback and state are filled in, and the chain ends at the method that fixes
        // commitNow to false.
        return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence,
        int endSequence,
        long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(connection, startSequence, endSequence, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence,
        int endSequence,
        long modificationSequence, AsyncCallback callback, Object state) {
        // As with single sequence numbers, a band of sequence numbers always passes false for
        // commitNow. No overload that takes startSequence and endSequence lets the caller ask for
        // an immediate expunge.
        ImapDeleteMessagesCommand command = connection == null
            ? new ImapDeleteMessagesCommand(this, startSequence, endSequence, modificationSequence, false)
            : new ImapDeleteMessagesCommand(connection, startSequence, endSequence, modificationSequence, false);
        return command.beginExecute(callback, state);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid,
        long modificationSequence) {
        return beginDeleteMessages(startUid, endUid, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid,
        long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(startUid, endUid, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid,
        long modificationSequence, AsyncCallback callback, Object state) {
        // The cast selects the UID band overload with a leading IConnection, which passes false
        // for commitNow.
        return beginDeleteMessages((IConnection)null, startUid, endUid, modificationSequence, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence,
        long modificationSequence) {
        return beginDeleteMessages(startSequence, endSequence, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence,
        long modificationSequence, AsyncCallback callback) {
        return beginDeleteMessages(startSequence, endSequence, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence,
        long modificationSequence, AsyncCallback callback, Object state) {
        // A null connection means the sequence band is deleted through this client.
        return beginDeleteMessages((IConnection)null, startSequence, endSequence, modificationSequence, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid) {
		// The casts on null select the overload with a callback and state, which supplies 0L.
		return beginDeleteMessages(connection, startUid, endUid, (AsyncCallback) null, (Object) null);
	}
    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
        AsyncCallback callback) {
        return beginDeleteMessages(connection, startUid, endUid, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, String startUid, String endUid,
        AsyncCallback callback, Object state) {
        // 0L is the default modification sequence when the caller gives none for a UID band.
        return beginDeleteMessages(connection, startUid, endUid, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence) {
        return beginDeleteMessages(connection, startSequence, endSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence,
        AsyncCallback callback) {
        return beginDeleteMessages(connection, startSequence, endSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, int startSequence, int endSequence,
        AsyncCallback callback, Object state) {
        // 0L is the default modification sequence for a sequence band without one.
        return beginDeleteMessages(connection, startSequence, endSequence, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid) {
		// The cast on the null connection selects the UID band overload with a leading
		// IConnection.
		return beginDeleteMessages((IConnection) null, startUid, endUid, (AsyncCallback) null, (Object) null);
	}
    public final IAsyncResult beginDeleteMessages(String startUid, String endUid,
        AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(String startUid, String endUid,
        AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startUid, endUid, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence) {
        // The casts route the two ints to the sequence band overload with a leading IConnection.
        return beginDeleteMessages((IConnection)null, startSequence, endSequence, (AsyncCallback)null, (Object)null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence,
        AsyncCallback callback) {
        return beginDeleteMessages((IConnection)null, startSequence, endSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(int startSequence, int endSequence,
        AsyncCallback callback, Object state) {
        return beginDeleteMessages((IConnection)null, startSequence, endSequence, callback, state);
    }
    /**
     * Starts execution of the operation to delete a set of messages on the IMAP server. Execution does not block the current thread. To
     * finish the execution of this asynchronous operation and obtain the outcome of its execution, call the
     * method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     * 
     * @param messageInfoSet   Info about the messages to delete.
     * @param modificationSequence If the server supports the CONDSTORE extension, the message mod sequence can be included in the request.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence) {
        return this.beginDeleteMessages(messageInfoSet, modificationSequence, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
        long modificationSequence, AsyncCallback callback) {
        return this.beginDeleteMessages(messageInfoSet, modificationSequence, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
        long modificationSequence, AsyncCallback callback, Object state) {
        // The cast selects the overload with a leading IConnection, and the null connection means
        // the delete runs through this client.
        return this.beginDeleteMessages((IConnection)null, messageInfoSet, modificationSequence, callback, state);
    }

    /**
     * Starts execution of the operation to delete a set of messages on the IMAP server. Execution does not block the current thread. To
     * finish the execution of this asynchronous operation and obtain the outcome of its execution, call the
     * method {@link ImapClient#endDeleteMessages(IAsyncResult) ImapClient.endDeleteMessages}
     * 
     * @param messageInfoSet   Info about the messages to delete.
     * @return                           The<CODE>IAsyncResult</CODE>object that represents the asynchronous operation starting.
     */
    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet) {
        // A null connection runs the set delete through this client, with no callback or state.
        return this.beginDeleteMessages((IConnection)null, messageInfoSet, null, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, AsyncCallback callback) {
        return this.beginDeleteMessages((IConnection)null, messageInfoSet, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet,
        AsyncCallback callback, Object state) {
        return this.beginDeleteMessages((IConnection)null, messageInfoSet, callback, state);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet) {
		// The casts on null select the overload with a callback and state, which then adds 0L.
		return beginDeleteMessages(connection, messageInfoSet, (AsyncCallback)null, (Object) null);
	}
    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
        AsyncCallback callback) {
        return this.beginDeleteMessages(connection, messageInfoSet, callback, null);
    }

    public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
        AsyncCallback callback, Object state) {
        // Callers passing a set of ImapMessageInfo without a modification sequence get 0L here,
        // the same default as the UID and sequence-number paths.
        return this.beginDeleteMessages(connection, messageInfoSet, 0L, callback, state);
    }

    /**
     * This is the only overload shown for a set of ImapMessageInfo that takes commitNow. It
     * forwards 0L as the modification sequence and has no callback or state.
     */
    public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow) {
        return beginDeleteMessages((IConnection)null, messageInfoSet, 0L, commitNow, null, null);
    }

}
