/*
 * Reads multi-valued properties by handing the whole entry to the inherited readMultiValue,
 * without first calling the base readPropertyHeader as the other readers do.
 */
package com.aspose.email;

class MultiValueReader<T> extends PropertyReader {
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        return readMultiValue(storage, messageContext, propertyInfo);
    }
}
