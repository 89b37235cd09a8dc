/*
 * Converts extended property values in both directions between the string form carried in Exchange
 * web service messages and typed Java values. toPropertyValue reads a single string or a
 * NonEmptyArrayOfPropertyValuesType. It switches on the descriptor's numeric data type and returns
 * a boxed scalar, a typed list or the raw string array. buildExtendedProperty does the reverse,
 * turning a typed value into an ExtendedPropertyType tagged with the descriptor's field path. Both
 * sides scale currency by 10000, write decimals with '.', and pass date-times through
 * convertToTimeZone on reading and convertToUtc on writing, so values round-trip; hasElementType
 * and asIterable let the writer take arrays and Iterables alike.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.CurrencyValue;
import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

import javax.xml.bind.JAXBElement;

/**
 * Instance fields at the end hold mailbox, folder and server state for subclasses; every
 * conversion method here except toPathList is static and needs no client state.
 */
abstract class ExchangeClientBase2 extends EWSClient {

	/**
	 * Parses a server-supplied value for one property. value is expected to be a String for
	 * single-valued types or a NonEmptyArrayOfPropertyValuesType for multi-valued ones. tzId is
	 * used only by the date-time cases 64 and 4160. An unknown data type code throws
	 * AsposeArgumentOutOfRangeException.
	 */
	static Object toPropertyValue(PropertyDescriptor descriptor, Object value, String tzId) {
		// Only FormatException is caught and rethrown as ExchangeException naming the descriptor
		// and value. Other runtime errors propagate unchanged, such as a ClassCastException when a
		// non-String reaches a case that casts to String.
		try {
			CodePageSpec culture = CodePageSpec.getDefault();
			// Captured before enum mapping may replace value. The string cases below therefore
			// still return the original text, while the numeric cases read value and so see the
			// ordinal.
			String stringValue = (value instanceof String) ? (String) value : null;
			NonEmptyArrayOfPropertyValuesType arrayValue = (value instanceof NonEmptyArrayOfPropertyValuesType) ? (NonEmptyArrayOfPropertyValuesType) value : null;
			String[] array = null;
			// A null item list becomes an empty array, so the multi-valued cases then return empty
			// results instead of failing.
			if (arrayValue != null)
				array = arrayValue.getItems() == null ? new String[0] : arrayValue.getItems().toArray(new String[0]);

			// Try to convert enumeration values to their ordinals

			if (KnownPropertyList.enumPropertyTypes.containsKey(descriptor)) {
				EnumType enumType = KnownPropertyList.enumPropertyTypes.get_Item(descriptor);
				if (stringValue != null) {
					// A name that does not parse is skipped silently and value stays the string. A
					// name matching the enum's third constant becomes 2, which case 3 then returns
					// as an Int32.
					try { value = parseEnum(enumType.getEnumClass(), stringValue).ordinal(); } catch (RuntimeException ex) { }
				} else if (array != null) {
					com.aspose.email.system.collections.generic.List<Integer> list = new com.aspose.email.system.collections.generic.List<>();
					for (String item : array) {
						try { list.addItem(parseEnum(enumType.getEnumClass(), item).ordinal()); } catch (RuntimeException ex) { }
					}
					// value is replaced only when at least one item parsed, so an array with no
					// valid names stays as the original object; the multi-valued cases below
					// iterate the array of original strings.
					if (list.size() > 0) {
						value = list.toArray(new Integer[0]);
					}
				}
			}

			// Each case decodes one data type. Codes 4096 and above are multi-valued and mirror
			// the single-valued code 4096 lower: 4099 = 4096 + 3 parses each item as Int32 just as
			// case 3 does.
			switch (descriptor.getDataType()) {
			case 0:
			case 1:
			case 13:
			case 251:
			case 253:
			// These string-typed codes return the captured string, which is null when value was
			// not a String.
			case 254: return stringValue;
			case 2: return TypeHelper.box(Base64Util.toInt16(value));
			case 3:
			case 10: return TypeHelper.box(Base64Util.toInt32(value));
			// Both '.' and ',' are rewritten to the default culture's decimal separator before
			// parsing, so "2.5" and "2,5" both parse as 2.5 whatever separator the culture uses.
			case 4: return TypeHelper.box(Base64Util.toFloat(StringUtil.replace(StringUtil.replace((String) value, ".", culture.getFormat().getDecimalSeparator()), ",", culture.getFormat().getDecimalSeparator())));
			case 5: return TypeHelper.box(Base64Util.toDouble(StringUtil.replace(StringUtil.replace((String) value, ".", culture.getFormat().getDecimalSeparator()), ",", culture.getFormat().getDecimalSeparator())));
			// currency values are transferred scaled by 10000
			case 6: return TypeHelper.box(CurrencyValue.divide(Base64Util.toDecimal(value), TypeHelper.castNumber(Integer.valueOf(10000), 9)));
			// The number is an OLE Automation date converted by fromOADate, where the fractional
			// part is the time of day, so a .5 fraction means noon.
			case 7: return TypeHelper.box(OleAutomationDate.fromOADate(Base64Util.toDouble(StringUtil.replace(StringUtil.replace((String) value, ".", culture.getFormat().getDecimalSeparator()), ",", culture.getFormat().getDecimalSeparator()))));
			case 11:
				if (value instanceof String) {
					boolean[] parsed = {false};
					// Text first goes to BooleanParser. If that fails, it is parsed as an integer
					// and converted, so a string that is neither a boolean word nor a number
					// throws from the integer parse.
					boolean parseResult = BooleanParser.tryParse(stringValue, parsed);
					boolean boolVal = parsed[0];
					if (parseResult)
						return TypeHelper.box(boolVal);
					return TypeHelper.box(Base64Util.toBoolean(Integer.valueOf(IntHelper.parse(stringValue))));
				} else
					return TypeHelper.box(Base64Util.toBoolean(value));
			case 20: return TypeHelper.box(Base64Util.toInt64(value));
			case 30:
			case 31: return stringValue;
			// The parsed date-time is shifted by convertToTimeZone using tzId;
			// buildExtendedProperty applies convertToUtc on the way out.
			case 64: return TypeHelper.box(convertToTimeZone(DateTime.parse(stringValue).Clone(), tzId));
			case 72: return TypeHelper.box(new Bytes((String) value));
			// Binary values arrive Base64 encoded and are returned as a raw byte array.
			case 258: return Base64Util.decodeBase64((String) value);
			// multi-values
			case 4098: {
				com.aspose.email.system.collections.generic.List<Short> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) for (String i : array) result.addItem(Base64Util.toInt16(i));
				return result;
			}

			case 4099: {
				com.aspose.email.system.collections.generic.List<Integer> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) for (String i : array) result.addItem(Base64Util.toInt32(i));
				return result;
			}

			case 4100: {
				com.aspose.email.system.collections.generic.List<Float> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) {
					for (String i : array) {
						result.addItem(Base64Util.toFloat((StringUtil.replace(StringUtil.replace(i, ".", culture.getFormat().getDecimalSeparator()), ",", culture.getFormat().getDecimalSeparator()))));
					}
				}
				return result;
			}

