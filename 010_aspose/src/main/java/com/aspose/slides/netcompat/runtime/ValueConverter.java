/*
 * Converts values between boxed Java primitives, DecimalNumber and array forms, and answers cast
 * and instance checks that treat Java arrays and ArrayUtil2 wrappers as interchangeable. cast,
 * isInstanceOf and coerce work on reference types and bridge raw arrays with ArrayUtil2 through
 * fromArray and toArray. Each to* method takes a boxed value plus a numeric source-type code from
 * the table below and switches on it, casting the value to the box that code implies. Float and
 * double inputs are truncated toward zero and range-tested, and DecimalNumber inputs go through
 * DecimalNumber conversions on a copy. defaultValue builds zero or empty values and, for
 * CloneableBase subclasses, initialises the class once and then uses a factory from the registry
 * that register fills, with both static collections guarded by locking on themselves.
 */
package com.aspose.slides.netcompat.runtime;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.InvalidCastException;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.netcompat.convert.UnsignedLong;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.TypeInfoCache;
import com.aspose.slides.netcompat.typeutil.PrimitiveTypes;

import java.util.HashMap;
import java.util.HashSet;

public final class ValueConverter {
    /**
     * CloneableBase classes that defaultValue has already passed to Class.forName, so that step
     * runs at most once per class under normal use; read and written only while synchronized on
     * this set.
     */
    private static final HashSet<Class<?>> loadedTypes = new HashSet<Class<?>>();
    /**
     * Maps a class to the factory defaultValue uses to build it; written by register and read by
     * findRegistered, each under a lock on this map, so a second register for the same class
     * replaces the first.
     */
    private static final HashMap<Class, InstanceFactory> registry = new HashMap<Class, InstanceFactory>();

    /**
     * A null obj returns null before clazz is checked, so a null clazz only throws when obj is
     * non-null; a type mismatch yields null rather than a ClassCastException.
     */
    public static <T> T cast(Object obj, Class<T> clazz) {
        if (obj == null) { return null; }

        if (clazz == null) { throw new IllegalStateException("type can't be null"); }

        // ArrayUtil2 target: an existing wrapper is returned as is, a raw Java array is wrapped,
        // and any other object gives null.
        if (clazz == ArrayUtil2.class) { return (T) toArrayWrapper(obj); }
        // Array target: a wrapper is unwrapped first, then Class.isInstance decides, so by Java
        // array covariance a String[] passes for Object[] while an int[] gives null for long[].
        if (clazz.isArray()) { return (T) asArrayOf(obj, clazz); }
        // Only classes that are neither primitive nor mapped by PrimitiveTypes.getPrimitiveType
        // reach this instance test.
        if (!clazz.isPrimitive() && PrimitiveTypes.getPrimitiveType(clazz) == null) {
            return clazz.isInstance(obj) ? (T)obj : null;
        }

        // Primitive classes and classes that PrimitiveTypes.getPrimitiveType maps fall through to
        // here, since this method only returns null for a mismatch and cannot convert between
        // those types.
        throw new IllegalStateException("reference type or nullable type required");
    }

    /**
     * Same rules as the ArrayUtil2 branch of cast: wrapper kept, raw array wrapped, anything else
     * null.
     */
    private static ArrayUtil2 toArrayWrapper(Object obj) {
        if (ArrayUtil2.class.isInstance(obj)) { return (ArrayUtil2)obj; }

        final Class<?> oc = obj.getClass();
        if (oc.isArray()) { return ArrayUtil2.fromArray(obj); }

        return null;
    }

    /**
     * obj must be non-null; isInstanceOf checks that before calling here.
     */
    private static boolean isArrayLike(Object obj) {
        return ArrayUtil2.class.isInstance(obj) || obj.getClass().isArray();
    }

    /**
     * Unwraps an ArrayUtil2 to its Java array, then returns that array only if it is an instance
     * of ac, otherwise null.
     */
    private static Object asArrayOf(Object obj, Class ac) {
        if (ArrayUtil2.class.isInstance(obj)) { obj = ArrayUtil2.toArray((ArrayUtil2)obj); }
        final Class<?> oc = obj.getClass();
        return oc.isArray() && ac.isInstance(obj) ? obj : null;
    }

