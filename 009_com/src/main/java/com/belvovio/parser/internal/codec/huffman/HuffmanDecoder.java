/*
 * Decodes symbols from a bit stream with canonical prefix codes. readCodeLengthTable reads a small
 * code over 19 length symbols and uses it to decode the real alphabet's lengths, including
 * run-length repeats. buildFromLengths turns those lengths into codes, and buildCodes and
 * buildTable put them in an 8-bit lookup table, with sub-tables for longer codes. readSymbolHeader
 * sets a simple mode of one or two literal symbols instead. readSymbol returns a literal in simple
 * mode or walks the table, and the table, simple flag, symbol count and literals are the state
 * these calls share.
 */
package com.belvovio.parser.internal.codec.huffman;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.CodecException;
import com.belvovio.parser.internal.codec.core.image.formats.ccitt.CcittReader;
import com.belvovio.parser.internal.codec.core.image.formats.chunks.PixelSizeChunk;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.codec.core.image.formats.util.MathUtils;

import java.util.Arrays;
import java.util.Comparator;

public class HuffmanDecoder
{

	public HuffmanDecoder(CcittReader bitReader)
	{
		this.bitReader = bitReader;
		this.symbolValues = new short[2];		
	}

	/**
	 * Root table of 256 entries from index 0, with sub-tables appended after it; simple is nonzero
	 * when readSymbol should skip the table.
	 */
	private TableEntry[] table;
	private int simple;
	private int symbolCount;

	/**
	 * Literals for simple mode; index 1 is read only when symbolCount is 2.
	 */
	private final short[] symbolValues;
	private final CcittReader bitReader;

	/**
	 * Left-aligns each code in 32 bits (code << (32 - length)) so its top bits index the table,
	 * and drops zero lengths. Codes longer than 8 bits go first and short ones follow in symbol
	 * order, so sub-table root slots are marked before short codes fill theirs, and an overlapping
	 * short code trips the collision check.
	 */
	public void buildCodes(short[] codes, int[] bits)
	{
		int localBitCount = 8;
		CodeEntry[] codeEntries = new CodeEntry[codes.length];
		for (int i1 = 0; i1 < codes.length; i1++)
		{
			codeEntries[i1] = new CodeEntry();
		}
		int codeCount = 0;

		for (short symbol = 0; symbol < codes.length; symbol++)
		{
			// Slot codeCount is reused until a code qualifies, so a skipped symbol's length is
			// just overwritten.
			codeEntries[codeCount].setLength((byte)bits[symbol]);
			if ((codeEntries[codeCount].getLength() & 255) > localBitCount)
			{
				codeEntries[codeCount].setCode(codes[symbol]);
				codeEntries[codeCount].setCode(codeEntries[codeCount].getCode() << (32 - (codeEntries[codeCount].getLength() & 255) & 31));
				codeEntries[codeCount].setSymbol(symbol);
				codeCount++;
			}
		}

		// Only the long codes are sorted, which puts codes sharing their top 8 bits next to each
		// other for buildTable's grouping.
		Arrays.sort(codeEntries, 0, codeCount, new SymbolComparator());

		for (short symbol = 0; symbol < codes.length && codeCount < codeEntries.length; symbol++)
		{
			codeEntries[codeCount].setLength((byte)bits[symbol]);
			if ((codeEntries[codeCount].getLength() & 255) != 0 && (codeEntries[codeCount].getLength() & 255) <= localBitCount)
			{
				codeEntries[codeCount].setCode(codes[symbol]);
				codeEntries[codeCount].setCode(codeEntries[codeCount].getCode() << (32 - (codeEntries[codeCount].getLength() & 255) & 31));
				codeEntries[codeCount].setSymbol(symbol);
				codeCount++;
			}
		}

		this.buildTable(codeEntries, codeCount, 0, localBitCount, 0);
	}

