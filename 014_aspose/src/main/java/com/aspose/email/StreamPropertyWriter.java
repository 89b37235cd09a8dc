/*
 * Turns a named stream from a storage node into a property on a container, passing propertyId,
 * which getTimestamp returns, as the second argument of every property it creates.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamPropertyWriter extends AbstractNodeType
{
	public StreamPropertyWriter(long propertyId)
	{
		this.propertyId = propertyId;
	} 

	private final long propertyId;

	@Override
	public void applyProperty(MapiPropertyContainer container, MsgStreamInfo entry, StorageNode streams)
	{
		// A RangeStream becomes a placeholder property owned by that stream, any other stream that
		// is not a MemoryStream is wrapped in a StreamProperty, and otherwise the memory stream's
		// buffer is set as plain data.
		Stream stream = streams.getStream(entry.getName());
		if (stream instanceof RangeStream)
		{
			PlaceholderProperty prop = new PlaceholderProperty(entry.getName(), getTimestamp(), 0x0006, null);
			prop.setOwner((RangeStream) stream);
			container.setProperty(prop);
		}
		else
		{
			MemoryStream memoryStream = TypeHelper.tryCast(stream, MemoryStream.class);
			if (memoryStream == null && stream != null)
			{
				container.setProperty(new StreamProperty(entry.getName(), getTimestamp(), 0x0006, stream, true));

			}
			else
			{
				// When no stream was found under the entry's name, the property is still set, with
				// null data.
				byte[] data = (memoryStream == null) ? null : memoryStream.getBuffer();
				MapiProperty prop = new MapiProperty(entry.getName(), getTimestamp(), 0x0006, null);
				prop.setData(data);
				container.setProperty(prop);
			}
		}
	} 

	@Override
	public long getTimestamp()
	{
		return this.propertyId;
	} 
}
