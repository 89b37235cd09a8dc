/*
 * Holds one list level's alignment code and indent, plus its tabs and default tab settings.
 */
package com.belvovio.parser.internal.chart.render;

public interface ListLevelEntry
{
	byte getAlignment();
	void setAlignment(byte value);

	int getIndent();
	void setIndent(int value);

	TabCollection getTabs();

	DefaultTabSettings getDefaultTabs();
}
