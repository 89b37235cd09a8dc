/*
 * Property whose value is fixed at construction as the unquoted constructor argument. Every
 * instance passes keyNameN to the base as its name, and BLANK and NONE are shared instances built
 * from decoded strings.
 */
package com.aspose.email;

class VPropertyConstant extends VProperty {
    public static final VPropertyConstant BLANK = new VPropertyConstant(ResourceStringDecoder.decode(new byte[] { }));
    public static final VPropertyConstant NONE = new VPropertyConstant(ResourceStringDecoder.decode(new byte[] { }));

    private final String value;
    @Override
    protected String getValue() {
        return value;
    }

    public VPropertyConstant(String name) {
        super(keyNameN);
        this.value = TextUtil.unquote(name);
    }

}
