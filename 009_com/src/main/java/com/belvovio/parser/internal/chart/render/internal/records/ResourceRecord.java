/*
 * Record pairing a resource data object with two short values, kind and weight, all stored without
 * checks.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

import com.belvovio.parser.internal.chart.render.internal.data.ResourceData;

public class ResourceRecord extends Record
{
  /**
   * Null until set; the same reference that was stored is returned.
   */
  private ResourceData resource;
  
  public final ResourceData getResource()
  {
    return this.resource;
  }
  
  public final void setResource(ResourceData value)
  {
    this.resource = value;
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
  
  /**
   * Only forwards its argument to the base constructor.
   */
  public ResourceRecord(Record fileElement)
  {
    super(fileElement);
  }
}
