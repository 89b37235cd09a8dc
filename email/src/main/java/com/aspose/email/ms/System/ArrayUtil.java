/*
 * Static array helpers for byte searches, zero fills, bounds checks, rank counting and copies.
 * They keep no shared state and work only on the arrays passed in. FunctionComparator adapts a
 * Comparer to a plain Comparator.
 */
package com.aspose.email.ms.System;

import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

public final class ArrayUtil
{
  /**
   * Scans array[offset] to array[offset+length-1] and returns the first index holding target, or
   * -1. For {5,7,7} with target 7, offset 0 and length 3, it returns 1.
   */
  public static int indexOfByte(byte[] array, byte target, int offset, int length)
  {
    if (array == null)
      throw new NullPointerException("array");
    if ((offset < 0) || (offset > array.length))
      throw new IndexOutOfBoundsException("startIndex");
    // offset may equal array.length only when length is 0, and then the method returns -1 without
    // reading.
    if ((length < 0) || (offset + length > array.length)) {
      throw new IndexOutOfBoundsException("count");
    }
    for (int i = offset; i < offset + length; i++) {
      if (target == array[i])
        return i;
    }
    return -1;
  }
  
  public static void clearBytes(byte[] array, int startIndex, int length) {
    Arrays.fill(array, startIndex, startIndex + length, (byte)0);
  }
  
  public static void clearChars(char[] array, int startIndex, int length) {
    Arrays.fill(array, startIndex, startIndex + length, '\000');
  }
  
  public static void checkBounds(byte[] bytes, int offset, int count) {
    if (bytes == null)
      throw new IllegalArgumentException("bytes");
    if (count < 0)
      throw new IndexOutOfBoundsException("length");
    if (offset < 0)
      throw new IndexOutOfBoundsException("offset");
    // Compares against bytes.length - count instead of adding offset and count, so a large sum
    // cannot wrap to a negative int.
    if (offset > bytes.length - count) {
      throw new IndexOutOfBoundsException("offset + length");
    }
  }
  
  /**
   * Counts nested array levels: int[][] gives 2 and a non-array object gives 0. A null argument
   * throws NullPointerException.
   */
  public static int getRank(Object array)
  {
    int rank = 0;
    Class c = array.getClass();
    while (c.isArray()) {
      rank++;
      c = c.getComponentType();
    }
    return rank;
  }
  
  public static void setElement(Object array, Object value, int index) {
    Array.set(array, index, value);
  }
  
  /**
   * Fills every slot with a new instance from the class's no-argument constructor. Any failure is
   * rethrown as RuntimeException.
   */
  public static <T> T[] newArray(Class<T> componentClass, int length)
  {
    T[] array = (T[])Array.newInstance(componentClass, length);
    for (int i = 0; i < array.length; i++) {
      T obj = null;
      try {
        obj = componentClass.newInstance();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
      array[i] = obj;
    }
    return array;
  }
  
  public static void copyArray(Object srcSource, int srcPos, Object destSource, int destPos, int length) {
    if (srcSource.getClass().getComponentType() != destSource.getClass().getComponentType()) {
      throw new NotImplementedException();
    }
    // Struct elements are cloned one by one, so the two arrays do not share them.
    if (Struct.class.isAssignableFrom(srcSource.getClass().getComponentType())) {
      for (int i = 0; i < length; i++)
        Array.set(destSource, destPos + i, ((Struct)Array.get(srcSource, srcPos + i)).Clone());
    } else {
      System.arraycopy(srcSource, srcPos, destSource, destPos, length);
    }
  }
  
  public static class FunctionComparator<T> implements Comparator<T>
  {
    private Comparer<T> function;
    
    public FunctionComparator(Comparer<T> function) {
      this.function = function;
    }
    
    @Override
    public int compare(T x, T y) {
      return function.compare(x, y);
    }
  }
}
