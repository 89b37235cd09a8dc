/*
 * Maps each record kind read from a record header to the RecordParser that reads that record's
 * body, with a SeekOperator instance as the fallback for kinds not in the table. The table is
 * filled once by the static initializer and is only read afterwards, through getParser.
 * RecordStreamReader calls getParser once per record, right after reading the header. Each kind
 * maps to a single parser object, so the same instance handles every record of that kind in every
 * stream that is read.
 */
package com.belvovio.parser.internal.emfplus.records;

import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadLinkPair;
import com.belvovio.parser.internal.c.a.e.i.objects.SeekOperator;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadCoordinateOffset;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadDeltaOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadMatrixOperands;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadLabelOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadBranchOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadSwitchOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadAttributeList;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadVectorFlag;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadTableOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadConditionalOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadJumpOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadSizeOperand;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4011Parser;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadCountOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.ReadBlockOperand;
import com.belvovio.parser.internal.c.a.e.i.objects.WrapOperandsOperator;
import com.belvovio.parser.internal.c.a.e.i.objects.PrimitiveObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.SimpleObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.ObjectHeaderReader;
import com.belvovio.parser.internal.c.a.e.i.objects.LengthPrefixedObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.StreamValueReader;
import com.belvovio.parser.internal.c.a.e.i.objects.CountedValueLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.ReferenceObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.DictionaryObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.ArrayObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.StreamDataLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.IndirectObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.NumberPairLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.StringObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.BooleanObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.RealObjectLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.ObjectGuidLoader;
import com.belvovio.parser.internal.c.a.e.i.objects.LineWrapHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.SecondWrapHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.ListReadHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.ThirdWrapHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.FourthWrapHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.FifthWrapHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.SixthWrapHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.SeventhWrapHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.SizedListHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.PairReadHandler;
import com.belvovio.parser.internal.c.a.e.i.objects.TagReadHandler;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4035Parser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4031Parser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4033Parser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4032Parser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4034Parser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType403AParser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4039Parser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType402FParser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType402EParser;
import com.belvovio.parser.internal.core.port.engine.impl.objects.RecordType4030Parser;

/**
 * Holds only static members; the table and the fallback are shared by every caller in the package.
 */
class RecordParserRegistry {
    /**
     * Keys are Short values boxed from the short literals below. There are 54 entries, all in the
     * range 0x4001 to 0x403A, and no key appears twice.
     */
    private static ObjectDictionary<Short, RecordParser> parsers;
    /**
     * Returned for any kind without an entry. This includes 0x4000 and kinds above 0x403A, as well
     * as 0x4005, 0x4006, 0x4007 and 0x4037, which lie inside the registered range but are not
     * listed.
     */
    private static SeekOperator defaultParser;

