package com.aspose.email;

/**
 * <p>
 * Base of the search conditions the messages of a folder are searched and put into threads by.
 * </p>
 */
public abstract class BaseSearchConditions {
    private boolean useUId;

    /**
     * <p>
     * Gets a value indicating whether the threads are built of unique ids (else of sequence numbers).
     * </p>
     *
     * @return Whether unique ids are used.
     */
    public final boolean getUseUId() {
        return useUId;
    }

    /**
     * <p>
     * Sets a value indicating whether the threads are built of unique ids (else of sequence numbers).
     * </p>
     *
     * @param value Whether unique ids are used.
     */
    public final void setUseUId(boolean value) {
        useUId = value;
    }
}
