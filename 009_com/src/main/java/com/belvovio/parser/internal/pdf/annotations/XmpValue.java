/*
 * Wraps one XMP property value, which may be a plain string, a number, a date-time, a field, a
 * structure of fields, a single named value, a set of named values or an array of values. Each
 * constructor fills only the members for its kind. The is* methods test a flag or a null
 * reference, so a value built from text can answer true to isString, isInteger and isReal at once.
 * The to* accessors return stored members without conversion, and toString picks one text form by
 * checking the kinds in a fixed order.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Value of an XMP property: a simple value, field, structure, array or named values.
 */
public class XmpValue {

    private String stringValue;
    private int intValue;
    private double doubleValue;
    /**
     * Pre-allocated so that parsed dates and DateTime inputs are copied into it with copyTo
     * instead of replacing the reference.
     */
    private DateTime binaryValue = new DateTime();
    private XmpField fieldValue;
    private KeyValuePair<String, XmpValue> pairValue;
    private XmpField[] structValue;
    private XmpValue[] arrayValue;
    private Dictionary<String, XmpValue> mapValue = null;
    
    private XmlElement2 node;

    /**
     * Primitive and date members always hold some value, so these flags tell whether that kind was
     * set; the reference members use null instead.
     */
    private boolean hasInt = false;
    private boolean hasDouble = false;
    private boolean hasBinary = false;
    private boolean hasPair = false;
    
    /**
     * The text is kept as given and is also tried as an integer, a real and a date, so toString
     * still returns the original text whichever parses succeed.
     */
    public XmpValue(String value) {
        stringValue = value;
        parseValue(value);
    }
    
    // Tries to interpret the string as integer, double and date-time values.
    private void parseValue(String value) {
        // A one-element array acts as the out parameter. The field takes whatever the parser
        // leaves in it, and only the flag says whether that value is meaningful.
        int[] outRet = { this.intValue };
        boolean res = IntParser.tryParse(value, outRet);
        this.intValue = outRet[0];
        if (res) {
            hasInt = true;
        }

        double[] outRet2 = { this.doubleValue }; 
        // Runs whatever the integer parse returned, so one string can set both hasInt and
        // hasDouble.
        res = DoubleMethods.tryParseWithStyle(value, 511, CultureInfo.getInvariantCulture(), outRet2);
        this.doubleValue = outRet2[0];
        if (res) {
            hasDouble = true;
        }
        
        DateTime[] outRet3 = { binaryValue };
        res = DateTime.tryParse(value, CultureInfo.getInvariantCulture(), 0/*DateTimeStyles.None*/, outRet3);
        outRet3[0].copyTo(this.binaryValue);
        if (res) {
            hasBinary = true;
        }
    }

    /**
     * Keeps only the element and sets no kind, so every is* method returns false and toString
     * falls back to Object's default.
     */
    XmpValue(XmlElement2 node) {
        this.node = node;
    }

    public XmpValue(XmpValue[] array) {
        arrayValue = array;
    }

    XmpValue(KeyValuePair<String, XmpValue>[] array) {
        fillMap(array);
    }

    private void fillMap(KeyValuePair<String, XmpValue>[] array) {
        mapValue = new Dictionary<String, XmpValue>(); 
        for (KeyValuePair<String, XmpValue> kvp : array) {
            mapValue.set_Item(kvp.getKey(), kvp.getValue());
        }
    }

    /**
     * Branch order matters where types overlap: XmpField[] and KeyValuePair[] are tested before
     * Object[], so they become a structure and named values rather than a generic array. Any type
     * not listed throws PathException.
     */
    public XmpValue(Object data) {
        if (ValueConverter.isInstanceOf(data, java.lang.String.class)) {
            // Unlike the String constructor, no number or date parsing happens here, so new
            // XmpValue((Object) "5").isInteger() is false.
            stringValue = ValueConverter.as(data, java.lang.String.class);
        }
        else if (ValueConverter.isInstanceOf(data, java.lang.Integer.class)) {
            intValue = ValueConverter.unbox(data, int.class).intValue();
            hasInt = true;
        }
        else if (ValueConverter.isInstanceOf(data, java.lang.Double.class)) {
            doubleValue = ValueConverter.unbox(data, double.class).doubleValue();
            hasDouble = true;
        }
        else if (ValueConverter.isInstanceOf(data, DateTime.class)) {
            ValueConverter.unbox(data, DateTime.class).copyTo(binaryValue);
            hasBinary = true;
        }
        else if (ValueConverter.isInstanceOf(data, XmpField.class)) {
            fieldValue = (XmpField)data;
        }
        else if (ValueConverter.isInstanceOf(data, XmpField[].class)) {
            structValue = ValueConverter.castArray(data, XmpField[].class);
        }
        else if (ValueConverter.isInstanceOf(data, KeyValuePair.class)) {
            pairValue = ValueConverter.unbox(data, KeyValuePair.class);
            hasPair = true;
        }
        else if (ValueConverter.isInstanceOf(data, KeyValuePair[].class)) {
            // An empty KeyValuePair array still creates an empty map, so isNamedValues is true and
            // toString returns the empty string.
            fillMap(ValueConverter.castArray(data, KeyValuePair[].class));
        }
        else if (ValueConverter.isInstanceOf(data, int[].class)) {
            setIntArray((int[]) data);
        }
        else if (ValueConverter.isInstanceOf(data, Integer[].class)) {
            setArray(ValueConverter.as(data, Integer[].class));
        }
        else if (ValueConverter.isInstanceOf(data, String[].class)) {
            setArray(ValueConverter.as(data, String[].class));
        }
        else if (ValueConverter.isInstanceOf(data, Object[].class)) {
            // Each element goes back through this constructor after boxing, so a nested object
            // array becomes a nested XmpValue array and an unsupported element type throws.
            setArray(ValueConverter.as(data, Object[].class));
        }
        else if (ValueConverter.isInstanceOf(data, ArrayHelper.class)) {
            ArrayHelper array = ValueConverter.as(data, ArrayHelper.class);
            arrayValue = new XmpValue[array.getLength()];
            for (int i = 0; i < array.getLength(); ++i) {
                arrayValue[i] = new XmpValue(array.getValue(i));
            }
        }
        else {
            throw new PathException("Invalid XMP value type");
        }
    }

