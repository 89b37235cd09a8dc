/*
 * Works out a placed size and offset for one element once, in the constructor: do__2 runs there,
 * and the getters only return its results. It reads two values from context's if__2() and do__2()
 * selectors and resolves width and height from the tags of context.m_() and context.new_(). It may
 * pre-scale the base size through scaleRange, then fits the result with resolveRange. Missing
 * values are filled from the fitted size through adjustByOffsets, and do__6 and if__2 turn them
 * into shifts that, together with the size, are written into output.
 */
package com.aspose.p6a2feef8.pafdec700.pbdb106a0;

import com.aspose.markup.dom.cr;
import com.aspose.p6a2feef8.p2cbca448.pa5e0ff62.bf;
import com.aspose.slides.p6a2feef8.convert.gw;
import com.aspose.slides.internal.system.drawing.bc;
import com.aspose.slides.internal.system.drawing.bd;
import com.aspose.slides.internal.system.drawing.bl;

public class s {

    private cr context;
    private com.aspose.p6a2feef8.pa5e0ff62.g element;
    private bl baseRange = new bl();
    private bd output = new bd();
    /**
     * Starts as (-1, -1) and is replaced by (outputY, outputX) at the end of do__2.
     */
    private bl resultRange = new bl(-1, -1);
    private boolean flagged;

    public s(cr geo, com.aspose.p6a2feef8.pa5e0ff62.g elem, bl baseSize) {
        context = geo;
        element = elem;
        // baseSize.int__2(baseRange) must run before do__2, which reads baseRange.
        baseSize.int__2(baseRange);
        do__2();
    }

    protected void do__2() {
        // In every local here -1 means not yet known. A selector entry whose new_() is 9 is
        // ignored, and the fallback is read only while the value is still -1.
        int outputX = -1;
        int outputY = -1;

        // Read explicit values from the selectors, falling back to the second entry
        com.aspose.p6a2feef8.pa5e0ff62.c headEntry = context.if__2().int__2(element).case_();
        if (headEntry.new_() != 9) {
            outputX = headEntry.if__3(element);
        }

        com.aspose.p6a2feef8.pa5e0ff62.c headFallback = context.if__2().if__3(element).case_();
        if (outputX == -1 && headFallback.new_() != 9) {
            outputX = headFallback.if__3(element);
        }

        com.aspose.p6a2feef8.pa5e0ff62.c tailEntry = context.do__2().int__2(element).case_();
        if (tailEntry.new_() != 9) {
            outputY = tailEntry.if__3(element);
        }

        com.aspose.p6a2feef8.pa5e0ff62.c tailFallback = context.do__2().if__3(element).case_();
        if (outputY == -1 && tailFallback.new_() != 9) {
            outputY = tailFallback.if__3(element);
        }

        // Tags 125, 187 and 188 mark the size as constrained; other tags give the size directly
        boolean constrained = false;
        int resolvedWidth = -1;
        int resolvedHeight = -1;

        com.aspose.p6a2feef8.pa5e0ff62.c nextEntryRef = context.m_();
        if (nextEntryRef.new_() != 9) {
            int nextTag = nextEntryRef.new_();
            // These tags test outputY, the second value: 125 takes it as is, 187 only when
            // baseRange.if__5() is larger, and 188 only when it is smaller. In all three cases
            // resolvedWidth may stay -1.
            switch (nextTag) {
                case 125:
                    if (outputY != -1) {
                        resolvedWidth = outputY;
                    }
                    constrained = true;
                    break;
                case 187:
                    if (outputY != -1 && baseRange.if__5() > outputY) {
                        resolvedWidth = outputY;
                    }
                    constrained = true;
                    break;
                case 188:
                    if (outputY != -1 && baseRange.if__5() < outputY) {
                        resolvedWidth = outputY;
                    }
                    constrained = true;
                    break;
                default:
                    resolvedWidth = nextEntryRef.if__3(element);
                    break;
            }
        }

        com.aspose.p6a2feef8.pa5e0ff62.c parentEntryRef = context.new_();
        if (parentEntryRef.new_() != 9) {
            int parentTag = parentEntryRef.new_();
            // The same rules, mirrored: this selector sets resolvedHeight from outputX, tested
            // against baseRange.for__3().
            switch (parentTag) {
                case 125:
                    if (outputX != -1) {
                        resolvedHeight = outputX;
                    }
                    constrained = true;
                    break;
                case 187:
                    if (outputX != -1 && baseRange.for__3() > outputX) {
                        resolvedHeight = outputX;
                    }
                    constrained = true;
                    break;
                case 188:
                    if (outputX != -1 && baseRange.for__3() < outputX) {
                        resolvedHeight = outputX;
                    }
                    constrained = true;
                    break;
                default:
                    resolvedHeight = parentEntryRef.if__3(element);
                    break;
            }
        }

        // Adjust scaling based on constraint results
        bl adjustedBase = new bl();
        // When any tag was 125, 187 or 188, the base size is first passed through scaleRange.
        // Otherwise baseRange goes straight into adjustedBase through int__2.
        if (constrained) {
            bl sf = scaleRange(baseRange.int__3());
            sf.int__2(adjustedBase);
        } else {
            baseRange.int__2(adjustedBase);
        }

        // Each side that no tag fixed reaches resolveRange as -1 and is filled from adjustedBase's
        // shape.
        bl computed = resolveRange(resolvedWidth, resolvedHeight, adjustedBase.int__3());
        bl frameCopy = computed.int__3();
        int areaWidth = frameCopy.if__5();
        int areaHeight = frameCopy.for__3();

        // Fill missing values from the computed size and the selector limits
        if (outputY == -1) {
            // The pairing crosses: outputY is filled from areaWidth and the do__2()/m_()
            // selectors, outputX from areaHeight and the if__2()/new_() selectors.
            outputY = adjustByOffsets(areaWidth, context.do__2(), context.m_());
        }
        if (outputX == -1) {
            outputX = adjustByOffsets(areaHeight, context.if__2(), context.new_());
        }

        // Tags 57 and 42 set the flag
        flagged = false;
        int nodeTemplate = context.else_();
        if (nodeTemplate == 57) {
            flagged = true;
        } else if (nodeTemplate == 42) {
            flagged = true;
        }

        // Calculate offsets within the available space
        int horShift = do__6(outputY, areaWidth);
        int verShift = if__2(outputX, areaHeight);
        resultRange = new bl(outputY, outputX);

        // The box at (horShift, verShift) with the area's size goes through bd.do__9, and new__3
        // writes the result into the output field.
        bc sf2 = new bc(horShift, verShift, areaWidth, areaHeight);
        bd rf = bd.do__9(sf2);
        rf.new__3(output);
    }

