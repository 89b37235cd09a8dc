package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Serves as an abstraction which provides access to the IMAP4 protocol.
/// </summary>
public final class ImapClient extends com.aspose.email.CredentialsByHostClient
{
	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags, long fileSize)
	{
		return beginChangeMessageFlags(state, messageNumber, flags, fileSize, null, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags, long fileSize, AsyncCallback callback)
	{
		return beginChangeMessageFlags(state, messageNumber, flags, fileSize, callback, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags, long fileSize, AsyncCallback callback, Object obj)
	{
		ImapStoreOperation operation = state == null ? new ImapStoreOperation(this, flags, 2, fileSize, messageNumber) : new ImapStoreOperation(state, flags, 2, fileSize, messageNumber);
		return operation.start(callback, obj); 
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags flags, long fileSize)
	{
		return beginChangeMessageFlags((IConnection)null, uid, flags, fileSize, null, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags flags, long fileSize, AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection)null, uid, flags, fileSize, callback, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags flags, long fileSize, AsyncCallback callback, Object obj)
	{
		return beginChangeMessageFlags((IConnection)null, uid, flags, fileSize, callback, obj);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(int messageNumber, ImapMessageFlags flags, long fileSize)
	{
		return beginChangeMessageFlags(null, messageNumber, flags, fileSize, null, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(int messageNumber, ImapMessageFlags flags, long fileSize, AsyncCallback callback)
	{
		return beginChangeMessageFlags(null, messageNumber, flags, fileSize, callback, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(int messageNumber, ImapMessageFlags flags, long fileSize, AsyncCallback callback, Object obj)
	{
		return beginChangeMessageFlags(null, messageNumber, flags, fileSize, callback, obj);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, String uid, ImapMessageFlags flags)
	{
		return beginChangeMessageFlags(state, uid, flags, 0L, null, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, String uid, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginChangeMessageFlags(state, uid, flags, 0L, callback, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, String uid, ImapMessageFlags flags, AsyncCallback callback, Object obj)
	{
		return beginChangeMessageFlags(state, uid, flags, 0L, callback, obj);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags)
	{
		return beginChangeMessageFlags(state, messageNumber, flags, 0L, null, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginChangeMessageFlags(state, messageNumber, flags, 0L, callback, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags, AsyncCallback callback, Object obj)
	{
		return beginChangeMessageFlags(state, messageNumber, flags, 0L, callback, obj);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags flags)
	{
		return beginChangeMessageFlags((IConnection)null, uid, flags, 0L, null, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginChangeMessageFlags((IConnection)null, uid, flags, 0L, callback, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(String uid, ImapMessageFlags flags, AsyncCallback callback, Object obj)
	{
		return beginChangeMessageFlags((IConnection)null, uid, flags, 0L, callback, obj);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(int messageNumber, ImapMessageFlags flags)
	{
		return beginChangeMessageFlags(null, messageNumber, flags, 0L, null, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(int messageNumber, ImapMessageFlags flags, AsyncCallback callback)
	{
		return beginChangeMessageFlags(null, messageNumber, flags, 0L, callback, null);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginChangeMessageFlags(int messageNumber, ImapMessageFlags flags, AsyncCallback callback, Object obj)
	{
		return beginChangeMessageFlags(null, messageNumber, flags, 0L, callback, obj);
	}

	/// <summary>
	/// Completes the asynchronous message flags change operation.
	/// </summary>
	/// <param name="result">The pending asynchronous request.</param>
	public final void endChangeMessageFlags(IAsyncResult result)
	{
		endOperation(result);
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(String uid, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(uid, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(int messageNumber, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(messageNumber, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, String uid, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, uid, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, messageNumber, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(String uid, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(uid, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(int messageNumber, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(messageNumber, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message UID to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, String uid, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, uid, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number to change flags for.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, int messageNumber, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, messageNumber, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(String fromUid, String toUid, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(fromUid, toUid, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="fromMessageNumber">The beginning message sequence number of range.</param>
	/// <param name="toMessageNumber">The end message sequence number of range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(int fromMessageNumber, int toMessageNumber, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(fromMessageNumber, toMessageNumber, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, String fromUid, String toUid, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, fromUid, toUid, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="fromMessageNumber">The beginning message sequence number of range.</param>
	/// <param name="toMessageNumber">The end message sequence number of range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, int fromMessageNumber, int toMessageNumber, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, fromMessageNumber, toMessageNumber, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(String fromUid, String toUid, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(fromUid, toUid, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="fromMessageNumber">The beginning message sequence number of range.</param>
	/// <param name="toMessageNumber">The end message sequence number of range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(int fromMessageNumber, int toMessageNumber, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(fromMessageNumber, toMessageNumber, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, String fromUid, String toUid, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, fromUid, toUid, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="fromMessageNumber">The beginning message sequence number of range.</param>
	/// <param name="toMessageNumber">The end message sequence number of range.</param>
	/// <param name="flags">One or more flags to change state for.</param>
	public final void changeMessageFlags(IConnection state, int fromMessageNumber, int toMessageNumber, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, fromMessageNumber, toMessageNumber, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uids">Unique identifiers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsByUids(Iterable uids, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlagsByUids(uids, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumbers">Sequence numbers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsBySequences(Iterable messageNumbers, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(messageNumbers, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uids">Unique identifiers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsByUids(IConnection state, Iterable uids, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlagsByUids(state, uids, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumbers">Sequence numbers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsBySequences(IConnection state, Iterable messageNumbers, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(state, messageNumbers, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="uids">Unique identifiers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsByUids(Iterable uids, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlagsByUids(uids, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumbers">Sequence numbers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsBySequences(Iterable messageNumbers, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(messageNumbers, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uids">Unique identifiers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsByUids(IConnection state, Iterable uids, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlagsByUids(state, uids, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumbers">Sequence numbers of the messages to modify flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlagsBySequences(IConnection state, Iterable messageNumbers, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlagsBySequences(state, messageNumbers, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumbers">Message sequence numbers to modify message flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlags(Iterable messageNumbers, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(messageNumbers, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumbers">Message sequence numbers to modify message flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlags(IConnection state, Iterable messageNumbers, ImapMessageFlags flags)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, messageNumbers, flags, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="messageNumbers">Message sequence numbers to modify message flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlags(Iterable messageNumbers, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(messageNumbers, flags, fileSize, null, null));
	}

	/// <summary>
	/// Marks messages as Answered/Unanswered, Flagged/Unflagged, Seen/Unseen, Deleted/Undeleted or Draft/Undraft.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumbers">Message sequence numbers to modify message flags for.</param>
	/// <param name="flags">One or more flags as a combination to change state for.</param>
	public final void changeMessageFlags(IConnection state, Iterable messageNumbers, ImapMessageFlags flags, long fileSize)
	{
		endChangeMessageFlags(beginChangeMessageFlags(state, messageNumbers, flags, fileSize, null, null));
	}


	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="arguments">Optional function arguments.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginClientCapabilities(String... arguments)
	{
		return beginClientCapabilities(null, arguments, null, null);
	}

	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="arguments">Optional function arguments.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginClientCapabilities(String[] arguments, AsyncCallback callback)
	{
		return beginClientCapabilities(null, arguments, callback, null);
	}

	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="arguments">Optional function arguments.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginClientCapabilities(String[] arguments, AsyncCallback callback, Object obj)
	{
		return beginClientCapabilities(null, arguments, callback, obj);
	}

	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="arguments">Optional function arguments.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginClientCapabilities(IConnection state, String... arguments)
	{
		return beginClientCapabilities(state, arguments, null, null);
	}

	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="arguments">Optional function arguments.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginClientCapabilities(IConnection state, String[] arguments, AsyncCallback callback)
	{
		return beginClientCapabilities(state, arguments, callback, null);
	}

	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="arguments">Optional function arguments.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginClientCapabilities(IConnection state, String[] arguments, AsyncCallback callback, Object obj)
	{
		ClientTask operation = state == null ? new ClientTask(this, Array.toGenericList(arguments)) : new ClientTask(state, Array.toGenericList(arguments));
		return operation.start(callback, obj);
	}

	/// <summary>
	/// Completes asynchronous client capabilities request.
	/// </summary>
	/// <param name="result">The pending asynchronous request.</param>
	/// <returns>Client supported capabilities.</returns>
	public final String[] endClientCapabilities(IAsyncResult result)
	{
		return (String[])TypeCast.cast(endOperation(result), String[].class);
	}

	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="arguments">Optional function arguments.</param>
	/// <returns>Client supported capabilities.</returns>
	public final String[] clientCapabilities(String... arguments)
	{
		return endClientCapabilities(beginClientCapabilities(null, arguments, null, null));
	}

	/// <summary>
	/// Retrieves client supported capabilities.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="arguments">Optional function arguments.</param>
	/// <returns>Client supported capabilities.</returns>
	public final String[] clientCapabilities(IConnection state, String... arguments)
	{
		return endClientCapabilities(beginClientCapabilities(state, arguments, null, null));
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, int fileSize)
	{
		return beginCommitDeletes(state, fileSize, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state)
	{
		return beginCommitDeletes(state, 0, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, AsyncCallback callback)
	{
		return beginCommitDeletes(state, 0, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, AsyncCallback callback, Object obj)
	{
		return beginCommitDeletes(state, 0, callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, int fileSize, AsyncCallback callback, Object obj)
	{
		FetchRequest operation = state == null ? new FetchRequest(this, fileSize) : new FetchRequest(state, fileSize);
		return operation.start(callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(int fileSize)
	{
		return beginCommitDeletes(null, fileSize, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes()
	{
		return beginCommitDeletes((IConnection)null, 0, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback)
	{
		return beginCommitDeletes((IConnection)null, 0, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object obj)
	{
		return beginCommitDeletes((IConnection)null, 0, callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(int fileSize, AsyncCallback callback, Object obj)
	{
		return beginCommitDeletes((IConnection)null, fileSize, callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uids">All messages UIDs to delete.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(Iterable uids)
	{
		return beginCommitDeletes((IConnection)null, uids, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uids">All messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(Iterable uids, AsyncCallback callback)
	{
		return beginCommitDeletes((IConnection)null, uids, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uids">All messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(Iterable uids, AsyncCallback callback, Object obj)
	{
		return beginCommitDeletes((IConnection)null, uids, callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uids">All messages UIDs to delete.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, Iterable uids)
	{
		return beginCommitDeletes(state, uids, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uids">All messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, Iterable uids, AsyncCallback callback)
	{
		return beginCommitDeletes(state, uids, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uids">All messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, Iterable uids, AsyncCallback callback, Object obj)
	{
		FetchRequest operation = state == null ? new FetchRequest(this, uids) : new FetchRequest(state, uids);
		return operation.start(callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(String fromUid, String toUid)
	{
		return beginCommitDeletes((IConnection)null, fromUid, toUid, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(String fromUid, String toUid, AsyncCallback callback)
	{
		return beginCommitDeletes((IConnection)null, fromUid, toUid, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(String fromUid, String toUid, AsyncCallback callback, Object obj)
	{
		return beginCommitDeletes((IConnection)null, fromUid, toUid, callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, String fromUid, String toUid)
	{
		return beginCommitDeletes(state, fromUid, toUid, null, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, String fromUid, String toUid, AsyncCallback callback)
	{
		return beginCommitDeletes(state, fromUid, toUid, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, String fromUid, String toUid, AsyncCallback callback, Object obj)
	{
		FetchRequest operation = state == null ? new FetchRequest(this, fromUid, toUid) : new FetchRequest(state, fromUid, toUid);
		return operation.start(callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uid">Messages UIDs to delete.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(String uid)
	{
		return beginCommitDeletes((IConnection)null, uid, (String)null, (AsyncCallback)null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uid">Messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(String uid, AsyncCallback callback)
	{
		return beginCommitDeletes((IConnection)null, uid, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uid">Messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(String uid, AsyncCallback callback, Object obj)
	{
		return beginCommitDeletes((IConnection)null, uid, callback, obj);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Messages UIDs to delete.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, String uid)
	{
		return beginCommitDeletes(state, uid, (String)null, (AsyncCallback)null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, String uid, AsyncCallback callback)
	{
		return beginCommitDeletes(state, uid, callback, null);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Messages UIDs to delete.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	public final IAsyncResult beginCommitDeletes(IConnection state, String uid, AsyncCallback callback, Object obj)
	{
		FetchRequest operation = state == null ? new FetchRequest(this, uid) : new FetchRequest(state, uid);
		return operation.start(callback, obj);
	}

	/// <summary>
	/// Completes the asynchronous delete operation.
	/// </summary>
	/// <param name="result">The pending asynchronous request.</param>
	public final void endCommitDeletes(IAsyncResult result)
	{
		endOperation(result);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	public final void commitDeletes(IConnection state)
	{
		commitDeletes(state, 0);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	public final void commitDeletes(IConnection state, int fileSize)
	{
		endCommitDeletes(beginCommitDeletes(state, fileSize));
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	public final void commitDeletes()
	{
		commitDeletes(null, 0);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	public final void commitDeletes(int fileSize)
	{
		commitDeletes(null, fileSize);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uids">All messages UIDs to delete.</param>
	public final void commitDeletes(Iterable uids)
	{
		commitDeletes(null, uids);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uid">Messages UIDs to delete.</param>
	public final void commitDeletes(String uid)
	{
		commitDeletes((IConnection)null, uid);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	public final void commitDeletes(String fromUid, String toUid)
	{
		commitDeletes(null, fromUid, toUid);
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uids">All messages UIDs to delete.</param>
	public final void commitDeletes(IConnection state, Iterable uids)
	{
		endCommitDeletes(beginCommitDeletes(state, uids));
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="uid">Messages UIDs to delete.</param>
	public final void commitDeletes(IConnection state, String uid)
	{
		endCommitDeletes(beginCommitDeletes(state, uid));
	}

	/// <summary>
	/// Deletes messages marked with Deleted flag from current mailbox.
	/// </summary>
	/// <param name="fromUid">The beginning of UID range.</param>
	/// <param name="toUid">The end of UID range.</param>
	public final void commitDeletes(IConnection state, String fromUid, String toUid)
	{
		endCommitDeletes(beginCommitDeletes(state, fromUid, toUid));
	}

	/// <summary>
	/// Copies the message with specified unique identifier to another folder on same server.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message unique identifier.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="AsposeArgumentException">uid or destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(IConnection state, String uid, String destFolder)
	{
		return beginCopyMessage(state, uid, destFolder, null, null);
	}

	/// <summary>
	/// Copies the message with specified unique identifier to another folder on same server.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message unique identifier.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="AsposeArgumentException">uid or destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(IConnection state, String uid, String destFolder, AsyncCallback callback)
	{
		return beginCopyMessage(state, uid, destFolder, callback, null);
	}

	/// <summary>
	/// Copies the message with specified unique identifier to another folder on same server.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="uid">Message unique identifier.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="AsposeArgumentException">uid or destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(IConnection state, String uid, String destFolder, AsyncCallback callback, Object obj)
	{
		if (StringUtils.isNullOrEmpty(uid))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(destFolder))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		MessageQuery operation = state == null ? new MessageQuery(this, destFolder, uid) : new MessageQuery(state, destFolder, uid);
		return operation.start(callback, obj);
	}

	/// <summary>
	/// Copies the message with specified sequence number to another folder on same server.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="ArgumentOutOfRangeException">messageNumber is negative.</exception>
	/// <exception cref="AsposeArgumentException">destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(IConnection state, int messageNumber, String destFolder)
	{
		return beginCopyMessage(state, messageNumber, destFolder, null, null);
	}

	/// <summary>
	/// Copies the message with specified sequence number to another folder on same server.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="ArgumentOutOfRangeException">messageNumber is negative.</exception>
	/// <exception cref="AsposeArgumentException">destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(IConnection state, int messageNumber, String destFolder, AsyncCallback callback)
	{
		return beginCopyMessage(state, messageNumber, destFolder, callback, null);
	}

	/// <summary>
	/// Copies the message with specified sequence number to another folder on same server.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="ArgumentOutOfRangeException">messageNumber is negative.</exception>
	/// <exception cref="AsposeArgumentException">destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(IConnection state, int messageNumber, String destFolder, AsyncCallback callback, Object obj)
	{
		if (messageNumber < 0)
		{
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(destFolder))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		MessageQuery operation = state == null ? new MessageQuery(this, destFolder, messageNumber) : new MessageQuery(state, destFolder, messageNumber);
		return operation.start(callback, obj);
	}

	/// <summary>
	/// Copies the message with specified unique identifier to another folder on same server.
	/// </summary>
	/// <param name="uid">Message unique identifier.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="AsposeArgumentException">uid or destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(String uid, String destFolder)
	{
		return beginCopyMessage(null, uid, destFolder, null, null);
	}

	/// <summary>
	/// Copies the message with specified unique identifier to another folder on same server.
	/// </summary>
	/// <param name="uid">Message unique identifier.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="AsposeArgumentException">uid or destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(String uid, String destFolder, AsyncCallback callback)
	{
		return beginCopyMessage(null, uid, destFolder, callback, null);
	}

	/// <summary>
	/// Copies the message with specified unique identifier to another folder on same server.
	/// </summary>
	/// <param name="uid">Message unique identifier.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="AsposeArgumentException">uid or destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(String uid, String destFolder, AsyncCallback callback, Object obj)
	{
		return beginCopyMessage(null, uid, destFolder, callback, obj);
	}

	/// <summary>
	/// Copies the message with specified sequence number to another folder on same server.
	/// </summary>
	/// <param name="messageNumber">Message sequence number.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="ArgumentOutOfRangeException">messageNumber is negative.</exception>
	/// <exception cref="AsposeArgumentException">destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(int messageNumber, String destFolder)
	{
		return beginCopyMessage(null, messageNumber, destFolder, null, null);
	}

	/// <summary>
	/// Copies the message with specified sequence number to another folder on same server.
	/// </summary>
	/// <param name="messageNumber">Message sequence number.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="ArgumentOutOfRangeException">messageNumber is negative.</exception>
	/// <exception cref="AsposeArgumentException">destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(int messageNumber, String destFolder, AsyncCallback callback)
	{
		return beginCopyMessage(null, messageNumber, destFolder, callback, null);
	}

	/// <summary>
	/// Copies the message with specified sequence number to another folder on same server.
	/// </summary>
	/// <param name="messageNumber">Message sequence number.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <param name="callback">Asynchronous operation callback.</param>
	/// <param name="obj">Callback state.</param>
	/// <returns>Asynchronous operation result.</returns>
	/// <exception cref="ArgumentOutOfRangeException">messageNumber is negative.</exception>
	/// <exception cref="AsposeArgumentException">destFolder is null or empty.</exception>
	public final IAsyncResult beginCopyMessage(int messageNumber, String destFolder, AsyncCallback callback, Object obj)
	{
		return beginCopyMessage(null, messageNumber, destFolder, callback, obj);
	}

	/// <summary>
	/// Completes asynchronous message copy operation.
	/// </summary>
	/// <param name="result">The pending asynchronous request.</param>
	/// <returns>Message's new unique identifier.</returns>
	public final String endCopyMessage(IAsyncResult result)
	{
		return (String)endOperation(result);
	}

	/// <summary>
	/// Copies the message with specified sequence number to another folder on same server.
	/// </summary>
	/// <param name="state">Connection to use, or <c>null</c> to use this client.</param>
	/// <param name="messageNumber">Message sequence number.</param>
	/// <param name="destFolder">The destination IMAP folder name.</param>
	/// <returns>Message's new unique identifier.</returns>
	/// <exception cref="ArgumentOutOfRangeException">messageNumber is negative.</exception>
	/// <exception cref="AsposeArgumentException">destFolder is null or empty.</exception>
	public final String copyMessage(IConnection state, int messageNumber, String destFolder)
	{
		return endCopyMessage(beginCopyMessage(state, messageNumber, destFolder, null, null));
	}

}
