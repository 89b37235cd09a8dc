/*
 * Runs a stack-based byte code over a ByteRange and uses it to move the points of glyph outlines
 * held in a shared InterpreterState. execute reads one opcode byte at a time and dispatches it to
 * a private handler. Handlers pop operands from state.stack, read inline data by advancing
 * position, or scan ahead for block markers. Point moves go through state.blender, which turns an
 * x and y pair into one measured value, and state.writer, which applies a change to an outline, so
 * opcodes that choose blenders, reference indexes and rounding must run before the opcodes that
 * use them. Subroutine calls run a nested interpreter over the same state, so stack, storage and
 * indexes carry across calls.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * Interprets one code range; each instance has its own read position and block table, while its
 * state may be shared with other instances.
 */
class CharStringInterpreter
{
    /**
     * Shared with the nested interpreters that callSubroutine creates, so whatever a subroutine
     * leaves here is seen by the caller once the call returns.
     */
    InterpreterState state;
    private ByteRange reader;
    /**
     * Offset of the next byte to read and the only cursor: handlers that read inline data or scan
     * ahead move it, and execute resumes from wherever they leave it.
     */
    private int position = 0;
    private FontProgram font;
    /**
     * Holds the blocks that readBlock records, keyed by the popped index; it belongs to this
     * instance and not to state.
     */
    private OperandStack operands = new OperandStack();
    /**
     * Supplies the font whose subroutines, metrics and table value the handlers look up.
     */
    private TableEntry resolver;

    private static final int FLAG_ONE = 1;
    private static final int FLAG_ZERO = 0;

    public CharStringInterpreter(byte[] reader, TableEntry resolver)
    {
        // Wraps the raw bytes so the whole array becomes the code range.
        this(new ByteRange(reader), resolver);
    }

    public CharStringInterpreter(ByteRange reader, TableEntry resolver)
    {
        // Starts from a fresh InterpreterState, so nothing is shared with another interpreter.
        this(reader, resolver, new InterpreterState());
    }

    /**
     * The form to use when state must be shared; callSubroutine relies on it.
     */
    public CharStringInterpreter(ByteRange reader, TableEntry resolver, InterpreterState state)
    {
        this.reader = reader;
        this.resolver = resolver;
        this.state = state;
    }

    public CharStringInterpreter(FontProgram font, TableEntry resolver, InterpreterState state)
    {
        // Takes the code bytes from the glyph's charString; the result of getGlyph must be a
        // GlyphOutline or the cast throws ClassCastException.
        this(new ByteRange(((GlyphOutline) font.getGlyph()).charString), resolver, state);
        this.font = font;
    }

    OperandStack getOperands()
    {
        return operands;
    }

