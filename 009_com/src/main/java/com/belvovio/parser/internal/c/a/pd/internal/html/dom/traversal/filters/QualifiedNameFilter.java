/*
 * Accepts nodes by namespace URI and local name. The constructor stores the (namespaceUri,
 * localName) pair in qualifiedNames and sets matchAllowed. acceptNode builds the same kind of pair
 * from the element and accepts when matchAllowed is set or the pair is in the list; otherwise it
 * skips (3).
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;

public class QualifiedNameFilter extends NodeFilter
{
    private final GenericCollection<String> names = null;
    private final GenericCollection<KeyValuePair<String, String>> qualifiedNames = new GenericList<KeyValuePair<String, String>>();
    private boolean matchAll;
    private boolean matchAllowed;

    public QualifiedNameFilter (String namespaceUri, String localName, String qualifiedName)
    {
        matchAllowed = qualifiedNames.containsItem(new KeyValuePair<String, String>(qualifiedName, qualifiedName));
        qualifiedNames.addItem(new KeyValuePair<String, String>(namespaceUri, localName));
        // matchAllowed ends up true only when localName and namespaceUri both equal qualifiedName.
        // In that case every element reaching acceptNode is accepted.
        matchAllowed = StringUtils.areEqual(localName, qualifiedName) && StringUtils.areEqual(namespaceUri, qualifiedName);
    }

    // 1 = accept, 3 = skip
    @Override
    public short acceptNode (Node n)
    {
        if (names != null)
        {
            if (matchAll || names.containsItem(n.getNodeName()))
                return 1;
        }
        else
        {
            // This cast requires an HtmlElement; any other kind of node reaching this branch
            // throws ClassCastException.
            HtmlElement e = (HtmlElement) n;
            KeyValuePair<String, String> fullName = new KeyValuePair<String, String>(e.getNamespaceURI(), e.getLocalName());
            if (matchAllowed || this.qualifiedNames.containsItem(fullName.copy()))
            {
                return 1;
            }
        }

        return 3;
    }
}
