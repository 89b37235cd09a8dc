package com.belvovio.parser.internal.c.a.i.t.emfimage;

import com.belvovio.parser.internal.graphics.Y;
import com.belvovio.parser.internal.graphics.af;
import com.belvovio.parser.internal.graphics.ag;
import com.belvovio.parser.internal.graphics.ak;
import com.belvovio.parser.internal.graphics.am;
import com.belvovio.parser.internal.graphics.an;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.h;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.p;
import com.belvovio.parser.internal.emf.records.i;
import com.belvovio.parser.internal.imaging.wmf.objects.r;
import com.belvovio.parser.internal.c.a.i.tiffoptions.t;
import com.belvovio.parser.internal.imaging.pixels.L;
import com.belvovio.parser.internal.c.a.i.t.converters.k;
import com.belvovio.parser.internal.c.a.i.t.converters.o;
import com.belvovio.parser.internal.c.a.i.t.element.A;
import com.belvovio.parser.internal.c.a.i.t.element.G;
import com.belvovio.parser.internal.c.a.i.t.element.M;
import com.belvovio.parser.internal.c.a.i.t.element.e;
import com.belvovio.parser.internal.c.a.i.t.paint.j;
import com.belvovio.parser.internal.c.a.i.t.paint.l;
import com.belvovio.parser.internal.drawing.convert.m;
import com.belvovio.parser.internal.c.a.i.t.util2.T;
import com.belvovio.parser.internal.c.a.i.t.util2.ap;
import com.belvovio.parser.internal.bitmap.n;
import com.belvovio.parser.internal.bitmap.v;
import com.belvovio.parser.internal.bitmap.w;
import com.belvovio.parser.internal.bitmap.z;

/**
 * Low-level EMF rendering device.
 */
public class EmfRenderer extends com.belvovio.parser.internal.c.a.i.t.ao.a_2 {

    public final com.belvovio.parser.internal.c.a.i.ff.emf.c metafile;

    private final com.belvovio.parser.internal.c.a.i.t.jk.g<f> stateStack = new com.belvovio.parser.internal.c.a.i.t.jk.g<f>();
    private final com.belvovio.parser.internal.c.a.i.t.jk.g<A> elementStack = new com.belvovio.parser.internal.c.a.i.t.jk.g<A>();
    private final g context;
    /**
     * Extra spacing added to every character's advance in layoutText. Any nonzero value forces
     * characters to be laid out one at a time, even when the record carries no spacing array.
     */
    private int offset;

    /**
     * Initializes a new instance of the {@link EmfRenderer} class.
     *
     * @param metafile The EMF object; a default one is used when it is null.
     */
    public EmfRenderer(com.belvovio.parser.internal.c.a.i.ff.emf.c metafile) {
        super(new com.belvovio.parser.internal.c.a.i.t.bI.d());

        if (metafile == null) {
            metafile = new com.belvovio.parser.internal.c.a.i.ff.emf.emf.objects.g();
        }
        this.metafile = metafile;
        this.context = new g();
        // The state calls back into m() through this hook, so the renderer sees the state's
        // notifications as soon as the state exists.
        this.eKk = new f(metafile, new com.belvovio.parser.internal.c.a.i.t.ao.c.a_2() {
            @Override
            public void a() {
                EmfRenderer.this.m();
            }
        });
    }

    /**
     * Gets the rendering context.
     *
     * @return The rendering context.
     */
    public final g getContext() {
        return this.context;
    }

    /**
     * Gets the current state.
     *
     * @return The current state.
     */
    public final f getState() {
        return (f) this.eKk;
    }

