/*
 * Serializes PageItem nodes as "Image" elements. Writing registers the image bytes with the writer
 * to get an id, then stores that id with the origin, size and the optional hyperlink, crop, chroma
 * key and raster operation. Reading requires Origin, Size and ResourceId, fetches the bytes for
 * that id from the reader, and rebuilds the PageItem before adding the optional parts.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.core.engine.platform.rendering.drawing.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.core.engine.platform.rendering.imaging.ColorRange;
import com.belvovio.parser.internal.core.engine.platform.rendering.imaging.CropBox;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;

/**
 * Serializer for Image elements.
 */
class ImageSerializer extends ElementSerializer {

    @Override
    protected String getTypeName() {
        return "Image";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, PageItem.class);
    }

    @Override
    protected void writeContent(BaseNode node, PageWriter dataWriter) {
        PageItem image = TypeHelper.CastTo(node, PageItem.class);

        // Register image data in resource dictionary and get unique ID
        int resourceId = dataWriter.getWriter().getOrAddId(image.getData());
        AttributeWriter writer = dataWriter.getWriter2();
        writer.writeIntValue("ResourceId", resourceId);

        writer.writePoint("Origin", image.getOwner());
        writer.writeSize("Size", image.getLayout());

        // Hyperlink, Crop and ChromaKey are written only when set, which matches read treating
        // them as optional.
        if (image.getLink() != null) {
            writer.writeJump("Hyperlink", image.getLink());
        }

        if (image.getResources() != null) {
            writer.writeCrop("Crop", image.getResources());
        }

        if (image.getExtraInfo() != null) {
            writer.writeColors("ChromaKey", image.getExtraInfo());
        }

        // Written as an int but read back as a name string and then parsed.
        dataWriter.getWriter2().writeInt("TernaryRasterOperation", image.getLevel());
    }

    @Override
    protected BaseNode readElement(ParameterReader pageReader) {
        FloatPoint origin = new FloatPoint();
        Bounds layout = new Bounds();
        FloatPoint[] originRef = {origin};
        Bounds[] layoutRef = {layout};
        int[] resourceIdRef = {0};

        // Evaluation short-circuits: if Origin fails, Size and ResourceId are not read and success
        // is false.
        boolean success = pageReader.readPoint("Origin", originRef)
                && pageReader.readSize("Size", layoutRef) && pageReader.readInt("ResourceId", resourceIdRef);
        // The reader may replace the array element, so the values are copied back into the local
        // origin and layout objects that go to the constructor.
        originRef[0].copyTo(origin);
        layoutRef[0].copyTo(layout);
        int resourceId = resourceIdRef[0];

        if (success) {
            CropBox[] cropRef = {null};
            // The return value is ignored; a missing crop or chroma key leaves the slot null, and
            // the PageItem gets null.
            pageReader.readCropBox("Crop", cropRef);
            CropBox crop = cropRef[0];

            ColorRange[] chromaKeyRef = {null};
            pageReader.readColorRange("ChromaKey", chromaKeyRef);
            ColorRange chromaKey = chromaKeyRef[0];

            // Resolve image data from resource table using ID
            byte[] data = pageReader.getWriter().getData(resourceId);
            PageItem image = new PageItem(origin, layout, data, crop, chromaKey);

            CacheKey[] linkRef = {null};
            boolean hasLink = pageReader.readAction("Hyperlink", linkRef);
            CacheKey link = linkRef[0];
            if (hasLink) {
                image.setLink(link);
            }

            String[] rop = {null};
            if (pageReader.readName("TernaryRasterOperation", rop)) {
                int[] ropValue = {0};
                // Text that parses, such as "12", sets 12; unparsable text leaves the PageItem's
                // default raster operation in place.
                if (IntConverter.tryParse(rop[0], ropValue)) {
                    image.setTernaryRasterOperation(ropValue[0]);
                }
            }

            return image;
        }
        // Returning null makes ElementSerializer.read skip Id and attributes.
        return null;
    }
}
