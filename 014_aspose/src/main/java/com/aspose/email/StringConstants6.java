/*
 * Two shared string constants, each built once when the class loads.
 */
package com.aspose.email;

class StringConstants6 {
	static final String first = zbpi.a(new byte[]{});
	static final String second = zbpi.a(new byte[]{});
}
