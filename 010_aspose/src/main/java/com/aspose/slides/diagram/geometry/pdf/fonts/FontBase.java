/*
 * Base for PDF font objects. `create` picks `EmbeddedFont` for font types 0 to 2 and
 * `TrueTypeFont` for type 3, and the shared getters turn the `FontFileKey` metrics into the scaled
 * numbers and flags that `FontDescriptor` writes. The requested bits in `styleFlags` are compared
 * with the metrics' weight bits to choose the style suffix of the font name. The name is built
 * once in the constructor and cached, so a later `setSymbolic` call does not change what
 * `getFontName` returns.
 */
package com.aspose.slides.diagram.geometry.pdf.fonts;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfIndirectObject;
import com.aspose.slides.font.subset.FontFileKey;

public abstract class FontBase extends PdfIndirectObject {
    private int styleFlags;
    protected FontFileKey metrics;
    private int fontType;
    protected String fontName;

    protected boolean symbolic;

    protected FontBase(DocumentContext document, int styleFlags, FontFileKey metrics, int fontType) {
        super(document);
        this.styleFlags = styleFlags;
        this.metrics = metrics;
        this.fontType = fontType;
        // This calls an overridable method from the constructor, so subclass fields are not yet
        // assigned. `symbolic` is still false at this point, so the non-symbolic branch of
        // `buildFontName` is the one taken here.
        fontName = buildFontName();
    }

    public void writeTo(SeekableStream stream) {
    }

    public static FontBase create(DocumentContext document, int styleFlags, FontFileKey fontMetrics, int fontType, int flags) {
        switch (fontType) {
            case 0:
            case 1:
            case 2:
                return new EmbeddedFont(document, styleFlags, fontMetrics, fontType, flags);
            case 3:
                return new TrueTypeFont(document, styleFlags, fontMetrics, fontType);
            default:
                throw new ApplicationException("Unexpected font type.");
        }
    }

    /**
     * Integer division truncates, e.g. 1800 * 1000 / 2048 gives 878. A zero metrics width throws
     * `ArithmeticException`, and `value * 1000` overflows int once value exceeds 2,147,483.
     */
    protected int scaleToThousandths(int value) {
        return value * 1000 / metrics.getWidth();
    }

    /**
     * True only when style bit 2 is set and weight bit 2 is clear, which is exactly the case where
     * `getFlags` leaves 64 unset.
     */
    public boolean isItalic() {
        return (styleFlags & 2) != 0
                && (metrics.getWeight() & 2) == 0;
    }

    /**
     * True only when style bit 1 is set and weight bit 1 is clear, the case where `getFlags`
     * leaves 262144 unset.
     */
    public boolean isBold() {
        return (styleFlags & 1) != 0
                && ((metrics.getWeight() & 1) == 0);
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * The scaled metric is negated, e.g. a descent metric of 400 at width 2000 gives -200.
     */
    public int getDescent() {
        return -scaleToThousandths(metrics.getDescent());
    }

    public int getAscent() {
        return scaleToThousandths(metrics.getAscent());
    }

    public int getCapHeight() {
        return scaleToThousandths(metrics.getUnitsPerEm());
    }

    public int getFlags() {
        // 4 is the PDF Symbolic flag and 0x20 Nonsymbolic, chosen by isSymbolic(). 64 is Italic and
        // 262144 is ForceBold, taken from weight bits 2 and 1.
        return 0
                | (isSymbolic() ? 4 : 0x20)
                | ((metrics.getWeight() & 2) != 0 ? 64 : 0)
                | ((metrics.getWeight() & 1) != 0 ? 262144 : 0);
    }

    RectangleF getFontBBox() {
        return new RectangleF(
                scaleToThousandths(metrics.getUnderlineThick()),
                scaleToThousandths(metrics.getMaxAdvance()),
                scaleToThousandths(metrics.getMinBearing() - metrics.getUnderlineThick()),
                scaleToThousandths(metrics.getAvgWidth() - metrics.getMaxAdvance()));
    }

    public float getItalicAngle() {
        return metrics.getSize();
    }

    @Override
    public int getResourceType() {
        return 1;
    }

    public int getFontType() {
        return fontType;
    }

    public boolean isSymbolic() {
        return symbolic;
    }

    public void setSymbolic(boolean value) {
        symbolic = value;
    }

    protected String getPostScriptName() {
        String postScriptName = metrics.getCopyright();

        // Falls back to the face name only when `getCopyright` returns null, with each space
        // escaped as #20, e.g. "Times New Roman" becomes "Times#20New#20Roman".
        if (postScriptName == null)
            postScriptName = StringHelper.replace(metrics.getFaceName(), " ", "#20");

        return postScriptName;
    }

    /**
     * Non-symbolic fonts get the inherited resource name plus "+" as a prefix. Bold and italic
     * together give ",BoldItalic", and every remaining space is stripped at the end, e.g. a prefix
     * R, face "Arial" and `isBold` true give "R+Arial,Bold".
     */
    protected String buildFontName() {
        TextBuilder name = new TextBuilder();

        if (!isSymbolic()) {
            name.append(resourceName);
            name.append("+");
        }
        name.append(getPostScriptName());

        if (isBold() && isItalic())
            name.append(",BoldItalic");
        else if (isBold())
            name.append(",Bold");
        else if (isItalic())
            name.append(",Italic");

        return name.replace(" ", StringHelper.EMPTY).toString();
    }
}
