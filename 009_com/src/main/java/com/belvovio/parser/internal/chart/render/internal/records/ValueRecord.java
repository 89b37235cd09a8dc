/*
 * Record with a single int field, left, zero until set and stored unchecked; the constructor
 * forwards its argument.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

public class ValueRecord extends Record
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
  
  public ValueRecord(Record fileElement)
  {
    super(fileElement);
  }
}
