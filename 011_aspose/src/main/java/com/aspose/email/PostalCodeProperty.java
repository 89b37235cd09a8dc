package com.aspose.email;

/// <summary>
/// Postal code property component.
/// </summary>
final class PostalCodeProperty extends VProperty implements AddressComponent
{
	private String code;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="PostalCodeProperty"/> class.
	/// </summary>
	public PostalCodeProperty()
	{
		super("POSTAL-CODE");
	}
	
	/// <summary>
	/// Initializes a new instance of the <see cref="PostalCodeProperty"/> class.
	/// </summary>
	/// <param name="parameters">The parameters.</param>
	/// <param name="code">The postal code.</param>
	public PostalCodeProperty(ParameterList parameters, String code)
	{
		super("POSTAL-CODE", parameters);
		this.code = code;
	}	
		
	/// <summary>
	/// Gets the property value.
	/// </summary>
	/// <returns>The property value</returns>
	final String getValue()
	{
		return code;
	}
}