    /**
     * Boolean twin of asArrayOf, used by isInstanceOf.
     */
    private static boolean isArrayOf(Object obj, Class ac) {
        if (ArrayUtil2.class.isInstance(obj)) { obj = ArrayUtil2.toArray((ArrayUtil2)obj); }
        final Class<?> oc = obj.getClass();
        return oc.isArray() && ac.isInstance(obj);
    }

    /**
     * A null obj is never an instance, and that test comes before the null type check.
     */
    public static <T> boolean isInstanceOf(Object obj, Class<T> type) {
        if (obj == null) { return false; }

        if (type == null) { throw new IllegalStateException("type can't be null"); }

        if (type == ArrayUtil2.class) { return isArrayLike(obj); }
        if (type.isArray()) { return isArrayOf(obj, type); }

        // A primitive class is replaced by what PrimitiveTypes.getWrapperType returns, because
        // Class.isInstance is false for every primitive class and a boxed value could never match
        // int.class directly.
        final Class c = type.isPrimitive() ? PrimitiveTypes.getWrapperType(type) : type;

        return c.isInstance(obj);
    }

    /**
     * Changes no values; it only bridges raw arrays and ArrayUtil2 wrappers, then casts without a
     * check, so by generic erasure a wrong type surfaces as ClassCastException where the caller
     * assigns the result.
     */
    public static <T> T coerce(Object obj, Class<T> type) {
        // A null obj is accepted only for types whose TypeInfoBase reports they are not value
        // types; this lookup runs before the null check on type.
        if (obj == null) {
            if (!getTypeInfo(type).isValueType()) { return null; }
            else { throw new IllegalStateException("Value type object can't be null"); }
        }

        if (type == null) { throw new IllegalStateException("type can't be null"); }

        // For example an int[] asked for as ArrayUtil2 is wrapped, and an ArrayUtil2 asked for as
        // any array class is unwrapped, with no check of the element type.
        if (type.equals(ArrayUtil2.class) && obj.getClass().isArray()) { return (T)ArrayUtil2.fromArray(obj); }
        if (type.isArray() && obj instanceof ArrayUtil2) { return (T)ArrayUtil2.toArray((ArrayUtil2)obj); }

        return (T)obj;
    }

    // Source type codes: 4 char, 5 signed byte, 6 unsigned byte, 7 short, 8 unsigned 16-bit (Integer),
    // 9 int, 10 unsigned 32-bit (Long), 11 long, 12 unsigned 64-bit (Long), 13 float, 14 double, 15 decimal.

