/*
 * Media feature that casts the value to CssResolution and keeps the result of scaling it with unit
 * code 28. A value of another type throws ClassCastException.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.value.CssResolution;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.css.values.Node2;

public class ScaleReaderB extends MediaFeature {

    private float scale;

    public ScaleReaderB(String key, Node2 value) {
        super(key, value);
        scale = ((CssResolution) value).scale((short) 28);
    }
}
