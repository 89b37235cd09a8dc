/*
 * Holds the URI, reference type and transform chain of a cipher reference, and fills them from an
 * XML element in loadXml. Each setter resets cachedXml to null, and loadXml assigns it only as its
 * last step. As a result, isCached is true after a load until one of these setters runs.
 * Subclasses set a reference type at construction, which loadXml then overwrites with the
 * element's local name.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.sdk.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNode;

public abstract class CipherReference2 {
    private String uri;
    private String referenceType;
    /**
     * Can hold null after setTransforms(null); getTransforms then replaces it with an empty chain
     * instead of returning null.
     */
    private TransformChain transforms;
    /**
     * The element last loaded; null whenever a setter has run since the load.
     */
    public XmlElement2 cachedXml = null;

    protected CipherReference2() {
        this(StringHelper.EMPTY, new TransformChain());
    }

    /**
     * The chain is stored before the URI. setUri throws ArgumentNullException for a null uri, so
     * passing null makes construction fail.
     */
    protected CipherReference2(String uri, TransformChain transformChain) {
        this.setTransforms(transformChain);
        this.setUri(uri);
        this.cachedXml = null;
    }

    public final String getUri() {
        return this.uri;
    }

    public final void setUri(String value) {
        if (value == null) {
            throw new ArgumentNullException("A Uri attribute is required for a CipherReference element.");
        } else {
            this.uri = value;
            this.cachedXml = null;
        }
    }

    public final TransformChain getTransforms() {
        if (this.transforms == null) {
            this.transforms = new TransformChain();
        }

        return this.transforms;
    }

    public final void setTransforms(TransformChain value) {
        this.transforms = value;
        this.cachedXml = null;
    }

    protected final void setReferenceType(String value) {
        this.referenceType = value;
        this.cachedXml = null;
    }

    public final boolean isCached() {
        return this.cachedXml != null;
    }

    /**
     * The reference type is taken from the element's local name before the URI is checked. An
     * element without a URI attribute therefore still changes the reference type before the
     * exception is thrown.
     */
    public void loadXml(XmlElement2 value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            this.setReferenceType(value.getLocalName());
            // URI is looked up in the XML Encryption namespace.
            String uriValue = XmlHelper.getAttribute(value, "URI", "http://www.w3.org/2001/04/xmlenc#");
            if (uriValue == null) {
                throw new ArgumentNullException("A Uri attribute is required for a CipherReference element.");
            } else {
                this.setUri(uriValue);
                XmlNamespaceManager namespaceManager = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
                // The ds prefix is bound to the XML Signature namespace so that the Transforms
                // query below can match.
                namespaceManager.addNamespace("ds", "http://www.w3.org/2000/09/xmldsig#");
                XmlNode transformsNode = value.selectSingleNode("ds:Transforms", namespaceManager);
                if (transformsNode != null) {
                    // Transforms is optional. When present, it is loaded into the chain returned
                    // by getTransforms, which creates an empty chain first if none is set.
                    this.getTransforms().loadXml(TypeHelper.tryCast(transformsNode, XmlElement2.class));
                }

                // Assigned last because setReferenceType and setUri above each reset cachedXml to
                // null.
                this.cachedXml = value;
            }
        }
    }
}
