/*
 * Merges a sequence of line format sources into one set of stroke settings, then writes them as
 * ODF graphic properties. The constructor folds each source in order through ApplyFormat, so a
 * later source overrides an earlier one only for the values it actually sets; -1 and NaN mark
 * values that are not set. writeLineStyle then reads the merged values through the getters and
 * adds dash and arrowhead definitions to the reader's styles document. Each definition is named
 * with the reader's shared sequence counter, so names stay distinct across calls.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;

class LineFormatConverter {

    /**
     * -1 in each int field, and NaN in width, mean that no source has set the value yet;
     * ApplyFormat only overwrites a field when the source's value differs from these markers.
     */
    private int style = -1;
    private double width = Double.NaN;
    /**
     * Color starts as a default ColorValue and is changed in place through copyTo, only by a solid
     * fill color or a linked style color.
     */
    private ColorValue color = new ColorValue();
    private int beginArrowheadStyle = -1;
    private int endArrowheadStyle = -1;
    private int beginArrowheadLength = -1;
    private int endArrowheadLength = -1;
    private int beginArrowheadWidth = -1;
    private int endArrowheadWidth = -1;
    private int dashStyle = -1;
    /**
     * Stays null until a source with a set dash style is applied, and is always taken together
     * with that dash style.
     */
    private float[] customDashPattern;
    private FillParams fill = new FillParams();


    /**
     * Sources are applied in array order, so for [base, override] any value set in override wins;
     * a null entry is skipped.
     */
    public LineFormatConverter(FormatSource[] formats) {

        for (FormatSource f : formats) {
            ApplyFormat(f);
        }
    }


    /**
     * Null input is ignored, and types other than LineFormat and StyleLink leave the state
     * unchanged.
     */
    private void ApplyFormat(FormatSource format) {

        if (format == null)
            return;

        if (format instanceof LineFormat) {
            LineFormat lineFormat = (LineFormat)format;

            if(lineFormat.getStyle() != -1)
                style  = lineFormat.getStyle();

            if(lineFormat.getBeginArrowheadStyle() != -1)
                beginArrowheadStyle  = lineFormat.getBeginArrowheadStyle();

            if(lineFormat.getBeginArrowheadLength() != -1)
                beginArrowheadLength  = lineFormat.getBeginArrowheadLength();

            if(lineFormat.getBeginArrowheadWidth() != -1)
                beginArrowheadWidth  = lineFormat.getBeginArrowheadWidth();

            if(lineFormat.getEndArrowheadStyle() != -1)
                endArrowheadStyle = lineFormat.getEndArrowheadStyle();

            if(lineFormat.getEndArrowheadLength() != -1)
                endArrowheadLength  = lineFormat.getEndArrowheadLength();

            if(lineFormat.getEndArrowheadWidth() != -1)
                endArrowheadWidth  = lineFormat.getEndArrowheadWidth();

            // Dash style and custom pattern are copied as a pair, so the pattern always belongs to
            // the chosen dash style.
            if(lineFormat.getDashStyle() != -1) {
                dashStyle = lineFormat.getDashStyle();
                customDashPattern = lineFormat.getCustomDashPattern();
            }

            if(!DoubleUtils.isNaN(lineFormat.getWidth()))
                width = lineFormat.getWidth();

            // Fill parameters are merged on every LineFormat, but color is copied only when that
            // fill is solid, so a later non-solid fill keeps the earlier color.
            fill.applySource(lineFormat.getFillFormat());

            if (lineFormat.getFillFormat().getFillType() == FillType.Solid)
                ColorValue.fromColor(lineFormat.getFillFormat().getSolidFillColor().getColor()).copyTo(color);
        }
        else if (format instanceof StyleLink)
        {
            StyleLink styleLink = (StyleLink)format;
            // The linked source is applied first, recursively, so links may chain. The style's
            // color is copied afterward, so it overrides any solid color taken from the source.
            ApplyFormat(styleLink.source);

            if(styleLink.styleFormat != null)
                styleLink.styleFormat.getColorValue().copyTo(color);
        }
    }


    /**
     * Fill kind -1 or 0 means no visible line, and the stroke is switched off with type 0; any
     * other kind writes the width, an optional color, the arrowheads and the dash.
     */
    void writeLineStyle(OdfStyle style, OdpDocumentReader reader)
    {
        if (fill.getFillKind() != -1 && fill.getFillKind() != 0)
        {
            // An unset width counts as 0, so the marker widths and dash lengths below, all
            // multiples of lineWidth, stay finite.
            double lineWidth = DoubleUtils.isNaN(getWidth()) ? 0.0 : getWidth();
            style.getGraphicProperties().setStrokeWidth(lineWidth);
            if (fill.getFillKind() == 1)
            {
                style.getGraphicProperties().setStrokeColor(getColor3().getColor());
                // Only the low 8 bits of alpha are used, and opacity is written only when below
                // full; for example, alpha 128 gives 128/255 ≈ 0.502.
                if ((getColor3().getAlpha() & 0xFF) < 0xFF) {
                    style.getGraphicProperties().setStrokeOpacity((double) (getColor3().getAlpha() & 0xFF) / 0xFF);
                }
            }

            if (getBeginArrowheadStyle() != 0 && getBeginArrowheadStyle() != -1) {
                style.getGraphicProperties().setStrokeStartMarker(
                        buildArrowheadName(
                                reader,
                                getBeginArrowheadStyle(),
                                getBeginArrowheadLength(),
                                getBeginArrowheadWidth()));



                // Marker width grows with the arrowhead width code. If ceilLog2 returns k, the
                // factor is (1 + 2^k) × 1.2, so k = 1 with a 2-unit line gives 3 × 2 × 1.2 = 7.2.
                style.getGraphicProperties().setStrokeStartMarkerWidth(
                        ( 1 + (1 << MathHelper.ceilLog2(getBeginArrowheadWidth()))) * lineWidth * 1.2 );
            }

            if (getEndArrowheadStyle() != 0 && getEndArrowheadStyle() != -1) {
                style.getGraphicProperties().setStrokeEndMarker(
                        buildArrowheadName(
                                reader,
                                getEndArrowheadStyle(),
                                getEndArrowheadLength(),
                                getEndArrowheadWidth()));
                style.getGraphicProperties().setStrokeEndMarkerWidth(
                    ( 1 + (1 << MathHelper.ceilLog2(getEndArrowheadWidth()))) * lineWidth * 1.2f );
            }

            // Dash style 0 gives stroke type 2, and -1 leaves both stroke type and dash unset.
            // Every other value creates a named dash definition with stroke type 1.
            if (getDashStyle() == 0) {
                style.getGraphicProperties().setStrokeType((byte) 2);
            }
            else if (getDashStyle() != -1) {
                OdfStrokeDash dash = reader.stylesDocument
                    .createDashStroke(StringHelper.concat("Dashes_", reader.sequence++));

                style.getGraphicProperties().setStrokeDashName(dash.getName());
                style.getGraphicProperties().setStrokeType((byte) 1);

                // Lengths in the preset cases are multiples of the line width; with width 2, case
                // 4 gives one 8-unit dash, one 2-unit dot and 6-unit gaps. Values above 11 leave
                // the dash with only its name set.
                switch (getDashStyle()) {
                    case 1:
                    dash.setDots1Length(1 * lineWidth);
                    dash.setDistance(3 * lineWidth);
                    dash.setDots1(1);
                    break;
                    case 2:
                        dash.setDots1Length(4 * lineWidth);
                        dash.setDistance(3 * lineWidth);
                        dash.setDots1(1);
                        break;
                    case 3:
                        dash.setDots1Length(8 * lineWidth);
                        dash.setDistance(3 * lineWidth);
                        dash.setDots1(1);
                        break;
                    case 4:
                        dash.setDots1Length(4 * lineWidth);
                        dash.setDots2Length(1 * lineWidth);
                        dash.setDistance(3 * lineWidth);
                        dash.setDots1(1);
                        dash.setDots2(1);
                        break;
                    case 5:
                        dash.setDots1Length(8 * lineWidth);
                        dash.setDots2Length(1 * lineWidth);
                        dash.setDistance(3 * lineWidth);
                        dash.setDots1(1);
                        dash.setDots2(1);
                        break;
                    case 6:
                        dash.setDots1Length(8 * lineWidth);
                        dash.setDots2Length(1 * lineWidth);
                        dash.setDistance(3 * lineWidth);
                        dash.setDots1(1);
                        dash.setDots2(2);
                        break;
                    case 7:
                        dash.setDots1Length(3 * lineWidth);
                        dash.setDistance(1 * lineWidth);
                        dash.setDots1(1);
                        break;
                    case 8:
                        dash.setDots1Length(1 * lineWidth);
                        dash.setDistance(1 * lineWidth);
                        dash.setDots1(1);
                        break;
                    case 9:
                        dash.setDots1Length(3 * lineWidth);
                        dash.setDots2Length(1 * lineWidth);
                        dash.setDistance(1 * lineWidth);
                        dash.setDots1(1);
                        dash.setDots2(1);
                        break;
                    case 10:
                        dash.setDots1Length(3 * lineWidth);
                        dash.setDots2Length(1 * lineWidth);
                        dash.setDistance(1 * lineWidth);
                        dash.setDots1(1);
                        dash.setDots2(2);
                        break;
                    case 11:
                        // Even indices hold mark lengths and odd indices hold gaps. A pattern with
                        // fewer than two entries leaves the dash named but empty. Only pattern[1]
                        // sets the distance, and it is used as stored.
                        if (getCustomDashPattern().length >= 2) {
                            dash.setDistance(getCustomDashPattern()[1]);
                            dash.setDots1(0);
                            dash.setDots2(0);
                            dash.setDots1Length(getCustomDashPattern()[0] * lineWidth);
                            float curParam = getCustomDashPattern()[0];
                            int curDisc = 1; // 1st or 2nd mark
                            // Counts a run of one mark length into dots1 and a following run of a
                            // second length into dots2; a third length, or a return to the first,
                            // ends the scan. Pattern [3,1,3,1,1,1] with width 2 gives dots1 = 2 of
                            // length 6 and dots2 = 1 of length 2. A trailing odd entry is never
                            // read as a mark.
                            for (int i = 0; i < getCustomDashPattern().length - 1; i+=2) {
                                if (getCustomDashPattern()[i] == curParam && curDisc == 1) {
                                    dash.setDots1(dash.getDots1() + 1);
                                } else if (getCustomDashPattern()[i] == curParam && curDisc == 2) {
                                    dash.setDots2(dash.getDots2() + 1);
                                }
                                else if (getCustomDashPattern()[i] != curParam && curDisc == 1) {
                                    curDisc = 2;
                                    curParam = getCustomDashPattern()[i];
                                    dash.setDots2Length(getCustomDashPattern()[i] * lineWidth);
                                    dash.setDots2(dash.getDots2() + 1);
                                }
                                else {
                                    break; //unsupported pattern
                                }
                            }

                        }
                        break;
                }
            }
        }
        else {
            style.getGraphicProperties().setStrokeType((byte) 0);
        }
    }


    /**
     * Returns null for style -1 or 0. Otherwise it adds an arrowhead, with path and view box from
     * ArrowShapeTable, to the styles document and returns its name: the marker name plus the
     * reader's next sequence number.
     */
    String buildArrowheadName(OdpDocumentReader reader,
        int arrowheadStyle,
        int arrowheadLength,
        int arrowheadWidth)
    {
        if (arrowheadStyle != -1 && arrowheadStyle != 0) {
            String path = ArrowShapeTable.getPath(arrowheadStyle, arrowheadLength, arrowheadWidth);
            String viewBox = ArrowShapeTable.getViewBox(arrowheadStyle, arrowheadLength, arrowheadWidth);
            OdfArrowhead arrow = reader.stylesDocument.createArrowhead(path, viewBox
                , StringHelper.concat(ArrowShapeTable.getMarkerName(arrowheadStyle), reader.sequence++)
            );
            return arrow.getName();
        }
        else {
            return null;
        }
    }


    int getStyle() {
        return style;
    }


    double getWidth() {
        return width;
    }


    /**
     * Returns the held ColorValue itself, so any change to it also changes this converter's color.
     */
    ColorValue getColor3() {
        return color;
    }


    int getBeginArrowheadStyle() {
        return beginArrowheadStyle;
    }


    int getEndArrowheadStyle() {
        return endArrowheadStyle;
    }


    int getBeginArrowheadLength() {
        return beginArrowheadLength;
    }


    int getEndArrowheadLength() {
        return endArrowheadLength;
    }


    int getBeginArrowheadWidth() {
        return beginArrowheadWidth;
    }


    int getEndArrowheadWidth() {
        return endArrowheadWidth;
    }


    int getDashStyle() {
        return dashStyle;
    }


    float[] getCustomDashPattern() {
        return customDashPattern;
    }


    /**
     * Holds the fill parameters merged from every applied LineFormat.
     */
    FillParams getFill() {
        return fill;
    }

}
