/*
 * Interprets CFF-style charstring operators, which arrive by name, and turns their operands into
 * path commands on a PathBuilder. It also counts stems, keeps a small transient array and runs
 * local or global subroutines. executeOperator finds the name's position in operatorTable and
 * dispatches to one handler per operator. Most drawing handlers use loadStack to move the whole
 * operand stack into the subrStack scratch array, read it bottom-up in fixed groups, and then
 * clear the stack. A single leftover operand below the ones a stem, move, mask or endchar handler
 * consumes is treated as a width and sent to advanceX. The constructor calls reset, which creates
 * the builder, the scratch arrays and the operand checker that later calls rely on.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.SubtractiveRandom;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 
 Interprets Charstring commands.
 */
class CharStringInterpreter2 extends DictHandler {
    /**
     * Transient storage used only by put and get, with 32 slots. put ignores an out-of-range slot,
     * and get pushes 0.0 for one.
     */
    private double stemHints[];
    /**
     * Scratch copy of the operand stack filled by loadStack, with index 0 holding the bottom
     * operand. It has 48 slots.
     */
    private double subrStack[];
    /**
     * Running count of stems from all four stem operators and from the implicit pairs found by
     * hintmask and cntrmask. It sets the mask byte count, and reset puts it back to 0.
     */
    private int stemCount;
    /**
     * Supplies the set of glyphs being composed, glyph lookup by name, and the global subroutine
     * index with its bias.
     */
    private CffGlyphSource glyphContext;
    /**
     * Supplies nominalWidthX for advanceX and the local subroutine index with its bias.
     */
    private GlyphState fontProgram;
    private HintTable hintTable = new HintTable();
    private PathBuilder pathBuilder;
    private OperandChecker operandChecker;
    /**
     * The glyph being built. It is passed to every new PathBuilder, and its offsets feed accent
     * composition.
     */
    private FontProgram glyphData;
    /**
     * Created lazily by random. reset does not replace it, so its sequence continues across
     * resets.
     */
    private SubtractiveRandom randomGenerator;
    /**
     * Shared by every instance; maps a character code to a glyph name for composeAccent.
     */
    private static CharNameMap charNameMap;

    static {
        // Built once when the class loads, before any instance can call composeAccent.
        charNameMap = new CharNameMap();
        charNameMap.initialize();
    }

    /**
     
     Initializes a new instance of the CharStringInterpreter2 class.
     
     @param glyphContext The glyph context.
     @param fontProgram The font program.
     @param charStringData The char string data.
     */
    public CharStringInterpreter2(InterpreterContext owner, CffGlyphSource glyphContext, GlyphState fontProgram, FontProgram charStringData){
        super(owner);
        this.glyphContext = glyphContext;
        this.fontProgram = fontProgram;
        this.glyphData = charStringData;

        // The fields set up in reset start out null, so it has to run here before any operator
        // executes.
        reset();
    }

    /**
     
     Resets the interpreter state.
     */
    public void reset() {
        // The pen returns to the origin, so relative moves in the next glyph start from (0, 0).
        getState().getPen().setPosition(new PointD(0, 0));
        pathBuilder = new PathBuilder(glyphData);
        subrStack = new double[48];
        stemHints = new double[32];
        stemCount = 0;
        // The checker wraps the stack object current at this moment, so it is rebuilt along with
        // the other per-glyph state.
        operandChecker = new OperandChecker(getStack());
    }

    /**
     
     Gets the glyph data.
     
     @return FontProgram.
     */
    public FontProgram getGlyphData() {
        return glyphData;
    }


    /**
     * The order of names is the dispatch contract: executeOperator switches on the position
     * indexOf returns. Inserting or reordering an entry shifts every case after it. The last
     * entry, at index 47, only clears the stack through discardOperand.
     */
    private static final DrawingElementNames operatorTable = new DrawingElementNames("hstem",
            "vstem",
            "vmoveto",
            "rlineto",
            "hlineto",
            "vlineto",
            "rrcurveto",
            "callsubr",
            "return",
            "endchar",
            "hstemhm",
            "hintmask",
            "cntrmask",
            "rmoveto",
            "hmoveto",
            "vstemhm",
            "rcurveline",
            "rlinecurve",
            "vvcurveto",
            "hhcurveto",
            "callgsubr",
            "vhcurveto",
            "hvcurveto",
            "and",
            "or",
            "not",
            "abs",
            "add",
            "sub",
            "div",
            "neg",
            "eq",
            "drop",
            "put",
            "get",
            "ifelse",
            "random",
            "mul",
            "sqrt",
            "dup",
            "exch",
            "index",
            "roll",
            "hflex",
            "flex",
            "hflex1",
            "flex1",
            "pickupyourfreakingmask");

