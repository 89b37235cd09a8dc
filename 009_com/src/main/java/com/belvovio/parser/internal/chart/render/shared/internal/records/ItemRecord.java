package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

/**
 * One item record holds fixed sub-records read in order, plus three optional ones detected by
 * peeking their 16-bit id, and it is closed by id 43.
 */
public class ItemRecord extends AbstractNode {
	private final int encodingCode;
	private StringRecord25 stringRecord;
	private SingleStringRecord singleString;
	private ReferenceRecord reference;
	private PrefixedStringRecord prefixedString;
	private CellsRecord cells = new CellsRecord();
	private PairRecord pair = new PairRecord();
	private LongIntRecord longInt = new LongIntRecord();
	private ExtraRecord extra = new ExtraRecord();
	private ConditionalRecord conditionalRecord;
	private ZeroCheckRecord zeroCheck;
	private int terminator;

	public ItemRecord(int encodingCode) {
		this.encodingCode = encodingCode;
		// These are built here rather than in field initializers, because initializers run before
		// encodingCode is assigned and would see its default.
		this.stringRecord = new StringRecord25(this.encodingCode);
		this.reference = new ReferenceRecord(this.encodingCode);
		this.prefixedString = new PrefixedStringRecord(this.encodingCode);
	}

	@Override
	void readFrom(BinaryRecordReader reader) {
		this.stringRecord.readFrom(reader);
		// Peeking does not consume anything. Ids 71, 37 and 40 mark the optional records, which
		// stay null when absent.
		if ((ReaderUtils.peekUInt16(reader) & 0xFFFF) == 71) {
			this.singleString = new SingleStringRecord(this.encodingCode);
			this.singleString.readFrom(reader);
		}
		this.reference.readFrom(reader);
		this.prefixedString.readFrom(reader);
		this.cells.readFrom(reader);
		this.pair.readFrom(reader);
		this.longInt.readFrom(reader);
		this.extra.readFrom(reader);
		if ((ReaderUtils.peekUInt16(reader) & 0xFFFF) == 37) {
			this.conditionalRecord = new ConditionalRecord();
			this.conditionalRecord.readFrom(reader);
		}
		if ((ReaderUtils.peekUInt16(reader) & 0xFFFF) == 40) {
			this.zeroCheck = new ZeroCheckRecord();
			this.zeroCheck.readFrom(reader);
		}
		// Any value other than 43 means the layout was not followed, and reading fails with
		// SerializationException2.
		this.terminator = reader.readUInt16();
		if ((this.terminator & 0xFFFF) != 43) {
			throw new SerializationException2();
		}
		reader.finishRecord();
	}

	final ReferenceRecord getReference() {
		return this.reference;
	}

	final CellsRecord getCells() {
		return this.cells;
	}

	public final ExtraRecord getExtra() {
		return this.extra;
	}
}
