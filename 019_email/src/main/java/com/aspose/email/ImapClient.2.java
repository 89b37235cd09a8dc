package com.aspose.email;

import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

public final class ImapClient extends EmailClient
{
    //Message flags

    /**
     Adds flags to the messages in the given uid range. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param startUid The first unique id of the range.
     @param endUid The last unique id of the range.
     @param flags The flags to add.
     @param modificationSequence The modification sequence.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return ((connection == null) ? new ImapChangeFlagsTask(this, flags, 0, modificationSequence, startUid, endUid) : new ImapChangeFlagsTask(connection, flags, 0, modificationSequence, startUid, endUid)).start(callback, state);
    }

    /**
     Adds flags to the message with the given sequence number. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param sequenceNumber The sequence number of the message.
     @param flags The flags to add.
     @param modificationSequence The modification sequence.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return ((connection == null) ? new ImapChangeFlagsTask(this, flags, 0, modificationSequence, sequenceNumber) : new ImapChangeFlagsTask(connection, flags, 0, modificationSequence, sequenceNumber)).start(callback, state);
    }

    /**
     Adds flags to the message with the given unique id. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param uniqueId The unique id of the message.
     @param flags The flags to add.
     @param modificationSequence The modification sequence.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAddMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
    {
        return ((connection == null) ? new ImapChangeFlagsTask(this, flags, 0, modificationSequence, uniqueId) : new ImapChangeFlagsTask(connection, flags, 0, modificationSequence, uniqueId)).start(callback, state);
    }

    /**
     Ends an asynchronous add of message flags.
     @param asyncResult The AsyncResult obtained from the beginAddMessageFlags
     */
    public final void endAddMessageFlags(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

    public final void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, sequenceNumber, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, uniqueId, flags, 0L, null, null));
    }

    public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, 0L, null, null));
    }

    public final void addMessageFlags(String uniqueId, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags((IConnection)null, uniqueId, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, sequenceNumber, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, uniqueId, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags((IConnection)null, uniqueId, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, 0L, null, null));
    }

    public final void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startSequence, endSequence, flags, 0L, null, null));
    }

    public final void addMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startUid, endUid, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(null, uidSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequenceSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(connection, uidSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequenceSet, flags, 0L, null, null));
    }

    public final void addMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(null, messageInfoSet, flags, 0L, null, null));
    }

    public final void addMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, messageInfoSet, flags, 0L, null, null));
    }

    public final void addMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null));
    }

    public final void addMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
    {
        endAddMessageFlags(beginAddMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null));
    }

    //Append messages

    /**
     Appends the messages.
     @param connection The connection to IMAP server.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(IConnection connection, Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(connection, messages));
    }

    /**
     Appends the messages.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(connection, folderName, messages, null, null));
    }

    /**
     Appends the messages.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(messages));
    }

    /**
     Appends the messages.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return The result of the append operation.
     */
    public final AppendMessagesResult appendMessages(String folderName, Iterable<MailMessage> messages)
    {
        return endAppendMessages(beginAppendMessages(folderName, messages, null, null));
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param messages The list of messages to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, Iterable<MailMessage> messages)
    {
        return beginAppendMessages(connection, null, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages)
    {
        return beginAppendMessages(connection, folderName, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages, AsyncCallback callback)
    {
        return beginAppendMessages(connection, folderName, messages, callback, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
        }

        return ((connection == null) ? new ImapAppendTask(this, folderName, messages, 1) : new ImapAppendTask(connection, folderName, messages, 1)).start(callback, state);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param messages The list of messages to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(Iterable<MailMessage> messages)
    {
        return beginAppendMessages(null, null, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages)
    {
        return beginAppendMessages(null, folderName, messages, null, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages, AsyncCallback callback)
    {
        return beginAppendMessages(null, folderName, messages, callback, null);
    }

    /**
     Appends the messages. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param messages The list of messages to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessages(String folderName, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {
        return beginAppendMessages(null, folderName, messages, callback, state);
    }

    /**
     Ends an asynchronous append of messages.
     @param asyncResult The AsyncResult obtained from the beginAppendMessages
     @return The result of the append operation.
     */
    public final AppendMessagesResult endAppendMessages(IAsyncResult asyncResult)
    {
        return (AppendMessagesResult)finishAsync(asyncResult);
    }

    //Append message

    /**
     Appends a message.
     @param connection The connection to IMAP server.
     @param message The message to add.
     @return The value reported for the appended message.
     */
    public final String appendMessage(IConnection connection, MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(connection, message));
    }

    /**
     Appends a message.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return The value reported for the appended message.
    */
    public final String appendMessage(IConnection connection, String folderName, MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(connection, folderName, message, null, null));
    }

    /**
     Appends message from file.
     @param connection The connection to IMAP server.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
     */
    public final String appendMessage(IConnection connection, String filePath)
    {
        return endAppendMessage(beginAppendMessage(connection, filePath));
    }

    /**
     Appends message from file.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
     */
    public final String appendMessage(IConnection connection, String folderName, String filePath)
    {
        return endAppendMessage(beginAppendMessage(connection, folderName, filePath, null, null));
    }

    /**
     Appends a message.
     @param message The message to add.
     @return The value reported for the appended message.
     */
    public final String appendMessage(MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(message));
    }

    /**
     Appends a message.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return The value reported for the appended message.
     */
    public final String appendMessage(String folderName, MailMessage message)
    {
        return endAppendMessage(beginAppendMessage(folderName, message, null, null));
    }

    /**
     Appends message from file.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
     */
    public final String appendMessage(String filePath)
    {
        return endAppendMessage(beginAppendMessage(filePath));
    }

    /**
     Appends message from file.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return The value reported for the appended message.
    */
    public final String appendMessage(String folderName, String filePath)
    {
        return endAppendMessage(beginAppendMessage(folderName, filePath, null, null));
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String filePath)
    {
        return beginAppendMessage(connection, null, filePath, null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String filePath)
    {
        return beginAppendMessage(connection, folderName, filePath, null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String filePath, AsyncCallback callback)
    {
        return beginAppendMessage(connection, folderName, filePath, callback, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String filePath, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        }

        List files = new List();

        files.add(filePath);

        return ((connection == null) ? new ImapAppendTask(this, folderName, files, true) : new ImapAppendTask(connection, folderName, files, true)).start(callback, state);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String filePath)
    {
        return beginAppendMessage(null, (String)null, filePath, (AsyncCallback)null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, String filePath)
    {
        return beginAppendMessage(null, folderName, filePath, null, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessage(String folderName, String filePath, AsyncCallback callback)
    {
        return beginAppendMessage(null, folderName, filePath, callback, null);
    }

    /**
     Appends message from file. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param filePath The path to the message file.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, String filePath, AsyncCallback callback, Object state)
    {
        return beginAppendMessage(null, folderName, filePath, callback, state);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param message The message to add.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessage(IConnection connection, MailMessage message)
    {
        return beginAppendMessage(connection, null, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message)
    {
        return beginAppendMessage(connection, folderName, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback)
    {
        return beginAppendMessage(connection, folderName, message, callback, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback, Object state)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
        }

        List messageList = new List();

        messageList.add(message);

        return ((connection == null) ? new ImapAppendTask(this, folderName, messageList, 1) : new ImapAppendTask(connection, folderName, messageList, 1)).start(callback, state);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param message The message to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(MailMessage message)
    {
        return beginAppendMessage(null, null, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param message The message to add.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, MailMessage message)
    {
        return beginAppendMessage(null, folderName, message, null, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback)
    {
        return beginAppendMessage(null, folderName, message, callback, null);
    }

    /**
     Appends the message. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param message The message to add.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback, Object state)
    {
        return beginAppendMessage(null, folderName, message, callback, state);
    }

    /**
     Ends an asynchronous append of a message.
     @param asyncResult The AsyncResult obtained from the beginAppendMessage
     @return The first succeeded value of the append operation.
     */
    public final String endAppendMessage(IAsyncResult asyncResult)
    {
        AppendMessagesResult operationResult = (AppendMessagesResult)finishAsync(asyncResult);

        final AppendMessagesFromMessageObjectResult opResult = TypeHelper.castTo(operationResult, AppendMessagesFromMessageObjectResult.class);

        if (opResult != null)
        {
            Iterator iterator = opResult.getSucceeded().values().iterator();
            if (iterator.hasNext())
            {
                return (String)iterator.next();
            }
        }

        AppendMessagesFromFileResult fileOpResult = TypeHelper.castTo(operationResult, AppendMessagesFromFileResult.class);
        if (fileOpResult != null)
        {
            Iterator iterator = fileOpResult.getSucceeded().values().iterator();
            if (iterator.hasNext())
            {
                return (String)iterator.next();
            }
        }

        throw new ImapException("Unexpected value is discovered");
    }

    //Append messages from files

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(connection, null, fileNames, null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(connection, folderName, fileNames, null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames, AsyncCallback callback)
    {
        return beginAppendMessagesByName(connection, folderName, fileNames, callback, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param connection The connection to IMAP server.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable<String> fileNames, AsyncCallback callback, Object state)
    {
        if (fileNames == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
        }

        return ((connection == null) ? new ImapAppendTask(this, folderName, fileNames, true) : new ImapAppendTask(connection, folderName, fileNames, true)).start(callback, state);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessagesByName(Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(null, (String)null, fileNames, (AsyncCallback)null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames)
    {
        return beginAppendMessagesByName(null, folderName, fileNames, null, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames, AsyncCallback callback)
    {
        return beginAppendMessagesByName(null, folderName, fileNames, callback, null);
    }

    /**
     Appends the messages from files. The operation is asynchronous.
     @param folderName The name of folder to append.
     @param fileNames The list of paths to message files.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
    */
    public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable<String> fileNames, AsyncCallback callback, Object state)
    {
        return beginAppendMessagesByName(null, folderName, fileNames, callback, state);
    }

    //Backup

    /**
     Backs up the messages of the folders to a personal storage file.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param fileName Name of the output file
     @param options {@link com.aspose.email.BackupSettings} options.
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options)
    {
        return beginBackup(connection, folders, fileName, options, null, null);
    }

    /**
     Backs up the messages of the folders to a personal storage file.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param fileName Name of the output file
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback)
    {
        return beginBackup(connection, folders, fileName, options, callback, null);
    }

    /**
     Backs up the messages of the folders to a personal storage file.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param fileName Name of the output file
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, String fileName, BackupSettings options, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        return ((connection == null) ? new BackupTask(this, folders, PersonalStorage.create(fileName, 0), true, options) : new BackupTask(connection, folders, PersonalStorage.create(fileName, 0), true, options)).start(callback, state);
    }

    /**
     Backs up the messages of the folders to a stream.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param stream The OutputStream
     @param options {@link com.aspose.email.BackupSettings} options.
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options)
    {
        final IAsyncResult[] result = new IAsyncResult[1];

        // The runner hands the output stream to the action as a Stream
        ActionRunner.run(new StreamAction(stream){
            @Override
            public void invoke(Stream ostStream)
            {
                result[0] = ImapClient.this.backupToStream(connection, folders, ostStream, options);
            }
        });

        return result[0];
    }

    IAsyncResult backupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings)
    {
        return backupToStream(connection, collection, stream, settings, null, null);
    }

    /**
     Backs up the messages of the folders to a stream.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param stream The OutputStream
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @return IAsyncResult
    */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback)
    {
        final IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(stream){
            @Override
            public void invoke(Stream ostStream)
            {
                result[0] = ImapClient.this.backupToStream(connection, folders, ostStream, options, callback);
            }
        });

        return result[0];
    }

    IAsyncResult backupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, AsyncCallback callback)
    {
        return backupToStream(connection, collection, stream, settings, callback, null);
    }

    /**
     Backs up the messages of the folders to a stream.
     @param connection The connection to IMAP server.
     @param folders Folders to backup
     @param stream The OutputStream
     @param options {@link com.aspose.email.BackupSettings} options.
     @param callback Delegate to receive the result
     @param state User's state
     @return IAsyncResult
     */
    public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection folders, OutputStream stream, BackupSettings options, AsyncCallback callback, Object state)
    {
        final IAsyncResult[] result = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(stream){
            @Override
            public void invoke(Stream ostStream)
            {
                result[0] = ImapClient.this.backupToStream(connection, folders, ostStream, options, callback, state);
            }
        });

        return result[0];
    }

}
