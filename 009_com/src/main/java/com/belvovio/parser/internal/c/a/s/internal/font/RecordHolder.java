/*
 * Holds one replaceable RecordEntry, created empty by the constructor so a new holder always has
 * one.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class RecordHolder
{
	private RecordEntry record;
	
	public final RecordEntry getRecord()
	{
		return record;
	}
	
	public final void setRecord(RecordEntry value)
	{
		record = value;
	}
	
	public RecordHolder()
	{
		setRecord(new RecordEntry());
	}
}
