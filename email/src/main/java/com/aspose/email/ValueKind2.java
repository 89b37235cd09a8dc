/*
 * Enumeration with four constants valued 0 to 3, registered with the base enum class when the
 * class loads.
 */
package com.aspose.email;

final class ValueKind2 extends BaseEnum
{
	public static final ValueKind2 KIND_0 = new ValueKind2(0);
	public static final ValueKind2 KIND_1 = new ValueKind2(1);
	public static final ValueKind2 KIND_2 = new ValueKind2(2);
	public static final ValueKind2 KIND_3 = new ValueKind2(3);
	
	private ValueKind2(int value)
	{
		super(value);
	}
	
	protected ValueKind2()
	{
		
	}
	
	static {
		register(ValueKind2.class);
	}
}
