package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Represents a folder stored in an Outlook Office Message file.
 */
public class OlmFolder {

    private final static String prefixMarker = StringDecoder.decodeString(new byte[] {});
    private final static String rootFolderName = StringDecoder.decodeString(new byte[] {});
    private final static String systemFolderName = StringDecoder.decodeString(new byte[] {});
    /**
     * Gets the Folder Name
     */
    private final String name;

    public final String getName() {
        return name;
    }

    /**
     * Gets the SubFolders
     */
    public final java.util.List<OlmFolder> getSubFolders() {
        return List.toJava(getSubFolderList());
    }
   private final List<OlmFolder> subFolderList;
    
    List<OlmFolder> getSubFolderList()
    {
        return subFolderList;
    }

    /**
     * Gets a value indicating whether this instance has messages.
     */
    public final boolean hasMessages() {
        return messageCount > 0;
    }

    /**
     * Gets number of Messages.
     */
    private int messageCount = 0;
    public final int getMessageCount() {
        return messageCount;
    }

    /**
     * Relative folder path that can be used to locate the folder.
     */
    private String path;
    public final String getPath() {
        return path;
    }

    private final String fullPath;
    final String getFullPath() {
        return fullPath;
    }

    private int depth;
    final int getDepth() {
        return depth;
    }


    private OlmReader reader;

    OlmFolder(String fullName, OlmReader pstReader) {
        subFolderList = new List<OlmFolder>();
        fullPath = fullName;
        reader = pstReader;
        String[] nodes = StringHelper.splitWithOptions(fullPath, new char[]{}, (short) 1);
        name = nodes[nodes.length - 1];
        path = fullPath;
        if (StringHelper.startsWith(fullPath, prefixMarker) && !rootFolderName.equals(name)) {
            if(StringHelper.startsWith(fullPath, StringHelper.concat(new String[]{prefixMarker, rootFolderName, "/"}))) {
                depth = nodes.length - 3;
                path = StringHelper.replace(fullPath, StringHelper.concat(new String[]{prefixMarker, rootFolderName, "/"}), StringHelper.EMPTY);
            }
            else {
                depth = nodes.length - 2;
                path = StringHelper.replace(fullPath, prefixMarker, StringHelper.EMPTY);
            }
        }
        if (StringHelper.startsWith(getFullPath(), systemFolderName) && !rootFolderName.equals(name)) {
            if(StringHelper.contains(fullPath, StringHelper.concat(new String[]{rootFolderName, "/"}))) {
                depth = nodes.length - 2;
                path = StringHelper.replace(fullPath, StringHelper.concat(new String[]{rootFolderName, "/"}), StringHelper.EMPTY);
            }
            else {
                depth = nodes.length - 1;
            }
        }

        path = StringHelper.replace(path, "/", "\\");
    }

    final void increaseMessageCount(int count) {
        this.messageCount += count;
    }

    /**
     * Retrives the Sub folder in a folder for name 
     */
    public final OlmFolder getSubFolder(String subfolderName, boolean ignoreCase)
    {
        for (OlmFolder subFolder : subFolderList) {
            if (StringHelper.areEqual(subFolder.getName(), subfolderName, ignoreCase ? (short) 5 : (short) 4)) {
                return subFolder;
            }
        }

        return null;
    }

    /**
     * Provides an enumerable object that enumerates MapiMessage objects stored in the current folder
     * 
     * @return object that enumerates MapiMessage objects stored in the current folder
     */
    
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
    {
    return new MessageEnumerator(reader, this);
    }

    
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages() {
    	return new  OlmMessageIterator(reader, this);
    }
   
    

    /**
     * Provides an enumerable object that enumerates OlmMessageInfo object stored in the current folder between indices [startIndex; startIndex+count]
     * 
     * @param startIndex the start index
     * @param count the number of elements in a range
     */
     
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(int startIndex, int count)
    {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }

        if (messageCount <= startIndex) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }
        return new OlmMessageIterator(reader, this, startIndex, count);
    }

    /**
     * Provides an enumerable object that enumerates OlmMessageInfo objects stored in the current folder which match a specified query
     * 
     * @param query a criteria which messages should satisfy to be chosen
     */
     
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(MailQuery query) {
        return new OlmMessageIterator(reader, this, query);
    }

    /**
     * Gets the name.
     */
    @Override
    public String toString() {return getName();}
}
