/*
 * Returns the inner text of the first node under a context node that matches an XPath property
 * name. A namespace context is used only when one is given, and an empty string is returned when
 * nothing matches.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import javax.xml.namespace.NamespaceContext;

class PropertyHelper {
    static String getStringValue(XmlNode context, String propertyName) {
        return getStringValue(context, propertyName,null);
    }

    static String getStringValue(XmlNode context, String propertyName, NamespaceContext encoding) {
        Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}));
        XmlNode p;
        if (encoding != null)
            p = context.selectSingleNode(propertyName, encoding);
        else
            p = context.selectSingleNode(propertyName);

        if (p == null)
            return "";
        return p.getInnerText();
    }
}
