/*
 * Provides static helpers for MAPI-style message properties: a keyed byte transform and table
 * substitution, 24-byte header building, byte array joining, flag tests, matching folders against
 * XML restriction trees, string-type conversion across a property collection, and writing and
 * reading multi-valued string and binary lists. The methods keep no instance state and share two
 * static tables. substitutionTable drives the byte transforms, and the position of a word in
 * keywords selects the branch in checkFlags, matchFolder and matchFolderCondition. serializeList
 * writes the count, offset and value layout that parseList reads back, and deserializeProperty
 * wraps parseList's values into a property whose data holds per-value sizes. convertStrings and
 * extractProperties change the collection or message passed in, so callers should hand them
 * objects they own.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.n.BinaryStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Only static members, so the class is used without instances.
 */
class PropertyCodec {

	/**
	 * Read as consecutive 256-entry blocks addressed as byte value plus 256 times the block
	 * number: transformBytes uses blocks 0, 1 and 2, and substituteBytes uses blocks 0 and 2.
	 */
	private static final byte[] substitutionTable = {};

	/**
	 * Rewrites data in place, one byte at a time, through four add/substitute/subtract stages
	 * keyed by the two bytes of a 16-bit counter that starts from the seed and rises by one per
	 * byte.
	 */
	public static void transformBytes(byte[] data, long seed) {
		// A null array fails here before any byte is touched.
		ArgumentGuard.requireNonNull(data, StringDecoder.decodeString(new byte[]{}));

		int dataIndex = 0;
		int dataSize = data.length;

		// The start key folds the low 32 bits of the seed onto themselves shifted right by 16. For
		// seed 0x12345678 the result is 0x1234444C, and since only its low 16 bits are used later,
		// pl starts at 0x4C and pl1 at 0x44.
		int checksumLow = (int)(seed & 0xFFFFFFFFL);
		int checksumHigh = (int)((seed & 0xFFFFFFFFL) >> 16);
		int checksum = checksumLow ^ checksumHigh;

		// The cast to short keeps 16 bits, but every stage masks with 0xFF, so only the low byte
		// of pl and the second byte of pl1 matter.
		int pl = (short)(checksum & 0xFFFF);
		int pl1 = (short)((checksum & 0xFFFF) >> 8);

		// The pre-decrement runs the body exactly data.length times, and an empty array is left
		// unchanged.
		while (--dataSize >= 0) {
			// Stage 1: add the low byte of the checksum.
			byte vl1 = (byte)((data[dataIndex] & 0xFF) + (pl & 0xFF));

			// Stage 2: first table block, add the high byte of the checksum.
			byte vl2 = (byte)((substitutionTable[(vl1 & 0xFF) + 0 * 256] & 0xFF) + (pl1 & 0xFF));

			// Stage 3: second table block, subtract the high byte of the checksum.
			byte vl3 = (byte)((substitutionTable[(vl2 & 0xFF) + 1 * 256] & 0xFF) - (pl1 & 0xFF));

			// Stage 4: third table block, subtract the low byte of the checksum.
			byte vl4 = (byte)((substitutionTable[(vl3 & 0xFF) + 2 * 256] & 0xFF) - (pl & 0xFF));

			data[dataIndex] = vl4;
			dataIndex++;
			// The counter is masked to 16 bits before the increment, so after 0xFFFF the next key
			// pair is 0 and 0 and the key sequence repeats every 65536 bytes.
			checksum = (checksum & 0xFFFF) + 1;
			pl = (short)(checksum & 0xFFFF);
			pl1 = (short)((checksum & 0xFFFF) >> 8);
		}
	}

	// Replaces every byte through the first or the third 256-byte block of the substitution table.
	public static void substituteBytes(byte[] data, boolean codec) {
		// A null array is a silent no-op rather than an error.
		if (data == null) {
			return;
		}
		// rSize is the largest multiple of 8 not above the length. The unrolled loop handles those
		// bytes and the second loop the rest, so a 13-byte array gives rSize 8 and a 5-byte tail.
		int rSize = 8 * (data.length / 8);

		// true picks block 0 and false picks block 2, which starts at offset 512 in the table.
		int sboxNum = codec ? 0 : 2;
		sboxNum *= 256;

		for (int i = 0; i < rSize; i += 8) {
			data[i] = substitutionTable[(data[i] & 0xFF) + sboxNum];
			data[i + 1] = substitutionTable[(data[i + 1] & 0xFF) + sboxNum];
			data[i + 2] = substitutionTable[(data[i + 2] & 0xFF) + sboxNum];
			data[i + 3] = substitutionTable[(data[i + 3] & 0xFF) + sboxNum];
			data[i + 4] = substitutionTable[(data[i + 4] & 0xFF) + sboxNum];
			data[i + 5] = substitutionTable[(data[i + 5] & 0xFF) + sboxNum];
			data[i + 6] = substitutionTable[(data[i + 6] & 0xFF) + sboxNum];
			data[i + 7] = substitutionTable[(data[i + 7] & 0xFF) + sboxNum];
		}

		for (int i = 0; i < data.length % 8; i++) {
			data[i + rSize] = substitutionTable[(data[i + rSize] & 0xFF) + sboxNum];
		}
	}

