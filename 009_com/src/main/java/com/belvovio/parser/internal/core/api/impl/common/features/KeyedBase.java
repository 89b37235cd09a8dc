/*
 * Package-private base for features whose value Length.parse turns into a Measure, which is stored
 * in reader. Every subclass here only forwards its key and value.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.core.api.impl.common.measures.Measure;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.core.common.engine.toolkit.values.Length;
import com.belvovio.parser.internal.css.values.Node2;

abstract class KeyedBase extends MediaFeature {

    private Measure reader;

    protected KeyedBase(String key, Node2 value) {
        super(key, value);
        reader = Length.parse(value);
    }
}
