package com.aspose.email;

import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;

class ObjectPropertyWriter extends PropertyWriter {
    /** 
     Writes property.
     
     @param propertyBag Property bag.
     @param stream Stream to write to. 
     @param property Property object to write to stream. 
     @param context Reader context. 
    */
    @Override
    public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property, ReaderContext context)
    {
        super.writeProperty(propertyBag, stream, property, context);

        // create new memory stream
        d subStream = new d(property.getGuidValue().a());

        // add to property bag
        propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag()), subStream);
    }

}
