package com.belvovio.parser.internal.runtime.core;

import com.belvovio.parser.internal.common.runtime.ms.System.ClassType;
import com.belvovio.parser.internal.common.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.common.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.common.runtime.ms.System.Reflection.MethodBase;
import com.belvovio.parser.internal.common.runtime.ms.System.Reflection.ParameterInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ReflectionTypes {
    /**
     * Widening rules: the row is the source type and the column the target, both in primitiveIndex
     * order. Example: int to long is true, long to int is false, byte to char is false. boolean
     * has no row, so it never converts here.
     */
    private static boolean [/* from */] [/* to */] primitiveConversionTable = new boolean [/* from */][/* to */]{
        // char   byte  short  int    long   double float
            {true,  false, false, true,  true,  true,  true },  // char
            {false, true,  true,  true,  true,  true,  true },  // byte
            {false, false, true,  true,  true,  true,  true },  // short
            {false, false, false, true,  true,  true,  true },  // int
            {false, false, false, false, true,  true,  true },  // long
            {false, false, false, false, false, true,  false},  // double
            {false, false, false, false, false, true,  true }   // float
    };

    private static final HashMap<Class, Class> primitiveToWrapper = new HashMap<Class, Class>();
    private static final HashMap<Class, Class> wrapperToPrimitive = new HashMap<Class, Class>();

    /**
     * Compares the runtime classes of the arguments. A null argument fits any reference parameter
     * but no primitive one. Counts must match exactly, so a varargs constructor needs its array
     * passed as a single argument.
     */
    public static boolean matchesConstructorArgs(Constructor ctor, Object... args) {
        Class[] pt = ctor.getParameterTypes();
        if (args.length != pt.length) {
            return false;
        }

        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                if (pt[i].isPrimitive()) {
                    return false;
                }
                continue;
            }

            Class fromType = args[i].getClass();
            if (!isConvertible( fromType, pt[i] )) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks if method signature matches the passed types
     * @param ctor Method
     * @param argTypes Types
     *
     * @return True - match, false otherwise.
     */
    public static boolean matchesSignature(MethodBase ctor, ClassType... argTypes){
        // Requires exact type equality; no widening, boxing or subtyping.
        ParameterInfo[] pt = ctor.getParameters();
        if( argTypes.length != pt.length )
            return false;

        for( int i = 0; i < argTypes.length; i++ ){
            if( !isSameClass(argTypes[i].getJavaClass(), pt[i].getParameterType().getJavaClass()) )
                return false;
        }

        return true;
    }

    /**
     * Checks if method parameters matches the passed types
     * @param method Method to check parameters.
     * @param argTypes Types to match.
     *
     * @return True - match, false otherwise.
     */
    public static boolean matchesParameterTypes(Method method, java.lang.Class<?>... argTypes){
        // Requires exact type equality; no widening, boxing or subtyping.
        Class[] pt = method.getParameterTypes();
        if(argTypes.length != pt.length)
            return false;

        for( int i = 0; i < argTypes.length; i++ ){
            if( !isSameClass(argTypes[i], pt[i]) )
                return false;
        }

        return true;
    }

    /**
     * Checked in this order: plain assignment, boxing, unboxing, then Java arrays and SystemArray
     * in either direction without checking element types, then primitive widening.
     */
    public static boolean isConvertible(Class<?> fromType, Class<?> toType) {
        return toType.isAssignableFrom( fromType ) ||
                fromType.isPrimitive() && toType.isAssignableFrom( toWrapperClass( fromType ) ) ||
                toType.isPrimitive() && isWrapperOf( fromType, toType ) ||
                toType.isArray() && SystemArray.class.isAssignableFrom(fromType)||
                fromType.isArray() && SystemArray.class.isAssignableFrom(toType) ||
                isPrimitiveConvertible( fromType, toType );
    }

    /**
     * The order must match the rows and columns of primitiveConversionTable. -1 marks boolean,
     * void and any non-primitive class.
     */
    private static byte primitiveIndex(Class<?> clazz){
        if( clazz.equals(char.class) )
            return 0;
        else if( clazz.equals(byte.class) )
            return 1;
        else if( clazz.equals(short.class) )
            return 2;
        else if( clazz.equals(int.class) )
            return 3;
        else if( clazz.equals(long.class) )
            return 4;
        else if( clazz.equals(double.class) )
            return 5;
        else if( clazz.equals(float.class) )
            return 6;
        else
            return -1;
    }

    public static boolean isPrimitiveConvertible(Class<?> fromType, Class<?> toType) {
        // For a reference target only an identical class counts here; subclasses are handled in
        // isConvertible.
        if (!toType.isPrimitive()) {
            return toType.equals( fromType );
        }

        // A wrapper is unboxed first, so Integer to long is checked as int to long. A class with
        // no primitive counterpart yields false.
        if (!fromType.isPrimitive()) {
            fromType = toPrimitiveClass(fromType);
        }

        if (fromType == null)
            return false;

        byte to = primitiveIndex(toType);
        byte from = primitiveIndex(fromType);
        if( to == -1 || from == -1 )
            return false;

        return primitiveConversionTable[from][to];
    }

    public static boolean isSameClass(Class<?> a, Class<?> b) {
        return Objects2.equals(a, b);
    }

    /**
     * Returns the wrapper class of a primitive class.
     *
     * @param primitiveClass the primitive class
     * @return the wrapper class, or {@code null} if none is known
     */
    public static Class toWrapperClass(Class<?> primitiveClass) {
        // Returns null for any class not in the map, including the wrappers themselves.
        return primitiveToWrapper.get( primitiveClass );
    }

    /**
     * Returns the primitive class of a wrapper class.
     *
     * @param wrapperClass the wrapper class
     * @return the primitive class, or {@code null} if none is known
     */
    public static Class toPrimitiveClass( Class<?> wrapperClass )   {
        return wrapperToPrimitive.get(wrapperClass);
    }

    /**
     * Returns whether boxedClassType is the wrapper class of primitiveClass.
     *
     * @param boxedClassType the class to check
     * @param primitiveClass the primitive class
     * @return {@code true} if boxedClassType is the wrapper of primitiveClass
     */
    public static boolean isWrapperOf(Class<?> boxedClassType, Class<?> primitiveClass) {
        return Objects2.equals(boxedClassType, toWrapperClass(primitiveClass));
    }

    static {
        // populate primitive-to-wrapper and wrapper-to-primitive mappings
        primitiveToWrapper.put(byte.class, Byte.class);
        primitiveToWrapper.put(short.class, Short.class);
        primitiveToWrapper.put(int.class, Integer.class);
        primitiveToWrapper.put(long.class, Long.class);
        primitiveToWrapper.put(float.class, Float.class);
        primitiveToWrapper.put(double.class, Double.class);
        primitiveToWrapper.put(boolean.class, Boolean.class);
        primitiveToWrapper.put(char.class, Character.class);
        primitiveToWrapper.put(void.class, Void.class);

        // The reverse map is derived from the forward one, so an entry added above appears in
        // both.
        for (Map.Entry<Class, Class> entry : primitiveToWrapper.entrySet()) {
            wrapperToPrimitive.put(entry.getValue(), entry.getKey());
        }
    }

}
