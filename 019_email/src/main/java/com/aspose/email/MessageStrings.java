/*
 * Seven shared string constants, each computed once when the class is first initialized.
 */
package com.aspose.email;

/// <summary>
/// String constants.
/// </summary>
class MessageStrings
{
	static final String textOne = zblm.a(new byte[]{});
	static final String textTwo = zblm.a(new byte[]{});
	static final String textThree = zblm.a(new byte[]{});
	static final String textFour = zblm.a(new byte[]{});
	static final String textFive = zblm.a(new byte[]{});
	static final String textSix = zblm.a(new byte[]{});
	static final String textSeven = zblm.a(new byte[]{});
}
