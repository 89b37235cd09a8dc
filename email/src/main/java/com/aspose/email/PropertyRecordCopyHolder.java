/*
 * Hands Entry the result of property.copy(), not the given record.
 */
package com.aspose.email;

class PropertyRecordCopyHolder extends Entry
{
    PropertyRecordCopyHolder(PropertyRecord property)
    {
        super(property.copy());
    }
}
