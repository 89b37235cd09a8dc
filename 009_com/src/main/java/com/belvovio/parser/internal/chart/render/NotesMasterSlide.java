/*
 * A notes master slide that cannot have a master of its own. It owns a shape tree, a theme set, a
 * style sheet and a text body exposed as its ColumnSet handle. The constructor creates these
 * before installing a SlideState, and the style sheet and theme set getters recreate either one if
 * it is null. fitPictureShapes reshapes placeholder shapes of type 14 to the slide's proportions.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

/**
 * Represents a master notes slide.
 *
 */
public class NotesMasterSlide extends BaseSlide implements TextOutline {

    @Override
    public boolean hasMasterSlide() {
        return false;
    }

    @Override
    public void setMasterSlide(boolean value) {
        // Passing false is accepted as a no-op; only true throws.
        if (value) {
            throw new com.belvovio.parser.internal.exceptions2.NotSupportedException2("MasterNotesSlide doesn't contain another master slide and doesn't support this setter.");
        }
    }

    private TextBody columnSet;
    private FormatHolder styleSheet;
    private ChartListenerSet themeSet;
    private final ShapeTree shapeTree;

    NotesMasterSlide(NotesParent parent) {
        super(parent);

        // With no field initializers, both fields are null here, so each is created. The theme set
        // must exist before setOwner is called on it.
        if (this.themeSet == null) {
            this.themeSet = new ChartListenerSet();
        }

        if (this.styleSheet == null) {
            this.styleSheet = new FormatHolder();
        }
        this.themeSet.setOwner(this);
        this.shapeTree = (new ShapeTree(this));
        // The text body is built after the shape tree and before setState, and getHandle returns
        // this same object.
        columnSet = new TextBody(this);
        this.setState(new SlideState(this));
    }

    @Override
    SeriesFormatBase getStyleSheet() {
        if (styleSheet == null) {
            styleSheet = new FormatHolder();
        }
        return styleSheet;
    }

    @Override
    ThemeSetBase getThemeSet() {
        if (themeSet == null) {
            themeSet = new ChartListenerSet();
        }
        return themeSet;
    }

    final FormatHolder ensureStyleSheet() {
        if (styleSheet == null) {
            styleSheet = new FormatHolder();
        }
        return styleSheet;
    }

    final ChartListenerSet ensureThemeSet() {
        if (themeSet == null) {
            themeSet = new ChartListenerSet();
        }
        return themeSet;
    }

    @Override
    public final ShapeCollection getShapeTree() {
        return shapeTree;
    }

    @Override
    public final ColumnSet getHandle() {
        return columnSet;
    }

    final void fitPictureShapes() {
        Iterator it = this.getShapes().getItems();
        try {

            while (it.hasNext()) {
                ShapeContext shape = (ShapeContext) it.next();
                // Shapes without a placeholder, or whose placeholder has another type, are left
                // unchanged.
                if (shape.getPlaceholder() != null && shape.getPlaceholder().getType() == 14) {
                    // match the slide's aspect ratio and keep the shape centred horizontally
                    Presentation pres = (Presentation) this.getOwner().getPresentation();
                    com.belvovio.parser.internal.chart.render.internal.drawing.SizeF slideSize = pres.getSlideSize().getSize();

                    float original = shape.getWidth();
                    shape.setWidth((shape.getHeight() * slideSize.getWidth()) / slideSize.getHeight());
                    // Example: on a 960 by 540 slide, a shape 400 wide and 270 high at x 100 gets
                    // width 270 * 960 / 540 = 480 and x 100 + (400 - 480) / 2 = 60.
                    shape.setX(shape.getX() + ((original - shape.getWidth()) / 2));
                }
            }
        } finally {
            if (com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.isInstance(it,
                    com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) it).dispose();
            }
        }
    }
}
