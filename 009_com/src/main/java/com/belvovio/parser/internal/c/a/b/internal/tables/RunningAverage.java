/*
 * Keeps the mean of normalized values: the constructor seeds it with the first value and a count
 * of 1, and add updates sum, count and average; normalized values 2 and then 4 give an average of
 * 3.
 */
package com.belvovio.parser.internal.c.a.b.internal.tables;

import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.SegmentStats;

class RunningAverage
{
  public double sum = 0;
  public double count = 0; 
  public double average = 0;
  
  public RunningAverage (float value)
  {
	  value = SegmentStats.normalize(value);
	  
	  sum = value;
	  average = value;
	  count++;
  }
  
  public final void add(float value)
  {
	  value = SegmentStats.normalize(value);
	  
	  sum += value;
	  count++;
	  average = sum / count; 
  }
}