    public void execute()
    {
        // A ParseException, thrown by readBlock, ends the run without an error, and state keeps
        // every change made before it.
        try
        {
            // Position goes back to the range start on each call, so execute can run the same code
            // again, although state keeps what earlier runs left in it.
            position = reader.getStart();
            // getEnd is treated as inclusive: the byte at getEnd is read as well.
            while (position <= reader.getEnd())
            {
                // opcodes are matched as signed bytes
                byte opcode = (byte) (reader.byteAt(position++) & 255);
                // Example: byte 0xB0 arrives as -80 and selects pushBytes(0). The hint ranges map
                // in order, so -64 to -33 give applyLineHint modes 0 to 31 and -32 to -1 give
                // applyCurveHint modes 0 to 31.
                switch (opcode)
                {
                    case -123:
                        setFlag();
                        break;
                    case -118:
                        rotate3();
                        break;
                    case -115:
                        setCounter();
                        break;
                    // Opcodes -80 to -73 push one to eight inline bytes; -72 to -65 push one to
                    // eight inline 16-bit words.
                    case -80:
                        pushBytes(0);
                        break;
                    case -79:
                        pushBytes(1);
                        break;
                    case -78:
                        pushBytes(2);
                        break;
                    case -77:
                        pushBytes(3);
                        break;
                    case -76:
                        pushBytes(4);
                        break;
                    case -75:
                        pushBytes(5);
                        break;
                    case -74:
                        pushBytes(6);
                        break;
                    case -73:
                        pushBytes(7);
                        break;
                    case -72:
                        pushWords(0);
                        break;
                    case -71:
                        pushWords(1);
                        break;
                    case -70:
                        pushWords(2);
                        break;
                    case -69:
                        pushWords(3);
                        break;
                    case -68:
                        pushWords(4);
                        break;
                    case -67:
                        pushWords(5);
                        break;
                    case -66:
                        pushWords(6);
                        break;
                    case -65:
                        pushWords(7);
                        break;
                    case -64:
                        applyLineHint(0);
                        break;
                    case -63:
                        applyLineHint(1);
                        break;
                    case -62:
                        applyLineHint(2);
                        break;
                    case -61:
                        applyLineHint(3);
                        break;
                    case -60:
                        applyLineHint(4);
                        break;
                    case -59:
                        applyLineHint(5);
                        break;
                    case -58:
                        applyLineHint(6);
                        break;
                    case -57:
                        applyLineHint(7);
                        break;
                    case -56:
                        applyLineHint(8);
                        break;
                    case -55:
                        applyLineHint(9);
                        break;
                    case -54:
                        applyLineHint(10);
                        break;
                    case -53:
                        applyLineHint(11);
                        break;
                    case -52:
                        applyLineHint(12);
                        break;
                    case -51:
                        applyLineHint(13);
                        break;
                    case -50:
                        applyLineHint(14);
                        break;
                    case -49:
                        applyLineHint(15);
                        break;
                    case -48:
                        applyLineHint(16);
                        break;
                    case -47:
                        applyLineHint(17);
                        break;
                    case -46:
                        applyLineHint(18);
                        break;
                    case -45:
                        applyLineHint(19);
                        break;
                    case -44:
                        applyLineHint(20);
                        break;
                    case -43:
                        applyLineHint(21);
                        break;
                    case -42:
                        applyLineHint(22);
                        break;
                    case -41:
                        applyLineHint(23);
                        break;
                    case -40:
                        applyLineHint(24);
                        break;
                    case -39:
                        applyLineHint(25);
                        break;
                    case -38:
                        applyLineHint(26);
                        break;
                    case -37:
                        applyLineHint(27);
                        break;
                    case -36:
                        applyLineHint(28);
                        break;
                    case -35:
                        applyLineHint(29);
                        break;
                    case -34:
                        applyLineHint(30);
                        break;
                    case -33:
                        applyLineHint(31);
                        break;
                    case -32:
                        applyCurveHint(0);
                        break;
                    case -31:
                        applyCurveHint(1);
                        break;
                    case -30:
                        applyCurveHint(2);
                        break;
                    case -29:
                        applyCurveHint(3);
                        break;
                    case -28:
                        applyCurveHint(4);
                        break;
                    case -27:
                        applyCurveHint(5);
                        break;
                    case -26:
                        applyCurveHint(6);
                        break;
                    case -25:
                        applyCurveHint(7);
                        break;
                    case -24:
                        applyCurveHint(8);
                        break;
                    case -23:
                        applyCurveHint(9);
                        break;
                    case -22:
                        applyCurveHint(10);
                        break;
                    case -21:
                        applyCurveHint(11);
                        break;
                    case -20:
                        applyCurveHint(12);
                        break;
                    case -19:
                        applyCurveHint(13);
                        break;
                    case -18:
                        applyCurveHint(14);
                        break;
                    case -17:
                        applyCurveHint(15);
                        break;
                    case -16:
                        applyCurveHint(16);
                        break;
                    case -15:
                        applyCurveHint(17);
                        break;
                    case -14:
                        applyCurveHint(18);
                        break;
                    case -13:
                        applyCurveHint(19);
                        break;
                    case -12:
                        applyCurveHint(20);
                        break;
                    case -11:
                        applyCurveHint(21);
                        break;
                    case -10:
                        applyCurveHint(22);
                        break;
                    case -9:
                        applyCurveHint(23);
                        break;
                    case -8:
                        applyCurveHint(24);
                        break;
                    case -7:
                        applyCurveHint(25);
                        break;
                    case -6:
                        applyCurveHint(26);
                        break;
                    case -5:
                        applyCurveHint(27);
                        break;
                    case -4:
                        applyCurveHint(28);
                        break;
                    case -3:
                        applyCurveHint(29);
                        break;
                    case -2:
                        applyCurveHint(30);
                        break;
                    case -1:
                        applyCurveHint(31);
                        break;
                    case 0:
                        initBlender(0);
                        break;
                    case 1:
                        initBlender(1);
                        break;
                    case 6:
                        computeDelta(0);
                        break;
                    case 7:
                        computeDelta(1);
                        break;
                    case 10:
                        setCurrentPoint();
                        break;
                    case 12:
                        pushCurrentPoint();
                        break;
                    case 14:
                        selectBlender();
                        break;
                    case 16:
                        setConstIndex();
                        break;
                    case 17:
                        setFinalIndex();
                        break;
                    case 18:
                        setFloatIndex();
                        break;
                    case 24:
                        snapToPrevious();
                        break;
                    // When executed, 27 skips forward to its matching 89. When skipNestedBlock
                    // finds a false condition, it stops just after a 27 at the outer level, so the
                    // code following that 27 runs instead.
                    case 27:
                        skipBlock();
                        break;
                    case 29:
                        setOperandCount();
                        break;
                    case 32:
                        duplicate();
                        break;
                    case 33:
                        pop();
                        break;
                    case 35:
                        swap();
                        break;
                    case 37:
                        copyFromStack();
                        break;
                    // Runs a subroutine from the font with the same state, so it works on this
                    // stack directly.
                    case 43:
                        callSubroutine();
                        break;
                    // Records the code up to the next 45 as a block without running it; execution
                    // resumes after that 45.
                    case 44:
                        readBlock();
                        break;
                    // Ends this run at once; in a nested run started by callSubroutine, control
                    // goes back to the caller's loop.
                    case 45:
                        endPath();
                        return;
                    case 46:
                        setPointDelta(0);
                        break;
                    case 47:
                        setPointDelta(1);
                        break;
                    case 48:
                        snapHints(0);
                        break;
                    case 49:
                        snapHints(1);
                        break;
                    case 57:
                        interpolateHints();
                        break;
                    case 58:
                        applyMoveHint(0);
                        break;
                    case 59:
                        applyMoveHint(1);
                        break;
                    case 60:
                        flushPending();
                        break;
                    case 62:
                        applyDeltaPoint(0);
                        break;
                    case 63:
                        applyDeltaPoint(1);
                        break;
                    case 64:
                        readByteArray();
                        break;
                    case 65:
                        readWordArray();
                        break;
                    case 66:
                        storeValue();
                        break;
                    case 67:
                        loadValue();
                        break;
                    case 68:
                        setGlyphPointScaled();
                        break;
                    case 69:
                        pushGlyphWidth();
                        break;
                    case 72:
                        adjustByDelta();
                        break;
                    case 73:
                        applySubtractHint(0);
                        break;
                    case 74:
                        applySubtractHint(1);
                        break;
                    case 75:
                        pushScaledOffset();
                        break;
                    case 80:
                        compareLessThan();
                        break;
                    case 81:
                        compareLessOrEqual();
                        break;
                    case 82:
                        compareGreater();
                        break;
                    case 83:
                        compareGreaterOrEqual();
                        break;
                    case 84:
                        compareEqual();
                        break;
                    case 85:
                        compareNotEqual();
                        break;
                    case 86:
                        notEven();
                        break;
                    case 87:
                        isEven();
                        break;
                    case 88:
                        skipNestedBlock();
                        break;
                    // Does nothing when executed; 89 matters as the end marker that the skip
                    // routines count.
                    case 89:
                        noOp();
                        break;
                    case 96:
                        add();
                        break;
                    case 97:
                        subtract();
                        break;
                    case 98:
                        divide();
                        break;
                    case 99:
                        multiply();
                        break;
                    case 100:
                        abs();
                        break;
                    case 101:
                        negate();
                        break;
                    case 104:
                        pushRounded(1);
                        break;
                    case 105:
                        pushRounded(2);
                        break;
                    case 106:
                        pushRounded(3);
                        break;
                    case 107:
                        pushRounded(4);
                        break;
                    case 112:
                        setGlyphPoint();
                        break;
                    // An unknown opcode throws UnsupportedOperationException with the opcode in
                    // its message; unlike ParseException, execute does not catch it.
                    default:
                        String error = StringHelper.format("oper\u0430tion 0x{0:x} is not supported", opcode);
                        throw new UnsupportedOperationException(error);
                }
            }
        }
        catch (ParseException exception)
        {
        }
    }

