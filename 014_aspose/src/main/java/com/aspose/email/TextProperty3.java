/*
 * ValueFlagProperty fixed to TEXT_KIND; its constructors only pass an optional node and value
 * through to the base class.
 */
package com.aspose.email;

class TextProperty3 extends ValueFlagProperty {
    public TextProperty3() {
        super(TEXT_KIND);
    }

    public TextProperty3(String random) {
        super(TEXT_KIND, random);
    }

    public TextProperty3(NodePath node, String random) {
        super(TEXT_KIND, node, random);
    }
}
