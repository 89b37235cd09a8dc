/*
 * Abstract base for EMF images that keeps the image's record list and leaves rasterizer creation
 * to subclasses. It also adds EMF-specific guidance to the unsupported-options message from
 * DpiScaledImage.
 */
package com.belvovio.parser.internal.imaging.emf;

import com.belvovio.parser.internal.core.api.imaging.impl.raster.Rasterizer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.LegacyRasterOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;

public abstract class EmfImageBase extends DpiScaledImage {
    private EmfRecordList records;

    /**
     * Gets the lists of records related to the Emf image.
     */
    public EmfRecordList getRecords() {
        // The list is created lazily, so this getter never returns null. Even after
        // setRecords(null), the next call builds a fresh empty list.
        if (records == null)
            records = new EmfRecordList();
        return records;
    }

    /**
     * Sets the lists of records related to the Emf image.
     */
    public void setRecords(EmfRecordList value) {
        records = value;
    }

    public abstract Rasterizer createRasterizer(LegacyRasterOptions opts);

    @Override
    protected String getUnsupportedMessage(ImageOptionsBase options) {
        // The base message is followed by the runtime class name of the options and the name of
        // the type returned for PageSettings.
        return StringHelper.concatAll(new String[]{super.getUnsupportedMessage(options), " Please sure that ",
                ObjectHelper.getType(options).getName(), ".", TypeHelper.EmfAdapter(PageSettings.class).getName(), " is correct."});
    }
}
