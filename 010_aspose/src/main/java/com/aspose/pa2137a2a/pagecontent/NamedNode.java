/*
 * Renders a named entry with its attribute map. The entry is wrapped in a frame begin and end only
 * when frame data was supplied.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.rendering.writer.AbstractCodecInfoLoader;
import com.aspose.slides.rendering.geometry.GraphicFrameData;

public class NamedNode extends ContentNode {
 private String name;
 /**
  * The same map is passed to the superclass, so getAttributes returns this very object.
  */
 private AttributeMap attributes3;
 private GraphicFrameData content;
 public NamedNode(String iName, AttributeMap attributes3, GraphicFrameData content){
  super(attributes3);
  this.name = iName;
  this.attributes3 = attributes3;
  this.content = content;
 }
 @Override
 public void writeTo(AbstractCodecInfoLoader visitor) {
  // The null check is repeated around endFrame so that begin and end calls stay paired.
  if(this.content != null)
   visitor.beginFrame(this.content);
  visitor.writeNamed(this.name, this.attributes3);
  if(content != null)
   visitor.endFrame();
 }
 public String getName() {
  return name;
 }
}