    private void setIntArray(int[] array) {
        this.arrayValue = new XmpValue[array.length];
        for (int i = 0; i < array.length; ++i) {
            // The cast boxes the int to Integer, which selects the Object constructor and its
            // Integer branch, so each element reports isInteger true.
            arrayValue[i] = new XmpValue((Object)array[i]);
        }
    }
    
    private <T> void setArray(T[] array) {
        this.arrayValue = new XmpValue[array.length];
        for (int i = 0; i < array.length; ++i) {
            arrayValue[i] = new XmpValue(ValueConverter.box((Object)array[i]));
        }
    }

    public boolean isString() {
        return stringValue != null;
    }

    public boolean isInteger() {
        return hasInt;
    }

    public boolean isReal() {
        return hasDouble;
    }

    public boolean isDateTime() {
        return hasBinary;
    }

    public boolean isField() {
        return fieldValue != null;
    }

    public boolean isNamedValue() {
        return hasPair;
    }

    public boolean isNamedValues() {
        return mapValue != null;
    }

    public boolean isStructure() {
        return structValue != null;
    }

    public boolean isArray() {
        return arrayValue != null;
    }

    public int toInteger() {
        return intValue;
    }

    public double toDouble() {
        return doubleValue;
    }

    DateTime toDateTime() {
        return binaryValue;
    }

    public XmpValue[] toArray() {
        return arrayValue;
    }

    public XmpField[] toStructure() {
        return structValue;
    }

    public XmpField toField() {
        return fieldValue;
    }

    public KeyValuePair<String, XmpValue> toNamedValue() {
        return pairValue;
    }

    public HashMap<String, XmpValue> toNamedValues() {
        if (mapValue == null) {
            return null;
        }
        // A new HashMap is built on every call, so adding or removing keys in it does not change
        // this value; getNamedValues returns the stored dictionary itself.
        HashMap<String, XmpValue> map = new HashMap<String, XmpValue>();
        Iterator it = mapValue.entryIterator();
        while (it.hasNext()) {
            KeyValuePair<String, XmpValue> pair = (KeyValuePair<String, XmpValue>) it.next();
            map.put(pair.getKey(), pair.getValue());
        }
        return map;
    }

    public KeyValuePair<String, XmpValue>[] toNamedValueArray() {
        if (mapValue == null) {
            return null;
        }
        int i = 0;
        // Sized from the dictionary and filled in its iteration order; each entry becomes a new
        // pair that holds the same key and value objects.
        KeyValuePair<String, XmpValue>[] pairs = new KeyValuePair[mapValue.size()];
        Iterator it = mapValue.entryIterator();
        while (it.hasNext()) {
            KeyValuePair<String, XmpValue> pair = (KeyValuePair<String, XmpValue>) it.next();
            pairs[i++] = new KeyValuePair<String, XmpValue>(pair.getKey(), pair.getValue());
        }
        return pairs;
    }

    public final Dictionary<String, XmpValue> getNamedValues() {
        return mapValue;
    }

    @Override
    public String toString() {
        // Kinds are checked in this order, so a value with text always returns that text. For
        // example, a value built from Integer 7 returns "7", and one built from the int array {5,
        // 6} returns its first element's text, "5".
        if (isString()) {
            return stringValue;
        }
        if (isInteger()) {
            return IntParser.toString(intValue);
        }
        if (isReal()) {
            return DoubleMethods.toString(doubleValue);
        }
        if (isDateTime()) {
            return binaryValue.toString();
        }
        if (isStructure()) {
            return ArrayHelper.fromArray(toStructure()).toString();
        }
        if (isNamedValue()) {
            return toNamedValue().getValue().toString();
        }
        if (isNamedValues()) {
            // Builds the full HashMap only to test for emptiness, then returns the text of the
            // first entry in the dictionary's iteration order.
            if (toNamedValues().size() > 0) {
                return toNamedValueArray()[0].getValue().toString();
            }
            return StringUtils.EMPTY;
        }
        if (isArray()) {
            if (toArray().length > 0) {
                return toArray()[0].toString();
            }
            return StringUtils.EMPTY;
        }
        // Reached by a value holding only a field, or one built from an element, which therefore
        // prints Object's default text.
        return super.toString();
    }

    /**
     * Same as the String constructor, including its integer, real and date parsing.
     */
    public static XmpValue fromString(String value) {
        return new XmpValue(value);
    }
}
