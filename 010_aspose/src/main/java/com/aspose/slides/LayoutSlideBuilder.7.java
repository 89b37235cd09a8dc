/*
 * Builds a master-derived layout slide named "Content with Caption" with six placeholder shapes:
 * title, content, caption text, date, footer and slide number. Each shape goes through the same
 * steps in the same order. It is created with the layout as parent, then named, given a
 * placeholder identity and a grouping lock, and given a text frame emptied of its initial
 * paragraphs. Its level styles and prompt paragraphs are then filled in, it is added to the
 * layout's shape collection, and `captureBreakState` is called last. Only the first three shapes
 * get explicit bounds. The single static method keeps no state between calls, so every call builds
 * a fresh, independent layout.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Holds no fields, only a static factory, so concurrent or repeated calls share nothing through
 * this class.
 */
class LayoutSlideBuilder {

    /**
     * Creates the "Content with Caption" layout on the given master slide, setting up its
     * placeholder shapes, text and fields.
     */
    static LayoutSlide createContentWithCaptionLayout(IMasterSlide slide) {
        LayoutSlide slide1 = new LayoutSlide(slide, 33);
        // Load options are copied from the owning presentation's content state. The cast requires
        // the master's presentation to be a `Presentation` instance, otherwise a
        // `ClassCastException` is thrown here before any shape is built.
        slide1.getSlideDataRaw().setLoadOptions(((Presentation) slide.getPresentation()).getContentState().getLoadOptions());
        slide1.setName("Content with Caption");
        slide1.getSlideDataRaw().setShowMasterShapes(true);
        // The layout's own frame is zeroed twice, once as bounds and once as a `RectangleF`. Only
        // the placeholders carry geometry.
        slide1.shapeAttributes.getFrame()
                .setBounds(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9),
                        ValueConverter.toDouble(0, 9));
        slide1.shapeAttributes.getFrame()
                .setRect(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9),
                        ValueConverter.toFloat(Integer.valueOf(0), 9),
                        ValueConverter.toFloat(Integer.valueOf(0), 9),
                        ValueConverter.toFloat(Integer.valueOf(0), 9)));
        slide1.shapeAttributes.setAlternativeText("");
        slide1.shapeAttributes.setName("");
        AutoShape shape = new AutoShape(slide1);
        // Bounds arrive in EMUs and are divided by 12700, the number of EMUs per point, before
        // conversion to double. For example, 457200 / 12700 = 36, 273050 / 12700 = 21.5, 3008313 /
        // 12700 = 236.875 and 1162050 / 12700 = 91.5.
        shape.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(457200, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(273050, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(3008313, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(1162050, 9) / 12700f, 13));
        shape.setAlternativeText("");
        shape.setName("Title 1");
        // The fourth argument differs per placeholder: 0, 1 and 2 for title, content and text, and
        // 10, 11 and 12 for date, footer and slide number. The byte arguments are passed through
        // unchanged.
        shape.initPlaceholder((byte) 0, (byte) 0, (byte) 0, ValueConverter.toUnsignedInt(0, 9), false);
        shape.getShapeLock().setGroupingLocked(true);
        shape.addTextFrame("");
        // `addTextFrame("")` leaves paragraphs in the frame, and clearing them here means the
        // frame ends up holding exactly the paragraphs added below.
        shape.getTextFrame().getParagraphs().clear();
        shape.getTextFrame().getTextFrameFormat().setAnchoringType(2);
        // Only level 0 of the title style is customised: 20 pt, bold, alignment 0. The other
        // levels keep whatever the text style starts with.
        IParagraphFormat format = ((TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(0);
        format.getDefaultPortionFormat().setFontHeight(20.0F);
        format.getDefaultPortionFormat().setFontBold((byte) 1);
        format.setAlignment(0);
        Paragraph paragraph = new Paragraph();
        Portion portion = new Portion();
        portion.getPortionFormat().setLanguageId("en-US");
        portion.getPortionFormat().setSmartTagClean(false);
        portion.setRawText("Click to edit Master title style");
        paragraph.getPortions().add(portion);
        // A second portion carrying only a language id and no text follows the prompt text. The
        // same trailing empty portion is added to the last paragraph of the content, date and
        // slide-number shapes.
        Portion portion1 = new Portion();
        portion1.getPortionFormat().setLanguageId("en-US");
        paragraph.getPortions().add(portion1);
        shape.getTextFrame().getParagraphs().add(paragraph);
        ((ShapeCollection) slide1.shapeAttributes.getShapes()).add(shape);
        // Called only after the shape has all its paragraphs and has been added to the layout's
        // shapes. Moving it earlier would run it on a half-built shape.
        shape.captureBreakState();
        AutoShape shape1 = new AutoShape(slide1);
        // The content placeholder starts at 3575050 / 12700 = 281.5 and measures 402.5 by 460.875
        // points. The title's first plus third value, 36 + 236.875 = 272.875, stays below 281.5,
        // so the two do not overlap horizontally.
        shape1.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(3575050, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(273050, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(5111750, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(5853113, 9) / 12700f, 13));
        shape1.setAlternativeText("");
        shape1.setName("Content Placeholder 2");
        shape1.initPlaceholder((byte) 0, (byte) 0, (byte) 8, ValueConverter.toUnsignedInt(1, 9), false);
        shape1.getShapeLock().setGroupingLocked(true);
        shape1.addTextFrame("");
        // After clearing, all nine level formats (0–8) get font heights: 32, 28 and 24 for levels
        // 0–2, and 20 for levels 3–8.
        shape1.getTextFrame().getParagraphs().clear();
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(0)
                .getDefaultPortionFormat().setFontHeight(32.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(1)
                .getDefaultPortionFormat().setFontHeight(28.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(2)
                .getDefaultPortionFormat().setFontHeight(24.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(3)
                .getDefaultPortionFormat().setFontHeight(20.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(4)
                .getDefaultPortionFormat().setFontHeight(20.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(5)
                .getDefaultPortionFormat().setFontHeight(20.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(6)
                .getDefaultPortionFormat().setFontHeight(20.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(7)
                .getDefaultPortionFormat().setFontHeight(20.0F);
        ((TextStyle) shape1.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(8)
                .getDefaultPortionFormat().setFontHeight(20.0F);
        Paragraph paragraph1 = new Paragraph();
        // Five sample paragraphs follow, each with a depth equal to its position (0 to 4). Levels
        // 5–8 are styled above but get no sample line.
        paragraph1.getParagraphFormat().setDepth((short) 0);
        Portion portion2 = new Portion();
        portion2.getPortionFormat().setLanguageId("en-US");
        portion2.getPortionFormat().setSmartTagClean(false);
        portion2.setRawText("Click to edit Master text styles");
        paragraph1.getPortions().add(portion2);
        shape1.getTextFrame().getParagraphs().add(paragraph1);
        Paragraph paragraph2 = new Paragraph();
        paragraph2.getParagraphFormat().setDepth((short) 1);
        Portion portion3 = new Portion();
        portion3.getPortionFormat().setLanguageId("en-US");
        portion3.getPortionFormat().setSmartTagClean(false);
        portion3.setRawText("Second level");
        paragraph2.getPortions().add(portion3);
        shape1.getTextFrame().getParagraphs().add(paragraph2);
        Paragraph paragraph3 = new Paragraph();
        paragraph3.getParagraphFormat().setDepth((short) 2);
        Portion portion4 = new Portion();
        portion4.getPortionFormat().setLanguageId("en-US");
        portion4.getPortionFormat().setSmartTagClean(false);
        portion4.setRawText("Third level");
        paragraph3.getPortions().add(portion4);
        shape1.getTextFrame().getParagraphs().add(paragraph3);
        Paragraph paragraph4 = new Paragraph();
        paragraph4.getParagraphFormat().setDepth((short) 3);
        Portion portion5 = new Portion();
        portion5.getPortionFormat().setLanguageId("en-US");
        portion5.getPortionFormat().setSmartTagClean(false);
        portion5.setRawText("Fourth level");
        paragraph4.getPortions().add(portion5);
        shape1.getTextFrame().getParagraphs().add(paragraph4);
        Paragraph paragraph5 = new Paragraph();
        paragraph5.getParagraphFormat().setDepth((short) 4);
        Portion portion6 = new Portion();
        portion6.getPortionFormat().setLanguageId("en-US");
        portion6.getPortionFormat().setSmartTagClean(false);
        portion6.setRawText("Fifth level");
        paragraph5.getPortions().add(portion6);
        Portion portion7 = new Portion();
        portion7.getPortionFormat().setLanguageId("en-US");
        paragraph5.getPortions().add(portion7);
        shape1.getTextFrame().getParagraphs().add(paragraph5);
        ((ShapeCollection) slide1.shapeAttributes.getShapes()).add(shape1);
        shape1.captureBreakState();
        AutoShape shape2 = new AutoShape(slide1);
        // The caption text placeholder reuses the title's first and third values (36 and 236.875).
        // Its top is 1435100 / 12700 = 113, which equals the title's 21.5 + 91.5, and its last
        // value is 4691063 / 12700 = 369.375.
        shape2.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(457200, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(1435100, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(3008313, 9) / 12700f, 13),
                ValueConverter.toDouble(ValueConverter.toFloat(4691063, 9) / 12700f, 13));
        shape2.setAlternativeText("");
        shape2.setName("Text Placeholder 3");
        shape2.initPlaceholder((byte) 0, (byte) 1, (byte) 1, ValueConverter.toUnsignedInt(2, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);
        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        IParagraphFormat format1 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(0);
        // Every level gets bullet type 0, indent 0, and a left margin of 36 points times the level
        // number. Level 3, for example, gets 3 × 36 = 108. Font heights fall from 14 at level 0
        // through 12 and 10 to 9 for levels 3–8.
        format1.getBullet().setType((byte) 0);
        format1.getDefaultPortionFormat().setFontHeight(14.0F);
        format1.setMarginLeft(0.0F);
        format1.setIndent(0.0F);
        IParagraphFormat format2 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(1);
        format2.getBullet().setType((byte) 0);
        format2.getDefaultPortionFormat().setFontHeight(12.0F);
        format2.setMarginLeft(36.0F);
        format2.setIndent(0.0F);
        IParagraphFormat format3 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(2);
        format3.getBullet().setType((byte) 0);
        format3.getDefaultPortionFormat().setFontHeight(10.0F);
        format3.setMarginLeft(72.0F);
        format3.setIndent(0.0F);
        IParagraphFormat format4 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(3);
        format4.getBullet().setType((byte) 0);
        format4.getDefaultPortionFormat().setFontHeight(9.0F);
        format4.setMarginLeft(108.0F);
        format4.setIndent(0.0F);
        IParagraphFormat format5 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(4);
        format5.getBullet().setType((byte) 0);
        format5.getDefaultPortionFormat().setFontHeight(9.0F);
        format5.setMarginLeft(144.0F);
        format5.setIndent(0.0F);
        IParagraphFormat format6 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(5);
        format6.getBullet().setType((byte) 0);
        format6.getDefaultPortionFormat().setFontHeight(9.0F);
        format6.setMarginLeft(180.0F);
        format6.setIndent(0.0F);
        IParagraphFormat format7 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(6);
        format7.getBullet().setType((byte) 0);
        format7.getDefaultPortionFormat().setFontHeight(9.0F);
        format7.setMarginLeft(216.0F);
        format7.setIndent(0.0F);
        IParagraphFormat format8 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(7);
        format8.getBullet().setType((byte) 0);
        format8.getDefaultPortionFormat().setFontHeight(9.0F);
        format8.setMarginLeft(252.0F);
        format8.setIndent(0.0F);
        IParagraphFormat format9 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle())
                .getLevelFormat(8);
        format9.getBullet().setType((byte) 0);
        format9.getDefaultPortionFormat().setFontHeight(9.0F);
        format9.setMarginLeft(288.0F);
        format9.setIndent(0.0F);
        // Unlike the content placeholder, this shape gets one prompt paragraph at depth 0 and no
        // trailing empty portion.
        Paragraph paragraph6 = new Paragraph();
        paragraph6.getParagraphFormat().setDepth((short) 0);
        Portion portion8 = new Portion();
        portion8.getPortionFormat().setLanguageId("en-US");
        portion8.getPortionFormat().setSmartTagClean(false);
        portion8.setRawText("Click to edit Master text styles");
        paragraph6.getPortions().add(portion8);
        shape2.getTextFrame().getParagraphs().add(paragraph6);
        ((ShapeCollection) slide1.shapeAttributes.getShapes()).add(shape2);
        shape2.captureBreakState();
        // Date, footer and slide number get no `setBounds` call, so their frame data stays as the
        // `AutoShape` constructor left it.
        AutoShape shape3 = new AutoShape(slide1);
        shape3.setAlternativeText("");
        shape3.setName("Date Placeholder 4");
        shape3.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);
        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        Paragraph paragraph7 = new Paragraph();
        Portion portion9 = new Portion();
        // The field is added first and then retrieved and cast to `Field`, so `getField` must
        // return a `Field` once `addField` has run. The field type id string is passed verbatim.
        portion9.addField("datetimeFigureOut");
        ((Field) portion9.getField()).setFieldType(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        portion9.getPortionFormat().setLanguageId("en-US");
        portion9.getPortionFormat().setSmartTagClean(false);
        portion9.setRawText("11/7/2009");
        paragraph7.getPortions().add(portion9);
        Portion portion10 = new Portion();
        portion10.getPortionFormat().setLanguageId("en-US");
        paragraph7.getPortions().add(portion10);
        shape3.getTextFrame().getParagraphs().add(paragraph7);
        ((ShapeCollection) slide1.shapeAttributes.getShapes()).add(shape3);
        shape3.captureBreakState();
        AutoShape shape4 = new AutoShape(slide1);
        shape4.setAlternativeText("");
        shape4.setName("Footer Placeholder 5");
        shape4.initPlaceholder((byte) 0, (byte) 2, (byte) 6, ValueConverter.toUnsignedInt(11, 9), false);
        shape4.getShapeLock().setGroupingLocked(true);
        shape4.addTextFrame("");
        shape4.getTextFrame().getParagraphs().clear();
        // The footer holds a single paragraph with one empty portion and no field or prompt text.
        Paragraph paragraph8 = new Paragraph();
        Portion portion11 = new Portion();
        portion11.getPortionFormat().setLanguageId("en-US");
        paragraph8.getPortions().add(portion11);
        shape4.getTextFrame().getParagraphs().add(paragraph8);
        ((ShapeCollection) slide1.shapeAttributes.getShapes()).add(shape4);
        shape4.captureBreakState();
        AutoShape shape5 = new AutoShape(slide1);
        shape5.setAlternativeText("");
        shape5.setName("Slide Number Placeholder 6");
        shape5.initPlaceholder((byte) 0, (byte) 2, (byte) 5, ValueConverter.toUnsignedInt(12, 9), false);
        shape5.getShapeLock().setGroupingLocked(true);
        shape5.addTextFrame("");
        shape5.getTextFrame().getParagraphs().clear();
        Paragraph paragraph9 = new Paragraph();
        Portion portion12 = new Portion();
        // Same sequence as the date shape: add the field, set its type id, then format the portion
        // and set its raw text.
        portion12.addField("slidenum");
        ((Field) portion12.getField()).setFieldType(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion12.getPortionFormat().setLanguageId("en-US");
        portion12.getPortionFormat().setSmartTagClean(false);
        // The raw text is a "#" between single left- and right-pointing angle quotation marks,
        // joined by `StringHelper.concat` from three pieces.
        portion12.setRawText(StringHelper.concat("\u2039", "#", "\u203a"));
        paragraph9.getPortions().add(portion12);
        Portion portion13 = new Portion();
        portion13.getPortionFormat().setLanguageId("en-US");
        paragraph9.getPortions().add(portion13);
        shape5.getTextFrame().getParagraphs().add(paragraph9);
        ((ShapeCollection) slide1.shapeAttributes.getShapes()).add(shape5);
        shape5.captureBreakState();
        // The returned layout's shape collection holds the six shapes in the order they were
        // added: title, content, caption text, date, footer, slide number.
        return slide1;
    }
}
