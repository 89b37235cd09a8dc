package com.aspose.email;

/** 
 Represents an object which can contain other children objects.
 
*/
class FolderEntry extends ChunkDescriptor
{
	FolderEntry(MessageInfoStruct info)
	{
		super(info.copy());
	}

}
