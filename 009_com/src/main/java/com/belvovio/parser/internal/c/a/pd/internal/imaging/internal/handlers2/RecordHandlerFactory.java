/*
 * Maps each parsed record class to the handler class that processes it, and builds a new handler
 * for a given record. A static initializer fills one shared class-to-class dictionary once, during
 * class initialization, so it is complete before createHandler can run. createHandler takes the
 * record's runtime class, looks it up in that dictionary, and creates the registered handler
 * reflectively through its no-argument constructor, rethrowing reflective failures as
 * ReflectionException. A record class without an entry falls back to a new DataRecordHandler, so a
 * non-null record never gets a null handler.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2;

import com.belvovio.parser.internal.c.a.pd.internal.collections.TypeDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.Reflection.ReflectionException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.A;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.B;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.D;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.F;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.G;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.H;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.I;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.J;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.K;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.N;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.O;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ObjectRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.DataRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.BitmapRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.RecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.NoOpRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.SingleIntAltHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.WordValueHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ShortRectAltHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ShortRectHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ByteRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.PairFieldsHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.DibBitmapRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.PointRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ColorRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.BitmapInfoHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.DibStretchRecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ab;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ac;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ae;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ai;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.aj;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.al;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ar;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.au;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.aw;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ax;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.SingleIntHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.IntArrayHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.SingleIntBHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.SingleWordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.SingleRefHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ObjectIndexHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.NonZeroWordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.C;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.E;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.L;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.M;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.Q;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.R;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.S;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.T;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.V;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.X;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.Y;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.Z;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.WmfCosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.WmfColorRecord;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.WmfPointRecord;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.WmfDibBitmap;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.aH;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.aI;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.aa;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ad;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.af;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ag;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ah;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ak;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.WmfBitmap;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.an;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.WmfPaletteRecord;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ap;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.aq;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.as;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.at;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ay;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.p;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.r;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.x;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.y;

/**
 * Static-only utility with no instance state; all behaviour lives in the shared dictionary and
 * createHandler.
 */
public final class RecordHandlerFactory
{
    /**
     * Keys are record classes and values are handler classes, both as raw Class, so the compiler
     * checks neither side. Every value must be a concrete RecordHandler subtype with an accessible
     * no-argument constructor, or createHandler fails at runtime for that record type. The field
     * is public, static and final: the reference cannot change, but its contents are shared by
     * every caller.
     */
    public static final TypeDictionary<Class, Class> typeMap = new TypeDictionary<Class, Class>();

