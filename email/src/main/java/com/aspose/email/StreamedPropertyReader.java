/*
 * Reads a multi-valued property by passing all three arguments straight to readMultiValue.
 */
package com.aspose.email;

class StreamedPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext codePage, byte[] header) {
        return this.readMultiValue(storage, codePage, header);
    }
}
