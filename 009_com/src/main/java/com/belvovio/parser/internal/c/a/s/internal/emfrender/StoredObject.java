/*
 * Immutable pair of an object and the FormatParser state stored with it, forming one entry in
 * RenderContext's object table.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfrender;

import com.belvovio.parser.internal.c.a.s.internal.objects.FormatParser;

public class StoredObject {
    private final Object value;
    private final FormatParser state;

    public StoredObject(Object value, FormatParser state) {
        this.value = value;
        this.state = state;
    }

    public final Object getValue() {
        return this.value;
    }

    public final FormatParser getState() {
        return this.state;
    }
}
