/*
 * Abstract base for a node in a chart scene tree that keeps a parent link, owns helper objects
 * built around itself, and finds its document context by searching ancestors and caching the
 * result until the parent changes. Traversals flatten the child tree depth-first into a list
 * through collectChildren, and the finders and applyColumnSet then scan that list in order.
 * Counter and sequence values come from methods that lock on the node itself. The constructor must
 * assign the parent before it asks the presentation for an id, since that request walks up from
 * the parent.
 */
package com.belvovio.parser.internal.chart.render.scene;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.scene.Collections.Generic.List;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.scene.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.scene.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.scene.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.scene.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.scene.ms.System.SyncState;

public abstract class ChartNode implements ChartDocument, SceneNode, Shape3 {
    private ChartDocument parent;
    private DocumentContextHolder contextHolder;
    private long counter;
    private long counterLimit;
    /**
     * Starts at 1 and is handed out by nextSequence, which locks the same monitor as the counter
     * methods.
     */
    private int sequence;
    private String name;
    private final ColorValue textFormat;
    private final ChartDataHolder chartData;
    private final ShapeCollection3 shapes;
    private final Document2 document;
    private final long uniqueId;
    private ItemId itemId;
    ElementLink elementLink;
    Invalidator invalidator;
    ElementData data;
    private SyncState syncState;
    private long stamp;
    private NodeView view;
    /**
     * Zero-length arrays shared by all nodes, so a default result needs no new allocation.
     */
    static final ChartNode[] EMPTY_NODES = new ChartNode[0];
    static final SceneElement[] EMPTY_SHAPES = new SceneElement[0];

    final long getStamp() {
        return stamp;
    }

    final void setStamp(long stamp) {
        this.stamp = stamp;
    }

    ChartNode(final ChartDocument parent) {
        this.counter = 1L;
        this.counterLimit = 1000L;
        this.syncState = new SyncState(1219033472);
        this.parent = parent;
        // The parent must already be set here, because getPresentation runs getContextHolder,
        // which searches from the parent and caches the holder it finds.
        this.uniqueId = this.getPresentation().nextCounter();
        this.chartData = new ChartDataHolder(this);
        this.shapes = new ShapeCollection3(this);
        this.document = new Document2(this);
        this.textFormat = new ColorValue(this);
        (this.data = new ElementData(this)).initialize();
        this.invalidator = new Invalidator(this);
        this.sequence = 1;
    }

    /**
     * A null view is rejected with ArgumentNullException naming "view"; any other value replaces
     * the current one.
     */
    final void setView(final NodeView view) {
        if (view == null) {
            throw new ArgumentNullException("view");
        }
        this.assignView(view);
    }

    final NodeView getView() {
        return this.view;
    }

    private void assignView(final NodeView view) {
        this.view = view;
    }

    abstract SeriesFormatBase getFormat();

    abstract NodeLayout getLayout();

    final SyncState getSyncState() {
        return this.syncState;
    }

    @Override
    public final ElementList getChildren() {
        return this.data.getChildren();
    }