    /**
     * Runs once during class initialization, before the first createHandler call, so every
     * registration below is in place for every lookup. Each pair binds one record class to one
     * handler class; a new record type is supported by adding a line here whose key is the
     * record's exact runtime class.
     */
    static
    {
        // Simple names resolve through the imports: r comes from the wmfobjects package and ar
        // from the wmfrecords package, so similar letters can name classes from different packages
        // on the two sides of a pair.
        typeMap.addItem(r.class, ar.class);
        typeMap.addItem(at.class, O.class);
        typeMap.addItem(WmfPaletteRecord.class, ObjectRecordHandler.class);
        typeMap.addItem(Z.class, NonZeroWordHandler.class);
        typeMap.addItem(ag.class, ObjectIndexHandler.class);
        typeMap.addItem(aa.class, D.class);
        typeMap.addItem(aq.class, I.class);
        typeMap.addItem(ap.class, K.class);
        typeMap.addItem(ak.class, F.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.e.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ao.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.f.class, ae.class);
        // The value keeps its full package because the simple name Z is imported from wmfobjects
        // and is the record class keyed earlier; dropping the qualifier would map aH to that
        // record class instead of a handler.
        typeMap.addItem(aH.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.Z.class);
        // The same applies to aa: the imported aa is the wmfobjects record class keyed earlier, so
        // this handler must stay fully qualified.
        typeMap.addItem(ay.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.aa.class);
        typeMap.addItem(y.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.f.class);
        typeMap.addItem(C.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.e.class);
        typeMap.addItem(E.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.d.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.m.class, G.class);
        typeMap.addItem(x.class, SingleRefHandler.class);
        typeMap.addItem(L.class, NoOpRecordHandler.class);
        typeMap.addItem(T.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.j.class);
        typeMap.addItem(p.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.a_2.class);
        typeMap.addItem(Y.class, SingleIntAltHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.k.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ag.class);
        typeMap.addItem(aI.class, ab.class);
        // Here the key is the one that is qualified, because the simple name ab is imported from
        // wmfrecords and serves as a value in another entry.
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ab.class, SingleIntBHandler.class);
        typeMap.addItem(M.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.g.class);
        typeMap.addItem(ah.class, B.class);
        // Likewise the key is the wmfobjects class ar, while the simple name ar refers to the
        // wmfrecords class used as the value in the first entry.
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ar.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.L.class);
        // The same prefix rule holds for ae here and for aj, al, aw, au and ai below: each simple
        // name is imported from wmfrecords, so these wmfobjects keys must keep their package.
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ae.class, SingleWordHandler.class);
        typeMap.addItem(an.class, H.class);
        typeMap.addItem(S.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.h.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.l.class, al.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.b.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ak.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.K.class, SingleIntHandler.class);
        typeMap.addItem(as.class, J.class);
        typeMap.addItem(R.class, com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.i.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.d.class, aj.class);
        typeMap.addItem(af.class, WordValueHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.G.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.an.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.D.class, ac.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.u.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.as.class);
        typeMap.addItem(X.class, A.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.aj.class, N.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.al.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.M.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.I.class, aw.class);
        typeMap.addItem(Q.class, ShortRectAltHandler.class);
        typeMap.addItem(V.class, ShortRectHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.a_2.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ap.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.w.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.at.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.t.class, au.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.aw.class, IntArrayHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.au.class, ByteRecordHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.o.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.aq.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ac.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.C.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.N.class, PairFieldsHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.H.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.b.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.B.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.c.class);
        typeMap.addItem(WmfBitmap.class, DibBitmapRecordHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.n.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.k.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.F.class, ax.class);
        typeMap.addItem(WmfPointRecord.class, PointRecordHandler.class);
        typeMap.addItem(WmfColorRecord.class, ColorRecordHandler.class);
        typeMap.addItem(WmfDibBitmap.class, BitmapRecordHandler.class);
        typeMap.addItem(ad.class, BitmapInfoHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.j.class, ai.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ai.class, DibStretchRecordHandler.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.c.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.ad.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.i.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.af.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.W.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.E.class);
        typeMap.addItem(com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.g.class,
                com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords.am.class);
    }

    // Looks up the handler registered for the record's exact class; unregistered records get a generic data handler.
    public static RecordHandler createHandler(WmfCosObject record)
    {
        // getClass returns the runtime class, not the declared WmfCosObject type, so a subclass of
        // a registered class is looked up under its own Class object; a null record throws
        // NullPointerException here.
        Class objectClass = record.getClass();
        // Checking containsKey first sends an unregistered class to the default handler below
        // instead of calling get_Item for a missing key.
        if (typeMap.containsKey(objectClass))
        {
            // The stored value is a raw Class, so nothing confirms it is a RecordHandler until the
            // cast in the next step.
            Class handlerClass = typeMap.get_Item(objectClass);
            try
            {
                // newInstance calls the no-argument constructor and returns a new object on each
                // call; this method caches and reuses no handler. If a registered value is not a
                // RecordHandler, the cast throws ClassCastException, which is not caught here, and
                // an exception thrown by the constructor itself also passes through unwrapped.
                return (RecordHandler)handlerClass.newInstance();
            }
            catch (InstantiationException ex)
            {
                // InstantiationException arises when the registered class is abstract, an
                // interface, or has no no-argument constructor. Because createHandler declares no
                // checked exceptions, ReflectionException must be unchecked, so callers get the
                // message and the original cause without needing a catch.
                throw new ReflectionException(ex.getMessage(), ex);
            }
            catch (IllegalAccessException ex)
            {
                // IllegalAccessException arises when the no-argument constructor exists but is not
                // accessible from this class, for example when it is private; it gets the same
                // wrapping with the original kept as cause.
                throw new ReflectionException(ex.getMessage(), ex);
            }
        }

        // Fallback for any record class without an entry; a fresh DataRecordHandler is created per
        // call, just as the reflective path creates a fresh handler.
        return new DataRecordHandler();
    }
}
