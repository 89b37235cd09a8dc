/*
 * Generic implementation of TypedMarker that holds a private list, created empty in the
 * constructor and exposed through no member.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;

class ItemList<T> implements TypedMarker<T>
{
    private final GenericList<T> items;

    public ItemList()
    {
        items = new GenericList<T>();
    }
}
