/*
 * Wraps a diagram shape definition. The connector flag and a connection type code are derived from
 * the shape's type string once, at construction. The remaining getters read straight from the
 * shape.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.DiagramShape;
import com.aspose.slides.chartxml.PointList;
import com.aspose.slides.chartxml.PresetNameConverter;
import com.aspose.slides.internal.system.StringExtensions;

/// <summary>
/// Mapping for the layout shape definition.
/// </summary>
class ConnectionNode extends TreeNode {

    @Override
    public String getName() {
        return StringExtensions.EMPTY;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public boolean isConnector() {
        return connector;
    }

    public boolean isEndpoint() {
        return source.isHideGeom();
    }

    public double getValue() {
        return source.getRot();
    }

    public int getCode() {
        return source.getZOrderOff();
    }

    public boolean isLocked() {
        return source.isBlipPhldr();
    }

    public PointList[] getPoints() {
        // Returns null when the shape has no adjust list.
        return (source.getAdjustList() != null ? source.getAdjustList().getItems() : null);
    }

    public ConnectionNode(DiagramShape source) {
        this.source = source;
        // Type "conn" sets the connector flag and type -1. Type "none" also gives -1 but leaves
        // the flag false. Any other string is converted by PresetNameConverter.
        if ("conn".equals(source.getType())) {
            connector = true;
            connectionType = -1;
        } else
            connectionType = ("none".equals(source.getType()) ? -1 : (PresetNameConverter.convert(source.getType())));
    }

    private DiagramShape source;
    private boolean connector;
    private int connectionType;
}
