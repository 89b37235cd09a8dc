package com.aspose.email;

/**
 
 Class for packed folder properties.
 
*/
class FolderEntry extends PropertyEntry
{
	FolderEntry(MessageInfo2 entry)
	{
		super(entry.copy());
	}
}
