package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * The entity that provides IMAP functionality.
 * 
 */
public final class ImapClient extends CredentialsByHostClient {
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection conn, Iterable UIDs, ImapMessageFlags flags, long modSequence){
		// This forwards with a null callback and null state. Only the six-argument form with a
		// connection builds the UID-list task, so all other UID-list overloads end up there.
		return beginRemoveMessageFlagsByUids(conn, UIDs, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection conn, Iterable UIDs, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlagsByUids(conn, UIDs, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection conn, Iterable UIDs, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		// Overloads without a connection pass null here, so which connection is used is decided by
		// getConnection. If the returned object is not an ImapConnection, the cast throws a
		// ClassCastException before any task is created or started.
		ImapConnection imapConnection = (ImapConnection) getSession().getConnection(conn);
    	// A new task is built on every call and is never shared between calls. The third argument
    	// is 1 in every removal path in this class. The trailing true is what separates this
    	// UID-list construction from the sequence-list one, which ends in 1 instead; the type of
    	// that last argument picks the constructor.
    	ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(imapConnection, flags, 1, modSequence, UIDs, true);
    	
    	// The callback and state are handed to the task unchanged. The returned result is the
    	// value that endRemoveMessageFlags takes.
    	return task.beginInvoke(callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param imapConnection The IMAP server connection.
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection imapConnection, Iterable seqs, ImapMessageFlags flags, long modSequence){
		// This forwards with a null callback and null state to the six-argument sequence-list
		// form, which is the only one that builds a task.
		return beginRemoveMessageFlagsBySequences(imapConnection, seqs, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param imapConnection The IMAP server connection.
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection imapConnection, Iterable seqs, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlagsBySequences(imapConnection, seqs, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection conn, Iterable seqs, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		// The connection is resolved and cast in the same way as in the UID-list form, with the
		// same ClassCastException when the returned object is not an ImapConnection.
		ImapConnection imapConnection = (ImapConnection) getSession().getConnection(conn);
    	// This is the same construction as the UID-list form except for the trailing 1 in place of
    	// true. Swapping those two values would send sequence numbers down the UID-list
    	// constructor, or the other way round.
    	ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(imapConnection, flags, 1, modSequence, seqs, 1);
    	
    	// The callback and state are passed through unchanged, so endRemoveMessageFlags can finish
    	// this result as well.
    	return task.beginInvoke(callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable UIDs, ImapMessageFlags flags, long modSequence){
		// Overloads without a connection pass a bare null. That compiles without a cast because no
		// other six-parameter UID-list overload accepts a null first argument.
		return beginRemoveMessageFlagsByUids(null, UIDs, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable UIDs, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlagsByUids(null, UIDs, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable UIDs, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		return beginRemoveMessageFlagsByUids(null, UIDs, flags, modSequence, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable seqs, ImapMessageFlags flags, long modSequence){
		return beginRemoveMessageFlagsBySequences(null, seqs, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable seqs, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlagsBySequences(null, seqs, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable seqs, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		return beginRemoveMessageFlagsBySequences(null, seqs, flags, modSequence, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection conn, Iterable UIDs, ImapMessageFlags flags){
		// Overloads without a modSequence parameter pass 0. There is no shared constant for it, so
		// changing that default means editing every such overload, in both the UID-list and
		// sequence-list families.
		return beginRemoveMessageFlagsByUids(conn, UIDs, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection conn, Iterable UIDs, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlagsByUids(conn, UIDs, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection conn, Iterable UIDs, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlagsByUids(conn, UIDs, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection conn, Iterable seqs, ImapMessageFlags flags){
		// This passes 0 as modSequence, as the UID-list overloads without that parameter do.
		return beginRemoveMessageFlagsBySequences(conn, seqs, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection conn, Iterable seqs, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlagsBySequences(conn, seqs, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection conn, Iterable seqs, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlagsBySequences(conn, seqs, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable UIDs, ImapMessageFlags flags){
		return beginRemoveMessageFlagsByUids(null, UIDs, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable UIDs, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlagsByUids(null, UIDs, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param UIDs The UIDs.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable UIDs, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlagsByUids(null, UIDs, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable seqs, ImapMessageFlags flags){
		return beginRemoveMessageFlagsBySequences(null, seqs, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable seqs, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlagsBySequences(null, seqs, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with sequence numbers. 
	 * Runs asynchronously.
	 * 
	 * @param seqs The sequences.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable seqs, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlagsBySequences(null, seqs, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */		
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags, long modSequence){
		return beginRemoveMessageFlags(conn, from, to, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlags(conn, from, to, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param state The state.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		// This resolves the connection in the same way as the other task-building overloads.
		ImapConnection imapConnection = (ImapConnection) getSession().getConnection(conn);
    	// The String bounds are passed in from, to order and are not checked or compared here. An
    	// empty or reversed range reaches the task exactly as given. The String type selects a
    	// different constructor from the int range form.
    	ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(imapConnection, flags, 1, modSequence, from, to);
    	// The result is finished through endRemoveMessageFlags, like every other removal result
    	// here.
    	return task.beginInvoke(callback, state);
	}	
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with sequence number. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */		
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags, long modSequence){
		return beginRemoveMessageFlags(conn, from, to, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with sequence number. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlags(conn, from, to, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with sequence number. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param state The state.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		// This resolves the connection in the same way as the other task-building overloads.
		ImapConnection imapConnection = (ImapConnection) getSession().getConnection(conn);
    	// The int bounds are forwarded as given, with no check that from does not exceed to and no
    	// check for zero or negative values. Because they are ints, this picks a different
    	// constructor than the String range form.
    	ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(imapConnection, flags, 1, modSequence, from, to);
    	return task.beginInvoke(callback, state);
	}	
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */		
	public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, long modSequence){
		// The cast makes this call go to the IConnection range overload. With two String bounds,
		// that overload is the only seven-parameter match.
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param state The state.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, modSequence, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, long modSequence){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param state The state.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, modSequence, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags){
		// This passes 0 as modSequence, in line with every overload here that omits it.
		return beginRemoveMessageFlags(conn, from, to, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlags(conn, from, to, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags(conn, from, to, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with sequence number. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags){
		return beginRemoveMessageFlags(conn, from, to, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with sequence number. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlags(conn, from, to, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with sequence number. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags(conn, from, to, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String from, String to, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a range of specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param from The first UID.
	 * @param to The last UID.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int from, int to, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags((IConnection)null, from, to, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param flags The message flags to remove.
	 * @param uid The UID of the message.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */		
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int uid, ImapMessageFlags flags, long modSequence) {
		return beginRemoveMessageFlags(conn, uid, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param uid The UID of the message.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags(conn, uid, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param state The state.
	 * @param modSequence The message modification sequence.
	 * @param uid The UID of the message.
	 * @return The asynchronous operation status.
	 * 
	 */		
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){		
		// This resolves the connection in the same way as the other task-building overloads.
		ImapConnection imapConnection = (ImapConnection) getSession().getConnection(conn);
    	// The single uid goes to the five-argument constructor, which differs from the int range
    	// constructor only by lacking a to bound. No check is made on the uid here.
    	ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(imapConnection, flags, 1, modSequence, uid);
    	return task.beginInvoke(callback, state);
	}	
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param flags The message flags to remove.
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags, long modSequence){
		return beginRemoveMessageFlags(conn, uidSetString, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		return beginRemoveMessageFlags(conn, uidSetString, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		// This resolves the connection in the same way as the other task-building overloads.
		ImapConnection imapConnection = (ImapConnection) getSession().getConnection(conn);
    	// The set string is not parsed, trimmed or validated in this method. Null or empty input
    	// reaches the task as is.
    	ChangeMessageFlagsTask task = new ChangeMessageFlagsTask(imapConnection, flags, 1, modSequence, uidSetString);
    	return task.beginInvoke(callback, state);
	}	
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param flags The message flags to remove.
	 * @param uid The UID of the message.
	 * @param modSequence The message modification sequence.
	 * @return The asynchronous operation status.
	 * 
	 */		
	public final IAsyncResult beginRemoveMessageFlags(int uid, ImapMessageFlags flags, long modSequence) {
		// This forwards with a null connection, callback and state to the task-building single-uid
		// overload.
		return beginRemoveMessageFlags((IConnection)null, uid, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param modSequence The message modification sequence.
	 * @param uid The UID of the message.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback) {
		return beginRemoveMessageFlags((IConnection)null, uid, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param callback The callback that is called when the operation is finished. 
	 * @param flags The message flags to remove.
	 * @param state The state.
	 * @param modSequence The message modification sequence.
	 * @param uid The UID of the message.
	 * @return The asynchronous operation status.
	 * 
	 */		
	public final IAsyncResult beginRemoveMessageFlags(int uid, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags((IConnection)null, uid, flags, modSequence, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with the specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(String uidSetString, ImapMessageFlags flags, long modSequence){
		// The cast is needed here. A bare null would match both the (IConnection, String, ...)
		// overload and the (String from, String to, ...) overload, and the call would not compile.
		return beginRemoveMessageFlags((IConnection)null, uidSetString, flags, modSequence, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String uidSetString, ImapMessageFlags flags, long modSequence, AsyncCallback callback){
		// The cast is needed for the same reason: without it, the call could mean either the
		// set-string overload or the String range overload.
		return beginRemoveMessageFlags((IConnection)null, uidSetString, flags, modSequence, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(String uidSetString, ImapMessageFlags flags, long modSequence, AsyncCallback callback, Object state){
		// The cast is needed for the same reason: a bare null first argument fits both the
		// set-string overload and the String range overload.
		return beginRemoveMessageFlags((IConnection)null, uidSetString, flags, modSequence, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uid The UID of the message.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int uid, ImapMessageFlags flags) {
		// This passes 0 as modSequence, as the other single-uid overloads without that parameter
		// do.
		return beginRemoveMessageFlags(conn, uid, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uid The UID of the message.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int uid, ImapMessageFlags flags, AsyncCallback callback) {
		return beginRemoveMessageFlags(conn, uid, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uid The UID of the message.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, int uid, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags(conn, uid, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags){
		return beginRemoveMessageFlags(conn, uidSetString, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlags(conn, uidSetString, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags(conn, uidSetString, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param uid The UID of the message.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int uid, ImapMessageFlags flags) {
		// This passes a null connection together with the default modSequence of 0.
		return beginRemoveMessageFlags((IConnection)null, uid, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param uid The UID of the message.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int uid, ImapMessageFlags flags, AsyncCallback callback) {
		return beginRemoveMessageFlags((IConnection)null, uid, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to a specified UID.
	 * Runs asynchronously.
	 * 
	 * @param uid The UID of the message.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(int uid, ImapMessageFlags flags, AsyncCallback callback, Object state) {
		return beginRemoveMessageFlags((IConnection)null, uid, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String uidSetString, ImapMessageFlags flags){
		// Only the IConnection cast is needed to choose the set-string overload. The extra casts
		// on the last two nulls do not change which overload is chosen.
		return beginRemoveMessageFlags((IConnection)null, uidSetString, flags, 0, (AsyncCallback)null, (Object)null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String uidSetString, ImapMessageFlags flags, AsyncCallback callback){
		// The IConnection cast keeps this from being read as the String range overload.
		return beginRemoveMessageFlags((IConnection)null, uidSetString, flags, 0, callback, (Object)null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to the messages with specified UIDs. 
	 * Runs asynchronously.
	 * 
	 * @param uidSetString The set of comma-separated UIDs or of UID ranges.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(String uidSetString, ImapMessageFlags flags, AsyncCallback callback, Object state){
		// The IConnection cast keeps this from being read as the String range overload.
		return beginRemoveMessageFlags((IConnection)null, uidSetString, flags, 0, callback, state);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uids The UIDs.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, Iterable uids, ImapMessageFlags flags){
		// This passes 0 as modSequence, the same default used everywhere else in this class.
		return beginRemoveMessageFlags(conn, uids, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param uids The UIDs.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, Iterable uids, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlags(conn, uids, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param conn The IMAP server connection.
	 * @param flags The message flags to remove.
	 * @param uids The UIDs.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(IConnection conn, Iterable uids, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags(conn, uids, flags, 0, callback, state);
	}	
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param uids The UIDs.
	 * @param flags The message flags to remove.
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(Iterable uids, ImapMessageFlags flags){
		// This passes a null connection and 0 as modSequence, matching the other overloads without
		// those parameters.
		return beginRemoveMessageFlags(null, uids, flags, 0, null, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param uids The UIDs.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @return The asynchronous operation status.
	 * 
	 */
	public final IAsyncResult beginRemoveMessageFlags(Iterable uids, ImapMessageFlags flags, AsyncCallback callback){
		return beginRemoveMessageFlags(null, uids, flags, 0, callback, null);
	}
	
	/**
	 * Initializes the asynchronous operation that tries to remove a type of flags to specified messages with UID. 
	 * Runs asynchronously.
	 * 
	 * @param uids The UIDs.
	 * @param flags The message flags to remove.
	 * @param callback The callback that is called when the operation is finished. 
	 * @param state The state.
	 * @return The asynchronous operation status.
	 * 
	 */	
	public final IAsyncResult beginRemoveMessageFlags(Iterable uids, ImapMessageFlags flags, AsyncCallback callback, Object state){
		return beginRemoveMessageFlags(null, uids, flags, 0, callback, state);
	}
	
    /**
     * Ends the asynchronous operation that tries to remove a type of flags from messages. 
     * 
     * @param result The asynchronous operation status.
     * 
     */
	public final void endRemoveMessageFlags(IAsyncResult result) {
		// This single end method finishes results from every begin overload in this class, whether
		// by UID list, sequence list, range, single uid or set string.
		endAsync(result);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param flags The message flags to remove.
	 * @param uidSetString The set of comma-separated UIDs or UID ranges.
	 * @param modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags, long modSequence) {
		// The begin call is finished right away, so this method does not return before
		// endRemoveMessageFlags returns. No callback is supplied, so completion is only seen
		// through this call.
		endRemoveMessageFlags(beginRemoveMessageFlags(conn, uidSetString, flags, modSequence));
	}
	
	/**
	 * Removes a type of flags from the messages with specified UID. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param flags The message flags to remove.
	 * @param uid The UID of the message.
	 * @param modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, int uid, ImapMessageFlags flags, long modSequence) {
		// This is the single-uid counterpart of the blocking set-string call above.
		endRemoveMessageFlags(beginRemoveMessageFlags(conn, uid, flags, modSequence));
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param uidSetString The set of comma-separated UIDs or UID ranges.
	 * @param flags The message flags to remove.
	 * @param  modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(String uidSetString, ImapMessageFlags flags, long modSequence) {
		// The cast is needed. Among the four-parameter removeMessageFlags overloads, a bare null
		// fits both (IConnection, String, ...) and (String from, String to, ...), and the call
		// would not compile.
		removeMessageFlags((IConnection)null, uidSetString, flags, modSequence);
	}
	
	/**
	 * Removes a type of flags from the messages with specified UID. 
	 * 
	 * @param flags The message flags to remove.
	 * @param uid The UID of the message.
	 * @param  modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(int uid, ImapMessageFlags flags, long modSequence) {
		// This forwards with a null connection to the blocking single-uid overload above.
		this.removeMessageFlags((IConnection)null, uid, flags, modSequence);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * @param  modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags, long modSequence) {
		// The callback and state are null because the result is finished immediately by the end
		// call.
		endRemoveMessageFlags(beginRemoveMessageFlags(conn, from, to, flags, modSequence, null, null));
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * @param  modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags, long modSequence) {
		// This is the int range counterpart of the blocking String range call above, and it is
		// finished in the same way.
		endRemoveMessageFlags(beginRemoveMessageFlags(conn, from, to, flags, modSequence, null, null));
	}	
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * @param  modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(String from, String to, ImapMessageFlags flags, long modSequence) {
		// A bare null works here because the String bounds match only the (IConnection, String,
		// String, ...) five-parameter overload.
		removeMessageFlags(null, from, to, flags, modSequence);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * @param  modSequence The message modification sequence.
	 * 
	 */
	public final void removeMessageFlags(int from, int to, ImapMessageFlags flags, long modSequence) {
		// A bare null works here because the int bounds match only the (IConnection, int, int,
		// ...) five-parameter overload.
		removeMessageFlags(null, from, to, flags, modSequence);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param uidSetString The set of comma-separated UIDs or UID ranges.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, String uidSetString, ImapMessageFlags flags) {
		// This passes 0 as modSequence, as the begin overloads without it do.
		removeMessageFlags(conn, uidSetString, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UID. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param flags The message flags to remove.
	 * @param uid The UID of the message.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, int uid, ImapMessageFlags flags) {
		removeMessageFlags(conn, uid, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param uidSetString The set of comma-separated UIDs or UID ranges.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlags(String uidSetString, ImapMessageFlags flags) {
		// The int literal 0 widens to long and so picks the (String, ImapMessageFlags, long)
		// overload, which in turn supplies a null connection.
		removeMessageFlags(uidSetString, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UID. 
	 * 
	 * @param flags The message flags to remove.
	 * @param uid The UID of the message.
	 * 
	 */
	public final void removeMessageFlags(int uid, ImapMessageFlags flags) {
		// A bare null works here: with an int second argument, only the (IConnection, int,
		// ImapMessageFlags, long) overload applies.
		removeMessageFlags(null, uid, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, String from, String to, ImapMessageFlags flags) {
		// This passes 0 as modSequence and blocks through the five-parameter String range
		// overload.
		removeMessageFlags(conn, from, to, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlags(IConnection conn, int from, int to, ImapMessageFlags flags) {
		// This passes 0 as modSequence and blocks through the five-parameter int range overload.
		removeMessageFlags(conn, from, to, flags, 0);
	}	
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlags(String from, String to, ImapMessageFlags flags) {
		// This passes a null connection and a modSequence of 0.
		removeMessageFlags(null, from, to, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param from The smallest UID of range.
	 * @param to The biggest UID of range.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlags(int from, int to, ImapMessageFlags flags) {
		// This passes a null connection and a modSequence of 0.
		removeMessageFlags(null, from, to, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param uids The UIDs.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlagsByUids(Iterable uids, ImapMessageFlags flags) {
		// This passes a null connection and 0 as the last argument, like every other overload here
		// that omits a connection and modSequence.
		removeMessageFlagsByUids(null, uids, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified sequence numbers. 
	 * 
	 * @param sequences The sequence numbers.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlagsBySequences(Iterable sequences, ImapMessageFlags flags) {
		// This passes a null connection and 0 as the last argument, in the same way as the
		// UID-list form above.
		removeMessageFlagsBySequences(null, sequences, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified UIDs. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param uids The UIDs.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlagsByUids(IConnection conn, Iterable uids, ImapMessageFlags flags) {
		// This passes 0 as the last argument, as the UID-list overloads without a modSequence do.
		removeMessageFlagsByUids(conn, uids, flags, 0);
	}
	
	/**
	 * Removes a type of flags from the messages with the specified sequence numbers. 
	 * 
	 * @param conn The IMAP server connection.
	 * @param sequences The sequence numbers.
	 * @param flags The message flags to remove.
	 * 
	 */
	public final void removeMessageFlagsBySequences(IConnection conn, Iterable sequences, ImapMessageFlags flags) {
		// This passes 0 as the last argument, as the sequence-list overloads without a modSequence
		// do.
		removeMessageFlagsBySequences(conn, sequences, flags, 0);
	}
	
}
