package com.belvovio.parser.internal.core.api.impl.tools.state;

import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

/**
 * Object State
 */
public final class ObjectState {
    private final SystemType type;
    private final ObjectStateEntry[] entries;

    /**
     * Initializes new instance of {@link ObjectState}
     * @param type Type of object
     * @param entries Entries
     */
    public ObjectState(SystemType type, ObjectStateEntry[] entries) {
        this.type = type;
        // The array is stored as given, so later changes to it by the caller show up in this
        // state.
        this.entries = entries;
    }

    /**
     *
     * @return Returns object type
     */
    public final SystemType getType() {
        return this.type;
    }

    /**
     *
     * @return Fields entries
     */
    public final ObjectStateEntry[] getEntries() {
        return this.entries;
    }

    /**
     * Creates object state
     * @param obj Object instance
     * @return Returns object state
     */
    public static ObjectState capture(Object obj) {
        // Returns null when obj is null.
        return ObjectStateCapture.capture(obj);
    }

    /**
     * Restores previously captured object state
     * @param obj Object instance
     */
    public final void restore(Object obj) {
        // Throws when obj's runtime type is not exactly the captured type; a subclass instance
        // does not match.
        ObjectStateCapture.restore(obj, this);
    }
}
