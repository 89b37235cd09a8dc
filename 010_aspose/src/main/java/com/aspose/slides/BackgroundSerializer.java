/*
 * Maps a slide background between the IBackground model and its XML element in both directions.
 * Reading picks the branch by the child element's name: a bgPr child becomes background type 1
 * with its fill read, and a bgRef child becomes type 0 with its style color applied. Writing
 * reverses this by type. Values the model has no place for are parked in BackgroundProperties
 * during reading and put back during writing, so a read followed by a write keeps them.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BackgroundContainer;
import com.aspose.slides.chartxml.BackgroundElement;
import com.aspose.slides.chartxml.IndexedColor;
import com.aspose.slides.chartxml.ShapeProperties4;

class BackgroundSerializer
{
    /**
     * readBackground switches on the position of the child name in this list, so bgPr must stay
     * first and bgRef second.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames fillPropertyNames =
        new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("bgPr", "bgRef");

    public static void readBackground(IBackground background, BackgroundElement sourceBackground, ConversionContext
        readingContext)
    {
        if (sourceBackground == null)
            return;

        // The cast requires the concrete Background class; any other IBackground fails with
        // ClassCastException.
        BackgroundProperties targetBackground = ((Background) background).getBackgroundProperties();
        targetBackground.setPageSize(sourceBackground.getBlackWhiteMode());

        switch (fillPropertyNames.indexOf(sourceBackground.getBackground().getName()))
        {
            case 0:
                ShapeProperties4 properties = (ShapeProperties4) sourceBackground.getBackground().getValue();
                background.setType((byte) 1);
                FillTypeXml.readFillElement(background.getFillFormat(), properties.getFillProperties(), readingContext);
                targetBackground.setFill(properties.getEffectProperties());
                targetBackground.setVisible(properties.isShadeToTitle());
                targetBackground.setEffect(properties.getExtensionList());
                break;
            case 1:
                IndexedColor colorReference = (IndexedColor) sourceBackground.getBackground().getValue();
                background.setType((byte) 0);
                targetBackground.setTimestamp(colorReference.getIndex());
                DrawingMlColorMapper.applyColorChoice(background.getStyleColor(), colorReference.getColor());
                break;
            default:
                // Any child name outside the list, for example foo, ends the read with a
                // ParseException whose message quotes that name.
                throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"",
                    sourceBackground.getBackground().getName(), "\""));
        }
    }

    public static void writeBackground(IBackground background, BackgroundContainer backgroundContainer,
        PresentationResourceCache cache)
    {
        // A null background or type -1 writes nothing, leaving the container as it was.
        if (background == null || background.getType() == -1)
            return;

        BackgroundProperties sourceBackground = ((Background) background).getBackgroundProperties();
        BackgroundElement targetBackground = backgroundContainer.getBackgroundElement();
        // The mode is written before the switch, so it is set even when an unknown type then
        // throws.
        targetBackground.setBlackWhiteMode(sourceBackground.getPageSize());

        // Type 0 fills the bgRef choice and type 1 the bgPr choice, the inverse of the mapping in
        // readBackground.
        switch (background.getType())
        {
            case 0:
                IndexedColor colorReference =
                    (IndexedColor) targetBackground.childHandler.select("bgRef").getValue();
                DrawingMlColorMapper.writeColorValues(background.getStyleColor(), colorReference.colorOptions);
                colorReference.setIndex(sourceBackground.getTimestamp());
                break;
            case 1:
                ShapeProperties4 properties =
                    (ShapeProperties4) targetBackground.childHandler.select("bgPr").getValue();
                FillTypeXml.writeFillElement(background.getFillFormat(), properties.textHandler, cache);
                properties.setEffectProperties(sourceBackground.getFill());
                properties.setShadeToTitle(sourceBackground.isVisible());
                properties.effectHandler.setValue(sourceBackground.getEffect());
                break;
            default:
                throw new com.aspose.slides.p6a2feef8.convert.ParseException();
        }
    }
}