			case 4101: {
				com.aspose.email.system.collections.generic.List<Double> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) {
					for (String i : array) {
						result.addItem(Base64Util.toDouble(StringUtil.replace(StringUtil.replace(i, ".", culture.getFormat().getDecimalSeparator()), ",", culture.getFormat().getDecimalSeparator())));
					}
				}
				return result;
			}

			case 4102: {
				com.aspose.email.system.collections.generic.List<CurrencyValue> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) {
					for (String i : array) {
						result.addItem(CurrencyValue.divide(Base64Util.toDecimal(i), TypeHelper.castNumber(Integer.valueOf(10000), 9)).Clone());
					}
				}
				return result;
			}

			case 4103: {
				com.aspose.email.system.collections.generic.List<DateTime> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) {
					for (String i : array) {
						result.addItem(OleAutomationDate.fromOADate(Base64Util.toDouble(StringUtil.replace(StringUtil.replace(i, ".", culture.getFormat().getDecimalSeparator()), ",", culture.getFormat().getDecimalSeparator()))).Clone());
					}
				}
				return result;
			}

			case 4107: {
				com.aspose.email.system.collections.generic.List<Boolean> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) for (String i : array) result.addItem(Base64Util.toBoolean(i));
				return result;
			}

			case 4116: {
				com.aspose.email.system.collections.generic.List<Long> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) for (String i : array) result.addItem(Base64Util.toInt64(i));
				return result;
			}

			case 4126:
			// String lists are returned as the plain String array, not wrapped in a list as in the
			// other multi-valued cases.
			case 4127: return array;

			case 4160: {
				com.aspose.email.system.collections.generic.List<DateTime> result = new com.aspose.email.system.collections.generic.List<>();
				// Each item is parsed and shifted with the same tzId as the single-valued case 64.
				if (array != null) for (String i : array) result.addItem(convertToTimeZone(DateTime.parse(i).Clone(), tzId).Clone());
				return result;
			}

			case 4168: {
				com.aspose.email.system.collections.generic.List<Bytes> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) for (String i : array) result.addItem(new Bytes(i));
				return result;
			}

			case 4354: {
				com.aspose.email.system.collections.generic.List<byte[]> result = new com.aspose.email.system.collections.generic.List<>();
				if (array != null) for (String i : array) result.addItem(Base64Util.decodeBase64(i));
				return result;
			}

			default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.box(descriptor.getDataType()).intValue());
			}
		} catch (FormatException ex) { throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value); }

	}

	/**
	 * Passes no time zone id, so date-time values reach convertToUtc with a null tzId.
	 */
	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
		return buildExtendedProperty(descriptor, value, null);
	}

	/**
	 * Tests whether value's elements are of type. Arrays match only on exact component type, so
	 * Integer[] matches Integer.class while int[] does not. For an Iterable the first non-null
	 * element decides by isInstance. An empty Iterable returns true, one holding only nulls
	 * returns false, and any other object returns false. value must not be null.
	 */
	static boolean hasElementType(Object value, Class<?> type) {
		if (value.getClass().isArray()) {
			return value.getClass().getComponentType() == type;
		} else if (value instanceof Iterable<?>) {
			int count = 0;
			for (Object o : (Iterable<?>) value) {
				if (o != null) return type.isInstance(o);
				count++;
			}
			return count == 0;
		} else return false;
	}

	/**
	 * Unwraps each JAXBElement path into a list; a null input yields an empty list, not null.
	 */
	protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths) {

		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<>();
		if (paths == null) return result;
		for (JAXBElement<? extends BasePathToElementType> e : paths.getPath()) result.add(e.getValue());
		return result;
	}

	/**
	 * Arrays, including primitive ones, are wrapped by ArrayUtil.toIterable. Any other object is
	 * cast, so a non-Iterable fails here with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	protected static Iterable<?> asIterable(Object obj) {
		// if obj is array
		if (obj.getClass().isArray())
			return ArrayUtil.toIterable(obj);
		else
			return (Iterable<Object>) obj;
	}

	/**
	 * Writes value into an ExtendedPropertyType addressed by the descriptor's extended field path.
	 * Single-valued types set the item string and reach the final return. Multi-valued types
	 * collect strings in array and return what buildPropertyValues makes from array and prop. An
	 * unsupported value class throws AsposeNotSupportedException; an unknown data type throws
	 * AsposeArgumentOutOfRangeException.
	 */
	@SuppressWarnings("unchecked")
	static ExtendedPropertyType buildExtendedProperty(PropertyDescriptor descriptor, Object value, String tzId) {

		PathToExtendedFieldType path = toExtendedFieldPath(descriptor);
		ExtendedPropertyType prop = new ExtendedPropertyType();
		com.aspose.email.system.collections.generic.List<String> array = new com.aspose.email.system.collections.generic.List<>();
		prop.setExtendedFieldURI(path);
		int undefinedType = 999999;
		new NonEmptyArrayOfPropertyValuesType();

		// A null value yields a property carrying only the field URI, with no item set.
		if (value == null) {
			return prop;
		}

		switch (descriptor.getDataType()) {
		case 0:
		case 1:
		case 13:
		case 251:
		case 253:
		case 254:
			prop.setItem(value.toString());
			break;

		case 2:
		case 3:
		case 10:
		case 20:
			// For busy-status and response-status descriptors, matched by canonical name, the
			// enum's value() string is written. Every other value in these integer codes is
			// written with toString.
			if (value instanceof LegacyFreeBusyType && (descriptor.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName() || descriptor.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName()))
				prop.setItem(((LegacyFreeBusyType) value).value());
			else if (value instanceof ResponseTypeType && descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName())
				prop.setItem(((ResponseTypeType) value).value());
			else
				prop.setItem(value.toString());
			break;

		case 4:
		case 5: {
			double d = Base64Util.toDouble(value);
			// Any ',' in the formatted number is replaced with '.', so a culture that writes 2.5
			// as "2,5" still sends "2.5", which the separator rewrite in toPropertyValue reads
			// back.
			prop.setItem(StringUtil.replaceChar(StringUtil.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.box(d) }), ',', '.'));
			break;
		}

		// currency values are transferred scaled by 10000
		case 6:
			// Currency is scaled up by 10000 and formatted as a whole number with LongParser, so
			// 12.5 becomes "125000", which toPropertyValue divides back to 12.5.
			prop.setItem(LongParser.format(TypeHelper.castValue(CurrencyValue.multiply(Base64Util.toDecimal(value).Clone(), TypeHelper.castNumber(Integer.valueOf(10000), 9)), 15)));
			break;

		case 7: {
			double d = 0.0;
			double oaDate;
			// Numbers and numeric strings are taken as OLE Automation dates already. A DateTime is
			// converted with toOADate, and any other type is rejected.
			if (!TypeHelper.is(value, String.class) && !TypeHelper.is(value, Float.class) && !TypeHelper.is(value, Double.class) && !TypeHelper.is(value, CurrencyValue.class)) {
				if (!TypeHelper.is(value, DateTime.class)) {
					throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeName(value));
				}
				oaDate = OleAutomationDate.toOADate(TypeHelper.unbox(value, DateTime.class).Clone());
			} else {
				oaDate = Base64Util.toDouble(value);
			}
			prop.setItem(StringUtil.replaceChar(StringUtil.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.box(oaDate) }), ',', '.'));
			break;
		}

		case 11: {
			// Booleans are written as "1" or "0", which case 11 of toPropertyValue reads back
			// through BooleanParser or its integer fallback.
			prop.setItem(Base64Util.toBoolean(value) ? "1" : "0");
			break;
		}

		case 30:
		case 31:
			prop.setItem(decodeText(value.toString()));
			break;

		case 64: {
			DateTime d = new DateTime();
			// A string is parsed and a DateTime is copied into d before conversion to UTC with
			// tzId; other types throw.
			if (value instanceof String) {
				DateTime.parse(((String) value)).CloneTo(d);
			} else if (value instanceof DateTime) {
				((DateTime) value).CloneTo(d);
			} else {
				throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeName(value));
			}
			prop.setItem(convertToUtc(d.Clone(), tzId).toString(XorStringDecoder.decode(new byte[] {})));
			break;
		}

		case 72: {
			Bytes bytes = new Bytes();
			// A string is turned into Bytes by its constructor, and an existing Bytes is copied
			// into a new instance.
			String sv = (String) ((value instanceof String) ? (String) value : null);
			if (sv != null) {
				bytes = new Bytes(sv);
			} else if (value instanceof Bytes) {
				((Bytes) value).copyTo(bytes);
			} else {
				throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeName(value));
			}
			prop.setItem(bytes.toString());
			break;
		}

		case 258:
			// A String is taken as Base64 already and written as is. A byte[] is encoded directly,
			// and an array or Iterable of Byte is first copied into a buffer and then encoded.
			if (value instanceof String) {
				prop.setItem((String) value);
			} else if (value instanceof byte[]) {
				prop.setItem(Base64Util.encodeBase64((byte[]) value));
			} else if (hasElementType(value, Byte.class)) {
				java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
				for (Byte b : (Iterable<Byte>) asIterable(value)) output.write(b);
				prop.setItem(Base64Util.encodeBase64(output.toByteArray()));
			} else throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			break;

		// multi-values
		case 4098:
		// Codes 4098, 4099 and 4116 share one path. It accepts long, int or short elements
		// whatever the width of the code, either as primitive arrays or as boxed arrays or
		// Iterables.
		case 4099:
		case 4116:
			if (value instanceof long[]) {
				for (long l : (long[]) value) array.addItem(Long.toString(l));
			} else if (value instanceof int[]) {
				for (int i : (int[]) value) array.addItem(Integer.toString(i));
			} else if (value instanceof short[]) {
				for (short i : (short[]) value) array.addItem(Short.toString(i));
			} else {
				// A boxed collection passes if it matches any one of the three element types; an
				// empty Iterable passes the first check.
				if (!hasElementType(value, Long.class) && !hasElementType(value, Integer.class) && !hasElementType(value, Short.class))
					throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
				for (Object i : asIterable(value)) array.addItem(i.toString());
			}
			return buildPropertyValues(array, prop);

		case 4100:
			// Only the element type float.class is accepted, and for arrays this matches float[]
			// exactly because hasElementType compares component types.
			if (hasElementType(value, float.class)) {
				for (float f : (Iterable<Float>) asIterable(value)) array.addItem(StringUtil.replaceChar(StringUtil.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.box(f) }), ',', '.'));
			} else throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4101:
			if (hasElementType(value, double.class)) {
				for (double d : (Iterable<Double>) asIterable(value)) array.addItem(StringUtil.replaceChar(StringUtil.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.box(d) }), ',', '.'));
			} else throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4102:
			if (hasElementType(value, CurrencyValue.class)) {
				for (CurrencyValue i : (Iterable<CurrencyValue>) asIterable(value)) array.addItem(LongParser.format(TypeHelper.castValue(CurrencyValue.multiply(i, TypeHelper.castNumber(Integer.valueOf(10000), 9)), 15)));
			} else throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4103:
			if (hasElementType(value, DateTime.class)) {
				// DateTime items become OLE Automation dates, while Double items are taken as such
				// dates already.
				for (DateTime i : (Iterable<DateTime>) asIterable(value)) {
					double d = OleAutomationDate.toOADate(i.Clone());
					array.addItem(StringUtil.replaceChar(StringUtil.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.box(d) }), ',', '.'));
				}
			} else if (hasElementType(value, Double.class)) {
				for (double d : (Iterable<Double>) asIterable(value)) array.addItem(StringUtil.replaceChar(StringUtil.format(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.box(d) }), ',', '.'));
			} else throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4107:
			if (hasElementType(value, Boolean.class)) {
				// Boolean items become "1" or "0", as in case 11.
				for (Boolean i : (Iterable<Boolean>) asIterable(value)) array.addItem(i.booleanValue() ? "1" : "0");
			} else
				throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4126:
		case 4127:
			if (hasElementType(value, String.class)) {
				// Each string goes through decodeText, like the single-valued cases 30 and 31.
				for (String i : (Iterable<String>) asIterable(value)) array.add(decodeText(i));
			} else
				throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4160:
			if (hasElementType(value, DateTime.class)) {
				// Each date-time is converted to UTC with tzId and formatted as in case 64.
				for (DateTime i : (Iterable<DateTime>) asIterable(value)) array.addItem(convertToUtc(i.Clone(), tzId).toString(XorStringDecoder.decode(new byte[] {})));
			} else
				throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4168:
			if (hasElementType(value, Bytes.class)) {
				for (Bytes i : (Iterable<Bytes>) asIterable(value)) array.addItem(i.toString());
			} else
				throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 4354:
			// A collection of byte arrays gives one Base64 string per array. A single byte[] or
			// String becomes a one-item list.
			if (hasElementType(value, byte[].class)) {
				for (byte[] b : (Iterable<byte[]>) asIterable(value)) {
					java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
					for (byte i : b) output.write(i);
					array.addItem(Base64Util.encodeBase64(output.toByteArray()));
				}
			} else if (value instanceof byte[]) {
				array.addItem(Base64Util.encodeBase64((byte[]) value));
			} else if (value instanceof String) {
				array.addItem((String) value);
			} else
				throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeName(value));
			return buildPropertyValues(array, prop);

		case 999999:
			// This code sends an empty value list.
			return buildPropertyValues(array, prop);

		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.box(descriptor.getDataType()).intValue());
		}

		return prop;
	}


	protected String mailbox;
	protected boolean isSecure;
	protected String folderUri;
	protected ServerVersionInfo serverVersion;
	String calendarFolderUri;
	TimeZoneDefinitionType timeZone;
	/**
	 * The event starts unsignalled because its constructor gets false.
	 */
	protected ManualResetEvent lookupCache = new ManualResetEvent(false);

	/**
	 * Created once when the class loads and shared by every instance.
	 */
	private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);


}
