/*
 * Builds two ready-made layout slides for a master slide, one with a title and three footer-area
 * placeholders and one with only the three footer-area placeholders. Both methods follow the same
 * sequence: create the layout bound to the master, copy the presentation's theme onto it, reset
 * the common slide data frame and names, then build each placeholder shape, fill its text frame,
 * add it to the layout's shape collection and call captureBreakState on it. The methods share no
 * state, and each call returns a new, independent layout.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Package-private and stateless, holding only static factory methods that callers use instead of
 * building these layouts by hand.
 */
class LayoutSlideBuilder
{
    /**
     * Returns a "Title Only" layout with four placeholders, in this order: title, date, footer and
     * slide number.
     */
    static LayoutSlide createTitleOnlyLayout(IMasterSlide masterSlide)
    {
        // The second constructor argument differs between the two methods (10 here, 11 for the
        // blank layout), so it keeps the two layout kinds apart.
        LayoutSlide layoutSlide = new LayoutSlide(masterSlide, 10);
        // The master must belong to a Presentation, because the cast throws ClassCastException for
        // any other presentation type; the theme is read from that presentation's content state.
        layoutSlide.getSlideDataRaw().setTheme(((Presentation) masterSlide.getPresentation()).getContentState().getTheme());
        layoutSlide.setName("Title Only");
        // Master shapes stay visible, so the layout shows the master's content as well as its own
        // placeholders.
        layoutSlide.getSlideDataRaw().setShowMasterShapes(true);

        //PPTX.Slide.CommonSlideData
        layoutSlide.commonSlideData.getFrame().setMargins(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        // The bounds and margins are all built from zero through ValueConverter, giving the common
        // slide data frame an empty starting rectangle.
        layoutSlide.commonSlideData.getFrame().setBounds(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        layoutSlide.commonSlideData.setAlternativeText("");
        layoutSlide.commonSlideData.setName("");

        //ShapeCollection
        //PPTX.Shapes.AutoShape
        AutoShape shape = new AutoShape(layoutSlide);

        shape.setAlternativeText("");
        shape.setName("Title 1");
        // The byte and number arguments differ for each placeholder (0/0/0 with 0 for the title,
        // 0/1/4 with 10 for the date, 0/2/6 with 11 for the footer and 0/2/5 with 12 for the slide
        // number), so each shape gets its own placeholder identity.
        shape.initPlaceholder((byte) 0, (byte) 0, (byte) 0, ValueConverter.toUnsignedInt(0, 9), false);
        // Grouping is locked on every placeholder that either method builds.
        shape.getShapeLock().setGroupingLocked(true);

        shape.addTextFrame("");
        // Clearing the paragraphs right after addTextFrame discards whatever that call put there,
        // so the frame holds only the paragraph built below.
        shape.getTextFrame().getParagraphs().clear();
        Paragraph para = new Paragraph();

        Portion port = new Portion();
        port.getPortionFormat().setLanguageId("en-US");
        port.getPortionFormat().setSmartTagClean(false);

        // The prompt text goes in the first portion, and the second portion added below carries
        // only a language id.
        port.setRawText("Click to edit Master title style");

        para.getPortions().add(port);

        port = new Portion();
        port.getPortionFormat().setLanguageId("en-US");

        para.getPortions().add(port);

        shape.getTextFrame().getParagraphs().add(para);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).add(shape);
        // captureBreakState runs only after the shape is complete and in the collection, so the
        // state it records already includes the text frame and the membership.
        shape.captureBreakState();

        //PPTX.Shapes.AutoShape
        AutoShape shape2 = new AutoShape(layoutSlide);

        shape2.setAlternativeText("");
        shape2.setName("Date Placeholder 2");
        // The date placeholder holds a field portion instead of plain text.
        shape2.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);

        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        Paragraph para2 = new Paragraph();

        Portion port2 = new Portion();

        //PPTX.Drawing.Field
        port2.addField("datetimeFigureOut");
        ((Field) port2.getField()).setFieldType(new com.aspose.slides.p6a2feef8.convert.FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));