    private int adjustByOffsets(int frameSize, bf elem, com.aspose.p6a2feef8.pa5e0ff62.c elemX) {
        // Clamp the size by the selector's limits; tags 187 and 188 each skip one side
        boolean flagY = elemX.new_() != 187;
        boolean flagH = elemX.new_() != 188;

        int paramW = 0;

        // The for__3 entry goes through gw.int__2 unless the tag is 188, and the if__3 entry goes
        // through gw.if__5 unless it is 187. Both may apply, in that order, and a read value of -1
        // is skipped.
        com.aspose.p6a2feef8.pa5e0ff62.c margValue = elem.for__3(element).case_();
        if (margValue.new_() != 9) {
            paramW = margValue.if__3(element);
            if (paramW != -1 && flagH) {
                frameSize = gw.int__2(frameSize, paramW);
            }
        }

        margValue = elem.if__3(element).case_();
        if (margValue.new_() != 9) {
            paramW = margValue.if__3(element);
            if (paramW != -1 && flagY) {
                frameSize = gw.if__5(frameSize, paramW);
            }
        }

        return frameSize;
    }

    private bl scaleRange(bl imageBounds) {
        // Clamp both sides; mode 154 keeps the aspect ratio
        bl szp2 = new bl(imageBounds.if__5(), imageBounds.for__3());

        int constrainW = adjustByOffsets(imageBounds.if__5(), context.do__2(), context.m_());
        int constrainH = adjustByOffsets(imageBounds.for__3(), context.if__2(), context.new_());

        // In mode 154 the side with the smaller ratio keeps its adjusted value and the other side
        // is scaled by that ratio. E.g. bounds 200×100 adjusted to 100×100 give ratios 0.5 and 1,
        // so the result is 100×50.
        if (context.n_() == 154) {
            double hRation = com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(constrainW, 9) / com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(imageBounds.if__5(), 9);
            double hVratio = com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(constrainH, 9) / com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(imageBounds.for__3(), 9);

            if (hRation < hVratio) {
                szp2.do__6(constrainW);
                szp2.if__6(com.aspose.slides.p6a2feef8.p6a2feef8.e.new__2(hRation * com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(imageBounds.for__3(), 9), 14));
            } else if (hRation > hVratio) {
                szp2.do__6(com.aspose.slides.p6a2feef8.p6a2feef8.e.new__2(hVratio * com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(imageBounds.if__5(), 9), 14));
                szp2.if__6(constrainH);
            }
        } else {
            szp2.do__6(constrainW);
            szp2.if__6(constrainH);
        }

        return szp2;
    }

