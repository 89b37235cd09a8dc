package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;

/**
 * UnicodeString property.
 */
class UnicodeStringPropertyWriter extends PropertyWriter {
	/**
	 * Writes a Unicode string property.
	 * 
	 * @param propertyBag Property bag.
	 * @param stream Stream to write to.
	 * @param property Property object to write.
	 * @param context Current reader context.
	 */
	@Override
	public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property,
			ReaderContext context) {
		super.writeProperty(propertyBag, stream, property, context);

		// create new memory stream
		d subStream = new d(l.t().c(property.toStringRepresentation()));

		// add to property bag
		propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag()), subStream);
	}
}
