/*
 * Exposes the named entries of a document catalog's name tree as an iterable of key-value pairs.
 * The constructor takes the document's PageTree and calls loadEntries once, copying the collected
 * entries into a list, so iteration reflects the tree as it stood at construction. Each
 * DestinationIterator walks that list and calls PdfDocument.checkAccess with its running position
 * before advancing.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.c.a.pd.internal.engine.PageTree;
import com.belvovio.parser.internal.pdf.internal.engine.PdfUtils;
import com.belvovio.parser.internal.c.a.pd.internal.enumerators.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NameTreeNode;

import java.util.Iterator;

public final class DestinationIterable implements Iterable<KeyValue<String, Object>>
{
    private final PageTree page;
    private Future2<KeyValue<String, Object>> entries;

    DestinationIterable(PdfDocument3 document)
    {
        super();
        this.entries = new Future2<>();
        page = document.getSource();
        this.loadEntries();
    }

    private void loadEntries()
    {
        ContentStreamDict dict = new ContentStreamDict<>();

        this.entries.clear();
        // Page, catalog, names, name tree and root node must all be non-null; if any is missing,
        // dict stays the empty collection created above and entries ends up empty.
        if (this.page != null && this.page.getCatalog() != null && this.page.getCatalog().getNames(false) != null && this.page.getCatalog().getNameTree() != null && this.page.getCatalog().getNameTree().getRootNode() != null)
        {
            NameTreeNode rootNode = this.page.getCatalog().getNameTree().getRootNode();

            // A root with neither leaves nor children yields no entries; otherwise
            // PdfUtils.collectNamedItems gathers them into a fresh collection.
            if (rootNode != null && (rootNode.getLeaves() != null || rootNode.getChildren() != null))
            {
                dict = PdfUtils.collectNamedItems(rootNode, new ContentStreamDict());
            }
            else
            {
                dict = new ContentStreamDict<>();
            }
        }
       this.entries.addRange(dict);

    }

    public FieldEnumerator<KeyValue<String, Object>> createIterator()
    {
        return new DestinationIterator(this, this.entries);
    }

    @Override
    public Iterator iterator()
    {
        return createIterator();
    }

    /**
     * started records whether sourceIterator has been created, and index counts hasNext calls
     * after the first one.
     */
    static class DestinationIterator implements FieldEnumerator
    {
        private DestinationIterable owner;
        private boolean started;
        private int index;

        private final Iterable<KeyValue<String, Object>> source;
        private Iterator<KeyValue<String, Object>> sourceIterator;

        public DestinationIterator(DestinationIterable owner, Iterable<KeyValue<String, Object>> source)
        {
            started = false;
            this.source = source;
            this.owner = owner;
        }

        @Override
        public boolean hasNext()
        {
            if (!started)
            {
                if (source == null)
                    return false;
                sourceIterator = source.iterator();
                started = true;
            }
            else
            {
                // Example: the first hasNext only creates the iterator; next checks position 1;
                // the second hasNext checks 1 and moves index to 1; the following next checks 2.
                PdfDocument.checkAccess(owner.page.getCatalog(), index + 1);
                index++;
            }

            return sourceIterator.hasNext();
        }

        /**
         * Because started is reset to false, the next hasNext creates yet another iterator from
         * source.
         */
        @Override
        public void reset()
        {
            started = false;
            index = 0;
            sourceIterator = source.iterator();
        }
        public KeyValue<String, Object> nextEntry()
        {
            PdfDocument.checkAccess(owner.page.getCatalog(), index + 1);
            return sourceIterator.next();
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return nextEntry();
        }
    }
}
