/*
 * Abstract keyed transform with one abstract byte-array transform and a toString that labels
 * instances by their runtime class name, without its package, after a decoded prefix.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.util.ObjectEquality;

public abstract class KeyedTransform {
    protected KeyedTransform() {
    }

    public abstract byte[] transform(byte[] input);

    @Override
    public String toString() {
        String Absclass;
        Absclass = ObjectEquality.getType(this).getName();
        // Everything after the last '.' is kept, so nested classes keep their '$' part.
        Absclass = Absclass.substring(ObjectEquality.getType(this).getName().lastIndexOf(
                '.')
                + 1);
        return TextResources.Decoder.decode("") + Absclass;
    }
}
