/*
 * Renders a layout leaf by passing its text and font to the writer when the node is written.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.layout.Leaf;
import com.aspose.rendering.writer.AbstractCodecInfoLoader;

public class TextNode extends ContentNode {
 private final Leaf source;
 public TextNode(Leaf source){
  this.source = source;
 }
 @Override
 public void writeTo(AbstractCodecInfoLoader writer) {
  writer.writeText(source.getText(), source.getFont());
 }
}
