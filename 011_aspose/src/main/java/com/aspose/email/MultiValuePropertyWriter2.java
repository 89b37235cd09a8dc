/*
 * Writes a multi-valued property. The base entry is written first. Then each list element is
 * serialized with the property's base type into one memory stream, which is registered with the
 * context under the property ID mapped from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;
import java.util.List;

final class MultiValuePropertyWriter2 extends PropertyEntryWriter {
	@Override
	public final void write(LegacyContext context, Stream stream, MessageObjectProperty prop, ValueHolder value) {
		super.write(context, stream, prop, value);
		MemoryStream propStream = new MemoryStream();
		List propList = prop.toList();
		for (Iterator iterator = propList.iterator(); iterator.hasNext(); ) {
			Object v = iterator.next();
			super.writeValue(propStream, v, MapiPropertyInfo.getBaseType(prop.getPropertyType()));
		}
		final short propTag = TagMapper.instance.toPropertyId(prop.getPropertyTag());
		context.setStream(propTag, propStream);
	}
}
