package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/** Represents a folder in an OLM archive. */
public class OlmFolder
{

	private final String name;

	/**
	 Gets the name of the folder.
	 
	 @return Folder name.
	*/
	public final String getName()
	{
		return name;
	}

	private final List<OlmFolder> subFolders = new List<OlmFolder>();

	/**
	 Gets the subfolders of current folder.
	 
	 @return Subfolders under the folder.
	*/
	public final java.util.List<OlmFolder> getSubFolders()
	{
		return List.toJava(getSubFolderList());
	}

	List<OlmFolder> getSubFolderList()
	{
		return subFolders;
	}

	private int messageCount = 0;

	/**
	 Check whether current folder contains messages.
	 
	 @return Return true if current folder contains message.
	*/
	public final boolean hasMessages()
	{
		return messageCount > 0;
	}

	/**
	 Gets the number of messages in the folder.
	 
	 @return The number of messages.
	*/
	public final int getMessageCount()
	{
		return messageCount;
	}

	final void increaseMessageCount(int count)
	{
		messageCount += count;
	}

	private String path;

	/**
	 Gets the path of the folder.
	 
	 @return The path of the folder.
	*/
	public final String getPath()
	{
		return path;
	}

	final private String fullPath;

	/**
	 Gets the full path to the folder.
	 
	 @return The path of the folder.
	*/
	final String getFullPath()
	{
		return fullPath;
	}

	private int depth;

	/**
	 Gets the depth of the folder.
	 
	 @return The level of the folder.
	*/
	final int getDepth()
	{
		return depth;
	}

	OlmFolder(String fullPath)
	{
		this.fullPath = fullPath;
		String[] parts = StringHelper.split(fullPath, new char[]{}, (short)1);
		name = parts[parts.length - 1];
		path = fullPath;
		if (StringHelper.contains(fullPath, rootPrefix) && !folderMarker.equals(name))
		{
			if (StringHelper.contains(fullPath, StringHelper.concatStrings(new String[]{rootPrefix,folderMarker,"/"})))
			{
				depth = parts.length - 3;
				path = StringHelper.replace(fullPath, StringHelper.concatStrings(new String[]{rootPrefix,folderMarker,"/"}), StringHelper.EMPTY);
			}
			else
			{
				depth = parts.length - 2;
				path = StringHelper.replace(fullPath, rootPrefix, StringHelper.EMPTY);
			}
		}
		if (StringHelper.contains(getFullPath(), pathSuffix) && !folderMarker.equals(name))
		{
			if (StringHelper.startsWith(fullPath, StringHelper.concatStrings(new String[]{folderMarker,"/"})))
			{
				depth = parts.length - 2;
				path = StringHelper.replace(fullPath, StringHelper.concatStrings(new String[]{folderMarker,"/"}), StringHelper.EMPTY);
			}
			else
			{
				depth = parts.length - 1;
			}
		}

		// Update path separators
		path = StringHelper.replace(path, "/", "\\");
	}

	/**
	 Gets the string representation of the folder.
	 
	 @return The string representation of the folder.
	*/
	@Override
	public String toString()
	{
		return getName();
	}

	private static final String rootPrefix = ResourceStringDecoder.decode(new byte[]{});
	private static final String folderMarker = ResourceStringDecoder.decode(new byte[]{});
	private static final String pathSuffix = ResourceStringDecoder.decode(new byte[]{});

	void addMessages(int number)
	{
		messageCount += number;
	}
}
