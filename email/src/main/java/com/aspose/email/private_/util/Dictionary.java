/*
 * Makes the collections Dictionary usable from this package; both constructors only hand off to
 * the base class.
 */
package com.aspose.email.private_.util;

import java.util.Comparator;

/**
 * A map; see {@link com.aspose.email.private_.collections.Dictionary}.
 */
public class Dictionary extends com.aspose.email.private_.collections.Dictionary
{
	public Dictionary()
	{
	}

	/**
	 * The comparator is passed unchanged; the base class decides how it is used.
	 */
	public Dictionary(Comparator comparator)
	{
		super(comparator);
	}
}