	/**
	 * Reads an unsigned 32-bit value from offsets 20 to 23, the slot where buildHeader stores the
	 * type value, so data needs at least 24 bytes.
	 */
	public static long readChecksum(byte[] data) {
		return BitConverter.toUInt32(data, 20);
	}

	/**
	 * Turns the hex text into bytes and returns the 32-bit value at offset 20 of those bytes.
	 */
	public static long computeStringHash(final String str) {
		byte[] StringBuffer1 = com.aspose.email.internal.b.HexParser.parse(str);
		return readChecksum(StringBuffer1);
	}

	/**
	 * Layout of the 24 bytes: offsets 0 to 3 stay zero, the checksum is copied from offset 4, and
	 * the type value fills offsets 20 to 23. A checksum longer than 16 bytes has its tail
	 * overwritten by the type, and anything past 20 bytes does not fit.
	 */
	public static byte[] buildHeader(HeaderType type, byte[] checksum) {
		byte[] result = new byte[24];
		com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(checksum), 0, Array.boxing(result), 4, checksum.length);
		com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(type.getValue())), 0, Array.boxing(result), 20, 4);
		return result;
	}

	/**
	 * Same 24-byte header as buildHeader, rendered as hex text.
	 */
	public static String buildHeaderString(HeaderType type, byte[] checksum) {
		byte[] data = buildHeader(type, checksum);
		return com.aspose.email.internal.b.HexParser.toHex(data);
	}

	/**
	 * Puts the low 16 bits of high in bits 16 to 31 and the low 16 bits of low in bits 0 to 15.
	 * The shift happens in int arithmetic before widening, so high values from 0x8000 up give a
	 * negative long, for example 0xFFFFFFFF80000000 for high 0x8000 and low 0.
	 */
	public static long packInts(int high, int low) {
		return ((high & 0xFFFF) << 16) | (low & 0xFFFF);
	}

	/**
	 * When one side is null the other array itself is returned, not a copy, and two nulls give
	 * null. Otherwise the result is a new array with prefix first.
	 */
	public static byte[] concat(byte[] prefix, byte[] suffix) {
		if (prefix == null) {
			return suffix;
		}
		if (suffix == null) {
			return prefix;
		} else {
			byte[] joined = new byte[prefix.length + suffix.length];
			com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(prefix), 0, Array.boxing(joined), 0, prefix.length);
			com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(suffix), 0, Array.boxing(joined), prefix.length, suffix.length);
			return joined;
		}
	}

	/**
	 * Each null argument is dropped by delegating to the two-argument form, so any mix of nulls
	 * works and all three null gives null.
	 */
	public static byte[] concat(byte[] buffer1, byte[] buffer2, byte[] buffer3) {
		if (buffer1 == null) {
			return concat(buffer2, buffer3);
		}
		if (buffer2 == null) {
			return concat(buffer1, buffer3);
		}
		if (buffer3 == null) {
			return concat(buffer1, buffer2);
		} else {
			byte[] joined = new byte[buffer1.length + buffer2.length + buffer3.length];
			com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(buffer1), 0, Array.boxing(joined), 0, buffer1.length);
			com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(buffer2), 0, Array.boxing(joined), buffer1.length, buffer2.length);
			com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(buffer3), 0, Array.boxing(joined), buffer1.length + buffer2.length, buffer3.length);
			return joined;
		}
	}

	/**
	 * XORs the two values and then XORs bits 16 to 31 of the result with bits 0 to 15. Bits above
	 * 32 are ignored and the result is in 0 to 65535. For j1 0x00010002 and j2 0 the result is 1
	 * XOR 2, which is 3.
	 */
	public static int foldHash(long j1, long j2) {
		long i = j1 ^ j2;
		int ret = ((int)(i >> 16)) & 0xFFFF ^ (((int)i) & 0xFFFF);
		return ret;
	}

	public static int foldHashOf(long j, HashKey value) {
		return foldHash(j, value.getValue());
	}

	/**
	 * Returns the input array unchanged when bytesToSkip is 0 or is not smaller than the length,
	 * so skipping 4 bytes from a 4-byte buffer yields the same 4 bytes rather than an empty array.
	 */
	private static byte[] skipBytes(byte[] buffer, int bytesToSkip) {
		if (buffer == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (bytesToSkip != 0 && buffer.length > bytesToSkip) {
			byte[] content = new byte[buffer.length - bytesToSkip];
			com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(buffer), bytesToSkip, Array.boxing(content), 0, content.length);
			return content;
		} else {
			return buffer;
		}
	}

	/**
	 * A null buffer gives null and an empty buffer is returned as is. Otherwise a leading marker
	 * of 1 is removed: for objectType 1 a first byte of 1 drops two bytes, and for any other type
	 * a first 16-bit value of 1 drops four bytes.
	 */
	public static byte[] stripHeader(byte[] buffer, int objectType) {
		if (buffer == null || buffer.length <= 0) {
			if (buffer != null && buffer.length == 0) {
				return buffer;
			} else {
				return null;
			}
		}
		switch (objectType) {
			case 0x00000001:
				return buffer[0] != 1 ? buffer : skipBytes(buffer, 2);
			default:
				// The length check keeps toInt16 inside the array, and because skipBytes keeps
				// buffers of 4 bytes or fewer, a 3- or 4-byte buffer comes back whole.
				return buffer.length > 2 && BitConverter.toInt16(buffer, 0) == 1
						? skipBytes(buffer, 4) : buffer;
		}
	}

	/**
	 * Both the operation and the test word are checked first, and each fails with
	 * NotSupportedException if it is not accepted. Then the first accepted operation returns true
	 * when every bit of flag is set in flags, and the second returns true when at least one is
	 * missing. With flags 0b0110, flag 0b0010 gives true and false, while flag 0b1010 gives false
	 * and true.
	 */
	public static boolean checkFlags(long flags, final String test, long flag, final String operation) {
		if (StringHelper.isNullOrEmpty(test)) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (!(StringDecoder.decodeString(new byte[]{})
				.equals(StringHelper.normalize(operation))
				|| (StringDecoder.decodeString(new byte[]{})
						.equals(StringHelper.normalize(operation))))) {
			throw new NotSupportedException(StringHelper.format(
					StringDecoder.decodeString(new byte[]{}), new Object[]{operation}));
		}
		// Only the test word at position 0 of keywords is supported, and any other word, including
		// one not in the table, goes to the default branch.
		switch (keywords.indexOf(test)) {
			case 0:
				if ((StringDecoder.decodeString(new byte[]{}).equals(
						StringHelper.normalize(operation)))) {
					return (flags & flag) == flag;
				} else if ((StringDecoder.decodeString(new byte[]{}).equals(
						StringHelper.normalize(operation)))) {
					return (flags & flag) != flag;
				} else {
					return false;
				}
			default:
				throw new NotSupportedException(StringHelper.format(
						StringDecoder.decodeString(new byte[]{}), new Object[]{test}));
		}
	}

	/**
	 * Only the low 16 bits, the property type, decide the result. Tag 0x0037001F is formatted
	 * because its type 0x001F is listed, while 0x00370003 gives the empty string.
	 */
	public static String tagToString(long tag) {
		switch ((int) (tag & 0x0000FFFF)) {
			case 0x000D: // object
			case 0x001E: // string
			case 0x001F: // wstring
			case 0x0048: // guid
			case 0x0102: // binary
			case 0x1002: // short array
			case 0x1003: // long array
			case 0x1004: // float array
			case 0x1005: // double array
			case 0x1006: // currency array
			case 0x1007: // application time array
			case 0x1014: // 64-bit integer array
			case 0x101E: // string array
			case 0x1048: // guid array
			case 0x1040: // time array
				return PropertyTagFormatter.format(tag);
		}
		return StringHelper.EMPTY;
	}


	/**
	 * Evaluates a restriction tree recursively against one folder. A node whose properties carry
	 * the logic key combines its children, a node with the property key is a single condition, and
	 * anything else, including a node without properties or a null folder, is false.
	 */
	static boolean matchFolder(XmlNode restriction, FolderInfo folder) {
		if (folder == null) {
			return false;
		}
		boolean t = false;
		if (restriction.getProperties() != null) {
			if (restriction.getProperties().getProperty(ConstantStrings.logicKey) != null) {
				// logic filter
				String logicType = restriction.getProperties().getProperty(ConstantStrings.logicKey).getStringValue();
				// An unrecognised logic word matches nothing. Both branches leave t false when
				// there are no children, so an empty group of either kind does not match.
				switch (keywords.indexOf(logicType)) {
					case 1: { // every child has to match
						Iterator iterator = restriction.getChildren().iterator();
						while (iterator.hasNext()) {
							// The loop stops at the first child that fails, so later children are
							// not evaluated and cannot throw.
							t = matchFolder((XmlNode) iterator.next(), folder);
							if (!t) {
								break;
							}
						}
						break;
					}
					case 2: { // one matching child is enough
						Iterator iterator = restriction.getChildren().iterator();
						while (iterator.hasNext()) {
							// The loop stops at the first child that matches, so the result is
							// that child's true.
							t = matchFolder((XmlNode) iterator.next(), folder);
							if (t) {
								break;
							}
						}
						break;
					}
				}
			} else if (restriction.getProperties().getProperty(ConstantStrings.propertyKey) != null) {

				// The logic key is tested first, so a node carrying both keys is treated as a
				// logic group.
				t = matchFolderCondition(restriction, folder);
			}
		}
		return t;
	}

	@SuppressWarnings("StringEquality")
	private static boolean matchFolderCondition(XmlNode restriction, FolderInfo folder) {
		if (restriction.getProperties() == null) {
			return false;
		}

		String property = ImapSearchComparisons.getHeaderValue(restriction, ConstantStrings.propertyKey);
		String comparison = ImapSearchComparisons.getHeaderValue(restriction, ConstantStrings.comparisonKey);
		String value = ImapSearchComparisons.getHeaderValue(restriction, ConstantStrings.valueKey);

		boolean ignoreCase = false;
		// ignoreCase stays false unless the node has the entry, and then its text is parsed as a
		// boolean.
		if (restriction.getProperties().getProperty(ConstantStrings.ignoreCaseKey) != null) {
			ignoreCase = com.aspose.email.internal.b.BoolFormat.parseBoolean(restriction.getProperties().getProperty(ConstantStrings.ignoreCaseKey).getStringValue());
		}

		if (StringHelper.isNullOrEmpty(property) || StringHelper.isNullOrEmpty(comparison)) {
			return false;
		}

		// Positions 3 and 4 compare text attributes, 5 and 6 compare counts, and 7 and 8 compare
		// yes/no attributes, so their order in keywords must stay aligned with these cases.
		switch (keywords.indexOf(property)) {
			case 3: {
				return ImapSearchComparisons.compareStrings(folder.getContainerClass(), comparison, value, ignoreCase);
			}
			case 4: {
				return ImapSearchComparisons.compareStrings(folder.getDisplayName(), comparison, value, ignoreCase);
			}
			case 5: {
				long t = 0L;
				long[] t_ref = new long[]{t};
				NumberFormatter.tryParse(value, t_ref);
				t = t_ref[0];
				// A negative parsed value makes the condition false instead of being compared with
				// the count.
				if (t >= 0) {
					return ImapSearchComparisons.compareNumbers(folder.getContentCount(), comparison, t);
				} else {
					return false;
				}
			}
			case 6: {
				long t = 0L;
				long[] t_ref = new long[]{t};
				NumberFormatter.tryParse(value, t_ref);
				t = t_ref[0];
				if (t >= 0) {
					return ImapSearchComparisons.compareNumbers(folder.getContentUnreadCount(), comparison, t);
				} else {
					return false;
				}
			}
			case 7: {
				// Only the comparison at position 0 of keywords, the equals sign, is supported
				// here, and any other comparison throws.
				switch (keywords.indexOf(comparison)) {
					case 0: // =
						// One accepted value matches folders that have subfolders and the other
						// matches folders without them. Any other value gives false.
						return (StringDecoder.decodeString(new byte[]{})
								.equals(StringHelper.normalize(value))
								&& folder.hasSubFolders()) || (
								StringDecoder.decodeString(new byte[]{}).equals(
										StringHelper.normalize(value))
								&& !folder.hasSubFolders());
					default:
						throw new NotSupportedException(StringHelper.format(
								StringDecoder.decodeString(new byte[]{}),
								new Object[]{comparison}));
				}
			}
			case 8: {
				switch (keywords.indexOf(comparison)) {
					case 0:
						// The first accepted value matches only folders that are not system
						// folders, while the second matches every folder regardless of the flag.
						return (StringDecoder.decodeString(new byte[]{}).equals(
								StringHelper.normalize(value)) && !folder.isSystemFolder())
								|| (StringDecoder.decodeString(new byte[]{})
										.equals(StringHelper.normalize(value)));
					default:
						throw new NotSupportedException(StringHelper.format(
								StringDecoder.decodeString(new byte[]{}),
								new Object[]{comparison}));
				}
			}
		}
		throw new NotSupportedException(StringHelper.format(
				StringDecoder.decodeString(new byte[]{}),
				new Object[]{property}));
	}

	/**
	 * Starts from the ASCII code page, replaces it with the value stored in the message properties
	 * when that is present, and then converts every 0x001E string property to 0x001F by decoding
	 * it with that code page.
	 */
	public static void ensureCodePage(MapiPropertyCollection properties) {
		int codePage = com.aspose.email.internal.text.Encoding.getASCII().getCodePage();

		// message code page
		if (properties.containsKey(1073545219L)) {
			codePage = properties.get_Item(1073545219L).getInt32();
		}

		convertStrings(properties, 0x001EL, 0x001FL, codePage);
	}

	@SuppressWarnings("UnnecessaryBoxing")
	public static MapiPropertyCollection createPropertyCollection(final String subject, boolean couldContainAttachments, final String messageClass) {
		MapiPropertyCollection map = new MapiPropertyCollection();
		byte[] data = com.aspose.email.internal.text.Encoding.getUnicode().encode(subject);
		map.add(805371935L, new MapiProperty(805371935L, data));
		map.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
		map.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));
		map.add(906625035L, MapiProperty.createMapiPropertyFromLong(906625035L, com.aspose.email.internal.b.HexParser.toLong(Boolean.valueOf(couldContainAttachments))));
		if (!StringHelper.isNullOrEmpty(messageClass)) {
			map.add(907214879L, new MapiProperty(907214879L, com.aspose.email.internal.text.Encoding.getUnicode().encode(messageClass)));
		}
		return map;
	}

	/**
	 * Builds a new collection from the message's properties, but first removes the subject and
	 * conversation topic properties from the message itself when their getters return null, so the
	 * message is changed as a side effect.
	 */
	public static MapiPropertyCollection extractProperties(MapiMessage message) {
		MapiPropertyCollection list = new MapiPropertyCollection();

		if (message.getSubject() == null) { // mapi tags::pr_subject
			message.removeProperty(3604511L);
		}

		if (message.getConversationTopic() == null) { // conversation topic
			message.removeProperty(7340063L);
		}

		for (MapiProperty current : (IGenericCollection<MapiProperty>) message.getProperties().getValues()) {
			// This tag is left out whenever the message also holds the other tag, so only one of
			// the pair reaches the result.
			if (current.getTag() == 269025538L && message.getProperties().containsKey(269680898L)) {
				continue;
			}

			if (current.getData() == null) {
				continue;
			}

			// For the subject, concat with a non-null empty prefix allocates a fresh array, so the
			// result does not share the message's subject bytes.
			MapiProperty np = new MapiProperty(
					current.getTag(),
					current.getTag() == 3604511L ? // mapi tags::pr_subject
					concat(new byte[]{}, message.getProperties().get_Item(3604511L).getData()) :
					current.getData());

			np.setMVEntries(current.getMVEntries());

			// A named property is kept only if the message resolves it to a named property, and it
			// is stored under the resolved tag. Unresolved ones are dropped.
			if (np.isNamed()) {
				MapiNamedProperty[] named_ref = new MapiNamedProperty[]{null};
				boolean result = message.resolveNamedProperty(np, named_ref)
						&& named_ref[0] != null;
				MapiNamedProperty named = named_ref[0];
				if (result) {
					if (named.getData().length == 0) {
						// Empty named data is replaced by a single zero byte, so no named entry is
						// written with zero length.
						named.setData(new byte[1]);
					}
					list.add(named.getTag(), named);
				}
			} else {
				list.add(np.getTag(), np);
			}
		}

		if (!list.containsKey(235405315L)) {    // message size
			// When no size property exists, one is added holding the message's estimated size plus
			// 4.
			list.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, message.getEstimatedSize() + 4));
		}

		return list;
	}

	/**
	 * Reads the stream to its end in 8 KB chunks and returns all bytes read. The stream is not
	 * closed here, an IOException is rethrown unchecked, and a null stream throws
	 * ArgumentNullException.
	 */
	public static byte[] readAllBytes(InputStream stream) {
		if (stream != null) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] data = new byte[8192];
			int nRead;
			try {
				while ((nRead = stream.read(data, 0, data.length)) != -1) {
					buffer.write(data, 0, nRead);
				}
			} catch (IOException e) {
				throw new AsposeException(e);
			}

			return buffer.toByteArray();
		}

		throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
	}

	/**
	 * Returns the properties of right that are missing from left or differ from it. Ordinary
	 * properties are paired by tag, named properties by descriptor across all of left's named
	 * properties, and each result entry is stored under right's tag.
	 */
	public static MapiPropertyCollection diffProperties(MapiMessage left, MapiMessage right) {
		MapiPropertyCollection diff = new MapiPropertyCollection();

		for (MapiProperty rightProperty : (IGenericCollection<MapiProperty>) right.getProperties().getValues()) {
			long tag = rightProperty.getTag();

			if (!rightProperty.isNamed()) {
				if (left.getProperties().containsKey(tag)) {
					if (!isSamePropertyValue(rightProperty,
							left.getProperties().get_Item(tag))) {
						diff.add(tag, rightProperty);
					}
				} else {
					diff.add(tag, rightProperty);
				}
			} else {
				boolean match = false;
				MapiNamedProperty namedProperty = com.aspose.email.internal.ky.TypeHelper.safeCast(right.getNamedProperties().get_Item(rightProperty.getTag()), MapiNamedProperty.class);
				// A named tag that does not cast to MapiNamedProperty is not reported at all.
				if (namedProperty != null) {
					for (MapiProperty leftProperty : (IGenericCollection<MapiProperty>) left.getNamedProperties().getValues()) {
						if (PropertyDescriptor.op_Equality(namedProperty.getDescriptor(), leftProperty.getDescriptor())) {
							match = true;
							if (!isSamePropertyValue(namedProperty, leftProperty)) {
								diff.add(tag, namedProperty);
							}
						}
					}
					if (!match) {
						diff.add(tag, namedProperty);
					}
				}
			}
		}

		return diff;
	}

	/**
	 * Equal means the same byte data and, when multi-value entries exist, the same number of
	 * entries. The entries themselves are not compared.
	 */
	private static boolean isSamePropertyValue(MapiProperty left, MapiProperty right) {
		if (left.getMVEntries() == null && right.getMVEntries() == null) {
			return areBytesEqual(left.getData(), right.getData());
		} else {
			return left.getMVEntries().size() == right.getMVEntries().size()
					&& areBytesEqual(left.getData(), right.getData());
		}
	}

	/**
	 * Compares length first, then each byte, and returns at the first difference.
	 */
	private static boolean areBytesEqual(byte[] left, byte[] right) {
		if (left.length != right.length) {
			return false;
		}
		for (int i = 0; i < left.length; i++) {
			if ((left[i] & 0xFF) != (right[i] & 0xFF)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Estimates the stored size as a 20-byte header, 8 bytes per property, the data length of each
	 * non-empty variable-size property, and 4 bytes plus 2 per counted value. For one int32, a
	 * 10-byte string and a 6-byte binary that is 20 + 24 + 16 + (4 + 5 * 2) = 74.
	 */
	public static int computeSize(MapiPropertyCollection properties) {
		int headerSize = 4 + 16;
		int cbTags = 8 * properties.size();
		int cbValues = 0;
		int propsToRead = 2;
		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
			if (property.getData() == null || property.getData().length == 0) {
				continue;
			}

			switch (property.getDataType()) {
				case 0x0003: // int32
				case 0x0002: // int16
				case 0x000B: // bool
				case 0x000A: // error
				case 0x0004: // float
					// Fixed-size types add neither data bytes nor a count, and null or empty data
					// is skipped the same way.
					continue;
				default:
					break;
			}

			int valueSize = property.getData().length;
			cbValues += valueSize;

			propsToRead++;
		}
		// propsToRead starts at 2, so the 2-byte terms always include three slots beyond the
		// counted values.
		int mapiOverhead = 4 + (1 + propsToRead) * 2;
		return headerSize + cbTags + cbValues + mapiOverhead;
	}

	// Serializes a string/string list/binary array list according to MAPI binary data format.
	static byte[] serializeList(IList input, int dataType) {
		// Layout: the value count, one 4-byte start offset per value, then the values back to back
		// with no separators. Two byte arrays of lengths 3 and 5 give count 2, offsets 12 and 15,
		// and 20 bytes in total.
		MemoryStream fs = new MemoryStream();
		try {
			BinaryStreamWriter bw = new BinaryStreamWriter(fs);
			bw.writeInt(input.size()); // Number of strings/values in the collection
			// The first value starts after the 4-byte count and n 4-byte offsets.
			int cbValues = 4 + input.size() * 4;
			bw.writeInt(cbValues);  // Start offset of first value to store it at cbValues index.
			byte[] value = null;
			for (int i = 0; i < input.size(); i++) {
				switch (dataType) {
					case 0x1102: // binary array
					{
						cbValues += Array.boxing((byte[]) input.get_Item(i)).getLength(); // binary value size
						value = concat(value, (byte[]) input.get_Item(i));
						break;
					}
					case 0x101F:
						cbValues += com.aspose.email.internal.text.Encoding.getUnicode().encode((String) input.get_Item(i)).length;
						value = concat(value, com.aspose.email.internal.text.Encoding.getUnicode().encode((String) input.get_Item(i)));
						break;
					case 0x101E:
						// For 0x101E the offset advances by the character count, which equals the
						// ASCII-encoded byte count because ASCII uses one byte per character.
						cbValues += (int) ((String) input.get_Item(i)).length();
						value = concat(value, com.aspose.email.internal.text.Encoding.getASCII().encode((String) input.get_Item(i)));
						break;
				}
				// The first offset was written before the loop, so each value except the last
				// writes the offset of the next one, giving exactly n offsets.
				if (i != input.size() - 1) {
					bw.writeInt(cbValues); // Start offset of subsequent values.
				}
			}
			if (value != null) {
				bw.writeBytes(value);
				bw.flush();
				return fs.toArray();
			}
			// An empty list, or a data type that no case handles, leaves value null and the method
			// returns null instead of a header-only buffer.
			return null;
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
	}

	/**
	 * Null and empty arrays are skipped in both passes, so the offsets line up. No arguments, or
	 * only empty ones, give a zero-length array.
	 */
	public static byte[] concatAll(byte[]... buffers) {
		int totalLength = 0;

		for (byte[] buffer : buffers) {
			if (buffer != null && buffer.length != 0) {
				totalLength += buffer.length;
			}
		}
		byte[] joined = new byte[totalLength];

		int offset = 0;
		for (byte[] buffer : buffers) {
			if (buffer != null && buffer.length != 0) {
				com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(buffer), 0, Array.boxing(joined), offset, buffer.length);
				offset += buffer.length;
			}
		}

		return joined;
	}

	/**
	 * Creates a new calculator with zero arguments for each call, so no state carries over between
	 * calls.
	 */
	public static long computeHash(byte[] value) {
		ChecksumCalculator hash = ChecksumCalculator.create(0L, 0L);
		return hash.compute(value);
	}

	/**
	 * Retypes string properties from sourceType to destType inside the given collection.
	 * Single-valued data is decoded with the code page's encoding and re-encoded into the target
	 * width, which is ASCII when the source is 0x001F and Unicode otherwise.
	 */
	public static void convertStrings(MapiPropertyCollection properties, long sourceType, long destType, int codePage) {
		com.aspose.email.internal.text.Encoding codePageEncoding = TextEncodingUtils.fromCodePage(codePage);

		final com.aspose.email.internal.text.Encoding encoding = (sourceType & 0xFFFFFFFFL) == 0x001FL ? com.aspose.email.internal.text.Encoding.getASCII() : com.aspose.email.internal.text.Encoding.getUnicode();
		List<Long> toRemove = new List();
		List<MapiProperty> toReplace = new List();
		// The loop walks a copy of the values, so replacing embedded-object properties during the
		// loop does not disturb the iteration.
		for (MapiProperty property : new List<MapiProperty>(properties.getValues())) {
			MapiObjectProperty sub_property = com.aspose.email.internal.ky.TypeHelper.safeCast(property, MapiObjectProperty.class);
			if (sub_property != null) {
				MapiMessage attachment = sub_property.toMapiMessage();
				if (attachment != null) {
					// Embedded messages are re-serialized through toMapiMessage and toObjectData.
					properties.set_Item(property.getTag(), new MapiObjectProperty(attachment.toObjectData()));
				}
				continue;
			}
			// Only the low byte of the tag is compared, so multi-valued properties whose low byte
			// already equals destType are skipped as well.
			if ((property.getTag() & 0x000000FFL) == (destType & 0xFFFFFFFFL)) { // same type
				continue;
			}

			// To avoid iterator invalidation or collection modification problems, all entries are copied and changed in a separate loop.
			long newTag = (property.getTag() & 0xFFFFFF00L) | (destType & 0xFFFFFFFFL);

			// Reached only by multi-valued strings of the other width. Because just the low byte
			// is replaced, tag 0x1E becomes 0x1F for these too.
			if (property.getDataType() == 0x101E || property.getDataType() == 0x101F) {
				toRemove.addItem(property.getTag());

				// Multi-valued strings only get the new tag.
				property.setTag(newTag);
				toReplace.addItem(property);
				continue;
			}

			if (property.getDataType() != (sourceType & 0xFFFFFFFFL)) { // different type
				continue;
			}

			// The old tag is queued for removal even when the data is empty, and such a property
			// is never re-added, so it disappears from the collection.
			toRemove.addItem(property.getTag());

			if (property.getData() != null && property.getData().length != 0) {
				property.updateData(encoding.encode(codePageEncoding.decode(property.getData())));

				// For example, tag 0x0037001E becomes 0x0037001F.
				property.setTag(newTag);

				toReplace.addItem(property);
			}
		}
		// All removals run before any re-adds, so a tag that is re-added cannot be removed again
		// by a later entry.
		for (long tag : toRemove) {
			properties.remove(tag);
		}
		for (MapiProperty property : toReplace) {
			properties.set_Item(property.getTag(), property);
		}

		// switch flag bits 0x20000/0x40000 to the new string type
		if (properties.containsKey(873267203L)) {
			long value = properties.get_Item(873267203L).getLong();

			long newValue;
			if ((sourceType & 0xFFFFFFFFL) == 0x001FL) {
				// A 0x001F source sets 0x20000 and clears 0x40000, and any other source does the
				// reverse. For example, 0x40001 becomes 0x20001.
				newValue = (value & ~0x40000L) | 0x20000L;
			} else {
				newValue = (value & ~0x20000L) | 0x40000L;
			}

			properties.remove(873267203L);
			properties.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, newValue));
		}
	}

	/**
	 * Builds a multi-valued property from raw list bytes. The type comes from the low 16 bits of
	 * the tag, and null input, an empty parsed list or a null parsed list gives null.
	 */
	static MapiProperty deserializeProperty(long tag, byte[] input) {
		int type = (int) (tag & 0x0000FFFF);

		if (input == null) {
			return null;
		}
		IGenericList dataList;

		try {
			// Try reading the data in the current type
			dataList = parseList(input, type);

		} catch (java.lang.Throwable e) {
			// If an exception occurs change the type of the property to binary
			List<byte[]> dataList1 = new List();
			dataList1.add(input);
			MapiProperty item = new MapiProperty(tag, dataList1);
			item.setData(BitConverter.getBytesInt32(input.length));

			return item;
		}

		if (dataList != null && dataList.size() != 0) {
			MapiProperty item = new MapiProperty(tag, dataList);
			byte[] sizeInBytes = null;

			// Binary arrays get an 8-byte size entry per value, with the length in the first 4
			// bytes and the rest zero.
			if (type == 0x1102) {
				for (byte[] val : (IGenericList<byte[]>) dataList) {
					byte[] sizeEntry = new byte[8];
					com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(val.length)), 0, Array.boxing(sizeEntry), 0, 4);
					sizeInBytes = concat(sizeInBytes, sizeEntry);
				}
			} else if (type == 0x101F || type == 0x101E) {
				// String entries are 4 bytes each and hold the encoded length of the value plus
				// one trailing NUL character.
				for (String val : (IGenericList<String>) dataList) {
					sizeInBytes = concat(sizeInBytes, BitConverter.getBytesInt32(
							(type == 0x101F ? com.aspose.email.internal.text.Encoding.getUnicode().encode(StringHelper.concat(new Object[]{val, Character.valueOf('\0')}))
									: com.aspose.email.internal.text.Encoding.getASCII().encode(StringHelper.concat(new Object[]{val, Character.valueOf('\0')}))).length));
				}
			}
			item.setData(sizeInBytes);

			return item;
		}

		return null;
	}

	// Creates a list of values (string list or binary array) according to MAPI binary data format.
	private static IGenericList<Object> parseList(byte[] data, int type) {
		IGenericList list = null;
		switch (type) {
			case 0x101E: // string array
			case 0x101F: // wstring array
				list = new List<String>();
				break;
			case 0x1102: // binary array
				list = new List<byte[]>();
				break;
		}

		long numberOfValues = BitConverter.toUInt32(data, 0);

		// When the count would place the offset table at or past the end of data, an empty list is
		// returned for a supported type and null for any other.
		if ((numberOfValues & 0xFFFFFFFFL) * 4 >= data.length) {
			// incomplete stream data
			return list;
		}

		long[] valuesOffsets = new long[(int) (numberOfValues & 0xFFFFFFFFL)];
		for (int i = 0; i < (numberOfValues & 0xFFFFFFFFL); i++) {
			if (4 + 4 * i >= data.length) {
				// incomplete stream data
				return list;
			}

			// Read the starting positions of all values.
			valuesOffsets[i] = BitConverter.toUInt32(data, 4 + 4 * i);
		}

		// The offsets are read before this check, so an unsupported type still returns null and
		// not a list.
		if (list == null) {
			// unsupported type
			return null;
		}

		for (int i = 0; i < (numberOfValues & 0xFFFFFFFFL); i++) {
			// With the 20-byte example from serializeList, the offsets 12 and 15 give sizes 15 -
			// 12 = 3 and 20 - 15 = 5.
			long valueSize = (i == (numberOfValues & 0xFFFFFFFFL) - 1)
					? ((Array.boxing(data).getLength() & 0xFFFFFFFFL) - (valuesOffsets[(int) i] & 0xFFFFFFFFL))
					: ((valuesOffsets[(i + 1)] & 0xFFFFFFFFL) - (valuesOffsets[(int) i] & 0xFFFFFFFFL));

			// A falling offset or a value reaching past the end throws, and deserializeProperty
			// turns that into a raw binary property.
			if (valueSize < 0 || (valuesOffsets[(int) i] & 0xFFFFFFFFL) + valueSize > data.length) {
				throw new IndexOutOfBoundsException();
			}

			byte[] value = new byte[(int) (valueSize & 0xFFFFFFFFL)];
			com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(data), (int) (valuesOffsets[(int) i] & 0xFFFFFFFFL), Array.boxing(value), 0, (int) (valueSize & 0xFFFFFFFFL));
			switch (type) {
				case 0x1102: // binary array
					list.addItem(value);
					break;
				case 0x101F: // WCHAR
					list.addItem(com.aspose.email.internal.text.Encoding.getUnicode().decode(value));
					break;
				case 0x101E: // CHAR*
					list.addItem(com.aspose.email.internal.text.Encoding.getASCII().decode(value));
					break;
			}
		}
		return list;
	}

	/**
	 * The position of each entry is what the switches test: 0 is the equals comparison and the
	 * supported checkFlags test, 1 and 2 are the logic words, and 3 to 8 are the folder property
	 * names, so reordering entries changes which branch runs.
	 */
	private static final DayNameTable keywords = new DayNameTable("=",
			StringDecoder.decodeString(new byte[]{}),
			"",
			StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}));

}
