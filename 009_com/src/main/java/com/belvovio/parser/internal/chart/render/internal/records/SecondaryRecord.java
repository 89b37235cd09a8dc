/*
 * Record holding four short values, tag, kind, weight and depth, kept as given with no range
 * checks; shorts span -32768 to 32767.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

public class SecondaryRecord extends Record
{
  private short tag;
  
  public final short getTag()
  {
    return this.tag;
  }
  
  public final void setTag(short value)
  {
    this.tag = value;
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
  
  /**
   * Forwards the given record to the base constructor; every field starts at zero until set.
   */
  public SecondaryRecord(Record fileElement)
  {
    super(fileElement);
  }
}
