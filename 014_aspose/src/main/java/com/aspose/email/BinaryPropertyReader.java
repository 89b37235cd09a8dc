/*
 * Copies a property value out of a named stream. It looks up the stream named after the entry,
 * reads getSize() bytes into a new array and stores them on the container as a MapiProperty built
 * with getLength2() and 6L. If no stream matches, the container is left unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/** 
 Reads a property value from its named stream and sets it on the property container. 
*/
class BinaryPropertyReader extends PropertyStreamHandler {
	@Override
	public void writeProperties(MapiPropertyContainer messageItem, PropertyEntry container, 
		NamedStreamCollection streamCollection) {
		ArgumentGuard.checkNotNull(streamCollection, ResourceStringReader.getString(new byte[]{})); 
		MemoryStream subStream = streamCollection.getStream(container.getName());
		
		if (subStream != null) {
			byte[] buffer = new byte[(int)container.getSize()];
			subStream.read(buffer, 0, (int)container.getSize());
	
			messageItem.setProperty(new MapiProperty(container.getName(), getLength2(), 6L,
				buffer));
		}
	}
		
	@Override
	public long getLength2() {
		return 9223372036854774808L; 
	} 
}
