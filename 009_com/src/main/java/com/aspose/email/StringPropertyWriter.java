/*
 * Writes a single string property: the base header records its size, then the text encoded with
 * the context encoding is added as a sub-stream under the tag's stream name.
 */
package com.aspose.email;

import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;

class StringPropertyWriter extends PropertyWriter {
	@Override
	public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property,
			ReaderContext context) {
		super.writeProperty(propertyBag, stream, property, context);

		// create new memory stream
		d subStream = new d(context.getEncoding().c(property.toStringRepresentation()));

		// add to property bag
		propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag()), subStream);
	}
}