    /**
     * Changes nothing; execute already sets position back to the range start on each call.
     */
    public void reset()
    {
    }

    private void callSubroutine()
    {
        // The number is popped before the lookup, so it is consumed even when no code is found and
        // the call does nothing.
        int num = (int) state.stack.pop();
        ByteRange code = resolver.getFont().getSubrs().getSubrSet().getSubr(num);
        if (code != null)
        {
            // The nested interpreter has its own position and block table but shares state;
            // whatever it leaves on the stack is returned to the caller that way.
            CharStringInterpreter interpreter = new CharStringInterpreter(code, resolver, state);
            interpreter.execute();
        }
    }

    private void storeValue()
    {
        // The value is popped first and the index second, so the index must be pushed first: push
        // 3, push 42 stores 42 at slot 3.
        int value = (int) state.stack.pop();
        int index = (int) state.stack.pop();

        state.storage.set_Item(index, value);
    }

    private void loadValue()
    {
        int index = (int) state.stack.pop();
        // The stored item is cast to Integer, so it must be an Integer or the cast throws.
        state.stack.push(((Integer) state.storage.get_Item(index)).intValue());
    }

    private void pushScaledOffset()
    {
        // The table value is masked to 32 unsigned bits and then made an int before being scaled
        // to 1/64 units: a value of 10 pushes 640.
        state.stack.push((int) (resolver.getFont().getTable().getValue() & 0xffffffffL) * 64);
    }

    /**
     * The six comparisons pop the right operand first and the left one second, truncate both
     * toward zero, and push 1.0 when the test holds or 0.0 otherwise. Example: push 3, push 5,
     * then compareLessThan tests 3 < 5 and pushes 1.0; 2.9 compares as 2.
     */
    private void compareLessThan()
    {
        int operand = (int) state.stack.pop();
        if ((int) state.stack.pop() < operand)
        {
            state.stack.push(1.0);
        }
        else
        {
            state.stack.push(0.0);
        }
    }

    private void compareLessOrEqual()
    {
        int operand = (int) state.stack.pop();
        if ((int) state.stack.pop() <= operand)
        {
            state.stack.push(1.0);
        }
        else
        {
            state.stack.push(0.0);
        }
    }

    private void compareGreater()
    {
        int operand = (int) state.stack.pop();
        if ((int) state.stack.pop() > operand)
        {
            state.stack.push(1.0);
        }
        else
        {
            state.stack.push(0.0);
        }
    }

    private void compareGreaterOrEqual()
    {
        int operand = (int) state.stack.pop();
        if ((int) state.stack.pop() >= operand)
        {
            state.stack.push(1.0);
        }
        else
        {
            state.stack.push(0.0);
        }
    }

    private void compareEqual()
    {
        int operand = (int) state.stack.pop();
        if ((int) state.stack.pop() == operand)
        {
            state.stack.push(1.0);
        }
        else
        {
            state.stack.push(0.0);
        }
    }

    private void compareNotEqual()
    {
        int operand = (int) state.stack.pop();
        if ((int) state.stack.pop() != operand)
        {
            state.stack.push(1.0);
        }
        else
        {
            state.stack.push(0.0);
        }
    }

