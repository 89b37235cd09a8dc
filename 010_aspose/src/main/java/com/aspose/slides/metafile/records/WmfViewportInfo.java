/*
 * Reads the header fields that describe the window and viewport rectangles and the four 16-bit
 * scale values, skipping the fields in between. After reading, it seeks the stream to the header
 * size read near the start, so unread trailing header bytes are passed over. getBounds scales the
 * viewport rectangle to device units, and the inch getters derive sizes from the stored extents.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Reads metafile header bounds and device size information.
 */
public class WmfViewportInfo
{
    private com.aspose.slides.internal.system.drawing.Rectangle2 windowOrigin = com.aspose.slides.internal.system.drawing.Rectangle2.Empty.copy();
    private com.aspose.slides.internal.system.drawing.Rectangle2 viewportOrigin = com.aspose.slides.internal.system.drawing.Rectangle2.Empty.copy();
    private int inch;
    private int windowExtent;
    private int viewportExtent;
    private int resolution;

    public void read(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader)
    {
        // The first value is discarded; the second is the header size used for the final seek.
        reader.readUInt32();
        long headerSize = reader.readUInt32();        // used to skip the rest of the header
        com.aspose.slides.internal.system.drawing.Rectangle2.fromLTRB(
                reader.readUInt16(),
                reader.readUInt16(),
                reader.readUInt16(),
                reader.readUInt16()).copyTo(windowOrigin);
        com.aspose.slides.internal.system.drawing.Rectangle2.fromLTRB(
                reader.readUInt16(),
                reader.readUInt16(),
                reader.readUInt16(),
                reader.readUInt16()).copyTo(viewportOrigin);
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        reader.skipUInt16();
        reader.skipUInt16();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        inch = reader.readUInt16();
        windowExtent = reader.readUInt16();
        viewportExtent = reader.readUInt16();
        resolution = reader.readUInt16();

        // The seek is absolute, so the stream ends up just past the header only when the header
        // began at offset 0.
        reader.getStream().setPosition(headerSize);
    }

    public com.aspose.slides.internal.system.drawing.Rectangle2 getWindowOrigin()
    {
        return windowOrigin;
    }

    public com.aspose.slides.internal.system.drawing.Rectangle2 getViewportOrigin()
    {
        return viewportOrigin;
    }

    public com.aspose.slides.internal.system.drawing.RectangleF getBounds()
    {
        return new com.aspose.slides.internal.system.drawing.RectangleF(
                scaleToDevice(viewportOrigin.getX()),
                scaleToDevice(viewportOrigin.getY()),
                scaleToDevice(viewportOrigin.getWidth()),
                scaleToDevice(viewportOrigin.getHeight()));
    }

    private int scaleToDevice(float value)
    {
        // Example: a value of 1000 with inch 96 and viewportExtent 10 gives 96000 / 1000 = 96
        // after rounding.
        return (int)MathHelper.round((value * inch) / (viewportExtent * 100.0f));
    }

    public float getInchWidth()
    {
        // viewportExtent / 25.4 is double division, so an extent of 254 with inch 254 gives 254 /
        // 10 = 25.4.
        return (float)(inch / (viewportExtent / 25.4));
    }

    public float getInchHeight()
    {
        // Uses windowExtent and resolution, not the fields used by getInchWidth.
        return (float)(windowExtent / (resolution / 25.4));
    }
}