	public int readCodeLengthTable(int alphabetSize)
	{
		HuffmanDecoder decoder = new HuffmanDecoder(this.bitReader);
		int[] codeLengths = new int[19];

		// Reads 4 to 19 lengths of 3 bits each, placed in the order given by
		// PixelSizeChunk.codeLengthOrder; lengths not read stay 0.
		int codeCount = 4 + bitReader.readBits(4);
		if (codeCount > 19)
			throw new CodecException("Error code normal: incorrect numcodes");

		for (int codeIndex = 0; codeIndex < codeCount; codeIndex++)
		{
			codeLengths[PixelSizeChunk.codeLengthOrder[codeIndex]] = bitReader.readBits(3);
		}

		if (decoder.buildFromLengths(codeLengths, 19) < 0)
			return 0;

		int maxSymbol;
		int[] symbols = new int[alphabetSize];

		int repeatCount;
		if (bitReader.readFlag())
		{
			// Optional limit: 3 bits pick a width of 2 to 16 bits, and that many bits plus 2 give
			// how many length symbols to read, repeat codes included.
			int repeatLength = 2 + 2 * bitReader.readBits(3);
			maxSymbol = 2 + bitReader.readBits(repeatLength);
			if (maxSymbol > alphabetSize)
				throw new CodecException(String.format("Error code normal: maxSymbol (%d) > alphabetSize (%d)", maxSymbol, alphabetSize));
		}
		else
			maxSymbol = alphabetSize;

		int symbolIndex = 0;
		// Last nonzero length, the one code 16 repeats; 8 until a nonzero length has been read.
		int repeatLength1 = 8;
		while (symbolIndex < alphabetSize)
		{
			// Each symbol read, literal or repeat code, uses up one unit of the limit.
			if (maxSymbol-- == 0)
				break;

			int currentCodeLength = decoder.readSymbol();
			if (currentCodeLength < 16)
			{
				symbols[symbolIndex++] = currentCodeLength;
				if (currentCodeLength > 0)
					repeatLength1 = currentCodeLength;
				continue;
			}

			repeatCount = 0;
			int repeatValue = 0;

			// Code 16 repeats the previous nonzero length 3 to 6 times, 17 writes 3 to 10 zeros,
			// and 18 writes 11 to 138 zeros.
			switch (currentCodeLength)
			{
				case 16:
					repeatCount = 3 + bitReader.readBits(2);
					repeatValue = repeatLength1;
					break;
				case 17:
					repeatCount = 3 + bitReader.readBits(3);
					break;
				case 18:
					repeatCount = 11 + bitReader.readBits(7);
					break;
			}

			// A run that would pass the alphabet end is rejected before anything is written.
			if (symbolIndex + repeatCount > alphabetSize)
				throw new CodecException("Error code normal: symbol+repeat> alphabetSize");

			while (repeatCount-- > 0)
			{
				symbols[symbolIndex++] = repeatValue;
			}
		}
		// Unset lengths stay 0, marking unused symbols; the table is built on this decoder, not
		// the temporary one.
		return this.buildFromLengths(symbols, alphabetSize);
	}

	public void readSymbolHeader()
	{
		// One bit chooses one or two symbols; the first is 1 or 8 bits wide depending on the flag,
		// the second is 8 bits.
		symbolCount = bitReader.readBits(1) + 1;

		if (bitReader.readFlag())
			symbolValues[0] = (short)bitReader.readBits(8);
		else
			symbolValues[0] = ValueConverter.toInt16(bitReader.readBits(1));

		if (symbolCount == 2)
			symbolValues[1] = ValueConverter.toInt16(bitReader.readBits(8));

		simple = 1;
	}

	public int readSymbol()
	{
		if (simple != 0)
		{
			// One symbol consumes no bits; with two, one bit picks between them.
			if (symbolCount == 1)
				return this.symbolValues[0];
			else
				return this.symbolValues[bitReader.readBits(1)];
		}
		else
		{
			return this.decodeSymbol();
		}
	}

