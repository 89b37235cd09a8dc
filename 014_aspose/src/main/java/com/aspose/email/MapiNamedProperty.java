/*
 * Models a MAPI named property: a MapiProperty that also carries a property-set GUID, a name
 * identifier kept as text, a kind flag and an optional display name (oom) looked up from a static
 * table. Constructors either take a numeric id (kind 0) or a string name (kind 1), or build the
 * value from a property descriptor and a tag provider; every path ends in initialize, which copies
 * the base property, stores the GUID and resolves oom. parseHeader, toBytes and toRawBytes read
 * and write one 8-byte entry: a 32-bit id, name offset or name checksum, a 16-bit word packing
 * propertyIndex with the kind bit, and a 16-bit index. computeTag derives a stream tag from the
 * same fields. The known-names table is shared by all instances and filled lazily, once, under a
 * lock.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.UUID;

/** 
 Represents a custom MAPI named property of custom named properties of a <see cref="T:com.aspose.email.MapiMessage" /> object.
 
*/ 
public final class MapiNamedProperty extends MapiProperty
{
	
	/**
	 * Leaves nameId null, kind 0 and guidInfo freshly allocated; deepClone uses it and then calls
	 * initialize to fill the rest.
	 */
	public MapiNamedProperty()
	{
	}
	
	/** 
	 Creates a new <see cref="T:com.aspose.email.MapiNamedProperty" /> object.
	 
	 @param propertyTag The MAPI property tag for this property instance.
	 @param propertyValue A byte array representing the property's data.
	 
	*/
	
	public MapiNamedProperty(long propertyTag, String nameIdentifier, UUID propertyGuid, byte[] propertyValue)
	{
		// Converts the UUID to an EnvironmentInfo and delegates to the package-private string-name
		// constructor, which rejects a null or empty name.
		this(propertyTag, nameIdentifier, EnvironmentInfo.fromUUID(propertyGuid), propertyValue);
	}
	
	/** 
	 Creates a new <see cref="T:com.aspose.email.MapiNamedProperty" /> object.
	 
	 @param tag The MAPI property tag for this property instance.
	 @param value A byte array representing the property's data.
	 
	*/
	
	MapiNamedProperty(long tag, String nameId, EnvironmentInfo guid, byte[] value)
	{
		// Wraps tag and value in a plain MapiProperty so that the shared (nameId, guid, data)
		// constructor handles validation, the kind flag and initialization.
		this(nameId, guid.copy(), new MapiProperty(tag, value));
	}
	
	/** 
	 Creates a new <see cref="T:com.aspose.email.MapiNamedProperty" /> object.
	 
	 @param propertyTag The MAPI property tag for this property instance.
	 @param propertyValue A byte array representing the property's data.
	 
	*/
	
	public MapiNamedProperty(long propertyTag, long nameIdentifier, UUID propertyGuid, byte[] propertyValue)
	{
		this(propertyTag, nameIdentifier, EnvironmentInfo.fromUUID(propertyGuid), propertyValue);
	}
	
	/** 
	 Creates a new <see cref="T:com.aspose.email.MapiNamedProperty" /> object.
	 
	 @param tag The MAPI property tag for this property instance.
	 @param value A byte array representing the property's data.
	 
	*/
	
	MapiNamedProperty(long tag, long napId, EnvironmentInfo guid, byte[] value)
	{
		// Same delegation as the string variant, but ends in the numeric-id constructor, which
		// sets kind 0 and stores the id as text.
		this(napId, guid.copy(), new MapiProperty(tag, value));
	}
	
	/** 
	 Creates a new <see cref="T:com.aspose.email.MapiNamedProperty" /> object.
	 
	 @param tagProvider The <see cref="T:INamedPropertyTagProvider" /> interface which can provide the PropertyTag for the 
	 named property.
	 @param pd The <see cref="T:PropertyDescriptor" /> value representing the PropertyDescriptor of the property that will be added to this object.
	 @param data An object representing the property's data.
	*/ 
	
