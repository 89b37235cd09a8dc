/*
 * Maps between fill format objects and the DrawingML fill elements. Reading looks up the element
 * name's index, sets the matching fill type code and hands the child element to the colour,
 * gradient, picture or pattern converter. Writing switches on the fill type, adds the matching
 * child element and fills it in. Codes used in both directions: 0 none, 1 solid, 2 gradient, 3
 * pattern, 4 picture, 5 group.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BlipFill2;
import com.aspose.slides.chartxml.ChildHandler;
import com.aspose.slides.chartxml.ColorChoice4;
import com.aspose.slides.chartxml.GradientFill;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.PatternFill;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class FillTypeXml {

    /**
     * The order here fixes the indexes in readFillElement and differs from the fill type codes.
     * Index 3, blipFill, becomes type 4, and index 4, pattFill, becomes type 3.
     */
    private static final DrawingElementNames fillElementNames = new DrawingElementNames(
        "noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");

    /**
     * A null element leaves the fill unchanged. Each cast below relies on the child element's type
     * matching the element name; a mismatch throws ClassCastException.
     */
    public static void readFillElement(IFillFormat fill, NamedElement fillElement, ConversionContext dom) {
        if (fillElement == null)
            return;

        switch (fillElementNames.indexOf(fillElement.getName())) {
            case 0: { // noFill
                fill.setFillType((byte) 0);
                break;
            }
            case 1: { // solidFill
                ColorChoice4 fillColor = (ColorChoice4) fillElement.getChildElement();
                fill.setFillType((byte) 1);
                DrawingMlColorMapper.applyColorChoice(fill.getSolidFillColor(), fillColor.getColor());
                break;
            }
            case 2: { // gradFill
                GradientFill gradientFill = (GradientFill) fillElement.getChildElement();
                fill.setFillType((byte) 2);
                // Rotate-with-shape is read only for gradient and picture fills, the two cases
                // that write it back.
                fill.setRotateWithShape(gradientFill.getRotWithShape());
                GradientFillConverter.readGradientFill(fill.getGradientFormat(), gradientFill);
                break;
            }
            case 3: { // blipFill
                BlipFill2 blipFill = (BlipFill2) fillElement.getChildElement();
                fill.setFillType((byte) 4);
                fill.setRotateWithShape(blipFill.getRotWithShape());
                PictureFillSerializer.readPictureFill(fill.getPictureFillFormat(), blipFill, dom);
                break;
            }
            case 4: { // pattFill
                PatternFill pattFill = (PatternFill) fillElement.getChildElement();
                fill.setFillType((byte) 3);
                PatternFillSerializer.readPatternFill(fill.getPatternFormat(), pattFill);
                break;
            }
            case 5: { // grpFill
                fill.setFillType((byte) 5);
                break;
            }
            default: {
                // Any name not in the list raises a ParseException quoting that name.
                throw new ParseException(StringHelper.concat("Unknown element \"", fillElement.getName(), "\""));
            }
        }
    }

    /**
     * A null fill adds nothing. A fill type matching no case, such as -1, also adds no element, so
     * the inherited state is kept by omission.
     */
    public static void writeFillElement(IFillFormat fill, ChildHandler targetSubElements, PresentationResourceCache resCache) {
        if (fill == null)
            return;

        switch (fill.getFillType()) {
            case 0: { // None
                targetSubElements.addChild("noFill");
                break;
            }
            case 1: { // Solid
                // addChild creates the element, and its child object is then filled in directly.
                ColorChoice4 colorXml = (ColorChoice4) targetSubElements.addChild("solidFill").getChildElement();
                DrawingMlColorMapper.writeColorValues(fill.getSolidFillColor(), colorXml.colorOptions);
                break;
            }
            case 2: { // Gradient
                GradientFill gradFillXml = (GradientFill) targetSubElements.addChild("gradFill").getChildElement();

                gradFillXml.setRotWithShape(fill.getRotateWithShape());
                GradientFillConverter.writeGradientFill(fill.getGradientFormat(), gradFillXml);
                break;
            }
            case 3: { // Pattern
                PatternFill patternFillXml = (PatternFill) targetSubElements.addChild("pattFill").getChildElement();
                PatternFillSerializer.writePatternFill(fill.getPatternFormat(), patternFillXml);
                break;
            }
            case 4: { // Picture
                BlipFill2 drawingMlFillXml = (BlipFill2) targetSubElements.addChild("blipFill").getChildElement();

                drawingMlFillXml.setRotWithShape(fill.getRotateWithShape());
                PictureFillSerializer.writePictureFill(fill.getPictureFillFormat(), drawingMlFillXml, resCache);
                break;
            }
            case 5: { // Group
                targetSubElements.addChild("grpFill");
                break;
            }
        }
    }
}
