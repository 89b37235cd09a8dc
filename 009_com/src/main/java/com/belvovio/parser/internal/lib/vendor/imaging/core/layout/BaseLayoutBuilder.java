/*
 * Base for builders that turn an image into a page of vector paths, and the place where an
 * evaluation notice is laid out on that page. evaluate uses the image's evaluation mode and the
 * license type to decide whether a notice is needed. If it is, evaluate fills one-element output
 * arrays with the notice's lines, font, line positions, colors and box size. buildLayout calls
 * evaluate and turns those outputs into a filled background box plus one TextRun per line, then
 * adds them to the page. Subclasses implement createPage and can call checkOptions, which
 * type-checks the page settings and then runs the overridable validatePageSize.
 */
package com.belvovio.parser.internal.lib.vendor.imaging.core.layout;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.imaging.graphics.impl.imagedata.ImageData2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.imagedata.ImageInfoProvider;
import com.belvovio.parser.internal.lib.vendor.imaging.core.mathutil.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.imaging.pixels.License2;
import com.belvovio.parser.internal.imaging.pixels.LicenseType;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;

public abstract class BaseLayoutBuilder extends DisposableObject {

    /**
     * Each array parameter is an output slot used only at index 0. bounds[0] must already hold a
     * Bounds, because measurements are copied into it, while the other slots are replaced. Returns
     * true with every slot filled when a notice must be drawn, and false with every slot reset to
     * an empty value otherwise.
     */
    public static boolean evaluate(
            Bounds pageSize,
            Image2 img,
            Color2 backgroundColor,
            String[][] lines,
            int[] textWidth,
            int[] textHeight,
            FontMetrics2[] font,
            Bounds[] bounds,
            FloatPoint[][] linePos,
            Color2[] color,
            Color2[] bgColor) {
        int imageType = ImageInfoProvider.getEvaluationMode(img);
        // Mode 1 always draws a notice, mode 0 draws one only when the license type is not
        // Licensed, and any other mode falls through to the false branch.
        if (imageType == 0
                && License2.getLicenseType() != LicenseType.Licensed
                || imageType == 1) {
            // The default font size is one eightieth of the shorter page side; for a 1600 by 1200
            // page that gives 1200 / 80 = 15.
            float fontSize = Math.min(pageSize.getWidth(), pageSize.getHeight()) / 80f;
            // if page is very small - drawing text even smaller will be implausible
            if (Math.min(pageSize.getWidth(), pageSize.getHeight()) < 300) {
                // With the shorter side under 300 the divisor drops to 20, so a 200 by 400 page
                // gets size 10 instead of 2.5.
                fontSize = Math.min(pageSize.getWidth(), pageSize.getHeight()) / 20f;
            }

            // Default notice lines; mode 1 replaces them when it finds custom data.
            lines[0] = new String[]{
                    "Evaluation only.",
                    "Created with Aspose.Imaging.",
                    "Copyright 2010-2021 Example Software Pty Ltd."
            };
            // align sets the vertical placement and textStrideDelta the horizontal placement; both
            // stay 0 unless custom data is read, which keeps the default top-left layout.
            int align = 0;
            // A zero width and height mean that no box size is given yet; the size check after the
            // color choice then grows them to fit the text.
            textWidth[0] = 0;
            textHeight[0] = 0;
            int textStrideDelta = 0;

            String fontName = "Arial";
            // retrieve custom text, font size, text width/height, position and text alignment information
            if (imageType == 1) {
                Object tag = img.getTag();
                ImageData2 blob = ImageInfoProvider.getWatermarkData(tag);
                if (blob != null) {
                    // The text bytes and the font-name bytes are each XORed with this fixed key
                    // before decoding with the default encoding; the byte cast keeps only the low
                    // eight bits of each result.
                    int decodeKey = 417;
                    byte[] encodedText = blob.getBuffer();
                    byte[] newArray = new byte[encodedText.length];
                    for (int ind = 0; ind < encodedText.length; ++ind)
                        newArray[ind] = (byte) (encodedText[ind] & 0xff ^ decodeKey);
                    String sourceBuf = EncodingProvider.getDefault().getString(newArray);
                    // The decoded text is split on the platform line separator, and each piece
                    // becomes one notice line.
                    lines[0] = StringHelper.splitWithCount(sourceBuf, new String[]{PlatformInfo.getNewLine()}, 0);

                    // The data's scale field replaces the font size derived from the page.
                    fontSize = blob.getScale();

                    byte[] encodedFontName = blob.getMask();
                    byte[] arrFontName = new byte[encodedFontName.length];
                    for (int ind = 0; ind < encodedFontName.length; ++ind)
                        arrFontName[ind] = (byte) (encodedFontName[ind] & 0xff ^ decodeKey);
                    fontName = EncodingProvider.getDefault().getString(arrFontName);

                    // The offset field acts as the vertical alignment: 1 centres the block, 2
                    // aligns it to the bottom, and any other value leaves it at the top.
                    align = blob.getOffset();

                    // text width/height require a corrected computation (use minimum
                    // of the specified width/height and that obtained from page size)
                    textWidth[0] = Math.min(blob.getWidth(), MathHelper.ToIntHelper(pageSize.getWidth()));
                    textHeight[0] = Math.min(blob.getHeight(), MathHelper.ToIntHelper(pageSize.getHeight()));

                    // The stride field acts as the horizontal alignment: 0 left, 1 centre, 2
                    // right.
                    textStrideDelta = blob.getStride();

                    // When the requested width reaches the page width, textWidth was clipped to
                    // the page, so the font shrinks by the same ratio; a 1000-wide request on an
                    // 800-wide page scales the font by 0.8.
                    if (blob.getWidth() >= MathHelper.ToIntHelper(pageSize.getWidth())) {
                        fontSize *= (textWidth[0] / (float) blob.getWidth());
                    }
                }
            }

            // Only the first line is measured. Its height becomes the line step and the margin for
            // every line, so all lines are treated as having that height.
            font[0] = FontFolderRegistry.getInstance().createFont(fontName, fontSize, 0);
            font[0].measureString(lines[0][0]).copyTo(bounds[0]);

            linePos[0] = new FloatPoint[lines[0].length];

            // If there is no custom alignment information - use upper-left angle of the page to draw text
            if (align == 0 && textStrideDelta == 0) {
                // The left margin is half a line height and the first baseline sits one line
                // height down; with 20-high lines, the lines start at (10, 20), (10, 40) and (10,
                // 60).
                float leftTextWidthMargin = bounds[0].getHeight() / 2;
                FloatPoint startPoint = new FloatPoint(leftTextWidthMargin, bounds[0].getHeight());
                FloatPoint currentPoint = new FloatPoint(startPoint.getX(), startPoint.getY());
                for (int ind = 0; ind < lines[0].length; ++ind) {
                    // The line pass-through. (The text drawing must begin with the left-bottom string corner)
                    linePos[0][ind] = new FloatPoint(currentPoint.getX(), currentPoint.getY());
                    // Offsetting the next text line
                    currentPoint.setY(currentPoint.getY() + bounds[0].getHeight());
                }
            } else {
                // shift the script starting point according to the vertical alignment
                float textBottomY = 0;
                // textBottomY moves the whole block down. Centring three 20-high lines in a
                // 200-high box gives (200 - 60) / 2 = 70, so the first baseline lands at 20 + 70 =
                // 90.
                switch (align) {
                    case 1:
                        textBottomY += (textHeight[0] - bounds[0].getHeight() * lines[0].length) / 2f;
                        break;
                    case 2:
                        textBottomY += textHeight[0] - bounds[0].getHeight() * lines[0].length;
                        break;
                }
                // Unlike the default layout there is no left margin; x comes only from the
                // horizontal alignment.
                FloatPoint startPoint = new FloatPoint(0, bounds[0].getHeight());
                FloatPoint currentPoint = new FloatPoint(startPoint.getX(), startPoint.getY() + textBottomY);
                for (int ind = 0; ind < lines[0].length; ++ind) {
                    // The line pass-through, placed according to the horizontal alignment
                    float lineWidth = font[0].measureWidth(lines[0][ind]);

                    // Each line is aligned by its own width within textWidth; a 300-wide line in a
                    // 500-wide box starts at 100 when centred and at 200 when right-aligned.
                    switch (textStrideDelta) {
                        case 0:
                            linePos[0][ind] = new FloatPoint(0, currentPoint.getY());
                            break;
                        case 1: {
                            float delta = (textWidth[0] - lineWidth) / 2f;
                            linePos[0][ind] = new FloatPoint(delta, currentPoint.getY());
                            break;
                        }
                        case 2: {
                            float delta = (float) (textWidth[0] - lineWidth);
                            linePos[0][ind] = new FloatPoint(delta, currentPoint.getY());
                            break;
                        }
                    }

                    // Offsetting to the next line
                    currentPoint.setY(currentPoint.getY() + bounds[0].getHeight());
                }
            }

            // luminance of the background color
            double meanColor =
                    0.2989 * backgroundColor.getRed()
                            + 0.5870 * backgroundColor.getGreen()
                            + 0.1140 * backgroundColor.getBlue();

            // Below 127 the background counts as dark and the notice uses white text on black;
            // otherwise it uses black on white. A pure blue background (0, 0, 255) gives about 29,
            // so its text is white.
            double threshold = 127.0;

            // darkSide
            if (meanColor < threshold) {
                color[0] = Color2.WHITE;
                bgColor[0] = Color2.BLACK;
            } else {
                color[0] = Color2.BLACK;
                bgColor[0] = Color2.WHITE;
            }

            // In case if custom pageSize is not specified - increase it to
            // fit the text with small left margin
            if (textWidth[0] <= 0 || textHeight[0] <= 0) {
                // Runs when either box dimension is not positive, which is always the case on the
                // default path. For each line, its right edge (x plus width plus half a line
                // height) and its bottom (baseline minus ascent plus height plus descent) raise
                // the box width or height when they are larger.
                float leftTextWidthMargin = bounds[0].getHeight() / 2;
                for (int ind = 0; ind < lines[0].length; ++ind) {
                    Bounds lineSize = font[0].measureString(lines[0][ind]);
                    float fontDescent = font[0].getDescent();
                    float calcTextWidth = linePos[0][ind].getX() + lineSize.getWidth() + leftTextWidthMargin;
                    float calcTextHeight = linePos[0][ind].getY() - font[0].getAscent() + lineSize.getHeight() + fontDescent;
                    if (textWidth[0] < calcTextWidth)
                        textWidth[0] = MathHelper.ToIntHelper(calcTextWidth);

                    if (textHeight[0] < calcTextHeight)
                        textHeight[0] = MathHelper.ToIntHelper(calcTextHeight);
                }
            }
            return true;
        }

        // Reached when no notice is needed: every slot is cleared, and bounds[0] is overwritten in
        // place with Bounds.EMPTY rather than replaced.
        lines[0] = null;
        textWidth[0] = 0;
        textHeight[0] = 0;
        font[0] = null;
        Bounds.EMPTY.copyTo(bounds[0]);
        linePos[0] = null;
        color[0] = Color2.EMPTY;
        bgColor[0] = Color2.EMPTY;
        return false;
    }

