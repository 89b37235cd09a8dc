/*
 * Turns a stream of drawing calls into a tree of output nodes. d() creates a root with a first
 * child, and ccR() returns the root and clears both node fields; drawing calls need d() first,
 * since they add to ePu. Most draw calls wrap their geometry, a pen or brush, and the current
 * state's transform into an element added to the current node. Save-style calls store the current
 * b state in dUV under a record id and start a fresh one, and restore-style calls take it back
 * out. Pen and brush ids are resolved through the c object table in ePr, and the calls taking a
 * byte flag open a new sibling node through f() before passing their shape to d.a.
 */
package com.belvovio.parser.internal.c.a.i.t.cB;

import com.belvovio.parser.internal.graphics.am;
import com.belvovio.parser.internal.graphics.an;
import com.belvovio.parser.internal.graphics.ay;
import com.belvovio.parser.internal.emf.emfplus.objects.L;
import com.belvovio.parser.internal.emf.emfplus.objects.M;
import com.belvovio.parser.internal.emf.emfplus.objects.S;
import com.belvovio.parser.internal.emf.emfplus.objects.V;
import com.belvovio.parser.internal.emf.emfplus.objects.af;
import com.belvovio.parser.internal.emf.emfplus.objects.al;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.E;
import com.belvovio.parser.internal.imaging.pixels.aL;
import com.belvovio.parser.internal.imaging.pixels.ax;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.g;
import com.belvovio.parser.internal.c.a.i.t.converters.f;
import com.belvovio.parser.internal.c.a.i.t.converters.i;
import com.belvovio.parser.internal.c.a.i.t.strokeops.d;
import com.belvovio.parser.internal.c.a.i.t.element.A;
import com.belvovio.parser.internal.c.a.i.t.element.D;
import com.belvovio.parser.internal.c.a.i.t.element.G;
import com.belvovio.parser.internal.c.a.i.t.element.e;
import com.belvovio.parser.internal.c.a.i.t.element.s;
import com.belvovio.parser.internal.c.a.i.t.paint.j;
import com.belvovio.parser.internal.c.a.i.t.paint.l;
import com.belvovio.parser.internal.c.a.i.t.paint.o;
import com.belvovio.parser.internal.c.a.i.t.jd.h;
import com.belvovio.parser.internal.c.a.i.t.util2.T;
import com.belvovio.parser.internal.bitmap.n;
import com.belvovio.parser.internal.bitmap.v;
import com.belvovio.parser.internal.bitmap.w;
import com.belvovio.parser.internal.bitmap.z;

public class a_2 {
    /**
     * Default format, used when a text call passes none and always by the positioned text call.
     */
    private static final al ePq = new al();
    /**
     * Object table that pen and brush ids are resolved against; exposed through ccO() so the
     * caller can fill it.
     */
    private final c ePr = new c();
    /**
     * States saved by record id; a save stores the current state here and a restore removes it
     * again.
     */
    private final h<b> dUV = new h<>();
    /**
     * Progress options; only handed to the pixel load when a bitmap image is decoded.
     */
    private final com.belvovio.parser.internal.c.a.i.t.hr.b ePw;
    /**
     * Current state; its cap() transform is applied to every element added.
     */
    private b ePs = new b(null);
    /**
     * Node that new elements go into; f() replaces it with a fresh sibling.
     */
    private A ePu;
    /**
     * Root of the tree being built; null until d() runs and again after ccR().
     */
    private A ePv;
    private E ePt;

    public a_2(com.belvovio.parser.internal.c.a.i.t.hr.b progressOptions) {
        this.ePw = progressOptions;
    }

    public c ccO() {
        return this.ePr;
    }

    public b ccP() {
        return this.ePs;
    }

    public E ccQ() {
        return this.ePt;
    }

    public void a(E header) {
        // A second call throws, so the header can't be replaced once set.
        if (this.ePt != null) throw new com.belvovio.parser.internal.core.t.Exceptions.c("Header already is set.");
        this.ePt = header;
    }

