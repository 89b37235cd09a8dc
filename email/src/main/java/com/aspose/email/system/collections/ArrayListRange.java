/*
 * Presents a window of count elements, starting at offset in another ArrayList, as a list of its
 * own. Each index is shifted by offset before it is forwarded to the wrapped list, and indices
 * that are found are shifted back. A version number taken from the wrapped list guards the view:
 * mutating methods first check it, then refresh it after their own change, so later checks fail
 * only after outside changes. Inserts and removals made through the view also keep count in step.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.compare.Comparers;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Comparator;

final class ArrayListRange 
    extends ArrayListWrapper {
  /**
   * Position in the wrapped list that index 0 of this view maps to.
   */
  private int offset;
  /**
   * Number of elements in the view; it changes with inserts and removals made through the view,
   * not with direct changes to the wrapped list.
   */
  private int count;
  /**
   * The wrapped list's version as last seen by this view; checkVersion compares against it.
   */
  private int expectedVersion;

  public ArrayListRange(ArrayList arrayList, int offset, int count) {
    super(arrayList);
    this.offset = offset;
    this.count = count;
    this.expectedVersion = arrayList.getVersion();
  }

  /**
   * Reports false even when the wrapped list is synchronized.
   */
  public boolean isSynchronized() {
    return false;
  }

  public Object get_Item(int index) {
    if (index < 0 || index >= count) {
      throw new ArgumentOutOfRangeException(StringPoolC.decode(""));
    }

    // With offset 3 and count 4, index 2 reads element 5 of the wrapped list.
    return wrapped.get_Item(offset + index);
  }

  public void set_Item(int index, Object value) {
    if (index < 0 || index >= count) {
      throw new ArgumentOutOfRangeException(ArrayListMessages.decode(""));
    }

    wrapped.set_Item(offset + index, value);
  }

  public int size() {
    checkVersion();
    return count;
  }

  public int getCapacity() {
    return wrapped.getCapacity();
  }

  public void setCapacity(int value) {
    if (value < count) {
      throw new ArgumentOutOfRangeException();
    }
  }

  // Fails when the underlying list was changed outside this range view.
  private void checkVersion() {
    if (expectedVersion != wrapped.getVersion()) {
      throw new IllegalStateException(HashCodeProviderStrings.decode(""));
    }
  }

  public int addItem(Object value) {
    checkVersion();
    // Adding at the view's end is an insert in the middle of the wrapped list whenever elements
    // follow the window.
    wrapped.insertItem(offset + count, value);
    expectedVersion = wrapped.getVersion();
    // Returns the new count; adding to a view that already holds two elements gives 3.
    return ++count;
  }

  public void clear() {
    checkVersion();
    // Only the window's elements leave the wrapped list; elements before and after it stay.
    wrapped.removeRange(offset, count);
    count = 0;
    expectedVersion = wrapped.getVersion();
  }

  public boolean contains(Object value) {
    return wrapped.containsRange(value, offset, count);
  }

  public int indexOf(Object value) {
    return indexOf(value, 0);
  }

  public int indexOf(Object value, int startIndex) {
    // Searches from startIndex to the end of the view; with count 5 and startIndex 2, that covers
    // 3 elements.
    return indexOf(value, startIndex, count - startIndex);
  }

  public int indexOf(Object value, int startIndex, int count) {
    if (startIndex < 0 || startIndex > this.count) {
      throwOutOfRange(ArrayListMessages.decode(""), Integer.valueOf(startIndex),
          ArrayListMessages.decode(""));
    }

    if (count < 0) {
      throwOutOfRange(ArrayListMessages.decode(""), Integer.valueOf(count),
          ArrayListMessages.decode(""));
    }

    // Keeps startIndex + count within the view; in this subtraction form it cannot overflow when
    // both counts are non-negative.
    if (startIndex > this.count - count) {
      throw new ArgumentOutOfRangeException(ArrayListMessages.decode(""),
          ArrayListMessages.decode(""));
    }

    int i = wrapped.indexOf(value, offset + startIndex, count);
    if (i == -1) {
      return -1;
    }

    // Converts the wrapped list's index back to view positions; a match at wrapped index 7 with
    // offset 3 returns 4.
    return i - offset;
  }

  public int lastIndexOf(Object value) {
    return lastIndexOf(value, count - 1);
  }

  public int lastIndexOf(Object value, int startIndex) {
    // Searches backward from startIndex down to the view's start, which covers startIndex + 1
    // elements.
    return lastIndexOf(value, startIndex, startIndex + 1);
  }

  public int lastIndexOf(Object value, int startIndex, int count) {
    if (startIndex < 0) {
      throwOutOfRange(StringPoolC.decode(""), Integer.valueOf(startIndex),
          StringPoolC.decode(""));
    }

    if (count < 0) {
      throwOutOfRange(StringPoolC.decode(""), Integer.valueOf(count),
          StringPoolC.decode(""));
    }

    int i = wrapped.lastIndexOf(value, offset + startIndex, count);
    if (i == -1) {
      return -1;
    }

    return i - offset;
  }

  public void insertItem(int index, Object value) {
    checkVersion();
    if (index < 0 || index > count) {
      throwOutOfRange(ArrayListMessages.decode(""), Integer.valueOf(index),
          ArrayListMessages.decode(""));
    }

    // count and expectedVersion change only after the wrapped insert returns, so an insert that
    // throws leaves the view as it was.
    wrapped.insertItem(offset + index, value);
    count++;
    expectedVersion = wrapped.getVersion();
  }

  public void insertRange(int index, ICollection c) {
    checkVersion();
    if (index < 0 || index > count) {
      throwOutOfRange(HashCodeProviderStrings.decode(""), Integer.valueOf(index),
          HashCodeProviderStrings.decode(""));
    }

    wrapped.insertRange(offset + index, c);
    // The view grows by the collection's size, read after the insertion.
    count += c.size();
    expectedVersion = wrapped.getVersion();
  }

  public void removeItem(Object value) {
    checkVersion();
    // The search stays inside the window; removeAt checks and refreshes the version on its own.
    int i = indexOf(value);
    if (i > -1) {
      removeAt(i);
    }
    // Refreshing here also covers the case where nothing matched and the list did not change.
    expectedVersion = wrapped.getVersion();
  }

  public void removeAt(int index) {
    checkVersion();
    if (index < 0 || index >= count) {
      throwOutOfRange(ArrayListMessages.decode(""), Integer.valueOf(index),
          ArrayListMessages.decode(""));
    }

    wrapped.removeAt(offset + index);
    count--;
    expectedVersion = wrapped.getVersion();
  }

  public void removeRange(int index, int count) {
    checkVersion();
    checkRange(index, count, this.count);
    wrapped.removeRange(offset + index, count);
    this.count -= count;
    expectedVersion = wrapped.getVersion();
  }

  public void reverse() {
    reverse(0, count);
  }

  public void reverse(int index, int count) {
    checkVersion();
    checkRange(index, count, this.count);
    wrapped.reverse(offset + index, count);
    expectedVersion = wrapped.getVersion();
  }

  public void setRange(int index, ICollection c) {
    checkVersion();
    if (index < 0 || index > count) {
      throwOutOfRange(ArrayListMessages.decode(""), Integer.valueOf(index),
          ArrayListMessages.decode(""));
    }

    // Overwrites elements in place, so count stays the same.
    wrapped.setRange(offset + index, c);
    expectedVersion = wrapped.getVersion();
  }

  public void copyTo(Array array) {
    copyTo(array, 0);
  }

  public void copyTo(Array array, int arrayIndex) {
    copyTo(0, array, arrayIndex, count);
  }

  public void copyTo(int index, Array array, int arrayIndex, int count) {
    checkRange(index, count, this.count);
    wrapped.copyTo(offset + index, array, arrayIndex, count);
  }

  public IEnumerator iterator() {
    return iterator(0, count);
  }

  public IEnumerator iterator(int index, int count) {
    checkRange(index, count, this.count);
    // The enumerator comes from the wrapped list, starting at the shifted position.
    return wrapped.iterator(offset + index, count);
  }

  public void addRange(ICollection c) {
    checkVersion();
    // Inserting at offset + count puts the new elements right after the window, not at the wrapped
    // list's end.
    wrapped.insertRange(offset + count, c);
    count += c.size();
    expectedVersion = wrapped.getVersion();
  }

  public int binarySearch(Object value) {
    return binarySearch(0, count, value, Comparers.DEFAULT);
  }

  public int binarySearch(Object value, Comparator comparator) {
    return binarySearch(0, count, value, comparator);
  }

  public int binarySearch(int index, int count, Object value, Comparator comparator) {
    checkRange(index, count, this.count);
    return wrapped.binarySearch(offset + index, count, value, comparator);
  }

  public Object deepClone() {
    // The clone wraps a deep clone of the whole wrapped list and keeps the same offset and count.
    return new ArrayListRange((ArrayList) wrapped.deepClone(), offset, count);
  }

  public ArrayList getRange(int index, int count) {
    checkRange(index, count, this.count);
    // A sub-view wraps this view, so its indices are shifted twice: a sub-view at 1 of a view at
    // offset 3 reads wrapped index 4.
    return new ArrayListRange(this, index, count);
  }

  public void trimToSize() {
    throw new NotSupportedException();
  }

  public void sort() {
    sort(Comparers.DEFAULT);
  }

  public void sort(Comparator comparator) {
    sort(0, count, comparator);
  }

  public void sort(int index, int count, Comparator comparator) {
    checkVersion();
    checkRange(index, count, this.count);
    wrapped.sort(offset + index, count, comparator);
    expectedVersion = wrapped.getVersion();
  }

  public Object[] toArray() {
    Object[] array = new Object[count];
    // Array.boxing wraps the plain array as an Array so that copyTo can fill it from wrapped index
    // offset onward.
    wrapped.copyTo(offset, Array.boxing(array), 0, count);
    return array;
  }

  public Array toArray(Class<?> elementType) {
    Array array = Array.createInstance(elementType, count);
    wrapped.copyTo(offset, array, 0, count);
    return array;
  }
}
