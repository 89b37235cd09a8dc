/*
 * Holds the state of one DTD parse: the source position, the XML declaration values, the tables of
 * entities, sections, attributes, character sets, notations and top-level declarations, and the
 * collected errors. Those tables are built in the constructor with this context as owner. The
 * content-model root and the declaration and content tables are built lazily on first access.
 * Entity values are looked up through the attribute table. A missing one is either reported and
 * turned into a space, or answered with null. A reference is resolved either as text or as a
 * stream loaded through the error handler.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ObjectType;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class DtdParseContext {
    private TopLevelDecls decls;
    private String baseUri;
    private boolean externalFlag;
    private String entityName;
    private DtdOwner owner;
    private String declaredName;
    private String encoding;
    private String version;
    private boolean standaloneFlag;
    private int line;
    private int column;
    private EntityTable entities;
    private SectionMap elements;
    private CharacterSet charsets;
    private AttributeTable attributes;
    private DtdNotationTable notations;
    private DtdDeclRoot entityDecls;
    private AttributeDeclTable elementDecls;
    private ContentModel2 contentModels;
    private ElementDeclTable notationsCache;
    /**
     * addError only appends, so the same error can appear more than once, and nothing here removes
     * an entry.
     */
    private ArrayList errors;
    private ErrorHandler errorHandler;
    private Hashtable entityTable;

    public String getBaseUri() {
        return baseUri;
    }

    public void setBaseUri(String value) {
        baseUri = value;
    }

    public boolean isExternal() {
        return externalFlag;
    }

    public void setExternal(boolean value) {
        externalFlag = value;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String value) {
        entityName = value;
    }

    public DtdOwner getOwner() {
        return owner;
    }

    public String getDeclaredName() {
        return declaredName;
    }

    public void setDeclaredName(String value) {
        declaredName = value;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String value) {
        encoding = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    public boolean isStandalone() {
        return standaloneFlag;
    }

    public void setStandalone(boolean value) {
        standaloneFlag = value;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int value) {
        line = value;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int value) {
        column = value;
    }

    /**
     * Builds a snapshot of the current position plus one info entry per entity node, in the order
     * the entity table yields them. Every node in that table must be a DtdEntity, or the cast
     * fails.
     */
    DtdSnapshot buildInfo() {
        DtdSnapshot builder = new DtdSnapshot();
        builder.setSourceUri(getBaseUri());
        builder.setLineNumber(getLine());
        builder.setLinePosition(getColumn());
        for (DtdNode entityNode : getEntities().getNodes()) {
            DtdEntity entity = (DtdEntity) entityNode;
            builder.getEntities().add(entity.createEntityInfo());
        }
        return builder;
    }

    /**
     * Lookup goes through the attribute table, not the entity table. The error is recorded at the
     * context's current line and column.
     */
    public String getEntityValue(String name) {
        EntityDeclaration entity = getAttributes().lookup(name);
        if (entity == null) {
            // A missing entity is reported and replaced by a single space.
            addError(new DtdError("Required entity was not found.", getLine(), getColumn(), null, getBaseUri(), null));
            return " ";
        }
        return entity.getValue();
    }

    ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public void setErrorHandler(ErrorHandler value) {
        errorHandler = value;
    }

    Hashtable getEntityTable() {
        return entityTable;
    }

    /**
     * Only the fixed tables, the error list and the hashtable are built here. The root and the
     * declaration and content tables wait for their getters.
     */
    public DtdParseContext(DtdOwner owner) {
        super();
        this.owner = owner;
        entities = new EntityTable(this);
        elements = new SectionMap(this);
        attributes = new AttributeTable(this);
        charsets = new CharacterSet(this);
        notations = new DtdNotationTable(this);
        decls = new TopLevelDecls(this);
        errors = new ArrayList();
        entityTable = new Hashtable();
    }

    public TopLevelDecls getDecls() {
        return decls;
    }

    /**
     * Relies on setEntityName having been called; the name is looked up in the entity table on
     * every call.
     */
    public DtdEntity getEntity() {
        return getEntities().find(getEntityName());
    }

    public EntityTable getEntities() {
        return entities;
    }

    public SectionMap getElements() {
        return elements;
    }

    public AttributeTable getAttributes() {
        return attributes;
    }

    public CharacterSet getCharsets() {
        return charsets;
    }

    public DtdNotationTable getNotationTable() {
        return notations;
    }

    /**
     * The root captures the entity name on the first call. Setting another name afterwards does
     * not change a root that is already built.
     */
    public ContentNode getRoot() {
        if (entityDecls == null)
            entityDecls = new DtdDeclRoot(this, getEntityName());
        return entityDecls;
    }

    public AttributeDeclTable getAttributeDecls() {
        if (elementDecls == null)
            elementDecls = new AttributeDeclTable(this);
        return elementDecls;
    }

    public ContentModel2 getContent() {
        if (contentModels == null)
            contentModels = new ContentModel2(this);
        return contentModels;
    }

    public ElementDeclTable getElementDecls() {
        if (notationsCache == null)
            notationsCache = new ElementDeclTable(this);
        return notationsCache;
    }

    /**
     * Builds a DtdError array from the list on each call. If the conversion does not yield that
     * type, null is returned.
     */
    public DtdError[] getErrors() {
        Object values = ArrayUtil2.toArray(errors.toArray(ValueConverter.getTypeInfo(DtdError.class)));
        return values instanceof DtdError[] ? (DtdError[]) values : null;
    }

    public void addError(DtdError error) {
        errors.addItem(error);
    }

    /**
     * Quiet form of getEntityValue: a missing entity gives null and records no error.
     */
    String lookupEntityValue(String name) {
        EntityDeclaration entity = getAttributes().lookup(name);
        if (entity == null)
            return null;
        return entity.getValue();
    }

    /**
     * Returns null for an unknown name. An entity with a system id is loaded as a stream; any
     * other entity yields its literal value.
     */
    ResolvedEntity resolveEntityRef(String name, ResolverContext context) {
        EntityDeclaration entity = getAttributes().lookup(name);
        if (entity == null)
            return null;

        // External entities are loaded as a stream through the handler.
        if (entity.getSystemId() != null) {
            // An empty base URI is passed as null, so the system id is resolved with no base.
            ObjectType baseUri = StringHelper.areEqual(entity.getBaseUri(), StringHelper.EMPTY)
                    ? null
                    : new ObjectType(entity.getBaseUri());
            // An error handler must be set through setErrorHandler first, since both URI
            // resolution and loading go through it.
            Object resolved = errorHandler.getEntity(errorHandler.resolveUri(baseUri, entity.getSystemId()), null,
                    ValueConverter.getTypeInfo(SeekableStream.class));
            // Any result that is not a SeekableStream leaves the entity with a null stream.
            SeekableStream resolvedStream = resolved instanceof SeekableStream ? (SeekableStream) resolved : null;
            return new ResolvedEntity(resolvedStream, 1, context);
        }
        return new ResolvedEntity(entity.getValue(), 1, context);
    }

    public static final int MAX_NAME_LENGTH = 256;
}
