/*
 * Keeps Escher atoms keyed by record type in a sorted list, so iteration, writing and size totals
 * go in ascending key order. readRecords parses a table of 6-byte entries (a 16-bit property word,
 * then a 32-bit value) and builds an atom subclass chosen by the entry type. Entries with bit 15
 * set give the size of trailing data, which is read only after the whole table. writeRecords
 * mirrors this: it writes every atom's fixed part first, then the binary payloads. isKnownTag is a
 * static membership test over a fixed set of tags.
 */
package com.aspose.slides.escher;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.system.io.BinaryWriter;

public class RecordCollection implements IGenericEnumerable<EscherAtom>, ICollection<EscherAtom>
{
	/**
	 * Keyed by record type. The SortedList keeps keys ascending, and that order drives iteration,
	 * writeRecords, getTotalSize and the trailing-data pass in readRecords.
	 */
	private SortedList<Integer, EscherAtom> entries = new SortedList<Integer, EscherAtom>();

	/**
	 * Checks containsKey first, so a missing key returns null rather than reaching get_Item.
	 */
	public EscherAtom getItem(int key)
	{
		if (!entries.containsKey(key))
		{
			return null;
		}
		return entries.get_Item(key);
	}

	/**
	 * Stores under the given key, which need not equal value.getRecordType(). addItem and
	 * addOrReplace key by record type instead.
	 */
	public void setItem(int key, EscherAtom value)
	{
		entries.set_Item(key, value);
	}

	@Override
	public int size()
	{
		return entries.size();
	}

