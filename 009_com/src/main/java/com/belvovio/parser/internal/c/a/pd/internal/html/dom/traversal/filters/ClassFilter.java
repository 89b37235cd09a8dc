/*
 * Accepts an element only when its class attribute contains every class name given to the
 * constructor. Both lists are split by the same call, and hasAllClasses checks each wanted name
 * against the element's tokens through containsClass. Anything else gets skip (3), never reject
 * (2).
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;

import java.util.Iterator;

/**
 * The filter accepts those elements which contains a [class] attribute
 * whose value contains all of the specified class names.
 */
public class ClassFilter extends NodeFilter
{
    /**
     * Wanted class names, fixed at construction. An empty array makes hasAllClasses return false
     * for every element, so nothing is accepted.
     */
    private final String[] classNames;

    public ClassFilter (String classList)
    {
        // Uses the same split call as hasAllClasses, so the filter's list and an element's class
        // attribute are split into tokens the same way.
        this.classNames = StringUtils.split(classList, new char[]{}, (short) 1);
    }

    private static boolean containsClass (Enumerable<String> view, String className)
    {
        // Scans the tokens in order and compares each with className using comparison mode 5. The
        // finally block disposes the iterator when it is Disposable, including after the early
        // return of true.
        Iterator<String> it = view.enumerate();
        try
        {
            while (it.hasNext())
            {
                String item = it.next();
                if (StringUtils.areEqualWithComparison(item, className, (short) 5))
                    return true;
            }
            return false;
        } finally
        {
            if (ValueConverter.is(it, Disposable.class))
            {
                ((Disposable) it).dispose();
            }
        }
    }

    // 1 = accept, 3 = skip; node type 1 is an element
    @Override
    public short acceptNode (Node node)
    {
        if (node.getNodeType() == 1)
        {
            if (this.hasAllClasses(node))
                return 1;

            return 3;
        }
        return 3;
    }

    private boolean hasAllClasses (Node node)
    {
        Attr attr = ((HtmlElement) node).getAttributes().getNamedItem("class");
        if (attr == null)
            return false;

        if (attr.getValue() == null)
            return false;

        String[] classes = StringUtils.split(attr.getValue(), new char[]{}, (short) 1);
        // Stays false only when classNames is empty. For example, filter "a b" on class="b c a"
        // finds a, then b, and returns true, while class="b c" returns false at a.
        boolean any = false;
        for (String className : this.classNames)
        {
            if (!containsClass(ArrayHelper.asEnumerable(classes), className))
                return false;

            any = true;
        }

        return any;
    }
}
