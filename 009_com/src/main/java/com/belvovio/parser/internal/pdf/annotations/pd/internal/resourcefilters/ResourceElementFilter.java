/*
 * Returns 1 for elements in the XHTML namespace whose kind is in either resource tag list, and 3
 * for every other node. In DOM NodeFilter terms that accepts resource elements and skips the rest,
 * so a walker still visits the children of skipped nodes.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.resourcefilters;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.html.dom.traversal.filters.NodeFilterBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;

public class ResourceElementFilter extends NodeFilterBase {

    @Override
    public short acceptNode(Node2 node) {
        // Only element nodes (DOM type 1) can be resource tags.
        if (node.getNodeType() == 1) {
            HtmlElement element = (HtmlElement) node;
            if (StringUtils.equals(element.getNamespaceURI(), HtmlTags.Namespaces.XHTML )
                    && (ArrayHelper.indexOf(ArrayHelper.toList(HtmlTags.TagNames.Resources.RESOURCE_TAGS_A), element.kind) != -1
                    || ArrayHelper.indexOf(ArrayHelper.toList(HtmlTags.TagNames.Resources.RESOURCE_TAGS_B), element.kind) != -1)) {
                return 1;
            }
        }
        return 3;
    }
}