    /**
     
     Interprets the specified operator.
     
     @param operator The operator.
     */
    @Override
    public void executeOperator(String operator) {
        // A name not in operatorTable matches no case, so it falls to default and leaves the stack
        // untouched.
        switch(operatorTable.indexOf(operator)){
            case 0: //hstem
                hstem();
                break;

            case 1: //vstem
                vstem();
                break;

            case 2: //vmoveto
                vmoveTo();
                break;

            case 3: //rlineto
                rlineto();
                break;

            case 4: //hlineto
                hlineto();
                break;

            case 5: //vlineto
                vlineto();
                break;

            case 6: //rrcurveto
                rrcurveto();
                break;

            case 7: //callsubr
                callSubr();
                break;

            case 8: //return
                returnFromSubr();
                break;

            case 9: //endchar
                endChar();
                break;

            case 10: //hstemhm
                hstemHm();
                break;

            case 11: //hintmask
                hintMask();
                break;

            case 12: //cntrmask
                cntrMask();
                break;

            case 13: //rmoveto
                rmoveTo();
                break;

            case 14: // hmoveto
                hmoveTo();
                break;

            case 15: // vstemhm
                vstemHm();
                break;

            case 16: // rcurveline
                rcurveline();
                break;

            case 17: // rlinecurve
                rlinecurve();
                break;

            case 18: //vvcurveto
                vvcurveto();
                break;

            case 19: // hhcurveto
                hhcurveto();
                break;

            case 20: // callgsubr
                callGlobalSubr();
                break;

            case 21: // vhcurveto
                vhcurveto();
                break;

            case 22: // hvcurveto
                hvcurveto();
                break;

            case 23: // and
                and();
                break;

            case 24: // or
                or();
                break;

            case 25: //not
                not();
                break;

            case 26: //abs
                abs();
                break;

            case 27: //add;
                add();
                break;

            case 28: //sub
                sub();
                break;

            case 29: //div
                div();
                break;

            case 30: //neg
                neg();
                break;

            case 31: //eq
                eq();
                break;

            case 32: // drop
                drop();
                break;

            case 33: //put
                put();
                break;

            case 34: // get
                get();
                break;

            case 35: // ifelse
                ifelse();
                break;

            case 36: // random
                random();
                break;

            case 37: // mul
                mul();
                break;

            case 38: // sqrt
                sqrt();
                break;

            case 39: // dup
                dup();
                break;

            case 40: // exch
                exch();
                break;

            case 41: // index
                index();
                break;

            case 42: // roll
                roll();
                break;

            case 43: // hflex
                hflex();
                break;

            case 44: // flex
                flex();
                break;

            case 45: // hflex1
                hflex1();
                break;

            case 46: // flex1
                flex1();
                break;

            case 47: // pickupyourfreakingmask
                discardOperand();
                break;

            default:
                break;
        }
    }

    /**
     
     endchar - finish the glyph description
     
     */
    public void endChar() {
        // Draw any pending operation
        flushPending();

        // Four or more operands at endchar are read as composition arguments, taken from the top.
        // For example, the stack [50, 10, 20, 65, 97] gives base 97, accent 65, then 20 and 10 as
        // the two offsets, and the 50 left over goes to advanceX as the width.
        if (getStack().size() >= 4)
            composeAccent();

        // The width check runs after composeAccent has taken its four values, so only a fifth,
        // bottom operand counts as a width.
        if (getStack().size() == 1)
            advanceX(getStack().pop());

        // Close any open path
        pathBuilder.endPath();
    }

    /**
     
     Composes the accent.
     */
    public void composeAccent() {
        // The pops go top-down: base code, accent code, then two offsets. The caller must make
        // sure four operands exist; endChar does this.
        int baseGlyph = (int)getStack().pop();
        int accentGlyph = (int)getStack().pop();
        double accentX = getStack().pop();
        double accentY = getStack().pop();

        // Skip glyphs that are already being composed
        if (glyphContext.getActiveGlyphs().contains(baseGlyph) || glyphContext.getActiveGlyphs().contains(accentGlyph))
            return;

        // Both codes are marked as in progress, so a nested composition that reaches either one
        // returns early instead of recursing. The finally block unmarks them even if a lookup
        // throws.
        glyphContext.getActiveGlyphs().addItem(baseGlyph);
        glyphContext.getActiveGlyphs().addItem(accentGlyph);

        try {
            // Get the base glyph
            GlyphNameRef baseGlyphRef = new GlyphNameRef(charNameMap.getName((char)baseGlyph));
            // findGlyph may return null. Each missing part is skipped on its own instead of
            // aborting the whole composition.
            FontProgram baseGlyphData = glyphContext.findGlyph(baseGlyphRef);

            // Get the accent glyph
            GlyphNameRef accentGlyphRef = new GlyphNameRef(charNameMap.getName((char)accentGlyph));
            FontProgram accentGlyphData = glyphContext.findGlyph(accentGlyphRef);

            // Compose the glyph
            double translateX = 0;
            double translateY = 0;

            if (accentGlyphData != null) {
                // translateX adds the value popped fourth and translateY the value popped third,
                // each on top of glyphData's offset. Both stay 0 when the accent glyph is missing.
                translateX = this.getGlyphData().getOffsetX() + accentY;
                translateY = this.getGlyphData().getOffsetY() + accentX;
            }

            if (baseGlyphData != null) {
                // Only the base outline is shifted by the translation; the accent outline below is
                // appended unchanged.
                pathBuilder.appendTransformed(baseGlyphData.getPath(), translateX, translateY);
            }

            if (accentGlyphData != null) {
                pathBuilder.appendAll(accentGlyphData.getPath());
            }

        }
        finally{
            glyphContext.getActiveGlyphs().removeItem(baseGlyph);
            glyphContext.getActiveGlyphs().removeItem(accentGlyph);
        }
    }

