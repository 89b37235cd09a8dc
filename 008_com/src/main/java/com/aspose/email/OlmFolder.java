/*
 * Describes one archive folder, deriving its display name, nesting depth and archive-relative path
 * from the raw path string given to the package-private constructor. getSubFolderList exposes the
 * mutable child list, and incrementMessageCount is the only way messageCount grows. hasMessages
 * and getSubFolders therefore reflect whatever calls were made on them before.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/** Represents a folder in an OLM archive.
*/
public class OlmFolder
{
	/// Returns the name of the folder.
	public final String getName()
	{
		return name;
	}
        List<OlmFolder> getSubFolderList()
        {
            return subFolders;
        }
        public final java.util.List<OlmFolder> getSubFolders()
        {
                return List.toJava(getSubFolderList());
	}
        /**
         * True once incrementMessageCount has been called at least once, since a new folder starts
         * at zero.
         */
        public final boolean hasMessages()
	{
            return messageCount > 0;
	}
	/// Returns the hierarchical path of the folder, relative to the archive root.
	public final String getPath()
	{
		return path;
	}
        final String getFullPath()
        {
            return fullPath;
        }
        final int getDepth()
        {
            return depth;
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
        private static final String rootFolderPrefix = StringDecoder.decode(new byte[] {});
	private static final String folderPrefix = StringDecoder.decode(new byte[] {});
	private static final String defaultFolderName = StringDecoder.decode(new byte[] {});
        private final String name;
        private final String fullPath;
        private String path;
	private int depth; // Started with 0
	private final List<OlmFolder> subFolders = new List<OlmFolder>();
        private int messageCount = 0;
        OlmFolder(String path)
	{
            String[] parts;

            fullPath = path;
            // The name is the last split segment, and depth comes from the segment count in the
            // branches below; if neither prefix check matches, depth stays 0.
            parts = StringHelper.split(path, new char[] {}, (short)1);
            this.name = parts[parts.length-1];
            this.path = path;
            if (StringHelper.startsWith(path, OlmFolder.rootFolderPrefix) && !OlmFolder.folderPrefix.equals(this.name)){
                if (StringHelper.startsWith(path, StringHelper.concat(new String[]{ OlmFolder.rootFolderPrefix,OlmFolder.folderPrefix,"/" }))){
                    // With the combined root and folder prefix present, three segments are
                    // discounted instead of two, so a path splitting into 5 segments gets depth 2
                    // here but 3 in the else branch.
                    this.depth = parts.length - 3;
                    this.path = StringHelper.replace(path, StringHelper.concat(new String[]{ OlmFolder.rootFolderPrefix,OlmFolder.folderPrefix,"/" }), StringHelper.EMPTY);
                } else {
                    this.depth = parts.length - 2;
                    this.path = StringHelper.replace(path, OlmFolder.rootFolderPrefix, StringHelper.EMPTY);
                }
            }
            if (StringHelper.startsWith(this.getFullPath(), OlmFolder.defaultFolderName) && !OlmFolder.folderPrefix.equals(this.name)) {
                // This block reads the constructor argument path, not the already trimmed
                // this.path, so when both prefix checks match, its replacement overrides the one
                // made above.
                if (StringHelper.contains(path, StringHelper.concat(new String[]{ OlmFolder.folderPrefix, "/" }))) {
                    this.depth = parts.length - 2;
                    this.path = StringHelper.replace(path, StringHelper.concat(new String[]{ OlmFolder.folderPrefix, "/" }), StringHelper.EMPTY);
                } else {
                    this.depth = parts.length - 1;
                }
            }
            // Runs last so the separator swap applies to whichever trimmed form survived, turning
            // a/b into a\b.
            this.path = StringHelper.replace(this.path, "/", "\\");
            
            
        }
}