    /**
     * Subclasses build the page for the given settings and clipping rectangle.
     */
    public abstract PageSize createPage(PageSettings options, Rectangle2 clipping);


    /**
     * Runs evaluate with local one-element arrays. If a notice is required, it adds a single
     * composite path to the page holding the background box and the text lines; otherwise the page
     * is left unchanged.
     */
    protected static void buildLayout(PageSize page, Image2 img, Color2 backgroundColor) {
        Bounds textBounds = new Bounds();
        int[] textWidth = {0};
        int[] textHeight = {0};
        // bounds must start with a real Bounds instance, because evaluate copies measurements into
        // bounds[0] instead of assigning a new one.
        Bounds[] bounds = {textBounds};
        String[][] lines = {null};
        FloatPoint[][] linePos = {null};
        Color2[] color = new Color2[1];
        Color2[] bgColor = new Color2[1];
        FontMetrics2[] font = {null};
        boolean success = evaluate(
                page.getSize(),
                img,
                backgroundColor,
                lines,
                textWidth,
                textHeight,
                font,
                bounds,
                linePos,
                color,
                bgColor);

        String[] transformedLines = lines[0];
        int transformedTextWidth = textWidth[0];
        int transformedTextHeight = textHeight[0];
        FontMetrics2 transformedFont = font[0];
        bounds[0].copyTo(textBounds);
        FloatPoint[] transformedLinePos = linePos[0];
        Color2 transformedColor = color[0];

        Color2 transformedBgColor = bgColor[0];
        if (success) {
            // Writing evaluation information to the page
            CompositePath bgElement =
                    new CompositePath(
                            new Pen(transformedColor));
            // The box is stroked with the text color and filled with the contrasting background
            // color.
            bgElement.setBrush(
                    new SolidBrush(transformedBgColor));

            // The box spans from the page origin to the computed text width and height, so it
            // covers every line position computed by evaluate.
            bgElement.addFigure(FigurePath.fromRect(
                    new Rectangle3(
                            0,
                            0,
                            transformedTextWidth,
                            transformedTextHeight))
            );

            CompositePath txtElement = new CompositePath();

            // The background box is appended ahead of the text runs, so the text follows it in the
            // composite's order.
            txtElement.append(bgElement);
            for (int ind = 0; ind < transformedLines.length; ++ind) {
                // Every run shares the font, the text color for both of its color arguments and
                // the first-line bounds, and gets its own start position.
                TextRun textRun = new TextRun(
                        transformedFont,
                        transformedColor,
                        transformedColor,
                        transformedLinePos[ind],
                        transformedLines[ind],
                        textBounds,
                        0.0F);
                txtElement.append(textRun);
            }

            page.addPath(txtElement);
        }
    }