    public void d() {
        if (this.ePv != null) return;
        // Passes to jp.a_2.a whether ePu is still null, which holds because ccR() clears both node
        // fields together.
        com.belvovio.parser.internal.c.a.i.t.jp.a_2.a(this.ePu == null);
        this.ePv = new A();
        this.ePu = new A();
        this.ePv.b(this.ePu);
    }

    /**
     * Hands back the root and clears both node fields, so the next d() builds a new tree; returns
     * null if d() was not called since the last ccR().
     */
    public A ccR() {
        A r = ePv;
        this.ePv = null;
        this.ePu = null;
        return r;
    }

    /**
     * Saves the current state under recordId and starts a new one whose transform maps source onto
     * target.
     */
    public void a(int unitType, v source, v target, int recordId) {
        this.dUV.a(recordId, this.ePs);
        this.ePs = new b(null);
        // Ratios are source over target: source width 200 and target width 100 give xScale 2, and
        // source x 10 with target x 4 gives dx 6; a zero target width or height gives an infinite
        // or NaN factor, not an exception.
        float xScale = source.j() / target.j();
        float yScale = source.c() / target.c();
        float dx = source.k() - target.k();
        float dy = source.l() - target.l();
        this.ePs.b(unitType, dx, dy, xScale, yScale);
    }

    /**
     * Saves the current state under recordId and continues with a fresh default state.
     */
    public void a(int recordId) {
        this.dUV.a(recordId, this.ePs);
        this.ePs = new b(null);
    }

    /**
     * Restores the state saved under recordId and removes that entry from the map.
     */
    public void b(int recordId) {
        this.ePs = this.dUV.a(recordId);
        this.dUV.c(recordId);
    }

    public void c(int recordId) {
        a(recordId);
    }

    public void d(int recordId) {
        b(recordId);
    }

    /**
     * Opens a new sibling node via f(), converts the path, and hands the state, the mode from
     * i.a(fillFlag) and the path to d.a.
     */
    public final void a(byte fillFlag, V path) {
        f();
        e convertedPath = f.e(path);
        // f() has already opened the new node, so a path that converts to null still leaves that
        // node in place.
        if (convertedPath == null) return;
        convertedPath.a(ePs.cap());
        d.a(ePs, i.a(fillFlag), convertedPath);
    }

    /**
     * Region variant: the converter receives the current transform and builds the path from the
     * region.
     */
    public void a(byte fillFlag, af region) {
        f();
        w path = com.belvovio.parser.internal.c.a.i.t.cC.h.a(region, ePs.cap());
        d.a(ePs, i.a(fillFlag), path);
    }

    public void a(byte fillFlag, v rect) {
        f();
        // The rectangle is mapped through the current transform before it reaches d.a.
        rect = ePs.cap().h(rect);
        d.a(ePs, i.a(fillFlag), rect);
    }

    /**
     * Strokes one arc segment with the pen stored under recordId.
     */
    public void a(float startAngle, float sweepAngle, v rect, int recordId) {
        s arc = new com.belvovio.parser.internal.c.a.i.t.iB.s(rect, startAngle, sweepAngle);
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        figure.a(arc);
        a(figure, recordId);
    }

    /**
     * Strokes a polyline through the points with pen recordId, closing it when isClosed is set.
     */
    public void a(n[] points, int recordId, boolean isClosed) {
        com.belvovio.parser.internal.c.a.i.t.iB.f path = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        path.d(points);
        path.a(isClosed);
        a(path, recordId);
    }

    public void a(n[] points, float tension, int recordId, boolean isClosed) {
        // Points are rewritten by ao.h.a with the flag false and the given tension, then drawn as
        // a polyline.
        points = com.belvovio.parser.internal.c.a.i.t.ao.h.a(points, false, tension);
        a(points, recordId, isClosed);
    }