    @Override
    public final ShapeContainer getShapes() {
        return this.shapes;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(final String value) {
        this.name = value;
    }

    @Override
    public final long getTimeStampValue() {
        return this.getFormat().getTimeStamp();
    }

    final long getUniqueId() {
        return this.uniqueId;
    }

    final Color2 getColorAt(final int index) {
        // The owner is found through OwnerLookup and cast to CipherStep, so an owner of another
        // type fails with ClassCastException; its palette maps the index to a byte code that the
        // theme's color resolver turns into a color.
        final byte code = ((CipherStep) this.getOwnerRef()).getPalette().getColorCode(index);
        return ((ThemeSettings) this.getSettings()).getColorResolver().resolve(code);
    }

    @Override
    public final FillSettings getSettings() {
        return this.getOwnerRef().getSettings();
    }

    final Owner getOwnerRef() {
        return OwnerLookup.find(this);
    }

    @Override
    public final ChartDataSource getChartData() {
        return this.chartData;
    }

    @Override
    public final Sha1Hasher getDocument() {
        return this.document;
    }

    @Override
    public LinkedItem getElementLink() {
        return this.elementLink;
    }

    @Override
    public final TextFormat getTextFormat() {
        return this.textFormat;
    }

    @Override
    public final ItemIdSource getItemId() {
        // Built on first request and reused by later calls.
        if (this.itemId == null) {
            this.itemId = new ItemId(this);
        }
        return this.itemId;
    }

    @Override
    public abstract void setLocked(final boolean locked);

    /**
     * Pre-order result: for children A (a container holding A1 and A2) and B, the list is A, A1,
     * A2, B.
     */
    final List<SceneElement> getAllElements() {
        final List<SceneElement> result = new List<SceneElement>();
        this.collectChildren(this.getChildren(), result);
        return result;
    }

    private void collectChildren(final ElementList list, final List<SceneElement> result) {
        final Iterator<SceneElement> enumerator = list.childIterator();
        try {
            while (enumerator.hasNext()) {
                final SceneElement child = enumerator.next();
                result.addItem(child);
                // Only children that are ElementData have children of their own to descend into;
                // other elements are added without recursion.
                final ElementData container = TypeHelper.as(child, ElementData.class);
                if (container != null) {
                    this.collectChildren(container.getChildren(), result);
                }
            }
        }
        finally {
            // Runs even when the loop throws, so a disposable iterator is always released.
            if (TypeHelper.is(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    final SceneElement findByType(final byte type) {
        final Iterator<SceneElement> enumerator = this.getAllElements().getIterator();
        try {
            while (enumerator.hasNext()) {
                final SceneElement child = enumerator.next();
                // Elements without a descriptor are skipped, and the first match in pre-order
                // wins, so a container is found before its own descendants.
                if (child.getDescriptor() != null && child.getDescriptor().getType() == type) {
                    return child;
                }
            }
        } finally {
            if (TypeHelper.is(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        // Reached when no element in the whole subtree matches.
        return null;
    }

    final SceneElement findByLongValue(final long longValue) {
        final Iterator<SceneElement> enumerator = this.getAllElements().getIterator();
        try {
            while (enumerator.hasNext()) {
                final SceneElement child = enumerator.next();
                if (child.getDescriptor() != null && child.getDescriptor().getLongValue() == longValue) {
                    return child;
                }
            }
        } finally {
            if (TypeHelper.is(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return null;
    }

    final void applyColumnSet(final ColumnSet columnSet) {
        final Iterator<SceneElement> enumerator = this.getAllElements().getIterator();
        try {
            while (enumerator.hasNext()) {
                // Elements that are not BarcodeProduct, or that have no frame, are passed over.
                final BarcodeProduct element = TypeHelper.as(enumerator.next(), BarcodeProduct.class);
                if (element == null) {
                    continue;
                }
                if (element.getFrame() == null) {
                    continue;
                }
                // linked elements only take the column set when their type level is zero and they have no entries
                if (element.isLinked() && (TypeTables.typeLevels.get(element.getDescriptor().getType()) != 0 || element.getEntries().length > 0)) {
                    continue;
                }
                ((TextBody) element.getFrame().getContent().getBody()).apply((TextBody) columnSet);
            }
        } finally {
            if (TypeHelper.is(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    final void invalidate() {
        this.invalidator.invalidate(this);
    }

    final long getCounter() {
        return this.counter;
    }

    final long nextCounter() {
        final long l;
        synchronized (this) {
            // Returns the value before the increment: on a new node the first call gives 1 and
            // leaves the counter at 2.
            l = this.counter;
            this.counter++;
        }
        return l;
    }

    final void setCounter(final long value, final boolean checkLimits) {
        synchronized (this) {
            // compared as unsigned 32-bit values
            if (checkLimits && (value & 0xFFFFFFFFL) <= (this.counter & 0xFFFFFFFFL)) {
                throw new InvalidOperationException();
            }
            this.counter = value;
        }
    }

    final int nextSequence() {
        final int l;
        synchronized (this) {
            l = this.sequence;
            this.sequence++;
        }
        return l;
    }

    SceneElement[] getChildrenFor(final TypedValue query) {
        // The default has no children for any query and returns the shared empty array; subclasses
        // may override it.
        return ChartNode.EMPTY_SHAPES;
    }

    final NodeTransform createDefaultTransform() {
        // Spans the context's color bounds from the origin, with both byte arguments and the last
        // float argument set to zero.
        return new NodeTransform(0.0f, 0.0f, ((ColorSet)this.getContext().getColors()).getBounds().getWidth(), ((ColorSet)this.getContext().getColors()).getBounds().getHeight(), (byte)0, (byte)0, 0.0f);
    }

    final HostElement findHost() {
        HostElement host;
        // The host is taken from HostedElement first, then from HostedPart, and otherwise the node
        // itself is used if it is a HostElement; the result is null when none of these applies.
        final HostedElement element = TypeHelper.as(this, HostedElement.class);
        if (element != null) {
            host = (HostElement) element.getHost();
        }
        else {
            final HostedPart axis = TypeHelper.as(this, HostedPart.class);
            if (axis != null) {
                host = (HostElement) axis.getPartHost();
            }
            else {
                host = TypeHelper.as(this, HostElement.class);
            }
        }
        return host;
    }

    static boolean isSignificant(final float v) {
        // True when v lies at least 1e-4 away from 1: 1.00005 gives false, and 1.0002 gives true.
        return MathUtil.abs(v - 1.0f) >= 1.0E-4f;
    }

    /**
     * Like translate, this proceeds if either factor differs from 1. So scale(1, 2) and
     * translate(1, 2, s) both scale the children.
     */
    final void scale(final float sx, final float sy) {
        if (isSignificant(sx) || isSignificant(sy)) {
            this.translate(sx, sy, MathUtil.combine(sx, sy));
        }
    }

    void translate(final float sx, final float sy, final float s) {
        // Returns early when both factors are within 1e-4 of 1, so near-identity calls do nothing.
        if (!isSignificant(sx) && !isSignificant(sy)) {
            return;
        }
        // Only direct children are visited, and each applies the scale to itself through
        // applyUniformScale.
        final Iterator<SceneElement> enumerator = this.getChildren().childIterator();
        try {
            while (enumerator.hasNext()) {
                enumerator.next().applyUniformScale(sx, sy, s);
            }
        } finally {
            if (TypeHelper.is(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    void scaleChildren(final float sx, final float sy) {
        // Unlike translate, this has no identity check, so every direct child is visited even when
        // both factors are 1.
        final Iterator<SceneElement> enumerator = this.getChildren().childIterator();
        try {
            while (enumerator.hasNext()) {
                enumerator.next().applyScale(sx, sy);
            }
        } finally {
            if (TypeHelper.is(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    @Override
    public final ChartDocument getParent() {
        return this.parent;
    }

    final void setParent(final ChartDocument value) {
        this.parent = value;
        // Dropping the cached holder makes the next getContextHolder search the new ancestors.
        this.contextHolder = null;
    }

    final DocumentContextHolder getContextHolder() {
        if (this.contextHolder == null) {
            // The one-element array serves as an out parameter for the lookup, which starts at the
            // parent and not at this node. If nothing is found the cache stays null, and the next
            // call searches again.
            final DocumentContextHolder[] holder = { this.contextHolder };
            AncestorLookup.findAncestor(DocumentContextHolder.class, this.parent, holder);
            this.contextHolder = holder[0];
        }
        return this.contextHolder;
    }

    @Override
    public final DocumentContext getContext() {
        return this.getContextHolder().getContext();
    }

    final Presentation getPresentation() {
        // The context is cast to Presentation, so a context of another type fails with
        // ClassCastException.
        return (Presentation) this.getContextHolder().getContext();
    }

    @Override
    public final Shape3 getSender() {
        return this;
    }

}
