/*
 * Counts elements in the XHTML namespace whose kind appears in either resource tag list and
 * returns 1 for them until the limit is reached, then 2. Every other node returns 1. With a limit
 * of 3, the first two resource elements get 1 and the third and later ones get 2. The count is
 * never reset, so one instance covers a single traversal.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.resourcefilters;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;

public class LimitedElementFilter implements PositionedIterator {
    /**
     * Number of resource elements allowed; a limit of 0 or 1 gives 2 from the first one.
     */
    private final int limit;
    private int count;

    @Override
    public final long getPosition() {
        return 0xffffffffL;
    }

    public LimitedElementFilter(int i) {
        this.limit = i;
    }

    @Override
    public final short acceptNode(Node2 aNode2) {
        // Node type 1 is an element in the DOM numbering, so the cast below is sound.
        if (aNode2.getNodeType() == 1) {
            HtmlElement element = (HtmlElement) aNode2;
            if (StringUtils.equals(element.getNamespaceURI(), HtmlTags.Namespaces.XHTML )
                    && (ArrayHelper.indexOf(ArrayHelper.toList(HtmlTags.TagNames.Resources.RESOURCE_TAGS_A) , element.kind) != -1
                    || ArrayHelper.indexOf(ArrayHelper.toList(HtmlTags.TagNames.Resources.RESOURCE_TAGS_B), element.kind) != -1)) {
                this.count = this.count + 1;
                return this.count < this.limit ? (short) 1 : (short) 2;
            }
        }
        return 1;
    }
}
