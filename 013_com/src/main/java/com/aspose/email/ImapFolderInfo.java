package com.aspose.email;

import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 Provides information about an IMAP folder.
 */
public final class ImapFolderInfo {
    public static final String IN_BOX;

    static {
        IN_BOX = ResourceStringDecoder.decode(new byte[]{});
    }

    private boolean selectable = true;
    private boolean marked;
    private boolean hasChildren;
    private boolean remote;
    private boolean subscribed;
    private boolean nonExistent;
    private int folderType = 0;
    private int totalMessageCount;
    private int recentBase;
    private String fullPath;
    private String name;
    private long uidNext;
    private long validityId;
    private boolean uidNotSticky;
    private boolean noModSeq;
    private long highestModSequence;
    private int newMessageCount;
    private boolean readOnly;
    private StringCollection flags = new StringCollection();
    private StringCollection permanentFlags = new StringCollection();
    ImapFolderInfo(String name) {
        this.name = name;
    }

    /**
     Returns values indicating whether the selected folder is readonly.
     */
    public final boolean getReadOnly()
    {
        return readOnly;
    }
    /**
     Returns values indicating whether a folder is selectable.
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
     Returns values indicating whether a folder is marked.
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
     Returns values indicating whether a folder has child folders.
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
     Returns values indicating the folder type.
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
     Returns values indicating whether a folder is a remote folder.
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
     Returns values indicating whether a folder is a subscribed folder.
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
     Gets a <see iref="System.Boolean"/> value indicating whether this instance of <see iref="Aspose.Email.Imap.ImapFolderInfo"/>
      does not exist for the IMAP server.
     */
    public final boolean getNonExistent()
    {
        return nonExistent;
    }
    final void setNonExistent(boolean value)
    {
        nonExistent = value;
    }
    public final boolean getNoInferiors()
    {
        return noInferiors;
    }
    final void setNoInferiors(boolean value)
    {
        noInferiors = value;
    }
    private boolean noInferiors ;
    /**
     Returns value indicating the folder name.
     */
    public final  String getName()
    {
        return name;
    }
    final void setName(String value)
    {
        name = value;
    }
    /**
     Returns value indicating the newly added messages count in the folder.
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
     Returns value indicating the recent messages count in the folder.
     */
    public final int getRecentMessageCount()
    {
        return IntegerHelper.min(recentBase, totalMessageCount);
    }
    final void setRecentBase(int value)
    {
        recentBase = value;
    }
    /**
     Returns value indicating the total messages count in the folder.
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
     Returns the unique identifier validity value.
     */
    public final long getValidityId()
    {
        return validityId;
    }
    final void setValidityId(long value)
    {
        validityId = value;
    }
    public final boolean getUidNotSticky()
    {
        return uidNotSticky;
    }
    final void setUidNotSticky(boolean value)
    {
        uidNotSticky = value;
    }
    public final boolean getNoModSeq()
    {
        return noModSeq;
    }
    final void setNoModSeq(boolean value)
    {
        noModSeq = value;
    }
    /**
     Returns the highest modification sequence of the folder.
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
     Returns the next UID value of the folder.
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
     Returns the folder full path.
     */
    final String getFullPath()
    {
        return fullPath;
    }
    final void setFullPath(String value)
    {
        fullPath = value;
    }
    /**
     Returns a list of flags supported by the IMAP server.
     */
    final StringCollection getFlags()
    {
        return flags;
    }
    /**
     Returns a list of permanent flags supported by the IMAP server.
     */
    final StringCollection getPermanentFlags()
    {
        return permanentFlags;
    }
    /**
     Returns the name of the folder.
     */
    @Override
    public String toString()
    {
        return getName();
    }
}
