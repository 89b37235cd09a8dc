/*
 * Walks a source node's children in index order and yields only those the NodeFilter does not
 * match; with no filter, every child is yielded. hasNext does all the work: it moves the shared
 * index past matched children and stores the first unmatched one in current. getCurrent and next
 * only read current, so call hasNext before each next; reset rewinds only the index.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.grammar.recognizer.css.CodecRegistry;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;

class FilterIterator implements IGenericEnumerator
{

    private CodecRegistry source;
    private int index;
    private NodeFilter filter;
    private CodecRegistry current;

    public FilterIterator(CodecRegistry source)
    {
        this(source, null);
    }

    public FilterIterator(CodecRegistry source, NodeFilter filter)
    {
        this.source = source;
        this.filter = filter;
    }

    public void dispose()
    {
        source = null;
    }

    public boolean hasNext()
    {
        if (index >= source.getChildCount())
            return false;

        CodecRegistry next = null;
        boolean found = false;

        // Example: children A, B, C with a filter matching B gives A on the first call, C on the
        // second (index ends at 3), then false.
        while (index < source.getChildCount())
        {
            next = source.getChild(index++);
            if (filter == null)
            {
                found = true;
                break;
            }
            else
            {
                // Nodes matched by the filter are skipped
                if (!filter.matches(next))
                {
                    found = true;
                    break;
                }
            }
        }

        // Every remaining child was matched, so current keeps the child from the previous
        // successful call.
        if (!found)
            return false;

        current = next;

        return true;
    }

    public void reset()
    {
        index = 0;
    }

    public CodecRegistry getCurrent()
    {
        return current;
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    public Object next()
    {
        return getCurrent();
    }
}