    // Move the current point to a position relative to the current point
    public void rmoveTo() {
        // Any pending curve or line is drawn first, so it ends at the old current point before the
        // move changes it.
        flushPending();
        if (operandChecker.hasTwoOperands()) {
            // Dequeue the offset operand
            double x = getStack().pop();
            // The top operand goes into x and the one below into y, and createMove receives them
            // as (y, x), deeper operand first. With [30, 100, -20], x is -20, y is 100, and 30 is
            // left over as the width.
            double y = getStack().pop();

            // Advance the acc by a single argument
            if (getStack().size() == 1)
                advanceX(getStack().pop());

            // Add the move to the current path
            MoveCommand command = CommandFactory.createMove(this, y, x);
            // The move goes through addVLine, the same builder entry that the one-axis move
            // operators use.
            pathBuilder.addVLine(command);
        } else {
            // Bad operands are reported but not thrown. The stack is still cleared below, so the
            // next operator starts empty.
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
        // Clear the char stack
        getStack().clear();
    }

    // Move the current point to a position horizontally relative to the current point
    public void hmoveTo() {
        flushPending();
        // Expects one delta. A second value under it is the width; more values than that are
        // discarded by the clear below.
        if (operandChecker.hasOneOperand()) {
            // Dequeue the offset operand
            double x = getStack().pop();

            // Advance the acc by a single argument
            if (getStack().size() == 1)
                advanceX(getStack().pop());

            // Add the move to the current path
            MoveCommand command = CommandFactory.createMove(this, x, 0.0);
            // A horizontal move is a createMove call with the vertical part fixed at 0.0.
            pathBuilder.addVLine(command);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        // Clear the char stack
        getStack().clear();
    }

    /**
     * Only called when exactly one operand remains. It draws a line to (nominalWidthX + value, 0):
     * with nominalWidthX 500 and a value of -20, the line goes to (480, 0).
     */
    private void advanceX(double value) {
        double advanceX = fontProgram.getMetrics().nominalWidthX + value;
        pathBuilder.lineTo(advanceX, 0.0);
    }

    // Move the current point to a position vertically relative to the current point
    public void vmoveTo() {
        flushPending();
        // Mirrors hmoveTo, except the single delta is vertical, so the move passes 0.0 for x.
        if (operandChecker.hasOneOperand()) {
            // Dequeue the offset operand
            double y = getStack().pop();

            // Advance the acc by a single argument
            if (getStack().size() == 1)
                advanceX(getStack().pop());

            // Add the move to the current path
            MoveCommand command = CommandFactory.createMove(this, 0.0, y);
            pathBuilder.addVLine(command);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        // Clear the char stack
        getStack().clear();
    }

    // rlineto - Performs relative line drawing
    public void rlineto() {
        // trailing = 0 consumes every operand as (dx, dy) pairs.
        emitLines(0);
        getStack().clear();
    }

    // Draws relative lines, putting the last trailing operands back on the stack
    public void emitLines(int trailing) {
        // Empties the stack into subrStack and draws a line for each pair from the bottom,
        // stopping before the last `trailing` values. It then pushes those values back for the
        // next handler. For rlinecurve with 8 operands, emitLines(6) draws one line from values 0
        // and 1 and leaves values 2 to 7 for emitCurves.
        int stackCount = loadStack();

        // The number of tokens on the stack should be even (divisible by two)
        int j = 0;

        // Each pass consumes two values, dx then dy, in bottom-up order.
        while (j < (stackCount - trailing)) {
            // Draw a relative line
            LineCommand command = CommandFactory.createLine(this, subrStack[j++], subrStack[j++]);
            pathBuilder.addHLine(command);
        }

        // If we pulled any tokens off the stack then put the unused bits back on
        if (trailing > 0) {
            // Counting i down from trailing pushes subrStack[count - trailing] first, which keeps
            // the original bottom-to-top order. The guard skips negative indexes when there are
            // fewer operands than trailing.
            for (int i = trailing; i > 0; i--) {
                if ((stackCount - i) >= 0) {
                    getStack().push(subrStack[stackCount - i]);
                }
            }
        }
    }



    // hlineto - Performs relative horizontal line drawing
    public void hlineto() {
        // Starts horizontal, so [10, 20, 30] draws (10, 0), then (0, 20), then (30, 0).
        emitAlternating(true);
        getStack().clear();
    }

    // vlineto - Performs relative vertical line drawing
    public void vlineto() {
        // Starts vertical, so [10, 20] draws (0, 10) and then (10, 0).
        emitAlternating(false);
        getStack().clear();
    }

    /**
     * Each operand becomes one line along a single axis, and the axis flips after every value.
     * Both directions are recorded through addHLine.
     */
    private void emitAlternating(boolean horizontal) {
        int stackCount = loadStack();

        int j = 0;

        while (j < stackCount) {
            double advance = subrStack[j++];
            if (horizontal) {
                LineCommand command = CommandFactory.createLine(this, advance, 0.0);
                pathBuilder.addHLine(command);
            } else {
                LineCommand command = CommandFactory.createLine(this, 0.0, advance);
                pathBuilder.addHLine(command);
            }

            horizontal = !horizontal;
        }
    }

    // rrcurveto - Relatively draws a series of curves
    public void rrcurveto() {
        // trailing = 0 consumes every operand in groups of six as one curve each.
        emitCurves(0);
        getStack().clear();
    }

    // Draws relative curves, putting the last trailing operands back on the stack
    public void emitCurves(int trailing) {
        // Works like emitLines but reads six values per curve: dx1, dy1, dx2, dy2, dx3, dy3. Any
        // trailing values are restored in their original order afterwards.
        int stackCount = loadStack();

        // The number of tokens on the stack should be divisible by six
        int j = 0;

        while (j < (stackCount - trailing)) {
            CurveSegment curve = CommandFactory.createCurve(this,
                    subrStack[j++], subrStack[j++],
                    subrStack[j++], subrStack[j++],
                    subrStack[j++], subrStack[j++]);

            pathBuilder.addCurve(curve);
        }

        if (trailing > 0) {
            for (int i = trailing; i > 0; i--) {
                if ((stackCount - i) >= 0) {
                    getStack().push(subrStack[stackCount - i]);
                }
            }
        }
    }

    // hhcurveto - Performs horizontal curves. The first curve may start
    // horizontally or vertically.
    public void hhcurveto() {
        // Load the stack
        int stackCount = loadStack();

        // When the count is not a multiple of 4, the first value becomes dy1 of the first curve
        // only. Each curve then takes dx1, dx2, dy2, dx3, with dy3 fixed at 0. For example, [5,
        // 10, 20, 30, 40] gives createCurve(10, 5, 20, 30, 40, 0).
        int j = 0;

        while (j < stackCount) {
            double v1 = 0.0, v2 = 0.0;
            if (j == 0) {
                if (stackCount % 4 > 0) {
                    v1 = subrStack[j++];
                }
            }

            CurveSegment curve = CommandFactory.createCurve(this,
                    subrStack[j++], v1,
                    subrStack[j++], subrStack[j++],
                    subrStack[j++], v2);

            pathBuilder.addCurve(curve);
        }

        // All operands have already been moved to subrStack by loadStack; the clear just ensures
        // the stack is empty.
        getStack().clear();
    }

    // hvcurveto - Performs alternating relative horz and vertical curves
    public void hvcurveto() {
        // Horizontal-first alternation; the actual work is in emitHvCurves.
        emitHvCurves(true);
        getStack().clear();
    }

    /**
     * Draws curves from groups of four values that alternate between horizontal and vertical
     * starts. horizontalFirst picks the direction of the first group. A final fifth value becomes
     * the last coordinate of the closing curve.
     */
    public void emitHvCurves(boolean horizontalFirst) {
        // With exactly six operands, the bottom one is dropped and the other five keep their
        // order. The top five are saved in temp, with temp[0] as the top, the sixth is popped, and
        // they are pushed back from temp[4] down, so [a, b, c, d, e, f] becomes [b, c, d, e, f].
        if (getStack().size() == 6) {
            double[] temp = new double[5];

            // Discard the lowest of six operands
            for (int i = 0; i < ArrayUtil2.wrap(temp).getLength(); i++)
                temp[i] = getStack().pop();

            getStack().pop();

            for (int i = ArrayUtil2.wrap(temp).getLength() - 1; i >= 0; i--)
                getStack().push(temp[i]);
        }

        // Load the stack
        int stackCount = loadStack();

        int j = 0;

        while (j < stackCount) {
            // j / 4 is the group number. With horizontalFirst, even-numbered groups start
            // horizontally and odd ones vertically; vhcurveto reverses this.
            boolean v = horizontalFirst ? (j / 4) % 2 != 0 : (j / 4) % 2 == 0;

            double v1, v2, v3, v4, v5, v6;

            if (v) {
                // Curve starts vertically
                v1 = 0.0;
                v6 = 0.0;
                v2 = subrStack[j++];
                v3 = subrStack[j++];
                v4 = subrStack[j++];
                v5 = subrStack[j++];

                // One value left after the group, with a count that is not a multiple of 4,
                // becomes dx3 of this vertical-start curve.
                if ((j == stackCount - 1) && (stackCount % 4 > 0))
                    v6 = subrStack[j++];
            } else {
                // Curve starts horizontally
                v2 = 0.0;
                v5 = 0.0;
                v1 = subrStack[j++];
                v3 = subrStack[j++];
                v4 = subrStack[j++];
                v6 = subrStack[j++];

                // Horizontal-start case: [10, 20, 30, 40, 5] gives v1 = 10, v3 = 20, v4 = 30, v6 =
                // 40, and then 5 goes to v5, producing createCurve(10, 0, 20, 30, 5, 40).
                if ((j == stackCount - 1) && (stackCount % 4 > 0))
                    v5 = subrStack[j++];
            }

            CurveSegment curve = CommandFactory.createCurve(this, v1, v2, v3, v4, v5, v6);
            pathBuilder.addCurve(curve);
        }
    }

    // rcurveline - Performs a curve followed by a line
    public void rcurveline() {
        // All curves are drawn except the last two values, which emitCurves pushes back so that
        // emitLines draws them as the final line. Eight operands give one curve and one line.
        emitCurves(2);
        emitLines(0);
        getStack().clear();
    }

    // rlinecurve - Performs a line followed by a curve
    public void rlinecurve() {
        // Leaves the last six values for one closing curve and draws the values before them as
        // lines.
        emitLines(6);
        emitCurves(0);
        getStack().clear();
    }

    public void vhcurveto() {
        // Vertical-first alternation of the same group logic that hvcurveto uses.
        emitHvCurves(false);
        getStack().clear();
    }

    // vvcurveto - Performs vertical curves. The first curve may start
    // horizontally or vertically.
    public void vvcurveto() {
        // Load the stack
        int stackCount = loadStack();

        // An extra leading value, when the count is not a multiple of 4, becomes dx1 of the first
        // curve. Each curve is (dx1, dy1, dx2, dy2, 0, dy3), so [5, 10, 20, 30, 40] gives
        // createCurve(5, 10, 20, 30, 0, 40).
        int j = 0;

        while (j < stackCount) {
            double v1 = 0.0, v2 = 0.0;
            if (j == 0) {
                if (stackCount % 4 > 0) {
                    v1 = subrStack[j++];
                }
            }

            CurveSegment curve = CommandFactory.createCurve(this,
                    v1, subrStack[j++],
                    subrStack[j++], subrStack[j++],
                    v2, subrStack[j++]);

            pathBuilder.addCurve(curve);
        }

        getStack().clear();
    }

    // flex - Draws two curves from thirteen operands
    public void flex() {
        // The top operand, the thirteenth, is popped and not used. The pops then go from dy6 down
        // to dy1, and the bottom value is popped last inside the call as dx1.
        if (operandChecker.hasOperands(13)) {
            getStack().pop();
            double dy6 = getStack().pop();
            double dx6 = getStack().pop();
            double dy5 = getStack().pop();
            double dx5 = getStack().pop();
            double dy4 = getStack().pop();
            double dx4 = getStack().pop();
            double dy3 = getStack().pop();
            double dx3 = getStack().pop();
            double dy2 = getStack().pop();
            double dx2 = getStack().pop();
            double dy1 = getStack().pop();
            CurveSegment curve = CommandFactory.createCurve(this, getStack().pop(), dy1, dx2, dy2, dx3, dy3);
            pathBuilder.addCurve(curve);
            CurveSegment curve2 = CommandFactory.createCurve(this, dx4, dy4, dx5, dy5, dx6, dy6);
            pathBuilder.addCurve(curve2);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
        getStack().clear();
    }

    // hflex - Draws two mostly horizontal curves from seven operands
    public void hflex() {
        // Seven operands are popped top-down as dx6, dx5, dx4, dx3, dy2, dx2, and dx1, the last
        // one inline. Every other dy is 0.
        if (operandChecker.hasOperands(7)) {
            double dy6 = 0.0;
            double dx6 = getStack().pop();
            double dy5 = 0.0;
            double dx5 = getStack().pop();
            double dy4 = 0.0;
            double dx4 = getStack().pop();
            double dy3 = 0.0;
            double dx3 = getStack().pop();
            double dy2 = getStack().pop();
            double dx2 = getStack().pop();
            // Setting dy5 to -dy2 makes the second curve drop by as much as the first rose, so the
            // pair ends at its starting height.
            dy5 = -dy2;
            CurveSegment curve = CommandFactory.createCurve(this, getStack().pop(), 0.0, dx2, dy2, dx3, dy3);
            pathBuilder.addCurve(curve);
            CurveSegment curve2 = CommandFactory.createCurve(this, dx4, dy4, dx5, dy5, dx6, dy6);
            pathBuilder.addCurve(curve2);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
        getStack().clear();
    }

    // hflex1 - Draws two mostly horizontal curves from nine operands
    public void hflex1() {
        // Nine operands are popped top-down as dx6, dy5, dx5, dx4, dx3, dy2, dx2, dy1, and dx1,
        // the last one inline. dy3 and dy4 are 0.
        if (operandChecker.hasOperands(9)) {
            double dy6 = 0.0;
            double dx6 = getStack().pop();
            double dy5 = getStack().pop();
            double dx5 = getStack().pop();
            double dy4 = 0.0;
            double dx4 = getStack().pop();
            double dy3 = 0.0;
            double dx3 = getStack().pop();
            double dy2 = getStack().pop();
            double dx2 = getStack().pop();
            double dy1 = getStack().pop();
            // dy6 cancels the other vertical deltas so the pair ends at its starting height. With
            // dy1 = 5, dy2 = 3 and dy5 = -2, dy6 is -6.
            dy6 = -(dy1 + dy2 + dy5);
            CurveSegment curve = CommandFactory.createCurve(this, getStack().pop(), dy1, dx2, dy2, dx3, dy3);
            pathBuilder.addCurve(curve);
            CurveSegment curve2 = CommandFactory.createCurve(this, dx4, dy4, dx5, dy5, dx6, dy6);
            pathBuilder.addCurve(curve2);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
        getStack().clear();
    }

    // flex1 - Draws two curves from eleven operands; the last one is either dx6 or dy6
    public void flex1() {
        // The last delta is popped before the checker looks for the remaining ten, so eleven
        // operands are needed in total.
        double d6 = getStack().pop();
        if (operandChecker.hasOperands(10)) {
            double dy6 = 0.0;
            double dx6 = 0.0;
            double dy5 = getStack().pop();
            double dx5 = getStack().pop();
            double dy4 = getStack().pop();
            double dx4 = getStack().pop();
            double dy3 = getStack().pop();
            double dx3 = getStack().pop();
            double dy2 = getStack().pop();
            double dx2 = getStack().pop();
            double dy1 = getStack().pop();
            double dx1 = getStack().pop();
            // The larger absolute total decides the axis. If the dx values sum to 100 and the dy
            // values to 10, d6 becomes dx6 and dy6 = -10 brings y back to its start. Otherwise d6
            // is dy6 and dx6 returns x to its start.
            if (MathHelper.abs(dx1 + dx2 + dx3 + dx4 + dx5)
                    > MathHelper.abs(dy1 + dy2 + dy3 + dy4 + dy5)) {
                dx6 = d6;
                dy6 = -(dy1 + dy2 + dy3 + dy4 + dy5);
            } else {
                dy6 = d6;
                dx6 = -(dx1 + dx2 + dx3 + dx4 + dx5);
            }
            CurveSegment curve = CommandFactory.createCurve(this, dx1, dy1, dx2, dy2, dx3, dy3);
            pathBuilder.addCurve(curve);
            CurveSegment curve2 = CommandFactory.createCurve(this, dx4, dy4, dx5, dy5, dx6, dy6);
            pathBuilder.addCurve(curve2);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
        getStack().clear();
    }

    // hstem - Declares horizontal stem hints
    public void hstem() {
        // Each operand pair counts as one stem; the values are popped and discarded. Pairs come
        // off the top, so with an odd count the bottom value is left as the width. Five operands
        // add 2 stems and send the bottom value to advanceX.
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            getStack().pop();
            double position = 0.0;
            double width = 0.0;
            stemCount++;
            while (getStack().size() >= 2) {
                getStack().pop();
                getStack().pop();
                stemCount++;
            }
        }

        if (getStack().size() == 1)
            advanceX(getStack().pop());

        getStack().clear();
    }

    // vstem - Declares vertical stem hints
    public void vstem() {
        // Same counting as hstem; the vertical stems go into the same shared stemCount.
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            getStack().pop();
            double position = 0.0;
            double width = 0.0;
            stemCount++;
            while (getStack().size() >= 2) {
                getStack().pop();
                getStack().pop();
                stemCount++;
            }
        }

        if (getStack().size() == 1)
            advanceX(getStack().pop());

        getStack().clear();
    }

    // hstemhm - Declares horizontal stem hints and counts them
    public void hstemHm() {
        // Same counting as hstem. The stem count is what hintmask and cntrmask later turn into a
        // mask length.
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            getStack().pop();
            double position = 0.0;
            double width = 0.0;
            stemCount++;
            while (getStack().size() >= 2) {
                getStack().pop();
                getStack().pop();
                stemCount++;
            }
        }

        if (getStack().size() == 1)
            advanceX(getStack().pop());

        getStack().clear();
    }

    // vstemhm - Declares vertical stem hints and counts them
    public void vstemHm() {
        // Same counting as hstem; all four stem operators add to one total.
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            getStack().pop();
            double position = 0.0;
            double width = 0.0;
            stemCount++;
            while (getStack().size() >= 2) {
                getStack().pop();
                getStack().pop();
                stemCount++;
            }
        }

        if (getStack().size() == 1)
            advanceX(getStack().pop());

        getStack().clear();
    }

    // hintmask - Counts implicit stems and leaves the mask byte count on the stack
    public void hintMask() {
        // Operand pairs still on the stack at the mask are implied vertical stems and add to
        // stemCount. A single leftover value is a width.
        while (getStack().size() > 1) {
            getStack().pop();
            getStack().pop();
            stemCount++;
        }

        if (getStack().size() == 1)
            advanceX(getStack().pop());

        getStack().clear();
        // Since + binds tighter than >>, this computes (stemCount + 7) >> 3, the number of bytes
        // needed for one bit per stem: 9 stems give 16 >> 3 = 2. It is left as the only value on
        // the stack.
        getStack().push(stemCount + 7 >> 3);
    }

    // cntrmask - Counts implicit stems and leaves the mask byte count on the stack
    public void cntrMask() {
        // Same stem counting and byte-count result as hintMask.
        while (getStack().size() > 1) {
            getStack().pop();
            getStack().pop();
            stemCount++;
        }

        if (getStack().size() == 1)
            advanceX(getStack().pop());

        getStack().clear();
        getStack().push(stemCount + 7 >> 3);
    }

    /**
     * Clears the whole stack, not just one operand.
     */
    public void discardOperand() {
        getStack().clear();
    }

    /**
     * Replaces the top value in place; other values below it stay.
     */
    public void abs() {
        if (operandChecker.hasOneOperand()) {
            double value = getStack().pop();
            getStack().push(Arithmetic.abs(value));
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void add() {
        if (operandChecker.hasTwoOperands()) {
            // The top value is the right operand and the one below it the left. The two are
            // replaced by a single sum.
            double right = getStack().pop();
            double result = Arithmetic.add(getStack().pop(), right);
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void sub() {
        if (operandChecker.hasTwoOperands()) {
            // Left minus right, with the deeper operand as left: [7, 3] becomes [4].
            double right = getStack().pop();
            double result = Arithmetic.sub(getStack().pop(), right);
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void div() {
        if (operandChecker.hasTwoOperands()) {
            // The deeper operand is divided by the top one, and Arithmetic.div decides what a zero
            // divisor gives.
            double right = getStack().pop();
            double result = Arithmetic.div(getStack().pop(), right);
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void neg() {
        if (operandChecker.hasOneOperand()) {
            // Replaces the top value with its negation.
            double result = Arithmetic.neg(getStack().pop());
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    // random - Pushes a non-zero random number
    public void random() {
        // Created on first use and kept for the life of the instance, so the sequence continues
        // across glyphs.
        if (randomGenerator == null) {
            randomGenerator = new SubtractiveRandom();
        }
        double value;
        // value starts at 0.0, which forces at least one draw. Draws repeat while the result is
        // exactly 0.0, so the pushed value is never zero.
        for (value = 0.0; value == 0.0; value = randomGenerator.nextDouble()) {}
        getStack().push(value);
    }

    public void mul() {
        if (operandChecker.hasTwoOperands()) {
            double right = getStack().pop();
            // The top is the right factor; both operands are replaced by one product.
            double result = Arithmetic.mul(getStack().pop(), right);
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void sqrt() {
        if (operandChecker.hasOneOperand()) {
            // Replaces the top value; Arithmetic.sqrt decides what a negative input gives.
            double result = Arithmetic.sqrt(getStack().pop());
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void drop() {
        // Removes only the top value.
        getStack().pop();
    }

    public void exch() {
        // [a, b] becomes [b, a]: b is popped first and pushed first.
        double first = getStack().pop();
        double second = getStack().pop();
        getStack().push(first);
        getStack().push(second);
    }

    // index - Copies the element at the given depth to the top of the stack
    public void index() {
        // Depth 0 means the top. When depth is smaller than the stack size, the stack is emptied
        // into subrStack and pushed back unchanged, then the copy is added: [10, 20, 30] with
        // depth 1 becomes [10, 20, 30, 20]. A depth that is too large pushes 0.0 instead.
        long depth = (long)getStack().pop();
        if (depth < getStack().size()) {
            int stackCount = loadStack();
            double value = subrStack[(int)(stackCount - 1 - depth)];
            for (int i = 0; i < stackCount; i++) {
                getStack().push(subrStack[i]);
            }
            getStack().push(value);
        } else {
            getStack().push(0.0);
        }
    }

    // roll - Rotates the top elements of the stack by the given shift
    public void roll() {
        // Shift is popped first, then count. below is the last index that does not move. A count
        // of 0 or less leaves the rest of the stack as it was.
        long shift = (long)getStack().pop();
        long count = (long)getStack().pop();
        if (count > 0L) {
            int stackCount = loadStack();
            long below = stackCount - 1 - count;
            // Values up to below are pushed back unchanged. With [a, b, c, d, e] and count 3,
            // below is 1, so a and b stay at the bottom.
            for (long i = 0L; i <= below; i += 1L) {
                getStack().push(subrStack[(int)i]);
            }
            if (shift < 0L) {
                // A negative shift rotates down: with count 3 and shift -1, d and e are pushed,
                // then c, giving [a, b, d, e, c].
                for (long i = below + (int)MathHelper.abs(shift) + 1L; i < stackCount; i += 1L) {
                    getStack().push(subrStack[(int)i]);
                }
                for (long i = below + 1L; i < below + (int)MathHelper.abs(shift) + 1L; i += 1L) {
                    getStack().push(subrStack[(int)i]);
                }
            } else {
                // A positive shift rotates up: with count 3 and shift 1, e is pushed first, then c
                // and d, giving [a, b, e, c, d].
                for (long i = stackCount - shift; i < stackCount; i += 1L) {
                    getStack().push(subrStack[(int)i]);
                }
                for (long i = below + 1L; i < stackCount - shift; i += 1L) {
                    getStack().push(subrStack[(int)i]);
                }
            }
        }
    }

    public void dup() {
        // Pops the top value and pushes it twice, leaving two copies.
        double value = getStack().pop();
        getStack().push(value);
        getStack().push(value);
    }

    // put - Stores a value in the transient array
    public void put() {
        if (operandChecker.hasOneOperand()) {
            // The slot is on top and the value below it. With [3.5, 2], stemHints[2] becomes 3.5.
            // An out-of-range slot still consumes both operands but stores nothing.
            int slot = (int)getStack().pop();
            double value = getStack().pop();
            if (slot >= 0 && slot < stemHints.length) {
                stemHints[slot] = value;
            }
        }
    }

    // get - Loads a value from the transient array
    public void get() {
        if (operandChecker.hasOneOperand()) {
            // The slot on top is replaced by the stored value, or by 0.0 when the slot is out of
            // range.
            int slot = (int)getStack().pop();
            if (slot >= 0 && slot < stemHints.length) {
                getStack().push(stemHints[slot]);
            } else {
                getStack().push(0.0);
            }
        }
    }

    public void and() {
        if (operandChecker.hasTwoOperands()) {
            double right = getStack().pop();
            // Any non-zero value counts as true. The result is pushed as 1.0 or 0.0.
            if (getStack().pop() != 0.0 && right != 0.0) {
                getStack().push(1.0);
            } else {
                getStack().push(0.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void or() {
        if (operandChecker.hasTwoOperands()) {
            double right = getStack().pop();
            // Pushes 0.0 only when both operands are exactly 0.0; otherwise 1.0.
            if (getStack().pop() == 0.0 && right == 0.0) {
                getStack().push(0.0);
            } else {
                getStack().push(1.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void not() {
        if (operandChecker.hasOneOperand()) {
            // Non-zero becomes 0.0, and 0.0 becomes 1.0.
            if (getStack().pop() != 0.0) {
                getStack().push(0.0);
            } else {
                getStack().push(1.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void eq() {
        if (operandChecker.hasTwoOperands()) {
            double right = getStack().pop();
            // Exact double comparison; 1.0 means equal.
            if (getStack().pop() == right) {
                getStack().push(1.0);
            } else {
                getStack().push(0.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    // ifelse - Pushes s1 if v1 <= v2, otherwise s2
    public void ifelse() {
        if (operandChecker.hasOperands(4)) {
            // The pops go top-down as v2, v1, s2, s1. [1, 2, 5, 7] gives v1 = 5 and v2 = 7, so 1
            // is pushed.
            double v2 = getStack().pop();
            double v1 = getStack().pop();
            double s2 = getStack().pop();
            double s1 = getStack().pop();
            if (v1 <= v2) {
                getStack().push(s1);
            } else {
                getStack().push(s2);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    // callsubr - Calls the charstring subroutine specified by the location on
    // the stack
    public void callSubr() {
        if (operandChecker.hasOneOperand()) {
            // Dequeue the subr index
            int subrIndex = (int)getStack().pop();
            int start = 0;
            int end = 0;

            // Make sure the subr index is withing range
            int nIndex = subrIndex + fontProgram.getLocalSubrInfo().getBias();
            // The popped number is shifted by the local subroutine bias to get the real entry:
            // with a bias of 107, an operand of -107 selects entry 0. An entry out of range is
            // ignored, with the operand already consumed.
            if (nIndex >= 0 && nIndex < fontProgram.getLocalSubrIndex().getCount()) {
                HintTable subrTable = new HintTable();
                try {
                    // Prepare for the subr call

                    int[] startRef = new int[] { start };
                    // One-element arrays act as out parameters so getRange can return the start
                    // and end of the subroutine's bytes.
                    int[] endRef = new int[] { end };

                    // Get start and end indices for the subrIndex
                    fontProgram.getLocalSubrIndex().getRange(nIndex, startRef, endRef);
                    start = startRef[0];
                    end = endRef[0];

                    subrTable.load(fontProgram.getLocalSubrIndex().getData(), start, end);
                    // The subroutine's bytes are loaded into a table of their own and run on the
                    // same operand stack. The finally block clears that table whether or not the
                    // run throws.
                    runSubroutine(subrTable);
                }// Clear the parser cache and release the resources
                finally {
                    subrTable.clear();
                }
            }
        }
    }

    // callgsubr - Calls the globalsubr specified by the location on the stack
    public void callGlobalSubr() {
        if (operandChecker.hasOneOperand()) {
            // Dequeue the subr index
            int subrIndex = (int)getStack().pop();
            int start = 0;
            int end = 0;

            // Make sure the subr index is withing range
            int nIndex = subrIndex + glyphContext.getFontData().getGlobalSubrInfo().getBias();
            // The same steps as callSubr, using the global index and global bias that
            // glyphContext's font data provides.
            if (nIndex >= 0 && nIndex < glyphContext.getFontData().getGlobalSubrIndex().getCount()) {
                HintTable subrTable = new HintTable();
                try {
                    // Prepare for the subr call

                    int[] startRef = new int[] { start };
                    int[] endRef = new int[] { end };

                    // Get start and end indices for the subrIndex
                    glyphContext.getFontData().getGlobalSubrIndex().getRange(nIndex, startRef, endRef);
                    start = startRef[0];
                    end = endRef[0];

                    subrTable.load(glyphContext.getFontData().getGlobalSubrIndex().getData(), start, end);
                    runSubroutine(subrTable);
                }// Clear the parser cache and release the resources
                finally {
                    subrTable.clear();
                }
            }
        }
    }

    // return - Returns from a subroutine call back to the main program
    public void returnFromSubr() {
    }

    /**
     * Pops the top into slot size - 1 each time, so subrStack keeps the original bottom-to-top
     * order: [1, 2, 3] fills slots 0 to 2 and returns 3. The stack is empty afterwards, so callers
     * must push back anything they do not consume.
     */
    private int loadStack() {
        // This value is returned to code that calls loadStack
        int stackCount = getStack().size();

        // Load the stack
        while (getStack().size() > 0) {
            subrStack[getStack().size() - 1] = getStack().pop();
        }

        return stackCount;
    }

    // Draw a pending curve or line
    public void flushPending() {
        // createPending returns null when there is nothing pending; otherwise the pending
        // operation is handed to the builder through addArc.
        PendingOp pendingOp = CommandFactory.createPending(this);

        if (pendingOp != null) {
            pathBuilder.addArc(pendingOp);
        }
    }


}
