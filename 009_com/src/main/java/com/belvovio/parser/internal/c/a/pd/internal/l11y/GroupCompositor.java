/*
 * Composites drawing layers and transparency groups into a page raster. A stack of layer states
 * starts with the page image and canvas. pushLayer adds a layer whose image is a reused or freshly
 * made target, and removeLayer or popLayer takes it off again. getOutputCanvas returns a separate
 * group canvas between beginGroup and endGroup when a group is needed, and otherwise the top
 * layer's canvas. endGroup and removeLayer call compositeLayers, which walks the covered rows and
 * pixels, applies any soft mask, picks source and backdrop layers, blends, and writes the result
 * into the top layer's raster bytes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l11y;

import com.belvovio.parser.internal.pdf.internal.shading.p;
import com.belvovio.parser.internal.c.a.pd.internal.l12h.i;
import com.belvovio.parser.internal.c.a.pd.internal.l12u.u;
import com.belvovio.parser.internal.pdf.internal.engine.m;
import com.belvovio.parser.internal.c.a.pd.internal.l3t.c;
import com.belvovio.parser.internal.c.a.pd.internal.l3t.h;
import com.belvovio.parser.internal.c.a.pd.internal.l3t.o;
import com.belvovio.parser.internal.c.a.pd.internal.l66f.s;
import com.belvovio.parser.internal.c.a.pd.internal.l66y.H;
import com.belvovio.parser.internal.c.a.pd.internal.l66y.I;
import com.belvovio.parser.internal.c.a.pd.internal.l66y.g;
import com.belvovio.parser.internal.c.a.pd.internal.l66y.k;
import com.belvovio.parser.internal.c.a.pd.internal.objects.E;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.b;
import com.belvovio.parser.internal.c.a.pd.internal.l9t.d;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.f;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Y;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.aW;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.aj;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.w;

import java.awt.image.DataBufferByte;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Composites transparency groups and soft-masked layers onto the page image.
 */
public class GroupCompositor implements Y {
	private static final Logger log = m.yT(GroupCompositor.class.getName());

	/**
	 * Clip state shared by every canvas this class hands out. pushLayerWithClip writes into it,
	 * drawGroupClip and drawClipToCanvas draw its gnr() onto a canvas, and it is refilled from
	 * H.gng() after each such draw, in the constructor and in popLayer.
	 */
	private H clipState = new H();

	/**
	 * Updated together with layers: pushLayer calls a() and detachLayer calls b(). compositeLayers
	 * sizes its buffer array as dDs() plus one and fills one slot per entry of layers, so the two
	 * counts must stay in step.
	 */
	private u clipHistory = new u();

	/**
	 * Created lazily by ensureGroupImage on the first getOutputCanvas call that needs a group. It
	 * is then kept across groups and released only in dispose.
	 */
	private I groupImage;

	/**
	 * Cleared by beginGroup and set by drawGroupClip after the clip has been drawn once. endGroup
	 * composites the group image only when this is true, so a group nobody drew on is skipped.
	 */
	private boolean groupDrawn;

	/**
	 * Its fpd().dCv() selects the blend function in blendPixelChannels and, when nonzero, makes
	 * needsGroup true inside a group. Its fpd().dLn() scales source opacity during blending.
	 */
	private com.belvovio.parser.internal.c.a.pd.internal.l11t.g graphicsState;

	private com.belvovio.parser.internal.c.a.pd.internal.l66y.b groupCanvas;
	/**
	 * Always re-read from the last entry of layers after the constructor, pushLayer and
	 * detachLayer, so getOutputCanvas draws on the most recently pushed layer.
	 */
	private RedBase64LayerState currentLayer;
	/**
	 * Layer stack, bottom first. Entry 0 is the page image with no source; compositeLayers turns
	 * each entry into one LayerBuffer, and the last entry receives the composited pixels.
	 */
	private f<RedBase64LayerState> layers;
	private I sourceImage;
	private com.belvovio.parser.internal.c.a.pd.internal.l66y.b baseCanvas;
	/**
	 * Group bounds. beginGroup fills it through bounds.n and endGroup resets it through g.iGq.n.
	 * drawGroupClip and endGroup compare it with g.iGq to choose between these bounds and the
	 * whole image.
	 */
	private g clipBounds = g.iGq.gkL();

	/**
	 * One spare layer target. refreshLayerTarget parks the image of a removed layer here, and
	 * fetchPending hands it to the next pushed layer instead of allocating a new one.
	 */
	private I pendingImage = null;

	private com.belvovio.parser.internal.c.a.pd.internal.l66y.b pendingCanvas = null;

	/**
	 * Bounds that go with pendingImage; fetchPending uses them to limit the clip it draws before
	 * handing the pair out.
	 */
	private g pendingBounds = g.iGq.gkL();

	/**
	 * Set by setSoftMask, or by popLayer to the layer it detaches. compositeLayers reads it
	 * through getSoftMaskLayer.
	 */
	private RedBase64LayerState softMaskLayer = null;

	/**
	 * True only between beginGroup and endGroup; endGroup clears it whether or not it composited.
	 */
	private boolean inGroup;

	/**
	 * While set, getSoftMaskLayer reports no mask, so composites run unmasked until resumeMask.
	 * softMaskLayer itself is kept.
	 */
	private boolean maskSuspended = false;

	/**
	 * Makes needsGroup true even outside beginGroup and endGroup, or when the blend selector is
	 * zero.
	 */
	private boolean forceGroup = false;

	public RedBase64LayerState getSoftMaskLayer() {
		return !maskSuspended ? softMaskLayer : null;
	}

	public boolean isForceGroup() {
		return forceGroup;
	}

	public void setForceGroup(boolean value) {
		forceGroup = value;
	}

	/**
	 * The page image and canvas become a layer with no source at index 0, and clipState is filled
	 * from H.gng() before any canvas is handed out.
	 */
	public GroupCompositor(com.belvovio.parser.internal.c.a.pd.internal.l11t.g graphicsState, I image,
			com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas) {
		layers = new f<RedBase64LayerState>();
		this.sourceImage = image;
		this.baseCanvas = canvas;
		this.graphicsState = graphicsState;
		layers.addItem(new RedBase64LayerState(image, canvas));
		this.currentLayer = getTopLayer();
		H.gng().b(clipState);
	}

	/**
	 * Bit value 1 turns pushLayer, popLayer and removeLayer into no-ops; bit value 2 does the same
	 * for beginGroup and endGroup.
	 */
	private int flags;

	public int getFlags() {
		return flags;
	}

	public void setFlags(int value) {
		flags = value;
	}

	public I getSourceImage() {
		return sourceImage;
	}

	/**
	 * Besides recording the bounds, every layer already on the stack gets them in its clipRects.
	 * detachLayer later merges those rectangles to limit its composite.
	 */
	public void beginGroup(g bounds) {
		if ((getFlags() & 2) != 0)
			return;

		bounds.n(clipBounds);
		inGroup = true;
		groupDrawn = false;
		for (int i = layers.size() - 1; i >= 0; i--)
			layers.get_Item(i).clipRects.addItem(bounds.gkL());
	}

