/*
 * Singleton ObjectParser factory that supplies MapiNode readers: profile nodes get a fresh
 * ShortChunkPropertyReader, while record and address nodes each get a new BinaryPropertyHandler.
 * The private constructor and static block leave getInstance2 as the only way to reach the shared
 * instance.
 */
package com.aspose.email;

class BinaryObjectParser extends ObjectParser {

    private static final BinaryObjectParser INSTANCE;

    public static BinaryObjectParser getInstance2() {
        return INSTANCE;
    }

    static {
        INSTANCE = new BinaryObjectParser();
    }

    private BinaryObjectParser() {
    }

    @Override
    public MapiNode createProfile() {
        return new ShortChunkPropertyReader();
    }

    @Override
    public MapiNode createRecord() {
        return new BinaryPropertyHandler();
    }

    @Override
    public MapiNode createAddress() {
        return new BinaryPropertyHandler();
    }

}
