package com.aspose.layout.box;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.core.StringUtils;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/**
 * <p>Represents a box that contains other boxes.</p>
 */
public class ContainerBox extends Box
{
  /**
   * <p>Format for ContainerBox string representation.</p>
   */
  private static final String TO_STRING_FORMAT =
    "{3}({2})[{4}]:{0}{1}";

  /**
   * Never null after construction; setChildren stores the given list itself, not a copy.
   */
  private IGenericList<Box> children;

  /**
   * <p>Gets list of box children.</p>
   *
   * @return List of box children.
   */
  public IGenericList<Box> getChildren()
  {
    return children;
  }

  /**
   * <p>Sets list of box children.</p>
   *
   * @param children List of box children.
   */
  public void setChildren(IGenericList<Box> children)
  {
    this.children = children;
  }

  private float leftMargin;

  /**
   * <p>Gets the left margin value.</p>
   *
   * @return The left margin value.
   */
  public float getLeftMargin()
  {
    return leftMargin;
  }

  /**
   * <p>Sets the left margin value.</p>
   *
   * @param leftMargin The left margin value.
   */
  public void setLeftMargin(float leftMargin)
  {
    this.leftMargin = leftMargin;
  }

  private float maxHeight;

  /**
   * <p>Gets the maximum height.</p>
   *
   * @return The maximum height.
   */
  public float getMaxHeight()
  {
    return maxHeight;
  }

  /**
   * <p>Sets the maximum height.</p>
   *
   * @param maxHeight The maximum height.
   */
  public void setMaxHeight(float maxHeight)
  {
    this.maxHeight = maxHeight;
  }

  /**
   * <p>Creates a container box.</p>
   *
   * @param parent Element's parent.
   */
  public ContainerBox(Box parent)
  {
    super(parent);
    children = new List<Box>();
  }
 /**
  * visitStart runs before the children and visitEnd after them; the walker decides pre- or
  * post-order from the flag passed through.
  */
 @Override public void layoutChildren(BoxVisitor walker,
                                           boolean postOrder,
                                           Hashtable[] visited)
  {
    walker.visitStart(this, postOrder, visited);

    for (int i = 0; i < getChildren().size(); i++)
     getChildren().get_Item(i)
        .layoutChildren(walker, postOrder, visited);
    walker.visitEnd(this, postOrder, visited);
  }

  /**
   * <p>Creates a copy of the container without its children.</p>
   *
   * @return Copy of container.
   */
  @Override public Object deepClone()
  {
    // The clone starts with an empty child list and refers to the same parent, but is not in that
    // parent's children.
    ContainerBox result = new ContainerBox(getParent());
    result.setTagName(getTagName());
    result.setStyle(getStyle());
    result.masterBox = masterBox;
    result.height = height;
    result.width = width;
    result.setBorder(getBorder());

    return result;
  }

  @Override public String toString()
  {
    // Renders as tag(level)[child count]:location size, for example "div(2)[3]:" followed by the
    // location and size.
    return StringUtils.format(
      CultureInfo.getInvariantCulture(),
      TO_STRING_FORMAT,
      getPreferredSize().getLocation().copy(),
      getPreferredSize().getMinimumSize().copy(),
      getStyle().getLevel(),
      getTagName(),
      getChildren().size());
  }
}