    static {
        // The JVM runs this block once, before getParser can be invoked, so getParser never sees
        // either field unset.
        defaultParser = new SeekOperator();
        parsers = new ObjectDictionary<Short, RecordParser>();

        // The cast is needed because the table takes Short keys and an int literal cannot be boxed
        // to Short; every value here fits in a positive short.
        parsers.addItem((short) 0x4035, new RecordType4035Parser());
        parsers.addItem((short) 0x4031, new RecordType4031Parser());
        parsers.addItem((short) 0x4033, new RecordType4033Parser());
        parsers.addItem((short) 0x4032, new RecordType4032Parser());
        parsers.addItem((short) 0x4034, new RecordType4034Parser());
        // Entries are not in key order; lookups go by key, so their position in this block has no
        // effect on which parser a kind gets.
        parsers.addItem((short) 0x4003, new ReadDeltaOperand());
        parsers.addItem((short) 0x4002, new WrapOperandsOperator());
        parsers.addItem((short) 0x4004, new ArrayObjectLoader());
        parsers.addItem((short) 0x4001, new StreamDataLoader());
        parsers.addItem((short) 0x4009, new ReadCoordinateOffset());
        parsers.addItem((short) 0x4012, new ReadMatrixOperands());
        parsers.addItem((short) 0x4019, new ReadLabelOperand());
        parsers.addItem((short) 0x4017, new ReadBranchOperand());
        parsers.addItem((short) 0x4018, new ReadSwitchOperand());
        parsers.addItem((short) 0x4036, new ReadAttributeList());
        parsers.addItem((short) 0x400F, new ReadVectorFlag());
        parsers.addItem((short) 0x401A, new ReadConditionalOperand());
        parsers.addItem((short) 0x401B, new ReadTableOperand());
        parsers.addItem((short) 0x400D, new ReadJumpOperand());
        parsers.addItem((short) 0x4015, new ReadSizeOperand());
        parsers.addItem((short) 0x4011, new RecordType4011Parser());
        parsers.addItem((short) 0x400B, new ReadCountOperand());
        parsers.addItem((short) 0x401C, new ReadBlockOperand());
        parsers.addItem((short) 0x4016, new PrimitiveObjectLoader());
        parsers.addItem((short) 0x400E, new SimpleObjectLoader());
        parsers.addItem((short) 0x4014, new ObjectHeaderReader());
        parsers.addItem((short) 0x4010, new LengthPrefixedObjectLoader());
        // 0x400c here and 0x400a below are ordinary hexadecimal literals, equal to 0x400C and
        // 0x400A despite the lower-case digits.
        parsers.addItem((short) 0x400c, new CountedValueLoader());
        parsers.addItem((short) 0x400a, new ReferenceObjectLoader());
        parsers.addItem((short) 0x4013, new DictionaryObjectLoader());
        parsers.addItem((short) 0x4008, new IndirectObjectLoader());
        parsers.addItem((short) 0x4038, new ObjectGuidLoader());
        parsers.addItem((short) 0x401E, new LineWrapHandler());
        parsers.addItem((short) 0x4023, new FourthWrapHandler());
        parsers.addItem((short) 0x4024, new FifthWrapHandler());
        parsers.addItem((short) 0x4021, new SixthWrapHandler());
        parsers.addItem((short) 0x4022, new SeventhWrapHandler());
        parsers.addItem((short) 0x401D, new SizedListHandler());
        parsers.addItem((short) 0x4020, new PairReadHandler());
        parsers.addItem((short) 0x401F, new TagReadHandler());
        parsers.addItem((short) 0x4027, new ReadLinkPair());
        parsers.addItem((short) 0x4028, new StreamValueReader());
        parsers.addItem((short) 0x4029, new StringObjectLoader());
        parsers.addItem((short) 0x4026, new BooleanObjectLoader());
        parsers.addItem((short) 0x4025, new RealObjectLoader());
        parsers.addItem((short) 0x403A, new RecordType403AParser());
        parsers.addItem((short) 0x4039, new RecordType4039Parser());
        parsers.addItem((short) 0x402C, new ThirdWrapHandler());
        parsers.addItem((short) 0x402B, new SecondWrapHandler());
        parsers.addItem((short) 0x402F, new RecordType402FParser());
        parsers.addItem((short) 0x402E, new RecordType402EParser());
        parsers.addItem((short) 0x4030, new RecordType4030Parser());
        parsers.addItem((short) 0x402A, new ListReadHandler());
        parsers.addItem((short) 0x402D, new NumberPairLoader());
    }

    /**
     * Boxes the short kind to Short and returns the registered parser, or the fallback when the
     * kind has no entry, so the result is never null. For example, getParser((short) 0x4003) gives
     * the ReadDeltaOperand instance, while getParser((short) 0x4005) gives the SeekOperator
     * instance.
     */
    public static RecordParser getParser(short type) {
        RecordParser res;
        // Checking containsKey first means get_Item is only ever asked for a key that is present.
        if (parsers.containsKey(type))
            res = parsers.get_Item(type);
        else
            res = defaultParser;
        return res;
    }
}
