/*
 * Builds five table style presets, each a SlideEffects with a fixed Guid and display name, by
 * setting its parts in place, adding it to the StyleCollection passed in, and returning it. Every
 * method follows the same order: construct with the collection, set the part from
 * getShapeAnimation1, then the BorderStyle from getEffect1, then higher-numbered ShapeAnimation
 * and Effect parts, and call styles.add last. The four Medium Style 1 methods match line for line
 * except for the Guid, the name and one repeated theme color index. The Medium Style 2 method uses
 * another recipe, with an indexed fill color, borders in theme index 14 and accent-colored fills.
 * The methods share no state beyond the collection argument.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Guid;

/**
 * Private factory methods that build the table style presets and register each one in a style collection.
 */
class TableStylePresets {

    /**
     * Creates the "Medium Style 1 - Accent 3" preset, whose accent color is theme index 6 in nine
     * places: the five Effect1 edges that get a line fill, the Effect2 and Effect4 fills, the
     * Effect8 top border and the Effect11 fill. Changing the accent means changing all nine, or
     * the parts will mix colors.
     */
    private static SlideEffects createMediumStyle1Accent3(StyleCollection styles) {
        // The collection, Guid and name all go to the constructor before any part is set, and each
        // preset in this class uses its own Guid string, so no two share an identifier.
        SlideEffects style = new SlideEffects(styles, new Guid("1FECB4D8-DB02-4DC6-A0A2-4F2EBAE1DC90"), "Medium Style 1 - Accent 3");
        // defaultStyle is only a local alias for the part from getShapeAnimation1, so the setters
        // below change that part of the style itself. ShapeAnimation11 further down gets the same
        // fill settings, written out in full.
        PartStyleContext defaultStyle = style.getShapeAnimation1();
        // Fill type 2 goes with a fill color whose hue, saturation and luminance are all set to
        // 0.0 on the next three lines. The Medium Style 2 preset pairs the same fill type with
        // setColorIndex(7) instead.
        defaultStyle.setFillType((byte)2);
        defaultStyle.getFillColor().setHue(0.0f);
        defaultStyle.getFillColor().setSaturation(0.0f);
        defaultStyle.getFillColor().setLuminance(0.0f);
        defaultStyle.setFillStyle((byte)1);
        // Theme index 13 for this part's font. ShapeAnimation11 uses 14, and that font index and
        // the visible flag are the only differences between the two parts' settings.
        defaultStyle.getFontColor().setThemeColorIndex(13);
        // borders aliases the BorderStyle from getEffect1. Its left, right, top, bottom and inside
        // horizontal edges each get the same five settings: visible 1, line fill type 1, theme
        // color 6, width 1.0 and dash style 0.
        BorderStyle borders = style.getEffect1();
        borders.getLeftBorder().setVisible((byte)1);
        borders.getLeftBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getLeftBorder().getLine().getLineFill().getColor().setThemeColorIndex(6);
        borders.getLeftBorder().getLine().setWidth(1.0d);
        borders.getLeftBorder().getLine().setDashStyle((byte)0);
        borders.getRightBorder().setVisible((byte)1);
        borders.getRightBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getRightBorder().getLine().getLineFill().getColor().setThemeColorIndex(6);
        borders.getRightBorder().getLine().setWidth(1.0d);
        borders.getRightBorder().getLine().setDashStyle((byte)0);
        borders.getTopBorder().setVisible((byte)1);
        borders.getTopBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(6);
        borders.getTopBorder().getLine().setWidth(1.0d);
        borders.getTopBorder().getLine().setDashStyle((byte)0);
        borders.getBottomBorder().setVisible((byte)1);
        borders.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getBottomBorder().getLine().getLineFill().getColor().setThemeColorIndex(6);
        borders.getBottomBorder().getLine().setWidth(1.0d);
        borders.getBottomBorder().getLine().setDashStyle((byte)0);
        borders.getInsideHBorder().setVisible((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().getColor().setThemeColorIndex(6);
        borders.getInsideHBorder().getLine().setWidth(1.0d);
        borders.getInsideHBorder().getLine().setDashStyle((byte)0);
        // The inside vertical border is marked visible but gets line fill type 0 and no color,
        // width or dash style. This is unlike the five edges above, which use fill type 1 with the
        // accent color.
        borders.getInsideVBorder().setVisible((byte)1);
        borders.getInsideVBorder().getLine().getLineFill().setFillType((byte)0);
        // The Effect1 fill uses theme index 14, not the accent index 6. The Effect8 fill below
        // gets the same index.
        borders.getFill().setVisible((byte)1);
        borders.getFill().getFillSettings().setFillType((byte)1);
        borders.getFill().getFillSettings().getColor().setThemeColorIndex(14);
        // Effect2 and Effect4 receive identical fills: visible, fill type 1, accent index 6, and
        // one color transform modifier added with arguments 0 and 0.2f. Editing one without the
        // other makes them diverge.
        style.getEffect2().getFill().setVisible((byte)1);
        style.getEffect2().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect2().getFill().getFillSettings().getColor().setThemeColorIndex(6);
        style.getEffect2().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getEffect4().getFill().setVisible((byte)1);
        style.getEffect4().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect4().getFill().getFillSettings().getColor().setThemeColorIndex(6);
        style.getEffect4().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        // ShapeAnimation6, 7 and 8 are only marked visible. No fill or font is set on them here,
        // whereas the Medium Style 2 preset gives each an indexed fill and theme font 14.
        style.getShapeAnimation6().setVisible((byte)1);
        style.getShapeAnimation7().setVisible((byte)1);
        style.getShapeAnimation8().setVisible((byte)1);
        // The Effect8 top border is the heaviest line in this preset, at width 4.0 against 1.0 for
        // the Effect1 edges. It is also the only line with dash style 1 where the others use 0.
        style.getEffect8().getTopBorder().setVisible((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(6);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0d);
        style.getEffect8().getTopBorder().getLine().setDashStyle((byte)1);
        style.getEffect8().getFill().setVisible((byte)1);
        style.getEffect8().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect8().getFill().getFillSettings().getColor().setThemeColorIndex(14);
        // ShapeAnimation11 repeats the default part's fill: type 2, zero hue, saturation and
        // luminance, and fill style 1. It then switches the font to theme index 14 and marks the
        // part visible.
        style.getShapeAnimation11().setFillType((byte)2);
        style.getShapeAnimation11().getFillColor().setHue(0.0f);
        style.getShapeAnimation11().getFillColor().setSaturation(0.0f);
        style.getShapeAnimation11().getFillColor().setLuminance(0.0f);
        style.getShapeAnimation11().setFillStyle((byte)1);
        style.getShapeAnimation11().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation11().setVisible((byte)1);
        // The Effect11 fill uses the plain accent index 6 with no color transform, unlike the
        // Effect2 and Effect4 fills, which add the 0.2f modifier.
        style.getEffect11().getFill().setVisible((byte)1);
        style.getEffect11().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect11().getFill().getFillSettings().getColor().setThemeColorIndex(6);
        // The style is added only after every part has been set. The same instance is returned, so
        // a caller can keep a reference without searching the collection.
        styles.add(style);
        return style;
    }

    /**
     * Same recipe as createMediumStyle1Accent3, with each of the nine uses of accent index 6
     * replaced by 7, plus its own Guid and name. Across the four Medium Style 1 methods the accent
     * index is the number ending the name plus three: 3 gives 6, 4 gives 7, 5 gives 8, 6 gives 9.
     */
    private static SlideEffects createMediumStyle1Accent4(StyleCollection styles) {
        SlideEffects style = new SlideEffects(styles, new Guid("1E171933-4619-4E11-9A3F-F7608DF75F80"), "Medium Style 1 - Accent 4");
        PartStyleContext defaultStyle = style.getShapeAnimation1();
        defaultStyle.setFillType((byte)2);
        defaultStyle.getFillColor().setHue(0.0f);
        defaultStyle.getFillColor().setSaturation(0.0f);
        defaultStyle.getFillColor().setLuminance(0.0f);
        defaultStyle.setFillStyle((byte)1);
        defaultStyle.getFontColor().setThemeColorIndex(13);
        // The five Effect1 edges with a line fill all use theme index 7, width 1.0 and dash style
        // 0. The inside vertical edge again gets only visible 1 and line fill type 0.
        BorderStyle borders = style.getEffect1();
        borders.getLeftBorder().setVisible((byte)1);
        borders.getLeftBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getLeftBorder().getLine().getLineFill().getColor().setThemeColorIndex(7);
        borders.getLeftBorder().getLine().setWidth(1.0d);
        borders.getLeftBorder().getLine().setDashStyle((byte)0);
        borders.getRightBorder().setVisible((byte)1);
        borders.getRightBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getRightBorder().getLine().getLineFill().getColor().setThemeColorIndex(7);
        borders.getRightBorder().getLine().setWidth(1.0d);
        borders.getRightBorder().getLine().setDashStyle((byte)0);
        borders.getTopBorder().setVisible((byte)1);
        borders.getTopBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(7);
        borders.getTopBorder().getLine().setWidth(1.0d);
        borders.getTopBorder().getLine().setDashStyle((byte)0);
        borders.getBottomBorder().setVisible((byte)1);
        borders.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getBottomBorder().getLine().getLineFill().getColor().setThemeColorIndex(7);
        borders.getBottomBorder().getLine().setWidth(1.0d);
        borders.getBottomBorder().getLine().setDashStyle((byte)0);
        borders.getInsideHBorder().setVisible((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().getColor().setThemeColorIndex(7);
        borders.getInsideHBorder().getLine().setWidth(1.0d);
        borders.getInsideHBorder().getLine().setDashStyle((byte)0);
        borders.getInsideVBorder().setVisible((byte)1);
        borders.getInsideVBorder().getLine().getLineFill().setFillType((byte)0);
        // The Effect1 fill stays at theme index 14 in every Medium Style 1 preset. It is not part
        // of the accent substitution.
        borders.getFill().setVisible((byte)1);
        borders.getFill().getFillSettings().setFillType((byte)1);
        borders.getFill().getFillSettings().getColor().setThemeColorIndex(14);
        // Accent index 7 with the 0.2f modifier, repeated for Effect4 on the following lines.
        style.getEffect2().getFill().setVisible((byte)1);
        style.getEffect2().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect2().getFill().getFillSettings().getColor().setThemeColorIndex(7);
        style.getEffect2().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getEffect4().getFill().setVisible((byte)1);
        style.getEffect4().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect4().getFill().getFillSettings().getColor().setThemeColorIndex(7);
        style.getEffect4().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getShapeAnimation6().setVisible((byte)1);
        style.getShapeAnimation7().setVisible((byte)1);
        style.getShapeAnimation8().setVisible((byte)1);
        // Effect8's top border keeps width 4.0 and dash style 1 and takes the accent index 7,
        // while its fill below stays at 14.
        style.getEffect8().getTopBorder().setVisible((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(7);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0d);
        style.getEffect8().getTopBorder().getLine().setDashStyle((byte)1);
        style.getEffect8().getFill().setVisible((byte)1);
        style.getEffect8().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect8().getFill().getFillSettings().getColor().setThemeColorIndex(14);
        style.getShapeAnimation11().setFillType((byte)2);
        style.getShapeAnimation11().getFillColor().setHue(0.0f);
        style.getShapeAnimation11().getFillColor().setSaturation(0.0f);
        style.getShapeAnimation11().getFillColor().setLuminance(0.0f);
        style.getShapeAnimation11().setFillStyle((byte)1);
        style.getShapeAnimation11().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation11().setVisible((byte)1);
        // The Effect11 fill takes the accent index 7 without a transform modifier.
        style.getEffect11().getFill().setVisible((byte)1);
        style.getEffect11().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect11().getFill().getFillSettings().getColor().setThemeColorIndex(7);
        // Registered last, after all parts are set, then returned to the caller.
        styles.add(style);
        return style;
    }

    /**
     * Same recipe again, with theme index 8 in every accent place, following the rule that the
     * index is the number in the name plus three: 5 plus 3 gives 8.
     */
    private static SlideEffects createMediumStyle1Accent5(StyleCollection styles) {
        SlideEffects style = new SlideEffects(styles, new Guid("FABFCF23-3B69-468F-B69F-88F6DE6A72F2"), "Medium Style 1 - Accent 5");
        PartStyleContext defaultStyle = style.getShapeAnimation1();
        defaultStyle.setFillType((byte)2);
        defaultStyle.getFillColor().setHue(0.0f);
        defaultStyle.getFillColor().setSaturation(0.0f);
        defaultStyle.getFillColor().setLuminance(0.0f);
        defaultStyle.setFillStyle((byte)1);
        defaultStyle.getFontColor().setThemeColorIndex(13);
        // Each Effect1 edge with a line fill uses theme index 8, width 1.0 and dash style 0. The
        // inside vertical border keeps fill type 0 with no color or width.
        BorderStyle borders = style.getEffect1();
        borders.getLeftBorder().setVisible((byte)1);
        borders.getLeftBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getLeftBorder().getLine().getLineFill().getColor().setThemeColorIndex(8);
        borders.getLeftBorder().getLine().setWidth(1.0d);
        borders.getLeftBorder().getLine().setDashStyle((byte)0);
        borders.getRightBorder().setVisible((byte)1);
        borders.getRightBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getRightBorder().getLine().getLineFill().getColor().setThemeColorIndex(8);
        borders.getRightBorder().getLine().setWidth(1.0d);
        borders.getRightBorder().getLine().setDashStyle((byte)0);
        borders.getTopBorder().setVisible((byte)1);
        borders.getTopBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(8);
        borders.getTopBorder().getLine().setWidth(1.0d);
        borders.getTopBorder().getLine().setDashStyle((byte)0);
        borders.getBottomBorder().setVisible((byte)1);
        borders.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getBottomBorder().getLine().getLineFill().getColor().setThemeColorIndex(8);
        borders.getBottomBorder().getLine().setWidth(1.0d);
        borders.getBottomBorder().getLine().setDashStyle((byte)0);
        borders.getInsideHBorder().setVisible((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().getColor().setThemeColorIndex(8);
        borders.getInsideHBorder().getLine().setWidth(1.0d);
        borders.getInsideHBorder().getLine().setDashStyle((byte)0);
        borders.getInsideVBorder().setVisible((byte)1);
        borders.getInsideVBorder().getLine().getLineFill().setFillType((byte)0);
        // The Effect1 fill uses 14, the non-accent index shared with the Effect8 fill.
        borders.getFill().setVisible((byte)1);
        borders.getFill().getFillSettings().setFillType((byte)1);
        borders.getFill().getFillSettings().getColor().setThemeColorIndex(14);
        // The Effect2 and Effect4 fills use accent index 8 with one 0.2f modifier each, kept
        // identical to each other.
        style.getEffect2().getFill().setVisible((byte)1);
        style.getEffect2().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect2().getFill().getFillSettings().getColor().setThemeColorIndex(8);
        style.getEffect2().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getEffect4().getFill().setVisible((byte)1);
        style.getEffect4().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect4().getFill().getFillSettings().getColor().setThemeColorIndex(8);
        style.getEffect4().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getShapeAnimation6().setVisible((byte)1);
        style.getShapeAnimation7().setVisible((byte)1);
        style.getShapeAnimation8().setVisible((byte)1);
        // Effect8's top border: accent index 8, width 4.0, dash style 1.
        style.getEffect8().getTopBorder().setVisible((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(8);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0d);
        style.getEffect8().getTopBorder().getLine().setDashStyle((byte)1);
        style.getEffect8().getFill().setVisible((byte)1);
        style.getEffect8().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect8().getFill().getFillSettings().getColor().setThemeColorIndex(14);
        // ShapeAnimation11 again mirrors the default part's zero hue, saturation and luminance
        // fill, with font theme index 14 and visible set.
        style.getShapeAnimation11().setFillType((byte)2);
        style.getShapeAnimation11().getFillColor().setHue(0.0f);
        style.getShapeAnimation11().getFillColor().setSaturation(0.0f);
        style.getShapeAnimation11().getFillColor().setLuminance(0.0f);
        style.getShapeAnimation11().setFillStyle((byte)1);
        style.getShapeAnimation11().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation11().setVisible((byte)1);
        style.getEffect11().getFill().setVisible((byte)1);
        style.getEffect11().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect11().getFill().getFillSettings().getColor().setThemeColorIndex(8);
        // Registered and returned once fully configured.
        styles.add(style);
        return style;
    }

    /**
     * Last of the Medium Style 1 presets, using theme index 9 for the accent: 6 plus 3 gives 9.
     * The Medium Style 2 - Accent 6 method below also uses 9 for its accent fills, so both presets
     * named Accent 6 share that index.
     */
    private static SlideEffects createMediumStyle1Accent6(StyleCollection styles) {
        SlideEffects style = new SlideEffects(styles, new Guid("10A1B5D5-9B99-4C35-A422-299274C87663"), "Medium Style 1 - Accent 6");
        PartStyleContext defaultStyle = style.getShapeAnimation1();
        defaultStyle.setFillType((byte)2);
        defaultStyle.getFillColor().setHue(0.0f);
        defaultStyle.getFillColor().setSaturation(0.0f);
        defaultStyle.getFillColor().setLuminance(0.0f);
        defaultStyle.setFillStyle((byte)1);
        defaultStyle.getFontColor().setThemeColorIndex(13);
        // The five line-filled Effect1 edges use theme index 9, width 1.0 and dash style 0, and
        // the inside vertical edge keeps fill type 0.
        BorderStyle borders = style.getEffect1();
        borders.getLeftBorder().setVisible((byte)1);
        borders.getLeftBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getLeftBorder().getLine().getLineFill().getColor().setThemeColorIndex(9);
        borders.getLeftBorder().getLine().setWidth(1.0d);
        borders.getLeftBorder().getLine().setDashStyle((byte)0);
        borders.getRightBorder().setVisible((byte)1);
        borders.getRightBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getRightBorder().getLine().getLineFill().getColor().setThemeColorIndex(9);
        borders.getRightBorder().getLine().setWidth(1.0d);
        borders.getRightBorder().getLine().setDashStyle((byte)0);
        borders.getTopBorder().setVisible((byte)1);
        borders.getTopBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(9);
        borders.getTopBorder().getLine().setWidth(1.0d);
        borders.getTopBorder().getLine().setDashStyle((byte)0);
        borders.getBottomBorder().setVisible((byte)1);
        borders.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getBottomBorder().getLine().getLineFill().getColor().setThemeColorIndex(9);
        borders.getBottomBorder().getLine().setWidth(1.0d);
        borders.getBottomBorder().getLine().setDashStyle((byte)0);
        borders.getInsideHBorder().setVisible((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().getColor().setThemeColorIndex(9);
        borders.getInsideHBorder().getLine().setWidth(1.0d);
        borders.getInsideHBorder().getLine().setDashStyle((byte)0);
        borders.getInsideVBorder().setVisible((byte)1);
        borders.getInsideVBorder().getLine().getLineFill().setFillType((byte)0);
        borders.getFill().setVisible((byte)1);
        borders.getFill().getFillSettings().setFillType((byte)1);
        borders.getFill().getFillSettings().getColor().setThemeColorIndex(14);
        // The Effect2 and Effect4 fills use accent index 9 with a single 0.2f modifier. The Medium
        // Style 2 preset uses 0.4f for the same two parts.
        style.getEffect2().getFill().setVisible((byte)1);
        style.getEffect2().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect2().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        style.getEffect2().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getEffect4().getFill().setVisible((byte)1);
        style.getEffect4().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect4().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        style.getEffect4().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getShapeAnimation6().setVisible((byte)1);
        style.getShapeAnimation7().setVisible((byte)1);
        style.getShapeAnimation8().setVisible((byte)1);
        // Effect8's top border uses accent index 9 at width 4.0 with dash style 1, unlike the
        // 3.0-wide, dash-style-0 line in Medium Style 2.
        style.getEffect8().getTopBorder().setVisible((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(9);
        style.getEffect8().getTopBorder().getLine().setWidth(4.0d);
        style.getEffect8().getTopBorder().getLine().setDashStyle((byte)1);
        style.getEffect8().getFill().setVisible((byte)1);
        style.getEffect8().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect8().getFill().getFillSettings().getColor().setThemeColorIndex(14);
        style.getShapeAnimation11().setFillType((byte)2);
        style.getShapeAnimation11().getFillColor().setHue(0.0f);
        style.getShapeAnimation11().getFillColor().setSaturation(0.0f);
        style.getShapeAnimation11().getFillColor().setLuminance(0.0f);
        style.getShapeAnimation11().setFillStyle((byte)1);
        style.getShapeAnimation11().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation11().setVisible((byte)1);
        style.getEffect11().getFill().setVisible((byte)1);
        style.getEffect11().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect11().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        // Added after configuration and returned.
        styles.add(style);
        return style;
    }

    /**
     * Builds "Medium Style 2 - Accent 6", which moves the accent index 9 from the borders to the
     * fills. All six Effect1 edges and the Effect8 and Effect11 lines use theme index 14.
     * ShapeAnimation6, 7, 8 and 11 get full fill and font settings instead of only visibility.
     */
    private static SlideEffects createMediumStyle2Accent6(StyleCollection styles) {
        SlideEffects style = new SlideEffects(styles, new Guid("93296810-A885-4BE3-A3E7-6D5BEEA58F35"), "Medium Style 2 - Accent 6");
        PartStyleContext defaultStyle = style.getShapeAnimation1();
        defaultStyle.setFillType((byte)2);
        // The fill color is set by setColorIndex(7) rather than the zero hue, saturation and
        // luminance of Medium Style 1. The same fill type 2, color index 7 and fill style 1 recur
        // on ShapeAnimation6, 7, 8 and 11.
        defaultStyle.getFillColor().setColorIndex(7);
        defaultStyle.setFillStyle((byte)1);
        defaultStyle.getFontColor().setThemeColorIndex(13);
        // Every Effect1 edge, including inside vertical, gets visible 1, line fill type 1, theme
        // index 14, width 1.0 and dash style 0.
        BorderStyle borders = style.getEffect1();
        borders.getLeftBorder().setVisible((byte)1);
        borders.getLeftBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getLeftBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        borders.getLeftBorder().getLine().setWidth(1.0d);
        borders.getLeftBorder().getLine().setDashStyle((byte)0);
        borders.getRightBorder().setVisible((byte)1);
        borders.getRightBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getRightBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        borders.getRightBorder().getLine().setWidth(1.0d);
        borders.getRightBorder().getLine().setDashStyle((byte)0);
        borders.getTopBorder().setVisible((byte)1);
        borders.getTopBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        borders.getTopBorder().getLine().setWidth(1.0d);
        borders.getTopBorder().getLine().setDashStyle((byte)0);
        borders.getBottomBorder().setVisible((byte)1);
        borders.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getBottomBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        borders.getBottomBorder().getLine().setWidth(1.0d);
        borders.getBottomBorder().getLine().setDashStyle((byte)0);
        borders.getInsideHBorder().setVisible((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getInsideHBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        borders.getInsideHBorder().getLine().setWidth(1.0d);
        borders.getInsideHBorder().getLine().setDashStyle((byte)0);
        // Unlike the Medium Style 1 presets, the inside vertical border is configured like the
        // other five edges, with fill type 1, a color, a width and a dash style.
        borders.getInsideVBorder().setVisible((byte)1);
        borders.getInsideVBorder().getLine().getLineFill().setFillType((byte)1);
        borders.getInsideVBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        borders.getInsideVBorder().getLine().setWidth(1.0d);
        borders.getInsideVBorder().getLine().setDashStyle((byte)0);
        // The Effect1 fill uses accent 9 with a 0.2f modifier, while Effect2 and Effect4 use 0.4f.
        // The modifier value is the only difference among these three fills.
        borders.getFill().setVisible((byte)1);
        borders.getFill().getFillSettings().setFillType((byte)1);
        borders.getFill().getFillSettings().getColor().setThemeColorIndex(9);
        borders.getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.2f);
        style.getEffect2().getFill().setVisible((byte)1);
        style.getEffect2().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect2().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        style.getEffect2().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.4f);
        style.getEffect4().getFill().setVisible((byte)1);
        style.getEffect4().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect4().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        style.getEffect4().getFill().getFillSettings().getColor().getColorTransform().addModifier(0, 0.4f);
        // ShapeAnimation6, 7, 8 and 11 each receive the same five settings: fill type 2, color
        // index 7, fill style 1, font theme index 14 and visible 1. A change to one usually needs
        // repeating on the others.
        style.getShapeAnimation6().setFillType((byte)2);
        style.getShapeAnimation6().getFillColor().setColorIndex(7);
        style.getShapeAnimation6().setFillStyle((byte)1);
        style.getShapeAnimation6().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation6().setVisible((byte)1);
        // The Effect6 and Effect7 fills use the plain accent index 9 with no modifier. The Medium
        // Style 1 methods never set these two parts.
        style.getEffect6().getFill().setVisible((byte)1);
        style.getEffect6().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect6().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        style.getShapeAnimation7().setFillType((byte)2);
        style.getShapeAnimation7().getFillColor().setColorIndex(7);
        style.getShapeAnimation7().setFillStyle((byte)1);
        style.getShapeAnimation7().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation7().setVisible((byte)1);
        style.getEffect7().getFill().setVisible((byte)1);
        style.getEffect7().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect7().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        style.getShapeAnimation8().setFillType((byte)2);
        style.getShapeAnimation8().getFillColor().setColorIndex(7);
        style.getShapeAnimation8().setFillStyle((byte)1);
        style.getShapeAnimation8().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation8().setVisible((byte)1);
        // The Effect8 top border here is 3.0 wide with dash style 0 and theme index 14, against
        // 4.0, dash style 1 and the accent index in Medium Style 1.
        style.getEffect8().getTopBorder().setVisible((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getEffect8().getTopBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        style.getEffect8().getTopBorder().getLine().setWidth(3.0d);
        style.getEffect8().getTopBorder().getLine().setDashStyle((byte)0);
        style.getEffect8().getFill().setVisible((byte)1);
        style.getEffect8().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect8().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        style.getShapeAnimation11().setFillType((byte)2);
        style.getShapeAnimation11().getFillColor().setColorIndex(7);
        style.getShapeAnimation11().setFillStyle((byte)1);
        style.getShapeAnimation11().getFontColor().setThemeColorIndex(14);
        style.getShapeAnimation11().setVisible((byte)1);
        // Effect11 gets a bottom border matching Effect8's top border: theme index 14, width 3.0,
        // dash style 0. Its fill, like Effect6 and Effect7, is the plain accent index 9.
        style.getEffect11().getBottomBorder().setVisible((byte)1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        style.getEffect11().getBottomBorder().getLine().getLineFill().getColor().setThemeColorIndex(14);
        style.getEffect11().getBottomBorder().getLine().setWidth(3.0d);
        style.getEffect11().getBottomBorder().getLine().setDashStyle((byte)0);
        style.getEffect11().getFill().setVisible((byte)1);
        style.getEffect11().getFill().getFillSettings().setFillType((byte)1);
        style.getEffect11().getFill().getFillSettings().getColor().setThemeColorIndex(9);
        // As in the other methods, the style is added only after every part is set, and the same
        // instance is returned.
        styles.add(style);
        return style;
    }

}
