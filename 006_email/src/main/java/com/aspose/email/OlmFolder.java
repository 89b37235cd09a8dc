/*
 * Parses an OLM folder's full archive path into a display name, a nesting depth and a
 * backslash-separated path relative to the archive roots. The prefixes it strips come from decoded
 * constants. The folder also carries a subfolder list filled through getSubFolderList and a
 * message counter raised by incrementMessageCount, which hasMessages reads.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

public class OlmFolder
{
    private final static String ROOT_PREFIX = 
        StringDecoder.decode(new byte[]{});
    
    private final static String SPECIAL_NAME = 
        StringDecoder.decode(new byte[]{});
    
    private final static String SUFFIX =
        StringDecoder.decode(new byte[]{});

    private final String name;
    private final String fullPath;
    /**
     * Filled by other code through getSubFolderList; getSubFolders returns a java.util.List view
     * of it.
     */
    private final List subFolders = new List();
    private String path;
    private int depth;
    private int messageCount = 0;

    OlmFolder(String fullPath)
    {
        this.fullPath = fullPath;

        String[] parts = StringUtils.split(this.fullPath, new char[] { }, (short) 1);

        // The name is the last split segment of the full path.
        this.name = parts[parts.length - 1];
        this.path = this.fullPath;

        // Under ROOT_PREFIX, a path that also runs through SPECIAL_NAME counts one fewer leading
        // segment. For example, 5 parts give depth 2 there and 3 otherwise, and the matching
        // prefix is removed from path.
        if (StringUtils.startsWith(this.fullPath, ROOT_PREFIX) && !SPECIAL_NAME.equals(this.name))
        {
            if (StringUtils.startsWith(this.fullPath, StringUtils.concat(new String[] { ROOT_PREFIX, SPECIAL_NAME, "/" })))
            {
                this.depth = parts.length - 3;
                this.path = StringUtils.replace(this.fullPath, StringUtils.concat(new String[] { ROOT_PREFIX, SPECIAL_NAME, "/" }),
                        StringUtils.EMPTY);
            }
            else
            {
                this.depth = parts.length - 2;
                this.path = StringUtils.replace(this.fullPath, ROOT_PREFIX, StringUtils.EMPTY);
            }
        }

        // This second check runs after the first and can overwrite depth and path, rebuilding path
        // from fullPath rather than from the result above.
        if (StringUtils.startsWith(getFullPath(), SUFFIX) && !SPECIAL_NAME.equals(this.name))
        {
            if (StringUtils.contains(this.fullPath, StringUtils.concat(new String[] { SPECIAL_NAME, "/" })))
            {
                this.depth = parts.length - 2;
                this.path = StringUtils.replace(this.fullPath, StringUtils.concat(new String[] { SPECIAL_NAME, "/" }),
                        StringUtils.EMPTY);
            }
            else
            {
                this.depth = parts.length - 1;
            }
        }

        // Example: "a/b" becomes "a\b".
        this.path = StringUtils.replace(this.path, "/", "\\");
    }

    public final String getName()
    {
        return this.name;
    }

    public final java.util.List getSubFolders()
    {
        return com.aspose.email.system.collections.generic.List.toJava(getSubFolderList());
    }

    List getSubFolderList()
    {
        return this.subFolders;
    }

    /**
     * True after at least one incrementMessageCount call.
     */
    public final boolean hasMessages()
    {
        if (messageCount > 0)
            return true;

        return false;
    }

    public final String getPath()
    {
        return this.path;
    }

    final String getFullPath()
    {
        return this.fullPath;
    }

    final int getDepth()
    {
        return this.depth;
    }

    final void incrementMessageCount()
    {
        messageCount++;
    }

    @Override
    public String toString()
    {
        return this.getName();
    }
}
