/*
 * Builds preset table styles: each private static method constructs one TableStyle with a fixed
 * Guid and display name, configures its part contexts and part groups through chained getters,
 * then adds it to the StyleCollection it was given and returns it. The five Light Style 1 builders
 * follow one template and differ only in the color index written to the colored lines and text
 * fills. The Light Style 2 - Accent 5 builder instead describes most borders through color
 * references and ids. The class holds no fields, so every call constructs and registers a new
 * style object.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Guid;

// Builders for the light table style presets. Each builder creates one TableStyle in the given
// collection, sets its parts and registers it.
class TableStylePresets {

    /**
     * Template for the Light Style 1 family. Every accent builder below repeats these steps in the
     * same order and replaces only the color index 1 used for the inside lines and the
     * effect2/effect4 text. No code is shared between the builders, so a change here has to be
     * copied into each of them by hand.
     */
    private static TableStyle createLightStyle1(StyleCollection styles) {
        // The style receives the collection here but is added to it only by the styles.add call at
        // the end, after every part is set. Each builder in this class uses a distinct Guid and
        // name.
        TableStyle tableStyle = new TableStyle(styles, new Guid("9D7B26C5-4107-4FEC-AEDC-1716B250A1EF"), "Light Style 1");

        // All six builders set shapeAnimation1 the same way: type 2, flag 1, fill color index 1,
        // and zero left, top and right margins. The bottom margin is never set, so it keeps
        // whatever value the margins object starts with.
        PartStyleContext shapeAnimation1 = tableStyle.getShapeAnimation1();
        shapeAnimation1.setType((byte)2);
        shapeAnimation1.getMargins().setLeft(0.0f);
        shapeAnimation1.getMargins().setTop(0.0f);
        shapeAnimation1.getMargins().setRight(0.0f);
        shapeAnimation1.setFlag((byte)1);
        shapeAnimation1.getFillColor().setIndex(1);

        // effect1 sets all six edges and the text visible with value 1. The outer edges and the
        // text get fill type 0 and no color. The two inside lines get fill type 1, a color index,
        // width 1.0 and dash style 0. Each accent variant keeps this split and changes only the
        // index.
        TableStyleParts effect1 = tableStyle.getEffect1();
        effect1.getTop().setVisible((byte)1);
        // Fill type 0 is set without any color. Every fill type 1 in this class is followed by a
        // color index, so keep that pairing when adding parts.
        effect1.getTop().getLine().getFill().setFillType((byte)0);
        effect1.getBottom().setVisible((byte)1);
        effect1.getBottom().getLine().getFill().setFillType((byte)0);
        effect1.getInsideH().setVisible((byte)1);
        effect1.getInsideH().getLine().getFill().setFillType((byte)1);
        effect1.getInsideH().getLine().getFill().getColor().setIndex(1);
        effect1.getInsideH().getLine().setWidth(1.0);
        effect1.getInsideH().getLine().setDashStyle((byte)0);
        effect1.getInsideV().setVisible((byte)1);
        effect1.getInsideV().getLine().getFill().setFillType((byte)1);
        effect1.getInsideV().getLine().getFill().getColor().setIndex(1);
        effect1.getInsideV().getLine().setWidth(1.0);
        effect1.getInsideV().getLine().setDashStyle((byte)0);
        effect1.getLeft().setVisible((byte)1);
        effect1.getLeft().getLine().getFill().setFillType((byte)0);
        effect1.getRight().setVisible((byte)1);
        effect1.getRight().getLine().getFill().setFillType((byte)0);
        effect1.getText().setVisible((byte)1);
        effect1.getText().getTextFill().setFillType((byte)0);

        // effect2 and effect4 touch only text: fill type 1, the family color index, and one color
        // transform modifier called with (5, 0.2f).
        TableStyleParts effect2 = tableStyle.getEffect2();
        effect2.getText().setVisible((byte)1);
        effect2.getText().getTextFill().setFillType((byte)1);
        effect2.getText().getTextFill().getColor().setIndex(1);
        // The modifier is attached after the color index is set. effect4 uses the identical pair
        // (5, 0.2f), so a change here usually needs the same change there.
        effect2.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        TableStyleParts effect4 = tableStyle.getEffect4();
        effect4.getText().setVisible((byte)1);
        effect4.getText().getTextFill().setFillType((byte)1);
        effect4.getText().getTextFill().getColor().setIndex(1);
        effect4.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        // shapeAnimation6, 7 and 8 only get visible 1 with no other property, and these three
        // lines appear unchanged in every builder.
        tableStyle.getShapeAnimation6().setVisible((byte)1);
        tableStyle.getShapeAnimation7().setVisible((byte)1);
        tableStyle.getShapeAnimation8().setVisible((byte)1);

        // effect8 styles only the horizontal inside line and the text. Its inside-H settings
        // mirror effect1's (fill type 1, width 1.0, dash 0, same color index), and its text gets
        // fill type 0.
        TableStyleParts effect8 = tableStyle.getEffect8();
        effect8.getInsideH().setVisible((byte)1);
        effect8.getInsideH().getLine().getFill().setFillType((byte)1);
        effect8.getInsideH().getLine().getFill().getColor().setIndex(1);
        effect8.getInsideH().getLine().setWidth(1.0);
        effect8.getInsideH().getLine().setDashStyle((byte)0);
        effect8.getText().setVisible((byte)1);
        effect8.getText().getTextFill().setFillType((byte)0);

        // Here shapeAnimation11 is only made visible. The Light Style 2 builder also gives it a
        // type, margins, a flag and a fill color.
        tableStyle.getShapeAnimation11().setVisible((byte)1);

        // effect11 is the vertical counterpart of effect8: an inside-V line with fill type 1,
        // width 1.0, dash 0 and the family index, plus text with fill type 0.
        TableStyleParts effect11 = tableStyle.getEffect11();
        effect11.getInsideV().setVisible((byte)1);
        effect11.getInsideV().getLine().getFill().setFillType((byte)1);
        effect11.getInsideV().getLine().getFill().getColor().setIndex(1);
        effect11.getInsideV().getLine().setWidth(1.0);
        effect11.getInsideV().getLine().setDashStyle((byte)0);
        effect11.getText().setVisible((byte)1);
        effect11.getText().getTextFill().setFillType((byte)0);

        // Registration comes last, after every part is configured, and the same instance is
        // returned to the caller.
        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Copy of createLightStyle1 with color index 4 in place of 1 at all six colored settings: the
     * effect1 inside-H and inside-V lines, the effect2 and effect4 text, the effect8 inside-H line
     * and the effect11 inside-V line.
     */
    private static TableStyle createLightStyle1Accent1(StyleCollection styles) {
        // Across this class, accent number N maps to color index N + 3: Accent 1 uses 4, Accent 2
        // uses 5, Accent 3 uses 6, Accent 4 uses 7, and the Light Style 2 Accent 5 builder uses 8.
        TableStyle tableStyle = new TableStyle(styles, new Guid("3B4B98B0-60AC-42C2-AFA5-B58CD77FA1E5"), "Light Style 1 - Accent 1");

        PartStyleContext shapeAnimation1 = tableStyle.getShapeAnimation1();
        shapeAnimation1.setType((byte)2);
        shapeAnimation1.getMargins().setLeft(0.0f);
        shapeAnimation1.getMargins().setTop(0.0f);
        shapeAnimation1.getMargins().setRight(0.0f);
        shapeAnimation1.setFlag((byte)1);
        // This stays index 1 rather than 4, because the shapeAnimation1 fill does not follow the
        // accent in any builder.
        shapeAnimation1.getFillColor().setIndex(1);

        TableStyleParts effect1 = tableStyle.getEffect1();
        effect1.getTop().setVisible((byte)1);
        effect1.getTop().getLine().getFill().setFillType((byte)0);
        effect1.getBottom().setVisible((byte)1);
        effect1.getBottom().getLine().getFill().setFillType((byte)0);
        effect1.getInsideH().setVisible((byte)1);
        effect1.getInsideH().getLine().getFill().setFillType((byte)1);
        // This is the first of the six places where index 4 appears. An edit that misses one of
        // them leaves the lines and the text in different colors.
        effect1.getInsideH().getLine().getFill().getColor().setIndex(4);
        effect1.getInsideH().getLine().setWidth(1.0);
        effect1.getInsideH().getLine().setDashStyle((byte)0);
        effect1.getInsideV().setVisible((byte)1);
        effect1.getInsideV().getLine().getFill().setFillType((byte)1);
        effect1.getInsideV().getLine().getFill().getColor().setIndex(4);
        effect1.getInsideV().getLine().setWidth(1.0);
        effect1.getInsideV().getLine().setDashStyle((byte)0);
        effect1.getLeft().setVisible((byte)1);
        effect1.getLeft().getLine().getFill().setFillType((byte)0);
        effect1.getRight().setVisible((byte)1);
        effect1.getRight().getLine().getFill().setFillType((byte)0);
        effect1.getText().setVisible((byte)1);
        effect1.getText().getTextFill().setFillType((byte)0);

        TableStyleParts effect2 = tableStyle.getEffect2();
        effect2.getText().setVisible((byte)1);
        effect2.getText().getTextFill().setFillType((byte)1);
        effect2.getText().getTextFill().getColor().setIndex(4);
        effect2.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        TableStyleParts effect4 = tableStyle.getEffect4();
        effect4.getText().setVisible((byte)1);
        effect4.getText().getTextFill().setFillType((byte)1);
        effect4.getText().getTextFill().getColor().setIndex(4);
        effect4.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        tableStyle.getShapeAnimation6().setVisible((byte)1);
        tableStyle.getShapeAnimation7().setVisible((byte)1);
        tableStyle.getShapeAnimation8().setVisible((byte)1);

        TableStyleParts effect8 = tableStyle.getEffect8();
        effect8.getInsideH().setVisible((byte)1);
        effect8.getInsideH().getLine().getFill().setFillType((byte)1);
        effect8.getInsideH().getLine().getFill().getColor().setIndex(4);
        effect8.getInsideH().getLine().setWidth(1.0);
        effect8.getInsideH().getLine().setDashStyle((byte)0);
        effect8.getText().setVisible((byte)1);
        effect8.getText().getTextFill().setFillType((byte)0);

        tableStyle.getShapeAnimation11().setVisible((byte)1);

        TableStyleParts effect11 = tableStyle.getEffect11();
        effect11.getInsideV().setVisible((byte)1);
        effect11.getInsideV().getLine().getFill().setFillType((byte)1);
        effect11.getInsideV().getLine().getFill().getColor().setIndex(4);
        effect11.getInsideV().getLine().setWidth(1.0);
        effect11.getInsideV().getLine().setDashStyle((byte)0);
        effect11.getText().setVisible((byte)1);
        effect11.getText().getTextFill().setFillType((byte)0);

        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Light Style 1 template with index 5 at the six colored settings. Everything else matches
     * createLightStyle1 line for line.
     */
    private static TableStyle createLightStyle1Accent2(StyleCollection styles) {
        TableStyle tableStyle = new TableStyle(styles, new Guid("0E3FDE45-AF77-4B5C-9715-49D594BDF05E"), "Light Style 1 - Accent 2");

        PartStyleContext shapeAnimation1 = tableStyle.getShapeAnimation1();
        shapeAnimation1.setType((byte)2);
        shapeAnimation1.getMargins().setLeft(0.0f);
        shapeAnimation1.getMargins().setTop(0.0f);
        shapeAnimation1.getMargins().setRight(0.0f);
        shapeAnimation1.setFlag((byte)1);
        shapeAnimation1.getFillColor().setIndex(1);

        TableStyleParts effect1 = tableStyle.getEffect1();
        effect1.getTop().setVisible((byte)1);
        effect1.getTop().getLine().getFill().setFillType((byte)0);
        effect1.getBottom().setVisible((byte)1);
        effect1.getBottom().getLine().getFill().setFillType((byte)0);
        effect1.getInsideH().setVisible((byte)1);
        effect1.getInsideH().getLine().getFill().setFillType((byte)1);
        effect1.getInsideH().getLine().getFill().getColor().setIndex(5);
        effect1.getInsideH().getLine().setWidth(1.0);
        effect1.getInsideH().getLine().setDashStyle((byte)0);
        effect1.getInsideV().setVisible((byte)1);
        effect1.getInsideV().getLine().getFill().setFillType((byte)1);
        effect1.getInsideV().getLine().getFill().getColor().setIndex(5);
        effect1.getInsideV().getLine().setWidth(1.0);
        effect1.getInsideV().getLine().setDashStyle((byte)0);
        effect1.getLeft().setVisible((byte)1);
        effect1.getLeft().getLine().getFill().setFillType((byte)0);
        effect1.getRight().setVisible((byte)1);
        effect1.getRight().getLine().getFill().setFillType((byte)0);
        effect1.getText().setVisible((byte)1);
        effect1.getText().getTextFill().setFillType((byte)0);

        TableStyleParts effect2 = tableStyle.getEffect2();
        effect2.getText().setVisible((byte)1);
        effect2.getText().getTextFill().setFillType((byte)1);
        effect2.getText().getTextFill().getColor().setIndex(5);
        effect2.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        TableStyleParts effect4 = tableStyle.getEffect4();
        effect4.getText().setVisible((byte)1);
        effect4.getText().getTextFill().setFillType((byte)1);
        effect4.getText().getTextFill().getColor().setIndex(5);
        effect4.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        tableStyle.getShapeAnimation6().setVisible((byte)1);
        tableStyle.getShapeAnimation7().setVisible((byte)1);
        tableStyle.getShapeAnimation8().setVisible((byte)1);

        TableStyleParts effect8 = tableStyle.getEffect8();
        effect8.getInsideH().setVisible((byte)1);
        effect8.getInsideH().getLine().getFill().setFillType((byte)1);
        effect8.getInsideH().getLine().getFill().getColor().setIndex(5);
        effect8.getInsideH().getLine().setWidth(1.0);
        effect8.getInsideH().getLine().setDashStyle((byte)0);
        effect8.getText().setVisible((byte)1);
        effect8.getText().getTextFill().setFillType((byte)0);

        tableStyle.getShapeAnimation11().setVisible((byte)1);

        TableStyleParts effect11 = tableStyle.getEffect11();
        effect11.getInsideV().setVisible((byte)1);
        effect11.getInsideV().getLine().getFill().setFillType((byte)1);
        effect11.getInsideV().getLine().getFill().getColor().setIndex(5);
        effect11.getInsideV().getLine().setWidth(1.0);
        effect11.getInsideV().getLine().setDashStyle((byte)0);
        effect11.getText().setVisible((byte)1);
        effect11.getText().getTextFill().setFillType((byte)0);

        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Light Style 1 template with index 6 at the six colored settings, including the text of
     * effect2 and effect4.
     */
    private static TableStyle createLightStyle1Accent3(StyleCollection styles) {
        TableStyle tableStyle = new TableStyle(styles, new Guid("C083E6E3-FA7D-4D7B-A595-EF9225AFEA82"), "Light Style 1 - Accent 3");

        PartStyleContext shapeAnimation1 = tableStyle.getShapeAnimation1();
        shapeAnimation1.setType((byte)2);
        shapeAnimation1.getMargins().setLeft(0.0f);
        shapeAnimation1.getMargins().setTop(0.0f);
        shapeAnimation1.getMargins().setRight(0.0f);
        shapeAnimation1.setFlag((byte)1);
        shapeAnimation1.getFillColor().setIndex(1);

        TableStyleParts effect1 = tableStyle.getEffect1();
        effect1.getTop().setVisible((byte)1);
        effect1.getTop().getLine().getFill().setFillType((byte)0);
        effect1.getBottom().setVisible((byte)1);
        effect1.getBottom().getLine().getFill().setFillType((byte)0);
        effect1.getInsideH().setVisible((byte)1);
        effect1.getInsideH().getLine().getFill().setFillType((byte)1);
        effect1.getInsideH().getLine().getFill().getColor().setIndex(6);
        effect1.getInsideH().getLine().setWidth(1.0);
        effect1.getInsideH().getLine().setDashStyle((byte)0);
        effect1.getInsideV().setVisible((byte)1);
        effect1.getInsideV().getLine().getFill().setFillType((byte)1);
        effect1.getInsideV().getLine().getFill().getColor().setIndex(6);
        effect1.getInsideV().getLine().setWidth(1.0);
        effect1.getInsideV().getLine().setDashStyle((byte)0);
        effect1.getLeft().setVisible((byte)1);
        effect1.getLeft().getLine().getFill().setFillType((byte)0);
        effect1.getRight().setVisible((byte)1);
        effect1.getRight().getLine().getFill().setFillType((byte)0);
        effect1.getText().setVisible((byte)1);
        effect1.getText().getTextFill().setFillType((byte)0);

        TableStyleParts effect2 = tableStyle.getEffect2();
        effect2.getText().setVisible((byte)1);
        effect2.getText().getTextFill().setFillType((byte)1);
        effect2.getText().getTextFill().getColor().setIndex(6);
        effect2.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        TableStyleParts effect4 = tableStyle.getEffect4();
        effect4.getText().setVisible((byte)1);
        effect4.getText().getTextFill().setFillType((byte)1);
        effect4.getText().getTextFill().getColor().setIndex(6);
        effect4.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        tableStyle.getShapeAnimation6().setVisible((byte)1);
        tableStyle.getShapeAnimation7().setVisible((byte)1);
        tableStyle.getShapeAnimation8().setVisible((byte)1);

        TableStyleParts effect8 = tableStyle.getEffect8();
        effect8.getInsideH().setVisible((byte)1);
        effect8.getInsideH().getLine().getFill().setFillType((byte)1);
        effect8.getInsideH().getLine().getFill().getColor().setIndex(6);
        effect8.getInsideH().getLine().setWidth(1.0);
        effect8.getInsideH().getLine().setDashStyle((byte)0);
        effect8.getText().setVisible((byte)1);
        effect8.getText().getTextFill().setFillType((byte)0);

        tableStyle.getShapeAnimation11().setVisible((byte)1);

        TableStyleParts effect11 = tableStyle.getEffect11();
        effect11.getInsideV().setVisible((byte)1);
        effect11.getInsideV().getLine().getFill().setFillType((byte)1);
        effect11.getInsideV().getLine().getFill().getColor().setIndex(6);
        effect11.getInsideV().getLine().setWidth(1.0);
        effect11.getInsideV().getLine().setDashStyle((byte)0);
        effect11.getText().setVisible((byte)1);
        effect11.getText().getTextFill().setFillType((byte)0);

        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Light Style 1 template with index 7 at the six colored settings. It is the last builder in
     * the Light Style 1 family.
     */
    private static TableStyle createLightStyle1Accent4(StyleCollection styles) {
        TableStyle tableStyle = new TableStyle(styles, new Guid("D27102A9-8310-4765-A935-A1911B00CA55"), "Light Style 1 - Accent 4");

        PartStyleContext shapeAnimation1 = tableStyle.getShapeAnimation1();
        shapeAnimation1.setType((byte)2);
        shapeAnimation1.getMargins().setLeft(0.0f);
        shapeAnimation1.getMargins().setTop(0.0f);
        shapeAnimation1.getMargins().setRight(0.0f);
        shapeAnimation1.setFlag((byte)1);
        shapeAnimation1.getFillColor().setIndex(1);

        TableStyleParts effect1 = tableStyle.getEffect1();
        effect1.getTop().setVisible((byte)1);
        effect1.getTop().getLine().getFill().setFillType((byte)0);
        effect1.getBottom().setVisible((byte)1);
        effect1.getBottom().getLine().getFill().setFillType((byte)0);
        effect1.getInsideH().setVisible((byte)1);
        effect1.getInsideH().getLine().getFill().setFillType((byte)1);
        effect1.getInsideH().getLine().getFill().getColor().setIndex(7);
        effect1.getInsideH().getLine().setWidth(1.0);
        effect1.getInsideH().getLine().setDashStyle((byte)0);
        effect1.getInsideV().setVisible((byte)1);
        effect1.getInsideV().getLine().getFill().setFillType((byte)1);
        effect1.getInsideV().getLine().getFill().getColor().setIndex(7);
        effect1.getInsideV().getLine().setWidth(1.0);
        effect1.getInsideV().getLine().setDashStyle((byte)0);
        effect1.getLeft().setVisible((byte)1);
        effect1.getLeft().getLine().getFill().setFillType((byte)0);
        effect1.getRight().setVisible((byte)1);
        effect1.getRight().getLine().getFill().setFillType((byte)0);
        effect1.getText().setVisible((byte)1);
        effect1.getText().getTextFill().setFillType((byte)0);

        TableStyleParts effect2 = tableStyle.getEffect2();
        effect2.getText().setVisible((byte)1);
        effect2.getText().getTextFill().setFillType((byte)1);
        effect2.getText().getTextFill().getColor().setIndex(7);
        effect2.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        TableStyleParts effect4 = tableStyle.getEffect4();
        effect4.getText().setVisible((byte)1);
        effect4.getText().getTextFill().setFillType((byte)1);
        effect4.getText().getTextFill().getColor().setIndex(7);
        effect4.getText().getTextFill().getColor().getColorTransform().addModifier(5, 0.2f);

        tableStyle.getShapeAnimation6().setVisible((byte)1);
        tableStyle.getShapeAnimation7().setVisible((byte)1);
        tableStyle.getShapeAnimation8().setVisible((byte)1);

        TableStyleParts effect8 = tableStyle.getEffect8();
        effect8.getInsideH().setVisible((byte)1);
        effect8.getInsideH().getLine().getFill().setFillType((byte)1);
        effect8.getInsideH().getLine().getFill().getColor().setIndex(7);
        effect8.getInsideH().getLine().setWidth(1.0);
        effect8.getInsideH().getLine().setDashStyle((byte)0);
        effect8.getText().setVisible((byte)1);
        effect8.getText().getTextFill().setFillType((byte)0);

        // The same visibility-only setup for shapeAnimation11 as in the other Light Style 1
        // builders.
        tableStyle.getShapeAnimation11().setVisible((byte)1);

        TableStyleParts effect11 = tableStyle.getEffect11();
        effect11.getInsideV().setVisible((byte)1);
        effect11.getInsideV().getLine().getFill().setFillType((byte)1);
        effect11.getInsideV().getLine().getFill().getColor().setIndex(7);
        effect11.getInsideV().getLine().setWidth(1.0);
        effect11.getInsideV().getLine().setDashStyle((byte)0);
        effect11.getText().setVisible((byte)1);
        effect11.getText().getTextFill().setFillType((byte)0);

        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * This builder follows a different border scheme from the Light Style 1 family. Most edges are
     * set with visible value 2, color reference index 8 and id 1L instead of a line fill. Left,
     * right and the effect1 text keep the visible-1, fill-type-0 form used above.
     */
    private static TableStyle createLightStyle2Accent5(StyleCollection styles) {
        TableStyle tableStyle = new TableStyle(styles, new Guid("5A111915-BE36-4E01-A7E5-04B1672EAD32"), "Light Style 2 - Accent 5");

        // shapeAnimation1 matches the other builders exactly; the differences start at effect1.
        PartStyleContext shapeAnimation1 = tableStyle.getShapeAnimation1();
        shapeAnimation1.setType((byte)2);
        shapeAnimation1.getMargins().setLeft(0.0f);
        shapeAnimation1.getMargins().setTop(0.0f);
        shapeAnimation1.getMargins().setRight(0.0f);
        shapeAnimation1.setFlag((byte)1);
        shapeAnimation1.getFillColor().setIndex(1);

        TableStyleParts effect1 = tableStyle.getEffect1();
        // With visible 2, an edge is described through getColorRef and setId rather than getLine.
        // The line object is never touched for these edges, so its settings stay at whatever
        // values they start with.
        effect1.getTop().setVisible((byte)2);
        effect1.getTop().getColorRef().setIndex(8);
        // setId(1L) follows every color reference set in this builder, so each visible-2 edge and
        // the effect11 text carry the same id.
        effect1.getTop().setId(1L);
        effect1.getBottom().setVisible((byte)2);
        effect1.getBottom().getColorRef().setIndex(8);
        effect1.getBottom().setId(1L);
        effect1.getInsideH().setVisible((byte)2);
        effect1.getInsideH().getColorRef().setIndex(8);
        effect1.getInsideH().setId(1L);
        effect1.getInsideV().setVisible((byte)2);
        effect1.getInsideV().getColorRef().setIndex(8);
        effect1.getInsideV().setId(1L);
        // The left and right edges and the text go back to the visible-1, fill-type-0 form used
        // throughout the Light Style 1 family.
        effect1.getLeft().setVisible((byte)1);
        effect1.getLeft().getLine().getFill().setFillType((byte)0);
        effect1.getRight().setVisible((byte)1);
        effect1.getRight().getLine().getFill().setFillType((byte)0);
        effect1.getText().setVisible((byte)1);
        effect1.getText().getTextFill().setFillType((byte)0);

        // effect2 sets only the two inside lines here, whereas in the Light Style 1 family effect2
        // sets only text.
        TableStyleParts effect2 = tableStyle.getEffect2();
        effect2.getInsideH().setVisible((byte)2);
        effect2.getInsideH().getColorRef().setIndex(8);
        effect2.getInsideH().setId(1L);
        effect2.getInsideV().setVisible((byte)2);
        effect2.getInsideV().getColorRef().setIndex(8);
        effect2.getInsideV().setId(1L);

        // effect4 and effect5 set the same top and bottom pair with identical values. effect5 is
        // configured only in this builder.
        TableStyleParts effect4 = tableStyle.getEffect4();
        effect4.getTop().setVisible((byte)2);
        effect4.getTop().getColorRef().setIndex(8);
        effect4.getTop().setId(1L);
        effect4.getBottom().setVisible((byte)2);
        effect4.getBottom().getColorRef().setIndex(8);
        effect4.getBottom().setId(1L);

        TableStyleParts effect5 = tableStyle.getEffect5();
        effect5.getTop().setVisible((byte)2);
        effect5.getTop().getColorRef().setIndex(8);
        effect5.getTop().setId(1L);
        effect5.getBottom().setVisible((byte)2);
        effect5.getBottom().getColorRef().setIndex(8);
        effect5.getBottom().setId(1L);

        tableStyle.getShapeAnimation6().setVisible((byte)1);
        tableStyle.getShapeAnimation7().setVisible((byte)1);
        tableStyle.getShapeAnimation8().setVisible((byte)1);

        // effect8's inside-H line uses the line-fill form, but with width 4.0 and dash style 1
        // instead of 1.0 and 0. Unlike the Light Style 1 family, effect8's text is left untouched
        // here.
        TableStyleParts effect8 = tableStyle.getEffect8();
        effect8.getInsideH().setVisible((byte)1);
        effect8.getInsideH().getLine().getFill().setFillType((byte)1);
        effect8.getInsideH().getLine().getFill().getColor().setIndex(8);
        effect8.getInsideH().getLine().setWidth(4.0);
        effect8.getInsideH().getLine().setDashStyle((byte)1);

        // shapeAnimation11 repeats shapeAnimation1's setup (type 2, flag 1, zero left, top and
        // right margins) and adds visible 1. The Light Style 1 builders only make it visible.
        PartStyleContext shapeAnimation11 = tableStyle.getShapeAnimation11();
        shapeAnimation11.setType((byte)2);
        shapeAnimation11.getMargins().setLeft(0.0f);
        shapeAnimation11.getMargins().setTop(0.0f);
        shapeAnimation11.getMargins().setRight(0.0f);
        shapeAnimation11.setFlag((byte)1);
        // The fill color index is 0 here, while every other fill color set directly on a part
        // context in this class uses index 1.
        shapeAnimation11.getFillColor().setIndex(0);
        shapeAnimation11.setVisible((byte)1);

        // effect11 sets only the text, using the visible-2 color-reference form (index 8, id 1L)
        // rather than a text fill type.
        TableStyleParts effect11 = tableStyle.getEffect11();
        effect11.getText().setVisible((byte)2);
        effect11.getText().getColorRef().setIndex(8);
        effect11.getText().setId(1L);

        // As in the other builders, the style is added to the collection only after its last part
        // is set, and the same instance is returned.
        styles.add(tableStyle);
        return tableStyle;
    }
}
