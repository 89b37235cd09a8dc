/*
 * Builds a fixed layout slide for a given master in one pass. It creates the layout, then six
 * placeholder AutoShapes one after another. Each shape is named, initialised as a placeholder,
 * given a text frame of sample paragraphs, and appended to the layout's shape collection. Every
 * shape follows the same order of steps, ending with addShape and then captureBreakState. Only the
 * two content placeholders get explicit bounds and per-level font heights, and the date and slide
 * number portions carry fields as well as text.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Holds only static factory code and keeps no state between calls, so each call builds a new
 * layout with newly created shapes.
 */
class LayoutSlideBuilder {
    // Builds the "Two Content" layout slide: a title, two content placeholders side by side,
    // and the date, footer and slide number placeholders.
    static LayoutSlide createTwoContentLayout(com.aspose.slides.IMasterSlide masterSlide) {
        // The layout is tied to the supplied master here; a null master fails no later than the
        // next line, which calls getPresentation on it.
        LayoutSlide layoutSlide = new LayoutSlide(masterSlide, 28);
        // The cast requires the master's presentation to be a Presentation, or a
        // ClassCastException is thrown. The slide data comes from that presentation's content
        // state and is attached before any shape is created.
        layoutSlide.getSlideDataRaw().setData(((Presentation) masterSlide.getPresentation()).getContentState().createData());
        layoutSlide.setName("Two Content");

        // The layout is flagged to use the master's background instead of defining one of its own.
        layoutSlide.getSlideDataRaw().setUseMasterBackground(true);
        // The layout's frame gets zero for each bound, first through the double overload and then
        // through a RectangleF built from the same zero values.
        layoutSlide.commonSlideData.getFrame().setBounds(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));

