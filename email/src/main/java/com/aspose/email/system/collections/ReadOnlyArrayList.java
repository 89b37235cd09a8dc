/*
 * Builds on the fixed-size wrapper to forbid changing element values too: set_Item, setRange,
 * reverse and each sort overload throw NotSupportedException. This adds to the size-changing
 * members the parent already refuses, while reads still go to the wrapped list.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Comparator;

final class ReadOnlyArrayList
    extends FixedSizeArrayList {
  /**
   * Overriding the message here also changes what the inherited size-changing refusals report,
   * since they call this method.
   */
  protected String getUnsupportedMessage() {
    return DictionaryEntryStrings.decode("");
  }

  public boolean isReadOnly() {
    return true;
  }

  public ReadOnlyArrayList(ArrayList arrayList) {
    super(arrayList);
  }

  public Object get_Item(int index) {
    return wrapped.get_Item(index);
  }

  public void set_Item(int index, Object value) {
    throw new NotSupportedException(getUnsupportedMessage());
  }

  public void reverse() {
    throw new NotSupportedException(getUnsupportedMessage());
  }

  public void reverse(int index, int count) {
    throw new NotSupportedException(getUnsupportedMessage());
  }

  public void setRange(int index, ICollection c) {
    throw new NotSupportedException(getUnsupportedMessage());
  }

  public void sort() {
    throw new NotSupportedException(getUnsupportedMessage());
  }

  public void sort(Comparator comparer) {
    throw new NotSupportedException(getUnsupportedMessage());
  }

  public void sort(int index, int count, Comparator comparer) {
    throw new NotSupportedException(getUnsupportedMessage());
  }

}
