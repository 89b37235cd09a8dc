/*
 * Converts an animation color effect to and from its ColorBehavior element state. readColorEffect
 * copies the from and to colors through DrawingMlColorMapper, then the direction and color space.
 * When a color transform is present, it turns the transform's rgb or hsl offset into the effect's
 * three by values, dividing every component except hue by 100. writeColorEffect does the reverse
 * into slot 0 of the given array, multiplying by 100, and skips any part whose source value is
 * absent. Both methods rely on colorModelNames to tell the rgb and hsl offset forms apart.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ColorChoice;
import com.aspose.slides.chartxml.ColorTransformSelector;
import com.aspose.slides.chartxml.HslColor2;
import com.aspose.slides.chartxml.RgbColor;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class ColorEffectMapper {

    /**
     * The switch in readColorEffect relies on this order: index 0 is handled as rgb and index 1 as
     * hsl.
     */
    private static final DrawingElementNames colorModelNames = new DrawingElementNames("rgb", "hsl");

    /**
     * The state must be a ColorBehavior or the cast throws ClassCastException. The by values are
     * only touched when a color transform exists; otherwise they keep whatever the effect already
     * held.
     */
    public static void readColorEffect(IColorEffect effect, StyledElementState styledState) {
        ColorBehavior colorBehavior = (ColorBehavior)styledState;
        DrawingMlColorMapper.applyColorFromNode(effect.getFrom(), colorBehavior.getFromColor());
        DrawingMlColorMapper.applyColorFromNode(effect.getTo(), colorBehavior.getToColor());
        effect.setDirection(colorBehavior.getDirection());
        effect.setColorSpace(colorBehavior.getColorSpace());
        if (colorBehavior.getColorTransform() != null) {
            switch (colorModelNames.indexOf(colorBehavior.getColorTransform().getColorChoice().getElementName())) {
                case 0:
                    RgbColor rgbColor = (RgbColor)colorBehavior.getColorTransform().getColorChoice().getColor();
                    // Stored offsets are a hundred times the effect's values, so a red of 50
                    // becomes 0.5f.
                    effect.getBy().setValue0(rgbColor.getRed() / 100f);
                    effect.getBy().setValue1(rgbColor.getGreen() / 100f);
                    effect.getBy().setValue2(rgbColor.getBlue() / 100f);
                    break;
                case 1:
                    HslColor2 hslColor = (HslColor2)colorBehavior.getColorTransform().getColorChoice().getColor();
                    effect.getBy().setValue0(hslColor.getHue());
                    // Java's % keeps the sign of the dividend, so -30 stays -30 here and the next
                    // step adds 360 to give 330, while 400 becomes 40.
                    effect.getBy().setValue0(effect.getBy().getValue0() % 360f);
                    if (effect.getBy().getValue0() < 0)
                        effect.getBy().setValue0(effect.getBy().getValue0() + 360f);
                    effect.getBy().setValue1(hslColor.getSaturation() / 100f);
                    effect.getBy().setValue2(hslColor.getLuminance() / 100f);
                    break;
                default:
                    // Any element name other than rgb or hsl ends the read with a ParseException
                    // that quotes the name.
                    throw new ParseException(StringHelper.concat("Unknown element \"", colorBehavior.getColorTransform()
                            .getColorChoice().getElementName(), "\""));
            }
        }
    }

    public static void writeColorEffect(IColorEffect effect, StyledElementState[] styledState) {
        // The caller's array receives a new ColorBehavior in slot 0, replacing anything there, so
        // it needs at least one element.
        styledState[0] = new ColorBehavior(null);
        ColorBehavior colorBehavior = (ColorBehavior)styledState[0];
        colorBehavior.setColorSpace((byte)effect.getColorSpace());
        // A color type of -1 writes no from color; otherwise a fresh ColorChoice is filled by
        // DrawingMlColorMapper, and the to color below follows the same rule.
        if (effect.getFrom().getColorType() == -1) {
            colorBehavior.setFromColor(null);
        } else {
            colorBehavior.setFromColor(new ColorChoice());
            DrawingMlColorMapper.writeColorNode(effect.getFrom(), colorBehavior.getFromColor());
        }
        if (effect.getTo().getColorType() == -1) {
            colorBehavior.setToColor(null);
        } else {
            colorBehavior.setToColor(new ColorChoice());
            DrawingMlColorMapper.writeColorNode(effect.getTo(), colorBehavior.getToColor());
        }
        colorBehavior.setDirection((byte)effect.getDirection());
        // A NaN in any one by component, or a color space of -1, drops the whole offset and leaves
        // no color transform.
        if (!FloatUtil.isNaN(effect.getBy().getValue0()) && !FloatUtil.isNaN(effect.getBy().getValue1()) && !FloatUtil.isNaN(effect.getBy().getValue2()) && colorBehavior.getColorSpace() != -1) {
            colorBehavior.setColorTransform(new ColorTransformSelector());
            // color space 1 is written as an hsl offset, any other as an rgb offset
            if (colorBehavior.getColorSpace() == 1) {
                HslColor2 hslColor = (HslColor2)colorBehavior.getColorTransform().choices.select("hsl").getColor();
                // The wrapped hue is stored back on the effect itself, so writing also changes its
                // by value; for example, 370 becomes 10 in both places.
                effect.getBy().setValue0(effect.getBy().getValue0() % 360f);
                if (effect.getBy().getValue0() < 0)
                    effect.getBy().setValue0(effect.getBy().getValue0() + 360f);
                hslColor.setHue(effect.getBy().getValue0());
                // This is the inverse of the hsl read, so a saturation of 0.25 is written as 25.
                hslColor.setSaturation(effect.getBy().getValue1() * 100f);
                hslColor.setLuminance(effect.getBy().getValue2() * 100f);
            } else {
                RgbColor rgbColor = (RgbColor)colorBehavior.getColorTransform().choices.select("rgb").getColor();
                // This is the inverse of the rgb read, so 0.5 is written as 50.
                rgbColor.setRed(effect.getBy().getValue0() * 100f);
                rgbColor.setGreen(effect.getBy().getValue1() * 100f);
                rgbColor.setBlue(effect.getBy().getValue2() * 100f);
            }
        }
    }
}
