/*
 * Shape provider for a notes slide. It takes its master from the presentation's master notes
 * slide, which is null until one has been created.
 */
package com.belvovio.parser.internal.chart.render;

public class NotesShapeProvider extends ShapeProviderBase {
    @Override
    IMasterNotesSlide getMasterSlide() {
        return this.getSlide().getPresentation().getMasterNotesManager().getMasterNotesSlide();
    }

    NotesShapeProvider(NotesSlide slide) {
        super(slide);
    }
}
