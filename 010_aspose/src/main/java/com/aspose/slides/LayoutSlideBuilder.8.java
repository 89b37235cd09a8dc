/*
 * Builds, in one static call, the layout slide for a picture-with-caption design under a given
 * master. A layout slide is created, given an id from the presentation's content state and a
 * zeroed group frame, and then six placeholder auto shapes are built one after another. Each shape
 * follows the same order: create on the layout, position (only the first three), name, initialise
 * as placeholder, lock grouping, add an emptied text frame, set per-level paragraph formats, add
 * one prototype paragraph, append to the shape tree, and finally capture break state. The finished
 * layout is returned and no state is kept between calls.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;

/**
 * Holds only a static factory and declares no fields, so separate calls share nothing beyond the
 * master and presentation they are given.
 */
class LayoutSlideBuilder
{
    // Builds the "Picture with Caption" slide layout and its placeholder shapes.
    static LayoutSlide createPictureWithCaptionLayout(IMasterSlide master)
    {
        // The constructor takes the master and the fixed value 34; no shape exists on the layout
        // at this point.
        LayoutSlide layoutSlide = new LayoutSlide(master, 34);
        // The cast requires the master's presentation to be a Presentation; any other
        // implementation fails here with a ClassCastException before any shape is built. The id is
        // drawn from that presentation's content state rather than being a constant.
        layoutSlide.getSlideDataRaw().setId(((Presentation)master.getPresentation()).getContentState().nextId());
        layoutSlide.setName("Picture with Caption");
        layoutSlide.getSlideDataRaw().setEnabled(true);
        // Both the group frame bounds and, next, its child bounds are set to all zeros, each value
        // passed through the converter with the same second argument 9.
        layoutSlide.shapeTree.getGroupFrameData().setBounds(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        layoutSlide.shapeTree.getGroupFrameData().setChildBounds(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        layoutSlide.shapeTree.setAlternativeText("");
        layoutSlide.shapeTree.setName("");
        AutoShape shape = new AutoShape(layoutSlide);
        // Each raw value is converted to float, divided by 12700 and converted to double. For
        // example, 5486400 / 12700 = 432 and 1792288 / 12700 ≈ 141.13; the picture and text
        // placeholders reuse these same first and third values.
        shape.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(1792288, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(4800600, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(5486400, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(566738, 9) / 12700.F, 13));
        shape.setAlternativeText("");
        shape.setName("Title 1");
        // The fourth argument is 0 here. The later placeholders pass 1, 2, 10, 11 and 12, so each
        // of the six shapes gets a distinct value.
        shape.initPlaceholder((byte)0, (byte)0, (byte)0, ValueConverter.toUnsignedInt(0, 9), false);
        shape.getShapeLock().setGroupingLocked(true);
        // The frame is added with empty text and its paragraphs are cleared right away, so it ends
        // up holding only the paragraph built below and nothing that addTextFrame left behind.
        shape.addTextFrame("");
        shape.getTextFrame().getParagraphs().clear();
        shape.getTextFrame().getTextFrameFormat().setAnchoringType(2);
        // Level 0 of the frame's own text style is reached through a cast, so the returned style
        // must be a TextStyle or this line throws.
        IParagraphFormat layoutParaProps = ((TextStyle)shape.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(0);
        layoutParaProps.getDefaultPortionFormat().setFontHeight(20.f);
        layoutParaProps.getDefaultPortionFormat().setFontBold((byte)1);
        layoutParaProps.setAlignment(0);
        Paragraph paragraph = new Paragraph();
        Portion portion = new Portion();
        portion.getPortionFormat().setLanguageId("en-US");
        portion.getPortionFormat().setSmartTagClean(false);
        // The prompt text goes in the first portion. A second portion that carries only a language
        // id follows it in the same paragraph.
        portion.setTextInternal("Click to edit Master title style");
        paragraph.getPortions().add(portion);
        Portion portion2 = new Portion();
        portion2.getPortionFormat().setLanguageId("en-US");
        paragraph.getPortions().add(portion2);
        shape.getTextFrame().getParagraphs().add(paragraph);
        ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape(shape);
        // captureBreakState runs only after the shape is fully configured and appended. Every
        // shape below uses the same order, so the call always sees the finished shape.
        shape.captureBreakState();
        AutoShape shape2 = new AutoShape(layoutSlide);
        // This shape shares its first and third values with the title. Its second plus fourth
        // values, 612775 + 4114800 = 4727575, stop 73025 raw units short of the title's second
        // value, 4800600.
        shape2.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(1792288, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(612775, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(5486400, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(4114800, 9) / 12700.F, 13));
        shape2.setAlternativeText("");
        shape2.setName("Picture Placeholder 2");
        shape2.initPlaceholder((byte)0, (byte)0, (byte)15, ValueConverter.toUnsignedInt(1, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);
        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        // All nine levels, 0 to 8, follow one pattern: bullet type 0, indent 0, and a left margin
        // of 36 per level, so level 4 gets 4 × 36 = 144. Font heights run 32, 28 and 24, then stay
        // at 20 from level 3 through 8.
        IParagraphFormat layoutParaProps2 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(0);
        layoutParaProps2.getBullet().setType((byte)0);
        layoutParaProps2.getDefaultPortionFormat().setFontHeight(32.f);
        layoutParaProps2.setMarginLeft(0.f);
        layoutParaProps2.setIndent(0.f);
        IParagraphFormat layoutParaProps3 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(1);
        layoutParaProps3.getBullet().setType((byte)0);
        layoutParaProps3.getDefaultPortionFormat().setFontHeight(28.f);
        layoutParaProps3.setMarginLeft(36.f);
        layoutParaProps3.setIndent(0.f);
        IParagraphFormat layoutParaProps4 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(2);
        layoutParaProps4.getBullet().setType((byte)0);
        layoutParaProps4.getDefaultPortionFormat().setFontHeight(24.f);
        layoutParaProps4.setMarginLeft(72.f);
        layoutParaProps4.setIndent(0.f);
        IParagraphFormat layoutParaProps5 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(3);
        layoutParaProps5.getBullet().setType((byte)0);
        layoutParaProps5.getDefaultPortionFormat().setFontHeight(20.f);
        layoutParaProps5.setMarginLeft(108.f);
        layoutParaProps5.setIndent(0.f);
        IParagraphFormat layoutParaProps6 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(4);
        layoutParaProps6.getBullet().setType((byte)0);
        layoutParaProps6.getDefaultPortionFormat().setFontHeight(20.f);
        layoutParaProps6.setMarginLeft(144.f);
        layoutParaProps6.setIndent(0.f);
        IParagraphFormat layoutParaProps7 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(5);
        layoutParaProps7.getBullet().setType((byte)0);
        layoutParaProps7.getDefaultPortionFormat().setFontHeight(20.f);
        layoutParaProps7.setMarginLeft(180.f);
        layoutParaProps7.setIndent(0.f);
        IParagraphFormat layoutParaProps8 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(6);
        layoutParaProps8.getBullet().setType((byte)0);
        layoutParaProps8.getDefaultPortionFormat().setFontHeight(20.f);
        layoutParaProps8.setMarginLeft(216.f);
        layoutParaProps8.setIndent(0.f);
        IParagraphFormat layoutParaProps9 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(7);
        layoutParaProps9.getBullet().setType((byte)0);
        layoutParaProps9.getDefaultPortionFormat().setFontHeight(20.f);
        layoutParaProps9.setMarginLeft(252.f);
        layoutParaProps9.setIndent(0.f);
        IParagraphFormat layoutParaProps10 = ((TextStyle)shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(8);
        layoutParaProps10.getBullet().setType((byte)0);
        layoutParaProps10.getDefaultPortionFormat().setFontHeight(20.f);
        layoutParaProps10.setMarginLeft(288.f);
        layoutParaProps10.setIndent(0.f);
        // This placeholder's prototype paragraph has a single portion with no text, only a
        // language id.
        Paragraph paragraph2 = new Paragraph();
        Portion portion3 = new Portion();
        portion3.getPortionFormat().setLanguageId("en-US");
        paragraph2.getPortions().add(portion3);
        shape2.getTextFrame().getParagraphs().add(paragraph2);
        ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape(shape2);
        shape2.captureBreakState();
        AutoShape shape3 = new AutoShape(layoutSlide);
        // The second value 5367338 equals the title's 4800600 + 566738, so this shape begins
        // exactly where the title's range ends. Its fourth value, 804862 / 12700, is about 63.37.
        shape3.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(1792288, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(5367338, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(5486400, 9) / 12700.F, 13), ValueConverter.toDouble(ValueConverter.toFloat(804862, 9) / 12700.F, 13));
        shape3.setAlternativeText("");
        shape3.setName("Text Placeholder 3");
        // The second byte is 1 here, as it is for the date placeholder. Footer and slide number
        // pass 2, and the first two shapes pass 0.
        shape3.initPlaceholder((byte)0, (byte)1, (byte)1, ValueConverter.toUnsignedInt(2, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);
        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        // This uses the same nine-level margin, indent and bullet pattern as the picture
        // placeholder, but with smaller fonts: 14, 12 and 10, then 9 from level 3 through 8.
        IParagraphFormat layoutParaProps11 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(0);
        layoutParaProps11.getBullet().setType((byte)0);
        layoutParaProps11.getDefaultPortionFormat().setFontHeight(14.f);
        layoutParaProps11.setMarginLeft(0.f);
        layoutParaProps11.setIndent(0.f);
        IParagraphFormat layoutParaProps12 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(1);
        layoutParaProps12.getBullet().setType((byte)0);
        layoutParaProps12.getDefaultPortionFormat().setFontHeight(12.f);
        layoutParaProps12.setMarginLeft(36.f);
        layoutParaProps12.setIndent(0.f);
        IParagraphFormat layoutParaProps13 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(2);
        layoutParaProps13.getBullet().setType((byte)0);
        layoutParaProps13.getDefaultPortionFormat().setFontHeight(10.f);
        layoutParaProps13.setMarginLeft(72.f);
        layoutParaProps13.setIndent(0.f);
        IParagraphFormat layoutParaProps14 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(3);
        layoutParaProps14.getBullet().setType((byte)0);
        layoutParaProps14.getDefaultPortionFormat().setFontHeight(9.f);
        layoutParaProps14.setMarginLeft(108.f);
        layoutParaProps14.setIndent(0.f);
        IParagraphFormat layoutParaProps15 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(4);
        layoutParaProps15.getBullet().setType((byte)0);
        layoutParaProps15.getDefaultPortionFormat().setFontHeight(9.f);
        layoutParaProps15.setMarginLeft(144.f);
        layoutParaProps15.setIndent(0.f);
        IParagraphFormat layoutParaProps16 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(5);
        layoutParaProps16.getBullet().setType((byte)0);
        layoutParaProps16.getDefaultPortionFormat().setFontHeight(9.f);
        layoutParaProps16.setMarginLeft(180.f);
        layoutParaProps16.setIndent(0.f);
        IParagraphFormat layoutParaProps17 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(6);
        layoutParaProps17.getBullet().setType((byte)0);
        layoutParaProps17.getDefaultPortionFormat().setFontHeight(9.f);
        layoutParaProps17.setMarginLeft(216.f);
        layoutParaProps17.setIndent(0.f);
        IParagraphFormat layoutParaProps18 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(7);
        layoutParaProps18.getBullet().setType((byte)0);
        layoutParaProps18.getDefaultPortionFormat().setFontHeight(9.f);
        layoutParaProps18.setMarginLeft(252.f);
        layoutParaProps18.setIndent(0.f);
        IParagraphFormat layoutParaProps19 = ((TextStyle)shape3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevelFormat(8);
        layoutParaProps19.getBullet().setType((byte)0);
        layoutParaProps19.getDefaultPortionFormat().setFontHeight(9.f);
        layoutParaProps19.setMarginLeft(288.f);
        layoutParaProps19.setIndent(0.f);
        Paragraph paragraph3 = new Paragraph();
        // This is the only paragraph in the method that sets depth explicitly. Unlike the title,
        // it has no trailing empty portion after the prompt.
        paragraph3.getParagraphFormat().setDepth((short)0);
        Portion portion4 = new Portion();
        portion4.getPortionFormat().setLanguageId("en-US");
        portion4.getPortionFormat().setSmartTagClean(false);
        portion4.setTextInternal("Click to edit Master text styles");
        paragraph3.getPortions().add(portion4);
        shape3.getTextFrame().getParagraphs().add(paragraph3);
        ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape(shape3);
        shape3.captureBreakState();
        // The last three placeholders get no setBounds call, so their frames keep whatever the
        // AutoShape constructor gives them.
        AutoShape shape4 = new AutoShape(layoutSlide);
        shape4.setAlternativeText("");
        shape4.setName("Date Placeholder 4");
        shape4.initPlaceholder((byte)0, (byte)1, (byte)4, ValueConverter.toUnsignedInt(10, 9), false);
        shape4.getShapeLock().setGroupingLocked(true);
        shape4.addTextFrame("");
        shape4.getTextFrame().getParagraphs().clear();
        Paragraph paragraph4 = new Paragraph();
        Portion portion5 = new Portion();
        // The field is added first, so that getField returns the field whose type id is set next.
        // The cast assumes that object is a Field.
        portion5.addField("datetimeFigureOut");
        ((Field)portion5.getField()).setTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        portion5.getPortionFormat().setLanguageId("en-US");
        portion5.getPortionFormat().setSmartTagClean(false);
        // The stored text is a fixed sample written at build time, not a value computed here.
        portion5.setTextInternal("11/7/2009");
        paragraph4.getPortions().add(portion5);
        Portion portion6 = new Portion();
        portion6.getPortionFormat().setLanguageId("en-US");
        // As with the title, an empty trailing portion with only a language id follows the field
        // portion.
        paragraph4.getPortions().add(portion6);
        shape4.getTextFrame().getParagraphs().add(paragraph4);
        ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape(shape4);
        shape4.captureBreakState();
        AutoShape shape5 = new AutoShape(layoutSlide);
        shape5.setAlternativeText("");
        shape5.setName("Footer Placeholder 5");
        shape5.initPlaceholder((byte)0, (byte)2, (byte)6, ValueConverter.toUnsignedInt(11, 9), false);
        shape5.getShapeLock().setGroupingLocked(true);
        shape5.addTextFrame("");
        // The footer's paragraph keeps one empty portion, so unlike the title and text
        // placeholders it carries no prompt text.
        shape5.getTextFrame().getParagraphs().clear();
        Paragraph paragraph5 = new Paragraph();
        Portion portion7 = new Portion();
        portion7.getPortionFormat().setLanguageId("en-US");
        paragraph5.getPortions().add(portion7);
        shape5.getTextFrame().getParagraphs().add(paragraph5);
        ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape(shape5);
        shape5.captureBreakState();
        AutoShape shape6 = new AutoShape(layoutSlide);
        shape6.setAlternativeText("");
        shape6.setName("Slide Number Placeholder 6");
        shape6.initPlaceholder((byte)0, (byte)2, (byte)5, ValueConverter.toUnsignedInt(12, 9), false);
        shape6.getShapeLock().setGroupingLocked(true);
        shape6.addTextFrame("");
        shape6.getTextFrame().getParagraphs().clear();
        Paragraph paragraph6 = new Paragraph();
        Portion portion8 = new Portion();
        // This follows the same add-then-cast sequence as the date field, but with a different
        // field name and a different type id string.
        portion8.addField("slidenum");
        ((Field)portion8.getField()).setTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion8.getPortionFormat().setLanguageId("en-US");
        portion8.getPortionFormat().setSmartTagClean(false);
        // The display text is joined from three pieces: the character U+2039, the character '#',
        // and U+203A.
        portion8.setTextInternal(StringHelper.concat("\u2039", "#", "\u203a"));
        paragraph6.getPortions().add(portion8);
        Portion portion9 = new Portion();
        portion9.getPortionFormat().setLanguageId("en-US");
        // A trailing empty portion again follows the field portion, matching the title and date
        // paragraphs.
        paragraph6.getPortions().add(portion9);
        shape6.getTextFrame().getParagraphs().add(paragraph6);
        ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape(shape6);
        shape6.captureBreakState();
        // The layout comes back with six shapes appended in the order title, picture, text, date,
        // footer and slide number. Each shape has already had its break state captured.
        return layoutSlide;
    }

}
