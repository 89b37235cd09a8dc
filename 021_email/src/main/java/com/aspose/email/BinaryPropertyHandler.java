package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
Handler that reads a property value as raw bytes.
*/
class BinaryPropertyHandler extends PropertyCodec
{
	/**
	 Reads a MAPI property from a data source.
	 
	 @param target Target object to store the property.
	 @param property Property ID and type.
	 @param source Source to read the property value from.
	 */
	@Override
	public void readProperty(IMapiPropertyTarget target, PropertyDescriptor property, StreamSource source)
	{
		MemoryStream stream = source.getStream(property.getId());
		// If there is no stream for the id, the property is not set.
		if (stream != null)
		{
			// Reads from the current position and never past the end. A declared size of 100 with
			// 40 bytes left reads 40, and a negative size reads nothing.
			long available = Math.max(0L, stream.getLength() - stream.getPosition());
			long size = Math.max(0L, Math.min(property.getSize(), available));
			byte[] bytes = new byte[(int)size];
			stream.read(bytes, 0, (int)size);
			target.setProperty(new MapiProperty(property.getId(), getTag(), MapiProperty.DEFAULT_FLAGS, bytes), MapiProperty.DEFAULT_FLAGS, getTag());
		}
	}
	
	@Override
	public IMapiNode copy()
	{
		return new BinaryPropertyHandler();
	}
	
	/**
	 Gets handler tag by default.
	 */
	@Override
	public long getTag()
	{
		return getTagConstant();
	}
	
	public static long getTagConstant()
	{
		return 9223372036854774808L;
	}
}
