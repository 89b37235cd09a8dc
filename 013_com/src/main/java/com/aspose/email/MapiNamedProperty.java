/*
 * Models a MAPI named property: a base MapiProperty (tag, data, name and multi-valued entries)
 * plus a property-set GUID, a name identifier held as text, and a kind flag that is 0 for numeric
 * identifiers and 1 for string identifiers. Each constructor except the empty one, and copy(),
 * sets kind first and then goes through init, which takes over the base property's state, copies
 * the GUID into the instance's own propertyGuid and, for kind 0, looks up a description (oom) in a
 * static integer-keyed table that is filled once, on first use. A separate 8-byte header layout is
 * handled by readHeader (bytes to fields), toBytes and toRawBytes (fields to bytes) and
 * computeTag, which derives a tag from the same fields and, for string names, from a checksum of
 * the name's UTF-8 bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.IntegerParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

/**
 * Represents MAPI named property.
 */
public final class MapiNamedProperty extends MapiProperty
{
	/** 
	 Initializes a new instance of the MapiNamedProperty class.
	*/
	public MapiNamedProperty()
	{
	}

	/** 
	 Initializes a new instance of the MapiNamedProperty class.
	 
	 @param tag The MAPI tag.
	 @param nameIdentifier The MAPI named property identifier.
	 @param guid The MAPI named property GUID.
	 @param data The MAPI named property data.
	*/
	public MapiNamedProperty(long tag, String nameIdentifier, UUID guid, byte[] data)
	{
		// Converts the UUID to the internal GUID type and delegates to the package-private
		// overload, so the public and internal paths share one validation and init route.
		this(tag, nameIdentifier, GuidGenerator.fromUUID(guid), data);
	}

	/**
	 * String-identifier path: ends in the (String, GuidGenerator, MapiProperty) constructor, which
	 * rejects a null or empty identifier and sets kind to 1.
	 */
	MapiNamedProperty(long tag, String nameIdentifier, GuidGenerator guid, byte[] data)
	{
		// The tag and data are wrapped in a plain MapiProperty only so that init can read data,
		// tag, name and multi-valued entries from it in one place.
		this(nameIdentifier, guid.copy(), new MapiProperty(tag, data));
	}

	/** 
	 Initializes a new instance of the MapiNamedProperty class.
	 
	 @param tag The MAPI tag.
	 @param nameIdentifier The MAPI named property identifier.
	 @param guid The MAPI named property GUID.
	 @param data The MAPI named property data.
	*/
	public MapiNamedProperty(long tag, long nameIdentifier, UUID guid, byte[] data)
	{
		// Same conversion as the string overload; a numeric identifier passed here selects this
		// overload instead of the String one.
		this(tag, nameIdentifier, GuidGenerator.fromUUID(guid), data);
	}

	/**
	 * Numeric-identifier path: ends in the (long, GuidGenerator, MapiProperty) constructor, which
	 * sets kind to 0 and formats the number as text.
	 */
	MapiNamedProperty(long tag, long nameIdentifier, GuidGenerator guid, byte[] data)
	{
		// No emptiness check is needed here, because a long always formats to a non-empty
		// identifier.
		this(nameIdentifier, guid.copy(), new MapiProperty(tag, data));
	}
	

