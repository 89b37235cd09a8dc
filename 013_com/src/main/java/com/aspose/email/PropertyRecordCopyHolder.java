package com.aspose.email;

class PropertyRecordCopyHolder extends PropertyRecordHolder
{
    PropertyRecordCopyHolder(PropertyRecord property)
    {
        super(property.copy());
    }
}
