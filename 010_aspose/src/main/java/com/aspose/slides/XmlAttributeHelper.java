/*
 * Static helpers that read and write namespaced XML attributes as strings, integers, booleans and
 * times, and that find or create child elements. Getters return the caller's default when the
 * attribute is absent. Times are stored as integer milliseconds and exchanged as float minutes or
 * seconds, and the conditional setters remove the attribute rather than write a value equal to the
 * default.
 */
package com.aspose.slides;

class XmlAttributeHelper {
    public static String getStringAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, String defValue) {
        if (element.hasAttribute(attName, ns)) {
            return element.getAttribute(attName, ns);
        }
        return defValue;
    }

    /**
     * The stored number is in milliseconds, so '90000' reads as 1.5 minutes.
     */
    public static float getMinutesAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, float defValue) {
        if (element.hasAttribute(attName, ns)) {
            final String val = element.getAttribute(attName, ns);
            return com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(val) / 60000f;
        }
        return defValue;
    }

    public static void setMinutesAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, float val) {
        // Inverse of the getter: 1.5 minutes is rounded to 90000.
        element.setAttribute(attName, ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt((int) com.aspose.slides.p6a2feef8.convert.MathHelper.round(val * 60000f)));
    }

    public static float getSecondsAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, float defValue) {
        if (element.hasAttribute(attName, ns)) {
            final String val = element.getAttribute(attName, ns);
            // '2500' reads as 2.5 seconds.
            return com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(val) / 1000f;
        }
        return defValue;
    }

    public static void setSecondsAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, float val) {
        element.setAttribute(attName, ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt((int) com.aspose.slides.p6a2feef8.convert.MathHelper.round(val * 1000f)));
    }

    /**
     * Compares after rounding to whole milliseconds, so 1.0004 against a default of 1.0 gives 1000
     * both times and the attribute is removed.
     */
    public static void setSecondsAttributeIfChanged(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, float val, float defVal) {
        final int val2 = (int) com.aspose.slides.p6a2feef8.convert.MathHelper.round(val * 1000f);
        final int defVal2 = (int) com.aspose.slides.p6a2feef8.convert.MathHelper.round(defVal * 1000f);
        if (val2 == defVal2) {
            element.removeAttribute(attName, ns);
        } else {
            element.setAttribute(attName, ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(val2));
        }
    }

    public static void setStringAttributeUnlessEqual(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, String val, String defVal) {
        // A null value removes the attribute, as does a value equal to the default.
        if (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(val, defVal) || val == null) {
            element.removeAttribute(attName, ns);
        } else {
            element.setAttribute(attName, ns, val);
        }
    }

    public static void setIntAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, int val) {
        element.setAttribute(attName, ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(val));
    }

    public static void setBooleanAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, boolean val) {
        // Writes 1 or 0, and getBooleanAttribute reads either one back as written.
        element.setAttribute(attName, ns, val ? "1" : "0");
    }

    public static boolean getBooleanAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, boolean defValue) {
        if (element.hasAttribute(attName, ns)) {
            final String val = element.getAttribute(attName, ns);
            // Only the exact strings false, 0 and f count as false; any other value, including
            // 'False' or 'no', reads as true.
            return !"false".equals(val) && !"0".equals(val) && !"f".equals(val);
        }
        return defValue;
    }

    /**
     * Both public finders delegate to findChildNode and differ only in the parent type they
     * accept.
     */
    public static com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode findChildElement(com.aspose.slides.runtime.convert.dtd.XmlContainerNode parent, String localName, String namespace) {
        return findChildNode(parent, localName, namespace);
    }

    public static com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode findChildElementInMap(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement parent, String localName, String namespace) {
        return findChildNode(parent, localName, namespace);
    }

    /**
     * Scans only direct children, in order, and returns the first whose local name and namespace
     * both match, or null when none does.
     */
    private static com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode findChildNode(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode parent, String localName, String namespace) {
        for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode node : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>) parent.getChildNodes()) {
            if (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(node.getLocalName(), localName) && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(node.getNamespaceURI(), namespace)) {
                return node;
            }
        }
        return null;
    }

    public static com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode getOrCreateChildElement(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode parent, String localName, String namespace) {
        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode element = findChildNode(parent, localName, namespace);
        if (element == null) {
            // The new element takes the prefix the parent resolves for the namespace and is
            // appended after the existing children.
            element = parent.getOwnerDocument().createElement(parent.getPrefixOfNamespace(namespace), localName, namespace);
            parent.appendChild(element);
        }
        return element;
    }

    public static int getIntAttribute(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element, String attName, String ns, int defValue) {
        if (element.hasAttribute(attName, ns)) {
            final String val = element.getAttribute(attName, ns);
            // Parsing a present value is left to ValueFactory.parseInt; the default is used only
            // when the attribute is missing.
            return com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(val);
        }
        return defValue;
    }
}
