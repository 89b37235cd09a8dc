/*
 * Extends the forward iterator with backward movement, replacement and insertion over the same
 * ArrayList, starting at an index the caller gives. previous moves cursor down and records that
 * slot in lastRet, so set overwrites whichever element next or previous returned last. add inserts
 * at the cursor and moves past the new element.
 */
package com.aspose.email.system.collections;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

class ArrayListListIterator
    extends ArrayListIterator
    implements ListIterator {
  final ArrayList list2;

  ArrayListListIterator(ArrayList list, int index) {
    super(list);
    this.list2 = list;
    this.cursor = index;
  }

  public boolean hasPrevious() {
    return cursor != 0;
  }

  public int nextIndex() {
    return cursor;
  }

  public int previousIndex() {
    return cursor - 1;
  }

  public Object previous() {
    int i = cursor - 1;
    if (i < 0) {
      throw new NoSuchElementException();
    }
    Object[] elementData = list2.items;
    if (i >= elementData.length) {
      throw new ConcurrentModificationException();
    }
    cursor = i;
    return elementData[lastRet = i];
  }

  public void set(Object e) {
    if (lastRet < 0) {
      throw new IllegalStateException();
    }

    try {
      // Writes straight into the backing array, so the list's size does not change.
      list2.items[lastRet] = e;
    } catch (IndexOutOfBoundsException ex) {
      throw new ConcurrentModificationException();
    }
  }

  public void add(Object e) {
    try {
      int i = cursor;
      list2.add(i, e);
      cursor = i + 1;
      // Clearing lastRet after an insert makes a following set or remove throw until next or
      // previous is called.
      lastRet = -1;
    } catch (IndexOutOfBoundsException ex) {
      throw new ConcurrentModificationException();
    }
  }
}