	/**
	 * mask becomes 1 when the source is an o, or a c whose fCy() is an o. compositeLayers then
	 * uses mode 5 and the five-byte converted path instead of mode 4.
	 */
	public void endGroup(com.belvovio.parser.internal.c.a.pd.internal.l3t.a_2 source) {
		if ((getFlags() & 2) != 0)
			return;

		if (needsGroup()) {
			int mask = 0;
			if (source instanceof o)
				mask = 1;
			else if (source instanceof c)
				if (((c) source).fCy() instanceof o)
					mask = 1;

			// When g.d(clipBounds, g.iGq) holds, the recorded group bounds are used; otherwise a
			// rectangle from the origin spanning the source image's gjW() and fnQ().
			if (groupDrawn && groupImage != null) {
				g adjusted = g.d(clipBounds, g.iGq)
						? clipBounds
						: new g(0.0F, 0.0F, sourceImage.gjW(), sourceImage.fnQ());
				compositeLayers(false, mask, groupImage, adjusted.gkL());
			}
		}
		inGroup = false;
		g.iGq.n(clipBounds);
	}

	private k maskMatrix;
	private boolean maskApplied = false;

	/**
	 * Clearing maskApplied makes the next getOutputCanvas pass the new matrix to every canvas
	 * once.
	 */
	public void setMaskMatrix(k mask) {
		maskMatrix = mask;
		maskApplied = false;
	}

	/**
	 * Passes maskMatrix to the base canvas, the group canvas if it exists, and the canvas of every
	 * layer on the stack. Canvases created later are not given it until setMaskMatrix is called
	 * again, because maskApplied stays true.
	 */
	private void applyMaskMatrix() {
		if (!maskApplied && maskMatrix != null) {
			baseCanvas.d(maskMatrix);
			if (groupCanvas != null)
				groupCanvas.d(maskMatrix);

			Iterator iterator = layers.gQm();
			while (iterator.hasNext())
				((RedBase64LayerState) iterator.next()).canvas.d(maskMatrix);

			maskApplied = true;
		}
	}

	/**
	 * Must be called before drawing. Inside a needed group it creates the group image on first use
	 * and draws the clip once per group; otherwise it returns the top layer's canvas.
	 */
	public com.belvovio.parser.internal.c.a.pd.internal.l66y.b getOutputCanvas() {
		applyMaskMatrix();

		if (needsGroup()) {
			ensureGroupImage();
			drawGroupClip();
			return groupCanvas;
		}

		return currentLayer.canvas;
	}

	private void ensureGroupImage() {
		if (groupImage == null) {
			groupImage = createGroupImage();
			groupCanvas = createGroupCanvas(groupImage);
		}
	}

	/**
	 * When clipBounds passes g.c against g.iGq, the clip is drawn unrestricted. Otherwise the
	 * canvas glt is swapped for a k built from clipBounds grown by one on each side, then
	 * restored. For example, getter values 10, 20, 100, 50 give 9, 19, 102, 52.
	 */
	private void drawGroupClip() {
		if (!groupDrawn) {
			if (g.c(clipBounds, g.iGq))
				groupCanvas.b(clipState.gnr());
			else {
				k saved = groupCanvas.glt();
				groupCanvas.d(new k(
						new g(clipBounds.dLn() - 1, clipBounds.fpv() - 1, clipBounds.fpu() + 2, clipBounds.dIq() + 2)));
				groupCanvas.b(clipState.gnr());
				groupCanvas.d(saved);
			}
			groupDrawn = true;
		}
	}

	private RedBase64LayerState getTopLayer() {
		return layers.get_Item(layers.size() - 1);
	}

	/**
	 * Built from the source image's gjW() and fnQ() and given its fzg() and fpu() through aE, the
	 * same way fetchPending builds fresh layer images.
	 */
	private I createGroupImage() {
		I image = com.belvovio.parser.internal.c.a.pd.internal.l7h.b.bU(sourceImage.gjW(), sourceImage.fnQ(),
				2498570);
		image.aE(sourceImage.fzg(), sourceImage.fpu());
		return image;
	}

	/**
	 * Copies four settings and the glt value from baseCanvas. It differs from createCanvas only in
	 * passing 1 rather than 0 to Kc.
	 */
	private com.belvovio.parser.internal.c.a.pd.internal.l66y.b createGroupCanvas(I image) {
		com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas = com.belvovio.parser.internal.c.a.pd.internal.l66y.b.d(image);
		canvas.Kp(baseCanvas.dRo());
		canvas.JY(baseCanvas.fnQ());
		canvas.Sv(baseCanvas.gjW());
		canvas.SE(baseCanvas.dEz());
		canvas.Kc(1);
		canvas.d(baseCanvas.glt());
		return canvas;
	}

	/**
	 * Used for layer canvases and the soft mask canvas; it matches createGroupCanvas except that
	 * Kc gets 0.
	 */
	private com.belvovio.parser.internal.c.a.pd.internal.l66y.b createCanvas(I image) {
		com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas = com.belvovio.parser.internal.c.a.pd.internal.l66y.b.d(image);
		canvas.Kp(baseCanvas.dRo());
		canvas.JY(baseCanvas.fnQ());
		canvas.Sv(baseCanvas.gjW());
		canvas.SE(baseCanvas.dEz());
		canvas.Kc(0);
		canvas.d(baseCanvas.glt());
		return canvas;
	}

	/**
	 * Read as (inGroup and a nonzero blend selector) or forceGroup, so forceGroup alone is enough.
	 */
	private boolean needsGroup() {
		return inGroup && graphicsState.fpd().dCv() != 0 || forceGroup;
	}

	/**
	 * Per-layer scratch for one composite. groupBuffer is the whole raster byte array, rowBuffer
	 * is a copy of one row, lastRow is the row held in rowBuffer (-1 for none), and rowStride is
	 * four bytes per pixel of the layer's row.
	 */
	private static class LayerBuffer {
		public LayerBuffer(RedBase64LayerState layer) {
			lastRow = -1;
			rowBuffer = null;

			this.layer = layer;
		}

		RedBase64LayerState layer;
		byte[] groupBuffer;
		int lastRow;
		byte[] rowBuffer;
		int rowStride = 0;
	}

