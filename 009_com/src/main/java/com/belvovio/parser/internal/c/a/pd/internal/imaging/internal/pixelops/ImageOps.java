/*
 * Combines the clip stored in a graphics state with a path, a region or a rectangle, chosen by the
 * mode number passed in. Each of the three static methods switches on that number. When the state
 * reports its clip as both infinite and default, the methods treat the clip as unbounded: replace
 * and intersect just install the operand, union leaves the state alone, and xor, exclude and
 * complement start from a freshly constructed ImagesProduct. Otherwise the current region is
 * fetched, combined in place and written back with setClipRegion. Path operands are turned into
 * regions through PixelSizeChunk.toRegion first, and mode numbers outside 0 to 5 change nothing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pixelops;

import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.paths.GraphicsSubpath;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.regions.ImagesProduct;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.regions.RectangleF;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.graphicsstate.EndChunk;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.graphicsstate.PixelSizeChunk;

/**
 * Combines the clip of a graphics state with a path, a region or a rectangle.
 * Combine modes: 0 replace, 1 intersect, 2 union, 3 xor, 4 exclude, 5 complement.
 */
public final class ImageOps {

	/**
	 * Intersecting with an unbounded clip yields the operand itself, so mode 1 in that case stores
	 * the path as a path instead of converting it to a region.
	 */
	public static void applyFill(EndChunk state, int setClipType, GraphicsPath clipPath) {
		switch (setClipType) {
		case 0:
			state.setClipPath(clipPath);
			break;
		case 1:
			if (state.isClipInfinite() && state.isClipDefault()) {
				state.setClipPath(clipPath);
			} else {
				ImagesProduct region = state.getClipRegion();
				region.intersect(PixelSizeChunk.toRegion(clipPath));
				state.setClipRegion(region);
			}
			break;
		case 2:
			// A union with an unbounded clip is still unbounded, so the state is left untouched.
			if (state.isClipInfinite() && state.isClipDefault()) {
				break;
			} else {
				ImagesProduct region = state.getClipRegion();
				region.union(PixelSizeChunk.toRegion(clipPath));
				state.setClipRegion(region);
			}
			break;
		case 3:
			// The variable is declared in case 3 and reused by cases 4 and 5, because every case
			// of a switch shares one scope.
			ImagesProduct region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			region.xor(PixelSizeChunk.toRegion(clipPath));
			state.setClipRegion(region);
			break;
		case 4:
			region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			region.exclude(PixelSizeChunk.toRegion(clipPath));
			state.setClipRegion(region);
			break;
		case 5:
			region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			region.complement(PixelSizeChunk.toRegion(clipPath));
			state.setClipRegion(region);
			break;
		default:
			break;
		}

	}

	/**
	 * Uses the same modes as applyFill, but the operand is already a region. For modes 1 to 5 a
	 * null layer or a null current region leaves the state as it was. Mode 0, and mode 1 on an
	 * unbounded clip, store the layer even when it is null.
	 */
	public static void applyLayer(EndChunk state, int setClipType, ImagesProduct layer) {
		switch (setClipType) {
		case 0:
			state.setClipRegion(layer);
			break;
		case 1:
			if (state.isClipInfinite() && state.isClipDefault()) {
				state.setClipRegion(layer);
			} else if (layer != null) {
				ImagesProduct region = state.getClipRegion();
				if (region != null) {
					region.intersect(layer);
					state.setClipRegion(region);
				}
			}
			break;
		case 2:
			// A null layer is skipped here along with the unbounded case, so union never installs
			// a null region.
			if (state.isClipInfinite() && state.isClipDefault() || layer == null) {
				break;
			} else {
				ImagesProduct region = state.getClipRegion();
				if (region != null) {
					region.union(layer);
					state.setClipRegion(region);
				}
			}
			break;
		case 3:
			ImagesProduct region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			if (region != null && layer != null) {
				region.xor(layer);
				state.setClipRegion(region);
			}
			break;
		case 4:
			region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			if (region != null && layer != null) {
				region.exclude(layer);
				state.setClipRegion(region);
			}
			break;
		case 5:
			region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			if (region != null && layer != null) {
				region.complement(layer);
				state.setClipRegion(region);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The rectangle operand is stored as a path holding one subpath built from it when the mode
	 * replaces the clip, or intersects an unbounded one. The other modes use the region's own
	 * rectangle operations.
	 */
	public static void applyPattern(EndChunk state, int setClipType, RectangleF pattern) {
		switch (setClipType) {
		case 0:
			GraphicsPath path = new GraphicsPath();
			path.addSubpath(GraphicsSubpath.fromRectangle(pattern));
			state.setClipPath(path);
			break;
		case 1:
			if (state.isClipInfinite() && state.isClipDefault()) {
				path = new GraphicsPath();
				path.addSubpath(GraphicsSubpath.fromRectangle(pattern));
				state.setClipPath(path);
			} else {
				ImagesProduct region = state.getClipRegion();
				region.intersectRectangle(pattern);
				state.setClipRegion(region);
			}
			break;
		case 2:
			if (state.isClipInfinite() && state.isClipDefault()) {
				break;
			} else {
				ImagesProduct region = state.getClipRegion();
				region.unionRectangle(pattern);
				state.setClipRegion(region);
			}
			break;
		case 3:
			ImagesProduct region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			region.xorRectangle(pattern);
			state.setClipRegion(region);
			break;
		case 4:
			region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			// In modes 4 and 5 only the rectangle operation is guarded against a null region, and
			// setClipRegion is called either way.
			if (region != null) {
				region.excludeRectangle(pattern);
			}
			state.setClipRegion(region);
			break;
		case 5:
			region = state.isClipInfinite() && state.isClipDefault() ? new ImagesProduct() : state.getClipRegion();
			if (region != null) {
				region.complementRectangle(pattern);
			}
			state.setClipRegion(region);
			break;
		default:
			break;
		}
	}
}
