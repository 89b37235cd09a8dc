/*
 * Builds two static lookup tables once, when the class is initialized. encodingTable has 120
 * Encoding entries, each optionally carrying an ordered list of OperandSpec entries.
 * operationTable has 137 Operation entries that are mostly default; 19 of its slots pair an int
 * with a Resolver. Every callback stored in these tables is a stateless singleton from the nested
 * ValueHandlers or CodeHandlers classes, and each only forwards its Context and Position2
 * arguments to a numbered static method of Codec and returns that Node. The arrays carry no key
 * besides the index, so a slot's position is the only thing that identifies its entry.
 */
package com.aspose.email;

import com.aspose.email.internal.types.Types;
import com.aspose.email.system.Array;

/**
 * Has no instance members; all of its data comes from the static initializer below.
 */
final class OpcodeTables
{
    /**
     * Indexed 0 to 136 after initialization. 118 of the 137 slots hold default Operation values,
     * and the other 19 hold an int from 20 to 37 paired with one of the four ValueHandlers
     * resolvers. An index of 137 or more throws ArrayIndexOutOfBoundsException.
     */
    static Operation[] operationTable;

    /**
     * Indexed 0 to 119. Entries built with arguments carry a byte, a second argument that is null
     * in every entry here, an int, and either null or an OperandSpec array; the remaining slots
     * stay default-constructed. Readers of this table meet null operand arrays, never empty ones.
     */
    static Encoding[] encodingTable;

