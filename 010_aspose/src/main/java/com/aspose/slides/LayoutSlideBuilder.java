package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.shim.common.Strings;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

// Builds the standard layout slides for a master slide, chosen by layout type.
class LayoutSlideBuilder
{
    /**
     * Maps a layout type to a freshly built layout slide on the given master. The value -1 yields
     * a custom layout. Values the switch does not list, including anything below -1 or above 34,
     * throw. A listed but unbuilt type depends on whether a context is given.
     */
    static LayoutSlide createLayoutOfType(IMasterSlide master, byte type, StyleContext context)
    {
        switch (type)
        {
            // The value -1 is the only negative type accepted.
            case -1:
                return createCustomLayout(master);
            case 0:
                return createTitleSlideLayout(master);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
            case 27:
            case 29:
            case 30:
                // Without a context to report to, unsupported layout types are an error;
                // with one, a warning is recorded and a blank layout is used instead.
                if (context != null)
                {
                    // The warning is recorded first, and then a blank layout stands in. Callers
                    // holding a context therefore still get a slide rather than an exception.
                    context.getWarningSink().getCollector().addWarning(Strings.concat("SlideLayoutType ", EnumBase.getName(SlideLayoutType.class, type), " PPT deserialization is not implemented yet."), 2);
                    return createBlankLayout(master);
                }
                throw new NotSupportedException2(Strings.concat("Layout type ", EnumBase.getName(SlideLayoutType.class, type), " is not supported now"));
            case 10:
                return createTitleOnlyLayout(master);
            case 11:
                return createBlankLayout(master);
            case 15:
                return createTitleAndContentLayout(master);
            case 24:
                return createTitleAndVerticalTextLayout(master);
            case 26:
                return createVerticalTitleAndTextLayout(master);
            case 28:
                return createTwoContentLayout(master);
            case 31:
                return createSectionHeaderLayout(master);
            case 32:
                return createComparisonLayout(master);
            case 33:
                return createContentWithCaptionLayout(master);
            case 34:
                return createPictureWithCaptionLayout(master);
            default:
                throw new InvalidColorIndexException();
        }
    }

