/*
 * Decodes one TIFF tag set into an image's pixel data. It picks a group implementation from the
 * tag type and lets that group apply the palette and payload to the pixels.
 */
package com.belvovio.parser.internal.chart.render.system.internal.recordhandlers;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.chart.render.system.internal.recordhandling.RecordHandler;
import com.belvovio.parser.internal.chart.render.system.internal.groupimpl.DefaultGroup;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadContext;
import com.belvovio.parser.internal.chart.render.system.internal.grouping.Group;
import com.belvovio.parser.internal.chart.render.system.internal.tiff.TiffTagSet;

public abstract class RecordHandlerBase implements RecordHandler {
    /**
     * Perform actual record handling.
     *
     * @param tagSet  The tag set to process.
     * @param palette The palette.
     * @param image   The image.
     */
    public final void processRecord(TiffTagSet tagSet, int[] palette, ImageSource image, LoadContext loadContext) {
        // A null tag set or a null payload makes the whole call a no-op.
        if (tagSet != null && tagSet.getPayload() != null) {
            Group group = null;
            // Only tag type 5 with no extra data gets a DefaultGroup. Every other type leaves
            // group null, so image is dereferenced only in that one case.
            if (tagSet.getTagType() == 0x5 && tagSet.getExtra() == null) {
                group = new DefaultGroup();
            } else if (tagSet.getTagType() == 0x2) {
                // no handling for this tag type
            }
            if (group != null) {
                group.apply(palette, image.getPixelData(), tagSet.getPayload(), loadContext);
            }
        }
    }
}
