/*
 * Defines five shared ConstantValue instances, each created once in a static block from a decoded
 * string. Every instance is built through the NamedValue2 constructor with the name NAME_THREE.
 */
package com.aspose.email;

class ConstantValue extends NamedValue2 {
    public static final ConstantValue literalTypeW;

    static {
        literalTypeW = new ConstantValue(StringDecoder.decode(new byte[]{}));
    }

    public static final ConstantValue literalTypeX;

    static {
        literalTypeX = new ConstantValue(StringDecoder.decode(new byte[]{}));
    }

    public static final ConstantValue literalTypeY;

    static {
        literalTypeY = new ConstantValue(StringDecoder.decode(new byte[]{}));
    }

    public static final ConstantValue literalTypeZ;

    static {
        literalTypeZ = new ConstantValue(StringDecoder.decode(new byte[]{}));
    }

    public static final ConstantValue literalTypeUpperA;

    static {
        literalTypeUpperA = new ConstantValue(StringDecoder.decode(new byte[]{}));
    }

    private final String value;

    public ConstantValue(String value) {
        super(NAME_THREE);
        // The text is unquoted before storing, so getValue returns the unquoted form rather than
        // the text as passed in.
        this.value = TextEncoder.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
