package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// The attachment storage implementation.
/// </summary>
class AttachmentStorageNode extends MsgEntryNode
{
	/// <summary>
	/// The parsed storage name.
	/// </summary>
	private String storageName;
	
	/// <summary>
	/// Creates a new instance of AttachmentStorageNode with the specified base node info
	/// </summary>
	/// <param name="entry">The base node info.</param>
	AttachmentStorageNode(StreamInfo entry)
	{
		super(entry.copy());
		
		if (entry.name != null)
		{
			// The storage name is the part before the first dot. A null name leaves it null.
			String[] nameParts = StringHelper.splitByChars(entry.name, new char[] { '.' });
			if (nameParts.length > 0) this.storageName = nameParts[0];
		}
	}
}