    /**
     * Conditional block: a nonzero condition simply lets execution fall into the following code,
     * while zero skips ahead as shown below.
     */
    private void skipNestedBlock()
    {
        int level = 0;
        byte current = 0;
        boolean exit;
        // The condition is truncated to int before the test, so 0.5 counts as zero and skips the
        // block.
        int condition = (int) state.stack.pop();
        if (condition == 0)
        {
            // level counts open blocks: 88 adds one and 89 removes one. The scan stops once level
            // reaches 0, past the matching 89, or at a 27 on the outermost level, leaving position
            // just after that byte.
            level++;
            exit = false;
            while (position <= reader.getEnd() && !exit)
            {
                // readOperator reads one opcode and skips its inline data, so data bytes equal to
                // 88, 89 or 27 are not mistaken for markers.
                byte[] operator = new byte[] {current};
                readOperator(reader, operator);
                current = operator[0];
                switch (current)
                {
                    case 88:
                        level++;
                        break;
                    case 89:
                        level--;
                        if (level == 0)
                        {
                            exit = true;
                        }
                        break;
                    case 27:
                        if (level == 1)
                        {
                            exit = true;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Skips forward to the 89 that closes the current block, counting nested 88 and 89 pairs, and
     * leaves position just past that 89. A 27 found on the way does not stop this scan.
     */
    private void skipBlock()
    {
        int level = 0;
        byte current = 0;
        boolean exit;
        level++;
        exit = false;
        while (position <= reader.getEnd() && !exit)
        {
            byte[] operator = new byte[] {current};
            readOperator(reader, operator);
            current = operator[0];
            switch (current)
            {
                case 88:
                    level++;
                    break;
                case 89:
                    level--;
                    if (level == 0)
                    {
                        exit = true;
                    }
                    break;
            }
        }
    }

    private void noOp()
    {
        //no operation
    }

    /**
     * Pops the block index, then scans opcodes up to the first 45 and stores the span between as a
     * ByteRange in this instance's operands under that index. If the range ends before a 45
     * appears, nothing is stored.
     */
    private void readBlock()
    {
        int index = (int) state.stack.pop();
        // lastEnd stays at the first byte after the 44 opcode; offsetPrev trails one opcode behind
        // position, so when 45 is read it still holds the offset of that 45 byte.
        int lastEnd = position;
        int offsetPrev = lastEnd;
        boolean exit = false;
        while (position <= reader.getEnd() && !exit)
        {
            byte[] operator = new byte[] {0};
            readOperator(reader, operator);
            switch (operator[0])
            {
                case 45:
                    ByteRange region = new ByteRange(reader.getBytes(), lastEnd, offsetPrev);
                    getOperands().store(index, region);
                    exit = true;
                    break;
                case -119:
                // A 44 or -119 before the closing 45 throws ParseException, which ends the whole
                // execute run.
                case 44:
                    throw new ParseException();
            }
            // Set after each opcode, so on the next pass offsetPrev marks where that opcode
            // starts.
            offsetPrev = position;
        }
    }

    /**
     * Reads one opcode into operator[0] and moves position past any inline data it carries,
     * without running it; the scans use it to walk code structurally.
     */
    private void readOperator(ByteRange reader, byte[] operator)
    {
        operator[0] = (byte) (reader.byteAt(position++) & 255);
        switch (operator[0])
        {
            // Push opcodes: -80 to -73 carry 1 to 8 bytes, -72 to -65 carry 1 to 8 words of two
            // bytes each, so -65 skips 16 bytes.
            case -80:
                position++;
                break;
            case -79:
                position += 2;
                break;
            case -78:
                position += 3;
                break;
            case -77:
                position += 4;
                break;
            case -76:
                position += 5;
                break;
            case -75:
                position += 6;
                break;
            case -74:
                position += 7;
                break;
            case -73:
                position += 8;
                break;
            case -72:
                position += 2;
                break;
            case -71:
                position += 4;
                break;
            case -70:
                position += 6;
                break;
            case -69:
                position += 8;
                break;
            case -68:
                position += 10;
                break;
            case -67:
                position += 12;
                break;
            case -66:
                position += 14;
                break;
            case -65:
                position += 16;
                break;
            // Length-prefixed arrays: the byte after 64 counts bytes and the byte after 65 counts
            // 16-bit words; example: 65 followed by 3 skips the count byte plus 6 bytes.
            case 64:
                byte len = this.reader.byteAt(position++);
                position += len & 0xFF;
                break;
            case 65:
                len = this.reader.byteAt(position++);
                position += (len & 0xFF) * 2;
                break;
        }
    }

    /**
     * Takes no action; execute returns straight after it, and that return is what ends the run.
     */
    private void endPath()
    {
    }

    private void readByteArray()
    {
        // The count is read as unsigned, 0 to 255, and reading also stops at the end of the range,
        // so a short range pushes fewer items.
        byte size = reader.byteAt(position++);
        while ((size & 0xFF) > 0 && position <= reader.getEnd())
        {
            state.stack.push(reader.byteAt(position++));
            size--;
        }
    }

    private void readWordArray()
    {
        byte size = reader.byteAt(position++);
        // Each item is a big-endian unsigned 16-bit value (bytes 0x01 0x02 push 258); the loop
        // runs only while position is at least two bytes before getEnd.
        while ((size & 0xFF) > 0 && position <= reader.getEnd() - 2)
        {
            state.stack.push(((reader.byteAt(position++) & 0xFF) << 8) + (reader.byteAt(position++) & 0xFF));
            size--;
        }
    }

    private void pushBytes(int count)
    {
        // Pushes count + 1 bytes, so pushBytes(0) pushes one; each byte is pushed as byteAt
        // returns it, without the 0xFF mask that word reads use.
        count++;
        while (count > 0 && position <= reader.getEnd())
        {
            state.stack.push(reader.byteAt(position++));
            count--;
        }
    }

    private void pushWords(int count)
    {
        // count becomes the number of bytes to read, two per word: pushWords(2) sets count to 6
        // and pushes three big-endian unsigned words. The range check is made once per word,
        // before both of its bytes are read.
        count = (count + 1) * 2;
        while (count > 0 && position <= reader.getEnd())
        {
            state.stack.push(((reader.byteAt(position++) & 0xFF) << 8) + (reader.byteAt(position++) & 0xFF));
            count -= 2;
        }
    }

    private void setCounter()
    {
        // Truncates the popped value toward zero and keeps it in state.counter.
        state.counter = (int) state.stack.pop();
    }

    private void setFlag()
    {
        // Only the low 8 bits are tested: -1 gives 255 and sets the flag, 0 clears it, and any
        // other value leaves it as it was.
        int flag = (int) state.stack.pop() & 0xFF;
        if (flag == 0xFF)
        {
            state.flag = true;
        }
        else if (flag == 0)
        {
            state.flag = false;
        }
    }

    /**
     * Stack values are in 1/64 units, so the quotient is scaled back by 64: 128 / 64 (that is 2 /
     * 1) pushes 128. A zero divisor gives an infinite or NaN double rather than an exception.
     */
    private void divide()
    {
        double n1 = state.stack.pop();
        double n2 = state.stack.pop();
        state.stack.push((n2 / n1) * 64);
    }

    /**
     * The product of two 1/64 values is divided by 64 to stay in the same units: 128 * 128 / 64 =
     * 256, that is 2 * 2 = 4.
     */
    private void multiply()
    {
        double n1 = state.stack.pop();
        double n2 = state.stack.pop();
        state.stack.push(n2 * n1 / 64);
    }

    private void negate()
    {
        double value = state.stack.pop();
        state.stack.push(-value);
    }

    private void setOperandCount()
    {
        // Stores the popped value in state.currentX; applyDeltaPoint copies it into a local.
        state.currentX = state.stack.pop();
    }

    private void pushGlyphWidth()
    {
        // Looks up a width by the popped index and converts it to 1/64 units: a width of 5 pushes
        // 320.
        int glyh = (int) state.stack.pop();
        state.stack.push(resolver.getFont().getMetrics().getWidth(glyh) * 64.0);
    }

    private void duplicate()
    {
        double operand = state.stack.pop();
        state.stack.push(operand);
        state.stack.push(operand);
    }

    private void notEven()
    {
        // Converts from 1/64 units and rounds before the parity test; pushes 1 for odd and 0 for
        // even: 192 becomes 3 and pushes 1. A negative odd value gives remainder -1 and so also
        // counts as odd.
        if (roundValue(state.stack.pop() / 64.0, 0) % 2 == 0)
        {
            state.stack.push(0.0);
        }
        else
        {
            state.stack.push(1.0);
        }
    }

    private void isEven()
    {
        // Inverse of notEven: 192 becomes 3 and pushes 0, 128 becomes 2 and pushes 1.
        if (roundValue(state.stack.pop() / 64.0, 0) % 2 == 0)
        {
            state.stack.push(1.0);
        }
        else
        {
            state.stack.push(0.0);
        }
    }

    private void pop()
    {
        state.stack.pop();
    }

    private void setGlyphPoint()
    {
        // Pops the value first and the metrics index second; the value is truncated to int and
        // then to short, so it is stored unchanged only if it fits in 16 bits.
        double y = state.stack.pop();
        int x = (int) state.stack.pop();
        resolver.getFont().getMetrics().setValue(x, (short) (int) y);
    }

    private void pushRounded(int coord)
    {
        // coord 1 to 4 selects state.stems[coord] as the adjustment, which roundValue adds only
        // when flexMode is 1; the pushed result is a whole number.
        int value = roundValue(state.stack.pop(), state.stems[coord]);
        state.stack.push(value);
    }

    private void setGlyphPointScaled()
    {
        // Like setGlyphPoint, but the value is converted from 1/64 units first: 320 stores 5.
        double y = state.stack.pop();
        int x = (int) state.stack.pop();
        resolver.getFont().getMetrics().setValue(x, (short) (int) (y / 64));
    }

    private void swap()
    {
        // Pops the top and then the next item and pushes them back in the order popped, so the two
        // change places.
        double operand1 = state.stack.pop();
        double operand2 = state.stack.pop();
        state.stack.push(operand1);
        state.stack.push(operand2);
    }

    /**
     * Sets direction, currentPoint and startPoint to one axis and installs a matching pair of
     * blenders: axis 0 uses (0, 1) with ConstantBlender, axis 1 uses (1, 0) with LinearBlender.
     * Any other axis changes nothing.
     */
    private void initBlender(int axis)
    {
        switch (axis)
        {
            case 0:
                state.direction.set(0.0, 1.0);
                state.currentPoint.set(0.0, 1.0);
                state.startPoint.set(0.0, 1.0);
                state.blender = new ConstantBlender();
                state.writer = new ConstantBlender();
                break;
            case 1:
                state.direction.set(1.0, 0.0);
                state.currentPoint.set(1.0, 0.0);
                state.startPoint.set(1.0, 0.0);
                state.blender = new LinearBlender();
                state.writer = new LinearBlender();
                break;
        }
    }

    private void computeDelta(int axis)
    {
        // b is on top and names a sourceGlyph point; a is below it and names a state.glyph point.
        // Both are read from the current outlines.
        int b = (int) state.stack.pop();
        int a = (int) state.stack.pop();
        double xDelta = state.glyph.getCurrent().xs[a] - state.sourceGlyph.getCurrent().xs[b];
        double yDelta = state.glyph.getCurrent().ys[a] - state.sourceGlyph.getCurrent().ys[b];
        switch (axis)
        {
            case 0:
                state.currentPoint.set(xDelta, yDelta);
                state.startPoint.set(xDelta, yDelta);
                state.blender = new CurveBlender(state.currentPoint);
                break;
            case 1:
                // Axis 1 turns the difference a quarter turn: (x, y) becomes (y, -x), so (3, 4)
                // becomes (4, -3).
                double temp = yDelta;
                yDelta = -xDelta;
                xDelta = temp;
                state.currentPoint.set(xDelta, yDelta);
                state.startPoint.set(xDelta, yDelta);
                state.blender = new CurveBlender(state.currentPoint);
                break;
        }
    }

    private void selectBlender()
    {
        // Only the writer is chosen here: with both components nonzero it gets CurveBlender over
        // direction, with only y nonzero ConstantBlender, otherwise, including (0, 0),
        // LinearBlender. state.blender is left as it was.
        state.direction.set(state.currentPoint.getX(), state.currentPoint.getY());
        if (state.direction.getX() != 0 && state.direction.getY() != 0)
            state.writer = new CurveBlender(state.direction);
        else if (state.direction.getY() != 0)
            state.writer = new ConstantBlender();
        else
            state.writer = new LinearBlender();
    }

    private void rotate3()
    {
        // Brings the third item to the top: with a, b, c on the stack (c on top) the result is b,
        // c, a.
        double v = state.stack.pop();
        double u = state.stack.pop();
        double i = state.stack.pop();
        state.stack.push(u);
        state.stack.push(v);
        state.stack.push(i);
    }

    private void flushPending()
    {
        // Handles state.pending points, one popped index each, then resets pending to 1, so the
        // next such handler takes one point unless pending is changed in between. A pending of 0
        // or less pops nothing.
        while (state.pending > 0)
        {
            int index = (int) state.stack.pop();

            // Measures how far the source point lies from the target's constIndex point; applying
            // the negative of that distance through the writer moves the point back toward it.
            double delta = state.blender.blend(
                    state.sourceGlyph.getCurrent().xs[index] - state.targetGlyph.getCurrent().xs[state.constIndex],
                    state.sourceGlyph.getCurrent().ys[index] - state.targetGlyph.getCurrent().ys[state.constIndex]);

            state.writer.apply(state.sourceGlyph.getCurrent(), index, -delta);
            state.pending--;
        }

        state.pending = 1;
    }

    private void setConstIndex()
    {
        // constIndex is the reference point that flushPending and the hint handlers measure
        // distances from; those handlers also overwrite it.
        state.constIndex = (int) state.stack.pop();
    }

    private void setFinalIndex()
    {
        // finalIndex and floatIndex are the two reference points that interpolateHints uses; the
        // hint handlers also set them.
        state.finalIndex = (int) state.stack.pop();
    }

    private void setFloatIndex()
    {
        state.floatIndex = (int) state.stack.pop();
    }

    private void adjustByDelta()
    {
        // Pops the target value in 1/64 units first and the point index second.
        double offset = state.stack.pop();
        int index = (int) state.stack.pop();

        double cur = state.blender.blend(state.glyph.getOriginal().xs[index], state.glyph.getOriginal().ys[index]);
        // Example: an offset of 128 asks for 2 units; if the original point blends to 1.5, the
        // writer is given 0.5 for the current point.
        cur = (offset / 64) - cur;
        state.writer.apply(state.glyph.getCurrent(), index, cur);
    }

    private void interpolateHints()
    {
        // For each pending point, keeps its position relative to the finalIndex and floatIndex
        // references: its original place between them is scaled to their current spacing.
        while (state.pending > 0)
        {
            int index = (int) state.stack.pop();

            double src1 = state.blender.blend(state.glyph.getOriginal().xs[index],
                    state.glyph.getOriginal().ys[index]);
            double src2 = state.blender.blend(state.targetGlyph.getOriginal().xs[state.finalIndex],
                    state.targetGlyph.getOriginal().ys[state.finalIndex]);
            double src3 = state.blender.blend(state.sourceGlyph.getOriginal().xs[state.floatIndex],
                    state.sourceGlyph.getOriginal().ys[state.floatIndex]);

            double dst1 = state.blender.blend(state.glyph.getCurrent().xs[index],
                    state.glyph.getCurrent().ys[index]);
            double dst2 = state.blender.blend(state.targetGlyph.getCurrent().xs[state.finalIndex],
                    state.targetGlyph.getCurrent().ys[state.finalIndex]);
            double dst3 = state.blender.blend(state.sourceGlyph.getCurrent().xs[state.floatIndex],
                    state.sourceGlyph.getCurrent().ys[state.floatIndex]);

            // Equal reference values would divide by zero, so the point is left in place but still
            // uses up one pending count.
            if (src2 != src3)
            {
                boolean isLinear = state.blender instanceof LinearBlender;
                double originalVariation = src3 - src2;
                double currentVariation = dst3 - dst2;
                double originalVariable = src1 - src2;
                double originalVariation0 = (src3 - src1) / originalVariation;

                // Example: src2 0, src3 10, src1 5 with dst2 0, dst3 20 gives a new value of 10;
                // if dst1 is 4, the writer is given 6.
                state.writer.apply(state.glyph.getCurrent(), index,
                        dst2 + currentVariation * (originalVariable / originalVariation) - dst1);
            }
            state.pending--;
        }

        state.pending = 1;
    }

    /**
     * For each contour, moves points whose flag is not set on the chosen axis (1 uses xFlags and
     * xs, 0 uses yFlags and ys) to follow the flagged points, comparing the original outline with
     * the current one.
     */
    private void snapHints(int xy)
    {
        GlyphOutline current = state.glyph.getCurrent();
        GlyphOutline original = state.glyph.getOriginal();
        boolean[] flags = xy == 1 ? current.xFlags : current.yFlags;
        int startPoint = 0;
        for (int c = 0; c < state.glyph.getCurrent().contourCount; c++)
        {
            // The contour end index is read as unsigned 16 bits; each contour covers startPoint to
            // z inclusive.
            int z = current.endPoints[c] & 0xFFFF;
            int found = 0;
            int previous = -1;
            int left = startPoint;
            int first = -1;
            int last = -1;
            boolean fl;
            do
            {
                int[] scrap = new int[] {found};
                fl = findNextTrue(left, z, flags, scrap);
                found = scrap[0];
                if (fl)
                {
                    if (first == -1)
                        first = found;
                    last = found;
                    // Only gaps of at least one point between consecutive flagged points are
                    // filled.
                    if (previous != -1 && found - previous - 1 > 0)
                        interpolateRange(xy, original, current, previous, found, previous + 1, found - 1);
                    previous = found;
                    left = previous + 1;
                }
            }
            while (fl);
            // A contour with no flagged points is left as it is.
            if (first != -1 && last != -1)
            {
                if (first != last)
                {
                    // Wrap-around: points before the first flagged point and after the last are
                    // interpolated against the pair (first, last).
                    if (startPoint != first)
                        interpolateRange(xy, original, current, first, last, startPoint, first - 1);
                    if (z != last)
                        interpolateRange(xy, original, current, first, last, last + 1, z);
                }
                else
                {
                    // With one flagged point, previous equals it, and every other point in the
                    // contour is shifted by that point's move from original to current.
                    double start = xy == 1 ? original.xs[previous] : original.ys[previous];
                    double end = xy == 1 ? current.xs[previous] : current.ys[previous];
                    double delta = end - start;
                    for (int i = startPoint; i <= z; i++)
                    {
                        if (i != previous)
                        {
                            switch (xy)
                            {
                                case 0:
                                    current.ys[i] += delta;
                                    break;
                                case 1:
                                    current.xs[i] += delta;
                                    break;
                            }
                        }
                    }
                }
            }
            // The next contour starts just after this one's end point.
            startPoint = z + 1;
        }
    }

    private void setPointDelta(int mode)
    {
        // Mode 0 passes a zero move but still makes the point the new reference; mode 1 rounds the
        // point's blended coordinate with stems[0] and moves it by the difference, so 3.4 rounds
        // to 3 and moves by -0.4.
        int index = (int) state.stack.pop();
        double y = 0;
        switch (mode)
        {
            case 1:
                double coord = state.blender.blend(state.targetGlyph.getCurrent().xs[index],
                        state.targetGlyph.getCurrent().ys[index]);
                y = roundValue(coord, state.stems[0]) - coord;
                break;
        }
        state.writer.apply(state.targetGlyph.getCurrent(), index, y);
        // The point becomes both constIndex and finalIndex, so following hints measure from it.
        state.constIndex = index;
        state.finalIndex = index;
    }

    private void applyCurveHint(int mode)
    {
        // ref is on top and picks the metrics width used as the wanted distance; index, below it,
        // is the point to move.
        int ref = (int) state.stack.pop();
        int index = (int) state.stack.pop();
        double neighbor = resolver.getFont().getMetrics().getWidth(ref);
        // A width within state.threshold of referenceValue snaps to plus or minus referenceValue
        // by its sign: with referenceValue 10 and threshold 1, 10.5 becomes 10.
        if (isWithinLimit(neighbor))
        {
            if (neighbor >= 0)
                neighbor = state.referenceValue;
            else
                neighbor = -state.referenceValue;
        }
        double value = state.blender.blend(state.sourceGlyph.getCurrent().xs[index] - state.targetGlyph.getCurrent().xs[state.constIndex],
                state.sourceGlyph.getCurrent().ys[index] - state.targetGlyph.getCurrent().ys[state.constIndex]);
        double previous = state.blender.blend(state.sourceGlyph.getOriginal().xs[index] - state.targetGlyph.getOriginal().xs[state.constIndex],
                state.sourceGlyph.getOriginal().ys[index] - state.targetGlyph.getOriginal().ys[state.constIndex]);
        // When mirrored is set and the original distance and the wanted distance have opposite
        // signs, the wanted distance is flipped to the original's side.
        if (state.mirrored && (previous != 0) && ((previous < 0 && neighbor > 0) || previous > 0 && neighbor < 0))
            neighbor = -neighbor;

        // apply rounding
        double rounded;
        // Mode bits: 4 chooses rounding over truncation, the low two bits pick the stems entry
        // (truncate ignores it), 8 enforces a minimum distance, 16 makes the point the new
        // constIndex. Mode 13 (8 + 4 + 1) rounds with stems[1] and enforces the minimum.
        if ((mode & 4) != 0)
            rounded = roundValue(neighbor, state.stems[mode & 3]);
        else
            rounded = truncate(neighbor, state.stems[mode & 3]);

        // apply minimum distance
        if ((mode & 8) != 0)
        {
            // The minimum keeps the sign of the original distance: with minimumStep 1, a rounded 0
            // becomes 1 when the original distance is 0 or more, and -1 when it is negative.
            if (previous >= 0)
            {
                if (rounded < state.minimumStep)
                {
                    rounded = state.minimumStep;
                }
            }
            else
            {
                if (rounded > -state.minimumStep)
                {
                    rounded = -state.minimumStep;
                }
            }
        }
        // Moves the point by the gap between the wanted distance and its current distance from
        // constIndex.
        state.writer.apply(state.sourceGlyph.getCurrent(), index, rounded - value);
        // finalIndex takes the old constIndex before bit 16 may replace it, so the order of these
        // assignments matters.
        state.finalIndex = state.constIndex;
        if ((mode & 16) != 0)
        {
            state.constIndex = index;
        }
        state.floatIndex = index;
    }

    /**
     * Like applyCurveHint, but the wanted distance is the point's original distance from
     * constIndex, snapped by clampDelta, instead of a metrics width.
     */
    private void applyLineHint(int mode)
    {
        int index = (int) state.stack.pop();
        double local = state.blender.blend(state.sourceGlyph.getOriginal().xs[index] - state.targetGlyph.getOriginal().xs[state.constIndex],
                state.sourceGlyph.getOriginal().ys[index] - state.targetGlyph.getOriginal().ys[state.constIndex]);
        local = clampDelta(local);
        // apply rounding
        double rounded;
        if ((mode & 4) != 0)
            rounded = roundValue(local, state.stems[mode & 3]);
        else
            rounded = truncate(local, state.stems[mode & 3]);

        // apply minimum distance
        if ((mode & 8) != 0)
        {
            // Here the minimum distance follows the sign of the snapped original distance.
            if (local >= 0)
            {
                if (rounded < state.minimumStep)
                {
                    rounded = state.minimumStep;
                }
            }
            else
            {
                if (rounded > -state.minimumStep)
                {
                    rounded = -state.minimumStep;
                }
            }
        }
        double target = state.blender.blend(state.sourceGlyph.getCurrent().xs[index] - state.targetGlyph.getCurrent().xs[state.constIndex],
                state.sourceGlyph.getCurrent().ys[index] - state.targetGlyph.getCurrent().ys[state.constIndex]);
        state.writer.apply(state.sourceGlyph.getCurrent(), index, rounded - target);
        state.finalIndex = state.constIndex;
        state.floatIndex = index;
        // Same index updates as applyCurveHint; the mode bits have the same meaning.
        if ((mode & 16) != 0) state.constIndex = index;
    }

    private void applyDeltaPoint(int mode)
    {
        double b = state.currentX;
        // index is on top and picks the metrics width; the value below it is the point index,
        // named ppem here.
        int index = (int) state.stack.pop();
        int ppem = (int) state.stack.pop();
        int width = resolver.getFont().getMetrics().getWidth(index);
        // This local position is a blended coordinate and hides the read offset field inside this
        // method.
        double position = state.blender.blend(state.targetGlyph.getCurrent().xs[ppem], state.targetGlyph.getCurrent().ys[ppem]);
        switch (mode)
        {
            case 0:
                break;
            case 1:
                // Mode 1 rounds the width with stems[0]; mode 0 uses it as is. Example: width 7
                // with the point at 5.5 moves it by 1.5.
                width = roundValue(width, state.stems[0]);
                break;
        }
        state.writer.apply(state.targetGlyph.getCurrent(), ppem, width - position);
        state.constIndex = ppem;
        state.finalIndex = ppem;
    }

    private void applyMoveHint(int mode)
    {
        // Pops the wanted distance in 1/64 units first and the point index second.
        int value = (int) state.stack.pop();
        int index = (int) state.stack.pop();
        double distance = state.blender.blend(state.sourceGlyph.getCurrent().xs[index] - state.targetGlyph.getCurrent().xs[state.constIndex],
                state.sourceGlyph.getCurrent().ys[index] - state.targetGlyph.getCurrent().ys[state.constIndex]);
        // Example: a value of 128 asks for distance 2; if the current distance is 1.25, the writer
        // is given 0.75.
        state.writer.apply(state.sourceGlyph.getCurrent(), index, value / 64.0 - distance);
        state.finalIndex = state.constIndex;
        state.floatIndex = index;
        // Bit 1 of mode makes the point the new constIndex, after finalIndex has taken the old
        // one.
        if ((mode & 1) != 0) state.constIndex = index;
    }

    private void copyFromStack()
    {
        // The popped index is reduced by one before peek, so an index of 1 asks peek for entry 0.
        int index = (int) state.stack.pop();
        state.stack.push(state.stack.peek(index - 1));
    }

    private void snapToPrevious()
    {
        // Turns on the mode in which roundValue adds its adjustment; nothing in this class sets it
        // back.
        state.flexMode = 1;
    }

    private void add()
    {
        // Pops the top as a1 and the next as a2, so results follow push order.
        double a1 = state.stack.pop();
        double a2 = state.stack.pop();
        state.stack.push(a2 + a1);
    }

    private void subtract()
    {
        // Push 5, push 3, then subtract pushes 5 - 3 = 2.
        double a1 = state.stack.pop();
        double a2 = state.stack.pop();
        state.stack.push(a2 - a1);
    }

    private void abs()
    {
        double value = state.stack.pop();
        state.stack.push(MathHelper.abs(value));
    }

    private void applySubtractHint(int mode)
    {
        // p2 is on top and names the target point; p1 is below it and names the source point.
        int p2 = (int) state.stack.pop();
        int p1 = (int) state.stack.pop();
        double coord;
        // Mode 0 measures the current outlines and mode 1 the original ones; any other value also
        // uses the originals.
        switch (mode)
        {
            case 0:
                coord = state.blender.blend(state.sourceGlyph.getCurrent().xs[p1] - state.targetGlyph.getCurrent().xs[p2],
                        state.sourceGlyph.getCurrent().ys[p1] - state.targetGlyph.getCurrent().ys[p2]);
                break;
            case 1:
            default:
                coord = state.blender.blend(state.sourceGlyph.getOriginal().xs[p1] - state.targetGlyph.getOriginal().xs[p2],
                        state.sourceGlyph.getOriginal().ys[p1] - state.targetGlyph.getOriginal().ys[p2]);
                break;
        }
        // Converts the measured distance to 1/64 units: 1.5 pushes 96.
        state.stack.push(coord * 64);
    }

    private void pushCurrentPoint()
    {
        // Pushes x then y, so y ends on top; setCurrentPoint pops them in the reverse order, so
        // the two are inverses.
        state.stack.push(state.currentPoint.getX());
        state.stack.push(state.currentPoint.getY());
    }

    private void setCurrentPoint()
    {
        double y = state.stack.pop();
        double x = state.stack.pop();
        // startPoint is set to the same value together with currentPoint.
        state.currentPoint.set(x, y);
        state.startPoint.set(x, y);
    }

    /**
     * Moves points p1 to p2 on one axis (1 for x, 0 for y) from the reference pair v1 and v2:
     * source holds original coordinates and target the current ones, which are overwritten.
     */
    private void interpolateRange(int xy, GlyphOutline source, GlyphOutline target, int v1, int v2, int p1, int p2)
    {
        double src1, src2, dst1, dst2;
        double val, newValue;

        src1 = xy == 1 ? source.xs[v1] : source.ys[v1];
        src2 = xy == 1 ? source.xs[v2] : source.ys[v2];

        dst1 = xy == 1 ? target.xs[v1] : target.ys[v1];
        dst2 = xy == 1 ? target.xs[v2] : target.ys[v2];

        for (int p = p1; p <= p2; p++)
        {
            val = xy == 1 ? source.xs[p] : source.ys[p];
            // Strictly between the references the point is placed proportionally: src1 0, src2 10,
            // dst1 0, dst2 20 and val 5 give 10.
            if ((src2 > src1 && val > src1 && val < src2) || (src2 < src1 && val > src2 && val < src1))
            {
                // 'val' falls between 'src1' and 'src2'.
                double x = val - src1;
                double y = val - src2;
                double d = src2 - src1;
                x /= d;
                y /= -d;
                newValue = dst1 + (dst2 - dst1) * x;
            }
            else
            {
                // 'val' falls outside 'src1' and 'src2'.
                if (MathHelper.abs(val - src1) < MathHelper.abs(val - src2))
                {
                    // The distance between 'src1' and 'val' is less
                    // than the distance between 'val' and 'src2'.
                    val += (dst1 - src1);
                }
                else
                {
                    // Equal distances take this branch, so ties follow the second reference; when
                    // src1 equals src2 the between test always fails and the point is shifted
                    // here. Example: val 12 with src2 10 moved to 20 becomes 22.
                    val += (dst2 - src2);
                }
                newValue = val;
            }
            switch (xy)
            {
                case 0:
                    target.ys[p] = newValue;
                    break;
                case 1:
                    target.xs[p] = newValue;
                    break;
            }
        }
    }

    /**
     * Returns the first flagged index in start to end inclusive through index[0], or -1 and false
     * when none is flagged.
     */
    private boolean findNextTrue(int start, int end, boolean[] flags, int[] index)
    {
        for (int i = start; i <= end; i++)
        {
            if (flags[i])
            {
                index[0] = i;
                return true;
            }
        }
        index[0] = -1;
        return false;
    }

    /**
     * Snaps a distance within state.threshold of referenceValue to plus or minus referenceValue by
     * its sign; others pass unchanged.
     */
    private double clampDelta(double distance)
    {
        if (isWithinLimit(distance))
            if (distance >= 0)
                distance = state.referenceValue;
            else
                distance = -state.referenceValue;
        return distance;
    }

    /**
     * True when y lies within threshold of referenceValue: with referenceValue 10 and threshold 1,
     * 10.5 passes and 11 does not.
     */
    private boolean isWithinLimit(double y) { return MathHelper.abs(y - state.referenceValue) < state.threshold; }

    /**
     * In flexMode 1 the adjustment is added before rounding; in any other mode it is ignored.
     */
    private int roundValue(double original, double adjustment)
    {
        switch (state.flexMode)
        {
            case 1:
                return (int) MathHelper.round(original + adjustment);
            default:
                return (int) MathHelper.round(original);
        }
    }

    /**
     * Truncates toward zero and ignores the adjustment: -2.7 gives -2.
     */
    private double truncate(double original, double adjustment) { return (int) original; }
}
