package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.collections.specialized.StringCollection;

/** 
 <p>Represents summary information about a single IMAP folder. The summary information includes the folder name, the number of 
 messages in the folder, and the number of new messages in the folder.</p> 
*/
public final class ImapFolderInfo
{
	/** 
	 The default folder to store messages for the user. 
	*/
	public static final String IN_BOX = StringDecoder.decode(new byte[]{});
	
	private boolean selectable = true;
        private boolean marked;
        private boolean hasChildren;
        private boolean remote;
        private boolean subscribed;
        private boolean nonExistent;
	private int folderType = 0;
        private int totalMessageCount;
        private int recentMessageCount;
	private String delimiter;
        private String name;
        private long uidNext;
        private long validityId;
        private boolean uidNotSticky;
        private boolean noModSeq;
        private long highestModSequence;
	private int newMessageCount;
        private boolean readOnly;
        private StringCollection attributes = new StringCollection();
	private StringCollection permanentFlags = new StringCollection();
        private boolean noInferiors;
	
	/** 
	 Indicates if a mailbox can be selected at the current session.<p>Return <b>true</b> if the mailbox can be selected at the current session; otherwise, <b>false</b>.</p>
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
	 Indicates if the mailbox is marked.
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
	 Indicates if the mailbox has child items.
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
	 Gets the type of the folder.
	 @see ImapFolderType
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
	 Indicates if the folder is remote to the mailbox.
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
	 Indicates if a mailbox has been subscribed.Return true if a mailbox has been subscribed; otherwise, false.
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
	 Indicates if a mailbox does not exist on the IMAP4 server.
	 Return true if a mailbox does not exist on the IMAP4 server; otherwise, false.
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
	 Indicates if no child mailboxes can exist under this mailbox.Return true if no child mailboxes can exist; otherwise, false.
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
	 Gets the name of a folder.
	*/
	public final String getName()	
	{			 		 
		 return name;
	}
	
	final void setName(String value)
	{
		name = value;
	}
	
	public final int getNewMessageCount()	
	{			 		 
		 return newMessageCount;
	}

        final void setNewMessageCount(int value)
	{
		newMessageCount = value;
	}
	
	/** 
	 Gets the flag that indicates if a message in the folder may be changed.<p>Return True to indicate that a message in the folder cannot be changed.</p>
	*/
	public final boolean getReadOnly()	
	{			 		 
		 return readOnly;
	}	
	
	/** 
	 Gets the number of messages in the folder that have the recent flag set, limited by the total number of messages.
	*/
	public final int getRecentMessageCount()	
	{			 		 
		 return MathHelper.min(this.recentMessageCount, this.totalMessageCount);
	}
        final void setRecentMessageCount(int value)
	{
		recentMessageCount = value;
	}

	public final int getTotalMessageCount()	
	{			 		 
		 return totalMessageCount;
	}
	 final void setTotalMessageCount(int value)	
	{			 		 
		totalMessageCount = value;				 
	}    
	/**
        * @return
	 Returns the validity identifier for this mailbox.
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
	 Indicates that the mailbox does not support persistent unique identifiers.<p>Return <b>true</b> to indicate that the mailbox does not support persistent unique identifiers; otherwise, <b>false</b>.</p>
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
	 Indicates if a mailbox does not support the storage of persistent mod-sequences on a per-message basis.
	 Return <b>true</b> to indicate that the IMAP server does not support the storage of persistent mod-sequences on a per-message basis; otherwise, <b>false</b>.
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
	 Indicates the highest mod-sequence value among all messages in a mailbox.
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
	 Gets the UID that will be assigned to a new message in the mailbox.
	*/
	public final long getUIDNext()	
	{			 		 
		 return uidNext;
	}	
	
	final void setUidNext(long value)
	{
		uidNext = value;
	}
	
	final String getDelimiter()	
	{			 		 
		 return delimiter;
	}	
        final void setDelimiter(String value)	
	{			 		 
		 delimiter = value;
	}	
	
	final StringCollection getAttributes()	
	{			 		 
		 return attributes;
	}	
	
	final StringCollection getPermanentFlags()	
	{			 		 
		 return permanentFlags;
	}	
	
    ImapFolderInfo(String name)
    {
        this.name = name;
    }
	
    /** 
     Returns a string representation of the object.<p>Return a String that represents the current object.</p>	
    */
    @Override
    public String toString()
    {
        return getName();
    }
}
