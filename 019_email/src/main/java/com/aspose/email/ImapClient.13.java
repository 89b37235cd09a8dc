package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Every operation in this part comes in begin/end pairs. A synchronous method is always its end
 * method applied directly to its begin method, with a null callback and a null state. A null
 * IConnection always means the work runs on this client itself instead of on a separate
 * connection.
 */
public final class ImapClient extends EmailClient
{
    /**
     * This overload has no connection parameter. It forwards a null connection, so the move is
     * started on this client.
     */
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName,
                                            boolean commitDeletions, AsyncCallback callback, Object state)
    {
        return beginMoveMessages(null, messageInfoSet, folderName, commitDeletions, callback, state);
    }

    /**
     * Completion is handed unchanged to the shared finishAsync helper. This method adds no checks
     * of its own, and endNoop completes its operations the same way.
     */
    public final void endMoveMessages(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

	/// <summary>
	///	Moves the messages in the given sequence number range into the target folder.
	/// </summary>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName, boolean commitDeletions)
    {
        // The move starts with no callback and no state and is ended at once, so this call returns
        // only after the operation has been finished. Any result or failure surfaces through
        // endMoveMessages exactly as it would for an asynchronous caller.
        endMoveMessages(beginMoveMessages(connection, startSequence, endSequence, folderName,
                                                commitDeletions, null, null));
    }

    /**
     * The connection-less form always passes a null connection, so the move runs on this client.
     */
    public final void moveMessages(int startSequence, int endSequence, String folderName, boolean commitDeletions)
    {
        moveMessages(null, startSequence, endSequence, folderName, commitDeletions);
    }

	/// <summary>
	///	Moves the messages in the given sequence number range into the target folder.
	/// </summary>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, int startSequence, int endSequence, String folderName)
    {
        // Overloads without commitDeletions always pass false. Only the explicit five-argument
        // forms can request true.
        moveMessages(connection, startSequence, endSequence, folderName, false);
    }

    public final void moveMessages(int startSequence, int endSequence, String folderName)
    {
        moveMessages(null, startSequence, endSequence, folderName, false);
    }

	/// <summary>
	///	Moves the messages contained in <paramref name="sequenceSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="sequenceSet">Sequence numbers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    {
        // This has the same begin-then-end shape as the range overloads. The sequence numbers are
        // handed to beginMoveMessagesBySequences as given, with no check for an empty or null set
        // here.
        endMoveMessages(beginMoveMessagesBySequences(connection, sequenceSet, folderName, commitDeletions, null, null));
    }

    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName, boolean commitDeletions)
    {
        moveMessagesBySequences(null, sequenceSet, folderName, commitDeletions);
    }

	/// <summary>
	///	Moves the messages contained in <paramref name="sequenceSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="sequenceSet">Sequence numbers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, String folderName)
    {
        // The default for commitDeletions is false in every overload of this family.
        moveMessagesBySequences(connection, sequenceSet, folderName, false);
    }

    public final void moveMessagesBySequences(Iterable<Integer> sequenceSet, String folderName)
    {
        moveMessagesBySequences(null, sequenceSet, folderName, false);
    }

	/// <summary>
	///	Moves the messages in the given unique id range to <paramref name="folderName"/>
	/// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, String startUid, String endUid, String folderName, boolean commitDeletions)
    {
        // Uid ranges are passed as strings and forwarded untouched. This method neither parses nor
        // compares startUid and endUid.
        endMoveMessages(beginMoveMessages(connection, startUid, endUid, folderName, commitDeletions, null, null));
    }

    public final void moveMessages(String startUid, String endUid, String folderName, boolean commitDeletions)
    {
        moveMessages(null, startUid, endUid, folderName, commitDeletions);
    }    
    
	/// <summary>
	///	Moves the messages in the given unique id range to <paramref name="folderName"/>
	/// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, String startUid, String endUid, String folderName)
    {
        // As with the sequence-range form, leaving out commitDeletions means false.
        moveMessages(connection, startUid, endUid, folderName, false);
    }

    public final void moveMessages(String startUid, String endUid, String folderName)
    {
        moveMessages(null, startUid, endUid, folderName, false);
    }  
    
	/// <summary>
	///	Moves the messages contained in <paramref name="uidSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="uidSet">Unique identifiers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName, boolean commitDeletions)
    {
        // The uid strings go to beginMoveMessagesByUids as given. Duplicates or null entries are
        // not filtered at this level.
        endMoveMessages(beginMoveMessagesByUids(connection, uidSet, folderName, commitDeletions, null, null));
    }

    public final void moveMessagesByUids(Iterable<String> uidSet, String folderName, boolean commitDeletions)
    {
        moveMessagesByUids(null, uidSet, folderName, commitDeletions);
    }    

    /// <summary>
	///	Moves the messages contained in <paramref name="uidSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="uidSet">Unique identifiers of the messages</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessagesByUids(IConnection connection, Iterable<String> uidSet, String folderName)
    {
        moveMessagesByUids(connection, uidSet, folderName, false);
    }

    public final void moveMessagesByUids(Iterable<String> uidSet, String folderName)
    {
        moveMessagesByUids(null, uidSet, folderName, false);
    }

	/// <summary>
	///	Moves the messages contained in <paramref name="messageInfoSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    {
        // The ImapMessageInfo set is passed through whole. Turning the infos into identifiers
        // happens in the begin method, not here.
        endMoveMessages(beginMoveMessages(connection, messageInfoSet, folderName, commitDeletions, null, null));
    }

    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName, boolean commitDeletions)
    {
        moveMessages(null, messageInfoSet, folderName, commitDeletions);
    }   
    
	/// <summary>
	///	Moves the messages contained in <paramref name="messageInfoSet"/> to <paramref name="folderName"/>
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="folderName">Target folder name</param>
    public final void moveMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        // Omitting commitDeletions here also defaults it to false.
        moveMessages(connection, messageInfoSet, folderName, false);
    }

    public final void moveMessages(Iterable<ImapMessageInfo> messageInfoSet, String folderName)
    {
        moveMessages(null, messageInfoSet, folderName, false);
    }

    public final IAsyncResult beginNoop(IConnection connection)
    {
        return beginNoop(connection, null, null);
    }

    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback)
    {
        return beginNoop(connection, callback, null);
    }

    /**
     * This is the only beginNoop that builds an operation. All shorter beginNoop overloads end up
     * here, with null filling in the callback, the state, or the connection.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state)
    {
        // A null connection binds the command to this client. Any other value binds it to that
        // connection instead.
        ConnectionSessionCommand asyncOp = (connection == null
	                                            ? new ConnectionSessionCommand(this)
	                                            : new ConnectionSessionCommand(connection));
        return (asyncOp.beginExecute(callback, state));
	}

    public final IAsyncResult beginNoop()
    {
        // The cast keeps the call on the connection-taking overload. That way the null is read as
        // "no connection" and cannot be taken as a callback.
        return beginNoop((IConnection) null, null, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback)
    {
        return beginNoop((IConnection) null, callback, null);
    }

    public final IAsyncResult beginNoop(AsyncCallback callback, Object state)
    {
        return beginNoop((IConnection) null, callback, state);
    }

    public final void endNoop(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

	@Override
	public void noop(IConnection connection)
	{
	    // The synchronous noop begins with no callback and no state and ends at once, so it
	    // returns only after the command has completed.
	    endNoop(beginNoop(connection, null, null));
	}

    @Override
    public void noop()
    {
        // The cast pins this call to the IConnection overload. The NOOP therefore runs on this
        // client.
        noop((IConnection)null);
    }

    // Sends a NOOP through the given protocol client, or through this client when none is given.
    @Override
    void dispatch(ProtocolClient callbackInterface, int commandType)
    {
        // A non-null protocol client is cast to ImapProtocolClient. Passing any other
        // ProtocolClient subtype fails here with a ClassCastException before anything is sent.
        ConnectionSessionCommand asyncOp = callbackInterface == null
	                                            ? new ConnectionSessionCommand(this)
	                                            : new ConnectionSessionCommand(((ImapProtocolClient)callbackInterface));

	    // The command type is set before the operation is started, so the started command carries
	    // it. Moving this line after startAsync would launch the command without it.
	    asyncOp.setCommandType(commandType);
	    // This path uses startAsync rather than beginExecute and then ends at once through
	    // endNoop. As a result, dispatch does not return until the operation is finished.
	    endNoop(asyncOp.startAsync());
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in 
	/// set.
	/// </summary>
	/// <param name="messageInfoSet">Message info set</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence)
    {
        // The shortest overloads forward null for both the callback and the state. Only the
        // six-argument form builds the operation.
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback, Object state)
    {
        // The unique ids are copied into a fresh list before any operation exists. Changes made to
        // messageInfoSet after this call therefore have no effect on which messages are touched.
        com.aspose.email.system.collections.generic.List<String> uidSet =
            new com.aspose.email.system.collections.generic.List<String>();

        // The set is iterated once, on the calling thread. A null messageInfoSet throws a
        // NullPointerException here, before any command is started. An empty set yields an empty
        // uid list that is still handed on.
        for (ImapMessageInfo msgInfo : messageInfoSet)
        {
            // Each info contributes its unique id as returned, one per element. Duplicate ids stay
            // duplicated, and an info whose unique id is null adds a null entry.
            uidSet.addItem(msgInfo.getUniqueId());
        }

        // Removal is built on AddMessageFlagsAsyncOperation, so any change to that class also
        // changes how flags are removed. Both branches must keep the same arguments after the
        // first one: the constant 1, the modification sequence, the uid list and true.
        AddMessageFlagsAsyncOperation asyncOp = connection == null
	                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                            1, modificationSequence, uidSet, true)
	                                            : new AddMessageFlagsAsyncOperation(connection, flags, 1, modificationSequence, uidSet, true);
        // The operation starts here. Whatever beginExecute returns is the handle the caller later
        // completes.
        return asyncOp.beginExecute(callback, state);
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in 
	/// set.
	/// </summary>
	/// <param name="messageInfoSet">Message info set</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, modificationSequence, callback, state);
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in set.
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                 ImapMessageFlags flags)
    {
        // Overloads without a modification sequence always pass 0L in its place. The operation
        // receives that value rather than an absent one.
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                 ImapMessageFlags flags, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet,
                                                 ImapMessageFlags flags, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, messageInfoSet, flags, 0L, callback, state);
    }

	/// <summary>
	///	Removes flags for all the messages sharing the same unique identifier with given message info in set.
	/// </summary>
    /// <param name="messageInfoSet">Message info set</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(Iterable<ImapMessageInfo> messageInfoSet, ImapMessageFlags flags,
                                                 AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, messageInfoSet, flags, 0L, callback, state);
    }

	/// <summary>
	///	Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
	/// </summary>
	/// <param name="uidSet">Contains the unique identifiers for the messages</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
	                                           long modificationSequence)
	{
		// This forwards null for the callback and the state. The six-argument form is the one that
		// builds the operation.
		return beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 long modificationSequence, AsyncCallback callback, Object state)
    {
        // This is the same construction as the message-info path, but the caller's uid iterable is
        // passed directly without being copied first. The operation therefore sees the iterable
        // itself, not a snapshot of it.
        AddMessageFlagsAsyncOperation asyncOp = connection == null
                                                    ? new AddMessageFlagsAsyncOperation(this, flags,
                                                                                        1, modificationSequence,
                                                                                        uidSet, true)
                                                    : new AddMessageFlagsAsyncOperation(connection, flags, 1,
                                                                                        modificationSequence, uidSet, true);
        return asyncOp.beginExecute(callback, state);
    }

	/// <summary>
	///	Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
	                                           long modificationSequence)
	{
		return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
											long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
											long modificationSequence, AsyncCallback callback, Object state)
	{

		// The sequence path passes the Integer set followed by 1 where the uid paths pass the
		// String set followed by true. Keep each trailing argument paired with its set type, and
		// keep the two branches identical apart from the first argument.
		AddMessageFlagsAsyncOperation asyncOp = connection == null
		                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                                1, modificationSequence,
		                                                                                sequenceSet,
		                                                                                1)
		                                            : new AddMessageFlagsAsyncOperation(connection, flags,
		                                                                                1, modificationSequence,
		                                                                                sequenceSet,
		                                                                                1);
		return asyncOp.beginExecute(callback, state);
	}

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
    /// </summary>
    /// <param name="uidSet">Contains the unique identifiers for the messages</param>
    /// <param name="flags">Flags to remove</param>
    /// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                       long modificationSequence)
    {
        // With no connection, the uid-set removal runs on this client.
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, modificationSequence, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               long modificationSequence)
    {
        // With no connection, the sequence-set removal runs on this client.
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, modificationSequence, callback, state);
    }


    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
    /// </summary>
    /// <param name="uidSet">Contains the unique identifiers for the messages</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags)
    {
        // The modification sequence defaults to 0L whenever this overload family leaves it out.
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(IConnection connection, Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsByUids(connection, uidSet, flags, 0L, callback, state);
    }

	/// <summary>
	/// Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		// Leaving out the modification sequence for sequence sets likewise forwards 0L.
		return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(IConnection connection, Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(connection, sequenceSet, flags, 0L, callback, state);
    }

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages contained in <paramref name="uidSet"/>
    /// </summary>
    /// <param name="uidSet">Contains the unique identifiers for the messages</param>
    /// <param name="flags">Flags to remove</param>
    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0L, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsByUids(Iterable<String> uidSet, ImapMessageFlags flags,
                                                 AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsByUids(null, uidSet, flags, 0L, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages contained in <paramref name="sequenceSet"/>
	/// </summary>
	/// <param name="sequenceSet">Contains the sequence number for the messages</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags)
	{
		return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlagsBySequences(Iterable<Integer> sequenceSet, ImapMessageFlags flags,
                                               AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlagsBySequences(null, sequenceSet, flags, 0L, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
	/// </summary>
	/// <param name="startUid">Beginning of the uid range.</param>
	/// <param name="endUid">End of the uid range.</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
												 long modificationSequence)
	{
		return beginRemoveMessageFlags(connection, startUid, endUid, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, startUid, endUid, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback,
	                                             Object state)
	{
		// Range removal hands startUid and endUid to the operation as strings, unchecked. An
		// empty, reversed or null range is not rejected in this method.
		AddMessageFlagsAsyncOperation asyncOp = connection == null
		                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                                1, modificationSequence,
		                                                                                startUid,
		                                                                                endUid)
		                                            : new AddMessageFlagsAsyncOperation(connection, flags,
		                                                                                1, modificationSequence,
		                                                                                startUid,
		                                                                                endUid);
		return asyncOp.beginExecute(callback, state);
	}

	/// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified sequence number range.
	/// </summary>
	/// <param name="startSequence">The starting sequence number.</param>
	/// <param name="endSequence">The ending sequence number.</param>
	/// <param name="flags">Flags to remove</param>
	/// <param name="modificationSequence">The max mod sequence value that client knows.</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
												 long modificationSequence)
	{
		return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, null, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback)
	{
		return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, modificationSequence, callback, null);
	}

	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
												 long modificationSequence, AsyncCallback callback, Object state)
	{
		// The integer range is forwarded as given. No check that startSequence is at most
		// endSequence, or that either value is positive, happens here.
		AddMessageFlagsAsyncOperation asyncOp = connection == null
		                                            ? new AddMessageFlagsAsyncOperation(this, flags,
		                                                                                1, modificationSequence,
		                                                                                startSequence,
		                                                                                endSequence)
		                                            : new AddMessageFlagsAsyncOperation(connection, flags,
		                                                                                1, modificationSequence,
		                                                                                startSequence,
		                                                                                endSequence);
		return asyncOp.beginExecute(callback, state);
	}

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
    /// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="flags">Flags to remove</param>
    /// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       long modificationSequence)
    {
        // The connection-less uid-range form always passes a null connection and null callback and
        // state.
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback,
                                                       Object state)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, modificationSequence, callback, state);
    }

    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages with the specified sequence number range.
    /// </summary>
    /// <param name="startSequence">The starting sequence number.</param>
    /// <param name="endSequence">The ending sequence number.</param>
    /// <param name="flags">Flags to remove</param>
    /// <param name="modificationSequence">The max mod sequence value that client knows.</param>
    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
                                                       long modificationSequence)
    {
        // The connection-less sequence-range form routes to the connection overload with a null
        // connection.
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, null, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(int startSequence, int endSequence, ImapMessageFlags flags,
                                                       long modificationSequence, AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, startSequence, endSequence, flags, modificationSequence, callback, state);
    }


    /// <summary>
    /// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
    /// </summary>
    /// <param name="startUid">Beginning of the uid range.</param>
    /// <param name="endUid">End of the uid range.</param>
    /// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags)
	{
	// Without a modification sequence, the uid-range removal sends 0L.
	return beginRemoveMessageFlags(connection, startUid, endUid, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback)
    {
    return beginRemoveMessageFlags(connection, startUid, endUid, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback, Object state)
    {
    return beginRemoveMessageFlags(connection, startUid, endUid, flags, 0L, callback, state);
    }

	/// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified sequence number range.
	/// </summary>
	/// <param name="startSequence">The starting sequence number.</param>
	/// <param name="endSequence">The ending sequence number.</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags)
	{
		// Without a modification sequence, the sequence-range removal sends 0L.
		return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
                                                       AsyncCallback callback)
    {
        return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(IConnection connection, int startSequence, int endSequence, ImapMessageFlags flags,
                                                       AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(connection, startSequence, endSequence, flags, 0L, callback, state);
    }

    /// <summary>
	/// Removes <paramref name="flags"/> for all the messages with the specified unique id range.
	/// </summary>
	/// <param name="startUid">Beginning of the uid range.</param>
	/// <param name="endUid">End of the uid range.</param>
	/// <param name="flags">Flags to remove</param>
	public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags)
	{
		// This is the simplest uid-range removal: no connection, a modification sequence of 0L, no
		// callback and no state.
		return beginRemoveMessageFlags(null, startUid, endUid, flags, 0L, null, null);
	}

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, 0L, callback, null);
    }

    public final IAsyncResult beginRemoveMessageFlags(String startUid, String endUid, ImapMessageFlags flags,
                                                       AsyncCallback callback, Object state)
    {
        return beginRemoveMessageFlags(null, startUid, endUid, flags, 0L, callback, state);
    }

}
