/*
 * Holds a particle and a mixed flag. Calling setMixed, even with false, also marks the flag as
 * explicit, so isMixedExplicit tells a set value from the default.
 */
package com.aspose.email.internal.xmlschema;

public class ModelGroupBase extends XsdAttributeBase {
    private XsdDeclaration particle;
    private boolean mixed;
    private boolean mixedExplicit;

    public final boolean isMixed() {
        return mixed;
    }

    public final void setMixed(boolean value) {
        mixed = value;
        mixedExplicit = true;
    }

    public XsdDeclaration getParticle() {
        return particle;
    }

    public void setParticle(XsdDeclaration value) {
        particle = value;
    }

    public final boolean isMixedExplicit() {
        return mixedExplicit;
    }
}
