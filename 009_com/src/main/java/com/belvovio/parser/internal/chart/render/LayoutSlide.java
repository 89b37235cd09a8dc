package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

/**
 * Refers to slide layout.
 */
public final class LayoutSlide extends SlideBase implements ISlide {
    private ShapeStore shapeStore;
    private FormatState otherStore;
    private final LineStyle.Delegate parentSlideParagraphChangedDelegate = new LineStyle.Delegate() {
        @Override
        public String getDelegateId() {
            return "Aspose.Slides.PlaceholderCollection.ParentSlideParagraphChanged(Aspose.Slides.ParagraphFormat)";
        }
    };
    private LayoutSlideStyle layoutStyle;
    private MasterSlide masterSlide;
    private byte slideType;
    private final LayoutSlideParent layoutSlideContext;
    private boolean preserved;

    /**
     * Registers the slide with the presentation, attaches it to the given master and starts out
     * preserved. Throws ReaderArgumentException if the master belongs to another presentation.
     */
    LayoutSlide(ComplexElement master, byte slideType) {
        super((ProxyItem) master.getMetrics());
        // The null checks keep any stores that the overridable obtain methods may have created
        // during the base constructor.
        if (otherStore == null) otherStore = new FormatState();
        if (shapeStore == null) shapeStore = new ShapeStore();
        otherStore.setLayout(this);
        layoutSlideContext = new LayoutSlideParent(this);
        ((LayoutCloner) master.getContext().getComments()).registerSlide(this);
        // This call runs while masterSlide is still null, so it skips the lookup and remove branch
        // and only attaches.
        setMasterSlide(master);
        this.slideType = slideType;
        preserved = true;
        renderer = new SlideRenderer(this);
        bind(new SlideBinding(this));
    }

    @Override
    SeriesFormatBase obtainShapeStore() {
        if (shapeStore == null) shapeStore = new ShapeStore();
        return shapeStore;
    }

    @Override
    FormatCollection obtainOtherStore() {
        if (otherStore == null) otherStore = new FormatState();
        return otherStore;
    }

    final ShapeStore getShapeStore() {
        if (shapeStore == null) {
            shapeStore = new ShapeStore();
        }
        return shapeStore;
    }

    final FormatState getOtherStore() {
        if (otherStore == null) {
            otherStore = new FormatState();
        }
        return otherStore;
    }

    /**
     * Returns the style helper of this layout slide, created on first use.
     *
     * @return Style helper of this layout slide.
     */
    public final ContentElement getLayoutStyle() {
        if (layoutStyle == null) {
            layoutStyle = new LayoutSlideStyle(this);
        }
        return layoutStyle;
    }

    /**
     * Refers to the master slide of this layout slide.
     *
     * @return Master slide, or <c>null</c> if none is set.
     */
    @Override
    public final ComplexElement getMasterSlide() {
        return masterSlide;
    }

    /**
     * <p>Sets a master slide for this layout.</p>
     * <p>If a master slide is already set and the new one is not found among the
     * presentation's master slides, calls {@link #remove()}.</p>
     *
     * @param value New master slide.
     * @throws ReaderArgumentException If <paramref name="Value" /> is not <c>null</c> and doesn't belong to the
     *                           same presentation.
     */
    public final void setMasterSlide(ComplexElement value) {
        // Assigning the current master again does nothing: it neither re-attaches nor removes.
        if (masterSlide == value) {
            return;
        }
        // A null value is allowed and passes this check.
        if (value != null && value.getContext() != getContext()) {
            throw new ReaderArgumentException("Master slide must be from the same presentation.");
        } else if (masterSlide != null) {
            // Identity search among the presentation's masters. For a null value nothing matches,
            // so the layout is removed.
            MasterSlide l = findLayoutInPresentation(value);
            if (l != null) {
                replaceMasterSlide(l);
                return;
            } else {
                // remove() throws if the layout is already removed or still used, and clears
                // masterSlide before the new value is assigned below.
                remove();
            }
        }
        masterSlide = (MasterSlide) value;
        if (value != null) {
            // This runs after the assignment, so the delegate is removed from the new master's
            // notifier.
            unsubscribeParagraphChanged();
            attachTo((ShapeCollection7) masterSlide.getMetrics());
            ((ShapeCollection7) masterSlide.getMetrics()).addSlide(this);
        }
    }