    /**
     * Fills a closed curve: points go through ao.h.a with the flag true, the figure is closed, and
     * the element's b(int) gets 1 for winding and 0 otherwise.
     */
    public void a(n[] points, float tension, boolean fillFlag, int recordId, boolean isWinding) {
        points = com.belvovio.parser.internal.c.a.i.t.ao.h.a(points, true, tension);
        com.belvovio.parser.internal.c.a.i.t.iB.f path = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        path.d(points);
        path.a(true);
        e element = new e();
        element.b(isWinding ? 1 : 0);
        element.b(path);
        // The boolean fillFlag picks how recordId becomes a brush; see h(boolean, int).
        a(element, fillFlag, recordId);
    }

    /**
     * Strokes an s segment built from the rectangle alone.
     */
    public void a(v rectangle, int recordId) {
        s arc = new com.belvovio.parser.internal.c.a.i.t.iB.s(rectangle);
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        figure.a(arc);
        a(figure, recordId);
    }

    /**
     * Fills the same single-rectangle segment with the brush chosen by fillFlag and recordId.
     */
    public void a(v rectangle, boolean fillFlag, int recordId) {
        s arc = new com.belvovio.parser.internal.c.a.i.t.iB.s(rectangle);
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        figure.a(arc);
        a(figure, fillFlag, recordId);
    }

    /**
     * Like the polyline stroke above, but the figure comes from f.a(points, false).
     */
    public void b(n[] points, int recordId, boolean isClosed) {
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = com.belvovio.parser.internal.c.a.i.t.iB.f.a(points, false);
        figure.a(isClosed);
        a(figure, recordId);
    }

    /**
     * Strokes a converted path; the converted element itself receives the pen and transform.
     */
    public void a(V path, int recordId) {
        e element = f.e(path);
        a(element, recordId);
    }

    public void a(V path, boolean fillFlag, int recordId) {
        e element = f.e(path);
        a(element, fillFlag, recordId);
    }

    /**
     * Strokes a pie outline built by a(v, float, float).
     */
    public void b(float startAngle, float sweepAngle, v rect, int recordId) {
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = a(rect, (startAngle), (sweepAngle));
        a(figure, recordId);
    }

    /**
     * Fills the same pie outline.
     */
    public void a(float startAngle, float sweepAngle, v rect, boolean fillFlag, int recordId) {
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = a(rect, (startAngle), (sweepAngle));
        a(figure, fillFlag, recordId);
    }

    /**
     * Strokes the figure that f.f builds from the rectangle.
     */
    public void b(v rect, int recordId) {
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = com.belvovio.parser.internal.c.a.i.t.iB.f.f(rect);
        a(figure, recordId);
    }

    public void a(n[] points, boolean fillFlag, int recordId) {
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = com.belvovio.parser.internal.c.a.i.t.iB.f.a(points, false);
        a(figure, fillFlag, recordId);
    }

    /**
     * Collects every rectangle into one figure so they share one brush; an empty array still adds
     * an element with an empty figure.
     */
    public void a(v[] rects, boolean fillFlag, int recordId) {
        com.belvovio.parser.internal.c.a.i.t.iB.f path = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        for (v rect : rects)
            path.g(rect);
        a(path, fillFlag, recordId);
    }

    /**
     * Places one text run at point[0], which must exist; the position and transform come from
     * a(n[], z, d, al, j) using the default format.
     */
    public void a(String text, n[] point, com.belvovio.parser.internal.c.a.i.t.iq.d font, boolean fillFlag, int recordId, j transform) {
        z textSize = font.oH(text);
        G g = new G(font, new com.belvovio.parser.internal.c.a.i.t.iq.c(recordId), com.belvovio.parser.internal.c.a.i.t.iq.c.fxW, point[0], text, textSize, 0);
        n[] position = new n[1];
        // A copy is used because the helper replaces position[0] with the scaled point.
        position[0] = point[0].csj();
        g.a(a(position, textSize, g.csn(), ePq, ePs.cap()));
        g.b(position[0]);
        ePu.b(g);
    }