	/**
	 * clip true (from detachLayer) searches the layer stack for the source of each pixel; false
	 * (from endGroup) always uses the top layer. group 1 sets mode 5, for which Su gives 0 and SD
	 * gives 4, meaning colour bytes from index 0 and opacity at index 4; mode 4 gives opacity at
	 * index 0 and colour at 1 to 3.
	 */
	private void compositeLayers(boolean clip, int group, I image, g clipBounds) {
		int mode = 4;
		if (group == 1)
			mode = 5;

		// One slot per layer; the last slot is the top layer and receives the output.
		LayerBuffer[] buffers = new LayerBuffer[clipHistory.dDs() + 1];
		LayerBuffer topBuffer = null;
		byte[] rowSoftMask = null;
		RedBase64LayerState softMask = getSoftMaskLayer();

		// The pixel span runs from startx, starty to endx, endy inclusive. The start values go
		// through w.fD with 0 and the end values through w.gK with the last column and row index
		// of sourceImage.
		int startx = w.fD(b.aC(w.fb(clipBounds.fpV()), 14), 0);
		int starty = w.fD(b.aC(w.fb(clipBounds.dHC()), 14), 0);
		int endx = w.gK(b.aC(w.eZ(clipBounds.fuW()), 14), sourceImage.gjW() - 1);
		int endy = w.gK(b.aC(w.eZ(clipBounds.dIp()), 14), sourceImage.fnQ() - 1);

		// A span of zero also returns: with startx 5 and endx 5, no pixel is blended.
		if (endy - starty <= 0 || endx - startx <= 0)
			return;

		try {
			int index = 0;
			Iterator iterator = layers.gQm();
			while (iterator.hasNext()) {
				buffers[index] = new LayerBuffer((RedBase64LayerState) iterator.next());
				index++;
			}

			topBuffer = getTopBuffer(buffers);

			for (LayerBuffer buffer : buffers) {
				I layerImage = buffer.layer.image;
				if (layerImage == null)
					continue;

				// The returned array is the image's own DataBufferByte data, so bytes later copied
				// back into the top buffer's groupBuffer change the top layer image directly.
				buffer.groupBuffer = getRasterBytes(buffer.layer.image,
						new com.belvovio.parser.internal.c.a.pd.internal.l66y.h(0, 0, layerImage.gjW(), layerImage.fnQ()),
						buffer != topBuffer ? 1 : 3, 2498570);
				buffer.rowStride = layerImage.gjW() * 4;
			}

			// The image being composited; each of its rows is copied into rowOut, so its rows are
			// indexed with its own row size of gjW() times 4 bytes.
			byte[] srcBuffer = getRasterBytes(image,
					new com.belvovio.parser.internal.c.a.pd.internal.l66y.h(0, 0, image.gjW(), image.fnQ()), 1, 2498570);
			if (softMask != null)
				rowSoftMask = getRasterBytes(softMask.image,
						new com.belvovio.parser.internal.c.a.pd.internal.l66y.h(0, 0, softMask.image.gjW(),
								softMask.image.fnQ()),
						1, 2498570);

			byte[] rowOut = new byte[image.gjW() * 4];
			byte[] rowSoft = null;

			if (softMask != null)
				rowSoft = new byte[softMask.image.gjW() * 4];

			byte[] pxOut = new byte[4];
			d sm = null;

			// sm stays null unless the mask dictionary has S equal to Luminosity and a TR entry. A
			// TR that passes gut() with value Identity also leaves it null; otherwise it is built
			// from gFU() when gtg() holds, or from gFW().
			if (softMask != null) {
				E dict = softMask.source.dwH();
				if (dict.wh("S")
						&& "Luminosity".equals(dict.vM("S").gFT().toString())) {
					if (dict.wh("TR")) {
						com.belvovio.parser.internal.c.a.pd.internal.l7v.g func = dict.vM("TR");
						if (func.gut() && "Identity".equals(func.gFT().dEg()))
							sm = null;
						else if (func.gtg()) {
							sm = com.belvovio.parser.internal.c.a.pd.internal.l7y.b.u(func.gFU());
						} else {
							sm = com.belvovio.parser.internal.c.a.pd.internal.l7y.b.D(func.gFW());
						}
					}
				}
			}

			// Each row starts from a fresh copy of the source row, so masking writes to rowOut
			// never reach the source image.
			for (int y = starty; y <= endy; y++) {
				aW.b(aW.hC(srcBuffer), y * rowOut.length, aW.hC(rowOut), 0, rowOut.length);

				if (softMask != null)
					aW.b(aW.hC(rowSoftMask), y * rowSoft.length, aW.hC(rowSoft), 0, rowSoft.length);

				boolean initPx = false;
				for (int x = startx; x <= endx; x++) {
					int offset = x * 4;
					// Byte 0 of each four-byte source pixel is its opacity; a zero opacity pixel
					// is skipped and leaves the top layer untouched.
					byte opa = rowOut[offset];

					if (softMask != null && opa != 0) {
						// A mask pixel whose byte 0 is zero hides the source pixel completely.
						if (rowSoft[offset] == 0)
							opa = 0;
						else {
							// maskedOpa is mask byte 1 times the opacity over 255; for example,
							// 128 and 255 give 128. It is used when the dictionary is missing or
							// the mask type is not Alpha.
							byte maskedOpa = b.az(
									b.aC(rowSoft[offset + 1], 6) * b.aC(opa, 6)
											/ 255,
									9);

							E dict = softMask.source.dwH();

							if (dict != null) {

								// An Alpha-type mask scales the pixel opacity by mask byte 0. Any other
								// type goes to computeSoftMaskAlpha with mask bytes 3, 2, 1 in
								// that order as red, green and blue.
								if ("Alpha".equals(
										dict.vM("S")
												.gFT().toString()))
									rowOut[offset] = b.az(b.aC(rowSoft[offset], 6) * b.aC(opa, 6) / 255, 9);
								else {
									rowOut[offset] = computeSoftMaskAlpha(dict,
											new byte[] {
													rowSoft[offset + 3], rowSoft[offset + 2], rowSoft[offset + 1]
											}, maskedOpa, sm);
								}
							} else {
								rowOut[offset] = maskedOpa;
							}
						}
					}
					if (opa == 0)
						continue;

					// Marks that the top row buffer was loaded, so the write-back after the row
					// has a row to copy.
					initPx = true;
					LayerBuffer src = null;
					LayerBuffer dst = null;
					// One-element arrays act as out parameters for findSourceBuffers.
					LayerBuffer[] pxsrc = new LayerBuffer[] { src };
					LayerBuffer[] pxdst = new LayerBuffer[] { dst };
					findSourceBuffers(clip, buffers, x, y, mode, pxsrc, pxdst);
					src = pxsrc[0];
					dst = pxdst[0];

					// Loads row y of the chosen layers before blendPixel reads them; dst is loaded
					// only when it is a different buffer.
					prepareBuffer(src, y);
					if (dst != src && dst != null)
						prepareBuffer(dst, y);

					blendPixel(group, mode, buffers, src, dst, offset, rowOut, offset, pxOut);
					// The top row is loaded before any pixel is written, so the whole-row
					// write-back keeps the pixels this row did not blend.
					prepareBuffer(topBuffer, y);

					topBuffer.rowBuffer[offset] = pxOut[0];
					topBuffer.rowBuffer[offset + 1] = pxOut[1];
					topBuffer.rowBuffer[offset + 2] = pxOut[2];
					topBuffer.rowBuffer[offset + 3] = pxOut[3];
				}
				// Copies the finished row into the top layer's raster at y times the row length;
				// rows with no visible pixel are not written.
				if (initPx)
					aW.b(aW.hC(topBuffer.rowBuffer), 0,
							aW.hC(topBuffer.groupBuffer), y * topBuffer.rowBuffer.length,
							topBuffer.rowBuffer.length);

				// Dropping the row arrays makes prepareBuffer allocate fresh ones for the next
				// row.
				for (LayerBuffer buffer : buffers)
					buffer.rowBuffer = null;
			}
		} finally {
			for (LayerBuffer buffer : buffers)
				if (buffer.groupBuffer != null)
					buffer.groupBuffer = null;
		}
	}

	/**
	 * Returns opa when S is missing or is neither Alpha nor Luminosity, and 255 for Alpha. For
	 * Luminosity, lm weights the values b.aH gives for the three bytes by 0.3, 0.59 and 0.11, so
	 * 200, 200, 200 give 200. With a transfer function the result is sm at lm/255 times 255;
	 * otherwise it is lm times opa over 255, so 200 with 128 gives about 100.
	 */
	private byte computeSoftMaskAlpha(E dict, byte[] rgb, byte opa, d sm) {
		if (!dict.wh("S"))
			return opa;

		if ("Alpha".equals(
				dict.vM("S")
						.gFT().toString()))
			return (byte) 255;

		if (!"Luminosity".equals(
				dict.vM("S")
						.gFT().toString()))
			return opa;

		double lm = 0.3 * b.aH(rgb[0], 6)
				+ 0.59 * b.aH(rgb[1], 6)
				+ 0.11 * b.aH(rgb[2], 6);
		if (sm != null && dict.wh("TR")) {
			double[] fres = sm.K(new double[] { lm / 255.0 });

			if (fres.length > 0)
				return b.az(fres[0] * 255.0, 14);
		}

		return b.az(lm * b.aH(opa, 6) / 255.0, 14);

	}

	/**
	 * The last slot, filled from the most recently pushed layer.
	 */
	private LayerBuffer getTopBuffer(LayerBuffer[] buffers) {
		return buffers[buffers.length - 1];
	}

