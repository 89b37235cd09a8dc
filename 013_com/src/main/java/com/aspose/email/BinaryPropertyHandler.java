/*
 * Converts the stream stored under a property's name into a MAPI property and sets it on the
 * container. A PropertyDataStream is kept attached as the parent of a stream-backed property,
 * while any other stream has its buffer copied in as binary data.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyHandler extends MapiPropertyHandler {
	private final long propertyId;

	public BinaryPropertyHandler(long propertyId) {
		this.propertyId = propertyId;
	}

	@Override
	public void writeProperties(MapiPropertyContainer mapiPropertyContainer, PropertyInfo pif, PropertyStreamStorage mwstream) {
		MemoryStream ms = mwstream.getStream(pif.getName());
		if (ms instanceof PropertyDataStream) {
			StreamBackedMapiProperty mlds = new StreamBackedMapiProperty(pif.getName(), getSize(), 6L, null);
			mlds.setParent((PropertyDataStream) ms);
			mapiPropertyContainer.setProperty(mlds);
		} else {
			byte[] buffer = ms.getBuffer();
			MapiProperty mp = new MapiProperty(pif.getName(), getSize(), 6L, null);
			mp.setBinaryData(buffer);
			mapiPropertyContainer.setProperty(mp);
		}
	}

	/**
	 * Returns the id given to the constructor, and both writeProperties branches pass it as the
	 * size argument.
	 */
	@Override
	public long getSize() {
		return propertyId;
	}
}
