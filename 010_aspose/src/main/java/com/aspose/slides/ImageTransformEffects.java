/*
 * Converts picture transform effects in both directions between parsed named elements and an
 * IImageTransformOperationCollection. applyEffects reads elements in array order, turns each name
 * into an index through transformNames and calls the matching add method on the collection,
 * copying parameters and colors. collectEffects walks the collection and picks a branch by
 * interface type. It asks the child handler for the element with the same name and fills in its
 * values. Colors pass through DrawingMlColorMapper and fill overlays through FillTypeXml either
 * way, and an unrecognised name or effect type throws ParseException.
 */
package com.aspose.slides;

class ImageTransformEffects {
    // The index of a name selects the matching case in applyEffects.
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames transformNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("alphaBiLevel",
        "alphaCeiling", "alphaFloor", "alphaInv", "alphaMod", "alphaModFix",
        "alphaRepl", "biLevel", "blur", "clrChange",
        "clrRepl", "duotone", "fillOverlay", "grayscl",
        "hsl", "lum", "tint");

    public static void applyEffects(IImageTransformOperationCollection transforms, com.aspose.slides.chartxml.NamedElement[] array, ConversionContext conversionContext) {
        // A null array leaves the collection unchanged; an empty array just runs the loop zero
        // times.
        if (array == null)
            return;

        for (com.aspose.slides.chartxml.NamedElement namedElement : array) {
            // Effects are appended in element order; for example "duotone" sits at position 11 and
            // reaches case 11. A name outside the list falls to default, and any effects added
            // before it stay in the collection.
            switch (transformNames.indexOf(namedElement.getName())) {
                case 0: {
                    // Each case casts getValue() to the type that element name carries, so a value
                    // of another type throws ClassCastException here.
                    transforms.addAlphaBiLevelEffect(((com.aspose.slides.drawingml.AlphaBiLevelEffect)namedElement.getValue()).getThreshold());
                    break;
                }
                case 1: {
                    // Ceiling, floor, modulate and grayscale carry no parameters; the element name
                    // alone selects the effect.
                    transforms.addAlphaCeilingEffect();
                    break;
                }
                case 2: {
                    transforms.addAlphaFloorEffect();
                    break;
                }
                case 3: {
                    com.aspose.slides.drawingml.AlphaInverseElement alphaInverseElement = ((com.aspose.slides.drawingml.AlphaInverseElement)namedElement.getValue());
                    // The returned effect is cast to the concrete AlphaInverse to reach its color
                    // format, and the element's color is then copied into it.
                    DrawingMlColorMapper.applyColorChoice(((AlphaInverse)transforms.addAlphaInverseEffect()).getColorFormat(), alphaInverseElement.getColor());
                    break;
                }
                case 4: {
                    transforms.addAlphaModulateEffect();
                    break;
                }
                case 5: {
                    // The fixed amount goes straight from the element into the new effect.
                    transforms.addAlphaModulateFixedEffect(((com.aspose.slides.chartxml.AmountElement)namedElement.getValue()).getAmount());
                    break;
                }
                case 6: {
                    // The replacement alpha is the element's percent value.
                    transforms.addAlphaReplaceEffect(((com.aspose.slides.chartxml.PercentElement)namedElement.getValue()).getValue());
                    break;
                }
                case 7: {
                    transforms.addBiLevelEffect(((com.aspose.slides.chartxml.BiLevelEffect)namedElement.getValue()).getThreshold());
                    break;
                }
                case 8: {
                    com.aspose.slides.chartxml.RadiusGrowEffect blur = ((com.aspose.slides.chartxml.RadiusGrowEffect)namedElement.getValue());
                    // Blur needs both the radius and the grow flag from the same element.
                    transforms.addBlurEffect(blur.getRad(), blur.getGrow());
                    break;
                }
                case 9: {
                    com.aspose.slides.chartxml.ColorChange colorChange = ((com.aspose.slides.chartxml.ColorChange)namedElement.getValue());
                    IColorChange colorChangeEffect = transforms.addColorChangeEffect();
                    ((ColorChange)colorChangeEffect).getOptions().setUseAlpha((colorChange.isUseAlpha()));

                    // From and to colors are copied separately, each into its own color format on
                    // the new effect.
                    DrawingMlColorMapper.applyColorChoice(colorChangeEffect.getFromColor(), colorChange.getFromColor().getColor());
                    DrawingMlColorMapper.applyColorChoice(colorChangeEffect.getToColor(), colorChange.getToColor().getColor());
                    break;
                }
                case 10: {
                    com.aspose.slides.drawingml.ColorReplaceElement colorReplaceElement = ((com.aspose.slides.drawingml.ColorReplaceElement)namedElement.getValue());
                    // The new effect's color format is taken first so the element's color can be
                    // applied to it.
                    IColorFormat colorFormat = transforms.addColorReplaceEffect().getColor();
                    DrawingMlColorMapper.applyColorChoice(colorFormat, colorReplaceElement.getColor());
                    break;
                }
                case 11: {
                    com.aspose.slides.drawingml.DuotoneEffect duotone = (com.aspose.slides.drawingml.DuotoneEffect)namedElement.getValue();
                    IDuotone duotoneEffect = transforms.addDuotoneEffect();
                    // Colors 0 and 1 of the element fill color1 and color2, so getColors must hold
                    // at least two entries or an ArrayIndexOutOfBoundsException is thrown.
                    DrawingMlColorMapper.applyColorChoice(duotoneEffect.getColor1(), duotone.getColors()[0]);
                    DrawingMlColorMapper.applyColorChoice(duotoneEffect.getColor2(), duotone.getColors()[1]);
                    break;
                }
                case 12: {
                    com.aspose.slides.drawingml.FillOverlayElement fillOverlay = (com.aspose.slides.drawingml.FillOverlayElement)namedElement.getValue();
                    IFillOverlay fillOverlayEffect = transforms.addFillOverlayEffect();
                    // The blend mode is set before the fill is read; only this case uses the
                    // conversion context.
                    fillOverlayEffect.setBlend(fillOverlay.getBlendMode());
                    FillTypeXml.readFillElement(fillOverlayEffect.getFillFormat(), fillOverlay.getFillChoice(),
                        conversionContext);
                    break;
                }
                case 13: {
                    transforms.addGrayScaleEffect();
                    break;
                }
                case 14: {
                    com.aspose.slides.chartxml.HslColor hsl = (com.aspose.slides.chartxml.HslColor)namedElement.getValue();
                    // Hue, saturation and luminance are passed in that order.
                    transforms.addHSLEffect(hsl.getHue(), hsl.getSaturation(), hsl.getLuminance());
                    break;
                }
                case 15: {
                    com.aspose.slides.chartxml.BrightnessContrast lum = (com.aspose.slides.chartxml.BrightnessContrast)namedElement.getValue();
                    // Brightness and then contrast are taken from the same element.
                    transforms.addLuminanceEffect(lum.getBright(), lum.getContrast());
                    break;
                }
                case 16: {
                    com.aspose.slides.chartxml.HueEffect tint = (com.aspose.slides.chartxml.HueEffect)namedElement.getValue();
                    // Tint takes the hue and the amount.
                    transforms.addTintEffect(tint.getHue(), tint.getAmount());
                    break;
                }
                default: {
                    // Throws with the name in quotes, for example Unknown element "foo", which
                    // ends the loop at that element.
                    throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", namedElement.getName(), "\""));
                }
            }
        }
    }

    // Writes every effect of the collection as a child element.
    public static void collectEffects(IImageTransformOperationCollection effects, com.aspose.slides.chartxml.ChildHandler childHandler,
        PresentationResourceCache resources) {
        // Within each pass the instanceof chain is checked from top to bottom, so an effect that
        // matches several interfaces takes the first branch. Each child name requested is the same
        // string transformNames uses for that effect.
        for (IImageTransformOperation effect : effects) {
            if (effect instanceof IAlphaBiLevel) {
                ((com.aspose.slides.drawingml.AlphaBiLevelEffect)childHandler.getChild("alphaBiLevel").getValue()).setThreshold(
                    ((IAlphaBiLevel)effect).getThreshold());
            } else if (effect instanceof IAlphaCeiling) {
                // Parameterless effects only request the named child and set no values on it.
                childHandler.getChild("alphaCeiling");
            } else if (effect instanceof IAlphaFloor) {
                childHandler.getChild("alphaFloor");
            } else if (effect instanceof IAlphaInverse) {
                com.aspose.slides.drawingml.AlphaInverseElement alphaInverseElement = ((com.aspose.slides.drawingml.AlphaInverseElement)childHandler.getChild("alphaInv").getValue());
                // As in reading, the concrete AlphaInverse gives the color format whose values are
                // written into the element's transform.
                DrawingMlColorMapper.writeColorValues(((AlphaInverse)((IAlphaInverse)effect)).getColorFormat(),
                    alphaInverseElement.transform);
            } else if (effect instanceof IAlphaModulate) {
                childHandler.getChild("alphaMod");
            } else if (effect instanceof IAlphaModulateFixed) {
                ((com.aspose.slides.chartxml.AmountElement)childHandler.getChild("alphaModFix").getValue()).setAmount(
                    ((IAlphaModulateFixed)effect).getAmount());
            } else if (effect instanceof IAlphaReplace) {
                ((com.aspose.slides.chartxml.PercentElement)childHandler.getChild("alphaRepl").getValue()).setValue(
                    ((AlphaReplace)((IAlphaReplace)effect)).getOptions().getAlpha());
            } else if (effect instanceof IBiLevel) {
                ((com.aspose.slides.chartxml.BiLevelEffect)childHandler.getChild("biLevel").getValue()).setThreshold(
                    ((BiLevel)((IBiLevel)effect)).getOptions().getThreshold());
            } else if (effect instanceof IBlur) {
                com.aspose.slides.chartxml.RadiusGrowEffect blur = (com.aspose.slides.chartxml.RadiusGrowEffect)childHandler.getChild("blur").getValue();
                // Radius and grow are set on the same blur element.
                blur.setRad(((IBlur)effect).getRadius());
                blur.setGrow(((IBlur)effect).getGrow());
            } else if (effect instanceof IColorChange) {
                com.aspose.slides.chartxml.ColorChange colorChange = ((com.aspose.slides.chartxml.ColorChange)childHandler.getChild("clrChange").getValue());
                // Use-alpha is written first, then the from color and the to color into their own
                // readers.
                colorChange.setUseAlpha(((ColorChange)effect).getOptions().isUseAlpha());

                DrawingMlColorMapper.writeColorValues(((IColorChange)effect).getFromColor(),
                    colorChange.getFromColor().reader);
                DrawingMlColorMapper.writeColorValues(((IColorChange)effect).getToColor(),
                    colorChange.getToColor().reader);
            } else if (effect instanceof IColorReplace) {
                com.aspose.slides.drawingml.ColorReplaceElement colorReplaceElement = (com.aspose.slides.drawingml.ColorReplaceElement)childHandler.getChild("clrRepl").getValue();
                DrawingMlColorMapper.writeColorValues(((IColorReplace)effect).getColor(), colorReplaceElement.reader);
            } else if (effect instanceof IDuotone) {
                com.aspose.slides.drawingml.DuotoneEffect duotone = (com.aspose.slides.drawingml.DuotoneEffect)childHandler.getChild("duotone").getValue();
                // color1 is written before color2 into the same colorValues, the order in which
                // applyEffects reads colors 0 and 1.
                DrawingMlColorMapper.writeColorValues(((IDuotone)effect).getColor1(), duotone.colorValues);
                DrawingMlColorMapper.writeColorValues(((IDuotone)effect).getColor2(), duotone.colorValues);
            } else if (effect instanceof IFillOverlay) {
                com.aspose.slides.drawingml.FillOverlayElement fillOverlay = (com.aspose.slides.drawingml.FillOverlayElement)childHandler.getChild("fillOverlay").getValue();
                fillOverlay.setBlendMode(((IFillOverlay)effect).getBlend());
                // The blend mode is set first, then the fill is written with the resource cache;
                // only this branch uses resources.
                FillTypeXml.writeFillElement(((IFillOverlay)effect).getFillFormat(), fillOverlay.effectChild, resources);
            } else if (effect instanceof IGrayScale) {
                childHandler.getChild("grayscl");
            } else if (effect instanceof IHSL) {
                com.aspose.slides.chartxml.HslColor hsl = (com.aspose.slides.chartxml.HslColor)childHandler.getChild("hsl").getValue();
                // Hue, saturation and luminance all come from the concrete HSL options.
                hsl.setHue(((HSL)((IHSL)effect)).getOptions().getHue());
                hsl.setSaturation(((HSL)((IHSL)effect)).getOptions().getSaturation());
                hsl.setLuminance(((HSL)((IHSL)effect)).getOptions().getLuminance());
            } else if (effect instanceof ILuminance) {
                com.aspose.slides.chartxml.BrightnessContrast lum = (com.aspose.slides.chartxml.BrightnessContrast)childHandler.getChild("lum").getValue();
                // Brightness and contrast come from the concrete Luminance options.
                lum.setBright(((Luminance)((ILuminance)effect)).getOptions().getBright());
                lum.setContrast(((Luminance)((ILuminance)effect)).getOptions().getContrast());
            } else if (effect instanceof ITint) {
                com.aspose.slides.chartxml.HueEffect tint = (com.aspose.slides.chartxml.HueEffect)childHandler.getChild("tint").getValue();
                // Hue and amount come from the concrete Tint options.
                tint.setHue(((Tint)((ITint)effect)).getOptions().getHue());
                tint.setAmount(((Tint)((ITint)effect)).getOptions().getAmount());
            } else {
                // Any other effect type throws, and elements already written for earlier effects
                // remain in the handler.
                throw new com.aspose.slides.p6a2feef8.convert.ParseException();
            }
        }
    }
}
