/*
 * Record holding two int coordinates and two short values, weight and depth, all stored as given
 * without range checks.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

public class CountRecord extends Record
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
  
  private short weight;
  
  public final short getWeight()
  {
    return this.weight;
  }
  
  public final void setWeight(short value)
  {
    this.weight = value;
  }
  
  private short depth;
  
  public final short getDepth()
  {
    return this.depth;
  }
  
  public final void setDepth(short value)
  {
    this.depth = value;
  }
  
  /**
   * Forwards the given record to the base constructor; every field stays zero until its setter
   * runs.
   */
  public CountRecord(Record fileElement)
  {
    super(fileElement);
  }
}
