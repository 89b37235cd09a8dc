package com.aspose.email;

/** 
 Represents an object which cannot contain another object.
 
*/
class FileEntry extends ChunkDescriptor
{
	FileEntry(MessageInfoStruct info)
	{
		super(info.copy());
	}
	
}
