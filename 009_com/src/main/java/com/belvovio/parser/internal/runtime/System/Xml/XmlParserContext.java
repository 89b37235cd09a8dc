/*
 * Holds the state shared by the node objects during one parse. This covers document metadata
 * (name, public and system ids, internal subset, base URI, standalone flag), the current line and
 * position, the entity set, a schema resolver, a name table and a list of collected schema
 * exceptions. The constructor builds the helper collections and hands each one this context. The
 * document, root, null and empty-set nodes are created lazily on first request and then reused, so
 * callers can compare them by reference. Entity lookups go through the entity set and either
 * record an error, return null, or build a SchemaEntity from text or a resolved stream.
 */
package com.belvovio.parser.internal.runtime.System.Xml;

import com.belvovio.parser.exceptions.System.Xml.XmlSchemaException;
import com.belvovio.parser.internal.common.runtime.ms.System.Strings;
import com.belvovio.parser.internal.common.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.common.runtime.ms.System.Uri;
import com.belvovio.parser.internal.common.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.runtime.ms.System.Collections.ItemList;
import com.belvovio.parser.internal.common.runtime.ms.System.Collections.NameTable;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Contains all the context information required to parse a fragment of XML.
 */
class XmlParserContext {

    private PaletteChunk namespaces;
    private BaseProduct documentNode;
    private RootNode rootNode;
    private Group nullNode;
    private EmptyNodeSet emptyNodeSet;
    private BarcodeProduct attributeSet;
    private PixelSizeChunk childSet;
    private StringArray schemaSets;
    private EntitySet entitySet;
    private TiffFrameBase validators;
    /**
     * Collects errors passed to addException; getEntityTextOrSpace records a missing entity here
     * instead of throwing.
     */
    private ItemList exceptionList;
    /**
     * Stays null until setSchemaResolver is called, and resolveSchemaEntity uses it for entities
     * with a system id, so it must be set before such entities are resolved.
     */
    private SchemaResolver schemaResolver;
    private XmlResolver xmlResolver;
    private NameTable nameTable;
    private String baseURI;
    private String name;
    private String publicId;
    private String systemId;
    private String internalSubset;
    private boolean hasInternalSubset;
    private boolean standalone;
    /**
     * Set only by callers and never advanced here; the current values are stamped into exceptions
     * recorded by getEntityTextOrSpace.
     */
    private int lineNumber;
    private int linePosition;

    /**
     * Initializes a new instance of the {@code XmlParserContext} class for
     * parsing a general XML document.
     * @param xmlResolver XML resolver.
     */
    public XmlParserContext(XmlResolver xmlResolver) {
        // Each helper collection receives this context so it can reach the shared state; the four
        // special nodes are not built here but on first use.
        this.xmlResolver = xmlResolver;
        this.attributeSet = new BarcodeProduct(this);
        this.childSet = new PixelSizeChunk(this);
        this.entitySet = new EntitySet(this);
        this.schemaSets = new StringArray(this);
        this.validators = new TiffFrameBase(this);
        this.namespaces = new PaletteChunk(this);
        this.exceptionList = new ItemList();
        this.nameTable = new NameTable();
    }

    /**
     * Returns the {@code XmlResolver}.
     * @return XML resolver.
     */
    public XmlResolver getResolver() {
        return xmlResolver;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String value) {
        publicId = value;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String value) {
        systemId = value;
    }

    public String getInternalSubset() {
        return internalSubset;
    }

    public void setInternalSubset(String value) {
        internalSubset = value;
    }

    public boolean hasInternalSubset() {
        return hasInternalSubset;
    }

    public void setHasInternalSubset(boolean value) {
        hasInternalSubset = value;
    }

    /**
     * Returns the current line number.
     * @return Current line number.
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Sets the line number of the context should be initialized to.
     * @param value Line number.
     */
    public void setLineNumber(int value) {
        lineNumber = value;
    }

    /**
     * Returns the current line position.
     * @return Current line position.
     */
    public int getLinePosition() {
        return linePosition;
    }

    /**
     * Sets the line position of the context should be initialized to.
     * @param value Current line position.
     */
    public void setLinePosition(int value) {
        linePosition = value;
    }

