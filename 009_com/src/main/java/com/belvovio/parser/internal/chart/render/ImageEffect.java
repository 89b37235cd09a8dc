/*
 * Abstract image effect that keeps a revision counter and reports each change through a single
 * forwarding listener. incrementRevision raises the revision and calls notifyChanged.
 * notifyChanged passes the event to every non-null handler held by changeTracker unless the
 * tracker is suspended. copy makes a shallow clone, and reset reassigns the parent and counts as a
 * change.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Base class for image effects.
 *
 */
public abstract class ImageEffect extends DataLabelFormatBase implements RevisionProvider, Cloneable {

    private ChangeListener changeHandler;

    final com.belvovio.parser.internal.chart.render.internal.helpers.ChangeTracker<ChangeListener> changeTracker
            = new com.belvovio.parser.internal.chart.render.internal.helpers.ChangeTracker<ChangeListener>() {
        {
            // This initializer runs when the field is initialized, after super(parent) and before
            // initialize(). The forwarding listener is therefore ready before any subclass
            // constructor calls incrementRevision.
            ImageEffect.this.changeHandler
                    = new ChangeListener() {
                        /**
                         * Forwards the change to every registered handler.
                         */
                        @Override
                        public void onChanged() {
                            for (ChangeListener item : handlers) {
                                if (item != null) {
                                    item.onChanged();
                                }
                            }
                        }
                    };
        }
    };

    /**
     * Starts at 0 and only grows, by one per incrementRevision call.
     */
    private long revision;

    ImageEffect(ChartDocument parent) {
        super(parent);
        initialize();
    }

    @Override
    Object getSelf() {
        return this;
    }

    abstract Bitmap applyEffect(Bitmap source, Shape3 shape);

    void reset(ChartDocument parent) {
        setParent(parent);
        incrementRevision();
    }

    ImageEffect copy() {
        return (ImageEffect) (memberwiseClone());
    }

    String describe(Shape3 shape, RenderContext info) {
        return com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil.getTypeInfo(this).getFullName();
    }

    /**
     * Current revision, increased on each change of this object.
     *
     * @return the revision
     */
    @Override
    public long getRevision() {
        return revision;
    }

    /**
     * Increments Revision.
     */
    final void incrementRevision() {
        this.revision++;
        this.notifyChanged();

    }

    /** 
     Throws change event.
     */
    final void notifyChanged()
    {
        ChangeListener handler = this.changeHandler;

        // A suspended tracker drops the notification entirely, although the revision has already
        // been incremented.
        if (handler != null && !this.changeTracker.isSuspended())
        {
            handler.onChanged();
        }
    }

    /**
     * Creates a shallow copy of this object.
     */
    protected Object memberwiseClone() {
        try {
            return (ImageEffect) super.clone();
        } catch (CloneNotSupportedException e) {
            // The checked exception is rethrown unchecked, so copy needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
