/*
 * Turns property descriptors and their values into extended-property objects, and builds the lists
 * of property paths that requests carry. buildPropertyValue picks a text encoding by MAPI type
 * code: single-valued codes fill one raw value, and multi-valued codes fill a string array through
 * setStringArray. isOfElementType and toIterable let those multi-valued branches accept Java
 * arrays and Iterables alike. fromTypeCode and toTypeCode convert between numeric type codes and
 * the property-type enum. buildPropertyArray merges explicit paths with descriptor-derived paths
 * and drops repeated descriptors. isNamedProperty classifies a descriptor by which identifier
 * range its id falls in.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.Decimal;
import com.belvovio.parser.internal.c.a.e.i.lang.ISeriesElement;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.i.lang.PrimitiveFormatter;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.e.i.text.ImageHeaderChunk;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.BusyType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExtendedFieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PropertyValues;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.collections.generic.GenericList;

import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBElement;

abstract class AbstractExchangeClient extends EWSClient {
	protected boolean connected;

	/// <summary>Path to the item attachments field.</summary>
	private static final PathToUnindexedField attachmentsProperty = createPropertyPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

	/// <summary>Determines whether the object is of element type specified.</summary>
	/// <param name="value">The value.</param>
	/// <param name="type">The type.</param>
	/// <returns>bool.</returns>
	static boolean isOfElementType(Object value, Class<?> type) {
		// The value must be non-null, since getClass is called on it. For arrays the component
		// type must equal the class exactly, so an Integer[] matches Integer.class but an int[]
		// does not.
		if (value.getClass().isArray())
			return value.getClass().getComponentType() == type;

		// For an Iterable, the first non-null element alone decides the answer, and any null
		// elements before it are skipped.
		if (value instanceof Iterable) {
			int i = 0;
			for (Object arrayItem : ((Iterable<?>) value)) {
				if (arrayItem != null) {
					return type.isInstance(arrayItem);
				}

				i++;
			}

			// The counter only grows for skipped nulls, so an empty Iterable gives true while one
			// holding only nulls, such as [null, null] with i = 2, gives false.
			return i == 0;
		}

		// Any object that is neither an array nor an Iterable never counts as a match.
		return false;
	}

	/// <summary>Extracts the path elements from the path array.</summary>
	/// <param name="value">The value.</param>
	/// <returns>Iterable&lt;BasePathToElement&gt;.</returns>
	protected Iterable<BasePathToElement> toPathElements(NonEmptyArrayOfPathsToElementType value) {
		GenericList<BasePathToElement> result = new GenericList<BasePathToElement>();
		// A null input yields an empty list rather than null, so callers can iterate the result
		// without a check.
		if (value == null) {
			return result;
		}


		// Each JAXB wrapper is unwrapped, so the list holds the path elements themselves in the
		// input order.
		for (JAXBElement<? extends BasePathToElement> item : value.getPath()) {
			result.add(item.getValue());
		}

		return result;
	}

	/// <summary>Converts to iterable.</summary>
	/// <param name="value">The value.</param>
	/// <returns>Iterable&lt;System.Object&gt;.</returns>
	protected static Iterable<?> toIterable(Object value) {
		// Arrays, primitive ones included, are wrapped so that callers can use a for-each loop.
		// Any other object is cast straight to Iterable, so a non-iterable value fails with
		// ClassCastException.
		if (value.getClass().isArray()) {
			return ArrayAdapter.toIterable(value);
		} else {
			return (Iterable<?>) value;
		}
	}

	/// <summary>Builds the property value.</summary>
	/// <param name="descriptor">The descriptor.</param>
	/// <param name="value">The value.</param>
	/// <param name="timeZoneId">The time zone identifier.</param>
	/// <returns>The extended property.</returns>
	/// <exception cref="AsposeNotSupportedException">The value type is not supported for the data type.</exception>
	/// <exception cref="AsposeArgumentOutOfRangeException">The data type is unexpected.</exception>
	static ExtendedProperty buildPropertyValue(PropertyDescriptor descriptor, Object value, String timeZoneId) {
		// The field URI is set before the null check, so even a null value yields a property that
		// names its field.
		ExtendedFieldUri definition = toPropertyDefinition(descriptor);
		final int unknownDataType = 999999;

		ExtendedProperty extendedProperty = new ExtendedProperty();

		GenericList<String> stringValues = new GenericList<String>();
		PropertyValues values = new PropertyValues();

		extendedProperty.setExtendedFieldUri(definition);
		// With a null value nothing is encoded and the property comes back with only its field URI
		// set.
		if (value != null) {
			// Multi-valued codes are 4096 plus the base code, for example 4098 = 4096 + 2 for
			// shorts. Those branches return early through setStringArray, while single-valued
			// branches set one raw value and break to the final return.
			switch (descriptor.getDataType()) {
				case 0:
				case 1:
				case 13:
				case 251:
				case 253:
				case 254:
					extendedProperty.setRawValue(value.toString());
					break;

				case 2:
				case 3:
				case 10:
				case 20:
					// The canonical names are compared by reference. Only a BusyType for the two
					// busy-status descriptors, or a ResponseType for the response-status
					// descriptor, uses the enum's value text; anything else uses toString, so
					// Integer 5 becomes "5".
					if (value instanceof BusyType
						&& (descriptor.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName() || descriptor.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())) {
						extendedProperty.setRawValue(((BusyType) value).value());
					} else if (value instanceof ResponseType
						&& descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName()) {
						extendedProperty.setRawValue(((ResponseType) value).value());
					} else {
						extendedProperty.setRawValue(value.toString());
					}

					break;
				case 4:
				case 5:
					// Any comma in the formatted number is replaced by a dot, so a text such as
					// 1,5 ends as 1.5 whatever the formatting produced.
					extendedProperty.setRawValue(InternalStrings.replaceChar(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.boxDouble(ValueConverter.toDouble(value))}), ',', '.'));
					break;
				case 6: {
					// Currency is stored as a whole number of ten-thousandths, so 12.34 is
					// multiplied to 123400 and then formatted as a long.
					Decimal valueDecimal = Decimal.multiply(ValueConverter.toDecimal(value).copy(), NumericConverter.toDecimal(Integer.valueOf(10000), 9));
					String valueText = PrimitiveFormatter.format(NumericConverter.toLong(valueDecimal, 15));

					extendedProperty.setRawValue(valueText);
					break;
				}
				case 7: {
					double valueDouble = 0.0;

					// Only text, Float, Double and Decimal values, or DateTimeValue values, are
					// accepted here, so an Integer or Long value throws.
					if (NumericConverter.is(value, String.class) || NumericConverter.is(value, Float.class) || NumericConverter.is(value, Double.class) || NumericConverter.is(value, Decimal.class)) {
						valueDouble = ValueConverter.toDouble(value);

					} else if (NumericConverter.is(value, DateTimeValue.class)) {
						// A date is converted to its OLE Automation double before formatting, and
						// then shares the comma-to-dot step below.
						valueDouble = OADateConverter.toOADate(NumericConverter.unbox(value, DateTimeValue.class).toDateTime());
					} else {
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.typeOf(value));
					}

					extendedProperty.setRawValue(InternalStrings.replaceChar(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.boxDouble(valueDouble)}), ',', '.'));

					break;
				}
				case 11:
					// Whatever ValueConverter.toBoolean returns is written as "1" or "0", never as
					// true or false.
					extendedProperty.setRawValue(ValueConverter.toBoolean(value) ? "1" : "0");
					break;

				case 30:
				case 31:
					// Both string codes pass through encodeValue, which removes pattern matches
					// before the text is stored.
					extendedProperty.setRawValue(encodeValue(value.toString()));
					break;

				case 64: {
					DateTimeValue dateTimeValue = new DateTimeValue();

					// A string is parsed into a date, and a DateTimeValue is copied into the local
					// value; any other type throws.
					if (NumericConverter.is(value, String.class)) {
						DateTimeValue.parse(NumericConverter.as(value, String.class)).cloneTo(dateTimeValue);
					} else if (NumericConverter.is(value, DateTimeValue.class)) {
						NumericConverter.unbox(value, DateTimeValue.class).cloneTo(dateTimeValue);
					} else {
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.typeOf(value));
					}

					// The date goes through applyFolderMappingInverse with the caller's time-zone
					// id before it is formatted as text.
					extendedProperty.setRawValue(applyFolderMappingInverse(dateTimeValue.toDateTime(), timeZoneId).toString(StringDecoder.decode(new byte[]{})));
					break;
				}
				case 72: {
					ISeriesElement valueGuid = new ISeriesElement();
					String stringValue = NumericConverter.as(value, String.class);

					// The as call gives null for non-strings, which is how the code falls through
					// to the ISeriesElement check.
					if (stringValue != null) {
						valueGuid = new ISeriesElement(stringValue);
					} else if (NumericConverter.is(value, ISeriesElement.class)) {
						NumericConverter.unbox(value, ISeriesElement.class).cloneTo(valueGuid);
					} else {
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.typeOf(value));
					}

					extendedProperty.setRawValue(valueGuid.toString());
					break;
				}
				case 258:
					// Binary accepts three forms: a string stored unchanged, a byte[]
					// base64-encoded, or an array or Iterable of Byte collected and then
					// base64-encoded.
					if (NumericConverter.is(value, String.class)) {
						extendedProperty.setRawValue((String) value);
					} else if (NumericConverter.is(value, byte[].class)) {
						extendedProperty.setRawValue(ValueConverter.encodeBase64(NumericConverter.cast(value, byte[].class)));
					} else if (isOfElementType(value, Byte.class)) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();

						for (Byte arrayItem : ((Iterable<Byte>) toIterable(value))) {
							stream.write(arrayItem.byteValue());
						}

						extendedProperty.setRawValue(ValueConverter.encodeBase64(stream.toByteArray()));
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}

					break;
				case 4098:
				case 4099:
				case 4116:
					// Primitive long, int and short arrays are checked first and rendered with
					// string concatenation. Boxed collections fall to the later branches.
					if (NumericConverter.is(value, long[].class)) {
						for (long v : (long[]) value) {
							stringValues.addItem(v + "");
						}
					} else if (NumericConverter.is(value, int[].class)) {
						for (int v : (int[]) value) {
							stringValues.addItem(v + "");
						}
					} else if (NumericConverter.is(value, short[].class)) {
						for (short v : (short[]) value) {
							stringValues.addItem(v + "");
						}

					} else if (!isOfElementType(value, Long.class) && !isOfElementType(value, Integer.class)
						&& !isOfElementType(value, Short.class)) {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					} else {
						// Each boxed element is turned into text with toString, which keeps the
						// sign, so -3 becomes "-3".
						for (Object arrayItem : toIterable(value)) {
							stringValues.addItem(arrayItem.toString());
						}
					}

					// The items go into the Values array rather than the raw value, which stays
					// unset for multi-valued codes.
					return setStringArray(stringValues, extendedProperty);
				case 4100:
					// The check uses float.class, so it passes for a float[] array, whose
					// component type is float. An Iterable of Float objects never passes, because
					// no object is an instance of the primitive class.
					if (isOfElementType(value, float.class)) {
						for (float arrayItem : ((Iterable<Float>) toIterable(value))) {
							stringValues.addItem(InternalStrings.replaceChar(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.boxFloat(arrayItem)}), ',', '.'));
						}

						return setStringArray(stringValues, extendedProperty);
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}
				case 4101:
					if (isOfElementType(value, double.class)) {
						for (double arrayItem : ((Iterable<Double>) toIterable(value))) {
							stringValues.addItem(InternalStrings.replaceChar(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.boxDouble(arrayItem)}), ',', '.'));
						}

						return setStringArray(stringValues, extendedProperty);
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}
				case 4102:
					if (isOfElementType(value, Decimal.class)) {
						for (Decimal arrayItem : ((Iterable<Decimal>) toIterable(value))) {
							// Each Decimal is scaled by 10000 as in the single currency case, so
							// 0.5 becomes 5000.
							String valueText = PrimitiveFormatter.format(NumericConverter.toLong(Decimal.multiply(arrayItem, NumericConverter.toDecimal(Integer.valueOf(10000), 9)), 15));
							stringValues.addItem(valueText);
						}

						return setStringArray(stringValues, extendedProperty);
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}
				case 4103:
					// Application-time arrays take DateTimeValue elements, turned into OLE
					// Automation doubles, or Double elements, formatted as they are; both get the
					// comma-to-dot step.
					if (isOfElementType(value, DateTimeValue.class)) {
						for (DateTimeValue arrayItem : ((Iterable<DateTimeValue>) toIterable(value))) {
							double valueDouble = OADateConverter.toOADate(arrayItem.toDateTime());
							stringValues.addItem(InternalStrings.replaceChar(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.boxDouble(valueDouble)}), ',', '.'));
						}
					} else if (isOfElementType(value, Double.class)) {
						for (double arrayItem : ((Iterable<Double>) toIterable(value))) {
							stringValues.addItem(InternalStrings.replaceChar(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{NumericConverter.boxDouble(arrayItem)}), ',', '.'));
						}
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}

					return setStringArray(stringValues, extendedProperty);
				case 4107: {
					if (isOfElementType(value, Boolean.class)) {
						for (boolean arrayItem : ((Iterable<Boolean>) toIterable(value))) {
							stringValues.addItem(arrayItem ? "1" : "0");
						}
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}

					return setStringArray(stringValues, extendedProperty);
				}
				case 4126:
				case 4127: {
					// Each string passes through encodeValue, as in the single-string case.
					if (isOfElementType(value, String.class)) {
						for (String arrayItem : ((Iterable<String>) toIterable(value))) {
							stringValues.add(encodeValue(arrayItem));
						}
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}

					return setStringArray(stringValues, extendedProperty);
				}
				case 4160: {
					if (isOfElementType(value, DateTimeValue.class)) {
						for (DateTimeValue arrayItem : ((Iterable<DateTimeValue>) toIterable(value))) {
							// Each date gets the same time-zone mapping and formatting as the
							// single system-time case.
							stringValues.addItem(applyFolderMappingInverse(arrayItem.toDateTime(), timeZoneId).toString(StringDecoder.decode(new byte[]{})));
						}
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}

					return setStringArray(stringValues, extendedProperty);
				}
				case 4168: {
					if (isOfElementType(value, ISeriesElement.class)) {
						for (ISeriesElement series : ((Iterable<ISeriesElement>) toIterable(value))) {
							stringValues.addItem(series.toString());
						}
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}

					return setStringArray(stringValues, extendedProperty);
				}
				case 4354: {
					// For an array or Iterable of byte[], each inner array is copied into a fresh
					// buffer and becomes one base64 item.
					if (isOfElementType(value, byte[].class)) {
						for (byte[] arrayItem : ((Iterable<byte[]>) toIterable(value))) {
							ByteArrayOutputStream stream = new ByteArrayOutputStream();

							for (byte arrayItem2 : arrayItem) {
								stream.write(arrayItem2);
							}

							stringValues.addItem(ValueConverter.encodeBase64(stream.toByteArray()));
						}
					} else if (NumericConverter.is(value, byte[].class)) {
						stringValues.addItem(ValueConverter.encodeBase64(NumericConverter.as(value, byte[].class)));
					} else if (NumericConverter.is(value, String.class)) {
						stringValues.addItem(NumericConverter.as(value, String.class));
					} else {
						throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectHelper.typeOf(value));
					}

					return setStringArray(stringValues, extendedProperty);
				}
				// Nothing was added to stringValues, so this case sets an empty Values array.
				case unknownDataType: {
					return setStringArray(stringValues, extendedProperty);
				}
				default:
					// Any type code without a case throws here, but only when the value is
					// non-null, since a null value skips the switch.
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", NumericConverter.boxInt(descriptor.getDataType()).intValue());

			}
		}


		return extendedProperty;
	}

	/// <summary>Removes the characters matched by the pattern from the value.</summary>
	/// <param name="value">The value.</param>
	/// <returns>System.String.</returns>
	private static String encodeValue(String value) {
		// A new pattern object is built from the decoded constant on each call, and every match in
		// the value is replaced with nothing.
		return new ImageHeaderChunk(StringDecoder.decode(new byte[]{})).replace(value, "");
	}

	/// <summary>Sets the string array.</summary>
	/// <param name="stringValues">The string values.</param>
	/// <param name="extendedProperty">The extended property.</param>
	/// <returns>ExtendedProperty.</returns>
	private static ExtendedProperty setStringArray(GenericList<String> stringValues, ExtendedProperty extendedProperty) {
		// The array length equals the list size, so an empty list gives a zero-length Values array
		// rather than null.
		PropertyValues values = new PropertyValues();
		values.setItems(stringValues.toArray(new String[0]));

		extendedProperty.setValues(values);

		return extendedProperty;
	}

	/// <summary>Converts a MAPI type code to the EWS MAPI property type.</summary>
	/// <param name="dataType">The data type.</param>
	/// <returns>MapiPropertyTypeType.</returns>
	/// <exception cref="AsposeArgumentException">The data type is not supported.</exception>
	/// <exception cref="AsposeArgumentOutOfRangeException">The data type is unexpected.</exception>
	static MapiPropertyTypeType fromTypeCode(int dataType) {
		// Type codes 30 and 31 both map to STRING, and 4126 and 4127 both map to STRING_ARRAY, so
		// this mapping loses the difference between them.
		switch (dataType) {
			case 1:
				return MapiPropertyTypeType.NULL;
			case 2:
				return MapiPropertyTypeType.SHORT;
			case 3:
				return MapiPropertyTypeType.INTEGER;
			case 4:
				return MapiPropertyTypeType.FLOAT;
			case 5:
				return MapiPropertyTypeType.DOUBLE;
			case 7:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 6:
				return MapiPropertyTypeType.CURRENCY;
			case 10:
				return MapiPropertyTypeType.ERROR;
			case 11:
				return MapiPropertyTypeType.BOOLEAN;
			case 13:
				return MapiPropertyTypeType.OBJECT;
			case 20:
				return MapiPropertyTypeType.LONG;
			// These codes, and 4107 below, throw AsposeArgumentException, while codes that appear
			// in no case reach the out-of-range exception at the end.
			case 0:
			case 251:
			case 253:
			case 254:
				throw new AsposeArgumentException("Value '{0}' do not supported.", NumericConverter.boxInt(dataType));
			case 64:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 31:
				return MapiPropertyTypeType.STRING;
			case 30:
				return MapiPropertyTypeType.STRING;
			case 258:
				return MapiPropertyTypeType.BINARY;

			case 4098:
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 4099:
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 4100:
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 4101:
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 4103:
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case 4102:
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			case 4116:
				return MapiPropertyTypeType.LONG_ARRAY;
			case 4107:
				throw new AsposeArgumentException("Value '{0}' do not supported.", NumericConverter.boxInt(dataType));

			case 4126:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 4127:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 4160:
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 72:
				return MapiPropertyTypeType.CLSID;
			case 4168:
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 4354:
				return MapiPropertyTypeType.BINARY_ARRAY;
		}

		// This is reached only for codes that match no case.
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", NumericConverter.boxInt(dataType).intValue());
	}

	/// <summary>Converts the EWS MAPI property type to its MAPI type code.</summary>
	/// <param name="dataType">Type of the data.</param>
	/// <returns>The MAPI type code.</returns>
	/// <exception cref="AsposeArgumentOutOfRangeException">dataType</exception>
	static int toTypeCode(MapiPropertyTypeType dataType) {
		// Strings always come back as 31 and string arrays as 4127, so fromTypeCode(30) followed
		// by this method gives 31, not 30.
		switch (dataType) {
			case NULL:
				return 1;
			case BOOLEAN:
				return 11;
			case CLSID:
				return 72;
			case APPLICATION_TIME:
				return 7;
			case DOUBLE:
				return 5;
			case LONG:
				return 20;
			case INTEGER:
				return 3;
			case ERROR:
				return 10;
			case FLOAT:
				return 4;
			case STRING:
				return 31;
			case BINARY:
				return 258;
			case SHORT:
				return 2;
			case SYSTEM_TIME:
				return 64;
			case CURRENCY:
				return 6;

			case BINARY_ARRAY:
				return 4354;
			case CLSID_ARRAY:
				return 4168;
			case SYSTEM_TIME_ARRAY:
				return 4160;
			case STRING_ARRAY:
				return 4127;
			case LONG_ARRAY:
				return 4116;
			case INTEGER_ARRAY:
				return 4099;
			case DOUBLE_ARRAY:
				return 4101;
			case APPLICATION_TIME_ARRAY:
				return 4103;
			case CURRENCY_ARRAY:
				return 4102;
			case SHORT_ARRAY:
				return 4098;
			case FLOAT_ARRAY:
				return 4100;
			case OBJECT:
				return 13;
		}

		// This is reached for any enum constant that has no case above.
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{NumericConverter.boxEnum(dataType)});
	}

	/// <summary>Builds the properties.</summary>
	/// <param name="allProperties">All properties.</param>
	/// <returns>BasePathToElement[].</returns>
	static BasePathToElement[] buildProperties(Iterable<PropertyDescriptor> allProperties) {
		// Only descriptor-derived paths are produced, with repeated descriptors dropped.
		return buildPropertyArray(allProperties, null, null);
	}

	/// <summary>Builds the properties from the added and removed elements.</summary>
	/// <param name="addedElements">The added elements.</param>
	/// <param name="removedElements">The removed elements.</param>
	/// <param name="fileSize">Not used.</param>
	/// <returns>BasePathToElement[].</returns>
	static BasePathToElement[] buildPropertiesFromAttributes(Iterable<BasePathToElement> addedElements, Iterable<BasePathToElement> removedElements, int fileSize) {
		// The added paths are placed before the removed paths, and no descriptor list is merged
		// in.
		return buildPropertyArray(null, addedElements, removedElements);
	}

	/// <summary>Builds the properties.</summary>
	/// <param name="allProperties">All properties.</param>
	/// <param name="setExtendedProperties">The set extended properties.</param>
	/// <returns>BasePathToElement[].</returns>
	static BasePathToElement[] buildPropertiesWithExtras(Iterable<PropertyDescriptor> allProperties, Iterable<BasePathToElement> setExtendedProperties) {
		// The explicit paths come first, and a descriptor already covered by one of them is not
		// added again.
		return buildPropertyArray(allProperties, setExtendedProperties, null);
	}

	/// <summary>Builds the array of base path to elements, skipping descriptors already added.</summary>
	/// <param name="allProperties">All properties.</param>
	/// <param name="setExtendedProperties">The set extended properties.</param>
	/// <param name="removeExtendedProperties">The remove extended properties.</param>
	/// <returns>BasePathToElement[], or null when empty.</returns>
	static BasePathToElement[] buildPropertyArray(Iterable<PropertyDescriptor> allProperties, Iterable<BasePathToElement> setExtendedProperties, Iterable<BasePathToElement> removeExtendedProperties) {
		// usedProperties records every descriptor emitted so far. Sources are read in a fixed
		// order: set paths, then remove paths, then allProperties. So when the same descriptor
		// appears in more than one source, the earliest one wins.
		GenericList<PropertyDescriptor> usedProperties = new GenericList<PropertyDescriptor>();
		GenericList<BasePathToElement> result = new GenericList<BasePathToElement>();
		ExtendedFieldUri extDefinition;
		PropertyDescriptor d;

		if (setExtendedProperties != null) {
			for (BasePathToElement e : setExtendedProperties) {
				// The as call gives null for paths that are not extended fields, and those are
				// appended without any duplicate check.
				extDefinition = NumericConverter.as(e, ExtendedFieldUri.class);

				if (extDefinition != null) {
					d = toPropertyDescriptor(extDefinition);

					// Duplicates are found with indexOf, so two descriptors count as the same only
					// when their equality check says so.
					if (usedProperties.indexOf(d) == -1) {
						result.addItem(extDefinition);
						usedProperties.addItem(d);
					}
				} else {
					result.addItem(e);
				}
			}
		}

		if (removeExtendedProperties != null) {
			for (BasePathToElement e : removeExtendedProperties) {
				extDefinition = NumericConverter.as(e, ExtendedFieldUri.class);

				if (extDefinition != null) {
					d = toPropertyDescriptor(extDefinition);

					if (usedProperties.indexOf(d) == -1) {
						result.addItem(extDefinition);
						usedProperties.addItem(d);
					}
				} else {
					result.addItem(e);
				}
			}
		}

		if (allProperties != null) {
			for (PropertyDescriptor property : allProperties) {
				if (usedProperties.indexOf(property) == -1) {
					// Each remaining descriptor is turned into an extended-field path, and the
					// descriptor is recorded so that a repeat later in the list is skipped.
					result.addItem(toPropertyDefinition(property));
					usedProperties.addItem(property);
				}
			}
		}

		// An empty result returns null instead of a zero-length array, so callers must handle
		// null.
		return result.size() > 0 ? result.toArray(new BasePathToElement[0]) : null;
	}

	/// <summary>Checks the descriptor's identifier against the MAPI property identifier ranges.</summary>
	/// <param name="descriptor">The descriptor.</param>
	/// <returns>System.Boolean.</returns>
	static boolean isNamedProperty(PidTagPropertyDescriptor descriptor) {
		// The ranges are checked in ascending order. True comes back only for 3584–4095
		// (0x0E00–0x0FFF), 13312–13823 (0x3400–0x35FF), 24576–26623 (0x6000–0x67FF) and
		// 31744–65535 (0x7C00–0xFFFF). For example, id 32769 gives true and id 55 gives false.
		if (descriptor.getId() >= 1 && descriptor.getId() <= 3071) {
			return false;
		}

		if (descriptor.getId() >= 3072 && descriptor.getId() <= 3583) {
			return false;
		}

		if (descriptor.getId() >= 3584 && descriptor.getId() <= 4095) {
			return true;
		}

		if (descriptor.getId() >= 4096 && descriptor.getId() <= 12287) {
			return false;
		}

		if (descriptor.getId() >= 12288 && descriptor.getId() <= 13311) {
			return false;
		}

		if (descriptor.getId() >= 13312 && descriptor.getId() <= 13823) {
			return true;
		}

		if (descriptor.getId() >= 13824 && descriptor.getId() <= 14079) {
			return false;
		}

		if (descriptor.getId() >= 14080 && descriptor.getId() <= 14591) {
			return false;
		}

		if (descriptor.getId() >= 14592 && descriptor.getId() <= 14847) {
			return false;
		}

		if (descriptor.getId() >= 14848 && descriptor.getId() <= 15359) {
			return false;
		}

		if (descriptor.getId() >= 15360 && descriptor.getId() <= 15615) {
			return false;
		}

		if (descriptor.getId() >= 15616 && descriptor.getId() <= 15871) {
			return false;
		}

		if (descriptor.getId() >= 15872 && descriptor.getId() <= 16127) {
			return false;
		}

		if (descriptor.getId() >= 16384 && descriptor.getId() <= 22527) {
			return false;
		}

		if (descriptor.getId() >= 22528 && descriptor.getId() <= 24575) {
			return false;
		}

		if (descriptor.getId() >= 24576 && descriptor.getId() <= 26111) {
			return true;
		}

		if (descriptor.getId() >= 26112 && descriptor.getId() <= 26623) {
			return true;
		}

		if (descriptor.getId() >= 26624 && descriptor.getId() <= 31743) {
			return false;
		}

		if (descriptor.getId() >= 31744 && descriptor.getId() <= 32767) {
			return true;
		}

		if (descriptor.getId() >= 32768 && descriptor.getId() <= 65535) {
			return true;
		}

		// Ids that fall in no range, namely 0, 16128–16383 and anything above 65535, give false.
		return false;
	}

}