	/**
	 * Hands alpha and mode to blendRow as its first two arguments. Every branch passes the blend
	 * selector dCv(), except when the top layer's source passes both dut() and dus(), where 0
	 * selects the normal blend.
	 */
	private void blendPixel(int alpha, int mode, LayerBuffer[] buffers, LayerBuffer src, LayerBuffer dst,
			int srcoffset, byte[] opas, int opasoffsset, byte[] result) {
		p srcSource = buffers[buffers.length - 1].layer.source;

		if (srcSource != null) {
			if (srcSource.dut()) {
				if (srcSource.dus())
					blendRow(alpha, mode, 0, opas, opasoffsset, src, dst, srcoffset, result);
				else
					blendRow(alpha, mode, graphicsState.fpd().dCv(), opas, opasoffsset, src, dst, srcoffset, result);
			} else {
				if (srcSource.dus())
					blendRow(alpha, mode, graphicsState.fpd().dCv(), opas, opasoffsset, src, dst, srcoffset, result);
				else
					blendRow(alpha, mode, graphicsState.fpd().dCv(), opas, opasoffsset, src, dst, srcoffset, result);
			}
		} else
			blendRow(alpha, mode, graphicsState.fpd().dCv(), opas, opasoffsset, src, dst, srcoffset, result);
	}

	/**
	 * Without clip, the top buffer is the source. With clip, layers are scanned from top to
	 * bottom, and the first one that qualifies becomes src; after that, every lower layer is
	 * skipped by the continue. dst is set to src only when that buffer's opacity byte at x is
	 * nonzero, and the final check applies the same test when the scan left dst empty.
	 */
	private void findSourceBuffers(boolean clip, LayerBuffer[] buffers, int x, int y, int mode, LayerBuffer[] src,
			LayerBuffer[] dst) {
		src[0] = null;
		dst[0] = null;
		LayerBuffer top = buffers[buffers.length - 1];

		if (clip) {
			for (int i = aW.hC(buffers).dDQ() - 1; i >= 0; i--) {
				LayerBuffer buffer = buffers[i];

				if (src[0] != null) {
					continue;
				}

				// A layer with no source (the base layer) always qualifies. A dut() layer
				// qualifies only while dLn() is exactly 1.0; other layers qualify when the byte at
				// x*4, the pixel's own opacity, is nonzero.
				if (buffer.layer.source != null) {
					if (buffer.layer.source.dut()
							&& Float.compare(graphicsState.fpd().dLn(), 1.0F) == 0) {
						prepareBuffer(buffer, y);
						src[0] = buffer;
					} else if (buffer == top && (!top.layer.source.dus())
							|| buffer != top) {
						prepareBuffer(buffer, y);
						byte alpha = (byte) 0;
						if (buffer.rowBuffer.length > x * 4)
							alpha = buffer.rowBuffer[x * 4];

						if (alpha != 0)
							src[0] = buffer;
					}
				} else {
					prepareBuffer(buffer, y);
					src[0] = buffer;
				}

				if (src[0] != null) {
					prepareBuffer(buffer, y);
					if (buffer.rowBuffer[x * 4] != 0)
						dst[0] = src[0];
				}
			}
		} else {
			src[0] = top;
		}

		if (src[0] != null && dst[0] == null) {
			prepareBuffer(src[0], y);
			if (src[0].rowBuffer[x * 4] != 0)
				dst[0] = src[0];
		}
	}

	/**
	 * Allocates the row array on first use and skips the copy when row y is already loaded.
	 * Otherwise it copies one row from offset y times the row length; with a 400-byte row and y 3,
	 * it copies bytes 1200 to 1599.
	 */
	private void prepareBuffer(LayerBuffer buffer, int y) {
		if (buffer.rowBuffer == null)
			buffer.rowBuffer = new byte[buffer.rowStride];

		if (buffer.lastRow == y)
			return;

		aW.b(aW.hC(buffer.groupBuffer), y * buffer.rowBuffer.length,
				aW.hC(buffer.rowBuffer), 0, buffer.rowBuffer.length);
		buffer.lastRow = y;
	}

	private byte blendChannel(int mode, byte src, byte srcAlpha, byte backdrop) {
		return blendChannelAlpha(mode, src, srcAlpha, backdrop, (byte) 255);
	}

	/**
	 * Opacity 0 keeps the backdrop and 255 takes the source. Anything between mixes them with
	 * integer division: source 200 at opacity 128 over backdrop 100 gives (25600 + 12700) / 255 =
	 * 150.
	 */
	private byte blendChannelAlpha(int mode, byte src, byte srcAlpha, byte backdrop, byte alpha) {
		if ((srcAlpha & 0xFF) == 0)
			return backdrop;

		if ((srcAlpha & 0xFF) == 255)
			return src;

		return (byte) (((src & 0xFF) * (srcAlpha & 0xFF) + (backdrop & 0xFF) * (255 - (srcAlpha & 0xFF))) / 255);
	}

	/**
	 * blendPixel's group value arrives as mode and its pixel layout (4 or 5) as alpha. When mode
	 * is 1 and the selector is 4 or 1, the source, backdrop and optional dst pixels are converted
	 * to five-byte form, their first four bytes inverted as 255 minus the value, blended, inverted
	 * back and converted to four bytes. Otherwise the four-byte pixels are blended directly with
	 * opacity at byte 0.
	 */
	private void blendRow(int mode, int alpha, int groupmode, byte[] opas, int opasoffsset, LayerBuffer src,
			LayerBuffer dst, int srcoffset, byte[] result) {
		if (mode == 1 && (groupmode == 4 || groupmode == 1)) {
			byte[] encodedWork = new byte[alpha];
			int encodedOffset = 0;
			byte[] componentsdata = new byte[alpha];
			byte[] encodedDataAlt = null;
			int encodedOffsetAlt = 0;
			byte[] encoded = new byte[alpha];

			// Both converters are created on first use and kept in fields for every later pixel.
			if (colorConverter == null)
				colorConverter = new h();

			if (inverseConverter == null)
				inverseConverter = new o();

			convertToColorSpace(opas, opasoffsset, encodedWork);
			convertToColorSpace(src.rowBuffer, srcoffset, componentsdata);
			if (dst != null) {
				encodedDataAlt = new byte[alpha];
				convertToColorSpace(dst.rowBuffer, srcoffset, encodedDataAlt);
			}

			for (int i = 0; i < 4; i++) {
				encodedWork[i] = b.az(255 - b.aC(encodedWork[i], 6), 9);
				componentsdata[i] = b.az(255 - b.aC(componentsdata[i], 6), 9);

				if (encodedDataAlt != null)
					encodedDataAlt[i] = b.az(255 - b.aC(encodedDataAlt[i], 6), 9);
			}

			blendPixelChannels(mode, alpha, groupmode, encodedWork, encodedOffset, componentsdata, encodedDataAlt,
					encodedOffsetAlt, encoded);

			for (int i = 0; i < 4; i++) {
				encoded[i] = b.az(255 - b.aC(encoded[i], 6), 9);
			}

			convertFromColorSpace(encoded, 0, result);
		} else {
			blendPixelChannels(0, 4, groupmode, opas, opasoffsset, src.rowBuffer,
					dst != null ? dst.rowBuffer : null, srcoffset, result);
		}
	}

	private h colorConverter = null;

	private o inverseConverter = null;

