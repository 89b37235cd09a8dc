package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient
{
    /**
     Copies message with specified sequence number and puts it to target folder.
     This is asynchronous method, so to get result you should call
     {@link #endCopyMessage(IAsyncResult)} method during callback method, or
     wait until endCopyMessage - blocks current thread until operation
     is completed.
    */
    public final IAsyncResult beginCopyMessage(IConnection connection, int index, String targetFolderName, AsyncCallback callback, Object state)
    {
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(targetFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapConnection imapConnection = (ImapConnection) getSession().forConnection(connection);
        CopyMessageTask task = new CopyMessageTask(imapConnection, targetFolderName, index);

        return task.start(callback, state);
    }

    public final IAsyncResult beginCopyMessage(String sourceFolder, String targetFolder)
    {
        return beginCopyMessage(null, sourceFolder, targetFolder, null, null);
    }

    public final IAsyncResult beginCopyMessage(String sourceFolder, String targetFolder, AsyncCallback callback)
    {
        return beginCopyMessage(null, sourceFolder, targetFolder, callback, null);
    }

    public final IAsyncResult beginCopyMessage(String sourceFolder, String targetFolder, AsyncCallback callback, Object state)
    {
        return beginCopyMessage(null, sourceFolder, targetFolder, callback, state);
    }

    public final IAsyncResult beginCopyMessage(int sequenceNumber, String targetFolder)
    {
        return beginCopyMessage(null, sequenceNumber, targetFolder, null, null);
    }

    public final IAsyncResult beginCopyMessage(int sequenceNumber, String targetFolder, AsyncCallback callback)
    {
        return beginCopyMessage(null, sequenceNumber, targetFolder, callback, null);
    }

    public final IAsyncResult beginCopyMessage(int sequenceNumber, String targetFolder, AsyncCallback callback, Object state)
    {
        return beginCopyMessage(null, sequenceNumber, targetFolder, callback, state);
    }

    /**
     Ends copying of a message.
     @return Returns uid of copied message.
    */
    public final String endCopyMessage(IAsyncResult ar)
    {
        return (String) endAsync(ar);
    }

    /**
     Copies message with specified sequenceNumber and put it to target folder.
     This is synchronous method, so it blocks current thread.
     @return Returns uid of copied message.
    */
    public final String copyMessage(IConnection connection, int sequenceNumber, String targetFolder)
    {
        return endCopyMessage(beginCopyMessage(connection, sequenceNumber, targetFolder, null, null));
    }

    /**
     This is synchronous method, so it blocks current thread.
     @return Returns uid of copied message.
    */
    public final String copyMessage(IConnection connection, String sourceFolder, String targetFolder)
    {
        return endCopyMessage(beginCopyMessage(connection, sourceFolder, targetFolder, null, null));
    }

    /**
     Copies message with specified sequenceNumber and put it to target folder.
     This is synchronous method, so it blocks current thread.
     @return Returns uid of copied message.
    */
    public final String copyMessage(int sequenceNumber, String targetFolder)
    {
        return endCopyMessage(beginCopyMessage(null, sequenceNumber, targetFolder, null, null));
    }

    /**
     This is synchronous method, so it blocks current thread.
     @return Returns uid of copied message.
    */
    public final String copyMessage(String sourceFolder, String targetFolder)
    {
        return endCopyMessage(beginCopyMessage(null, sourceFolder, targetFolder, null, null));
    }

    // The boolean parameter of the following overloads is not used.
    public final void copyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessages(connection, firstUniqueId, lastUniqueId, targetFolderName, null, null));
    }

    public final void copyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, null, null));
    }

    public final void copyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessagesBySequences(connection, sourceSequenceNumbers, targetFolderName, null, null));
    }

    public final void copyMessages(IConnection connection, Iterable messages, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessages(connection, messages, targetFolderName, null, null));
    }

    public final void copyMessages(Iterable messages, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessages(null, messages, targetFolderName, null, null));
    }

    public final void copyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessagesByUids(connection, uids, targetFolderName, null, null));
    }

    public final void copyMessagesByUids(Iterable uids, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessagesByUids(null, uids, targetFolderName, null, null));
    }

    public final void copyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessages(connection, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null));
    }

    public final void copyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null));
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessages(connection, messages, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessages(connection, messages, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(connection, messages, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(Iterable messages, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessages(null, messages, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(Iterable messages, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessages(null, messages, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(Iterable messages, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, messages, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessagesByUids(connection, uids, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessagesByUids(connection, uids, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessagesByUids(connection, uids, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessagesByUids(null, uids, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessagesByUids(null, uids, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessagesByUids(null, uids, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessagesBySequences(connection, sourceSequenceNumbers, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessagesBySequences(connection, sourceSequenceNumbers, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessagesBySequences(connection, sourceSequenceNumbers, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessages(connection, firstUniqueId, lastUniqueId, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessages(connection, firstUniqueId, lastUniqueId, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(connection, firstUniqueId, lastUniqueId, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessages(connection, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessages(connection, firstSequenceNumber, lastSequenceNumber, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(connection, firstSequenceNumber, lastSequenceNumber, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource)
    {
        return beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource, AsyncCallback callback)
    {
        return beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, boolean removeSource, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName)
    {
        return beginCopyMessages(connection, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessages(connection, firstSequenceNumber, lastSequenceNumber, targetFolderName, callback, null);
    }

    /**
     Begins copying of specified messages into specified folder asynchronously.This is asynchronous method, so to get result you should call
     {@link #endCopyMessages(IAsyncResult result)} method during callback method, or
     wait until {@link #endCopyMessages(IAsyncResult result)}().The callback method should be the method
     with the following signature:{@code public void AsyncCallback(IAsyncResult result)}.
     * @param firstSequenceNumber index of the first message to copy.
     * @param lastSequenceNumber index of last message to copy.
     * @param targetFolderName target folder.
     * @param callback The delegate.
     * @param state User defined object.
    */
    public final IAsyncResult beginCopyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, AsyncCallback callback, Object state)
    {
        if (firstSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (lastSequenceNumber < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(targetFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ImapConnection imapConnection = (ImapConnection) getSession().forConnection(connection);
        CopyMessageTask task = new CopyMessageTask(imapConnection, targetFolderName, firstSequenceNumber, lastSequenceNumber);
        return task.start(callback, state);
    }

    public final IAsyncResult beginCopyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName)
    {
        return beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName)
    {
        return beginCopyMessages(connection, firstUniqueId, lastUniqueId, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessages(connection, firstUniqueId, lastUniqueId, targetFolderName, callback, null);
    }

    /**
     Begins copying of specified messages into specified folder asynchronously.
     This is asynchronous method, so to get result you should call
     {@link #endCopyMessages(IAsyncResult result)} method during callback method, or
     wait until {@link #endCopyMessages(IAsyncResult result)} - blocks current thread until operation
     is completed.
     * @param targetFolderName target folder.
     * @param callback The delegate.
     * @param state User defined object.
    */
    public final IAsyncResult beginCopyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(firstUniqueId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(lastUniqueId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(targetFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ImapConnection imapConnection = (ImapConnection) getSession().forConnection(connection);
        CopyMessageTask task = new CopyMessageTask(imapConnection, targetFolderName, firstUniqueId, lastUniqueId);
        return task.start(callback, state);
    }

    public final IAsyncResult beginCopyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName)
    {
        return beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName)
    {
        return beginCopyMessagesBySequences(connection, sourceSequenceNumbers, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessagesBySequences(connection, sourceSequenceNumbers, targetFolderName, callback, null);
    }

    /**
    The IMAP4 copy command instructs the server to copy the specified message(s) to the end of the specified destination mailbox.
    This is asynchronous method, so to get result you should call
    {@link #endCopyMessages(IAsyncResult result)} method during callback method, or
    wait until {@link #endCopyMessages(IAsyncResult result)} - blocks current thread until operation
    is completed.The callback method should be the method
    with the following signature:{@code public void AsyncCallback(IAsyncResult result)}.
    @param sourceSequenceNumbers Sequence Set identifies a set of messages.
    @param targetFolderName The mailbox name of the existing destination mailbox.
    @param callback The delegate.
    @param state User defined object.
    */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName, AsyncCallback callback, Object state)
    {
        if (sourceSequenceNumbers == null)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(targetFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapConnection imapConnection = (ImapConnection) getSession().forConnection(connection);
        CopyMessageTask task = new CopyMessageTask(imapConnection, targetFolderName, sourceSequenceNumbers, 1);
        return task.start(callback, state);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName)
    {
        return beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName, AsyncCallback callback, Object state)
    {
        return beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName)
    {
        return beginCopyMessagesByUids(connection, uids, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessagesByUids(connection, uids, targetFolderName, callback, null);
    }

    /**
    The IMAP4 copy command instructs the server to copy the specified message(s) to the end of the specified destination mailbox.
    This is asynchronous method, so to get result you should call
    {@link #endCopyMessages(IAsyncResult result)} method during callback method, or
    wait until {@link #endCopyMessages(IAsyncResult result)} - blocks current thread until operation
    is completed.The callback method should be the method with the following signature:
    {@code public void AsyncCallback(IAsyncResult result)}.
    @param uids Unique ids(uids).
    @param targetFolderName The mailbox name of the existing destination mailbox.
    @param callback The delegate.
    @param state User defined object.
    */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName, AsyncCallback callback, Object state)
    {
        if (uids == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(targetFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapConnection imapConnection = (ImapConnection) getSession().forConnection(connection);
        CopyMessageTask task = new CopyMessageTask(imapConnection, targetFolderName, uids, true);
        return task.start(callback, state);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String targetFolderName)
    {
        return beginCopyMessagesByUids(null, uids, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessagesByUids(null, uids, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String targetFolderName, AsyncCallback callback, Object state)
    {
        return beginCopyMessagesByUids(null, uids, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages, String targetFolderName)
    {
        return beginCopyMessages(connection, messages, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessages(connection, messages, targetFolderName, callback, null);
    }

    /**
     Copies specified messages to target folder by their unique ids.
     This is asynchronous method, so to get result you should call
     {@link #endCopyMessages(IAsyncResult result)} method during callback method, or
     wait until {@link #endCopyMessages(IAsyncResult result)} - blocks current thread until operation
     is completed.
     * @param messages Infos of the messages to copy.
     * @param targetFolderName Target folder.
     * @param callback The delegate.
     * @param state User defined object.
    */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages, String targetFolderName, AsyncCallback callback, Object state)
    {
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List uids = new com.aspose.email.system.collections.generic.List();
        for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) messages)
        {
            uids.addItem(info.getUniqueId());
        }

        return beginCopyMessagesByUids(connection, uids, targetFolderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(Iterable messages, String targetFolderName)
    {
        return beginCopyMessages(null, messages, targetFolderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(Iterable messages, String targetFolderName, AsyncCallback callback)
    {
        return beginCopyMessages(null, messages, targetFolderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(Iterable messages, String targetFolderName, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, messages, targetFolderName, callback, state);
    }

    /**
     Ends copying of specified messages into specified folder.
    */
    public final void endCopyMessages(IAsyncResult ar)
    {
        endAsync(ar);
    }

    public final void copyMessages(IConnection connection, int firstSequenceNumber, int lastSequenceNumber, String targetFolderName)
    {
        endCopyMessages(beginCopyMessages(connection, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null));
    }

    public final void copyMessages(int firstSequenceNumber, int lastSequenceNumber, String targetFolderName)
    {
        endCopyMessages(beginCopyMessages(null, firstSequenceNumber, lastSequenceNumber, targetFolderName, null, null));
    }

    public final void copyMessages(IConnection connection, String firstUniqueId, String lastUniqueId, String targetFolderName)
    {
        endCopyMessages(beginCopyMessages(connection, firstUniqueId, lastUniqueId, targetFolderName, null, null));
    }

    public final void copyMessages(String firstUniqueId, String lastUniqueId, String targetFolderName)
    {
        endCopyMessages(beginCopyMessages(null, firstUniqueId, lastUniqueId, targetFolderName, null, null));
    }

    public final void copyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName, boolean removeSource)
    {
        endCopyMessages(beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, null, null));
    }

    /**
    The IMAP4 copy command instructs the server to copy the specified message(s) to the end of the specified destination mailbox.
    This is synchronous method, so it blocks current thread.
    @param sourceSequenceNumbers Sequence Set identifies a set of messages.
    @param targetFolderName The mailbox name of the existing destination mailbox.
    */
    public final void copyMessagesBySequences(IConnection connection, Iterable sourceSequenceNumbers, String targetFolderName)
    {
        endCopyMessages(beginCopyMessagesBySequences(connection, sourceSequenceNumbers, targetFolderName, null, null));
    }

    public final void copyMessagesBySequences(Iterable sourceSequenceNumbers, String targetFolderName)
    {
        endCopyMessages(beginCopyMessagesBySequences(null, sourceSequenceNumbers, targetFolderName, null, null));
    }

    /**
    The IMAP4 copy command instructs the server to copy the specified message(s) to the end of the specified destination mailbox.
    This is synchronous method, so it blocks current thread.
    @param uids the list of unique messages ids.
    @param targetFolderName The mailbox name of the existing destination mailbox.
    */
    public final void copyMessagesByUids(IConnection connection, Iterable uids, String targetFolderName)
    {
        endCopyMessages(beginCopyMessagesByUids(connection, uids, targetFolderName, null, null));
    }

    public final void copyMessagesByUids(Iterable uids, String targetFolderName)
    {
        endCopyMessages(beginCopyMessagesByUids(null, uids, targetFolderName, null, null));
    }

    /**
    The IMAP4 copy command instructs the server to copy the specified message(s) to the end of the specified destination mailbox.
    This is synchronous method, so it blocks current thread.
    @param messages the collection of ImapMessageInfo.
    @param targetFolderName The mailbox name of the existing destination mailbox.
    */
    public final void copyMessages(IConnection connection, Iterable messages, String targetFolderName)
    {
        endCopyMessages(beginCopyMessages(connection, messages, targetFolderName, null, null));
    }

    public final void copyMessages(Iterable messages, String targetFolderName)
    {
        endCopyMessages(beginCopyMessages(null, messages, targetFolderName, null, null));
    }

    /**
     Begins creating of mailbox at specified path.This is asynchronous method, so to get result you should call
     {@link #endCreateFolder(IAsyncResult result)} method during callback method, or
     wait until {@link #endCreateFolder(IAsyncResult result)} - blocks current thread until operation
     is completed.The callback method should be the method
     with the following signature:{@code public void AsyncCallback(IAsyncResult result)}.
     * @param folderName folder name.
    */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName)
    {
        return beginCreateFolder(connection, folderName, null, null);
    }

    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName, AsyncCallback callback)
    {
        return beginCreateFolder(connection, folderName, callback, null);
    }
}
