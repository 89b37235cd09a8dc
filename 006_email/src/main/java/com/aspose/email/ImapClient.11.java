/*
 * Defines the message-moving, NOOP and flag-removal operations of the IMAP client as asynchronous
 * begin methods, blocking wrappers and end methods. Each family funnels its many overloads into
 * one full begin method, which fills in defaults, checks its arguments and builds a command or
 * store operation bound either to the connection passed in or, when that is null, to the client
 * itself. That object's beginExecute returns the IAsyncResult that callers later hand to the
 * matching end method, which passes it to endOperation. The blocking forms chain begin and end in
 * one call, so the two steps always run in that order on the same result object.
 */
package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;
import java.util.List;

/** Represents IMAP client for managing emails on IMAP server.
*/
public final class ImapClient extends com.aspose.email.CredentialsByHostClient
{
	/**
	 * Sequence-number overloads that take no commitDeletions argument forward false for it, and
	 * the missing callback or state are forwarded as null, so every form ends in the six-argument
	 * method below.
	 */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable sequences, String folderName, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesBySequences(connection, sequences, folderName, false, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable sequences, String folderName, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessagesBySequences(connection, sequences, folderName, false, asyncCallback, asyncState);
	}

	/**
	 * Overloads without a connection pass null for it, which makes the full method bind the
	 * command to this client instead of to a separate connection.
	 */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable sequences, String folderName)
	{
		return beginMoveMessagesBySequences(null, sequences, folderName, false, null, null);
	}

	public final IAsyncResult beginMoveMessagesBySequences(Iterable sequences, String folderName, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesBySequences(null, sequences, folderName, false, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessagesBySequences(Iterable sequences, String folderName, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessagesBySequences(null, sequences, folderName, false, asyncCallback, asyncState);
	}

	/**
	 * From here the overloads carry an explicit commitDeletions value, which is passed through
	 * unchanged to the command constructor.
	 */
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable sequences, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesBySequences(connection, sequences, folderName, commitDeletions, null, null);
	}

	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable sequences, String folderName, boolean commitDeletions, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesBySequences(connection, sequences, folderName, commitDeletions, asyncCallback, null);
	}

	/** Begins to move messages given by sequence numbers to another folder.
	 * Without a connection the client's own connection is used.*/
	public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable sequences, String folderName, boolean commitDeletions, AsyncCallback asyncCallback, Object asyncState)
	{
		// A null sequence collection is rejected before any command exists, so nothing is sent to
		// the server; an empty collection passes this check and reaches the command as it is.
		if (sequences == null)
		{
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}
		// The target folder must be non-null and non-empty; this is checked after the sequences,
		// so a call with both missing reports the sequence error first.
		if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		MoveMessagesCommand command;
		// The connection choice only selects which constructor overload receives the same folder,
		// sequences and flag; the trailing int argument selects the sequence-number constructor,
		// as opposed to the boolean one used by the uid path, and the command is started at once
		// with the caller's callback and state.
		return (command = connection == null ? new MoveMessagesCommand(this, folderName, sequences, commitDeletions, 1) : new MoveMessagesCommand(connection, folderName, sequences, commitDeletions, 1))
				.beginExecute(asyncCallback, asyncState);
	}

	/**
	 * Connection-less forms that still let the caller choose commitDeletions.
	 */
	public final IAsyncResult beginMoveMessagesBySequences(Iterable sequences, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesBySequences(null, sequences, folderName, commitDeletions, null, null);
	}

	public final IAsyncResult beginMoveMessagesBySequences(Iterable sequences, String folderName, boolean commitDeletions, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesBySequences(null, sequences, folderName, commitDeletions, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessagesBySequences(Iterable sequences, String folderName, boolean commitDeletions, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessagesBySequences(null, sequences, folderName, commitDeletions, asyncCallback, asyncState);
	}

	/**
	 * Unique-id overloads mirror the sequence-number ones: commitDeletions defaults to false and
	 * callback and state default to null before reaching the full method.
	 */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable uids, String folderName)
	{
		return beginMoveMessagesByUids(connection, uids, folderName, false, null, null);
	}

	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable uids, String folderName, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesByUids(connection, uids, folderName, false, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable uids, String folderName, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessagesByUids(connection, uids, folderName, false, asyncCallback, asyncState);
	}

	/**
	 * Passing no connection here means the command is later built against this client.
	 */
	public final IAsyncResult beginMoveMessagesByUids(Iterable uids, String folderName)
	{
		return beginMoveMessagesByUids(null, uids, folderName, false, null, null);
	}

	public final IAsyncResult beginMoveMessagesByUids(Iterable uids, String folderName, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesByUids(null, uids, folderName, false, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessagesByUids(Iterable uids, String folderName, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessagesByUids(null, uids, folderName, false, asyncCallback, asyncState);
	}

	/**
	 * Overloads with an explicit commitDeletions value for the unique-id path.
	 */
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable uids, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesByUids(connection, uids, folderName, commitDeletions, null, null);
	}

	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable uids, String folderName, boolean commitDeletions, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesByUids(connection, uids, folderName, commitDeletions, asyncCallback, null);
	}

	/** Begins to move messages given by unique ids to another folder.
	 * Without a connection the client's own connection is used.*/
	public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable uids, String folderName, boolean commitDeletions, AsyncCallback asyncCallback, Object asyncState)
	{
		// Unlike the sequence path, a null uid collection raises the argument exception type used
		// for the folder check as well; either way no command is created.
		if (uids == null)
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		// Same folder rule as the sequence path: null or empty names are refused before any
		// command is built.
		if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		MoveMessagesCommand command;
		// The trailing boolean picks the unique-id constructor of the move command; the uids
		// iterable is handed over as received, without copying or validating its elements here.
		return (command = connection == null ? new MoveMessagesCommand(this, folderName, uids, commitDeletions, true)
				: new MoveMessagesCommand(connection, folderName, uids, commitDeletions, true)).beginExecute(asyncCallback, asyncState);
	}

	/**
	 * Connection-less unique-id forms with a caller-chosen commitDeletions.
	 */
	public final IAsyncResult beginMoveMessagesByUids(Iterable uids, String folderName, boolean commitDeletions)
	{
		return beginMoveMessagesByUids(null, uids, folderName, commitDeletions, null, null);
	}

	public final IAsyncResult beginMoveMessagesByUids(Iterable uids, String folderName, boolean commitDeletions, AsyncCallback asyncCallback)
	{
		return beginMoveMessagesByUids(null, uids, folderName, commitDeletions, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessagesByUids(Iterable uids, String folderName, boolean commitDeletions, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessagesByUids(null, uids, folderName, commitDeletions, asyncCallback, asyncState);
	}

	/**
	 * Message-object overloads default commitDeletions to false and callback and state to null,
	 * then reach the full method, which turns the messages into unique ids.
	 */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String folderName)
	{
		return beginMoveMessages(connection, messages, folderName, false, null, null);
	}

	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String folderName, AsyncCallback asyncCallback)
	{
		return beginMoveMessages(connection, messages, folderName, false, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String folderName, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessages(connection, messages, folderName, false, asyncCallback, asyncState);
	}

	/**
	 * Without a connection the eventual uid move runs on this client.
	 */
	public final IAsyncResult beginMoveMessages(Iterable messages, String folderName)
	{
		return beginMoveMessages(null, messages, folderName, false, null, null);
	}

	public final IAsyncResult beginMoveMessages(Iterable messages, String folderName, AsyncCallback asyncCallback)
	{
		return beginMoveMessages(null, messages, folderName, false, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessages(Iterable messages, String folderName, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessages(null, messages, folderName, false, asyncCallback, asyncState);
	}

	/**
	 * Forms with explicit commitDeletions for message objects.
	 */
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(connection, messages, folderName, commitDeletions, null, null);
	}

	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String folderName, boolean commitDeletions, AsyncCallback asyncCallback)
	{
		return beginMoveMessages(connection, messages, folderName, commitDeletions, asyncCallback, null);
	}

	/** Begins to move the given messages to another folder, by their unique ids.*/
	public final IAsyncResult beginMoveMessages(IConnection connection, Iterable messages, String folderName, boolean commitDeletions, AsyncCallback asyncCallback, Object asyncState)
	{
		// Only the message collection itself is checked for null; individual elements are not
		// checked before use.
		if (messages == null)
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		// The ids are gathered into a fresh list so the uid path receives a plain collection of
		// ids rather than the caller's message objects.
		List list = new ArrayList<>();
		// The unchecked cast means each element must be an ImapMessageInfo; any other element type
		// fails with a ClassCastException during this loop.
		for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) messages)
		{
			list.add(info.getUniqueId());
		}
		// The folder name is checked only after the loop, so a bad folder is reported after every
		// message has already been read.
		if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		// Delegation repeats the uid null and folder checks, which pass here because the list is
		// never null and the folder was just validated.
		return beginMoveMessagesByUids(connection, list, folderName, commitDeletions, asyncCallback, asyncState);
	}

	/**
	 * Connection-less message-object forms with explicit commitDeletions.
	 */
	public final IAsyncResult beginMoveMessages(Iterable messages, String folderName, boolean commitDeletions)
	{
		return beginMoveMessages(null, messages, folderName, commitDeletions, null, null);
	}

	public final IAsyncResult beginMoveMessages(Iterable messages, String folderName, boolean commitDeletions, AsyncCallback asyncCallback)
	{
		return beginMoveMessages(null, messages, folderName, commitDeletions, asyncCallback, null);
	}

	public final IAsyncResult beginMoveMessages(Iterable messages, String folderName, boolean commitDeletions, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginMoveMessages(null, messages, folderName, commitDeletions, asyncCallback, asyncState);
	}

	/** Ends moving of messages.
	 * @param asyncResult Async operation result.*/
	public final void endMoveMessages(IAsyncResult asyncResult)
	{
		// Shared by every move variant, whether started by sequences, uids, messages or a range,
		// since all of them return an IAsyncResult from a command's beginExecute.
		endOperation(asyncResult);
	}

	/**
	 * Range form: it starts the move through a begin overload taking first and last, then ends it
	 * on the same result, so the call returns only after endMoveMessages does.
	 */
	public final void moveMessages(IConnection connection, int first, int last, String folderName, boolean commitDeletions)
	{
		endMoveMessages(beginMoveMessages(connection, first, last, folderName, commitDeletions, null, null));
	}

	/**
	 * Without a connection the range move runs on this client.
	 */
	public final void moveMessages(int first, int last, String folderName, boolean commitDeletions)
	{
		moveMessages(null, first, last, folderName, commitDeletions);
	}

	/**
	 * Range move on a given connection with commitDeletions false.
	 */
	public final void moveMessages(IConnection connection, int first, int last, String folderName)
	{
		moveMessages(connection, first, last, folderName, false);
	}

	public final void moveMessages(int first, int last, String folderName)
	{
		moveMessages(null, first, last, folderName, false);
	}

	/**
	 * Blocking sequence move: begin and end are chained in one expression, so failures from either
	 * step reach the caller directly.
	 */
	public final void moveMessagesBySequences(IConnection connection, Iterable sequences, String folderName, boolean commitDeletions)
	{
		endMoveMessages(beginMoveMessagesBySequences(connection, sequences, folderName, commitDeletions, null, null));
	}

	public final void moveMessagesBySequences(Iterable sequences, String folderName, boolean commitDeletions)
	{
		moveMessagesBySequences(null, sequences, folderName, commitDeletions);
	}

	/**
	 * These forms default commitDeletions to false.
	 */
	public final void moveMessagesBySequences(IConnection connection, Iterable sequences, String folderName)
	{
		moveMessagesBySequences(connection, sequences, folderName, false);
	}

	public final void moveMessagesBySequences(Iterable sequences, String folderName)
	{
		moveMessagesBySequences(null, sequences, folderName, false);
	}

	/**
	 * String-bounded range move, built the same way as the int range form by pairing a begin call
	 * with endMoveMessages.
	 */
	public final void moveMessages(IConnection connection, String first, String last, String folderName, boolean commitDeletions)
	{
		endMoveMessages(beginMoveMessages(connection, first, last, folderName, commitDeletions, null, null));
	}

	public final void moveMessages(String first, String last, String folderName, boolean commitDeletions)
	{
		moveMessages(null, first, last, folderName, commitDeletions);
	}

	public final void moveMessages(IConnection connection, String first, String last, String folderName)
	{
		moveMessages(connection, first, last, folderName, false);
	}

	public final void moveMessages(String first, String last, String folderName)
	{
		moveMessages(null, first, last, folderName, false);
	}

	/**
	 * Blocking uid move, chaining the full begin method with endMoveMessages.
	 */
	public final void moveMessagesByUids(IConnection connection, Iterable uids, String folderName, boolean commitDeletions)
	{
		endMoveMessages(beginMoveMessagesByUids(connection, uids, folderName, commitDeletions, null, null));
	}

	public final void moveMessagesByUids(Iterable uids, String folderName, boolean commitDeletions)
	{
		moveMessagesByUids(null, uids, folderName, commitDeletions);
	}

	public final void moveMessagesByUids(IConnection connection, Iterable uids, String folderName)
	{
		moveMessagesByUids(connection, uids, folderName, false);
	}

	public final void moveMessagesByUids(Iterable uids, String folderName)
	{
		moveMessagesByUids(null, uids, folderName, false);
	}

	/**
	 * Blocking move for message objects, which first become unique ids inside beginMoveMessages.
	 */
	public final void moveMessages(IConnection connection, Iterable messages, String folderName, boolean commitDeletions)
	{
		endMoveMessages(beginMoveMessages(connection, messages, folderName, commitDeletions, null, null));
	}

	public final void moveMessages(Iterable messages, String folderName, boolean commitDeletions)
	{
		moveMessages(null, messages, folderName, commitDeletions);
	}

	/**
	 * Message-object moves that keep commitDeletions false.
	 */
	public final void moveMessages(IConnection connection, Iterable messages, String folderName)
	{
		moveMessages(connection, messages, folderName, false);
	}

	public final void moveMessages(Iterable messages, String folderName)
	{
		moveMessages(null, messages, folderName, false);
	}

	/**
	 * NOOP overloads fill in null callback and state before reaching the full method.
	 */
	public final IAsyncResult beginNoop(IConnection connection)
	{
		return beginNoop(connection, null, null);
	}

	public final IAsyncResult beginNoop(IConnection connection, AsyncCallback asyncCallback)
	{
		return beginNoop(connection, asyncCallback, null);
	}

	/** Begins to send a NOOP command.
	 * Without a connection the client's own connection is used.*/
	public final IAsyncResult beginNoop(IConnection connection, AsyncCallback asyncCallback, Object asyncState)
	{
		// The command is held in a local only so it can be assigned inside the expression that
		// starts it.
		NoopCommand command;
		// A null connection binds the NOOP to this client; otherwise it runs on the given
		// connection, and execution starts immediately.
		return (command = connection == null ? new NoopCommand(this) : new NoopCommand(connection)).beginExecute(asyncCallback, asyncState);
	}

	/**
	 * Connection-less NOOP forms, all forwarding null as the connection.
	 */
	public final IAsyncResult beginNoop()
	{
		return beginNoop(null, null, null);
	}

	public final IAsyncResult beginNoop(AsyncCallback asyncCallback)
	{
		return beginNoop(null, asyncCallback, null);
	}

	public final IAsyncResult beginNoop(AsyncCallback asyncCallback, Object asyncState)
	{
		return beginNoop(null, asyncCallback, asyncState);
	}

	/** Ends the NOOP command.
	 * @param asyncResult Async operation result.*/
	public final void endNoop(IAsyncResult asyncResult)
	{
		// NOOP completion uses the same endOperation path as the move operations.
		endOperation(asyncResult);
	}

	@Override
	public final void noop(IConnection connection)
	{
		endNoop(beginNoop(connection, null, null));
	}

	/**
	 * Passes null so the blocking NOOP runs on this client's own connection.
	 */
	@Override
	public final void noop()
	{
		noop(null);
	}

	/**
	 * Used internally with a timeout: unlike beginNoop, it sets a timeout on the command and
	 * starts it via start rather than beginExecute, then ends it at once.
	 */
	@Override
	final void sendNoop(ClientConnection connection, int timeout)
	{
		// A non-null connection is cast to ImapConnection, so any other ClientConnection type
		// fails with a ClassCastException here.
		NoopCommand command;
		(command = connection == null ? new NoopCommand(this) : new NoopCommand((ImapConnection) connection)).setTimeout(timeout);
		// Ending immediately makes this call return only after endNoop returns for the started
		// command.
		endNoop(command.start());
	}

	/**
	 * Flag-removal overloads for message objects forward null callback and state to the full
	 * method.
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, long modSeq)
	{
		return beginRemoveMessageFlags(connection, messages, flags, modSeq, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlags(connection, messages, flags, modSeq, asyncCallback, null);
	}

	/** Begins to remove flags from the given messages, by their unique ids.*/
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback, Object asyncState)
	{
		// Unique ids are collected into the library's own list type, using its addItem method,
		// rather than a java.util list as in the move path.
		com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
		// Every element must be an ImapMessageInfo, as with moves, because of the unchecked cast.
		for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) messages)
		{
			list.addItem(info.getUniqueId());
		}
		ImapStoreOperation operation;
		// The store operation is built against this client or the given connection with the
		// collected ids, the flags and modSeq, and started right away with the caller's callback
		// and state.
		return (operation = connection == null ? new ImapStoreOperation(this, flags, 1, modSeq, list, true)
				: new ImapStoreOperation(connection, flags, 1, modSeq, list, true)).beginExecute(asyncCallback, asyncState);
	}

	/**
	 * Connection-less message-object forms with an explicit modSeq.
	 */
	public final IAsyncResult beginRemoveMessageFlags(Iterable messages, ImapMessageFlags flags, long modSeq)
	{
		return beginRemoveMessageFlags(null, messages, flags, modSeq, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(Iterable messages, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlags(null, messages, flags, modSeq, asyncCallback, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(Iterable messages, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginRemoveMessageFlags(null, messages, flags, modSeq, asyncCallback, asyncState);
	}

	/**
	 * Forms without a modSeq argument forward 0L for it.
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags)
	{
		return beginRemoveMessageFlags(connection, messages, flags, 0L, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlags(connection, messages, flags, 0L, asyncCallback, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable messages, ImapMessageFlags flags, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginRemoveMessageFlags(connection, messages, flags, 0L, asyncCallback, asyncState);
	}

	/**
	 * Connection-less message-object forms with modSeq 0L.
	 */
	public final IAsyncResult beginRemoveMessageFlags(Iterable messages, ImapMessageFlags flags)
	{
		return beginRemoveMessageFlags(null, messages, flags, 0L, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(Iterable messages, ImapMessageFlags flags, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlags(null, messages, flags, 0L, asyncCallback, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(Iterable messages, ImapMessageFlags flags, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginRemoveMessageFlags(null, messages, flags, 0L, asyncCallback, asyncState);
	}

	/**
	 * Unique-id flag-removal overloads with explicit modSeq, defaulting callback and state to
	 * null.
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags, long modSeq)
	{
		return beginRemoveMessageFlagsByUids(connection, uids, flags, modSeq, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlagsByUids(connection, uids, flags, modSeq, asyncCallback, null);
	}

	/** Begins to remove flags from messages given by unique ids.*/
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback, Object asyncState)
	{
		ImapStoreOperation operation;
		// The caller's uids iterable goes straight into the store operation with no null check and
		// no conversion, and the trailing boolean selects the unique-id constructor.
		return (operation = connection == null ? new ImapStoreOperation(this, flags, 1, modSeq, uids, true)
				: new ImapStoreOperation(connection, flags, 1, modSeq, uids, true)).beginExecute(asyncCallback, asyncState);
	}

	/**
	 * Sequence-number flag-removal overloads with explicit modSeq.
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags, long modSeq)
	{
		return beginRemoveMessageFlagsBySequences(connection, sequences, flags, modSeq, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlagsBySequences(connection, sequences, flags, modSeq, asyncCallback, null);
	}

	/** Begins to remove flags from messages given by sequence numbers.*/
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback, Object asyncState)
	{
		ImapStoreOperation operation;
		// Same arguments as the uid form except the trailing int, which selects the
		// sequence-number constructor of the store operation.
		return (operation = connection == null ? new ImapStoreOperation(this, flags, 1, modSeq, sequences, 1)
				: new ImapStoreOperation(connection, flags, 1, modSeq, sequences, 1)).beginExecute(asyncCallback, asyncState);
	}

	/**
	 * Connection-less unique-id forms, passing null so the operation binds to this client.
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable uids, ImapMessageFlags flags, long modSeq)
	{
		return beginRemoveMessageFlagsByUids(null, uids, flags, modSeq, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable uids, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlagsByUids(null, uids, flags, modSeq, asyncCallback, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable uids, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginRemoveMessageFlagsByUids(null, uids, flags, modSeq, asyncCallback, asyncState);
	}

	/**
	 * Connection-less sequence-number forms with explicit modSeq.
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags, long modSeq)
	{
		return beginRemoveMessageFlagsBySequences(null, sequences, flags, modSeq, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlagsBySequences(null, sequences, flags, modSeq, asyncCallback, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags, long modSeq, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginRemoveMessageFlagsBySequences(null, sequences, flags, modSeq, asyncCallback, asyncState);
	}

	/**
	 * Unique-id forms with no modSeq forward 0L for it.
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags)
	{
		return beginRemoveMessageFlagsByUids(connection, uids, flags, 0L, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags, AsyncCallback asyncCallback)
	{
		return beginRemoveMessageFlagsByUids(connection, uids, flags, 0L, asyncCallback, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable uids, ImapMessageFlags flags, AsyncCallback asyncCallback, Object asyncState)
	{
		return beginRemoveMessageFlagsByUids(connection, uids, flags, 0L, asyncCallback, asyncState);
	}

	/**
	 * Sequence-number form on a given connection, forwarding 0L as modSeq and null callback and
	 * state.
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable sequences, ImapMessageFlags flags)
	{
		return beginRemoveMessageFlagsBySequences(connection, sequences, flags, 0L, null, null);
	}
}