	/**
	 * The opacity byte 0 goes to result[4]. Colour bytes 3, 2 and 1, each divided by 255, feed
	 * colorConverter.s, and its four outputs are written to result[0..3] in reverse order, scaled
	 * by 255.
	 */
	private void convertToColorSpace(byte[] buffer, int offset, byte[] result) {
		double[] src = new double[3];
		double[] intermediate = new double[4];
		result[4] = buffer[offset];
		for (int i = 0; i < 3; i++) {
			src[i] = b.aG(buffer[offset + 3 - i], 6)
					/ 255.0F;
		}
		colorConverter.s(src, intermediate);
		double[] dest = new double[3];
		inverseConverter.r(intermediate, dest);
		int j = 0;
		for (int i = 0; i < 4; i++, j++) {
			result[j] = b.az(
					intermediate[3 - j] * 255.0,
					14);
		}
	}

	/**
	 * The reverse of convertToColorSpace: result[0] takes the opacity from byte 4, and the four
	 * components, read in reverse and divided by 255, go through inverseConverter.r. Its three
	 * outputs fill result[1..3] in reverse order.
	 */
	private void convertFromColorSpace(byte[] buffer, int offset, byte[] result) {
		double[] src = new double[4];
		double[] dest = new double[3];

		result[0] = buffer[offset + 4];
		for (int i = 0; i < 4; i++) {
			src[i] = b.aG(buffer[offset + 3 - i], 6)
					/ 255.0F;
		}
		inverseConverter.r(src, dest);
		int j = 1;
		for (int i = 0; i < 3; i++, j++) {
			result[j] = b.az(
					dest[2 - i] * 255.0,
					14);
		}
	}

