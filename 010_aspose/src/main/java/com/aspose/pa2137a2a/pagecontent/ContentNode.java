/*
 * Base of a tree of content nodes, each holding an ordered child list and an AttributeMap, with
 * subclasses deciding how writeTo renders them. Iteration goes through one cursor per node.
 * iterator() replaces that cursor, and reset, hasNext and next delegate to it, so iterator() must
 * be called before those three.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.rendering.writer.AbstractCodecInfoLoader;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;

public abstract class ContentNode implements IEnumerable, IEnumerator {
 private final ArrayList children = new ArrayList();
 /**
  * Null until iterator() is first called, so reset, hasNext or next called before then throw
  * NullPointerException.
  */
 private IEnumerator cursor;
 private AttributeMap attributes;
 public ContentNode(AttributeMap attributes) {
  this.attributes = attributes;
 }
 /**
  * Nodes built this way get their own empty attribute map.
  */
 public ContentNode(){
  attributes = new AttributeMap();
 }
 public void addChild(ContentNode child) {
  children.addItem(child);
 }
 public abstract void writeTo(AbstractCodecInfoLoader writer);
 public int getChildCount() {
  return this.children.size();
 }
 @Override
 public void reset() {
  this.cursor.reset();
 }
 @Override
 public boolean hasNext() {
  return this.cursor.hasNext();
 }
 @Override
 public IEnumerator iterator() {
  // Every call starts a new cursor over the children. Two nested iterations over the same node
  // therefore share, and overwrite, a single cursor.
  this.cursor = children.iterator();
  reset();
  return cursor;
 }
 public ContentNode getChild(int index) {
  return (ContentNode) children.get_Item(index);
 }
 public AttributeMap getAttributes() {
  return attributes;
 }
 @Override
 public Object next() {
  return this.cursor.next();
 }
 @Override
 public void remove() {
  throw new UnsupportedOperationException();
 }
}
