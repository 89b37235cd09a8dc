/*
 * Serializes drawing and formatting values as XML through one XmlWriter. Simple values such as
 * floats, ints, booleans, enums, matrices and colors become attributes. Composite values such as
 * rectangles, crops, pens, fonts and jumps become named elements whose fields are written as
 * attributes or nested elements. Each element-writing method opens with beginElement, writes its
 * parts through the scalar helpers and closes with endElementWrite, so nesting follows call order
 * exactly. Numbers and booleans are formatted with the owner's culture, while nodes, brushes and
 * binary data go to helper writers built from the owner and to its resource table.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.core.drawing.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.FontStyle;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.drawing2d.DashStyle;
import com.belvovio.parser.internal.core.drawing2d.JoinStyle;
import com.belvovio.parser.internal.core.drawing2d.LineCap;
import com.belvovio.parser.internal.c.a.i.t.geometry2.LineJoin;
import com.belvovio.parser.internal.core.element.Attribute;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.EntryList;
import com.belvovio.parser.internal.c.a.i.t.element.PageJump;
import com.belvovio.parser.internal.drawing.convert.ValueFormatter;
import com.belvovio.parser.internal.core.imaging.ColorKey;
import com.belvovio.parser.internal.core.imaging.ImageCrop;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.io.XmlWriter;
import com.belvovio.parser.internal.core.paint.Alignment;
import com.belvovio.parser.internal.core.paint.Capitals;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.BooleanConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

class AttributeWriter {
    /**
     * Created over the stream given to the constructor and shared by every method, so all output
     * reaches that one stream in call order.
     */
    private XmlWriter output;
    /**
     * Supplies the culture for formatting, plus the writers and resource table used for nodes and
     * binary data.
     */
    private PageWriter owner;

    public AttributeWriter(PageWriter owner, Stream stream) {
        this.output = new XmlWriter(stream, true);
        this.owner = owner;
    }

    public void beginElement(String name) {
        this.output.write(name);
    }

    public void endElement(String name) {
        this.output.writeLine(name);
    }

    /**
     * Closes the element most recently opened with beginElement; each element-writing method here
     * pairs every beginElement with one call to this.
     */
    public void endElementWrite() {
        this.output.flush();
    }

    /**
     * Finishes the XmlWriter as a whole, as opposed to endElementWrite, which closes a single
     * element.
     */
    public void flush() {
        this.output.finish();
    }

    /**
     * Writes the integer as the escaped text content of a child element, unlike writeIntValue,
     * which writes it as an attribute of the open element.
     */
    public void writeInt(String name, int value) {
        this.beginElement(name);
        this.writeText(IntConverter.format(value, this.owner.culture));
        this.endElementWrite();
    }

    /**
     * Both color values become child elements through writeInt rather than attributes.
     */
    public void writeColors(String name, ColorKey colorKey) {
        this.beginElement(name);
        this.writeInt("HighColor", colorKey.getHighColor());
        this.writeInt("LowColor", colorKey.getLowColor());
        this.endElementWrite();
    }

    public void writeCrop(String name, ImageCrop crop) {
        this.beginElement(name);
        this.writeFloat("CropLeft", crop.getLeft());
        this.writeFloat("CropRight", crop.getRight());
        this.writeFloat("CropTop", crop.getTop());
        this.writeFloat("CropBottom", crop.getBottom());
        this.endElementWrite();
    }

    /**
     * The node's own serialization comes from a writer opened by the owner, so its output lands
     * inside this element.
     */
    public void writeObject(String name, BaseNode node) {
        this.beginElement(name);
        this.owner.openWriter().serialize(node);
        this.endElementWrite();
    }

    /**
     * A new BrushWriter built on the owner is created for every call and writes the brush content
     * inside this element.
     */
    public void writeFill(String name, com.belvovio.parser.internal.c.a.i.t.paint.Brush brush) {
        this.beginElement(name);
        (new BrushWriter(this.owner)).writeBrush(brush);
        this.endElementWrite();
    }

    public void writeJump(String name, CacheKey jump) {
        this.beginElement(name);
        this.writeEnum("JumpType", PageJump.class, jump.getExtra());
        // An index of -1 leaves out the Page attribute, while an index of 3 writes a Page
        // attribute holding 3.
        if (jump.getIndex() != -1) {
            this.writeIntValue("Page", jump.getIndex());
        }

        // Target is left out when the text is null or empty.
        if (CommonUtils.isNotNullOrEmpty(jump.getText())) {
            this.writeAttribute("Target", jump.getText());
        }

        // The owner node is serialized last, as a nested ActiveRect element placed after the
        // attributes above.
        this.writeObject("ActiveRect", jump.getOwner());
        this.endElementWrite();
    }

    public void writeRect(String name, Rectangle3 rect) {
        this.beginElement(name);
        this.writeFloat("X", rect.getX());
        this.writeFloat("Y", rect.getY());
        this.writeFloat("Width", rect.getWidth());
        this.writeFloat("Height", rect.getHeight());
        this.endElementWrite();
    }

    public void writePoint(String name, FloatPoint point) {
        this.beginElement(name);
        this.writeFloat("X", point.getX());
        this.writeFloat("Y", point.getY());
        this.endElementWrite();
    }

    public void writeSize(String name, Bounds size) {
        this.beginElement(name);
        this.writeFloat("Width", size.getWidth());
        this.writeFloat("Height", size.getHeight());
        this.endElementWrite();
    }

    /**
     * Enum fields are written as names through writeEnum, and the pen's brush becomes a nested
     * Brush element after all attributes.
     */
    public void writeLineStyle(String name, com.belvovio.parser.internal.core.paint.Pen pen) {
        this.beginElement(name);
        this.writeEnum("Alignment", Alignment.class, pen.getAlignment());
        // A null or zero-length array writes nothing, so CompoundArray, like DashPattern below,
        // appears only when there is at least one value.
        if (pen.getCompoundArray() != null && pen.getCompoundArray().length != 0) {
            this.writeFloatArray("CompoundArray", pen.getCompoundArray());
        }

        this.writeEnum("DashCap", LineJoin.class, pen.getDashCap());
        this.writeFloat("DashOffset", pen.getDashOffset());
        if (pen.getDashPattern() != null && pen.getDashPattern().length != 0) {
            this.writeFloatArray("DashPattern", pen.getDashPattern());
        }

        this.writeEnum("DashStyle", DashStyle.class, pen.getDashStyle());
        this.writeEnum("EndCap", LineCap.class, pen.getEndCap());
        this.writeEnum("LineJoin", JoinStyle.class, pen.getLineJoin());
        this.writeFloat("MiterLimit", pen.getMiterLimit());
        this.writeEnum("StartCap", LineCap.class, pen.getStartCap());
        this.writeFloat("Width", pen.getWidth());
        this.writeFill("Brush", pen.getBrush());
        this.endElementWrite();
    }

    /**
     * Size, style, family name and capitals mode are always written; the font bytes are added only
     * when the owner reports isClosed.
     */
    public void writeFont(String name, FontMetrics2 font) {
        this.beginElement(name);
        this.writeFloat("SizePoints", font.getSize());
        this.writeEnum("Style", FontStyle.class, font.getStyle());
        this.writeAttribute("FamilyName", font.getFamilyName());
        this.writeEnum("Capitals", Capitals.class, font.getMode());
        if (this.owner.isClosed()) {
            // Store the raw font data as a resource and reference it by id
            Stream stream = font.getFont().getData().openStream();

            try {
                // Rewinds to position 0 so the whole font data is read even if the stream was read
                // before.
                stream.seek(0L, 0);
                // A MemoryStream gives its bytes directly through toArray; any other stream is
                // read to its end with readAllBytes.
                MemoryStream memoryStream = TypeHelper.as(stream, MemoryStream.class);
                byte[] data;
                if (memoryStream != null) {
                    data = memoryStream.toArray();
                } else {
                    data = CommonUtils.readAllBytes(stream);
                }

                // The id goes out as an attribute through the owner's second writer, not through
                // this writer's output.
                int resourceId = this.owner.getWriter().getOrAddId(data);
                this.owner.getWriter2().writeIntValue("ResourceId", resourceId);
            } finally {
                // The stream is disposed even if reading or registration throws.
                stream.dispose();
            }
        }

        this.endElementWrite();
    }

    /**
     * The bytes are registered in the owner's resource table, and only the returned id is written,
     * through the owner's second writer.
     */
    public void writeResource(String name, byte[] data) {
        this.beginElement(name);
        int resourceId = this.owner.getWriter().getOrAddId(data);
        this.owner.getWriter2().writeIntValue("ResourceId", resourceId);
        this.endElementWrite();
    }

    public void writeStringElement(String name, String value) {
        this.beginElement(name);
        this.writeText(value);
        this.endElementWrite();
    }

    /**
     * Each string becomes its own Item child element with escaped text; an empty array yields the
     * element with no children.
     */
    public void writeStringArray(String name, String[] values) {
        this.beginElement(name);
        String[] items = values;
        int count = values.length;

        for (int i = 0; i < count; ++i) {
            String item = items[i];
            this.writeStringElement("Item", item);
        }

        this.endElementWrite();
    }

    /**
     * An empty list writes nothing at all, not even an empty Attributes element.
     */
    public void writeAttributes(EntryList attributes) {
        if (attributes.size() != 0) {
            this.beginElement("Attributes");
            Iterator iterator = attributes.getEnumerator();

            try {
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    this.beginElement("Attribute");
                    this.writeAttribute("Name", attribute.getName());
                    this.writeAttribute("Value", attribute.getValue());
                    this.endElementWrite();
                }
            } finally {
                // The iterator is disposed only when it implements Disposable, and the finally
                // block releases it even if writing an attribute throws.
                if (TypeHelper.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }

            }

            this.endElementWrite();
        }
    }

    /**
     * Doubles and floats are formatted with the "r" format and the owner's culture before becoming
     * attribute values.
     */
    public void writeDouble(String name, double value) {
        this.writeAttribute(name, DoubleChecks.format(value, "r", this.owner.culture));
    }

    public void writeFloat(String name, float value) {
        this.writeAttribute(name, FloatBits.format(value, "r", this.owner.culture));
    }

    public void writeIntValue(String name, int value) {
        this.writeAttribute(name, IntConverter.format(value, this.owner.culture));
    }

    public void writeBool(String name, boolean value) {
        this.writeAttribute(name, BooleanConverter.format(value, this.owner.culture));
    }

    /**
     * Every attribute helper ends here, so all attribute values pass through the XmlWriter's
     * writeAttribute.
     */
    public void writeAttribute(String name, String value) {
        this.output.writeAttribute(name, value);
    }

    /**
     * Packs six components into one attribute in the order M11, M12, M21, M22, OffsetX, OffsetY,
     * separated by single spaces, each formatted as in writeFloat.
     */
    public void writeMatrix(String name, Matrix matrix) {
        this.writeAttribute(name, StringHelper.formatWithArgs("{0} {1} {2} {3} {4} {5}", new Object[]{FloatBits.format(matrix.getM11(), "r", this.owner.culture), FloatBits.format(matrix.getM12(), "r", this.owner.culture), FloatBits.format(matrix.getM21(), "r", this.owner.culture), FloatBits.format(matrix.getM22(), "r", this.owner.culture), FloatBits.format(matrix.getOffsetX(), "r", this.owner.culture), FloatBits.format(matrix.getOffsetY(), "r", this.owner.culture)}));
    }

    /**
     * EnumHelper.toName turns the integer into its name for the given enum class, so the attribute
     * holds a name rather than a number.
     */
    public void writeEnum(String name, Class enumType, int value) {
        this.writeAttribute(name, EnumHelper.toName(enumType, value));
    }

    /**
     * The color's ARGB integer is formatted by formatHex8 and prefixed with '#'.
     */
    public void writeHexColor(String name, Color2 color) {
        this.writeAttribute(name, StringHelper.formatWithArgs("#{0}", new Object[]{ValueFormatter.formatHex8(color.getArgb())}));
    }

    /**
     * Values are joined with single spaces. For three values a, b and c, a separator follows only
     * the first and second, giving "a b c" with no trailing space. Each value is formatted without
     * the "r" argument that writeFloat uses, and an empty array writes an empty attribute value.
     */
    public void writeFloatArray(String name, float[] values) {
        TextBuffer buffer = new TextBuffer();
        int i = 0;

        for (int count = values.length; i < count; ++i) {
            buffer.appendString(FloatBits.format(values[i], this.owner.culture));
            if (i != count - 1) {
                buffer.appendString(" ");
            }
        }

        this.writeAttribute(name, buffer.toString());
    }

    /**
     * Text content goes through writeEscaped, so characters in the value are escaped for XML.
     */
    public void writeText(String text) {
        this.output.writeEscaped(text);
    }
}
