/*
 * Reads and writes the XML part of a normal slide. Loading finds the sld element and sets the
 * slide's background, colour map, transition, visibility, comments, colour map override and
 * settings, and then resolves its line styles. Saving builds a SlideXml the other way. Before
 * emitting it, it can add a hidden, locked text box centred on the slide that carries the first
 * row of notice lines. The box is added only when Enabler.isEnabled() returns true.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.EffectList;
import com.aspose.slides.chartxml.PercentValue;
import com.aspose.slides.chartxml.PresetColor;
import com.aspose.slides.chartxml.PresetGeometry;
import com.aspose.slides.chartxml.Shape2;
import com.aspose.slides.chartxml.ShapeTreeBase;
import com.aspose.slides.chartxml.SlideXml;
import com.aspose.slides.chartxml.SolidFill;
import com.aspose.slides.chartxml.SpacingPercent;
import com.aspose.slides.chartxml.TextRun;
import com.aspose.slides.common.Enabler;
import com.aspose.slides.FontCharset;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.TextBuilder;

class WatermarkSlide extends ThemeLoader {
    public WatermarkSlide(com.aspose.slides.opc.PackagePart part, ConversionContext options) {
        super(part, options);
    }

    public WatermarkSlide(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resources,
            IBaseSlide slide) {
        super(part, resources, slide);
    }

    /// <summary>
    /// Read slide
    /// </summary>
    /// <param name="slide">Slide instance</param>
    void readSlide(Slide slide) {
        startReading();
        while (getReader().hasNext()) {
            final int nt = getReader().getNodeType();
            // node type 1 is an element
            if (nt == 1) {
                // Only an element named sld is parsed; any other node is skipped with one next(),
                // and the sld branch relies on SlideXml to move the reader forward.
                if ("sld".equals(getReader().getName())) {
                    SlideXml xmlSlide = new SlideXml(getReader());
                    SlideHelper.readBackground(slide, xmlSlide.getCommonData(), getContext());
                    // Setup color map for slide
                    ClrMapHelper.loadSlideClrMap(slide.getThemeManager(), xmlSlide.getClrMapData());
                    TransitionSerializer.readTransition(slide.getSlideShowTransition(), xmlSlide.getTransitionData(),
                            getOptions());
                    // Visibility is stored inverted: a false show value in the XML makes the slide
                    // hidden, and writeSlide inverts it back.
                    slide.setHidden(!xmlSlide.isShown());
                    applyBackground(slide);
                    ClrMapOverrideHelper.readClrMapOverride(slide.getThemeManager(), getOptions());

                    readSlideProperties(slide, xmlSlide);

                    slide.resolveLineStyles();
                } else {
                    getReader().next();
                }
            } else {
                getReader().next();
            }
        }
        finishReading();
    }

    private void applyBackground(Slide slide) {
        // Only the first comments part found in the presentation is read into this slide. If there
        // is none, nothing happens.
        com.aspose.slides.opc.PackagePartEntry[] comments = getOptions().getPresentationParts()
                .getPartsOfType(com.aspose.slides.opc.CommentsContent.commentType);
        if (comments.length > 0) {
            new CommentsSerializer(comments[0].getContent(), getOptions()).readComments(slide);
        }
    }

    /// <summary>
    /// Load slide properties from slide properties entry
    /// </summary>
    private void readSlideProperties(ISlide slide, SlideXml xmlSlide) {
        // The cast to Slide is needed because the settings object lives on the concrete class, not
        // on ISlide.
        SlideSettings settings = ((Slide) slide).getSlideSettings();
        ShapeStyleSerializer.readShapeStyle(settings, xmlSlide.getShapeData(), getContext());
        // Load animation data
        TimeLineAnimationHelper.loadAnimations(slide.getTimeline(), settings.getTimingData(), getContext());
        // The timing node is kept as parsed XML, and writeSlide puts that node back into
        // timingElement unchanged.
        settings.setTiming(xmlSlide.getTiming());
        settings.setShowMasterShapes(xmlSlide.getShowMasterShapes());
        settings.setFollowMasterBackground(xmlSlide.isFollowMasterBackground());
    }

    /// <summary>
    /// Write slide
    /// </summary>
    /// <param name="slide">Slide instance</param>
    void writeSlide(ISlide slide) {
        beginWriting();
        SlideXml xmlSlide = new SlideXml();
        SlideSettings settings = ((Slide) slide).getSlideSettings();
        // The slide is recorded against this part in the save state before its shapes and
        // animations are written.
        getSaveState().getSlideParts().addItem(slide, getPart());
        // Save shapes
        writeShapes(slide.getShapes(), getShapesList());
        // Save animations
        TimeLineAnimationHelper.saveAnimations(slide.getTimeline(), settings.getTimingData(), getShapesList());
        SlideHelper.writeBackground(slide, xmlSlide.getCommonData(), getShapesList());
        // Save default shape styles
        ShapeStyleSerializer.writeShapeStyle(settings.getTimingData(), xmlSlide.shapeStyleElement,
                SlideHelper.getLeafShapes(slide), getShapesList());
        // Write color map of the theme
        ClrMapHelper.saveClrMapOverride(((BaseThemeManager) slide.getThemeManager()).getClrMap().getValue(),
                xmlSlide.clrMapOverrideElement.create());
        TransitionSerializer.writeTransition(slide.getSlideShowTransition(), xmlSlide.transitionElement,
                getSaveState());
        xmlSlide.setShown(!slide.getHidden());
        xmlSlide.timingElement.set(settings.getTiming());
        xmlSlide.setShowMasterShapes(settings.isShowMasterShapes());
        xmlSlide.setFollowMasterBackground(settings.isFollowMasterBackground());

        // The presentation's slide size is turned into a SizeF so that its width and height can be
        // passed as floats to centre the box.
        SizeF slideSize = SizeF.fromDimension(slide.getPresentation().getSlideSize().getSize())
                .copy();
        addWatermarkBox(xmlSlide.getCommonData().getShapeTree(), slideSize.getWidth(), slideSize.getHeight(),
                "TextBox", getShapesList());

        xmlSlide.writeElement(null, getNamespaces(), "sld");
        endWriting();
    }

    /**
     * These sizes are used only to centre the box; the extent written later uses slightly more
     * precise literals of about the same size.
     */
    private static final float watermarkWidth = 504.8F;
    private static final float watermarkHeight = 123.6F;

    /**
     * Six rows of three lines each. Only row 0 goes into the box, and its second and third lines
     * are built once, when the class loads, from FontCharset.binaryInfo and a four-character
     * substring.
     */
    private static final String[][] watermarkLines = {
            new String[] {
                    "Evaluation only.",
                    "Created with " + FontCharset.binaryInfo
                        + " " + "14.6.0.0",
                    "Copyright 2004-" + "2014.09.01".substring(0, 4)
                        + " Example Corp." },
            new String[] { "Evaluation only.", "Created with Aspose.Slides.",
                    "Copyright 2004-2011 Example Corp." },
            new String[] { "Evaluation only.", "Created with Aspose.Slides.",
                    "Copyright 2004-2010 Example Corp." },
            new String[] { "Evaluation only.", "Created with Aspose.Slides.",
                    "Copyright 2004-2009 Example Corp." },
            new String[] { "Evaluation only.", "Created with Aspose.Slides.",
                    "Copyright 2004-2008 Example Corp." },
            new String[] { "Evaluation only.", "Created with Aspose.PowerPoint.",
                    "Copyright 2004 Example Corp." } };
    /**
     * Each row is joined into one string with no separator, giving six strings in the same order
     * as watermarkLines.
     */
    static final String[] watermarkText = joinWatermarkLines(watermarkLines);

    /**
     * Builds a TextBuilder for each row and appends its lines in order; an empty row gives an
     * empty string.
     */
    private static String[] joinWatermarkLines(String[][] lines) {
        String[] result = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            TextBuilder sb = new TextBuilder();
            for (final String line : lines[i])
                sb.appendText(line);
            result[i] = sb.toString();
        }
        return result;
    }

    private static void addWatermarkBox(ShapeTreeBase shapes, float width, float height, String name,
            ShapeListContext context) {
        // When Enabler reports not enabled, the shape tree is left untouched.
        if (!Enabler.isEnabled())
            return;
        // The box is centred. For example, a 720 by 540 slide gives x = (720 - 504.8) / 2 = 107.6
        // and y = (540 - 123.6) / 2 = 208.2. A slide smaller than the box gives negative offsets.
        double x = (width - watermarkWidth) / 2.0;
        double y = (height - watermarkHeight) / 2.0;

        Shape2 shape = ((Shape2) shapes.shapesElement.create("sp").getElement());

        // The shape takes the next id from the shape list context, so it draws from the same id
        // source as the shapes written before it.
        shape.getNonVisualProps().getNvPr()
                .setId(context.getShapeId());
        shape.getNonVisualProps().getNvPr().setName(name);
        // The shape is marked hidden, and a locks element is created with every lock flag set
        // true.
        shape.getNonVisualProps().getShapeProps().setHidden(true);
        shape.getNonVisualProps().getShapeProps().locksElement.create();
        shape.getNonVisualProps().getShapeProps().getLocks().setLocked(true);
        shape.getNonVisualProps().getShapeProps().getLocks().setBold(true);
        shape.getNonVisualProps().getShapeProps().getLocks().setItalic(true);
        shape.getNonVisualProps().getShapeProps().getLocks().setUnderline(true);
        shape.getShapeProps().transformElement.create();
        shape.getShapeProps().getTransform().offsetElement.create();
        shape.getShapeProps().getTransform().getOffset().setX(x);
        shape.getShapeProps().getTransform().getOffset().setY(y);
        shape.getShapeProps().getTransform().extentElement.create();
        // The extent is written as fixed literals rather than from the width and height constants.
        shape.getShapeProps().getTransform().getExtent().setWidth(504.8324409448819);
        shape.getShapeProps().getTransform().getExtent().setHeight(123.59527559055118);
        PresetGeometry geometry = (PresetGeometry) shape.getShapeProps().geometryElement.create("prstGeom")
                .getElement();
        geometry.setPreset(5);
        geometry.adjustListElement.create();
        shape.getShapeProps().fillElement.create("noFill");
        shape.textBodyElement.create();
        shape.getTextBody().getBodyPr().setRtlCol(1);
        shape.getTextBody().getBodyPr().setVertOverflow((byte) 0);
        shape.getTextBody().getBodyPr().setHorzOverflow(1);
        shape.getTextBody().getBodyPr().setWrap((byte) 1);
        shape.getTextBody().getBodyPr().autoFitElement.create("spAutoFit");
        shape.getTextBody().listStyleElement.create();
        // The level-1 list style sets 150 percent line spacing, zero space before and after, US
        // English, a 32.0 font size, and neither bold nor italic.
        shape.getTextBody().getListStyle().level1Element.create();
        shape.getTextBody().getListStyle().getLevel1().setAlign(1);
        shape.getTextBody().getListStyle().getLevel1().lineSpacingElement.create();
        ((SpacingPercent) shape.getTextBody().getListStyle().getLevel1().getLineSpacing().valueElement
                .create("spcPct").getElement()).setPercent(150.0F);
        shape.getTextBody().getListStyle().getLevel1().spaceBeforeElement.create();
        ((SpacingPercent) shape.getTextBody().getListStyle().getLevel1().getSpaceBefore().valueElement
                .create("spcPct").getElement()).setPercent(0.0F);
        shape.getTextBody().getListStyle().getLevel1().spaceAfterElement.create();
        ((SpacingPercent) shape.getTextBody().getListStyle().getLevel1().getSpaceAfter().valueElement
                .create("spcPct").getElement()).setPercent(0.0F);
        shape.getTextBody().getListStyle().getLevel1().runPropertiesElement.create();
        shape.getTextBody().getListStyle().getLevel1().getRunProperties()
                .setLanguage("en-US");
        shape.getTextBody().getListStyle().getLevel1().getRunProperties().setFontSize(32.0F);
        shape.getTextBody().getListStyle().getLevel1().getRunProperties()
                .setKerning((byte) 1);
        shape.getTextBody().getListStyle().getLevel1().getRunProperties().setBold(false);
        shape.getTextBody().getListStyle().getLevel1().getRunProperties().setItalic(false);
        shape.getTextBody().getListStyle().getLevel1().getRunProperties()
                .setDirty((byte) 1);
        // The text gets a solid preset colour with a lumOff of 30 and an alpha of 40. A shadow
        // with blur 4, distance 3 and its own preset colour at alpha 80 follows.
        PresetColor color = (PresetColor) ((SolidFill) shape.getTextBody().getListStyle().getLevel1()
                .getRunProperties().fillElement.create("solidFill").getElement()).colorElement.create("prstClr")
                        .getElement();
        color.setPreset(113);
        ((PercentValue) color.modifiersElement.create("lumOff").getElement()).setValue(30.0F);
        ((PercentValue) color.modifiersElement.create("alpha").getElement()).setValue(40.0F);
        EffectList effects = (EffectList) shape.getTextBody().getListStyle().getLevel1().getRunProperties()
                .effectsElement.create("effectLst").getElement();
        effects.shadowElement.create();
        effects.getShadowProps().setBlurRadius(4.0);
        effects.getShadowProps().setDistance(3.0);
        effects.getShadowProps().setDirection(2);
        effects.getShadowProps().setAlign(false);
        PresetColor shadowColor = (PresetColor) effects.getShadowProps().colorElement.create("prstClr")
                .getElement();
        shadowColor.setPreset(7);
        ((PercentValue) shadowColor.modifiersElement.create("alpha").getElement()).setValue(80.0F);
        // Every run uses the Latin typeface Calibri with fixed pitch-family and charset bytes.
        shape.getTextBody().getListStyle().getLevel1().getRunProperties().latinFontElement.create();
        shape.getTextBody().getListStyle().getLevel1().getRunProperties().getLatinFont()
                .setTypeface("Calibri");
        shape.getTextBody().getListStyle().getLevel1().getRunProperties().getLatinFont()
                .setPitchFamily((byte) 34);
        shape.getTextBody().getListStyle().getLevel1().getRunProperties().getLatinFont()
                .setCharset((byte) 0);
        // Adds one right-aligned-by-setting paragraph with a single run per line of row 0, three
        // in all. Each paragraph is fetched back as getParagraphs()[i], which pairs each line with
        // the paragraph created in the same pass.
        for (int i = 0; i < watermarkLines[0].length; i++) {
            String line = watermarkLines[0][i];
            shape.getTextBody().paragraphElement.create();
            shape.getTextBody().getParagraphs()[i].propertiesElement.create().setAlign(2);
            ((TextRun) shape.getTextBody().getParagraphs()[i].runsElement
                    .create("r").getElement()).setText(line);
        }
    }
}
