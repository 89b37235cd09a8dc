package com.aspose.email;

import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;

class BinaryPropertyWriter extends PropertyWriter {
    /**
     * Writes property
     * 
     * @param propertyBag Property bag.
     * @param stream Memory stream to wtite to.
     * @param property Property object to be written.
     * @param context Current writer context.
     */
    @Override
    public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property,
            ReaderContext context) {
        // call base method
        super.writeProperty(propertyBag, stream, property, context);

        // create new memory stream
        d subStream = new d(property.getBinaryValue());

        // add to property bag
        propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag()), subStream);
    }
}
