/*
 * Resolved node of type NODE_TYPE that holds one string value, optionally tied to a NodePath.
 * Three shared instances with fixed values are built at class load.
 */
package com.aspose.email;

class NamedValue2 extends ResolvedNode {
    private String value;

    public NamedValue2() {
        super(NODE_TYPE);
    }

    public NamedValue2(String value) {
        super(NODE_TYPE);
        this.value = value;
    }

    public NamedValue2(NodePath path, String value) {
        super(NODE_TYPE, path);
        this.value = value;
    }

    public static final NamedValue2 DEFAULT_VALUE = new NamedValue2(StringDecoder.decodeString(new byte[]{}));
    public static final NamedValue2 ALT_VALUE = new NamedValue2(StringDecoder.decodeString(new byte[]{}));
    public static final NamedValue2 EMPTY_VALUE = new NamedValue2(StringDecoder.decodeString(new byte[]{}));

    /**
     * The value is stored and returned as given, null included.
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
