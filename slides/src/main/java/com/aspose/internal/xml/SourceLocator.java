/*
 * Position of the current parse event as line and column, plus public and system ids.
 */
package com.aspose.internal.xml;

public interface SourceLocator
{

	int getline();

	int getcolumn();

	String getpublicId();

	String getsystemId();
}
