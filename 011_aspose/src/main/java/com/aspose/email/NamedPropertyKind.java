package com.aspose.email;

/** 
 Defines the type of named property. 
*/ 
public final class NamedPropertyKind extends BaseEnum 
{ 
	/** 
	 Indicates that named property represents a Numerical name.
	*/ 
	public static final int _Numerical = 0; 
	/**
	 * Instances wrap the int constants _Numerical and _String, and register runs once when the
	 * class loads.
	 */
	public static final NamedPropertyKind Numerical = new NamedPropertyKind(_Numerical); 
	/** 
	 Indicates that named property represents a String name.
	*/ 
	public static final int _String = 1; 
	public static final NamedPropertyKind String = new NamedPropertyKind(_String); 
	 
	protected NamedPropertyKind() { }

	static { register(NamedPropertyKind.class); }
	private NamedPropertyKind(int value) { super(value); }
	 
	}
