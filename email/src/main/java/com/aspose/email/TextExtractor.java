/*
 * Returns the inner text of the node selected by a name from a calendar XML node, or an empty
 * string when nothing matches; the two-argument form selects without a namespace context.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import javax.xml.namespace.NamespaceContext;

class TextExtractor
{
    static String extractText(XmlNode calendarProperty, String propertyName)
    {
        return extractText(calendarProperty, propertyName, null);
    }

    static String extractText(XmlNode calendarProperty, String propertyName, NamespaceContext scope)
    {
        // A null node is rejected before any selection is tried.
        ArgumentChecks.requireNonNull(calendarProperty, XorStringDecoder.decode(new byte[]{}));
        XmlNode property = (scope != null) ? calendarProperty.selectSingleNode(propertyName, scope) : calendarProperty.selectSingleNode(propertyName);
        if (property == null)
        {
            // A missing property yields an empty string, so callers cannot tell it apart from an
            // empty element.
            return "";
        }

        return property.getInnerText();
    }
}
