/*
 * Root of the schema object model. It carries source position, a source id, metadata, a parent
 * link and a processed flag. Overridable hooks for collection changes, namespace, attributes,
 * attach and label do nothing here. copy returns a shallow clone.
 */
package com.aspose.email.internal.xmlschema;

public abstract class XmlSchemaObject implements Cloneable {

    /**
     * Position defaults to 0 until a loader sets it.
     */
    private int line = 0;
    private int column = 0;
    private String sourceId;
    private com.aspose.email.internal.xmldata.XmlMetadata metadata;
    private XmlSchemaObject parent;
    private boolean processed;

    public final int getLine() {
        return line;
    }

    public final void setLine(int value) {
        line = value;
    }

    public final int getColumn() {
        return column;
    }

    public final void setColumn(int value) {
        column = value;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String value) {
        sourceId = value;
    }

    public final XmlSchemaObject getParent() {
        return parent;
    }

    public final void setParent(XmlSchemaObject value) {
        parent = value;
    }

    public final com.aspose.email.internal.xmldata.XmlMetadata getMetadata() {
        // Created on first read, so getMetadata never returns null unless setMetadata(null) is
        // followed by no further reads.
        if (metadata == null) {
            metadata = new com.aspose.email.internal.xmldata.XmlMetadata();
        }

        return metadata;
    }

    public final void setMetadata(com.aspose.email.internal.xmldata.XmlMetadata value) {
        metadata = value;
    }

    /**
     * Called by an owning XmlSchemaObjectCollection when an item is added; the base version
     * ignores it.
     */
    public void onItemAdded(XmlSchemaObjectCollection collection, Object item) {
    }

    public void onItemRemoved(XmlSchemaObjectCollection collection, Object item) {
    }

    public void onItemsCleared(XmlSchemaObjectCollection collection) {
    }

    /**
     * The base object has no namespace: the getter returns null and the setter discards its value.
     */
    public String getNamespace() {
        return null;
    }

    public void setNamespace(String value) {
    }

    public void processAttributes(com.aspose.email.internal.xml.XmlAttribute[] atts) {
    }

    public void onAttach(XsdSchemaVisitor visitor) {
    }

    public String getLabel() {
        return null;
    }

    public void setLabel(String value) {
    }

    public final boolean isProcessed() {
        return processed;
    }

    public final void setProcessed(boolean value) {
        processed = value;
    }

    public XmlSchemaObject() {

    }

    /**
     * Object.clone copies fields shallowly, so the copy shares parent, metadata and sourceId with
     * the original.
     */
    public XmlSchemaObject copy() {
        return (XmlSchemaObject) cloneObject();
    }

    protected Object cloneObject() {
        // The class implements Cloneable, so the checked exception is not expected and is rethrown
        // unchecked.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // This should never happen!!!
            throw new IllegalStateException(e);
        }
    }
}
