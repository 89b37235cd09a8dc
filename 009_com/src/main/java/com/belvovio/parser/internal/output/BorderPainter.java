/*
 * Computes and paints the stroke that stands for a cell border, choosing its shape from the cell's
 * size compared with the border width. createBorderPath builds a BorderPath holding at most one
 * line. That line is vertical when the cell is no wider than the border, horizontal when it is
 * wider but no taller, and otherwise a diagonal of the border rectangle picked by the cell's side
 * value. The style code comes from the border's top and left styles, and flags for which of those
 * are set move the endpoints inward by multiples of the border width. paintBorder wraps a
 * drawBorder call in a save and restore of the graphics context, so the smoothing mode it sets
 * stays local to that call. Both methods read the cellGeometry, graphicsContext, offsetX and
 * offsetY inherited from BorderRenderer and keep no state of their own.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.output.graphics.drawing.geometry.Point2;
import com.belvovio.parser.internal.output.graphics.drawing.geometry.Rectangle2;
import com.belvovio.parser.internal.output.graphics.drawing.geometry.paths.BorderPath;
import com.belvovio.parser.internal.output.graphics.drawing.geometry.paths.SavedState;

/**
 * Declares no fields. Every value it reads comes through state inherited from BorderRenderer, so a
 * BorderPainter works only with whatever the superclass constructor has set up.
 */
class BorderPainter extends BorderRenderer {
    /**
     * Hands all four arguments unchanged to the BorderRenderer constructor and does nothing else.
     * Any exception thrown during the superclass setup reaches the caller of this constructor.
     */
    BorderPainter(
            Canvas canvas,
            float colOffset,
            float rowOffset,
            CellInfo cellGeometry) throws Exception {
        super(canvas, colOffset, rowOffset, cellGeometry);
    }

