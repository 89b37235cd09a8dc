package com.aspose.email;
import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.core.ByteBlob;
import com.aspose.email.internal.core.Decimal;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.text.HtmlTagScanner;
import com.aspose.email.internal.threading.WaitEvent;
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

abstract class ExchangeSyncBase extends EWSClient {

    final static Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers
            = new Dictionary<PropertyDescriptor, PropertyHandler>();

    protected String serviceUrl;

    protected boolean useSsl;

    protected String impersonatedUser;

    // server version info
    protected ServerVersionInfo serverVersion;

    String extraInfo;

    // Synchronization object
    protected WaitEvent eventWaitHandle = new WaitEvent(false);

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value, String timeZone) {
        PathToExtendedFieldType extendedField = toPathToExtendedField(descriptor);
        ExtendedPropertyType result = new ExtendedPropertyType();

        List<String> stringList = new List<String>();
        result.setExtendedFieldURI(extendedField);
        int stringListTypeCode = 999999;

        NonEmptyArrayOfPropertyValuesType arrayOfPropertyValues = new NonEmptyArrayOfPropertyValuesType();
        if (value != null) {
            switch (descriptor.getDataType()) {
                case 13:
                case 1:
                case 10:
                case 0:
                case 251:
                case 253:
                case 254:
                    // Converting value to string

                    result.setItem(value.toString());
                    break;

                case 30:
                case 31:
                    result.setItem(value == null ? null : escapeValue(value.toString()));
                    break;

                case 11:
                    result.setItem(ByteArrayHelper.toBoolean(value) ? "1" : "0");
                    break;

                case 2:
                case 3:
                case 20:
                    result.setItem(value == null ? null : value.toString());
                    break;

                case 4:
                case 5:
                    double dval1 = ByteArrayHelper.toDouble(value);
                    result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                            new Object[] {Operators.box(dval1)}), ',', '.'));
                    break;

                case 6:
                    result.setItem(LongParser.format(Operators.toLong(Decimal.multiply(
                            ByteArrayHelper.toDecimal(value).Clone(), Operators.toDecimal(Integer.valueOf(10000), 9)), 15)));
                    break;

                case 7:
                    double dval2 = 0.0;
                    if (Operators.is(value, String.class) || Operators.is(value, Float.class)
                            || Operators.is(value, Double.class) || Operators.is(value, Decimal.class)) {
                        dval2 = ByteArrayHelper.toDouble(value);
                    } else if (Operators.is(value, DateTime.class)) {
                        dval2 = OleDateConverter.toOleDate(Operators.unbox(value, DateTime.class).Clone());
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.describe(value));
                    }

                    result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                            new Object[] {Operators.box(dval2)}), ',', '.'));
                    break;

                case 72:
                    ByteBlob blob = new ByteBlob();
                    String blobText = Operators.as(value, String.class);
                    if (blobText != null) {
                        blob = new ByteBlob(blobText);
                    } else if (Operators.is(value, ByteBlob.class)) {
                        Operators.unbox(value, ByteBlob.class).CloneTo(blob);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.describe(value));
                    }

                    result.setItem(blob.toString());
                    break;

                case 258:
                    if (Operators.is(value, String.class)) {
                        result.setItem((String) value);
                    } else if (Operators.is(value, byte[].class)) {
                        result.setItem(ByteArrayHelper.toBase64String(Operators.cast(value, byte[].class)));
                    } else if (firstElementIsInstance(value, Byte.class)) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (Byte b : (Iterable<Byte>) value) {
                            stream.write((byte) b);
                        }

                        result.setItem(ByteArrayHelper.toBase64String(stream.toByteArray()));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }
                    break;

                case 64:
                    DateTime dt = new DateTime();
                    if (Operators.is(value, String.class)) {
                        DateTime.parse(Operators.as(value, String.class)).CloneTo(dt);
                    } else if (Operators.is(value, DateTime.class)) {
                        Operators.unbox(value, DateTime.class).CloneTo(dt);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.describe(value));
                    }

                    result.setItem(convertToTimeZone(dt.Clone(), timeZone).toString(StringDecoder.decode(new byte[] {})));
                    break;

                case 4126:

                case 4127:
                    if (firstElementIsInstance(value, String.class)) {
                        Iterable<String> values = (Iterable<String>) value;
                        String v;
                        for (String iv : values) {
                            v = escapeValue(iv);
                            stringList.add(v);
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4100:
                    if (firstElementIsInstance(value, Float.class)) {
                        Iterable<Float> values = (Iterable<Float>) value;
                        for (Float iv : values) {
                            float tmp = iv;
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4101:
                    if (firstElementIsInstance(value, Double.class)) {
                        Iterable<Double> values = (Iterable<Double>) value;
                        for (Double iv : values) {
                            double tmp = iv;
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4102:
                    if (firstElementIsInstance(value, Decimal.class)) {
                        Iterable<Decimal> values = (Iterable<Decimal>) value;
                        for (Decimal iv : values) {
                            stringList.addItem(LongParser.format(Operators.toLong(Decimal.multiply(iv,
                                    Operators.toDecimal(Integer.valueOf(10000), 9)), 15)));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4103:
                    if (firstElementIsInstance(value, DateTime.class)) {
                        Iterable<DateTime> values = (Iterable<DateTime>) value;
                        for (DateTime iv : values) {
                            double tmp = OleDateConverter.toOleDate(iv.Clone());
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }
                    } else if (firstElementIsInstance(value, Double.class)) {
                        Iterable<Double> values = (Iterable<Double>) value;
                        for (Double iv : values) {
                            double tmp = iv;
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }

                    return wrapStringList(stringList, result);

                case 4107:
                    if (firstElementIsInstance(value, Boolean.class)) {
                        Iterable<Boolean> values = (Iterable<Boolean>) value;
                        for (Boolean iv : values) {
                            stringList.addItem(iv.booleanValue() ? "1" : "0");
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4116:
                case 4098:
                case 4099:
                    if (Operators.is(value, long[].class)) {
                        for (long iv : (long[]) value) {
                            stringList.addItem(iv + "");
                        }
                    } else if (Operators.is(value, int[].class)) {
                        for (int iv : (int[]) value) {
                            stringList.addItem(iv + "");
                        }
                    } else if (Operators.is(value, short[].class)) {
                        for (short iv : (short[]) value) {
                            stringList.addItem(iv + "");
                        }
                    } else if (firstElementIsInstance(value, Long.class) || firstElementIsInstance(value, Integer.class)
                            || firstElementIsInstance(value, Short.class)) {
                        for (Object iv : Operators.as(value, Iterable.class)) {
                            stringList.addItem(iv.toString());
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }

                    return wrapStringList(stringList, result);

                case 4160:
                    if (firstElementIsInstance(value, DateTime.class)) {
                        Iterable<DateTime> values = (Iterable<DateTime>) value;
                        for (DateTime iv : values) {
                            stringList.addItem(convertToTimeZone(iv.Clone(), timeZone).toString(StringDecoder.decode(new byte[] {})));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4168:
                    if (firstElementIsInstance(value, ByteBlob.class)) {
                        Iterable<ByteBlob> values = (Iterable<ByteBlob>) value;
                        for (ByteBlob iv : values) {
                            stringList.addItem(iv.toString());
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4354:
                    if (firstElementIsInstance(value, byte[].class)) {
                        Iterable<byte[]> values = (Iterable<byte[]>) value;
                        for (byte[] iv : values) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            for (byte b : iv) {
                                stream.write((byte) b);
                            }

                            stringList.addItem(ByteArrayHelper.toBase64String(stream.toByteArray()));
                        }
                    } else if (Operators.is(value, byte[].class)) {
                        stringList.addItem(ByteArrayHelper.toBase64String(Operators.as(value, byte[].class)));
                    } else if (Operators.is(value, String.class)) {
                        stringList.addItem(Operators.as(value, String.class));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }

                    return wrapStringList(stringList, result);

                case 999999:
                    return wrapStringList(stringList, result);

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Operators.box(descriptor.getDataType()));
            }
        }

        return result;
    }

    private static String escapeValue(String value) {
        HtmlTagScanner scanner = new HtmlTagScanner(StringDecoder.decode(new byte[] {}));
        return scanner.replace(value, "");
    }

    private static ExtendedPropertyType wrapStringList(List<String> stringList,
            ExtendedPropertyType extendedProperty) {
        NonEmptyArrayOfPropertyValuesType arrayOfPropertyValues = new NonEmptyArrayOfPropertyValuesType();

        String[] strings = new String[0];
        arrayOfPropertyValues.setItems(stringList.<String>toArray(strings));

        extendedProperty.setItem(arrayOfPropertyValues);
        return extendedProperty;
    }

    // Maps a MAPI type code to the EWS MapiPropertyTypeType.
    static MapiPropertyTypeType toMapiType(int typeCode) {
        switch (typeCode) {
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", Operators.box(typeCode));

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

            case 6:
                return MapiPropertyTypeType.CURRENCY;

            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;

            case 10:
                return MapiPropertyTypeType.ERROR;

            case 11:
                return MapiPropertyTypeType.BOOLEAN;

            case 13:
                return MapiPropertyTypeType.OBJECT;

            case 20:
                return MapiPropertyTypeType.LONG;

            case 30:

            case 31:
                return MapiPropertyTypeType.STRING;

            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;

            case 72:
                return MapiPropertyTypeType.CLSID;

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

            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;

            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;

            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;

            case 4126:

            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;

            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;

            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;

            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        Operators.box(typeCode));

        }
    }

    // Maps an EWS MapiPropertyTypeType back to its MAPI type code.
    static int toTypeCode(MapiPropertyTypeType mapiType) {
        switch (mapiType) {
            case NULL:
                return 1;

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

            case ERROR:
                return 10;

            case BOOLEAN:
                return 11;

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

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        Operators.box(mapiType));

        }
    }

    static BasePathToElementType[] buildPathsFromDescriptors(Iterable<PropertyDescriptor> descriptors) {
        return buildPaths(descriptors, (Iterable<BasePathToElementType>) null, (Iterable<BasePathToElementType>) null);
    }

    // Builds path list from BasePathToElementType object lists.
    static BasePathToElementType[] buildPathsFromElements(Iterable<BasePathToElementType> existingPaths,
            Iterable<BasePathToElementType> pathsToAdd, int checkexistingPaths) {
        return buildPaths(null, existingPaths, pathsToAdd);
    }

    static BasePathToElementType[] buildPathsFromMixed(Iterable<PropertyDescriptor> descriptors,
            Iterable<BasePathToElementType> existingPaths) {
        return buildPaths(descriptors, existingPaths, null);
    }

    static BasePathToElementType[] buildPaths(Iterable<PropertyDescriptor> descriptors,
            Iterable<BasePathToElementType> existingPaths, Iterable<BasePathToElementType> additionalExistingPaths) {
        List<PropertyDescriptor> checkedPds = new List<PropertyDescriptor>();
        List<BasePathToElementType> paths = new List<BasePathToElementType>();
        if (existingPaths != null) {
            for (BasePathToElementType pathToElement : existingPaths) {
                PathToExtendedFieldType path = Operators.as(pathToElement, PathToExtendedFieldType.class);
                if (path != null) {
                    PropertyDescriptor pd = toPropertyDescriptor(path);
                    if (checkedPds.indexOf(pd) == -1) {
                        paths.addItem(path);
                        checkedPds.addItem(pd);
                    }
                } else {
                    paths.addItem(pathToElement);
                }
            }
        }

        if (additionalExistingPaths != null) {
            for (BasePathToElementType pathToElement : additionalExistingPaths) {
                PathToExtendedFieldType path = Operators.as(pathToElement, PathToExtendedFieldType.class);
                if (path != null) {
                    PropertyDescriptor pd = toPropertyDescriptor(path);
                    if (checkedPds.indexOf(pd) == -1) {
                        paths.addItem(path);
                        checkedPds.addItem(pd);
                    }
                } else {
                    paths.addItem(pathToElement);
                }
            }
        }

        if (descriptors != null) {
            for (PropertyDescriptor pd : descriptors) {
                if (checkedPds.indexOf(pd) == -1) {
                    paths.addItem(toPathToExtendedField(pd));
                    checkedPds.addItem(pd);
                }
            }
        }

        return paths.size() > 0 ? paths.<BasePathToElementType>toArray(new BasePathToElementType[] {}) : null;
    }

    // Checks the property id against fixed id ranges.
    static boolean isNamedProperty(PidTagPropertyDescriptor descriptor) {
        if (descriptor.getId() >= 1 && descriptor.getId() <= 3071) {
            return false;
        } else if (descriptor.getId() >= 3072 && descriptor.getId() <= 3583) {
            return false;
        } else if (descriptor.getId() >= 3584 && descriptor.getId() <= 4095) {
            return true;
        } else if (descriptor.getId() >= 4096 && descriptor.getId() <= 12287) {
            return false;
        } else if (descriptor.getId() >= 12288 && descriptor.getId() <= 13311) {
            return false;
        } else if (descriptor.getId() >= 13312 && descriptor.getId() <= 13823) {
            return true;
        } else if (descriptor.getId() >= 13824 && descriptor.getId() <= 14079) {
            return false;
        } else if (descriptor.getId() >= 14080 && descriptor.getId() <= 14591) {
            return false;
        } else if (descriptor.getId() >= 14592 && descriptor.getId() <= 14847) {
            return false;
        } else if (descriptor.getId() >= 14848 && descriptor.getId() <= 15359) {
            return false;
        } else if (descriptor.getId() >= 15360 && descriptor.getId() <= 15615) {
            return false;
        } else if (descriptor.getId() >= 15616 && descriptor.getId() <= 15871) {
            return false;
        } else if (descriptor.getId() >= 15872 && descriptor.getId() <= 16127) {
            return false;
        } else if (descriptor.getId() >= 16384 && descriptor.getId() <= 22527) {
            return false;
        } else if (descriptor.getId() >= 22528 && descriptor.getId() <= 24575) {
            return false;
        } else if (descriptor.getId() >= 24576 && descriptor.getId() <= 26111) {
            return true;
        } else if (descriptor.getId() >= 26112 && descriptor.getId() <= 26623) {
            return true;
        } else if (descriptor.getId() >= 26624 && descriptor.getId() <= 31743) {
            return false;
        } else if (descriptor.getId() >= 31744 && descriptor.getId() <= 32767) {
            return true;
        } else if (descriptor.getId() >= 32768 && descriptor.getId() <= 65535) {
            return true;
        }

        return false;
    }

}
