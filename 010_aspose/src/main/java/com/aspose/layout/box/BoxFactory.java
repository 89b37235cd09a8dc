/*
 * Declares creation methods for the layout boxes the layouters work with: text lines, words, line
 * ends and spaces, containers, line contexts, pages, tables, rows, cells, lists and blocks.
 * ContainerLayouter calls createContainerBox to start each new line.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.slides.internal.system.drawing.SizeF;

public interface BoxFactory
{
	LineBox createTextBox(BoxStyle style, String text);

	WordBox createWord(String word);

	ContainerBox createBox(BoxStyle style, String tagName);

	AnonymousBlockBox createAnonymousBlock();

	LineBreakBox createLineEnd();

	LineBreakBox createSpace();

	LineContext createContainerBox(ContainerBox rootLayoutBox);

	LineBox createPage(SizeF pageSize);

	TableBox createTable();

	TableRowBox createTableRow();

	TableCellBox createTableCell();

	ListItemBox createDefaultList();

	ListItemBox createList(BoxStyle style);

	BlockBox createBlock();
}
