/*
 * Builds the appearance streams of a pushbutton form field in one of two ways. For an image,
 * renderTo encodes a raster into a memory stream and writeAppearanceStreams copies those bytes
 * into a normal ("N") and a down ("D") appearance, either for each widget listed under Kids or for
 * the field itself, and draws the image inside a box from computeFitRectangle. For text,
 * updateAppearance makes sure a "D" stream exists, resets its box, matrix and operators, then
 * fills it from buildAppearanceOperators. That method paints the background, draws the border by
 * style number and places the caption by alignment. The down state darkens the colours to 85% and
 * shifts the text by one unit, and initFieldDictionary marks the field as a printable pushbutton.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.imageformats.ImageCodecs;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.Color2;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.RasterImage;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.core.engine.pd.operators.AppendRectangle;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.core.engine.pd.operators.DrawXObject;
import com.belvovio.parser.internal.core.engine.pd.operators.EndText;
import com.belvovio.parser.internal.core.engine.pd.operators.Fill;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.core.engine.pd.operators.SelectFont;
import com.belvovio.parser.internal.core.engine.pd.operators.SetDash;
import com.belvovio.parser.internal.core.engine.pd.operators.SetFillColor;
import com.belvovio.parser.internal.pdf.operators.SetGrayFill;
import com.belvovio.parser.internal.core.engine.pd.operators.SetLineWidth;
import com.belvovio.parser.internal.core.engine.pd.operators.SetStrokeColor;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.core.engine.pd.operators.Stroke;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ButtonAnnotation extends FormField {

    private static final Logger LOG = LoggerFactory.getLogger(ButtonAnnotation.class.getName());

    // Reads a text entry of the widget's MK dictionary
    private String getAppearanceString(String key) {
        // Returns null when there is no MK entry or when the MK value does not cast to a
        // dictionary, so callers must handle a missing caption.
        if (getEngineDictionary().containsKey("MK")) {
            PdfDictionary tmp = ValueConverter.tryCast(getEngineDictionary().get("MK"), PdfDictionary.class);
            if (tmp != null) {
                return PdfValues.getString(tmp, key);
            }
        }
        return null;
    }

    /**
     * Returns the CA entry of MK, or null. buildAppearanceOperators then falls back to the field
     * value.
     */
    public String getNormalCaption() {
        return getAppearanceString("CA");
    }

    ButtonAnnotation(PdfReference pdfReference, PdfDocument3 pdfDocument) {
        super(pdfReference, pdfDocument);
    }

    public ButtonAnnotation() {
    }

    /**
     * Returns {x, y, width, height} of a box of the given size, scaled to fit inside the
     * annotation rectangle with its aspect ratio kept and centred on it. For example, a 50×50
     * image in a 200×100 annotation scales by 2 to 100×100 and gives {50, 0, 100, 100}. If either
     * size or either annotation side is zero or negative, it returns all zeros.
     */
    private double[] computeFitRectangle(double width, double height) {
        double[] rect = {0, 0, 0, 0}; // return box
        double ratio = 0; // scale factor

        double boxX = 0, boxY = 0, boxWidth = 0, boxHeight = 0; // box parameters
        boxWidth = width;
        boxHeight = height;

        // compute fit rectangle (rect = x, y, width, height)
        PdfRectangle annotRect = getTransformedRect(true);
        if (boxHeight > 0 && annotRect.getHeight() > 0 && boxWidth > 0 && annotRect.getWidth() > 0) {
            // scale the box to fit into the annotation, keeping its aspect ratio
            double annotRatio = annotRect.getWidth() / annotRect.getHeight();
            double boxRatio = boxWidth / boxHeight;

            // Equal ratios take the else branch, and both branches then give an exact fit.
            if (boxRatio > annotRatio) {
                // box too wide
                ratio = annotRect.getWidth() / boxWidth;
                boxWidth = annotRect.getWidth();
                boxHeight = boxHeight * ratio;

            } else {
                // box too high
                ratio = annotRect.getHeight() / boxHeight;
                boxHeight = annotRect.getHeight();
                boxWidth = boxWidth * ratio;
            }

            // the appearance box is centered
            boxX = (annotRect.getWidth() - boxWidth) / 2;
            boxY = (annotRect.getHeight() - boxHeight) / 2;

            rect[0] = boxX;
            rect[1] = boxY;
            rect[2] = boxWidth;
            rect[3] = boxHeight;
        }
        return rect;
    }

    /**
     * The image is encoded in the default codec and the stream is rewound before its bytes are
     * copied into the appearances. The raster is disposed here, so the caller must not use it
     * after this call.
     */
    void renderTo(RasterImage renderingContext) {
        MemoryStream ms = new MemoryStream();
        renderingContext.save(ms, ImageCodecs.getDefaultFormat());
        ms.setPosition(0L);
        this.writeAppearanceStreams(ms, false, renderingContext.getWidth(), renderingContext.getHeight());
        renderingContext.dispose();
        ms.close();
    }

    /**
     * With deleteBackground the image is stretched over the whole annotation and its aspect ratio
     * is ignored. Otherwise it is fitted and centred, and imageWidth and imageHeight matter only
     * in that case.
     */
    void writeAppearanceStreams(MemoryStream imageBuffer, boolean deleteBackground, int imageWidth, int imageHeight) {
        ByteArrayInputStream bai;

        PdfRectangle annotRect = getTransformedRect(true);
        double[] rect = null;
        if (deleteBackground) {
            rect = new double[]{0, 0, annotRect.getWidth(), annotRect.getHeight()};
        } else {
            rect = computeFitRectangle(imageWidth, imageHeight);
        }

        //add normal and down state to all widget
        if (getEngineDictionary().containsKey("Kids")) {

            for (FormFieldWidget widgetAnnotation : this) {
                //Add normal Appearance
                bai = new ByteArrayInputStream(imageBuffer.toArray());
                AppearanceStream appearanceStream = createAppearance("N", widgetAnnotation);
                addAppearanceStream(appearanceStream, bai, rect);

                bai = new ByteArrayInputStream(imageBuffer.toArray());
                appearanceStream = createAppearance("D", widgetAnnotation);
                addAppearanceStream(appearanceStream, bai, rect);
            }
        } else {
            bai = new ByteArrayInputStream(imageBuffer.toArray());
            AppearanceStream appearanceStream = createAppearance("N", this);
            addAppearanceStream(appearanceStream, bai, rect);

            bai = new ByteArrayInputStream(imageBuffer.toArray());
            appearanceStream = createAppearance("D", this);
            addAppearanceStream(appearanceStream, bai, rect);
        }
    }

    @Override
    void updateAppearance(AnnotationBase3 parent)
    {
        // The render scope is entered before any work and left in finally, so it stays balanced
        // even when an update throws.
        PdfDocument.enterRenderScope();
        try {
            super.updateAppearance(parent);

            AppearanceDictionary fapdict = parent.getFormAppearance();
            // A missing down stream is created and stored in the form appearance dictionary before
            // it is configured. A later call then reuses it.
            AppearanceStream mkn = fapdict.getStream("D");
            if (mkn == null) {
                mkn = AppearanceStream.create(getEngineObject());
                fapdict.putStream("D", mkn);
            }

            // Registers the Helv font resource, so the default font name chosen in
            // buildAppearanceOperators resolves inside this stream.
            mkn.getResources().getFonts().add("Helv", "Helvetica");

            // The bounding box is the field size at the origin and the matrix is the identity.
            // Clearing the operators first keeps repeated updates from stacking drawings.
            mkn.setBBox(new PdfRectangle (0, 0, getRect().getWidth(), getRect().getHeight()));
            mkn.setMatrix(new Matrix ());
            mkn.getOperators().clear();
            mkn.getOperators().addRange(buildAppearanceOperators(new AnnotationBase3.AppearanceKey("D"), parent));
        } finally {
            PdfDocument.exitRenderScope();
        }
    }

    @Override
    void initFieldDictionary(PdfCatalog catalog)
    {
        super.initFieldDictionary(catalog);
        // Under the PDF standard, Ff 65536 sets the pushbutton flag (bit 17), F 4 sets the print
        // flag, and H /P selects push highlighting.
        getEngineDictionary().put("FT", new PdfName("Btn"));
        getEngineDictionary().put("Ff", new PdfNumber(65536.0)); // pushbutton
        getEngineDictionary().put("F", new PdfNumber(4.0)); // print
        getEngineDictionary().put("H", new PdfName("P"));
    }



    /**
     * Multiplies each RGB channel by factor, truncates the result and keeps alpha unchanged. For
     * example, (200, 100, 50) at 0.85 becomes (170, 85, 42). The factors used here are 0.5 and
     * 0.85, so channels stay within 0 to 255.
     */
    private Color scaleColor(Color clr, double factor) {
        return new Color(
            (int) ((clr.getRed() & 0xff) * factor),
            (int) ((clr.getGreen() & 0xff) * factor),
            (int) ((clr.getBlue() & 0xff) * factor),
            clr.getAlpha() & 0xff);
    }

    @Override
    boolean isInteractive()
    {
        return true;
    }

    @Override
    List<ContentOperator> buildAppearanceOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 parent) {
        // The caption comes from MK CA. If that is null or empty the field value is used, and if
        // the value is also null an empty string is used.
        String value = getNormalCaption();

        if (value == null || com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils.areEqual(value, com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils.EMPTY)) {
            value = getValue();
        }

        if (value == null) {
            value = com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils.EMPTY;
        }

        // The default size is half the field height, capped at 14. A 20-unit-high field gives 10
        // and a 40-unit-high field gives 14. A positive size in the default appearance replaces
        // it.
        double fsize = getRect().getHeight() / 2;
        if (fsize > 14.0) {
            fsize = 14.0;
        }

        String fname = "Helv"; // default font name

        if (getDefaultAppearance() != null) {
            if (getDefaultAppearance().getFontSize() > 0.0) {
                fsize = getDefaultAppearance().getFontSize();
            }

            // The default appearance's font name replaces Helv only when it is non-null and
            // non-empty.
            if (!com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils.areEqual(getDefaultAppearance().getFontName(), com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils.EMPTY)
                    && getDefaultAppearance().getFontName() != null) {
                fname = getDefaultAppearance().getFontName();
            }
        }

        List<ContentOperator> operators = new ArrayList<ContentOperator>();

        // A fully transparent MK background counts as unset and keeps the default background
        // colour.
        Color backColor = Color2.getDefaultBackground().resolve().toAwtColor();
        if ((getCharacteristics().getBackground().getAlpha() & 0xFF) != 0) {
            backColor = getCharacteristics().getBackground();
        }

        Color blackColor = Color.BLACK;
        Color whiteColor = Color.WHITE;

        Color borderColor = getCharacteristics().getBorderColor();
        Color textColor = Color.BLACK;
        if ((getCharacteristics().getBorderColor().getAlpha() & 0xFF) != 0) {
            scaleColor(scaleColor(borderColor, 0.85), 0.5);
        }

        if (getTextBrush() != null) {
            textColor = getTextBrush().getColor();
        }

        // The pressed ("D") state darkens background and text to 85% of their normal values.
        if ("D".equals(key.getKey())) {
            backColor = scaleColor(backColor, 0.85);
            textColor = scaleColor(textColor, 0.85);
        }

        // Fill background of field
        operators.add(new SetFillColor(backColor));
        // The fill rectangle covers the whole field from the origin, matching the bounding box set
        // in updateAppearance.
        operators.add(new AppendRectangle(0, 0, getRect().getWidth(), getRect().getHeight()));
        operators.add(new Fill());

        if (getBorder() != null) {
            // Styles 0 to 4 are handled, and any other value draws no border. The stroked
            // rectangle is inset by half the border width so that the stroke lies inside the
            // field. For example, width 2 on a 100×30 field gives the rectangle (1, 1, 98, 28).
            switch (getBorder().getStyle()) {
                case 0:
                    // Draw solid border
                    operators.add(new SetStrokeColor(borderColor));
                    operators.add(new SetLineWidth(getBorder().getWidth()));
                    operators.add(new AppendRectangle(getBorder().getWidth() / 2, getBorder().getWidth() / 2, getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new Stroke());
                    break;
                case 1:
                    // Draw dashed border
                    operators.add(new SetStrokeColor(borderColor));
                    operators.add(new SetLineWidth(getBorder().getWidth()));
                    // A single-element dash array draws 3 units on and 3 units off, starting at
                    // phase 0.
                    operators.add(new SetDash(new int[]{3}, 0));
                    operators.add(new AppendRectangle(getBorder().getWidth() / 2, getBorder().getWidth() / 2, getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new ClosePathStroke());
                    break;
                case 2:
                    // Draw multiple contour lines to emulate beveled border
                    operators.add(new SetGrayFill(1.0));
                    operators.add(new MoveTo(getBorder().getWidth(), getBorder().getWidth()));
                    operators.add(new LineTo(getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth() * 2, getRect().getHeight() - getBorder().getWidth() * 2));
                    operators.add(new LineTo(getBorder().getWidth() * 2, getRect().getHeight() - getBorder().getWidth() * 2));
                    operators.add(new LineTo(getBorder().getWidth() * 2, getBorder().getWidth() * 2));
                    operators.add(new Fill());

                    operators.add(new SetFillColor(scaleColor(backColor, 0.85)));
                    operators.add(new MoveTo(getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth(), getBorder().getWidth()));
                    operators.add(new LineTo(getBorder().getWidth(), getBorder().getWidth()));
                    operators.add(new LineTo(getBorder().getWidth() * 2, getBorder().getWidth() * 2));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth() * 2, getBorder().getWidth() * 2));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth() * 2, getRect().getHeight() - getBorder().getWidth() * 2));
                    operators.add(new Fill());

                    // Draw the solid border
                    operators.add(new SetStrokeColor(borderColor));
                    operators.add(new SetLineWidth(getBorder().getWidth()));

                    operators.add(new AppendRectangle(getBorder().getWidth() / 2, getBorder().getWidth() / 2, getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new Stroke());
                    break;
                case 3:
                    // Draw multiple contour lines with reversed colors to emulate inset border
                    operators.add(new SetFillColor(scaleColor(Color2.getDefaultShadow().toAwtColor(), 0.5)));
                    operators.add(new MoveTo(getBorder().getWidth(), getBorder().getWidth()));
                    operators.add(new LineTo(getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth() * 2, getRect().getHeight() - getBorder().getWidth() * 2));
                    operators.add(new LineTo(getBorder().getWidth() * 2, getRect().getHeight() - getBorder().getWidth() * 2));
                    operators.add(new LineTo(getBorder().getWidth() * 2, getBorder().getWidth() * 2));
                    operators.add(new Fill());

                    operators.add(new SetFillColor(scaleColor(Color2.getDefaultShadow().toAwtColor(), 0.85)));
                    operators.add(new MoveTo(getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth(), getBorder().getWidth()));
                    operators.add(new LineTo(getBorder().getWidth(), getBorder().getWidth()));
                    operators.add(new LineTo(getBorder().getWidth() * 2, getBorder().getWidth() * 2));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth() * 2, getBorder().getWidth() * 2));
                    operators.add(new LineTo(getRect().getWidth() - getBorder().getWidth() * 2, getRect().getHeight() - getBorder().getWidth() * 2));
                    operators.add(new Fill());

                    // Draw the solid border
                    operators.add(new SetStrokeColor(borderColor));
                    operators.add(new SetLineWidth(getBorder().getWidth()));
                    operators.add(new AppendRectangle(getBorder().getWidth() / 2, getBorder().getWidth() / 2, getRect().getWidth() - getBorder().getWidth(), getRect().getHeight() - getBorder().getWidth()));

                    operators.add(new ClosePathStroke());
                    break;
                case 4:
                    // Draw underline
                    operators.add(new SetStrokeColor(borderColor));
                    operators.add(new SetLineWidth(getBorder().getWidth()));
                    // The underline sits at half the border width, so the whole stroke stays above
                    // the bottom edge of the field.
                    operators.add(new MoveTo(0, getBorder().getWidth() / 2));
                    operators.add(new LineTo(getRect().getWidth(), getBorder().getWidth() / 2));
                    operators.add(new Stroke());
                    break;
                default:
                    break;
            }
        }

        double x = 2.0;
        double y = 0;
        // Vertically centres a text box of height fsize. For a 20-unit field with fsize 10, y = 1
        // + (20 − 10 − 2) / 2 = 5. The x of 2 is kept only when no alignment case matches.
        y = 1.0f + (getRect().getHeight() - fsize - 2) / 2;

        // Text width estimate used when no font can be measured: field width minus field height,
        // so a 100×20 field gives 80.
        double wText = getRect().getWidth() - getRect().getHeight();

        Font2 font = null;
        // The font is looked up first in the resources of this key's appearance stream and then in
        // the resources of the document outlines. Without appearance streams no lookup happens and
        // the estimate stays.
        if (getAppearanceStreams() != null) {
            FontCollection fdict = getAppearanceStreams().getStream(key.getKey()).getResources().getFonts();

            if (fdict != null && fdict.contains(fname)) {
                font = fdict.getFont(fname);
            } else if (document.getOutlines().getResources() != null &&
                    document.getOutlines().getResources().getFonts().contains(fname)) {
                font = document.getOutlines().getResources().getFonts().getFont(fname);
            }
        }

        if (font != null) {
            // A measuring failure is logged at INFO level and the estimated width is kept.
            try {
                wText = font.getResolvedDescriptor().measureString(value, fsize);
            } catch (Exception e) {
                LOG.log(Level.INFO, "Exception occur", e);
            }
        }

        double borderWidth = 0;
        if (getBorder() != null) {
            borderWidth = getBorder().getWidth();
        }

        // Alignment is Center unless the field dictionary has a Q entry.
        HorizontalAlignment align = HorizontalAlignment.Center;
        if (getEngineDictionary().containsKey("Q")) {
            align = getAlignment();
        }

        switch (align) {
            case Left:
                // Left starts after twice the border width plus one unit, so border 1 gives x = 3.
                x = borderWidth * 2 + 1;
                break;

            case Center:
                // Centres the measured width. A 100-wide field with text 40 wide gives 1 + (100 −
                // 40 − 2) / 2 = 30.
                x = 1f + (getRect().getWidth() - wText - 2) / 2;
                break;

            case Right:
                // Right alignment ends one unit inside the border. A 100-wide field with border 1
                // and text 40 wide gives x = 58.
                x = getRect().getWidth() - borderWidth - wText - 1;
                break;

            default:
                break;
        }

        // The pressed state moves the text one unit right and one unit down, together with the
        // darker colours.
        if ("D".equals(key.getKey())) {
            ++x;
            --y;
        }

        // The text object sets its colour, font and start position before showing the caption, and
        // it is closed before the list is returned.
        operators.add(new BeginText());
        operators.add(new SetFillColor(textColor));
        operators.add(new SelectFont(fname, fsize));
        operators.add(new MoveTextPosition(x, y));
        operators.add(new ShowText(value));
        operators.add(new EndText());

        return operators;
    }


    public ButtonAnnotation(PdfPage currentPage, PdfRectangle rect) {
        super(currentPage, rect);
    }

    /**
     * A null stream is skipped. The index is taken before the image is added, and the name is then
     * read back at position old size plus one so the draw command can refer to the new image.
     */
    private void addAppearanceStream(AppearanceStream appearanceStream, InputStream imageStream, double[] rect) {
        if (appearanceStream != null) {
            int index = appearanceStream.getResources().getImages().size() + 1;
            appearanceStream.getResources().getImages().add(imageStream);
            String textImageName = appearanceStream.getResources().getImages().get(index).getName();

            // Draw the image scaled into the fit rectangle
            appearanceStream.getOperators().append(new ContentOperator[] {
                    new SaveState(),
                    new ConcatenateMatrix(rect[2], 0, 0, rect[3], rect[0], rect[1]),
                    new DrawXObject(textImageName),
                    new RestoreState()
            });
        }
    }

}
