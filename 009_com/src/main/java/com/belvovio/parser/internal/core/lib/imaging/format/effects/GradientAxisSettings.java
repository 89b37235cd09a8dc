/*
 * Writes a stored horizontal and vertical offset into the matching items of a descriptor.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.serialization.tags.DoubleTag;
import com.belvovio.parser.internal.serialization.tags.IntDoubleTag;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;
import com.belvovio.parser.internal.core.lib.imaging.format.layerresources.DescriptorTag;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

public class GradientAxisSettings
{
    private ObjectTag layers = null;
    private static final KeywordIndex axisKeys = new KeywordIndex(
            "Hrzn",
            "Vrtc"
    );

    private double horizontalOffset;
    private double verticalOffset;

    public final void applyOffsets()
    {
        // layers must be set before applyOffsets is called; items whose key is neither axis key
        // match no case and are left unchanged.
        for (DescriptorTag item : this.layers.getItems())
        {
            String keyName = item.getKeyName().toText();

            switch (axisKeys.indexOf(keyName))
            {
                case 0:
                    // The two type checks are independent rather than exclusive, so a tag passing
                    // both receives both setters; the same holds for the vertical case.
                    if (item instanceof IntDoubleTag)
                    {
                        ((IntDoubleTag) item).setDoubleValue(this.horizontalOffset);
                    }
                    if (item instanceof DoubleTag)
                    {
                        ((DoubleTag) item).setValue(this.horizontalOffset);
                    }
                    break;

                case 1:

                    if (item instanceof IntDoubleTag)
                    {
                        ((IntDoubleTag) item).setDoubleValue(this.verticalOffset);
                    }
                    if (item instanceof DoubleTag)
                    {
                        ((DoubleTag) item).setValue(this.verticalOffset);
                    }

                    break;
            }
        }
    }
}