    /**
     * The iterator is disposed in finally, which also covers the early return.
     */
    private MasterSlide findLayoutInPresentation(ComplexElement master) {
        Iterator iterator = getContext().getBookmarks().itemsIterator();
        try {
            while (iterator.hasNext()) {
                MasterSlide candidate = (MasterSlide) iterator.next();
                if (candidate == master) {
                    return candidate;
                }
            }
            return null;
        } finally {
            if (TypeHelper.isOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * The slide must leave the old master's list before the field is overwritten.
     */
    private void replaceMasterSlide(MasterSlide masterSlide2) {
        ((ShapeCollection7) masterSlide.getMetrics()).slides.removeItem(this);
        masterSlide = masterSlide2;
        unsubscribeParagraphChanged();
        attachTo((ShapeCollection7) masterSlide.getMetrics());
        ((ShapeCollection7) masterSlide.getMetrics()).addSlide(this);
    }

    /**
     * Removes the slide layout from the presentation.
     *
     * @throws ReaderArgumentException Slide is already removed or is used in the presentation.
     */
    public final void remove() {
        if (getParentDocument() == null) {
            throw new ReaderArgumentException("Slide is already removed from presentation.");
        }
        // ShapeCollection7 returns itself as its sync root, so this locks the presentation's
        // layout collection.
        synchronized (((ShapeCollection7) getParentDocument().getComments()).slides.getSyncRoot()) {
            if (isUsedInPresentation()) {
                throw new ReaderArgumentException("Error removing layout slide: this layout slide is used in presentation.");
            }
            // Runs after the use check and before masterSlide is cleared, because it needs the
            // master.
            subscribeParagraphChanged();
            ((ShapeCollection7) masterSlide.getMetrics()).slides.removeItem(this);
            ((ShapeCollection7) getParentDocument().getComments()).slides.removeItem(this);
            // Cleared only after both list removals, which still dereference the master.
            masterSlide = null;
            setParentDocument((ChartDocument) null);
        }
    }

    final void unsubscribeParagraphChanged() {
        if (masterSlide != null) {
            masterSlide.core.changeNotifier.remove(parentSlideParagraphChangedDelegate);
        }
    }

    private void subscribeParagraphChanged() {
        if (masterSlide != null) {
            masterSlide.core.changeNotifier.add(parentSlideParagraphChangedDelegate);
        }
    }

    @Override
    public final SlideContext getLayoutSlideContext() {
        return layoutSlideContext;
    }

    /**
     * Refers to type of layout slide.
     */
    @Override
    public final byte getSlideType() {
        return slideType;
    }

    /**
     * Checks if current layout slide is used in presentation.
     *
     * @return True if the current layout slide is used in presentation otherwise false.
     */
    public final boolean isUsedInPresentation() {
        // Linear scan over every slide of the presentation. It stops at the first slide whose
        // owner slide is this layout.
        for (int i = 0, count = getContext().getStyles().size(); i < count; i++) {
            if (((Slide) getContext().getStyles().getItemAt(i)).getOwnerSlide() == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPreserved() {
        return preserved;
    }

    @Override
    public void setPreserved(boolean value) {
        preserved = value;
    }

    @Override
    ShapeItem[] resolveShapes(TypedValue typed) {
        // Without a master there is nothing to resolve, so the shared empty array is returned.
        if (masterSlide == null)
            return EMPTY_SHAPES;
        final ShapeItem l = masterSlide.core.resolveShape(typed, null);
        if (l != null)
            return new ShapeItem[]{l};
        return EMPTY_SHAPES;
    }
}
