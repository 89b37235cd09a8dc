package com.belvovio.parser.internal.xmp.schemas.xmpmm;

import com.belvovio.parser.internal.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.mm.MmPropertyKeys;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.xmp.XmpNamespace;

/**
 * Gets the standard definition of XMP Media Management Schema namespace.
 */
public final class XmpMmSchema extends XmpNamespace {

    /**
     * Indexes 0 to 3 map to the cases below, so the list order must stay in step with them.
     */
    private static final KeywordIndex KEYWORD_INDEX = new KeywordIndex(
            "xmpMM:DerivedFrom",
            "xmpMM:DocumentID",
            "xmpMM:InstanceID",
            "xmpMM:OriginalDocumentID"
    );

    /**
     * Initializes a new instance of the class with namespace prefix and namespace URI.
     */
    public XmpMmSchema() {
        super("xmpMM", "http://ns.adobe.com/xap/1.0/mm/");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStringAttribute(String key, String value) {
        // Unlike the sibling schemas, this method has no empty-key check, and the key is not
        // lowercased before lookup.
        switch (KEYWORD_INDEX.indexOf(key)) {

            case 0: // xmpMM:DerivedFrom
                // DerivedFrom is structured, so it cannot be set from one string.
                throw new NotSupportedException2("Use index operator to assign the value.");

            case 1: // xmpMM:DocumentID
                // These branches store under the MmPropertyKeys constant rather than the key
                // passed in.
                setDocumentId(value);
                break;

            case 2: // xmpMM:InstanceID
                setInstanceId(value);
                break;

            case 3: // xmpMM:OriginalDocumentID
                setOriginalDocumentId(value);
                break;

            default:
                super.setStringAttribute(key, value);
                break;
        }
    }

    /**
     * Sets the document identifier.
     *
     * @param value The value
     */
    public void setDocumentId(String value) {
        // The derived value is stored under a fixed key, whatever spelling the caller used.
        setDerivedValue(MmPropertyKeys.DOCUMENT_ID, value);
    }

    /**
     * Sets the instance identifier.
     *
     * @param value The value
     */
    public void setInstanceId(String value) {
        setDerivedValue(MmPropertyKeys.INSTANCE_ID, value);
    }

    /**
     * Sets the original document identifier.
     *
     * @param value The value
     */
    public void setOriginalDocumentId(String value) {
        setDerivedValue(MmPropertyKeys.ORIGINAL_DOCUMENT_ID, value);
    }
}
