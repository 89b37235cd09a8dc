/*
 * Fills a new notes slide with its standard shape tree. The root group gets zeroed coordinates and
 * bounds, a new effect format, and an empty name and alternative text. Three placeholder
 * AutoShapes are then created, configured and appended in a fixed order: slide image, notes body,
 * slide number. Each shape goes into the root shape collection before captureBreakState is called
 * on it.
 */
package com.aspose.slides;

@SuppressWarnings("WeakerAccess")
class NotesPlaceholderFactory
{
    /**
     * Works directly on notesSlide.rootShape. Nothing here checks whether these placeholders are
     * already present, so the caller must pass a slide whose shape tree has not been populated
     * yet.
     */
    static void addDefaultPlaceholders(NotesSlide notesSlide)
    {
        notesSlide.rootShape.getTransform().setCoordinates(
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castInt(0, 9),
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castInt(0, 9),
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castInt(0, 9),
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castInt(0, 9));
        notesSlide.rootShape.getTransform().setBounds(new com.aspose.slides.internal.system.drawing.RectangleF(
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castObject(Integer.valueOf(0), 9),
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castObject(Integer.valueOf(0), 9),
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castObject(Integer.valueOf(0), 9),
            com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.castObject(Integer.valueOf(0), 9)));
        // Any effect format the root shape held is replaced by a fresh one bound to the root
        // shape.
        notesSlide.rootShape.effectFormat = new EffectFormat(notesSlide.rootShape);

        notesSlide.rootShape.setAlternativeText("");
        notesSlide.rootShape.setName("");

        AutoShape asn = new AutoShape(notesSlide);
        asn.setAlternativeText("");
        asn.setName("Slide Image Placeholder 1");
        // Uses placeholder type code 14 with index 0. The notes body below uses type 1, which is
        // the type NotesSlideBuilder.createNotesSlide searches for when it loads notes text.
        asn.initPlaceholder((byte)0, (byte)0, (byte)14, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.convertInt(0, 9), false);
        asn.getShapeLock().setGroupingLocked(true);
        asn.getShapeLock().setRotateLocked(true);
        asn.getShapeLock().setAspectRatioLocked(true);
        ((ShapeCollection) notesSlide.rootShape.getShapes()).addShape(asn);
        asn.captureBreakState();

        AutoShape asn2 = new AutoShape(notesSlide);
        asn2.setAlternativeText("");
        asn2.setName("Notes Placeholder 2");
        asn2.initPlaceholder((byte)0, (byte)0, (byte)1, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.convertInt(1, 9), false);
        asn2.getShapeLock().setGroupingLocked(true);
        // Only the notes body and slide number shapes get text frames. The slide image placeholder
        // is left without one.
        asn2.addTextFrame("");
        asn2.getTextFrame().getTextFrameFormat().setAutofitType((byte)1);
        ((ShapeCollection) notesSlide.rootShape.getShapes()).addShape(asn2);
        asn2.captureBreakState();

        AutoShape asn3 = new AutoShape(notesSlide);
        asn3.setAlternativeText("");
        asn3.setName("Slide Number Placeholder 3");
        asn3.initPlaceholder((byte)0, (byte)2, (byte)5, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.convertInt(10, 9), false);
        asn3.getShapeLock().setGroupingLocked(true);
        asn3.addTextFrame("");
        // The paragraphs created by addTextFrame are cleared, so the frame ends up with exactly
        // the one paragraph built below.
        asn3.getTextFrame().getParagraphs().clear();

	    Paragraph para = new Paragraph();
        Portion tb = new Portion();
        // The first portion carries a "slidenum" field whose cached text is "1". The second, empty
        // portion only has its language set, so the paragraph has two portions.
        tb.addField("slidenum");
        ((Field) tb.getField()).setTypeId(new com.aspose.slides.p6a2feef8.convert.FieldTypeId("6101C5E1-D8E9-464D-A93E-CE21651935A7"));
        tb.getPortionFormat().setLanguageId("en-US");
        tb.getPortionFormat().setSmartTagClean(false);
        tb.setRawText("1");
        para.getPortions().add(tb);

        tb = new Portion();
        tb.getPortionFormat().setLanguageId("en-US");
        para.getPortions().add(tb);
        asn3.getTextFrame().getParagraphs().add(para);

        ((ShapeCollection) notesSlide.rootShape.getShapes()).addShape(asn3);

        // As with the other two shapes, this runs only after the shape has been added to the
        // collection.
        asn3.captureBreakState();
    }
}
