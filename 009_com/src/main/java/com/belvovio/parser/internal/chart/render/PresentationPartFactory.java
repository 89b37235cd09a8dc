/*
 * Creates the package parts of a presentation: slide masters with their layouts, the notes master,
 * slides with their notes and comment parts, themes and theme overrides. Each numbered part is
 * created from a path template and a FileNumberSource, whose getNumber draws the next number from
 * a per-kind counter on the PptxImageContext. The context state (0, 1 or 2) decides which
 * relationships are added, and any other state throws UnexpectedStateException. Part names are
 * recorded per element in getStringsByKey. Theme and override parts are cached in
 * getShapeRelations, so each one is written once and later callers reuse it.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.exceptions.UnexpectedStateException;
import com.belvovio.parser.internal.c.a.s.internal.packaging.CommentsPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.chart.render.internal.packaging.LegacyCommentPart;
import com.belvovio.parser.internal.chart.render.internal.packaging.NotesMasterPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.NotesSlidePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PresentationParts;
import com.belvovio.parser.internal.c.a.s.internal.packaging.SlideLayoutPart;
import com.belvovio.parser.internal.chart.render.internal.packaging.SlideMasterPart;
import com.belvovio.parser.internal.chart.render.internal.packaging.SlidePart;
import com.belvovio.parser.internal.chart.render.internal.packaging.ThemeOverridePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ThemePart;
import com.belvovio.parser.internal.chart.render.internal.packaging.delegates.FileNumberSource;
import com.belvovio.parser.internal.chart.render.internal.utils.TypeHelper;

class PresentationPartFactory {
    static ContentPart createSlideMasterPart(final PresentationParts presentation, final ComplexElement element, boolean includeLayout, final PptxImageContext context) {
        ContentPart part = presentation.createPart("/ppt/slideMasters/slideMaster{0}.xml", new FileNumberSource() {
            @Override
            public String getDelegateId() {
                // The id combines this context object's identity hash with a fixed text, which
                // ties the number source to this particular context.
                return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextMasterSlideFileNumber()";
            }

            @Override
            public int getNumber() {
                // Each call advances the master counter, so successive masters get successive
                // numbers in the path template.
                return context.nextMasterSlideFileNumber();
            }
        }, new SlideMasterPart());

        MasterBuilder builder = new MasterBuilder(part, context, element);
        // Only state 0 links the part to the presentation; states 1 and 2 skip it.
        switch (context.getState()) {
            case 0: {
                presentation.getPresentationProperties().getRelationships().addRelationship(part);
            }
            case 1: {
            }
            case 2: {
                break;
            }
            default: {
                throw new UnexpectedStateException();
            }
        }
        // Records the master's part name under its element so later lookups by element find this
        // path.
        context.getStringsByKey().addItem(element, part.getPartName());
        // When includeLayout is false, no layout parts are created for this master and build
        // receives false.
        if (includeLayout) {
            Iterator iterator = element.getMetrics().getEnumerator();
            try {
                while (iterator.hasNext()) {
                    LayoutElement pair = (LayoutElement) iterator.next();
                    createSlideLayoutPart(presentation, pair, part, context);
                }
            } finally {
                if (TypeHelper.isInstance(iterator, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                    ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) iterator).dispose();
                }
            }
        }
        // The layouts are created before the master is built, and each layout has already added
        // its two-way relationship with this master part.
        builder.build(element, includeLayout);
        ThemeSource theme = ((ThemedType) element.getParentType()).getTheme();
        createThemePart(presentation, theme, context);
        // The theme part is read from getShapeRelations, where createThemePart stored it. Masters
        // that share a theme therefore all point to the same part.
        part.getRelationships().addRelationship((ContentPart) context.getShapeRelations().get_Item(theme));
        return part;
    }

    static ContentPart createSlideLayoutPart(final PresentationParts presentation, final LayoutElement element, ContentPart master, final PptxImageContext context) {
        ContentPart part = presentation.createPart("/ppt/slideLayouts/slideLayout{0}.xml", new FileNumberSource() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextLayoutFileNumber()";
            }

            @Override
            public int getNumber() {
                return context.nextLayoutFileNumber();
            }
        }, new SlideLayoutPart());
        LayoutBuilder builder = new LayoutBuilder(part, context, element);
        builder.build(element);
        context.getStringsByKey().addItem(element, part.getPartName());
        // With a null master, the layout is created without links in either direction.
        if (master != null) {
            part.getRelationships().addRelationship(master);
            master.getRelationships().addRelationship(part);
        }
        // Relationships from the layout's shape XML are added after the master link.
        RelationsWriter.write(element.getShapeXml(), part.getRelationships(), context);
        return part;
    }

    static ContentPart createNotesMasterPart(PresentationParts presentation, DocumentContext document, PptxImageContext context) {
        TextOutline style = document.getLinks().getNotesTextStyle();
        // A notes master exists only when the document has a notes text style, and otherwise null
        // is returned. Its name is fixed with no number source, so at most one is created per
        // call.
        if (style != null) {
            ContentPart part = presentation.createPart("/ppt/notesMasters/notesMaster1.xml", (FileNumberSource) null, new NotesMasterPart());
            NotesMasterWriter writer = new NotesMasterWriter(part, context, style);
            writer.write(style);
            // As with masters, only state 0 links the notes master to the presentation.
            switch (context.getState()) {
                case 0: {
                    presentation.getPresentationProperties().getRelationships().addRelationship(part);
                }
                case 1: {
                }
                case 2: {
                    break;
                }
                default: {
                    throw new UnexpectedStateException();
                }
            }
            ThemeSource theme = ((ThemedType) style.getParentType()).getTheme();
            createThemePart(presentation, theme, context);
            part.getRelationships().addRelationship((ContentPart) context.getShapeRelations().get_Item(theme));
            return part;
        } else {
            return null;
        }
    }

    static ContentPart createSlidePart(PresentationParts presentation, IElement slide, PptxImageContext context) {
        // The path is the name previously stored in getStringsByKey for this slide, so that name
        // must be recorded before this call. No number source is needed.
        ContentPart part = presentation.createPart((String) context.getStringsByKey().get_Item(slide), (FileNumberSource) null, new SlidePart());
        SlideWriter writer = new SlideWriter(part, context, slide);
        switch (context.getState()) {
            case 0: {
                // In state 0, the slide first relates to the part registered under its slide id in
                // getRelationsByKey, then the presentation relates to the slide, and then the
                // relationships from the shape XML are added.
                part.getRelationships().addRelationship((ContentPart) context.getRelationsByKey().get_Item(slide.getSlideId()));
                presentation.getPresentationProperties().getRelationships().addRelationship(part);
                RelationsWriter.write(slide.getShapeXml(), part.getRelationships(), context);
            }
            case 1: {
            }
            case 2: {
                break;
            }
            default: {
                throw new UnexpectedStateException();
            }
        }
        // Notes parts are created in every valid state.
        createNotesSlidePart(presentation, slide, part, context);
        // Comment parts are created only in states 0 and 1. State 2 skips both legacy and modern
        // comments.
        switch (context.getState()) {
            case 2:
                break;
            case 0:
            case 1:
                createCommentPart(presentation, slide, part, context);
                createModernCommentPart(presentation, slide, part, context);
                break;
            default:
                throw new UnexpectedStateException();
        }
        // The slide is written last, after its notes and comment parts and their relationships
        // exist.
        writer.write(slide);
        return part;
    }

    private static void createNotesSlidePart(PresentationParts presentation, IElement slide, ContentPart master, final PptxImageContext context) {
        // Slides without a notes slide get no notes part.
        if (slide.getSlideNotes().getNotesSlide() != null) {
            final DrawingNode notes = slide.getSlideNotes().getNotesSlide();
            final ContentPart part = presentation.createPart("/ppt/notesSlides/notesSlide{0}.xml", new FileNumberSource() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextNotesFileNumber()";
                }

                @Override
                public int getNumber() {
                    return context.nextNotesFileNumber();
                }
            }, new NotesSlidePart());
            NotesBuilder writer = new NotesBuilder(part, context, notes);
            // The notes part and the slide part relate to each other in both directions.
            part.getRelationships().addRelationship(master);
            master.getRelationships().addRelationship(part);
            switch (context.getState()) {
                case 0: {
                    // Only state 0 links notes to the first notes master, and only when a notes
                    // text style exists. In that case createNotesMasterPart must already have
                    // created that master.
                    if (notes.getContext().getLinks().getNotesTextStyle() != null) {
                        ContentPart style = presentation.getNotesMasters()[0];
                        part.getRelationships().addRelationship(style);
                    }
                    RelationsWriter.write(notes.getShapeXml(), part.getRelationships(), context);
                }
                case 1: {
                }
                case 2: {
                    break;
                }
                default: {
                    throw new UnexpectedStateException();
                }
            }
            writer.write(notes);
        }
    }

    private static void createCommentPart(PresentationParts presentation, IElement slide, ContentPart master, final PptxImageContext context) {
        Comment2[] comments = ((CommentHolder) slide).getComments((Author) null);
        // An empty array creates no part, so the comment counter advances only for slides that
        // have comments.
        if (comments.length > 0) {
            final ContentPart part = presentation.createPart("/ppt/comments/comment{0}.xml", new FileNumberSource() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextCommentFileNumber()";
                }

                @Override
                public int getNumber() {
                    return context.nextCommentFileNumber();
                }
            }, new LegacyCommentPart());
            CommentWriter writer = new CommentWriter(part, context);
            writer.write(comments);
            // Only the slide relates to the comment part. The comment part gets no link back to
            // the slide.
            master.getRelationships().addRelationship(part);
        }
    }

    private static void createModernCommentPart(PresentationParts presentation, IElement slide, ContentPart master, final PptxImageContext context) {
        Comment2[] comments = ((CommentHolder) slide).getModernComments(null);
        if (comments.length > 0) {
            // Modern comments follow the legacy path but use their own counter, path template and
            // CommentsPart type.
            final ContentPart part = presentation.createPart("/ppt/comments/moderncomment{0}.xml", new FileNumberSource() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextModernCommentFileNumber()";
                }

                @Override
                public int getNumber() {
                    return context.nextModernCommentFileNumber();
                }
            }, new CommentsPart());
            ModernCommentWriter writer = new ModernCommentWriter(part, context);
            writer.write(comments);
            master.getRelationships().addRelationship(part);
        }
    }

    private static void createThemePart(PresentationParts presentation, ThemeSource theme, final PptxImageContext context) {
        // A null theme, or one already in getShapeRelations, does nothing. When two masters share
        // a theme, the first call writes the part and the second finds the key and skips.
        if (theme != null && !context.getShapeRelations().containsKey(theme)) {
            final ContentPart part = presentation.createPart("/ppt/theme/theme{0}.xml", new FileNumberSource() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextThemeFileNumber()";
                }

                @Override
                public int getNumber() {
                    return context.nextThemeFileNumber();
                }
            }, new ThemePart());
            ThemeWriter writer = new ThemeWriter(part, context);
            writer.write(theme);
            // Storing the part under its theme lets callers fetch it with get_Item and stops the
            // theme from being written twice.
            context.getShapeRelations().addItem(theme, part);
        }
    }

    static void createThemeOverridePart(final ThemeOverrideSource override, final PptxImageContext context) {
        if (override != null && !context.getShapeRelations().containsKey(override)) {
            // The part is created through the serialization context because there is no
            // presentation parameter. Overrides are cached in the same map as themes, keyed by the
            // override.
            final ContentPart part = context.getSerializationContext().createPart("/ppt/theme/themeOverride{0}.xml", new FileNumberSource() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextThemeOverrideFileNumber()";
                }

                @Override
                public int getNumber() {
                    return context.nextThemeOverrideFileNumber();
                }
            }, new ThemeOverridePart());
            ThemeOverrideWriter writer = new ThemeOverrideWriter(part, context);
            writer.write(override);
            context.getShapeRelations().addItem(override, part);
        }
    }
}
