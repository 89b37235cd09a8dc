package com.aspose.email;

/// <summary>
/// VVENUE calendar component.
/// </summary>
final class VVenue extends CalendarComponent
{
	/// <summary>
	/// Initializes a new instance of the <see cref="VVenue"/> class.
	/// </summary>
	public VVenue()
	{
		super("VVENUE");
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="VVenue"/> class.
	/// </summary>
	/// <param name="properties">The calendar properties.</param>
	public VVenue(CalendarContext properties)
	{
		super("VVENUE", properties);
	}
	
	/// <summary>
	/// Returns a <see cref="System.String"/> that represents this instance.
	/// </summary>
	/// <returns>
	/// A <see cref="System.String"/> that represents this instance.
	/// </returns>
	public final String toString()
	{
		// Produces BEGIN:VVENUE, the properties' text, then END:VVENUE, each followed by CRLF. No
		// nested components are written.
		StringBuffer str = new StringBuffer();
		str.append("BEGIN");
		str.append(':');
		str.append(getName());
		str.append("\r\n");
		str.append(getProperties());
		str.append("END");
		str.append(':');
		str.append(getName());
		str.append("\r\n");
		return str.toString();
	}
}
