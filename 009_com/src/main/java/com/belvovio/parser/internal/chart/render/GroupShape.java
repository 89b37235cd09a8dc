package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;

/**
 * Refers to the group shape that allows grouping shapes together.
 */
public class GroupShape extends ShapeRenderer implements ContainerElement {
    private ElementData groupCache;

    /**
     * Creates, in the parent group, a shape at the position and size of this
     * group shape and builds it from the group's geometry and child nodes.
     *
     * @return The created shape.
     * @throws SerializationException2 If the group shape has no parent group.
     */
    public final DiagramShape toShape() {
        // The new shape is created in the parent group's node, so a group without a parent cannot
        // be converted.
        if (getParentGroup() == null) {
            throw new SerializationException2("ParentGroup can not be null.");
        }

        ShapeNode n = (ShapeNode) getParentGroup().getNode();
        ShapeTransform2 p = getTransform();
        // The new shape takes this group's transform position and size. Its shape code is derived
        // from the group format code.
        DiagramShape u = n.createShape(p.getX(), p.getY(), p.getWidth(), p.getHeight(),
                ShapeConverter.getShapeCode(getGroupFormat().getCode()));
        ShapeConverter.buildDiagramShapes(u, getGroupFormat().getCode(),
                getGroupTransform().getNode());

        return u;
    }

    GroupShape(ChartDocument parent) {
        super(parent, new GroupFormat());
        // The owner is cleared explicitly after the base constructor runs.
        setOwner((ShapeOwner)null);
    }

    final GroupFormat getGroupFormat() {
        return (GroupFormat) super.getFormat();
    }

    /**
     * One cached ElementData is reused and refreshed on every call, so every caller shares an
     * instance that the next call overwrites.
     */
    final ElementData getGroupTransform() {
        if (groupCache == null)
            groupCache = new ElementData(this);
        LayoutState state = getLayoutState();
        LayoutState cacheState = groupCache.getLayoutState();
        // Min, max, row and both modes are copied from the current layout state, so the cache
        // never serves stale layout.
        state.copyMinTo(cacheState.getMin());
        groupCache.setMax(getMax().getValue());
        cacheState.set(state.getRow(), state.getHorizontalMode(), state.getVerticalMode());
        return groupCache;
    }

    @Override
    FormatBase getFormat() {
        return getGroupFormat();
    }

    @Override
    TimingRoot getTimingRoot() {
        return getGroupFormat();
    }

}