        layoutSlide.commonSlideData.getFrame().setBounds(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));

        // Empty strings, not null, are stored for alternative text and names, both here and on
        // every shape below.
        layoutSlide.commonSlideData.setAlternativeText("");
        layoutSlide.commonSlideData.setName("");
        // The title gets no explicit frame bounds, unlike the two content placeholders, so it
        // keeps whatever frame a new AutoShape starts with.
        AutoShape title1 = new AutoShape(layoutSlide);
        title1.setAlternativeText("");
        title1.setName("Title 1");
        // Each placeholder passes its own value through toUnsignedInt here: 0 for the title, 1 and
        // 2 for the content placeholders, and 10, 11 and 12 for the date, footer and slide number.
        title1.initPlaceholder((byte) 0, (byte) 0, (byte) 0, ValueConverter.toUnsignedInt(0, 9), false);
        // Grouping is locked on every placeholder this method creates, not just the title.
        title1.getShapeLock().setGroupingLocked(true);
        title1.addTextFrame("");
        // The frame is created with an empty string and its paragraph list is then cleared, so it
        // ends up holding only the paragraphs added below; every shape opens with these two steps.
        title1.getTextFrame().getParagraphs().clear();

        Paragraph paragraph5 = new Paragraph();
        Portion portion6 = new Portion();
        portion6.getPortionFormat().setLanguageId("en-US");
        // Portions with visible text also set SmartTagClean to false, while the trailing empty
        // portions set only the language id.
        portion6.getPortionFormat().setSmartTagClean(false);
        portion6.setText("Click to edit Master title style");

        paragraph5.getPortions().add(portion6);
        // The title's only paragraph ends with a second portion that has a language id but no
        // text; the last paragraph of several frames below repeats this pattern.
        Portion portion7 = new Portion();
        portion7.getPortionFormat().setLanguageId("en-US");
        paragraph5.getPortions().add(portion7);

        title1.getTextFrame().getParagraphs().add(paragraph5);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).addShape(title1);
        // captureBreakState runs only after the shape is fully filled and added to the collection,
        // and each later shape keeps this same order.
        title1.captureBreakState();
        AutoShape contentPlaceholder2 = new AutoShape(layoutSlide);
        // Each value is converted to float, divided by 12700 (EMUs per point) and converted back
        // to double. For example, 457200/12700 = 36, 1600200/12700 = 126, 4038600/12700 = 318 and
        // 4525963/12700 ≈ 356.375.
        contentPlaceholder2.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(457200, 9) / 12700.0F, 13), ValueConverter.toDouble(ValueConverter.toFloat(1600200, 9) / 12700.0F, 13), ValueConverter.toDouble(ValueConverter.toFloat(4038600, 9) / 12700.0F, 13), ValueConverter.toDouble(ValueConverter.toFloat(4525963, 9) / 12700.0F, 13));
        contentPlaceholder2.setAlternativeText("");
        contentPlaceholder2.setName("Content Placeholder 2");
        // Both content placeholders pass the same three bytes here (0, 1, 8) and differ only in
        // the toUnsignedInt value, 1 versus 2.
        contentPlaceholder2.initPlaceholder((byte) 0, (byte) 1, (byte) 8, ValueConverter.toUnsignedInt(1, 9), false);
        contentPlaceholder2.getShapeLock().setGroupingLocked(true);
        contentPlaceholder2.addTextFrame("");
        // After the clear, the nine text-style levels of this frame get explicit font heights
        // before any paragraph is added.
        contentPlaceholder2.getTextFrame().getParagraphs().clear();

        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0).getDefaultPortionFormat().setFontHeight(28.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1).getDefaultPortionFormat().setFontHeight(24.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2).getDefaultPortionFormat().setFontHeight(20.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(3).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(4).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(5).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(6).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(7).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(8).getDefaultPortionFormat().setFontHeight(18.0f);

        // The levels set just above use 28, 24 and 20 for levels 0 to 2 and 18 for levels 3 to 8.
        // The five sample paragraphs use depths 0 through 4, matching the first five of those
        // levels.
        Paragraph paragraph8 = new Paragraph();
        paragraph8.getParagraphFormat().setDepth((short) 0);
        Portion portion9 = new Portion();
        portion9.getPortionFormat().setLanguageId("en-US");
        portion9.getPortionFormat().setSmartTagClean(false);
        portion9.setText("Click to edit Master text styles");

        paragraph8.getPortions().add(portion9);

        contentPlaceholder2.getTextFrame().getParagraphs().add(paragraph8);
        // Each depth gets its own paragraph with a single portion, and the paragraphs are appended
        // in depth order so the frame reads top to bottom from the first level to the fifth.
        Paragraph paragraph10 = new Paragraph();
        paragraph10.getParagraphFormat().setDepth((short) 1);
        Portion portion11 = new Portion();
        portion11.getPortionFormat().setLanguageId("en-US");
        portion11.getPortionFormat().setSmartTagClean(false);
        portion11.setText("Second level");

        paragraph10.getPortions().add(portion11);

        contentPlaceholder2.getTextFrame().getParagraphs().add(paragraph10);
        Paragraph paragraph12 = new Paragraph();
        paragraph12.getParagraphFormat().setDepth((short) 2);
        Portion portion13 = new Portion();
        portion13.getPortionFormat().setLanguageId("en-US");
        portion13.getPortionFormat().setSmartTagClean(false);
        portion13.setText("Third level");

        paragraph12.getPortions().add(portion13);

        contentPlaceholder2.getTextFrame().getParagraphs().add(paragraph12);
        Paragraph paragraph14 = new Paragraph();
        paragraph14.getParagraphFormat().setDepth((short) 3);
        Portion portion15 = new Portion();
        portion15.getPortionFormat().setLanguageId("en-US");
        portion15.getPortionFormat().setSmartTagClean(false);
        portion15.setText("Fourth level");

        paragraph14.getPortions().add(portion15);

        contentPlaceholder2.getTextFrame().getParagraphs().add(paragraph14);
        Paragraph paragraph16 = new Paragraph();
        paragraph16.getParagraphFormat().setDepth((short) 4);
        Portion portion17 = new Portion();
        portion17.getPortionFormat().setLanguageId("en-US");
        portion17.getPortionFormat().setSmartTagClean(false);
        portion17.setText("Fifth level");

        paragraph16.getPortions().add(portion17);
        // The last sample paragraph ends with an extra empty portion carrying only the language
        // id, as the title paragraph does.
        Portion portion18 = new Portion();
        portion18.getPortionFormat().setLanguageId("en-US");
        paragraph16.getPortions().add(portion18);

        contentPlaceholder2.getTextFrame().getParagraphs().add(paragraph16);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).addShape(contentPlaceholder2);
        contentPlaceholder2.captureBreakState();
        // The right content placeholder repeats the left one step for step; only its name, its
        // first bound and its toUnsignedInt value differ.
        AutoShape contentPlaceholder3 = new AutoShape(layoutSlide);
        // Only the first bound changes: 4648200/12700 = 366, against 36 for the left placeholder.
        // The second, third and fourth values stay at 126, 318 and about 356.375 points.
        contentPlaceholder3.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(4648200, 9) / 12700.0F, 13), ValueConverter.toDouble(ValueConverter.toFloat(1600200, 9) / 12700.0F, 13), ValueConverter.toDouble(ValueConverter.toFloat(4038600, 9) / 12700.0F, 13), ValueConverter.toDouble(ValueConverter.toFloat(4525963, 9) / 12700.0F, 13));
        contentPlaceholder3.setAlternativeText("");
        contentPlaceholder3.setName("Content Placeholder 3");
        contentPlaceholder3.initPlaceholder((byte) 0, (byte) 1, (byte) 8, ValueConverter.toUnsignedInt(2, 9), false);
        contentPlaceholder3.getShapeLock().setGroupingLocked(true);
        contentPlaceholder3.addTextFrame("");
        contentPlaceholder3.getTextFrame().getParagraphs().clear();

        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0).getDefaultPortionFormat().setFontHeight(28.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1).getDefaultPortionFormat().setFontHeight(24.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2).getDefaultPortionFormat().setFontHeight(20.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(3).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(4).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(5).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(6).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(7).getDefaultPortionFormat().setFontHeight(18.0f);
        ((TextStyle) contentPlaceholder3.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(8).getDefaultPortionFormat().setFontHeight(18.0f);

        // These font heights and the five paragraphs below are identical to the left
        // placeholder's, so both columns show the same sample text.
        Paragraph paragraph19 = new Paragraph();
        paragraph19.getParagraphFormat().setDepth((short) 0);
        Portion portion20 = new Portion();
        portion20.getPortionFormat().setLanguageId("en-US");
        portion20.getPortionFormat().setSmartTagClean(false);
        portion20.setText("Click to edit Master text styles");

        paragraph19.getPortions().add(portion20);

        contentPlaceholder3.getTextFrame().getParagraphs().add(paragraph19);
        Paragraph paragraph21 = new Paragraph();
        paragraph21.getParagraphFormat().setDepth((short) 1);
        Portion portion22 = new Portion();
        portion22.getPortionFormat().setLanguageId("en-US");
        portion22.getPortionFormat().setSmartTagClean(false);
        portion22.setText("Second level");

        paragraph21.getPortions().add(portion22);

        contentPlaceholder3.getTextFrame().getParagraphs().add(paragraph21);
        Paragraph paragraph23 = new Paragraph();
        paragraph23.getParagraphFormat().setDepth((short) 2);
        Portion portion24 = new Portion();
        portion24.getPortionFormat().setLanguageId("en-US");
        portion24.getPortionFormat().setSmartTagClean(false);
        portion24.setText("Third level");

        paragraph23.getPortions().add(portion24);

        contentPlaceholder3.getTextFrame().getParagraphs().add(paragraph23);
        Paragraph paragraph25 = new Paragraph();
        paragraph25.getParagraphFormat().setDepth((short) 3);
        Portion portion26 = new Portion();
        portion26.getPortionFormat().setLanguageId("en-US");
        portion26.getPortionFormat().setSmartTagClean(false);
        portion26.setText("Fourth level");

        paragraph25.getPortions().add(portion26);

        contentPlaceholder3.getTextFrame().getParagraphs().add(paragraph25);
        Paragraph paragraph27 = new Paragraph();
        paragraph27.getParagraphFormat().setDepth((short) 4);
        Portion portion28 = new Portion();
        portion28.getPortionFormat().setLanguageId("en-US");
        portion28.getPortionFormat().setSmartTagClean(false);
        portion28.setText("Fifth level");

        paragraph27.getPortions().add(portion28);
        Portion portion29 = new Portion();
        portion29.getPortionFormat().setLanguageId("en-US");
        paragraph27.getPortions().add(portion29);

        contentPlaceholder3.getTextFrame().getParagraphs().add(paragraph27);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).addShape(contentPlaceholder3);
        contentPlaceholder3.captureBreakState();
        // The date, footer and slide number placeholders get no explicit bounds and no per-level
        // font heights, unlike the content placeholders.
        AutoShape datePlaceholder4 = new AutoShape(layoutSlide);
        datePlaceholder4.setAlternativeText("");
        datePlaceholder4.setName("Date Placeholder 4");
        datePlaceholder4.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        datePlaceholder4.getShapeLock().setGroupingLocked(true);
        datePlaceholder4.addTextFrame("");
        datePlaceholder4.getTextFrame().getParagraphs().clear();

        Paragraph paragraph30 = new Paragraph();
        Portion portion31 = new Portion();
        // After addField, getField is read back and cast to Field, which throws a
        // ClassCastException if it returns any other type.
        portion31.addField("datetimeFigureOut");

        Field field = (Field) portion31.getField();

        // The field's type id is set from a fixed GUID string right after the field is added and
        // before the portion's text is set.
        field.setFieldTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        portion31.getPortionFormat().setLanguageId("en-US");
        portion31.getPortionFormat().setSmartTagClean(false);
        // The portion keeps a fixed sample string as its text alongside the field.
        portion31.setText("11/7/2009");

        paragraph30.getPortions().add(portion31);
        // The date paragraph ends with an empty portion carrying only the language id, like the
        // other frames with a trailing portion.
        Portion portion32 = new Portion();
        portion32.getPortionFormat().setLanguageId("en-US");
        paragraph30.getPortions().add(portion32);

        datePlaceholder4.getTextFrame().getParagraphs().add(paragraph30);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).addShape(datePlaceholder4);
        datePlaceholder4.captureBreakState();
        // The footer is the only placeholder whose paragraph holds just one portion: it has a
        // language id but no text, no field and no SmartTagClean setting.
        AutoShape footerPlaceholder5 = new AutoShape(layoutSlide);
        footerPlaceholder5.setAlternativeText("");
        footerPlaceholder5.setName("Footer Placeholder 5");
        // The footer passes the bytes 0, 2, 6 here, the slide number 0, 2, 5 and the date 0, 1, 4,
        // so each of these three placeholders differs in the third byte.
        footerPlaceholder5.initPlaceholder((byte) 0, (byte) 2, (byte) 6, ValueConverter.toUnsignedInt(11, 9), false);
        footerPlaceholder5.getShapeLock().setGroupingLocked(true);
        footerPlaceholder5.addTextFrame("");
        footerPlaceholder5.getTextFrame().getParagraphs().clear();

        Paragraph paragraph33 = new Paragraph();
        Portion portion34 = new Portion();
        portion34.getPortionFormat().setLanguageId("en-US");

        paragraph33.getPortions().add(portion34);

        footerPlaceholder5.getTextFrame().getParagraphs().add(paragraph33);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).addShape(footerPlaceholder5);
        footerPlaceholder5.captureBreakState();
        // The slide number placeholder repeats the date placeholder's pattern: a field portion
        // followed by an empty portion with only a language id.
        AutoShape slideNumberPlaceholder6 = new AutoShape(layoutSlide);
        slideNumberPlaceholder6.setAlternativeText("");
        slideNumberPlaceholder6.setName("Slide Number Placeholder 6");
        slideNumberPlaceholder6.initPlaceholder((byte) 0, (byte) 2, (byte) 5, ValueConverter.toUnsignedInt(12, 9), false);
        slideNumberPlaceholder6.getShapeLock().setGroupingLocked(true);
        slideNumberPlaceholder6.addTextFrame("");
        slideNumberPlaceholder6.getTextFrame().getParagraphs().clear();

        Paragraph paragraph35 = new Paragraph();
        Portion portion36 = new Portion();
        // As with the date field, the field is added first and then read back with getField and
        // cast before its type id is set.
        portion36.addField("slidenum");

        Field field3 = (Field) portion36.getField();

        field3.setFieldTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion36.getPortionFormat().setLanguageId("en-US");
        portion36.getPortionFormat().setSmartTagClean(false);
        // joinParts concatenates the three parts into "‹#›", placing the '#' between the single
        // angle quotation marks U+2039 and U+203A.
        portion36.setText(StringHelper.joinParts("\u2039", "#", "\u203a"));

        paragraph35.getPortions().add(portion36);
        Portion portion37 = new Portion();
        portion37.getPortionFormat().setLanguageId("en-US");
        paragraph35.getPortions().add(portion37);

        slideNumberPlaceholder6.getTextFrame().getParagraphs().add(paragraph35);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).addShape(slideNumberPlaceholder6);
        // This is the last captureBreakState call, and it follows addShape just as it does for the
        // other five shapes.
        slideNumberPlaceholder6.captureBreakState();
        // The layout is returned holding six shapes, in this order: title, left content, right
        // content, date, footer and slide number.
        return layoutSlide;
    }
}