	private int buildFromLengths(int[] codeLengths, int lengthCount)
	{
		int itemCount = 0;
		int symbolIndex = 0;
		// Scanning stops at the second nonzero length, so itemCount ends at 0, 1 or 2, and
		// symbolIndex holds the used symbol when it is 1.
		for (int i4 = 0; i4 < lengthCount; i4++)
		{
			if (codeLengths[i4] > 0)
			{
				itemCount++;
				symbolIndex = i4;
				if (itemCount > 1)
					break;
			}
		}

		// A lone used symbol needs no bits, so simple mode replaces the table.
		if (itemCount == 1)
		{
			this.symbolCount = 1;
			this.symbolValues[0] = ValueConverter.toInt16(symbolIndex);
			this.simple = 1;
			return 0;
		}
		int maxBits = 0;

		for (int i4 = 0; i4 < lengthCount; i4++)
		{
			maxBits = MathUtils.max(maxBits, codeLengths[i4]);
		}

		// All-zero lengths arrive here with maxBits 0 and are rejected, as are lengths over 15.
		if (maxBits == 0 || maxBits > 15)
			throw new CodecException("Error build canonical: incorrect MaxCodeLength");

		short[] codes = new short[lengthCount];
		this.symbolCount = 0;

		itemCount = 0;
		// Within each length, symbols in ascending order take consecutive codes, and each longer
		// length starts from the doubled count; e.g. lengths 2,1,3,3 for symbols 0-3 give symbol 1
		// code 0, symbol 0 code 10, symbols 2 and 3 codes 110 and 111.
		for (int bitLength = 1; bitLength <= maxBits; bitLength++)
		{
			for (int symbol = 0; symbol < lengthCount; symbol++)
			{
				if (codeLengths[symbol] == bitLength)
				{
					codes[symbol] = (short)itemCount++;
					this.symbolCount++;
				}
			}
			itemCount <<= 1;
		}

		if (this.symbolCount == 0)
			throw new CodecException("Error build canonical: incorrect symbol count");

		this.buildCodes(codes, codeLengths);

		this.simple = 0;
		return 0;
	}

	/**
	 * Sorts codes in a specific order
	 **/
	public static class SymbolComparator implements Comparator
	{
		/**
		 * Shifting right one bit keeps both operands below 2^31, so their difference fits an int;
		 * b minus a orders by descending left-aligned code.
		 */
		public int compareCodes(CodeEntry a, CodeEntry b)
		{
			return (int)(((b.getCode() >> 1) & 0xffffffffL) - ((a.getCode() >> 1) & 0xffffffffL));
		}

		@Override
		public int compare(Object o, Object o1)
		{
			return this.compareCodes((CodeEntry)o, (CodeEntry)o1);
		}
	}

	private int decodeSymbol()
	{
		// Before indexing the root table, the peeked byte goes through
		// PixelSizeChunk.bitReverseTable; buildTable fills that index from the top bits of each
		// left-aligned code.
		long bits = PixelSizeChunk.bitReverseTable[(int)((long)(bitReader.peekBits(8, true)) & 0xffffffffL)] & 0xffL;
		short value = this.table[(int)((long)(bits) & 0xffffffffL)].getValue();
		short bitCount = this.table[(int)((long)(bits) & 0xffffffffL)].getBits();

		// A negative bit count points to a sub-table for codes longer than 8 bits
		if (bitCount < 0)
		{
			// The root prefix is consumed only now; value is the sub-table start, and for a width
			// of 2 the reversed byte is shifted right by 6 to give an index of 0 to 3.
			this.bitReader.skipBits(8);
			int bitsToRead = -bitCount;
			long segmentBits = PixelSizeChunk.bitReverseTable[(int)((long)(bitReader.peekBits(bitsToRead, true)) & 0xffffffffL)] & 0xff;
			long index = ((segmentBits >> (8 - bitsToRead)) & 0xffffffffL);
			bits = index + value & 0xffffffffL;
			value = this.table[(int)((long)(bits) & 0xffffffffL)].getValue();
			bitCount = this.table[(int)((long)(bits) & 0xffffffffL)].getBits();
		}
		// Sub-table entries hold the remaining length, so a 10-bit code consumes 8 bits and then
		// 2; a free slot consumes nothing and returns -1.
		this.bitReader.skipBits(bitCount);
		return value;
	}

