package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * Class represents IMAP client.
 */
public final class ImapClient extends CredentialsByHostClient
{
	public final void addMessageFlags(String query, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlags((IConnection)null, query, flags, timeout, (AsyncCallback)null, (Object)null));
	}

	public final void addMessageFlags(String query, String messageUid, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(null, query, messageUid, flags, (long)0, null, null));
	}

	public final void addMessageFlags(int first, int last, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(null, first, last, flags, (long)0, null, null));
	}

	public final void addMessageFlags(IConnection connection, String content, String query, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, content, query, flags, (long)0, null, null));
	}

	public final void addMessageFlags(IConnection connection, int first, int last, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, first, last, flags, (long)0, null, null));
	}

	public final void addMessageFlags(String query, String messageUid, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlags(null, query, messageUid, flags, timeout, null, null));
	}

	public final void addMessageFlags(int first, int last, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlags(null, first, last, flags, timeout, null, null));
	}

	public final void addMessageFlags(IConnection connection, String content, String query, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, content, query, flags, timeout, null, null));
	}

	public final void addMessageFlags(IConnection connection, int first, int last, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, first, last, flags, timeout, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param uniqueIds Unique id of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 */
	public final void addMessageFlagsByUids(Iterable uniqueIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(null, uniqueIds, flags, 0L, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param sequences Sequences of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 */
	public final void addMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequences, flags, 0L, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param uniqueIds Unique id of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 */
	public final void addMessageFlagsByUids(IConnection connection, Iterable uniqueIds, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(connection, uniqueIds, flags, 0L, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param sequences Sequences of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 */
	public final void addMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequences, flags, 0L, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param uniqueIds Unique id of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 * @param timeout Timeout value.
	 */
	public final void addMessageFlagsByUids(Iterable uniqueIds, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(null, uniqueIds, flags, timeout, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param sequences Sequences of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 * @param timeout Timeout value.
	 */
	public final void addMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(null, sequences, flags, timeout, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param uniqueIds Unique id of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 * @param timeout Timeout value.
	 */
	public final void addMessageFlagsByUids(IConnection connection, Iterable uniqueIds, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlagsByUids(connection, uniqueIds, flags, timeout, null, null));
	}

	/**
	 * Adds specified message flags to specified messages range.
	 * 
	 * @param sequences Sequences of the messages which flags to be set.
	 * @param flags Message flags to be added to all messages in the messages range.
	 * @param timeout Timeout value.
	 */
	public final void addMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlagsBySequences(connection, sequences, flags, timeout, null, null));
	}

	/**
	 * Adds specified message flags to specified messages.
	 * 
	 * @param messages The messages whose flags are to be set.
	 * @param flags Message flags to be added.
	 */
	public final void addMessageFlags(Iterable messages, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(null, messages, flags, 0L, null, null));
	}

	/**
	 * Adds specified message flags to specified messages.
	 * 
	 * @param messages The messages whose flags are to be set.
	 */
	public final void addMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, messages, flags, 0L, null, null));
	}

	/**
	 * Adds specified message flags to specified messages.
	 * 
	 * @param messages The messages whose flags are to be set.
	 * @param flags Message flags to be added to messages.
	 * @param timeout Timeout value.
	 */
	public final void addMessageFlags(Iterable messages, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlags(null, messages, flags, timeout, null, null));
	}

	/**
	 * Adds specified message flags to specified messages.
	 * 
	 * @param messages The messages whose flags are to be set.
	 * @param flags Message flags to be added to messages.
	 * @param timeout Timeout value.
	 */
	public final void addMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, long timeout)
	{
		endAddMessageFlags(beginAddMessageFlags(connection, messages, flags, timeout, null, null));
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The mail message to append to IMAP server.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, MailMessage message)
	{
		return beginAppendMessage(connection, (String)null, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message)
	{
		return beginAppendMessage(connection, folderName, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback)
	{
		return beginAppendMessage(connection, folderName, message, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, MailMessage message, AsyncCallback callback, Object state)
	{
		if (message == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		List messages = new List();
		messages.add(message);
		MessageAppendCommand command = ((connection == null) ? (new MessageAppendCommand(this, folderName, messages, 1)) : (new MessageAppendCommand(connection, folderName, messages, 1)));
		return command.begin(callback, state);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The message.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String message)
	{
		return beginAppendMessage(connection, null, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String message)
	{
		return beginAppendMessage(connection, folderName, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String message, AsyncCallback callback)
	{
		return beginAppendMessage(connection, folderName, message, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(IConnection connection, String folderName, String message, AsyncCallback callback, Object state)
	{
		if (StringUtils.isNullOrEmpty(message))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		List messages = new List();
		messages.add(message);
		MessageAppendCommand command = ((connection == null) ? (new MessageAppendCommand(this, folderName, messages, true)) : (new MessageAppendCommand(connection, folderName, messages, true)));
		return command.begin(callback, state);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param message The mail message to append to IMAP server.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(MailMessage message)
	{
		return beginAppendMessage((String)null, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message)
	{
		return beginAppendMessage(folderName, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback)
	{
		return beginAppendMessage(folderName, message, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(String folderName, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginAppendMessage(null, folderName, message, callback, state);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param message The message.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(String message)
	{
		return beginAppendMessage(null, null, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(String folderName, String message)
	{
		return beginAppendMessage(folderName, message, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(String folderName, String message, AsyncCallback callback)
	{
		return beginAppendMessage(folderName, message, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessage(String folderName, String message, AsyncCallback callback, Object state)
	{
		return beginAppendMessage((IConnection)null, folderName, message, callback, state);
	}

	/**
	 * Called to finish an asynchronous operation of saving mail message to specified folder on IMAP server.
	 * 
	 * @param asyncResult The result of the asynchronous operation.
	 * @return The value of the first succeeded entry.
	 */
	public final String endAppendMessage(IAsyncResult asyncResult)
	{
		AppendMessagesResult result = ((AppendMessagesResult)endOperation(asyncResult));
		for (Object entry : (Iterable)result.getSucceeded())
		{
			KeyValuePair item = (KeyValuePair)entry;
			return (String)item.getValue();
		}

		throw new ImapException("Unexpected value is discovered");
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The mail message to append to IMAP server.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(IConnection connection, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(connection, message));
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(IConnection connection, String folderName, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(connection, folderName, message, null, null));
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param message The message.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(IConnection connection, String message)
	{
		return endAppendMessage(beginAppendMessage(connection, message));
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(IConnection connection, String folderName, String message)
	{
		return endAppendMessage(beginAppendMessage(connection, folderName, message, null, null));
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param message The mail message to append to IMAP server.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(message));
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param message The mail message to append to IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(String folderName, MailMessage message)
	{
		return endAppendMessage(beginAppendMessage(folderName, message, null, null));
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param message The message.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(String message)
	{
		return endAppendMessage(beginAppendMessage(message));
	}

	/**
	 * Saves mail message to specified folder on IMAP server.
	 * 
	 * @param folderName The destination folder name on server where message is saved.
	 * @param message The message.
	 * @return The value of the first succeeded entry.
	 */
	public final String appendMessage(String folderName, String message)
	{
		return endAppendMessage(beginAppendMessage(folderName, message, null, null));
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messageStreams Messages to append to IMAP server.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(IConnection connection, Iterable messageStreams)
	{
		return beginAppendMessagesByName(connection, (String)null, messageStreams, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messageStreams Messages to append to IMAP server.
	 * @param folderName Name of the folder on server where messages should be appended.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable messageStreams)
	{
		return beginAppendMessagesByName(connection, folderName, messageStreams, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messageStreams Messages to append to IMAP server.
	 * @param callback An optional asynchronous callback, to be called after append messages completion.
	 * @param folderName Name of the folder on server where messages should be appended.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable messageStreams, AsyncCallback callback)
	{
		return beginAppendMessagesByName(connection, folderName, messageStreams, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messageStreams Messages to append to IMAP server.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @param folderName Name of the folder on server where messages should be appended.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(IConnection connection, String folderName, Iterable messageStreams, AsyncCallback callback, Object state)
	{
		if (messageStreams == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		MessageAppendCommand command = ((connection == null) ? (new MessageAppendCommand(this, folderName, messageStreams, true)) : (new MessageAppendCommand(connection, folderName, messageStreams, true)));
		return command.begin(callback, state);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messages Messages to append to IMAP server.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(IConnection connection, Iterable messages)
	{
		return beginAppendMessages(connection, (String)null, messages, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messages Messages to append to IMAP server.
	 * @param folderName Name of folder on the IMAP server where messages should be appended.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable messages)
	{
		return beginAppendMessages(connection, folderName, messages, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messages Messages to append to IMAP server.
	 * @param folderName Name of folder on the IMAP server where messages should be appended.
	 * @param callback An optional asynchronous callback, to be called after append messages completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable messages, AsyncCallback callback)
	{
		return beginAppendMessages(connection, folderName, messages, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messages Messages to append to IMAP server.
	 * @param folderName Name of folder on the IMAP server where messages should be appended.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(IConnection connection, String folderName, Iterable messages, AsyncCallback callback, Object state)
	{
		if (messages == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		MessageAppendCommand command = ((connection == null) ? (new MessageAppendCommand(this, folderName, messages, 1)) : (new MessageAppendCommand(connection, folderName, messages, 1)));
		return command.begin(callback, state);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param messageStreams Messages to append to IMAP server.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(Iterable messageStreams)
	{
		return beginAppendMessagesByName(null, (String)null, messageStreams, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param messageStreams Messages to append to IMAP server.
	 * @param folderName Name of the folder on server where messages should be appended.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable messageStreams)
	{
		return beginAppendMessagesByName(null, folderName, messageStreams, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param messageStreams Messages to append to IMAP server.
	 * @param callback An optional asynchronous callback, to be called after append messages completion.
	 * @param folderName Name of the folder on server where messages should be appended.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable messageStreams, AsyncCallback callback)
	{
		return beginAppendMessagesByName((IConnection)null, folderName, messageStreams, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param messageStreams Messages to append to IMAP server.
	 * @param callback An optional asynchronous callback, to be called after append messages completion.
	 * @param folderName Name of the folder on server where messages should be appended.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessagesByName(String folderName, Iterable messageStreams, AsyncCallback callback, Object state)
	{
		return beginAppendMessagesByName(null, folderName, messageStreams, callback, state);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param messages Messages to append to IMAP server.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(Iterable messages)
	{
		return beginAppendMessages(null, (String)null, messages, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param messages Messages to append to IMAP server.
	 * @param folderName Name of folder on the IMAP server where messages should be appended.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(String folderName, Iterable messages)
	{
		return beginAppendMessages(null, folderName, messages, null, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param messages Messages to append to IMAP server.
	 * @param folderName Name of folder on the IMAP server where messages should be appended.
	 * @param callback An optional asynchronous callback, to be called after append messages completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(String folderName, Iterable messages, AsyncCallback callback)
	{
		return beginAppendMessages((IConnection)null, folderName, messages, callback, null);
	}

	/**
	 * Begins an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param folderName Name of folder on the IMAP server where messages should be appended.
	 * @param messages Messages to append to IMAP server.
	 * @param callback An optional asynchronous callback, to be called after append message completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginAppendMessages(String folderName, Iterable messages, AsyncCallback callback, Object state)
	{
		return beginAppendMessages(null, folderName, messages, callback, state);
	}

	/**
	 * Called to finish an asynchronous operation of saving mail messages to specified folder on IMAP server.
	 * 
	 * @param asyncResult The result of the asynchronous operation.
	 * @return Result of saving mail messages.
	 */
	public final AppendMessagesResult endAppendMessages(IAsyncResult asyncResult)
	{
		return ((AppendMessagesResult)endOperation(asyncResult));
	}

	/**
	 * Saves mail messages to specified folder on IMAP server.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param messages Messages to append to IMAP server.
	 * @return Result of saving mail messages.
	 */
	public final AppendMessagesResult appendMessages(IConnection connection, Iterable messages)
	{
		return endAppendMessages(beginAppendMessages(connection, messages));
	}

	/**
	 * Saves mail messages to specified folder on IMAP server, using folder name passed to this method.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param folderName The destination folder name on server where message is saved.
	 * @param messages Messages to append to IMAP server.
	 * @return Result of saving mail messages.
	 */
	public final AppendMessagesResult appendMessages(IConnection connection, String folderName, Iterable messages)
	{
		return endAppendMessages(beginAppendMessages(connection, folderName, messages, null, null));
	}

	/**
	 * Saves mail messages to specified folder on IMAP server.
	 * 
	 * @param messages Messages to append to IMAP server.
	 * @return Result of saving mail messages.
	 */
	public final AppendMessagesResult appendMessages(Iterable messages)
	{
		return endAppendMessages(beginAppendMessages(messages));
	}

	/**
	 * Saves mail messages to specified folder on IMAP server, using folder name passed to this method.
	 * 
	 * @param folderName The destination folder name on server where message is saved.
	 * @param messages Messages to append to IMAP server.
	 * @return Result of saving mail messages.
	 */
	public final AppendMessagesResult appendMessages(String folderName, Iterable messages)
	{
		return endAppendMessages(beginAppendMessages(folderName, messages, null, null));
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param exportedFileName The name of the file with exported messages.
	 * @param settings Backup settings.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection collection, String exportedFileName, BackupSettings settings)
	{
		return beginBackup(connection, collection, exportedFileName, settings, null, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param exportedFileName The name of the file with exported messages.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection collection, String exportedFileName, BackupSettings settings, AsyncCallback callback)
	{
		return beginBackup(connection, collection, exportedFileName, settings, callback, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param exportedFileName The name of the file with exported messages.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection collection, String exportedFileName, BackupSettings settings, AsyncCallback callback, Object state)
	{
		if (StringUtils.isNullOrEmpty(exportedFileName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		PersonalStorageExporter exporter = ((connection == null) ? (new PersonalStorageExporter(this, collection, PersonalStorage.create(exportedFileName, 0), true, settings)) : (new PersonalStorageExporter(connection, collection, PersonalStorage.create(exportedFileName, 0), true, settings)));
		return exporter.begin(callback, state);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param output The stream to write the Personal Storage to.
	 * @param settings Backup settings.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection collection, OutputStream output, BackupSettings settings)
	{
		IAsyncResult[] result = new IAsyncResult[1];

		TaskRunner.run(new ImapBackupStreamWriter(this, output, result, connection, collection, settings));

		return result[0];
	}

	// Begins a backup into a Personal Storage written to the given stream.
	final IAsyncResult beginBackupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings)
	{
		return beginBackupToStream(connection, collection, stream, settings, null, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param output The stream to write the Personal Storage to.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection collection, OutputStream output, BackupSettings settings, AsyncCallback callback)
	{
		IAsyncResult[] result = new IAsyncResult[1];

		TaskRunner.run(new BackupToStreamCallbackTask(this, output, result, connection, collection, settings, callback));

		return result[0];
	}

	final IAsyncResult beginBackupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, AsyncCallback callback)
	{
		return beginBackupToStream(connection, collection, stream, settings, callback, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param output The stream to write the Personal Storage to.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(IConnection connection, ImapFolderInfoCollection collection, OutputStream output, BackupSettings settings, AsyncCallback callback, Object state)
	{
		IAsyncResult[] result = new IAsyncResult[1];

		TaskRunner.run(new BackupToStreamStateTask(this, output, result, connection, collection, settings, callback, state));

		return result[0];
	}

	final IAsyncResult beginBackupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, AsyncCallback callback, Object state)
	{
		if (collection == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (stream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		PersonalStorage storage = PersonalStorage.createFromStream(stream, 0);
		PersonalStorageExporter exporter = ((connection == null) ? (new PersonalStorageExporter(this, collection, storage, true, settings)) : (new PersonalStorageExporter(connection, collection, storage, true, settings)));
		return exporter.begin(callback, state);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param collection IMAP folder info collection.
	 * @param exportedFileName The name of the file with exported messages.
	 * @param settings Backup settings.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection collection, String exportedFileName, BackupSettings settings)
	{
		return beginBackup(collection, exportedFileName, settings, null, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param collection IMAP folder info collection.
	 * @param exportedFileName The name of the file with exported messages.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection collection, String exportedFileName, BackupSettings settings, AsyncCallback callback)
	{
		return beginBackup(collection, exportedFileName, settings, callback, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param collection IMAP folder info collection.
	 * @param exportedFileName The name of the file with exported messages.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection collection, String exportedFileName, BackupSettings settings, AsyncCallback callback, Object state)
	{
		return beginBackup((IConnection)null, collection, exportedFileName, settings, callback, state);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param collection IMAP folder info collection.
	 * @param output The stream to write the Personal Storage to.
	 * @param settings Backup settings.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection collection, OutputStream output, BackupSettings settings)
	{
		IAsyncResult[] result = new IAsyncResult[1];

		TaskRunner.run(new BackupStreamTask(this, output, result, collection, settings));

		return result[0];
	}

	final IAsyncResult beginBackupToStream(ImapFolderInfoCollection collection, Stream stream, BackupSettings settings)
	{
		return beginBackupToStream(collection, stream, settings, null, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param collection IMAP folder info collection.
	 * @param output The stream to write the Personal Storage to.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection collection, OutputStream output, BackupSettings settings, AsyncCallback callback)
	{
		IAsyncResult[] result = new IAsyncResult[1];

		TaskRunner.run(new BackupStreamCallbackTask(this, output, result, collection, settings, callback));

		return result[0];
	}

	final IAsyncResult beginBackupToStream(ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, AsyncCallback callback)
	{
		return beginBackupToStream(collection, stream, settings, callback, null);
	}

	/**
	 * Begins an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param collection IMAP folder info collection.
	 * @param output The stream to write the Personal Storage to.
	 * @param settings Backup settings.
	 * @param callback An optional asynchronous callback, to be called after backup completion.
	 * @param state A user-provided object that distinguishes this particular asynchronous request from other requests.
	 * @return The result of the asynchronous operation.
	 */
	public final IAsyncResult beginBackup(ImapFolderInfoCollection collection, OutputStream output, BackupSettings settings, AsyncCallback callback, Object state)
	{
		IAsyncResult[] result = new IAsyncResult[1];

		TaskRunner.run(new BackupStreamStateTask(this, output, result, collection, settings, callback, state));

		return result[0];
	}

	final IAsyncResult beginBackupToStream(ImapFolderInfoCollection collection, Stream stream, BackupSettings settings, AsyncCallback callback, Object state)
	{
		return beginBackupToStream(null, collection, stream, settings, callback, state);
	}

	/**
	 * Called to finish an asynchronous operation of backing up folders from the connected client to the Personal Storage file.
	 * 
	 * @param asyncResult The result of the asynchronous operation.
	 */
	public final void endBackup(IAsyncResult asyncResult)
	{
		endOperation(asyncResult);
	}

	/**
	 * Backs up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param exportedFileName The name of the file with exported messages.
	 * @param settings Backup settings.
	 */
	public final void backup(IConnection connection, ImapFolderInfoCollection collection, String exportedFileName, BackupSettings settings)
	{
		if (StringUtils.isNullOrEmpty(exportedFileName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		PersonalStorage storage = PersonalStorage.create(exportedFileName, 0);
		PersonalStorageExporter exporter = ((connection == null) ? (new PersonalStorageExporter(this, collection, storage, true, settings)) : (new PersonalStorageExporter(connection, collection, storage, true, settings)));

		exporter.execute();
	}

	/**
	 * Backs up folders from the connected client to the Personal Storage file.
	 * 
	 * @param connection The connection to the IMAP server.
	 * @param collection IMAP folder info collection.
	 * @param output The stream to write the Personal Storage to.
	 * @param settings Backup settings.
	 */
	public final void backup(IConnection connection, ImapFolderInfoCollection collection, OutputStream output, BackupSettings settings)
	{
		TaskRunner.run(new SyncBackupToStreamTask(this, output, connection, collection, settings));
	}

	// Backs up folders into a Personal Storage written to the given stream.
	final void backupToStream(IConnection connection, ImapFolderInfoCollection collection, Stream stream, BackupSettings settings)
	{
		if (collection == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (stream == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		PersonalStorageExporter exporter = ((connection == null) ? (new PersonalStorageExporter(this, collection, PersonalStorage.createFromStream(stream, 0), true, settings)) : (new PersonalStorageExporter(connection, collection, PersonalStorage.createFromStream(stream, 0), true, settings)));

		exporter.execute();
	}

}
