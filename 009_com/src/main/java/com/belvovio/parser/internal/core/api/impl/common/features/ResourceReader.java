/*
 * Media feature that converts the value's text into a FlagOption through the type handler
 * registered for FlagOption.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.converters.TypeHandlerRegistry;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.c.a.i.t.settings.FlagOption;
import com.belvovio.parser.internal.css.values.Node2;

public class ResourceReader extends MediaFeature {

    private FlagOption handler;

    public ResourceReader(String key, Node2 value) {
        super(key, value);

        // parsed is set true only after the assignment succeeds, which lets the finally block tell
        // a finished conversion from a thrown one.
        boolean parsed = false;
        try {
            handler = (FlagOption) TypeHandlerRegistry.getHandler(FlagOption.class).convertFromString(value.format());
            parsed = true;
        } finally {
            // fall back to the default option when parsing did not complete
            if (!parsed) {
                handler = FlagOption.OFF;
            }
        }
    }
}
