/*
 * A chart document node that stores a scale factor, a version counter and a lazily built
 * MatrixCache that serves as its view. Setting the scale increments the version and fires the
 * change listener. That listener fans out to every non-null listener in listenerHolder unless the
 * holder is suspended. Extras are found by searching ancestors from the parent and then cached.
 * Equality compares only the scale, and hashCode is the same for every instance so it stays
 * consistent with that.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.util.ListenerHolder;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.workbook.DoubleComparer;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;

public class ScalableElement implements ChartDocument, RenderContext2, Versioned, Visitable, Cloneable {

    private ChartDocument parent;
    private MatrixCache matrixCache;
    private DocumentContextHolder extras;
    /**
     * The anonymous holder's instance initializer assigns changeListener while the fields are
     * initialized, before the constructor body runs. changeListener is declared later without an
     * initializer, so this assignment is not overwritten.
     */
    final ListenerHolder<ChangeListener> listenerHolder = new ListenerHolder<ChangeListener>() {
        {
            // forwards change notifications to every registered listener
            ScalableElement.this.changeListener = new ChangeListener() {
                @Override
                public void onChange() {
                    for (ChangeListener listener : listeners) {
                        if (listener != null) {
                            listener.onChange();
                        }
                    }
                }
            };
        }
    };
    private double scale = 1d;
    private long version;
    private ChangeListener changeListener;
    ScalableElement(ChartDocument document) {
        this.parent = document;
    }
    
    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final void setScale(double value) {
        this.scale = value;
        bumpVersion();
    }

    /**
     * The cache is created on the first call and reused on later ones.
     */
    public final NumericValue getViewMatrix() {
        return ensureMatrixCache();
    }

    final MatrixCache ensureMatrixCache() {
        if (this.matrixCache == null) {
            matrixCache = new MatrixCache(this);
        }
        return this.matrixCache;
    }

    @Override
    public final ChartDocument getParent() {
        return this.parent;
    }

    @Override
    public final long getVersion() {
        return this.version;
    }

    /**
     * The one-element array serves as an out-parameter for findAncestor. If it comes back null,
     * the search runs again on the next call.
     */
    @Override
    public final DocumentContextHolder getExtras()  {
        if (this.extras == null) {
            DocumentContextHolder[] t = {this.extras};
            AncestorLookup.findAncestor(DocumentContextHolder.class, this.parent, t);
            this.extras = t[0];
        }
        return this.extras;
    }
    
    private void bumpVersion() {
        this.version++;
        notifyChanged();
    }
    
    /**
     * Notification is skipped while the holder is suspended, but the version has already advanced,
     * so callers comparing versions still see the change.
     */
    private void notifyChanged() {
        ChangeListener listener = this.changeListener;
        if(listener != null && !this.listenerHolder.isSuspended()) {
            listener.onChange();
        }
    }

    /**
     * After the type and reference checks, two elements are equal when DoubleComparer judges their
     * scales equal.
     */
    @Override
    public boolean equals(Object obj) {
        ScalableElement other = TypeHelper.cast(obj, ScalableElement.class);
        if (other == null) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        return DoubleComparer.areEqual(this.scale, other.scale);
    }
    
    /**
     * A class-wide constant keeps the hash consistent with equals, which ignores everything but
     * the scale.
     */
    @Override
    public int hashCode() {
        return ScalableElement.class.hashCode();
    }

    @Override
    public ChartView getView() {
        return getViewMatrix();
    }


}
