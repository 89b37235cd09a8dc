/*
 * A MAPI node for one property id. When processed, it reads the entry's stream and stores the
 * bytes in the property set under signedKind.
 */
package com.aspose.email;

class MapiStringProperty extends MapiBytesNode {

    private long propertyId;
    private String propertyName;


    public MapiStringProperty(long value, String pivateSignature) {
        this.propertyId = value;
        this.propertyName = pivateSignature;
    }

    @Override
    public MapiNode copy() {
        return new MapiStringProperty(this.propertyId, this.propertyName);
    }

    @Override
    public void processNode(MapiPropertySet propertySet, MapiEntryInfo node, PropertyStorage nodeData) {
        // The buffer is sized from the entry's size, narrowed to int, and filled from the stream
        // named by the entry.
        byte[] data = new byte[(int) node.getSize()];
        nodeData.getStream(node.getName()).read(data, 0,
                (int) node.getSize());
        propertySet.setProperty(new MapiProperty(node.getName(), this.getPropertyId(), MapiProperty.signedKind,
                data), MapiProperty.signedKind, this.getPropertyId());
    }

    @Override
    public long getPropertyId() {
        return propertyId;
    }
}
