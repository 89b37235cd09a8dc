/*
 * Record holding a long position and four short values, kind, weight, depth and mode, each stored
 * as given with no range checks.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

public class PrimaryRecord extends Record
{
  /**
   * A long, unlike the int coordinates of the sibling records.
   */
  private long position;
  
  public final long getPosition()
  {
    return this.position;
  }
  
  public final void setPosition(long value)
  {
    this.position = value;
  }
  
  private short kind;
  
  public final short getKind()
  {
    return this.kind;
  }
  
  public final void setKind(short value)
  {
    this.kind = value;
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
  
  private short mode;
  
  public final short getMode()
  {
    return this.mode;
  }
  
  public final void setMode(short value)
  {
    this.mode = value;
  }
  
  /**
   * Forwards the given record to the base constructor; all fields start at zero.
   */
  public PrimaryRecord(Record fileElement)
  {
    super(fileElement);
  }
}
