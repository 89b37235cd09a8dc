/*
 * State provider whose getState returns the one ErrorLogger created with the holder.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class FontStateHolder implements StateProvider {
    private ErrorLogger state = new ErrorLogger();

    public FontStateHolder() {
    }

    @Override
    public final ProviderState getState() {
        return state;
    }
}
