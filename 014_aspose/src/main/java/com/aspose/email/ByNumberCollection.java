/*
 * Keeps a list of integers that accepts only values inside a fixed inclusive range set at
 * construction. When negatives are allowed, the range check is applied to the absolute value, so
 * both signs of an in-range number are accepted. Values normally enter through add, which checks
 * each one and throws ArgumentOutOfRangeException on failure. Equality compares contents as
 * multisets, ignoring order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

public class ByNumberCollection extends List<Integer> {
  private final int min;
  private final int max;
  private final boolean allowNegative;

  ByNumberCollection(int min, int max, boolean isAllowNegative) {
    this.min = min;
    this.max = max;
    this.allowNegative = isAllowNegative;
  }

  /**
   * Copies the bounds and flag, then adds the items through the base addItem, so the range check
   * in add is not repeated.
   */
  ByNumberCollection(ByNumberCollection collection) {
    this(collection.min, collection.max, collection.allowNegative);
    for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
      super.addItem(((Integer) iterator.next()).intValue());
    }
  }

  public final int add(int item) {
    // when negatives are allowed, the range check applies to the magnitude
    int num = allowNegative ? Alignment.abs(item) : item;
    // The range is inclusive at both ends. With min 1, max 31 and negatives allowed, -5 passes as
    // 5 and is stored as -5, while 0 and 32 fail.
    if (num >= min && num <= max)
    {
      super.addItem(item);
      // Returns the index of the item just appended.
      return size() - 1;
    }

    String str;
    // With negatives allowed, the message reports two bands: -max to -min and min to max.
    if (allowNegative) {
      str = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { Integer.valueOf(-max), Integer.valueOf(-min), Integer.valueOf(min), Integer.valueOf(max) });
    }    else {
      str = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { Integer.valueOf(min), Integer.valueOf(max) });
    }
    throw new ArgumentOutOfRangeException(str);
  }

  /**
   * Items are checked one at a time, so an out-of-range element throws after the earlier elements
   * have already been added.
   */
  public final void add(int[] items) {
    ArgumentChecks.requireNonNull(items, ResourceStringReader.decodeString(new byte[]{}));
    for (int i = 0; i < items.length; i++) {
      add(items[i]);
    }
  }

  public boolean equals(ByNumberCollection other) {
    if (ArrayComparer.referenceEquals(null, other)) {
      return false;
    }
    if (ArrayComparer.referenceEquals(this, other)) {
      return true;
    }
    if (size() != other.size()) {
      return false;
    }
    // The copy lets each matched element be removed, so every element of other can match only
    // once. For [1,1,2] against [1,2,2], the second 1 finds no match and the result is false.
    ByNumberCollection collection = new ByNumberCollection(other);
    for (int i = 0; i < size(); i++) {
      boolean flag = false;
      for (int j = 0; j < collection.size(); j++) {
        if (get_Item(i).equals(collection.get_Item(j))) {
          flag = true;
          collection.removeAt(j);
          break;
        }
      }
      if (!flag) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean equals(Object obj) {
    if (ArrayComparer.referenceEquals(null, obj)) {
      return false;
    }
    if (ArrayComparer.referenceEquals(this, obj)) {
      return true;
    }
    // This is an exact type test, so a subclass instance is never equal here.
    if (ArrayComparer.getType(obj) != TypeHelper.typeOf(ByNumberCollection.class)) {
      return false;
    }
    return equals((ByNumberCollection) obj);
  }

  @Override
  public int hashCode() {
    // A constant hash stays consistent with the order-insensitive equals, because equal
    // collections always hash alike.
    return 0;
  }
}