	/**
	 * Builds a property from a descriptor keyed by a numeric long id; the tag comes from the
	 * provider rather than from the caller.
	 */
	public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidLidPropertyDescriptor descriptor, Object value)
	{
		// The provider is asked first for a tag already bound to this long id, so repeated
		// construction for the same descriptor reuses one tag.
		long tag = tagProvider.getTagFromNamedProperty(descriptor.getLongId());
		// A returned tag of 1 is treated as no existing tag, and a fresh one is generated from the
		// descriptor's data type; any other value is used as it is.
		if (tag == 1)
		{
			tag = tagProvider.generateNamedPropertyTag(descriptor.getDataType());
		}
		// Kind is set before init because init branches on it; with kind 1, init sets oom to empty
		// instead of looking the id up in the name table, even though the identifier is a number
		// formatted as text.
		kind = 1;
		// The value is encoded according to the descriptor before the property exists, so an
		// encoding failure throws before any state on this instance is set beyond tag and kind.
		byte[] data = PropertyDescriptor.encode(descriptor, value);
		// The property starts with a one-byte array and then receives the encoded bytes through
		// setValue, so the stored data is whatever setValue makes of the encoded array.
		MapiProperty property = new MapiProperty(tag, new byte[]{0});
		property.setValue((Object) data);
		// The long id is formatted as text to fill the string identifier field; the GUID is the
		// descriptor's property-set handle, passed as a copy.
		init(descriptor.getPropertySetHandle().copy(), NumberFormatter.implicitFormat(descriptor.getLongId(), ""), property);
	}

	/**
	 * Same flow as the long-id descriptor constructor, but the lookup key and the stored
	 * identifier are the descriptor's name.
	 */
	public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidNamePropertyDescriptor descriptor, Object value)
	{
		// The lookup here is by name, so two descriptors with the same name and different long ids
		// would map to the same tag.
		long tag = tagProvider.getTagFromNamedProperty(descriptor.getName());
		// Same sentinel rule: a tag of 1 from the provider triggers generation of a new tag from
		// the data type.
		if (tag == 1)
		{
			tag = tagProvider.generateNamedPropertyTag(descriptor.getDataType());
		}
		// Kind 1 marks a string identifier, so init stores an empty oom and computeTag and toBytes
		// use the name checksum path.
		kind = 1;
		byte[] data = PropertyDescriptor.encode(descriptor, value);
		MapiProperty property = new MapiProperty(tag, new byte[]{0});
		property.setValue((Object) data);
		// The canonical name, not the raw name, becomes the stored identifier and therefore the
		// input to the checksum in computeTag and toBytes.
		init(descriptor.getPropertySetHandle().copy(), descriptor.getCanonicalName(), property);
	}

	
	/**
	 * Core constructor for string identifiers; all public string overloads end here.
	 */
	MapiNamedProperty(String nameIdentifier, GuidGenerator guid, MapiProperty property)
	{
		// Both null and the empty string are rejected, because the identifier is later UTF-8
		// encoded and checksummed for kind 1 and an empty name would carry no identity.
		if (StringHelper.isNullOrEmpty(nameIdentifier))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		// Kind must be assigned before init, since init reads it to decide between the name-table
		// lookup and an empty oom.
		kind = 1;
		
		init(guid.copy(), nameIdentifier, property);
	}

	/**
	 * Core constructor for numeric identifiers; kind 0 lets init try the name-table lookup on the
	 * formatted number.
	 */
	MapiNamedProperty(long nameIdentifier, GuidGenerator guid, MapiProperty property)
	{
		kind = 0;
		// The number is stored as text; init parses it back with IntegerParser.parseIndex to form
		// the table key.
		init(guid.copy(), NumberFormatter.implicitFormat(nameIdentifier, ""), property);
	}

	/**
	 * Shared across all instances; guards the one-time fill of the static propertyNameMap.
	 */
	private static final Object lock = new Object();
	
	/**
	 * Starts as a non-null object because init writes into it with copyTo instead of replacing the
	 * reference; getPropertyGuid returns this same object.
	 */
	private GuidGenerator propertyGuid = new GuidGenerator();
	
	/**
	 * 0 means a numeric identifier and 1 means a string identifier; it is also the low bit of the
	 * header word read and written by readHeader, toBytes and toRawBytes.
	 */
	private int kind;
	
	/**
	 * Description text from the name table: the mapped string for a known kind 0 key, empty for
	 * kind 1, and left null when init finds no key or never runs.
	 */
	private String oom;
	
	/**
	 * Always text, even for numeric properties; computeTag and toBytes checksum it only when kind
	 * is 1.
	 */
	private String nameIdentifier;
	
	/**
	 * Header bytes 6 to 7, copied through unchanged by readHeader, toBytes and toRawBytes.
	 */
	int flags;
	/**
	 * Header bytes 0 to 3, read as an unsigned 32-bit number; computeTag and toBytes use it only
	 * for kind 0, while toRawBytes writes it for every kind.
	 */
	long value;
	
	/**
	 * Header word bits 1 to 15, so it ranges from 0 to 32767 when it comes from readHeader.
	 */
	int index;


	/** 
	 Gets the MAPI named property identifier.
	*/
	public final String getNameId()
	{ return nameIdentifier; }

	/** 
	 Gets the MAPI named property kind.
	*/
	public final int getKind()
	{ return kind; }

	/** 
	 Gets the MAPI named property description.
	*/
	public final String getOom()
	{ return oom; }

	/** 
	 Gets the MAPI named property GUID.
	*/
	public final UUID getGuid()
	{ return GuidGenerator.toUUID(getPropertyGuid()); }

	
	/**
	 * Returns the internal GUID object itself, not a copy, so a caller that changes it changes
	 * this property; getGuid converts the same object to a UUID.
	 */
	GuidGenerator getPropertyGuid()
	{
		return propertyGuid; 
	}
	
	/**
	 * Builds the copy through init so it gets the same oom lookup and base-property copying as a
	 * newly constructed instance.
	 */
	@Override
	MapiProperty copy()
	{
		MapiNamedProperty copy = new MapiNamedProperty();
		// Kind is set before init so the copy follows the same oom branch as the original.
		copy.kind = kind;
		// The base part comes from super.copy(), which supplies data, tag, name and multi-valued
		// entries for init to take over.
		copy.init(propertyGuid.copy(), nameIdentifier, super.copy());
		return copy;
	}
	
	
	/**
	 * Reads an 8-byte header starting at offset; the caller must make sure offset + 8 does not run
	 * past the end of data.
	 */
	final void readHeader(byte[] data, int offset)
	{
		value = BitConverter.toUInt32(data, offset);
		// Masking to 0xFFFF keeps the word in 0 to 65535 before it is split into index and kind.
		int word = (int) (BitConverter.toUInt16(data, offset + 4) & 0xFFFF);
		// The top 15 bits give the index: a word of 0x000B (11) gives index 5.
		index = (int) ((word & 0xFFFF) >> 1);
		// The low bit gives the kind: the same word 0x000B gives kind 1, a string identifier,
		// while 0x000A would give index 5 and kind 0.
		kind = (int) ((word & 0xFFFF) & 1);
		flags = BitConverter.toUInt16(data, offset + 6);
	}
	
	/**
	 * Changes only the identifier: oom is not looked up again, but computeTag and toBytes see the
	 * new name on their next call when kind is 1.
	 */
	final void setNameId(String value)
	{
		nameIdentifier = value;
	}
	
	
	/**
	 * Derives the tag only from the header fields and the name; it does not read the tag already
	 * set on the property. The high 16 bits are 4096 plus a remainder mod 31, so they range from
	 * 0x1000 to 0x101E, and the low 16 bits are always 0x0102.
	 */
	final long computeTag()
	{
		if (getKind() == 0)
		{
			// Kind 0 example: value 32773 (0x8005) and index 3 give 0x8005 XOR 6 = 0x8003 = 32771;
			// 32771 mod 31 = 4; 4096 + 4 = 4100 (0x1004), so the tag is 0x10040102. The mask keeps
			// the operand non-negative, so the remainder is never negative.
			return (ByteStringConverter.toWord(Long.valueOf(4096L + (value & 0xFFFFFFFFL ^ index << 1) % 31L)) & 0xFFFF) << 16 | 0x0102;
		}
		else
		{
			// Kind 1 uses the checksum of the identifier's UTF-8 bytes in place of value and XORs
			// it with the whole header word (index << 1 | 1), so index 2 contributes 5; a null
			// identifier would fail here, which the string constructors prevent.
			return (ByteStringConverter.toWord(Long.valueOf(4096L + (MapiPropertyHelper.computeChecksum(Encodings.getUtf8().encode(nameIdentifier)) & 0xFFFFFFFFL ^ (index << 1 | 1)) % 31L)) & 0xFFFF) << 16 | 0x0102;
		}
	}
	
	/**
	 * Writes the 8-byte header in the layout readHeader expects; the three copies touch separate
	 * ranges (0 to 3, 6 to 7, 4 to 5), so their order does not matter.
	 */
	final byte[] toBytes()
	{
		byte[] data = new byte[8];
		// Bytes 0 to 3 hold value for kind 0, but the name checksum for kind 1, so for string
		// names the stored value field is not written.
		ArrayCopier.copy(Array.boxing(getKind() == 0 ? BitConverter.getBytesUInt32(value) : BitConverter.getBytesUInt32(MapiPropertyHelper.computeChecksum(Encodings.getUtf8().encode(nameIdentifier)))), 0, Array.boxing(data), 0, 4);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(flags)), 0, Array.boxing(data), 6, 2);
		// Packs index and kind back into one word: index 5 with kind 1 gives 11 (0x000B), the
		// inverse of the split in readHeader.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((index << 1) | kind)), 0, Array.boxing(data), 4, 2);
		return data;
	}

	/**
	 * Like toBytes, but bytes 0 to 3 always hold value whatever the kind, so the fields read by
	 * readHeader are written back as they were.
	 */
	final byte[] toRawBytes()
	{
		byte[] data = new byte[8];
		// No name checksum here, so a kind 1 entry keeps whatever value readHeader stored.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(value)), 0, Array.boxing(data), 0, 4);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(flags)), 0, Array.boxing(data), 6, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((index << 1) | kind)), 0, Array.boxing(data), 4, 2);
		return data;
	}
	
	
	/**
	 * Shared initialiser for constructors and copy(); kind must already be set, because the oom
	 * branch below reads it.
	 */
	final void init(GuidGenerator guid, String nameIdentifier, MapiProperty property)
	{
		// Fails on a null property before any field of this instance is changed.
		Checks.requireNonNull(property, ResourceStringDecoder.decode(new byte[]{}));
		// Data, tag and name are taken from the given property, so this instance carries the same
		// base state as the property passed in.
		setData(property.getData());
		setTag(property.getTag());
		setName(property.getName());
		this.nameIdentifier = nameIdentifier;
		// Copies the GUID into the existing propertyGuid object, so the field keeps its own
		// instance instead of pointing at the argument.
		guid.copyTo(propertyGuid);
		
		// First check without the lock, so once the table is filled later calls skip
		// synchronisation entirely.
		if (propertyNameMap.size() == 0)
		{
			synchronized (lock)
			{
				// Checked again inside the lock so that when two threads both saw an empty table
				// only one of them fills it.
				if (propertyNameMap.size() == 0)
				{
					initPropertyNames();
				}
			}
		}
		
		// Only numeric identifiers are looked up; a kind 0 key absent from the table leaves oom as
		// it was, which is null for a new instance.
		if (kind == 0)
		{
			// The table key comes from IntegerParser.parseIndex on the stored text, so the numeric
			// id that was formatted in the constructor is turned back into a number for the
			// lookup.
			if (propertyNameMap.containsKey(IntegerParser.parseIndex(this.nameIdentifier, 512)))
			{
				String temp = propertyNameMap.get_Item(IntegerParser.parseIndex(this.nameIdentifier, 512));
				// A key that maps to null still yields a non-null oom, an empty string.
				if (temp == null)
				{
					temp = StringHelper.EMPTY;
				}
				oom = temp;
			}
		}
		else
		{
			// String-named properties never get a table description.
			oom = StringHelper.EMPTY;
		}
		// Multi-valued entries are copied last, after tag and data are in place.
		setMvEntries(property.getMVEntries());
	}
	
	/**
	 * Static and shared by every instance; filled once by initPropertyNames under lock and only
	 * read afterwards.
	 */
	private static final Dictionary<Integer, String> propertyNameMap = new Dictionary<Integer, String>();
	
	/**
	 Initialize the map of property names.
	*/
	static void initPropertyNames()
	{
		// Each entry maps a fixed integer key to a decoded text; init reads these to set oom for
		// kind 0 properties. The first keys are small numbers from 1 to 42.
		propertyNameMap.addItem(1, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(2, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(3, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(4, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(5, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(6, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(7, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(8, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(9, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(10, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(11, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(12, ResourceStringDecoder.decode(new byte[]{}));
		// The small keys skip some numbers, such as 13 to 16, so a numeric id in a gap finds no
		// entry and its oom stays null.
		propertyNameMap.addItem(17, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(18, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(19, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(20, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(26, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(28, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(29, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(36, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(38, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(40, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(41, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(42, ResourceStringDecoder.decode(new byte[]{}));
		// From here on the keys are at or above 32768 (0x8000) and are added in ascending order.
		propertyNameMap.addItem(32770, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32773, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32774, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32775, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32782, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32784, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32789, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32794, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32795, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32796, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32802, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32803, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32805, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32806, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32807, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32808, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32809, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32811, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32812, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32813, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32832, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32833, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32837, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32838, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32839, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32840, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32841, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32842, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32844, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32845, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32846, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32847, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32848, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32849, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32850, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32851, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32852, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32853, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32866, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32896, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32898, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32899, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32900, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32901, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32903, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32912, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32913, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32914, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32915, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32916, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32917, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32928, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32929, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32930, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32931, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32932, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32933, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32946, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32947, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32948, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32949, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32962, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32963, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32964, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32965, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32978, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32979, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32980, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32981, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32984, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32986, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32987, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32988, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(32989, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33025, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33026, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33027, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33028, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33029, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33031, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33032, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33033, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33039, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33040, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33041, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33042, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33043, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33045, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33046, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33047, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33049, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33050, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33051, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33052, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33054, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33055, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33056, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33057, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33058, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33059, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33060, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33061, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33062, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33063, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33065, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33066, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33068, ResourceStringDecoder.decode(new byte[]{}));
		// Keys jump from 33068 to 33280 here; nothing in the range between gets an entry.
		propertyNameMap.addItem(33280, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33281, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33282, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33283, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33284, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33285, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33286, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33287, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33288, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33289, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33290, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33292, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33293, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33294, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33299, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33300, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33301, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33302, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33303, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33304, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33312, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33315, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33316, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33320, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33321, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33323, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33328, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33329, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33330, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33331, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33332, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33333, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33334, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33335, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33336, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33338, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33339, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33340, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33341, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33344, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33345, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33346, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33347, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33348, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33349, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33350, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33351, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33352, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33353, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33360, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33361, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33366, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33367, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33369, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33370, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33374, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33375, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(33376, ResourceStringDecoder.decode(new byte[]{}));
		// Another block starts at 34049; ids between 33376 and 34049 find no entry.
		propertyNameMap.addItem(34049, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34050, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34051, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34054, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34062, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34064, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34068, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34070, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34071, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34072, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34073, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34074, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34076, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34077, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34078, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34079, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34080, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34084, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34096, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34100, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34101, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34102, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34103, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34104, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34105, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34106, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34115, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34116, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34117, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34130, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34132, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34144, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34176, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34177, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34178, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34180, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34181, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34182, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34204, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34208, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34209, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34212, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34225, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34229, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34230, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34231, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34232, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34234, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34237, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34239, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34240, ResourceStringDecoder.decode(new byte[]{}));
		// Keys resume at 34560 after a gap from 34240.
		propertyNameMap.addItem(34560, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34566, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34567, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34568, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34572, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34574, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34575, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34576, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34577, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(34578, ResourceStringDecoder.decode(new byte[]{}));
		// Block of consecutive keys from 35072 to 35078.
		propertyNameMap.addItem(35072, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35073, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35074, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35075, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35076, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35077, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35078, ResourceStringDecoder.decode(new byte[]{}));
		// A longer block of keys begins at 35328, with only a few numbers skipped up to 35424.
		propertyNameMap.addItem(35328, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35329, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35330, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35331, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35332, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35333, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35334, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35335, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35336, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35337, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35338, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35339, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35340, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35341, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35342, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35343, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35344, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35347, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35348, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35349, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35351, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35352, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35353, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35354, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35355, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35356, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35357, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35358, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35359, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35361, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35362, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35363, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35364, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35365, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35366, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35367, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35368, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35369, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35370, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35371, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35372, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35373, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35374, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35375, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35392, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35393, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35394, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35395, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35396, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35397, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35398, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35399, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35400, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35401, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35403, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35404, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35405, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35406, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35407, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35409, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35413, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35414, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35419, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35420, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35424, ResourceStringDecoder.decode(new byte[]{}));
		// The last block of high keys runs from 35584 to 35589, without 35585.
		propertyNameMap.addItem(35584, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35586, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35587, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35588, ResourceStringDecoder.decode(new byte[]{}));
		propertyNameMap.addItem(35589, ResourceStringDecoder.decode(new byte[]{}));
		// This key is added last, out of ascending order; lookups go by key, so the order of
		// insertion has no effect on which entry init finds.
		propertyNameMap.addItem(9000, ResourceStringDecoder.decode(new byte[]{}));
	}
}