	/**
	 * Appends a lookup table for codes up to maxBits long; longer codes get sub-tables
	 * appended after it. Returns the start index of the appended table.
	 **/
	private int buildTable(CodeEntry[] codes, int codeCount, int startIndex, int maxBits, int codeOffset)
	{
		// baseIndex is the current table length, so the first call builds the root at 0 and each
		// recursive call lands after everything built so far.
		int baseIndex = this.table != null ? this.table.length : 0;
		int tableSize = (1 << maxBits) + baseIndex;

		if (this.table == null)
		{
			this.table = new TableEntry[tableSize];
		}
		else if (this.table.length < tableSize)
		{
			TableEntry[][] tmpTable = new TableEntry[][]{this.table};
			NetArray.setElementAt(tmpTable, tableSize);
			this.table = tmpTable[0];
		}

		// Bits of 0 mark a free slot, which the collision check below relies on.
		for (int entryIndex = baseIndex; entryIndex < tableSize; entryIndex++)
		{
			this.table[entryIndex] = new TableEntry();
			this.table[entryIndex].setBits((short) 0);
			this.table[entryIndex].setValue((short) -1);
		}

		for (int codeIndex = 0; codeIndex < codeCount; codeIndex++)
		{
			byte codeLength = codes[codeOffset + codeIndex].getLength();
			long bitCode = codes[codeOffset + codeIndex].getCode();
			short symbolValue = codes[codeOffset + codeIndex].getSymbol();

			// E.g. a 10-bit code with maxBits 8 takes its top 8 bits as prefix; its length becomes
			// 2 and its code shifts left 8 so the rest sits on top for the sub-table.
			if ((codeLength & 255) > maxBits)
			{
				byte remainingLength = (byte) ((codeLength & 255) - (ValueConverter.toByte(maxBits) & 255));
				long prefix = ((bitCode & 0xffffffffL) >> (32 - maxBits)) & 0xffffffffL;
				byte overflowLength = remainingLength;
				codes[codeOffset + codeIndex].setLength(remainingLength);
				codes[codeOffset + codeIndex].setCode(((bitCode & 0xffffffffL) << (maxBits & 31)) & 0xffffffffL);

				int secondaryIndex;
				// Following codes with the same prefix join the group and are trimmed the same
				// way; the group ends at a different prefix or a length equal to maxBits.
				for (secondaryIndex = codeIndex + 1; secondaryIndex < codeCount; secondaryIndex++)
				{
					byte nextLength = (byte) ((codes[codeOffset + secondaryIndex].getLength() & 255) - maxBits);
					if ((nextLength & 255) <= 0)
						break;
					long nextCode = codes[codeOffset + secondaryIndex].getCode();
					if (((nextCode >> (32 - maxBits)) & 0xffffffffL) != (prefix & 0xffffffffL))
						break;
					codes[codeOffset + secondaryIndex].setLength(nextLength);
					codes[codeOffset + secondaryIndex].setCode(nextCode << (maxBits & 31));
					overflowLength = (byte) MathUtils.max(overflowLength & 255, nextLength & 255);
				}

				// The sub-table is as wide as the group's longest remaining code, capped at
				// maxBits; its root slot gets the negated width, then the returned start, and the
				// loop skips the group.
				byte tableBits = (byte) MathUtils.min(overflowLength & 255, maxBits);
				this.table[(int) (baseIndex + (prefix & 0xffffffffL) & 0xffffffffL)].setBits(ValueConverter.toInt16(-(tableBits & 255)));
				int subTableStart = this.buildTable(codes, secondaryIndex - codeIndex, tableSize + codeIndex, tableBits & 255, codeOffset + codeIndex);
				if (subTableStart < 0)
					return subTableStart;
				this.table[(int) (baseIndex + prefix & 0xffffffffL)].setValue(ValueConverter.toInt16(subTableStart));
				codeIndex = secondaryIndex - 1;
			}
			else
			{
				// A code shorter than maxBits fills every slot with matching top bits; e.g.
				// maxBits 8 and code 110 of length 3 give offsetIndex 192 and fill 32 slots, 192
				// to 223.
				long offsetIndex = ((bitCode & 0xffffffffL) >> (32 - maxBits)) & 0xffffffffL;
				int fillCount = 1 << (maxBits - (codeLength & 255));

				for (int i3 = 0; i3 < fillCount; i3++)
				{
					// A slot that is already filled means two codes overlap, so the lengths do not
					// form a prefix code.
					if (this.table[(int) (baseIndex + offsetIndex & 0xffffffffL)].getBits() != 0)
						throw new CodecException("Error table build: incorrect codes");

					this.table[(int) (baseIndex + offsetIndex & 0xffffffffL)].setBits((short) (codeLength & 255));
					this.table[(int) (baseIndex + offsetIndex & 0xffffffffL)].setValue(ValueConverter.toInt16(symbolValue));
					offsetIndex = (offsetIndex + 1L) & 0xffffffffL;
				}
			}
		}
		return baseIndex;
	}
}
