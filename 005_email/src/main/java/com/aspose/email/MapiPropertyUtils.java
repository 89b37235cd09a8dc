/*
 * Static helpers for MAPI property data: a keyed byte transform and a table substitution, header
 * and array utilities, rule evaluation for folder filters, conversion of string properties between
 * ANSI and Unicode, and packing and unpacking of multi-valued property data. Folder rules form a
 * tree: matchesFolder recurses through logical nodes and hands leaves to matchesFolderRule, which
 * calls evaluateStringRule or evaluateLongRule. Every rule method resolves operator and property
 * names to positions in the shared ruleOperators list. serializeList and parseList share one
 * layout: a count, a table of 4-byte offsets and the item bytes, with the last item running to the
 * end of the buffer. The only state is the two static tables, which no method here writes.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.BooleanFormatter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ValueConverter;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.RuleCondition;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class MapiPropertyUtils {
	/**
	 * Read as three 256-entry regions at offsets 0, 256 and 512; transform uses all three in turn,
	 * while substitute uses the first for encoding and the third for decoding.
	 */
	private static final byte[] table = {};
	/**
	 * Names are matched by position: rule methods switch on indexOf, so the literal entries "=",
	 * "!=", "<", ">=", ">", "<=" sit at 2, 5, 6, 7, 8 and 9, and reordering any entry changes the
	 * meaning of every case label below.
	 */
	private static final CategoryMapper ruleOperators = new CategoryMapper(
	        EncodedStrings.decode(new byte[] {}),
	        EncodedStrings.decode(new byte[] {}), "=",
	        EncodedStrings.decode(new byte[] {}),
	        EncodedStrings.decode(new byte[] {}), "!=", "<", ">=", ">", "<=",
	        EncodedStrings.decode(new byte[] {}), "", EncodedStrings.decode(new byte[]{}),
	        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
	        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

	/**
	 * Rewrites each byte in place through a chain of three table lookups, keyed by a 16-bit
	 * counter that starts from the seed and grows by one per byte.
	 */
	public static void transform(byte[] buffer, long seed) {
		MessageValidator.requireNonNull(buffer, EncodedStrings.decode(new byte[] {}));
		int index = 0;
		int remaining = buffer.length;
		// Folds the upper 16 of the low 32 seed bits into the lower 16; e.g. seed 0x12345678 gives
		// 0x1234444C, so the first byte uses low key byte 0x4C and high key byte 0x44.
		int word = (int) (seed & 0xFFFFFFFFL ^ (seed & 0xFFFFFFFFL) >> 16);
		while (--remaining >= 0) {
			// Steps: add the low key byte, look up region 0, add the high key byte, look up region
			// 256, subtract the high key byte, look up region 512, subtract the low key byte; each
			// sum is cut to a byte, so every index stays within 0..255 of its region.
			byte lo = (byte) ((buffer[index] & 0xFF) + ((byte) (word & 0xffff) & 0xFF));
			byte hi = (byte) ((table[(lo & 0xFF)] & 0xFF) + ((byte) ((word & 0xffff) >> 8) & 0xFF));
			hi = (byte) ((table[((hi & 0xFF) + 256)] & 0xFF) - ((byte) ((word & 0xffff) >> 8) & 0xFF));
			buffer[index] = (byte) ((table[((hi & 0xFF) + 512)] & 0xFF) - ((byte) (word & 0xffff) & 0xFF));
			++index;
			// Masking before the increment keeps the key to 16 bits once the seed's high half is
			// dropped; 0xFFFF becomes 0x10000, whose low 16 bits restart at 0 on the next byte.
			word = (word & 0xffff) + 1;
		}
	}

	/**
	 * encode picks the region: true maps through table[0..255], false through table[512..767]; a
	 * null buffer is left alone.
	 */
	public static void substitute(byte[] buffer, boolean encode) {
		if (buffer == null) {
			return;
		}
		int TOTAL_BIN_SIZE = 8;
		// Rounds the length down to whole 8-byte blocks; e.g. 19 bytes gives 16 for the unrolled
		// loop and 3 for the tail loop, at indexes 16, 17 and 18.
		int binCount = buffer.length / TOTAL_BIN_SIZE * TOTAL_BIN_SIZE;
		int binOffset = encode ? 0 : 512;
		for (int index = 0; index < binCount; index = (index + TOTAL_BIN_SIZE)) {
			buffer[index] = table[(buffer[index] & 0xFF) + binOffset];
			buffer[index + 1] = table[(buffer[index + 1] & 0xFF) + binOffset];
			buffer[index + 2] = table[(buffer[index + 2] & 0xFF) + binOffset];
			buffer[index + 3] = table[(buffer[index + 3] & 0xFF) + binOffset];
			buffer[index + 4] = table[(buffer[index + 4] & 0xFF) + binOffset];
			buffer[index + 5] = table[(buffer[index + 5] & 0xFF) + binOffset];
			buffer[index + 6] = table[(buffer[index + 6] & 0xFF) + binOffset];
			buffer[index + 7] = table[(buffer[index + 7] & 0xFF) + binOffset];
		}
		for (int index = 0; index < buffer.length % TOTAL_BIN_SIZE; ++index) {
			buffer[index + binCount] = table[(buffer[index + binCount] & 0xFF) + binOffset];
		}
	}

	/**
	 * Returns the unsigned 32-bit value at byte offset 20, the slot that buildHeader fills with
	 * the encryption mode.
	 */
	public static long readCrc(byte[] buffer) {
		return BitConverter.toUInt32(buffer, 20);
	}

	/**
	 * Builds a 24-byte header: bytes 0-3 stay zero, compressedBinary is copied from offset 4, and
	 * the encryption mode fills bytes 20-23. compressedBinary must fit in 20 bytes, and any of its
	 * bytes landing at 20 or later are overwritten by the mode.
	 */
	public static byte[] buildHeader(PackedOffset encryptionMode, byte[] compressedBinary) {
		final int DATA_OFFSET = 4;
		final int ENTRY_SIZE = 4;
		final int SIZE_OF_HEADER = 24;
		final int ENCRYPTION_TYPE_OFFSET = 20;
		byte[] headerBinary = new byte[SIZE_OF_HEADER];
		ArrayCopier.copy(Array.boxing(compressedBinary), 0, Array.boxing(headerBinary), DATA_OFFSET,
		        compressedBinary.length);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(encryptionMode.getValue())), 0,
		        Array.boxing(headerBinary), ENCRYPTION_TYPE_OFFSET, ENTRY_SIZE);
		return headerBinary;
	}

	/**
	 * Keeps only the low 16 bits of each argument; e.g. (0x0001, 0x0002) gives 0x00010002.
	 */
	public static long combineWords(int highWord, int lowWord) {
		return (highWord & 0xFFFF) << 16 | (lowWord & 0xFFFF);
	}

	/**
	 * A null argument returns the other array itself, not a copy; both null gives null.
	 */
	public static byte[] concat(byte[] array1, byte[] array2) {
		if (array1 == null) {
			return array2;
		}
		if (array2 == null) {
			return array1;
		}
		byte[] array = new byte[array1.length + array2.length];
		ArrayCopier.copy(Array.boxing(array1), 0, Array.boxing(array), 0, array1.length);
		ArrayCopier.copy(Array.boxing(array2), 0, Array.boxing(array), array1.length, array2.length);
		return array;
	}

	/**
	 * Any null argument reduces the call to the two-array form over the other two, so nulls are
	 * simply dropped.
	 */
	public static byte[] concat(byte[] array1, byte[] array2, byte[] array3) {
		if (array1 == null) {
			return concat(array2, array3);
		}
		if (array2 == null) {
			return concat(array1, array3);
		}
		if (array3 == null) {
			return concat(array1, array2);
		}
		byte[] array = new byte[array1.length + array2.length + array3.length];
		ArrayCopier.copy(Array.boxing(array1), 0, Array.boxing(array), 0, array1.length);
		ArrayCopier.copy(Array.boxing(array2), 0, Array.boxing(array), array1.length, array2.length);
		ArrayCopier.copy(Array.boxing(array3), 0, Array.boxing(array), array1.length + array2.length,
		        array3.length);
		return array;
	}

	/**
	 * XORs value with mask, then folds bits 16-31 onto bits 0-15; bits above 31 are discarded.
	 * E.g. value 0x12345678 and mask 0 give 0x1234 ^ 0x5678 = 0x444C.
	 */
	public static int xorFold(long value, long mask) {
		long xorResult = value ^ mask;
		return ((int) (xorResult >> 16) & 0xFFFF
		        ^ (int) xorResult & 0xFFFF);
	}

	/**
	 * Same fold, using the tagged offset's raw value as the mask.
	 */
	public static int xorFold(long dwMapiDataType, TaggedOffset tagged_offset) {
		return xorFold(dwMapiDataType, tagged_offset.getRawValue());
	}

	/**
	 * Copies everything after the first skipBytes bytes into a new array; skipBytes must not
	 * exceed the length, and zero returns the input array itself.
	 */
	private static byte[] skipBytes(byte[] compressedMessage, int skipBytes) {
		if (compressedMessage == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (skipBytes == 0) {
			return compressedMessage;
		}
		byte[] array = new byte[compressedMessage.length - skipBytes];
		ArrayCopier.copy(Array.boxing(compressedMessage),
		                skipBytes, Array.boxing(array), 0, array.length);
		return array;
	}

	/**
	 * Hashes the whole buffer with a new Crc32Hasher created with both arguments zero, so no state
	 * carries over between calls.
	 */
	public static long computeHash(byte[] buffer) {
		return Crc32Hasher.create(0L, 0L)
		                      .compute(buffer);
	}

	/**
	 * Null or empty input returns null. With oem 1, a leading byte of 1 marks a 2-byte prefix;
	 * otherwise a leading 16-bit value of 1 marks a 4-byte prefix. E.g. oem 1 and {1, 0, 7, 8}
	 * gives {7, 8}; any other leading value returns the buffer unchanged.
	 */
	public static byte[] stripHeader(byte[] buffer, int oem) {
		if (buffer == null || buffer.length <= 0) {
			return null;
		}
		switch (oem) {
			case 1:
				return (buffer[0] != 1) ? buffer : skipBytes(buffer, 2);
			default:
				return (BitConverter.toInt16(buffer, 0) != 1) ? buffer : skipBytes(buffer, 4);
		}
	}

	/**
	 * A null or empty property value yields false before the operator is checked, so that case
	 * never throws.
	 */
	public static boolean evaluateStringRule(String propValue, String operator, String value, boolean caseSensitive) {
		if (StringHelper.isNullOrEmpty(propValue)) {
			return false;
		}
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		// Positions 0 and 3 are a contains test and its negation; when caseSensitive is set, they
		// search with StringHelper.indexOf and its mode argument instead of contains.
		switch (MapiPropertyUtils.ruleOperators.indexOf(operator)) {
			case 0:
				if (caseSensitive) {
					return StringHelper.indexOf(propValue, value, (short) 5) >= 0;
				}
				return StringHelper.contains(propValue, value);
			case 1:
				return StringHelper.areEqual(propValue, StringHelper.EMPTY);
			case 3:
				if (caseSensitive) {
					return StringHelper.indexOf(propValue, value, (short) 5) < 0;
				}
				return !StringHelper.contains(propValue, value);
			case 4:
				return !StringHelper.areEqual(propValue, StringHelper.EMPTY);
			// "=" and "!=" compare the whole value, passing caseSensitive through to
			// StringHelper.compare.
			case 2:
				return StringHelper.compare(propValue, value, caseSensitive) == 0;
			case 5:
				return StringHelper.compare(propValue, value, caseSensitive) != 0;
		}
		// Any operator name without a case above ends here.
		throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
		        new Object[] { operator }));
	}

	/**
	 * value, lowercased invariantly, must equal one of two fixed words, or NotSupportedException
	 * is thrown; only "=" is handled. The first word tests that every bit of tag is set in
	 * propFlags, the second that at least one is clear; e.g. flags 0b1010 with tag 0b0010 pass the
	 * first.
	 */
	public static boolean evaluateFlagRule(long propFlags, String operator, long tag, String value) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (!EncodedStrings.decode(new byte[] {}).equals(StringHelper.toLowerInvariant(value))
		        && !EncodedStrings.decode(new byte[] {}).equals(StringHelper.toLowerInvariant(value))) {
			throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
			        new Object[] { value }));
		}
		switch (MapiPropertyUtils.ruleOperators.indexOf(operator)) {
			case 2: {
				if (EncodedStrings.decode(new byte[] {}).equals(StringHelper.toLowerInvariant(value))) {
					return (propFlags & tag) == tag;
				} else if (EncodedStrings.decode(new byte[] {}).equals(StringHelper.toLowerInvariant(value))) {
					return (propFlags & tag) != tag;
				}
				return false;
			}
		}
		throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
		        new Object[] { operator }));
	}

	/**
	 * Maps the operator position to a signed comparison of propValue against value; e.g. 3, "<"
	 * and 5 give true. Names without a case throw NotSupportedException.
	 */
	public static boolean evaluateLongRule(long propValue, String operator, long value) {
		if (StringHelper.isNullOrEmpty(operator)) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		switch (MapiPropertyUtils.ruleOperators.indexOf(operator)) {
			case 5:
				return propValue != value;
			case 2:
				return propValue == value;
			case 6:
				return propValue < value;
			case 8:
				return propValue > value;
			case 9:
				return propValue <= value;
			case 7:
				return propValue >= value;
		}
		throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
		        new Object[] { operator }));
	}

	/**
	 * The low 16 bits of the tag are the property type. Only the listed types, among them 30 and
	 * 31, which applyEncoding treats as ANSI and Unicode, return
	 * ImapTextFormatter.formatLong(tag); any other tag gives StringHelper.EMPTY. E.g. tag
	 * 0x0037001F has type 31.
	 */
	public static String getStringProperty(long tag) {
		switch ((int) (tag & 0xFFFFL)) {
			case 13:
			case 30:
			case 31:
			case 72:
			case 258:
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4126:
			case 4160:
			case 4168:
				return ImapTextFormatter.formatLong(tag);
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Evaluates one rule-tree node against a folder. A node with a logical-operator attribute
	 * combines its children recursively, and a node with a folder-type attribute is a leaf passed
	 * to matchesFolderRule. A node with neither, a null attribute map or a null folder gives
	 * false.
	 */
	static boolean matchesFolder(ContactEncoder m, FolderInfo sfolder) {
		if (sfolder == null) {
			return false;
		} else {
			boolean matched = false;
			if (m.getAttributes() != null) {
				if (m.getAttributes().get(FolderRuleTags.TAG_FOLDER_LOGICAL_OPERATOR) != null) {
					final String cValue = m.getAttributes().get(FolderRuleTags.TAG_FOLDER_LOGICAL_OPERATOR)
					        .getValue();
					switch (ruleOperators.indexOf(cValue)) {
						// Stops at the first child that fails; with no children, matched stays
						// false.
						case 10:
							// every child rule has to match
							for (Iterator iter = m.getChildNodes()
							        .iterator(); iter.hasNext();) {
								ContactEncoder mc = (ContactEncoder) iter.next();
								matched = matchesFolder(mc,
								                         sfolder);
								if (!matched) {
									break;
								}
							}

							break;
						case 11:
							// one matching child rule is enough
							for (Iterator iter = m.getChildNodes()
							        .iterator(); iter.hasNext();) {
								ContactEncoder mc = (ContactEncoder) iter.next();
								matched = matchesFolder(mc,
								                         sfolder);
								if (matched) {
									break;
								}
							}
							break;
						// An unrecognized logical operator leaves matched false.
						default:
							break;
					}
				} else if (m.getAttributes().get(FolderRuleTags.TAG_FOLDER_TYPE) != null) {
					matched = matchesFolderRule(m, sfolder);
				}
			}
			return matched;
		}
	}

	/**
	 * getRuleValue throws when the type, operator or extended-data attribute is missing, so all
	 * three are required; the later check only rejects empty values. The case-insensitivity
	 * attribute is optional and defaults to false.
	 */
	private static boolean matchesFolderRule(ContactEncoder m, FolderInfo sfolder) {
		if (m.getAttributes() == null) {
			return false;
		}
		final String sProperty = getRuleValue(m, FolderRuleTags.TAG_FOLDER_TYPE);
		final String cOperator = getRuleValue(m,
		                                       FolderRuleTags.TAG_FOLDER_OPERATOR);
		final String folderTypeCompareValues = getRuleValue(m,
		                                                    FolderRuleTags.TAG_FOLDER_TYPE_RULE_EXTENDED_DATA);
		boolean useCaseInsensitive = false;
		if (m.getAttributes().get(FolderRuleTags.TAG_FOLDER_CASE_INSENSITIVE) != null) {
			useCaseInsensitive = BooleanFormatter.parse(m.getAttributes()
			        .get(FolderRuleTags.TAG_FOLDER_CASE_INSENSITIVE).getValue());
		}

		if (StringHelper.isNullOrEmpty(sProperty)
		        || StringHelper.isNullOrEmpty(cOperator)) {
			return false;
		}

		// Dispatches on the property name's position: 12 and 13 apply a string rule to the
		// container class and display name, 14 and 15 a numeric rule to the total and unread
		// counts, and 16 and 17 test for subfolders and hidden state, accepting only "=".
		switch (ruleOperators.indexOf(sProperty)) {
			case 12:
				String containerClass = sfolder.getContainerClass();
				return evaluateStringRule(containerClass, cOperator,
				                           folderTypeCompareValues, useCaseInsensitive);
			case 13:
				String folderDisplayName = sfolder.getDisplayName();
				return evaluateStringRule(folderDisplayName, cOperator,
				                           folderTypeCompareValues, useCaseInsensitive);
			case 14: {
				final long[] n = new long[] { 0 };
				LongParser.tryParse(folderTypeCompareValues, n);
				final long numericCompValue = n[0];
				// A negative comparison value makes the rule false without reading the folder.
				if (numericCompValue >= 0) {
					long contentCount = sfolder.getContentCount();
					return evaluateLongRule(contentCount, cOperator, numericCompValue);
				}
				return false;
			}
			case 15: {
				final long[] m1 = new long[] { 0 };
				LongParser.tryParse(folderTypeCompareValues, m1);
				final long numericCompValue = m1[0];
				if (numericCompValue >= 0) {
					long contentUnreadCount = sfolder.getContentUnreadCount();
					return evaluateLongRule(contentUnreadCount, cOperator, numericCompValue);
				}
				return false;
			}
			case 16:
				switch (ruleOperators.indexOf(cOperator)) {
					case 2:
						// True when the first fixed word is given and the folder has subfolders,
						// or the second is given and it has none.
						return (EncodedStrings.decode(new byte[] {})
						        .equals(StringHelper.toLowerInvariant(folderTypeCompareValues))
						        && sfolder.hasSubFolders())
						        || (EncodedStrings.decode(new byte[] {})
						                .equals(StringHelper.toLowerInvariant(folderTypeCompareValues))
						                && !sfolder.hasSubFolders());

				}
				throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
				        new Object[] { cOperator }));
			case 17:
				switch (ruleOperators.indexOf(cOperator)) {
					case 2:
						return (EncodedStrings.decode(new byte[] {})
						        .equals(StringHelper.toLowerInvariant(folderTypeCompareValues))
						        && !sfolder.isHidden())
						        || (EncodedStrings.decode(new byte[] {})
						                .equals(StringHelper.toLowerInvariant(folderTypeCompareValues)));
				}
				throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
				        new Object[] { cOperator }));
		}

		// A property name without a case ends here.
		throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
		        new Object[] { sProperty }));
	}

	/**
	 * Returns the attribute's value and throws ArgumentNullException when the key is absent;
	 * m.getAttributes() must not be null.
	 */
	private static String getRuleValue(ContactEncoder m, String key) {
		RuleCondition c = m.getAttributes().get(key);
		if (c != null) {
			return c.getValue();
		}
		throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
	}

	/**
	 * Converts type-30 string properties to type 31. It decodes with the code page stored in the
	 * collection when that property exists, and with the default encoder's code page otherwise.
	 */
	public static void applyEncoding(MapiPropertyCollection collection) {
		int codePage = collection.containsKey(1073545219L) ? collection.get_Item(1073545219L).getInt32()
				: AsciiEncoder.getDefault().getCodePage();
		final long mapiTypeUnicode = 31L;
		final long mapiTypeANSI = 30L;
		convertProperties(collection, mapiTypeANSI,
		                  mapiTypeUnicode, codePage);
	}

	/**
	 * Moves every single-valued property of sourceMapiType to destMapiType, re-encoding its text,
	 * and retags multi-valued string properties without touching their data. Old entries are
	 * removed before the new ones are stored, and the message flags are then set to match the
	 * direction.
	 */
	public static void convertProperties(MapiPropertyCollection collection, long sourceMapiType,
	                                      long destMapiType, int codePage) {

		AsciiEncoder cd = EncodingUtils.getEncodingByCodePage(codePage);
		// Only a source type of 31 selects the default encoding as the target; every other source
		// type targets Unicode.
		AsciiEncoder destEncoding = (sourceMapiType & 0xFFFFFFFFL) == 31L ? AsciiEncoder.getDefault() :
		                                                               AsciiEncoder.getUnicode();

		List keysToConvert = new List();
		List properties = new List();
		// Iterates over a copy of the values because the loop replaces entries in collection.
		for (MapiProperty p : new List<>(collection.getValues())) {
			// if contains embedded message as property
			MapiObjectProperty objProp = TypeCast.tryCast(p, MapiObjectProperty.class);
			if (objProp != null) {
				collection.set_Item(p.getTag(), new MapiObjectProperty(objProp.toMapiMessage().deepCopy()));
				continue;
			}

			// if the current property already has the proper destination type
			if ((p.getTag() & 0xFFL) == (destMapiType & 0xFFFFFFFFL)) {
				continue;
			}

			// tag with the destination type
			long naya = p.getTag() & 0xFFFFFF00L | (destMapiType & 0xFFFFFFFFL);
			// Multi-valued types 4126 and 4127 are only retagged, and their upper type bits
			// survive, so 0x101E becomes 0x101F. Likewise, 0x0037001E with destination 31 becomes
			// 0x0037001F.
			if (p.getDataType() == 4126 || p.getDataType() == 4127) {
				keysToConvert.addItem(p.getTag());
				p.setTag(naya);
				properties.addItem(p);
			} else if (p.getDataType() != (sourceMapiType & 0xFFFFFFFFL)) {
			} else {
				// The old key is recorded even when the data is empty, so an empty property of the
				// source type is removed and not re-added.
				keysToConvert.addItem(p.getTag());
				if (p.getData() == null || p.getData().length == 0) {
					continue;
				}
				// Decodes with the code-page encoding, then re-encodes with the target encoding.
				p.replaceData(destEncoding.getBytes(cd.getString(p.getData())));
				p.setTag(naya);
				properties.addItem(p);
			}
		}

		// Removing all old keys first and only then storing the retagged properties leaves each
		// converted property under its new tag only.
		for (Iterator iter = ((List) keysToConvert).iterator(); iter.hasNext();) {
			long pTag = (Long) iter.next();
			collection.remove(pTag);
		}

		for (Iterator iter = ((List) properties).iterator(); iter.hasNext();) {
			MapiProperty p = (MapiProperty) iter.next();
			collection.set_Item(p.getTag(), p);
		}

		// convert MessageFlag if available
		if (collection.containsKey(873267203L)) {
			long i = collection.get_Item(873267203L).getLong();
			long r = 0;
			// Swaps bits 0x20000 and 0x40000 according to direction; e.g. flags 0x40001 with
			// source 31 become 0x20001, and the other direction turns 0x20001 into 0x40001.
			if ((sourceMapiType & 0xFFFFFFFFL) == 31L) {
				// unset first and then set
				r = (i & ~0x00040000) | 0x00020000;
			} else {
				r = (i & ~0x00020000) | 0x00040000;
			}
			collection.remove(873267203L);
			collection.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, r));
		}
	}

	/**
	 * Compares two dates using the given operator
	 * 
	 * @param dateValue
	 *            Value to be compared
	 * @param operation
	 *            Operator
	 * @param testValue
	 *            Test Value
	 * @param secondSignificance
	 *            Compare till second significance (otherwize, day)
	 * @return Result
	 */
	public static boolean compareDates(DateTime dateValue, String operation, DateTime testValue,
	                                    int secondSignificance) {

		if (StringHelper.isNullOrEmpty(operation)) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}

		// Only dateValue is cut to its date when secondSignificance is 0, while testValue keeps
		// its time, so 10:30 on a day equals a midnight test value of that same day under "=".
		DateTime tV = dateValue.Clone();
		if (secondSignificance == 0) {
			tV = new DateTime(dateValue.getYear(), dateValue.getMonth(), dateValue.getDay());
		}
		// Positions follow ruleOperators; a name without a case throws NotSupportedException.
		switch (MapiPropertyUtils.ruleOperators.indexOf(operation)) {
			case 6: //"<":
				return (DateTime.op_LessThan(tV, testValue));
			case 7: //">=":
				return (DateTime.op_GreaterThanOrEqual(tV, testValue));
			case 5: //"!=":
				return (DateTime.op_Inequality(tV, testValue));
			case 8: //">":
				return (DateTime.op_GreaterThan(tV, testValue));
			case 9: //"<=":
				return (DateTime.op_LessThanOrEqual(tV, testValue));
			case 2: //"=":
				return (DateTime.op_Equality(tV, testValue));
		}
		throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}),
		        new Object[] { operation }));
	}

	/**
	 * Builds a new collection holding the primary address as Unicode bytes, two long properties
	 * set to 0, and calendar as a long via ValueConverter; LID is added as Unicode bytes only when
	 * non-empty.
	 */
	public static MapiPropertyCollection createPropertyCollection(String primaryEmailAddress, boolean calendar,
	                                                              String LID) {
		MapiPropertyCollection p = new MapiPropertyCollection();

		byte[] bPrimaryEmailAddress = AsciiEncoder.getUnicode().getBytes(primaryEmailAddress);
		p.add(805371935L, new MapiProperty(805371935L, bPrimaryEmailAddress));
		p.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));
		p.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));
		p.add(906625035L,
		      MapiProperty.createMapiPropertyFromLong(906625035L,
		                                               ValueConverter.toInt64(Boolean.valueOf(calendar))));
		if (!StringHelper.isNullOrEmpty(LID)) {
			p.add(907214879L, new MapiProperty(907214879L,
			                                    AsciiEncoder.getUnicode().getBytes(LID)));
		}
		return p;
	}

	/**
	 * Copies a message's properties into a new collection. The source message is changed too: its
	 * subject and conversation-topic properties are removed when those values are null.
	 */
	public static MapiPropertyCollection toPropertyCollection(MapiMessage eml2mapi) {
		MapiPropertyCollection mPrps = new MapiPropertyCollection();
		if (eml2mapi.getSubject() == null) {
			eml2mapi.removeProperty(3604511L);
		}
		if (eml2mapi.getConversationTopic() == null) {
			eml2mapi.removeProperty(7340063L);
		}
		for (MapiProperty tmp : eml2mapi.getProperties().getValues()) {
			// This tag is left out whenever the message also holds 269680898L.
			if (tmp.getTag() == 269025538L
					&& eml2mapi.getProperties().containsKey(269680898L)) {
				continue;
			}
			// Properties with null data are left out.
			if (tmp.getData() == null) {
				continue;
			} else {
				MapiProperty mP = new MapiProperty(tmp.getTag(),
						tmp.getTag() == 3604511L ? MapiPropertyUtils.concat(
								new byte[] {}, eml2mapi.getProperties()
										.get_Item(3604511L).getData()) : tmp
								.getData());
				// Multi-value entries carry over to the copy.
				mP.setMVEntries(tmp.getMVEntries());
				// Named properties are remapped through the message's named-property mapping; any
				// it cannot map are dropped, and empty data is replaced by one zero byte.
				if (mP.isNamed()) {
					MapiNamedProperty nP = eml2mapi.getNamedPropertyMapping()
							.toNamedProperty(mP);
					if (nP != null) {
						if (nP.getData().length == 0) {
							nP.setData(new byte[1]);
						}
						mPrps.add(nP.getTag(), nP);
					}
				} else {
					mPrps.add(mP.getTag(), mP);
				}
			}
		}
		// Added only when absent, set to the MIME part count plus 4.
		if (!mPrps.containsKey(235405315L)) {
			mPrps.add(235405315L,
			          MapiProperty.createMapiPropertyFromLong(235405315L,
			                                                   eml2mapi.getMimePartCount() + 4));
		}
		return mPrps;
	}

	/**
	 * Gets the difference in properties between two messages.
	 * 
	 * @param message1
	 *            First message
	 * @param message2
	 *            Second message
	 * @return MapiPropertyCollection
	 */
	public static MapiPropertyCollection diffProperties(MapiMessage message1, MapiMessage message2) {
		MapiPropertyCollection diffProperties = new MapiPropertyCollection();

		// Check for properties available in message 2
		for (MapiProperty p2 : message2.getProperties().getValues()) {
			long tag = p2.getTag();
			if (!p2.isNamed()) {
				// For normal properties
				if (message1.getProperties().containsKey(tag)) {
					if (!isSameProperty(p2, message1.getProperties().get_Item(tag))) {
						// Added changed property
						diffProperties.add(tag, p2);
					}
				} else {
					// Add unavailable property
					diffProperties.add(tag, p2);
				}
			} else {
				// For named properties
				boolean isPresent = false;
				// Named properties are matched by descriptor rather than tag, scanning every named
				// property of message1, and results are keyed by message2's tag. When the lookup
				// gives nothing, the property is skipped.
				MapiNamedProperty namedProp = TypeCast
				        .tryCast(message2.getNamedProperties().get_Item(p2
				                .getTag()), MapiNamedProperty.class);

				if (namedProp != null) {
					for (MapiProperty p1 : message1.getNamedProperties().getValues()) {
						if (PropertyDescriptor.op_Equality(namedProp.getDescriptor(),
						                                    p1
						                                            .getDescriptor())) {
							isPresent = true;
							if (!isSameProperty(namedProp, p1)) {
								// Add changed property
								diffProperties.add(tag, namedProp);
							}
						}
					}

					if (!isPresent) {
						// Add unavailable property
						diffProperties.add(tag, namedProp);
					}
				}
			}
		}

		return diffProperties;
	}

	/**
	 * Compares two properties
	 * 
	 * @param mapiProperty1
	 *            First property
	 * @param mapiProperty2
	 *            Second property
	 * @return true if data and value of mapiproperty1 is equal to
	 *         mapiproperty2, otherwise, false.
	 */
	private static boolean isSameProperty(MapiProperty mapiProperty1, MapiProperty mapiProperty2) {
		// if none is multi values
		if (mapiProperty1.getMVEntries() == null
		        && mapiProperty1.getMVEntries() == null) {
			// When the first property has no multi-value entries, only the data bytes are
			// compared.
			return equalBytes(mapiProperty1.getData(), mapiProperty2.getData());
		} else {
			// first check items count
			if (mapiProperty1.getMVEntries().size() != mapiProperty2
			        .getMVEntries().size()) {
				return false;
			} else {
				// now check items in values
				if (!equalBytes(mapiProperty1.getData(), mapiProperty2.getData())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Compares two byte arrays
	 * 
	 * @param b1
	 *            First array
	 * @param b2
	 *            Second array
	 * @return true if both are equal, otherwise false.
	 */
	private static boolean equalBytes(byte[] b1, byte[] b2) {
		// Lengths must match before the byte-by-byte check; both arrays must be non-null.
		if (b1.length != b2.length) {
			return false;
		} else {
			for (int i = 0; i < b1.length; i++) {
				if ((b1[i] & 0xFF) != (b2[i] & 0xFF)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Estimates a property row's stored size: 20 bytes plus 8 per property for the fixed part,
	 * then 4 bytes, the variable data, and 2 bytes of offset per entry plus one placeholder.
	 */
	public static int computeSize(MapiPropertyCollection mapi) {
		final int SIZE_OF_PROPERTY_IN_FIXED_PART = 8;
		final int SIZE_OF_VARIABLE_PART_AND_PER_ENTRY = 2;
		final int SIZE_OF_STORE_RECORD = 20;
		final int SIZE_OF_PROPERTY_ROWID_AND_COUNT = 4;

		final int SINGLE_PLACE_HOLDER = 1;
		final int fixedHeaderSize = SIZE_OF_STORE_RECORD + SIZE_OF_PROPERTY_IN_FIXED_PART
		        * mapi.size();
		int variablePartSize = 0;
		// Starting at 2 means even a collection with no variable data reserves offsets for two
		// entries plus the placeholder.
		int entryCount = 2;
		for (MapiProperty property : mapi.getValues()) {
			// fixed-size types are not stored in the variable part
			switch (property.getDataType()) {
				// These types are skipped; a type not listed but with null or empty data adds
				// nothing either.
				case 2:
				case 3:
				case 4:
				case 10:
				case 11:
					continue;
			}

			if (property.getData() != null && property.getData().length != 0) {
				variablePartSize += property.getData().length;
				++entryCount;
			}
		}
		int sizeOfVariableOffsetArray = SIZE_OF_VARIABLE_PART_AND_PER_ENTRY * (SINGLE_PLACE_HOLDER + entryCount);
		int sizeOfVariablePart = SIZE_OF_PROPERTY_ROWID_AND_COUNT + variablePartSize
		        + sizeOfVariableOffsetArray;
		// E.g. three properties, one of type 3 and two holding 10 and 6 bytes: 20 + 24 = 44 fixed,
		// entryCount 4, offsets 2 * 5 = 10, variable part 4 + 16 + 10 = 30, total 74.
		int totalSize = fixedHeaderSize + sizeOfVariablePart;
		return totalSize;
	}

	/**
	 * Parses multi-valued data into a list property and stores a table of item lengths as its
	 * data; null input, unsupported types and lists with no items return null.
	 */
	static MapiProperty createMultiValueProperty(long tag, byte[] multiValueData) {
		int dataType = (int) (tag & 0xFFFFL);
		if (multiValueData == null) {
			return null;
		}
		IGenericList items = parseList(multiValueData, dataType);
		if (items == null || items.size() == 0) {
			return null;
		} else {
			MapiProperty mProp = new MapiProperty(tag, items);
			byte[] mvPropEntries = null;
			// Each item adds an 8-byte entry whose first 4 bytes hold its length and the rest stay
			// zero; e.g. items of 5 and 3 bytes give 16 bytes of data.
			if (dataType == 4354) {
				for (Iterator iter = items.iterator(); iter.hasNext();) {
					byte[] itemBytes = (byte[]) (byte[]) iter.next();
					byte[] entrIem = new byte[8];
					ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(itemBytes.length)), 0,
					        Array.boxing(entrIem), 0, 4);
					mvPropEntries = concat(mvPropEntries, entrIem);
				}
			} else if (dataType == 4127 || dataType == 4126) {
				for (String item : (IGenericList<String>) items) {
					byte[] entryItem = BitConverter
					        .getBytesInt32((dataType == 4127 ?
					                AsciiEncoder.getUnicode().getBytes(item) :
					                AsciiEncoder.getDefault().getBytes(
					                        StringHelper.concat(new Object[] { item, TypeCast.box('\0') })))
					                .length);
					mvPropEntries = concat(mvPropEntries, entryItem);
				}
			}
			mProp.setData(mvPropEntries);
			return mProp;
		}
	}

	/**
	 * Writes the layout parseList reads: item count, first offset 4 + 4 * count, the running end
	 * offset of each item but the last, then the item bytes. E.g. byte arrays of 3 and 5 bytes
	 * give count 2, offsets 12 and 15, and 8 data bytes, 20 bytes in all.
	 */
	static byte[] serializeList(IList list, int mapiType) {
		MemoryStream ms = new MemoryStream();
		try {
			BinaryWriter bw = new BinaryWriter(ms);
			bw.writeInt(list.size());
			int offset = 4 + list.size() * 4;
			bw.writeInt(offset);
			byte[] multiValueData = null;
			for (int idx = 0; idx < list.size(); ++idx) {
				switch (mapiType) {
					case 4126:
						offset += ((String) list.get_Item(idx)).length();
						multiValueData = concat(multiValueData,
						                        AsciiEncoder.getDefault().getBytes((String) list.get_Item(idx)));
						break;
					case 4127:
						offset += AsciiEncoder.getUnicode().getBytes((String) list.get_Item(idx)).length;
						multiValueData = concat(multiValueData,
						                        (AsciiEncoder.getUnicode().getBytes((String) list.get_Item(idx))));
						break;
					case 4354:
						offset += Array.boxing((byte[]) (byte[]) list.get_Item(idx)).getLength();
						multiValueData = concat(multiValueData,
						                        (byte[]) (byte[]) list.get_Item(idx));
						break;
				}
				if (idx != list.size() - 1) {
					bw.writeInt(offset);
				}
			}
			// An empty list or an unsupported type collects no bytes and returns null.
			if (multiValueData != null) {
				bw.write(multiValueData);
				bw.flush();
				return ms.toArray();
			} else {
				return null;
			}
		} finally {
			if (ms != null) {
				ms.dispose();
			}
		}
	}

	/**
	 * Parses the list values from buffer
	 * 
	 * @param buffer
	 *            Buffer
	 * @param dataType
	 *            Datatype
	 * @return Parsed list
	 */
	private static IGenericList<Object> parseList(byte[] buffer, int dataType) {

		// Only 4126, 4127 and 4354 get a list; other types still read the offsets and then return
		// null.
		IGenericList list = null;
		switch (dataType) {
			case 4126:
			case 4127:
				list = new List();
				break;
			case 4354:
				list = new List();
				break;
			default:
				list = null;
				break;
		}

		long itemCount = BitConverter.toUInt32(buffer, 0);
		final int SIZE_OF_PROPERTY = 4;
		// The array never exceeds a quarter of the buffer length, so a large count read from bad
		// data cannot force a huge allocation.
		long[] offsets = new long[(int) Math.min(itemCount & 0xFFFFFFFFL, buffer.length / SIZE_OF_PROPERTY)];

		int pageIndex = 0;
		for (pageIndex = 0; pageIndex < (itemCount & 0xFFFFFFFFL); ++pageIndex) {
			// An offset slot past the buffer end returns the list, still empty at this point.
			if (SIZE_OF_PROPERTY + SIZE_OF_PROPERTY * pageIndex >= buffer.length) {
				return list;
			} else {
				offsets[pageIndex] = BitConverter.toUInt32(buffer,
				                                            SIZE_OF_PROPERTY + SIZE_OF_PROPERTY * pageIndex);
			}
		}

		if (list == null) {
			return null;
		}
		for (pageIndex = 0; pageIndex < (itemCount & 0xFFFFFFFFL); ++pageIndex) {

			// Each item runs to the next offset and the last one to the buffer end; with offsets
			// 12 and 15 in a 20-byte buffer, the sizes are 3 and 5.
			long pageSize = (pageIndex == (itemCount & 0xFFFFFFFFL) - 1 ?
			        (long) Array.boxing(buffer).getLength() & 0xFFFFFFFFL :
			        offsets[pageIndex + 1] & 0xFFFFFFFFL) - (offsets[pageIndex] & 0xFFFFFFFFL);

			// A negative size or an item past the buffer end stops parsing and returns the items
			// read so far.
			if (pageSize < 0 || (offsets[pageIndex] & 0xFFFFFFFFL) + pageSize > buffer.length) {
				return list;
			}

			byte[] pageBuffer = new byte[(int) (pageSize & 0xFFFFFFFFL)];
			ArrayCopier.copy(Array.boxing(buffer), (int) (offsets[pageIndex] & 0xFFFFFFFFL),
			        Array.boxing(pageBuffer), 0, (int) (pageSize & 0xFFFFFFFFL));

			switch (dataType) {
				case 4126:
					list.addItem(AsciiEncoder.getDefault().getString(pageBuffer));
					break;
				case 4127:
					list.addItem(AsciiEncoder.getUnicode().getString(pageBuffer));
					break;
				case 4354:
					list.addItem(pageBuffer);
					break;
			}
		}
		return list;
	}
}
