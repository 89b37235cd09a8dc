/*
 * Represents one folder of an OLM archive, built from its full archive path and the OlmReader it
 * belongs to. The constructor derives three things from that path: the display name, a
 * backslash-separated relative path and a nesting depth. Package-level callers fill the subfolder
 * list through getSubFolderList and raise the count through addMessageCount. Message enumeration
 * is delegated to enumerable objects that receive both the reader and this folder. The count must
 * be accumulated before the range-checked enumerateMessages overload is called.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class OlmFolder
{
	private static final String FOLDERS_PREFIX = ResourceStringDecoder.decode(new byte[]{});
	private static final String MESSAGES_NAME = ResourceStringDecoder.decode(new byte[]{});
	private static final String MESSAGES_SUFFIX = ResourceStringDecoder.decode(new byte[]{});
	private final String folderName;
	private final String fullPath;
	private String path;
	private int depth;
	/**
	 * Returned as-is by getSubFolderList, so additions made through it are seen by getSubFolders
	 * and getSubFolder.
	 */
	private final List<OlmFolder> subFolders = new List<OlmFolder>();
	/**
	 * Starts at zero and only grows through addMessageCount; hasMessages and the enumerateMessages
	 * range check both read it.
	 */
	private int messageCount = 0;

	private OlmReader reader;

	OlmFolder(String fullPath, OlmReader reader)
	{
		this.fullPath = fullPath;
		this.reader = reader;

		// The last segment becomes the folder name, and the segment count drives the depth
		// computed below.
		String[] folders = StringHelper.split(this.fullPath, new char[]{}, (short)1);
		this.folderName = folders[folders.length - 1];
		this.path = fullPath;

		// Depth stays 0 and path stays the full path unless one of the two prefix rules applies,
		// and a folder named MESSAGES_NAME is excluded from both. Under FOLDERS_PREFIX, a
		// following MESSAGES_NAME segment costs one more level: a four-segment path gets depth 1
		// in that case, otherwise 2.
		if (StringHelper.startsWith(this.fullPath, FOLDERS_PREFIX) && !MESSAGES_NAME.equals(folderName))
		{
			if (StringHelper.startsWith(this.fullPath, StringHelper.concat(new String[]{ FOLDERS_PREFIX, MESSAGES_NAME, "/" })))
			{
				this.depth = folders.length - 3;
				this.path = StringHelper.replace(this.fullPath, StringHelper.concat(new String[] { FOLDERS_PREFIX, MESSAGES_NAME, "/" }), StringHelper.EMPTY);
			}
			else
			{
				this.depth = folders.length - 2;
				this.path = StringHelper.replace(this.fullPath, FOLDERS_PREFIX, StringHelper.EMPTY);
			}
		}

		// Tested after the first rule. When both rules match, this one overwrites depth and
		// rebuilds path from fullPath, discarding the earlier stripping. Removing the
		// MESSAGES_NAME segment lowers depth by one: three segments give 1 instead of 2.
		if (StringHelper.startsWith(this.getFullPath(), MESSAGES_SUFFIX) && !MESSAGES_NAME.equals(this.folderName))
		{
			if (StringHelper.contains(this.fullPath, StringHelper.concat(new String[]{ MESSAGES_NAME, "/" })))
			{
				this.depth = folders.length - 2;
				this.path = StringHelper.replace(this.fullPath, StringHelper.concat(new String[]{ MESSAGES_NAME, "/" }), StringHelper.EMPTY);
			}
			else
			{
				this.depth = folders.length - 1;
			}
		}

		// Runs last so that every branch, including an untouched full path, ends with backslash
		// separators.
		this.path = StringHelper.replace(this.path, "/", "\\");
	}

	public final String getName()
	{
		return this.folderName;
	}

	List<OlmFolder> getSubFolderList()
	{
		return subFolders;
	}

	public final java.util.List<OlmFolder> getSubFolders()
	{
		return List.toJava(getSubFolderList());
	}

	public final boolean hasMessages()
	{
		return this.messageCount > 0;
	}

	public final int getMessageCount()
	{
		return messageCount;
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

	final void addMessageCount(int count)
	{
		this.messageCount += count;
	}

	/**
	 * Linear search over direct children only. Returns the first name match, or null when none
	 * matches.
	 */
	public final OlmFolder getSubFolder(String subfolderName, boolean ignoreCase)
	{
		for (OlmFolder current : this.subFolders)
		{
			// 5 compares ignoring case, 4 compares exactly
			if (StringHelper.equals(current.getName(), subfolderName, ignoreCase ? (short)5 : (short)4))
			{
				return current;
			}
		}

		return null;
	}

	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
	{
		return new OlmMapiMessageEnumerable(this.reader, this);
	}

	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages()
	{
		return new OlmMessageEnumerable(this.reader, this);
	}

	/**
	 * startIndex must lie in the range 0 to messageCount - 1. count is not checked here and is
	 * passed through unchanged. With 10 messages, startIndex 9 is accepted and 10 throws.
	 */
	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(int startIndex, int count)
	{
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		if (this.messageCount <= startIndex)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		return new OlmMessageEnumerable(this.reader, this, startIndex, count);
	}

	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(MailQuery query)
	{
		return new OlmMessageEnumerable(this.reader, this, query);
	}

	@Override
	public String toString()
	{
		return this.getName();
	}
}