    public static byte toUnsignedByte(Object v, int c){
        // Each case casts v to the box its code implies, so a value whose box does not match c
        // throws ClassCastException, and codes outside 4 to 15 throw InvalidCastException.
        switch(c){
            case 4 :
                return (byte)(((Character)v).charValue());
            case 5 :
            case 6 :
                return (byte)(((Byte) v).byteValue());
            case 7 :
                return ((Short)v).byteValue();
            case 8 :
                return (byte)(((Integer) v).intValue() & 0xffff);
            case 9 :
                return ((Integer)v).byteValue();
            case 10 :
                return (byte)(((Long)v).longValue()& 0xFFFFFFFFL);
            case 11 :
                return ((Long)v).byteValue();
            case 12 :
                return ((Long)v).byteValue();
            case 13 :{
                float f = ((Float)v).floatValue();
                // NaN and either infinity give 0 rather than an exception.
                if(FloatUtil.isInfinity(f) || FloatUtil.isNaN(f))return 0;
                double d = f;
                // Truncates toward zero: 2.7 becomes 2 and -2.7 becomes -2.
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                // Inside the range the double narrows through int to byte, keeping the low 8 bits:
                // 300.9 truncates to 300 and returns 44.
                if(d<Byte.MIN_VALUE||d>65535)return 0;
                else {
                    return (byte) d;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d))return 0;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<Byte.MIN_VALUE||d>Integer.MAX_VALUE)return 0;
                else {
                    return (byte) d;
                }
            }
            case 15 :
                // Passes v.copy() rather than v itself to the checked decimal conversion.
                return DecimalNumber.toByteChecked(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Same dispatch as toUnsignedByte, except for the masks on codes 8 and 10.
     */
    public static byte toByte(Object v, int c){
        // Same casting rules as toUnsignedByte: the box must match code c, and unknown codes throw
        // InvalidCastException.
        switch(c){
            case 4 :
                return (byte)(((Character)v).charValue());
            case 5 :
            case 6 :
                return (byte)(((Byte) v).byteValue());
            case 7 :
                return ((Short)v).byteValue();
            case 8 :
                // Masking keeps the low byte, so 0x1234 becomes 0x34.
                return (byte)(((Integer) v).intValue() & 0xff);
            case 9 :
                return ((Integer)v).byteValue();
            case 10 :
                // Only the low 8 bits of the 32-bit value survive, so 0x1FF gives (byte) -1.
                return (byte)(((Long)v).longValue()& 0xFFL);
            case 11 :
                return ((Long)v).byteValue();
            case 12 :
                return ((Long)v).byteValue();
            case 13 :{
                float f = ((Float)v).floatValue();
                if(FloatUtil.isInfinity(f) || FloatUtil.isNaN(f))return 0;
                double d = f;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<Byte.MIN_VALUE||d>65535)return 0;
                else {
                    return (byte) d;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d))return 0;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<Byte.MIN_VALUE||d>Integer.MAX_VALUE)return 0;
                else {
                    return (byte) d;
                }
            }
            case 15 :
                return DecimalNumber.toByteChecked(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Narrows any source code to a signed 16-bit short; integer sources keep their low 16 bits,
     * float sources are truncated and range-tested, and a decimal uses the checked conversion on a
     * copy.
     */
    public static short toShort(Object v, int c){
        switch(c){
            case 4 :
                return (short)(((Character)v).charValue());
            case 5 :
                return ((Byte) v).shortValue();
            case 6 :
                // The 0xff mask reads the byte as unsigned: (byte) -1 becomes 255.
                return (short)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return ((Short)v).shortValue();
            case 8 :
                // The 0xffff mask keeps the low 16 bits, so 65535 narrows to (short) -1.
                return (short)(((Integer) v).intValue() & 0xffff);
            case 9 :
                return ((Integer)v).shortValue();
            case 10 :
                return (short)(((Long)v).longValue()& 0xFFFFL);
            case 11 :
                return ((Long)v).shortValue();
            case 12 :
                return ((Long)v).shortValue();
            case 13 :{
                float f = ((Float)v).floatValue();
                if(FloatUtil.isInfinity(f) || FloatUtil.isNaN(f))return 0;
                double d = f;
                // Truncates toward zero before the range test; NaN, infinities and out-of-range
                // values give 0.
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<Short.MIN_VALUE||d>65535) return 0;
                else {
                    return (short) d;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d))return 0;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<Short.MIN_VALUE||d>Integer.MAX_VALUE)return 0;
                else {
                    return (short) d;
                }
            }
            case 15 :
                return DecimalNumber.toShortChecked(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Returns an unsigned 16-bit value held in an int, so every integer and float branch ends
     * masked to 0 to 65535.
     */
    public static int toUnsigned16(Object v, int c){
        switch(c){
            case 4 :
                return (int)(((Character)v).charValue());
            case 5 :
                // Sign extension then masking: (byte) -1 becomes -1 as an int and then 65535.
                return (int)(((Byte) v).intValue() & 0xffff);
            case 6 :
                return (int)(((Byte) v).byteValue() & 0xff);
            case 7 :
                // A short of -1 becomes 65535.
                return (int)(((Short) v).shortValue() & 0xffff);
            case 8 :
                return ((Integer) v).intValue() & 0xffff;
            case 9 :
                return (int)(((Integer) v).intValue() & 0xffff);
            case 10 :
                return (int)(((Long) v).intValue() & 0xffff);
            case 11 :
                return (int)(((Long) v).intValue() & 0xffff);
            case 12 :
                return (int)(((Long) v).intValue() & 0xffff);
            case 13 :{
                float f = ((Float)v).floatValue();
                if(FloatUtil.isInfinity(f) || FloatUtil.isNaN(f))return 0;
                double d = f;
                // Truncates toward zero, so -1.5 becomes -1 and the mask below turns it into
                // 65535.
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<-65535||d>65535) return 0;
                else {
                    return (int) d & 0xffff;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d))return 0;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<-65535||d>Integer.MAX_VALUE) return 0;
                else {
                    return (int) d & 0xffff;
                }
            }
            case 15 :
                // A decimal goes to the unsigned 16-bit checked conversion on a copy instead of
                // being masked.
                return DecimalNumber.toUnsignedShortChecked(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Widens or narrows to int; for float and double sources Integer.MIN_VALUE, not 0, is the
     * result for NaN, infinities and out-of-range values.
     */
    public static int toInt(Object v, int c){
        switch(c){
            case 4 :
                return (int)(((Character)v).charValue());
            case 5 :
                return ((Byte) v).intValue();
            case 6 :
                // A byte code 6 is read as unsigned, so (byte) -128 gives 128.
                return (int)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return ((Short) v).intValue();
            case 8 :
                return (int)(((Integer) v).intValue() & 0xffff);
            case 9 :
                return (int)((Integer) v).intValue();
            case 10 :
                // An unsigned 32-bit value in a Long keeps its bits: 4294967295 becomes -1 as an
                // int.
                return (int)(((Long)v).longValue()& 0xFFFFFFFFL);
            case 11 :
                return ((Long) v).intValue();
            case 12 :
                return ((Long) v).intValue();
            case 13 :{
                float f = ((Float)v).floatValue();
                if(FloatUtil.isInfinity(f) || FloatUtil.isNaN(f))return Integer.MIN_VALUE;
                double d = f;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                // After truncation, 3.0e9 is above Integer.MAX_VALUE and returns
                // Integer.MIN_VALUE.
                if(d<Integer.MIN_VALUE||d>Integer.MAX_VALUE) return Integer.MIN_VALUE;
                else {
                    return (int) d;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d))return Integer.MIN_VALUE;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<Integer.MIN_VALUE||d>Integer.MAX_VALUE) return Integer.MIN_VALUE;
                else {
                    return (int) d;
                }
            }
            case 15 :
                return DecimalNumber.toIntChecked(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Returns an unsigned 32-bit value in a long; integer branches mask with 0xffffffffL, so the
     * result stays in 0 to 4294967295.
     */
    public static long toUnsignedInt(Object v, int c){
        switch(c){
            case 4 :
                return (long)(((Character)v).charValue());
            case 5 :
                // Sign extension then masking: (byte) -1 becomes 4294967295.
                return ((Byte) v).longValue() & 0xffffffffL;
            case 6 :
                return (long)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return (long)(((Short) v).longValue() & 0xffffffffL);
            case 8 :
                return ((Integer) v).longValue() & 0xffffffffL;
            case 9 :
                return (long)(((Integer) v).longValue() & 0xffffffffL);
            case 10 :
                return ((Long)v).longValue()& 0xffffffffL;
            case 11 :
                return (long)(((Long) v).longValue() & 0xffffffffL);
            case 12 :
                return ((Long)v).longValue()& 0xffffffffL;
            case 13 :{
                float f = ((Float)v).floatValue();
                if(FloatUtil.isInfinity(f) || FloatUtil.isNaN(f))return 0;
                double d = f;
                // Truncates toward zero, then a value within plus or minus 4294967295 is masked,
                // so -1.0 gives 4294967295.
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<-4294967295L||d>4294967295L) return 0;
                else {
                    return (long) d & 0xffffffffL;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d))return 0;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<-4294967295L||d>4294967295L) return 0;
                else {
                    return (long) d & 0xffffffffL;
                }
            }
            case 15 :
                // The mask keeps the checked conversion's result within 0 to 4294967295 even when
                // it is returned as a negative long.
                return DecimalNumber.toUnsignedIntChecked(((DecimalNumber) v).copy()) & 0xffffffffL;
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Converts to long; code 10 is masked as unsigned 32-bit while code 12 returns the Long bits
     * unchanged, and float or double sources yield Long.MIN_VALUE for NaN, infinities and
     * out-of-range values.
     */
    public static long toLong(Object v, int c){
        switch(c){
            case 4 :
                return (long)(((Character)v).charValue());
            case 5 :
                return ((Byte) v).longValue();
            case 6 :
                // Unsigned byte: (byte) -1 gives 255.
                return (long)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return (long)(((Short) v).longValue());
            case 8 :
                return (long)(((Integer) v).intValue() & 0xffff);
            case 9 :
                return (long)((Integer) v).longValue();
            case 10 :
                // An unsigned 32-bit value stored as -1L becomes 4294967295.
                return ((Long)v).longValue()& 0xffffffffL;
            case 11 :
                return (long)(((Long) v).longValue());
            case 12 :
                return ((Long) v).longValue();
            case 13 :{
                float f = ((Float)v).floatValue();
                if(FloatUtil.isInfinity(f) || FloatUtil.isNaN(f))return Long.MIN_VALUE;
                double d = f;
                // Truncates toward zero, so 9.99 becomes 9 and -9.99 becomes -9.
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<Long.MIN_VALUE||d>=Long.MAX_VALUE) return Long.MIN_VALUE;
                else {
                    return (long) d;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isInfinity(d) || DoubleUtils.isNaN(d))return Long.MIN_VALUE;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<=Long.MIN_VALUE||d>=Long.MAX_VALUE) return Long.MIN_VALUE;
                else {
                    return (long) d;
                }
            }
            case 15 :
                return DecimalNumber.toLongChecked(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Integer codes return the boxed value widened without masks; float and double sources are
     * truncated toward zero and range-tested, and a decimal goes through
     * DecimalNumber.toUnsignedLongChecked on a copy.
     */
    public static long toLongChecked(Object v, int c){
        switch(c){
            case 4 :
                return (long)(((Character)v).charValue());
            case 5 :
                return ((Byte) v).longValue();
            case 6 :
                return (long)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return (long)(((Short) v).longValue());
            case 8 :
                return ((Integer) v).longValue();
            case 9 :
                return (long)((Integer) v).longValue();
            case 10 :
                return (long)(((Long)v).longValue());
            case 11 :
                return (long)(((Long) v).longValue());
            case 12 :
                return ((Long) v).longValue();
            case 13 :{
                float f = ((Float)v).floatValue();
                // NaN and negative infinity return 0 here, so only positive infinity reaches the
                // next test and returns Long.MIN_VALUE.
                if(FloatUtil.isNaN(f)||FloatUtil.isNegativeInfinity(f))return 0L;
                if(FloatUtil.isNaN(f)||FloatUtil.isInfinity(f))return Long.MIN_VALUE;
                double d = f;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<=Long.MIN_VALUE||d>=Long.MAX_VALUE) return Long.MIN_VALUE;
                else {
                    return (long) d;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                // Same order as the float branch: NaN or negative infinity give 0L, positive
                // infinity gives Long.MIN_VALUE.
                if(DoubleUtils.isNaN(d)||DoubleUtils.isNegativeInfinity(d))return 0L;
                if(DoubleUtils.isInfinity(d)||DoubleUtils.isNaN(d))return Long.MIN_VALUE;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<=Long.MIN_VALUE||d>=Long.MAX_VALUE) return Long.MIN_VALUE;
                else {
                    return (long) d;
                }
            }
            case 15 :
                return DecimalNumber.toUnsignedLongChecked(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Widens every source code to float; there are no range tests, so large long values round to
     * the nearest float.
     */
    public static float toFloat(Object v, int c){
        switch(c){
            case 4 :
                return (float)(((Character)v).charValue());
            case 5 :
                return ((Byte) v).floatValue();
            case 6 :
                // Unsigned byte: (byte) -1 gives 255.0f.
                return (float)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return ((Short) v).floatValue();
            case 8 :
                return (float)(((Integer) v).intValue() & 0xffff);
            case 9 :
                return ((Integer) v).floatValue();
            case 10 :
                // An unsigned 32-bit value stored as -1L gives 4294967295.0f rather than -1.0f.
                return (float)(((Long)v).longValue()& 0xFFFFFFFFL);
            case 11 :
                return ((Long) v).floatValue();
            case 12 :
                // Code 12 goes through UnsignedLong rather than Long.floatValue as code 11 does.
                return (new UnsignedLong((Long)v)).floatValue();
            case 13 :
                return ((Float)v).floatValue();
            case 14 :
                return ((Double)v).floatValue();
            case 15 :
                // A decimal is converted from a copy through DecimalNumber.toSingle.
                return DecimalNumber.toSingle(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Same dispatch as toFloat but to double, which holds every int and unsigned 32-bit value
     * exactly.
     */
    public static double toDouble(Object v, int c){
        switch(c){
            case 4 :
                return (double)(((Character)v).charValue());
            case 5 :
                return ((Byte) v).doubleValue();
            case 6 :
                // Unsigned byte: (byte) -1 gives 255.0.
                return (double)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return ((Short) v).doubleValue();
            case 8 :
                return (double)(((Integer) v).intValue() & 0xffff);
            case 9 :
                return ((Integer) v).doubleValue();
            case 10 :
                // Masking makes -1L read as 4294967295.0.
                return (double)(((Long)v).longValue()& 0xFFFFFFFFL);
            case 11 :
                return ((Long) v).doubleValue();
            case 12 :
                // Code 12 is read through UnsignedLong, code 11 through Long.doubleValue.
                return (new UnsignedLong((Long)v)).doubleValue();
            case 13 :
                return ((Float)v).doubleValue();
            case 14 :
                return ((Double)v).doubleValue();
            case 15 :
                return DecimalNumber.toDoubleRaw(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Builds a DecimalNumber through the DecimalNumber factory that matches each source code, so
     * signed and unsigned codes of the same box pick different factories; code 15 returns a copy
     * of v rather than v.
     */
    public static DecimalNumber toNativeValue(Object v, int c){
        switch(c){
            case 4 :
                return DecimalNumber.fromChar(((Character)v).charValue());
            case 5 :
                return DecimalNumber.fromByte(((Byte) v).byteValue());
            case 6 :
                return DecimalNumber.fromUnsignedByte(((Byte) v).byteValue());
            case 7 :
                return DecimalNumber.fromShort(((Short) v).shortValue());
            case 8 :
                return DecimalNumber.fromUnsignedShort((int)((Integer) v).intValue());
            case 9 :
                return DecimalNumber.fromInteger(((Integer) v).intValue());
            case 10 :
                return DecimalNumber.fromUnsignedInt(((Long)v).longValue());
            case 11 :
                return DecimalNumber.fromLongValue(((Long) v).longValue());
            case 12 :
                return DecimalNumber.fromULong(((Long) v).longValue());
            case 13 :
                return DecimalNumber.fromFloatValue(((Float)v).floatValue());
            case 14 :
                return DecimalNumber.fromDoubleValue(((Double)v).doubleValue());
            case 15 :
                return ((DecimalNumber) v).copy();
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * Integer sources narrow to char, keeping the low 16 bits: an int of 65601 gives 'A'.
     */
    public static char toChar(Object v, int c){
        switch(c){
            case 4 :
                return (((Character)v).charValue());
            case 5 :
                return (char)(((Byte) v).intValue());
            case 6 :
                return (char)(((Byte) v).byteValue() & 0xff);
            case 7 :
                return (char)(((Short) v).shortValue() & 0xffff);
            case 8 :
                return (char)(((Integer) v).intValue() );
            case 9 :
                return (char)((Integer) v).intValue();
            case 10 :
                return (char)(((Long)v).intValue());
            case 11 :
                return (char)(((Long) v).intValue());
            case 12 :
                return (char)(((Long) v).intValue());
            case 13 :{
                float f = ((Float)v).floatValue();
                if(FloatUtil.isNaN(f) || FloatUtil.isInfinity(f))return (char)(0);
                double d = f;
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<-65535||d>65535) return (char)(0);
                else {
                    return (char)(int) d;
                }
            }
            case 14 :{
                double d = ((Double)v).doubleValue();
                if(DoubleUtils.isNaN(d) || DoubleUtils.isInfinity(d))return (char)(0);
                if(d>0) d = java.lang.Math.floor(d);
                else d = java.lang.Math.ceil(d);
                if(d<-65535||d>Integer.MAX_VALUE) return (char)(0);
                else {
                    return (char)(int) d;
                }
            }
            case 15 :
                // A decimal is converted from a copy through DecimalNumber.toChar.
                return DecimalNumber.toChar(((DecimalNumber) v).copy());
            default:
                throw new InvalidCastException();
        }
    }

    /**
     * CloneableBase values are replaced by the result of Clone(); any other object, including
     * boxed primitives, is returned as the same reference.
     */
    public static Object cloneValue(Object obj){
        return obj instanceof CloneableBase ? ((CloneableBase)obj).Clone() : obj;
    }

    /**
     * Throws ArgumentNullException2 on null; type only drives an unchecked cast, so a value of
     * another class passes here and fails later where the caller uses it.
     */
    public static <T> T requireNotNull(Object value, Class<T> type) {
        if (value == null) { throw new ArgumentNullException2(); }

        return (T) value;
    }
    /**
     * Delegates to TypeInfoCache.get; coerce uses the result to decide whether null is allowed for
     * a type.
     */
    public static TypeInfoBase getTypeInfo(Class<?> type){
        return TypeInfoCache.get(type);
    }
    /**
     * Primitive classes and their wrappers both give a boxed zero or false, DecimalNumber gives a
     * copy of DecimalNumber.Zero, CloneableBase subclasses get a new instance, and every other
     * class gives null.
     */
    public static Object defaultValue(Class<?> volatilenessOf) {
        if (volatilenessOf.equals(byte.class) || volatilenessOf.equals(Byte.class)) { return (byte) 0; }
        if (volatilenessOf.equals(short.class) || volatilenessOf.equals(Short.class)) { return (short) 0; }
        if (volatilenessOf.equals(int.class) || volatilenessOf.equals(Integer.class)) { return 0; }
        if (volatilenessOf.equals(long.class) || volatilenessOf.equals(Long.class)) { return 0l; }
        if (volatilenessOf.equals(char.class) || volatilenessOf.equals(Character.class)) { return (char) 0; }
        if (volatilenessOf.equals(boolean.class) || volatilenessOf.equals(Boolean.class)) { return false; }
        if (volatilenessOf.equals(float.class) || volatilenessOf.equals(Float.class)) { return 0f; }
        if (volatilenessOf.equals(double.class) || volatilenessOf.equals(Double.class)) { return 0d; }
        if (volatilenessOf.equals(DecimalNumber.class)) { return DecimalNumber.Zero.copy(); }

        if (CloneableBase.class.isAssignableFrom(volatilenessOf)) {
            boolean found = false;
            // The lock is released between this check and the add below, so two threads can both
            // run the forName step for one class; the set only stops later repeats.
            synchronized (loadedTypes) { found = loadedTypes.contains(volatilenessOf); }
            if (!found) {
                // Make sure the class is initialized so it can register its factory
                try { Class.forName(volatilenessOf.getName()); } catch (Exception e) {}
                synchronized (loadedTypes) { loadedTypes.add(volatilenessOf); }
            }
            try {
                // Looks up the factory after the class has been initialised; without a registered
                // factory it falls back to Class.newInstance, which needs an accessible
                // no-argument constructor.
                InstanceFactory factory = findRegistered(volatilenessOf);
                return factory != null ? factory.create() : volatilenessOf.newInstance();
            }
            catch(Exception ex) { throw new RuntimeException(ex); }
        }

        return null;
    }

    /**
     * Returns b whenever a is null, even when b is also null.
     */
    public static <T> T firstNonNull(T a, T b) { return a != null ? a : b; }

    /**
     * fabric.get() runs only when t0 is null, so the supplied value is built lazily.
     */
    public static <T> T orElseSupply (T t0, KeyEnumerator<T> fabric) { return t0 != null ? t0 : fabric.get(); }

    /**
     * Reads the registry under its lock; returns null when no factory is registered for the exact
     * class, with no lookup through superclasses.
     */
    private static InstanceFactory findRegistered(Class<?> cur_cl) {
        synchronized (registry) { return registry.get(cur_cl); }
    }

    /**
     * Stores or replaces the factory for cl under the registry lock; defaultValue will use it for
     * later calls with that class.
     */
    public static <T> void register(Class cl, InstanceFactory<T> factory) {
        synchronized (registry) { registry.put(cl, factory); }
    }
}
