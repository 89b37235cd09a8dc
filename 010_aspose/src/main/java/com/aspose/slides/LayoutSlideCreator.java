/*
 * Builds or reuses the LayoutSlide for a NotesRecord. It finds the master slide by the record's
 * slide index, takes that master's layout of type 0 or creates one, and maps it under the record's
 * id. It then loads the layout's leaf shapes through a SlideLoader and finally applies the
 * record's placement and slide data. The StyleContext is shared state: its slide map is both read
 * and written, and its resource cache's type map receives the record's id.
 */
package com.aspose.slides;

import com.aspose.slides.escher.NotesRecord;

class LayoutSlideCreator {
    static LayoutSlide createLayoutSlide(NotesRecord data, StyleContext context) {
        context.getResourceCache();
        MasterSlide masterSlide;
        LayoutSlide layoutSlide;
        SlideLoader slideLoader;
        {
            // The master must already be in the slide map under this index, or the cast and the
            // calls after it fail.
            masterSlide = (MasterSlide)context.getSlideMap()
                .get_Item(data.getSlideInfo().getSlideIndex());

            // An existing layout of type 0 on the master is reused, so repeated records end up
            // sharing one layout object.
            layoutSlide = (LayoutSlide)masterSlide.getLayoutSlides()
                .getByType((byte)0);
            if (layoutSlide == null) {
                layoutSlide = LayoutSlideBuilder.createLayoutOfType(masterSlide, (byte)0, context);
            }
            slideLoader = new SlideLoader(layoutSlide, data, context);
            // The record's id is stored as the current slide id before any shapes are loaded.
            context.getResourceCache().getTypeMap()
                .setSlideId(data.getId());
            // The layout is also mapped under the record's own id, so later lookups by that id
            // find it.
            context.getSlideMap()
                .addItem(Long.valueOf(data.getId()), layoutSlide);
            SlideContentLoader.loadBaseSlide(layoutSlide,
                SlideLoader.getLeafShapes(slideLoader.getLayoutSlide().getShapeTree()),
                slideLoader);
            // Placement and slide data are applied only after the shapes have loaded.
            layoutSlide.setOptions(data.getSlideInfo().getPlacement());
            SlideFactory.applySlideData(layoutSlide.getSlideData(), data);
        }
        return layoutSlide;
    }
}
