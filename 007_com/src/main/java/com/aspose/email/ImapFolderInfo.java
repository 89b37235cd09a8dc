package com.aspose.email;

import com.aspose.email.internal.lang.MathUtils;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * IMAP folder information
 
*/
public final class ImapFolderInfo
{
	/**
	 * The in box.
	 
	*/
	public static final String IN_BOX = StringDecoder.decode(new byte[]{});

	/**
	 * Folder flag - Marked folder
	 
	*/
	private boolean marked;

	/**
	 * Folder flag - Selectable
	 
	*/
	private boolean selectable;

	/**
	 * Folder flag - Has children
	 
	*/
	private boolean hasChildren;

	/**
	 * Folder flag - Remote
	 
	*/
	private boolean remote;

	/**
	 * Folder flag - Read only
	 
	*/
	private boolean readOnly;

	/**
	 * Folder flag - Subscribed
	 
	*/
	private boolean subscribed;

	/**
	 * Folder flag - Non existent 
	 
	*/
	private boolean nonExistent;

	private int folderType = 0;

	/**
	 * Folder type
	 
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
	 * Total messages that are in the folder
	 
	*/
	private int totalMessageCount;

	/**
	 * The recent- messages that have arrived in the current folder since the last time the folder was examined,or its state was reset.
	 
	*/
	private int recentMessageCount;

	/**
	 * Folder name
	 
	*/
	private String name;

	/**
	 * Folder name
	 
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
	 * Number of new messages in the folder
	 
	*/
	private int newMessageCount;

	/**
	 * Returns a status value which indicates the uid validity value for the folder.
	 
	*/
	private long validityId;

	/**
	 * Returns a status value which suggests the next unique id value to be issued for the folder.
	 
	*/
	private long uidNext;

	/**
	 * Returns a status value which indicates the highest mod sequence value.
	 
	*/
	private long highestModSequence;

	private boolean uidNotSticky;

	private boolean noModSeq;

	/**
	 * Permanent flags.
	 
	*/
	private StringCollection permanentFlags = new StringCollection();

	private StringCollection flags = new StringCollection();

	private boolean noInferiors;

	ImapFolderInfo(String name)
	{
		this.name = name;
		this.selectable = true;
	}

	/**
	 * Gets a value indicating whether this is selectable.
	 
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
	 * Gets a value indicating whether this instance is marked.
	 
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
	 * Gets a value indicating whether this instance has children folders.
	 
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
	 * Gets a value indicating whether this instance is remote.
	 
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
	 * Gets a value indicating whether this instance is subscribed.
	 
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
	 * Gets a value indicating whether this instance is non existent.
	 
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
	 * Gets a value indicating whether this instance is no children.
	 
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
	 * Gets the number of new messages in the folder.
	 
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
	 * Gets a value indicating whether this folder is in read only mode.
	 
	*/
	public final boolean getReadOnly()
	{
		return readOnly;
	}

	/**
	 * Gets/Sets the recent- messages that have arrived in the current folder since the last time the folder was examined,or its state was reset.
	 
	*/
	public final int getRecentMessageCount()
	{
		return MathUtils.min(recentMessageCount, totalMessageCount);
	}

	final void setRecentMessageCount(int value)
	{
		recentMessageCount = value;
	}

	/**
	 * Gets/Sets the total messages that are in the folder.
	 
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
	 * Returns a status value which indicates the uid validity value for the folder.
	 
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
	 * Gets a value indicating whether [uid not sticky].
	 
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
	 * Gets a value indicating whether [no mod sequence].
	 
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
	 * Returns a status value which indicates the highest mod sequence value.
	 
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
	 * Returns a status value which suggests the next unique id value to be issued for the folder.
	 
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
	 * Gets the name of the parent folder.
	 
	*/
	private String parentName;

	/**
	 * Gets the name of the parent folder.
	 
	*/
	final String getParentName()
	{
		return parentName;
	}

	final void setParentName(String value)
	{
		parentName = value;
	}

	/**
	 * Permanent flags.
	 
	*/
	final StringCollection getPermanentFlags()
	{
		return permanentFlags;
	}

	/**
	 * Flags.
	 
	*/
	final StringCollection getFlags()
	{
		return flags;
	}

	/**
	 * Returns a String that represents this instance.
	 
	 @return A System.String that represents this instance.
	*/
	@Override
	public final String toString()
	{
		return getName();
	}
}
