/*
 * Matches a node whose node type is one of the ids passed to the constructor; when FilterIterator
 * uses this filter, it skips those nodes.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.grammar.recognizer.css.CodecRegistry;
import com.aspose.slides.Collections.Generic.List;

class ValueSetFilter extends NodeFilter
{
    private List<Integer> values = new List();

    public ValueSetFilter(int... ids)
    {
        for (int id : ids)
        {
            values.add(id);
        }
    }

    public boolean matches(CodecRegistry other)
    {
        if (values.indexOf(other.getNodeType()) != -1)
            return true;

        return false;
    }
}
