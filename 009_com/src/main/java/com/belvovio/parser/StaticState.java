package com.belvovio.parser;

/**
 * A holder of global state.
 *
 */
class StaticState
{
    private static final TypedMarker<Object> cache = new ItemList<>();
    private static boolean loaded;

    /**
     * Resets the loaded state.
     */
    public static void reset()
    {
        // Only the flag is cleared; the cache keeps its contents.
        loaded = false;
    }
}
