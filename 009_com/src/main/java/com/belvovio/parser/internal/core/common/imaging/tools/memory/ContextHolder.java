/*
 * Keeps an optional memory scope and reports MemoryScope.root while none is set, including after
 * setContext(null).
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

public class ContextHolder implements ContextAware {
    private MemoryScope context;

    @Override
    public final MemoryScope getContext() {
        return context != null ? context : MemoryScope.root;
    }

    @Override
    public final void setContext(MemoryScope value) {
        context = value;
    }
}
