/*
 * Maps MIME type strings to ImageFormats codec entries; one key may list several comma-separated
 * types, and two separate keys both map to ImageFormats.WMF.
 */
package com.aspose.slides.internal.imaging.codecs.builtin.loaders;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.convert.CodecEntry;

final class CodecRegistry extends Dictionary<String, CodecEntry>
{
    CodecRegistry()
    {
        // Each key is stored as one whole string; the comma-separated list is not split into
        // separate keys here.
        addItem("image/bmp, image/x-bmp, image/x-windows-bmp", ImageFormats.BMP);
        addItem("image/png", ImageFormats.PNG);
        addItem("image/gif", ImageFormats.GIF);
        addItem("image/jpeg", ImageFormats.JPEG);
        addItem("image/tiff", ImageFormats.TIFF);
        addItem("image/x-emf", ImageFormats.EMF);
        addItem("windows/metafile", ImageFormats.WMF);
        addItem("image/x-wmf", ImageFormats.WMF);
        addItem("image/vnd.microsoft.icon, image/x-icon", ImageFormats.ICON);
    }
}
