/*
 * Four shared string constants, each built once when the class is initialized.
 */
package com.aspose.email;

class NameConstants
{

	public static final String NAME_ONE = zblm.a(new byte[]{});

	public static final String NAME_TWO = zblm.a(new byte[]{});

	public static final String NAME_THREE = zblm.a(new byte[]{});

	public static final String NAME_FOUR = zblm.a(new byte[]{});
}
