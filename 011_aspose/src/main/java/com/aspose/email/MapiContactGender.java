package com.aspose.email;

public final class MapiContactGender
{

	/**
	The contact's gender is not specified.
	*/
	public final static int UNSPECIFIED = 0;

	/**
	The contact's gender is female.
	*/
	public final static int FEMALE = 1;

	/**
	The contact's gender is male.
	*/
	public final static int MALE = 2;

	/**
	 * Private constructor: the class only carries int gender codes and is never instantiated.
	 */
	private MapiContactGender()
	{
	}
}
