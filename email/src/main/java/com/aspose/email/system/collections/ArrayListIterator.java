/*
 * Iterates an ArrayList forward by reading its backing items array directly. cursor marks the next
 * position and lastRet marks the last one returned, so remove deletes exactly that element.
 */
package com.aspose.email.system.collections;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class ArrayListIterator
    implements Iterator {
  final ArrayList list;
  /**
   * Index last returned by next, or -1 before the first call and after a remove; -1 makes remove
   * throw.
   */
  int lastRet;
  // index of the next element to return
  int cursor;

  ArrayListIterator(ArrayList list) {
    this.list = list;
    this.lastRet = -1;
  }

  public boolean hasNext() {
    return cursor != list.size();
  }

  public Object next() {
    final int i = cursor;
    if (i >= list.size()) {
      throw new NoSuchElementException();
    }
    Object[] elementData = list.items;
    if (i >= elementData.length) {
      throw new ConcurrentModificationException();
    }
    cursor = i + 1;
    return elementData[lastRet = i];
  }

  public void remove() {
    if (lastRet < 0) {
      throw new IllegalStateException();
    }

    try {
      list.remove(lastRet);
      // Moving the cursor back to the removed slot keeps the element that shifted into it from
      // being skipped.
      cursor = lastRet;
      lastRet = -1;
    } catch (IndexOutOfBoundsException ex) {
      throw new ConcurrentModificationException();
    }
  }
}
