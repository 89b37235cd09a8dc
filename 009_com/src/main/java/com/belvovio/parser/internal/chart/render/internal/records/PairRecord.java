/*
 * Record holding two short values, tag and kind, each zero until set and stored without checks;
 * the constructor forwards its argument to the base class.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

public class PairRecord extends Record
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
  
  public PairRecord(Record fileElement)
  {
    super(fileElement);
  }
}
