/*
 * Returns the Dictionary supplied by LoggerFactory.getDefault and adds no logic of its own.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;
import com.belvovio.parser.internal.drawing.logging.LoggerFactory;

public final class DefaultProvider {
    public static Dictionary getDefaultProvider() {
        return LoggerFactory.getDefault();
    }
}