        port2.getPortionFormat().setLanguageId("en-US");
        port2.getPortionFormat().setSmartTagClean(false);

        // The raw text is set after the field is attached and becomes the text that field portion
        // shows.
        port2.setRawText("11/7/2009");

        para2.getPortions().add(port2);

        Portion port3 = new Portion();
        port3.getPortionFormat().setLanguageId("en-US");

        para2.getPortions().add(port3);

        shape2.getTextFrame().getParagraphs().add(para2);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).add(shape2);
        shape2.captureBreakState();

        //PPTX.Shapes.AutoShape
        AutoShape shape3 = new AutoShape(layoutSlide);

        shape3.setAlternativeText("");
        shape3.setName("Footer Placeholder 3");
        // The footer gets a single empty portion with only a language id, so it shows no text
        // until someone fills it.
        shape3.initPlaceholder((byte) 0, (byte) 2, (byte) 6, ValueConverter.toUnsignedInt(11, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);

        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        Paragraph para3 = new Paragraph();

        Portion port4 = new Portion();
        port4.getPortionFormat().setLanguageId("en-US");

        para3.getPortions().add(port4);

        shape3.getTextFrame().getParagraphs().add(para3);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).add(shape3);
        shape3.captureBreakState();

        //PPTX.Shapes.AutoShape
        AutoShape shape4 = new AutoShape(layoutSlide);

        shape4.setAlternativeText("");
        shape4.setName("Slide Number Placeholder 4");
        // The slide number placeholder repeats the date's pattern: a field portion with fixed raw
        // text, followed by an empty portion.
        shape4.initPlaceholder((byte) 0, (byte) 2, (byte) 5, ValueConverter.toUnsignedInt(12, 9), false);
        shape4.getShapeLock().setGroupingLocked(true);

        shape4.addTextFrame("");
        shape4.getTextFrame().getParagraphs().clear();
        Paragraph para5 = new Paragraph();

        Portion port5 = new Portion();

        //PPTX.Drawing.Field
        port5.addField("slidenum");
        ((Field) port5.getField()).setFieldType(new com.aspose.slides.p6a2feef8.convert.FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));

        port5.getPortionFormat().setLanguageId("en-US");
        port5.getPortionFormat().setSmartTagClean(false);

        // The "#" marker is wrapped in two single angle quotation marks.
        port5.setRawText("\u2039" + "#" + "\u203a");

        para5.getPortions().add(port5);

        Portion port6 = new Portion();
        port6.getPortionFormat().setLanguageId("en-US");

        para5.getPortions().add(port6);

        shape4.getTextFrame().getParagraphs().add(para5);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).add(shape4);
        shape4.captureBreakState();

        return layoutSlide;
    }

    /**
     * Returns a "Blank" layout with the same date, footer and slide number placeholders as the
     * title-only layout but no title, so each name's number is one lower.
     */
    static LayoutSlide createBlankLayout(IMasterSlide masterSlide)
    {
        // This uses 11 where the title-only layout uses 10; everything else in the setup matches
        // createTitleOnlyLayout.
        LayoutSlide layoutSlide = new LayoutSlide(masterSlide, 11);
        layoutSlide.getSlideDataRaw().setTheme(((Presentation) masterSlide.getPresentation()).getContentState().getTheme());
        layoutSlide.setName("Blank");
        layoutSlide.getSlideDataRaw().setShowMasterShapes(true);
        //PPTX.Slide.CommonSlideData
        layoutSlide.commonSlideData.getFrame().setMargins(ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9), ValueConverter.toDouble(0, 9));
        layoutSlide.commonSlideData.getFrame().setBounds(new RectangleF(ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9)));
        layoutSlide.commonSlideData.setAlternativeText("");
        layoutSlide.commonSlideData.setName("");
        //ShapeCollection
        //PPTX.Shapes.AutoShape
        AutoShape shape = new AutoShape(layoutSlide);

        shape.setAlternativeText("");
        shape.setName("Date Placeholder 1");
        // These placeholder arguments repeat those of the title-only date placeholder, so the date
        // behaves the same in both layouts.
        shape.initPlaceholder((byte) 0, (byte) 1, (byte) 4, ValueConverter.toUnsignedInt(10, 9), false);
        shape.getShapeLock().setGroupingLocked(true);

        shape.addTextFrame("");
        shape.getTextFrame().getParagraphs().clear();
        Paragraph para = new Paragraph();

        Portion port = new Portion();

        //PPTX.Drawing.Field
        port.addField("datetimeFigureOut");
        ((Field) port.getField()).setFieldType(new com.aspose.slides.p6a2feef8.convert.FieldTypeId("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));

        port.getPortionFormat().setLanguageId("en-US");
        port.getPortionFormat().setSmartTagClean(false);

        // This fixed text is the one the date field shows in both layouts.
        port.setRawText("11/7/2009");

        para.getPortions().add(port);

        Portion port2 = new Portion();
        port2.getPortionFormat().setLanguageId("en-US");

        para.getPortions().add(port2);

        shape.getTextFrame().getParagraphs().add(para);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).add(shape);
        shape.captureBreakState();
        //PPTX.Shapes.AutoShape
        AutoShape shape2 = new AutoShape(layoutSlide);

        shape2.setAlternativeText("");
        shape2.setName("Footer Placeholder 2");
        // This footer matches the title-only footer's arguments and, like it, gets only one empty
        // portion.
        shape2.initPlaceholder((byte) 0, (byte) 2, (byte) 6, ValueConverter.toUnsignedInt(11, 9), false);
        shape2.getShapeLock().setGroupingLocked(true);

        shape2.addTextFrame("");
        shape2.getTextFrame().getParagraphs().clear();
        Paragraph para2 = new Paragraph();

        Portion port3 = new Portion();
        port3.getPortionFormat().setLanguageId("en-US");

        para2.getPortions().add(port3);

        shape2.getTextFrame().getParagraphs().add(para2);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).add(shape2);
        shape2.captureBreakState();
        //PPTX.Shapes.AutoShape
        AutoShape shape3 = new AutoShape(layoutSlide);

        shape3.setAlternativeText("");
        shape3.setName("Slide Number Placeholder 3");
        shape3.initPlaceholder((byte) 0, (byte) 2, (byte) 5, ValueConverter.toUnsignedInt(12, 9), false);
        shape3.getShapeLock().setGroupingLocked(true);

        shape3.addTextFrame("");
        shape3.getTextFrame().getParagraphs().clear();
        Paragraph para4 = new Paragraph();

        Portion port4 = new Portion();

        //PPTX.Drawing.Field
        port4.addField("slidenum");
        ((Field) port4.getField()).setFieldType(new com.aspose.slides.p6a2feef8.convert.FieldTypeId("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));

        port4.getPortionFormat().setLanguageId("en-US");
        port4.getPortionFormat().setSmartTagClean(false);

        // The same bracketed "#" text as the title-only slide number field, set after the field is
        // attached.
        port4.setRawText("\u2039" + "#" + "\u203a");

        para4.getPortions().add(port4);

        Portion port5 = new Portion();
        port5.getPortionFormat().setLanguageId("en-US");

        para4.getPortions().add(port5);

        shape3.getTextFrame().getParagraphs().add(para4);

        ((ShapeCollection) layoutSlide.commonSlideData.getShapes()).add(shape3);
        // This is the last shape, so the collection holds three shapes, each captured right after
        // it was added.
        shape3.captureBreakState();

        // The caller receives the layout; nothing here attaches it to the master's layout
        // collection.
        return layoutSlide;
    }

}
