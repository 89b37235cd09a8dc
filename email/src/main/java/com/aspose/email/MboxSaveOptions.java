/*
 * Holds two independent boolean flags for saving mbox data, leave-open and From-escaping, both
 * false until set; the class itself reads neither flag.
 */
package com.aspose.email;

/** 
 Represents the mbox format save options.
 
*/
public class MboxSaveOptions
{
	private boolean leaveOpen;
	
	public final boolean getLeaveOpen()
	{
		return leaveOpen;
	}
	public final void setLeaveOpen(boolean value)
	{
		leaveOpen = value;
	}
	
	private boolean fromShouldBeEscaped;

	public final boolean getFromShouldBeEscaped()
	{
		return fromShouldBeEscaped;
	}
	public final void setFromShouldBeEscaped(boolean value)
	{
		fromShouldBeEscaped = value;
	}
}
