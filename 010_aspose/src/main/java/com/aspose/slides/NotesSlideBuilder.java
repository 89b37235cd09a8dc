/*
 * Builds a NotesSlide for a slide from a binary slide container. It finds the first placeholder of
 * type 1 among the new notes slide's shapes. If such a placeholder exists, it checks the record's
 * notes atom and drawing, then reads the placeholder's text frame from the first matching client
 * textbox in the drawing. Finally it copies the record's text styles, master style and colour
 * scheme into the slide's notes state.
 */
package com.aspose.slides;

import java.util.Iterator;

class NotesSlideBuilder
{
    /**
     * A missing notes atom throws PptException and a missing drawing throws
     * InvalidOperationException. Both checks run only when a type-1 placeholder exists; with none,
     * the record is used only by applyNotesState.
     */
    static NotesSlide createNotesSlide(Slide slide, com.aspose.slides.escher.SlideContainer slideRecord, SlideLoader ctx)
    {
        NotesSlide notesSlide = new NotesSlide(slide);

        Iterator iterator = notesSlide.getShapes().iterator();
        while (iterator.hasNext())
        {
            Shape shape = (Shape) iterator.next();
            if (shape.getPlaceholder() != null && shape.getPlaceholder().getType() == 1)
            {
                // If a type-1 placeholder is not an AutoShape, this cast throws
                // ClassCastException.
                AutoShape asn = (AutoShape)shape;

                if (slideRecord.getNotesAtom() == null)
                    throw new PptException("Notes_PPT creating error. NotesAtom record not found.");

                com.aspose.slides.ppt.DrawingContainer drawingRecord = slideRecord.getDrawing();

                if (drawingRecord == null)
                    throw new com.aspose.slides.runtime.system.InvalidOperationException(
                        "Notes_PPT creating error. Drawing record not found.");

                com.aspose.slides.escher.GroupShapeContainer shapeCont =
                    drawingRecord.getOfficeArtDrawing().getGroupShapeContainer();
                // A null group container leaves the placeholder's text frame unchanged.
                if (shapeCont != null)
                {
                    for (int i = 0; i < shapeCont.getChildren().size(); i++)
                    {
                        com.aspose.slides.escher.ShapeContainer sp =
                            (com.aspose.slides.escher.ShapeContainer) com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(
                                shapeCont.getChildren().get_Item(i), com.aspose.slides.escher.ShapeContainer.class);
                        // ValueConverter.cast is given ShapeContainer.class, and children for
                        // which it yields null are skipped.
                        if (sp != null)
                        {
                            com.aspose.slides.escher.ClientTextbox ctb = sp.getClientTextbox();
                            if (ctb != null)
                            {
                                // A textbox is read only when its header is nested and its text
                                // type is 2. The first such textbox wins, and the break ends the
                                // child scan.
                                if (ctb.getHeader().isNested() && ctb.getTextType() == 2)
                                {
                                    asn.setTextFrameImpl(TextFrameReader.readTextFrame(asn, sp, ctx));
                                    break;
                                }
                            }
                        }
                    }
                }

                // Ends the shape scan after the first type-1 placeholder, whether or not a textbox
                // was found, so any later type-1 placeholders are not filled.
                break;
            }
        }

        // Runs on every path that returns, including when no placeholder matched.
        applyNotesState(notesSlide.getNotesState(), slideRecord);

        return notesSlide;
    }

    /**
     * Copies the three record references as they are, null values included.
     */
    static void applyNotesState(NotesState notesState, com.aspose.slides.escher.SlideContainer slideRecord)
    {
        notesState.setTextStyles(slideRecord.getTextStyles());
        notesState.setMasterStyle(slideRecord.getMasterStyle());
        notesState.setColorScheme(slideRecord.getColorScheme());
    }
}
