/*
 * Media feature that casts the value to ShortNode and stores its scale under unit code 28; any
 * other node type throws ClassCastException.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;

public class ScaleValue extends MediaFeature {

    private float scale;

    public ScaleValue(String key, Node2 value) {
        super(key, value);
        scale = ((ShortNode) value).scale((short) 28);
    }
}
