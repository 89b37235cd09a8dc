package com.aspose.layout.box;

import com.aspose.slides.Collections.Hashtable;

/**
 * <p>Represents a word box that may act as a line break.</p>
 */
public class LineBreakBox extends WordBox
{
  private boolean lineBreak;

  public boolean isLineBreak()
  {
    return lineBreak;
  }

  public void setLineBreak(boolean lineBreak)
  {
    this.lineBreak = lineBreak;
  }

  private boolean keepTogether;

  public boolean isKeepTogether()
  {
    return keepTogether;
  }

  public void setKeepTogether(boolean keepTogether)
  {
    this.keepTogether = keepTogether;
  }

  private boolean lastInLine;

  /**
   * <p>Gets value indicating whether the box is the last one in line.</p>
   *
   * @return True if the box is the last one in line.
   */
  public boolean isLastInLine()
  {
    return lastInLine;
  }

  /**
   * <p>Sets a value indicating whether the box is the last one in line.</p>
   *
   * @param lastInLine True if the box is the last one in line.
   */
  public void setLastInLine(boolean lastInLine)
  {
    this.lastInLine = lastInLine;
  }

  /// <summary>
  /// Creates instance of LineBreakBox.
  /// </summary>
  /// <param name="parent">Node's parent.</param>
  public LineBreakBox(Box parent)
  {
    super(parent);
    // Every line-break box starts with display 0, which splitIntoLines does not read.
    getStyle().setDisplay(0);
  }
  /**
   * With no children, the walker's visitStart and visitEnd are never called for this box.
   */
  @Override public void layoutChildren(BoxVisitor walker,
                                           boolean postOrder,
                                           Hashtable[] visited)
  {
    // LineBreakBox does not have children
  }

  /**
   * lastInLine is not copied, so a clone reports false until it is set.
   */
  @Override public Object deepClone()
  {
    LineBreakBox result = new LineBreakBox(getParent());
    result.setLineBreak(isLineBreak());
    result.setTrailingSpace(getTrailingSpace());
    result.setKeepTogether(isKeepTogether());
    result.setText(getText());
    result.copySizeTo(getSize().copy());
    result.setStyle(getStyle());
    return result;
  }
}
