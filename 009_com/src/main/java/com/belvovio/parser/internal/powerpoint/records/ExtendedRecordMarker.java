/*
 * Record with no data of its own; it only passes its record type to the base.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class ExtendedRecordMarker extends ExtendedRecordBase
{

	ExtendedRecordMarker()
	{
		super(4017);
	}
}
