/*
 * Base for schema particles; it keeps minOccurs and maxOccurs as decimal values plus a bitmask
 * recording which were explicitly given. Values come in as attribute text, where "unbounded" and
 * null are handled, or as decimal objects. The setters check the input, copy it into the
 * particle's own fields and set the matching bit, and the text getters return null for a bound
 * that was never given. Wildcard handling, a type reference's qualified name and a shared default
 * particle used by element copies are also here.
 */
package com.aspose.email.internal.xmlschema;

public abstract class XmlSchemaParticle extends XsdNode {
    /**
     * Each bound gets its own copy of ZERO because the setters write into these objects with
     * copyTo; writing into the shared constant would change ZERO everywhere.
     */
    private com.aspose.email.internal.lang.DecimalValue minOccurs = com.aspose.email.internal.lang.DecimalValue.ZERO.copy();
    private com.aspose.email.internal.lang.DecimalValue maxOccurs = com.aspose.email.internal.lang.DecimalValue.ZERO.copy();
    // bit 1: minOccurs set, bit 2: maxOccurs set
    private int specified = 0;

    public final String getMinOccursText() {
        // Formats a copy so the formatter cannot alter the stored value.
        return ((specified & 1) == 0) ? null : com.aspose.email.internal.xml.XmlNumberFormat.format(minOccurs.copy());

    }

    public final void setMinOccursText(String value) {
        // Null means "attribute absent": the bound goes back to zero and bit 1 is cleared, so
        // getMinOccursText returns null again.
        if (value == null) {
            com.aspose.email.internal.lang.DecimalValue.ZERO.copyTo(minOccurs);
            specified &= ~1;
        } else {
            // The parsed value is written into minOccurs before the check, so on rejection the
            // field already holds the rejected value while bit 1 keeps its previous state.
            com.aspose.email.internal.xml.XmlNumberFormat.parse(value).copyTo(minOccurs);
            if (com.aspose.email.internal.lang.DecimalValue.isSentinel(minOccurs, com.aspose.email.internal.lang.DecimalValue.MAX_VALUE)) {
                throw new com.aspose.email.system.exceptions.XmlSchemaException("The value for the 'minOccurs' attribute must be xsd:nonNegativeInteger.", com.aspose.email.internal.convert.StringUtil.EMPTY);
            }

            specified |= 1;
        }

    }

    public final String getMaxOccursText() {
        // The bit is checked first, then the UNBOUNDED marker, which is written out as the literal
        // "unbounded" rather than as a number.
        return ((specified & 2) == 0) ? null : com.aspose.email.internal.lang.DecimalValue.equalTo(maxOccurs, com.aspose.email.internal.lang.DecimalValue.UNBOUNDED) ? "unbounded" : com.aspose.email.internal.xml.XmlNumberFormat.format(maxOccurs.copy());

    }

    public final void setMaxOccursText(String value) {
        if (value == null) {
            com.aspose.email.internal.lang.DecimalValue.ZERO.copyTo(maxOccurs);
            specified &= ~2;
        } else {
            // Only the exact lowercase string "unbounded" is taken as the marker. It is copied in
            // without the sentinel check that parsed numbers go through.
            if ("unbounded".equals(value)) {
                com.aspose.email.internal.lang.DecimalValue.UNBOUNDED.copyTo(maxOccurs);
            } else {
                com.aspose.email.internal.xml.XmlNumberFormat.parse(value).copyTo(maxOccurs);
                if (com.aspose.email.internal.lang.DecimalValue.isSentinel(maxOccurs, com.aspose.email.internal.lang.DecimalValue.MAX_VALUE)) {
                    throw new com.aspose.email.system.exceptions.XmlSchemaException("The value for the 'maxOccurs' attribute must be xsd:nonNegativeInteger or 'unbounded'.", com.aspose.email.internal.convert.StringUtil.EMPTY);
                }

                // If maxOccurs equals MAX_VALUE, set minOccurs to MAX_VALUE too (if not specified)
                if (com.aspose.email.internal.lang.DecimalValue.equalTo(maxOccurs, com.aspose.email.internal.lang.DecimalValue.MAX_VALUE) && (specified & 1) == 0) {
                    com.aspose.email.internal.lang.DecimalValue.MAX_VALUE.copyTo(minOccurs);
                }

            }

            // Set in both branches, so "unbounded" also counts as specified.
            specified |= 2;
        }

    }

    public final com.aspose.email.internal.lang.DecimalValue getMinOccurs() {
        return minOccurs;
    }

