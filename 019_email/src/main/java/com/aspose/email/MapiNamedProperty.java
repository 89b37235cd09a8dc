/*
 * Models one MAPI named property: a base MapiProperty carrying tag, data and multi-value entries,
 * plus a property-set GUID, a name identifier and a looked-up OOM name. The name identifier is
 * either a numeric id stored as text (kind 0) or a string name (kind 1). All constructors that
 * take arguments end in init, which copies tag and data out of a wrapper MapiProperty, stores the
 * GUID bytes and the name, and resolves oom; kind must be set before init runs because it picks
 * the lookup branch. readBytes, toBytes and toKeyBytes convert an 8-byte entry holding a 32-bit
 * id, a 16-bit word packing index and kind, and a 16-bit GUID index. computeNamedPropertyId
 * derives a 32-bit value from the id, or from a hash of the name, and index. The OOM table is a
 * static Dictionary, filled once under a lock by the first instance to reach init.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

/// <summary>
/// Represents Named property of a Microsoft Outlook message.
/// </summary>
public final class MapiNamedProperty extends MapiProperty {
	/**
	* Initializes a new instance of the <see cref=" MapiNamedProperty"/> class.
	*/
	public MapiNamedProperty() {
	}

	/**
	* Initializes a new instance of the <see cref=" MapiNamedProperty"/> class.
	* 
	* @param propertyTag The property tag.
	* @param nameIdentifier Name of the property.
	* @param propertyGuid The set GUID.
	* @param propertyValue The data.
	*/
	public MapiNamedProperty(long propertyTag, String nameIdentifier, UUID propertyGuid,
			byte[] propertyValue) {
		// Converts the UUID to Bytes and hands off to the package-private Bytes overload, which
		// wraps tag and data in a MapiProperty and ends in the string-name constructor, so a null
		// or empty name throws there.
		this(propertyTag, nameIdentifier, Bytes.fromUuid(propertyGuid), propertyValue);
	}

	/**
	 * Package-private variant that takes the set GUID as Bytes. Choosing this overload over the
	 * long one makes the result a kind-1 property, because the chain ends in the constructor that
	 * takes a String name.
	 */
	MapiNamedProperty(long tag, String name, Bytes setGuid,
			byte[] data) {
		this(name, setGuid.copy(), new MapiProperty(tag, data));// create a named property of the set with guid setGuid and the given tag, name and data.
	}

	/**
	* Initializes a new instance of the <see cref=" MapiNamedProperty"/> class.
	* 
	* @param propertyTag The property tag.
	* @param nameIdentifier The lid.
	* @param propertyGuid The set GUID.
	* @param propertyValue The data.
	*/
	public MapiNamedProperty(long propertyTag, long nameIdentifier, UUID propertyGuid,
			byte[] propertyValue) {
		// Same as the string overload but for a numeric id: the UUID becomes Bytes, and the chain
		// ends in the lid constructor, which sets kind to 0.
		this(propertyTag, nameIdentifier, Bytes.fromUuid(propertyGuid), propertyValue);
	}

	/**
	 * The lid argument is not stored in the lid field. It reaches the object only as text in
	 * nameId, formatted by the lid constructor below; the lid field stays zero until readBytes
	 * assigns it.
	 */
	MapiNamedProperty(long tag, long lid, Bytes setGuid,
			byte[] data) {
		this(lid, setGuid.copy(), new MapiProperty(tag, data)); // create a numbered property of the set with guid setGuid and the given tag, lid and data.
	}

	/**
	* Initializes a new instance of the <see cref=" MapiNamedProperty"/> class.
	* 
	* @param tagProvider The tag provider.
	* @param pd The descriptor.
	* @param data The value.
	*/
	public MapiNamedProperty(INamedPropertyTagProvider tagProvider,
			PidLidPropertyDescriptor pd, Object data) {
		// Asks the provider for a tag already assigned to this descriptor's long id. The same long
		// id also becomes the name text passed to init below.
		long tag = tagProvider.getTagFromNamedProperty(pd.getLongId());
		// A result of 1 is treated as "no tag yet", so a fresh tag is generated from the
		// descriptor's data type. Any other value is used as returned.
		if (tag == 1) {
			tag = tagProvider.generateNamedPropertyTag(pd.getDataType());
		}

		// Kind is set before init because init reads it to choose the OOM branch; with kind 1 the
		// oom field ends up as an empty string.
		this.kind = 1;
		// The value object is turned into raw bytes by the descriptor-aware helper, so the data
		// stored in the base property is already encoded for the descriptor's type.
		byte[] tempVar4 = PropertyDescriptor.getValueBytes(pd, data);
		// The set GUID comes from the descriptor and the name is the long id rendered as text. The
		// resolved tag and the encoded bytes travel in a temporary MapiProperty, whose data, tag
		// and name init copies out.
		init(pd.getPropertySetInternal().copy(), LongParser.format(pd.getLongId(), ""),
				new MapiProperty(tag, tempVar4));
	}

	/**
	* Initializes a new instance of the <see cref=" MapiNamedProperty"/> class.
	* 
	* @param tagProvider The tag provider.
	* @param pd The descriptor.
	* @param data The value.
	*/
	public MapiNamedProperty(INamedPropertyTagProvider tagProvider,
			PidNamePropertyDescriptor pd, Object data) {
		// Looks the tag up by the descriptor's string name rather than by a numeric id. The same
		// rule follows: a result of 1 leads to generating a new tag from the data type.
		long tag = tagProvider.getTagFromNamedProperty(pd.getName());
		if (tag == 1) {
			tag = tagProvider.generateNamedPropertyTag(pd.getDataType());
		}

		this.kind = 1;
		byte[] tempVar4 = PropertyDescriptor.getValueBytes(pd, data);
		Bytes tempVar = pd.getPropertySetInternal().copy();
		// nameId is taken from getCanonicalName, while the tag lookup above used getName, so the
		// two strings need not be the same.
		String tempVar2 = pd.getCanonicalName();
		init(tempVar, tempVar2, new MapiProperty(tag, tempVar4));
	}

	/**
	* Initializes a new instance of the <see cref=" MapiNamedProperty"/> class.
	* 
	* @param name Name of the property.
	* @param setGuid The set GUID.
	* @param prop_Renamed The property.
	*/
	MapiNamedProperty(String name, Bytes setGuid, MapiProperty prop_Renamed) {
		// Null and empty names both throw before kind or any other field is set. The exception
		// message comes from StringDecoder.
		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Kind 1 marks a string name, so init skips the table and leaves oom as an empty string.
		this.kind = 1;
		Bytes tempVar = setGuid.copy();
		init(tempVar, name, prop_Renamed);
	}

	/**
	* Initializes a new instance of the <see cref=" MapiNamedProperty"/> class.
	* 
	* @param lid The lid.
	* @param setGuid The set GUID.
	* @param prop_Renamed The property.
	*/
	MapiNamedProperty(long lid, Bytes setGuid, MapiProperty prop_Renamed) {
		// Kind 0 marks a numeric id; init parses the formatted lid back to an integer to look up
		// an OOM name in the shared table.
		this.kind = 0;
		init(setGuid.copy(), LongParser.format(lid, ""), prop_Renamed);
	}

	/**
	 * Holds a string name or a numeric id in text form, depending on kind. When kind is 1,
	 * toKeyBytes and computeNamedPropertyId hash its encoded bytes.
	 */
	private String nameId;

	/**
	* Gets the name identifier.
	* 
	*/
	public final String getNameId() {
		return nameId;
	}

	/**
	 * 0 for a numeric id, 1 for a string name. readBytes takes it from bit 0 of the packed 16-bit
	 * word, and toBytes and toKeyBytes write it back there.
	 */
	private int kind;

	/**
	* Gets the kind.
	* 
	*/
	public final int getKind() {
		return kind;
	}

	/**
	 * Stays null for a kind-0 property whose id is not in the table, since init assigns it only on
	 * a hit. Kind 1 gives an empty string.
	 */
	private String oom;

	/**
	* Gets the OOM.
	* 
	*/
	public final String getOom() {
		return oom;
	}

	/**
	* Gets the unique identifier.
	* 
	*/
	public final java.util.UUID getGuid() {
		// Builds a new UUID from the stored GUID bytes on each call, so later writes into
		// guidHolder show up in later results.
		return Bytes.toUuid(getMultipleValuesAsString());
	}

	/**
	 * Per-instance holder that init fills through copyTo instead of reassigning the field. The
	 * reference handed out by getMultipleValuesAsString therefore stays the same across init
	 * calls.
	 */
	private Bytes guidHolder = new Bytes();

	/**
	 * Returns the holder object itself, so callers share it with this property instead of
	 * receiving a separate copy.
	 */
	Bytes getMultipleValuesAsString() {
		return guidHolder;
	}

	/**
	* Copies this property.
	* 
	* @return A copy of this property.
	*/
	@Override
	MapiProperty copy() {
		// Starts from the empty constructor, so no name check runs. Kind is set next, before init,
		// because init branches on it when resolving oom.
		MapiNamedProperty np = new MapiNamedProperty();
		np.kind = this.kind;
		Bytes tempVar = guidHolder.copy();
		// Only kind, the set GUID, nameId and the base copy from super.copy() reach the new
		// object. guidIndex, index and lid keep their zero defaults, and init recomputes oom.
		np.init(tempVar, nameId, super.copy());
		return np;
	}

	/**
	 * Index of the set GUID, held in bytes 6 and 7 of the 8-byte entry.
	 */
	int guidIndex;
	/**
	 * Stored shifted left by one next to kind in bytes 4 and 5. readBytes recovers 15 bits of it.
	 */
	int index;
	/**
	 * Unsigned 32-bit id held in a long. It is read from and written to the first four bytes, and
	 * toKeyBytes replaces it with a name hash when kind is 1.
	 */
	long lid;

	// Reads an 8-byte entry: id, then index/kind, then guid index.
	final void readBytes(byte[] bytes, int offset) {
		// The first four bytes become an unsigned 32-bit value. Holding it in a long keeps ids
		// above 2^31 positive.
		lid = BitConverter.toUInt32(bytes, offset);

		// The middle word packs index and kind. Masking with 0xFFFF keeps the shift and the bit
		// test on the unsigned 16-bit value.
		int shortBE = BitConverter.toUInt16(bytes, offset + 4);
		// Example: a word of 0x0007 gives index 3 and kind 1, while 0x0010 gives index 8 and kind
		// 0.
		index = (shortBE & 0xFFFF) >> 1;
		kind = (shortBE & 0xFFFF) & 1;

		// Callers need at least eight bytes from offset, since this reads up to offset + 7 without
		// checking the array length.
		guidIndex = BitConverter.toUInt16(bytes, offset + 6);
	}

	/**
	 * Sets nameId directly, without the empty-name check or the OOM lookup that the constructors
	 * perform.
	 */
	final void normalizeString(String value) {
		nameId = value;
	}

	/**
	 * The high 16 bits are 4096 plus a remainder modulo 31, and the low 16 bits are fixed at
	 * 0x0102. Results therefore fall between 0x10000102 and 0x101E0102.
	 */
	final long computeNamedPropertyId() {
		if (getKind() == 0) {
			// Kind 0: the shift binds tighter than XOR, so lid is XORed with index << 1, masked to
			// 32 bits and reduced mod 31 before 4096 is added. Example: lid 32768 and index 2 give
			// 32768 ^ 4 = 32772, and 32772 % 31 = 5. Then 4096 + 5 = 4101 = 0x1005, so the result
			// is 0x10050102.
			return (Base64Util
					.toUInt16(4096 + ((lid ^ (long) index << 1) & 0xFFFFFFFFL) % 31) & 0xFFFF)
					<< 16 | 0x0102L;
		} else {
			// Kind 1: the name's bytes from TextEncoding are hashed by
			// MapiPropertyUtils.computeHash and XORed with index << 1 | 1, so the low bit is set
			// as in the packed word. The mod-31 reduction and the packing then match kind 0.
			return (Base64Util.toUInt16(4096
					+ ((MapiPropertyUtils.computeHash(
							TextEncoding.getInstance().getBytes(nameId)) ^ (long) (index << 1 | 1))
							& 0xFFFFFFFFL)
							% 31)
					& 0xFFFF) << 16 | 0x0102L;
		}
	}

	/**
	 * Uses the same 8-byte layout as toBytes, except that for kind 1 the first four bytes hold the
	 * name hash instead of lid.
	 */
	final byte[] toKeyBytes() {
		byte[] ret = new byte[8];

		// The conditional picks which 4-byte array is copied; this step writes only bytes 0 to 3
		// of ret.
		ArrayCopier.copy(Array.boxing(getKind() == 0
				? BitConverter.getBytesUInt32(lid)
				: BitConverter.getBytesUInt32(
						MapiPropertyUtils.computeHash(TextEncoding.getInstance().getBytes(nameId)))),
				0, Array.boxing(ret), 0, 4);
		// Bytes 6 and 7 take the GUID index. The three copies write disjoint ranges, so their
		// order does not change the result.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(guidIndex)), 0,
				Array.boxing(ret), 6, 2);
		// Bytes 4 and 5 take index << 1 | kind, the inverse of the unpacking in readBytes.
		// Example: index 3 and kind 1 give 7.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(index << 1 | kind)),
				0, Array.boxing(ret), 4, 2);

		return ret;
	}

	/**
	 * Writes lid, the index/kind word and guidIndex in the layout readBytes reads. Passing its
	 * output to readBytes restores the same three fields when index fits in 15 bits.
	 */
	final byte[] toBytes() {
		byte[] ret = new byte[8];

		// Unlike toKeyBytes, the first four bytes are always lid, whatever the kind.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(lid)), 0,
				Array.boxing(ret), 0, 4);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(guidIndex)), 0,
				Array.boxing(ret), 6, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(index << 1 | kind)),
				0, Array.boxing(ret), 4, 2);

		return ret;
	}

	/**
	 * Shared by all constructors with arguments and by copy. It takes the base property's fields,
	 * the name and the GUID, then resolves oom, which needs kind to be set beforehand.
	 */
	final void init(Bytes guid, String name, MapiProperty prop) {
		// A null prop fails here, before any field changes. The message text comes from
		// StringDecoder.
		ArgumentChecks.requireNonNull(prop, StringDecoder.decode(new byte[]{}));

		// Data, tag and name are copied out of prop one by one; the object keeps these values but
		// not a reference to prop.
		setData(prop.getData());
		setTag(prop.getTag());
		setName(prop.getName());

		this.nameId = name;

		// copyTo writes into the existing guidHolder; the guid argument itself is not kept.
		guid.copyTo(guidHolder);

		// Fill the shared lookup table once.
		if (oomNames.size() == 0) {
			// The size is checked again inside the lock, so a thread that waited while another
			// thread filled the table does not add every entry a second time.
			synchronized (syncLock) {
				if (oomNames.size() == 0) {
					bytesToString();
				}
			}
		}

		// Only numeric ids take part in the table lookup; kind 1 always gets an empty oom.
		if (kind == 0) {
			// The text id is turned back into an integer key by IntHelper.parse, once for the test
			// and once for the fetch. A key that is not in the table leaves oom unchanged.
			if (oomNames.containsKey(IntHelper.parse(this.nameId, 512))) {
				String tempVar = oomNames.get_Item(IntHelper.parse(this.nameId, 512));
				// A null entry found in the table is stored as an empty string instead of null.
				oom = tempVar != null ? tempVar : StringHelper.EMPTY;
			}
		} else {
			oom = StringHelper.EMPTY;
		}

		// Multi-value entries from prop are added last, after data, tag and name have been set.
		addMultipleValues(prop.getMVEntries());
	}

	/**
	 * Loads the static id-to-name table that init consults. It adds entries without checking for
	 * existing keys; init calls it only while the table is empty and while holding syncLock.
	 */
	static void bytesToString() {
		// Each key is an integer id, matched against a kind-0 name id that init parses. Each name
		// is produced by StringDecoder when the table is filled.
		oomNames.addItem(1, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(2, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(3, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(4, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(5, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(6, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(7, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(8, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(9, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(10, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(11, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(12, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(17, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(18, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(19, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(20, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(26, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(28, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(29, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(36, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(38, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(40, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(41, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(42, StringDecoder.decode(new byte[]{}));
		// From here the keys rise through the 32000s to the 35000s, and 9000 is added last.
		// Insertion order has no effect on lookups by key.
		oomNames.addItem(32770, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32773, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32774, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32775, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32782, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32784, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32789, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32794, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32795, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32796, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32802, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32803, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32805, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32806, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32807, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32808, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32809, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32811, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32812, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32813, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32832, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32833, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32837, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32838, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32839, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32840, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32841, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32842, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32844, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32845, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32846, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32847, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32848, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32849, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32850, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32851, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32852, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32853, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32866, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32896, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32898, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32899, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32900, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32901, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32903, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32912, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32913, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32914, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32915, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32916, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32917, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32928, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32929, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32930, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32931, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32932, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32933, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32946, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32947, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32948, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32949, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32962, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32963, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32964, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32965, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32978, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32979, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32980, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32981, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32984, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32986, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32987, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32988, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(32989, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33025, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33026, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33027, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33028, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33029, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33031, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33032, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33033, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33039, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33040, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33041, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33042, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33043, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33045, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33046, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33047, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33049, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33050, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33051, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33052, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33054, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33055, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33056, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33057, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33058, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33059, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33060, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33061, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33062, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33063, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33065, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33066, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33068, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33280, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33281, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33282, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33283, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33284, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33285, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33286, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33287, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33288, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33289, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33290, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33292, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33293, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33294, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33299, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33300, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33301, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33302, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33303, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33304, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33312, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33315, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33316, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33320, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33321, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33323, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33328, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33329, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33330, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33331, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33332, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33333, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33334, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33335, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33336, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33338, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33339, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33340, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33341, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33344, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33345, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33346, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33347, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33348, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33349, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33350, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33351, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33352, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33353, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33360, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33361, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33366, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33367, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33369, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33370, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33374, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33375, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(33376, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34049, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34050, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34051, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34054, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34062, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34064, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34068, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34070, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34071, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34072, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34073, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34074, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34076, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34077, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34078, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34079, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34080, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34084, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34096, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34100, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34101, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34102, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34103, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34104, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34105, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34106, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34115, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34116, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34117, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34130, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34132, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34144, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34176, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34177, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34178, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34180, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34181, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34182, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34204, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34208, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34209, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34212, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34225, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34229, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34230, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34231, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34232, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34234, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34237, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34239, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34240, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34560, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34566, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34567, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34568, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34572, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34574, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34575, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34576, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34577, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(34578, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35072, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35073, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35074, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35075, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35076, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35077, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35078, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35328, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35329, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35330, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35331, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35332, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35333, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35334, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35335, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35336, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35337, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35338, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35339, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35340, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35341, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35342, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35343, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35344, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35347, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35348, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35349, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35351, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35352, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35353, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35354, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35355, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35356, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35357, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35358, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35359, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35361, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35362, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35363, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35364, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35365, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35366, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35367, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35368, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35369, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35370, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35371, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35372, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35373, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35374, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35375, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35392, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35393, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35394, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35395, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35396, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35397, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35398, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35399, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35400, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35401, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35403, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35404, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35405, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35406, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35407, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35409, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35413, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35414, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35419, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35420, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35424, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35584, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35586, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35587, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35588, StringDecoder.decode(new byte[]{}));
		oomNames.addItem(35589, StringDecoder.decode(new byte[]{}));
		// After this entry the table is no longer empty, so the size checks in init skip any
		// further fill.
		oomNames.addItem(9000, StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Guards only the one-time fill. The size checks and lookups in init run outside it.
	 */
	private static final Object syncLock = new Object();
	/**
	 * Static table shared by all instances and keyed by integer id. It stays empty until the first
	 * call to init fills it.
	 */
	private static final Dictionary<Integer, String> oomNames = new Dictionary<Integer, String>();
}
