package com.aspose.email;

/** 
 Represents an object which cannot contain another object.
 
*/
class FileEntry extends Entry
{
	FileEntry(PropertyRecord info)
	{
		super(info.copy());
	}
	
}
