/*
 * Defines a NamedPropertyBase subtype whose constructors all pass KIND_CONSTANT_KEY to the base,
 * optionally with a name and a type code, and exposes five shared instances.
 */
package com.aspose.email;

class ConstantKey extends NamedPropertyBase {


    /**
     * Each shared key is built once at class load from a type code produced by
     * StringDecoder.decode.
     */
    public static final ConstantKey KEY_FIRST = new ConstantKey(StringDecoder.decode(new byte[]{}));
    public static final ConstantKey KEY_SECOND = new ConstantKey(StringDecoder.decode(new byte[]{}));
    public static final ConstantKey KEY_THIRD = new ConstantKey(StringDecoder.decode(new byte[]{}));
    public static final ConstantKey KEY_FOURTH = new ConstantKey(StringDecoder.decode(new byte[]{}));

    public static final ConstantKey KEY_FIFTH = new ConstantKey(StringDecoder.decode(new byte[]{}));
    /**
     * Default constructor.
     */
    public ConstantKey() {

        super(KIND_CONSTANT_KEY);
    }


    /**
     * Sets typecode argument.
     *
     * @param typeCode value of the key
     */
    public ConstantKey(String typeCode) {

        super(KIND_CONSTANT_KEY, typeCode);
    }


    /**
     * Overloaded constructor.
     */
    public ConstantKey(PropertyName name, String typeCode) {

        super(KIND_CONSTANT_KEY, name, typeCode);
    }
}
