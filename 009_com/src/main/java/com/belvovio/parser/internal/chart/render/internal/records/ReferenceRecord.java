/*
 * Record holding two int coordinates and a reference to another element, each stored as given.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

import com.belvovio.parser.internal.chart.render.internal.elements.Element;

public class ReferenceRecord extends Record
{
  private int left;
  
  public final int getLeft()
  {
    return this.left;
  }
  
  public final void setLeft(int value)
  {
    this.left = value;
  }
  
  private int top;
  
  public final int getTop()
  {
    return this.top;
  }
  
  public final void setTop(int value)
  {
    this.top = value;
  }
  
  /**
   * Null until set; the getter returns the stored reference itself, not a copy.
   */
  private Element source;
  
  public final Element getSource()
  {
    return this.source;
  }
  
  public final void setSource(Element value)
  {
    this.source = value;
  }
  
  /**
   * Passes its argument to the base constructor.
   */
  public ReferenceRecord(Record fileElement)
  {
    super(fileElement);
  }
}
