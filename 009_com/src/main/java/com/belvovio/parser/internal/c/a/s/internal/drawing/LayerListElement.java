/*
 * Collects every layer child element, in document order, into a list of LayerElement and returns
 * them as an array. Both constructors create the list through initLayers before anything is added,
 * so getLayers gives an empty array when there are no layer children. Repeated layer children are
 * all kept.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;

public class LayerListElement extends XmlParserBase {
    private GenericList<LayerElement> layers;

    private static final AttributeNames attributeNames = new AttributeNames("layer");

    public LayerListElement(XmlReader reader) {
        // The list must exist before skipElements runs, because the child handler adds to it.
        initLayers();

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        LayerElement layer = new LayerElement(reader);
                        layers.addItem(layer);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public LayerListElement() {
        initLayers();
    }

    private void initLayers() {
        layers = new GenericList<>();
    }

    ///#region [ Model ]

    public final LayerElement[] getLayers() {
        return layers.toArray(new LayerElement[0]);
    }

    ///#endregion
}
