/*
 * Media feature that reads a list value and keeps two of its numbers as offsetX and offsetY. These
 * are the items at indexes 0 and 2, each scaled with unit code 1.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values.ShortNode;

public class BoundsReader extends MediaFeature {

    private float offsetX;
    private float offsetY;

    public BoundsReader(String key, Node2 value) {
        super(key, value);
        NodeList2 list = TypeHelper.CastTo(value, NodeList2.class);

        // If the value is not a NodeList2, the cast gives null and both offsets keep their default
        // of 0.
        if (list != null) {
            // Index 1 is skipped; items 0 and 2 must be ShortNode or the cast throws
            // ClassCastException.
            offsetX = ((ShortNode) list.itemAt(0)).scale((short) 1);
            offsetY = ((ShortNode) list.itemAt(2)).scale((short) 1);
        }
    }
}
