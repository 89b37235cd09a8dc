/*
 * Content given as a content-type string plus its raw bytes.
 */
package com.belvovio.parser.internal.chart.render;

public interface ContentData
{
	String getContentType();

	byte[] getBinaryData();
}
