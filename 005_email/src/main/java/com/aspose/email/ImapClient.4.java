package com.aspose.email;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/// <summary>
/// Provides methods and properties for IMAP communication.
/// </summary>
public final class ImapClient extends com.aspose.email.CredentialsByHostClient
{
	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain messages, by their UIDs.
	/// </summary>
	/// <param name="uidSet"> Unique identifiers of the email messages.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Forwards with a null connection and mod-sequence 0L, the same defaults used by every
		// overload that lacks those parameters.
		return beginChangeMessageFlagsByUids(null, uidSet, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain messages, by their sequence numbers.
	/// </summary>
	/// <param name="sequenceSet"> Sequence numbers of the email messages.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		// Passes no callback and no state, so completion is seen only through the returned
		// IAsyncResult. The connection is null and the mod-sequence is 0L.
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain messages, by their sequence numbers.
	/// </summary>
	/// <param name="sequenceSet"> Sequence numbers of the email messages.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback)
	{
		// The callback is kept; state is null, connection is null and the mod-sequence is 0L.
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain messages, by their sequence numbers.
	/// </summary>
	/// <param name="sequenceSet"> Sequence numbers of the email messages.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Forwards the caller's callback and state unchanged; connection and mod-sequence take the
		// shared defaults.
		return beginChangeMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		// Adds a null callback and state; the given connection, which may itself be null, goes on
		// to the core UID-range overload.
		return beginChangeMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// Adds a null state only.
		return beginChangeMessageFlags(connection, startUid, endUid, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Core UID-range overload; every UID-range variant ends here. A null connection builds the
		// command on the client itself, otherwise on the given connection. The constant 2 is
		// passed in all four core overloads and must change in all of them together. startUid and
		// endUid go through as given, with no ordering, emptiness or null check in this method.
		return
			(connection == null
				? new ImapFlagsCommand(this, flags, 2, modificationSequence, startUid, endUid)
				: new ImapFlagsCommand(connection, flags, 2, modificationSequence, startUid, endUid))
			.start(callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
	{
		// Adds a null callback and state before reaching the core sequence-range overload.
		return beginChangeMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// Adds a null state only.
		return beginChangeMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Core sequence-range overload, with the same null-connection rule and the same constant 2
		// as the UID range. startSequence and endSequence are not checked here, so an inverted
		// range such as 10 to 3, or zero or negative numbers, reach the command unchanged.
		return
			(connection == null
				? new ImapFlagsCommand(this, flags, 2, modificationSequence, startSequence, endSequence)
				: new ImapFlagsCommand(connection, flags, 2, modificationSequence, startSequence, endSequence))
			.start(callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		// A null connection here means the command is built on the client itself in the core
		// overload.
		return beginChangeMessageFlags(null, startUid, endUid, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// No connection and no state; the callback and mod-sequence are kept.
		return beginChangeMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Only the connection is defaulted, to null.
		return beginChangeMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
	{
		// No connection, callback or state; the mod-sequence is kept.
		return beginChangeMessageFlags(null, startSequence, endSequence, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// No connection and no state; the callback and mod-sequence are kept.
		return beginChangeMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Only the connection is defaulted, to null.
		return beginChangeMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
	{
		// Mod-sequence 0L, as in every overload without that parameter; callback and state are
		// null.
		return beginChangeMessageFlags(connection, startUid, endUid, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback)
	{
		// Mod-sequence 0L and a null state.
		return beginChangeMessageFlags(connection, startUid, endUid, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Only the mod-sequence is defaulted, to 0L.
		return beginChangeMessageFlags(connection, startUid, endUid, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags)
	{
		// Mod-sequence 0L; callback and state are null.
		return beginChangeMessageFlags(connection, startSequence, endSequence, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback)
	{
		// Mod-sequence 0L and a null state.
		return beginChangeMessageFlags(connection, startSequence, endSequence, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Only the mod-sequence is defaulted, to 0L.
		return beginChangeMessageFlags(connection, startSequence, endSequence, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		// Connection, mod-sequence, callback and state all take defaults: null, 0L, null, null.
		return beginChangeMessageFlags(null, startUid, endUid, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback)
	{
		// Defaults for connection, mod-sequence and state; the callback is kept.
		return beginChangeMessageFlags(null, startUid, endUid, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Defaults only the connection, to null, and the mod-sequence, to 0L.
		return beginChangeMessageFlags(null, startUid, endUid, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
	{
		// All optional parameters defaulted: null connection, 0L, no callback, no state.
		return beginChangeMessageFlags(null, startSequence, endSequence, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback)
	{
		// Defaults for connection, mod-sequence and state; the callback is kept.
		return beginChangeMessageFlags(null, startSequence, endSequence, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Defaults only the connection, to null, and the mod-sequence, to 0L.
		return beginChangeMessageFlags(null, startSequence, endSequence, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence)
	{
		// Adds a null callback and state; the connection is passed on even if null.
		return beginChangeMessageFlags(connection, uniqueId, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// Adds a null state only.
		return beginChangeMessageFlags(connection, uniqueId, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Core single-UID overload. The null-connection choice and the constant 2 match the range
		// overloads; only the one-UID constructor differs. uniqueId is passed unchecked.
		return
			(connection == null
				? new ImapFlagsCommand(this, flags, 2, modificationSequence, uniqueId)
				: new ImapFlagsCommand(connection, flags, 2, modificationSequence, uniqueId))
			.start(callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		// Adds a null callback and state before the core single-sequence overload.
		return beginChangeMessageFlags(connection, sequenceNumber, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// Adds a null state only.
		return beginChangeMessageFlags(connection, sequenceNumber, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> IMAP message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Core single-sequence-number overload. A null connection binds the command to this
		// client. sequenceNumber is passed as given, so 0 or a negative value is not rejected
		// here.
		return
			(connection == null
				? new ImapFlagsCommand(this, flags, 2, modificationSequence, sequenceNumber)
				: new ImapFlagsCommand(connection, flags, 2, modificationSequence, sequenceNumber))
			.start(callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
	{
		// The cast to IConnection is required. With a bare null, both the (IConnection, String,
		// ...) overload and the (String startUid, String endUid, ...) overload accept these six
		// arguments, and the call would be ambiguous and fail to compile.
		return beginChangeMessageFlags((IConnection)null, uniqueId, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// The IConnection cast keeps this call from also matching the UID-range overload that
		// takes two Strings; removing it breaks compilation.
		return beginChangeMessageFlags((IConnection)null, uniqueId, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Cast as in the other single-UID forwarders; without it the null first argument would
		// also fit the String startUid parameter.
		return beginChangeMessageFlags((IConnection)null, uniqueId, flags, modificationSequence, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		// No cast is needed here. An int second argument rules out every overload whose second
		// parameter is a String, so null can only bind to IConnection.
		return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback)
	{
		// The int argument selects the connection overload without a cast; state is null.
		return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Only the connection is defaulted, to null.
		return beginChangeMessageFlags(null, sequenceNumber, flags, modificationSequence, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
	{
		// Mod-sequence 0L; callback and state are null.
		return beginChangeMessageFlags(connection, uniqueId, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
	{
		// Mod-sequence 0L and a null state.
		return beginChangeMessageFlags(connection, uniqueId, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Only the mod-sequence is defaulted, to 0L.
		return beginChangeMessageFlags(connection, uniqueId, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags)
	{
		// Mod-sequence 0L; callback and state are null.
		return beginChangeMessageFlags(connection, sequenceNumber, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
	{
		// Mod-sequence 0L and a null state.
		return beginChangeMessageFlags(connection, sequenceNumber, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Only the mod-sequence is defaulted, to 0L.
		return beginChangeMessageFlags(connection, sequenceNumber, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags)
	{
		// The cast is still needed when 0L is the mod-sequence. (null, String, flags, long, null,
		// null) fits both the single-UID and UID-range six-argument overloads.
		return beginChangeMessageFlags((IConnection)null, uniqueId, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback)
	{
		// The IConnection cast keeps the call off the UID-range overload.
		return beginChangeMessageFlags((IConnection)null, uniqueId, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uniqueId, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// The IConnection cast keeps the call off the UID-range overload; only the connection,
		// mod-sequence 0L and the caller's callback and state differ from the core call.
		return beginChangeMessageFlags((IConnection)null, uniqueId, flags, 0L, callback, state);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
	{
		// The int sequence number alone selects the connection overload, so the null needs no
		// cast, unlike the UID forms.
		return beginChangeMessageFlags(null, sequenceNumber, flags, 0L, null, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback)
	{
		// No connection, mod-sequence 0L and no state; the callback is kept.
		return beginChangeMessageFlags(null, sequenceNumber, flags, 0L, callback, null);
	}

	/// <summary>
	/// Begins an asynchronous operation of change flags of the certain message, by its sequence number.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginChangeMessageFlags(int sequenceNumber, ImapMessageFlags flags, AsyncCallback callback, Object state)
	{
		// Defaults only the connection, to null, and the mod-sequence, to 0L.
		return beginChangeMessageFlags(null, sequenceNumber, flags, 0L, callback, state);
	}

	/// <summary>
	/// Ends an asynchronous operation of change flags of messages.
	/// </summary>
	/// <param name="asyncResult"> IAsyncResult.</param>
	public final void endChangeMessageFlags(IAsyncResult asyncResult)
	{
		// One end method serves every flag-changing begin variant: single message, range, UID set,
		// sequence set or message info set. It only delegates to the inherited end.
		end(asyncResult);
	}

	/// <summary>
	/// Change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(String uniqueId, ImapMessageFlags flags)
	{
		// Synchronous form. It begins with no callback or state and passes the result straight to
		// endChangeMessageFlags, so it returns only after end returns. The call resolves to the
		// (String, flags, callback, state) overload, so the mod-sequence is 0L.
		endChangeMessageFlags(beginChangeMessageFlags(uniqueId, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain message.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags)
	{
		// Synchronous single-sequence form. The call resolves to the (int, flags, callback, state)
		// overload, so the mod-sequence is 0L and no connection is used.
		endChangeMessageFlags(beginChangeMessageFlags(sequenceNumber, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags)
	{
		// Synchronous form on a given connection. The two nulls bind to callback and state, not to
		// the long mod-sequence, which becomes 0L.
		endChangeMessageFlags(beginChangeMessageFlags(connection, uniqueId, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain message.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags)
	{
		// Synchronous form by sequence number on a given connection, with mod-sequence 0L.
		endChangeMessageFlags(beginChangeMessageFlags(connection, sequenceNumber, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(String uniqueId, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous form that keeps the caller's mod-sequence and uses no connection.
		endChangeMessageFlags(beginChangeMessageFlags(uniqueId, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the certain message.
	/// </summary>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous form by sequence number with the caller's mod-sequence and no connection.
		endChangeMessageFlags(beginChangeMessageFlags(sequenceNumber, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the certain message, by its UID.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uniqueId"> Unique identifier of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(IConnection connection, String uniqueId, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous form with both the connection and the mod-sequence given; callback and state
		// are null.
		endChangeMessageFlags(beginChangeMessageFlags(connection, uniqueId, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the certain message.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceNumber"> Sequence number of the message.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(IConnection connection, int sequenceNumber, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous form by sequence number with both the connection and the mod-sequence given.
		endChangeMessageFlags(beginChangeMessageFlags(connection, sequenceNumber, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		// Synchronous UID-range form. It ends in the core UID-range overload with a null
		// connection and mod-sequence 0L.
		endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags)
	{
		// Synchronous sequence-range form with a null connection and mod-sequence 0L.
		endChangeMessageFlags(beginChangeMessageFlags(startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
	{
		// Synchronous UID-range form on a given connection, with mod-sequence 0L.
		endChangeMessageFlags(beginChangeMessageFlags(connection, startUid, endUid, flags, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags)
	{
		// Synchronous sequence-range form on a given connection, with mod-sequence 0L.
		endChangeMessageFlags(beginChangeMessageFlags(connection, startSequence, endSequence, flags, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a UID range.
	/// </summary>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous UID-range form with the caller's mod-sequence and no connection.
		endChangeMessageFlags(beginChangeMessageFlags(startUid, endUid, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous sequence-range form with the caller's mod-sequence and no connection.
		endChangeMessageFlags(beginChangeMessageFlags(startSequence, endSequence, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a UID range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startUid"> Starting UID.</param>
	/// <param name="endUid"> Ending UID.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous UID-range form with every parameter supplied except callback and state.
		endChangeMessageFlags(beginChangeMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the messages in a sequence number range.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="startSequence"> Starting sequence number.</param>
	/// <param name="endSequence"> Ending sequence number.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous sequence-range form with every parameter supplied except callback and state.
		endChangeMessageFlags(beginChangeMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their UIDs.
	/// </summary>
	/// <param name="uidSet"> Unique identifiers of the messages.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
	{
		// Synchronous UID-set form. It uses no connection, and the begin overload it calls
		// supplies mod-sequence 0L.
		endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their sequence numbers.
	/// </summary>
	/// <param name="sequenceSet"> Sequence numbers.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		// Synchronous sequence-set form. Its begin overload supplies a null connection and
		// mod-sequence 0L.
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their UIDs.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uidSet"> Unique identifiers of the messages.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags)
	{
		// Synchronous UID-set form on a given connection; the two nulls are callback and state.
		endChangeMessageFlags(beginChangeMessageFlagsByUids(connection, uidSet, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their sequence numbers.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceSet"> Sequence numbers.</param>
	/// <param name="flags"> New message flags.</param>
	public final void changeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		// Synchronous sequence-set form on a given connection; the two nulls are callback and
		// state.
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their UIDs.
	/// </summary>
	/// <param name="uidSet"> Unique identifiers of the messages.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous UID-set form with the caller's mod-sequence and no connection.
		endChangeMessageFlags(beginChangeMessageFlagsByUids(uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their sequence numbers.
	/// </summary>
	/// <param name="sequenceSet"> Sequence numbers.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous sequence-set form with the caller's mod-sequence and no connection.
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their UIDs.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="uidSet"> Unique identifiers of the messages.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous UID-set form with both the connection and the mod-sequence given.
		endChangeMessageFlags(beginChangeMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Change flags of the certain messages, by their sequence numbers.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="sequenceSet"> Sequence numbers.</param>
	/// <param name="flags"> New message flags.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous sequence-set form with both the connection and the mod-sequence given.
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Changes flags for messages with specified message descriptors.
	/// </summary>
	/// <param name="messageInfoSet"> The set of the messages whose flags need to be modified.</param>
	/// <param name="flags"> The flags that should be set for the specified messages.</param>
	public final void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
	{
		// Synchronous message-info form. It returns only after endChangeMessageFlags returns for
		// the started operation.
		endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Changes flags for messages with specified message descriptors.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="messageInfoSet"> The set of the messages whose flags need to be modified.</param>
	/// <param name="flags"> The flags that should be set for the specified messages.</param>
	public final void changeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
	{
		// Synchronous message-info form on a given connection; callback and state are null.
		endChangeMessageFlags(beginChangeMessageFlags(connection, messageInfoSet, flags, null, null));
	}

	/// <summary>
	/// Changes flags for messages with specified message descriptors and given modification sequence.
	/// </summary>
	/// <param name="messageInfoSet"> The set of the messages whose flags need to be modified.</param>
	/// <param name="flags"> The flags that should be set for the specified messages.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous message-info form with the caller's mod-sequence and no connection.
		endChangeMessageFlags(beginChangeMessageFlags(messageInfoSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Changes flags for messages with specified message descriptors and given modification sequence.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="messageInfoSet"> The set of the messages whose flags need to be modified.</param>
	/// <param name="flags"> The flags that should be set for the specified messages.</param>
	/// <param name="modificationSequence"> Mod-sequence value.</param>
	public final void changeMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags, long modificationSequence)
	{
		// Synchronous message-info form with both the connection and the mod-sequence given.
		endChangeMessageFlags(beginChangeMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null));
	}

	/// <summary>
	/// Starts asynchronous sending of the client capabilities.
	/// </summary>
	/// <param name="capabilityNames"> Names of the client capabilities.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginClientCapabilities(String... capabilityNames)
	{
		// Varargs entry point. A call with no names arrives as a zero-length array, not null, and
		// is forwarded unchanged with no connection, callback or state.
		return beginClientCapabilities(null, capabilityNames, null, null);
	}

	/// <summary>
	/// Starts asynchronous sending of the client capabilities.
	/// </summary>
	/// <param name="capabilityNames"> Names of the client capabilities.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginClientCapabilities(String[] capabilityNames , AsyncCallback callback)
	{
		// Forwards with a null connection and no state; the callback is kept.
		return beginClientCapabilities(null, capabilityNames, callback, null);
	}

	/// <summary>
	/// Starts asynchronous sending of the client capabilities.
	/// </summary>
	/// <param name="capabilityNames"> Names of the client capabilities.</param>
	/// <param name="callback"> Callback delegate.</param>
	/// <param name="state"> State object.</param>
	/// <returns> IAsyncResult.</returns>
	public final IAsyncResult beginClientCapabilities(String[] capabilityNames, AsyncCallback callback, Object state)
	{
		// Forwards with a null connection, so the task runs on the client itself.
		return beginClientCapabilities(null, capabilityNames, callback, state);
	}

	/// <summary>
	/// Starts asynchronous sending of the client capabilities.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="capabilityNames"> Names of the client capabilities.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginClientCapabilities(IConnection connection, String... capabilityNames)
	{
		// Varargs with an explicit connection. The names array is handed on as is, so later
		// changes to an array the caller passed in may be seen by the task.
		return beginClientCapabilities(connection, capabilityNames, null, null);
	}

	/// <summary>
	/// Starts asynchronous sending of the client capabilities.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="capabilityNames"> Names of the client capabilities.</param>
	/// <param name="callback">Callback delegate.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginClientCapabilities(IConnection connection, String[] capabilityNames, AsyncCallback callback )
	{
		// Keeps the given connection and callback; state is null.
		return beginClientCapabilities(connection, capabilityNames, callback, null);
	}

	/// <summary>
	/// Starts asynchronous sending of the client capabilities.
	/// </summary>
	/// <param name="connection"> Connection to use.</param>
	/// <param name="capabilityNames"> Names of the client capabilities.</param>
	/// <param name="callback">Callback delegate.</param>
	/// <param name="state">The state.</param>
	/// <returns>IAsyncResult.</returns>
	public final IAsyncResult beginClientCapabilities(IConnection connection, String[] capabilityNames, AsyncCallback callback, Object state)
	{
		// Builds a ValidateAddressesTask from the capability names after Array.toGenericList turns
		// the array into a list. A null connection binds the task to the client itself, otherwise
		// to the given connection. Names are not checked, trimmed or deduplicated here.
		return (connection == null ?
			new ValidateAddressesTask(this, Array.toGenericList(capabilityNames)) :
			new ValidateAddressesTask(connection, Array.toGenericList(capabilityNames)))
			.start(callback, state);
	}
}
