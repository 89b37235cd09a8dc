/*
 * Models a MAPI named property: a GUID plus either a numeric name index (kind 0) or a string name
 * id (kind 1), layered on the base property's data, tag and name. The public constructors convert
 * a UUID to a PropertyGroup and build a temporary MapiProperty from the long id and data. They
 * hand it, with the GUID and the name text, to initialize, which copies the base values, fills the
 * static name table on first use and sets oom from it for numeric names. A second path, the
 * default constructor followed by readEntry and setNameId, loads the fields from an 8-byte entry.
 * toBytes and toHashedBytes write that entry back, and computePropertyId derives a 32-bit id from
 * the same fields.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.b.IntConverter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.b.NumericCast;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

/**
 Represents a named MAPI property.
**/
public final class MapiNamedProperty extends MapiProperty
{

	/**
	 * Lock used by initialize to serialize the one-time fill of the static name table, so two
	 * threads constructing their first instances at the same time do not both run initNameTable
	 * and add the same keys twice.
	 */
	private static final Object initLock = new Object();
	/**
	 Initializes a new instance of the class with name ID.
	 
	 @param propertyLid Property long id.
	 @param propertyNameId Name ID.
	 @param guid Guid value.
	 @param data Data value.
	**/
	public MapiNamedProperty(long propertyLid, String propertyNameId, UUID guid, byte[] data)
	{
		// Converts the UUID and delegates to the package-private string overload, so public
		// callers get the same null-or-empty check and kind 1.
		this(propertyLid, propertyNameId, PropertyGroup.fromUuid(guid), data);
	}
	
	/**
	 Initializes a new instance of the class with name ID.
	 
	 @param propertyLid Property long id.
	 @param propertyNameId Name ID.
	 @param guidHolder Guid value.
	 @param data Data value.
	**/
	MapiNamedProperty(long propertyLid, String propertyNameId, PropertyGroup guidHolder, byte[] data)
	{
		// Rejects null and empty name ids, so every kind 1 instance built here has non-empty name
		// text for the hashing in computePropertyId and toHashedBytes.
		if (StringHelper.isNullOrEmpty(propertyNameId))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Kind must be set before initialize runs, because initialize reads it to choose between a
		// table lookup and an empty oom.
		this.kind = 1;
		// The temporary MapiProperty built from the long id and data supplies the data, tag and
		// name that initialize copies. The field this.propertyLid is not assigned here; only
		// readEntry sets it.
		this.initialize(guidHolder.copy(), propertyNameId, new MapiProperty(propertyLid, data));
	}
	
	/**
	 Initializes a new instance of the class with name index.
	 
	 @param propertyLid Property long id.
	 @param propertyNameIndex A 32-bit long (name index).
	 @param guid Guid value.
	 @param data Data value.
	**/
	public MapiNamedProperty(long propertyLid, long propertyNameIndex, UUID guid, byte[] data)
	{
		// Same UUID conversion as the string overload, routed instead to the numeric constructor,
		// which stores the index as text.
		this(propertyLid, propertyNameIndex, PropertyGroup.fromUuid(guid), data);
	}
	
	/**
	 Initializes a new instance of the class with name index.
	 
	 @param propertyLid Property long id.
	 @param propertyNameIndex A 32-bit long (name index).
	 @param guidHolder Guid value.
	 @param data Data value.
	**/
	MapiNamedProperty(long propertyLid, long propertyNameIndex, PropertyGroup guidHolder, byte[] data)
	{
		// Kind 0 makes initialize parse the name text back to a number and look it up in the name
		// table.
		this.kind = 0;
		// The numeric index is kept only as formatted text in nameId; the nameIndex field is left
		// at its current value. initialize parses this text again for the table lookup.
		this.initialize(guidHolder.copy(), NumberFormatter.format(propertyNameIndex, ""), new MapiProperty(propertyLid, data));
	}
	
	/**
	 Initializes a new instance of the "MapiNamedProperty" class.
	**/
	public MapiNamedProperty()
	{
	}
	
	
	/**
	 * Name text: the string name for kind 1, or the formatted index when the numeric constructor
	 * built the object. For objects filled by readEntry, setNameId supplies it.
	 */
	private String nameId;
	
	/**
	 Gets the property's string (name ID) identifier.
	 
	 @return Returns property's string (name ID) identifier.
	**/
	public final String getNameId()
	{
		return nameId;
	}
	