    public final void setMinOccurs(com.aspose.email.internal.lang.DecimalValue value) {
        // value < -value holds only for negatives: for -3 the test is -3 < 3 and throws, while for
        // 0 it is 0 < 0 and passes. The value must be non-null.
        if (com.aspose.email.internal.lang.DecimalValue.isSentinel(value, com.aspose.email.internal.lang.DecimalValue.MAX_VALUE) || com.aspose.email.internal.lang.DecimalValue.isLessThan(value, com.aspose.email.internal.lang.DecimalValue.negate(value.copy()))) {
            throw new com.aspose.email.system.exceptions.XmlSchemaException("The value for the 'minOccurs' attribute must be xsd:nonNegativeInteger.", com.aspose.email.internal.convert.StringUtil.EMPTY);
        }

        // The caller's object is copied in, not kept, so later changes to it do not reach this
        // particle.
        value.copyTo(minOccurs);
        specified |= 1;
    }

    public final com.aspose.email.internal.lang.DecimalValue getMaxOccurs() {
        // Returns the live internal object; changing it alters the bound without touching the
        // specified bit.
        return maxOccurs;
    }

    public final void setMaxOccurs(com.aspose.email.internal.lang.DecimalValue value) {
        if (com.aspose.email.internal.lang.DecimalValue.isSentinel(value, com.aspose.email.internal.lang.DecimalValue.MAX_VALUE) || com.aspose.email.internal.lang.DecimalValue.isLessThan(value, com.aspose.email.internal.lang.DecimalValue.negate(value.copy()))) {
            throw new com.aspose.email.system.exceptions.XmlSchemaException("The value for the 'maxOccurs' attribute must be xsd:nonNegativeInteger or 'unbounded'.", com.aspose.email.internal.convert.StringUtil.EMPTY);
        }

        value.copyTo(maxOccurs);
        // If maxOccurs equals MAX_VALUE, set minOccurs to MAX_VALUE too (if not specified)
        if (com.aspose.email.internal.lang.DecimalValue.equalTo(maxOccurs, com.aspose.email.internal.lang.DecimalValue.MAX_VALUE) && (specified & 1) == 0) {
            com.aspose.email.internal.lang.DecimalValue.MAX_VALUE.copyTo(minOccurs);
        }

        specified |= 2;
    }

    public boolean isMaxOccursUnbounded() {
        // Compares against MAX_VALUE, not the UNBOUNDED marker that setMaxOccursText stores for
        // "unbounded". The wildcard subclass below returns true regardless.
        return com.aspose.email.internal.lang.DecimalValue.equalTo(maxOccurs, com.aspose.email.internal.lang.DecimalValue.MAX_VALUE);
    }

    public boolean isEmpty() {
        // A particle whose maxOccurs was never set still holds zero, so it counts as empty.
        return com.aspose.email.internal.lang.DecimalValue.equalTo(maxOccurs, com.aspose.email.internal.lang.DecimalValue.ZERO);
    }

    public String getDefaultName() {
        return com.aspose.email.internal.convert.StringUtil.EMPTY;
    }

    public final com.aspose.email.internal.xml.XmlNodeName getNamespaceConstraint() {
        // Which kind of particle this is decides the result: a type reference gives its qualified
        // name, a wildcard gives a "*" name, and anything else gives the empty name.
        XsdTypeReference typeRef = com.aspose.email.internal.util.TypeCaster.as(this, XsdTypeReference.class);
        if (typeRef != null) {
            return typeRef.getQualifiedName();
        }

        XsdAnyWildcard wildcard = com.aspose.email.internal.util.TypeCaster.as(this, XsdAnyWildcard.class);
        if (wildcard != null) {
            String ns = wildcard.getNamespaceList();
            // For a wildcard, a null or blank namespace list becomes "##any". For example, "
            // urn:a " is trimmed to give the name "*" with namespace "urn:a".
            String uri = (ns != null) ? com.aspose.email.internal.convert.StringUtil.trim(ns) : com.aspose.email.internal.convert.StringUtil.EMPTY;
            return new com.aspose.email.internal.xml.XmlNodeName("*", (uri.length() == 0) ? "##any" : uri);
        }

        // No namespace constraint
        return com.aspose.email.internal.xml.XmlNodeName.EMPTY;
    }

    /**
     * Private subclass used only for DEFAULT; it reports an unbounded maximum even though its
     * stored maxOccurs stays zero.
     */
    private static class XmlSchemaWildcardParticle extends XmlSchemaParticle {
        @Override
        public boolean isMaxOccursUnbounded() {
            return true;
        }

        XmlSchemaWildcardParticle() {
        }
    }

    public static final XmlSchemaParticle DEFAULT = new XmlSchemaWildcardParticle();
}
