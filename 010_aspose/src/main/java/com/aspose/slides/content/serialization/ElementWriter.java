/*
 * Writes shape data as XML to a seekable stream through one XmlWriter, formatting every number and
 * boolean with the culture from the shared SerializationContext. Each element method opens a tag
 * with beginElement, writes its attributes, then its text or nested child elements, and closes
 * with endElement. Attributes therefore come before any child or text, which is why composite
 * methods such as the pen and hyperlink writers end with their child elements. Font data and byte
 * arrays go to the context's resource store, and only the returned id is written to the XML.
 * Shapes and brushes are handed to context.asWriter() and a new BrushSerializer.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.XmlWriter;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.BooleanHelper;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;

class ElementWriter {
    
    /**
     * Created once in the constructor and shared by every method, so all tags, attributes and text
     * go to one document on the given stream.
     */
    private XmlWriter writer;
    /**
     * Supplies the culture for number formatting, the resource store, and the writers used for
     * fonts, resources and nested shapes.
     */
    private SerializationContext context;
    
    public ElementWriter(SerializationContext context, SeekableStream stream)
    {
        writer = new XmlWriter(stream, true);
        this.context = context;
    }
    
    
    /**
     * Every element-writing method here opens its tag through this and closes it with endElement,
     * so calls must pair up.
     */
    public void beginElement(String name)
    {
        writer.writeTagName(name);
    }
    
    
    public void beginNode(String name)
    {
        writer.writeElementStart(name);
    }
    
    
    public void endElement()
    {
        writer.closeTag();
    }
    
    
    /**
     * Calls finish on the XmlWriter; call it after the last endElement.
     */
    public void flushElement()
    {
        writer.finish();
    }
    
    
    /**
     * The value becomes text content, for example 42 gives a "42" body, formatted with the context
     * culture.
     */
    public void writeIntElement(String name, int value)
    {
        beginElement(name);
        writeText(IntConverter.toString(value, context.getCulture()));
        endElement();
    }
    
    
    /**
     * Writes the six matrix components in the order M11 M12 M21 M22 Dx Dy, separated by spaces,
     * each in "r" round-trip format. For example, an identity matrix gives "1 0 0 1 0 0".
     */
    public void writeMarginsElement(String name, com.aspose.slides.drawing.color.Matrix matrix)
    {
        beginElement(name);
        writeText(StringHelper.format("{0} {1} {2} {3} {4} {5}", FloatUtil.toStringWithFormatAndProvider(matrix.getM11(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getM12(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getM21(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getM22(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getDx(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getDy(), "r", context.getCulture())));
        endElement();
    }
    
    
    public void writeColorPairElement(String name, com.aspose.slides.imaging.codec.ColorRange colors)
    {
        beginElement(name);
        writeColorAttribute("HighColor", colors.getHighColor());
        writeColorAttribute("LowColor", colors.getLowColor());
        endElement();
    }
    
    
    /**
     * The four insets are written as double attributes in the order left, right, top, bottom.
     */
    public void writeCropElement(String name, com.aspose.slides.imaging.codec.Insets insets)
    {
        beginElement(name);
        writeDoubleAttribute("CropLeft", insets.getLeft());
        writeDoubleAttribute("CropRight", insets.getRight());
        writeDoubleAttribute("CropTop", insets.getTop());
        writeDoubleAttribute("CropBottom", insets.getBottom());
        endElement();
    }
    
    
    /**
     * The shape's own content is written by context.asWriter().writeShape inside the named wrapper
     * element.
     */
    public void writeObjectElement(String name, Drawable drawable)
    {
        beginElement(name);
        context.asWriter().writeShape(drawable);
        endElement();
    }
    
    
    public void writeBrushElement(String name, com.aspose.slides.drawing.color.AnchorShape brush)
    {
        beginElement(name);
        new BrushSerializer(context).writeBrush(brush);
        endElement();
    }
    
    
    /**
     * The enum value is turned into its XML text by GraphicFrameData.toXmlValue and written as the
     * element body.
     */
    public void writeReferenceElement(String name, EnumBase reference)
    {
        beginElement(name);
        writeText(GraphicFrameData.toXmlValue(reference));
        endElement();
    }
    
    
    /**
     * Joins the floats with single spaces and adds no trailing separator, so {1.5f, 2f} gives "1.5
     * 2". An empty array gives empty text.
     */
    public void writeFloatArrayElement(String name, float[] array)
    {
        beginElement(name);
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < ArrayUtil2.wrap(array).getLength(); i++)
        {
            builder.append(FloatUtil.toStringWithFormatAndProvider(array[i], "r", context.getCulture()));
            // The last index gets no separator after it.
            if (i != ArrayUtil2.wrap(array).getLength() - 1)
                builder.append(" ");
        }
        writeText(builder.toString());
        endElement();
    }
    
    
    public void writeHyperlinkElement(String name, com.aspose.slides.content.geometry.Hyperlink hyperlink)
    {
        beginElement(name);
        writeIntAttribute("JumpType", hyperlink.getJumpType());
        // A page of -1 is skipped, so the Page attribute is present only for other values.
        if (hyperlink.getPage() != -1)
            writeIntAttribute("Page", hyperlink.getPage());
        if (BinaryUtils.isNotEmpty(hyperlink.getTarget()))
        {
            writeStringAttribute("Target", hyperlink.getTarget());
        }
        // Written after all attributes because it opens a child element.
        writeRectElement("ActiveRect", hyperlink.getActiveRect().toRectangleF());
        endElement();
    }
    
    
    public void writeRectElement(String name, RectangleF rect)
    {
        beginElement(name);
        writeFloatAttribute("X", rect.getX());
        writeFloatAttribute("Y", rect.getY());
        writeFloatAttribute("Width", rect.getWidth());
        writeFloatAttribute("Height", rect.getHeight());
        endElement();
    }
    
    
    public void writePointElement(String name, PointF point)
    {
        beginElement(name);
        writeFloatAttribute("X", point.getX());
        writeFloatAttribute("Y", point.getY());
        endElement();
    }
    
    
    public void writeSizeElement(String name, SizeF size)
    {
        beginElement(name);
        writeFloatAttribute("Width", size.getWidth());
        writeFloatAttribute("Height", size.getHeight());
        endElement();
    }
    
    
    /**
     * CompoundArray and DashPattern are left out when null or empty, so a reader sees the
     * attribute as missing rather than as an empty list.
     */
    public void writeLineElement(String name, com.aspose.slides.drawing.color.Pen pen)
    {
        beginElement(name);
        writeIntAttribute("Alignment", pen.getAlignment());
        if (pen.getCompoundArray() != null && ArrayUtil2.wrap(pen.getCompoundArray()).getLength() != 0)
        {
            writeFloatArrayAttribute("CompoundArray", pen.getCompoundArray());
        }
        writeIntAttribute("DashCap", pen.getDashCap());
        writeFloatAttribute("DashOffset", pen.getDashOffset());
        if (pen.getDashPattern() != null && ArrayUtil2.wrap(pen.getDashPattern()).getLength() != 0)
        {
            writeFloatArrayAttribute("DashPattern", pen.getDashPattern());
        }
        writeIntAttribute("DashStyle", pen.getDashStyle());
        writeIntAttribute("EndCap", pen.getEndCap());
        writeIntAttribute("LineJoin", pen.getLineJoin());
        writeFloatAttribute("MiterLimit", pen.getMiterLimit());
        writeIntAttribute("StartCap", pen.getStartCap());
        writeFloatAttribute("Width", pen.getWidth());
        // The brush is nested as the last child; it has to follow every attribute of this element.
        writeBrushElement("Brush", pen.getBrush());
        endElement();
    }
    
    
    /**
     * Writes size, style and family name as attributes. Only while context.isWriting() holds are
     * the font bytes stored as a resource, with the returned id added as the ResourceId attribute.
     */
    public void writeFontElement(String name, com.aspose.slides.drawing.color.TextMetrics font)
    {
        beginElement(name);
        writeFloatAttribute("SizePoints", font.getSize());
        writeIntAttribute("Style", font.getStyle());
        writeStringAttribute("FamilyName", font.getFontName());
        if (context.isWriting())
        {
            // the font data is stored as a resource and referenced by its id
            SeekableStream stream = font.getFont().getFontData().openStream();
            try
            {
                // Seeks to offset 0 so the whole font is copied wherever an earlier read left the
                // position.
                stream.seek(0L, 0);
                byte[] buffer;
                // A MemoryStream is copied with toArray; any other stream is read to the end with
                // readAllBytes.
                if (stream instanceof MemoryStream)
                    buffer = ((MemoryStream)stream).toArray();
                else
                    buffer = BinaryUtils.readAllBytes(stream);

                int id = context.getResources().addResource(buffer);
                context.getWriter().writeIntAttribute("ResourceId", id);
            }
            finally
            {
                // Disposing in finally releases the stream even when addResource or the attribute
                // write throws.
                if (stream != null) stream.dispose();
            }
        }
        endElement();
    }
    
    
    /**
     * The bytes go to the resource store, and only the id the store returns appears in the XML.
     */
    public void writeResourceElement(String name, byte[] bytes)
    {
        beginElement(name);
        int id = context.getResources().addResource(bytes);
        context.getWriter().writeIntAttribute("ResourceId", id);
        endElement();
    }
    
    
    public void writeStringElement(String name, String value)
    {
        beginElement(name);
        writeText(value);
        endElement();
    }
    
    
    /**
     * Each string becomes its own Item child element, in array order. The for-each loop needs a
     * non-null array.
     */
    public void writeStringArrayElement(String name, String[] values)
    {
        beginElement(name);
        for (String s : values)
            writeStringElement("Item", s);
        endElement();
    }
    
    
    public void writeDoubleAttribute(String name, double value)
    {
        writeStringAttribute(name, DoubleUtils.toString(value, "r", context.getCulture()));
    }
    
    
    public void writeFloatAttribute(String name, float value)
    {
        writeStringAttribute(name, FloatUtil.toStringWithFormatAndProvider(value, "r", context.getCulture()));
    }
    
    
    public void writeIntAttribute(String attrName, int value)
    {
        writeStringAttribute(attrName, IntConverter.toString(value, context.getCulture()));
    }
    
    
    public void writeBooleanAttribute(String name, boolean value)
    {
        writeStringAttribute(name, BooleanHelper.toString(value, context.getCulture()));
    }
    
    
    /**
     * Every attribute helper ends here, so all attribute text passes through
     * writer.writeAttribute.
     */
    public void writeStringAttribute(String name, String value)
    {
        writer.writeAttribute(name, value);
    }
    
    
    public void writeMarginsAttribute(String name, com.aspose.slides.drawing.color.Matrix matrix)
    {
        writeStringAttribute(name, StringHelper.format("{0} {1} {2} {3} {4} {5}", FloatUtil.toStringWithFormatAndProvider(matrix.getM11(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getM12(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getM21(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getM22(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getDx(), "r", context.getCulture()), FloatUtil.toStringWithFormatAndProvider(matrix.getDy(), "r", context.getCulture())));
    }
    
    
    public void writeReferenceAttribute(String name, EnumBase reference)
    {
        writeStringAttribute(name, GraphicFrameData.toXmlValue(reference));
    }
    
    
    /**
     * Writes "#" followed by the color's ARGB value as formatted by
     * ValueFormatter.formatHexUpper8.
     */
    public void writeColorAttribute(String name, com.aspose.slides.drawing.color.Color2 color)
    {
        writeStringAttribute(name, StringHelper.format("#{0}", ValueFormatter.formatHexUpper8(color.getArgb())));
    }
    
    
    /**
     * Formats with the culture only, without the "r" format used by writeFloatArrayElement, and
     * joins values with single spaces and no trailing separator.
     */
    public void writeFloatArrayAttribute(String name, float[] array)
    {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < ArrayUtil2.wrap(array).getLength(); i++)
        {
            builder.append(FloatUtil.toStringWithProvider(array[i], context.getCulture()));
            if (i != ArrayUtil2.wrap(array).getLength() - 1)
                builder.append(" ");
        }
        writeStringAttribute(name, builder.toString());
    }
    
    
    public void writeText(String text)
    {
        writer.writeText(text);
    }
}
