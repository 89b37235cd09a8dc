/*
 * Shared string constants, each produced by zbfb.a when the class loads. combinedValue joins
 * headValue and tailValue around one more such string.
 */
package com.aspose.email;

class MapiNameConstants {

	static final String baseValue = zbfb.a(new byte[]{});

	static final String leadingValue = zbfb.a(new byte[]{});

	static final String innerValue = zbfb.a(new byte[]{});

	static final String headValue = zbfb.a(new byte[]{});

	static final String tailValue = zbfb.a(new byte[]{});

	final static String combinedValue = headValue + zbfb.a(new byte[]{}) + tailValue;

	static final String shortValue = zbfb.a(new byte[]{});

	static final String keyValue = zbfb.a(new byte[]{});
}