	/**
	 * Type code held in bytes 6–7 of an entry. readEntry sets it and toBytes and toHashedBytes
	 * write it back to the same place. The constructors leave it at 0.
	 */
	int propertyType;
	
	/**
	 * 0 for a numeric name, 1 for a string name. readEntry takes it from the low bit of the 16-bit
	 * field at offset 4, and the serializers put it back in that bit.
	 */
	private int kind;
	
	/**
	 Gets the property's kind..
	 
	 @return Returns property's kind.
	**/
	public final int getKind()
	{
		return kind;
	}
	
	/**
	 * For kind 0, the string found in the name table, or empty if the table holds null for that
	 * key. For kind 1 it is always empty. For kind 0 with no table entry it is not assigned, so a
	 * new instance keeps null.
	 */
	private String oom;
	
	/**
	 Gets the property's name.
	 
	 @return Returns property's name.
	**/
	public final String getOom()
	{
		return oom;
	}
	
	/**
	 * Index packed into the upper 15 bits of the 16-bit field at offset 4. Values from readEntry
	 * fall in 0..32767. It feeds both the serialized field and the XOR in computePropertyId.
	 */
	int nameIndex;
	
	/**
	 Gets the Guid value.
	 
	 @return Returns Guid value.
	**/
	public final UUID getGuid()
	{
		// Builds a UUID from the held PropertyGroup on each call, rather than returning the
		// holder.
		return PropertyGroup.toUuid(getGuidHolder());
	}
	
	/**
	 * Created with the instance and never reassigned. initialize fills it through guid.copyTo
	 * instead of storing the argument, so this field always refers to the object created here.
	 */
	private PropertyGroup guidValue = new PropertyGroup();
	
	/**
	 Gets the Guid value.
	 
	 @return Returns Guid value.
	**/
	final PropertyGroup getGuidHolder()
	{
		// Returns the field itself, not a copy; getGuid builds its UUID from this same object.
		return guidValue;
	}
	
	/**
	 * Long id from bytes 0–3 of an entry. toBytes always writes it; for kind 0, toHashedBytes and
	 * computePropertyId also use it. It stays 0 unless readEntry runs, since the constructors pass
	 * their long id only to the temporary MapiProperty.
	 */
	long propertyLid;
	
	// Lookup of OOM names keyed by numeric name id.
	private static final Dictionary nameTable = new Dictionary();
	
