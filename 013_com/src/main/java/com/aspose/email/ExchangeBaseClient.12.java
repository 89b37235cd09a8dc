package com.aspose.email;
import com.aspose.email.internal.text.PatternReplacer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;

abstract class ExchangeBaseClient extends EWSClient
{
	protected String mailboxAddress;
	protected boolean useAutodiscover;
	protected String serverUrl;
	protected ServerVersionInfo serverVersion;
	protected com.aspose.email.internal.caching.Cache cache =  new com.aspose.email.internal.caching.Cache(false);
	
	/** 
 Converts a property value into an EWS extended property, formatted according to the descriptor's MAPI data type.
	*/
	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptorImpl, Object mailProperty, 
		String timeZoneId)
	{
		PathToExtendedFieldType path = toPathToExtendedField(descriptorImpl);
		ExtendedPropertyType result = new ExtendedPropertyType();
		String arrayValue;
		com.aspose.email.system.collections.generic.List<String> arrayValues =  new com.aspose.email.system.collections.generic.List<String>();
		double numValue;
		com.aspose.email.internal.runtime.Decimal currencyValue;
	
		result.setExtendedFieldURI(path);
		NonEmptyArrayOfPropertyValuesType arr = new NonEmptyArrayOfPropertyValuesType();
		if (mailProperty != null)
		{
			switch (descriptorImpl.getDataType())
			{
				case 0:
				case 1:
				case 13:
				case 251:
				case 253:
				case 254:
					result.setItem(mailProperty.toString());
					break;
				case 2:
				case 3:
				case 10:
				case 20:
					if ((mailProperty instanceof LegacyFreeBusyType) && ((descriptorImpl.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName()) || (descriptorImpl.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())))
					{
						result.setItem(((LegacyFreeBusyType)mailProperty).value());
					}		
					else if ((mailProperty instanceof ResponseTypeType) && (descriptorImpl.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName()))
					{
						result.setItem(((ResponseTypeType)mailProperty).value());
					}		
					else
					{
						result.setItem(mailProperty.toString());
					}
					break;
				case 4:
				case 5:
					numValue = com.aspose.email.internal.core.ByteStringConverter.toDouble(mailProperty);
					result.setItem(com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(numValue)}), ',', '.'));
					break;
				case 6:
					currencyValue = com.aspose.email.internal.core.ByteStringConverter.toDecimal(mailProperty);
					result.setItem((com.aspose.email.internal.b.LongParser.normalize(com.aspose.email.internal.propertyaccess.TypeConverter.formatDecimal(com.aspose.email.internal.runtime.Decimal.round(currencyValue.toUnscaled(), com.aspose.email.internal.propertyaccess.TypeConverter.scale(Integer.valueOf(10000), 9)), 15))));
					break;
				case 7:
					java.lang.Double timeVal;
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class) || com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, Float.class) || com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, Double.class) || com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, com.aspose.email.internal.runtime.Decimal.class))
						timeVal = com.aspose.email.internal.core.ByteStringConverter.toDouble(mailProperty);
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, DateTime.class))
						timeVal = OleDateConverter.toOADate(com.aspose.email.internal.propertyaccess.TypeConverter.castTo(mailProperty, DateTime.class).Clone());
					else
						throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					result.setItem(com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(timeVal)}), ',', '.'));
					break;
				case 11:
					result.setItem(com.aspose.email.internal.core.ByteStringConverter.toBoolean(mailProperty) ? "1" : "0");
					break;
				case 30:
				case 31:
					result.setItem(encodeString(mailProperty.toString()));
					break;
				case 64:
					DateTime timeVal1 = new DateTime();
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class))
						DateTime.parse(com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, String.class)).CloneTo(timeVal1);
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, DateTime.class))
						com.aspose.email.internal.propertyaccess.TypeConverter.castTo(mailProperty, DateTime.class).CloneTo(timeVal1);
					else
						throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					result.setItem(convertToUniversal(timeVal1.Clone(), timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{})));
					break;
				case 72:
					com.aspose.email.internal.runtime.GuidGenerator newId =  new com.aspose.email.internal.runtime.GuidGenerator();
					String idStrVal = com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, String.class);
					if(idStrVal != null)
						newId = new com.aspose.email.internal.runtime.GuidGenerator(idStrVal);
					else
					{
						if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, com.aspose.email.internal.runtime.GuidGenerator.class))
							com.aspose.email.internal.propertyaccess.TypeConverter.castTo(mailProperty, com.aspose.email.internal.runtime.GuidGenerator.class).copyTo(newId);
						else
							throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
					}
	
					result.setItem(newId.toString());
					break;
				case 258:
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class))
						result.setItem((String)mailProperty);
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, byte[].class))
						result.setItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(com.aspose.email.internal.propertyaccess.TypeConverter.castArray(mailProperty, byte[].class)));
					else if (isElementOfType(mailProperty, Byte.class))
					{
						java.io.ByteArrayOutputStream stream =  new java.io.ByteArrayOutputStream();
						java.lang.Iterable<Byte> bytes = (java.lang.Iterable<Byte>)mailProperty;
						java.util.Iterator<Byte> iterator = bytes.iterator();
						while (iterator.hasNext())
						{
							byte b = (byte)iterator.next();
							stream.write(b);
						}
	
						result.setItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(stream.toByteArray()));
					}
					else 
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					break;
				case 4098:
				case 4099:
				case 4116:
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, long[].class))
					{
						for(long i : (long[])mailProperty)
							arrayValues.addItem(i + "");
					}
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, int[].class))               
					{
						for(int i : (int[])mailProperty)
							arrayValues.addItem(i + "");
					}
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, short[].class))               
					{
						for(short i : (short[])mailProperty)
							arrayValues.addItem(i + "");
					}
					else if (isElementOfType(mailProperty, Long.class) || isElementOfType(mailProperty, Integer.class) || isElementOfType(mailProperty, Short.class))
					{
						java.lang.Iterable items = asIterable(mailProperty);
						java.util.Iterator iterator = items.iterator();
						while (iterator.hasNext())
						{
							Object item = (Object)iterator.next();
							arrayValues.addItem(item.toString());
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4100:
					if (isElementOfType(mailProperty, float.class))
					{
						java.lang.Iterable<Float> items = (java.lang.Iterable<Float>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Float> iterator = items.iterator();
						while (iterator.hasNext())
						{
							float item = (float)iterator.next();
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatFloat(item)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4101:
					if (isElementOfType(mailProperty, double.class))
					{
						java.lang.Iterable<Double> items = (java.lang.Iterable<Double>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Double> iterator = items.iterator();
						while (iterator.hasNext())
						{
							double item = (double)iterator.next();
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(item)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4102:
					if (isElementOfType(mailProperty, com.aspose.email.internal.runtime.Decimal.class))
					{
						java.lang.Iterable<com.aspose.email.internal.runtime.Decimal> items = (java.lang.Iterable<com.aspose.email.internal.runtime.Decimal>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<com.aspose.email.internal.runtime.Decimal> iterator = items.iterator();
						while (iterator.hasNext())
						{
							com.aspose.email.internal.runtime.Decimal item = (com.aspose.email.internal.runtime.Decimal)iterator.next();
							currencyValue = (com.aspose.email.internal.runtime.Decimal)item;
							arrayValue = com.aspose.email.internal.b.LongParser.normalize(com.aspose.email.internal.propertyaccess.TypeConverter.formatDecimal(com.aspose.email.internal.runtime.Decimal.round(currencyValue, com.aspose.email.internal.propertyaccess.TypeConverter.scale(Integer.valueOf(10000), 9)), 15));
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4103:
					if (isElementOfType(mailProperty, DateTime.class))
					{
						java.lang.Iterable<DateTime> items = (java.lang.Iterable<DateTime>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<DateTime> iterator = items.iterator();
						while (iterator.hasNext())
						{
							DateTime item = (DateTime)iterator.next();
							numValue = OleDateConverter.toOADate(item.Clone());
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(numValue)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else if (isElementOfType(mailProperty, Double.class))
					{
						java.lang.Iterable<Double> items = (java.lang.Iterable<Double>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Double> iterator = items.iterator();
						while (iterator.hasNext())
						{
							double item = (double)iterator.next();
							numValue = item;
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(numValue)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4107:
					if (isElementOfType(mailProperty, Boolean.class))
					{
						java.lang.Iterable<Boolean> items = (java.lang.Iterable<Boolean>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Boolean> iterator = items.iterator();
						while (iterator.hasNext())
						{
							boolean item = (boolean)iterator.next();
							arrayValue = item ? "1" : "0";
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4126:
				case 4127:
					if (isElementOfType(mailProperty, String.class))
					{
						java.lang.Iterable<String> items = (java.lang.Iterable<String>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<String> iterator = items.iterator();
						while (iterator.hasNext())
						{
							String item = (String)iterator.next();
							arrayValues.add(encodeString(item));
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4160:
					if (isElementOfType(mailProperty, DateTime.class))
					{
						java.lang.Iterable<DateTime> items = (java.lang.Iterable<DateTime>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<DateTime> iterator = items.iterator();
						while (iterator.hasNext())
						{
							DateTime item = (DateTime)iterator.next();
							String val = convertToUniversal(item.Clone(), timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{}));
							arrayValues.addItem(val);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4168:
					if (isElementOfType(mailProperty, com.aspose.email.internal.runtime.GuidGenerator.class))
					{
						java.lang.Iterable<com.aspose.email.internal.runtime.GuidGenerator> items = (java.lang.Iterable<com.aspose.email.internal.runtime.GuidGenerator>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<com.aspose.email.internal.runtime.GuidGenerator> iterator = items.iterator();
						while (iterator.hasNext())
						{
							com.aspose.email.internal.runtime.GuidGenerator item = (com.aspose.email.internal.runtime.GuidGenerator)iterator.next();
							arrayValues.addItem(item.toString());
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4354:
					if (isElementOfType(mailProperty, byte[].class))
					{
						java.lang.Iterable<byte[]> values = (java.lang.Iterable<byte[]>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<byte[]> iterator = values.iterator();
						while (iterator.hasNext())
						{
							byte[] barray = (byte[])iterator.next();
							java.io.ByteArrayOutputStream stream =  new java.io.ByteArrayOutputStream();
							for(byte proprop : barray)
								stream.write(proprop);
	
							arrayValues.addItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(stream.toByteArray()));
						}
					}
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, byte[].class))
						arrayValues.addItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, byte[].class)));					   
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class))
						arrayValues.addItem(com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, String.class));
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 999999:
					return toArrayProperty(arrayValues, result);
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(descriptorImpl.getDataType()).intValue());
			}
		}
		return result;
	}
	
	private static String encodeString(String value)
	{
		return new PatternReplacer(ResourceStringDecoder.decode(new byte[]{})).replaceAll(value, "");
	}
	
	private static ExtendedPropertyType toArrayProperty(com.aspose.email.system.collections.generic.List<String> strings, ExtendedPropertyType value)
	{
		NonEmptyArrayOfPropertyValuesType array =  new NonEmptyArrayOfPropertyValuesType();                    
		array.setItems(strings.toArray(new String[0]));
		value.setItem(array);
		return value;
	}
	
	static MapiPropertyTypeType toMapiPropertyType(int mapiTypeCode)
	{
		switch (mapiTypeCode)
		{
			case 0:
			case 251:
			case 253:
			case 254:
			case 4107:
				throw new AsposeArgumentException("Value \'{0}\' do not supported.", com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(mapiTypeCode));
			case 1:
				return MapiPropertyTypeType.NULL;
			case 20:
				return MapiPropertyTypeType.LONG;
			case 30:
				return MapiPropertyTypeType.STRING;
			case 31:
				return MapiPropertyTypeType.STRING;
			case 258:
				return MapiPropertyTypeType.BINARY;
			case 13:
				return MapiPropertyTypeType.OBJECT;
			case 72:
				return MapiPropertyTypeType.CLSID;
			case 10:
				return MapiPropertyTypeType.ERROR;
			case 2:
				return MapiPropertyTypeType.SHORT;
			case 3:
				return MapiPropertyTypeType.INTEGER;
			case 4:
				return MapiPropertyTypeType.FLOAT;
			case 5:
				return MapiPropertyTypeType.DOUBLE;
			case 11:
				return MapiPropertyTypeType.BOOLEAN;
			case 64:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 7:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 6:
				return MapiPropertyTypeType.CURRENCY;
			case 4098:
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 4116:
				return MapiPropertyTypeType.LONG_ARRAY;
			case 4126:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 4127:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 4354:
				return MapiPropertyTypeType.BINARY_ARRAY;
			case 4168:
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 4099:
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 4100:
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 4101:
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 4160:
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 4103:
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case 4102:
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(mapiTypeCode).intValue());
		}
	}
	
	static int toMapiTypeCode(MapiPropertyTypeType mapiType)
	{
		switch (mapiType)
		{
			case NULL:
				return 1;
			case LONG:
				return 20;
			case STRING:
				return 31;
			case BINARY:
				return 258;
			case OBJECT:
				return 13;
			case CLSID:
				return 72;
			case ERROR:
				return 10;
			case SHORT:
				return 2;
			case INTEGER:
				return 3;
			case FLOAT:
				return 4;
			case DOUBLE:
				return 5;
			case BOOLEAN:
				return 11;
			case SYSTEM_TIME:
				return 64;
			case APPLICATION_TIME:
				return 7;
			case CURRENCY:
				return 6;
			case SHORT_ARRAY:
				return 4098;
			case LONG_ARRAY:
				return 4116;
			case STRING_ARRAY:
				return 4127;
			case BINARY_ARRAY:
				return 4354;
			case CLSID_ARRAY:
				return 4168;
			case INTEGER_ARRAY:
				return 4099;
			case FLOAT_ARRAY:
				return 4100;
			case DOUBLE_ARRAY:
				return 4101;
			case SYSTEM_TIME_ARRAY:
				return 4160;
			case APPLICATION_TIME_ARRAY:
				return 4103;
			case CURRENCY_ARRAY:
				return 4102;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.boxObject(mapiType)});
		}
	}
	
	static BasePathToElementType[] toPathElements(java.lang.Iterable<PropertyDescriptor> fields)
	{
		return buildPathElements(fields, null, null);
	}
	
	static BasePathToElementType[] combinePathElements(java.lang.Iterable<BasePathToElementType> elements1, java.lang.Iterable<BasePathToElementType> elements2, int valueToSkipForCasting)
	{
		return buildPathElements(null, elements1, elements2);
	}
	
	static BasePathToElementType[] mergePathElements(java.lang.Iterable<PropertyDescriptor> fields, java.lang.Iterable<BasePathToElementType> predefinedFields)
	{
		return buildPathElements(fields, predefinedFields, null);
	}
	
	/** 
 Collects the distinct property paths; extended field paths are deduplicated by their property descriptor.
	*/
	static BasePathToElementType[] buildPathElements(java.lang.Iterable<PropertyDescriptor> fields, java.lang.Iterable<BasePathToElementType> predefinedExternalFields, java.lang.Iterable<BasePathToElementType> predefinedFields)
	{
		PathToExtendedFieldType fieldPath = null;
		PropertyDescriptor descriptor = null;
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> addedDescriptors =  new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		com.aspose.email.system.collections.generic.List<BasePathToElementType> paths =  new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (predefinedExternalFields != null)
		{
			java.util.Iterator<BasePathToElementType> iterator = predefinedExternalFields.iterator();
			while (iterator.hasNext())
			{
				BasePathToElementType predefinedField = (BasePathToElementType)iterator.next();
				fieldPath = com.aspose.email.internal.propertyaccess.TypeConverter.cast(predefinedField, PathToExtendedFieldType.class);
				if (fieldPath != null)
				{
					descriptor = toPropertyDescriptor(fieldPath);
					if (addedDescriptors.indexOf(descriptor) == -1)
					{
						paths.addItem(fieldPath);
						addedDescriptors.addItem(descriptor);
					}
				}
				else
				{
					paths.addItem(predefinedField);
				}
			}
		}
		if (predefinedFields != null)
		{
			java.util.Iterator<BasePathToElementType> iterator = predefinedFields.iterator();
			while (iterator.hasNext())
			{
				BasePathToElementType predefinedField = (BasePathToElementType)iterator.next();
				fieldPath = com.aspose.email.internal.propertyaccess.TypeConverter.cast(predefinedField, PathToExtendedFieldType.class);
				if (fieldPath != null)
				{
					descriptor = toPropertyDescriptor(fieldPath);
					if (addedDescriptors.indexOf(descriptor) == -1)
					{
						paths.addItem(fieldPath);
						addedDescriptors.addItem(descriptor);
					}
				}
				else
				{
					paths.addItem(predefinedField);
				}
			}
		}
		if (fields != null)
		{
			java.util.Iterator<PropertyDescriptor> iterator = fields.iterator();
			while (iterator.hasNext())
			{
				descriptor = (PropertyDescriptor)iterator.next();
				if (addedDescriptors.indexOf(descriptor) == -1)
				{
					paths.addItem(toPathToExtendedField(descriptor));
					addedDescriptors.addItem(descriptor);
				}
			}
		}
		return paths.size() > 0 ? paths.toArray(new BasePathToElementType[0]) : null;
	}
}
