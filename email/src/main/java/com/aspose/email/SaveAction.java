package com.aspose.email;

/** 
 <p>A helper class which allows to save to a non-seekable stream.</p>
*/
class SaveAction extends com.aspose.email.internal.streams.StreamWriteAction
{
	final MapiDistributionList list;
	/** 
	 <p>Initializes an instance of the  class.</p>
	 
	 @param stream The stream.
	*/

	SaveAction(MapiDistributionList list, java.io.OutputStream stream)
	{
		super(stream);
		this.list = list;
	}

	/** 
	 <p>Writes the distribution list to the stream.</p>
	 
	 @param stream The stream.
	*/
	@Override
	public void write(com.aspose.email.system.io.Stream stream)
	{
		list.writeToStream(stream);
	}
}