    /**
     * Lays out text in rect line by line: each line becomes its own G placed at a per-line x and a
     * running y.
     */
    public void a(com.belvovio.parser.internal.c.a.i.t.iq.d font, int recordId, al format, an rect, String text) {
        if (format == null)
            format = ePq;

        String[] lines = a(text);
        z textSize = a(text, font);
        z bounds = com.belvovio.parser.internal.c.a.i.t.aK.j.u(rect).csg();
        // Starting y from the vertical alignment, computed from the whole block's size; bounds
        // height 100 and block height 40 with bQg() 1 give font.i() + 30.
        float textY = a(textSize, bounds, font, format);
        n point = com.belvovio.parser.internal.c.a.i.t.aK.i.q(rect.bFi());
        for (String line : lines) {
            z lineSize = font.oH(line);
            // Tracking is passed reduced by one.
            G g = new G(font, new com.belvovio.parser.internal.c.a.i.t.iq.c(recordId), com.belvovio.parser.internal.c.a.i.t.iq.c.fxW, point, line, lineSize, format.getTracking() - 1);
            g.a(ePs.cap().ctF());

            // x comes from each line's own width, so lines of different width are aligned
            // separately.
            float textX = a(lineSize, bounds, format);
            g.csd().b(textX, textY);

            ePu.b(g);
            // The next line starts lower by this line's measured height, while the block height
            // used for the start is font.k() times the line count.
            textY += lineSize.c();
        }
    }

