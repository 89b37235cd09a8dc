package com.aspose.email;

/**
 * The data that a {@code BeforeItemCallback} gets: the item (a folder or a message) about to be
 * processed.
 */
public class ItemCallbackArgs
{
    private final Object item;

    /**
     * Creates the data for the item about to be processed.
     *
     * @param item the folder or message
     */
    public ItemCallbackArgs(Object item)
    {
        this.item = item;
    }

    /**
     * Gets the item about to be processed.
     *
     * @return the folder or message
     */
    public final Object getItem()
    {
        return this.item;
    }
}
