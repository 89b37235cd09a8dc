/*
 * Chart child element that bundles what describes a chart's data source: two category collections,
 * a source reference, a value-source node and a data model built on the owning chart. Format,
 * range stream and group count are all read through that model.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.io.streams.MemoryStream;

public class DataSourceBase extends ChartChildElement<Chart> implements ChartModel {
    private final ChartCategoryCollection primaryRange;
    private final ChartCategoryCollection secondaryRange;
    private final BaseDecoder sourceRef;
    private final PathNodeImpl valueSource;
    private final ChartDataModel source;
    private boolean enabled;

    @Override
    public final ChartFormat getDataSourceInfo() {
        return getSource().getFormat();
    }

    @Override
    public final SourceRef getSourceRef() {
        return sourceRef;
    }

    @Override
    public final PathNode getValueSource() {
        return valueSource;
    }

    @Override
    public final DataPointCollection getPrimaryRange() {
        return primaryRange;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Returns null until setEnabled(true), since enabled starts false; the collection itself is
     * created in the constructor either way.
     */
    @Override
    public final DataPointCollection getSecondaryRange() {
        if (!enabled) {
            return null;
        }
        return secondaryRange;
    }

    MemoryStream getDataInfo() {
        return getSource().getRange();
    }

    /**
     * Reports the model's group count as the type value.
     */
    @Override
    public final int getDataSourceType() {
        return getSource().getGroupCount();
    }

    final ChartDataModel getSource() {
        return source;
    }

    /**
     * The collections and nodes get this element as owner, while the data model is built on the
     * parent chart.
     */
    DataSourceBase(Chart parent) {
        super(parent);
        primaryRange = new ChartCategoryCollection(this);
        secondaryRange = new ChartCategoryCollection(this);
        sourceRef = new BaseDecoder(this);
        valueSource = new PathNodeImpl(this);
        source = new ChartDataModelImpl(parent);
    }

    final Chart getOwner() {
        return parent;
    }

}
