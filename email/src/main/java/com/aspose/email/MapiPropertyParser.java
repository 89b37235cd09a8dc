/*
 * Turns JSON property records into MAPI property objects. parseDescriptor splits a descriptor text
 * into two or four tokens and reads a type code through getTypeCode. It then reads either a
 * numeric tag id, a numeric long id under a GUID, or a name under a GUID, and passes a matching
 * descriptor through KnownPropertyList. readProperties walks two arrays of a JSON object, and for
 * each record readProperty parses its descriptor while readValue extracts its value. Every lookup
 * of kind and type names goes by index through the single typeTable.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;

class MapiPropertyParser extends ValueReader
{
	static PropertyDescriptor parseDescriptor(String descriptor) {
		// A null or blank descriptor yields null rather than an exception.
		if (descriptor == null || StringHelper.trim(descriptor).length() == 0) {
			return null;
		}

		// The token count selects the form: two tokens for a plain tag, four for a GUID-qualified
		// property; any other count throws a format error.
		String[] tokens = StringHelper.split(descriptor, new char[]{}, (short) 1);
		int propertyId = 0;
		int propertyType = 0;
		long propertyLid = 0;
		String propertyName = null;
		GuidGenerator guid = GuidGenerator.Empty.copy();
		String propertyKind = null;

		switch (tokens.length) {
			case 2:
				propertyType = getTypeCode(tokens[0]);

				propertyKind = zbpb.a(new byte[]{});

				// The id token must begin with the expected prefix; its first two characters are
				// dropped and the rest is parsed as the number.
				if (!StringHelper.startsWith(tokens[1], "", StringComparison.InvariantCultureIgnoreCase)) {
					throw new AsposeException("Format error: '{0}'", descriptor);
				}
				propertyId = NumberFormatter.parse(StringHelper.substring(tokens[1], 2), 512);

				break;

			case 4:
				propertyType = getTypeCode(tokens[0]);

				guid = new GuidGenerator(StringHelper.trim(tokens[1]));

				// The trimmed, lower-cased third token must sit at position 0 or 1 of typeTable,
				// which picks a numeric long id or a name as the fourth token; anything else is a
				// format error.
				switch (typeTable.indexOf(StringHelper.toLowerInvariant(StringHelper.trim(tokens[2])))) {
					case 0:
						propertyKind = zbpb.a(new byte[]{});

						if (!StringHelper.startsWith(tokens[3], "", StringComparison.InvariantCultureIgnoreCase)) {
							throw new AsposeException("Format error: '{0}'", descriptor);
						}
						propertyLid = NumberFormatter.parse(StringHelper.substring(tokens[3], 2), 512);

						break;
					case 1:
						propertyKind = zbpb.a(new byte[]{});

						propertyName = tokens[3];

						break;
					default:
						throw new AsposeException("Format error: '{0}'", descriptor);
				}
				break;

			default:
				throw new AsposeException("Format error: '{0}'", descriptor);
		}

		// The kind string set by the chosen branch is looked up again in typeTable. Positions 1, 2
		// and 3 build a name, long-id or tag descriptor, each passed through findOrGetCurrent; any
		// other position throws.
		switch (typeTable.indexOf(propertyKind)) {
			case 1:
				return KnownPropertyList.getValues().findOrGetCurrent(new PidNamePropertyDescriptor(propertyName, propertyType, guid.toUUID()));
			case 2:
				return KnownPropertyList.getValues().findOrGetCurrent(new PidLidPropertyDescriptor(propertyLid, propertyType, guid.copy()));
			case 3:
				// tag 3592 is always read with type 3
				if (propertyId == 3592) {
					propertyType = 3;
				}
				return KnownPropertyList.getValues().findOrGetCurrent(new PidTagPropertyDescriptor(propertyId, propertyType));
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", propertyKind);
		}
	}

	/**
	 * A null or blank name gives 1. Otherwise the lower-cased name's position 4 to 29 in typeTable
	 * maps to a fixed code: position 14 gives 31 and position 18 gives 4098, for example. An
	 * unknown name throws.
	 */
	static int getTypeCode(String propertyType) {
		if (propertyType == null || StringHelper.trim(propertyType).length() == 0) {
			return 1;
		}

		switch (typeTable.indexOf(StringHelper.toLowerInvariant(propertyType))) {
			case 4:
				return 1;
			case 5:
				return 2;
			case 6:
				return 3;
			case 7:
				return 4;
			case 8:
				return 5;
			case 9:
				return 6;
			case 10:
				return 7;
			case 11:
				return 10;
			case 12:
				return 11;
			case 13:
				return 20;
			case 14:
				return 31;
			case 15:
				return 64;
			case 16:
				return 72;
			case 17:
				return 258;
			case 18:
				return 4098;
			case 19:
				return 4099;
			case 20:
				return 4100;
			case 21:
				return 4101;
			case 22:
				return 4102;
			case 23:
				return 4103;
			case 24:
				return 4116;
			case 25:
				return 4127;
			case 26:
				return 4160;
			case 27:
				return 4168;
			case 28:
				return 4354;
			case 29:
				return 13;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", propertyType);
		}
	}

	/**
	 * A JSON null value yields null, a list value is read through readStringArray, and any other
	 * value is returned as the reader holds it.
	 */
	static Object readValue(JsonReader json) {
		if (json.isNull(zbpb.a(new byte[]{}))) {
			return null;
		}

		// list values are read element by element
		if (json.getValue(zbpb.a(new byte[]{})) instanceof PropertyList) {
			return readStringArray(json, zbpb.a(new byte[]{}));
		}

		return json.getValue(zbpb.a(new byte[]{}));
	}

	/**
	 * Two arrays are read, in this order, into one collection; a missing key is simply skipped, so
	 * an object with neither yields an empty collection.
	 */
	static MapiPropertyCollection readProperties(JsonReader json) {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		if (json.contains(zbpb.a(new byte[]{}))) {
			for (JsonReader mproperty : (Iterable<JsonReader>) (Iterable) json.getArray(zbpb.a(new byte[]{}))) {
				properties.add(readProperty(mproperty, properties));
			}
		}

		if (json.contains(zbpb.a(new byte[]{}))) {
			for (JsonReader mproperty : (Iterable<JsonReader>) (Iterable) json.getArray(zbpb.a(new byte[]{}))) {
				properties.add(readProperty(mproperty, properties));
			}
		}

		return properties;
	}

	static MapiProperty readProperty(JsonReader json, MapiPropertyCollection accessor) {
		PropertyDescriptor tag = parseDescriptor(json.getText(""));

		if (TypeConverter.isInstanceOf(tag, PidNamePropertyDescriptor.class)) {
			PidNamePropertyDescriptor name = TypeConverter.castTo(tag, PidNamePropertyDescriptor.class);
			// A named descriptor's value is first stored in the shared collection through
			// setProperty, and the stored property is returned, so the caller's add receives that
			// same object.
			accessor.setProperty(name, readValue(json));
			return accessor.getProperty(name);
		} else if (TypeConverter.isInstanceOf(tag, PidTagPropertyDescriptor.class)) {
			PidTagPropertyDescriptor name = TypeConverter.castTo(tag, PidTagPropertyDescriptor.class);
			// Tag and long-id properties are built standalone and only enter the collection
			// through the caller's add.
			return new MapiProperty(name, readValue(json));
		} else {
			PidLidPropertyDescriptor name = TypeConverter.castTo(tag, PidLidPropertyDescriptor.class);
			return new MapiProperty(name, readValue(json));

		}
	}

	/**
	 * Positions 0 and 1 serve the third descriptor token, 1 to 3 the descriptor kinds, and 4 to 29
	 * the type names; the switches above depend on this exact order.
	 */
	private static final FieldMap typeTable = new FieldMap("", zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}));
}
