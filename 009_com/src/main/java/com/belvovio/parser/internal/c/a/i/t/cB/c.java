/*
 * Maps integer ids to H objects: zD throws for an id never stored, and the typed getters cast its
 * result, so a stored object of another type gives a ClassCastException.
 */
package com.belvovio.parser.internal.c.a.i.t.cB;

import com.belvovio.parser.internal.emf.emfplus.objects.G;
import com.belvovio.parser.internal.emf.emfplus.objects.H;
import com.belvovio.parser.internal.emf.emfplus.objects.M;
import com.belvovio.parser.internal.emf.emfplus.objects.aa;
import com.belvovio.parser.internal.emf.emfplus.objects.o;
import com.belvovio.parser.internal.c.a.i.t.jd.h;
import com.belvovio.parser.internal.c.a.i.t.util2.P;
import com.belvovio.parser.internal.c.a.i.t.util2.z;

public class c {
    private final h<H> dUu = new h<H>();

    public void a(int index, H pageObject) {
        // Stores pageObject under index in the h map.
        this.dUu.a(index, pageObject);
    }

    public H zD(int index) {
        // An unknown id throws, with "Invalid ObjectId: " followed by the index.
        if (!this.dUu.b(index))
            throw new com.belvovio.parser.internal.core.t.Exceptions.c(z.a(new String[]{"Invalid ObjectId: ", P.b(index)}));
        return this.dUu.a(index);
    }

    public aa zE(int index) {
        return (aa) zD(index);
    }

    public o zF(int index) {
        return (o) zD(index);
    }

    public G zG(int index) {
        return (G) zD(index);
    }

    public M zH(int index) {
        // -1 yields a default instance instead of a table lookup
        if (index == -1)
            return new M();
        return (M) zD(index);
    }
}
