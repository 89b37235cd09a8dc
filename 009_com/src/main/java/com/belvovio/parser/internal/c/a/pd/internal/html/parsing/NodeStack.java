/*
 * A stack of HtmlElement nodes kept in a Future2 list, with index 0 as the bottom and the last
 * item as the top, which is also cached in a field. Every method that changes the list works out
 * top again, so peek stays in step with the list. Besides push and pop, it allows indexed reads,
 * writes and inserts, removal of any node, and searches that compare each node's kind with a
 * TagName.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.c.a.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.collections.ListEnumerator;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

import java.util.Iterator;

public class NodeStack implements GenericEnumerable<HtmlElement> {

  private Future2<HtmlElement> items = new Future2<HtmlElement>();
  /**
   * Mirrors the last item of items, or null when items is empty.
   */
  private HtmlElement top;

  public void push(HtmlElement item) {
    top = item;
    items.addItem(item);
  }

  /**
   * On an empty stack nothing is removed and the cached top, which is null then, is returned.
   */
  public HtmlElement pop() {
    HtmlElement result = top;
    if (items.size() > 0) {
      items.removeAt((int) (items.size() - 1));
      top = items.size() != 0 ? items.get_Item((int) (items.size() - 1)) : null;
    }
    return (HtmlElement) result;
  }

  public HtmlElement peek() {
    return (HtmlElement) top;
  }

  public int getCount() {
    return items.size();
  }

  public HtmlElement getAt(int index) {
    return items.get_Item(index);
  }

  public void setAt(int index, HtmlElement value) {
    items.set_Item(index, value);
    // Only a write to the last index changes the top.
    if (index == (items.size() - 1)) {
      top = (HtmlElement) value;
    }
  }

  public HtmlElement getBottom() {
    if (items.size() != 0) {
      return items.get_Item(0);
    }
    return null;
  }

  public boolean removeNode(HtmlElement node) {
    // After a removal the top is read again from the list, since the removed node may have been
    // the top.
    if (items.removeItem(node)) {
      top = items.size() != 0 ? items.get_Item((int) (items.size() - 1)) : null;
      return true;
    }
    return false;
  }

  public boolean containsTag(TagName tagName) {
    GenericEnumerator<HtmlElement> en = nodeIterator();

    while (en.hasNext()) {
      HtmlElement node = en.next();
      if (ElementNameUtil.areEqual(node.kind, tagName)) {
        return true;
      }
    }
    return false;
  }

  public int indexOfNode(HtmlElement item) {
    return items.indexOf(item);
  }

  public void insertAt(int index, HtmlElement item) {
    items.insertItem(index, item);
    // The index is checked after the insert. With 2 items, insertAt(2, x) makes x the top, while
    // insertAt(1, x) leaves the top unchanged.
    if (index == (items.size() - 1)) {
      top = (HtmlElement) item;
    }
  }

  public HtmlElement getPreviousNode(HtmlElement node) {
    int index = indexOfNode(node);
    // A result below 1 covers both a node that is not in the stack (-1) and the bottom node (0),
    // and each gives null.
    if (index < 1) {
      return null;
    }
    return getAt(index - 1);
  }

  public HtmlElement getPreviousAt(int index) {
    // Returns null for any index below 1; otherwise returns the node one position further down.
    if (index < 0 || (index - 1) < 0) {
      return null;
    }

    return getAt(index - 1);
  }

  public HtmlElement findFirstByTag(TagName tagName) {
    GenericEnumerator<HtmlElement> en = nodeIterator();
    try {
      while (en.hasNext()) {
        HtmlElement node = en.next();
        if (ElementNameUtil.areEqual(node.kind, tagName)) {
          return node;
        }
      }

      return null;
    } finally {

      // The enumerator is disposed on every exit when it is Disposable.
      if (ValueConverter.isInstanceOf(en, Disposable.class)) {
        ((Disposable) en).dispose();
      }
    }
  }

  @Override
  public GenericEnumerator<HtmlElement> nodeIterator() {
    // Each call makes a new enumerator over the live list.
    return new ListEnumerator<HtmlElement>(items);
  }

  @Override
  public FieldEnumerator toEnumerable() {
    return nodeIterator();
  }

  @Override
  public Iterator iterator() {
    return nodeIterator();
  }
}
