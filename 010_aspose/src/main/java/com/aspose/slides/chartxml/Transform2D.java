/*
 * Models a 2D transform element: rotation and two flip flags as attributes, plus optional off and
 * ext children held as Offset and Extent objects. readElement seeds the defaults and parses rot,
 * flipH and flipV. It then builds an Offset or Extent from each matching child and skips any other
 * child. writeElement writes the attributes that differ from their defaults, followed by the off
 * and ext children under the "a" prefix. The create methods allow at most one of each child, and
 * the scalar getters fill a null with its default on first access.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.core.convert.dtd.MarkupReader;
import com.aspose.slides.core.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Transform2D extends XmlElementBase {
    /**
     * Degrees: rot is divided by 60000 on read and multiplied back on write, so 5400000 gives 90.
     */
    private Float rotation;
    private Boolean flipHorizontal;
    private Boolean flipVertical;
    /**
     * Null when the markup had no off child and none was created; only a non-null value is
     * written.
     */
    private Offset offset;
    private Extent extent;
    /**
     * Accessor objects that initChildren builds once per instance, each holding a reference to
     * this transform.
     */
    public OffsetXProperty offsetX;
    public OffsetYProperty offsetY;
    public ExtentCxProperty extentCx;
    public ExtentCyProperty extentCy;

    public static final float defaultRotation = 0;
    public static final boolean defaultFlipHorizontal = false;
    public static final boolean defaultFlipVertical = false;

    @Override
    protected void readElement(MarkupReader reader) {
        if (rotation == null) rotation = defaultRotation;
        if (flipHorizontal == null) flipHorizontal = defaultFlipHorizontal;
        if (flipVertical == null) flipVertical = defaultFlipVertical;

        String tagName = reader.localName();
        parseProperties(reader);
        if (reader.isEmptyElement()) return;
        boolean isUnknown = false;
        // One list serves for both children and attributes: positions 0 and 1 name the off and ext
        // children, and 2 to 4 name the rot, flipH and flipV attributes.
        DrawingElementNames names = attributeNames;
        while ((isUnknown && !reader.isEof()) || reader.read()) {
            // stop at the closing tag of this element
            if (reader.nodeType() == 15 && StringHelper.areEqual(reader.localName(), tagName)) {
                break;
            }

            isUnknown = false;
            if (reader.nodeType() == 1) {
                switch (names.indexOf(reader.localName())) {
                    case 0:
                        // The field is simply reassigned, so a second off child replaces the
                        // first; isUnknown stays false, so the next pass reads normally.
                        offset = new Offset(reader);
                        break;
                    case 1:
                        extent = new Extent(reader);
                        break;
                    default:
                        // Any other child is consumed together with its subtree, and isUnknown
                        // keeps the loop from reading past the node that follows it.
                        skipUnknown(reader);
                        isUnknown = true;
                }
            }

        }

    }

    private static void skipUnknown(MarkupReader reader) {
        // An empty child starts at depth 0, so only the trailing read runs; a non-empty one is
        // counted down to its closing tag.
        int depth = reader.isEmptyElement() ? 0 : 1;
        while (depth > 0 && reader.read()) {
            if (reader.nodeType() == 1 && !reader.isEmptyElement()) depth++;
            else if (reader.nodeType() == 15) depth--;
        }
        reader.read();
    }

    private void parseProperties(MarkupReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.prefix())) continue;
            switch (attributeNames.indexOf(getAttributeLocalName(reader))) {
                // Cases start at 2 because positions 0 and 1 hold child names; an attribute named
                // off or ext matches them and is ignored.
                case 2:
                    rotation = ValueFactory.parseInt(reader.value()) / 60000.0f;
                    break;
                case 3:
                    // Whatever ValueFactory.parseBoolean accepts is stored; the writer puts the
                    // flag back as "1".
                    flipHorizontal = ValueFactory.parseBoolean(reader.value());
                    break;
                case 4:
                    flipVertical = ValueFactory.parseBoolean(reader.value());
                    break;
            }
        }

        // Returns to the element node so that readElement's isEmptyElement check applies to the
        // element rather than its last attribute.
        reader.moveToElement();
    }

    public Transform2D(MarkupReader reader) {
        super(reader);
        initChildren();
    }

    public Transform2D() {
        initChildren();
    }

    /**
     * Called by both constructors, after the base constructor in the reading one, so the accessors
     * exist however the object was made.
     */
    private void initChildren() {
        offsetX = new OffsetXAccessor(this);
        offsetY = new OffsetYAccessor(this);
        extentCx = new ExtentCxAccessor(this);
        extentCy = new ExtentCyAccessor(this);
    }

    @Override
    public void writeElement(String prefix, MarkupWriter writer, String localName) {
        // Nulls take their defaults first so that the != comparisons below can unbox safely.
        if (rotation == null) rotation = defaultRotation;
        if (flipHorizontal == null) flipHorizontal = defaultFlipHorizontal;
        if (flipVertical == null) flipVertical = defaultFlipVertical;

        writer.writeStartElement(prefix, localName, null);
        if (rotation != defaultRotation) writer.writeAttribute("rot", ValueFactory.formatInt((int)MathHelper.round(rotation * 60000)));
        // Flags are written as "1" or "0", and only when true, because the default is false.
        if (flipHorizontal != defaultFlipHorizontal) writer.writeAttribute("flipH", flipHorizontal ? "1" : "0");
        if (flipVertical != defaultFlipVertical) writer.writeAttribute("flipV", flipVertical ? "1" : "0");
        // Children follow the attributes with the fixed prefix "a" and the names off and ext,
        // whatever prefix this element itself was written with.
        if (offset != null) offset.writeElement("a", writer, "off");
        if (extent != null) extent.writeElement("a", writer, "ext");
        writer.writeEndElement();
    }

    final Offset createOffset() {
        // A second call throws a ParseException instead of discarding the existing Offset;
        // setOffset can still replace or clear it.
        if (offset != null) throw new ParseException("Only one <off> element can be added.");
        offset = new Offset();
        return offset;
    }

    final void setOffset(Offset value) {
        offset = value;
    }

    final Extent createExtent() {
        if (extent != null) throw new ParseException("Only one <ext> element can be added.");
        extent = new Extent();
        return extent;
    }

    final void setExtent(Extent value) {
        extent = value;
    }

    /**
     * A null rotation is filled with 0 on first access, so the unboxing on return cannot fail.
     */
    public float getRotation() {
        if (rotation == null) rotation = defaultRotation;
        return rotation;
    }
    public void setRotation(float value) { rotation = value; }
    public boolean isFlipHorizontal() {
        if (flipHorizontal == null) flipHorizontal = defaultFlipHorizontal;
        return flipHorizontal;
    }
    public void setFlipHorizontal(boolean value) { flipHorizontal = value; }
    public boolean isFlipVertical() {
        if (flipVertical == null) flipVertical = defaultFlipVertical;
        return flipVertical;
    }
    public void setFlipVertical(boolean value) { flipVertical = value; }

    public Offset getOffset() { return offset; }
    public Extent getExtent() { return extent; }

    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "off", "ext", "rot", "flipH", "flipV");
}