    private bl resolveRange(int width, int height, bl source) {
        // Resolve final dimensions from constraints and aspect ratio
        bl bounds = new bl(width, height);
        // Only mode 154 or a missing side changes anything; otherwise width and height come back
        // as passed in.
        if (context.n_() == 154 || (width == -1) || (height == -1)) {
            // When both sides are missing, the source size is copied. When one is missing, it is
            // derived from the other through the source's aspect, and a zero source side gives 0
            // instead of being divided by. E.g. a 200×100 source with height 50 gives width 100.
            if (width == -1 && height == -1) {
                bounds.do__6(source.if__5());
                bounds.if__6(source.for__3());
            } else if (width == -1) {
                if (source.for__3() == 0) {
                    bounds.do__6(0);
                } else {
                    bounds.do__6(com.aspose.slides.p6a2feef8.p6a2feef8.e.new__2((com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.if__5(), 9) * com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(height, 9)) / com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.for__3(), 9), 14));
                }
            } else if (height == -1) {
                if (source.if__5() == 0) {
                    bounds.if__6(0);
                } else {
                    bounds.if__6(com.aspose.slides.p6a2feef8.p6a2feef8.e.new__2((com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.for__3(), 9) * com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(width, 9)) / com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.if__5(), 9), 14));
                }
            } else if (source.if__5() == 0 || source.for__3() == 0) {
                bounds.do__6(0);
                bounds.if__6(0);
            } else {
                // When both sides are given in mode 154, only the side with the larger ratio is
                // recomputed from the smaller ratio, and equal ratios leave both sides as given.
                double widthRatio = com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(width, 9) / com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.if__5(), 9);
                double heightRatio = com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(height, 9) / com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.for__3(), 9);
                if (widthRatio < heightRatio) {
                    bounds.if__6(com.aspose.slides.p6a2feef8.p6a2feef8.e.new__2(widthRatio * com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.for__3(), 9), 14));
                } else if (widthRatio > heightRatio) {
                    bounds.do__6(com.aspose.slides.p6a2feef8.p6a2feef8.e.new__2(heightRatio * com.aspose.slides.p6a2feef8.p6a2feef8.e.else_(source.if__5(), 9), 14));
                }
            }
        }

        return bounds;
    }

    /**
     * Tag 23 yields half the spare space, tag 39 all of it, and any other tag 0. E.g. with
     * available 99 and size 40, tag 23 gives 29 through integer division and tag 39 gives 59. A
     * size larger than available gives a negative shift.
     */
    public int do__6(int available, int size) {
        int shift = 0;
        switch (context.p_()) {
            case 23:
                shift = (available - size) / 2;
                break;
            case 39:
                shift = available - size;
        }
        return shift;
    }

    /**
     * Same arithmetic on context.o_(), except that here tag 3 takes all the spare space and tag 23
     * takes half.
     */
    public int if__2(int available, int size) {
        int shift = 0;
        switch (context.o_()) {
            case 3:
                shift = available - size;
                break;
            case 23:
                shift = (available - size) / 2;
        }
        return shift;
    }

    /**
     * The getters return the fields themselves, so callers share the instances that do__2 filled.
     */
    public bd if__3() {
        return output;
    }

    public bl for_() {
        return resultRange;
    }

    public bl int_() {
        return baseRange;
    }

    public boolean new_() {
        return flagged;
    }
}