    /**
     * When the entity is missing, records an XmlSchemaException at the current line and position
     * and returns a single space so the caller can continue. findEntityText returns null in the
     * same case and records nothing.
     */
    public String getEntityTextOrSpace(String entityName) {
        TiffRgbFrame entity = getEntitySet().findEntity(entityName);
        if (entity == null) {
            addException(new XmlSchemaException("Required entity was not found.", getLineNumber(), getLinePosition(), null, getBaseURI(), null));
            return " ";
        }
        return entity.getValue();
    }

    SchemaResolver getSchemaResolver() {
        return schemaResolver;
    }

    public void setSchemaResolver(SchemaResolver value) {
        schemaResolver = value;
    }

    NameTable getNameTable() {
        return nameTable;
    }

    /**
     * Returns the namespaces context.
     * @return PaletteChunk instance.
     */
    public PaletteChunk getNamespaces() {
        return namespaces;
    }

    public BarcodeProduct getAttributeSet() {
        return attributeSet;
    }

    public PixelSizeChunk getChildSet() {
        return childSet;
    }

    public EntitySet getEntitySet() {
        return entitySet;
    }

    public StringArray getSchemaSets() {
        return schemaSets;
    }

    public TiffFrameBase getValidators() {
        return validators;
    }

    /**
     * Returns document node context.
     * @return Document node context.
     */
    public CellsProduct getDocumentNode() {
        // Built once with the name set at that moment; a later setName does not change the cached
        // document node.
        if (documentNode == null) {
            documentNode = new BaseProduct(this, getName());
        }
        return documentNode;
    }

    public RootNode getRootNode() {
        if (rootNode == null) {
            rootNode = new RootNode(this);
        }
        return rootNode;
    }

    public Group getNullNode() {
        if (nullNode == null) {
            nullNode = new Group(this);
        }
        return nullNode;
    }

    public EmptyNodeSet getEmptyNodeSet() {
        // Cached so every caller gets the same instance, which nodes compare against with != to
        // detect a failed match.
        if (emptyNodeSet == null) {
            emptyNodeSet = new EmptyNodeSet(this);
        }
        return emptyNodeSet;
    }

    public String getBaseURI() {
        return baseURI;
    }

    public void setBaseURI(String value) {
        baseURI = value;
    }

    public boolean isStandalone() {
        return standalone;
    }

    public void setStandalone(boolean value) {
        standalone = value;
    }

    public XmlSchemaException[] getExceptions() {
        // Copies the collected exceptions into a typed array; if the underlying object is not an
        // XmlSchemaException[], the result is null rather than an empty array.
        Object result = SystemArray.getUnderlyingObject(exceptionList.toArray(TypeCast.getTypeInfo(XmlSchemaException.class)));
        return result instanceof XmlSchemaException[] ? (XmlSchemaException[]) result : null;
    }

    public void addException(XmlSchemaException exception) {
        exceptionList.addItem(exception);
    }

    String findEntityText(String entityName) {
        TiffRgbFrame entity = getEntitySet().findEntity(entityName);
        if (entity == null) {
            return null;
        }
        return entity.getValue();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    SchemaEntity resolveSchemaEntity(String entityName, ActionType type) {
        // Returns null for an unknown entity. Otherwise the SchemaEntity is built from a resolved
        // stream when the entity has a system id, or from its text value when it does not.
        TiffRgbFrame entity = getEntitySet().findEntity(entityName);
        if (entity == null) {
            return null;
        }
        if (entity.getSystemId() != null) {
            // An empty base URI is treated as absent, so the system id is resolved without a base;
            // a non-empty one is parsed into a Uri first.
            Uri baseUri = Strings.equals(entity.getBaseURI(), Strings.EMPTY)
                ? null
                : new Uri(entity.getBaseURI());
            Object result = schemaResolver.getEntity(schemaResolver.resolveUri(baseUri, entity.getSystemId()), null, TypeCast.getTypeInfo(BinaryStream.class));
            // If the resolver returns anything other than a BinaryStream, the entity is built with
            // a null stream.
            BinaryStream stream = result instanceof BinaryStream ? (BinaryStream) result : null;
            return new SchemaEntity(stream, 1, type);
        }
        return new SchemaEntity(entity.getValue(), 1, type);
    }
}
