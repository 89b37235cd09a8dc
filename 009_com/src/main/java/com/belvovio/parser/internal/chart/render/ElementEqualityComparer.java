/*
 * Compares and hashes ElementKey values by content: two keys match when their targets, names and
 * part arrays all match, and the hash mixes the same three values. Callers share one INSTANCE. The
 * Object-typed overrides cast their arguments to ElementKey, so any other type throws
 * ClassCastException.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.util.ArrayEquality;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class ElementEqualityComparer extends EqualityComparerBase {
    public static final ElementEqualityComparer INSTANCE;

    protected boolean areEqual(final ElementKey t1, final ElementKey t2) {
        return ObjectUtil.objectsEqual(t1.getTarget(), t2.getTarget()) && StringHelper.equals(t1.getName(), t2.getName())
                && this.areArraysEqual(t1.getParts(), t2.getParts());
    }

    protected int hashOf(final ElementKey obj) {
        // Each step multiplies by 486187739 before adding the next hash, so the order target,
        // name, parts matters, and int overflow simply wraps.
        return ((-324743029 + hashCodeOf(obj.getTarget())) * 486187739
                + hashCodeOf(obj.getName())) * 486187739 + hashArray(obj.getParts());
    }

    private boolean areArraysEqual(final KeyPartArray x, final KeyPartArray y) {
        if (x == null && y == null) {
            return true;
        }
        // This is reached only when the two are not both null, so a single null means unequal.
        if (x == null | y == null) {
            return false;
        }
        if (x.size() != y.size()) {
            return false;
        }
        for (int i = 0; i < x.size(); ++i) {
            if (!ArrayEquality.equalObjects((Object) x.get(i), (Object) y.get(i))) {
                return false;
            }
        }
        return true;
    }

    private int hashArray(final KeyPartArray obj) {
        // A null array hashes to 0 and an empty one to 17; areArraysEqual also treats them as
        // different. Each element's hashCode must agree with ArrayEquality.equalObjects, or equal
        // keys could hash differently.
        if (obj == null) {
            return 0;
        }
        int i = 17;
        for (int j = 0; j < obj.size(); ++j) {
            i = i * 486187739 + obj.get(j).hashCode();
        }
        return i;
    }

    @Override
    protected int computeHash(final Object obj) {
        return this.hashOf((ElementKey) obj);
    }

    @Override
    protected boolean equalObjects(final Object obj1, final Object obj2) {
        return this.areEqual((ElementKey) obj1, (ElementKey) obj2);
    }

    static {
        INSTANCE = new ElementEqualityComparer();
    }
}
