/*
 * Copies a stream from the property bag into a container. writeTo reads the buffer stored under
 * the entry's name. It sets that buffer as the binary value of a new MapiProperty, which carries
 * this handler's fixed property id.
 */
package com.aspose.email;

class MapiPropertyWriter extends MapiPropertyHandler
{
	private final long propertyId;

	public MapiPropertyWriter(long propertyId)
	{
		this.propertyId = propertyId;
	}

	@Override
	public void writeTo(MapiPropertyContainer container, PropertyNameEntry name, PropertyStreamBag propertyBag)
	{
		byte[] tnefValueData = propertyBag.getStream(name.getName()).getBuffer();
		MapiProperty prop = new MapiProperty(name.getName(), getPropertyId(), 6L, null);
		prop.setBinaryValue(tnefValueData);
		container.setProperty(prop);
	}

	@Override
	public long getPropertyId()
	{
		return this.propertyId;
	}
}