    /**
     * Builds the "Title Slide" layout with five placeholders, added in this order: title,
     * subtitle, date, footer and slide number.
     */
    static LayoutSlide createTitleSlideLayout(IMasterSlide master)
    {
        LayoutSlide slide = new LayoutSlide(master, 0);
        // The presentation of the master must be a Presentation, or this cast throws before any
        // shape is built.
        slide.getSlideDataRaw().setSlideDefaults(((Presentation) master.getPresentation()).getContentState().getDefaultSettings());
        slide.setName("Title Slide");
        slide.getSlideDataRaw().setShowMasterShapes(true);
        // The background bounds and its rectangle are both set to all zeros.
        slide.commonSlideData.getBackground().setBounds(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        slide.commonSlideData.getBackground().setBoundsRectangle(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        slide.commonSlideData.setAlternativeText("");
        slide.commonSlideData.setName("");
        AutoShape shape1 = new AutoShape(slide);
        // The bounds are given in EMU and divided by 12700 EMU per point, so this title sits at 54
        // x 167.75 points with a size of 612 x 115.75 points.
        shape1.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(685800, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(2130425, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(7772400, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(1470025, 9) / 12700.0f, 13));
        shape1.setAlternativeText("");
        shape1.setName("Title 1");
        shape1.initPlaceholder((byte) 0, (byte) 0, (byte) 2, ValueConverter.toUnsignedInt(0, 9), false);
        // Every placeholder on this layout has grouping locked.
        shape1.getShapeLock().setGroupingLocked(true);
        shape1.addTextFrame("");
        // Clearing right after adding the frame leaves it holding only the paragraphs built below,
        // whatever addTextFrame put there.
        shape1.getTextFrame().getParagraphs().clear();
        Paragraph paragraph1 = new Paragraph();
        Portion portion1 = new Portion();
        portion1.getPortionFormat().setLanguageId("en-US");
        portion1.getPortionFormat().setSmartTagClean(false);
        portion1.setText("Click to edit Master title style");
        paragraph1.getPortions().add(portion1);
        Portion portion2 = new Portion();
        portion2.getPortionFormat().setLanguageId("en-US");
        paragraph1.getPortions().add(portion2);
        shape1.getTextFrame().getParagraphs().add(paragraph1);
        ((ShapeCollection) slide.commonSlideData.getShapes()).add(shape1);
        // Each shape calls this only after it is filled and added to the collection. The captured
        // state therefore reflects the finished shape.
        shape1.captureBreakState();
        AutoShape shape2 = new AutoShape(slide);
        // The same EMU-to-point conversion is used here. 1371600, 3886200, 6400800 and 1752600
        // become 108, 306, 504 and 138 points.
        shape2.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(1371600, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(3886200, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(6400800, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(1752600, 9) / 12700.0f, 13));
        shape2.setAlternativeText("");
        shape2.setName("Subtitle 2");
        shape2.initPlaceholder((byte) 0, (byte) 0, (byte) 3, ValueConverter.toUnsignedInt(1, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);
        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        // Levels 0 to 8 of the subtitle style all get the same bullet type, fill, scheme colour,
        // colour transform, alignment and zero indent. Only the left margin differs: it is 36
        // points times the level, so level 0 has 0 and level 8 has 288.
        IParagraphFormat obj1 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0);
        obj1.getBullet().setType((byte) 0);
        obj1.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj1.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj1.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj1.setAlignment(1);
        obj1.setMarginLeft(0.0f);
        obj1.setIndent(0.0f);
        IParagraphFormat obj2 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1);
        obj2.getBullet().setType((byte) 0);
        obj2.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj2.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj2.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj2.setAlignment(1);
        obj2.setMarginLeft(36.0f);
        obj2.setIndent(0.0f);
        IParagraphFormat obj3 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2);
        obj3.getBullet().setType((byte) 0);
        obj3.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj3.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj3.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj3.setAlignment(1);
        obj3.setMarginLeft(72.0f);
        obj3.setIndent(0.0f);
        IParagraphFormat obj4 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(3);
        obj4.getBullet().setType((byte) 0);
        obj4.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj4.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj4.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj4.setAlignment(1);
        obj4.setMarginLeft(108.0f);
        obj4.setIndent(0.0f);
        IParagraphFormat obj5 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(4);
        obj5.getBullet().setType((byte) 0);
        obj5.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj5.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj5.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj5.setAlignment(1);
        obj5.setMarginLeft(144.0f);
        obj5.setIndent(0.0f);
        IParagraphFormat obj6 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(5);
        obj6.getBullet().setType((byte) 0);
        obj6.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj6.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj6.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj6.setAlignment(1);
        obj6.setMarginLeft(180.0f);
        obj6.setIndent(0.0f);
        IParagraphFormat obj7 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(6);
        obj7.getBullet().setType((byte) 0);
        obj7.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj7.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj7.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj7.setAlignment(1);
        obj7.setMarginLeft(216.0f);
        obj7.setIndent(0.0f);
        IParagraphFormat obj8 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(7);
        obj8.getBullet().setType((byte) 0);
        obj8.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj8.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj8.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj8.setAlignment(1);
        obj8.setMarginLeft(252.0f);
        obj8.setIndent(0.0f);
        IParagraphFormat obj9 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(8);
        obj9.getBullet().setType((byte) 0);
        obj9.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj9.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj9.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj9.setAlignment(1);
        obj9.setMarginLeft(288.0f);
        obj9.setIndent(0.0f);
        Paragraph paragraph2 = new Paragraph();
        Portion portion3 = new Portion();
        portion3.getPortionFormat().setLanguageId("en-US");
        portion3.getPortionFormat().setSmartTagClean(false);
        portion3.setText("Click to edit Master subtitle style");
        paragraph2.getPortions().add(portion3);
        Portion portion4 = new Portion();
        portion4.getPortionFormat().setLanguageId("en-US");
        paragraph2.getPortions().add(portion4);
        shape2.getTextFrame().getParagraphs().add(paragraph2);
        ((ShapeCollection) slide.commonSlideData.getShapes()).add(shape2);
        shape2.captureBreakState();
        // Unlike the title and subtitle, the date, footer and slide number placeholders get no
        // frame bounds here.
        AutoShape shape3 = new AutoShape(slide);
        shape3.setAlternativeText("");
        shape3.setName("Date Placeholder 3");
        shape3.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);
        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        Paragraph paragraph3 = new Paragraph();
        Portion portion5 = new Portion();
        // The field must exist before getField is cast and given its type id, so addField has to
        // come first.
        portion5.addField("datetimeFigureOut");
        ((Field) portion5.getField()).setTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        portion5.getPortionFormat().setLanguageId("en-US");
        portion5.getPortionFormat().setSmartTagClean(false);
        portion5.setText("11/7/2009");
        paragraph3.getPortions().add(portion5);
        Portion portion6 = new Portion();
        portion6.getPortionFormat().setLanguageId("en-US");
        paragraph3.getPortions().add(portion6);
        shape3.getTextFrame().getParagraphs().add(paragraph3);
        ((ShapeCollection) slide.commonSlideData.getShapes()).add(shape3);
        shape3.captureBreakState();
        AutoShape shape4 = new AutoShape(slide);
        shape4.setAlternativeText("");
        shape4.setName("Footer Placeholder 4");
        shape4.initPlaceholder((byte) 0, (byte) 2, (byte) 6, ValueConverter.toUnsignedInt(11, 9), false);
        shape4.getShapeLock().setGroupingLocked(true);
        shape4.addTextFrame("");
        shape4.getTextFrame().getParagraphs().clear();
        Paragraph paragraph4 = new Paragraph();
        Portion portion7 = new Portion();
        portion7.getPortionFormat().setLanguageId("en-US");
        paragraph4.getPortions().add(portion7);
        shape4.getTextFrame().getParagraphs().add(paragraph4);
        ((ShapeCollection) slide.commonSlideData.getShapes()).add(shape4);
        shape4.captureBreakState();
        AutoShape shape5 = new AutoShape(slide);
        shape5.setAlternativeText("");
        shape5.setName("Slide Number Placeholder 5");
        shape5.initPlaceholder((byte) 0, (byte) 2, (byte) 5, ValueConverter.toUnsignedInt(12, 9), false);
        shape5.getShapeLock().setGroupingLocked(true);
        shape5.addTextFrame("");
        shape5.getTextFrame().getParagraphs().clear();
        Paragraph paragraph5 = new Paragraph();
        Portion portion8 = new Portion();
        portion8.addField("slidenum");
        ((Field) portion8.getField()).setTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion8.getPortionFormat().setLanguageId("en-US");
        portion8.getPortionFormat().setSmartTagClean(false);
        // The text is "‹#›", built from U+2039, "#" and U+203A.
        portion8.setText(Strings.concat("\u2039", "#", "\u203a"));
        paragraph5.getPortions().add(portion8);
        Portion portion9 = new Portion();
        portion9.getPortionFormat().setLanguageId("en-US");
        paragraph5.getPortions().add(portion9);
        shape5.getTextFrame().getParagraphs().add(paragraph5);
        ((ShapeCollection) slide.commonSlideData.getShapes()).add(shape5);
        shape5.captureBreakState();
        return slide;
    }
}
