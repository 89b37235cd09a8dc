/*
 * Matches a elements that carry a non-empty href, checked first as a plain attribute and then in
 * the xlink namespace.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class LinkPseudo extends PseudoSelectorBase {

    public LinkPseudo() {
        super("link");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // Upper-casing the tag before comparing lets both a and A tag names match.
        if (StringUtils.equals(StringUtils.toUpper(element.getTagName()), "A")) {
            if (element.hasAttribute("href") && !StringUtils.isNullOrEmpty(element.getAttribute("href"))) {
                return true;
            }
            // Reached only when the plain href is absent or empty.
            String xlinkNamespace = element.ownerDocument.lookupNamespaceURI("xlink");

            return element.hasAttributeNS(xlinkNamespace, "href") && !StringUtils.isNullOrEmpty(element.getAttributeNS(xlinkNamespace, "href"));
        }
        return false;
    }
}
