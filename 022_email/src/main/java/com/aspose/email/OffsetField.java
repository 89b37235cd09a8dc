package com.aspose.email;

class OffsetField extends ContentLineProperty
{
    public OffsetField()
    {
        super(secondLabel);
    }
    public OffsetField(ContentLineCollection cl)
    {
        super(secondLabel, cl);
    }
}
