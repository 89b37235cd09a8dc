/*
 * Copies a layout slide under a master of the presentation this cloner was created for. A source
 * from the same document is cloned directly. A source from another document is cloned, given its
 * source images, and scaled by the ratio of the two documents' dimensions.
 */
package com.belvovio.parser.internal.chart.render;

public final class LayoutCloner extends ClonerBase implements ILayoutCloner {
    LayoutCloner(Presentation presentation) {
        super(presentation);
    }

    @Override
    public final ILayoutSlide cloneToTarget(ILayoutSlide layoutSlide, ComplexElement parent) {
        LayoutSlide source = (LayoutSlide) layoutSlide;

        // Compared by reference: the target master must already belong to this cloner's document.
        if (parent.getDocumentContext() != this.getOwnerContext()) {
            throw new ReaderArgumentException("Master must belong to the target presentation.");
        }

        if (source.getDocumentContext() == this.getOwnerContext()) {
            return (LayoutSlide) CloneHelper.cloneLayout(parent, source);
        }

        // Cross-document clones need the source images imported and their geometry rescaled.
        // Example: target dimensions 960 by 540 and source dimensions 720 by 540 give scale
        // factors of about 1.333 and 1.0.
        LayoutSlide slide = (LayoutSlide) CloneHelper.cloneLayout(parent, source);
        slide.importImages(source.getDocumentContext().getImages());

        float scaleX = ((ColorScheme) ((Presentation) this.owner).getColors()).getDimensions().getX() / ((ColorScheme) layoutSlide.getDocumentContext().getColors()).getDimensions().getX();
        float scaleY = ((ColorScheme) ((Presentation) this.owner).getColors()).getDimensions().getY() / ((ColorScheme) layoutSlide.getDocumentContext().getColors()).getDimensions().getY();

        slide.scale(scaleX, scaleY);

        return slide;
    }
}
