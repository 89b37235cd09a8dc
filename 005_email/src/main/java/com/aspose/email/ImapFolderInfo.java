package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * Represents information about an IMAP folder.
 */
public final class ImapFolderInfo
{
	public static final String IN_BOX = zbfi.a(new byte[]{});
	private boolean selectable = true;
	private boolean marked;
	private boolean hasChildren;
	private boolean remote;
	private boolean subscribed;
	private boolean nonExistent;
	private int folderType = 0;
	private int totalMessageCount;
	private int recentMessageCount;
	private String parentFolder;
	private String name;
	private long uidNext;
	private long validityId;
	private boolean uidNotSticky;
	private boolean noModSeq;
	private long highestModSequence;
	private int newMessageCount;
	private boolean readOnly;
	private StringCollection permanentFlags = new StringCollection();
	private StringCollection flags = new StringCollection();
	private boolean noInferiors;
	ImapFolderInfo(String folder)
	{
		this.name = folder;
	}

	/**
	 Determines whether the folder can be selected.
	
	 @return If true, the folder can be selected; otherwise, false.
	*/
	public final boolean getSelectable()
	{
		return selectable;
	}

	final void setSelectable(boolean value)
	{
		selectable = value;
	}

	/**
	 Determines whether a folder has been marked (has a new message
	 since the folder was last selected).
	
	 @return If true, the folder has been marked; otherwise, false.
	*/
	public final boolean getMarked()
	{
		return marked;
	}

	final void setMarked(boolean value)
	{
		marked = value;
	}

	/**
	 Determines whether a folder has children.
	
	 @return True if there are child folders; otherwise, false.
	*/
	public final boolean hasChildren()
	{
		return hasChildren;
	}

	final void setHasChildren(boolean value)
	{
		hasChildren = value;
	}

	/**
	 Gets the type of folder.
	 
	@return Type of folder.
	*/
	public final int getFolderType()
	{
		return folderType;
	}

	final void setFolderType(int value)
	{
		folderType = value;
	}

	/**
	 Determines whether this is a remote folder.
	
	 @return True if the folder exists on a remote server; otherwise, false.
	*/
	public final boolean getRemote()
	{
		return remote;
	}

	final void setRemote(boolean value)
	{
		remote = value;
	}

	/**
	 Determines whether the folder is subscribed to.
	
	 @return True if subscribed to, otherwise, false.
	*/
	public final boolean getSubscribed()
	{
		return subscribed;
	}

	final void setSubscribed(boolean value)
	{
		subscribed = value;
	}

	/**
	 Determines whether the folder does not exist.
	
	 @return If true, the folder does not exist; otherwise, false.
	*/
	public final boolean getNonExistent()
	{
		return nonExistent;
	}

	final void setNonExistent(boolean value)
	{
		nonExistent = value;
	}

	/**
	 Determines whether the folder cannot have children.
	
	 @return If true, the folder cannot have child folders; otherwise, false.
	*/
	public final boolean getNoInferiors()
	{
		return noInferiors;
	}

	final void setNoInferiors(boolean value)
	{
		noInferiors = value;
	}

	/**
	 Gets the name of the folder.
	
	@return Name of the folder.
	*/
	public final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	/**
	 Gets the number of new messages in this folder on the server.
	
	@return Number of new messages in this folder on the server.
	*/
	public final int getNewMessageCount()
	{
		return newMessageCount;
	}

	final void setNewMessageCount(int value)
	{
		newMessageCount = value;
	}

	/**
	 Determines whether the folder is in read-only mode.
	
	 @return True if the folder is read-only; otherwise, false.
	*/
	public final boolean getReadOnly()
	{
		return readOnly;
	}

	/**
	 Gets the number of recent messages in this folder.
	
	 A "Recent" message is one that has just arrived in the folder,
	 and this is the first session to which the message has been notified.
	 This notion is specific to the IMAP protocol.
	
	 @return Number of recent messages in this folder.
	*/
	public final int getRecentMessageCount()
	{
		return ArrayOps.min(recentMessageCount,totalMessageCount);
	}

	final void setRecentMessageCount(int value)
	{
		recentMessageCount = value;
	}

	/**
	 Gets the number of total messages in this folder.
	
	@return Number of total messages in this folder.
	*/
	public final int getTotalMessageCount()
	{
		return totalMessageCount;
	}

	final void setTotalMessageCount(int value)
	{
		totalMessageCount = value;
	}

	/**
	 The message's UID (unique identification number) validation value (UIDVALIDITY for IMAP)
	
	@return The message's UID (unique identification number) validation value
	*/
	public final long getValidityId()
	{
		return validityId;
	}

	final void setValidityId(long value)
	{
		validityId = value;
	}

	/**
	 The UIDNOTSTICKY flag indicates that the server does not provide persistent UIDs.
	
	 @return The UIDNOTSTICKY flag indicates that the server does not provide persistent UIDs.
	*/
	public final boolean getUidNotSticky()
	{
		return uidNotSticky;
	}

	final void setUidNotSticky(boolean value)
	{
		uidNotSticky = value;
	}

	/**
	 The NOMODSEQ flag indicates that the server does not provide mod-sequences.
	
	 @return The NOMODSEQ flag indicates that the server does not provide mod-sequences.
	*/
	public final boolean getNoModSeq()
	{
		return noModSeq;
	}

	final void setNoModSeq(boolean value)
	{
		noModSeq = value;
	}

	/**
	 Gets the last mod-sequence of the selected mailbox.
	
	@return A value of type {@code long} that specifies the last mod-sequence of the selected mailbox.
	*/
	public final long getHighestModSequence()
	{
		return highestModSequence;
	}

	final void setHighestModSequence(long value)
	{
		highestModSequence = value;
	}

	/**
	 Gets the predicted next UID for this folder on the server.
	
	 If the server does not provide this information, this is 0
	
	@return Next unique ID.
	*/
	public final long getUIDNext()
	{
		return uidNext;
	}

	final void setUIDNext(long value)
	{
		uidNext = value;
	}

	/**
	 Gets the parent folder.
	
	@return Parent folder.
	*/
	final String getParentFolder()
	{
		return parentFolder;
	}

	final void setParentFolder(String value)
	{
		parentFolder = value;
	}

	final StringCollection getPermanentFlags()
	{
		return permanentFlags;
	}

	final StringCollection getFlags()
	{
		return flags;
	}

	/**
	 Returns a {@code String} that represents the current {@code Object}.
	
	@return The name of the folder.
	*/
	@Override
	public String toString() {
		return getName();
	}

}
