/*
 * State object that a_2 creates fresh on each save and reset: the constructor resets it through
 * l(), and b(...) installs a transform built from a unit-type factor, an offset and two scale
 * factors.
 */
package com.belvovio.parser.internal.c.a.i.t.cB;

import com.belvovio.parser.internal.core.t.Exceptions.e;
import com.belvovio.parser.internal.io.o;
import com.belvovio.parser.internal.c.a.i.t.paint.j;

public final class b extends com.belvovio.parser.internal.c.a.i.t.ao.c {
    private float a;
    private int b;

    public b(com.belvovio.parser.internal.c.a.i.t.ao.c.a_2 stateOwner) {
        super(stateOwner);
        // Resets the fields right after the superclass constructor runs.
        l();
    }

    public void b(int unitType, float x, float y, float widthScale, float heightScale) {
        // Builds the matrix with c(...) and hands it to the superclass method c.
        c(c(unitType, x, y, widthScale, heightScale));
    }

    @Override
    protected void l() {
        // Superclass reset first, then these fields go back to 1 and 2.
        super.l();
        a = 1;
        b = 2;
    }

    @Override
    protected j cat() {
        return new j();
    }

    // Scale factor for the given unit type
    private static float d(int unitType) {
        float scale = 1;
        // Type 0 throws; types 1 and 2 give 1; types 3 to 6 give fixed factors; any other value
        // falls through and keeps 1.
        switch (unitType) {
            case 0:
                throw new e();

            case 1:
            case 2:
                scale = 1;
                break;
            case 3:
                scale = 0.35277778F;
                break;
            case 4:
                scale = 25.4F;
                break;
            case 5:
                scale = 0.08466667F;
                break;
            case 6:
                scale = (float) o.k(1.0);
                break;
        }
        return scale;
    }

    /**
     * Translation by (x, y) first, then the unit factor on both axes, then the separate width and
     * height scales.
     */
    private static j c(int unitType, float x, float y, float widthScale, float heightScale) {
        float unitScale = d(unitType);
        j matrix = new j();
        matrix.b(x, y);
        matrix.a(unitScale, unitScale);
        matrix.a(widthScale, heightScale);
        return matrix;
    }
}
