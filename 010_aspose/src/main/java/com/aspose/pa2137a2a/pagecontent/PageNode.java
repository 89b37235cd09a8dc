/*
 * Renders one page: it checks that attributes 6 and 7 exist, opens the page with them as its size,
 * writes every child in insertion order, and then closes the page.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.rendering.writer.AbstractCodecInfoLoader;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.util.Iterator;

public class PageNode extends ContentNode {
 public PageNode(AttributeMap attributes){
  super(attributes);
 }
 @Override
 public void  writeTo(AbstractCodecInfoLoader writer) {
  // Both size keys must be present, or no beginPage or endPage call is made and an
  // ArgumentException is thrown instead.
  if (!this.getAttributes().hasAttribute(6) || !this.getAttributes().hasAttribute(7)) {
   throw new ArgumentException(StringHelper.concat("Please report exception. Page size not defined in ", this.toString()));
  } else {
   // When key 4 is present, the overload that also takes the whole attribute map is used.
   if (this.getAttributes().hasAttribute(4))
   {
    // The casts to Float throw ClassCastException if a size value was stored as another type, such
    // as Double.
    writer.beginPage((Float) this.getAttributes().getAttribute(6), (Float) this.getAttributes().getAttribute(7), this.getAttributes());
   }
   else
   {
    writer.beginPage((Float) this.getAttributes().getAttribute(6), (Float) this.getAttributes().getAttribute(7));
   }
   // iterator() resets the node's shared cursor, so every writeTo visits all the children from the
   // first one.
   for (Iterator iterator = this.iterator(); iterator.hasNext(); ) {
    ContentNode node = (ContentNode) iterator.next();
    node.writeTo(writer);
   }
   writer.endPage();
  }
 }
 public SizeF getPageSize() {
  if (!this.getAttributes().hasAttribute(6) || !getAttributes().hasAttribute(7)) {
   throw new ArgumentException("Please report exception. Page does not contain size attributes.");
  }else {
   // Keys 6 and 7 become the SizeF width and height, in the same order that writeTo passes them to
   // beginPage.
   return new SizeF((float)this.getAttributes().getAttribute(6),(float)this.getAttributes().getAttribute(7));
  }
 }
}
