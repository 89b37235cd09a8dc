/*
 * Keeps the namespaces of an XMP packet in an ItemList, adding to it and searching it by URI. It
 * accepts duplicates on its own; XmpMeta2.addNamespaceChecked calls findByNamespaceUri first to
 * refuse them. The three enumerator methods all give the same list enumerator.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Iterator;

public final class XmpNamespaceCollection implements IEnumerable<XmpNamespace>
{

    private final ItemList<XmpNamespace> namespaces;

    public XmpNamespaceCollection()
    {
        this.namespaces = new ItemList<XmpNamespace>();
    }

    /**
     * No null or duplicate check is made here, so callers that need unique URIs must check first.
     */
    public void addNamespace(XmpNamespace xmpNamespace)
    {
        this.namespaces.addItem(xmpNamespace);
    }

    public XmpNamespace[] toArray()
    {
        return this.namespaces.toArray(new XmpNamespace[0]);
    }

    /**
     * Scans the list in order and returns the first namespace whose URI matches. Returns null if
     * none matches, including when the list is empty.
     */
    public XmpNamespace findByNamespaceUri(String uri)
    {
        Iterator<XmpNamespace> iterator = this.namespaces.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                XmpNamespace xmpNamespace = iterator.next();
                // comparison mode 5: ordinal, case-insensitive
                if (StringHelper.equalsComparison(xmpNamespace.getNamespaceUri(), uri, (short) 5))
                {
                    return xmpNamespace;
                }
            }
        }
        finally
        {
            // The iterator is released in the finally block, which also runs after the early
            // return of a match.
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        return null;
    }

    public ItemList.Enumerator getEnumerator()
    {
        return this.namespaces.getEnumerator();
    }

    @Override
    public GenericEnumerator getGenericEnumerator()
    {
        return this.getEnumerator();
    }

    @Override
    public Cursor getNonGenericEnumerator()
    {
        return this.getEnumerator();
    }

    @Override
    public Iterator<XmpNamespace> iterator() {
        return this.getEnumerator();
    }
}
