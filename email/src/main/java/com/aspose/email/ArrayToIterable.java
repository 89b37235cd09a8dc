package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ArrayToIterable {
    /**
     * Converts array of bytes to iterable collection
     * @param array  original array
     * @return iterable collection of bytes
     */
    public static Iterable<Byte> toByteIterable(byte[] array){
        if (array == null)
            return null;
        if (array.length == 0)
            return new ArrayList<Byte>();
        List<Byte> result = new ArrayList<Byte>();
        for (int i=0; i < array.length; i++){
            result.add(array[i]);
        }
        return result;
    }

    /**
     * Converts array of bool values to iterable collection
     * @param array  original array
     * @return iterable collection of boolean types
     */
    public static Iterable<Boolean> toBooleanIterable(boolean[] array){
        if (array == null)
            return null;
        if (array.length == 0)
            return new ArrayList<Boolean>();
        List<Boolean> result = new ArrayList<Boolean>();
        for (int i=0; i < array.length; i++){
            result.add(array[i]);
        }
        return result;
    }

    /**
     * Converts array of integer values to iterable collection
     * @param array  original array
     * @return iterable collection of integer types
     */
    public static Iterable<Integer> toIntIterable(int[] array){
        if (array == null)
            return null;
        if (array.length == 0)
            return new ArrayList<Integer>();
        List<Integer> result = new ArrayList<Integer>();
        for (int i=0; i < array.length; i++){
            result.add(array[i]);
        }
        return result;
    }

    /**
     * Converts array of long values to iterable collection
     * @param array  original array
     * @return iterable collection of long types
     */
    public static Iterable<Long> toLongIterable(long[] array){
        if (array == null)
            return null;
        if (array.length == 0)
            return new ArrayList<Long>();
        List<Long> result = new ArrayList<Long>();
        for (int i=0; i < array.length; i++){
            result.add(array[i]);
        }
        return result;
    }
    /**
     * Converts array of short values to iterable collection
     * @param array  original array
     * @return iterable collection of short types
     */
    public static Iterable<Short> toShortIterable(short[] array){
        if (array == null)
            return null;
        if (array.length == 0)
            return new ArrayList<Short>();
        List<Short> result = new ArrayList<Short>();
        for (int i=0; i < array.length; i++){
            result.add(array[i]);
        }
        return result;
    }

    /**
     * Converts array of double values to iterable collection
     * @param array  original array
     * @return iterable collection of double types
     */
    public static Iterable<Double> toDoubleIterable(double[] array){
        if (array == null)
            return null;
        if (array.length == 0)
            return new ArrayList<Double>();
        List<Double> result = new ArrayList<Double>();
        for (int i=0; i < array.length; i++){
            result.add(array[i]);
        }
        return result;
    }

    /**
     * Converts array of float values to iterable collection
     * @param array  original array
     * @return iterable collection of float types
     */
    public static Iterable<Float> toFloatIterable(float[] array){
        if (array == null)
            return null;
        if (array.length == 0)
            return new ArrayList<Float>();
        List<Float> result = new ArrayList<Float>();
        for (int i=0; i < array.length; i++){
            result.add(array[i]);
        }
        return result;
    }

    /**
     * Converts array into iterable collection
     */
    public static Iterable<?> toIterable(Object array) {
        if (array == null)
            return null;
        Class componentType = array.getClass().getComponentType();
        if (byte.class.equals(componentType)) {
            return toByteIterable((byte[]) array);
        }
        if (boolean.class.equals(componentType)) {
            return toBooleanIterable((boolean[]) array);
        }
        if (int.class.equals(componentType)) {
            return toIntIterable((int[]) array);
        }
        if (long.class.equals(componentType)) {
            return toLongIterable((long[]) array);
        }
        if (short.class.equals(componentType)) {
            return toShortIterable((short[]) array);
        }
        if (double.class.equals(componentType)) {
            return toDoubleIterable((double[]) array);
        }
        if (float.class.equals(componentType)) {
            return toFloatIterable((float[]) array);
        }
        return Arrays.asList((Object[]) array);
    }
}
