/*
 * Links a slide to its notes slide. getFirst returns whatever is stored, possibly null. getSecond
 * creates the notes slide on demand and, when needed, the presentation's master notes slide first,
 * so use it when a notes slide must exist.
 */
package com.belvovio.parser.internal.chart.render;

public final class NotesPlaceholder extends ChartChildElement<Slide> implements DrawingNodePair {
    private NotesSlide notesSlide;

    @Override
    public final DrawingNode getFirst() {
        return this.notesSlide;
    }

    @Override
    public final DrawingNode getSecond() {
        // The repair path runs when no notes slide exists or when the existing one has no drawing
        // properties.
        if (this.notesSlide == null || this.notesSlide.getDrawingProperties() == null) {
            MasterNotesManager links = (MasterNotesManager) this.getPresentation().getPresentation().getMasterNotesManager();
            if (links.getMasterNotesSlide() == null) {
                links.createMasterNotesSlide();
                links.refresh();
                // Default paragraph styles are applied only while change tracking is off, and
                // tracking is switched back on afterwards.
                links.getMasterNotesSlide().getTextStyle().setChangeTracking(false);
                TextStyleDefaults.applyDefaults(links.getMasterNotesSlide().getTextStyle().getParagraphStyles());
                links.getMasterNotesSlide().getTextStyle().setChangeTracking(true);
            }

            if (this.notesSlide == null) {
                this.setNotesSlide(new NotesSlide(this));
            } else {
                // An existing notes slide without drawing properties gets its placeholder restored
                // under this name rather than being replaced.
                PlaceholderHelper.restorePlaceholder(this.notesSlide, "Notes Placeholder 2");
            }
        }

        return this.notesSlide;
    }

    /**
     * Also points the notes slide's owner at the parent slide; passing null clears the link
     * without touching any owner.
     */
    final void setNotesSlide(NotesSlide notesSlide) {
        this.notesSlide = notesSlide;
        if (notesSlide != null) {
            notesSlide.owner = this.getPresentation();
        }

    }

    NotesPlaceholder(Slide slide) {
        super(slide);
    }

    final Slide getPresentation() {
        return this.parent;
    }
}
