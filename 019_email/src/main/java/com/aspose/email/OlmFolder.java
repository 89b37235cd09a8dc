package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 A folder of an OLM file
 
 Olm file may contain one or more folders.
*/
public class OlmFolder
{
	private static final String rootPrefix = zblm.a(new byte[]{});
	private static final String rootName = zblm.a(new byte[]{});
	private static final String contentPrefix = zblm.a(new byte[]{});

	private final String name;
	private final String fullPath;
	private final com.aspose.email.system.collections.generic.List<OlmFolder> subFolders = new com.aspose.email.system.collections.generic.List<OlmFolder>();

	private String path;
	private int depth;
	private int messageCount = 0;
	private OlmReader reader;

	OlmFolder(String path, OlmReader reader)
	{
		this.fullPath = path;
		this.reader = reader;

		// folder name
		String[] parts = StringHelper.split(path, new char[]{}, (short)1);
		name = parts[parts.length - 1];
		this.path = path;

		// folders under the root prefix are nested deeper than their path length suggests
		if (StringHelper.startsWith(path, rootPrefix) && !rootName.equals(name))
		{
			// folders inside the root folder lose one more level
			if (StringHelper.startsWith(path, StringHelper.concat(new String[] {rootPrefix, rootName, "/"})))
			{
				depth = parts.length - 3;
				this.path = StringHelper.replace(path, StringHelper.concat(new String[] {rootPrefix, rootName, "/"}), StringHelper.EMPTY);
			}
			else
			{
				depth = parts.length - 2;
				this.path = StringHelper.replace(path, rootPrefix, StringHelper.EMPTY);
			}
		}

		if (StringHelper.startsWith(getFullPath(), contentPrefix) && !rootName.equals(name))
		{
			if (StringHelper.endsWith(path, StringHelper.concat(new String[] {rootName, "/"})))
			{
				depth = parts.length - 2;
				this.path = StringHelper.replace(path, StringHelper.concat(new String[] {rootName, "/"}), StringHelper.EMPTY);
			}
			else
			{
				depth = parts.length - 1;
			}
		}

		// use backslashes as directory separators
		this.path = StringHelper.replace(this.path, "/", "\\");
	}

	/** 
	 Gets the name of the folder.
	*/
	public final String getName()
	{
		return name;
	}

	/** 
	 Gets the sub folders.
	*/
	public final java.util.List<OlmFolder> getSubFolders()
	{
		return com.aspose.email.system.collections.generic.List.toJava(getSubFolderList());
	}

	final com.aspose.email.system.collections.generic.List<OlmFolder> getSubFolderList()
	{
		return subFolders;
	}

	/** 
	 Gets a value indicating whether this folder has messages.
	*/
	public final boolean hasMessages()
	{
		return messageCount > 0;
	}

	/** 
	 Gets the count of messages inside this folder.
	*/
	public final int getMessageCount()
	{
		return messageCount;
	}

	/** 
	 Gets the path of this folder.
	*/
	public final String getPath()
	{
		return path;
	}

	// full path of the folder ends with the name of this folder
	final String getFullPath()
	{
		return fullPath;
	}

	// nesting level of the folder
	final int getDepth()
	{
		return depth;
	}

	// increases the count of messages belonging to this folder
	final void addMessages(int count)
	{
		this.messageCount += count;
	}

	/** 
	 Gets a folder by its name.
	 
	 @param subfolderName The name of the sub folder to find.
	 @param ignoreCase Specifies whether case should be ignored in the search.
	 @return The found olm folder.
	*/
	public final OlmFolder getSubFolder(String subfolderName, boolean ignoreCase)
	{
		for (OlmFolder folder : subFolders)
		{
			if (StringHelper.equalsWithFlags(folder.getName(), subfolderName, ignoreCase ? (short)5 : (short)4))
			{
				return folder;
			}
		}

		return null;
	}

	/** 
	 Gets all messages inside this folder as <see cref="MapiMessage" /> objects.
	*/
	public final com.aspose.email.system.collections.generic.IGenericEnumerable<MapiMessage> enumerateMapiMessages()
	{
		return new MapiMessageEnumerable(reader, this);
	}

	/** 
	 Gets all messages inside this folder as <see cref="OlmMessageInfo" /> objects.
	*/
	public final com.aspose.email.system.collections.generic.IGenericEnumerable<OlmMessageInfo> enumerateMessages()
	{
		return new OlmMessageEnumerable(reader, this);
	}

	/** 
	 Gets messages subset from a folder as <see cref="OlmMessageInfo" /> objects.
	 
	 @param startIndex Starting index from which messages will be fetched.
	 @param count The number of messages up to which enumeration will be performed.
	*/
	public final com.aspose.email.system.collections.generic.IGenericEnumerable<OlmMessageInfo> enumerateMessages(int startIndex, int count)
	{
		if (startIndex < 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		}

		if (this.messageCount <= startIndex)
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		}

		return new OlmMessageEnumerable(reader, this, startIndex, count);
	}

	/** 
	 Gets messages matching the query as <see cref="OlmMessageInfo" /> objects.
	 
	 @param query The query to filter messages.
	*/
	public final com.aspose.email.system.collections.generic.IGenericEnumerable<OlmMessageInfo> enumerateMessages(MailQuery query)
	{
		return new OlmMessageEnumerable(reader, this, query);
	}

	/** 
	 Returns a <see cref="System.String" /> that represents this instance.
	 
	 @return A <see cref="System.String" /> that represents this instance.
	*/
	@Override
	public String toString()
	{
		return getName();
	}
}
