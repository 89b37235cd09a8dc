/*
 * Holds a name split into prefix, local name and namespace, checked against the XML naming and
 * namespace rules before it is built. createFromQualifiedName runs validateAndSplit, which fills
 * one-slot arrays as out-parameters. It then hands the parts to the protected constructor, which
 * interns each non-null part. The combined and normalized forms are built on first request and
 * cached, since the setters are private and only the constructor calls them.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.ContentType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlNames;

public class QualifiedName {
    
    private String qualifiedName;
    private String normalizedName;
    private String localName;
    private String namespaceURI;
    private HtmlDocument ownerDocument;
    private String prefix;

    static public QualifiedName createWithNamespace(String localName, String prefix, String namespaceURI, HtmlDocument ownerDocument) {
        return new QualifiedName(prefix, localName, namespaceURI, ownerDocument);
    }
    
    static public QualifiedName createFromQualifiedName(String namespaceURI, String qualifiedName, HtmlDocument ownerDocument) {
        String prefix = null;
        String localName = prefix;
        // One-slot arrays act as out-parameters; namespaceTmp starts with the caller's value so
        // that validateAndSplit can turn an empty namespace into null.
        String[] namespaceTmp = new String[] { namespaceURI };
        String[] prefixTmp = new String[] { prefix };
        String[] localNameTmp = new String[] { localName };
        validateAndSplit(qualifiedName, namespaceTmp, prefixTmp, localNameTmp, ownerDocument);
        prefix = prefixTmp[0];
        namespaceURI = namespaceTmp[0];
        localName = localNameTmp[0];
        return createWithNamespace(localName, prefix, namespaceURI, ownerDocument);
    }
    
    static public void validateAndSplit(String qualifiedName, String[] namespaceURI, String[] prefix, String[] localName, HtmlDocument ownerDocument) {
        // An empty namespace counts as none, so the later prefix and xmlns checks see null.
        if (StringUtils.isNullOrEmpty(namespaceURI[0])) {
            namespaceURI[0] = null;
        }
        
        // Name syntax is checked first, so an illegal character throws the invalid-character error
        // even when the namespace is also wrong.
        if (!XmlNames.isValidName(qualifiedName)) {
            throw DomExceptions.createInvalidCharacterError();
        }
        
        if (!XmlNames.isValidQualifiedName(qualifiedName)) {
            throw DomExceptions.createNamespaceError();
        }
        
        // Splits at the first colon: svg:rect gives prefix svg and local name rect, while rect
        // gives no prefix and local name rect.
        int index = StringUtils.indexOf(qualifiedName, ':');
        if (index > 0) {
            prefix[0] = StringUtils.substring(qualifiedName, 0, index);
            localName[0] = StringUtils.substringFrom(qualifiedName, index + 1);
        } else {
            prefix[0] = null;
            localName[0] = qualifiedName;
        }
        
        // A prefix needs a namespace, so svg:rect with a null or empty namespace throws.
        if (prefix[0] != null && namespaceURI[0] == null) {
            throw DomExceptions.createNamespaceError();
        }
        
        // The xml prefix is accepted only with the XML namespace; the xmlns prefix, or the bare
        // name xmlns, is accepted only with the XMLNS namespace.
        if (StringUtils.equals(HtmlTags.Namespaces.XML_PREFIX, prefix[0]) && !StringUtils.equals(HtmlTags.Namespaces.XML_NAMESPACE, namespaceURI[0])) {
            throw DomExceptions.createNamespaceError();
        } else if ((StringUtils.equals(HtmlTags.Namespaces.XMLNS_PREFIX, prefix[0]) || StringUtils.equals(HtmlTags.Namespaces.XMLNS_PREFIX, qualifiedName)) && !StringUtils.equals(HtmlTags.Namespaces.XMLNS_NAMESPACE, namespaceURI[0])) {
            throw DomExceptions.createNamespaceError();
        }
        
        // The final check applies only in the XMLNS namespace, where the name must be xmlns or use
        // the xmlns prefix; any other namespace returns here.
        if (!StringUtils.equals(HtmlTags.Namespaces.XMLNS_NAMESPACE, namespaceURI[0])) {
            return;
        }
        
        if (!StringUtils.equals(HtmlTags.Namespaces.XMLNS_PREFIX, prefix[0]) && !StringUtils.equals(HtmlTags.Namespaces.XMLNS_PREFIX, qualifiedName)) {
            throw DomExceptions.createNamespaceError();
        }
    }
    
    protected QualifiedName(String prefix, String localName, String namespaceURI, HtmlDocument ownerDocument) {
        // Each non-null part is interned through HtmlTags.INTERNER; a null part leaves its field
        // null.
        if (prefix != null) setPrefix(HtmlTags.INTERNER.intern(prefix));
        if (localName != null) setLocalName(HtmlTags.INTERNER.intern(localName));
        if (namespaceURI != null) setNamespaceURI(HtmlTags.INTERNER.intern(namespaceURI));
        setOwnerDocument(ownerDocument);
    }

    /**
     * @return the localName
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * @param localName the localName to set
     */
    private void setLocalName(String localName) {
        this.localName = localName;
    }

    /**
     * @return the qualifiedName
     */
    public String getQualifiedName() {
        // Built once and then cached. The prefix and local name are joined by a colon, the prefix
        // alone is used when the local name is empty, and the local name alone is used when there
        // is no prefix. With prefix svg and local name rect, the result is svg:rect.
        if (this.qualifiedName == null) {
            String tempQualifiedName;
            if (!StringUtils.isNullOrEmpty(getPrefix())) {
                if (!StringUtils.isNullOrEmpty(getLocalName())) {
                    tempQualifiedName = StringUtils.concat(getPrefix(), ":", getLocalName());
                } else {
                    tempQualifiedName = getPrefix();
                }
            } else {
                tempQualifiedName = getLocalName();
            }
            
            if (tempQualifiedName == null) {
                tempQualifiedName = ownerDocument.getDomImplementation().intern(tempQualifiedName);
            }
            this.qualifiedName = tempQualifiedName;
        }
        
        return this.qualifiedName;
    }

    /**
     * @return the normalizedName
     */
    public String getNormalizedName() {
        // Lower-cased only in HTML or XHTML documents, so SVG:Rect becomes svg:rect there but
        // keeps its case in other content types. The result is cached, so a later change to the
        // document's content type does not alter it.
        if (this.normalizedName == null) {
            String tempNormalizedName = getQualifiedName();
            ContentType contentKind = getOwnerDocument().getContentTypeKind();
            if (ContentType.isOfType(HtmlTags.ContentTypes.HTML, contentKind) || ContentType.isOfType(HtmlTags.ContentTypes.XHTML, contentKind)) {
                tempNormalizedName = StringUtils.toLowerCase(tempNormalizedName);
            }
            
            this.normalizedName = tempNormalizedName;
        }
        
        return this.normalizedName;
    }

    /**
     * @return the namespaceURI
     */
    public String getNamespaceURI() {
        return namespaceURI;
    }

    /**
     * @param namespaceURI the namespaceURI to set
     */
    private void setNamespaceURI(String namespaceURI) {
        this.namespaceURI = namespaceURI;
    }

    /**
     * @return the ownerDocument
     */
    public HtmlDocument getOwnerDocument() {
        return ownerDocument;
    }

    /**
     * @param ownerDocument the ownerDocument to set
     */
    private void setOwnerDocument(HtmlDocument ownerDocument) {
        this.ownerDocument = ownerDocument;
    }

    /**
     * @return the prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * @param prefix the prefix to set
     */
    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
}
