/*
 * Builds arrowhead geometry for the ends of a line. drawArrow reads a shape id and a size id from
 * lq, using c() and e() when toward is true and d() and f() otherwise. It turns the size id into a
 * factor through getSizeFactor and hands the k position, that factor and the direction to one
 * private drawer per shape id. Each drawer computes its points as fixed multiples of the factor,
 * offset from the k along its c() and d() values, and most drawers switch the sign of their c()
 * offsets with direction. The drawers append their pieces to the n path they receive, and their
 * float result passes back out through drawArrow. The static scale field is shared state:
 * drawArrow stores its scale argument there before any getSizeFactor call divides by it.
 */
package com.aspose.diagram;

import com.aspose.diagram.a.d.a;

/**
 * All members are static, so callers need no instance. drawArrow is the only non-private method
 * declared; every drawer and getSizeFactor is private and is reached through its switch.
 */
class ArrowDrawer {
	/**
	 * Written by drawArrow at the start of each call and read by getSizeFactor as its divisor.
	 * Because it is static, it holds whichever scale the latest drawArrow call passed. Its initial
	 * value is 0.0f, the default for a static float.
	 */
	private static float scale;

	/**
	 * Appends the arrowhead chosen by the begin or end settings of the line to the path and returns the offset of
	 * that arrowhead.
	 */
	public static float drawArrow(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k P, lq ep,
			boolean toward, float scale) {
		// Stays 0.0f when shape matches no case label, so an unknown shape id appends nothing to
		// path and returns zero.
		float l = 0.0f;
		// This assignment must come before the switch. Every case calls getSizeFactor, which
		// divides by this field, so assigning it later would size the arrow with the previous
		// call's scale.
		ArrowDrawer.scale = scale;

		// toward selects which pair of lq accessors supplies the ids: true reads c() for the shape
		// and e() for the size, false reads d() and f(). The same toward value is then passed to
		// the chosen drawer as its direction.
		int shape = toward == true ? ep.c() : ep.d();
		// size is a raw id at this point; it becomes a float factor only through the getSizeFactor
		// call inside each case.
		int size = toward == true ? ep.e() : ep.f();

		// Each case calls getSizeFactor(size) and forwards P, the factor and toward to one drawer.
		// There is no default branch, so ids outside 1 to 45, such as 0 or 46, leave path
		// unchanged and return 0.0f.
		switch (shape) {
		case 1: {
			// Example: shape 1 with size id 1 at scale 1 gives getSizeFactor 1.0f / 1 = 1.0f, so
			// drawVee places its two outer points 0.05 from P along both c() and d().
			l = drawVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 2: {
			l = drawFilledTriangle(path, P, getSizeFactor(size), toward);
			break;
		}
		case 3: {
			l = drawWideVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 4: {
			l = drawFilledWideTriangle(path, P, getSizeFactor(size), toward);
			break;
		}
		case 5: {
			l = drawFeatheredVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 6: {
			l = drawFeatheredVeeReversed(path, P, getSizeFactor(size), toward);
			break;
		}
		case 7: {
			l = drawCurvedVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 8: {
			l = drawCurvedFilledVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 9: {
			l = drawSlash(path, P, getSizeFactor(size), toward);
			break;
		}
		// Ids 42 and 10 share drawFilledCircle, so both ids produce identical output and the same
		// 0.0f result.
		case 42:
		case 10: {
			l = drawFilledCircle(path, P, getSizeFactor(size), toward);
			break;
		}
		case 11: {
			l = drawCircleOutline(path, P, getSizeFactor(size), toward);
			break;
		}
		case 12: {
			l = drawLongVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 13: {
			l = drawLongFilledVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 14: {
			l = drawLongVeeSolid(path, P, getSizeFactor(size), toward);
			break;
		}
		case 15: {
			l = drawShortFilledVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 16: {
			l = drawMediumFilledVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 17: {
			l = drawFeatheredFilledVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 18: {
			l = drawFeatheredFilledVeeWide(path, P, getSizeFactor(size), toward);
			break;
		}
		case 19: {
			l = drawCurvedFeatheredVee(path, P, getSizeFactor(size), toward);
			break;
		}
		// Ids 41 and 20 share drawFilledCircleSmall, so both return 0.04F times the factor.
		case 41:
		case 20: {
			l = drawFilledCircleSmall(path, P, getSizeFactor(size), toward);
			break;
		}
		case 21: {
			l = drawCircleSmallOutline(path, P, getSizeFactor(size), toward);
			break;
		}
		case 22: {
			l = drawDiamond(path, P, getSizeFactor(size), toward);
			break;
		}
		case 23: {
			l = drawTwoSlashes(path, P, getSizeFactor(size), toward);
			break;
		}
		case 24: {
			l = drawDoubleBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 25: {
			l = drawDoubleBarPair(path, P, getSizeFactor(size), toward);
			break;
		}
		case 26: {
			l = drawTripleBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 27: {
			l = drawOpenVeeBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 28: {
			l = drawVeeBarTail(path, P, getSizeFactor(size), toward);
			break;
		}
		case 29: {
			l = drawCircleWithVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 30: {
			l = drawCircleWithBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 31: {
			l = drawCircleWithSingleBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 32: {
			l = drawCircleWithDoubleBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 33: {
			l = drawCircleWithTripleBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 34: {
			l = drawDiamondWithBarb(path, P, getSizeFactor(size), toward);
			break;
		}
		case 35: {
			l = drawCircleWithBarOutline(path, P, getSizeFactor(size), toward);
			break;
		}
		case 36: {
			l = drawCircleWithDoubleBarOutline(path, P, getSizeFactor(size), toward);
			break;
		}
		case 37: {
			l = drawCircleWithTripleBarOutline(path, P, getSizeFactor(size), toward);
			break;
		}
		case 38: {
			l = drawCircleWithFeathers(path, P, getSizeFactor(size), toward);
			break;
		}
		case 39: {
			l = drawDoubleFilledVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 40: {
			l = drawDoubleVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 43: {
			l = drawDoubleOpenVee(path, P, getSizeFactor(size), toward);
			break;
		}
		case 44: {
			l = drawBarbedBar(path, P, getSizeFactor(size), toward);
			break;
		}
		case 45: {
			l = drawBarbedVee(path, P, getSizeFactor(size), toward);
			break;
		}
		}
		// The result is whatever the chosen drawer returned. Many drawers return 0.0f, while
		// others return a multiple of the factor, e.g. drawDiamond returns 0.2F * size and
		// drawCircleWithFeathers returns 0.24F * size.
		return l;
	}

	// N - 1
	private static float drawVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Returns 0.0f regardless of input; the only effect is the single shape appended to path.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		// Three points with position as the middle one. For position (c()=10, d()=5) and size 1.0,
		// the true branch gives (10.05, 4.95), position, (10.05, 5.05). The false branch uses 9.95
		// for both outer c() values. The d() offsets are the same in both branches.
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() + 0.05F * size) };
		}

		// The array overload receives false here. drawFilledTriangle passes true for the same
		// three points and then makes one more call on path.
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));

		return l;
	}

	// N - 2
	private static float drawFilledTriangle(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Uses exactly drawVee's points. It differs only in passing true to the array overload and
		// in the follow-up path.c().f() call, and it still returns 0.0f.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() + 0.05F * size) };
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));
		// The result of path.c().f() is appended right after the shape. drawFilledTriangle,
		// drawFilledWideTriangle, drawLongFilledVee and several circle and double-vee drawers end
		// with this call, whereas drawVee, drawLongVeeSolid and drawDoubleVee do not.
		path.a(path.c().f());
		return l;
	}

	// N-3
	private static float drawWideVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Same layout as drawVee, but the outer c() offsets are 0.1F * size instead of 0.05F,
		// while the d() offsets stay ±0.05F * size. For size 0.8 the outer points sit 0.08 along
		// c() and 0.04 along d() from position. Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));
		return l;
	}

	// N-4
	private static float drawFilledWideTriangle(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Uses drawWideVee's points, passed with true and followed by the path.c().f() call, just
		// as drawFilledTriangle does with drawVee's points. Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));
		path.a(path.c().f());
		return l;
	}

	// N-5
	private static float drawFeatheredVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Returns 0.0f. A vee like drawWideVee is appended first, then a four-point feather across
		// its open end, then the path.c().f() call.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] line_arr;
		com.aspose.diagram.b.a.b.k[] feather_arr;

		if (direction == true) {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
			// The four points reuse line_arr's first and last k objects (the same references, not
			// copies). The two inner points sit 0.02F * size back toward position along c() and
			// ±0.02F * size along d(). For position (0, 0) and size 1 the true branch gives (0.1,
			// -0.05), (0.08, -0.02), (0.08, 0.02), (0.1, 0.05).
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };

		} else {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
			// Sign mirror of the true branch. line_arr[0].c() is c() - 0.1F * size, so adding
			// 0.02F * size puts the inner feather points at c() - 0.08F * size, again 0.02F * size
			// nearer position than the arm ends.
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };
		}

		// line_arr goes through the two-argument overload with false, and feather_arr goes through
		// the one-argument overload. The order is vee, then feather, then path.c().f().
		path.a(com.aspose.diagram.a.d.o.a(line_arr, false));
		path.a(com.aspose.diagram.a.d.o.a(feather_arr));
		path.a(path.c().f());
		return l;
	}// drawFeatheredVee

	// N-6
	private static float drawFeatheredVeeReversed(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Identical to drawFeatheredVee except for the sign of the 0.02F feather offset. In the
		// true branch the inner points move away from position to line_arr[0].c() + 0.02F * size,
		// which is c() + 0.12F * size. For position (0, 0) and size 1, feather_arr is (0.1,
		// -0.05), (0.12, -0.02), (0.12, 0.02), (0.1, 0.05). Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] line_arr;
		com.aspose.diagram.b.a.b.k[] feather_arr;

		if (direction == true) {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };

		} else {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
			// The inner points here land at c() - 0.12F * size, 0.02F * size beyond the arm ends
			// on the far side from position.
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };
		}

		path.a(com.aspose.diagram.a.d.o.a(line_arr, false));
		path.a(com.aspose.diagram.a.d.o.a(feather_arr));
		path.a(path.c().f());
		return l;
	}// drawFeatheredVeeReversed

	// N-7
	private static float drawCurvedVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Returns 0.0f and makes no path.c().f() call. The figure is two four-point arrays that
		// meet at position.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] curve_arr;
		com.aspose.diagram.b.a.b.k[] curve_arr_lower;
		if (direction == true) {
			// curve_arr runs from the outer point toward position. For size 1 its c() offsets are
			// 0.1, 0.07, 0.05, 0 and its d() offsets are -0.05, -0.007, -0.005, 0.
			curve_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
							position.d() - 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() - 0.005F * size),
					position };
			// curve_arr_lower starts at position and retraces the same c() offsets in reverse,
			// with positive d() offsets. For size 1 it ends at (0.1, +0.05), so its last point
			// mirrors curve_arr's first point across position.d().
			curve_arr_lower = new com.aspose.diagram.b.a.b.k[] { position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() + 0.005F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
							position.d() + 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };

		} else {
			curve_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
							position.d() - 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() - 0.005F * size),
					position };
			curve_arr_lower = new com.aspose.diagram.b.a.b.k[] { position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() + 0.005F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
							position.d() + 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
		}

		// Both arrays use the one-argument overload and are appended upper first, then lower.
		path.a(com.aspose.diagram.a.d.o.a(curve_arr));
		path.a(com.aspose.diagram.a.d.o.a(curve_arr_lower));
		return l;
	}// drawCurvedVee

	// N-8
	private static float drawCurvedFilledVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Builds drawCurvedVee's two four-point arrays with identical offsets, then adds a
		// feather_arr across the open end. Returns 0.0f.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.k[] curve_arr;
		com.aspose.diagram.b.a.b.k[] curve_arr_lower;
		com.aspose.diagram.b.a.b.k[] feather_arr;

		if (direction == true) {
			curve_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
							position.d() - 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() - 0.005F * size),
					position };
			curve_arr_lower = new com.aspose.diagram.b.a.b.k[] { position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() + 0.005F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
							position.d() + 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
			// feather_arr links curve_arr[0] to the last point of curve_arr_lower through two
			// inner points. These sit 0.02F * size nearer position along c() and ±0.02F * size
			// along d(). For size 1 in the true branch they are (0.08, -0.02) and (0.08, 0.02)
			// relative to position.
			feather_arr = new com.aspose.diagram.b.a.b.k[] { curve_arr[0],
					new com.aspose.diagram.b.a.b.k(curve_arr[0].c() - 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(curve_arr[0].c() - 0.02F * size,
							position.d() + 0.02F * size),
					curve_arr_lower[curve_arr_lower.length - 1] };

		} else {
			curve_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
							position.d() - 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() - 0.005F * size),
					position };
			curve_arr_lower = new com.aspose.diagram.b.a.b.k[] { position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() + 0.005F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
							position.d() + 0.007F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
			// Sign mirror of the true branch: the inner feather points fall at c() - 0.08F * size,
			// built from curve_arr[0].c() plus 0.02F * size.
			feather_arr = new com.aspose.diagram.b.a.b.k[] { curve_arr[0],
					new com.aspose.diagram.b.a.b.k(curve_arr[0].c() + 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(curve_arr[0].c() + 0.02F * size,
							position.d() + 0.02F * size),
					curve_arr_lower[curve_arr_lower.length - 1] };

		}

		// Three one-argument appends in the order upper curve, lower curve, feather, followed by
		// path.c().f().
		path.a(com.aspose.diagram.a.d.o.a(curve_arr));
		path.a(com.aspose.diagram.a.d.o.a(curve_arr_lower));
		path.a(com.aspose.diagram.a.d.o.a(feather_arr));
		path.a(path.c().f());

		return l;
	}// drawCurvedFilledVee

	// N-9
	private static float drawSlash(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// direction is not read, so both ends of a line get the same segment. l stays 0.0f.
		float l = 0.0f;
		// P1 and P2 sit diagonally opposite each other around position, at ±0.05F * size on both
		// c() and d(). For position (2, 3) and size 0.8 they are (1.96, 2.96) and (2.04, 3.04).
		com.aspose.diagram.b.a.b.k P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
				position.d() - 0.05F * size);
		com.aspose.diagram.b.a.b.k P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
				position.d() + 0.05F * size);
		// Uses the two-k overload of o.a rather than the array overload used by the vee drawers.
		com.aspose.diagram.a.d.o shape = com.aspose.diagram.a.d.o.a(P1, P2);
		path.a(shape);
		return l;
	}// drawSlash

	// N-10
	private static float drawFilledCircle(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// direction is not read, so the figure is placed around position the same way for both
		// ends. Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		// The k handed to m is position shifted by -0.03F * size on both c() and d(), and p
		// receives 0.06F * size twice. For size 1 at (5, 5) this gives k (4.97, 4.97) and p (0.06,
		// 0.06).
		com.aspose.diagram.b.a.b.m c = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.03F * size,
						position.d() - 0.03F * size),
				new com.aspose.diagram.b.a.b.p(0.06F * size, 0.06F * size));
		// The a is built with 0.0 and 360.0, added to a fresh o, and that o is appended.
		// drawCircleOutline instead passes the same m values straight to the static o.a(m).
		a arc = new a(c, 0.0, 360.0);
		shape.a(arc);
		path.a(shape);
		// The same follow-up path.c().f() call that drawFilledTriangle makes.
		path.a(path.c().f());
		return l;
	}// drawFilledCircle

	// N-11
	private static float drawCircleOutline(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Uses the same m numbers as drawFilledCircle (0.03F corner shift, 0.06F components) and
		// is also followed by path.c().f(). The difference is that the o comes from o.a(m) instead
		// of an a added to a new o. direction is not read, and the method returns 0.0f.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.m c = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.03F * size,
						position.d() - 0.03F * size),
				new com.aspose.diagram.b.a.b.p(0.06F * size, 0.06F * size));
		com.aspose.diagram.a.d.o shape = com.aspose.diagram.a.d.o.a(c);
		path.a(shape);
		path.a(path.c().f());
		return l;
	}// drawCircleOutline

	// N-12
	private static float drawLongVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// drawVee's layout stretched along c(): the outer points sit at 0.15F * size along c() and
		// ±0.05F * size along d(). With size 1.2 (size id 3 at scale 1) they sit 0.18 along c()
		// and 0.06 along d() from position. The array is passed with false, and the method returns
		// 0.0f.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
							position.d() + 0.05F * size) };
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));

		return l;
	}// drawLongVee

	// N-13
	private static float drawLongFilledVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// The outer c() offsets here are 0.14F, not the 0.15F of drawLongVee and drawLongVeeSolid.
		// The array is passed with true, the path.c().f() call follows, and the method returns
		// 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
							position.d() - 0.05F * size),
					position, new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
							position.d() - 0.05F * size),
					position, new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
							position.d() + 0.05F * size) };
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));
		path.a(path.c().f());
		return l;
	}// drawLongFilledVee

	// N-14
	private static float drawLongVeeSolid(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Same points as drawLongVee, but passed with true and with no path.c().f() call.
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
							position.d() + 0.05F * size) };
		}

		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));

		// The return equals the c() distance from position to the outer points. With the default
		// factor 0.8 at scale 1 it is 0.15 * 0.8 = 0.12.
		return 0.15F * size;
	}// drawLongVeeSolid

	// N-15
	private static float drawShortFilledVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Same points as drawVee (0.05F on both axes), passed with true and without the
		// path.c().f() call.
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() + 0.05F * size) };
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));
		// Matches the 0.05F c() offset of the outer points. Size 1.3 (size id 4 at scale 1)
		// returns 0.065.
		return 0.05F * size;
	}// drawShortFilledVee

	// N-16
	private static float drawMediumFilledVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Same points as drawWideVee, passed with true and with no follow-up call on path.
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));
		// Returns the 0.1F c() offset of the outer points. With scale 2 and size id 1 the factor
		// is 0.5, giving 0.05.
		return 0.1F * size;
	}// drawMediumFilledVee

	// N-17
	private static float drawFeatheredFilledVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Builds the same line_arr and feather_arr as drawFeatheredVee, with the feather points
		// 0.02F * size nearer position, but makes no path.c().f() call.
		com.aspose.diagram.b.a.b.k[] line_arr;
		com.aspose.diagram.b.a.b.k[] feather_arr;

		if (direction == true) {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };

		} else {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };

		}

		path.a(com.aspose.diagram.a.d.o.a(line_arr, false));
		path.a(com.aspose.diagram.a.d.o.a(feather_arr));

		// 0.09F * size lies between the 0.08F c() offset of the inner feather points and the 0.1F
		// offset of the outer points. Size 1 returns 0.09.
		return 0.09F * size;
	}// drawFeatheredFilledVee

	// N-18
	private static float drawFeatheredFilledVeeWide(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Uses drawFeatheredVeeReversed's point layout, with the feather points 0.12F * size from
		// position along c(), but without the follow-up path call.
		com.aspose.diagram.b.a.b.k[] line_arr;
		com.aspose.diagram.b.a.b.k[] feather_arr;
		if (direction == true) {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };

		} else {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() + 0.02F * size),
					line_arr[line_arr.length - 1] };
		}

		path.a(com.aspose.diagram.a.d.o.a(line_arr, false));
		path.a(com.aspose.diagram.a.d.o.a(feather_arr));

		// Matches the 0.12F c() offset of the feather points, the largest c() offset in this
		// figure. Size 0.8 returns 0.096.
		return 0.12F * size;
	}// drawFeatheredFilledVeeWide

	// N-19
	private static float drawCurvedFeatheredVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Curved layout of drawCurvedFilledVee, except that the middle d() offsets are 0.01F and
		// 0.008F instead of 0.007F and 0.005F, and there is no path.c().f() call.
		com.aspose.diagram.b.a.b.k[] line_arr;
		com.aspose.diagram.b.a.b.k[] curve_arr;
		com.aspose.diagram.b.a.b.k[] feather_arr;

		if (direction == true) {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
							position.d() - 0.01F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() - 0.008F * size),
					position };
			curve_arr = new com.aspose.diagram.b.a.b.k[] { position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
							position.d() + 0.008F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
							position.d() + 0.01F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
			// feather_arr joins line_arr[0] and the last point of curve_arr through points 0.02F *
			// size nearer position along c(). These sit at c() + 0.08F * size in this branch and
			// at c() - 0.08F * size in the other.
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() - 0.02F * size,
							position.d() + 0.02F * size),
					curve_arr[curve_arr.length - 1] };

		} else {
			line_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
							position.d() - 0.01F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() - 0.008F * size),
					position };
			curve_arr = new com.aspose.diagram.b.a.b.k[] { position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
							position.d() + 0.008F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
							position.d() + 0.01F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
			feather_arr = new com.aspose.diagram.b.a.b.k[] { line_arr[0],
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() - 0.02F * size),
					new com.aspose.diagram.b.a.b.k(line_arr[0].c() + 0.02F * size,
							position.d() + 0.02F * size),
					curve_arr[curve_arr.length - 1] };
		}

		// All three arrays go through the one-argument overload, in the order upper curve, lower
		// curve, feather.
		path.a(com.aspose.diagram.a.d.o.a(line_arr));
		path.a(com.aspose.diagram.a.d.o.a(curve_arr));
		path.a(com.aspose.diagram.a.d.o.a(feather_arr));

		// Returns 0.09F * size, the same value drawFeatheredFilledVee returns.
		return 0.09F * size;
	}// drawCurvedFeatheredVee

	// N-20 N-41
	private static float drawFilledCircleSmall(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// direction is not read. The k corner is position shifted by -0.035F * size on both axes,
		// and p holds 0.07F * size twice. The same numbers appear in drawCircleSmallOutline and in
		// the circle parts of drawCircleWithSingleBar, drawCircleWithDoubleBar,
		// drawCircleWithTripleBar and drawDiamondWithBarb.
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m c = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.035F * size,
						position.d() - 0.035F * size),
				new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));
		a arc = new a(c, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		// Returns 0.04F * size, slightly more than the 0.035F corner shift. Unlike
		// drawFilledCircle, no path.c().f() call is made. Size 1 returns 0.04.
		return 0.04F * size;
	}// drawFilledCircleSmall

	// N-21
	private static float drawCircleSmallOutline(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Same m as drawFilledCircleSmall, but the o comes from o.a(m). It returns the same 0.04F
		// * size and also ignores direction.
		com.aspose.diagram.b.a.b.m c = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.035F * size,
						position.d() - 0.035F * size),
				new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));
		com.aspose.diagram.a.d.o shape = com.aspose.diagram.a.d.o.a(c);
		path.a(shape);

		return 0.04F * size;
	}// drawCircleSmallOutline

	// N-22
	private static float drawDiamond(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Five points that start and end at equal coordinates (c() + 0.1F * size, d() - 0.05F *
		// size) and pass through position and a far point at 0.2F * size along c(). For size 1 in
		// the true branch the sequence is (0.1, -0.05), (0, 0), (0.1, 0.05), (0.2, 0), (0.1,
		// -0.05) relative to position. The first and last entries are separate k objects with
		// equal values.
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.2F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.2F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size) };
		}
		// Passed with true and with no follow-up call. The return below equals the far point's c()
		// offset.
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));

		return 0.2F * size;
	}// drawDiamond

	// N-23
	private static float drawTwoSlashes(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Appends a single segment and returns 0.0f. The two branches are not sign mirrors of each
		// other. True runs from (c()+0.05, d()+0.05) to (c()+0.15, d()-0.05) times size, and false
		// runs from (c()-0.15, d()+0.05) to (c()-0.05, d()-0.05). In both, the P1 end has the
		// larger d().
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;
		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size,
					position.d() + 0.05F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
					position.d() - 0.05F * size);
		}

		else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
					position.d() + 0.05F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size,
					position.d() - 0.05F * size);
		}

		com.aspose.diagram.a.d.o shape;
		shape = com.aspose.diagram.a.d.o.a(P1, P2);
		path.a(shape);
		return l;
	}// drawTwoSlashes

	// N-24
	private static float drawDoubleBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Appends one segment whose two ends share c() + 0.07F * size (c() - 0.07F * size on the
		// false side) and differ only in d(), from +0.04F to -0.04F times size. For size 1 at (0,
		// 0) that is (0.07, 0.04) to (0.07, -0.04). Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k mP1;
		com.aspose.diagram.b.a.b.k mP2;
		if (direction == true) {
			mP1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			mP2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
		} else {
			mP1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			mP2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
		}

		com.aspose.diagram.a.d.o u_bar;
		u_bar = com.aspose.diagram.a.d.o.a(mP1, mP2);
		path.a(u_bar);

		return l;
	}// drawDoubleBar

	// N-25
	private static float drawDoubleBarPair(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Two segments of the drawDoubleBar kind at c() offsets 0.07F and 0.105F times size,
		// 0.035F * size apart. Each is appended as soon as it is built, so P1, P2 and u_bar can be
		// reused for the second one. Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;
		com.aspose.diagram.a.d.o u_bar;
		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
		}
		return l;
	}// drawDoubleBarPair

	// N-26
	private static float drawTripleBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Three segments at c() offsets 0.07F, 0.105F and 0.14F times size, a constant spacing of
		// 0.035F * size. With the default factor 0.8 at scale 1 they sit at 0.056, 0.084 and 0.112
		// from position. Returns 0.0f.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;
		com.aspose.diagram.a.d.o u_bar;
		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
		}

		return l;
	}// drawTripleBar

	// N-27
	private static float drawOpenVeeBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Unlike drawVee, position is not the middle point here. The outer points keep
		// position.c() and shift d() by ±0.05F * size, while the middle point lies 0.1F * size
		// along c() at position.d(). For size 1 at (0, 0) in the true branch: (0, -0.05), (0.1,
		// 0), (0, 0.05). The array is passed with false, and the method returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() + 0.05F * size), };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() + 0.05F * size), };
		}

		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));

		return l;
	}// drawOpenVeeBar

	// N-28
	private static float drawVeeBarTail(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Combines drawOpenVeeBar's three points with one segment at c() ± 0.105F * size spanning
		// d() ± 0.04F * size. The segment is appended inside the branch and the array shape after
		// the if, so path receives the segment first. Returns 0.0f.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;
		com.aspose.diagram.a.d.o u_bar;

		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() + 0.05F * size) };

			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() + 0.05F * size), };
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() - 0.04F * size);
			u_bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(u_bar);
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));

		return l;
	}// drawVeeBarTail

	// N-29
	private static float drawCircleWithVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Appends three things in order: drawOpenVeeBar's three points with false, a segment from
		// position to the middle point drawing_arr[1], and finally a new o holding an a built from
		// circ with 0.0 and 360.0.
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m circ;

		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() + 0.05F * size), };
			// In the true branch circ's k sits at c() + 0.075F * size. The false branch uses c() -
			// 0.15F * size, which is not the negation of 0.075F. The d() shift of -0.035F * size
			// and p's 0.07F * size components are the same in both branches.
			circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
					position.c() + 0.075F * size, position.d() - 0.035F * size),
					new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));

		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c(), position.d() + 0.05F * size), };

			circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
					position.c() - 0.15F * size, position.d() - 0.035F * size),
					new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));
		}
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));
		path.a(com.aspose.diagram.a.d.o.a(position, drawing_arr[1]));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);
		path.a(shape);

		// Returns 0.15F * size for both directions; size 0.8 gives 0.12.
		return 0.15F * size;
	}// drawCircleWithVee

	// N-30
	private static float drawCircleWithBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// circ_offset receives the same 0.16F * size in both branches and is the return value.
		float circ_offset;

		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;
		com.aspose.diagram.a.d.o bar;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m circ;

		if (direction == true) {
			// Appends, in order: a segment from position to c() + 0.075F * size at position.d(), a
			// segment at c() + 0.04F * size spanning d() ± 0.04F * size, and, after the if, the
			// circ figure. Each piece is appended as soon as it is built, so P2 and bar can be
			// reused.
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.075F * size, position.d());
			bar = com.aspose.diagram.a.d.o.a(position, P2);
			path.a(bar);

			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.04F * size,
					position.d() + 0.04F * size);

			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.04F * size,
					position.d() - 0.04F * size);

			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);

			circ_offset = 0.16F * size;

			// circ's k sits at c() + 0.07F * size here but at c() - 0.16F * size in the false
			// branch. Both use d() - 0.035F * size and a p of 0.07F * size twice.
			circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
					position.c() + 0.07F * size, position.d() - 0.035F * size),
					new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));

		} else {
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.075F * size, position.d());
			bar = com.aspose.diagram.a.d.o.a(position, P2);
			path.a(bar);

			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.04F * size,
					position.d() + 0.04F * size);

			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.04F * size,
					position.d() - 0.04F * size);

			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);

			circ_offset = 0.16F * size;
			circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
					position.c() - 0.16F * size, position.d() - 0.035F * size),
					new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));
		}

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		return circ_offset;
	}// drawCircleWithBar

	// N-31
	private static float drawCircleWithSingleBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// The circle part is built and appended first. It uses position shifted by -0.035F * size
		// and a p of 0.07F * size twice, and it does not depend on direction. Only the bar's c()
		// offset of ±0.07F * size follows direction.
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;

		com.aspose.diagram.a.d.o bar;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m circ;
		circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
				position.c() - 0.035F * size, position.d() - 0.035F * size),
				new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
		}
		bar = com.aspose.diagram.a.d.o.a(P1, P2);
		path.a(bar);

		// Returns 0.05F * size in both directions; size 1 gives 0.05.
		return 0.05F * size;
	}// drawCircleWithSingleBar

	// N-32
	private static float drawCircleWithDoubleBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// The circle part is the same as in drawCircleWithSingleBar; two bars follow it.
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;

		com.aspose.diagram.a.d.o bar;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m circ;
		circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
				position.c() - 0.035F * size, position.d() - 0.035F * size),
				new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		// Only the 0.07F bar is built and appended inside each branch. The branch then loads P1
		// and P2 with the 0.105F positions, and the shared statements after the if build and
		// append that second bar. Without those statements, neither direction would get the second
		// bar.
		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() - 0.04F * size);
		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() - 0.04F * size);
		}

		bar = com.aspose.diagram.a.d.o.a(P1, P2);

		path.a(bar);

		return 0.05F * size;
	}// drawCircleWithDoubleBar

	// N-33
	private static float drawCircleWithTripleBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// The circle part is the same as in drawCircleWithSingleBar, followed by bars at 0.07F,
		// 0.105F and 0.14F times size. All three bars are built and appended inside the branch.
		// Returns 0.05F * size, like the single and double variants.
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;

		com.aspose.diagram.a.d.o bar;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m circ;
		circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
				position.c() - 0.035F * size, position.d() - 0.035F * size),
				new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);

		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
		}

		return 0.05F * size;
	}// drawCircleWithTripleBar

	// N-34
	private static float drawDiamondWithBarb(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// The circle part with the 0.035F/0.07F numbers comes first and does not depend on
		// direction. Then comes a five-point sequence shifted 0.05F * size along c() from
		// drawDiamond's: the near point at 0.05F, the side points at 0.15F and the far point at
		// 0.25F. For size 1 in the true branch: (0.15, -0.05), (0.05, 0), (0.15, 0.05), (0.25, 0),
		// (0.15, -0.05).
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m circ;
		circ = new com.aspose.diagram.b.a.b.m(new com.aspose.diagram.b.a.b.k(
				position.c() - 0.035F * size, position.d() - 0.035F * size),
				new com.aspose.diagram.b.a.b.p(0.07F * size, 0.07F * size));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.05F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
							position.d() + 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.25F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.15F * size,
							position.d() - 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.05F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
							position.d() + 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.25F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.15F * size,
							position.d() - 0.05F * size) };
		}
		// Passed with true and with no follow-up call. The return equals the far point's c()
		// offset, 0.25F * size.
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));

		return 0.25F * size;
	}// drawDiamondWithBarb

	// N-35
	private static float drawCircleWithBarOutline(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Like drawCircleWithSingleBar, but with drawFilledCircle's smaller 0.03F shift and 0.06F
		// components, a path.c().f() call at the end and a 0.0f return.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;

		com.aspose.diagram.a.d.o bar;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();

		com.aspose.diagram.b.a.b.m circ = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.03F * size,
						position.d() - 0.03F * size),
				new com.aspose.diagram.b.a.b.p(0.06F * size, 0.06F * size));

		a arc = new a(circ, 0.0, 360.0);
		shape.a(arc);
		path.a(shape);

		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
		}

		bar = com.aspose.diagram.a.d.o.a(P1, P2);

		path.a(bar);
		path.a(path.c().f());
		return l;
	}// drawCircleWithBarOutline

	// N-36
	private static float drawCircleWithDoubleBarOutline(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Follows drawCircleWithDoubleBar's pattern with the 0.03F/0.06F circle numbers. The 0.07F
		// bar is appended in the branch and the 0.105F bar by the shared code after it, then
		// path.c().f() is called. Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;

		com.aspose.diagram.a.d.o bar;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();

		com.aspose.diagram.b.a.b.m circ = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.03F * size,
						position.d() - 0.03F * size),
				new com.aspose.diagram.b.a.b.p(0.06F * size, 0.06F * size));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);
		path.a(shape);
		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() - 0.04F * size);
		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() - 0.04F * size);
		}
		bar = com.aspose.diagram.a.d.o.a(P1, P2);
		path.a(bar);
		path.a(path.c().f());
		return l;
	}// drawCircleWithDoubleBarOutline

	// N-37
	private static float drawCircleWithTripleBarOutline(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// Three bars at 0.07F, 0.105F and 0.14F. Here the first two are appended in the branch and
		// the 0.14F one after the if, whereas drawCircleWithTripleBar appends all three inside the
		// branch. The circle uses the 0.03F/0.06F numbers, path.c().f() comes last, and the method
		// returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k P1;
		com.aspose.diagram.b.a.b.k P2;

		com.aspose.diagram.a.d.o bar;
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();

		com.aspose.diagram.b.a.b.m circ = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.03F * size,
						position.d() - 0.03F * size),
				new com.aspose.diagram.b.a.b.p(0.06F * size, 0.06F * size));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		if (direction == true) {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.105F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() - 0.04F * size);
		} else {
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.07F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.105F * size,
					position.d() - 0.04F * size);
			bar = com.aspose.diagram.a.d.o.a(P1, P2);
			path.a(bar);
			P1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() + 0.04F * size);
			P2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() - 0.04F * size);
		}
		bar = com.aspose.diagram.a.d.o.a(P1, P2);
		path.a(bar);
		path.a(path.c().f());
		return l;
	}// drawCircleWithTripleBarOutline

	// N-38
	private static float drawCircleWithFeathers(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position,
			float size, boolean direction) {
		// The circle part uses the 0.03F/0.06F numbers and ignores direction. Four segments
		// follow, chained end to end with each starting where the previous one ended. They use a
		// near point at c() ± 0.04F * size, side points at ± 0.14F with d() ± 0.05F, and a far
		// point at ± 0.24F along c().
		com.aspose.diagram.a.d.o shape = new com.aspose.diagram.a.d.o();
		com.aspose.diagram.b.a.b.m circ = new com.aspose.diagram.b.a.b.m(
				new com.aspose.diagram.b.a.b.k(position.c() - 0.03F * size,
						position.d() - 0.03F * size),
				new com.aspose.diagram.b.a.b.p(0.06F * size, 0.06F * size));

		a arc = new a(circ, 0.0, 360.0);

		shape.a(arc);

		path.a(shape);

		// four separate edges outlining a diamond
		if (direction == true) {
			// For size 1 in the true branch the chain runs (0.14, -0.05) to (0.04, 0) to (0.14,
			// 0.05) to (0.24, 0) and back to (0.14, -0.05), all relative to position.
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size, position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.04F * size, position.d())));
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() + 0.04F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size, position.d() + 0.05F * size)));
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size, position.d() + 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.24F * size, position.d())));
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() + 0.24F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size, position.d() - 0.05F * size)));
		} else {
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size, position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.04F * size, position.d())));
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() - 0.04F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size, position.d() + 0.05F * size)));
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size, position.d() + 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.24F * size, position.d())));
			path.a(com.aspose.diagram.a.d.o.a(
					new com.aspose.diagram.b.a.b.k(position.c() - 0.24F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size, position.d() - 0.05F * size)));
		}

		// path.c().f() is called once, after all four segments, and the return equals the far
		// point's 0.24F * size.
		path.a(path.c().f());

		return 0.24F * size;
	}// drawCircleWithFeathers

	// N-39
	private static float drawDoubleFilledVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Two three-point arrays. The first is drawWideVee's, with its middle point at position.
		// The second has its middle point at c() ± 0.12F * size and arm ends at ± 0.22F * size,
		// leaving 0.02F * size along c() between the first vee's arm ends and the second middle
		// point.
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.b.a.b.k[] drawing_arr2;

		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.22F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.12F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.22F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.22F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.12F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.22F * size,
							position.d() + 0.05F * size) };
		}

		// Both arrays go through the array overload with true, then the path.c().f() call follows.
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr2, true));
		path.a(path.c().f());

		// Returns the 0.22F c() offset of the second vee's arm ends; size 1.2 gives 0.264.
		return 0.22F * size;
	}// drawDoubleFilledVee

	// N-40
	private static float drawDoubleVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// Builds the same two arrays as drawDoubleFilledVee and passes both with true, but makes
		// no path.c().f() call. The 0.22F * size return is the same.
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.b.a.b.k[] drawing_arr2;

		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.22F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.12F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.22F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.22F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.12F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.22F * size,
							position.d() + 0.05F * size) };
		}

		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, true));
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr2, true));

		return 0.22F * size;
	}// drawDoubleVee

	// N-41 is with N-20

	// N-42 is with N-10

	// N-43
	private static float drawDoubleOpenVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// The second middle point here is at c() ± 0.1F * size, the same c() offset as the first
		// vee's arm ends, and its own arms end at ± 0.2F * size. Both arrays are passed with
		// false, and the return stays 0.0f.
		float l = 0.0f;

		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.b.a.b.k[] drawing_arr2;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.2F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.2F * size,
							position.d() + 0.05F * size) };
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.2F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.2F * size,
							position.d() + 0.05F * size) };
		}

		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr2, false));
		return l;
	}// drawDoubleOpenVee

	// N-44
	private static float drawBarbedBar(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// A drawWideVee-style array plus one segment at c() ± 0.14F * size spanning d() ± 0.04F *
		// size, which is 0.04F * size past the vee's arm ends along c(). The segment is appended
		// before the array, which is passed with false. Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.b.a.b.k p1;
		com.aspose.diagram.b.a.b.k p2;
		com.aspose.diagram.a.d.o u_bar;
		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };
			p1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() + 0.04F * size);
			p2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.14F * size,
					position.d() - 0.04F * size);
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };
			p1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() + 0.04F * size);
			p2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.14F * size,
					position.d() - 0.04F * size);
		}
		u_bar = com.aspose.diagram.a.d.o.a(p1, p2);
		path.a(u_bar);
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));
		return l;
	}// drawBarbedBar

	// N-45
	private static float drawBarbedVee(com.aspose.diagram.a.d.n path, com.aspose.diagram.b.a.b.k position, float size,
			boolean direction) {
		// drawDoubleOpenVee's two arrays plus a segment at c() ± 0.24F * size, 0.04F * size beyond
		// the second vee's arm ends. Appended in the order segment, first array, second array,
		// with both arrays passed with false. Returns 0.0f.
		float l = 0.0f;
		com.aspose.diagram.b.a.b.k[] drawing_arr;
		com.aspose.diagram.b.a.b.k[] drawing_arr2;
		com.aspose.diagram.b.a.b.k p1;
		com.aspose.diagram.b.a.b.k p2;
		com.aspose.diagram.a.d.o u_bar;

		if (direction == true) {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() + 0.2F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() + 0.2F * size,
							position.d() + 0.05F * size) };

			p1 = new com.aspose.diagram.b.a.b.k(position.c() + 0.24F * size,
					position.d() + 0.04F * size);
			p2 = new com.aspose.diagram.b.a.b.k(position.c() + 0.24F * size,
					position.d() - 0.04F * size);
		} else {
			drawing_arr = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() - 0.05F * size),
					position,
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size,
							position.d() + 0.05F * size) };

			drawing_arr2 = new com.aspose.diagram.b.a.b.k[] {
					new com.aspose.diagram.b.a.b.k(position.c() - 0.2F * size,
							position.d() - 0.05F * size),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.1F * size, position.d()),
					new com.aspose.diagram.b.a.b.k(position.c() - 0.2F * size,
							position.d() + 0.05F * size) };

			p1 = new com.aspose.diagram.b.a.b.k(position.c() - 0.24F * size,
					position.d() + 0.04F * size);
			p2 = new com.aspose.diagram.b.a.b.k(position.c() - 0.24F * size,
					position.d() - 0.04F * size);
		}
		u_bar = com.aspose.diagram.a.d.o.a(p1, p2);
		path.a(u_bar);

		path.a(com.aspose.diagram.a.d.o.a(drawing_arr, false));
		path.a(com.aspose.diagram.a.d.o.a(drawing_arr2, false));

		return l;
	}// drawBarbedVee

	// Maps the size setting to a factor, divided by the current scale
	private static float getSizeFactor(int size_id) {

		// The starting value 0.8f is also the result for any id without a case, such as 0, 7, or a
		// negative number other than Integer.MIN_VALUE.
		float l = 0.8f;

		switch (size_id) {
			// Integer.MIN_VALUE and id 2 share the 0.8f value, which matches the default.
			case Integer.MIN_VALUE:
			case 2: {
				l = 0.8f;
				break;
			}
			case 1: {
				l = 1.0f;
				break;
			}
			case 3: {
				l = 1.2f;
				break;
			}
			case 4: {
				l = 1.3f;
				break;
			}

			// The table is not linear: ids 1 to 6 map to 1.0, 0.8, 1.2, 1.3, 2.3 and 4.3.
			case 5: {
				l = 2.3f;
				break;
			}

			case 6: {
				l = 4.3f;
				break;
			}
		}// switch
		// Float division by the static scale. For example, size id 3 with scale 2 gives 1.2f / 2 =
		// 0.6f, which each drawer multiplies by its fixed constants, so a 0.05F offset becomes
		// 0.03. A scale of 0.0f makes the quotient positive infinity, and a negative scale gives a
		// negative factor that reverses the sign of every offset.
		return l / scale;
	}// getSizeFactor
}// ArrowDrawer
