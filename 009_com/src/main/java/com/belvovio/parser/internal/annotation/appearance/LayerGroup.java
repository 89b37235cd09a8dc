package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.psd.layers.PsdLayerInfo;
import com.belvovio.parser.internal.psd.layerinfo.NameBox;
import com.belvovio.parser.internal.shaded.imaging.core.runtime.collections.Generic.ItemList;

/**
 * Layer that holds a group of child layers.
 */
public class LayerGroup extends PsdLayer {

    /**
     * LayerInfo structure for group of layers.
     */
    private PsdLayerInfo groupInfo;
    private ItemList<PsdLayer> children = new ItemList<>();
    private NameBox sectionDivider = null;

    /**
     * Gets layer info children. Each child layer has some specific property value.
     * @return Layer info children.
     */
    public PsdLayer[] getChildren() {
        // Returns a fresh array on each call, so changing it leaves the group's children
        // unchanged.
        return children.toArray(new PsdLayer[0]);
    }

    @Override
    protected Object duplicate() {
        return new LayerGroup(this);
    }

    protected LayerGroup(LayerGroup source){
        super(source);
        groupInfo = source.groupInfo;
        // The copy shares this same list object with the source, so a child added to either group
        // shows up in both.
        children = source.children;
        sectionDivider = source.sectionDivider;
    }
}
