package com.aspose.email.internal.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a base class for list manager types.
 */
public abstract class ItemList<T> {
    /**
     * The items managed by the derived class.
     */
    public final List<T> items;

    /**
     * Creates a new instance of {@link ItemList}.
     */
    public ItemList() {
        // The list is created once here, and the final field is never reassigned.
        items = new ArrayList<T>();
    }
}