    /**
     * Null settings raise ArgumentNullException2, and settings not assignable to optionsClass
     * raise ArgumentException2; both messages name the expected class. Settings that pass go on to
     * validatePageSize, and the returned object is an instance of optionsClass by the
     * isAssignableFrom test.
     */
    protected final <T extends PageSettings> T checkOptions(Class<T> optionsClass, PageSettings options) {
        if (options == null) {
            throw new ArgumentNullException2(
                    "options",
                    StringHelper.formatWithArgs(
                            "VectorRasterizationOptions is null. Please set a valid {0} to the VectorRasterizationOptions property of the export options.",
                            new Object[]{optionsClass.getSimpleName()}));
        } else if (!optionsClass.isAssignableFrom(options.getClass())) {
            throw new ArgumentException2(
                    StringHelper.formatWithArgs(
                            "Unexpected VectorRasterizationOptions. Expected: {0}, but was: {1}. Please set a valid {0} to the VectorRasterizationOptions property of the export options.",
                            new Object[]{optionsClass.getSimpleName(), options.getClass().getSimpleName()}),
                    "options");
        }

        validatePageSize(options);
        return (T) options;
    }

    /**
     * Rejects a non-positive page width or height only when the unit is 1; with any other unit,
     * zero or negative sizes pass. Subclasses may override this to apply their own rules.
     */
    protected void validatePageSize(PageSettings options) {

        if ((options.getPageHeight() <= 0 || options.getPageWidth() <= 0)
                && options.getUnit() == 1) {
            throw new ArgumentOutOfRangeException2(
                    "options",
                    StringHelper.formatWithArgs(
                            "Page size incorrect. Please specify positive values for {0}.PageWidth and {0}.PageHeight.",
                            new Object[]{ObjectHelper.getType(options).getName()}));
        }
    }
}
