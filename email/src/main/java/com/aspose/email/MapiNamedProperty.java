/*
 * Builds and serializes MAPI named properties, which pair a property-set guid with either a
 * numeric id (kind MNID_ID) or a string name (kind MNID_STRING), layered on a MapiProperty's tag,
 * data and multi-value entries. The public constructors turn a UUID into a ByteBlob and pass it to
 * package constructors, which set kind and then call initialize. initialize copies the wrapped
 * property's state and, for numeric ids, looks up a name in a static table that is filled once, on
 * first use. Separately, readHeader parses an 8-byte header into the identifier, index, kind and
 * type fields, and toBytes, toRawBytes and computeKey turn those fields back into header bytes or
 * a hashed bucket tag. For the string kind, nameId must be set by a constructor or setNameId
 * before computeKey or toBytes runs, because both hash it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

/// <summary>
/// Represents a named MAPI property.
/// </summary>
public final class MapiNamedProperty extends MapiProperty
{
	
	/**
	 * Leaves kind at 0 (MNID_ID), nameId and oom null and guid an empty ByteBlob, and skips
	 * initialize, so the static name table is not filled here. Callers are expected to fill the
	 * fields through readHeader and setNameId.
	 */
	public MapiNamedProperty()
	{

	}
	
	/**
         * Creates a named property using a property value and a name.
         * 
         * @param propertyTag A property tag.
         * @param nameIdentifier A name identifier.
         * @param propertyGuid A property guid.
         * @param propertyValue Property value.
         */
	public MapiNamedProperty(long propertyTag, String nameIdentifier, UUID propertyGuid, byte[] propertyValue)
	{
		// Converts the UUID to the ByteBlob form the package constructor stores. The string name
		// is checked there, not here.
		this(propertyTag, nameIdentifier, ByteBlob.fromUuid(propertyGuid), propertyValue);
	}
	
	
	/**
	 * A null or empty name throws ArgumentNullException before any state is set, so a string-kind
	 * property always has a non-empty nameId when built this way.
	 */
	MapiNamedProperty(long tag, String name, ByteBlob blob, byte[] data)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		// kind must be assigned before initialize runs, because initialize chooses between the
		// table lookup and an empty oom by reading this.kind.
		this.kind = MNID_STRING;
		// Wraps tag and data in a temporary MapiProperty so that initialize can copy data, tag,
		// name and multi-value entries from one source.
		initialize(blob.copy(), name, new MapiProperty(tag, data));
	}
	
	/**
         * Creates a named property using a property value and an id.
         * 
         * @param propertyTag A property tag.
         * @param nameIdentifier A property id.
         * @param propertyGuid A property guid.
         * @param propertyValue Property value.
         */
	public MapiNamedProperty(long propertyTag, long nameIdentifier, UUID propertyGuid, byte[] propertyValue)
	{
		// Same conversion as the string overload, but this leads to the numeric-id constructor,
		// where no check is made on the id value.
		this(propertyTag, nameIdentifier, ByteBlob.fromUuid(propertyGuid), propertyValue);
	}

	MapiNamedProperty(long tag, long lid, ByteBlob blob, byte[] data)
	{
		// Set before initialize for the same reason as in the string constructor: initialize reads
		// this.kind to decide whether to look up oom.
		this.kind = MNID_ID;
		// The numeric id is kept only as its LongParser.format text in nameId. initialize later
		// parses that text back with GenderHelper.parse to use it as a key into propertyNames.
		initialize(blob.copy(), LongParser.format(lid, ""), new MapiProperty(tag, data));
	}
	
	/**
	 * Holds the string name for MNID_STRING, or the formatted numeric id for MNID_ID. computeKey
	 * and toBytes hash it for the string kind.
	 */
	private String nameId;
	/// <summary>
	/// Gets the property name.
	/// </summary>
	/// <returns>The property name.</returns>
	public final String getNameId()
	{
		return this.nameId;
	}
	
	/**
	 * Either MNID_ID or MNID_STRING. Constructors set it directly, and readHeader sets it from the
	 * low bit of the header's index/kind word.
	 */
	private int kind;
	/// <summary>
	/// Gets the property name type.
	/// </summary>
	/// <returns>The property name type.</returns>
	public final int getKind()
	{
		return this.kind;
	}
	
	/**
	 * Filled by initialize: the propertyNames entry for a numeric id, or empty for the string
	 * kind. It stays null when a numeric id has no entry or when initialize never runs.
	 */
	private String oom;
	/// <summary>
	/// Gets the OOM name of the property.
	/// </summary>
	/// <returns>The OOM name of the property.</returns>
	public final String getOom()
	{
		return this.oom;
	}
	
	/// <summary>
	/// Gets the property guid.
	/// </summary>
	/// <returns>The property guid.</returns>
	public final UUID getGuid()
	{
		// Builds a new UUID from the stored blob on each call, so callers cannot change the guid
		// through the returned value.
		return ByteBlob.toUuid(getInternalGuid());
	}

	/**
	 * Returns the field itself rather than a copy, unlike getGuid.
	 */
	ByteBlob getInternalGuid()
	{
		return this.guid;
	}

	/** The property set (the guid) of this named property. */
	final ByteBlob getPropertySet()
	{
		// Returns the same ByteBlob instance as getInternalGuid.
		return this.guid;
	}
	/**
	 * Created once and never reassigned. initialize copies the guid into this existing blob with
	 * copyTo instead of replacing it.
	 */
	private ByteBlob guid = new ByteBlob();

	/**
	 * The 32-bit value from bytes 0 to 3 of the header. It is filled only by readHeader and used
	 * by computeKey and both byte writers.
	 */
	long identifier;

	/**
	 * The upper 15 bits of the 16-bit word at header offset 4. computeKey and the writers shift it
	 * left by one to rebuild that word.
	 */
	int propertyIndex;

	/**
	 * The 16-bit value at header offset 6, written back unchanged by toBytes and toRawBytes.
	 */
	int propertyType;

	/**
	 * Fills the shared table that maps integer keys to decoded names. Its only caller is
	 * initialize, which calls it while holding syncRoot and only when the table is empty, so each
	 * key is added once per class load.
	 */
	static void initPropertyNames()
	{
		// The keys are compared with the value initialize gets from GenderHelper.parse on nameId,
		// and a hit supplies oom.
		propertyNames.addItem(1, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(2, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(3, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(4, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(5, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(6, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(7, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(8, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(9, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(10, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(11, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(12, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(17, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(18, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(19, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(20, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(26, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(28, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(29, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(36, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(38, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(40, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(41, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(42, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32770, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32773, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32774, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32775, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32782, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32784, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32789, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32794, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32795, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32796, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32802, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32803, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32805, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32806, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32807, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32808, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32809, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32811, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32812, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32813, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32832, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32833, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32837, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32838, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32839, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32840, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32841, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32842, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32844, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32845, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32846, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32847, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32848, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32849, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32850, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32851, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32852, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32853, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32866, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32896, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32898, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32899, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32900, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32901, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32903, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32912, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32913, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32914, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32915, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32916, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32917, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32928, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32929, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32930, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32931, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32932, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32933, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32946, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32947, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32948, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32949, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32962, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32963, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32964, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32965, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32978, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32979, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32980, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32981, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32984, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32986, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32987, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32988, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(32989, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33025, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33026, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33027, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33028, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33029, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33031, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33032, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33033, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33039, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33040, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33041, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33042, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33043, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33045, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33046, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33047, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33049, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33050, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33051, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33052, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33054, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33055, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33056, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33057, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33058, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33059, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33060, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33061, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33062, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33063, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33065, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33066, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33068, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33280, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33281, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33282, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33283, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33284, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33285, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33286, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33287, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33288, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33289, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33290, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33292, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33293, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33294, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33299, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33300, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33301, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33302, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33303, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33304, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33312, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33315, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33316, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33320, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33321, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33323, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33328, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33329, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33330, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33331, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33332, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33333, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33334, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33335, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33336, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33338, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33339, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33340, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33341, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33344, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33345, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33346, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33347, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33348, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33349, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33350, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33351, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33352, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33353, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33360, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33361, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33366, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33367, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33369, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33370, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33374, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33375, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(33376, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34049, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34050, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34051, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34054, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34062, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34064, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34068, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34070, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34071, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34072, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34073, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34074, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34076, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34077, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34078, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34079, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34080, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34084, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34096, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34100, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34101, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34102, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34103, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34104, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34105, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34106, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34115, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34116, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34117, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34130, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34132, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34144, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34176, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34177, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34178, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34180, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34181, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34182, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34204, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34208, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34209, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34212, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34225, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34229, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34230, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34231, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34232, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34234, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34237, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34239, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34240, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34560, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34566, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34567, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34568, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34572, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34574, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34575, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34576, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34577, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(34578, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35072, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35073, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35074, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35075, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35076, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35077, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35078, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35328, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35329, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35330, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35331, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35332, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35333, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35334, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35335, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35336, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35337, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35338, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35339, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35340, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35341, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35342, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35343, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35344, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35347, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35348, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35349, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35351, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35352, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35353, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35354, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35355, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35356, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35357, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35358, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35359, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35361, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35362, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35363, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35364, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35365, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35366, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35367, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35368, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35369, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35370, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35371, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35372, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35373, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35374, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35375, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35392, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35393, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35394, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35395, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35396, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35397, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35398, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35399, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35400, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35401, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35403, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35404, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35405, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35406, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35407, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35409, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35413, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35414, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35419, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35420, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35424, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35584, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35586, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35587, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35588, StringDecoder.decode(new byte[]{}));
		propertyNames.addItem(35589, StringDecoder.decode(new byte[]{}));
		// This last key is out of numeric order with the rest, which matters only to someone
		// scanning the list by eye, since lookup goes by key.
		propertyNames.addItem(9000, StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * The lock used for the one-time fill of propertyNames, so that two threads constructing
	 * properties at the same time do not both run initPropertyNames.
	 */
	private static final Object syncRoot = new Object();
	/**
	 * Static and shared by all instances. It is empty until the first initialize call fills it,
	 * and it is read-only after that.
	 */
	private static final Dictionary<Integer, String> propertyNames = new Dictionary<Integer, String>();

	/**
	 * Keeps the low 16 bits of the index/kind word read at header offset 4.
	 */
	static final int PROPERTY_NAME_MASK = 0xffff;
	/**
	 * Selects the low bit of the index/kind word, which holds the kind. The remaining bits hold
	 * the index.
	 */
	static final int PROPERTY_KIND_MASK = 1;
	/**
	 * The kind values match what the low bit of the header word can hold: 0 for a numeric id and 1
	 * for a string name.
	 */
	static final int MNID_ID = 0;
	static final int MNID_STRING = 1;
	/**
	 * 4 bytes of identifier, 2 bytes of index/kind and 2 bytes of property type. readHeader reads,
	 * and toBytes and toRawBytes write, exactly this many bytes.
	 */
	static final int MAPI_NAMED_PROPERTY_HEADER_SIZE = 8;

	/**
	 * Expects at least 8 readable bytes from offset. It overwrites identifier, propertyIndex, kind
	 * and propertyType, but leaves nameId, guid and oom as they were.
	 */
	final void readHeader(byte[] data, int offset)
	{
		// Read as unsigned 32 bits, so an identifier with the top bit set stays positive in the
		// long field.
		this.identifier = BitConverter.toUInt32(data, offset);
		// Example: a word of 0x0007 gives index 3 (0x0007 >> 1) and kind 1 (0x0007 & 1), which is
		// a string-named property.
		int unkind = BitConverter.toUInt16(data, offset + 4) & PROPERTY_NAME_MASK;
		// Shifting drops the kind bit. For a 16-bit word the index is at most 32767.
		this.propertyIndex = unkind >> 1;
		this.kind = unkind & PROPERTY_KIND_MASK;
		// Stored as read. Nothing here checks it against known property types.
		this.propertyType = BitConverter.toUInt16(data, offset + 6);
	}

	/**
	 * Used for the string kind after readHeader, so that computeKey and toBytes have a name to
	 * hash.
	 */
	final void setNameId(String nameId)
	{
		this.nameId = nameId;
	}
	
	// Hashes the name into one of 31 buckets and returns the binary property tag of that bucket.
	final long computeKey()
	{
		if (getKind() == MNID_ID)
		{
			// The masked identifier and the shifted index are both non-negative, so hashKey is
			// non-negative and the remainder below falls in 0 to 30. For a numeric id, the kind
			// bit 0 adds nothing.
			long hashKey = (identifier & 0xFFFFFFFFL) ^ (propertyIndex << 1);
			
			// Bucket tags therefore run from 0x1000 to 0x101E. Example: identifier 32769 and index
			// 2 give hashKey 32769 ^ 4 = 32773, and 32773 % 31 = 6 (31 × 1057 = 32767), so the
			// bucket is 0x1006.
			long bucket = 0x1000 + (hashKey % 0x1f);
			// Puts the bucket in the upper 16 bits of the tag. Continuing the example, 0x1006
			// becomes 0x10060102.
			return ((ByteArrayHelper.toUInt16(bucket) & 0xFFFF) << 16) | 0x102;
		}
		else
		{
			// For the string kind, the CRC from MapiUtils.computeCrc over the name's bytes, in the
			// encoding EncodingProvider supplies, takes the place of the identifier. Changing that
			// encoding changes every string property's bucket.
			long id = MapiUtils.computeCrc(EncodingProvider.getEncoding().getBytes(nameId));
			// The OR sets the kind bit, so a string name and a numeric id with the same 32-bit
			// value and index hash differently.
			long hashKey = (id & 0xFFFFFFFFL) ^ ((propertyIndex << 1) | 1);
			
			long bucket = 0x1000 + (hashKey % 0x1f);
			return ((ByteArrayHelper.toUInt16(bucket) & 0xFFFF) << 16) | 0x102;
		}
	}
	
	/**
	 * Writes the header in the same positions readHeader reads. For the string kind, bytes 0 to 3
	 * come from the CRC of nameId rather than from identifier, so they can differ from a header
	 * that was read in.
	 */
	final byte[] toBytes()
	{
		byte[] buf = new byte[MAPI_NAMED_PROPERTY_HEADER_SIZE];
		// The ternary chooses the stored identifier for MNID_ID and the encoded-name CRC for
		// MNID_STRING. This CRC is the same one computeKey uses.
		ArrayCopier.copy(
				Array.boxing(getKind() == MNID_ID ? BitConverter.getBytesUInt32(identifier) : BitConverter
						.getBytesUInt32(MapiUtils.computeCrc(EncodingProvider.getEncoding().getBytes(nameId)))), 0,
				Array.boxing(buf), 0, 4);
		// The type goes to offset 6 before the index/kind word goes to offset 4. The two ranges do
		// not overlap, so the order of these copies does not matter.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(propertyType)), 0, Array.boxing(buf), 6, 2);
		// Rebuilds the word readHeader split up. Index 3 and kind 1 give (3 << 1) | 1 = 7.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((propertyIndex << 1) | kind)), 0, Array.boxing(buf), 4,
				2);
		
		return buf;
	}
	
	/**
	 * Unlike toBytes, this always writes the stored identifier, whatever the kind. After
	 * readHeader, the index/kind word and the type come back as the same 16-bit values that were
	 * read.
	 */
	final byte[] toRawBytes()
	{
		byte[] buf = new byte[MAPI_NAMED_PROPERTY_HEADER_SIZE];
		// No CRC is computed here, so this works for a string-kind property even when nameId is
		// null.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(identifier)), 0, Array.boxing(buf), 0, 4);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(propertyType)), 0, Array.boxing(buf), 6, 2);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((propertyIndex << 1) | kind)), 0, Array.boxing(buf), 4,
				2);
		
		return buf;
	}

	/**
	 * Both package constructors call this after setting kind. mp must be non-null, and the guarded
	 * check runs before any field is touched.
	 */
	final void initialize(ByteBlob g, String n, MapiProperty mp)
	{
		// The message passed with the failure comes from StringDecoder.
		ArgumentGuard.requireNonNull(mp, StringDecoder.decode(new byte[]{}));
		this.setData(mp.getData());
		this.setTag(mp.getTag());
		this.setName(mp.getName());
		// Stored as given. The null-or-empty check on names exists only in the string constructor.
		this.nameId = n; 
		// Copies into the existing guid blob instead of keeping g.
		g.copyTo(this.guid);
		
		// The first, unlocked size check lets every call after the table is filled skip the lock.
		if (propertyNames.size() == 0)
		{
			synchronized (syncRoot)
			{
				// Checked again under the lock because another thread may have filled the table
				// while this one waited, and a second fill would add every key twice.
				if (propertyNames.size() == 0)
					initPropertyNames();
			}
		}
		
		// Only numeric-id properties get a name from the table. The string kind always gets an
		// empty oom.
		if (this.kind == MNID_ID)
		{
			// Parses the formatted id back from nameId, with GenderHelper.parse, to get the table
			// key. The same parse is repeated for the lookup below.
			if (propertyNames.containsKey(GenderHelper.parse(this.nameId, 0x200))) 
			{
				String s = propertyNames.get_Item(GenderHelper.parse(this.nameId, 0x200));
				// Maps a null table entry to an empty string, so a key that is present never
				// leaves oom null.
				this.oom = s != null ? s : StringHelper.EMPTY;
			}
		} 
		else
		{
			this.oom = StringHelper.EMPTY;
		}
		// Copies the multi-value entries last, after data, tag and name have been taken from mp.
		this.addEntries(mp.getMVEntries());
	}
}
