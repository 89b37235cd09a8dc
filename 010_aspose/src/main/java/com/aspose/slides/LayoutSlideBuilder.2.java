package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import static com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble;
import static com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat;
import static com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toUnsignedInt;

/**
 * Builds the default "Title and Content" layout for a master: title, five-level body, date, footer
 * and slide number placeholders, added in that order.
 */
class LayoutSlideBuilder {
    static LayoutSlide createTitleAndContentLayout(IMasterSlide master) {
        LayoutSlide titleAndContentLayout = new LayoutSlide(master, 15);
        // The cast assumes the master's presentation is a Presentation; any other implementation
        // fails here with a ClassCastException.
        titleAndContentLayout.getSlideDataRaw().setMasterId(((Presentation)master.getPresentation()).getContentState().getRawShapeId());
        titleAndContentLayout.setName("Title and Content");
        titleAndContentLayout.getSlideDataRaw().setFollowMasterBackground(true);
        // The layout's root frame has all four edges set to zero, converted from integer 0 the
        // same way as the rectangle below.
        titleAndContentLayout.slideRoot.getShapeFrame().setLeftTopRightBottom(toDouble(((int)(0)), 9), toDouble(((int)(0)), 9), toDouble(((int)(0)), 9), toDouble(((int)(0)), 9));
        titleAndContentLayout.slideRoot.getShapeFrame().setRectangle(new RectangleF(toFloat(Integer.valueOf(0), 9), toFloat(Integer.valueOf(0), 9), toFloat(Integer.valueOf(0), 9), toFloat(Integer.valueOf(0), 9)));
        titleAndContentLayout.slideRoot.setAlternativeText("");
        titleAndContentLayout.slideRoot.setName("");
        AutoShape titlePlaceholder = new AutoShape(titleAndContentLayout);
        titlePlaceholder.setAlternativeText("");
        // Shape names are numbered 1 to 5 in the order the shapes are added to the collection.
        titlePlaceholder.setName("Title 1");
        titlePlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)0))), ((byte)(((byte)0))), toUnsignedInt(((int)(0)), 9), false);
        titlePlaceholder.getShapeLock().setGroupingLocked(true);
        titlePlaceholder.addTextFrame("");
        // Clear the paragraphs right after addTextFrame so the frame holds only the paragraphs
        // built below.
        titlePlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            port.getPortionFormat().setSmartTagClean(false);
            port.setTextInternal("Click to edit Master title style");
            para.getPortions().add(port);
            port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            // A trailing portion with only a language set follows the last text run. The
            // fifth-level, date and slide-number paragraphs end the same way.
            para.getPortions().add(port);
            titlePlaceholder.getTextFrame().getParagraphs().add(para);
        }
        ((ShapeCollection)titleAndContentLayout.slideRoot.getShapes()).add(titlePlaceholder);
        // Every placeholder follows the same order: add it to the shape collection, then call
        // captureBreakState.
        titlePlaceholder.captureBreakState();
        AutoShape contentPlaceholder = new AutoShape(titleAndContentLayout);
        contentPlaceholder.setAlternativeText("");
        contentPlaceholder.setName("Content Placeholder 2");
        // The fourth initPlaceholder argument differs on each placeholder: 0, 1, 10, 11 and 12 in
        // the order they are created.
        contentPlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)0))), ((byte)(((byte)8))), toUnsignedInt(((int)(1)), 9), false);
        contentPlaceholder.getShapeLock().setGroupingLocked(true);
        contentPlaceholder.addTextFrame("");
        contentPlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            // Body paragraphs use depths 0 to 4, one per outline level in ascending order; the
            // labels must stay matched to their depths.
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
            // Fixed text stored in the date field portion.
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
        footerPlaceholder.initPlaceholder(((byte)(((byte)0))), ((byte)(((byte)2))), ((byte)(((byte)6))), toUnsignedInt(((int)(11)), 9), false);
        footerPlaceholder.getShapeLock().setGroupingLocked(true);
        footerPlaceholder.addTextFrame("");
        footerPlaceholder.getTextFrame().getParagraphs().clear();
        {
            Paragraph para = new Paragraph();
            Portion port = new Portion();
            port.getPortionFormat().setLanguageId("en-US");
            para.getPortions().add(port);
            // The footer paragraph holds only one empty portion with a language, so the footer
            // shows no text.
            footerPlaceholder.getTextFrame().getParagraphs().add(para);
        }
        ((ShapeCollection)titleAndContentLayout.slideRoot.getShapes()).add(footerPlaceholder);
        footerPlaceholder.captureBreakState();
        AutoShape slideNumberPlaceholder = new AutoShape(titleAndContentLayout);
        slideNumberPlaceholder.setAlternativeText("");
        slideNumberPlaceholder.setName("Slide Number Placeholder 5");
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
        return titleAndContentLayout;
    }
}