	/**
	 * Adds a fixed set of numeric keys, each mapped to a decoded string, to the shared table.
	 * initialize calls it under initLock and only while the table is empty, because running it on
	 * a filled table would add the same keys again.
	 */
	static void initNameTable()
	{
		// The lookup in initialize goes by key alone, so the order of these calls has no effect on
		// which string a key returns.
		nameTable.addItem(1, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(2, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(3, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(4, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(5, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(6, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(7, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(8, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(9, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(10, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(11, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(12, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(17, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(18, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(19, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(20, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(26, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(28, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(29, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(36, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(38, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(40, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(41, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(42, StringDecoder.decode(new byte[]{}));
		// From here on the keys lie at 32770 (0x8002) and above, except for the final 9000 entry.
		nameTable.addItem(32770, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32773, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32774, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32775, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32782, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32784, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32789, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32794, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32795, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32796, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32802, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32803, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32805, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32806, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32807, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32808, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32809, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32811, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32812, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32813, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32832, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32833, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32837, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32838, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32839, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32840, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32841, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32842, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32844, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32845, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32846, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32847, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32848, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32849, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32850, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32851, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32852, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32853, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32866, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32896, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32898, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32899, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32900, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32901, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32903, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32912, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32913, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32914, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32915, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32916, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32917, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32928, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32929, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32930, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32931, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32932, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32933, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32946, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32947, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32948, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32949, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32962, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32963, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32964, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32965, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32978, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32979, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32980, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32981, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32984, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32986, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32987, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32988, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(32989, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33025, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33026, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33027, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33028, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33029, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33031, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33032, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33033, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33039, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33040, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33041, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33042, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33043, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33045, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33046, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33047, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33049, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33050, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33051, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33052, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33054, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33055, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33056, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33057, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33058, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33059, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33060, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33061, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33062, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33063, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33065, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33066, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33068, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33280, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33281, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33282, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33283, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33284, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33285, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33286, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33287, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33288, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33289, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33290, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33292, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33293, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33294, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33299, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33300, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33301, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33302, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33303, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33304, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33312, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33315, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33316, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33320, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33321, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33323, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33328, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33329, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33330, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33331, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33332, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33333, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33334, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33335, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33336, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33338, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33339, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33340, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33341, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33344, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33345, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33346, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33347, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33348, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33349, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33350, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33351, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33352, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33353, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33360, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33361, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33366, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33367, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33369, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33370, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33374, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33375, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(33376, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34049, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34050, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34051, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34054, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34062, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34064, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34068, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34070, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34071, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34072, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34073, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34074, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34076, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34077, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34078, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34079, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34080, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34084, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34096, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34100, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34101, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34102, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34103, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34104, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34105, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34106, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34115, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34116, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34117, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34130, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34132, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34144, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34176, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34177, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34178, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34180, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34181, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34182, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34204, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34208, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34209, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34212, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34225, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34229, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34230, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34231, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34232, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34234, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34237, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34239, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34240, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34560, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34566, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34567, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34568, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34572, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34574, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34575, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34576, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34577, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(34578, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35072, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35073, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35074, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35075, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35076, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35077, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35078, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35328, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35329, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35330, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35331, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35332, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35333, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35334, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35335, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35336, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35337, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35338, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35339, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35340, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35341, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35342, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35343, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35344, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35347, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35348, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35349, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35351, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35352, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35353, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35354, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35355, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35356, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35357, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35358, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35359, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35361, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35362, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35363, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35364, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35365, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35366, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35367, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35368, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35369, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35370, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35371, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35372, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35373, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35374, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35375, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35392, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35393, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35394, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35395, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35396, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35397, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35398, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35399, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35400, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35401, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35403, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35404, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35405, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35406, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35407, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35409, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35413, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35414, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35419, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35420, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35424, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35584, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35586, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35587, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35588, StringDecoder.decode(new byte[]{}));
		nameTable.addItem(35589, StringDecoder.decode(new byte[]{}));
		// Key 9000 sits outside the ascending run above; the keyed lookup finds it the same way as
		// the others.
		nameTable.addItem(9000, StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Parses one 8-byte entry that starts at offset: a 32-bit long id, a 16-bit field packing
	 * index and kind, and a 16-bit type. The caller must provide at least offset + 8 bytes. It
	 * does not touch nameId, guid or oom, so setNameId supplies the name afterwards.
	 */
	void readEntry(byte[] data, int offset)
	{
		this.propertyLid = BitConverter.toUInt32(data, offset);
		// The unsigned 16-bit value lands in an int as 0..65535, so the shift below never brings
		// in a sign bit.
		int index = BitConverter.toUInt16(data, offset + 4);
		// Example: a field of 0x0005 gives nameIndex 2 (5 >> 1) and kind 1 (5 & 1). A field of
		// 0x0004 gives nameIndex 2 and kind 0.
		this.nameIndex = (index & 0xFFFF) >> 1;
		this.kind = index & 0xFFFF & 1;

		// The type occupies the last two bytes, after the packed index field.
		this.propertyType = BitConverter.toUInt16(data, offset + 6);
	}

	/**
	 * Lets code that reads entries attach the name text after readEntry. Unlike initialize, it
	 * does not look up or change oom.
	 */
	void setNameId(String value)
	{
		this.nameId = value;
	}

	// Id derived from the name (or its hash) and the name index, modulo 31.
	long computePropertyId()
	{
		// In both branches the value XORed in equals the packed 16-bit field of toBytes,
		// (nameIndex << 1) | kind. Kind decides only whether propertyLid or the name hash is the
		// other operand.
		if (this.getKind() == 0)
		{
			// Example: propertyLid 32769 and nameIndex 0 give 32769 % 31 = 2, then 4096 + 2 = 4098
			// (0x1002), and the result is 0x10020102. With nameIndex taken from readEntry the
			// remainder stays in 0..30, so the upper half is 0x1000..0x101E and the lower half is
			// always 0x0102.
			return ((NumericCast.toUInt16(Long.valueOf((4096 + (((this.propertyLid & 0xFFFFFFFFL) ^ (this.nameIndex << 1)) % 31)))) & 0xFFFF) << 16) | 0x0102;
		}
		else
		{
			// Masking the hash to an unsigned 32-bit long keeps the dividend non-negative; Java's
			// % takes the sign of the dividend, so a negative hash would otherwise give a negative
			// remainder. The | 1 puts the kind bit back.
			return ((NumericCast.toUInt16(Long.valueOf((4096 + (((MapiPropertyUtil.computeHash(TextEncoding.getInstance().getBytes(this.nameId)) & 0xFFFFFFFFL) ^ ((this.nameIndex << 1) | 1)) % 31)))) & 0xFFFF) << 16) | 0x0102;
		}
	}

	/**
	 * Builds the same layout as toBytes, except that for kind 1 the first four bytes hold the hash
	 * of the name bytes. A string-named entry is therefore keyed by its name, not by propertyLid.
	 */
	byte[] toHashedBytes()
	{
		// Fresh zeroed array on each call. The three copies below fill separate ranges (0–3, 6–7,
		// 4–5), so their order does not change the result.
		byte[] data = new byte[8];

		// Uses the same encoding and hash as computePropertyId, so the two stay consistent for
		// kind 1. nameId must be set for kind 1, or encoding it fails.
		byte[] temp = getKind() == 0 ? BitConverter.getBytesUInt32(this.propertyLid) : BitConverter.getBytesUInt32(MapiPropertyUtil.computeHash(TextEncoding.getInstance().getBytes(this.nameId)));

		ArrayUtil.copy(Array.boxing(temp), 0, Array.boxing(data), 0, 4);
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16(this.propertyType)), 0, Array.boxing(data), 6, 2);
		// (nameIndex << 1) | kind reverses the split done in readEntry. Example: nameIndex 2 and
		// kind 1 give 0x0005.
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16((this.nameIndex << 1) | this.kind)), 0, Array.boxing(data), 4, 2);
		return data;
	}

	/**
	 * Writes the entry that readEntry parses, at the same offsets. readEntry on its output
	 * restores propertyLid, nameIndex, kind and propertyType, as long as nameIndex is within
	 * 0..32767 and kind is 0 or 1.
	 */
	byte[] toBytes()
	{
		byte[] data = new byte[8];
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(this.propertyLid)), 0, Array.boxing(data), 0, 4);
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16(this.propertyType)), 0, Array.boxing(data), 6, 2);
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16((this.nameIndex << 1) | this.kind)), 0, Array.boxing(data), 4, 2);
		return data;
	}

	/**
	 * Setup shared by both named constructors. It copies the base values from entry, stores the
	 * name text and GUID, makes sure the name table is filled, then sets oom and the MV entries.
	 * The caller must set kind first, because the oom branch reads it.
	 */
	void initialize(PropertyGroup guid, String propertyNameId, MapiProperty entry)
	{
		// entry is dereferenced on the next lines, so the null check has to come first.
		Checks.checkNotNull(entry, StringDecoder.decode(new byte[]{}));
		// Data, tag and name are taken from entry rather than derived again here, so they match
		// what MapiProperty produced from the long id and data.
		assignData(entry.getData());
		assignTag(entry.getTag());
		assignName(entry.getName());
		this.nameId = propertyNameId;
		// Writes into this instance's own guidValue object instead of replacing the field
		// reference.
		guid.copyTo(this.guidValue);
		// The unlocked check skips the lock once the table is filled. The second check inside the
		// lock stops a thread that waited on the lock from filling the table again after another
		// thread has finished.
		if (nameTable.size() == 0)
		{
			synchronized (initLock)
			{
				if (nameTable.size() == 0)
				{
					initNameTable();
				}
			}
		}

		// Only numeric names get a table lookup; string names always end with an empty oom.
		if (this.kind == 0)
		{
			// The name text is parsed back to a number with IntConverter.parse and the argument
			// 512, and the same parse repeats for the fetch below. When the key is absent the
			// branch is skipped, and oom is left as it was.
			if (nameTable.containsKey(IntConverter.parse(this.nameId, 512)))
			{
				String tempOOM = (String)nameTable.get_Item(IntConverter.parse(this.nameId, 512));
				// A null value stored in the table becomes the empty string, so a successful
				// lookup never leaves oom null.
				if (tempOOM == null)
				{
					tempOOM = StringHelper.EMPTY;
				}
				this.oom = tempOOM;
			}
		}
		else
		{
			// A string name never takes a table name; oom is set to empty even if it held a value
			// before.
			this.oom = StringHelper.EMPTY;
		}

		// MV entries are copied last, from the same temporary entry that supplied the data, tag
		// and name.
		this.assignMVEntries(entry.getMVEntries());
	}


}
