/*
 * A node in the chart document tree. Its constructor copies the given properties into its own
 * property holder and names that holder with the guid. It then creates a ContextHolder plus
 * thirteen BorderStyle and thirteen WholeTableFormat children, each given this object as owner.
 * The document context is not stored directly: getContext finds an ancestor DocumentContextHolder
 * through the parent chain on first use, caches it, and delegates to it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.PropertySource;

class TableStyle implements ChartDocument, DocumentContextHolder {
    private ChartDocument parent;
    private DocumentContextHolder ownerView;
    /**
     * Initialized at declaration so that it already exists when the constructor calls getCommands.
     */
    private PropertyHolder commands = new PropertyHolder();
    private ContextHolder timeline;
    private BorderStyle effect1;
    private BorderStyle effect2;
    private BorderStyle effect3;
    private BorderStyle effect4;
    private BorderStyle effect5;
    private BorderStyle effect6;
    private BorderStyle effect7;
    private BorderStyle effect8;
    private BorderStyle effect9;
    private BorderStyle effect10;
    private BorderStyle effect11;
    private BorderStyle effect12;
    private BorderStyle effect13;
    private WholeTableFormat shapeAnimation1;
    private WholeTableFormat shapeAnimation2;
    private WholeTableFormat shapeAnimation3;
    private WholeTableFormat shapeAnimation4;
    private WholeTableFormat shapeAnimation5;
    private WholeTableFormat shapeAnimation6;
    private WholeTableFormat shapeAnimation7;
    private WholeTableFormat shapeAnimation8;
    private WholeTableFormat shapeAnimation9;
    private WholeTableFormat shapeAnimation10;
    private WholeTableFormat shapeAnimation11;
    private WholeTableFormat shapeAnimation12;
    private WholeTableFormat shapeAnimation13;

    /**
     * The source must be non-null because its properties are read straight away.
     */
    TableStyle(ChartDocument parent, PropertySource source, String guid) {
        this.parent = parent;
        getCommands().getContent().copyFrom(source.getProperties());
        getCommands().setName(guid);
        // Children are created only after the properties and name are set. None of the child
        // fields is reassigned afterwards, so each getter below returns the same instance for the
        // object's whole life.
        timeline = new ContextHolder(this);
        effect1 = new BorderStyle(this);
        effect2 = new BorderStyle(this);
        effect3 = new BorderStyle(this);
        effect4 = new BorderStyle(this);
        effect5 = new BorderStyle(this);
        effect6 = new BorderStyle(this);
        effect7 = new BorderStyle(this);
        effect8 = new BorderStyle(this);
        effect9 = new BorderStyle(this);
        effect10 = new BorderStyle(this);
        effect11 = new BorderStyle(this);
        effect12 = new BorderStyle(this);
        effect13 = new BorderStyle(this);
        shapeAnimation1 = new WholeTableFormat(this);
        shapeAnimation2 = new WholeTableFormat(this);
        shapeAnimation3 = new WholeTableFormat(this);
        shapeAnimation4 = new WholeTableFormat(this);
        shapeAnimation5 = new WholeTableFormat(this);
        shapeAnimation6 = new WholeTableFormat(this);
        shapeAnimation7 = new WholeTableFormat(this);
        shapeAnimation8 = new WholeTableFormat(this);
        shapeAnimation9 = new WholeTableFormat(this);
        shapeAnimation10 = new WholeTableFormat(this);
        shapeAnimation11 = new WholeTableFormat(this);
        shapeAnimation12 = new WholeTableFormat(this);
        shapeAnimation13 = new WholeTableFormat(this);
    }

    final PropertyHolder getCommands() {
        return commands;
    }

    final ContextHolder getTimeline() {
        return timeline;
    }

    /**
     * Each of the thirteen effect getters and thirteen shapeAnimation getters returns the instance
     * built in the constructor, never null.
     */
    final BorderStyle getEffect1() {
        return effect1;
    }

    final BorderStyle getEffect2() {
        return effect2;
    }

    final BorderStyle getEffect3() {
        return effect3;
    }

    final BorderStyle getEffect4() {
        return effect4;
    }

    final BorderStyle getEffect5() {
        return effect5;
    }

    final BorderStyle getEffect6() {
        return effect6;
    }

    final BorderStyle getEffect7() {
        return effect7;
    }

    final BorderStyle getEffect8() {
        return effect8;
    }

    final BorderStyle getEffect9() {
        return effect9;
    }

    final BorderStyle getEffect10() {
        return effect10;
    }

    final BorderStyle getEffect11() {
        return effect11;
    }

    final BorderStyle getEffect12() {
        return effect12;
    }

    final BorderStyle getEffect13() {
        return effect13;
    }

    final WholeTableFormat getShapeAnimation1() {
        return shapeAnimation1;
    }

    final WholeTableFormat getShapeAnimation2() {
        return shapeAnimation2;
    }

    final WholeTableFormat getShapeAnimation3() {
        return shapeAnimation3;
    }

    final WholeTableFormat getShapeAnimation4() {
        return shapeAnimation4;
    }

    final WholeTableFormat getShapeAnimation5() {
        return shapeAnimation5;
    }

    final WholeTableFormat getShapeAnimation6() {
        return shapeAnimation6;
    }

    final WholeTableFormat getShapeAnimation7() {
        return shapeAnimation7;
    }

    final WholeTableFormat getShapeAnimation8() {
        return shapeAnimation8;
    }

    final WholeTableFormat getShapeAnimation9() {
        return shapeAnimation9;
    }

    final WholeTableFormat getShapeAnimation10() {
        return shapeAnimation10;
    }

    final WholeTableFormat getShapeAnimation11() {
        return shapeAnimation11;
    }

    final WholeTableFormat getShapeAnimation12() {
        return shapeAnimation12;
    }

    final WholeTableFormat getShapeAnimation13() {
        return shapeAnimation13;
    }

    /**
     * Delegates to the holder found by getOwnerView; if that returns null, this call throws
     * NullPointerException.
     */
    @Override
    public final DocumentContext getContext() {
        return getOwnerView().getContext();
    }

    @Override
    public final ChartDocument getParent() {
        return parent;
    }

    /**
     * The lookup runs only while no owner has been cached.
     */
    final DocumentContextHolder getOwnerView() {
        if (ownerView == null) {
            // Resolved lazily from the parent chain
            final DocumentContextHolder[] result = new DocumentContextHolder[]{ownerView};
            // The search is given the parent, not this object, even though this class is itself a
            // DocumentContextHolder.
            AncestorLookup.findAncestor(DocumentContextHolder.class, this.parent, result);
            // If nothing was found, the cache stays null and the lookup repeats on the next call.
            ownerView = result[0];
        }
        return ownerView;
    }
}
