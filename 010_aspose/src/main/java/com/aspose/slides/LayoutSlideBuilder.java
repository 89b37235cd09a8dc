/*
 * Builds the default layout slides for a master slide, one builder per layout type.
 * createLayoutOfType maps a numeric layout type to a builder. For the listed types that have no
 * builder, it records a warning and returns a blank layout when a style context is given, and
 * throws when none is given. Each builder shown here creates a LayoutSlide with the same type
 * number as its switch case and sets the slide-level data from the presentation's content state.
 * It then builds five placeholder AutoShapes in a fixed order: set the name and placeholder data,
 * lock grouping, rebuild the text frame's paragraphs, add the shape to the slide's shape
 * collection, then capture its break state. No state is kept between calls; each builder shown
 * returns a new slide tied to the given master.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.shim.common.Strings;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import static com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble;
import static com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat;
import static com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toUnsignedInt;

// Builds the standard layout slides for a master slide, chosen by layout type.
class LayoutSlideBuilder
{
    /**
     * Dispatches on the raw type byte, and the only work done here is the choice of builder.
     * Worked cases: type 15 returns createTitleAndContentLayout. Type 5 with a non-null context
     * records a warning and returns a blank layout, while with a null context it throws
     * NotSupportedException2. Type 35 or -2 matches no label and throws from the default branch.
     * The context is read only in the shared unsupported branch, so null is accepted for every
     * type that has its own builder.
     */
    static LayoutSlide createLayoutOfType(IMasterSlide master, byte type, StyleContext context)
    {
        // The labels fall into three groups: -1 and 0, the long shared run of types with no
        // builder, and the single labels 10, 11, 15, 24, 26, 28 and 31 to 34. Giving a type in the
        // shared run its own builder means moving its label out of that run; otherwise it keeps
        // reaching the warning branch.
        switch (type)
        {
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
                    // The message names the enum constant for the type through EnumBase.getName
                    // rather than printing the byte. The 2 passed as the second argument goes to
                    // the collector unchanged.
                    context.getWarningSink().getCollector().addWarning(Strings.concat("SlideLayoutType ", EnumBase.getName(SlideLayoutType.class, type), " PPT deserialization is not implemented yet."), 2);
                    // Returning here skips the throw below, so the caller gets the same result as
                    // an explicit type 11 request rather than a layout of the requested type.
                    return createBlankLayout(master);
                }
                // Reached only when context is null; the message uses the enum name of the type,
                // just as the warning does.
                throw new NotSupportedException2(Strings.concat("Layout type ", EnumBase.getName(SlideLayoutType.class, type), " is not supported now"));
            case 10:
                return createTitleOnlyLayout(master);
            case 11:
                // Serves both type 11 and the fallback for unsupported types when a context is
                // present.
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
                // Any byte that matches none of the labels above ends here, for example 35 or -2.
                throw new InvalidColorIndexException();
        }
    }

    /**
     * Builds the title slide layout, type 0, with five placeholders in this order: title,
     * subtitle, date, footer and slide number. Slide defaults from the content state are set
     * before any shape is made, and the background is given all-zero bounds. Only the title and
     * the subtitle get explicit frame bounds; the date, footer and slide number shapes get no
     * setBounds call here. The subtitle also overrides the paragraph format of all nine text style
     * levels.
     */
    static LayoutSlide createTitleSlideLayout(IMasterSlide master)
    {
        // The 0 passed to the constructor matches the switch case that calls this builder; if
        // either one changes, keep them equal.
        LayoutSlide slide = new LayoutSlide(master, 0);
        // The cast requires the master's presentation to be a Presentation. Any other
        // implementation of the returned interface fails here with ClassCastException before any
        // shape is built.
        slide.getSlideDataRaw().setSlideDefaults(((Presentation) master.getPresentation()).getContentState().getDefaultSettings());
        slide.setName("Title Slide");
        slide.getSlideDataRaw().setShowMasterShapes(true);
        // The background frame gets four zero values, and the next line gives it a zero-sized
        // RectangleF at the origin, so both forms of the bounds agree.
        slide.commonSlideData.getBackground().setBounds(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        slide.commonSlideData.getBackground().setBoundsRectangle(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        slide.commonSlideData.setAlternativeText("");
        slide.commonSlideData.setName("");
        AutoShape shape1 = new AutoShape(slide);
        // Each bound is an EMU value divided by 12700, the number of EMUs in one point, then
        // widened to double: 685800 gives 54, 2130425 gives 167.75, 7772400 gives 612 and 1470025
        // gives 115.75.
        shape1.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(685800, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(2130425, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(7772400, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(1470025, 9) / 12700.0f, 13));
        shape1.setAlternativeText("");
        shape1.setName("Title 1");
        // Across the five placeholders of this layout, the third byte is 2, 3, 4, 6 and 5 and the
        // final value is 0, 1, 10, 11 and 12, one distinct final value per shape.
        shape1.initPlaceholder((byte) 0, (byte) 0, (byte) 2, ValueConverter.toUnsignedInt(0, 9), false);
        // Grouping is locked on each placeholder built in this file.
        shape1.getShapeLock().setGroupingLocked(true);
        // The frame is created with empty text and its paragraph list is cleared right away, so
        // the frame holds only the paragraphs added below.
        shape1.addTextFrame("");
        shape1.getTextFrame().getParagraphs().clear();
        Paragraph paragraph1 = new Paragraph();
        Portion portion1 = new Portion();
        // The first portion carries the prompt text with smart-tag clean off. The second portion
        // has only a language id and no text, and it closes the paragraph.
        portion1.getPortionFormat().setLanguageId("en-US");
        portion1.getPortionFormat().setSmartTagClean(false);
        portion1.setText("Click to edit Master title style");
        paragraph1.getPortions().add(portion1);
        Portion portion2 = new Portion();
        portion2.getPortionFormat().setLanguageId("en-US");
        paragraph1.getPortions().add(portion2);
        shape1.getTextFrame().getParagraphs().add(paragraph1);
        ((ShapeCollection) slide.commonSlideData.getShapes()).add(shape1);
        shape1.captureBreakState();
        AutoShape shape2 = new AutoShape(slide);
        // Subtitle bounds use the same EMU-to-point division: 1371600 gives 108, 3886200 gives
        // 306, 6400800 gives 504 and 1752600 gives 138.
        shape2.getFrameData().setBounds(ValueConverter.toDouble(ValueConverter.toFloat(1371600, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(3886200, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(6400800, 9) / 12700.0f, 13), ValueConverter.toDouble(ValueConverter.toFloat(1752600, 9) / 12700.0f, 13));
        shape2.setAlternativeText("");
        shape2.setName("Subtitle 2");
        shape2.initPlaceholder((byte) 0, (byte) 0, (byte) 3, ValueConverter.toUnsignedInt(1, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);
        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        // The subtitle overrides its own text style for level indices 0 to 8. Each level gets
        // bullet type 0, fill type 1 whose solid fill color is scheme color 1 with one 0.75 color
        // transform, alignment 1, zero indent, and a left margin of 36 times the level index.
        IParagraphFormat obj1 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(0);
        obj1.getBullet().setType((byte) 0);
        obj1.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj1.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj1.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj1.setAlignment(1);
        // Level 0 starts at margin 0, and each later index adds 36.
        obj1.setMarginLeft(0.0f);
        obj1.setIndent(0.0f);
        IParagraphFormat obj2 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(1);
        obj2.getBullet().setType((byte) 0);
        obj2.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj2.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj2.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj2.setAlignment(1);
        // Index 1 gives 36 × 1 = 36.
        obj2.setMarginLeft(36.0f);
        obj2.setIndent(0.0f);
        IParagraphFormat obj3 = ((TextStyle) shape2.getTextFrame().getTextFrameFormat().getTextStyle()).getLevel(2);
        obj3.getBullet().setType((byte) 0);
        obj3.getDefaultPortionFormat().getFillFormat().setFillType((byte) 1);
        obj3.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor(1);
        obj3.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add(0, 0.75f);
        obj3.setAlignment(1);
        // Index 2 gives 36 × 2 = 72.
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
        // Index 4 gives 36 × 4 = 144.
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
        // Index 8 is the last level set, with 36 × 8 = 288.
        obj9.setMarginLeft(288.0f);
        obj9.setIndent(0.0f);
        // The subtitle's prompt paragraph has the same two-portion form as the title's: the prompt
        // text first, then an empty portion that carries only the language id.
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
        // Unlike the title and subtitle, the date placeholder gets no frame bounds in this
        // builder.
        AutoShape shape3 = new AutoShape(slide);
        shape3.setAlternativeText("");
        shape3.setName("Date Placeholder 3");
        shape3.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);
        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        Paragraph paragraph3 = new Paragraph();
        Portion portion5 = new Portion();
        // The field is added before getField is read, so the cast on the next line has the field
        // that was just attached to set a type id on.
        portion5.addField("datetimeFigureOut");
        ((Field) portion5.getField()).setTypeId(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        portion5.getPortionFormat().setLanguageId("en-US");
        portion5.getPortionFormat().setSmartTagClean(false);
        // The field portion is given fixed literal text, the same string as in the other date
        // placeholders here.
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
        // The footer paragraph has a single portion with a language id and no text, so the footer
        // starts out empty.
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
        // The slide number field uses the name slidenum with its own type id, the same pair as in
        // the other two builders.
        portion8.addField("slidenum");
        ((Field) portion8.getField()).setTypeId(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion8.getPortionFormat().setLanguageId("en-US");
        portion8.getPortionFormat().setSmartTagClean(false);
        // Joining the three parts gives the same text that the title and content builder writes as
        // a single literal.
        portion8.setText(Strings.concat("\u2039", "#", "\u203a"));
        paragraph5.getPortions().add(portion8);
        Portion portion9 = new Portion();
        portion9.getPortionFormat().setLanguageId("en-US");
        paragraph5.getPortions().add(portion9);
        shape5.getTextFrame().getParagraphs().add(paragraph5);
        ((ShapeCollection) slide.commonSlideData.getShapes()).add(shape5);
        shape5.captureBreakState();
        // The returned slide holds the five placeholders in the order they were added.
        return slide;
    }

    /**
     * Builds the title and content layout, type 15: a title, a body placeholder with sample text
     * at depths 0 to 4, then date, footer and slide number placeholders. Unlike the title slide,
     * no shape gets explicit bounds. The slide stores the content state's raw shape id as its
     * master id and follows the master background, instead of copying slide defaults.
     */
    static LayoutSlide createTitleAndContentLayout(IMasterSlide master) {
        // The 15 matches the switch case that calls this builder.
        LayoutSlide titleAndContentLayout = new LayoutSlide(master, 15);
        titleAndContentLayout.getSlideDataRaw().setMasterId(((Presentation)master.getPresentation()).getContentState().getRawShapeId());
        titleAndContentLayout.setName("Title and Content");
        titleAndContentLayout.getSlideDataRaw().setFollowMasterBackground(true);
        // The root shape frame gets all-zero edges and, on the next line, a zero rectangle, the
        // same as the background in the title slide builder.
        titleAndContentLayout.slideRoot.getShapeFrame().setLeftTopRightBottom(toDouble(((int)(0)), 9), toDouble(((int)(0)), 9), toDouble(((int)(0)), 9), toDouble(((int)(0)), 9));
        titleAndContentLayout.slideRoot.getShapeFrame().setRectangle(new RectangleF(toFloat(Integer.valueOf(0), 9), toFloat(Integer.valueOf(0), 9), toFloat(Integer.valueOf(0), 9), toFloat(Integer.valueOf(0), 9)));
        titleAndContentLayout.slideRoot.setAlternativeText("");
        titleAndContentLayout.slideRoot.setName("");
        AutoShape titlePlaceholder = new AutoShape(titleAndContentLayout);
        titlePlaceholder.setAlternativeText("");
        titlePlaceholder.setName("Title 1");
        // The third byte is 0 here, where the title slide's title uses 2; the final value is still
        // 0.
        titlePlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)0))), ((byte)(((byte)0))), toUnsignedInt(((int)(0)), 9), false);
        titlePlaceholder.getShapeLock().setGroupingLocked(true);
        titlePlaceholder.addTextFrame("");
        titlePlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            // This builder writes text through setTextInternal, where the title slide builder
            // calls setText.
            port.setTextInternal("Click to edit Master title style");
            para.getPortions().add(port);
            port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            para.getPortions().add(port);
            titlePlaceholder.getTextFrame().getParagraphs().add(para);
        }
        ((ShapeCollection)titleAndContentLayout.slideRoot.getShapes()).add(titlePlaceholder);
        titlePlaceholder.captureBreakState();
        AutoShape contentPlaceholder = new AutoShape(titleAndContentLayout);
        contentPlaceholder.setAlternativeText("");
        contentPlaceholder.setName("Content Placeholder 2");
        // The body placeholder uses third byte 8 and final value 1; the section header's text
        // placeholder uses 1 and 1.
        contentPlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)0))), ((byte)(((byte)8))), toUnsignedInt(((int)(1)), 9), false);
        contentPlaceholder.getShapeLock().setGroupingLocked(true);
        contentPlaceholder.addTextFrame("");
        contentPlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            // Depth 0 is the top sample level; the next four blocks count up by one, to depth 4,
            // giving five levels.
            para.getParagraphFormat().setDepth(((short)(((short)0))));
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            port.setTextInternal("Click to edit Master text styles");
            para.getPortions().add(port);
            contentPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        {
            Paragraph para = new Paragraph();
            para.getParagraphFormat().setDepth(((short)(((short)1))));
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            port.setTextInternal("Second level");
            para.getPortions().add(port);
            contentPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        {
            Paragraph para = new Paragraph();
            para.getParagraphFormat().setDepth(((short)(((short)2))));
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            port.setTextInternal("Third level");
            para.getPortions().add(port);
            contentPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        {
            Paragraph para = new Paragraph();
            para.getParagraphFormat().setDepth(((short)(((short)3))));
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            port.setTextInternal("Fourth level");
            para.getPortions().add(port);
            contentPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        {
            // Depth 4 is the last sample paragraph, and it is the only body paragraph that closes
            // with an extra language-only portion.
            Paragraph para = new Paragraph();
            para.getParagraphFormat().setDepth(((short)(((short)4))));
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            port.setTextInternal("Fifth level");
            para.getPortions().add(port);
            port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            para.getPortions().add(port);
            contentPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        ((ShapeCollection)titleAndContentLayout.slideRoot.getShapes()).add(contentPlaceholder);
        contentPlaceholder.captureBreakState();
        AutoShape datePlaceholder = new AutoShape(titleAndContentLayout);
        datePlaceholder.setAlternativeText("");
        datePlaceholder.setName("Date Placeholder 3");
        datePlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)1))), ((byte)(((byte)4))), toUnsignedInt(((int)(10)), 9), false);
        datePlaceholder.getShapeLock().setGroupingLocked(true);
        datePlaceholder.addTextFrame("");
        datePlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            Portion port = new Portion();
            port.addField("datetimeFigureOut");
            ((Field)port.getField()).setFieldType(new FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            port.setTextInternal("11/7/2009");
            para.getPortions().add(port);
            port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            para.getPortions().add(port);
            datePlaceholder.getTextFrame().getParagraphs().add(para);
        }
        ((ShapeCollection)titleAndContentLayout.slideRoot.getShapes()).add(datePlaceholder);
        datePlaceholder.captureBreakState();
        AutoShape footerPlaceholder = new AutoShape(titleAndContentLayout);
        footerPlaceholder.setAlternativeText("");
        footerPlaceholder.setName("Footer Placeholder 4");
        // The footer keeps the same third byte 6 and final value 11 as in the title slide layout.
        footerPlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)2))), ((byte)(((byte)6))), toUnsignedInt(((int)(11)), 9), false);
        footerPlaceholder.getShapeLock().setGroupingLocked(true);
        footerPlaceholder.addTextFrame("");
        footerPlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            para.getPortions().add(port);
            footerPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        ((ShapeCollection)titleAndContentLayout.slideRoot.getShapes()).add(footerPlaceholder);
        footerPlaceholder.captureBreakState();
        AutoShape slideNumberPlaceholder = new AutoShape(titleAndContentLayout);
        slideNumberPlaceholder.setAlternativeText("");
        slideNumberPlaceholder.setName("Slide Number Placeholder 5");
        // The slide number placeholder keeps third byte 5 and final value 12, matching the other
        // builders.
        slideNumberPlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)2))), ((byte)(((byte)5))), toUnsignedInt(((int)(12)), 9), false);
        slideNumberPlaceholder.getShapeLock().setGroupingLocked(true);
        slideNumberPlaceholder.addTextFrame("");
        slideNumberPlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            Portion port = new Portion();
            port.addField("slidenum");
            ((Field)port.getField()).setFieldType(new FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            // The slide number text is built from U+2039, "#" and U+203A, in that order.
            port.setTextInternal("\u2039#\u203a");
            para.getPortions().add(port);
            port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            para.getPortions().add(port);
            slideNumberPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        ((ShapeCollection)titleAndContentLayout.slideRoot.getShapes()).add(slideNumberPlaceholder);
        slideNumberPlaceholder.captureBreakState();
        // The returned layout holds title, body, date, footer and slide number, in that order.
        return titleAndContentLayout;
    }

    /**
     * Builds the section header layout, type 31. The layout info takes a snapshot of the content
     * state and is marked active. The title and text placeholders both get explicit bounds and an
     * anchoring type, the title styles its own level 0, and the text placeholder styles all nine
     * levels with falling font sizes. Shapes join the tree through appendShape.
     */
    static LayoutSlide createSectionHeaderLayout(IMasterSlide master)
    {
        // The 31 matches the switch case that calls this builder.
        LayoutSlide layoutSlide = new LayoutSlide( master, 31 );
        // The layout info keeps a snapshot taken at build time, so later changes to the content
        // state are not seen through it.
        layoutSlide.getLayoutInfo().setSource( ( (Presentation) master.getPresentation() ).getContentState().snapshot() );
        layoutSlide.setName( "Section Header" );
        layoutSlide.getLayoutInfo().setActive( true );

        // The group frame gets four zero values and the child frame on the next line a zero
        // rectangle, so both forms agree.
        layoutSlide.shapeTree.getGroupProperties().setFrame( ValueConverter.intToDouble( 0, 9 ), ValueConverter.intToDouble( 0, 9 ), ValueConverter.intToDouble( 0, 9 ), ValueConverter.intToDouble( 0, 9 ) );
        layoutSlide.shapeTree.getGroupProperties().setChildFrame( new RectangleF( ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ), ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ), ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ), ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ) ) );

        layoutSlide.shapeTree.setAlternativeText( "" );
        layoutSlide.shapeTree.setName( "" );
        {
            AutoShape shape = new AutoShape( layoutSlide );
            // EMU values divided by 12700: 722313 gives about 56.875, 4406900 gives 347, 7772400
            // gives 612 and 1362075 gives 107.25.
            shape.getFrameData().setBounds( ValueConverter.floatToDouble( ValueConverter.intToFloat( 722313, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 4406900, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 7772400, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 1362075, 9 ) / 12700f, 13 ) );
            shape.setAlternativeText( "" );
            shape.setName( "Title 1" );
            shape.initPlaceholder( (byte) 0, (byte) 0, (byte) 0, ValueConverter.convertInt( 0, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            // The title uses anchoring type 0, and the text placeholder below uses 2.
            shape.getTextFrame().getTextFrameFormat().setAnchoringType( 0 );
            {
                {
                    // Only level 0 of the title's style is set: font height 40, bold value 1, cap
                    // type 2 and alignment 0. The other levels keep whatever the text style
                    // already holds.
                    IParagraphFormat paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 0 );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 40.0f );
                    paragraphFormat.getDefaultPortionFormat().setFontBold( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().setTextCapType( 2 );
                    paragraphFormat.setAlignment( 0 );
                }
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        // Text is written through assignText in this builder.
                        run.assignText( "Click to edit Master title style" );
                    }
                    paragraph.getPortions().add( run );
                }
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            // The left value matches the title's, about 56.875. 2906713 gives about 228.875,
            // 7772400 gives 612 and 1500187 gives about 118.125. Note that 228.875 + 118.125 =
            // 347, the title's second value.
            shape.getFrameData().setBounds( ValueConverter.floatToDouble( ValueConverter.intToFloat( 722313, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 2906713, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 7772400, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 1500187, 9 ) / 12700f, 13 ) );
            shape.setAlternativeText( "" );
            shape.setName( "Text Placeholder 2" );
            shape.initPlaceholder( (byte) 0, (byte) 0, (byte) 1, ValueConverter.convertInt( 1, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            // Anchoring type 2 here, against 0 for the title.
            shape.getTextFrame().getTextFrameFormat().setAnchoringType( 2 );
            {
                {
                    // default level 1.
                    IParagraphFormat paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 0 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    // Font height starts at 20 for level 0 and drops by 2 per level to 16 at index
                    // 2, then stays at 14 for indices 3 to 8.
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 20.0f );
                    // Margins step by 36 per index, as in the title slide subtitle: 0, 36, 72, up
                    // to 288.
                    paragraphFormat.setMarginLeft( (float)0 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 2.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 1 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    // Index 1 gives 20 − 2 = 18.
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 18.0f );
                    paragraphFormat.setMarginLeft( (float)36 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 3.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 2 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    // Index 2 gives 18 − 2 = 16, the last step down.
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 16.0f );
                    paragraphFormat.setMarginLeft( (float)72 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 4.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 3 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    // From this index through index 8, the font height stays at 14.
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)108 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 5.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 4 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)144 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 6.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 5 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)180 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 7.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 6 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)216 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 8.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 7 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)252 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 9.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 8 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    // The last index, 8, gets a margin of 36 × 8 = 288.
                    paragraphFormat.setMarginLeft( (float)288 );
                    paragraphFormat.setIndent( (float)0 );
                }
                Paragraph paragraph = new Paragraph();
                {
                    // Only one sample paragraph, at depth 0, is added, unlike the five-depth body
                    // in the title and content builder.
                    paragraph.getParagraphFormat().setDepth( (short)0 );
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        run.assignText( "Click to edit Master text styles" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            shape.setAlternativeText( "" );
            shape.setName( "Date Placeholder 3" );
            // The date placeholder keeps third byte 4 and final value 10, and gets no bounds, like
            // the title slide's date.
            shape.initPlaceholder( (byte) 0, (byte) 1, (byte) 4, ValueConverter.convertInt( 10, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            {
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        // The field is attached before getField is read on the next line, so the
                        // cast has this field to set the type id on.
                        run.addField( "datetimeFigureOut" );
                        ((Field)run.getField()).setTypeId( new FieldTypeId( "E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A" ) );
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        // The same fixed literal as in the other date placeholders.
                        run.assignText( "11/7/2009" );
                    }
                    paragraph.getPortions().add( run );
                }
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            shape.setAlternativeText( "" );
            shape.setName( "Footer Placeholder 4" );
            // The footer keeps third byte 6 and final value 11 and holds one empty language-only
            // portion.
            shape.initPlaceholder( (byte) 0, (byte) 2, (byte) 6, ValueConverter.convertInt( 11, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            {
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            shape.setAlternativeText( "" );
            shape.setName( "Slide Number Placeholder 5" );
            // The slide number keeps third byte 5 and final value 12.
            shape.initPlaceholder( (byte) 0, (byte) 2, (byte) 5, ValueConverter.convertInt( 12, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            {
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        run.addField( "slidenum" );
                        ((Field)run.getField()).setTypeId( new FieldTypeId( "93AE1883-0942-4AA3-9DB2-9C7C3A0314B1" ) );
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        // StringHelper.concat joins the three parts into the same text used by the
                        // other builders.
                        run.assignText( StringHelper.concat( "\u2039", "#", "\u203a" ) );
                    }
                    paragraph.getPortions().add( run );
                }
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }

        // The returned layout holds title, text, date, footer and slide number, in that order.
        return layoutSlide;
    }
}
