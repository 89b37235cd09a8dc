/*
 * Maps int attribute keys to arbitrary values in a Hashtable. Page and shape nodes read and write
 * it.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;

public class AttributeMap {
 private final Hashtable attributes = new Hashtable();
 public void setAttribute(int attr, Object value) {
  attributes.addItem(attr, value);
 }
 public boolean hasAttribute(int attr) {
  return attributes.containsKey(attr);
 }
 public Object getAttribute(int attr) {
  return attributes.get_Item(attr);
 }
 public int getCount() {
  return attributes.size();
 }
 public void removeAttribute(int key) {
  // Removing an absent key throws ArgumentException instead of doing nothing, so callers should
  // check with hasAttribute first.
  if (this.hasAttribute(key))
   attributes.removeItem(key);
  else throw new ArgumentException("Please report exception.");
 }
}