    /**
     * Draws a bitmap.
     *
     * @param dib             Bitmap info.
     * @param destinationRect Destination rectangle.
     * @param sourceRect      Source rectangle.
     * @param transform       Transform matrix.
     * @param transparent     Transparent color or <c>null</c>.
     * @param usage           Usage (direct color or palette).
     */
    public final void drawBitmap(r dib,
                                 am destinationRect,
                                 am sourceRect,
                                 Y transform,
                                 i transparent,
                                 int usage) {
        ak image = null;
        ak canvas = null;
        try {
            // The source rectangle travels in a one-element array so that o.a can replace it. The
            // replacement is read back before rasterizing.
            am[] v = new am[]{sourceRect};
            image = o.a(dib,
                    destinationRect,
                    v,
                    transform,
                    usage,
                    this.getState().F());
            sourceRect = v[0];

            // The canvas is created and disposed even when no image comes back, in which case
            // nothing is drawn.
            canvas = createCanvas(destinationRect);
            if (image != null) {
                renderRasterized(image,
                        sourceRect,
                        canvas,
                        destinationRect,
                        transparent);
            }
        } finally {
            if (image != null) {
                image.dispose();
            }
            if (canvas != null) {
                canvas.dispose();
            }
        }
    }

    /**
     * Draws a bitmap with a raster operation.
     *
     * @param d               Bitmap info.
     * @param x               Destination X offset.
     * @param y               Destination Y offset.
     * @param width           Bitmap width.
     * @param height          Bitmap height.
     * @param rasterOperation Raster operation code.
     * @param sourceX         Source X offset.
     * @param sourceY         Source Y offset.
     * @param transform       Transform matrix.
     * @param dibUsed         Usage (direct color or palette).
     * @param backgroundColor Background color (not used).
     */
    public final void drawRecordRegion(r d,
                                       int x,
                                       int y,
                                       int width,
                                       int height,
                                       int rasterOperation,
                                       int sourceX,
                                       int sourceY,
                                       Y transform,
                                       int dibUsed,
                                       int backgroundColor) {
        am r1 = new am(x, y, width, height);
        am r2 = new am(sourceX, sourceY, width, height);

        // The source rectangle may be replaced by o.a. The result is copied back into r2.
        am[] v = new am[]{r2};
        ak image = o.a(d, r1, v, transform, dibUsed, this.getState().F());
        v[0].k(r2);

        try {
            // Unlisted raster codes draw nothing. backgroundColor is never read.
            switch (rasterOperation) {
                case 0x660046: // SrcInvert
                case 0x8800C6: // SrcAnd
                case 0xEE0086: // SrcPaint
                    this.a(an.l(r1), image, rasterOperation);
                    break;
                case 0xCC0020: // SrcCopy
                    // Without a decoded image, SrcCopy falls back to f over the destination, the
                    // same call PatCopy uses.
                    if (image == null) {
                        this.f(an.l(r1));
                    } else {
                        this.a(an.l(r1), image, 0xCC0020);
                    }
                    break;
                case 0xF00021: // PatCopy
                    this.f(an.l(r1));
                    break;
                default:
                    break;
            }
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    /**
     * Adds a text item built from the serialized object to the current node.
     *
     * @param edo              The object to serialize.
     * @param location         The location.
     * @param descriptor       The descriptor.
     * @param horizontalOffset The horizontal offset.
     */
    public final void drawText(r edo,
                               n location,
                               z descriptor,
                               int horizontalOffset) {
        byte[] buffer = com.belvovio.parser.internal.c.a.i.t.gj.a_2.f(edo);
        M pageItem = new M(location, descriptor, buffer);
        pageItem.b(horizontalOffset);
        A canvas = new A();
        canvas.b(pageItem);
        canvas.c(this.getState().cap());
        this.eKi.b(canvas);
    }

    /**
     * Adds a text item built from the serialized object to the current node.
     *
     * @param edo              The object to serialize.
     * @param location         The location.
     * @param descriptor       The descriptor.
     * @param horizontalOffset The horizontal offset.
     */
    public final void drawTextBack(r edo,
                                   n location,
                                   z descriptor,
                                   int horizontalOffset) {
        // Builds the same item as drawText, wrapped in its own element carrying the current
        // transform.
        byte[] buffer = com.belvovio.parser.internal.c.a.i.t.gj.a_2.f(edo);
        M pageItem = new M(location, descriptor, buffer);
        pageItem.b(horizontalOffset);
        A canvas = new A();
        canvas.b(pageItem);
        canvas.c(this.getState().cap());
        this.eKi.b(canvas);
    }

    /**
     * Draw line of text.
     *
     * @param measure               Measure information.
     * @param stringAlignAndHinting String alignment and hinting.
     * @param rightLines            Not used.
     * @param horizontalOffsetMode  Value whose sign gives the direction when alignment mode is 1.
     * @param pathGet               Whether to collect glyph bounds instead of drawing.
     * @return The glyph bounds when collected; otherwise null.
     */
    public final am[] layoutText(com.belvovio.parser.internal.c.a.i.ff.emf.emf.objects.r measure,
                                 int stringAlignAndHinting,
                                 float rightLines,
                                 float horizontalOffsetMode,
                                 boolean pathGet) {
        int direction = 1;
        f state = this.getState();
        // Alignment bit 0x01 takes the start point from the current position instead of the
        // record. The advanced point is written back to the state after the loop.
        boolean moveReference = (state.G() & 1) == 1;
        ag location;
        if (moveReference) {
            location = state.cas();
        } else {
            location = af.a(measure.bLZ());

            // The direction sign only comes from horizontalOffsetMode in mode 1. A zero sign keeps
            // the default of 1.
            if (stringAlignAndHinting == 1) {
                int sign = T.b(horizontalOffsetMode);
                direction = sign == 0 ? 1 : sign;
            }
        }

        com.belvovio.parser.internal.c.a.i.ff.emf.emf.objects.i font = this.context.ccL();
        int fontFillDirection = 0;
        int fontEscapement = 0;
        if (font != null) {
            fontFillDirection = font.bLj() & 0xff;
            fontEscapement = font.getOrientation();
        }

        com.belvovio.parser.internal.c.a.i.t.iq.d fontOptions = this.cal();
        com.belvovio.parser.internal.c.a.i.t.iq.c foreground = this.cam();
        // A positive low byte of the font's bLj() paints the background in the foreground colour;
        // otherwise the fixed fxW colour is used.
        com.belvovio.parser.internal.c.a.i.t.iq.c background = fontFillDirection > 0
                ? foreground
                : com.belvovio.parser.internal.c.a.i.t.iq.c.fxW;

        ag referencePosition = location.bEE();
        int[] lpDx = measure.bMe();

        // Characters are laid out one by one when explicit spacing is present.
        boolean perCharacter = ((lpDx != null && lpDx.length > 0) || this.offset != 0)
                && fontEscapement == 0
                && (state.G() == 0 || state.G() == 0x19);

        int i = 0;
        int kerningBase = 1;
        int kerningOffset = 0;
        int rectIndex = 0;
        String text = resolveText(measure, fontOptions);
        int length = text.length();
        // When only glyph bounds are wanted, one slot is reserved per character. Without
        // per-character layout just the first slot is filled.
        am[] rects = pathGet
                ? (am[]) com.belvovio.parser.internal.c.a.i.t.ji.ag.b(com.belvovio.parser.internal.c.a.i.t.ji.ag.a(com.belvovio.parser.internal.c.a.i.t.om.c.A(am.class), length))
                : null;
        for (int j = 0; j < length; j++) {
            char ch = text.charAt(j);
            // The spacing array is read by character index, and the last character never reads it;
            // it keeps the previous offset. Without an array, this.offset is added again on each
            // pass, so it builds up: with offset 2, the first three characters get 2, 4 and 6.
            if (perCharacter && i < length - 1) {
                if (lpDx != null && lpDx.length > 0) {
                    kerningOffset = lpDx[i];
                }
                kerningOffset += this.offset;
            }
            String chars = perCharacter ? ap.t(ch) : text;
            z measurements = fontOptions.oH(chars);
            // The run is made at least as wide as its spacing offset, so the pen advance below
            // never falls short of the requested spacing.
            measurements.a(measurements.b() < kerningOffset ? kerningOffset : measurements.b());
            G textRun = new G(fontOptions,
                    foreground,
                    background,
                    com.belvovio.parser.internal.c.a.i.t.ao.d.q(referencePosition),
                    chars,
                    measurements,
                    kerningOffset);
            ag[] location2 = new ag[1];

            referencePosition.U(referencePosition.getX() * kerningBase);
            location2[0] = referencePosition.bEE();
            textRun.a(this.makeTransform(location2,
                    measurements,
                    textRun.csn(),
                    direction));
            textRun.b(com.belvovio.parser.internal.c.a.i.t.ao.d.q(location2[0]));

            // In state mode 2, a backing shape in the state colour u() is added before the text
            // run, so it sits beneath the glyphs.
            if (state.v() == 2) {
                e cp = this.a(textRun, new com.belvovio.parser.internal.c.a.i.t.iq.c(state.u()));
                cp.c(textRun.csd().ctF());

                this.eKi.b(cp);
            }

            if (!pathGet) {
                this.eKi.b(textRun);
                // The first run sets the measured bounds from its own position and width. Later
                // runs only widen those bounds, with height kept at 0.
                if (i == 0) {
                    measure.k(new an(textRun.csu().b(),
                            textRun.csu().c(),
                            textRun.csb().b(),
                            0.0F));
                } else {
                    measure.k(new an(measure.bMf().getX(),
                            measure.bMf().getY(),
                            measure.bMf().getWidth() + textRun.csb().b(),
                            0.0F));
                }
            } else {
                v glyphBounds = textRun.csx().cBH();

                if (textRun.csd() != null) {
                    textRun.csd().h(glyphBounds.cBH()).k(glyphBounds);
                }

                rects[rectIndex++] = new am(com.belvovio.parser.internal.c.a.i.t.om.c.cD(T.d(glyphBounds.k())),
                        com.belvovio.parser.internal.c.a.i.t.om.c.cD(T.d(glyphBounds.l())),
                        com.belvovio.parser.internal.c.a.i.t.om.c.cD(T.d(glyphBounds.j())),
                        com.belvovio.parser.internal.c.a.i.t.om.c.cD(T.d(glyphBounds.c())));
            }

            // After the first run, kerningBase becomes the sign of the reference X times the sign
            // of the run's X, with 0 taken as 1. Every later reference X is multiplied by it,
            // which keeps characters on the same side when one of them is negative.
            if (i == 0) {
                int sign = T.b(referencePosition.getX()) * T.b(textRun.csu().b());
                kerningBase = sign == 0 ? 1 : sign;
            }

            // Moves the pen to the run's X plus its measured width, less half a unit. With X 10
            // and width 7, the next character starts at 16.5.
            referencePosition.U(textRun.csu().b() + measurements.b() - 0.5F);

            // When spacing is not per character, the whole string was drawn as one run on the
            // first pass, so the loop must stop here.
            if (!perCharacter) {
                break;
            }
            i++;
        }
        if (moveReference) {
            state.r(referencePosition.bEE());
        }

        return rects;
    }

    /**
     * Draw line of text.
     *
     * @param measure               Measure information.
     * @param stringAlignAndHinting String alignment and hinting.
     * @param rightLines            Not used.
     * @param horizontalOffsetMode  Value whose sign gives the direction when alignment mode is 1.
     */
    public final void layoutTextAt(com.belvovio.parser.internal.c.a.i.ff.emf.emf.objects.r measure,
                                   int stringAlignAndHinting,
                                   float rightLines,
                                   float horizontalOffsetMode) {
        this.layoutText(measure,
                stringAlignAndHinting,
                rightLines,
                horizontalOffsetMode,
                false);
    }

    /**
     * Makes the text transform.
     *
     * @param location         The point; replaced by the adjusted point.
     * @param measuredLocation The descriptor.
     * @param m                The font options.
     * @param horizontalAlign  The horizontal direction sign.
     * @return The text transform.
     */
    protected final j makeTransform(ag[] location,
                                    z measuredLocation,
                                    com.belvovio.parser.internal.c.a.i.t.iq.d m,
                                    int horizontalAlign) {
        j transform = this.getState().cap();
        // Shifts the transform by the alignment offsets: left by the horizontal offset, and
        // vertically by the vertical offset times the sign of h().
        transform.b(-this.horizontalAlignOffset(measuredLocation), T.b(transform.h()) * this.verticalAlignOffset(m), 0);

        float[] v = transform.b();
        float[] w = new float[]{T.b(v[0]),
                T.b(v[3]),
                T.b(v[4]),
                T.b(v[5])};
        // Each translation sign is kept only when the matching scale sign is negative; otherwise
        // it becomes 1. For v[0] = -2 and v[4] = -5 the X scale and translation are both negated,
        // while a positive v[0] leaves v[4] unchanged.
        w[2] = w[0] < 0.0F ? w[2] : 1.0F;
        w[3] = w[1] < 0.0F ? w[3] : 1.0F;

        // The point is mirrored by the scale signs, so it stays in the same space as the
        // sign-normalized matrix built next.
        location[0] = new ag(w[0] * location[0].getX(),
                w[1] * location[0].getY());

        j left = new j(w[0] * v[0],
                v[1],
                v[2],
                w[1] * v[3],
                w[2] * v[4],
                w[3] * v[5]);

        // Applies a rotation of bLh() divided by 10, signed by Y times the direction, about the
        // adjusted point. Without a selected font no rotation is applied.
        com.belvovio.parser.internal.c.a.i.ff.emf.emf.objects.i font = this.context.ccL();
        left.a(-(font == null ? 0 : font.bLh()) * T.b(location[0].getY() * horizontalAlign) / 10.0F,
                new n(location[0].getX(), location[0].getY() - this.verticalAlignOffset(m)), 0);

        return left;
    }

    /**
     * Computes the horizontal align offset.
     *
     * @param descriptor The descriptor.
     * @return The horizontal align offset.
     */
    private float horizontalAlignOffset(z descriptor) {
        // Only bits 0x02 and 0x04 count. 0x02 aligns to the full width and 0x06 to half of it;
        // 0x04 alone and 0x00 give no shift.
        switch (0x06 & this.getState().G()) {
            case 0x00:
                return 0;
            case 0x02:
                return descriptor.b();
            case 0x06:
                return descriptor.b() / 2.0F;
            default:
                return 0;
        }
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Computes the vertical align offset.
     *
     * @param m The font options.
     * @return The vertical align offset.
     */
    private float verticalAlignOffset(com.belvovio.parser.internal.c.a.i.t.iq.d m) {
        // Only bits 0x08 and 0x10 count. 0x00 uses i(), 0x08 uses the negated j(), and 0x10 or
        // 0x18 give no shift.
        switch (0x18 & this.getState().G()) {
            case 0x00:
                return m.i();
            case 0x08:
                return -m.j();
            case 0x18:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Draws path data.
     *
     * @param points Points array.
     * @param types  Types array.
     */
    public final void drawPath(ag[] points, byte[] types) {
        com.belvovio.parser.internal.c.a.i.t.iB.f figure;
        // With c_3 set, segments go into the shared figure eKl and are not drawn here. Otherwise a
        // fresh figure is built and drawn at the end.
        if (this.c_3) {
            this.k();
            figure = this.eKl;
        } else {
            figure = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        }

        ag last = this.getState().cas();
        for (int i = 0; i < types.length; i++) {
            byte type = types[i];

            // Both bits 0x02 and 0x04 set marks a start point: it only moves the current point and
            // adds no segment.
            if ((type & 0x06) == 0x06) {
                // PolyDraw starting point.
                points[i].b(last);
            } else if ((type & 0x02) == 0x02) {
                // Line segment.
                figure.d(
                        com.belvovio.parser.internal.c.a.i.t.ao.d.q(last),
                        com.belvovio.parser.internal.c.a.i.t.ao.d.q(points[i]));

                points[i].b(last);
                // Bit 0x01 stops processing; any points after it are ignored.
                if ((type & 0x01) == 0x01) {
                    // PT_CLOSEFIGURE
                    break;
                }
            } else if ((type & 0x04) == 0x04) {
                // Bezier segment.
                if (i + 2 < types.length && (types[i + 1] & 0x06) == 0x04 && (types[i + 2] & 0x06) == 0x04) {
                    figure.d(com.belvovio.parser.internal.c.a.i.t.ao.d.k(new ag[]{last,
                            points[i],
                            points[i + 1],
                            points[i + 2]}));
                    points[i + 2].b(last);
                    i += 2;
                    if ((types[i] & 0x01) == 0x01) {
                        // PT_CLOSEFIGURE
                        break;
                    }
                } else {
                    // A Bezier type must be followed by exactly two Bezier entries.
                    // Anything else, including running out of entries, fails the whole path.
                    throw new com.belvovio.parser.internal.c.a.i.c.imageformats.c("Invalid EmfPointEnum value, PT_BEZIERTO expected.");
                }
            }
        }

        // The last point reached is stored as the current position, even when the path ended
        // early.
        this.getState().r(last);
        if (!this.c_3) {
            this.a(figure);
        }
    }

    /**
     * Draws region data with the brush of the given object slot.
     *
     * @param regionData Region data.
     * @param brush      GDI object index.
     */
    public final void drawPathRecord(p regionData, int brush) {
        w rgnData = com.belvovio.parser.internal.c.a.i.t.cC.j.a(regionData, this.getState().cap());
        // When the region cannot be converted nothing is drawn.
        if (rgnData != null) {
            e cp = m.b(rgnData);
            cp.b(this.resolvePen(brush));

            this.eKi.b(cp);
        }
    }

    /**
     * Renders rectangles together with their inflated copies (-dx;-dy) - (width + dx;height + dy).
     *
     * @param ptX      DX offset of inflated rectangles.
     * @param ptY      DY offset of inflated rectangles.
     * @param rgn      Region data.
     * @param penIndex GDI-Object slot index.
     */
    public final void drawInflatedRects(int ptX, int ptY, p rgn, int penIndex) {
        com.belvovio.parser.internal.c.a.i.t.iq.a_2 pen = this.resolvePen(penIndex);

        e cp = new e();
        cp.b(pen);

        com.belvovio.parser.internal.c.a.i.t.iB.f figurePath = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        for (am rect : rgn.bLW()) {
            ag[] v = (ag[]) com.belvovio.parser.internal.c.a.i.t.ji.ag.b(com.belvovio.parser.internal.c.a.i.t.ji.ag.a(com.belvovio.parser.internal.c.a.i.t.om.c.A(ag.class), 8));
            v[0].U(rect.aoF());
            v[0].V(rect.aoH());
            v[1].U(rect.aox());
            v[1].V(rect.aoH());
            v[2].U(rect.aox());
            v[2].V(rect.aoy());
            v[3].U(rect.aoF());
            v[3].V(rect.aoy());

            // The second quad is the rectangle grown outward: the aoF/aoH side moves by -ptX/-ptY
            // and the aox/aoy side by +ptX/+ptY. With aoF 10, aox 20 and ptX 2, X spans 8 to 22;
            // negative offsets shrink it.
            v[4].U((float) rect.aoF() - ptX);
            v[4].V((float) rect.aoH() - ptY);
            v[5].U((float) rect.aox() + ptX);
            v[5].V((float) rect.aoH() - ptY);
            v[6].U((float) rect.aox() + ptX);
            v[6].V((float) rect.aoy() + ptY);
            v[7].U((float) rect.aoF() - ptX);
            v[7].V((float) rect.aoy() + ptY);

            figurePath.c(com.belvovio.parser.internal.c.a.i.t.ao.d.k(v));
        }
        cp.b(figurePath);
        this.a(cp);
    }

    /**
     * Fills a rectangle.
     *
     * @param variableRect Variable rectangle.
     */
    public final void fillRectangle(am variableRect) {
        this.n();
        com.belvovio.parser.internal.c.a.i.t.cz.d.a(this.getState(), 4,
                com.belvovio.parser.internal.c.a.i.t.ao.d.a(com.belvovio.parser.internal.c.a.i.t.ao.d.F(variableRect),
                        this.getState().cap()));
    }

    /**
     * Strokes a rectangle.
     *
     * @param variableRect A rectangle to stroke.
     */
    public final void strokeRectangle(am variableRect) {
        this.n();
        try {
            com.belvovio.parser.internal.c.a.i.t.cz.d.a(this.getState(), 1,
                    com.belvovio.parser.internal.c.a.i.t.ao.d.a(com.belvovio.parser.internal.c.a.i.t.ao.d.F(variableRect),
                            this.getState().cap()));
        } catch (RuntimeException ex) {
            // Failures while stroking are passed to jp.a_2.a instead of propagating from this
            // method.
            com.belvovio.parser.internal.c.a.i.t.jp.a_2.a(ex);
        }
    }

    /**
     * Strokes the path.
     *
     * @param id       GDI-Object slot index.
     * @param pathData Path object.
     */
    public final void strokePath(int id, p pathData) {
        this.n();
        com.belvovio.parser.internal.c.a.i.t.cz.d.a(this.getState(),
                k.b(id),
                com.belvovio.parser.internal.c.a.i.t.cC.j.a(pathData, this.getState().caq()));
    }

    /**
     * Renders the pending path, if any.
     *
     * @param winding Filling winding.
     */
    public final void endPath(int winding) {
        if (this.eKm == null) {
            return;
        }

        // eKm is cleared before drawing, so a second endPath call returns early instead of drawing
        // the path again.
        this.a(true);
        e cp = this.eKm;
        this.eKm = null;

        this.n();
        com.belvovio.parser.internal.c.a.i.t.cz.d.a(this.getState(),
                k.b(winding), cp);
    }

    /**
     * Resets clip.
     */
    public final void resetClip() {
        this.getState().a((w) null);
    }

    /**
     * Offsets the current path by the given amounts scaled by the current transform.
     *
     * @param dx X offset.
     * @param dy Y offset.
     */
    public final void offsetPen(int dx, int dy) {
        // The object from can() is the kind resetClip clears. It is moved by dx times e() and dy
        // times h() of the current matrix, then stored back; with dx 3 and e() 2 the shift is 6.
        // Nothing happens when none is set.
        w pen = this.eKk.can();
        if (pen != null) {
            this.n();

            j m = this.eKk.cap();
            pen.b(dx * m.e(), dy * m.h());
            this.eKk.a(pen);
        }
    }

    /**
     * Fills the rectangles of the path with the current brush.
     *
     * @param pathData Path object.
     */
    public final void fillPath(p pathData) {
        e cp = new e();
        cp.b(this.cak());

        com.belvovio.parser.internal.c.a.i.t.iB.f figure = new com.belvovio.parser.internal.c.a.i.t.iB.f();
        am[] rects = pathData.bLW();
        for (am rect : rects) {
            // Each rectangle becomes its own figure. The brush may be null when no suitable object
            // is selected.
            figure.g(v.j(com.belvovio.parser.internal.c.a.i.t.ao.d.F(rect)));
        }
        cp.b(figure);

        this.a(cp);
    }

    private void renderRasterized(ak image,
                                  am sourceRect,
                                  ak canvas,
                                  am destinationRect,
                                  i transparent) {
        a_2 filter = new a_2(canvas, transparent);
        L lockManager = L.bZN();
        // The lock key is the XOR of the lock manager's and the image's hash codes.
        lockManager.a(image, lockManager.hashCode() ^ image.hashCode());
        // Copies a region of the source's size, starting at the origin, through the transparency
        // filter into the canvas.
        lockManager.a(image, new am(0, 0, sourceRect.getWidth(), sourceRect.getHeight()), filter);
        // The filtered canvas is drawn into the destination with 0xCC0020, the same code
        // drawRecordRegion labels SrcCopy.
        this.a(an.l(destinationRect), canvas, 0xCC0020);
    }

    /**
     * Saves the current rendering state and starts a nested element.
     */
    public final void resetState() {
        // Each save pushes both the state and the current element. restoreState pops them
        // together, so the two stacks stay the same depth.
        this.stateStack.b(this.getState());
        this.eKk = this.getState().ccH();
        this.context.e();

        this.elementStack.b(this.eKi);
        A element = new A();
        // The nested element is appended to its parent first and then becomes the target for later
        // drawing.
        this.eKi.b(element);
        this.eKi = element;
    }

    /**
     * Restores previously saved states of the {@link EmfRenderer}.
     *
     * @param state The negated number of states to restore.
     */
    public final void restoreState(int state) {
        // The argument is a negative count: -1 restores one level and -3 restores three. The
        // stacks must hold at least that many saves.
        if (state >= 0) {
            throw new com.belvovio.parser.internal.core.t.Exceptions.e("This value must be negative.");
        }

        // o() runs once, before any level is popped.
        this.o();

        do {
            this.eKi = this.elementStack.l();
            this.eKk = this.stateStack.l();
            this.context.f();
        } while (++state < 0);
    }

    /**
     * Creates a transparent canvas for specified size.
     *
     * @param bounds The size specification.
     * @return The created canvas.
     */
    public static ak createCanvas(am bounds) {
        // Create an empty image.
        t options = new t();
        // Truecolor with alpha.
        options.hK(6);

        return new com.belvovio.parser.internal.c.a.i.ff.png.b(options, bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public l cai() {
        // State E() equal to 0x0B yields a fixed pen of colour fxV with width -1 instead of one
        // built from the selected object.
        if (this.getState().E() == 0x0B) {
            return new l(com.belvovio.parser.internal.c.a.i.t.iq.c.fxV, -1.0F);
        }

        return com.belvovio.parser.internal.c.a.i.t.cC.c.a(this.context.ccJ(), this.getState().u());
    }

    @Override
    public l caj() {
        l pen = this.cai();
        if (pen != null) {
            pen.d(1);
        }
        return pen;
    }

    @Override
    public com.belvovio.parser.internal.c.a.i.t.iq.a_2 cak() {
        com.belvovio.parser.internal.c.a.i.ff.emf.c obj = this.context.ccK();
        if (obj == null) {
            return null;
        }

        // An h object uses the state colours. Otherwise an a_2 object uses the current transform,
        // and any other kind yields no brush.
        h brush = com.belvovio.parser.internal.c.a.i.t.om.c.a(obj, h.class);
        if (brush != null) {
            return com.belvovio.parser.internal.c.a.i.t.cC.a_2.a(brush, this.getState().u(), this.getState().H());
        }

        com.belvovio.parser.internal.c.a.i.t.ck.a_2 objectBrush = com.belvovio.parser.internal.c.a.i.t.om.c.a(obj, com.belvovio.parser.internal.c.a.i.t.ck.a_2.class);
        if (objectBrush != null) {
            return com.belvovio.parser.internal.c.a.i.t.cC.a_2.a(objectBrush,
                    com.belvovio.parser.internal.c.a.i.t.cz.c.f(this.getState().cap()));
        }

        return null;
    }

    /**
     * Creates a brush from a GDI object.
     *
     * @param objectId GDI-Object slot index.
     * @return The brush.
     */
    protected final com.belvovio.parser.internal.c.a.i.t.iq.a_2 resolvePen(int objectId) {
        // The slot must hold an h object, otherwise the cast throws ClassCastException.
        return com.belvovio.parser.internal.c.a.i.t.cC.a_2.a((h) this.context.zC(objectId), this.getState().u(), this.getState().H());
    }

    @Override
    public com.belvovio.parser.internal.c.a.i.t.iq.d cal() {
        return com.belvovio.parser.internal.c.a.i.t.cC.b.c(this.context.ccL());
    }

    @Override
    public com.belvovio.parser.internal.c.a.i.t.iq.c cam() {
        return new com.belvovio.parser.internal.c.a.i.t.iq.c(this.getState().H());
    }

    private static String resolveText(com.belvovio.parser.internal.c.a.i.ff.emf.emf.objects.r textRecord,
                                      com.belvovio.parser.internal.c.a.i.t.iq.d fontMetrics) {
        // Options bit 0x10 means the record holds glyph indices, which are mapped back to
        // characters through the font's glyph table.
        return (textRecord.getOptions() & 0x10) == 0x10
                ? decodeGlyphs(textRecord, fontMetrics)
                : textRecord.bMc();
    }

    private static String decodeGlyphs(com.belvovio.parser.internal.c.a.i.ff.emf.emf.objects.r textRecord,
                                       com.belvovio.parser.internal.c.a.i.t.iq.d fontMetrics) {
        com.belvovio.parser.internal.c.a.i.t.iI.h gt = fontMetrics.cuY().cvb();
        StringBuilder sb = new StringBuilder();
        int[] idx = textRecord.bMd();
        for (int anIdx : idx) {
            sb.append(gt.Bp(anIdx).a());
        }
        return sb.toString();
    }
}
