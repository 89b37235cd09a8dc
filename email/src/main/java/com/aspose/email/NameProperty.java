/*
 * ValueFlagProperty of NAME_KIND with three constructors and five shared preset instances, each
 * created with a decoded value.
 */
package com.aspose.email;

class NameProperty extends ValueFlagProperty {
    /**
     * Static fields initialize in textual order, so this kind is set before the presets below use
     * it.
     */
    static final String NAME_KIND = StringDecoder.decodeString(new byte[]{});
    public NameProperty() {
        super(NAME_KIND);
    }

    public NameProperty(String random) {
        super(NAME_KIND, random);
    }

    public NameProperty(HeaderCollection2 node, String random) {
        super(NAME_KIND, node, random);
    }

    public final static NameProperty FirstName = new NameProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static NameProperty SecondName = new NameProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static NameProperty ThirdName = new NameProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static NameProperty FourthName = new NameProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static NameProperty FifthName = new NameProperty(
            StringDecoder.decodeString(new byte[]{}));
}
