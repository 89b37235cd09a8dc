/*
 * Starts and completes IMAP mailbox operations: deleting messages by UID or by sequence number,
 * fetching messages and attachments, reading folder info, checking whether a folder exists, and
 * listing namespaces. Each feature follows one pattern. Many begin overloads fill in defaults
 * (null connection, null callback and state, validity id 0L, useExpunge false) and funnel into one
 * full overload. That overload resolves the connection through the session, casts it to
 * ImapConnection, builds an operation object and returns the handle from its begin. The matching
 * end method passes that handle to endOperation and casts the result, and each plain method calls
 * begin and then end back to back. The folder existence check reuses the folder info lookup and
 * turns a null result or a caught failure into false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Every begin method here returns an IAsyncResult that belongs with the end method of the same
 * feature, because each end method casts endOperation's result to that feature's own type.
 */
public final class ImapClient extends CredentialsByHostClient
{
    /**
     * Overloads that take no validity id pass 0L for it. Overloads that take no connection pass
     * null, and the full overload hands that null to the session. Here only the useExpunge flag
     * and the callback come from the caller.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, boolean useExpunge, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, messageIds, 0L, useExpunge, callback, null);
    }

    /**
     * asyncState is passed unchanged into operation.begin along with the callback.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, boolean useExpunge, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesByUids(null, messageIds, 0L, useExpunge, callback, asyncState);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, boolean useExpunge)
    {
        return beginDeleteMessagesByUids(connection, messageIds, 0L, useExpunge, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, boolean useExpunge, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, messageIds, 0L, useExpunge, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, boolean useExpunge, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesByUids(connection, messageIds, 0L, useExpunge, callback, asyncState);
    }

    /**
     * These overloads forward the caller's validityId and useExpunge as given. Leaving out the
     * callback only means null is passed, so the result still has to be collected with
     * endDeleteMessages.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, long validityId, boolean useExpunge)
    {
        return beginDeleteMessagesByUids(null, messageIds, validityId, useExpunge, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, long validityId, boolean useExpunge, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, messageIds, validityId, useExpunge, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, long validityId, boolean useExpunge, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesByUids(null, messageIds, validityId, useExpunge, callback, asyncState);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId, boolean useExpunge)
    {
        return beginDeleteMessagesByUids(connection, messageIds, validityId, useExpunge, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId, boolean useExpunge, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, messageIds, validityId, useExpunge, callback, null);
    }

    /**
     * Every beginDeleteMessagesByUids overload here ends in this one, either directly or through
     * the overload that fixes useExpunge to false. The connection argument, which may be null,
     * goes to the session, and the cast throws ClassCastException if the session returns anything
     * that is not an ImapConnection. The operation is built with true as its last argument, while
     * the sequence path passes 1 in that position.
     */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId, boolean useExpunge, AsyncCallback callback, Object asyncState)
    {
        ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
        DeleteMessagesOperation operation = new DeleteMessagesOperation(imapConnection, messageIds, validityId, useExpunge, true);
        return operation.begin(callback, asyncState);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId)
    {
        return beginDeleteMessagesByUids(connection, messageIds, validityId, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, messageIds, validityId, callback, null);
    }

    /**
     * Passes useExpunge as false. Every UID deletion overload without that flag comes through
     * here, including the ones with no validity id, which arrive with 0L.
     */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesByUids(connection, messageIds, validityId, false, callback, asyncState);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable messageIds, long validityId)
    {
        return beginDeleteMessagesBySequences(connection, messageIds, validityId, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable messageIds, long validityId, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(connection, messageIds, validityId, callback, null);
    }

    /**
     * Every beginDeleteMessagesBySequences overload here ends in this one. Unlike the UID path, it
     * gives the caller no useExpunge choice: it always passes false for that argument and 1 as the
     * last constructor argument. The connection is resolved and cast the same way as in the UID
     * path.
     */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable messageIds, long validityId, AsyncCallback callback, Object asyncState)
    {
        ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
        DeleteMessagesOperation operation = new DeleteMessagesOperation(imapConnection, messageIds, validityId, false, 1);
        return operation.begin(callback, asyncState);
    }

    /**
     * Worked chain for beginDeleteMessagesByUids(ids, 42L): it goes to the four-argument form with
     * null callback and state, then to the connection form with a null connection, then to the
     * form that sets useExpunge to false. The full overload finally builds the operation from
     * (null connection, ids, 42, false, true).
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, long validityId)
    {
        return beginDeleteMessagesByUids(messageIds, validityId, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, long validityId, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(messageIds, validityId, callback, null);
    }

    /**
     * The leading null goes to the IConnection-first overload. messageIds is an Iterable, so it
     * cannot fill the long slot of the connectionless overloads.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, long validityId, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesByUids(null, messageIds, validityId, callback, asyncState);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable messageIds, long validityId)
    {
        return beginDeleteMessagesBySequences(messageIds, validityId, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable messageIds, long validityId, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(messageIds, validityId, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable messageIds, long validityId, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesBySequences(null, messageIds, validityId, callback, asyncState);
    }

    /**
     * No validity id is supplied, so the chain reaches the full overload with (connection, ids,
     * 0L, false).
     */
    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds)
    {
        return beginDeleteMessagesByUids(connection, messageIds, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(connection, messageIds, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable messageIds, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesByUids(connection, messageIds, 0L, callback, asyncState);
    }

    /**
     * Worked chain: beginDeleteMessagesBySequences(conn, ids) goes to the four-argument form with
     * null callback and state, which adds 0L and reaches the full sequence overload.
     */
    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable messageIds)
    {
        return beginDeleteMessagesBySequences(connection, messageIds, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable messageIds, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(connection, messageIds, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable messageIds, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesBySequences(connection, messageIds, 0L, callback, asyncState);
    }

    /**
     * The literal null resolves to the IConnection-first overload. messageIds cannot fill a long
     * or boolean slot, so no other four-argument overload matches.
     */
    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds)
    {
        return beginDeleteMessagesByUids(null, messageIds, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, messageIds, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable messageIds, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesByUids(null, messageIds, callback, asyncState);
    }

    /**
     * Like the UID forms, the connection defaults to null and the validity id to 0L by way of the
     * connection-taking overloads.
     */
    public final IAsyncResult beginDeleteMessagesBySequences(Iterable messageIds)
    {
        return beginDeleteMessagesBySequences(null, messageIds, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable messageIds, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(null, messageIds, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable messageIds, AsyncCallback callback, Object asyncState)
    {
        return beginDeleteMessagesBySequences(null, messageIds, callback, asyncState);
    }

    /**
     * Shared end method for both UID and sequence deletions. Whatever endOperation returns is
     * discarded, so a deletion reports failure only by an exception thrown from that call.
     */
    public final void endDeleteMessages(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
     * These convenience forms call the matching begin overload with no callback or state and pass
     * the handle straight to endDeleteMessages on the caller's thread. Their defaults (validity id
     * 0L, useExpunge false) are the same as in the begin chains.
     */
    public final void deleteMessagesBySequences(IConnection connection, Iterable messageIds)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(connection, messageIds));
    }

    public final void deleteMessagesByUids(IConnection connection, Iterable messageIds)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, messageIds));
    }

    public final void deleteMessagesBySequences(Iterable messageIds)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(messageIds));
    }

    public final void deleteMessagesByUids(Iterable messageIds)
    {
        endDeleteMessages(beginDeleteMessagesByUids(messageIds));
    }

    /**
     * The caller's validityId is forwarded. With no flag, the sequence chain still passes false
     * for expunging.
     */
    public final void deleteMessagesBySequences(IConnection connection, Iterable messageIds, long validityId)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(connection, messageIds, validityId));
    }

    public final void deleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, messageIds, validityId));
    }

    public final void deleteMessagesBySequences(Iterable messageIds, long validityId)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(messageIds, validityId));
    }

    public final void deleteMessagesByUids(Iterable messageIds, long validityId)
    {
        endDeleteMessages(beginDeleteMessagesByUids(messageIds, validityId));
    }

    public final void deleteMessagesByUids(Iterable messageIds, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessagesByUids(messageIds, useExpunge));
    }

    /**
     * useExpunge is forwarded unchanged, and the begin chain supplies 0L for the missing validity
     * id.
     */
    public final void deleteMessagesByUids(IConnection connection, Iterable messageIds, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, messageIds, useExpunge));
    }

    public final void deleteMessagesByUids(Iterable messageIds, long validityId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessagesByUids(messageIds, validityId, useExpunge));
    }

    /**
     * The most explicit UID form: the connection, ids, validityId and useExpunge all reach the
     * full overload as given.
     */
    public final void deleteMessagesByUids(IConnection connection, Iterable messageIds, long validityId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessagesByUids(connection, messageIds, validityId, useExpunge));
    }

    /**
     * Range forms delegate to beginDeleteMessages overloads that take a first and last message
     * number or id, and finish with the same endDeleteMessages.
     */
    public final void deleteMessages(IConnection connection, int firstNumber, int lastNumber)
    {
        endDeleteMessages(beginDeleteMessages(connection, firstNumber, lastNumber));
    }

    public final void deleteMessages(IConnection connection, String firstId, String lastId)
    {
        endDeleteMessages(beginDeleteMessages(connection, firstId, lastId));
    }

    public final void deleteMessages(int firstNumber, int lastNumber)
    {
        endDeleteMessages(beginDeleteMessages(firstNumber, lastNumber));
    }

    public final void deleteMessages(String firstId, String lastId)
    {
        endDeleteMessages(beginDeleteMessages(firstId, lastId));
    }

    public final void deleteMessages(IConnection connection, int firstNumber, int lastNumber, long validityId)
    {
        endDeleteMessages(beginDeleteMessages(connection, firstNumber, lastNumber, validityId));
    }

    public final void deleteMessages(IConnection connection, String firstId, String lastId, long validityId)
    {
        endDeleteMessages(beginDeleteMessages(connection, firstId, lastId, validityId));
    }

    public final void deleteMessages(int firstNumber, int lastNumber, long validityId)
    {
        endDeleteMessages(beginDeleteMessages(firstNumber, lastNumber, validityId));
    }

    public final void deleteMessages(String firstId, String lastId, long validityId)
    {
        endDeleteMessages(beginDeleteMessages(firstId, lastId, validityId));
    }

    /**
     * This is the only range overload set that takes the useExpunge flag. Connection and validity
     * id are left to the chosen begin overload.
     */
    public final void deleteMessages(String firstId, String lastId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(firstId, lastId, useExpunge));
    }

    public final void deleteMessages(IConnection connection, String firstId, String lastId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(connection, firstId, lastId, useExpunge));
    }

    public final void deleteMessages(String firstId, String lastId, long validityId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(firstId, lastId, validityId, useExpunge));
    }

    public final void deleteMessages(IConnection connection, String firstId, String lastId, long validityId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(connection, firstId, lastId, validityId, useExpunge));
    }

    /**
     * The Iterable forms without ByUids or BySequences in their name go through the
     * beginDeleteMessages overloads. These are a separate set from the UID and sequence begin
     * methods above, but they are ended by the same endDeleteMessages.
     */
    public final void deleteMessages(IConnection connection, Iterable messageIds)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageIds));
    }

    public final void deleteMessages(Iterable messageIds)
    {
        endDeleteMessages(beginDeleteMessages(messageIds));
    }

    public final void deleteMessages(IConnection connection, Iterable messageIds, long validityId)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageIds, validityId));
    }

    public final void deleteMessages(Iterable messageIds, long validityId)
    {
        endDeleteMessages(beginDeleteMessages(messageIds, validityId));
    }

    public final void deleteMessages(Iterable messageIds, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(messageIds, useExpunge));
    }

    public final void deleteMessages(IConnection connection, Iterable messageIds, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageIds, useExpunge));
    }

    public final void deleteMessages(Iterable messageIds, long validityId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(messageIds, validityId, useExpunge));
    }

    public final void deleteMessages(IConnection connection, Iterable messageIds, long validityId, boolean useExpunge)
    {
        endDeleteMessages(beginDeleteMessages(connection, messageIds, validityId, useExpunge));
    }

    /**
     * Wrapper used only by existFolder. The casts on the null arguments pin the four-argument
     * overload.
     */
    private IAsyncResult startFolderInfoLookup(IConnection connection, String folderName)
    {
        return startFolderInfoLookup(connection, folderName, (AsyncCallback)null, (Object)null);
    }
    
    /**
     * Forwards straight to beginGetFolderInfo. Its folder name check therefore throws here,
     * outside the try in endExistFolder, so a null or empty name raises an exception instead of
     * returning false.
     */
    private IAsyncResult startFolderInfoLookup(IConnection connection, String folderName, AsyncCallback callback, Object asyncState)
    {
        IAsyncResult asyncResult = beginGetFolderInfo(connection, folderName, callback, asyncState);
        return asyncResult;
    }

    /**
     * Callers that do not need the folder info get a throwaway one-slot array.
     */
    public final boolean endExistFolder(IAsyncResult asyncResult)
    {
        ImapFolderInfo[] folderInfos = new ImapFolderInfo[]{null};
        return endExistFolder(asyncResult, folderInfos);
    }

    /**
     * folderInfos works as an out parameter: slot 0 receives the folder info on success and null
     * otherwise, so the array needs at least one element. The method returns true only when
     * endGetFolderInfo returns non-null. A null result or a caught exception gives false, and
     * exceptions of any other type propagate to the caller.
     */
    public final boolean endExistFolder(IAsyncResult asyncResult, ImapFolderInfo[] folderInfos)
    {
        try
        {
            // The result is assigned before the null test, so a null result is still written and
            // slot 0 is null on the false path.
            folderInfos[0] = endGetFolderInfo(asyncResult);
            if (folderInfos[0] != null)
            {
                return true;
            }
        }
        catch (AsposeException ex)
        {
            // a failed lookup means the folder does not exist
            folderInfos[0] = null;
        }

        // Reached both when the info is null and after the catch block.
        return false;
    }

    public final boolean existFolder(String folderName)
    {
        return existFolder(null, folderName);
    }
    
    public final boolean existFolder(String folderName, ImapFolderInfo[] folderInfos)
    {
        return existFolder(null, folderName, folderInfos);
    }
    
    public final boolean existFolder(IConnection connection, String folderName)
    {
        ImapFolderInfo[] folderInfos = new ImapFolderInfo[]{null};
        return existFolder(connection, folderName, folderInfos);
    }
    
    /**
     * Worked example: existFolder(conn, "", infos) throws from beginGetFolderInfo's argument check
     * before any lookup starts. A lookup whose end call throws the caught exception type instead
     * returns false and leaves infos[0] null.
     */
    public final boolean existFolder(IConnection connection, String folderName, ImapFolderInfo[] folderInfos)
    {
        IAsyncResult asyncResult = startFolderInfoLookup(connection, folderName);
        return endExistFolder(asyncResult, folderInfos);
    }
    
    public final IAsyncResult beginFetchAttachment(IConnection connection, int messageNumber, String attachmentId)
    {
        return beginFetchAttachment(connection, messageNumber, attachmentId, null, null);
    }
    
    public final IAsyncResult beginFetchAttachment(IConnection connection, int messageNumber, String attachmentId, AsyncCallback callback)
    {
        return beginFetchAttachment(connection, messageNumber, attachmentId, callback, null);
    }

    /**
     * Arguments are checked before any connection is resolved, so a bad call fails without
     * touching the session. Message number 0 passes and only negative numbers throw
     * ArgumentOutOfRangeException. attachmentId must be non-null and non-empty.
     */
    public final IAsyncResult beginFetchAttachment(IConnection connection, int messageNumber, String attachmentId, AsyncCallback callback, Object asyncState)
    {
        if (messageNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(attachmentId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
        // The operation receives the number and id exactly as given. Nothing here checks them
        // against the mailbox.
        FetchAttachmentOperation operation = new FetchAttachmentOperation(imapConnection, messageNumber, attachmentId);

        return operation.begin(callback, asyncState);
    }


    /**
     * Connectionless forms pass null for the connection and leave it to the session, just like the
     * deletion overloads.
     */
    public final IAsyncResult beginFetchAttachment(int messageNumber, String attachmentId)
    {
        return beginFetchAttachment(null, messageNumber, attachmentId, null, null);
    }

    public final IAsyncResult beginFetchAttachment(int messageNumber, String attachmentId, AsyncCallback callback)
    {
        return beginFetchAttachment(null, messageNumber, attachmentId, callback, null);
    }

    public final IAsyncResult beginFetchAttachment(int messageNumber, String attachmentId, AsyncCallback callback, Object asyncState)
    {
        return beginFetchAttachment(null, messageNumber, attachmentId, callback, asyncState);
    }

    /**
     * The cast assumes the handle came from beginFetchAttachment. It throws ClassCastException if
     * endOperation returns a result that is not an Attachment.
     */
    public final Attachment endFetchAttachment(IAsyncResult asyncResult)
    {
        Attachment attachment = (Attachment)endOperation(asyncResult);
        return attachment;
    }

    /**
     * Begin and end run back to back, so the argument checks throw directly from this call.
     */
    public final Attachment fetchAttachment(IConnection connection, int messageNumber, String attachmentId)
    {
        IAsyncResult asyncResult = beginFetchAttachment(connection, messageNumber, attachmentId, null, null);
        return endFetchAttachment(asyncResult);
    }

    public final Attachment fetchAttachment(int messageNumber, String attachmentId)
    {
        return fetchAttachment(null, messageNumber, attachmentId);
    }


    public final IAsyncResult beginFetchMessage(IConnection connection, String messageId)
    {
        return beginFetchMessage(connection, messageId, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, String messageId, AsyncCallback callback)
    {
        return beginFetchMessage(connection, messageId, callback, null);
    }

    /**
     * Fetch by string id. Only the null or empty check happens here, and the id goes unchanged to
     * FetchMessageOperation's string constructor, which is separate from the numeric constructor
     * used for message numbers.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, String messageId, AsyncCallback callback, Object asyncState)
    {
        if (StringHelper.isNullOrEmpty(messageId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
        FetchMessageOperation operation = new FetchMessageOperation(imapConnection, messageId);
        return operation.begin(callback, asyncState);
    }

    /**
     * Numeric overloads without a headersOnly argument pass false for it.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber)
    {
        return beginFetchMessage(connection, messageNumber, false, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, AsyncCallback callback)
    {
        return beginFetchMessage(connection, messageNumber, false, callback, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, AsyncCallback callback, Object asyncState)
    {
        return beginFetchMessage(connection, messageNumber, false, callback, asyncState);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, boolean headersOnly)
    {
        return beginFetchMessage(connection, messageNumber, headersOnly, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, boolean headersOnly, AsyncCallback callback)
    {
        return beginFetchMessage(connection, messageNumber, headersOnly, callback, null);
    }

    /**
     * Same range rule as for attachments: 0 is accepted, and a negative number throws before the
     * session is consulted. headersOnly goes into the operation as given.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, boolean headersOnly, AsyncCallback callback, Object asyncState)
    {

        if (messageNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
        FetchMessageOperation operation = new FetchMessageOperation(imapConnection, messageNumber, headersOnly);
        return operation.begin(callback, asyncState);
    }

    /**
     * The call resolves to the string overload because messageId is a String and cannot fill the
     * int slot of the numeric forms.
     */
    public final IAsyncResult beginFetchMessage(String messageId)
    {
        return beginFetchMessage(null, messageId, null, null);
    }

    public final IAsyncResult beginFetchMessage(String messageId, AsyncCallback callback)
    {
        return beginFetchMessage(null, messageId, callback, null);
    }

    public final IAsyncResult beginFetchMessage(String messageId, AsyncCallback callback, Object asyncState)
    {
        return beginFetchMessage(null, messageId, callback, asyncState);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber)
    {
        return beginFetchMessage(null, messageNumber, false, null, null);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber, AsyncCallback callback)
    {
        return beginFetchMessage(null, messageNumber, false, callback, null);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber, AsyncCallback callback, Object asyncState)
    {
        return beginFetchMessage(null, messageNumber, false, callback, asyncState);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber, boolean headersOnly)
    {
        return beginFetchMessage(null, messageNumber, headersOnly, null, null);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber, boolean headersOnly, AsyncCallback callback)
    {
        return beginFetchMessage(null, messageNumber, headersOnly, callback, null);
    }

    public final IAsyncResult beginFetchMessage(int messageNumber, boolean headersOnly, AsyncCallback callback, Object asyncState)
    {
        return beginFetchMessage(null, messageNumber, headersOnly, callback, asyncState);
    }

    /**
     * The cast assumes a handle from beginFetchMessage. Results whose type is not MailMessage make
     * it throw ClassCastException.
     */
    public final MailMessage endFetchMessage(IAsyncResult asyncResult)
    {
        MailMessage message = (MailMessage)endOperation(asyncResult);
        return message;
    }

    /**
     * Worked chain: fetchMessage(conn, 5) becomes fetchMessage(conn, 5, false), which begins with
     * no callback and immediately ends through endFetchMessage.
     */
    public final MailMessage fetchMessage(IConnection connection, int messageNumber)
    {
        return fetchMessage(connection, messageNumber, false);
    }

    public final MailMessage fetchMessage(IConnection connection, int messageNumber, boolean headersOnly)
    {
        IAsyncResult asyncResult = beginFetchMessage(connection, messageNumber, headersOnly, null, null);
        return endFetchMessage(asyncResult);
    }

    public final MailMessage fetchMessage(int messageNumber)
    {
        return fetchMessage(null, messageNumber, false);
    }

    public final MailMessage fetchMessage(int messageNumber, boolean headersOnly)
    {
        return fetchMessage(null, messageNumber, headersOnly);
    }

    /**
     * The string id path keeps the null or empty check from beginFetchMessage, so an empty id
     * throws here.
     */
    public final MailMessage fetchMessage(IConnection connection, String messageId)
    {
        IAsyncResult asyncResult = beginFetchMessage(connection, messageId, null, null);
        return endFetchMessage(asyncResult);
    }

    /**
     * Behaves like the connection form with a null connection, but writes out the begin and end
     * calls instead of delegating to it.
     */
    public final MailMessage fetchMessage(String messageId)
    {
        IAsyncResult asyncResult = beginFetchMessage(null, messageId, null, null);
        return endFetchMessage(asyncResult);
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName)
    {
        return beginGetFolderInfo(connection, folderName, null, null);
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback)
    {
        return beginGetFolderInfo(connection, folderName, callback, null);
    }

    /**
     * The folder name must be non-null and non-empty, otherwise an exception is thrown before any
     * connection work. existFolder relies on this order, because the check runs outside its catch.
     */
    public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback, Object asyncState)
    {
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapConnection imapConnection = (ImapConnection)getSession().getConnection(connection);
        GetFolderInfoOperation operation = new GetFolderInfoOperation(imapConnection, folderName);
        return operation.begin(callback, asyncState);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName)
    {
        return beginGetFolderInfo(null, folderName, null, null);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback)
    {
        return beginGetFolderInfo(null, folderName, callback, null);
    }

    public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object asyncState)
    {
        return beginGetFolderInfo(null, folderName, callback, asyncState);
    }

    /**
     * endExistFolder treats a null return from here as a missing folder.
     */
    public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult)
    {
        ImapFolderInfo folderInfo = (ImapFolderInfo)endOperation(asyncResult);
        return folderInfo;
    }

    /**
     * Begin and end run back to back with no callback or state, so argument errors surface
     * directly from this call.
     */
    public final ImapFolderInfo getFolderInfo(IConnection connection, String folderName)
    {
        IAsyncResult asyncResult = beginGetFolderInfo(connection, folderName, null, null);
        return endGetFolderInfo(asyncResult);
    }

    public final ImapFolderInfo getFolderInfo(String folderName)
    {
        return getFolderInfo(null, folderName);
    }

    /**
     * The namespace overloads all converge on a three-argument form (connection, callback, state)
     * and fill any missing part with null.
     */
    public final IAsyncResult beginGetNamespaces()
    {
        return beginGetNamespaces(null, null, null);
    }

    public final IAsyncResult beginGetNamespaces(AsyncCallback callback)
    {
        return beginGetNamespaces(null, callback, null);
    }

    public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object asyncState)
    {
        return beginGetNamespaces(null, callback, asyncState);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection)
    {
        // The cast on null selects the three-argument form with the callback typed as
        // AsyncCallback.
        return beginGetNamespaces(connection, (AsyncCallback)null, null);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback)
    {
        return beginGetNamespaces(connection, callback, null);
    }
}
