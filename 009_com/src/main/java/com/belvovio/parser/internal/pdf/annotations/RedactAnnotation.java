/*
 * Reads redaction settings from the annotation's dictionary and turns them into two appearance
 * streams. The getters parse the QuadPoints, IC, OC, OverlayText, Repeat and Q entries, and each
 * falls back to a default when its entry is absent or has the wrong type. updateAppearance creates
 * the N and R streams, adds Helvetica as the font resource Helv to R, and writes the output of
 * buildOperators into both inside a render scope. The N stream holds only outlined paths in the
 * overlay color. The R stream holds filled paths in the interior color, plus optional overlay text
 * placed according to the page rotation.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.AnnotationBase3.AppearanceKey;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.CloseFillStrokeEvenOdd;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.ShowText;

import java.util.List;

public final class RedactAnnotation extends AnnotationBase2
{
    /**
     * Overlay text size in points; it also serves as the line spacing, so each drawn line moves
     * down by this amount.
     */
    private double fontSize = 10;

    RedactAnnotation(PdfReference pdfReference, PdfDocument3 pdfDocument)
    {
        super(pdfReference, pdfDocument);
    }

    /**
     * Pairs consecutive numbers of the QuadPoints array into points, and integer division drops an
     * odd trailing number (9 numbers give 4 points); returns null when the entry is absent.
     */
    public Point2[] getQuadPoints()
    {
        if (getEngineDictionary().containsKey("QuadPoints"))
        {
            PdfArray quadPointsObject = getEngineDictionary().get("QuadPoints").asArray();
            Point2[] result = new Point2[quadPointsObject.size() / 2];
            for (int i = 0; i < result.length; i++)
                result[i] = new Point2(quadPointsObject.get(i * 2).asNumber().doubleValue(), quadPointsObject.get(i * 2 + 1).asNumber().doubleValue());
            return result;
        }
        else
            return null;
    }

    public Color2 getInteriorColor()
    {
        // Blue is returned when IC is missing, is not an array, or has fewer than three
        // components; components beyond the third are ignored and the first three are used
        // unscaled.
        Color2 result = Color2.blue();
        if (getEngineDictionary().containsKey("IC"))
        {
            PdfObject colorObject = getEngineDictionary().getObject("IC");
            if (colorObject.asArray() == null)
                return result;

            if (colorObject.asArray().size() < 3)
                return result;

            result = new Color2(new double[]{colorObject.asArray().get(0).asNumber().doubleValue(), colorObject.asArray().get(1).asNumber().doubleValue(), colorObject.asArray().get(2).asNumber().doubleValue()});
        }

        return result;
    }

    public Color2 getOverlayColor()
    {
        Color2 result = Color2.blue();
        if (getEngineDictionary().containsKey("OC"))
        {
            PdfObject colorObject = getEngineDictionary().getObject("OC");
            if (colorObject.asArray() == null)
                return result;

            if (colorObject.asArray().size() < 3)
                return result;

            // Unlike IC, the OC components are divided by 255, so a stored 255, 0, 0 becomes 1, 0,
            // 0.
            result = new Color2(new double[]{colorObject.asArray().get(0).asNumber().doubleValue()/255, colorObject.asArray().get(1).asNumber().doubleValue()/255, colorObject.asArray().get(2).asNumber().doubleValue()/255});
        }

        return result;
    }

    public String getOverlayText()
    {
        if (getEngineDictionary().containsKey("OverlayText"))
        {
            PdfObject textObject = getEngineDictionary().getObject("OverlayText");
            if (textObject.asString() != null)
                return textObject.asString().getValue();
        }

        return null;
    }

    public boolean isRepeat()
    {
        // Only a PDF boolean counts; a Repeat entry of any other type yields false.
        if (getEngineDictionary().containsKey("Repeat") && getEngineDictionary().getObject("Repeat").asBoolean() != null)
            return getEngineDictionary().getObject("Repeat").asBoolean().isFlagged();

        return false;
    }

    public TextAlignment getAlignment()
    {
        TextAlignment alignment = TextAlignment.Left;
        // The number is truncated by intValue, and any value other than 0, 1 or 2 matches no case
        // and leaves Left.
        if (getEngineDictionary().containsKey("Q") && getEngineDictionary().getObject("Q").asNumber() != null)
        {
            switch (getEngineDictionary().getObject("Q").asNumber().intValue())
            {
                case 0:
                    alignment = TextAlignment.Left;
                    break;

                case 1:
                    alignment = TextAlignment.Center;
                    break;

                case 2:
                    alignment = TextAlignment.Right;
                    break;
            }
        }

        return alignment;
    }

    @Override
    boolean supportsAppearance()
    {
        return false;
    }

    @Override
    void updateAppearance(AnnotationBase3 updateParameters)
    {
        // When needsAppearance is set, no streams are created or written.
        if (this.needsAppearance)
            return;

        AppearanceStream appearanceNormal;
        appearanceNormal = this.createAppearance("N", updateParameters);
        AppearanceStream appearanceRollover;
        appearanceRollover = this.createAppearance("R", updateParameters);
        // The font is registered only on the rollover stream because only the R branch of
        // buildOperators emits SetFont with the name Helv.
        appearanceRollover.getResources().getFonts().add("Helv", "Helvetica");

        // The finally block guarantees exitRenderScope runs even if building or writing the
        // operators throws.
        PdfDocument.enterRenderScope();
        try
        {
            appearanceNormal.getContentStream().write(buildOperators(new AppearanceKey("N"), updateParameters));
            appearanceRollover.getContentStream().write(buildOperators(new AppearanceKey("R"), updateParameters));
        }
        finally
        {
            PdfDocument.exitRenderScope();
        }

    }

    Future2<ContentOperator> buildOperators(AppearanceKey appearanceDictionaryKey, AnnotationBase3 updateParameters)
    {
        Future2<ContentOperator> operators = new Future2<ContentOperator>();
        operators.addItem(new SaveState());

        // Only the keys N and R add content; any other key yields just the save/restore pair.
        if ("R".equals(appearanceDictionaryKey.key))
        {
            // Paths are added before any matrix change, so the rotation below affects only the
            // text.
            operators.addAll(buildPathOperators(appearanceDictionaryKey));

            //Should not change transform matrix if no rotation needed.
            if (getPage().getRotation() != 0)
            {
                // degrees to radians
                double sin = MathUtils.sin(0.017453292519943295 * PdfPage.toDegrees(getPage().getRotation()));
                double cos = MathUtils.cos(0.017453292519943295 * PdfPage.toDegrees(getPage().getRotation()));
                // The page rotation is turned into degrees, then into radians by multiplying by
                // pi/180; at 90 degrees sin is 1 and cos is 0, giving the matrix 0, 1, -1, 0, 0,
                // 0.
                operators.addItem(new ConcatenateMatrix(cos, sin, -sin, cos, 0, 0));
                // Scales x by sin - 0.5 and y by sin + 0.5; at 90 degrees this gives 0.5 and 1.5.
                operators.addItem(new ConcatenateMatrix(sin - 0.5, 0, 0, sin + 0.5, 0, 0));
            }

            if (getOverlayText() != null)
            {
                operators.addItem(new BeginText());
                operators.addItem(new SetFillRgb(getColor().toAwtColor()));
                operators.addItem(new SetStrokeRgb(getColor().toAwtColor()));

                // textY starts at the top of the annotation rectangle and drops by one line offset
                // per drawn line, which controls when repetition stops.
                double lineOffset = fontSize;
                double textY = getRect().getHeight();
                double textX = 0;

                // The font is used only to measure string width for Center and Right alignment.
                Font2 font = FontLoader.getFontByName("Helvetica");
                if (font == null)
                    font = FontLoader.getFontByName("BPGArial");

                switch (getAlignment())
                {
                    case Left:
                        textX = 0;
                        break;

                    case Center:
                        // Centers within getWidth() at the current font size; for example, a width
                        // of 100 and a string width of 40 give textX 30.
                        textX = ((getWidth() - font.getSource().getMetrics().getStringWidth(getOverlayText(), lineOffset)) / 2);
                        break;

                    case Right:
                        textX = getWidth() - font.getSource().getMetrics().getStringWidth(getOverlayText(), lineOffset);
                        break;

                }

                operators.addItem(new SetFont("Helv", fontSize));

                // With no rotation, the start position is set once to (textX, textY) and each line
                // moves only down; with rotation, no start move is emitted and each line step
                // shifts by textX as well.
                if (getPage().getRotation() == 0)
                    operators.addItem(new MoveTextPosition(textX, textY));

                //Repeat if specified or draw only the first line
                do
                {
                    // The loop always draws at least one line and repeats only while Repeat is
                    // true and textY stays above zero; a height of 35 with size 10 draws four
                    // lines, leaving textY at -5.
                    operators.addItem(new MoveTextPosition(getPage().getRotation() == 0 ? 0 : textX, -lineOffset));
                    operators.addItem(new ShowText(getOverlayText()));
                    textY -= lineOffset;
                }
                while (isRepeat() && textY > 0);

                operators.addItem(new EndTextOperator());
            }
        }
        else if ("N".equals(appearanceDictionaryKey.key))
            operators.addAll(buildPathOperators(appearanceDictionaryKey));

        operators.addItem(new RestoreState());
        return operators;
    }

    /**
     * Chooses colors by key, then emits either one path per quadrilateral from QuadPoints or a
     * single rectangle covering the annotation.
     */
    private List2<ContentOperator> buildPathOperators(AppearanceKey appearanceDictionaryKey)
    {
        List2<ContentOperator> result = new Future2<ContentOperator>();

        if ("N".equals(appearanceDictionaryKey.key))
        {
            result.addItem(new SetFillRgb(getOverlayColor().toAwtColor()));
            result.addItem(new SetStrokeRgb(getOverlayColor().toAwtColor()));
            // Only N sets a line width of 1; R keeps whatever width is current.
            result.addItem(new SetLineWidth2(1));
        }
        else
        {
            result.addItem(new SetFillRgb(getInteriorColor().toAwtColor()));
            result.addItem(new SetStrokeRgb(getInteriorColor().toAwtColor()));
        }

        if (getQuadPoints() != null)
        {
            int counter = 0;
            for (Point2 point : getQuadPoints())
            {
                // Subtracts the rectangle's llx and lly, so points are expressed relative to the
                // rectangle's lower-left corner.
                if (counter == 0)
                    result.addItem(new MoveTo(point.getX() - getRect().getLlx(), point.getY() - getRect().getLly()));
                else
                    result.addItem(new LineTo(point.getX() - getRect().getLlx(), point.getY() - getRect().getLly()));

                counter++;
                // Every four points form one quadrilateral, which is then closed; a final group of
                // fewer than four points gets MoveTo/LineTo operators but no close operator.
                if (counter == 4)
                {
                    counter = 0;

                    if ("N".equals(appearanceDictionaryKey.key))
                        result.addItem(new ClosePathStroke());
                    else
                        result.addItem(new CloseFillStrokeEvenOdd());
                }
            }
        }
        else
        {
            // Without QuadPoints, the rectangle starts at the origin and spans the annotation
            // rectangle's width and height.
            result.addItem(new Rectangle2(0, 0, getRect().getWidth(), getRect().getHeight()));
            if ("N".equals(appearanceDictionaryKey.key))
                result.addItem(new ClosePathStroke());
            else
                result.addItem(new CloseFillStrokeEvenOdd());
        }

        return result;
    }

    /**
     * Returns the same operator list that updateAppearance writes for the given key.
     */
    @Override
    List getAppearanceOperators(AppearanceKey appearanceDictionaryKey, AnnotationBase3 updateParameters)
    {
        return buildOperators(appearanceDictionaryKey, updateParameters);
    }
}
