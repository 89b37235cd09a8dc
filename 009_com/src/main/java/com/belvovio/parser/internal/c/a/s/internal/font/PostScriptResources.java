package com.belvovio.parser.internal.c.a.s.internal.font;

/**
 * Holds a parsed resource map.
 */
class PostScriptResources {
    private RecurrenceTransitionBase resourceMap;

    /**
     * Instantiates new resources.
     */
    public PostScriptResources() {
        setResourceMap(new RecurrenceTransitionBase());
    }

    /**
     * Gets the resource map.
     *
     * @return the resource map
     */
    public final RecurrenceTransitionBase getResourceMap() {
        return resourceMap;
    }

    /**
     * Sets the resource map.
     *
     * @param value the value
     */
    public final void setResourceMap(RecurrenceTransitionBase value) {
        resourceMap = value;
    }
}
