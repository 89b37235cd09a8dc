/*
 * Final ProxyItemBase subclass built from an ItemHandler; addChild only forwards to the base
 * class.
 */
package com.belvovio.parser.internal.chart.render;

public final class ProxyItem extends ProxyItemBase implements ItemElement {

    ProxyItem(ItemHandler handler) {
        super(handler);
    }

    @Override
    void addChild(ItemNode shape) {
        super.addChild(shape);
    }

}
