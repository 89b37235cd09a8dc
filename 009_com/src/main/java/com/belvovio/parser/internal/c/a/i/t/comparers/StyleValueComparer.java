/*
 * Gives colour model/value pairs an int hash and an equality based on that hash; PageRenderer
 * pairs it with its colour converter, and LineFormatComparer uses it to hash a stroke's fill.
 */
package com.belvovio.parser.internal.c.a.i.t.comparers;

import com.belvovio.parser.internal.c.a.i.t.util2.UInt32Helper;
import com.belvovio.parser.internal.external.vendor.imaging.runtime.collections.Generic.EqualityComparer;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;

public class StyleValueComparer implements EqualityComparer {
    public final boolean areEqual(ModelValue first, ModelValue second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return (computeHash(first) == computeHash(second));
    }

    public int computeHash(ModelValue modelValue) {
        // Model times 397, XORed with the int that UInt32Helper.toInt gives for the value; for
        // model 2 and a value that maps to 5 this is 794 ^ 5 = 799.
        return ((modelValue.getModel() * 397) ^ UInt32Helper.toInt(modelValue.getValue()));
    }

    @Override
    public int hashCode(Object obj) {
        return computeHash((ModelValue) obj);
    }

    @Override
    public boolean equals(Object one, Object two) {
        // Anything not a ModelValue, null included, gives false before areEqual is reached, so two
        // nulls compare unequal through this overload.
        if (!(one instanceof ModelValue)) {
            return false;
        }
        if (!(two instanceof ModelValue)) {
            return false;
        }
        return areEqual((ModelValue) one, (ModelValue) two);
    }


    @Override
    public int hashCodeT(Object obj) {
        return computeHash((ModelValue) obj);
    }

    @Override
    public boolean equalsT(Object one, Object two) {
        return areEqual((ModelValue) one, (ModelValue) two);
    }

}