	/**
	 * alphaindex is 0 for the four-byte layout and 4 for the five-byte one. defaultSource is an
	 * all-0xFF pixel of the matching length. Without a dst buffer, the output opacity is the
	 * source opacity times dLn(), and the source opacity is then forced to 255 so blendNormal
	 * copies the colour unchanged. Both branches write into opas, which in the four-byte path is
	 * the row copy rowOut.
	 */
	private void blendPixelChannels(int mode, int alpha, int groupmode, byte[] opas, int opasoffsset, byte[] backdrop,
			byte[] alphaSource, int alphaoffset, byte[] result) {
		int alphaindex = SD(alpha);
		byte[] defaultSource = mode == 0 ? new byte[] { -1, -1, -1, -1 }
				: new byte[] { -1, -1, -1, -1, -1 };
		if (alphaSource == null) {
			result[alphaindex] = b.az(
					b.aG(opas[opasoffsset + alphaindex], 6)
							* graphicsState.fpd().dLn(),
					13);

			opas[opasoffsset + alphaindex] = (byte) 255;
			blendNormal(mode, alpha, opas, opasoffsset, defaultSource, defaultSource, 0, 0, result);

		} else {
			opas[opasoffsset + alphaindex] = b.az(
					b.aG(opas[opasoffsset + alphaindex], 6)
							* graphicsState.fpd().dLn(),
					13);

			if (b.aC(Byte.valueOf(alphaSource[alphaoffset + alphaindex]), 6) != 255
					&& b.aC(Byte.valueOf(opas[opasoffsset + alphaindex]), 6) != 255)
				result[alphaindex] = (byte) 255;
			else
				result[alphaindex] = (byte) 255;

			// A backdrop with zero opacity gets a normal blend against dst, whatever the selector.
			if (backdrop[alphaoffset + alphaindex] == 0) {
				blendNormal(mode, alpha, opas, opasoffsset, defaultSource, alphaSource, 0, alphaoffset, result);
			} else {
				// Selector values 0 to 15 map, in order, to normal, multiply, screen, hard light,
				// darken, lighten, linear dodge, linear burn, colour dodge, soft light,
				// difference, exclusion, hue, saturation, colour and luminosity; any other value
				// uses normal.
				switch (groupmode) {
					case 0:
						blendNormal(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset,
								alphaoffset, result);
						break;
					case 1:
						blendMultiply(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 2:
						blendScreen(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 3:
						blendHardLight(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 4:
						blendDarken(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 5:
						blendLighten(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 6:
						blendLinearDodge(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 7:
						blendLinearBurn(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 8:
						blendColorDodge(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 9:
						blendSoftLight(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 10:
						blendDifference(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 11:
						blendExclusion(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 12:
						blendHue(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 13:
						blendSaturation(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 14:
						blendColor(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					case 15:
						blendLuminosity(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset, alphaoffset,
								result);
						break;
					default:
						blendNormal(mode, alpha, opas, opasoffsset, backdrop, alphaSource, alphaoffset,
								alphaoffset, result);
						break;
				}

				// Partially transparent backdrop: interpolate between the normal blend and the mode result.
				if (b.aC(Byte.valueOf(alphaSource[alphaoffset + alphaindex]), 6) != 255) {
					byte[] rsb = new byte[alpha];

					blendNormal(mode, alpha, opas, opasoffsset, defaultSource, defaultSource, 0, 0, rsb);
					int startalphaindex = Su(alpha);
					// Each colour byte moves from the plain result rsb toward the mode result in
					// proportion to the backdrop opacity. With result 200, rsb 100 and a backdrop
					// opacity read as 128, xvalue is 100 and the byte lands near 150.
					for (int i = startalphaindex; i < 4; i++) {
						int xvalue = b.aC(result[i], 6)
								- b.aC(rsb[i], 6);
						result[i] = com.belvovio.parser.internal.c.a.pd.internal.l10l.f.SM(b.aC(rsb[i], 6)
								+ b.aC(xvalue
										* (b.aH(alphaSource[alphaoffset + alphaindex], 6)
												/ 255.0),
										14));
					}
				}
			}
		}
	}

	/**
	 * Mixes each colour byte of opas over the matching alphaSource byte by the source opacity
	 * byte.
	 */
	private void blendNormal(int mode, int alpha, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(alpha);
		for (int i = startindex; i < 4; i++)
			result[i] = blendChannel(mode, opas[opasoffsset + i], opas[opasoffsset + SD(alpha)],
					alphaSource[alphaOffset + i]);
	}

	/**
	 * Backdrop times source, shifted right by 8: 200 and 100 give 78, and 255 and 255 give 254.
	 */
	private void blendMultiply(int mode, int alpha, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(alpha);
		for (int i = startindex; i < 4; i++)
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(b.aC(Byte.valueOf(backdrop[backdropOffset + i]), 6)
							* b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
							>> 8), 9),
					opas[opasoffsset + SD(alpha)], alphaSource[alphaOffset + i]);
	}

	/**
	 * Java applies the shift last, so this is (b*256 + s*256 - b*s) >> 8. For 200 and 100 that is
	 * 56800 >> 8 = 221.
	 */
	private void blendScreen(int mode, int alpha, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(alpha);
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(
							(b.aC(Byte.valueOf(backdropValue), 6) << 8)
									+ (b.aC(Byte.valueOf(opas[opasoffsset + i]), 6) << 8)
									- b.aC(Byte.valueOf(backdropValue), 6)
											* b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
											>> 8),
							9),
					opas[opasoffsset + SD(alpha)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * Absolute difference of backdrop and source; 200 and 100 give 100 either way round.
	 */
	private void blendDifference(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(b.aC(Byte.valueOf(backdropValue), 6)
							< b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
							? (b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
									- b.aC(Byte.valueOf(backdropValue), 6))
							: (b.aC(Byte.valueOf(backdropValue), 6)
									- b.aC(Byte.valueOf(opas[opasoffsset + i]), 6))),
							9),
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * The branch is chosen by the backdrop value. For backdrop 200 and source 100, 2b-255 is 145
	 * and (25600 + 37120 - 14500) >> 8 gives 188.
	 */
	private void blendHardLight(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(b.aC(Byte.valueOf(backdropValue), 6) < 128
							? b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
									* 2 * b.aC(Byte.valueOf(backdropValue), 6) >> 8
							: (b.aC(Byte.valueOf(opas[opasoffsset + i]), 6) << 8)
									+ ((2 * b.aC(Byte.valueOf(backdropValue), 6) - 255) << 8)
									- b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
											* (2 * b.aC(Byte.valueOf(backdropValue), 6) - 255)
											>> 8),
							9),
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * Backdrop minus (255 minus source), floored at 0: 200 and 100 give 45.
	 */
	private void blendLinearBurn(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			int sum = b.aC(backdrop[backdropOffset + i], 6)
					- (255 - b.aC(opas[opasoffsset + i], 6));
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(sum >= 0 ? sum : 0), 9),
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * Sum of backdrop and source, capped at 255: 200 and 100 give 255.
	 */
	private void blendLinearDodge(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			int sum = b.aC(backdrop[backdropOffset + i], 6)
					+ b.aC(opas[opasoffsset + i], 6);
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(sum <= 255 ? sum : 255), 9),
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * Keeps the smaller of backdrop and source, compared through b.aC; on a tie the source byte is
	 * kept.
	 */
	private void blendDarken(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			result[i] = blendChannel(mode,
					b.aC(Byte.valueOf(backdropValue), 6) < b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
							? backdropValue
							: opas[opasoffsset + i],
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * Keeps the larger of backdrop and source; on a tie the source byte is kept.
	 */
	private void blendLighten(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			result[i] = blendChannel(mode,
					b.aC(Byte.valueOf(backdropValue), 6) > b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
							? backdropValue
							: opas[opasoffsset + i],
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	private void blendExclusion(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		// Each channel becomes b + s - 2bs / 255, so 255 and 255 give 0.
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(b.aC(Byte.valueOf(backdropValue), 6)
							+ b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
							- 2 * b.aC(Byte.valueOf(backdropValue), 6)
									* b.aC(Byte.valueOf(opas[opasoffsset + i]), 6) / 255),
							9),
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * A source below 128 darkens: b - (255-2s)·b·(255-b)/65025, so backdrop 200 with source 64
	 * loses 21 and becomes 179. A source of 128 or more moves the backdrop toward v1 by
	 * (2s-255)/255 of the gap.
	 */
	private void blendSoftLight(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			byte dest = 0;

			if (b.aC(opas[opasoffsset + i], 6) < 128) {
				dest = b.az(
						b.aC(backdropValue, 6)
								- (255 - 2 * b.aC(opas[opasoffsset + i], 6))
										* b.aC(backdropValue, 6)
										* (255 - b.aC(backdropValue, 6)) / (255 * 255),
						9);
			} else {
				int v1 = b.aC(backdropValue, 6) < 64
						? ((16 * b.aC(backdropValue, 6) - 12 * 255)
								* b.aC(backdropValue, 6) / 255 + 4 * 255)
								* b.aC(backdropValue, 6) / 255
						: b.aC(
								w.fV(
										255.0
												* b.aH(backdropValue, 6)),
								14);
				dest = b.az(b.aC(backdropValue, 6)
						+ (2 * b.aC(opas[opasoffsset + i], 6) - 255)
								* (v1 - b.aC(backdropValue, 6)) / 255,
						9);
			}
			result[i] = blendChannel(mode, dest, opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * A source below 128 scales the backdrop by 2s >> 8. Otherwise the result is 255 minus the
	 * inverted backdrop times (511 - 2s) >> 8, so backdrop 100 with source 200 gives 255 - 67 =
	 * 188.
	 */
	private void blendColorDodge(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		int startindex = Su(coso);
		for (int i = startindex; i < 4; i++) {
			byte backdropValue = backdrop[backdropOffset + i];
			result[i] = blendChannel(mode,
					b.az(Integer.valueOf(b.aC(Byte.valueOf(opas[opasoffsset + i]), 6) < 128
							? b.aC(Byte.valueOf(backdropValue), 6)
									* (b.aC(Byte.valueOf(opas[opasoffsset + i]), 6)
											* 2)
									>> 8
							: 255 - ((255 - b.aC(Byte.valueOf(backdropValue), 6))
									* (511 - b.aC(Byte.valueOf(opas[opasoffsset + i]), 6) * 2)
									>> 8)),
							9),
					opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + i]);
		}
	}

	/**
	 * Keeps the source hue, takes the backdrop's chroma as saturation and the backdrop's luma,
	 * then mixes each of the three colour bytes by the source opacity. When mode is 1 it returns
	 * at once and leaves result as it was.
	 */
	private void blendHue(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		if (mode == 1)
			return;

		// Colour bytes are taken as 2, 1, 0 past the first colour byte so the arrays read red, green, blue.
		byte[] i_source = new byte[] { opas[opasoffsset + Su(coso) + 2], opas[opasoffsset + Su(coso) + 1],
				opas[opasoffsset + Su(coso)] };
		byte[] b_source = new byte[] { backdrop[backdropOffset + Su(coso) + 2], backdrop[backdropOffset + Su(coso) + 1],
				backdrop[backdropOffset + Su(coso)] };
		setSaturation(i_source, computeChroma(b_source), coso);
		float luma = computeLuma(b_source[0], b_source[1], b_source[2]);
		setLumaPixel(i_source[0], i_source[1], i_source[2], luma, result, coso);

		result[0 + Su(coso)] = blendChannel(mode,
				result[0 + Su(coso)],
				opas[opasoffsset + SD(coso)],
				alphaSource[alphaOffset + Su(coso)]);
		result[1 + Su(coso)] = blendChannel(mode,
				result[1 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 1]);
		result[2 + Su(coso)] = blendChannel(mode,
				result[2 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 2]);
	}

	/**
	 * The backdrop colour gets the source's chroma. setLumaPixel is then given the luma of that
	 * adjusted colour itself, and the bytes are mixed by the source opacity; mode 1 returns at
	 * once.
	 */
	private void blendSaturation(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		if (mode == 1)
			return;

		byte[] i_source = new byte[] { backdrop[backdropOffset + Su(coso) + 2], backdrop[backdropOffset + Su(coso) + 1],
				backdrop[backdropOffset + Su(coso)] };
		byte[] b_source = new byte[] { opas[opasoffsset + Su(coso) + 2], opas[opasoffsset + Su(coso) + 1],
				opas[opasoffsset + Su(coso)] };
		setSaturation(i_source, computeChroma(b_source), coso);
		float luma = computeLuma(i_source[0], i_source[1], i_source[2]);
		setLumaPixel(i_source[0], i_source[1], i_source[2], luma, result, coso);

		result[0 + Su(coso)] = blendChannel(mode,
				result[0 + Su(coso)],
				opas[opasoffsset + SD(coso)],
				alphaSource[alphaOffset + Su(coso)]);
		result[1 + Su(coso)] = blendChannel(mode,
				result[1 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 1]);
		result[2 + Su(coso)] = blendChannel(mode,
				result[2 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 2]);
	}

	/**
	 * The source colour is shifted to the backdrop's luma and mixed by the source opacity; mode 1
	 * returns at once.
	 */
	private void blendColor(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		if (mode == 1)
			return;

		byte[] b_source = new byte[] { backdrop[backdropOffset + Su(coso) + 2], backdrop[backdropOffset + Su(coso) + 1],
				backdrop[backdropOffset + Su(coso)] };
		float luma = computeLuma(b_source[0], b_source[1], b_source[2]);
		setLumaPixel(opas[opasoffsset + Su(coso) + 2], opas[opasoffsset + Su(coso) + 1], opas[opasoffsset + Su(coso)], luma,
				result, coso);

		result[0 + Su(coso)] = blendChannel(mode,
				result[0 + Su(coso)],
				opas[opasoffsset + SD(coso)],
				alphaSource[alphaOffset + Su(coso)]);
		result[1 + Su(coso)] = blendChannel(mode,
				result[1 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 1]);
		result[2 + Su(coso)] = blendChannel(mode,
				result[2 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 2]);
	}

	/**
	 * The backdrop colour is shifted to the source's luma and mixed by the source opacity; mode 1
	 * returns at once.
	 */
	private void blendLuminosity(int mode, int coso, byte[] opas, int opasoffsset, byte[] backdrop, byte[] alphaSource,
			int backdropOffset, int alphaOffset, byte[] result) {
		if (mode == 1)
			return;

		float luma = computeLuma(opas[opasoffsset + Su(coso) + 2], opas[opasoffsset + Su(coso) + 1],
				opas[opasoffsset + Su(coso)]);
		setLumaPixel(backdrop[backdropOffset + Su(coso) + 2], backdrop[backdropOffset + Su(coso) + 1],
				backdrop[backdropOffset + Su(coso)], luma,
				result, coso);

		result[0 + Su(coso)] = blendChannel(mode,
				result[0 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso)]);
		result[1 + Su(coso)] = blendChannel(mode,
				result[1 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 1]);
		result[2 + Su(coso)] = blendChannel(mode,
				result[2 + Su(coso)],
				opas[opasoffsset + SD(coso)], alphaSource[alphaOffset + Su(coso) + 2]);
	}

	/**
	 * Weights 0.3, 0.59 and 0.11 on the unsigned bytes, so pure red 255 gives 76.5.
	 */
	private static float computeLuma(byte red, byte green, byte blue) {
		return 0.3f * (red & 0xFF) + 0.59f * (green & 0xFF) + 0.11f * (blue & 0xFF);
	}

	private static float computeLumaF(float red, float green, float blue) {
		return 0.3f * red + 0.59f * green + 0.11f * blue;
	}

	/**
	 * Adds the same offset d to every channel, so grey 100, 100, 100 with target luma 150 becomes
	 * 150, 150, 150 before clipColor.
	 */
	private static void setLumaPixel(byte red, byte green, byte blue, float luma, byte[] result, int offset) {
		float l = computeLuma(red, green, blue);
		float d = luma - l;
		float r = (red & 0xFF) + d;
		float g = (green & 0xFF) + d;
		float b = (blue & 0xFF) + d;
		clipColor(r, g, b, result, offset);
	}

	/**
	 * Channels are written red to byte 2, green to 1 and blue to 0 past Su(offset). Out-of-range
	 * colours are pulled toward their luma until they fit. For 300, 100, 100 the luma is 160, the
	 * factor is 95/140, red becomes 255 and green about 119.
	 */
	private static void clipColor(float red, float green, float blue, byte[] result, int offset) {
		float luminosity = computeLumaF(red, green, blue);
		float min = w.aV(w.aV(red, green), blue);
		float max = w.R(w.R(red, green), blue);

		if (min < 0) {
			result[2 + Su(offset)] = b.az(luminosity
					+ (red - luminosity) * luminosity / (luminosity - min), 13);
			result[1 + Su(offset)] = b.az(luminosity
					+ (green - luminosity) * luminosity / (luminosity - min), 13);
			result[0 + Su(offset)] = b.az(luminosity
					+ (blue - luminosity) * luminosity / (luminosity - min), 13);
		} else if (max > 255) {
			result[2 + Su(offset)] = b.az(luminosity
					+ (red - luminosity) * (255 - luminosity) / (max - luminosity), 13);
			result[1 + Su(offset)] = b.az(luminosity
					+ (green - luminosity) * (255 - luminosity) / (max - luminosity), 13);
			result[0 + Su(offset)] = b.az(luminosity
					+ (blue - luminosity) * (255 - luminosity) / (max - luminosity), 13);
		} else {
			result[2 + Su(offset)] = b.az(red, 13);
			result[1 + Su(offset)] = b.az(green, 13);
			result[0 + Su(offset)] = b.az(blue, 13);
		}
	}

	/**
	 * Returns the unsigned spread between the two bytes w.G and w.I pick from the three.
	 */
	private static byte computeChroma(byte[] opas) {
		byte max = w.G(w.G(opas[0 + 2], opas[0 + 1]), opas[0]);

		byte min = w.I(w.I(opas[0 + 2], opas[0 + 1]), opas[0]);
		return (byte) ((max & 0xFF) - (min & 0xFF));
	}

	/**
	 * Scales the three bytes so the largest becomes sat, the middle keeps its relative place and
	 * the smallest becomes 0. For 200, 100, 50 with sat 75 this gives 75, 25, 0; a flat colour
	 * becomes all zero.
	 */
	private static void setSaturation(byte[] opas, byte sat, int offset) {
		int min = minChannelIndex(opas, offset) - Su(offset);
		int max = maxChannelIndex(opas, offset) - Su(offset);
		// The three indices sum to 3 since they are 0, 1, 2 once the layout offset is taken
		// off.
		int mid = 3 - (min + max);

		if ((opas[max] & 0xFF) > (opas[min] & 0xFF)) {
			opas[mid] = (byte) ((((opas[mid] & 0xFF) - (opas[min] & 0xFF)) * (sat & 0xFF))
					/ ((opas[max] & 0xFF) - (opas[min] & 0xFF)));
			opas[max] = sat;
		} else {
			opas[mid] = opas[max] = 0;
		}

		opas[min] = 0;
	}

	/**
	 * max starts at 2 and minChannelIndex starts at 0, and each moves only on a strict comparison,
	 * so the two never return the same position and mid in setSaturation is always the third one.
	 */
	private static int maxChannelIndex(byte[] opas, int offset) {
		int max = 2;
		if ((opas[0 + 1] & 0xFF) > (opas[max] & 0xFF))
			max = 1;

		if ((opas[0] & 0xFF) > (opas[max] & 0xFF))
			max = 0;

		return max + Su(offset);
	}

	private static int minChannelIndex(byte[] opas, int offset) {
		int min = 0;
		if ((opas[0 + 1] & 0xFF) < (opas[min] & 0xFF))
			min = 1;

		if ((opas[0 + 2] & 0xFF) < (opas[min] & 0xFF))
			min = 2;

		return min + Su(offset);
	}

	/**
	 * 0 for the five-byte layout, where colour starts at index 0, and 1 for the four-byte layout,
	 * where byte 0 is opacity.
	 */
	private static int Su(int alpha) {
		return alpha == 5 ? 0 : 1;
	}

	/**
	 * Opacity index: 4 in the five-byte layout, 0 in the four-byte one.
	 */
	private int SD(int alpha) {
		return alpha == 5 ? 4 : 0;
	}

	/**
	 * Returns the raster's backing byte array from DataBufferByte.getData, so writes into it
	 * change the image directly. Callers rely on this to put composited rows into place.
	 */
	public synchronized byte[] getRasterBytes(I image, com.belvovio.parser.internal.c.a.pd.internal.l66y.h rect,
			int lockMode, int pixelFormat) {
		return ((DataBufferByte) image.gns().getRaster().getDataBuffer()).getData();
	}

	/**
	 * Releases the group pair, the base pair given to the constructor, and any parked pending
	 * pair.
	 */
	@Override
	public void dispose() {
		if (groupCanvas != null)
			groupCanvas.dispose();
		if (groupImage != null)
			groupImage.dispose();
		if (baseCanvas != null)
			baseCanvas.dispose();
		if (sourceImage != null)
			sourceImage.dispose();
		if (pendingImage != null)
			pendingImage.dispose();
		if (pendingCanvas != null)
			pendingCanvas.dispose();
	}

	public static void readScanline(s image, byte[] output, int line) {
		com.belvovio.parser.internal.c.a.pd.internal.l68v.b.a(new aj(aj.c(image.gkz()) + line * image.dAx()), output,
				0, image.dAx());
	}

	/**
	 * The reverse of readScanline: buffer's first dAx() bytes go to row line of the image.
	 */
	public static void writeScanline(byte[] buffer, s image, int line) {
		com.belvovio.parser.internal.c.a.pd.internal.l68v.b.a(buffer, 0, new aj(aj.c(image.gkz()) + line * image.dAx()),
				image.dAx());
	}

	/**
	 * The mask layer gets its own canvas over its image through createCanvas; null removes the
	 * mask.
	 */
	public void setSoftMask(i mask) {
		if (mask != null) {
			softMaskLayer = new RedBase64LayerState((p) mask);
			softMaskLayer.canvas = createCanvas(softMaskLayer.image);
		} else
			softMaskLayer = null;
	}

	/**
	 * clipState is filled from clip before the push, so the drawClipToCanvas that fetchPending
	 * runs on the new layer's canvas draws this clip.
	 */
	public void pushLayerWithClip(i layer, H clip) {
		clip.b(clipState);
		pushLayer(layer);
	}

	/**
	 * The layer is detached without compositing and becomes the soft mask for later composites. It
	 * is null when flag bit 1 is set or no layer matched.
	 */
	public void popLayer(i source) {
		softMaskLayer = detachLayer(source, true);
		H.gng().b(clipState);
	}

	public void suspendMask() {
		maskSuspended = true;
	}

	public void resumeMask() {
		maskSuspended = false;
	}

	/**
	 * The new layer's image and canvas come from fetchPending, and its source is given that image
	 * through a(). The layer then becomes the top of the stack and the target of getOutputCanvas.
	 */
	public void pushLayer(i layer) {
		if ((getFlags() & 1) != 0)
			return;

		p source = (p) layer;

		clipHistory.a(layer);
		RedBase64LayerState state = new RedBase64LayerState(source);
		refreshLayer(state);
		layers.addItem(state);
		this.currentLayer = getTopLayer();
	}

	public void removeLayer(i source) {
		detachLayer(source, false);
	}

	/**
	 * Removes the topmost layer whose source is this exact object. With keepImage the state is
	 * returned untouched; otherwise it is composited into the new top layer and null is returned.
	 * Removal comes before compositing, so the detached layer is not among compositeLayers'
	 * buffers.
	 */
	private RedBase64LayerState detachLayer(i layer, boolean keepImage) {
		if ((getFlags() & 1) != 0)
			return null;

		RedBase64LayerState state = null;
		p source = (p) layer;
		g bounds = g.iGq.gkL();

		clipHistory.b(layer);

		for (int i = layers.size() - 1; i >= 0; i--) {
			RedBase64LayerState e = layers.get_Item(i);

			if (e.source == layer) {
				state = e;
				layers.removeItem(state);

				break;
			}
		}

		if (!keepImage) {
			try {
				if (source.fqj() != null) {
					// Starts from the first clip rectangle and folds in each further one through
					// g.b.
					if (state != null && state.clipRects.size() > 0) {
						g[] clips = state.clipRects.toArray(new g[] {});
						if (clips.length > 0) {
							clips[0].n(bounds);
							if (clips.length > 1)
								for (int i = 1; i < clips.length; i++)
									g.b(bounds.gkL(), clips[i].gkL())
											.n(bounds);
						}
					}

					// Without recorded group bounds, the composite covers the base canvas's fyn()
					// rectangle.
					if (g.c(bounds, g.iGq))
						bounds = new g(baseCanvas.fyn().fpV(),
								baseCanvas.fyn().dHC(), baseCanvas.fyn().fpu(),
								baseCanvas.fyn().dIq());

					int smode = b.z(source.frn(), o.class) ? 1 : 0;
					compositeLayers(true, smode, source.fqj(), bounds.gkL());
				}
			} finally {
				// Runs even if compositing throws, so the detached layer's image and canvas are
				// parked for reuse or disposed.
				if (state != null)
					refreshLayerTarget(state.image, state.canvas, bounds.gkL());
			}
			state = null;
		}
		this.currentLayer = getTopLayer();

		return state;
	}

	/**
	 * Fills the new state with the pending pair or a fresh one; either way its canvas has already
	 * had the current clip drawn.
	 */
	private void refreshLayer(RedBase64LayerState state) {
		I image = null;
		com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas = null;
		I[] imageout = new I[] { image };
		com.belvovio.parser.internal.c.a.pd.internal.l66y.b[] canvasout = new com.belvovio.parser.internal.c.a.pd.internal.l66y.b[] { canvas };
		fetchPending(imageout, canvasout);
		image = imageout[0];
		canvas = canvasout[0];

		state.image = image;
		state.source.a(image);
		state.canvas = canvas;

	}

	/**
	 * Only the first spare pair is kept; any further pair arriving while one is parked is disposed
	 * at once.
	 */
	private void refreshLayerTarget(I image, com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas, g bounds) {
		if (pendingImage == null) {
			pendingImage = image;
			pendingCanvas = canvas;
			bounds.n(pendingBounds);
		} else {
			canvas.dispose();
			image.dispose();
		}
	}

	/**
	 * Hands out the parked pair and clears it, drawing the clip within the parked bounds.
	 * Otherwise it builds a new image sized like the source image and a canvas through
	 * createCanvas, with an unrestricted clip.
	 */
	private void fetchPending(I[] image, com.belvovio.parser.internal.c.a.pd.internal.l66y.b[] canvas) {
		if (pendingImage != null) {
			image[0] = pendingImage;
			canvas[0] = pendingCanvas;
			drawClipToCanvas(canvas[0], pendingBounds.gkL());
			pendingCanvas = null;
			pendingImage = null;
			g.iGq.n(pendingBounds);
		} else {
			image[0] = com.belvovio.parser.internal.c.a.pd.internal.l7h.b.bU(sourceImage.gjW(), sourceImage.fnQ(),
					2498570);

			image[0].aE(sourceImage.fzg(),
					sourceImage.fpu());
			canvas[0] = createCanvas(image[0]);
			drawClipToCanvas(canvas[0], g.iGq.gkL());
		}
	}

	/**
	 * Like drawGroupClip but without growing the bounds, and clipState is refilled from H.gng()
	 * afterwards, so a clip from pushLayerWithClip is drawn onto one canvas only.
	 */
	private void drawClipToCanvas(com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas, g bounds) {
		if (g.c(bounds, g.iGq)) {
			canvas.b(clipState.gnr());
		} else {
			k saved = canvas.glt();
			canvas.d(new k(bounds.gkL()));
			canvas.b(clipState.gnr());
			canvas.d(saved);
		}
		H.gng().b(clipState);
	}

	/**
	 * One stack entry. source is null only for the page layer built in the constructor. The
	 * source-based constructor takes its image from fqj() and leaves canvas unset until
	 * refreshLayer or setSoftMask assigns one. clipRects collects the group bounds added by
	 * beginGroup.
	 */
	public static class RedBase64LayerState {
		p source;
		I image;
		com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas;
		f<g> clipRects = new f<g>();

		public RedBase64LayerState(I image, com.belvovio.parser.internal.c.a.pd.internal.l66y.b canvas) {
			this.source = null;
			this.image = image;
			this.canvas = canvas;
		}

		public RedBase64LayerState(p source) {
			this.source = source;
			this.image = source.fqj();
		}
	}
}
