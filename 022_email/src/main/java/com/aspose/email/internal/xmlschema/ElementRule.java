/*
 * Describes an element rule by a namespace, a derivation code and a ContentSpec built from that
 * namespace. Matching, comparison, intersection and restriction all delegate to ContentSpec.
 * setNamespace must run before createContent or createAlternateContent, because each falls back to
 * an empty ContentSpec when the namespace is null.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class ElementRule extends DateOnlyEnd {
    private String namespace;
    private int derivationMethod = 0;
    private ContentSpec content;

    public final void setNamespace(String value) {
        namespace = value;
    }

    public final int getDerivationMethod() {
        return derivationMethod;
    }

    public final void setDerivationMethod(int value) {
        derivationMethod = value;
    }

    public final ContentSpec getContent() {
        return content;
    }

    public final int getEffectiveDerivation() {
        // 0 means "not set"; fall back to 3
        return derivationMethod == 0 ? 3 : derivationMethod;
    }

    public final void createContent(String name) {
        if (namespace != null)
            content = new ContentSpec(namespace, name);
        else
            content = new ContentSpec();
    }

    public final void createAlternateContent(String ns) {
        if (namespace != null)
            content = new WildcardContentSpec(namespace, ns);
        else
            content = new ContentSpec();
    }

    /**
     * Compares only the namespace part of the name. Content starts null, so this fails with a
     * NullPointerException until a create method has run.
     */
    public final boolean matches(XmlNodeName qname) {
        return content.allows(qname.getNamespace());
    }

    public static boolean isSameContent(ElementRule l, ElementRule r) {
        return ContentSpec.isSame(l.getContent(), r.getContent());
    }

    /**
     * Returns null when ContentSpec.intersect yields null. Otherwise the new rule takes the left
     * rule's derivation code and uses its getSourceNamespace value as the namespace, so argument
     * order matters.
     */
    public static ElementRule intersect(ElementRule l, ElementRule r, boolean conformance) {
        ContentSpec newcontent = ContentSpec.intersect(l.getContent(), r.getContent(), conformance);
        if (newcontent != null) {
            ElementRule e = new ElementRule();
            e.content = newcontent;
            e.setDerivationMethod(l.getDerivationMethod());
            e.setNamespace(l.getSourceNamespace());
            return e;
        }
        return null;
    }

    /**
     * Follows the same pattern as intersect but uses ContentSpec.restrict; the right rule supplies
     * only its content.
     */
    public static ElementRule restrict(ElementRule l, ElementRule r, boolean strictMode) {
        ContentSpec newcontent = ContentSpec.restrict(l.getContent(), r.getContent(), strictMode);
        if (newcontent != null) {
            ElementRule e = new ElementRule();
            e.content = newcontent;
            e.derivationMethod = l.derivationMethod;
            e.setNamespace(l.getSourceNamespace());
            return e;
        }
        return null;
    }
}
