package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A PropertyWriter for multi-valued properties of fixed-size values.
 *
 */
class ListPropertyWriter<T> extends PropertyWriter
{

	@Override
	public void write(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		super.writeList(propertyBag, mapiPropertyStream, property, context);
	}
}
