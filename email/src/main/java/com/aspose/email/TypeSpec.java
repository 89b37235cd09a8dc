package com.aspose.email;

/**
 * Type specification with an element type, type arguments and a name
 */
class TypeSpec extends ValueRange
{
	private final String name;
	private final ValueRange elementType;
	private final ValueRange[] typeArguments;

	/**
	 * Constructor
	 * 
	 * @param id The value ID
	 * @param orderId The order ID
	 * @param valueRange The value range
	 * @param name The name
	 * @param typeArgs The type arguments
	 */
	public TypeSpec(int id, int orderId, ValueRange valueRange, String name, ValueRange[] typeArgs)
	{
		super(id, orderId);
		this.name = name;
		this.typeArguments = typeArgs;
		this.elementType = valueRange;
	}

	/**
	 * Gets the element type
	 * 
	 * @return The range
	 */
	public final ValueRange getElementType()
	{
		return elementType;
	}

	/**
	 * Gets the type arguments
	 * 
	 * @return The value list
	 */
	public final ValueRange[] getTypeArguments()
	{
		return typeArguments;
	}

	/**
	 * Gets the name of the object
	 * 
	 * @return The name
	 */
	public final String getName()
	{
		return name;
	}
}
