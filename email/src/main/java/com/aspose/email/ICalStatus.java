package com.aspose.email;

/// <summary>
/// Status property component.
/// </summary>
final class ICalStatus extends CalendarProperty
{
	/// <summary>
	/// The "TENTATIVE" state.
	/// </summary>
	public static ICalStatus TENTATIVE = new ICalStatus("TENTATIVE");
	
	/// <summary>
	/// The "CONFIRMED" state.
	/// </summary>
	public static ICalStatus CONFIRMED = new ICalStatus("CONFIRMED");
	
	/// <summary>
	/// The "CANCELLED" state.
	/// </summary>
	public static ICalStatus CANCELLED = new ICalStatus("CANCELLED");
	
	/**
	 * Null for instances made with the public no-argument constructor.
	 */
	private String value;
	
	static
	{
		// These instances are not stored in any field shown here.
		new ICalStatus("NEEDS-ACTION");
		new ICalStatus("COMPLETED");
		new ICalStatus("IN-PROCESS");
		new ICalStatus("DRAFT");
		new ICalStatus("FINAL");
	}
	
	/// <summary>
	/// Initializes a new instance of the <see cref="ICalStatus"/> class.
	/// </summary>
	public ICalStatus()
	{
		super("STATUS");
	}
	
	/// <summary>
	/// Initializes a new instance of the <see cref="ICalStatus"/> class.
	/// </summary>
	private ICalStatus(String value)
	{
		super("STATUS");
		this.value = value;
	}
	
	/// <summary>
	/// Initializes a new instance of the <see cref="ICalStatus"/> class.
	/// </summary>
	/// <param name="parameters">The parameters.</param>
	/// <param name="value">The value.</param>
	public ICalStatus(AddressAttributes parameters, String value)
	{
		super("STATUS", parameters);
		this.value = value;
	}
		
	/// <summary>
	/// Gets the property value.
	/// </summary>
	/// <returns>The property value.</returns>
	protected final String getValue()
	{
		return value;
	}

	protected final void setValue(String value)
	{
		this.value = value;
	}
}
