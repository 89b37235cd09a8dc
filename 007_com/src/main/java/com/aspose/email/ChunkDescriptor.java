package com.aspose.email;

/** 
 <p>Base class for descriptor of chunk</p>
*/
abstract class ChunkDescriptor
{
	private MessageInfoStruct info;/** 
	 <p>Initializes a new instance of the ChunkDescriptor class</p>
	 
	 @param info
	*/

	protected ChunkDescriptor(MessageInfoStruct info)
	{
		this.info = new MessageInfoStruct();
		info.copyTo(this.info);
	}
	/** 
	 <p>Provides name of chunk\object</p>
	*/

	public String getName()
	{
		return info.subject;
	}
	
	public long getSize()
	{
		return info.size;
	}
}
