/*
 * Interprets Type 1 charstring operators for a single glyph, receiving each operator by name
 * through executeOperator. Operands are popped from the shared operand stack, top first, so the
 * last pushed value is read first. Most handlers check the operand count through OperandCheck and
 * report an error instead of drawing when it is short. Geometry goes to a GlyphPathBuilder that
 * fills the FontProgram given at construction. Subroutine calls recurse through the inherited
 * execute up to a fixed depth, and seac composes a glyph from two others fetched back through the
 * font.
 */
package com.aspose.type1font;

class Type1Interpreter extends DictHandler {
    private GlyphPathBuilder pathBuilder;
    private FlexCollector hintState;
    private CounterGroups argStack;
    private GuideValue subrStack = new GuideValue();
    /**
     * Current callsubr nesting, kept below FontConstants2.maxDepth.
     */
    private int subrDepth;
    private Type1Font font;
    private OperandCheck stack;
    /**
     * Static and shared by all instances, filled once in the static block; applySeac uses it to
     * turn component codes into glyph names.
     */
    private static GroupShapeRecord charMap;
    private FontProgram glyph;
    /**
     * The position of each name in this list is the case number used in executeOperator, so
     * reordering the list changes dispatch.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames operatorNames;

    static {
        charMap = new GroupShapeRecord();charMap.initialize();
        operatorNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("hstem", "vstem", "vmoveto", "rlineto", "hlineto", "vlineto", "rrcurveto", "closepath", "callsubr", "return", "hsbw", "endchar", "rmoveto", "hmoveto", "vhcurveto", "hvcurveto", "dotsection", "vstem3", "hstem3", "seac", "sbw", "div", "callothersubr", "pop", "setcurrentpoint");
    }


    public Type1Interpreter(CharStringSource viewport, Type1Font font, FontProgram glyph) {
        super(viewport);
        this.font = font;
        this.glyph = glyph;
        stack = new OperandCheck(getOperands());
        // Run at construction so the path builder and collectors exist before the first operator.
        resetState();
    }

    @Override
    public void executeOperator(String operator) {
        // Dispatch is by position in operatorNames; an index outside 0 to 24 matches no case and
        // the operator is ignored.
        switch (operatorNames.indexOf(operator))
        {
            case 0:
                applyHstem();
                break;
            case 1:
                applyVstem();
                break;
            case 2:
                applyVmoveto();
                break;
            case 3:
                applyRlineto();
                break;
            case 4:
                applyHlineto();
                break;
            case 5:
                applyVlineto();
                break;
            case 6:
                applyRrcurveto();
                break;
            case 7:
                closePath();
                break;
            case 8:
                callSubr();
                break;
            case 9:
                doReturn();
                break;
            case 10:
                applyHsbw();
                break;
            case 11:
                endChar();
                break;
            case 12:
                applyRmoveto();
                break;
            case 13:
                applyHmoveto();
                break;
            case 14:
                applyVhcurveto();
                break;
            case 15:
                applyHvcurveto();
                break;
            case 16:
                applyDotSection();
                break;
            case 17:
                skipVstem3();
                break;
            case 18:
                skipHstem3();
                break;
            case 19:
                applySeac();
                break;
            case 20:
                applySbw();
                break;
            case 21:
                applyDiv();
                break;
            case 22:
                callOtherSubr();
                break;
            case 23:
                popOperand();
                break;
            case 24:
                setCurrentPoint();
                break;

        }
    }

    /**
     * Called at construction and again by hsbw and sbw, discarding any path builder, flex and
     * counter state gathered before them. A BlueZones item is added to the font's extensions only
     * when none of that type is present, so it is created once per font from the outline's blue
     * values.
     */
    private void resetState() {
        pathBuilder = new GlyphPathBuilder(glyph);
        hintState = new FlexCollector(this);
        argStack = new CounterGroups();
        if (!font.getExtensions().getItems().containsType(BlueZones.class))
        {
            BlueZones glyphFormHandler = new BlueZones(font.getFontData().getOutline().getBlueValues(), font.getFontData().getOutline().getOtherBlues(), font.getFontData().getOutline().getFamilyBlues(), font.getFontData().getOutline().getFamilyOtherBlues());
            font.getExtensions().getItems().add(glyphFormHandler);
        }
    }

    public FontProgram getGlyph() {
        return glyph;
    }

    public void endChar() {
        pathBuilder.closeContour();
    }

