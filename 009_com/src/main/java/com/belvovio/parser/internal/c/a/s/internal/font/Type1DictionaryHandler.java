/*
 * Reads a font's top-level dictionary operators. dispatchOperator finds the operator name's
 * position in operatorNames and calls the matching read method. Each read method pops its operands
 * from the inherited operand stack, converts them through TypeHelper and stores them in fields of
 * the DrawState given to the constructor. When writeEnabled is true, the charset, Encoding,
 * CharStrings, Private, FDArray and FDSelect readers also re-encode their operand plus an offset
 * taken from the Charstring string table. They write that value and a one- or two-byte code into
 * the shared MemoryStream, then raise the write-pending flag. Callers must push operands before
 * dispatching, and must set the string table before any of those six readers runs with writing
 * enabled.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Convert;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.lib.runtime.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.lib.runtime.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.io.streams.MemoryStream;

public class Type1DictionaryHandler extends ConstantValue implements WriteBufferHolder {
    /**
     * Receives every re-encoded operand in the order the operators are dispatched; getBuffer
     * returns this same instance.
     */
    private MemoryStream buffer;
    private GenericList<Integer> pendingIndices;
    /**
     * Set to true by each of the six writing readers after their bytes are in the buffer; nothing
     * in this class resets it to false.
     */
    private boolean writePending;
    /**
     * Fixed at construction; when false, the six offset readers only update fontProgram and leave
     * the buffer untouched.
     */
    private boolean writeEnabled;

    public final Charstring getStringTable() {
        return stringTable;
    }

    public final void setStringTable(Charstring value) {
        stringTable = value;
    }

    /**
     * Supplies charsetOffset, encodingOffset, charStringsOffset, privateOffset, fdArrayOffset and
     * fdSelectOffset, which are added to the operands that get written. It is read only when
     * writeEnabled is true, and it must be set by then.
     */
    private Charstring stringTable;
    /**
     * Target of every parsed value. Each reader overwrites one or more of its fields, so a
     * repeated operator leaves only the value from its last occurrence.
     */
    private DrawState fontProgram;

    /**
     * Initializes a new instance of the Type1DictionaryHandler class.
     *
     * @param path The path sink passed to the base class.
     */
    public Type1DictionaryHandler(PathSink path, DrawState fontProgram, boolean writeEnabled) {
        super(path);
        this.fontProgram = fontProgram;
        // Each handler creates its own empty buffer, so output from separate handlers never mixes.
        this.buffer = new MemoryStream();
        this.pendingIndices = new GenericList<Integer>();
        this.writeEnabled = writeEnabled;
        initialize();
    }

    private void initialize() {
    }

    /**
     * A name's position in this list is its case number in dispatchOperator. Inserting or
     * reordering a name would send every later operator to the wrong reader, so a new name belongs
     * at the end, with a matching new case.
     */
    private static final AttributeNames operatorNames = new AttributeNames(
            "version",
            "Notice",
            "FullName",
            "FamilyName",
            "Weight",
            "FontBBox",
            "UniqueID",
            "XUID",
            "charset",
            "Encoding",
            "CharStrings",
            "Private",
            "Copyright",
            "isFixedPitch",
            "ItalicAngle",
            "UnderlinePosition",
            "UnderlineThickness",
            "PaintType",
            "CharstringType",
            "FontMatrix",
            "StrokeWidth",
            "SyntheticBase",
            "PostScript",
            "BaseFontName",
            "BaseFontBlend",
            "ROS",
            "CIDFontVersion",
            "CIDFontRevision",
            "CIDFontType",
            "CIDCount",
            "UIDBase",
            "FDArray",
            "FDSelect",
            "FontName"
    );

    /**
     * Executes the method that handles the named operator.
     *
     * @param operatorName The name of the operator.
     */
    @Override
    public void dispatchOperator(String operatorName) {
        // An index outside 0 to 33 matches no case, so nothing is popped and that operator's
        // operands stay on the stack.
        switch (operatorNames.indexOf(operatorName)) {
            case 0:
                readVersion();
                break;
            case 1:
                readNotice();
                break;
            case 2:
                readFullName();
                break;
            case 3:
                readFamilyName();
                break;
            case 4:
                readWeight();
                break;
            case 5:
                readFontBBox();
                break;
            case 6:
                readUniqueID();
                break;
            case 7:
                readXUID();
                break;
            case 8:
                readCharset();
                break;
            case 9:
                readEncoding();
                break;
            case 10:
                readCharStrings();
                break;
            case 11:
                readPrivate();
                break;
            case 12:
                readCopyright();
                break;
            case 13:
                readIsFixedPitch();
                break;
            case 14:
                readItalicAngle();
                break;
            case 15:
                readUnderlinePosition();
                break;
            case 16:
                readUnderlineThickness();
                break;
            case 17:
                readPaintType();
                break;
            case 18:
                readCharstringType();
                break;
            case 19:
                readFontMatrix();
                break;
            case 20:
                readStrokeWidth();
                break;
            case 21:
                readSyntheticBase();
                break;
            case 22:
                readPostScript();
                break;
            case 23:
                readBaseFontName();
                break;
            case 24:
                readBaseFontBlend();
                break;
            case 25:
                readROS();
                break;
            case 26:
                readCIDFontVersion();
                break;
            case 27:
                readCIDFontRevision();
                break;
            case 28:
                readCIDFontType();
                break;
            case 29:
                readCIDCount();
                break;
            case 30:
                readUIDBase();
                break;
            case 31:
                readFDArray();
                break;
            case 32:
                readFDSelect();
                break;
            case 33:
                readFontName();
                break;
        }
    }

    /**
     * Reads version string id.
     */
    public final void readVersion() {
        // Each single-operand reader pops exactly one value. The string-id readers turn it into an
        // int with TypeHelper.toInt before storing it in the DrawState field.
        double sid = getOperandStack().pop();
        fontProgram.baseValue = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads Notice string id.
     */
    public final void readNotice() {
        double sid = getOperandStack().pop();
        fontProgram.count = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads full name string id.
     */
    public final void readFullName() {
        double sid = getOperandStack().pop();
        fontProgram.extent = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads family name string id.
     */
    public final void readFamilyName() {
        double sid = getOperandStack().pop();
        fontProgram.originX = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads weight string id.
     */
    public final void readWeight() {
        double sid = getOperandStack().pop();
        fontProgram.originY = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads font bounding box.
     */
    public final void readFontBBox() {
        // Four pops: the first goes to x_min and the fourth to y_max, and FontBBox receives them
        // in reverse pop order. For example, pops yielding 10, 20, 30, 40 build FontBBox(40, 30,
        // 20, 10).
        double x_min = getOperandStack().pop();
        double y_min = getOperandStack().pop();
        double x_max = getOperandStack().pop();
        double y_max = getOperandStack().pop();
        fontProgram.bounds = new FontBBox(y_max, x_max, y_min, x_min);
    }

    /**
     * Reads unique string id.
     */
    public final void readUniqueID() {
        double sid = getOperandStack().pop();
        fontProgram.pendingX = TypeHelper.toValue(sid, 14);
    }

    /**
     * Reads additional id.
     */
    public final void readXUID() {
        // Sizes the array to the stack count before any pop, then fills it from the last slot
        // back, so values popped as 3, 2, 1 end up as [1, 2, 3]. It makes exactly getCount() pops.
        fontProgram.dashes = new double[getOperandStack().getCount()];
        for (int index = fontProgram.dashes.length - 1; index >= 0; index--) {
            fontProgram.dashes[index] = getOperandStack().pop();
        }
    }

    /**
     * Reads charset identifier.
     */
    public final void readCharset() {
        double sid = getOperandStack().pop();
        // The stored value comes from toValue of the raw operand, while the written value is based
        // on toOperand instead.
        fontProgram.dashOffset = TypeHelper.toValue(sid, 14);

        if (writeEnabled) {
            // The written number is the converted operand shifted by charsetOffset. If toOperand
            // yields 100 and charsetOffset is 40, OperandEncoder receives 140.
            byte[] number = OperandEncoder.encode(TypeHelper.toOperand(sid, 14) + getStringTable().charsetOffset);
            getBuffer().write(number, 0, number.length);
            // The encoded number comes first and the single byte 0x0F follows it; writePending is
            // raised only after both are in the buffer.
            getBuffer().writeByte((byte) 0x0F);
            setWritePending(true);
        }
    }

    /**
     * Reads encoding identifier.
     */
    public final void readEncoding() {
        double sid = getOperandStack().pop();
        fontProgram.hintMask = TypeHelper.toValue(sid, 14);

        if (writeEnabled) {
            // Same pattern as readCharset, but shifted by encodingOffset and followed by 0x10.
            byte[] number = OperandEncoder.encode(TypeHelper.toOperand(sid, 14) + getStringTable().encodingOffset);
            getBuffer().write(number, 0, number.length);
            getBuffer().writeByte((byte) 0x10);
            setWritePending(true);
        }
    }

    /**
     * Reads charstrings identifier.
     */
    public final void readCharStrings() {
        double sid = getOperandStack().pop();
        fontProgram.hintStart = TypeHelper.toValue(sid, 14);

        if (writeEnabled) {
            // Same pattern again, shifted by charStringsOffset and followed by 0x11.
            byte[] number = OperandEncoder.encode(TypeHelper.toOperand(sid, 14) + getStringTable().charStringsOffset);
            getBuffer().write(number, 0, number.length);
            getBuffer().writeByte((byte) 0x11);
            setWritePending(true);
        }
    }

    /**
     * Reads private subdictionary.
     */
    public final void readPrivate() {
        // Two pops: the first is taken as size and the second as offset.
        double size = getOperandStack().pop();
        double offset = getOperandStack().pop();

        fontProgram.hintEnd = TypeHelper.toValue(offset, 14);
        // Masking with 0xffffffffL yields a long that keeps only the low 32 bits. A toInt result
        // of -1 therefore becomes 4294967295 rather than a negative width.
        fontProgram.hintWidth = TypeHelper.toInt(size, 14) & 0xffffffffL;

        if (writeEnabled) {
            // Only size, shifted by privateOffset, goes to the buffer, followed by 0x12; the
            // offset operand is stored in hintEnd but is not written.
            byte[] number = OperandEncoder.encode(TypeHelper.toOperand(size, 14) + getStringTable().privateOffset);
            getBuffer().write(number, 0, number.length);
            getBuffer().writeByte((byte) 0x12);
            setWritePending(true);
        }
    }

    /**
     * Reads copyright string id.
     */
    public final void readCopyright() {
        double sid = getOperandStack().pop();
        fontProgram.index = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads fixed pitch flag.
     */
    public final void readIsFixedPitch() {
        double fixedPitch = getOperandStack().pop();
        fontProgram.flag = Convert.boolFromDouble(fixedPitch);
    }

    /**
     * Reads italic angle.
     */
    public final void readItalicAngle() {
        double angle = getOperandStack().pop();
        fontProgram.offset = TypeHelper.toValue(angle, 14);
    }

    /**
     * Reads underline position.
     */
    public final void readUnderlinePosition() {
        double position = getOperandStack().pop();
        fontProgram.minLimit = TypeHelper.toValue(position, 14);
    }

    /**
     * Reads underline thickness.
     */
    public final void readUnderlineThickness() {
        double thickness = getOperandStack().pop();
        fontProgram.maxLimit = TypeHelper.toValue(thickness, 14);
    }

    /**
     * Reads PaintType operator.
     */
    public final void readPaintType() {
        double paintType = getOperandStack().pop();
        // PaintType and CharstringType store the toOperand conversion rather than toValue or
        // toInt.
        fontProgram.level = TypeHelper.toOperand(paintType, 14);
    }

    /**
     * Reads CharstringType operator.
     */
    public final void readCharstringType() {
        double type = getOperandStack().pop();
        fontProgram.lineJoin = TypeHelper.toOperand(type, 14);
    }

    /**
     * Reads FontMatrix operator.
     */
    public final void readFontMatrix() {
        // Six pops. The matrix array lists them in reverse pop order, so the first value popped
        // (m00) is the last element and the last one popped (m12) is the first. Pops of 1, 2, 3,
        // 4, 5, 6 give {6, 5, 4, 3, 2, 1}.
        double m00 = getOperandStack().pop();
        double m10 = getOperandStack().pop();
        double m01 = getOperandStack().pop();
        double m11 = getOperandStack().pop();
        double m02 = getOperandStack().pop();
        double m12 = getOperandStack().pop();

        AffineMatrix matrix = new AffineMatrix(new double[]{m12, m02, m11, m01, m10, m00});
        fontProgram.transform = matrix;
    }

    /**
     * Reads StrokeWidth operator.
     */
    public final void readStrokeWidth() {
        double width = getOperandStack().pop();
        fontProgram.tag = TypeHelper.toValue(width, 14);
    }

    /**
     * Reads SyntheticBase.
     */
    public final void readSyntheticBase() {
        double sid = getOperandStack().pop();
        fontProgram.index = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads PostScript operator.
     */
    public final void readPostScript() {
        double sid = getOperandStack().pop();
        fontProgram.moveY = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads BaseFontName operator.
     */
    public final void readBaseFontName() {
        double sid = getOperandStack().pop();
        fontProgram.moveX = TypeHelper.toInt(sid, 14);
    }

    /**
     * Reads BaseFontBlend operator.
     */
    public final void readBaseFontBlend() {
        // BaseFontBlend is not processed.
    }

    /**
     * Reads ROS operator.
     */
    public final void readROS() {
        // Three pops: the first becomes cursor, masked to 0 to 4294967295 as in readPrivate; the
        // second becomes curveY and the third curveX.
        double sid = getOperandStack().pop();
        double number1 = getOperandStack().pop();
        double number2 = getOperandStack().pop();

        fontProgram.curveX = TypeHelper.toInt(number2, 14);
        fontProgram.curveY = TypeHelper.toInt(number1, 14);
        fontProgram.cursor = TypeHelper.toInt(sid, 14) & 0xffffffffL;
        // Set on every ROS operator, so closed records that an ROS entry was read.
        fontProgram.closed = true;
    }

    /**
     * Reads CIDFontVersion operator.
     */
    public final void readCIDFontVersion() {
        double number = getOperandStack().pop();
        fontProgram.weight = TypeHelper.toValue(number, 14);
    }

    /**
     * Reads CIDFontRevision operator.
     */
    public final void readCIDFontRevision() {
        double number = getOperandStack().pop();
        fontProgram.scale = TypeHelper.toValue(number, 14);
    }

    /**
     * Reads CIDFontType operator.
     */
    public final void readCIDFontType() {
        double type = getOperandStack().pop();
        fontProgram.skew = TypeHelper.toValue(type, 14);
    }

    /**
     * Reads CIDCount operator.
     */
    public final void readCIDCount() {
        double count = getOperandStack().pop();
        fontProgram.defaultWidth = TypeHelper.toValue(count, 14);
    }

    /**
     * Reads UIDBase operator.
     */
    public final void readUIDBase() {
        double baseValue = getOperandStack().pop();
        fontProgram.minX = TypeHelper.toValue(baseValue, 14);
    }

    /**
     * Reads FDArray operator.
     */
    public final void readFDArray() {
        double number = getOperandStack().pop();
        fontProgram.minY = TypeHelper.toValue(number, 14);

        if (writeEnabled) {
            // FDArray writes the shifted operand followed by a two-byte code, 0x0C then 0x24,
            // where the earlier offset readers write one byte.
            byte[] numberSize = OperandEncoder.encode(TypeHelper.toOperand(number, 14) + getStringTable().fdArrayOffset);
            getBuffer().write(numberSize, 0, numberSize.length);
            getBuffer().writeByte((byte) 0x0C);
            getBuffer().writeByte((byte) 0x24);
            setWritePending(true);
        }
    }

    /**
     * Reads FDSelect operator.
     */
    public final void readFDSelect() {
        double number = getOperandStack().pop();
        fontProgram.maxX = TypeHelper.toValue(number, 14);

        if (writeEnabled) {
            // Same pattern as readFDArray, but shifted by fdSelectOffset and followed by 0x0C,
            // 0x25.
            byte[] numberSize = OperandEncoder.encode(TypeHelper.toOperand(number, 14) + getStringTable().fdSelectOffset);
            getBuffer().write(numberSize, 0, numberSize.length);
            getBuffer().writeByte((byte) 0x0C);
            getBuffer().writeByte((byte) 0x25);
            setWritePending(true);
        }
    }

    /**
     * Reads FontName operator.
     */
    public final void readFontName() {
        double sid = getOperandStack().pop();
        fontProgram.maxY = TypeHelper.toInt(sid, 14);
    }

    /**
     * Gets a temporary buffer.
     */
    @Override
    public final MemoryStream getBuffer() {
        // Returns the live buffer rather than a copy, so bytes written by the readers are visible
        // to the caller. Anything the caller writes lands in the same stream.
        return buffer;
    }

    /**
     * Gets or sets a value indicating whether write operation is pending.
     */
    @Override
    public final boolean isWritePending() {
        return writePending;
    }

    @Override
    public final void setWritePending(boolean value) {
        // The offset readers only ever pass true here; any reset to false has to come from outside
        // the class.
        writePending = value;
    }
}
