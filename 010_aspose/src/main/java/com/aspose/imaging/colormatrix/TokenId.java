/*
 * Keyword codes in which DO is 6 and BYTE to ELSE run from 7 to 10, which differs from the
 * KeywordToken values.
 */
package com.aspose.imaging.colormatrix;

class TokenId
{
	public final static int DO = 6;
	public final static int IF = 1;
	public final static int FOR = 2;
	public final static int INT = 3;
	public final static int NEW = 4;
	public final static int TRY = 5;

	public final static int BYTE = 7;
	public final static int CASE = 8;
	public final static int CHAR = 9;
	public final static int ELSE = 10;

}
