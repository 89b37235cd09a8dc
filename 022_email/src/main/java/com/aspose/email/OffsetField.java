/*
 * Creates a content-line property named by secondLabel, optionally tied to a content-line
 * collection.
 */
package com.aspose.email;

class OffsetField extends ContentLineProperty
{
    static final String secondLabel = StringDecoder.decode(new byte[]{});
    public OffsetField()
    {
        super(secondLabel);
    }
    public OffsetField(ContentLineCollection cl)
    {
        super(secondLabel, cl);
    }
}