    /**
     * Returns a new BorderPath with zero or one line segment for the given border rectangle.
     * Endpoints are built from the cell's left and top, the rectangle's width and height, and the
     * border width. The cell's own width and height mostly just choose the branch, though the type
     * 3 diagonal uses the cell height for one endpoint. The path stays empty when the border is
     * hidden, or when the diagonal branch sees a side value outside 1 to 4.
     */
    @Override
    BorderPath createBorderPath(Rectangle2 borderRect) {
        // dx and dy stay zero for the whole method, so each coordinate below works out to the
        // cell's left or top plus the other terms. Changing them here would shift every endpoint
        // of every branch by the same amount.
        float dx = 0;
        float dy = 0;

        //тип линии берётся у верхней границы, а если задана левая - у левой
        int border_type = 0;
        // Top1 and Left1 record which style codes were nonzero, separately from which one supplied
        // border_type. Several branches move the endpoints differently depending on them. Tests of
        // Top1 && Left1 followed by Top1 && !Left1 send every case with Top1 false, left-only
        // included, to the last branch.
        boolean Top1 = false, Left1 = false;
        if (this.cellGeometry.getBorder().getTopStyle() != 0) {
            border_type = this.cellGeometry.getBorder().getTopStyle();
            Top1 = true;
        }
        if (this.cellGeometry.getBorder().getLeftStyle() != 0) {
            border_type = this.cellGeometry.getBorder().getLeftStyle();
            Left1 = true;
        }

        // Created before the hidden check, so a hidden border still produces an empty, non-null
        // path instead of null.
        BorderPath bpBorder = new BorderPath();

        // For a hidden border everything below is skipped. Otherwise exactly one of three shapes
        // is chosen: first the cell width is compared with the border width, then the cell height.
        if (!this.cellGeometry.getBorder().isHidden()) {
            // sw and ew are the start and end of the straight vertical or horizontal segment. Each
            // case of the two straight branches replaces both before adding the line; the diagonal
            // branch uses the arrays below instead.
            Point2 sw = new Point2();
            Point2 ew = new Point2();
            //Это понятно если ширина линии больше ширины ячейки
            if (this.cellGeometry.getWidth() <= this.cellGeometry.getBorder().getWidth()) {
                // In this vertical branch border_type changes only the segment's y range; the x
                // coordinate is the same in every case.
                switch (border_type) {
                    // With Top1 set, both endpoints move down by the same amount, so the segment
                    // keeps the cell's height but starts lower. With Top1 clear it spans exactly
                    // from top to top plus height.
                    case 3:
                        // For a border width of at most 1 the downward shift is five border
                        // widths. Top 10, height 40, border width 1 and Top1 set give y from 15 to
                        // 55.
                        if (this.cellGeometry.getBorder().getWidth() <= 1) {
                            // The Top1 && Left1 and Top1 && !Left1 branches compute identical
                            // points, so Left1 has no effect on this vertical segment.
                            if (Top1 && Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 5);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + this.cellGeometry.getBorder().getWidth() * 5);
                            } else if (Top1 && !Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 5);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + this.cellGeometry.getBorder().getWidth() * 5);
                            } else {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                            }
                        } else {
                            // Wider borders shift by 1.5 border widths plus 1 instead. Border
                            // width 2 gives a shift of 4, so top 10 and height 40 give y from 14
                            // to 54; again Left1 makes no difference.
                            if (Top1 && Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                            } else if (Top1 && !Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                            } else {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                            }
                        }
                        // Side values 1 and 4 add the segment top to bottom. Every other side
                        // value, including values outside 1 to 4, adds it bottom to top. The order
                        // of points passed to addLine sets the segment's direction in the path,
                        // while the two endpoints stay the same.
                        if (this.cellGeometry.side != 1 &&
                                this.cellGeometry.side != 4) {
                            bpBorder.addLine(ew, sw);
                        } else {
                            bpBorder.addLine(sw, ew);
                        }
                        break;
                    // In this vertical branch case 4 repeats case 3 point for point, including the
                    // direction rule.
                    case 4:
                        if (this.cellGeometry.getBorder().getWidth() <= 1) {
                            if (Top1 && Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 5);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + this.cellGeometry.getBorder().getWidth() * 5);
                            } else if (Top1 && !Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 5);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + this.cellGeometry.getBorder().getWidth() * 5);
                            } else {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                            }
                        } else {
                            if (Top1 && Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                            } else if (Top1 && !Left1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + 1.5f * this.cellGeometry.getBorder().getWidth() + 1);
                            } else {
                                sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                            }
                        }
                        if (this.cellGeometry.side != 1 &&
                                this.cellGeometry.side != 4) {
                            bpBorder.addLine(ew, sw);
                        } else {
                            bpBorder.addLine(sw, ew);
                        }
                        break;
                    // Case 5 ignores Top1 and Left1 and shifts both ends down by half the border
                    // width only when the width exceeds 1. Border width 4, top 10 and height 40
                    // give y from 12 to 52; thinner borders span top to top plus height unchanged.
                    case 5:
                        if (this.cellGeometry.getBorder().getWidth() <= 1) {
                            sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy);
                            ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                        } else {
                            sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                            ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + this.cellGeometry.getBorder().getWidth() / 2);
                        }
                        if (this.cellGeometry.side != 1 &&
                                this.cellGeometry.side != 4) {
                            bpBorder.addLine(ew, sw);
                        } else {
                            bpBorder.addLine(sw, ew);
                        }
                        break;
                    // Every other border_type, including 0 when neither style is set, draws the
                    // unshifted full-height segment at the rectangle's horizontal middle.
                    default:
                        sw = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy);
                        ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                        if (this.cellGeometry.side != 1 &&
                                this.cellGeometry.side != 4) {
                            bpBorder.addLine(ew, sw);
                        } else {
                            bpBorder.addLine(sw, ew);
                        }
                        break;
                }
            } else // высота ячейки меньше ширины линии
            {
                // Reached only when the cell is wider than its border. If it is also no taller
                // than the border, the segment is horizontal at y = top +
                // borderRect.getHeight()/2. Here border_type, Top1 and Left1 change its x range
                // rather than its y range.
                if (this.cellGeometry.getHeight() <= this.cellGeometry.getBorder().getWidth()) {
                    switch (border_type) {
                        // With both flags set and a border width of at most 1, both ends move
                        // inward by five border widths. Left 0, rectangle width 100 and border
                        // width 1 give x from 5 to 95.
                        case 3:
                            if (this.cellGeometry.getBorder().getWidth() <= 1) {
                                if (Top1 && Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else if (Top1 && !Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() + this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else {
                                    // When Top1 is clear the start stays at the cell's left and
                                    // only the end is pulled in by five border widths, giving 0 to
                                    // 95 for the numbers above.
                                    sw = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 5 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                }
                            } else {
                                // For wider borders the inset becomes 1.5 border widths plus 1.
                                // With both flags set, border width 2 on a 100-wide rectangle at
                                // left 0 gives x from 4 to 96. With Top1 clear the segment spans
                                // the full rectangle width.
                                if (Top1 && Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + 1.5f * this.cellGeometry.getBorder().getWidth() + 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - (1.5f * this.cellGeometry.getBorder().getWidth() + 1), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else if (Top1 && !Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + 1.5f * this.cellGeometry.getBorder().getWidth() + 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() + 1.5f * this.cellGeometry.getBorder().getWidth() + 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                }
                            }
                            // The direction test here uses sides 1 and 2 instead of 1 and 4. Those
                            // two sides add the segment left to right; every other side value adds
                            // it right to left.
                            if (this.cellGeometry.side != 1 &&
                                    this.cellGeometry.side != 2) {
                                bpBorder.addLine(ew, sw);
                            } else {
                                bpBorder.addLine(sw, ew);
                            }
                            break;
                        // Case 4 matches case 3 except for wider borders with Top1 clear. There
                        // the end is still pulled in by 1.5 border widths plus 1, so border width
                        // 2 on a 100-wide rectangle at left 0 gives 0 to 96 instead of the full
                        // width.
                        case 4:
                            if (this.cellGeometry.getBorder().getWidth() <= 1) {
                                if (Top1 && Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else if (Top1 && !Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() + this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 5 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                }
                            } else {
                                if (Top1 && Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 1.5f + 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - (this.cellGeometry.getBorder().getWidth() * 1.5f + 1), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else if (Top1 && !Left1) {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 1.5f + 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() + this.cellGeometry.getBorder().getWidth() * 1.5f + 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                } else {
                                    sw = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                    ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - (this.cellGeometry.getBorder().getWidth() * 1.5f + 1), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                }
                            }
                            if (this.cellGeometry.side != 1 &&
                                    this.cellGeometry.side != 2) {
                                bpBorder.addLine(ew, sw);
                            } else {
                                bpBorder.addLine(sw, ew);
                            }
                            break;
                        // Case 5 keeps the start at the cell's left whatever the flags. For a
                        // border wider than 1 the end is pulled in by half the border width, so
                        // border width 4 on a 100-wide rectangle at left 0 gives x from 0 to 98.
                        // Thinner borders span the full width.
                        case 5:
                            if (this.cellGeometry.getBorder().getWidth() <= 1) {
                                sw = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                            } else {
                                sw = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                                ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                            }
                            if (this.cellGeometry.side != 1 &&
                                    this.cellGeometry.side != 2) {
                                bpBorder.addLine(ew, sw);
                            } else {
                                bpBorder.addLine(sw, ew);
                            }
                            break;
                        // Other border_type values, including 0, draw the full-width segment at
                        // the rectangle's mid-height with no inset.
                        default:
                            sw = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                            ew = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() / 2);
                            if (this.cellGeometry.side != 1 &&
                                    this.cellGeometry.side != 2) {
                                bpBorder.addLine(ew, sw);
                            } else {
                                bpBorder.addLine(sw, ew);
                            }
                            break;
                    }
                } else //когда и высота и ширина больше ширины линии рамки
                {
                    // When the cell is larger than the border in both directions, the border
                    // becomes a diagonal of the border rectangle. In each array index 0 sits near
                    // the top-left corner, 3 near the bottom-right, 1 near the bottom-left and 2
                    // near the top-right. Only two entries of one array are filled per call; the
                    // other entries keep Java's default of null.
                    Point2[] P1 = new Point2[4];
                    Point2[] P2 = new Point2[4];
                    Point2[] P3 = new Point2[4];
                    Point2[] P4 = new Point2[4];
                    Point2[] P5 = new Point2[4];
                    // border_type picks the array and the inset rules, then the cell's side value
                    // picks the diagonal. Sides 1 and 3 use the top-left to bottom-right diagonal,
                    // and sides 2 and 4 use the bottom-left to top-right one. Sides 3 and 4 add
                    // their points in reverse order. A side value outside 1 to 4 matches no inner
                    // case and leaves the path empty.
                    switch (border_type) {
                        // In type 1, thin borders are inset according to the cell's orientation
                        // and the Top1 and Left1 flags, while thick borders run corner to corner
                        // or close to it.
                        case 1:
                            switch (this.cellGeometry.side) {
                                case 1:
                                    // For a border wider than 1 on a wide cell, the line runs
                                    // exactly corner to corner. On a cell that is not wider than
                                    // tall, the start moves right by half the border width and the
                                    // end moves up by a full border width.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                        } else {
                                            P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy);
                                            P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth());
                                        }
                                    } else {
                                        // On a wide cell, thin borders are shortened vertically.
                                        // Left 0, top 0, a 100 by 20 rectangle, border width 1 and
                                        // both flags set give (0, 4) to (100, 16). With only Top1
                                        // set the end moves up by one border width instead of
                                        // four. With Top1 clear the start stays on the corner and
                                        // only the end moves up by four.
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 1 * this.cellGeometry.getBorder().getWidth());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            }
                                        } else {
                                            // On a cell that is not wider than tall, the same
                                            // insets are applied along x instead. A 20 by 100
                                            // rectangle with both flags set and border width 1
                                            // gives (4, 0) to (16, 100).
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 1 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            }
                                        }
                                    }
                                    // Side 1 adds the line from its top-left end to its
                                    // bottom-right end.
                                    bpBorder.addLine(P1[0], P1[3]);
                                    break;
                                case 2:
                                    // Side 2 uses the other diagonal, from bottom-left to
                                    // top-right. Thick borders run it exactly corner to corner
                                    // whichever way the cell is oriented, because both inner
                                    // branches compute the same points.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                        } else {
                                            P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                        }
                                    } else {
                                        // On a wide cell, thin borders pull the ends toward the
                                        // middle along y. Both flags set on a 100 by 20 rectangle
                                        // with border width 1 give (0, 16) to (100, 4). With Top1
                                        // clear the start sits one unit right of the bottom-left
                                        // corner and the end four border widths below the
                                        // top-right corner.
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 1, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            }
                                        } else {
                                            // On a cell that is not wider than tall the insets
                                            // move to x. Both flags set, border width 1 and a 20
                                            // by 100 rectangle give (4, 100) to (16, 0).
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + 1 + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                            }
                                        }
                                    }
                                    // Added bottom-left first, so the path runs up and to the
                                    // right.
                                    bpBorder.addLine(P1[1], P1[2]);
                                    break;
                                case 3:
                                    // Side 3 uses the top-left to bottom-right diagonal again.
                                    // Thick borders get the same half-width start and full-width
                                    // end insets as side 1's tall-cell branch, whatever the cell's
                                    // orientation.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy);
                                        P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth());
                                    } else {
                                        // Thin borders follow the side 1 pattern, but the
                                        // one-width and four-width insets go with different flag
                                        // combinations. For instance, a wide cell with only Top1
                                        // set keeps the start on the corner and moves the end up
                                        // by four border widths.
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 1);
                                            }
                                        } else {
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 1, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 1, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            }
                                        }
                                    }
                                    // Added bottom-right first, so side 3 traces the same kind of
                                    // diagonal as side 1 in the opposite direction.
                                    bpBorder.addLine(P1[3], P1[0]);
                                    break;
                                case 4:
                                    // Side 4 mirrors side 2: thick borders run corner to corner,
                                    // and thin ones are shortened by four border widths at one or
                                    // both ends. The shortening is along y on a wide cell and
                                    // along x otherwise.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                        P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                            }
                                        } else {
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                                P1[2] = new Point2(borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + 4 * this.cellGeometry.getBorder().getWidth() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                                P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            }
                                        }
                                    }
                                    // Added top-right first, the reverse of side 2's order.
                                    bpBorder.addLine(P1[2], P1[1]);
                                    break;
                            }
                            // Leaves type 1 after the side switch; a side value outside 1 to 4
                            // arrives here with nothing added to the path.
                            break;
                        // Type 2 ignores Top1 and Left1 entirely. Its insets depend only on the
                        // border width and whether the cell is wider than tall.
                        case 2:
                            switch (this.cellGeometry.side) {
                                case 1:
                                    // Thick borders start half a border width in from the top-left
                                    // corner on both axes and end exactly on the bottom-right
                                    // corner. Border width 4 at the origin gives a start of (2,
                                    // 2).
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P5[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                        P5[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                    } else {
                                        // Thin borders shorten both ends by four border widths,
                                        // along y on a wide cell and along x otherwise. A 100 by
                                        // 20 rectangle with border width 1 gives (0, 4) to (100,
                                        // 16).
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P5[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                            P5[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                        } else {
                                            P5[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                            P5[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                        }
                                    }
                                    bpBorder.addLine(P5[0], P5[3]);
                                    break;
                                case 2:
                                    // Side 2 of type 2: thick borders take the full bottom-left to
                                    // top-right diagonal. Thin ones get the same four-width insets
                                    // as side 1, giving (0, 16) to (100, 4) for the rectangle
                                    // above.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P5[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                        P5[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P5[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy - this.cellGeometry.getBorder().getWidth() * 4);
                                            P5[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                        } else {
                                            P5[1] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P5[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                        }
                                    }
                                    bpBorder.addLine(P5[1], P5[2]);
                                    break;
                                // Side 3 computes exactly the side 1 points and adds them in
                                // reverse order.
                                case 3:
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P5[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                        P5[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P5[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                            P5[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth() * 4);
                                        } else {
                                            P5[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                            P5[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                        }
                                    }
                                    bpBorder.addLine(P5[3], P5[0]);
                                    break;
                                case 4:
                                    // Both orientation branches for thick borders compute the full
                                    // diagonal, so orientation matters only for thin borders on
                                    // this side.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P5[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P5[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                        } else {
                                            P5[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                            P5[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                        }
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P5[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy - 4 * this.cellGeometry.getBorder().getWidth());
                                            P5[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                        } else {
                                            P5[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                            P5[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                        }
                                    }
                                    // Added top-right first, the reverse of side 2's order.
                                    bpBorder.addLine(P5[2], P5[1]);
                                    break;
                            }
                            break;
                        // Type 3 ignores Top1 and Left1. On sides 1 and 3 it takes the lower end's
                        // y from the cell's own height rather than from the border rectangle's
                        // height.
                        case 3:
                            switch (this.cellGeometry.side) {
                                case 1:
                                    // Thick borders start half a border width in on both axes.
                                    // They end at the rectangle's right edge at top plus the cell
                                    // height, and both orientation branches compute the same
                                    // points.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P2[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                            P2[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + this.cellGeometry.getHeight() + dy);
                                        } else {
                                            P2[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                            P2[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                                        }
                                    } else {
                                        // Thin borders move the start four border widths right and
                                        // down. The end moves four border widths left, and its y
                                        // is top plus cell height plus four border widths; both
                                        // orientation branches agree here too.
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P2[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            P2[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + 4 * this.cellGeometry.getBorder().getWidth());
                                        } else {
                                            P2[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                            P2[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + 4 * this.cellGeometry.getBorder().getWidth());
                                        }
                                    }
                                    bpBorder.addLine(P2[0], P2[3]);
                                    break;
                                case 2:
                                    // Thick borders use the full bottom-left to top-right diagonal
                                    // in either orientation. Thin borders pull both ends toward
                                    // the middle by four border widths on both axes, giving (4,
                                    // 16) to (96, 4) for a 100 by 20 rectangle at the origin with
                                    // border width 1.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P2[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                            P2[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                        } else {
                                            P2[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P2[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                        }
                                    } else {
                                        P2[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth() + dy);
                                        P2[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() - 4 * this.cellGeometry.getBorder().getWidth() + dx, this.cellGeometry.getTop() + 4 * this.cellGeometry.getBorder().getWidth() + dy);
                                    }
                                    bpBorder.addLine(P2[1], P2[2]);
                                    break;
                                // Side 3 of type 3 uses the side 1 points without the orientation
                                // check and adds them bottom-right first.
                                case 3:
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P2[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                        P2[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight());
                                    } else {
                                        P2[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                        P2[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + this.cellGeometry.getHeight() + 4 * this.cellGeometry.getBorder().getWidth());
                                    }
                                    bpBorder.addLine(P2[3], P2[0]);
                                    break;
                                // Side 4 uses the side 2 points and adds them top-right first.
                                case 4:
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P2[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                        P2[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                    } else {
                                        P2[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + this.cellGeometry.getTop() + dy - 4 * this.cellGeometry.getBorder().getWidth());
                                        P2[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                    }
                                    bpBorder.addLine(P2[2], P2[1]);
                                    break;
                            }
                            break;
                        // Type 4 ignores Top1 and Left1, and insets thin borders by five border
                        // widths on both axes at both ends.
                        case 4:
                            switch (this.cellGeometry.side) {
                                case 1:
                                    // Thick borders start half a border width in from the top-left
                                    // corner. They stop 1.5 border widths plus 1 short of the
                                    // bottom-right corner on both axes. Border width 2 on a 100 by
                                    // 20 rectangle at the origin gives (1, 1) to (96, 16).
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P4[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                        P4[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 1.5f * this.cellGeometry.getBorder().getWidth() - 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() - 1.5f * this.cellGeometry.getBorder().getWidth() - 1);
                                    } else {
                                        // Border width 1 on that same rectangle gives (5, 5) to
                                        // (95, 15).
                                        P4[0] = new Point2(this.cellGeometry.getLeft() + dx + 5 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + 5 * this.cellGeometry.getBorder().getWidth());
                                        P4[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 5 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 5 * this.cellGeometry.getBorder().getWidth());
                                    }
                                    bpBorder.addLine(P4[0], P4[3]);
                                    break;
                                case 2:
                                    // Thick borders take the full bottom-left to top-right
                                    // diagonal in either orientation. Thin ones are inset by five
                                    // border widths on both axes, giving (5, 15) to (95, 5) for a
                                    // 100 by 20 rectangle with border width 1; both orientation
                                    // branches compute the same points.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P4[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                            P4[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                        } else {
                                            P4[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P4[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                        }
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P4[1] = new Point2(this.cellGeometry.getLeft() + dx + 5 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + this.cellGeometry.getTop() + dy - 5 * this.cellGeometry.getBorder().getWidth());
                                            P4[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft() - 5 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + 5 * this.cellGeometry.getBorder().getWidth());
                                        } else {
                                            P4[1] = new Point2(this.cellGeometry.getLeft() + dx + 5 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop() - 5 * this.cellGeometry.getBorder().getWidth());
                                            P4[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft() - 5 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + 5 * this.cellGeometry.getBorder().getWidth());
                                        }
                                    }
                                    bpBorder.addLine(P4[1], P4[2]);
                                    break;
                                // Side 3 repeats the side 1 points, added bottom-right first.
                                case 3:
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P4[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                        P4[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 1.5f * this.cellGeometry.getBorder().getWidth() - 1, this.cellGeometry.getTop() + dy + borderRect.getHeight() - 1.5f * this.cellGeometry.getBorder().getWidth() - 1);
                                    } else {
                                        P4[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 5);
                                        P4[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 5, this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth() * 5);
                                    }
                                    bpBorder.addLine(P4[3], P4[0]);
                                    break;
                                // Side 4 repeats the side 2 points, added top-right first.
                                case 4:
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P4[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                        P4[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                    } else {
                                        P4[1] = new Point2(this.cellGeometry.getLeft() + dx + 5 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop() - 5 * this.cellGeometry.getBorder().getWidth());
                                        P4[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft() - 5 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + 5 * this.cellGeometry.getBorder().getWidth());
                                    }
                                    bpBorder.addLine(P4[2], P4[1]);
                                    break;
                            }
                            break;
                        // Type 5 ignores Top1 and Left1. Thick borders are inset by half a border
                        // width at both ends on both axes. Thin borders are inset by four border
                        // widths, along y on a wide cell and along x otherwise.
                        case 5:
                            switch (this.cellGeometry.side) {
                                case 1:
                                    // Border width 4 on a 100 by 20 rectangle at the origin gives
                                    // (2, 2) to (98, 18).
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P3[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                        P3[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth() / 2);
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P3[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                            P3[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth() * 4);
                                        } else {
                                            P3[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                            P3[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                        }
                                    }
                                    bpBorder.addLine(P3[0], P3[3]);
                                    break;
                                case 2:
                                    // Thick borders take the full bottom-left to top-right
                                    // diagonal. Thin borders use the four-width insets, e.g. (0,
                                    // 16) to (100, 4) for a 100 by 20 rectangle with border width
                                    // 1.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P3[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                        P3[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P3[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy - this.cellGeometry.getBorder().getWidth() * 4);
                                            P3[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                        } else {
                                            P3[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                            P3[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                        }
                                    }
                                    bpBorder.addLine(P3[1], P3[2]);
                                    break;
                                // Side 3 computes the side 1 points and adds them bottom-right
                                // first.
                                case 3:
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P3[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() / 2);
                                        P3[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth() / 2);
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P3[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                            P3[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth() * 4);
                                        } else {
                                            P3[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                            P3[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                        }
                                    }
                                    bpBorder.addLine(P3[3], P3[0]);
                                    break;
                                case 4:
                                    // Side 4 differs from side 2 for thick borders on a wide cell:
                                    // the start is raised four border widths above the bottom-left
                                    // corner. Border width 2 on a 100 by 20 rectangle gives (0,
                                    // 12) to (100, 0). On a cell that is not wider than tall the
                                    // line is the full diagonal.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P3[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy - this.cellGeometry.getBorder().getWidth() * 4);
                                            P3[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                        } else {
                                            P3[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                            P3[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                        }
                                    } else {
                                        // Thin borders get the same points as side 2, added
                                        // top-right first.
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P3[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy - this.cellGeometry.getBorder().getWidth() * 4);
                                            P3[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                        } else {
                                            P3[1] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P3[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                        }
                                    }
                                    bpBorder.addLine(P3[2], P3[1]);
                                    break;
                            }
                            break;
                        default:
                            // Any other border_type, including 0 when neither style is set,
                            // computes exactly the same points and directions as type 1. A change
                            // made to one of these two blocks does not carry over to the other.
                            switch (this.cellGeometry.side) {
                                case 1:
                                    // Same thick-border rule as type 1 side 1: corner to corner on
                                    // a wide cell; otherwise the start moves right by half a
                                    // border width and the end up by a full border width.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                        } else {
                                            P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy);
                                            P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth());
                                        }
                                    } else {
                                        // The thin-border insets for each flag combination and
                                        // orientation are those of type 1 side 1; for example, (0,
                                        // 4) to (100, 16) for a 100 by 20 rectangle with both
                                        // flags set.
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + this.cellGeometry.getBorder().getWidth() * 4);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 1 * this.cellGeometry.getBorder().getWidth());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            }
                                        } else {
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 1 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            }
                                        }
                                    }
                                    bpBorder.addLine(P1[0], P1[3]);
                                    break;
                                case 2:
                                    // Side 2 as in type 1: bottom-left to top-right, full diagonal
                                    // for thick borders, flag-dependent insets for thin ones.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                        } else {
                                            P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                            P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                        }
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 1, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            }
                                        } else {
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + 1 + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft() - 4 * this.cellGeometry.getBorder().getWidth(), this.cellGeometry.getTop() + dy);
                                            }
                                        }
                                    }
                                    bpBorder.addLine(P1[1], P1[2]);
                                    break;
                                case 3:
                                    // Side 3 as in type 1, with its points added bottom-right
                                    // first.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() / 2, this.cellGeometry.getTop() + dy);
                                        P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - this.cellGeometry.getBorder().getWidth());
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 4 * this.cellGeometry.getBorder().getWidth());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth(), this.cellGeometry.getTop() + dy + borderRect.getHeight() - 1);
                                            }
                                        } else {
                                            if (Top1 && Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else if (Top1 && !Left1) {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 1, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            } else {
                                                P1[0] = new Point2(this.cellGeometry.getLeft() + dx + this.cellGeometry.getBorder().getWidth() * 4, this.cellGeometry.getTop() + dy);
                                                P1[3] = new Point2(this.cellGeometry.getLeft() + dx + borderRect.getWidth() - this.cellGeometry.getBorder().getWidth() * 1, this.cellGeometry.getTop() + dy + borderRect.getHeight());
                                            }
                                        }
                                    }
                                    bpBorder.addLine(P1[3], P1[0]);
                                    break;
                                case 4:
                                    // Side 4 as in type 1, with its points added top-right first.
                                    if (this.cellGeometry.getBorder().getWidth() > 1) {
                                        P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                        P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                    } else {
                                        if (this.cellGeometry.getWidth() > this.cellGeometry.getHeight()) {
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy + 4 * this.cellGeometry.getBorder().getWidth());
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + dy + this.cellGeometry.getTop() - 4 * this.cellGeometry.getBorder().getWidth());
                                                P1[2] = new Point2(borderRect.getWidth() + dx + this.cellGeometry.getLeft(), this.cellGeometry.getTop() + dy);
                                            }
                                        } else {
                                            if (Top1 && Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx + 4 * this.cellGeometry.getBorder().getWidth(), borderRect.getHeight() + dy + this.cellGeometry.getTop());
                                                P1[2] = new Point2(borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            } else if (Top1 && !Left1) {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                                P1[2] = new Point2(borderRect.getWidth() - 4 * this.cellGeometry.getBorder().getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            } else {
                                                P1[1] = new Point2(this.cellGeometry.getLeft() + 4 * this.cellGeometry.getBorder().getWidth() + dx, borderRect.getHeight() + this.cellGeometry.getTop() + dy);
                                                P1[2] = new Point2(borderRect.getWidth() + this.cellGeometry.getLeft() + dx, this.cellGeometry.getTop() + dy);
                                            }
                                        }
                                    }
                                    bpBorder.addLine(P1[2], P1[1]);
                                    break;
                            }
                            break;
                    }
                }
            }
        }
        // A fresh BorderPath comes back on every call. It holds no line for a hidden border or for
        // a diagonal-branch side value outside 1 to 4, and otherwise exactly one line.
        return bpBorder;
    }

    /**
     * Draws the border through the inherited drawBorder only when it is not hidden, passing the
     * context, the inherited offsets and the width and height of the cell geometry's bounds. The
     * smoothing change applies only within this call, because the context state is saved before it
     * and restored afterwards.
     */
    @Override
    void paintBorder() throws Exception {
        // Saved before any setting changes, so the restore below returns the context to the state
        // the caller left it in.
        SavedState savedState = this.graphicsContext.save();
        // The mode code and flag are passed as they stand; the graphics context defines what they
        // do. The setting lasts only until the restore at the end of this method.
        this.graphicsContext.setSmoothingMode(4, true);

        // Same hidden check as in createBorderPath. For a hidden border, the save and restore pair
        // is the only thing that touches the context.
        if (!this.cellGeometry.getBorder().isHidden()) {
            // The size comes from the cell geometry's bounds, not from a border rectangle, and the
            // inherited offsetX and offsetY go in as they are.
            drawBorder(this.graphicsContext, this.offsetX, this.offsetY,
                    this.cellGeometry.getBounds().getWidth(),
                    this.cellGeometry.getBounds().getHeight());
        }

        // Restores the state saved at the start, whether or not the border was drawn.
        this.graphicsContext.restore(savedState);
    }
}