    /**
     * The top operand is read as sbx and the next as wx: pushing 40 then 500 gives sbx = 500 and
     * wx = 40. State is reset before the origin is set to (wx, 0).
     */
    public void applyHsbw() {
        if (stack.hasTwoOperands()) {
            double sbx = getOperands().pop();
            double wx = getOperands().pop();
            double newWidth = wx;
            resetState();
            getContext().getMetrics().setOrigin(new Vector2(newWidth, 0.0));
            pathBuilder.moveTo(wx, 0.0);
            pathBuilder.lineTo(sbx, 0.0);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applySeac() {
        // Five operands are popped without a count check, in this order from the top: achar,
        // bchar, ady, adx, asb.
        double achar = getOperands().pop();
        double bchar = getOperands().pop();
        double ady = getOperands().pop();
        double adx = getOperands().pop();
        double asb = getOperands().pop();
        // Composition runs only when neither code is already active. Both are marked during
        // composition and unmarked in finally, so a component whose own seac names either code
        // does nothing instead of recursing without end.
        if (!font.getActiveGlyphs().contains(achar) && !font.getActiveGlyphs().contains(bchar)) {
            font.getActiveGlyphs().addItem(achar);
            font.getActiveGlyphs().addItem(bchar);
            try {
                // Recurse using Type1Interpreter
                String accentName = charMap.getName((char) (int) achar);
                GlyphNameRef accentId = new GlyphNameRef(accentName);
                FontProgram accentGlyph = font.getGlyph(accentId);
                String baseName = charMap.getName((char) (int) bchar);
                GlyphNameRef baseId = new GlyphNameRef(baseName);
                FontProgram baseGlyph = font.getGlyph(baseId);
                double dx = 0;
                double dy = 0;
                // The offset is only computed when the base glyph exists; otherwise the accent is
                // added at offset (0, 0). Example: side bearing x 20, adx 100, asb 30 gives dx =
                // 90.
                if (baseGlyph != null) {
                    dx = getGlyph().getSideBearingX() + adx - asb;
                    dy = getGlyph().getSideBearingY() + ady;
                }
                if (accentGlyph != null) {
                    pathBuilder.addPathsOffset(accentGlyph.getPaths(), dx, dy);
                }
                if (baseGlyph != null) {
                    pathBuilder.addPaths(baseGlyph.getPaths());
                }
            }
            finally {
                font.getActiveGlyphs().removeItem(achar);
                font.getActiveGlyphs().removeItem(bchar);
            }
        }
    }

    public void applySbw() {
        // Four operands are popped from the top as y, x, sby, sbx; state is reset and the origin
        // becomes (sbx, sby).
        if (stack.hasOperands(4)) {
            double y = getOperands().pop();
            double x = getOperands().pop();
            double sby = getOperands().pop();
            double sbx = getOperands().pop();
            double newHeight = sby;
            resetState();
            getContext().getMetrics().setOrigin(new Vector2(sbx, newHeight));
            pathBuilder.moveTo(sbx, newHeight);
            pathBuilder.lineTo(x, y);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void closePath() {
        CloseSegment hintArc = SegmentFactory.createClose(this);
        pathBuilder.addArcHint(hintArc);
    }

    public void applyHlineto() {
        if (stack.hasOneOperand()) {
            LineSegment line = SegmentFactory.createLine(this, getOperands().pop(), 0);
            pathBuilder.addStemHint(line);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyHmoveto() {
        if (stack.hasOneOperand()) {
            // The single popped value goes into dy with dx as 0 and is passed as (dy, dx), so it
            // becomes the first coordinate. While flex collection is active the point goes to
            // hintState instead of the path.
            double dy = getOperands().pop(), dx = 0;
            if (!hintState.isActive()) {
                MoveSegment hint = SegmentFactory.createMove(this, dy, dx);
                pathBuilder.addVerticalHint(hint);
            }
            else {
                hintState.addPoint(dy, dx);
            }
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyHvcurveto() {
        // The top operand is dy3; the curve is built with dy1 and dx3 as 0. Example: pushes 10,
        // 20, 30, 40 give dx1 10, dx2 20, dy2 30, dy3 40.
        if (stack.hasOperands(4)) {
            double dy3 = getOperands().pop();
            double dy2 = getOperands().pop();
            double dx2 = getOperands().pop();
            double dx1 = getOperands().pop();
            CurveSegment flex = SegmentFactory.createCurve(this, dx1, 0.0, dx2, dy2, 0.0, dy3);
            pathBuilder.addFlex(flex);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyRlineto() {
        if (stack.hasTwoOperands()) {
            double y = getOperands().pop(), x = getOperands().pop();
            LineSegment line = SegmentFactory.createLine(this, x, y);
            pathBuilder.addStemHint(line);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyRmoveto() {
        if (stack.hasTwoOperands()) {
            // Top is dy, then dx; as with hmoveto, the point goes to the flex collector while it
            // is active.
            double dy = getOperands().pop(), dx = getOperands().pop();
            if (!hintState.isActive()) {
                MoveSegment hint = SegmentFactory.createMove(this, dx, dy);
                pathBuilder.addVerticalHint(hint);
            }
            else {
                hintState.addPoint(dx, dy);
            }
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyRrcurveto() {
        // Six operands are popped in reverse, so dx1 is the deepest of the six.
        if (stack.hasOperands(6)) {
            double dy3 = getOperands().pop();
            double dx3 = getOperands().pop();
            double dy2 = getOperands().pop();
            double dx2 = getOperands().pop();
            double dy1 = getOperands().pop();
            double dx1 = getOperands().pop();
            CurveSegment flex = SegmentFactory.createCurve(this, dx1, dy1, dx2, dy2, dx3, dy3);
            pathBuilder.addFlex(flex);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyVhcurveto() {
        // The top operand is dx3; the curve is built with dx1 and dy3 as 0.
        if (stack.hasOperands(4)) {
            double dx3 = getOperands().pop();
            double dy2 = getOperands().pop();
            double dx2 = getOperands().pop();
            double dy1 = getOperands().pop();
            CurveSegment flex = SegmentFactory.createCurve(this, 0.0, dy1, dx2, dy2, dx3, 0.0);
            pathBuilder.addFlex(flex);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyVlineto() {
        if (stack.hasOneOperand()) {
            LineSegment line = SegmentFactory.createLine(this, 0, getOperands().pop());
            pathBuilder.addStemHint(line);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void applyVmoveto() {
        // Unlike hmoveto and rmoveto, this never checks the flex collector and always goes to the
        // path builder.
        if (stack.hasOneOperand()) {
            double dy = getOperands().pop(), dx = 0;
            MoveSegment hint = SegmentFactory.createMove(this, dx, dy);
            pathBuilder.addVerticalHint(hint);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    /**
     * dotsection has no effect here.
     */
    public void applyDotSection() {
    }

    public void applyHstem() {
        // Top is dy, then y.
        if (stack.hasTwoOperands()) {
            double dy = getOperands().pop();
            double y = getOperands().pop();
            pathBuilder.addLine(y, dy);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void skipHstem3() {
        // Six operands are popped and dropped, leaving the stack without them.
        double y0 = getOperands().pop();
        double dy0 = getOperands().pop();
        double y1 = getOperands().pop();
        double dy1 = getOperands().pop();
        double y2 = getOperands().pop();
        double dy2 = getOperands().pop();
    }

    public void applyVstem() {
        // Top is dx, then x.
        if (stack.hasTwoOperands()) {
            double dx = getOperands().pop();
            double x = getOperands().pop();
            pathBuilder.addQuadCurve(x, dx);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void skipVstem3() {
        // As with hstem3, six operands are popped and dropped.
        double x0 = getOperands().pop();
        double dx0 = getOperands().pop();
        double x1 = getOperands().pop();
        double dx1 = getOperands().pop();
        double x2 = getOperands().pop();
        double dx2 = getOperands().pop();
    }

    public void applyDiv() {
        // The top operand is the divisor: pushing 10 then 4 pushes 10 / 4 = 2.5. A zero divisor
        // follows double rules and yields infinity or NaN.
        if (stack.hasTwoOperands()) {
            double num1 = getOperands().pop();
            double num2 = getOperands().pop();
            double div = Arithmetic.divide(num2, num1);
            getOperands().push(div);
        }
        else {
            getErrorHandler().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void callOtherSubr() {
        // Top is the othersubr index, then the argument count. Index 3 starts a new contour, 1
        // starts flex collection, and 0 finishes it and hands the collected curves to the path
        // builder. Index 2 does nothing. Indexes 12 and 13 move the argument count of further
        // operands into argStack, and 13 then closes argStack and adds its horizontal and vertical
        // values as a curve. Any other index only consumes the two operands, and a short stack is
        // not reported.
        if (stack.hasTwoOperands()) {
            int otherSubrIndex = (int) getOperands().pop();
            double numArgs = getOperands().pop();
            if (otherSubrIndex == 3) {
                pathBuilder.newContour();
            }
            else if (otherSubrIndex == 1) {
                hintState.start();
            }
            else if (otherSubrIndex == 2) {
            }
            else if (otherSubrIndex == 0) {
                hintState.finish();
                for (CurveSegment flex : hintState.getCurves()) {
                    pathBuilder.addFlex(flex);
                }
            }
            else if (otherSubrIndex == 12 || otherSubrIndex == 13) {
                // The count is truncated from double to int before looping.
                for (int i = 0; i < (int) numArgs; i++) {
                    argStack.add(getOperands().pop());
                }
                if (otherSubrIndex == 13) {
                    argStack.close();
                    pathBuilder.addCurve(argStack.getHorizontal(), argStack.getVertical());
                }
            }
        }
    }

    public void callSubr() {
        // The index is popped unconditionally. It is ignored when out of range or when the depth
        // has reached FontConstants2.maxDepth, so at most six levels nest.
        int index = (int) getOperands().pop();
        if (index >= 0 && index < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(getSubroutines().items).getLength() && subrDepth < FontConstants2.maxDepth) {
            // Each call gets its own buffer; finally clears it and lowers the depth even if
            // execution throws.
            GuideValue subrData = new GuideValue();
            subrDepth++;
            try {
                subrData.load(getSubroutines().items[index].getData());
                execute(subrData);
            }
            finally {
                subrData.clear();
                subrDepth--;
            }
        }
    }

    public void popOperand() {
        // Pops and pushes the same value back, so the stack ends unchanged.
        double val = getOperands().pop();
        getOperands().push(val);
    }

    /**
     * return has no effect here; control comes back to callSubr when execute finishes the
     * subroutine data.
     */
    public void doReturn() {
    }

    public void setCurrentPoint() {
        // Both coordinates are popped and dropped.
        double y = getOperands().pop();
        double x = getOperands().pop();
    }
}
