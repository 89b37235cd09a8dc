package com.aspose.email;

import java.util.Iterator;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;

class MultiStringPropertyWriter extends PropertyWriter {

    /**
     * Writes a multi-value string property using the context encoding.
     * 
     * @param propertyBag Property bag.
     * @param stream Stream to write to.
     * @param property Property object to write.
     * @param context Current reader context.
     */
    @Override
    public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property,
            ReaderContext context) {

        // Call base
        super.writeProperty(propertyBag, stream, property, context);

        // Create new memory stream
        d subStream = new d();

        // Add to property bag
        propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag()), subStream);

        // The index of the value in the multivalue property
        int index = 0;

        // Get string value collection
        com.belvovio.parser.internal.c.a.e.s.collections.d items = property.toList();
        Iterator it = items.iterator();

        // Iterate through string collection
        while (it.hasNext()) {
			// Cast to string
            String value = (String) it.next();

            // Convert value to bytes
            byte[] bytes = context.getEncoding().c(r.a(new String[] { value, "" }));

            // Write sub stream length
            subStream.write(com.belvovio.parser.internal.c.a.e.s.d.sT(bytes.length), 0, 4);

            // Create new memory stream
            d valueStream = new d();
            valueStream.write(bytes, 0, bytes.length);

            // Add to property bag
            propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag(), index), valueStream);

            index++;
        }
    }
}
