/*
 * Builds, once per class load, a lookup table that maps each registered type to one shared handler
 * object, and answers name and index queries through that table. The static initializer fills a
 * keyed map and only then publishes it in the handlers field. getHandler turns a caller's type
 * value into an integer key and fetches the matching handler. indexOf and getName both go through
 * getHandler and then hand the string or the integer to that handler. The table is never changed
 * after initialization, so every caller sees the same handler instance for a given type.
 */
package com.belvovio.parser.internal.c.a.s.internal.dz;

import com.belvovio.parser.internal.css.internal.keywords.A;
import com.belvovio.parser.internal.css.internal.keywords.B;
import com.belvovio.parser.internal.css.internal.keywords.D;
import com.belvovio.parser.internal.css.internal.keywords.E;
import com.belvovio.parser.internal.css.internal.keywords.F;
import com.belvovio.parser.internal.css.internal.keywords.G;
import com.belvovio.parser.internal.css.internal.keywords.K;
import com.belvovio.parser.internal.css.internal.keywords.M;
import com.belvovio.parser.internal.css.internal.keywords.P;
import com.belvovio.parser.internal.css.internal.keywords.Q;
import com.belvovio.parser.internal.css.internal.keywords.S;
import com.belvovio.parser.internal.css.internal.keywords.T;
import com.belvovio.parser.internal.css.internal.keywords.V;
import com.belvovio.parser.internal.css.internal.keywords.W;
import com.belvovio.parser.internal.css.internal.keywords.X;
import com.belvovio.parser.internal.css.internal.keywords.Y;
import com.belvovio.parser.internal.css.internal.keywords.Z;
import com.belvovio.parser.internal.css.internal.keywords.aA;
import com.belvovio.parser.internal.css.internal.keywords.aC;
import com.belvovio.parser.internal.css.internal.keywords.aD;
import com.belvovio.parser.internal.css.internal.keywords.aG;
import com.belvovio.parser.internal.css.internal.keywords.aJ;
import com.belvovio.parser.internal.css.internal.keywords.aK;
import com.belvovio.parser.internal.css.internal.keywords.aL;
import com.belvovio.parser.internal.css.internal.keywords.aO;
import com.belvovio.parser.internal.css.internal.keywords.aP;
import com.belvovio.parser.internal.css.internal.keywords.aS;
import com.belvovio.parser.internal.css.internal.keywords.aU;
import com.belvovio.parser.internal.css.internal.keywords.aV;
import com.belvovio.parser.internal.css.internal.keywords.aY;
import com.belvovio.parser.internal.css.internal.keywords.aZ;
import com.belvovio.parser.internal.css.internal.keywords.aa;
import com.belvovio.parser.internal.css.internal.keywords.ae;
import com.belvovio.parser.internal.css.internal.keywords.af;
import com.belvovio.parser.internal.css.internal.keywords.ag;
import com.belvovio.parser.internal.css.internal.keywords.ak;
import com.belvovio.parser.internal.css.internal.keywords.al;
import com.belvovio.parser.internal.css.internal.keywords.ap;
import com.belvovio.parser.internal.css.internal.keywords.aq;
import com.belvovio.parser.internal.css.internal.keywords.ar;
import com.belvovio.parser.internal.css.internal.keywords.au;
import com.belvovio.parser.internal.css.internal.keywords.av;
import com.belvovio.parser.internal.css.internal.keywords.aw;
import com.belvovio.parser.internal.css.internal.keywords.az;
import com.belvovio.parser.internal.css.internal.keywords.bb;
import com.belvovio.parser.internal.css.internal.keywords.bc;
import com.belvovio.parser.internal.css.internal.keywords.bd;
import com.belvovio.parser.internal.css.internal.keywords.be;
import com.belvovio.parser.internal.css.internal.keywords.bi;
import com.belvovio.parser.internal.css.internal.keywords.bj;
import com.belvovio.parser.internal.css.internal.keywords.bk;
import com.belvovio.parser.internal.css.internal.keywords.bl;
import com.belvovio.parser.internal.css.internal.keywords.bo;
import com.belvovio.parser.internal.css.internal.keywords.bp;
import com.belvovio.parser.internal.css.internal.keywords.bq;
import com.belvovio.parser.internal.css.internal.keywords.bs;
import com.belvovio.parser.internal.css.internal.keywords.bu;
import com.belvovio.parser.internal.css.internal.keywords.bv;
import com.belvovio.parser.internal.css.internal.keywords.bw;
import com.belvovio.parser.internal.css.internal.keywords.bx;
import com.belvovio.parser.internal.css.internal.keywords.l;
import com.belvovio.parser.internal.css.internal.keywords.o;
import com.belvovio.parser.internal.css.internal.keywords.r;
import com.belvovio.parser.internal.css.internal.keywords.t;
import com.belvovio.parser.internal.css.internal.keywords.v;
import com.belvovio.parser.internal.c.a.s.internal.zy.C;
import com.belvovio.parser.internal.c.a.s.internal.zy.H;
import com.belvovio.parser.internal.c.a.s.internal.zy.I;
import com.belvovio.parser.internal.c.a.s.internal.zy.J;
import com.belvovio.parser.internal.c.a.s.internal.zy.L;
import com.belvovio.parser.internal.c.a.s.internal.zy.N;
import com.belvovio.parser.internal.c.a.s.internal.zy.O;
import com.belvovio.parser.internal.c.a.s.internal.zy.R;
import com.belvovio.parser.internal.c.a.s.internal.zy.U;
import com.belvovio.parser.internal.c.a.s.internal.zy.aB;
import com.belvovio.parser.internal.c.a.s.internal.zy.aE;
import com.belvovio.parser.internal.c.a.s.internal.zy.aF;
import com.belvovio.parser.internal.c.a.s.internal.zy.aH;
import com.belvovio.parser.internal.c.a.s.internal.zy.aI;
import com.belvovio.parser.internal.c.a.s.internal.zy.aM;
import com.belvovio.parser.internal.c.a.s.internal.zy.aN;
import com.belvovio.parser.internal.c.a.s.internal.zy.aQ;
import com.belvovio.parser.internal.c.a.s.internal.zy.aR;
import com.belvovio.parser.internal.c.a.s.internal.zy.aT;
import com.belvovio.parser.internal.c.a.s.internal.zy.aW;
import com.belvovio.parser.internal.c.a.s.internal.zy.aX;
import com.belvovio.parser.internal.c.a.s.internal.zy.ab;
import com.belvovio.parser.internal.c.a.s.internal.zy.ac;
import com.belvovio.parser.internal.c.a.s.internal.zy.ad;
import com.belvovio.parser.internal.c.a.s.internal.zy.ah;
import com.belvovio.parser.internal.c.a.s.internal.zy.ai;
import com.belvovio.parser.internal.c.a.s.internal.zy.aj;
import com.belvovio.parser.internal.c.a.s.internal.zy.am;
import com.belvovio.parser.internal.c.a.s.internal.zy.an;
import com.belvovio.parser.internal.c.a.s.internal.zy.ao;
import com.belvovio.parser.internal.c.a.s.internal.zy.as;
import com.belvovio.parser.internal.c.a.s.internal.zy.at;
import com.belvovio.parser.internal.c.a.s.internal.zy.ax;
import com.belvovio.parser.internal.c.a.s.internal.zy.ay;
import com.belvovio.parser.internal.c.a.s.internal.zy.ba;
import com.belvovio.parser.internal.c.a.s.internal.zy.bf;
import com.belvovio.parser.internal.c.a.s.internal.zy.bg;
import com.belvovio.parser.internal.c.a.s.internal.zy.bh;
import com.belvovio.parser.internal.c.a.s.internal.zy.bm;
import com.belvovio.parser.internal.c.a.s.internal.zy.bn;
import com.belvovio.parser.internal.c.a.s.internal.zy.br;
import com.belvovio.parser.internal.c.a.s.internal.zy.bt;
import com.belvovio.parser.internal.c.a.s.internal.zy.h;
import com.belvovio.parser.internal.c.a.s.internal.zy.i;
import com.belvovio.parser.internal.c.a.s.internal.zy.j;
import com.belvovio.parser.internal.c.a.s.internal.zy.k;
import com.belvovio.parser.internal.c.a.s.internal.zy.m;
import com.belvovio.parser.internal.c.a.s.internal.zy.n;
import com.belvovio.parser.internal.c.a.s.internal.zy.p;
import com.belvovio.parser.internal.c.a.s.internal.zy.q;
import com.belvovio.parser.internal.c.a.s.internal.zy.s;
import com.belvovio.parser.internal.c.a.s.internal.zy.u;
import com.belvovio.parser.internal.c.a.s.internal.zy.w;
import com.belvovio.parser.internal.c.a.s.internal.zy.x;
import com.belvovio.parser.internal.c.a.s.internal.zy.y;
import com.belvovio.parser.internal.c.a.s.internal.zy.z;