    /**
     * Draws an embedded image or metafile into the target area, scaled from source to target size
     * and combined with the current transform; unhandled types add nothing.
     */
    public void a(L wrapper, M extData, v source, v target, n[] points, int usage) {
        v targetBounds = new v();
        // Without a target, the area comes from the first three points: points[0] is the corner,
        // points[1] gives the width and points[2] the height, so at least three points are needed.
        // Example: (10,10), (110,10), (10,60) give a 100 by 50 area.
        if ((target != null) == false) {
            n targetPoint = new n(points[0].b(), points[0].c());
            float width = points[1].b() - points[0].b();
            float height = points[2].c() - points[0].c();

            targetBounds = new v(targetPoint, new z(width, height));
        }
        else {
            target.k(targetBounds);
        }

        // Scale is target over source, the opposite of the state change in a(int, v, v, int): a 50
        // wide source drawn 100 wide gives xScale 2.
        float xScale = targetBounds.j() / source.j();
        float yScale = targetBounds.c() / source.c();

        switch (wrapper.getType()) {
            case 1: {
                com.belvovio.parser.internal.c.a.i.ff.emf.emfplus.objects.e bitmap = (com.belvovio.parser.internal.c.a.i.ff.emf.emfplus.objects.e) wrapper.bPh();
                byte[] pixels = null;
                switch (bitmap.getType()) {
                    // Type 0: pixels are decoded from the source area with the progress options;
                    // the decoder is disposed even if decoding throws.
                    case 0:
                        com.belvovio.parser.internal.c.a.i.t.cA.b decoder = new com.belvovio.parser.internal.c.a.i.t.cA.b(bitmap, source);
                        try {
                            aL.a(new am(0, 0, com.belvovio.parser.internal.c.a.i.t.om.c.bj(source.j()), com.belvovio.parser.internal.c.a.i.t.om.c.bj(source.c())), decoder, ePw);
                            pixels = g.g(decoder.bZG()).toArray();
                        }
                        finally {
                            decoder.dispose();
                        }
                        break;
                    // Type 1: the stored bytes are used as they are.
                    case 1:
                        pixels = ((com.belvovio.parser.internal.c.a.i.ff.emf.emfplus.objects.v) bitmap.bOq()).bOB();
                        break;
                    // Other bitmap types return without adding anything.
                    default:
                        return;
                }

                // The image sits at n.foE with the source size; the transform then moves and
                // scales it into the target area.
                com.belvovio.parser.internal.c.a.i.t.element.M image = new com.belvovio.parser.internal.c.a.i.t.element.M(n.foE, source.csg(), pixels);
                j transform = ePs.cap();
                transform.b(targetBounds.k(), targetBounds.l());
                transform.a(xScale, yScale);

                e element = new e();
                element.c(transform);
                element.b(image);
                ePu.b(element);
                break;
            }
            // Metafile wrapper; its inner type picks the parser.
            case 2: {
                S wmf = (S) wrapper.bPh();
                byte[] data = wmf.bPv();

                switch (wmf.getType()) {
                    // Types 1 and 2 read the whole byte array; the image, container and stream are
                    // released in reverse order by the nested finally blocks.
                    case 1:
                    case 2: {
                        e root = new e();
                        com.belvovio.parser.internal.c.a.i.y.io.e stream = new com.belvovio.parser.internal.c.a.i.y.io.d(data, 0, data.length, false, false);
                        try {
                            ay container = null;
                            try {
                                container = new ay(stream);
                                com.belvovio.parser.internal.c.a.i.ff.wmf.a_2 wmfImage = (com.belvovio.parser.internal.c.a.i.ff.wmf.a_2) new com.belvovio.parser.internal.c.a.i.t.gm.g(stream).cfl();
                                try {
                                    com.belvovio.parser.internal.c.a.i.t.aH.j.a(root, wmfImage, container, 0);
                                }
                                finally {
                                    wmfImage.close();
                                }
                            }
                            finally {
                                ax.a(container);
                            }
                        }
                        finally {
                            stream.dispose();
                        }

                        // Translation and scale to the target come first, then the state transform
                        // is combined in through c(...).
                        j transform = new j();
                        transform.b(targetBounds.k(), targetBounds.l());
                        transform.a(xScale, yScale);
                        transform.c(ePs.cap());
                        root.c(transform);
                        ePu.b(root);
                        break;
                    }
                    // Types 3 to 5 read only the first bPu() bytes, and bCI() runs on the image
                    // before aH.b.a converts it into root.
                    case 3:
                    case 4:
                    case 5: {
                        e root = new e();
                        com.belvovio.parser.internal.c.a.i.y.io.e stream = new com.belvovio.parser.internal.c.a.i.y.io.d(data, 0, wmf.bPu(), false, false);
                        try {
                            ay container = null;
                            try {
                                container = new ay(stream);
                                com.belvovio.parser.internal.c.a.i.ff.emf.a_2 emfImage = (com.belvovio.parser.internal.c.a.i.ff.emf.a_2) new com.belvovio.parser.internal.c.a.i.t.cy.a_2(container).cfl();
                                try {
                                    emfImage.bCI();
                                    com.belvovio.parser.internal.c.a.i.t.aH.b.a(root, emfImage, container, wmf.getType(), new com.belvovio.parser.internal.c.a.i.o.g());

                                    // The transform starts from the one aH.b.a derives from the
                                    // image's bounds and size, then gets the target move and scale
                                    // and the state transform.
                                    j transform = com.belvovio.parser.internal.c.a.i.t.aH.b.a(emfImage.bKv().bNv(), emfImage.getWidth(), emfImage.getHeight());
                                    transform.b(targetBounds.k(), targetBounds.l());
                                    transform.a(xScale, yScale);
                                    transform.c(ePs.cap());
                                    root.c(transform);
                                }
                                finally {
                                    emfImage.close();
                                }
                            }
                            finally {
                                ax.a(container);
                            }
                        }
                        finally {
                            stream.dispose();
                        }

                        // Only a non-empty result is added here, while types 1 and 2 add root even
                        // when it is empty.
                        if (root.d() > 0) {
                            ePu.b(root);
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Offsets the transform by the aligned text size, then derives factors with T.b and applies
     * them to the point and the matrix.
     */
    private static j a(n[] point, z textSize, com.belvovio.parser.internal.c.a.i.t.iq.d font, al format, j transform) {
        // The x offset is negated and the y offset is not; both follow the same bQh() value, so
        // bQh() 1 with an 80 by 20 text gives the offset (-40, 10).
        float dx = -a(textSize, format);
        float dy = b(textSize, format);
        transform.b(dx, dy, 0);

        float[] ti = transform.b();

        // Factors come from elements 0, 3, 4 and 5 of the transform array; elements 1 and 2 are
        // copied into the result unchanged.
        float[] c = { T.b(ti[0]), T.b(ti[3]), T.b(ti[4]), T.b(ti[5]) };

        // Offsets keep their own factor only when the matching axis is mirrored
        c[2] = c[0] < 0 ? c[2] : 1;
        c[3] = c[1] < 0 ? c[3] : 1;

        // Example: with c = {-1, 1, -1, -1}, c[2] stays -1 because c[0] is negative, c[3] becomes
        // 1, and point (5, 7) becomes (-5, 7).
        point[0] = new n(c[0] * point[0].b(), c[1] * point[0].c());
        return new j(c[0] * ti[0], ti[1], ti[2], c[1] * ti[3], c[2] * ti[4], c[3] * ti[5]);
    }

    /**
     * Horizontal shift from bQh(): 1 gives half the width, 2 the full width, anything else 0;
     * width 80 gives 40, 80 or 0.
     */
    private static float a(z textSize, al format) {
        float dx = 0.0f;

        switch (format.bQh()) {
            case 1:
                dx = textSize.b() / 2.0f;
                break;
            case 2:
                dx = textSize.b();
                break;
        }
        return dx;
    }

    /**
     * Same rule applied to the height, also keyed on bQh().
     */
    private static float b(z textSize, al format) {
        float dy = 0.0f;

        switch (format.bQh()) {
            case 1:
                dy = textSize.c() / 2.0f;
                break;
            case 2:
                dy = textSize.c();
                break;
        }
        return dy;
    }

    /**
     * x of a line inside the bounds by bQh(); with bounds width 200, line width 80, bQf() 10 and
     * bQl() 10, value 1 gives (200-80-10-10)/2 = 50, 2 gives 200-80-10 = 110, anything else gives
     * 10.
     */
    private static float a(z textSize, z size, al format) {
        float position;

        switch (format.bQh()) {
            case 1:
                position = (size.b() - textSize.b() - format.bQf() - format.bQl()) / 2;
                break;
            case 2:
                position = size.b() - textSize.b() - format.bQl();
                break;
            default:
                position = format.bQf();
                break;
        }

        return position;
    }

    /**
     * Starting y by bQg(), always from font.i(): 1 adds half the spare height, 2 adds all of it,
     * anything else adds nothing.
     */
    private static float a(z textSize, z size, com.belvovio.parser.internal.c.a.i.t.iq.d font, al format) {
        float v;

        switch (format.bQg()) {
            case 1:
                v = font.i() + (size.c() - textSize.c()) / 2;
                break;
            case 2:
                v = font.i() + size.c() - textSize.c();
                break;
            default:
                v = font.i();
                break;
        }
        return v;
    }

    // Drops carriage returns and splits the text into lines
    private static String[] a(String string) {
        return com.belvovio.parser.internal.c.a.i.t.ji.z.a(com.belvovio.parser.internal.c.a.i.t.ji.z.c(com.belvovio.parser.internal.c.a.i.t.ji.z.c(com.belvovio.parser.internal.c.a.i.t.ji.z.a(string,
                "\r", com.belvovio.parser.internal.c.a.i.t.ji.z.a)), new char[]{'\n'}), '\n');
    }

    /**
     * Block size: the widest line as measured by font.a, and font.k() per line for the height;
     * line widths 30 and 55 with font.k() 12 give 55 by 24.
     */
    private static z a(String text, com.belvovio.parser.internal.c.a.i.t.iq.d font) {
        String[] lines = a(text);
        float width = 0;
        for (String line : lines) {
            float lineWidth = font.a(line);
            if (lineWidth > width)
                width = lineWidth;
        }

        return new z(width, (font.k() * lines.length));
    }

    /**
     * g() works on the current node before h() replaces it with a new sibling.
     */
    private void f() {
        g();
        h();
    }

    private void g() {
        // Applies cao() from the state to the current node only when its cbf() is null or empty,
        // and skips it when both ePs.d() and ePs.e() are true.
        if (ePu.cbf() == null || ePu.cbf().d() == 0) {
            if (!ePs.d() || !ePs.e()) {
                ePu.a(ePs.cao());
            }
        }
    }

    // Starts a new child node next to the current one and makes it current
    private void h() {
        A child = new A();
        // The new node takes csd() from the current one; without a parent from csL(), the call
        // throws.
        child.c(ePu.csd());
        D parent = (D) ePu.csL();
        if (parent == null) throw new NullPointerException("Parent must be not null.");

        parent.b(child);
        ePu = child;
    }

    private com.belvovio.parser.internal.c.a.i.t.iq.a_2 h(boolean podBrush, int brushID) {
        // With podBrush set, the id itself is wrapped in o without a table lookup; otherwise the
        // object stored under brushID is converted.
        return podBrush ? new o(new com.belvovio.parser.internal.c.a.i.t.iq.c(brushID)) : com.belvovio.parser.internal.c.a.i.t.cC.d.b(ePr.zF(brushID));
    }

    private void a(e element, int penID) {
        // The lookup throws for an id missing from the table; the element is added with this pen
        // and no brush.
        l pen = com.belvovio.parser.internal.c.a.i.t.cC.g.a(ePr.zE(penID));
        a(element, pen, null);
    }

    private void a(e element, boolean podBrush, int brushID) {
        com.belvovio.parser.internal.c.a.i.t.iq.a_2 brush = h(podBrush, brushID);
        a(element, null, brush);
    }

    private void a(com.belvovio.parser.internal.c.a.i.t.iB.f figure, int penID) {
        l pen = com.belvovio.parser.internal.c.a.i.t.cC.g.a(this.ePr.zE(penID));
        a(figure, pen, null);
    }

    private void a(com.belvovio.parser.internal.c.a.i.t.iB.f figure, boolean podBrush, int brushID) {
        com.belvovio.parser.internal.c.a.i.t.iq.a_2 brush = h(podBrush, brushID);
        a(figure, null, brush);
    }

    /**
     * Sets pen and brush, one of which is null, plus the state transform, then adds the element to
     * the current node.
     */
    private void a(e e, l pen, com.belvovio.parser.internal.c.a.i.t.iq.a_2 brush) {
        e.b(pen);
        e.b(brush);
        e.c(ePs.cap());
        ePu.b(e);
    }

    /**
     * Same for a figure, which is first wrapped in a new element.
     */
    private void a(com.belvovio.parser.internal.c.a.i.t.iB.f figure, l pen, com.belvovio.parser.internal.c.a.i.t.iq.a_2 brush) {
        e e = new e();
        e.b(figure);
        e.b(pen);
        e.b(brush);
        e.c(ePs.cap());
        ePu.b(e);
    }

    // Builds a pie: the arc closed through the center of the rectangle
    private static com.belvovio.parser.internal.c.a.i.t.iB.f a(v rect, float startAngle, float sweepAngle) {
        com.belvovio.parser.internal.c.a.i.t.iB.f figure = new com.belvovio.parser.internal.c.a.i.t.iB.f();

        // Center of the rectangle: x 0, y 0, width 100 and height 50 give (50, 25).
        float rectCenterX = rect.k() + rect.j() / 2.0f;
        float rectCenterY = rect.l() + rect.c() / 2.0f;

        figure.a(new com.belvovio.parser.internal.c.a.i.t.iB.s(rect, startAngle, sweepAngle));

        // The closing line runs from the center to crV() of the first segment, or to n.foE when
        // the arc added no segment.
        n lastLinePoint = figure.d() > 0 ? ((com.belvovio.parser.internal.c.a.i.t.iB.w) figure.zv(0)).csl().crV() : n.foE;
        figure.d(new n(rectCenterX, rectCenterY), lastLinePoint);
        figure.a(true);
        return figure;
    }
}
