/*
 * Media feature that turns the value's text form into a StateOption through the handler registered
 * for that type.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.converters.TypeHandlerRegistry;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.c.a.i.t.settings.StateOption;
import com.belvovio.parser.internal.css.values.Node2;

public class CacheReader extends MediaFeature {

    /**
     * Both constructor paths replace this initial instance.
     */
    private StateOption helper = new StateOption();

    public CacheReader(String key, Node2 value) {
        super(key, value);

        try {
            helper = (StateOption) TypeHandlerRegistry.getHandler(StateOption.class).convertFromString(value.format());

        } catch (RuntimeException ex) {
            // Any RuntimeException from the handler lookup, the conversion or the cast ends here,
            // and the result is StateOption.YES.
            helper = StateOption.YES;
        }
    }
}
