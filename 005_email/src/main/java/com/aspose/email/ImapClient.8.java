/*
 * Implements the message-deletion and folder-existence operations of an IMAP client, each in a
 * callback-based begin/end form and a blocking form. The many delete overloads fill in defaults
 * and funnel into a small set of core methods. Message-info deletes collect each message's unique
 * ID and reuse the UID path. UID and sequence-number deletes each build an
 * ImapDeleteMessagesCommand and start it with beginExecute. Blocking methods call the matching
 * begin method and pass its handle straight to an end method. Folder existence is answered by a
 * folder-info lookup, with failure of that lookup reported as false.
 */
package com.aspose.email;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Only a portion of this client's members appears here. The command objects created below receive
 * this instance whenever no explicit connection is given.
 */
public final class ImapClient extends CredentialsByHostClient
{
	//
	//				Access service functions
	//

	/** 
	 Delete specified messages.
	 @param messageInfoSet Set of ImapMessageInfo objects for deleting.
	 @param commitNow Whether the changes are committed immediately.
	 @param callback An asynchronous callback.
	 @return The object, used for obtaining the result of an asynchronous operation.
	*/	
	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		// Short forms supply 0 as the modification sequence and null for whichever of connection,
		// callback and state is omitted, then defer to the six-argument core below.
		return beginDeleteMessages(null, messageInfoSet, 0l, commitNow, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, 0l, commitNow, (AsyncCallback)callback, state);
	}

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0l, commitNow, null, null);
	}

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0l, commitNow, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(connection, messageInfoSet, 0l, commitNow, (AsyncCallback)callback, state);
	}

	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		// When both connection and callback are omitted, the core receives null for each, and the
		// command is built on this client with no completion callback.
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, null, null);
	}

	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessages(null, messageInfoSet, modificationSequence, commitNow, (AsyncCallback)callback, state);
	}

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, null, null);
	}

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow, (AsyncCallback)callback, null);
	}

	/**
	 * Core of the message-info deletes: it converts the infos to unique IDs and hands every other
	 * argument unchanged to the UID core. Messages are therefore always addressed by UID here,
	 * never by sequence number.
	 */
	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// The IDs are gathered eagerly, in iteration order, before any command exists. For two
		// infos whose unique IDs are "17" and "42", uidSet becomes ["17", "42"].
		com.aspose.email.system.collections.generic.List<String> uidSet = new com.aspose.email.system.collections.generic.List<String>();
		// A null messageInfoSet throws NullPointerException on this for-each before anything is
		// sent. An empty one yields an empty uidSet that is still passed on. Duplicate IDs are
		// kept as they are, with no de-duplication.
		for (ImapMessageInfo messageInfo : messageInfoSet)
		{
			uidSet.addItem(messageInfo.getUniqueId());
		}
		// connection, modificationSequence, commitNow, callback and state reach the UID core
		// exactly as this method received them.
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, (AsyncCallback)callback, state);
	}

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence)
	{
		// Without a commitNow argument these forms route through the overload below, which fixes
		// commitNow to false.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, null, null);
	}	

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, (AsyncCallback)callback, null);
	}	

	public final IAsyncResult beginDeleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// This is the point where the commitNow default of false is applied for the message-info
		// variants that omit it.
		return beginDeleteMessages(connection, messageInfoSet, modificationSequence, false, (AsyncCallback)callback, state);
	}	

	/**  Delete specified messages from mail storage. 
	*/
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow)
	{
		// The cast selects the connection-first overload; the call then supplies modification
		// sequence 0 and no callback or state.
		return beginDeleteMessagesByUids((IConnection)null, uidSet, 0l, commitNow, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, 0l, commitNow, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, 0l, commitNow, (AsyncCallback)callback, state);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0l, commitNow, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0l, commitNow, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids(connection, uidSet, 0l, commitNow, (AsyncCallback)callback, state);
	} 

	/**  Delete specified messages from mail storage. 
	*/
	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		// Same pattern with an explicit modification sequence: the connection is null, so the
		// command will target this client.
		return beginDeleteMessagesByUids((IConnection)null, uidSet, modificationSequence, commitNow, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, modificationSequence, commitNow, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids((IConnection)null, uidSet, modificationSequence, commitNow, (AsyncCallback)callback, state);
	} 

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow)
	{
		// Callback and state both default to null, so completion can only be observed through the
		// returned handle.
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow, (AsyncCallback)callback, null);
	} 

	/**
	 * Core of all UID-based deletes. Every UID overload, and every message-info overload, ends in
	 * this method. It is the only place where a UID delete command is constructed.
	 */
	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow, AsyncCallback callback, Object state)
	{
		// Without an explicit connection the command runs on this client
		ImapDeleteMessagesCommand command = connection == null ? 
			new ImapDeleteMessagesCommand(this, uidSet, modificationSequence, commitNow, true) :
			new ImapDeleteMessagesCommand(connection, uidSet, modificationSequence, commitNow, true);
		// The command starts asynchronously. The returned handle must later be passed to
		// endDeleteMessages, and callback and state are forwarded to the command untouched.
		return command.beginExecute(callback, state);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence)
	{
		// With callback and state null, this resolves to the five-argument form below rather than
		// a commitNow form, because the third argument is a long.
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, (AsyncCallback)callback, null);
	} 

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Omitting commitNow here means false. For example, deleteMessagesByUids(uidSet, 5)
		// reaches this line with connection null and modificationSequence 5, and then calls the
		// core with commitNow false.
		return beginDeleteMessagesByUids(connection, uidSet, modificationSequence, false, (AsyncCallback)callback, state);
	} 

	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, null, null);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence, (AsyncCallback)callback, null);
	} 

	/**
	 * Core of all sequence-number deletes. It takes no commitNow parameter at all.
	 */
	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// Unlike the UID core, this always passes false for the commit flag and a final argument
		// of 1. Sequence-based deletes therefore cannot request an immediate commit through any
		// overload.
		ImapDeleteMessagesCommand command = connection == null ? 
			new ImapDeleteMessagesCommand(this, sequenceSet, modificationSequence, false, 1) :
			new ImapDeleteMessagesCommand(connection, sequenceSet, modificationSequence, false, 1);
		// This handle is finished in the same way as a UID delete: through endDeleteMessages.
		return command.beginExecute(callback, state);
	} 

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence)
	{
		// A null callback and state are supplied, and connection null is added one step further
		// down the chain.
		return beginDeleteMessagesByUids(uidSet, modificationSequence, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(uidSet, modificationSequence, (AsyncCallback)callback, null);
	} 

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// The connection is fixed to null, so the resulting command runs on this client.
		return beginDeleteMessagesByUids((IConnection)null, uidSet, modificationSequence, (AsyncCallback)callback, state);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence)
	{
		// This is the sequence counterpart of the UID chain above. It passes through the
		// connection-null overload on its way to the sequence core.
		return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, null, null);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback)
	{
		return beginDeleteMessagesBySequences(sequenceSet, modificationSequence, (AsyncCallback)callback, null);
	} 

	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence, AsyncCallback callback, Object state)
	{
		// This forwards to the five-argument sequence overload, which reaches the core with no
		// further changes.
		return beginDeleteMessagesBySequences((IConnection)null, sequenceSet, modificationSequence, (AsyncCallback)callback, state);
	}	

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet)
	{
		return beginDeleteMessagesByUids(connection, uidSet, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(connection, uidSet, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(IConnection connection, Iterable<String> uidSet, AsyncCallback callback, Object state)
	{
		// Omitting the modification sequence supplies 0. The chain then continues to the overload
		// that sets commitNow to false, so both defaults apply.
		return beginDeleteMessagesByUids(connection, uidSet, 0l, callback, state);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, null, null);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback)
	{
		return beginDeleteMessagesBySequences(connection, sequenceSet, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, AsyncCallback callback, Object state)
	{
		// Omitting the modification sequence supplies 0 before the call reaches the sequence core.
		return beginDeleteMessagesBySequences(connection, sequenceSet, 0l, callback, state);
	}	

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet)
	{
		// The first argument of the call is null, the second an Iterable and the last two null.
		// Only the connection-first four-argument UID overload fits, so the client itself is used.
		return beginDeleteMessagesByUids(null, uidSet, null, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback)
	{
		return beginDeleteMessagesByUids(null, uidSet, callback, null);
	}

	public final IAsyncResult beginDeleteMessagesByUids(Iterable<String> uidSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesByUids(null, uidSet, callback, state);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet)
	{
		// Passing null as the connection makes the sequence core build its command on this client.
		return beginDeleteMessagesBySequences(null, sequenceSet, null, null);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback)
	{
		return beginDeleteMessagesBySequences(null, sequenceSet, callback, null);
	}

	public final IAsyncResult beginDeleteMessagesBySequences(Iterable<Integer> sequenceSet, AsyncCallback callback, Object state)
	{
		return beginDeleteMessagesBySequences(null, sequenceSet, callback, state);
	}

	/**
	 * This finishes any delete started above, by handing the handle to endAsyncOperation. Nothing
	 * is returned, so the outcome of a delete is reported only through that call's behaviour.
	 */
	public final void endDeleteMessages(IAsyncResult asyncResult) 
	{
		endAsyncOperation(asyncResult);
	}	

	public final void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet) 
	{
		// Every blocking delete follows this shape: it starts the asynchronous form and
		// immediately ends it on the same thread, passing no callback or state.
		endDeleteMessages(beginDeleteMessagesBySequences(connection, sequenceSet));
	}

	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet) 
	{
		endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet));
	}

	/**  Delete specified messages from mail storage. 
	*/
	public final void deleteMessagesBySequences(Iterable<Integer> sequenceSet) 
	{
		// Because this reaches the sequence core, no blocking sequence delete commits immediately.
		// Each one uses commitNow false.
		endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet));
	}

	public final void deleteMessagesByUids(Iterable<String> uidSet) 
	{
		// This uses the fully defaulted UID chain: connection null, modification sequence 0 and
		// commitNow false.
		endDeleteMessages(beginDeleteMessagesByUids(uidSet));
	}

	public final void deleteMessagesBySequences(IConnection connection, Iterable<Integer> sequenceSet, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessagesBySequences(connection, sequenceSet, modificationSequence));
	}

	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, modificationSequence));
	}

	public final void deleteMessagesBySequences(Iterable<Integer> sequenceSet, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessagesBySequences(sequenceSet, modificationSequence));
	}

	public final void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence) 
	{
		// Trace: this goes to the begin form with a long argument, which passes through the
		// null-callback, null-connection and commitNow-false overloads before reaching the UID
		// core.
		endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence));
	}

	public final void deleteMessagesByUids(Iterable<String> uidSet, boolean commitNow) 
	{
		// This is the simplest blocking form that lets the caller request an immediate commit. It
		// keeps modification sequence 0.
		endDeleteMessages(beginDeleteMessagesByUids(uidSet, commitNow));
	}

	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, commitNow));
	}

	public final void deleteMessagesByUids(Iterable<String> uidSet, long modificationSequence, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessagesByUids(uidSet, modificationSequence, commitNow));
	}

	public final void deleteMessagesByUids(IConnection connection, Iterable<String> uidSet, long modificationSequence, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessagesByUids(connection, uidSet, modificationSequence, commitNow));
	}

	/**  Delete specified messages from mail storage. 
	*/	
	public final void deleteMessages(IConnection connection, int startSequence, int endSequence) 
	{
		// Range forms pair a begin call taking start and end values with endDeleteMessages. The
		// int ranges use sequence numbers, and the String ranges use UIDs.
		endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence));
	}

	public final void deleteMessages(IConnection connection, String startUid, String endUid) 
	{
		endDeleteMessages(beginDeleteMessages(connection, startUid, endUid));
	}

	/**  Delete specified messages from mail storage. 
	*/			
	public final void deleteMessages(int startSequence, int endSequence) 
	{
		endDeleteMessages(beginDeleteMessages(startSequence, endSequence));
	}

	public final void deleteMessages(String startUid, String endUid) 
	{
		endDeleteMessages(beginDeleteMessages(startUid, endUid));
	}

	public final void deleteMessages(IConnection connection, int startSequence, int endSequence, long modificationSequence) 
	{
		// The modification sequence is passed along with the range. The rest of the flow matches
		// the simpler range forms.
		endDeleteMessages(beginDeleteMessages(connection, startSequence, endSequence, modificationSequence));
	}

	public final void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, modificationSequence));
	}

	public final void deleteMessages(int startSequence, int endSequence, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessages(startSequence, endSequence, modificationSequence));
	}

	public final void deleteMessages(String startUid, String endUid, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence));
	}

	public final void deleteMessages(String startUid, String endUid, boolean commitNow) 
	{
		// Of the range forms, only the UID (String) ones take commitNow.
		endDeleteMessages(beginDeleteMessages(startUid, endUid, commitNow));
	}

	public final void deleteMessages(IConnection connection, String startUid, String endUid, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, commitNow));
	}

	public final void deleteMessages(String startUid, String endUid, long modificationSequence, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessages(startUid, endUid, modificationSequence, commitNow));
	}

	public final void deleteMessages(IConnection connection, String startUid, String endUid, long modificationSequence, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessages(connection, startUid, endUid, modificationSequence, commitNow));
	}

	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet) 
	{
		// Message-info forms go through beginDeleteMessages, and then through endDeleteMessages,
		// like every other blocking delete.
		endDeleteMessages(beginDeleteMessages(connection, messageInfoSet));
	}

	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet)  
	{
		endDeleteMessages(beginDeleteMessages(messageInfoSet));
	}

	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence));
	}

	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence) 
	{
		endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence));
	}

	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow) 
	{
		// The commitNow flag given here travels down to the UID core, unlike in the sequence-based
		// forms.
		endDeleteMessages(beginDeleteMessages(messageInfoSet, commitNow));
	}

	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, commitNow));
	}	

	public final void deleteMessages(Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow) 
	{
		endDeleteMessages(beginDeleteMessages(messageInfoSet, modificationSequence, commitNow));
	}

	public final void deleteMessages(IConnection connection, Iterable<ImapMessageInfo> messageInfoSet, long modificationSequence, boolean commitNow) 
	{
		// This is the fully explicit blocking form; nothing is defaulted between it and the
		// message-info core.
		endDeleteMessages(beginDeleteMessages(connection, messageInfoSet, modificationSequence, commitNow));
	}	

	public final IAsyncResult beginExistFolder(String folderName)
	{
		// Existence checks have no command of their own. Every overload ends in a folder-info
		// request.
		return beginExistFolder(null, folderName, null, null);
	}

	public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback)
	{
		return beginExistFolder(null, folderName, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginExistFolder(String folderName, AsyncCallback callback, Object state)
	{
		return beginExistFolder(null, folderName, (AsyncCallback)callback, state);
	}

	public final IAsyncResult beginExistFolder(IConnection connection, String folderName)
	{
		return beginExistFolder(connection, folderName, null, null);
	}

	public final IAsyncResult beginExistFolder(IConnection connection, String folderName, AsyncCallback callback)
	{
		return beginExistFolder(connection, folderName, (AsyncCallback)callback, null);
	}

	public final IAsyncResult beginExistFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
	{
		// A folder-exists query is a plain folder-info request, so the handle must be finished
		// with endExistFolder for a boolean result, or with endGetFolderInfo for the info itself.
		return beginGetFolderInfo(connection, folderName, (AsyncCallback)callback, state);
	}	 

	public final boolean endExistFolder(IAsyncResult asyncResult) 
	{
		// This creates a one-slot holder for the out value and discards it once the boolean is
		// obtained.
		ImapFolderInfo[] folderInfo = new ImapFolderInfo[] {null};
		return endExistFolder(asyncResult, folderInfo);
	}	

	// folderInfo[0] receives the folder info, or null when the folder could not be obtained
	public final boolean endExistFolder(IAsyncResult asyncResult, ImapFolderInfo[] folderInfo) 
	{
		try
		{
			// The folder exists exactly when the lookup returns a non-null info. That same value
			// is left in slot 0 for the caller.
			folderInfo[0] = endGetFolderInfo(asyncResult);
			return folderInfo[0] != null;
		}
		catch (AsposeException e)
		{
			folderInfo[0] = null;
			return false;
		}
	}

	public final boolean existFolder(String folderName) 
	{
		// Blocking form of the check, with no explicit connection; the lookup runs on this client.
		return existFolder(null, folderName);
	}

	public final boolean existFolder(String folderName, ImapFolderInfo[] folderInfo) 
	{
		return existFolder(null, folderName, folderInfo);
	}

	public final boolean existFolder(IConnection connection, String folderName) 
	{
		// The caller does not want the info, so a fresh single-slot holder is supplied.
		return existFolder(connection, folderName, new ImapFolderInfo[] {null});
	}

	public final boolean existFolder(IConnection connection, String folderName, ImapFolderInfo[] folderInfo) 
	{
		// This starts the lookup and ends it at once on the calling thread. A result of false
		// leaves null in folderInfo[0].
		return endExistFolder(beginExistFolder(connection, folderName), folderInfo);
	}

	public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName)
	{
		// This is the attachment-fetch overload with no callback and no state object.
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, null, null);
	}

	public final IAsyncResult beginFetchAttachment(IConnection connection, int sequenceNumber, String attachmentName, AsyncCallback callback)
	{
		// It fills in a null state and forwards to the overload that also takes state.
		return beginFetchAttachment(connection, sequenceNumber, attachmentName, (AsyncCallback)callback, null);
	}

}