/**
 * A registry of type handlers for known types.
 */
public class TypeHandlerRegistry
{
	/**
	 * Key is an int taken from hashCode, not the type object itself, so a lookup matches any type
	 * value whose hashCode is equal to the registered one; the value type a_2 is not imported and
	 * so resolves to the type of that simple name in this same package. The field is only assigned
	 * at the end of the static block, after every entry has been added.
	 */
	private static final com.belvovio.parser.internal.chart.render.Collections.Generic.b<Integer, a_2> handlers;

	/**
	 * Runs once, when the JVM initializes this class, before any of the static methods below can
	 * run, so callers never see a partly filled table. Each entry pairs a key computed from a
	 * class literal with a newly created handler; that handler object is then shared by every
	 * caller for the life of the class. Insertion order does not take part in lookups, which only
	 * compare keys. If two entries ever produce the same key, the outcome depends on how addItem
	 * treats an existing key, so keep the keys distinct when adding a line.
	 */
	static
	{
		// The map is built in a local variable and assigned to handlers only after the last
		// addItem, so the static field holds a complete table or nothing.
		com.belvovio.parser.internal.chart.render.Collections.Generic.b<Integer, a_2> map = new com.belvovio.parser.internal.chart.render.Collections.Generic.b<>();
		// Every entry has the same shape: the class literal is passed to fv.f.bg, the hashCode of
		// that result becomes the key, and a handler is created for it. For example, a later
		// getHandler call whose argument has the same hashCode as bg(ba.class) returns this single
		// bc instance.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ba.class).hashCode(), new bc());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(an.class).hashCode(), new ap());
		// Where a simple name exists in more than one of the packages used here, it is written out
		// in full. Here the key type is zy.g and the handler is v6.g, two different classes with
		// the same short name. Check the package of both sides before moving or copying a line.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.g.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.g());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aj.class).hashCode(), new al());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ac.class).hashCode(), new ae());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ay.class).hashCode(), new aA());
		// The key class is written in full as zy.bc because the simple name bc is already imported
		// from the keywords package, where it is used as a handler type elsewhere in this block.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bc.class)
				.hashCode(), new be());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(L.class).hashCode(), new M());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aB.class).hashCode(), new aD());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(bn.class).hashCode(), new bq());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ao.class).hashCode(), new aq());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(O.class).hashCode(), new P());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.ap.class)
				.hashCode(), new ar());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bq.class)
				.hashCode(), new bp());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ah.class).hashCode(), new Z());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(w.class).hashCode(), new aK());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aH.class).hashCode(), new W());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aK.class)
				.hashCode(), new t());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.ae.class)
				.hashCode(), new bo());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(y.class).hashCode(), new aa());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(J.class).hashCode(), new K());
		// The handler here comes from the v6 package, while the key class C is the import from zy,
		// so the two names in this line belong to different packages even though both are written
		// with short names elsewhere.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(C.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.e());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(as.class).hashCode(), new au());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aX.class).hashCode(), new aZ());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aI.class).hashCode(), new X());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(h.class).hashCode(), new Y());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(q.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.q());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(n.class).hashCode(), new A());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aE.class).hashCode(), new aG());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(bf.class).hashCode(), new v());
		// Key and handler again come from different packages: zy.P is the key class and v6.an is
		// the handler, while the short names P and an in other lines refer to the keywords handler
		// and the zy key class imported at the top.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.P.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.an());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.M.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.J());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.Z.class)
				.hashCode(), new o());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aT.class).hashCode(), new aV());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(br.class).hashCode(), new bu());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.d.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.w());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(R.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.n());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ab.class).hashCode(), new aO());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(m.class).hashCode(), new aJ());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aM.class).hashCode(), new aw());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.ar.class)
				.hashCode(), new aL());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aJ.class)
				.hashCode(), new bd());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(I.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.aB());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aO.class)
				.hashCode(), new B());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ai.class).hashCode(), new ak());
		// This key uses kq.a_2, a third package with the simple name a_2. It is distinct from the
		// zy.a_2 key registered further down and from the a_2 handler type of this package that
		// the map stores.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.kq.a_2.class)
				.hashCode(), new D());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.K.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.ba());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bd.class)
				.hashCode(), new r());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.v.class)
				.hashCode(), new bs());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.r.class)
				.hashCode(), new aP());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aq.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.as());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aA.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aj());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(at.class).hashCode(), new av());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(N.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.O());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aP.class)
				.hashCode(), new bi());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bp.class)
				.hashCode(), new ag());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(z.class).hashCode(), new l());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(bt.class).hashCode(), new Q());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(i.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.ab());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.o.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.C());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aN.class).hashCode(), new bw());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.av.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.bf());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.t.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.L());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(j.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.j());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(bg.class).hashCode(), new bj());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(bm.class).hashCode(), new aC());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bj.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.bm());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aG.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aI());
		// Here zy.a_2 is the key and v6.a_2 the handler. This entry is separate from the kq.a_2
		// entry above, and its key differs from that one unless the two bg results happen to hash
		// to the same value.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.a_2.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.a_2());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aQ.class).hashCode(), new aS());
		// The key is the fully written zy.b class, which is a different class from the plain b
		// used as a key a few lines below.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.b.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.b());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(s.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.s());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.l.class)
				.hashCode(), new S());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bi.class)
				.hashCode(), new bl());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aF.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.aH());
		// The plain names b and c are not imported, so they resolve to the types of those names in
		// this package, not to zy.b or zy.c. They produce entries of their own, separate from the
		// zy.b and zy.c lines around them.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(b.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.bt());
		// As with b above, c is the type from this package. zy.c is registered on its own further
		// down with the v6.c handler.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(c.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.y());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aD.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aF());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aa.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.ac());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.S.class)
				.hashCode(), new T());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ad.class).hashCode(), new aU());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bl.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.N());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(am.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.ao());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aZ.class)
				.hashCode(), new bb());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aL.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aN());
		// This is the zy.c entry that sits alongside the plain c entry above. Each key gets its
		// own handler instance, v6.c here and v6.y there.
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.c.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.c());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aS.class)
				.hashCode(), new af());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(p.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.p());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aw.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.ay());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.ag.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.br());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.e.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.at());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.be.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.R());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(H.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.ad());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.af.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.ah());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(U.class).hashCode(), new V());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.D.class)
				.hashCode(), new E());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.ak.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.am());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.f.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.f());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aW.class).hashCode(), new aY());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(bh.class).hashCode(), new bk());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aC.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aE());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.T.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.U());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aU.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aW());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.W.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.I());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.Q.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.m());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bs.class)
				.hashCode(), new bv());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.E.class)
				.hashCode(), new F());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bk.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.bn());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(aR.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.h());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(ax.class).hashCode(), new az());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(x.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.aT());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.X.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.x());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.F.class)
				.hashCode(), new G());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(k.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.k());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aV.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aX());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bo.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.d());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.Y.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.ai());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.G.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.H());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.az.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.bh());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bu.class)
				.hashCode(), new bx());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.al.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.i());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.aY.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.z());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.V.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.ax());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.bb.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aR());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.au.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.aM());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(u.class).hashCode(),
				new com.belvovio.parser.internal.c.a.s.internal.v6.u());
		map.addItem(com.belvovio.parser.internal.c.a.s.internal.fv.f.bg(com.belvovio.parser.internal.c.a.s.internal.zy.A.class)
				.hashCode(), new com.belvovio.parser.internal.c.a.s.internal.v6.bg());
		// The map becomes visible only at this point, once all entries are in place. Nothing in
		// this class adds to it or removes from it afterwards.
		handlers = map;
	}

	/**
	 * Gets a value from the registry that corresponds to a given type.
	 *
	 * @param type Type value.
	 *
	 * @return A value from the registry.
	 */
	public static a_2 getHandler(com.belvovio.parser.internal.c.a.s.ms.System.H type)
	{
		// The lookup compares only the integer hashCode of the argument with the keys built from
		// bg(SomeClass.class).hashCode(), so the caller must pass a type value that hashes the
		// same as the one bg returned at registration. A null type throws a NullPointerException
		// from the hashCode call. For a type with no entry, the result depends on get_Item of the
		// map class.
		return handlers.get_Item(type.hashCode());
	}

	/**
	 * Gets an entry index for a given string.
	 *
	 * @param type Type value.
	 * @param name String entry value.
	 *
	 * @return Index value.
	 */
	public static int indexOf(com.belvovio.parser.internal.c.a.s.ms.System.H type, String name)
	{
		// The handler from getHandler is used right away with no check, so this call depends on
		// the type having an entry in the static table. The string is passed unchanged to the
		// handler's Nd, which computes the returned int; this class adds no handling of its own
		// for null or unknown names.
		return getHandler(type).Nd(name);
	}

	/**
	 * Gets a name of a string entry for a given index.
	 *
	 * @param type Type value.
	 * @param index Index value.
	 *
	 * @return Name of a string entry.
	 */
	public static String getName(com.belvovio.parser.internal.c.a.s.ms.System.H type, int index)
	{
		// Uses the same lookup as indexOf, so a name and an index for one type are both handled by
		// the single handler registered for it. The integer goes straight to the handler's acC,
		// which decides what comes back for values outside its range; this method adds no range or
		// null check.
		return getHandler(type).acC(index);
	}
}
