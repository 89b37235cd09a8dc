/*
 * Base for PDF widget annotations that act as form fields. The constructor copies a shape's name,
 * location, visibility and bounds. write emits the shared annotation dictionary, and subclasses
 * supply the field type, extra flags, their value and appearance entries, and the appearance
 * objects written after it. The static helpers write content-stream fragments (border, marked text
 * block, color, font, text matrix, text) that subclasses chain to build appearance streams.
 * setFont and buildFontSetting also register the font with the document's form.
 */
package com.aspose.slides.diagram.geometry.pdf.forms;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.pdf.PdfIndirectObject;
import com.aspose.slides.diagram.geometry.pdf.PdfPage;
import com.aspose.slides.diagram.geometry.pdf.PdfStreamWriter;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.diagram.geometry.pdf.ViewerNames;
import com.aspose.slides.diagram.geometry.pdf.fonts.EmbeddedFont;
import com.aspose.slides.diagram.geometry.pdf.fonts.FontBase;
import com.aspose.slides.diagram.geometry.pdf.fonts.TrueTypeFont;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Interactive form field (Widget annotation).
 */
public abstract class AcroFormWidget extends PdfIndirectObject {

    protected AcroFormWidget(PdfPage page, BaseShape shape) {
        super(page.getDocument());

        // Appending the object number keeps names apart for shapes that share a name; shape "Box"
        // with object number 12 gives "Box_12".
        fieldName = StringHelper.format("{0}_{1}", shape.getName(), getObjectNumber());

        shape.getLocation().copyTo(reference);

        visible = shape.isVisible();

        //measure bounds
        shape.getBounds().copyTo(rect);

        this.page = page;
    }

    //region PdfIndirectObject implementation

    @Override
    public void write(PdfWriter writer) {
        // Set before beginObject so that it is in place for every entry written below.
        writer.setEncryptor(getEncryptor());

        writer.beginObject(this);

        writer.beginDictionary();

        writer.writeEntry("/Type", "/Annot");

        writer.writeEntry("/Subtype", "/Widget");

        // Mark this annotation with page reference.
        writer.writeEntry("/P", page.getReference());

        // The subclass's numeric type is turned into the field type name by ViewerNames.
        writer.writeEntry("/FT", ViewerNames.getFieldTypeName(getFieldType()));

        writer.writeIntEntry("/F", visible ? 4 : 2); // set print flag, or hidden flag

        // The y value is flipped against the page height: on a 792-high page, a field at y 100 is
        // written with y 692.
        writer.writeRectEntry("/Rect", new RectangleF(rect.getX(), page.getHeight() - rect.getY(), rect.getWidth(), rect.getHeight()).copy());

        // OR-ing gives the same result if write runs more than once; for ListBox this makes /Ff
        // 0x20000, while for CheckBox it stays 0 and /Ff is omitted.
        fieldFlags |= getVisibilityFlag();

        if (hasFieldFlags()) writer.writeIntEntry("/Ff", fieldFlags);

        // /T carries the same generated name that AcroForm uses as its key.
        writer.writeStringEntry("/T", fieldName);


        // Subclass entries go inside this same dictionary, before it is closed.
        writeStateAppearance(writer);

        writer.endDictionary();

        writer.endObject();

        // The appearance objects referenced from /AP are written right after this object.
        writeKids(writer);
    }

    //endregion

    //region Implementation

    protected abstract int getFieldType();

    protected int getVisibilityFlag() {
        return 0;
    }

    protected abstract void writeStateAppearance(PdfWriter writer);

    protected abstract void writeKids(PdfWriter writer);

    protected String buildFontSetting(TextMetrics font, Color2 textColor) {
        // Registers the font with the form the same way setFont does; for a 12pt font the result
        // looks like "<color> rg /<name> 12 Tf ".
        FontBase fontBase = document.getAcroForm().addFont(font);

        return StringHelper.format(
                "{0} rg /{1} {2} Tf ",
                PdfStreamWriter.formatColor(textColor),
                fontBase.getResourceName(),
                PdfStreamWriter.formatFloat(font.getSize()));
    }

    /**
     * Draw black border and white background for further using
     * to widget field appearances
     */
    protected static void drawBorder(PdfStreamWriter writer, RectangleF bounds) {
        //  Set black color as current fill color for command 're' (rectangle)
        writer.writeRaw(BLACK_FILL_OP);
        //Create the black rect (border object)
        writer.writeFloat(bounds.getLeft());
        writer.writeSpace();
        writer.writeFloat(bounds.getTop());
        writer.writeSpace();
        writer.writeFloat(bounds.getRight());
        writer.writeSpace();
        writer.writeFloat(bounds.getBottom());
        // The operands are left, top, right and bottom; callers pass bounds at the origin, so
        // right and bottom equal width and height, e.g. 0 0 20 20 for a 20x20 box.
        writer.writeRaw(RECT_FILL_OP);


        //  Set white color as current fill color for command 're' (rectangle)
        writer.writeRaw(WHITE_FILL_OP);
        //Create the white rect inset by 1pt inside the black one
        writer.writeFloat(bounds.getLeft() + 1);
        writer.writeSpace();
        writer.writeFloat(bounds.getTop() + 1);
        writer.writeSpace();
        // Right and bottom shrink by 2, so the white box, e.g. 1 1 18 18, leaves a 1pt black edge
        // on each side.
        writer.writeFloat(bounds.getRight() - 2);
        writer.writeSpace();
        writer.writeFloat(bounds.getBottom() - 2);
        writer.writeRaw(RECT_FILL_OP);
    }

