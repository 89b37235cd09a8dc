/*
 * Renders a picture element as a shape, using its position, rotation, image bytes, the stroke,
 * hidden and fill flags, and an attribute map.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.layout.PictureElement;
import com.aspose.rendering.writer.AbstractCodecInfoLoader;
import com.aspose.slides.internal.system.drawing.PointF;

public class ShapeNode extends ContentNode {
 private final boolean filled;
 private final PictureElement shape;
 private final boolean stroked;
 /**
  * This map is separate from the one returned by getAttributes. The no-argument super constructor
  * gives the node its own empty map.
  */
 private final AttributeMap attributes2;
 private final boolean hidden;
 public ShapeNode(PictureElement iShape, boolean stroked, boolean hidden, boolean filled, AttributeMap attributes2){
  this.shape = iShape;
  this.stroked = stroked;
  this.hidden = hidden;
  this.attributes2 = attributes2;
  // Writes the shape index into the caller's map under key 24, so the map must not be null and is
  // changed in place.
  this.attributes2.setAttribute(24, this.shape.getIndex());
  this.filled = filled;
 }
 @Override
 public void writeTo(AbstractCodecInfoLoader writer) {
  // Rotation is read from the position's transform. Position and rotation are read when writing,
  // not when the node is built.
  writer.writeShape(new PointF(this.shape.getPosition().getX(), this.shape.getPosition().getY()), this.shape.getPosition().getTransform().getRotation(), this.shape.getImageBytes(), stroked, hidden, filled, attributes2);
 }
}