	@Override
	public void copyTo(ArrayUtil2 array, int index)
	{
		((ICollection)entries).copyTo(array, index);
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	public void addItem(EscherAtom value)
	{
		entries.addItem(value.getRecordType(), value);
	}

	/**
	 * Inserts when the record type is absent and otherwise overwrites the stored atom, so at most
	 * one atom per record type remains.
	 */
	public void addOrReplace(EscherAtom atom)
	{
		if (!entries.containsKey(atom.getRecordType()))
		{
			addItem(atom);
		}
		else
		{
			entries.set_Item(atom.getRecordType(), atom);
		}
	}

	public void clear()
	{
		entries.clear();
	}

	public boolean containsId(int id)
	{
		return entries.containsKey(id);
	}

	@Override
	@com.aspose.slides.runtime.internal.EnumeratorMethod
	public IGenericEnumerator<EscherAtom> iterator()
	{
		return entries.getValues().iterator();
	}

	public void removeById(int id)
	{
		entries.removeItemByKey(id);
	}

	/**
	 * endRecord is the number of bytes available from the current stream position. numRecords is
	 * how many 6-byte entries to read before any trailing data.
	 */
	void readRecords(BinaryReader reader, int endRecord, int numRecords)
	{
		boolean hasLongRecords = false;
		// Absolute end of the record. Each long entry's size is subtracted below, so later bounds
		// checks also reserve data already claimed.
		long length = reader.getStream().getPosition() + endRecord;

		for (int i = 0; i < numRecords; i++)
		{
			// low 14 bits: entry id, bit 14: key flag, bit 15: value is the size of trailing data
			int propWord = reader.readInt16() & 0xffff;
			int entryType = propWord & 0x3fff;
			boolean hasKey = (propWord & 0x4000) != 0;
			boolean hasLongValue = (propWord & 0x8000) != 0;
			long value = reader.readUInt32();

			if (hasLongValue)
			{
				hasLongRecords = true;
				// Example: start position 100 and endRecord 60 give length 160. The first long
				// entry, read at 106 with value 20, has 54 available and passes, leaving length
				// 140. A second entry at 112 with value 30 has only 28 available and throws.
				long available = length - reader.getStream().getPosition();
				if (value < 0 || value > available)
				{
					throw new IllegalStateException("Property data size " + value + " exceeds the remaining record length " + available + ".");
				}
				int size = (int)(value & 0xffffffffL);
				switch (entryType)
				{
					case RecordTypes.TAG_325:
					case RecordTypes.TAG_326:
					case RecordTypes.TAG_337:
					case RecordTypes.TAG_338:
					case RecordTypes.TAG_341:
					case RecordTypes.TAG_342:
					case RecordTypes.TAG_343:
					case RecordTypes.TAG_407:
					case RecordTypes.TAG_463:
					case RecordTypes.TAG_899:
					case RecordTypes.TAG_928:
					case RecordTypes.TAG_1284:
					case RecordTypes.TAG_1288:
					case RecordTypes.TAG_1359:
					case RecordTypes.TAG_1423:
					case RecordTypes.TAG_1487:
					case RecordTypes.TAG_1551:
						addItem(new ArrayProperty(entryType, size));
						break;
					case RecordTypes.TAG_937:
						addItem(new LinePartCollection(entryType, size));
						break;
					default:
					{
						int handled = 1;
						addItem(new EscherBinaryAtom(entryType, size));
						break;
					}
				}
				length -= (long)size;
			}
			else if (!entries.containsKey(entryType))
			{
				// Reached only when the type is not yet stored, so among repeated fixed-value
				// entries the first one wins. The long branch above makes no such check.
				switch (entryType)
				{
					case RecordTypes.TAG_127:
						addItem(new LockState(value));
						break;
					case RecordTypes.TAG_319:
						addItem(new ShapeFlags(value));
						break;
					case RecordTypes.TAG_383:
						addItem(new FlagsProperty383(value));
						break;
					case RecordTypes.TAG_447:
						addItem(new FlagsProperty447(value));
						break;
					case RecordTypes.TAG_511:
						addItem(new FlagsProperty511(value));
						break;
					case RecordTypes.TAG_575:
						addItem(new FlagsProperty575(value));
						break;
					case RecordTypes.TAG_703:
						addItem(new FlagsProperty703(value));
						break;
					case RecordTypes.TAG_767:
						addItem(new FlagsProperty767(value));
						break;
					case RecordTypes.TAG_831:
						addItem(new FlagsProperty831(value));
						break;
					case RecordTypes.TAG_927:
						addItem(new FlagsProperty927(value));
						break;
					case RecordTypes.TAG_959:
						addItem(new KeywordFlags(value));
						break;
					default:
					{
						int handled = 1;
						// Tags without a dedicated class keep their key flag and their raw 32-bit
						// value.
						addItem(new PropertyValue(entryType, hasKey, value));
						break;
					}
				}
			}
		}
		// Trailing data is consumed in ascending key order of the stored atoms, not in table
		// order. Atoms that were already in the collection before this call also get readData
		// called.
		if (hasLongRecords)
		{
			for (Object entry : entries)
			{
				Object obj = ((KeyValuePair)entry).getValue();
				EscherBinaryAtom ebAtom = (EscherBinaryAtom)(obj instanceof EscherBinaryAtom ? obj : null);
				if (ebAtom != null)
				{
					ebAtom.readData(reader);
				}
			}
		}
	}

	/**
	 * Fixed parts and then payloads are each written in ascending key order, matching the order
	 * readRecords consumes them. The return value is the byte count, taken from the change in
	 * stream position.
	 */
	int writeRecords(BinaryWriter writer)
	{
		int pos = (int)writer.getStream().getPosition();

		for (Object entry : entries)
		{
			((EscherAtom)((KeyValuePair<Integer, EscherAtom>)entry).getValue()).writeTo(writer);
		}

		for (Object entry : entries)
		{
			EscherAtom baseRec = ((KeyValuePair<Integer, EscherAtom>)entry).getValue();
			EscherBinaryAtom record = (EscherBinaryAtom)(baseRec instanceof EscherBinaryAtom ? baseRec : null);
			if (record != null)
			{
				record.writeData(writer);
			}
		}
		return (int)writer.getStream().getPosition() - pos;
	}

	/**
	 * Sums getSize over every stored atom and returns 0 for an empty collection.
	 */
	int getTotalSize()
	{
		int value = 0;

		for (Object entry : entries)
		{
			value += ((EscherAtom)((KeyValuePair<Integer, EscherAtom>)entry).getValue()).getSize();
		}
		return value;
	}

	/**
	 * This set includes every tag that readRecords builds as ArrayProperty or LinePartCollection.
	 * It includes none of the tags that readRecords gives a dedicated flag class.
	 */
	static boolean isKnownTag(int tag)
	{
		switch (tag)
		{
			case RecordTypes.TAG_192:
			case RecordTypes.TAG_197:
			case RecordTypes.TAG_198:
			case RecordTypes.TAG_260:
			case RecordTypes.TAG_261:
			case RecordTypes.TAG_271:
			case RecordTypes.TAG_272:
			case RecordTypes.TAG_274:
			case RecordTypes.TAG_325:
			case RecordTypes.TAG_326:
			case RecordTypes.TAG_337:
			case RecordTypes.TAG_338:
			case RecordTypes.TAG_341:
			case RecordTypes.TAG_342:
			case RecordTypes.TAG_343:
			case RecordTypes.TAG_390:
			case RecordTypes.TAG_391:
			case RecordTypes.TAG_407:
			case RecordTypes.TAG_453:
			case RecordTypes.TAG_454:
			case RecordTypes.TAG_463:
			case RecordTypes.TAG_780:
			case RecordTypes.TAG_896:
			case RecordTypes.TAG_897:
			case RecordTypes.TAG_898:
			case RecordTypes.TAG_899:
			case RecordTypes.TAG_909:
			case RecordTypes.TAG_910:
			case RecordTypes.TAG_919:
			case RecordTypes.TAG_922:
			case RecordTypes.TAG_928:
			case RecordTypes.TAG_933:
			case RecordTypes.TAG_937:
			case RecordTypes.TAG_1026:
			case RecordTypes.TAG_1027:
			case RecordTypes.TAG_1028:
			case RecordTypes.TAG_1029:
			case RecordTypes.TAG_1030:
			case RecordTypes.TAG_1031:
			case RecordTypes.TAG_1032:
			case RecordTypes.TAG_1033:
			case RecordTypes.TAG_1034:
			case RecordTypes.TAG_1035:
			case RecordTypes.TAG_1036:
			case RecordTypes.TAG_1037:
			case RecordTypes.TAG_1038:
			case RecordTypes.TAG_1284:
			case RecordTypes.TAG_1288:
			case RecordTypes.TAG_1349:
			case RecordTypes.TAG_1350:
			case RecordTypes.TAG_1359:
			case RecordTypes.TAG_1413:
			case RecordTypes.TAG_1414:
			case RecordTypes.TAG_1423:
			case RecordTypes.TAG_1477:
			case RecordTypes.TAG_1478:
			case RecordTypes.TAG_1487:
			case RecordTypes.TAG_1541:
			case RecordTypes.TAG_1542:
			case RecordTypes.TAG_1551:
			case RecordTypes.TAG_1664:
			case RecordTypes.TAG_1665:
			case RecordTypes.TAG_1666:
			case RecordTypes.TAG_1792:
			case RecordTypes.TAG_1921:
			case RecordTypes.TAG_1922:
			case RecordTypes.TAG_1923:
			case RecordTypes.TAG_1924:
			case RecordTypes.TAG_1925:
			case RecordTypes.TAG_1926:
			case RecordTypes.TAG_1927:
			case RecordTypes.TAG_1928:
				return true;
			default:
				return false;
		}
	}
}