	public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidLidPropertyDescriptor pd, Object data)
	{
		// Asks the provider for a tag already assigned to this long id; a returned value of 1
		// makes the constructor request a fresh tag for the descriptor's data type instead.
		long tag = tagProvider.getTagFromNamedProperty(pd.getLongId());
		
		if (tag == 1)
			tag = tagProvider.generateNamedPropertyTag(pd.getDataType());
		
		// kind must be set before initialize runs, because initialize branches on it to decide how
		// oom is filled; here it is 1, so oom becomes empty.
		this.kind = 1;
		// The caller's object is turned into raw bytes by the descriptor's serializer, so data
		// must be a type that serializer accepts for pd.
		byte[] bytes = PropertyDescriptor.serializeValue(pd, data);
		// The one-byte array is only a placeholder for construction; setValue on the next line
		// replaces the payload with the serialized bytes.
		MapiProperty prop = new MapiProperty(tag, new byte[] {0});
		prop.setValue((Object) bytes);
		// The descriptor's property-set info is copied so this object does not share it, and the
		// long id is stored as NumberFormatter text in nameId.
		initialize(pd.getPropertySetInfo().copy(), NumberFormatter.format(pd.getLongId(), ""), prop);
	}
	
	/** 
	 Creates a new <see cref="T:com.aspose.email.MapiNamedProperty" /> object.
	 
	 @param tagProvider The <see cref="T:INamedPropertyTagProvider" /> interface which can provide the PropertyTag for the 
	 named property.
	 @param pd The <see cref="T:com.aspose.email.PropertyDescriptor" /> value representing the PropertyDescriptor of the property that will be added to this object.
	 @param data An object representing the property's data.
	*/ 
	
	public MapiNamedProperty(INamedPropertyTagProvider tagProvider, PidNamePropertyDescriptor pd, Object data)
	{
		// Same flow as the long-id constructor, but the existing tag is looked up by the
		// descriptor's string name; 1 again triggers generation of a new tag from the data type.
		long tag = tagProvider.getTagFromNamedProperty(pd.getName());
		
		if (tag == 1)
			tag = tagProvider.generateNamedPropertyTag(pd.getDataType());
		
		this.kind = 1;
		byte[] bytes = PropertyDescriptor.serializeValue(pd, data);
		MapiProperty prop = new MapiProperty(tag, new byte[] {0});
		prop.setValue((Object) bytes);
		// nameId receives the descriptor's canonical name rather than its raw name, so getNameId
		// and the checksum in toBytes and computeTag are based on that canonical form.
		initialize(pd.getPropertySetInfo().copy(), pd.getCanonicalName(), prop);
	}
	
	/**
	 * Core constructor for string-named properties; the name is required, and the GUID is copied
	 * before initialize copies it again into guidInfo.
	 */
	MapiNamedProperty(String nameId, EnvironmentInfo guid, MapiProperty data)
	{
		// Both null and "" fail here, before any field is assigned, so no half-initialized object
		// escapes.
		if (StringHelper.isNullOrEmpty(nameId))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		this.kind = 1;
		initialize(guid.copy(), nameId, data);
	}
	
	/**
	 * Core constructor for numeric ids; the id is kept only as text in nameId, while longId stays
	 * 0 unless parseHeader later sets it.
	 */
	MapiNamedProperty(long id, EnvironmentInfo guid, MapiProperty data)
	{
		// Kind 0 makes initialize parse nameId back to a number and look it up in knownNames to
		// fill oom.
		this.kind = 0;
		initialize(guid.copy(), NumberFormatter.format(id, ""), data);
	}
	
	/** 
	 Gets the name identification string for this property.
	 
	*/
	private String nameId;
	
	public final String getNameId()
	{
		return nameId;
	}
	
	/** 
	 Gets the nameid provider class. 0 =>  [PidLidPropertyDescriptor], 1 =>  [PidNamePropertyDescriptor]
	 
	*/
	private int kind;
	
	/**
	 * Returns the flag set by the constructors or by parseHeader: 0 for numeric ids, 1 for string
	 * names; toBytes, toRawBytes and computeTag choose their first field by it.
	 */
	public final int getKind()
	{
		return kind;
	}
	
	/** 
	 Gets the named property's name from the MAPI property set.
	 
	*/
	private String oom;
	
	/**
	 * Filled in initialize: empty for kind 1, the table entry for a kind-0 id found in knownNames,
	 * and still null on a fresh kind-0 object whose id is not in the table.
	 */
	public final String getOom()
	{
		return oom;
	}
	
	/** 
	 Gets the named property's GUID that identifies the MAPI property set it belongs to.
	 
	*/
	
	public final UUID getGuid()
	{
		// Converts the stored EnvironmentInfo to a new UUID on each call, so changing the returned
		// UUID does not affect this property.
		return EnvironmentInfo.toUUID(getGuidInfo());
	}
	
	/**
	 * Owned by this instance; initialize writes the caller's GUID into it with copyTo and never
	 * replaces the reference, so getGuidInfo always returns the same object.
	 */
	private EnvironmentInfo guidInfo = new EnvironmentInfo();
	EnvironmentInfo getGuidInfo()
	{
		return guidInfo;
	}
	
	@Override
	MapiProperty deepClone()
	{
		// Only kind, the GUID, nameId and the base property copied by super.deepClone are carried
		// over; oom is recomputed, while longId, nameOffset, index and propertyIndex keep their
		// defaults in the clone.
		MapiNamedProperty property = new MapiNamedProperty();
		// Copied before initialize so the clone takes the same oom branch as the source.
		property.kind = kind;
		property.initialize(guidInfo.copy(), nameId, super.deepClone());
		return property;
	}
	
	/**
	 * Guards the one-time filling of knownNames; being static, it is shared by all instances
	 * across threads.
	 */
	private static final Object syncLock = new Object();
	/**
	 * Static map from numeric named-property ids to display names, consulted only for kind-0
	 * properties in initialize; its entries are added by initKnownNames.
	 */
	private static final com.aspose.email.system.collections.generic.Dictionary<Integer, String> knownNames = new com.aspose.email.system.collections.generic.Dictionary<Integer, String>();
	
	/**
	 * Adds every entry with addItem and no duplicate check, so it is meant to run once; initialize
	 * calls it only while the table is empty and holds syncLock for the second check.
	 */
	static void initKnownNames() {
		knownNames.addItem(1,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(2,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(3,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(4,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(5,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(6,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(7,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(8,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(9,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(10,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(11,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(12,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(17,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(18,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(19,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(20,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(26,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(28,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(29,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(36,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(38,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(40,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(41,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(42,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32770,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32773,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32774,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32775,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32782,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32784,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32789,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32794,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32795,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32796,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32802,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32803,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32805,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32806,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32807,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32808,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32809,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32811,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32812,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32813,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32832,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32833,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32837,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32838,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32839,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32840,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32841,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32842,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32844,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32845,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32846,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32847,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32848,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32849,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32850,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32851,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32852,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32853,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32866,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32896,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32898,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32899,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32900,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32901,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32903,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32912,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32913,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32914,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32915,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32916,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32917,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32928,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32929,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32930,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32931,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32932,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32933,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32946,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32947,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32948,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32949,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32962,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32963,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32964,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32965,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32978,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32979,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32980,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32981,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32984,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32986,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32987,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32988,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(32989,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33025,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33026,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33027,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33028,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33029,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33031,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33032,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33033,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33039,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33040,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33041,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33042,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33043,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33045,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33046,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33047,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33049,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33050,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33051,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33052,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33054,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33055,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33056,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33057,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33058,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33059,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33060,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33061,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33062,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33063,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33065,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33066,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33068,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33280,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33281,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33282,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33283,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33284,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33285,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33286,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33287,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33288,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33289,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33290,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33292,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33293,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33294,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33299,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33300,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33301,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33302,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33303,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33304,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33312,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33315,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33316,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33320,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33321,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33323,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33328,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33329,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33330,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33331,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33332,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33333,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33334,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33335,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33336,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33338,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33339,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33340,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33341,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33344,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33345,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33346,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33347,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33348,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33349,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33350,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33351,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33352,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33353,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33360,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33361,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33366,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33367,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33369,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33370,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33374,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33375,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(33376,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34049,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34050,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34051,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34054,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34062,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34064,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34068,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34070,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34071,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34072,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34073,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34074,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34076,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34077,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34078,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34079,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34080,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34084,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34096,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34100,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34101,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34102,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34103,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34104,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34105,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34106,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34115,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34116,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34117,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34130,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34132,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34144,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34176,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34177,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34178,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34180,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34181,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34182,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34204,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34208,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34209,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34212,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34225,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34229,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34230,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34231,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34232,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34234,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34237,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34239,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34240,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34560,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34566,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34567,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34568,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34572,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34574,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34575,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34576,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34577,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(34578,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35072,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35073,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35074,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35075,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35076,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35077,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35078,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35328,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35329,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35330,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35331,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35332,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35333,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35334,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35335,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35336,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35337,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35338,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35339,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35340,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35341,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35342,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35343,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35344,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35347,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35348,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35349,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35351,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35352,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35353,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35354,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35355,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35356,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35357,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35358,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35359,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35361,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35362,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35363,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35364,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35365,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35366,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35367,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35368,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35369,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35370,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35371,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35372,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35373,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35374,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35375,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35392,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35393,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35394,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35395,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35396,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35397,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35398,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35399,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35400,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35401,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35403,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35404,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35405,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35406,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35407,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35409,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35413,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35414,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35419,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35420,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35424,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35584,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35586,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35587,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35588,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(35589,StringDecoder.decode(new byte[]{}));
		knownNames.addItem(9000,StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * Reads one 8-byte entry starting at start: bytes 0 to 3 hold a 32-bit value, bytes 4 to 5 a
	 * packed word and bytes 6 to 7 the index. propData must have at least start + 8 bytes.
	 */
	final void parseHeader(byte[] propData, int start)
	{
		// The packed word is read first because its low bit decides how the first four bytes are
		// interpreted.
		int val = BitConverter.toUInt16(propData, start + 4);
		
		// The upper 15 bits are the property index; for example a word of 0x0007 gives
		// propertyIndex 3.
		propertyIndex = (val & 0xFFFF) >> 1;
		// The low bit is the kind; 0x0007 gives kind 1, so the first four bytes become nameOffset
		// and longId stays unchanged.
		kind = val & 0xFFFF & 1;
		// Only one of longId and nameOffset is written per call; the other keeps whatever value it
		// held before.
		if (kind == 0)
		{
			longId = BitConverter.toUInt32(propData, start);
		}
		else
		{
			nameOffset = BitConverter.toUInt32(propData, start);
		}
		// Read last, but independent of the kind bit; toBytes and toRawBytes write it back at the
		// same offset 6.
		index = BitConverter.toUInt16(propData, start + 6);
	}
	
	/**
	 * Returns 0 unless parseHeader has read a kind-0 entry, because no constructor assigns longId.
	 */
	final long getLongId()
	{
		return longId;
	}
	private long longId;
	
	/**
	 * Holds the first 32 bits of a kind-1 entry as parsed, or the value set through setNameOffset;
	 * only toRawBytes writes it back out.
	 */
	final long getNameOffset()
	{
		return nameOffset;
	}
	final void setNameOffset(long value)
	{
		nameOffset = value;
	}
	private long nameOffset;
	
	/**
	 * Raw 16-bit value from bytes 6 to 7 of the entry; written by parseHeader and written back
	 * unchanged by toBytes and toRawBytes.
	 */
	int index;
	/**
	 * 15-bit index from the packed word; toBytes and toRawBytes shift it left by one to rebuild
	 * the word, and computeTag mixes it into the hash.
	 */
	int propertyIndex;
	
	/**
	 * For kind-1 entries this name must be set before toBytes or computeTag, since both hash the
	 * UTF-16 bytes of nameId.
	 */
	final void setNameId(String value)
	{
		nameId = value;
	}
	
	// Tag of the entry stream: 0x1000 + hash % 0x1F, with binary type 0x0102.
	final long computeTag()
	{
		if (getKind() == 0)
		{
			// Masking keeps the id unsigned before XOR with propertyIndex << 1. Example: longId
			// 32773, propertyIndex 2 gives 32773 ^ 4 = 32769, 32769 % 31 = 2, 0x1000 + 2 = 0x1002,
			// and 0x1002 << 16 | 0x0102 = 0x10020102. The remainder is 0 to 30, so the upper half
			// ranges from 0x1000 to 0x101E.
			return (ConvertHelper.toInt32(Long.valueOf(0x1000 + ((getLongId() & 0xFFFFFFFFL ^ propertyIndex << 1) & 0xFFFFFFFFL) % 0x1F)) & 0xFFFF) << 16 | 0x0102;
		}
		else
		{
			// String names hash the checksum of nameId's Unicode bytes and XOR with propertyIndex
			// << 1 | 1. The extra low bit repeats the kind bit of the header word, so a name and a
			// numeric id with equal hash inputs can still land on different tags.
			return (ConvertHelper.toInt32(Long.valueOf(0x1000 + ((PropertyCodec.computeChecksum(com.aspose.email.internal.text.Encoding.getUnicode().encode(nameId)) & 0xFFFFFFFFL ^ (propertyIndex << 1 | 1)) & 0xFFFFFFFFL) % 0x1F)) & 0xFFFF) << 16 | 0x0102;
		}
	}
	
	/**
	 * Writes the layout parseHeader reads; for kind 1 the first four bytes hold the checksum of
	 * nameId's Unicode bytes rather than nameOffset, so parsing this output back yields that
	 * checksum as nameOffset.
	 */
	final byte[] toBytes()
	{
		byte[] result = new byte[8];
		// Bytes 0 to 3: longId for kind 0, otherwise the name checksum, both encoded as unsigned
		// 32-bit values.
		ArrayUtil.copy(Array.boxing(getKind() == 0 ? BitConverter.getBytesUInt32(getLongId()) : BitConverter.getBytesUInt32(PropertyCodec.computeChecksum(com.aspose.email.internal.text.Encoding.getUnicode().encode(nameId)))), 0, Array.boxing(result), 0, 4);
		// Bytes 6 to 7 receive index. The three copies touch disjoint ranges, so their order does
		// not matter.
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16(index)), 0, Array.boxing(result), 6, 2);
		// Rebuilds the packed word; for example propertyIndex 3 and kind 1 give 3 << 1 | 1 = 7,
		// matching what parseHeader splits apart.
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16((propertyIndex << 1 | kind) & 0xFFFF)), 0, Array.boxing(result), 4, 2);
		return result;
	}
	
	/**
	 * Same layout as toBytes, but for kind 1 it writes the stored nameOffset, so an entry read by
	 * parseHeader is reproduced without needing nameId.
	 */
	final byte[] toRawBytes()
	{
		byte[] result = new byte[8];
		// Choosing getNameOffset here instead of the checksum is the only difference from toBytes.
		ArrayUtil.copy(Array.boxing(getKind() == 0 ? BitConverter.getBytesUInt32(getLongId()) : BitConverter.getBytesUInt32(getNameOffset())), 0, Array.boxing(result), 0, 4);
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16(index)), 0, Array.boxing(result), 6, 2);
		ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16((propertyIndex << 1 | kind) & 0xFFFF)), 0, Array.boxing(result), 4, 2);
		return result;
	}
	
	/**
	 * Shared by every constructor and by deepClone: copies the wrapped property, stores the name
	 * and GUID, then fills oom. Callers must set kind before calling, because the oom branch reads
	 * it.
	 */
	final void initialize(EnvironmentInfo guid, String nameId, MapiProperty data)
	{
		// data is checked with MapiHelper.requireNonNull before any of its fields are read.
		MapiHelper.requireNonNull(data, StringDecoder.decode(new byte[]{}));
		// Data, tag and name are taken from data one by one, so this object takes on its state
		// rather than wrapping data.
		setData(data.getData());
		setTag(data.getTag());
		setName(data.getName());
		this.nameId = nameId;
		// The caller's GUID is written into the guidInfo instance owned by this object, so
		// guidInfo keeps the same reference.
		guid.copyTo(guidInfo);
		
		// The unlocked size check skips the lock once the table is filled; the second check under
		// syncLock stops two threads from both running initKnownNames on an empty table.
		if (knownNames.size() == 0)
		{
			synchronized (syncLock)
			{
				if (knownNames.size() == 0)
				{
					initKnownNames();
				}
			}
		}
		
		if (this.kind == 0)
		{
			// For kind 0, nameId must be numeric text that Formatter.parseInt accepts, since it is
			// parsed back to look up the id; the constructors produce it with NumberFormatter.
			if (knownNames.containsKey(Formatter.parseInt(this.nameId, 512)))
			{
				String nullableValue = knownNames.get_Item(Formatter.parseInt(this.nameId, 512));
				// A key present with a null value is stored as an empty string, so a found id
				// never leaves oom null.
				if (nullableValue == null)
				{
					nullableValue = StringHelper.Empty;
				}
				oom = nullableValue;
			}
		}
		else
		{
			// String-named properties get an empty oom; only kind-0 ids are looked up in the
			// table.
			oom = StringHelper.Empty;
		}
		
		// Multi-value entries are copied last, after the scalar data and tag are in place.
		setMVEntries(data.getMVEntries());
	}
}