    protected static void beginTextField(PdfStreamWriter writer) {
        // Opens marked content for a text field, saves the graphics state and begins a text
        // object; endTextField must close them in reverse order (ET, Q, EMC).
        writer.writeRaw(
                " /Tx BMC\r\n  q\r\n" +
                        "   BT\r\n    ");
    }

    protected static void endTextField(PdfStreamWriter writer) {
        writer.writeRaw("\r\n" +
                "   ET\r\n" +
                "  Q\r\n" +
                " EMC");
    }

    protected static void setColor(PdfStreamWriter writer, Color2 textColor) {
        // rg sets the nonstroking color, which PDF uses to fill text.
        writer.writeRaw(PdfStreamWriter.formatColor(textColor));
        writer.writeRaw(" rg ");
    }

    protected FontBase setFont(PdfStreamWriter writer, TextMetrics font) {
        writer.writeRaw("/");

        // Registers the font with the form so the /<name> written here matches an entry in its
        // font resources.
        FontBase fontBase = document.getAcroForm().addFont(font);

        writer.writeRaw(fontBase.getResourceName());
        writer.writeSpace();
        writer.writeFloat(font.getSize());
        writer.writeRaw(" Tf ");

        return fontBase;
    }

    protected static void setTextMatrix(PdfStreamWriter writer, float top) {
        // An unscaled text matrix placed 2 units in from the left edge, at the given baseline
        // height.
        writer.writeRaw("1 0 0 1 2 ");
        writer.writeFloat(top);
        writer.writeRaw(" Tm ");
    }

    protected static void setTextPosition(PdfStreamWriter writer, float x, float y) {
        writer.writeSpace();
        writer.writeFloat(x);
        writer.writeSpace();
        writer.writeFloat(y);
        writer.writeRaw(" Td ");
    }

    protected static void writeTextValue(PdfStreamWriter writer, String text, FontBase fontBase) {
        // An EmbeddedFont encodes the text itself; any other FontBase is cast to TrueTypeFont, and
        // a font that is neither makes the cast throw ClassCastException.
        final EmbeddedFont cidFont = ValueConverter.cast(fontBase, EmbeddedFont.class);

        if (cidFont != null) {
            writeEncodedText(writer, text, cidFont);
        } else {
            writeRawText(writer, text, (TrueTypeFont) fontBase);
        }
    }

    protected static void writeEncodedText(PdfStreamWriter writer, String text, EmbeddedFont font) {
        writer.writeRaw("(");
        // The font writes the encoded text between the parentheses of the string operand.
        font.writeText(text, writer);
        writer.writeRaw(") Tj ");
    }

    protected static void writeRawText(PdfStreamWriter writer, String text, TrueTypeFont fontBase) {
        writer.writeRaw("(");
        // The text is registered with the font before it is written as an escaped literal string.
        fontBase.registerText(text);
        writer.writeEscapedString(text);
        writer.writeRaw(") Tj ");
    }

    //endregion

    //region Implementation

    private boolean hasFieldFlags() {
        return fieldFlags != 0;
    }

    //endregion

    //region Public Properties

    public PointF getReferencePoint() {
        return reference;
    }

    public String getName() {
        return fieldName;
    }

    public RectangleF getRect() {
        return rect;
    }

    public void setRect(RectangleF rect) {
        // Copies the values into the existing rect, so a RectangleF obtained earlier from getRect
        // reflects the change.
        rect.copyTo(this.rect);
    }

    public PdfPage getPage() {
        return page;
    }

    //endregion

    //region Fields

    private final String fieldName;
    /**
     * Reference point.
     */
    private final PointF reference = PointF.Zero.copy();
    /**
     * Selects /F 4 or /F 2 in write.
     */
    private boolean visible = true;
    /**
     * Bounds taken from the shape; ListBox widens them through setRect.
     */
    private RectangleF rect = RectangleF.Empty.copy();
    protected final PdfPage page;

    /**
     * Field flags written as /Ff.
     */
    private int fieldFlags;

    //endregion

    //region Constants

    protected static final String DEFAULT_VALUE_KEY = "/DV";
    protected static final String APPEARANCE_KEY = "/AP";
    protected static final String APPEARANCE_STATE_KEY = "/AS";
    protected static final String NORMAL_APPEARANCE_KEY = "/N";
    protected static final String DEFAULT_APPEARANCE_KEY = "/DA";
    /**
     * These are content-stream operators shared by the appearance builders: g sets a gray fill, re
     * f fills a rectangle, m moves to a point, and l s draws a line, then closes and strokes it.
     */
    protected static final String WHITE_FILL_OP = "1 g ";
    protected static final String BLACK_FILL_OP = "0 g ";
    protected static final String RECT_FILL_OP = " re f ";
    protected static final String MOVE_TO_OP = " m ";
    protected static final String LINE_STROKE_OP = " l s ";

    private static final boolean ALWAYS_TRUE = true;

    //endregion
}
