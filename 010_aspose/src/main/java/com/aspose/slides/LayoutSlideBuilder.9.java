/*
 * Builds predefined layout slides for a master slide through static factory methods, each
 * returning a new LayoutSlide. Every factory runs the same setup: create the layout with a numeric
 * argument, give its slide data a fresh state from the presentation's content state, name and
 * activate it, then zero the body's group transform. The two text layouts then append placeholder
 * AutoShapes. Each placeholder is named, initialized, grouping-locked, and given a text frame
 * whose paragraphs are cleared and rebuilt; it is then added to the body's shape collection, and
 * only after that is captureBreakState called. The methods share no state, and the custom layout
 * adds no shapes.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Stateless holder of package-private static factories; nothing here keeps a reference to the
 * slides it returns, so callers own and attach them.
 */
class LayoutSlideBuilder {

    /**
     * Builds a layout with five placeholders, in order: title, vertical body text, date, footer
     * and slide number. Unlike createVerticalTitleAndTextLayout, no shape here gets an explicit
     * frame, so only initPlaceholder and the text set below describe each shape.
     */
    static LayoutSlide createTitleAndVerticalTextLayout(IMasterSlide s) {
        LayoutSlide slide = new LayoutSlide(s, 24);
        // The cast means s.getPresentation() must return a Presentation, otherwise a
        // ClassCastException is thrown before any shape is built; each call creates a new state
        // rather than sharing one between layouts.
        slide.getSlideDataRaw().setState(((Presentation) s.getPresentation()).getContentState().createState());
        slide.setName("Title and Vertical Text");
        slide.getSlideDataRaw().setActive(true);
        // The body's group transform gets four zero values for its frame and the same for its
        // child frame, so the group starts with no offset or extent of its own.
        slide.slideBody.getGroupTransform().setFrame(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        slide.slideBody.getGroupTransform().setChildFrame(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        slide.slideBody.setAlternativeText("");
        slide.slideBody.setName("");
        // Title placeholder; it carries index 0, while the later placeholders use 1, 10, 11 and
        // 12, so no two shapes on this layout share an index.
        AutoShape shape = new AutoShape(slide);
        shape.setAlternativeText("");
        shape.setName("Title 1");
        shape.initPlaceholder((byte) 0, (byte) 0, (byte) 0, ValueConverter.toUnsignedInt(0, 9), false);
        shape.getShapeLock().setGroupingLocked(true);
        // addTextFrame creates the frame with empty text and the clear() call below removes
        // whatever paragraphs it produced, so the text frame ends up holding exactly the
        // paragraphs added afterwards.
        shape.addTextFrame("");
        shape.getTextFrame().getParagraphs().clear();
        Paragraph paragraph = new Paragraph();
        Portion portion = new Portion();
        portion.getPortionFormat().setLanguageId("en-US");
        portion.getPortionFormat().setSmartTagClean(false);
        portion.setRawText("Click to edit Master title style");
        paragraph.getPortions().add(portion);
        // A second portion with only a language and no text ends the title paragraph; the date and
        // slide-number paragraphs follow the same pattern.
        Portion portion2 = new Portion();
        portion2.getPortionFormat().setLanguageId("en-US");
        paragraph.getPortions().add(portion2);
        shape.getTextFrame().getParagraphs().add(paragraph);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape);
        // Called only after the shape is fully populated and added to the collection, the same
        // order each placeholder below keeps.
        shape.captureBreakState();
        AutoShape shape2 = new AutoShape(slide);
        shape2.setAlternativeText("");
        shape2.setName("Vertical Text Placeholder 2");
        shape2.initPlaceholder((byte) 1, (byte) 0, (byte) 1, ValueConverter.toUnsignedInt(1, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);
        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        // Only the body shape in this layout gets text vertical type 4; in
        // createVerticalTitleAndTextLayout both the title and the body get it.
        shape2.getTextFrame().getTextFrameFormat().setTextVerticalType(4);
        Paragraph paragraph2 = new Paragraph();
        // The five body paragraphs use depths 0 through 4, one per outline level, and each has one
        // portion naming that level; only the deepest paragraph also gets a trailing empty
        // portion.
        paragraph2.getParagraphFormat().setDepth((short) 0);
        Portion portion3 = new Portion();
        portion3.getPortionFormat().setLanguageId("en-US");
        portion3.getPortionFormat().setSmartTagClean(false);
        portion3.setRawText("Click to edit Master text styles");
        paragraph2.getPortions().add(portion3);
        shape2.getTextFrame().getParagraphs().add(paragraph2);
        Paragraph paragraph3 = new Paragraph();
        paragraph3.getParagraphFormat().setDepth((short) 1);
        Portion portion4 = new Portion();
        portion4.getPortionFormat().setLanguageId("en-US");
        portion4.getPortionFormat().setSmartTagClean(false);
        portion4.setRawText("Second level");
        paragraph3.getPortions().add(portion4);
        shape2.getTextFrame().getParagraphs().add(paragraph3);
        Paragraph paragraph4 = new Paragraph();
        paragraph4.getParagraphFormat().setDepth((short) 2);
        Portion portion5 = new Portion();
        portion5.getPortionFormat().setLanguageId("en-US");
        portion5.getPortionFormat().setSmartTagClean(false);
        portion5.setRawText("Third level");
        paragraph4.getPortions().add(portion5);
        shape2.getTextFrame().getParagraphs().add(paragraph4);
        Paragraph paragraph5 = new Paragraph();
        paragraph5.getParagraphFormat().setDepth((short) 3);
        Portion portion6 = new Portion();
        portion6.getPortionFormat().setLanguageId("en-US");
        portion6.getPortionFormat().setSmartTagClean(false);
        portion6.setRawText("Fourth level");
        paragraph5.getPortions().add(portion6);
        shape2.getTextFrame().getParagraphs().add(paragraph5);
        Paragraph paragraph6 = new Paragraph();
        paragraph6.getParagraphFormat().setDepth((short) 4);
        Portion portion7 = new Portion();
        portion7.getPortionFormat().setLanguageId("en-US");
        portion7.getPortionFormat().setSmartTagClean(false);
        portion7.setRawText("Fifth level");
        paragraph6.getPortions().add(portion7);
        Portion portion8 = new Portion();
        portion8.getPortionFormat().setLanguageId("en-US");
        paragraph6.getPortions().add(portion8);
        shape2.getTextFrame().getParagraphs().add(paragraph6);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape2);
        shape2.captureBreakState();
        AutoShape shape3 = new AutoShape(slide);
        shape3.setAlternativeText("");
        shape3.setName("Date Placeholder 3");
        shape3.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);
        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        Paragraph paragraph7 = new Paragraph();
        Portion portion9 = new Portion();
        // The field must be added before getField is cast to Field and given its type id;
        // reversing the two steps would leave nothing to cast.
        portion9.addField("datetimeFigureOut");
        ((Field) portion9.getField()).setTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        portion9.getPortionFormat().setLanguageId("en-US");
        portion9.getPortionFormat().setSmartTagClean(false);
        // The raw text is what the portion holds alongside the field; the field itself is set by
        // the two lines above.
        portion9.setRawText("11/7/2009");
        paragraph7.getPortions().add(portion9);
        Portion portion10 = new Portion();
        portion10.getPortionFormat().setLanguageId("en-US");
        paragraph7.getPortions().add(portion10);
        shape3.getTextFrame().getParagraphs().add(paragraph7);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape3);
        shape3.captureBreakState();
        AutoShape shape4 = new AutoShape(slide);
        shape4.setAlternativeText("");
        shape4.setName("Footer Placeholder 4");
        shape4.initPlaceholder((byte) 0, (byte) 2, (byte) 6, ValueConverter.toUnsignedInt(11, 9), false);
        shape4.getShapeLock().setGroupingLocked(true);
        // The footer is the only placeholder here whose single paragraph holds nothing but an
        // empty portion with a language id.
        shape4.addTextFrame("");
        shape4.getTextFrame().getParagraphs().clear();
        Paragraph paragraph8 = new Paragraph();
        Portion portion11 = new Portion();
        portion11.getPortionFormat().setLanguageId("en-US");
        paragraph8.getPortions().add(portion11);
        shape4.getTextFrame().getParagraphs().add(paragraph8);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape4);
        shape4.captureBreakState();
        AutoShape shape5 = new AutoShape(slide);
        shape5.setAlternativeText("");
        shape5.setName("Slide Number Placeholder 5");
        shape5.initPlaceholder((byte) 0, (byte) 2, (byte) 5, ValueConverter.toUnsignedInt(12, 9), false);
        shape5.getShapeLock().setGroupingLocked(true);
        shape5.addTextFrame("");
        shape5.getTextFrame().getParagraphs().clear();
        Paragraph paragraph9 = new Paragraph();
        Portion portion12 = new Portion();
        // As with the date, the field is added first so that getField is present for the cast on
        // the next line.
        portion12.addField("slidenum");
        ((Field) portion12.getField()).setTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion12.getPortionFormat().setLanguageId("en-US");
        portion12.getPortionFormat().setSmartTagClean(false);
        // The raw text is the three literal pieces joined in order; the slidenum field is attached
        // separately above.
        portion12.setRawText(StringHelper.concat("‹", "#", "›"));
        paragraph9.getPortions().add(portion12);
        Portion portion13 = new Portion();
        portion13.getPortionFormat().setLanguageId("en-US");
        paragraph9.getPortions().add(portion13);
        shape5.getTextFrame().getParagraphs().add(paragraph9);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape5);
        shape5.captureBreakState();
        // The returned layout is fully populated, with all five shapes already in the body's
        // collection.
        return slide;
    }

    /**
     * Same five placeholders as createTitleAndVerticalTextLayout, but the layout is created with
     * 26 instead of 24, the title is renamed and also gets vertical text, and the first two shapes
     * are given explicit frames. The date, footer and slide-number shapes are built identically in
     * both methods.
     */
    static LayoutSlide createVerticalTitleAndTextLayout(IMasterSlide s) {
        LayoutSlide slide = new LayoutSlide(s, 26);
        slide.getSlideDataRaw().setState(((Presentation) s.getPresentation()).getContentState().createState());
        slide.setName("Vertical Title and Text");
        slide.getSlideDataRaw().setActive(true);
        slide.slideBody.getGroupTransform().setFrame(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        slide.slideBody.getGroupTransform().setChildFrame(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        slide.slideBody.setAlternativeText("");
        slide.slideBody.setName("");
        // Worked values for the frame set below: 6629400 / 12700 = 522, 274638 / 12700 = 21.625,
        // 2057400 / 12700 = 162 and 5851525 / 12700 = 460.75 points.
        AutoShape shape = new AutoShape(slide);
        // frame values are given in EMU and divided by 12700 to get points
        shape.getFrameData().setFrame(ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(6629400, 9) / 12700.0f, 13), ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(274638, 9) / 12700.0f, 13), ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(2057400, 9) / 12700.0f, 13), ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(5851525, 9) / 12700.0f, 13));
        shape.setAlternativeText("");
        shape.setName("Vertical Title 1");
        // Same index 0 as the title in the other layout, with a different first argument.
        shape.initPlaceholder((byte) 1, (byte) 0, (byte) 0, ValueConverter.toUnsignedInt(0, 9), false);
        shape.getShapeLock().setGroupingLocked(true);
        shape.addTextFrame("");
        shape.getTextFrame().getParagraphs().clear();
        // Vertical type 4 is applied after the paragraphs are cleared and before the new ones are
        // added, matching the order used on the body placeholder.
        shape.getTextFrame().getTextFrameFormat().setTextVerticalType(4);
        Paragraph paragraph = new Paragraph();
        Portion portion = new Portion();
        portion.getPortionFormat().setLanguageId("en-US");
        portion.getPortionFormat().setSmartTagClean(false);
        portion.setRawText("Click to edit Master title style");
        paragraph.getPortions().add(portion);
        Portion portion2 = new Portion();
        portion2.getPortionFormat().setLanguageId("en-US");
        paragraph.getPortions().add(portion2);
        shape.getTextFrame().getParagraphs().add(paragraph);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape);
        shape.captureBreakState();
        AutoShape shape2 = new AutoShape(slide);
        // Worked values: 457200 / 12700 = 36 and 6019800 / 12700 = 474 points; the second and
        // fourth values, 21.625 and 460.75, are the same as the title's, so both shapes share
        // those two frame values.
        shape2.getFrameData().setFrame(ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(457200, 9) / 12700.0f, 13), ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(274638, 9) / 12700.0f, 13), ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(6019800, 9) / 12700.0f, 13), ValueConverter.toDoubleFromFloat(ValueConverter.toFloatFromInt(5851525, 9) / 12700.0f, 13));
        shape2.setAlternativeText("");
        shape2.setName("Vertical Text Placeholder 2");
        shape2.initPlaceholder((byte) 1, (byte) 0, (byte) 1, ValueConverter.toUnsignedInt(1, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);
        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        shape2.getTextFrame().getTextFrameFormat().setTextVerticalType(4);
        Paragraph paragraph2 = new Paragraph();
        paragraph2.getParagraphFormat().setDepth((short) 0);
        Portion portion3 = new Portion();
        portion3.getPortionFormat().setLanguageId("en-US");
        portion3.getPortionFormat().setSmartTagClean(false);
        portion3.setRawText("Click to edit Master text styles");
        paragraph2.getPortions().add(portion3);
        shape2.getTextFrame().getParagraphs().add(paragraph2);
        Paragraph paragraph3 = new Paragraph();
        paragraph3.getParagraphFormat().setDepth((short) 1);
        Portion portion4 = new Portion();
        portion4.getPortionFormat().setLanguageId("en-US");
        portion4.getPortionFormat().setSmartTagClean(false);
        portion4.setRawText("Second level");
        paragraph3.getPortions().add(portion4);
        shape2.getTextFrame().getParagraphs().add(paragraph3);
        Paragraph paragraph4 = new Paragraph();
        paragraph4.getParagraphFormat().setDepth((short) 2);
        Portion portion5 = new Portion();
        portion5.getPortionFormat().setLanguageId("en-US");
        portion5.getPortionFormat().setSmartTagClean(false);
        portion5.setRawText("Third level");
        paragraph4.getPortions().add(portion5);
        shape2.getTextFrame().getParagraphs().add(paragraph4);
        Paragraph paragraph5 = new Paragraph();
        paragraph5.getParagraphFormat().setDepth((short) 3);
        Portion portion6 = new Portion();
        portion6.getPortionFormat().setLanguageId("en-US");
        portion6.getPortionFormat().setSmartTagClean(false);
        portion6.setRawText("Fourth level");
        paragraph5.getPortions().add(portion6);
        shape2.getTextFrame().getParagraphs().add(paragraph5);
        Paragraph paragraph6 = new Paragraph();
        paragraph6.getParagraphFormat().setDepth((short) 4);
        Portion portion7 = new Portion();
        portion7.getPortionFormat().setLanguageId("en-US");
        portion7.getPortionFormat().setSmartTagClean(false);
        portion7.setRawText("Fifth level");
        paragraph6.getPortions().add(portion7);
        Portion portion8 = new Portion();
        portion8.getPortionFormat().setLanguageId("en-US");
        paragraph6.getPortions().add(portion8);
        shape2.getTextFrame().getParagraphs().add(paragraph6);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape2);
        shape2.captureBreakState();
        // From here to the end, the date, footer and slide-number placeholders match
        // createTitleAndVerticalTextLayout argument for argument; a change to one method's copy
        // needs the same change in the other.
        AutoShape shape3 = new AutoShape(slide);
        shape3.setAlternativeText("");
        shape3.setName("Date Placeholder 3");
        shape3.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);
        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        Paragraph paragraph7 = new Paragraph();
        Portion portion9 = new Portion();
        portion9.addField("datetimeFigureOut");
        ((Field) portion9.getField()).setTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        portion9.getPortionFormat().setLanguageId("en-US");
        portion9.getPortionFormat().setSmartTagClean(false);
        portion9.setRawText("11/7/2009");
        paragraph7.getPortions().add(portion9);
        Portion portion10 = new Portion();
        portion10.getPortionFormat().setLanguageId("en-US");
        paragraph7.getPortions().add(portion10);
        shape3.getTextFrame().getParagraphs().add(paragraph7);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape3);
        shape3.captureBreakState();
        AutoShape shape4 = new AutoShape(slide);
        shape4.setAlternativeText("");
        shape4.setName("Footer Placeholder 4");
        shape4.initPlaceholder((byte) 0, (byte) 2, (byte) 6, ValueConverter.toUnsignedInt(11, 9), false);
        shape4.getShapeLock().setGroupingLocked(true);
        shape4.addTextFrame("");
        shape4.getTextFrame().getParagraphs().clear();
        Paragraph paragraph8 = new Paragraph();
        Portion portion11 = new Portion();
        portion11.getPortionFormat().setLanguageId("en-US");
        paragraph8.getPortions().add(portion11);
        shape4.getTextFrame().getParagraphs().add(paragraph8);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape4);
        shape4.captureBreakState();
        AutoShape shape5 = new AutoShape(slide);
        shape5.setAlternativeText("");
        shape5.setName("Slide Number Placeholder 5");
        shape5.initPlaceholder((byte) 0, (byte) 2, (byte) 5, ValueConverter.toUnsignedInt(12, 9), false);
        shape5.getShapeLock().setGroupingLocked(true);
        shape5.addTextFrame("");
        shape5.getTextFrame().getParagraphs().clear();
        Paragraph paragraph9 = new Paragraph();
        Portion portion12 = new Portion();
        portion12.addField("slidenum");
        ((Field) portion12.getField()).setTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion12.getPortionFormat().setLanguageId("en-US");
        portion12.getPortionFormat().setSmartTagClean(false);
        portion12.setRawText(StringHelper.concat("‹", "#", "›"));
        paragraph9.getPortions().add(portion12);
        Portion portion13 = new Portion();
        portion13.getPortionFormat().setLanguageId("en-US");
        paragraph9.getPortions().add(portion13);
        shape5.getTextFrame().getParagraphs().add(paragraph9);
        ((ShapeCollection) slide.slideBody.getShapes()).addShape(shape5);
        shape5.captureBreakState();
        // The layout is returned with its two framed shapes first in the collection, followed by
        // the three unframed ones.
        return slide;
    }

    /**
     * Creates a layout with -1 as its numeric argument and only the shared setup: fresh state,
     * name, active flag and a zeroed group transform. It adds no placeholders, so the body's shape
     * collection is left as the LayoutSlide constructor made it.
     */
    static LayoutSlide createCustomLayout(IMasterSlide s) {
        LayoutSlide slide = new LayoutSlide(s, -1);
        slide.getSlideDataRaw().setState(((Presentation) s.getPresentation()).getContentState().createState());
        slide.setName("Custom Layout");
        slide.getSlideDataRaw().setActive(true);
        slide.slideBody.getGroupTransform().setFrame(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        slide.slideBody.getGroupTransform().setChildFrame(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        slide.slideBody.setAlternativeText("");
        slide.slideBody.setName("");
        // Nothing after the body setup is performed, so callers must add any shapes they need
        // themselves.
        return slide;
    }

}
