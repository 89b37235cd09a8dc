package com.belvovio.parser.internal.core.common.imaging.tools.memory;

/**
 * Marks objects that hold a memory scope used for array allocations.
 */
public interface ContextAware {

    //-------------------------------------------------------------------------------------------------------------------------------
    //
    //     Methods
    //
    //-------------------------------------------------------------------------------------------------------------------------------

    /**
     * Gets the context, that can be used by the object to create new arrays.
     *
     * @return The context for arrays allocations.
     */
    public MemoryScope getContext();


    /**
     * Sets the scope for later allocations; ContextHolder treats null as a request for the root
     * scope.
     */
    public void setContext(MemoryScope value);
}
