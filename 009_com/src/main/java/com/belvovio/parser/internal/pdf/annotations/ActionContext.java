/*
 * Wraps one action and enumerates the actions chained after it through the "Next" entry of that
 * action's resolved destination dictionary. The constructor reads that entry once into nextNode,
 * and each iterator walks it either as a single dictionary or as an array of dictionaries. Each
 * call to next builds a new Action from the dictionary at the current position. hasNext must be
 * called before next, because hasNext advances the index and next only reads the current position.
 * Iteration also ends early when PdfDocument.isLimitReached reports true for the upcoming item
 * count.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.annotations.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.core.annotations.internal.util.ValueConverter;

import java.util.Iterator;

public final class ActionContext implements Iterable<Action>
{

    private Object lock = new Object();
    PdfObject nextNode;
    Action head;

    ActionContext(Action aHead)
    {
        head = aHead;

        // nextNode stays null when head is null, when its destination is null, or when there is no
        // "Next" key, and then every iterator yields nothing.
        if (head != null && (head.resolveDestination() != null) && (head.resolveDestination().containsKey("Next")))
        {
            nextNode = head.resolveDestination().getObjectByKey("Next");
        }
    }

    public FieldEnumerator<Action> createIterator()
    {
        // Each call starts a fresh iterator at position -1, so separate iterations over the same
        // context do not interfere.
        return new NodeIterator(nextNode);
    }

    @Override
    public Iterator iterator()
    {
        return createIterator();
    }

    private static class NodeIterator extends Future2.Enumerator
    {

        private PdfObject node;
        private int index = -1;

        public NodeIterator(PdfObject aNode)
        {
            this.node = aNode;
        }

        /**
         * Returns true if the iteration has more elements.
         *
         * @return true if the iteration has more elements.
         */
        @Override
        public boolean hasNext()
        {
            if (node == null)
            {
                return false;
            }

            // index + 2 is the item count after this call advances; on the first call index is -1,
            // so a count of 1 is checked.
            if (PdfDocument.isLimitReached(ValueConverter.<PdfCatalog>cast(node, PdfCatalog.class), index + 2))
            {
                return false;
            }

            // A non-array Next value counts as one element, so a lone dictionary yields exactly
            // one action at index 0.
            return ++index < (node.isArray() ? node.getArray().size() : 1);
        }

        /**
         * Resets iterator to initial state.
         */
        @Override
        public void reset()
        {
            index = -1; //Before first element in collection.
        }

        /**
         * Returns the current element of the iteration.
         *
         * @return the current element of the iteration.
         */
        public Action currentItem()
        {
            // index + 1 is the number of items fetched so far, including this one.
            PdfDocument.checkLimit(ValueConverter.<PdfCatalog>cast(node, PdfCatalog.class), index + 1);
            // Requires a prior hasNext that returned true, so that index points at a valid array
            // slot.
            return Action.fromDictionary(node.isArray() ? node.getArray().getItem(index).getDictionary() : node.getDictionary());
        }

        /**
         * Removing is not supported.
         */
        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public Object next()
        {
            return currentItem();
        }
    }
}
