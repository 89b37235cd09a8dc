/*
 * Wraps a SizedItem with a label, passing feature and epochUid to the SizedItem constructor.
 */
package com.aspose.email;

class CompoundEntry extends SizedItem
{
    private final SizedItem entry;
    private final String label;

    public CompoundEntry(int feature, int epochUid, SizedItem subitem, String location)
    {
        super(feature, epochUid);
        entry = subitem;
        label = location;
    }

    public final SizedItem getEntry()
    {
        return entry;
    }

    public final String getLabel()
    {
        return label;
    }
}
