package com.aspose.email;

/**
 * <p>Represents a keyed attribute. </p>
 */
class KeyedAttribute extends SortableItem {
    static final String KEYED_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * <p>Initializes a new instance of the KeyedAttribute class.</p>
     */
    public KeyedAttribute() {
        super(KEYED_TYPE);
    }

    /**
     * <p>Initializes a new instance of the KeyedAttribute class.</p>
     * @param args The collection of arguments.
     */
    public KeyedAttribute(ContentLineCollection args) {
        super(KEYED_TYPE, args);
    }
}
