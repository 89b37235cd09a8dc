/*
 * Turns a storage stream into a MAPI property: applyProperty reads the stream named by the
 * MsgStreamInfo and stores its bytes in the container as a new MapiProperty.
 */
package com.aspose.email;

class LongPropertyWriter extends AbstractMapiValue
{
	private final long propertyId;

	public LongPropertyWriter(long propertyId)
	{
		this.propertyId = propertyId;
	}

	@Override
	public void applyProperty(MapiPropertyContainer props, MsgStreamInfo property, StorageNode property2)
	{
		byte[] value = property2.getStream(property.getName()).getBuffer();

		// getTimestamp returns the constructor's id, so that id is the second argument here.
		MapiProperty prop = new MapiProperty(property.getName(), getTimestamp(), 6L, null);
		prop.setData(value);
		props.setProperty(prop);
	}

	@Override
	public long getTimestamp()
	{
		return propertyId;
	}
}
