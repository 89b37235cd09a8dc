package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 Represents OLM folder
 */
public class OlmFolder {

    private static final String folderPrefix = StringDecoder.decode(new byte[]{});
    private static final String subfolderPrefix = StringDecoder.decode(new byte[]{});
    private static final String folderSuffix = StringDecoder.decode(new byte[]{});
    private final String name;
    private final String fullPath;
    private String path;
    private int depth;
    private final List<OlmFolder> subFolders = new List<OlmFolder>();
    private int messageCount = 0;

    private OlmReader reader;

    OlmFolder(String fullPath, OlmReader reader) {
        this.fullPath = fullPath;
        this.reader = reader;

        String[] tempVar = StringUtil.split(this.fullPath, new char[]
                { }, (short) 1);
        this.name = tempVar[tempVar.length - 1];
        this.path = this.fullPath;
        if (StringUtil.startsWith(this.fullPath, OlmFolder.folderPrefix) && !OlmFolder.subfolderPrefix.equals(this.name)) {
            if (StringUtil.startsWith(this.fullPath, StringUtil.concat(new String[]{OlmFolder.folderPrefix, OlmFolder.subfolderPrefix, "/"}))) {
                this.depth = ((Object[]) tempVar).length - 3;
                this.path = StringUtil.replace(this.fullPath, StringUtil.concat(new String[]{OlmFolder.folderPrefix, OlmFolder.subfolderPrefix, "/"}), StringUtil.EMPTY);
            } else {
                this.depth = ((Object[]) tempVar).length - 2;
                this.path = StringUtil.replace(this.fullPath, OlmFolder.folderPrefix, StringUtil.EMPTY);
            }
        }

        if (StringUtil.startsWith(this.getFullPath(), OlmFolder.folderSuffix) && !OlmFolder.subfolderPrefix.equals(this.name)) {
            if (StringUtil.endsWith(this.fullPath, StringUtil.concat(new String[]{OlmFolder.subfolderPrefix, "/"}))) {
                this.depth = ((Object[]) tempVar).length - 2;
                this.path = StringUtil.replace(this.fullPath,
                        StringUtil.concat(
                                new String[]{OlmFolder.subfolderPrefix, "/"}), StringUtil.EMPTY);
            } else {
                this.depth = ((Object[]) tempVar).length - 1;
            }
        }

        this.path = StringUtil.replace(this.path, "/", "\\");
    }

    /**
     Gets the name of this folder.
     */
    public final String getName() {
        return name;
    }

    /**
     Gets subfolders of the folder.
     */
    public final java.util.List<OlmFolder> getSubFolders() {
        return List.toJava(getChildFolders());
    }

    List<OlmFolder> getChildFolders() {
        return this.subFolders;
    }


    /**
     Indicates whether the OLM folder has messages or not.
     */
    public final boolean hasMessages() {
        return this.messageCount > 0;
    }

    /**
     Gets messages count of the OLM folder.
     */
    public final int getMessageCount() {
        return this.messageCount;
    }

    /**
     Gets path to folder.
     */
    public final String getPath() {
        return this.path;
    }

    final String getFullPath() {
        return this.fullPath;
    }

    final int getDepth() {
        return this.depth;
    }

    final void addMessages(int count) {
        this.messageCount += count;
    }

    /**
     Gets the subfolder object by name.
     @param subfolderName Name of subfolder.
     @param ignoreCase Specifies case-sensitivity.
     @return OlmFolder object.
     */
    public final OlmFolder getSubFolder(String subfolderName, boolean ignoreCase) {
        for (OlmFolder folder : this.subFolders) {
            if (StringUtil.isEqual(folder.getName(), subfolderName, ignoreCase ? (short) 5 : (short) 4)) {
                return folder;
            }
        }
        return null;
    }

    /**
     Returns an enumerable collection of Aspose.Email.MapiMessage objects from the current OlmFolder.
     @return Enumerable collection of messages
     */
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages() {
        return new MapiMessageEnumerator(this.reader, this);
    }

    /**
     Returns an enumerable collection of Aspose.Email.Storage.Olm.OlmMessageInfo objects from the current OlmFolder.
     @return Enumerable collection of messages
     */
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages() {
        return new OlmMessageEnumerator(this.reader, this);
    }

    /**
     Returns an enumerable collection of Aspose.Email.Storage.Olm.OlmMessageInfo objects from the current OlmFolder.
     @param startIndex The zero-based index at which conversion to an enumerable begins.
     @param count The number of messages to include in the enumeration.
     @return Enumerable collection of messages
     */
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(int startIndex, int count) {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (this.messageCount <= startIndex) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        return new OlmMessageEnumerator(this.reader, this, startIndex, count);
    }

    /**
     Returns an enumerable collection of Aspose.Email.Storage.Olm.OlmMessageInfo objects from the current OlmFolder.
     @param query Search query.
     @return Enumerable collection of messages
     */
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(MailQuery query) {
        return new OlmMessageEnumerator(this.reader, this, query);
    }

    /**
     Returns a String that represents the current Aspose.Email.Storage.Olm.OlmFolder.
     @return String for the current Aspose.Email.Storage.Olm.OlmFolder.
     */
    @Override
    public String toString() {
        return getName();
    }
}
