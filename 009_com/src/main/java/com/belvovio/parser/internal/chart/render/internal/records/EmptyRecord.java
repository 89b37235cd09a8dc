/*
 * Record adding no fields; it only forwards its argument to the base constructor.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

public class EmptyRecord
  extends Record
{
  public EmptyRecord(Record fileElement)
  {
    super(fileElement);
  }
}
