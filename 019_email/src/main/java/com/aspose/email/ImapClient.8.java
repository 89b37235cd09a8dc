package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends EmailClient {

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq,
            AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq,
            AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, modificationSeq, false, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            long modificationSeq)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, modificationSeq, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            long modificationSeq, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            long modificationSeq, AsyncCallback callback, Object state)
    {
        // The copy only serves to reject an empty set; the command gets the original sequences
        com.aspose.email.system.collections.generic.List<Integer> list = new com.aspose.email.system.collections.generic.List<Integer>();
        if (sequences != null)
        {
            for (Integer sequence : sequences)
            {
                list.add(Integer.valueOf(sequence.intValue()));
            }
        }

        if (list.size() == 0)
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        return (imapConnection == null ? new DeleteMessagesCommand(this, sequences, modificationSeq, false, 1)
                : new DeleteMessagesCommand(imapConnection, sequences, modificationSeq, false, 1)).beginExecute(callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, long modificationSeq)
    {
        return beginDeleteMessagesByUids(uids, modificationSeq, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, long modificationSeq, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(uids, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, long modificationSeq, AsyncCallback callback,
            Object state)
    {
        return beginDeleteMessagesByUids(null, uids, modificationSeq, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq)
    {
        return beginDeleteMessagesBySequences(sequences, modificationSeq, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq,
            AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(sequences, modificationSeq, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq,
            AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesBySequences(null, sequences, modificationSeq, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, AsyncCallback callback,
            Object state)
    {
        return beginDeleteMessagesByUids(imapConnection, uids, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences,
            AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesBySequences(imapConnection, sequences, 0L, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids)
    {
        return beginDeleteMessagesByUids(null, uids, null, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, AsyncCallback callback)
    {
        return beginDeleteMessagesByUids(null, uids, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uids, AsyncCallback callback, Object state)
    {
        return beginDeleteMessagesByUids(null, uids, callback, state);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences)
    {
        return beginDeleteMessagesBySequences(null, sequences, null, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, AsyncCallback callback)
    {
        return beginDeleteMessagesBySequences(null, sequences, callback, null);
    }

    public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequences, AsyncCallback callback,
            Object state)
    {
        return beginDeleteMessagesBySequences(null, sequences, callback, state);
    }

    /**
     * Completes an asynchronous delete call.
     */
    public final void endDeleteMessages(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param sequences 
     * Set of sequences of messages to delete
     */
    public final void deleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(imapConnection, sequences));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param sequences 
     * Set of sequences of messages to delete
     */
    public final void deleteMessagesBySequences(Iterable<Integer> sequences)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequences));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids));
    }

    public final void deleteMessagesBySequences(IConnection imapConnection, Iterable<Integer> sequences, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(imapConnection, sequences, modificationSeq, null, null));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids, modificationSeq));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param sequences
     * Set of sequences of messages to delete
     */
    public final void deleteMessagesBySequences(Iterable<Integer> sequences, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesBySequences(sequences, modificationSeq));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, modificationSeq));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, commitNow));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids, commitNow));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(Iterable<String> uids, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(uids, modificationSeq, commitNow));
    }

    /**
     * Deletes a list of message(s). 
     * 
     * @param uids 
     * Set of unique ids of messages to delete
     */
    public final void deleteMessagesByUids(IConnection imapConnection, Iterable<String> uids, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessagesByUids(imapConnection, uids, modificationSeq, commitNow, null, null));
    }

    /**
     * Deletes a range of messages delimited by the specified beginning and ending sequence. 
     * 
     * @param start 
     * Beginning of range of messages to delete
     * @param end 
     * Ending of range of messages to delete
     */
    public final void deleteMessages(IConnection imapConnection, int start, int end)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, start, end));
    }

    /**
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids. 
     * 
     * @param startUid 
     * Unique id of the beginning message of range to delete.
     * @param endUid 
     * Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(IConnection imapConnection, String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, startUid, endUid));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending sequence. 
     * 
     * @param start 
     * Beginning of range of messages to delete 
     * @param end 
     * Ending of range of messages to delete 
     */
    public final void deleteMessages(int start, int end)
    {
        endDeleteMessages(beginDeleteMessages(start, end));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     *  
     * @param startUid 
     * Unique id of the beginning message of range to delete. 
     * @param endUid 
     * Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(String startUid, String endUid)
    {
        endDeleteMessages(beginDeleteMessages(startUid, endUid));
    }

    public final void deleteMessages(IConnection imapConnection, int start, int end, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, start, end, modificationSeq, null, null));
    }

    /**
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids. 
     * 
     * @param startUid Unique id of the beginning message of range to delete.
     * 
     * @param endUid  Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(IConnection imapConnection, String startUid, String endUid, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, startUid, endUid, modificationSeq));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending sequence. 
     * 
     * @param start 
     * Beginning of range of messages to delete 
     * @param end 
     * Ending of range of messages to delete 
     */
    public final void deleteMessages(int start, int end, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(start, end, modificationSeq));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     *  
     * @param uidStart 
     * Unique id of the beginning message of range to delete. 
     * @param uidEnd 
     * Unique code of the ending message of range to delete.
     */
    public final void deleteMessages(String uidStart, String uidEnd, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(uidStart, uidEnd, modificationSeq));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(String uidStart, String uidEnd, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(uidStart, uidEnd, commitNow));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(IConnection imapConnection, String uidStart, String uidEnd, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, uidStart, uidEnd, commitNow));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(String uidStart, String uidEnd, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(uidStart, uidEnd, modificationSeq, commitNow));
    }

    /** 
     * Deletes a range of messages delimited by the specified beginning and ending message unique ids.
     * 
     * @param uidStart Unique id of the beginning message of range to delete
     * 
     * @param uidEnd Unique code of the ending message of range to delete
     */
    public final void deleteMessages(IConnection imapConnection, String uidStart, String uidEnd, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, uidStart, uidEnd, modificationSeq, commitNow, null, null));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet));
    }

    /** 
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet, modificationSeq));
    }

    /** 
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSeq));
    }

    /**
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, commitNow));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet, commitNow));
    }

    /** 
     * Deletes a list of messages(s). 
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSeq, commitNow));
    }

    /**
     * Deletes a list of messages(s).
     * 
     * @param messageInfoSet
     * Set of ImapMessageInfo items.
     */
    public final void deleteMessages(IConnection imapConnection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSeq, boolean commitNow)
    {
        endDeleteMessages(beginDeleteMessages(imapConnection, messageInfoSet, modificationSeq, commitNow, null, null));
    }   

    /**
     * Begins an asynchronous call to Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final IAsyncResult beginExistFolder(String folderName)
    {
        return beginExistFolder(null, folderName, null, null);
    }

    /**
     * Begins an asynchronous call to Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback)
    {
        return beginExistFolder(null, folderName, callback, null);
    }

    /**
     * Begins an asynchronous call to Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginExistFolder(null, folderName, callback, state);
    }

    public final IAsyncResult beginExistFolder(IConnection imapConnection, String folderName)
    {
        return beginExistFolder(imapConnection, folderName, null, null);
    }

    public final IAsyncResult beginExistFolder(IConnection imapConnection, String folderName, AsyncCallback callback)
    {
        return beginExistFolder(imapConnection, folderName, callback, null);
    }

    public final IAsyncResult beginExistFolder(IConnection imapConnection, String folderName, AsyncCallback callback, Object state)
    {
        return beginGetFolderInfo(imapConnection, folderName, callback, state);
    }

    /**
     * Completes an asynchronous ExistFolder call.
     */
    public final boolean endExistFolder(IAsyncResult result)
    {
        ImapFolderInfo[] unused = new ImapFolderInfo[1];
        return endExistFolder(result, unused);
    }

    public final boolean endExistFolder(IAsyncResult result, ImapFolderInfo[] outFolderInfo)
    {
        try
        {
            outFolderInfo[0] = endGetFolderInfo(result);
            return outFolderInfo[0] != null;
        }
        catch (AsposeException unused)
        {
            outFolderInfo[0] = null;
            return false;
        }
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final boolean existFolder(String folderName)
    {
        return existFolder(null, folderName);
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderInfo Info of the fetched folder
     */
    public final boolean existFolder(String folderName, ImapFolderInfo[] folderInfo)
    {
        return existFolder(null, folderName, folderInfo);
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderName Name of the fetched folder
     */
    public final boolean existFolder(IConnection imapConnection, String folderName)
    {
        ImapFolderInfo[] nullparam = new ImapFolderInfo[1];
        return existFolder(imapConnection, folderName, nullparam);
    }

    /**
     * Check whether the folder exists.
     * 
     * @param folderInfo Info of the fetched folder
     */
    public final boolean existFolder(IConnection imapConnection, String folderName, ImapFolderInfo[] folderInfo)
    {
        return endExistFolder(beginExistFolder(imapConnection, folderName, null, null), folderInfo);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName)
    {
        return beginFetchAttachment(imapConnection, msgSequenceNumber, attachmentName, null, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName,
            AsyncCallback callback)
    {
        return beginFetchAttachment(imapConnection, msgSequenceNumber, attachmentName, callback, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName,
            AsyncCallback callback, Object state)
    {
        if (msgSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(attachmentName))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ImapAttachmentCommand imapCommand = imapConnection == null ? new ImapAttachmentCommand(this, msgSequenceNumber, attachmentName)
                : new ImapAttachmentCommand(imapConnection, msgSequenceNumber, attachmentName);
        IAsyncResult asyncResult = imapCommand.beginExecute(callback, state);
        return asyncResult;
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(int msgSequenceNumber, String attachmentName)
    {
        return beginFetchAttachment(null, msgSequenceNumber, attachmentName, null, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(int msgSequenceNumber, String attachmentName,
            AsyncCallback callback)
    {
        return beginFetchAttachment(null, msgSequenceNumber, attachmentName, callback, null);
    }

    /**
     * Begins an asynchronous call to fetch an attachment.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment to be fetched
     **/
    public final IAsyncResult beginFetchAttachment(int msgSequenceNumber, String attachmentName,
            AsyncCallback callback, Object state)
    {
        return beginFetchAttachment(null, msgSequenceNumber, attachmentName, callback, state);
    }

    /**
     * Completes an asynchronous fetchAttachment call. Assumes that the data corresponding to the passed
     * asyncResult is attachment data.
     * 
     * @param asyncResult Fetch attachment operation data
     * @return 
     * Fetched attachment
    */
    public final Attachment endFetchAttachment(IAsyncResult asyncResult)
    {
        Object attachment = finishAsync(asyncResult);
        return (Attachment) attachment;
    }

    private static void validateSequenceNumber(int msgSequenceNumber)
    {
        if (msgSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Begins an asynchronous call to fetch list of attachments in the message
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * Async result handle.
     */
    public final IAsyncResult beginListAttachments(int msgSequenceNumber, AsyncCallback callback, Object state)
    {
        validateSequenceNumber(msgSequenceNumber);

        return new FetchMessageTask(this, msgSequenceNumber).beginExecute(callback, state);
    }

    /**
     * Completes an asynchronous call to Fetch list of attachments in the message.
     * 
     * @return 
     * ImapAttachmentInfoCollection
    */
    public final ImapAttachmentInfoCollection endListAttachments(IAsyncResult asyncResult)
    {
        ImapAttachmentInfoCollection res = (ImapAttachmentInfoCollection) finishAsync(asyncResult);
        return res;
    }

    /**
     * Fetch attachment from the message.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment
     * @return 
     * Requested attachment
     */
    public final Attachment fetchAttachment(IConnection imapConnection, int msgSequenceNumber, String attachmentName)
    {
        return endFetchAttachment(beginFetchAttachment(imapConnection, msgSequenceNumber, attachmentName, null, null));
    }

    /**
     * Fetch attachment from the message.
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param attachmentName Name of the attachment
     * @return 
     * Requested attachment
     */
    public final Attachment fetchAttachment(int msgSequenceNumber, String attachmentName)
    {
        return fetchAttachment(null, msgSequenceNumber, attachmentName);
    }

    /**
     * Fetch list of attachments in the message
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * List of attachments in the message
     */
    public final ImapAttachmentInfoCollection listAttachments(int msgSequenceNumber)
    {
        return endListAttachments(beginListAttachments(msgSequenceNumber, null, null));
    }

    /**
     * Begins an asynchronous call to fetch message from the server.
     * 
     * @param uniqueId Unique ID of the message
     * @return 
     * Async result handle.
    */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, String uniqueId)
    {
        return beginFetchMessage(imapConnection, uniqueId, null, null);
    }

    /**
     * Begins an asynchronous call to fetch message from the server.
     * 
     * @param uniqueId Unique ID of the message
     * @return 
     * Async result handle.
    */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, String uniqueId, AsyncCallback callback)
    {
        return beginFetchMessage(imapConnection, uniqueId, callback, null);
    }

    /**
     * Begins an asynchronous call to fetch message from the server.
     * 
     * @param uniqueId Unique ID of the message
     * @return 
     * Async result handle.
    */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, String uniqueId, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(uniqueId))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        FetchMessageCommand imapCommand = imapConnection == null ? new FetchMessageCommand(this, uniqueId) : new FetchMessageCommand(imapConnection, uniqueId);
        IAsyncResult asyncResult = imapCommand.beginExecute(callback, state);
        return asyncResult;
    }

    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, false, null, null);
    }

    /** 
     * Begins an asynchronous call to fetch message from the server. 
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * Async result handle. 
     */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, AsyncCallback callback)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, false, callback, null);
    }

    /** 
     * Begins an asynchronous call to fetch message from the server. 
     * 
     * @param msgSequenceNumber Message sequence number 
     * @return 
     * Async result handle. 
     */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, false, callback, state);
    }

    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, boolean ignoreAttachment)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, ignoreAttachment, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
    {
        return beginFetchMessage(imapConnection, msgSequenceNumber, ignoreAttachment, callback, null);
    }

    /** 
     * Begins an asynchronous call to fetch message from the server. 
     * 
     * @param msgSequenceNumber Message sequence number 
     * @param ignoreAttachment Whether attachments are left out of the fetched message
     * @return 
     * Async result handle. 
     */
    public final IAsyncResult beginFetchMessage(IConnection imapConnection, int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
    {
        if (msgSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

        FetchMessageCommand imapCommand = imapConnection == null ? new FetchMessageCommand(this, msgSequenceNumber, ignoreAttachment) : new FetchMessageCommand(imapConnection, msgSequenceNumber, ignoreAttachment);
        IAsyncResult asyncResult = imapCommand.beginExecute(callback, state);
        return asyncResult;
    }

    public final IAsyncResult beginFetchMessage(String uniqueId)
    {
        return beginFetchMessage(null, uniqueId, null, null);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback)
    {
        return beginFetchMessage(null, uniqueId, callback, null);
    }

    public final IAsyncResult beginFetchMessage(String uniqueId, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, uniqueId, callback, state);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber)
    {
        return beginFetchMessage(null, msgSequenceNumber, false, null, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, AsyncCallback callback)
    {
        return beginFetchMessage(null, msgSequenceNumber, false, callback, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, msgSequenceNumber, false, callback, state);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, boolean ignoreAttachment)
    {
        return beginFetchMessage(null, msgSequenceNumber, ignoreAttachment, null, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback)
    {
        return beginFetchMessage(null, msgSequenceNumber, ignoreAttachment, callback, null);
    }

    public final IAsyncResult beginFetchMessage(int msgSequenceNumber, boolean ignoreAttachment, AsyncCallback callback, Object state)
    {
        return beginFetchMessage(null, msgSequenceNumber, ignoreAttachment, callback, state);
    }

    /**
     * Completes an asynchronous fetchMessage call.
     * 
     * @param asyncResult Async result handle.
     * @return 
     * Fetched message
    */
    public final MailMessage endFetchMessage(IAsyncResult asyncResult)
    {
        Object message = finishAsync(asyncResult);
        return (MailMessage) message;
    }
}
