/*
 * Holds fifteen public static string constants, each built once at class load by passing a byte
 * array to StringConstants3.toAsciiString. The class has no methods, so any use of them happens
 * elsewhere.
 */
package com.aspose.email;

/**
 * Because the fields are final and static, they are set in declaration order on first use of the
 * class and can't be reassigned afterwards.
 */
class HeaderNameConstants {
	public final static String headerName1 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName2 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName3 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName4 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName5 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName6 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName7 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName8 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName9 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName10 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName11 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName12 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName13 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName14 = StringConstants3.toAsciiString(new byte[] { });
	public final static String headerName15 = StringConstants3.toAsciiString(new byte[] { });
}
