/*
 * Builds a Slide from a binary NotesRecord. It looks up the master by the record's master index
 * and attaches a layout: one found on that master, a new one when none matches, or the indexed
 * item itself when it is a layout. It then loads the base slide content, the master-shape flag,
 * the eight state records and any transition.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.escher.NotesRecord;

class SlideFactory {
    static Slide createSlide(NotesRecord notes, StyleContext context) {
        Slide slide = new Slide(context.getPresentation());
        SlideLoader loader = new SlideLoader(slide, notes, context);
        // Find masterIndex
        BaseSlide master = (BaseSlide) context.getMasters().get_Item(notes.getSlideAtom().getMasterIndex());
        MasterSlide m = ValueConverter.cast(master, MasterSlide.class);
        if (m != null) {
            // The record's layout type is mapped to a byte by lookupClassByte. When the master has
            // no layout of that type, LayoutSlideBuilder creates one.
            byte layoutType = ColorComponentSplitter
                    .lookupClassByte(notes.getSlideAtom().getLayoutType());
            LayoutSlide layout = (LayoutSlide) m.getLayoutSlides().getByType(layoutType);
            if (layout == null)
                layout = LayoutSlideBuilder.createLayoutOfType(m, layoutType, context);

            slide.attachLayoutSlide(layout);
        } else {
            LayoutSlide l = ValueConverter.cast(master, LayoutSlide.class);
            if (l != null) {
                slide.attachLayoutSlide(l);
            } else {
                // When neither cast succeeds, no layout is attached and Trace.failWithMessage is
                // called with an empty message.
                Trace.failWithMessage("");
            }
        }
        PptSlideHelper.loadBaseSlide(slide, SlideLoader.getHeader(loader.getLayoutSlide().getOptions()), loader);
        slide.getSlideSettings().setShowMasterShapes(notes.getSlideAtom().getShowMasterShapes());
        // Every slide built here is made visible, whatever the record holds.
        slide.setHidden(false);
        applySlideData(slide.getSlideState(), notes);
        if (notes.getSlideTransition() != null) {
            TransitionSerializer.loadTransition(slide.getSlideShowTransition(), notes.getSlideTransition(), context);
        }
        return slide;
    }

    /**
     * Copies the eight record slots one to one from the NotesRecord into the slide state. Existing
     * values are overwritten, null ones included.
     */
    static void applySlideData(final SlideState dest, final NotesRecord source) {
        dest.setFirst(source.getFirst());
        dest.setSecond(source.getSecond());
        dest.setThird(source.getThird());
        dest.setFourth(source.getFourth());
        dest.setFifth(source.getFifth());
        dest.setSixth(source.getSixth());
        dest.setSeventh(source.getSeventh());
        dest.setEighth(source.getEighth());
    }
}
