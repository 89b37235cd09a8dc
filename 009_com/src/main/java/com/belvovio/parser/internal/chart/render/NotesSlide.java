/*
 * Notes page for one slide. The constructor registers the page with its own listener set, builds a
 * shape provider over itself, takes the owning slide from the placeholder, adds default
 * placeholders and attaches transition data. Layout data and the listener set are created lazily
 * by several getters. getDrawingProperties scans the shapes for the first qualifying placeholder,
 * and master shapes come from the presentation's master notes slide when one exists.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

public class NotesSlide extends BaseSlide implements DrawingNode {
    private NotesLayoutData notesLayout;
    private ChartListenerSet notesMaster;
    Slide owner;
    private final NotesShapeProvider shapeGroup;
    private boolean enabled;

    NotesSlide(NotesPlaceholder placeholder) {
        super(placeholder);
        // These fields have no initializers, so if the base constructor already reached a lazy
        // getter, the instance it created survives and these checks keep it.
        if (this.notesMaster == null) {
            this.notesMaster = new ChartListenerSet();
        }

        if (this.notesLayout == null) {
            this.notesLayout = new NotesLayoutData();
        }

        // Registration needs the listener set to exist, which is why it is ensured just above.
        this.notesMaster.register(this);
        this.shapeGroup = new NotesShapeProvider(this);
        this.owner = placeholder.getPresentation();
        this.enabled = true;
        // Default placeholders are added only after the shape provider and owner are set.
        PlaceholderHelper.addDefaultPlaceholders(this);
        this.setTransitionData(new SlideTransitionData(this));
    }

    /**
     * getLayoutData and getNotesLayout return the same lazily created NotesLayoutData, so either
     * can be called first.
     */
    @Override
    LayoutData getLayoutData() {
        if (this.notesLayout == null) {
            this.notesLayout = new NotesLayoutData();
        }

        return this.notesLayout;
    }

    /**
     * Shares the lazily created ChartListenerSet with getNotesMaster.
     */
    @Override
    ListenerSetBase getListenerSet() {
        if (this.notesMaster == null) {
            this.notesMaster = new ChartListenerSet();
        }

        return this.notesMaster;
    }

    final NotesLayoutData getNotesLayout() {
        if (this.notesLayout == null) {
            this.notesLayout = new NotesLayoutData();
        }

        return this.notesLayout;
    }

    final ChartListenerSet getNotesMaster() {
        if (this.notesMaster == null) {
            this.notesMaster = new ChartListenerSet();
        }

        return this.notesMaster;
    }

    /**
     * Returns null when no shape qualifies. A shape qualifies only if it has a placeholder of type
     * 1 and is a BarcodeProduct, and the first such shape in enumeration order wins.
     */
    @Override
    public final TextElement2 getDrawingProperties() {
        Iterator iterator = this.getShapes().getGenericEnumerator();

        try {
            Shape shape;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                shape = (Shape) iterator.next();
            } while (shape.getPlaceholder() == null || shape.getPlaceholder().getType() != 1
                    || !TypeHelper.isInstance(shape, BarcodeProduct.class));

            return ((BarcodeProduct) shape).getTextElement();
        } finally {
            // Runs on both the found and the not-found path, disposing the enumerator whenever it
            // is Disposable.
            if (TypeHelper.isOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }
    }

    @Override
    public final IShapeProvider getShapeProvider() {
        return this.shapeGroup;
    }

    public final IElement getOwner() {
        return this.owner;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the shared empty array when there is no presentation, no master notes slide, or no
     * matching master shape; otherwise it returns a one-element array.
     */
    @Override
    Shape[] findMasterShapes(IPlaceholder placeholder) {
        if (this.getPresentation() != null && this.getPresentation().getMasterNotesManager().getMasterNotesSlide() != null) {
            Shape shape = ((BaseSlide) this.getPresentation().getMasterNotesManager().getMasterNotesSlide()).placeholderManager
                    .findShape(placeholder, null);
            return shape == null ? noShapes : new Shape[]{shape};
        } else {
            return noShapes;
        }
    }
}
