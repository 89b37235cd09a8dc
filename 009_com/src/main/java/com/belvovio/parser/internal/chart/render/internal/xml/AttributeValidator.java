/*
 * Provides shared checks for validating an XML element through a ValidationContext. It walks the
 * current element's attributes through the overridable validateAttribute hook, requires that
 * element content holds only allowed node types, requires mandatory attributes, and takes text out
 * of a node holder. The attribute walk moves the context's reader across the attributes and back
 * to the element, and attribute failures are rethrown unless the context ignores errors.
 */
package com.belvovio.parser.internal.chart.render.internal.xml;

import com.belvovio.parser.internal.chart.render.exceptions.ValidationException;

public abstract class AttributeValidator extends BarcodeSymbol {
    /**
     * The default rejects every attribute it is asked about, so a subclass must override it for
     * any attribute to pass.
     */
    public boolean validateAttribute(ValidationContext context) {
        return false;
    }

    public final void validateAttributes(ValidationContext context) {
        XmlAttributeReader attributes = context.getAttributeReader();
        String elementName = attributes.getName();
        // With no attributes the reader never moves, so no moveToElement is needed.
        if (!attributes.hasAttributes()) {
            return;
        }
        do {
            String value = attributes.getValue();
            if (value.length() != 0) {
                // In a do-while, continue jumps to the moveNextAttribute test, so the reader still
                // advances; only attributes with an empty value reach the check.
                continue;
            }
            try {
                if (!validateAttribute(context)) {
                    throw ValidationException.create("'{0}' is an invalid attribute for the '{1}' element.", attributes.getName(), elementName);
                }
            } catch (RuntimeException ex) {
                if (!context.isIgnoringErrors()) {
                    throw ex;
                }
            }
        }
        while (attributes.moveNextAttribute());

        // Returns the reader from the last attribute to the element it belongs to.
        attributes.moveToElement();
    }

    /**
     * The node argument is a one-slot holder: a text node's text is returned and the slot is
     * cleared to mark it used; otherwise null is returned and the slot is left as it was.
     */
    public static String readTextContent(XmlNode[] node) {
        String content = null;

        if (node[0] != null) {
            if (node[0].isText()) {
                content = node[0].getText(null, null);
                node[0] = null;
            }
        }
        return content;
    }

    public final void validateEmptyContent(ValidationContext context) {
        String elementName = context.getAttributeReader().getElementName();
        // When hasContent is false there is nothing to check and nothing to skip.
        if (!context.hasContent()) {
            return;
        }
        do {
            int nodeType = context.getAttributeReader().getNodeType();

            // Only node types 6, 7 and 8 are allowed inside an empty element.
            if (nodeType != 6 && nodeType != 8 && nodeType != 7) {
                // The first disallowed node stops validation, even when the context ignores
                // errors.
                throw ValidationException.create("The contents of '{0}' must be empty.", elementName);
            }
        } while (context.advanceContent());
        context.skipContent();
    }

    public final void requireAttribute(ValidationContext context, Object attribute, String name) {
        // Null counts as missing; any non-null object passes.
        requireAttributeFlag(context, attribute != null, name);
    }

    public final void requireAttributeFlag(ValidationContext context, boolean attribute, String name) {
        if (!attribute) {
            throw ValidationException.create("Missing mandatory attribute '{0}'.", name);
        }
    }
}
