/*
 * Cuts a container box into a head and a tail at a vertical split point. splitBox clones the box
 * twice, and fillSplitParts sizes and offsets each clone from the original's size, margin and
 * border measures. The pair is returned head first.
 */
package com.aspose.layout.box;

import com.aspose.layout.common.Preconditions;
import com.aspose.defaultstyles.core.ElementUtils;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * <p>Splits a container box into two parts at a given vertical point. Each
 * part gets a style clone that omits the edges at the split.</p>
 */
public class BoxSplitAccessor implements BlockSplitter
{
  /**
   * Supplies the margin and border measures used to size the two parts; it is set once and never
   * null.
   */
  private final BoxInfo boxInfo;

  /**
   * <p>Creates instance of the BoxSplitAccessor.</p>
   */
  public BoxSplitAccessor(BoxInfo boxInfoAccessor)
  {
    Preconditions.requireNonNull(boxInfoAccessor, "boxInfoAccessor");
    boxInfo = boxInfoAccessor;
  }

  @Override public IList splitBox(ContainerBox box, float splitPoint)
  {
    Preconditions.requireNonNull(box, "container");
    // Two separate clones, so resizing one part leaves the other part and the original box
    // untouched.
    ContainerBox head = (ContainerBox)box.deepClone();
    ContainerBox tail = (ContainerBox)box.deepClone();
    fillSplitParts(head, tail, box, splitPoint);
    IList result = new ArrayList();
    result.addItem(head);
    result.addItem(tail);
    return result;
  }

  private void fillSplitParts(ContainerBox head,
                              ContainerBox tail,
                              ContainerBox box,
                              float splitPoint)
  {
    float mh = boxInfo.measureMargin(box);
    float ph = boxInfo.measureBorder(box);
    // Head height is the split point less the margin measure. For example, splitPoint 50 with a
    // margin measure of 10 gives 40, and a box 100 high leaves 60 for the tail.
    float firstHeight = splitPoint - mh;
    float lastHeight = box.getSize().getHeight() - firstHeight;
    head.copySizeTo(new SizeF(box.getSize().getWidth(), firstHeight));
    head.copyMarginTo(box.getMargin().copy());
    tail.copySizeTo(new SizeF(box.getSize().getWidth(), lastHeight));
    // The tail starts below the head: its top is the original top plus the head height plus the
    // border measure, e.g. 5 + 40 + 2 = 47.
    tail.copyMarginTo(new PointF(box.getMargin().getX(),
                                 box.getMargin().getY() + firstHeight + ph));
    head.setStyle(
      ElementUtils.cloneWithDefaults(box.getStyle(), false, true));
    tail.setStyle(
      ElementUtils.cloneWithDefaults(box.getStyle(), true, false));
  }
}
