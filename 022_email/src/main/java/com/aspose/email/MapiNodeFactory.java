/*
 * Singleton node provider whose single instance is created eagerly and returned by getInstance.
 * Each create call returns a new node: a TopLevelPropertiesNode for top-level properties and a
 * BinaryPropertyHandler for both recipient and attachment properties.
 */
package com.aspose.email;

class MapiNodeFactory extends MapiNodeProvider {

    private MapiNodeFactory() {
    }

    // holds singleton instance
    private static final MapiNodeFactory INSTANCE = new MapiNodeFactory();

    public static MapiNodeFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public MapiNode createTopLevelProperties() {
        return new TopLevelPropertiesNode();
    }

    @Override
    public MapiNode createRecipientProperties() {
        return new BinaryPropertyHandler();
    }

    @Override
    public MapiNode createAttachmentProperties() {
        return new BinaryPropertyHandler();
    }
}
