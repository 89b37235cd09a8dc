/*
 * Holds what one entity or notation declaration carries (system and public identifiers, notation
 * name, literal value and base URI) as plain properties that are stored without any checks. The
 * notation table keeps instances of this type.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

class DtdEntityDecl extends DtdNode {
    private String systemId;
    private String entityValue;
    private String baseUri;
    private String publicId;
    private String notationName;

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String value) {
        systemId = value;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String value) {
        publicId = value;
    }

    public String getNotationName() {
        return notationName;
    }

    public void setNotationName(String value) {
        notationName = value;
    }

    public String getEntityValue() {
        return entityValue;
    }

    public void setEntityValue(String value) {
        entityValue = value;
    }

    public String getBaseUri() {
        return baseUri;
    }

    public void setBaseUri(String value) {
        baseUri = value;
    }

    /**
     * A new node has no name yet, so attach binds the context and also sets the name to the
     * context's base URI.
     */
    DtdEntityDecl(DtdParseContext context) {
        super();
        attach(context);
    }
}
