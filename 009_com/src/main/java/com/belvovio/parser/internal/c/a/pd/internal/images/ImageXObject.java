/*
 * An image XObject that either wraps an existing image stream, which ImageBase checks for Subtype
 * Image, or is built from raw sample data. The building constructor registers itself under the
 * next object number of the resources' xref. It then writes Subtype, Width, Height, ColorSpace and
 * BitsPerComponent, stores the data compressed by encoder 2, and finally takes its Name from the
 * resources.
 */
package com.belvovio.parser.internal.c.a.pd.internal.images;

import com.belvovio.parser.internal.c.a.pd.internal.colorspaces.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.content.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.FilterEncoder;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.NameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;

public class ImageXObject extends ImageBase {

    public ImageXObject(PdfContentStream image) {
        super(image);
    }

    public ImageXObject(PdfMatrix res,int width,int height, PdfRect spaceInfo,int bitsPerComponent, byte[] data) {
        super(res);
        PdfObjectFactory.register(res, res.getXref().nextObjectNumber(), 0, this);
        putEntry("Subtype", PdfObjectFactory.createName("Image"));
        putEntry("Width", PdfObjectFactory.createNumber(width));
        putEntry("Height", PdfObjectFactory.createNumber(height));
        putEntry("ColorSpace", spaceInfo.toPdfObject());
        putEntry("BitsPerComponent", PdfObjectFactory.createNumber(bitsPerComponent));

        // The filter name stored with the data uses the same index as the encoder, so the recorded
        // filter matches the compression applied.
        byte[] compressed = FilterEncoder.get(2).encode(data);
        getNames().setData(NameUtil.getFilterName(2), this, new MemoryStream(compressed));
        putEntry("Name", res.getImageFor(this));
    }

}
