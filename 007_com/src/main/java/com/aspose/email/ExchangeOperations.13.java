package com.aspose.email;
import com.aspose.email.internal.interop.Operators;
import com.aspose.email.internal.runtime.Convert;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextPattern;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

abstract class ExchangeOperations extends EWSClient
{
	static final Dictionary cache = new Dictionary();
	
	protected ServerVersionInfo serverVersion;

	static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value, String sourceTimezone)
	{
		PathToExtendedFieldType field = toPathToExtendedField(descriptor);
		ExtendedPropertyType property = new ExtendedPropertyType();
		List values = new List();

		{
			property.setExtendedFieldURI(field);
			new NonEmptyArrayOfPropertyValuesType();
			// the cases are MAPI property type codes
			if (value != null)
			switch (descriptor.getDataType())
			{
				case 0:
				case 1:
				case 10:
				case 13:
				case 251:
				case 253:
				case 254:

					property.setItem(value.toString());
					break;

				case 30:
				case 31:
					
					property.setItem(escapeString(value == null ? "" : value.toString()));
					break;
					
				case 2:
				case 3:
				case 20:
					
					property.setItem(value == null ? null : value.toString());
					break;

				case 4:
				case 5:
					
					double doubleValue;
					doubleValue = Convert.toDouble(value);
					property.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(doubleValue)}), ',', '.'));
					break;
				case 6:
					
					property.setItem(NumberFormatter.toText(Operators.castValue(Decimal.multiply(Convert.toDecimal(value).copy(), Operators.convertValue(Integer.valueOf(10000), 9)), 15)));
					break;

				case 7:
					
					if (Operators.isInstance(value, String.class) || Operators.isInstance(value, Float.class) || Operators.isInstance(value, Double.class) || Operators.isInstance(value, Decimal.class))
					{
						doubleValue = Convert.toDouble(value);
					}
					else if (Operators.isInstance(value, DateTime.class))
					{
						doubleValue = DateTimeConverter.toDouble(((DateTime) Operators.unbox(value, DateTime.class)).Clone());
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.typeOf(value));
					}
					property.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(doubleValue)}), ',', '.'));
					break;

				case 64:
					
					DateTime date = new DateTime();
					if (Operators.isInstance(value, String.class))
					{
						DateTime.parse((String) Operators.asType(value, String.class)).CloneTo(date);
					}
					else if (Operators.isInstance(value, DateTime.class))
					{
						((DateTime) Operators.unbox(value, DateTime.class)).CloneTo(date);
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.typeOf(value));
					}
					property.setItem(convertToUniversalTime(date.Clone(), sourceTimezone).toString(StringDecoder.decode(new byte[]{})));
					break;
					
				case 11:
					
					property.setItem(Convert.toBoolean(value) ? "1" : "0");
					break;

				case 72:
					
					Guid guid = new Guid();
					String text;

					if ((text = (String) Operators.asType(value, String.class)) != null)
					{
						guid = new Guid(text);
					}
					else if (Operators.isInstance(value, Guid.class))
					{
						((Guid) Operators.unbox(value, Guid.class)).cloneTo(guid);
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.typeOf(value));
					}
					property.setItem(guid.toString());
					break;

				case 4098:
				case 4099:
				case 4116:
					
					if (Operators.isInstance(value, long[].class))
					{
						for (long number : (long[]) value)
						{			
							values.addItem(String.valueOf(number));
						}
					}
					else if (Operators.isInstance(value, int[].class))
					{
						for (int number : (int[]) value)
						{			
							values.addItem(String.valueOf(number));
						}
					}
					else if (Operators.isInstance(value, short[].class))
					{
						for (short number : (short[]) value)
						{
							values.addItem(String.valueOf(number));
						}
					}
					else if (isCollectionOf(value, Long.class) || isCollectionOf(value, Integer.class) || isCollectionOf(value, Short.class))
					{
						for (Object obj : ((Iterable) Operators.asType(value, Iterable.class)))
						{
							values.addItem(obj.toString());
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 4126:
				case 4127:
					
					if (isCollectionOf(value, String.class))
					{						
						for (String obj : ((Iterable<String>) value))
						{
							values.add(escapeString(obj));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4100:
					
					if (isCollectionOf(value, Float.class))
					{		
						for (float val : ((Iterable<Float>)value))
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(val)}), ',', '.'));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4101:
					
					if (isCollectionOf(value, Double.class))
					{						
						for (double val : (Iterable<Double>)value)
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(val)}), ',', '.'));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 4102:
					
					if (isCollectionOf(value, Decimal.class))
					{						
						for (Decimal val : (Iterable<Decimal>)value)
						{
							values.addItem(NumberFormatter.toText(Operators.castValue(Decimal.multiply(val, Operators.convertValue(Integer.valueOf(10000), 9)), 15)));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4103:
					
					if (isCollectionOf(value, DateTime.class))
					{						
						for (DateTime val : (Iterable<DateTime>)value)
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(DateTimeConverter.toDouble(val.Clone()))}), ',', '.'));
						}
					}
					else if (isCollectionOf(value, Double.class))
					{						
						for (double val : (Iterable<Double>)value)
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(val)}), ',', '.'));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 4107:
					
					if (isCollectionOf(value, Boolean.class))
					{						
						for (Boolean val : (Iterable<Boolean>)value)
						{
							values.addItem(val ? "1" : "0");
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4160:
					
					if (isCollectionOf(value, DateTime.class))
					{						
						for (DateTime val : (Iterable<DateTime>)value)
						{
							values.addItem(convertToUniversalTime(val.Clone(), sourceTimezone).toString(StringDecoder.decode(new byte[]{})));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4168:
					
					if (isCollectionOf(value, Guid.class))
					{						
						for (Guid val : (Iterable<Guid>)value)
						{
							values.addItem(val.toString());
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 258:

					if (Operators.isInstance(value, String.class))
					{
						property.setItem((String) value);
					}
					else if (Operators.isInstance(value, byte[].class))
					{
						property.setItem(Convert.toBase64String((byte[]) Operators.cast(value, byte[].class)));
					}
					else if (isCollectionOf(value, Byte.class))
					{
						ArrayList<Byte> bytes = new ArrayList<Byte>();
						for (byte val : (Iterable<Byte>) value)
						{
							bytes.add(val);
						}	
						
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();

						for (int b : bytes)
						{
							buffer.write(b);
						}

						property.setItem(Convert.toBase64String(buffer.toByteArray()));
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					break;

				case 4354:

					if (isCollectionOf(value, byte[].class))
					{						
						for (byte[] val : (Iterable<byte[]>) value)
						{
							ByteArrayOutputStream buffer = new ByteArrayOutputStream();
							for (byte b : val)
							{
								buffer.write(b);
							}
							values.addItem(Convert.toBase64String(buffer.toByteArray()));
						}
					}
					else if (Operators.isInstance(value, byte[].class))
					{
						values.addItem(Convert.toBase64String((byte[]) Operators.asType(value, byte[].class)));
					}
					else if (Operators.isInstance(value, String.class))
					{
						values.addItem(Operators.asType(value, String.class));
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 999999:
					
					setArrayItems(values, property);
					break;
				default:
					
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(descriptor.getDataType()));
			}
			
			return property;
		}
	}
	
	private static String escapeString(String source)
	{
		TextPattern pattern = new TextPattern(StringDecoder.decode(new byte[]{}));
		return pattern.replace(source, "");
	}
	
	private static ExtendedPropertyType setArrayItems(List values, ExtendedPropertyType extProperty)
	{
		NonEmptyArrayOfPropertyValuesType array = new NonEmptyArrayOfPropertyValuesType();
		array.setItems((String[]) values.toArray(new String[]{}));
		extProperty.setItem(array);
		return extProperty;
	}

	static MapiPropertyTypeType toMapiPropertyType(int type)
	{
		switch (type)
		{
			case 10:

				return MapiPropertyTypeType.ERROR;

			case 11:

				return MapiPropertyTypeType.BOOLEAN;

			case 0:
			case 251:
			case 253:
			case 254:

				throw new AsposeArgumentException("Value '{0}' do not supported.", Operators.box(type));

			case 2:

				return MapiPropertyTypeType.SHORT;

			case 3:

				return MapiPropertyTypeType.INTEGER;

			case 13:

				return MapiPropertyTypeType.OBJECT;

			case 20:

				return MapiPropertyTypeType.LONG;

			case 30:

				return MapiPropertyTypeType.STRING;

			case 31:

				return MapiPropertyTypeType.STRING;

			case 64:

				return MapiPropertyTypeType.SYSTEM_TIME;

			case 72:

				return MapiPropertyTypeType.CLSID;

			case 258:

				return MapiPropertyTypeType.BINARY;

			case 4354:

				return MapiPropertyTypeType.BINARY_ARRAY;

			case 4107:

				throw new AsposeArgumentException("Value '{0}' do not supported.", Operators.box(type));

			case 6:

				return MapiPropertyTypeType.CURRENCY;

			case 4102:

				return MapiPropertyTypeType.CURRENCY_ARRAY;

			case 7:

				return MapiPropertyTypeType.APPLICATION_TIME;

			case 4103:

				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;

			case 4168:

				return MapiPropertyTypeType.CLSID_ARRAY;

			case 5:

				return MapiPropertyTypeType.DOUBLE;

			case 4101:

				return MapiPropertyTypeType.DOUBLE_ARRAY;

			case 4:

				return MapiPropertyTypeType.FLOAT;

			case 4100:

				return MapiPropertyTypeType.FLOAT_ARRAY;

			case 4099:

				return MapiPropertyTypeType.INTEGER_ARRAY;

			case 4116:

				return MapiPropertyTypeType.LONG_ARRAY;

			case 1:

				return MapiPropertyTypeType.NULL;

			case 4098:

				return MapiPropertyTypeType.SHORT_ARRAY;

			case 4126:

				return MapiPropertyTypeType.STRING_ARRAY;

			case 4127:

				return MapiPropertyTypeType.STRING_ARRAY;

			case 4160:

				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;

			default:

				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(type));
		}
	}

	static int toMapiTypeCode(MapiPropertyTypeType type)
	{
		switch (type)
		{
			case ERROR:

				return 10;

			case BOOLEAN:

				return 11;

			case SHORT:

				return 2;

			case INTEGER:

				return 3;

			case FLOAT:

				return 4;

			case DOUBLE:

				return 5;

			case CURRENCY:

				return 6;

			case APPLICATION_TIME:

				return 7;

			case LONG:

				return 20;

			case STRING:

				return 31;

			case SYSTEM_TIME:

				return 64;

			case CLSID:

				return 72;

			case BINARY:

				return 258;

			case SHORT_ARRAY:

				return 4098;

			case INTEGER_ARRAY:

				return 4099;

			case FLOAT_ARRAY:

				return 4100;

			case DOUBLE_ARRAY:

				return 4101;

			case CURRENCY_ARRAY:

				return 4102;

			case APPLICATION_TIME_ARRAY:

				return 4103;

			case LONG_ARRAY:

				return 4116;

			case STRING_ARRAY:

				return 4127;

			case SYSTEM_TIME_ARRAY:

				return 4160;

			case CLSID_ARRAY:

				return 4168;

			case BINARY_ARRAY:

				return 4354;

			case OBJECT:

				return 13;

			case NULL:

				return 1;

			default:

				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(type));
		}
	}

	static BasePathToElementType[] buildPaths(Iterable descriptors)
	{
		return buildPaths(descriptors, null, null);
	}

	static BasePathToElementType[] buildPaths(Iterable descriptors, Iterable paths, int maxCount)
	{
		return buildPaths(null, descriptors, paths);
	}

	static BasePathToElementType[] buildPaths(Iterable descriptors, Iterable paths)
	{
		return buildPaths(descriptors, paths, null);
	}
	
	static BasePathToElementType[] buildPaths(Iterable descriptors, Iterable paths, Iterable explicitPaths)
	{
		List d = new List();
		List p = new List();

		if (paths != null)
		{
			for (BasePathToElementType path : (Iterable<BasePathToElementType>)paths)
			{
				PathToExtendedFieldType pathToExtendedFieldType;

				if ((pathToExtendedFieldType = (PathToExtendedFieldType) Operators.asType(path, PathToExtendedFieldType.class)) != null)
				{
					PropertyDescriptor pd = toPropertyDescriptor(pathToExtendedFieldType);
					if (d.indexOf(pd) == -1)
					{
						p.addItem(pathToExtendedFieldType);
						d.addItem(pd);
					}
				}
				else
				{
					p.addItem(path);
				}
			}
		}
		
		if (explicitPaths != null)
		{
			for (BasePathToElementType path : (Iterable<BasePathToElementType>)explicitPaths)
			{
				PathToExtendedFieldType pathToExtendedFieldType;

				if ((pathToExtendedFieldType = (PathToExtendedFieldType) Operators.asType(path, PathToExtendedFieldType.class)) != null)
				{
					PropertyDescriptor pd = toPropertyDescriptor(pathToExtendedFieldType);
					if (d.indexOf(pd) == -1)
					{
						p.addItem(pathToExtendedFieldType);
						d.addItem(pd);
					}
				}
				else
				{
					p.addItem(path);
				}
			}
		}
		
		if (descriptors != null)
		{
			for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>)descriptors)
			{
				if (d.indexOf(descriptor) == -1)
				{
					p.addItem(toPathToExtendedField(descriptor));
					d.addItem(descriptor);
				}
			}
		}
		
		return p.size() > 0 ? (BasePathToElementType[]) p.toArray(new BasePathToElementType[]{}) : null;
	}

}
