package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.collections.specialized.StringCollection;

/** 
 Represents IMAP folder information.
*/
public final class ImapFolderInfo
{
	/** 
	 Name of Inbox folder.
	*/
	public static final String IN_BOX = StringDecoder.decode(new byte[]{});

	private boolean selectable = true;

	/** 
	 Selectable folder.
	*/
	public final boolean getSelectable()
	{
		return this.selectable;
	}

	final void setSelectable(boolean value)
	{
		this.selectable = value;
	}

	private boolean marked;

	/** 
	 Marked folder.
	*/
	public final boolean getMarked()
	{
		return this.marked;
	}

	final void setMarked(boolean value)
	{
		this.marked = value;
	}

	private boolean hasChildren;

	/** 
	 HasChildren folder.
	*/
	public final boolean hasChildren()
	{
		return this.hasChildren;
	}

	final void setHasChildren(boolean value)
	{
		this.hasChildren = value;
	}

	private int folderType = 0;

	/** 
	 Special folder type.
	*/
	public final int getFolderType()
	{
		return this.folderType;
	}

	final void setFolderType(int value)
	{
		this.folderType = value;
	}

	private boolean remote;

	/** 
	 Remote folder.
	*/
	public final boolean getRemote()
	{
		return this.remote;
	}

	final void setRemote(boolean value)
	{
		this.remote = value;
	}

	private boolean subscribed;

	/** 
	 Is subscribed.
	*/
	public final boolean getSubscribed()
	{
		return this.subscribed;
	}

	final void setSubscribed(boolean value)
	{
		this.subscribed = value;
	}

	private boolean nonExistent;

	/** 
	 NonExistent folder.
	*/
	public final boolean getNonExistent()
	{
		return this.nonExistent;
	}

	final void setNonExistent(boolean value)
	{
		this.nonExistent = value;
	}

	private boolean noInferiors;

	/** 
	 Folder without inferiors.
	*/
	public final boolean getNoInferiors()
	{
		return this.noInferiors;
	}

	final void setNoInferiors(boolean value)
	{
		this.noInferiors = value;
	}

	private String name;

	/** 
	 Name of folder.
	*/
	public final String getName()
	{
		return this.name;
	}

	final void setName(String value)
	{
		this.name = value;
	}

	private int newMessageCount;

	/** 
	 New messages count.
	*/
	public final int getNewMessageCount()
	{
		return this.newMessageCount;
	}

	final void setNewMessageCount(int value)
	{
		this.newMessageCount = value;
	}

	private boolean readOnly;

	/** 
	 Is folder in read-only mode.
	*/
	public final boolean getReadOnly()
	{
		return this.readOnly;
	}

	private int recentMessageCount;

	/** 
	 Recent message count.
	*/
	public final int getRecentMessageCount()
	{
		return MathHelper.subtract(this.recentMessageCount, this.totalMessageCount);
	}

	final void setRecentMessageCount(int value)
	{
		this.recentMessageCount = value;
	}

	private int totalMessageCount;

	/** 
	 Total messages count.
	*/
	public final int getTotalMessageCount()
	{
		return this.totalMessageCount;
	}

	final void setTotalMessageCount(int value)
	{
		this.totalMessageCount = value;
	}

	private long validityId;

	/** 
	 UID And other values validity Id.
	*/
	public final long getValidityId()
	{
		return this.validityId;
	}

	final void setValidityId(long value)
	{
		this.validityId = value;
	}

	private boolean uidNotSticky;

	/** 
	 UID Sticky is not supported by the server (uids are volatile).
	*/
	public final boolean getUidNotSticky()
	{
		return this.uidNotSticky;
	}

	final void setUidNotSticky(boolean value)
	{
		this.uidNotSticky = value;
	}

	private boolean noModSeq;

	/** 
	 Folder without mod-sequence support.
	*/
	public final boolean getNoModSeq()
	{
		return this.noModSeq;
	}

	final void setNoModSeq(boolean value)
	{
		this.noModSeq = value;
	}

	private long highestModSequence;

	/** 
	 Highest mod sequence of folder.
	*/
	public final long getHighestModSequence()
	{
		return this.highestModSequence;
	}

	final void setHighestModSequence(long value)
	{
		this.highestModSequence = value;
	}

	private long uidNext;

	/** 
	 A next UID value that server can use when IMAPv4 server can't supply unique ID's.
	*/
	public final long getUIDNext()
	{
		return this.uidNext;
	}

	final void setUIDNext(long value)
	{
		this.uidNext = value;
	}

	private String delimiter;

	/** 
	 Delimiter.
	*/
	final String getDelimiter()
	{
		return this.delimiter;
	}

	final void setDelimiter(String value)
	{
		this.delimiter = value;
	}

	private StringCollection flags;

	/** 
	 Defined flags in the mailbox.
	*/
	final StringCollection getFlags()
	{
		return this.flags;
	}

	private StringCollection permanentFlags;

	/** 
	 Supported flags in the mailbox.
	*/
	final StringCollection getPermanentFlags()
	{
		return this.permanentFlags;
	}

	/** 
	 Initializes a new instance of the ImapFolderInfo class.

	 @param folder The folder.
	*/
	ImapFolderInfo(String folder)
	{
		this.flags = new StringCollection();
		this.permanentFlags = new StringCollection();
		this.name = folder;
	}

	/** 
	 Returns the string representation of the current instance.

	 @return System.String
	*/
	@Override
	public String toString()
	{
		return getName();
	}
}
