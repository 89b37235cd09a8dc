package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;

class MultiBinaryPropertyWriter extends PropertyWriter {
    /**
     * Write property
     */
    @Override
    public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property,
            ReaderContext context) {
        super.writeProperty(propertyBag, stream, property, context);

        // create new memory stream
        d subStream = new d();

        // add to property bag
        propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag()), subStream);

        // The index of the value in the multivalue property
        int index = 0;

        com.belvovio.parser.internal.c.a.e.s.collections.d values = property.toList();
        for (byte[] value : (com.belvovio.parser.internal.c.a.e.s.collections.d<byte[]>) values) {
            // write sub stream length
            subStream.write(com.belvovio.parser.internal.c.a.e.s.d.bw(b.bG(value).bAI()), 0, 8);

            // create new memory stream
            d valueStream = new d();
            valueStream.write(value, 0, value.length);

            // add to property bag
            propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag(), index), valueStream);

            index++;
        }
    }
}
