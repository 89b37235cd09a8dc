/*
 * A multi-value reader that hands every read to readMultiValue, decoding packed fixed-size entries
 * into a List of T.
 */
package com.aspose.email;

class GenericPropertyReader<T> extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        return readMultiValue(topStorage, context, electronicId);
    }
}