    /**
     * Runs once under the JVM class-initialization lock, so both tables are fully built before
     * another thread can read them through this class. Each table is filled in a local array and
     * assigned to its field only at the end, so the field is null rather than partly filled until
     * then. The nested handler classes initialize on first reference here; their initializers only
     * create handler objects and touch neither Codec nor OpcodeTables, so every handler is
     * non-null when stored.
     */
    static
    {
        // slots of the created array already hold default values; some are reset in place
        Encoding[] encodings = (Encoding[])Array.unboxing(Array.createInstance(Types.fromClass(Encoding.class), 120));
        // Resets slot 0 in place: copyFields is called on a fresh default Encoding with the
        // existing slot as its argument, so the array keeps its original object reference. This
        // only works because the slot is non-null; a null slot would throw NullPointerException.
        new Encoding().copyFields(encodings[0]);
        // Slots 1 to 7 are replaced by new default Encoding objects rather than reset in place, so
        // they no longer hold the objects the array factory created.
        encodings[1] = new Encoding();
        encodings[2] = new Encoding();
        encodings[3] = new Encoding();
        encodings[4] = new Encoding();
        encodings[5] = new Encoding();
        encodings[6] = new Encoding();
        encodings[7] = new Encoding();
        // The operand specs keep a fixed mapping across the whole table: each short value always
        // comes with the same int and the same handler, for example 52 with 11 and handler2, or 57
        // with 17 and handler6. An edited or added spec has to repeat that pairing to stay
        // consistent with every other entry.
        encodings[8] = new Encoding((byte)19, null, 12, new OperandSpec[]
        {
            new OperandSpec((short)55, 48, CodeHandlers.handler10),
            new OperandSpec((short)139, 46, CodeHandlers.handler10),
            new OperandSpec((short)118, 47, CodeHandlers.handler8),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[9] = new Encoding();
        // Most operand lists end with this same pair, short 52 then 57. Only the lists at slots
        // 13, 16, 57 and 58 lack it, and slots 100, 103, 106 and 109 place further specs after it.
        encodings[10] = new Encoding((byte)31, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[11] = new Encoding((byte)6, null, 5, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        // A null operand array, not an empty one, marks an encoding without operand specs; slots
        // 17, 23, 24 and many later slots use the same form.
        encodings[12] = new Encoding((byte)31, null, 0, null);
        // One of the four lists without the 52/57 pair; it holds the same 139 and 118 specs that
        // slot 8 lists second and third.
        encodings[13] = new Encoding((byte)23, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)139, 46, CodeHandlers.handler10),
            new OperandSpec((short)118, 47, CodeHandlers.handler8)
        });
        encodings[14] = new Encoding((byte)31, null, 2, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[15] = new Encoding();
        // Slot 42 repeats these three specs in the same order and then appends the 52/57 pair.
        encodings[16] = new Encoding((byte)25, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)43, 22, CodeHandlers.handler3),
            new OperandSpec((short)169, 21, CodeHandlers.handler4),
            new OperandSpec((short)113, 20, CodeHandlers.handler1)
        });
        encodings[17] = new Encoding((byte)31, null, 1, null);
        encodings[18] = new Encoding();
        encodings[19] = new Encoding((byte)31, null, 3, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[20] = new Encoding((byte)31, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[21] = new Encoding((byte)6, null, 18, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        // Lists that contain short 224 always start with it: here and at slots 100, 103, 106 and
        // 109.
        encodings[22] = new Encoding((byte)31, null, 1, new OperandSpec[]
        {
            new OperandSpec((short)224, 25, CodeHandlers.handler1),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[23] = new Encoding((byte)31, null, 0, null);
        encodings[24] = new Encoding((byte)31, null, 0, null);
        encodings[25] = new Encoding((byte)8, null, 0, null);
        encodings[26] = new Encoding((byte)6, null, 14, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[27] = new Encoding((byte)31, null, 5, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[28] = new Encoding((byte)31, null, 10, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[29] = new Encoding();
        encodings[30] = new Encoding();
        encodings[31] = new Encoding();
        encodings[32] = new Encoding((byte)6, null, 27, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[33] = new Encoding((byte)31, null, 4, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[34] = new Encoding((byte)31, null, 5, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[35] = new Encoding((byte)15, null, 26, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        // Slots 36 and 37 are built from identical arguments, as are 57 and 58, and 103 and 106.
        // Each slot still gets its own Encoding, array and OperandSpec objects, so mutating one of
        // a pair leaves the other unchanged.
        encodings[36] = new Encoding((byte)6, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[37] = new Encoding((byte)6, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[38] = new Encoding((byte)6, null, 27, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[39] = new Encoding((byte)31, null, 5, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[40] = new Encoding((byte)31, null, 0, null);
        // Byte 6 appears here and at slots 61 and 69 with a null list, yet elsewhere with operand
        // lists, so the byte alone does not tell whether an entry has operands.
        encodings[41] = new Encoding((byte)6, null, 0, null);
        encodings[42] = new Encoding((byte)31, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)43, 22, CodeHandlers.handler3),
            new OperandSpec((short)169, 21, CodeHandlers.handler4),
            new OperandSpec((short)113, 20, CodeHandlers.handler1),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[43] = new Encoding((byte)26, null, 0, null);
        encodings[44] = new Encoding();
        encodings[45] = new Encoding();
        // Slots 46 to 51 share one operand layout, 160 then 52 then 57, and differ only in the int
        // argument. That int counts up by one, from 19 at slot 46 to 24 at slot 51; slot 81 uses
        // the same layout with 13.
        encodings[46] = new Encoding((byte)6, null, 19, new OperandSpec[]
        {
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[47] = new Encoding((byte)6, null, 20, new OperandSpec[]
        {
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[48] = new Encoding((byte)6, null, 21, new OperandSpec[]
        {
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[49] = new Encoding((byte)6, null, 22, new OperandSpec[]
        {
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[50] = new Encoding((byte)6, null, 23, new OperandSpec[]
        {
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[51] = new Encoding((byte)6, null, 24, new OperandSpec[]
        {
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[52] = new Encoding();
        encodings[53] = new Encoding((byte)22, null, 0, null);
        encodings[54] = new Encoding();
        encodings[55] = new Encoding((byte)31, null, 5, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[56] = new Encoding();
        encodings[57] = new Encoding((byte)20, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)50, 49, CodeHandlers.handler10),
            new OperandSpec((short)47, 36, CodeHandlers.handler7),
            new OperandSpec((short)201, 37, CodeHandlers.handler7)
        });
        encodings[58] = new Encoding((byte)20, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)50, 49, CodeHandlers.handler10),
            new OperandSpec((short)47, 36, CodeHandlers.handler7),
            new OperandSpec((short)201, 37, CodeHandlers.handler7)
        });
        encodings[59] = new Encoding((byte)31, null, 0, null);
        encodings[60] = new Encoding((byte)31, null, 6, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[61] = new Encoding((byte)6, null, 0, null);
        encodings[62] = new Encoding((byte)31, null, 10, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[63] = new Encoding((byte)31, null, 0, null);
        encodings[64] = new Encoding((byte)31, null, 0, null);
        // Short 26 with handler5 appears only here and at slot 78, each time as the first spec in
        // the list.
        encodings[65] = new Encoding((byte)16, null, 1, new OperandSpec[]
        {
            new OperandSpec((short)26, 43, CodeHandlers.handler5),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[66] = new Encoding();
        encodings[67] = new Encoding((byte)6, null, 16, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[68] = new Encoding((byte)24, null, 0, null);
        encodings[69] = new Encoding((byte)6, null, 0, null);
        encodings[70] = new Encoding((byte)15, null, 26, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[71] = new Encoding();
        encodings[72] = new Encoding();
        encodings[73] = new Encoding((byte)31, null, 11, null);
        encodings[74] = new Encoding();
        encodings[75] = new Encoding();
        // Slot 76 is reset through copyFields, like slots 0, 91, 97, 101, 105, 107, 114 and 116 to
        // 118, so it keeps its original object. Neighbouring default slots such as 74 and 75 are
        // replaced with new references instead.
        new Encoding().copyFields(encodings[76]);
        encodings[77] = new Encoding((byte)31, null, 0, null);
        encodings[78] = new Encoding((byte)15, null, 25, new OperandSpec[]
        {
            new OperandSpec((short)26, 43, CodeHandlers.handler5),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[79] = new Encoding((byte)31, null, 0, null);
        encodings[80] = new Encoding((byte)28, null, 0, null);
        encodings[81] = new Encoding((byte)6, null, 13, new OperandSpec[]
        {
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[82] = new Encoding((byte)31, null, 0, null);
        encodings[83] = new Encoding((byte)6, null, 17, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[84] = new Encoding((byte)6, null, 15, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[85] = new Encoding((byte)31, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[86] = new Encoding((byte)31, null, 1, null);
        encodings[87] = new Encoding((byte)31, null, 1, null);
        encodings[88] = new Encoding((byte)31, null, 1, null);
        encodings[89] = new Encoding((byte)31, null, 4, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[90] = new Encoding((byte)31, null, 10, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        new Encoding().copyFields(encodings[91]);
        encodings[92] = new Encoding((byte)27, null, 0, null);
        encodings[93] = new Encoding((byte)31, null, 7, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[94] = new Encoding((byte)31, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[95] = new Encoding((byte)31, null, 4, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[96] = new Encoding((byte)31, null, 2, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        new Encoding().copyFields(encodings[97]);
        encodings[98] = new Encoding((byte)31, null, 8, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[99] = new Encoding((byte)31, null, 9, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[100] = new Encoding((byte)7, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)224, 25, CodeHandlers.handler1),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6),
            new OperandSpec((short)47, 36, CodeHandlers.handler7)
        });
        new Encoding().copyFields(encodings[101]);
        encodings[102] = new Encoding((byte)8, null, 0, null);
        // The longest operand list, with nine specs. Slot 109 keeps six of them in the same
        // relative order, dropping the 47, 65 and 199 specs.
        encodings[103] = new Encoding((byte)14, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)224, 25, CodeHandlers.handler1),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6),
            new OperandSpec((short)201, 37, CodeHandlers.handler7),
            new OperandSpec((short)47, 36, CodeHandlers.handler7),
            new OperandSpec((short)65, 44, CodeHandlers.handler5),
            new OperandSpec((short)199, 45, CodeHandlers.handler5),
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)37, 26, CodeHandlers.handler11)
        });
        encodings[104] = new Encoding((byte)31, null, 0, null);
        new Encoding().copyFields(encodings[105]);
        encodings[106] = new Encoding((byte)14, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)224, 25, CodeHandlers.handler1),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6),
            new OperandSpec((short)201, 37, CodeHandlers.handler7),
            new OperandSpec((short)47, 36, CodeHandlers.handler7),
            new OperandSpec((short)65, 44, CodeHandlers.handler5),
            new OperandSpec((short)199, 45, CodeHandlers.handler5),
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)37, 26, CodeHandlers.handler11)
        });
        new Encoding().copyFields(encodings[107]);
        encodings[108] = new Encoding((byte)4, null, 0, null);
        encodings[109] = new Encoding((byte)13, null, 0, new OperandSpec[]
        {
            new OperandSpec((short)224, 25, CodeHandlers.handler1),
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6),
            new OperandSpec((short)201, 37, CodeHandlers.handler7),
            new OperandSpec((short)160, 23, CodeHandlers.handler9),
            new OperandSpec((short)37, 26, CodeHandlers.handler11)
        });
        encodings[110] = new Encoding((byte)31, null, 10, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[111] = new Encoding((byte)31, null, 6, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[112] = new Encoding((byte)15, null, 26, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        encodings[113] = new Encoding((byte)31, null, 5, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        new Encoding().copyFields(encodings[114]);
        encodings[115] = new Encoding((byte)6, null, 15, new OperandSpec[]
        {
            new OperandSpec((short)52, 11, CodeHandlers.handler2),
            new OperandSpec((short)57, 17, CodeHandlers.handler6)
        });
        new Encoding().copyFields(encodings[116]);
        new Encoding().copyFields(encodings[117]);
        new Encoding().copyFields(encodings[118]);
        // The last slot is assigned directly rather than reset in place; by this point each index
        // from 0 to 119 has been set once.
        encodings[119] = new Encoding();
        encodingTable = encodings;

        // Built the same way as the encoding table, from an array factory whose slots are already
        // non-null, with 137 entries instead of 120.
        Operation[] operations = (Operation[])Array.unboxing(Array.createInstance(Types.fromClass(Operation.class), 137));
        // Slots without a resolver are reset in place through copyFields, with the slot as
        // argument, so they keep the objects the array factory created. Of the default slots, only
        // slot 136 is replaced with a new object instead.
        new Operation().copyFields(operations[0]);
        new Operation().copyFields(operations[1]);
        new Operation().copyFields(operations[2]);
        new Operation().copyFields(operations[3]);
        new Operation().copyFields(operations[4]);
        new Operation().copyFields(operations[5]);
        new Operation().copyFields(operations[6]);
        // Each populated slot pairs an int with one of four resolvers. loadHandler appears at
        // slots 7, 54 and 61, storeHandler only at 34, popHandler only at 37, and pushHandler at
        // the other 14.
        operations[7] = new Operation(25, ValueHandlers.loadHandler);
        new Operation().copyFields(operations[8]);
        new Operation().copyFields(operations[9]);
        // Slot 60 repeats this exact pair, int 30 with pushHandler, just as slots 7 and 54 share
        // 25 with loadHandler and slots 81 and 108 share 34 with pushHandler. So the int alone
        // does not identify a slot.
        operations[10] = new Operation(30, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[11]);
        new Operation().copyFields(operations[12]);
        new Operation().copyFields(operations[13]);
        operations[14] = new Operation(24, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[15]);
        new Operation().copyFields(operations[16]);
        new Operation().copyFields(operations[17]);
        new Operation().copyFields(operations[18]);
        new Operation().copyFields(operations[19]);
        new Operation().copyFields(operations[20]);
        new Operation().copyFields(operations[21]);
        new Operation().copyFields(operations[22]);
        operations[23] = new Operation(36, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[24]);
        new Operation().copyFields(operations[25]);
        new Operation().copyFields(operations[26]);
        new Operation().copyFields(operations[27]);
        new Operation().copyFields(operations[28]);
        new Operation().copyFields(operations[29]);
        new Operation().copyFields(operations[30]);
        new Operation().copyFields(operations[31]);
        new Operation().copyFields(operations[32]);
        new Operation().copyFields(operations[33]);
        operations[34] = new Operation(22, ValueHandlers.storeHandler);
        new Operation().copyFields(operations[35]);
        new Operation().copyFields(operations[36]);
        operations[37] = new Operation(23, ValueHandlers.popHandler);
        new Operation().copyFields(operations[38]);
        new Operation().copyFields(operations[39]);
        new Operation().copyFields(operations[40]);
        new Operation().copyFields(operations[41]);
        new Operation().copyFields(operations[42]);
        new Operation().copyFields(operations[43]);
        operations[44] = new Operation(33, ValueHandlers.pushHandler);
        operations[45] = new Operation(21, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[46]);
        new Operation().copyFields(operations[47]);
        new Operation().copyFields(operations[48]);
        new Operation().copyFields(operations[49]);
        new Operation().copyFields(operations[50]);
        new Operation().copyFields(operations[51]);
        new Operation().copyFields(operations[52]);
        new Operation().copyFields(operations[53]);
        operations[54] = new Operation(25, ValueHandlers.loadHandler);
        new Operation().copyFields(operations[55]);
        new Operation().copyFields(operations[56]);
        new Operation().copyFields(operations[57]);
        new Operation().copyFields(operations[58]);
        operations[59] = new Operation(35, ValueHandlers.pushHandler);
        operations[60] = new Operation(30, ValueHandlers.pushHandler);
        // The only loadHandler entry whose int is not 25; it uses 20, the lowest int in this
        // table.
        operations[61] = new Operation(20, ValueHandlers.loadHandler);
        new Operation().copyFields(operations[62]);
        new Operation().copyFields(operations[63]);
        new Operation().copyFields(operations[64]);
        new Operation().copyFields(operations[65]);
        new Operation().copyFields(operations[66]);
        operations[67] = new Operation(29, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[68]);
        new Operation().copyFields(operations[69]);
        new Operation().copyFields(operations[70]);
        operations[71] = new Operation(28, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[72]);
        new Operation().copyFields(operations[73]);
        new Operation().copyFields(operations[74]);
        new Operation().copyFields(operations[75]);
        new Operation().copyFields(operations[76]);
        new Operation().copyFields(operations[77]);
        new Operation().copyFields(operations[78]);
        new Operation().copyFields(operations[79]);
        new Operation().copyFields(operations[80]);
        operations[81] = new Operation(34, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[82]);
        new Operation().copyFields(operations[83]);
        new Operation().copyFields(operations[84]);
        new Operation().copyFields(operations[85]);
        new Operation().copyFields(operations[86]);
        new Operation().copyFields(operations[87]);
        new Operation().copyFields(operations[88]);
        new Operation().copyFields(operations[89]);
        new Operation().copyFields(operations[90]);
        new Operation().copyFields(operations[91]);
        new Operation().copyFields(operations[92]);
        new Operation().copyFields(operations[93]);
        new Operation().copyFields(operations[94]);
        new Operation().copyFields(operations[95]);
        new Operation().copyFields(operations[96]);
        new Operation().copyFields(operations[97]);
        new Operation().copyFields(operations[98]);
        new Operation().copyFields(operations[99]);
        new Operation().copyFields(operations[100]);
        new Operation().copyFields(operations[101]);
        new Operation().copyFields(operations[102]);
        new Operation().copyFields(operations[103]);
        new Operation().copyFields(operations[104]);
        new Operation().copyFields(operations[105]);
        new Operation().copyFields(operations[106]);
        new Operation().copyFields(operations[107]);
        operations[108] = new Operation(34, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[109]);
        operations[110] = new Operation(32, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[111]);
        new Operation().copyFields(operations[112]);
        new Operation().copyFields(operations[113]);
        new Operation().copyFields(operations[114]);
        new Operation().copyFields(operations[115]);
        operations[116] = new Operation(31, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[117]);
        new Operation().copyFields(operations[118]);
        new Operation().copyFields(operations[119]);
        new Operation().copyFields(operations[120]);
        new Operation().copyFields(operations[121]);
        new Operation().copyFields(operations[122]);
        new Operation().copyFields(operations[123]);
        new Operation().copyFields(operations[124]);
        // Holds 37, the highest int in this table.
        operations[125] = new Operation(37, ValueHandlers.pushHandler);
        new Operation().copyFields(operations[126]);
        new Operation().copyFields(operations[127]);
        new Operation().copyFields(operations[128]);
        new Operation().copyFields(operations[129]);
        new Operation().copyFields(operations[130]);
        new Operation().copyFields(operations[131]);
        new Operation().copyFields(operations[132]);
        new Operation().copyFields(operations[133]);
        new Operation().copyFields(operations[134]);
        new Operation().copyFields(operations[135]);
        // Being index 136, this sets operationTable.length to 137; like encodings[119], it gets a
        // new default object.
        operations[136] = new Operation();
        operationTable = operations;
    }

    /**
     * Resolver callbacks stored in operationTable. Each is a stateless singleton that only
     * forwards its Context and Position2 to one Codec method and returns that Node as is, so the
     * result and any null or error handling come from Codec.
     */
    static final class ValueHandlers
    {
        /**
         * Used at slots 7, 54 and 61. It delegates to Codec.code2, which no CodeHandlers decoder
         * calls, so this is the only route to code2 through these tables.
         */
        static final Resolver loadHandler = new Resolver()
        {
            @Override
            public Node resolve(Context context, Position2 position)
            {
                return Codec.code2(context, position);
            }
        };

        /**
         * Forwards to Codec.code4, the same method CodeHandlers.handler3 calls, so this resolver
         * and that decoder run the same code through different interfaces.
         */
        static final Resolver storeHandler = new Resolver()
        {
            @Override
            public Node resolve(Context context, Position2 position)
            {
                return Codec.code4(context, position);
            }
        };

        /**
         * Shares Codec.code8 with CodeHandlers.handler7 and is the resolver in 14 of the 19
         * populated operation slots.
         */
        static final Resolver pushHandler = new Resolver()
        {
            @Override
            public Node resolve(Context context, Position2 position)
            {
                return Codec.code8(context, position);
            }
        };

        /**
         * Shares Codec.code10 with CodeHandlers.handler9, the decoder behind the 160 operand spec
         * in encodingTable.
         */
        static final Resolver popHandler = new Resolver()
        {
            @Override
            public Node resolve(Context context, Position2 position)
            {
                return Codec.code10(context, position);
            }
        };
    }

    /**
     * Decoder callbacks referenced by OperandSpec entries in encodingTable; like ValueHandlers,
     * each is a stateless forwarder to Codec. The numbering is offset: handler1 calls code1, but
     * from handler2 on each handlerN calls code N+1, up to handler11 calling code12.
     */
    static final class CodeHandlers
    {
        /**
         * Serves both the 113 and the 224 specs. Other decoders are shared the same way: handler10
         * serves 55, 139 and 50, and handler5 serves 26, 65 and 199.
         */
        static final Decoder handler1 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code1(context, position);
            }
        };

        /**
         * Attached to short 52, which appears in all but four operand lists, so changing this
         * decoder affects most encodings.
         */
        static final Decoder handler2 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code3(context, position);
            }
        };

        static final Decoder handler3 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code4(context, position);
            }
        };

        static final Decoder handler4 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code5(context, position);
            }
        };

        static final Decoder handler5 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code6(context, position);
            }
        };

        /**
         * Paired with short 57, which directly follows the 52 spec in every list that has both.
         */
        static final Decoder handler6 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code7(context, position);
            }
        };

        static final Decoder handler7 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code8(context, position);
            }
        };

        static final Decoder handler8 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code9(context, position);
            }
        };

        static final Decoder handler9 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code10(context, position);
            }
        };

        static final Decoder handler10 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code11(context, position);
            }
        };

        /**
         * Appears only with short 37, the last spec in the lists at slots 103, 106 and 109.
         */
        static final Decoder handler11 = new Decoder()
        {
            @Override
            public Node decode(Context context, Position2 position)
            {
                return Codec.code12(context, position);
            }
        };
    }
}
