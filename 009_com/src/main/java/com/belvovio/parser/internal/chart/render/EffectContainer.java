/*
 * Groups a shape's effect data in several typed lists plus a container setting that can be
 * replaced. The constructor creates every list empty and installs an ErrorBars bound to this
 * container as the first setting. The getters hand out the live lists, so anything callers add or
 * remove lands directly in this container's state.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.drawing.ContainerSetting;

public class EffectContainer extends ShapeBase implements IEffectContainer {
    private GenericList<ShapeItem> shapeItems;
    private ContainerReference containerReference;
    private GenericList<SeriesFormula> seriesFormulas;
    private GenericList<ElementNode2> elementNodes;
    private GenericList<EmptyMarker> emptyMarkers;
    private GenericList<EffectEntry> effectEntries;
    private GenericList<EffectRecord> effectRecords;
    private ContainerSetting containerSetting;

    final ContainerSetting getContainerSetting() {
        return containerSetting;
    }

    final void setContainerSetting(ContainerSetting value) {
        containerSetting = value;
    }

    final GenericList<ShapeItem> getShapeItems() {
        return shapeItems;
    }

    final ContainerReference getContainerReference() {
        return containerReference;
    }

    final GenericList<SeriesFormula> getSeriesFormulas() {
        return seriesFormulas;
    }

    final GenericList<ElementNode2> getElementNodes() {
        return elementNodes;
    }

    final GenericList<EmptyMarker> getEmptyMarkers() {
        return emptyMarkers;
    }

    final GenericList<EffectEntry> getEffectEntries() {
        return effectEntries;
    }

    final GenericList<EffectRecord> getEffectRecords() {
        return effectRecords;
    }

    /**
     * The parent is handed to ShapeBase before any list is created.
     */
    EffectContainer(ChartParent parent) {
        super(parent);
        shapeItems = new GenericList<ShapeItem>();
        elementNodes = new GenericList<ElementNode2>();
        emptyMarkers = new GenericList<EmptyMarker>();
        seriesFormulas = new GenericList<SeriesFormula>();
        effectEntries = new GenericList<EffectEntry>();
        effectRecords = new GenericList<EffectRecord>();
        // This runs after all lists exist, so the ErrorBars constructor, which receives this
        // container, can already see them.
        this.setContainerSetting(new ErrorBars(this));
    }
}
