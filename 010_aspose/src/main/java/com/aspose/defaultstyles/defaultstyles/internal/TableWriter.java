/*
 * Writes one table element through a LayoutWriter and an ElementWriter. A TableLayout computed
 * from the node supplies an optional element written outside the table, three lists of rows and
 * each row's cells. The table opens with table-layout and width properties. It then emits the
 * float-rows group if a float element exists, the main rows group, and the super-rows group if a
 * footer element exists. Every begin on the LayoutWriter has a matching end, which keeps table,
 * row group and row nested in step, while cell contents go through accept on the ElementWriter.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

import com.aspose.css.Context2;
import com.aspose.accessors.KeywordTokensTwoE;
import com.aspose.defaultstyles.internal.ElementWriter;
import com.aspose.defaultstyles.internal.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableCellElement;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.Text;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class TableWriter 
{
	private ElementWriter output;
	private LayoutWriter context;
	private HtmlElement node;
	private HtmlRenderer parent;
	
	public TableWriter(HtmlRenderer parent, HtmlElement node, ElementWriter output, LayoutWriter context)
	{
		this.node = node;
		this.output = output;
		this.context = context;
		this.parent = parent;
	}
	
	public void writeTable()
	{
		// The layout is computed once here and then queried for the outside element, the three row
		// lists and each row's cells.
		TableLayout layout = new TableLayout(node);
		layout.computeLayout();
		// The element from findFirstElement is written before the table opens when its precedence
		// is BEFORE. The matching AFTER check at the end writes it once the table is closed, and
		// any other precedence leaves it unwritten.
		if (layout.findFirstElement() != null && layout.findFirstElement().getDocument().getPrecedence() ==
				Context2.BEFORE) 
		{
			context.begin(layout.findFirstElement());
			layout.findFirstElement().accept(output);
			context.end();
		}		
		PropertyList props = new PropertyList(parent);
		// Only the AUTO keyword maps to "auto"; every other table-layout value becomes "fixed".
		props.setTableLayout(node.getDocument().getTableLayout() == KeywordTokensTwoE.AUTO ? "auto" : "fixed");
		// Width is passed on only when the document width is non-empty; otherwise the table gets
		// no width property.
		if ( !node.getDocument().getWidth().isEmpty() )
			props.setWidth(node.getDocument().getWidth().toString());
		context.beginTable(node, props);
		// The float rows form their own row group ahead of the main rows, written only when the
		// layout finds a float element.
		if (layout.findFloatElement() != null) {
			context.beginRowGroup();
			for (HtmlElement row : layout.getFloatRows())
			{
				context.beginRow(row);
				IGenericList<HtmlElement> cellElements = layout.collectStaticSiblings(row);
				// A row with no cells still gets an end call on the cell writer before the row
				// itself is ended.
				if (cellElements.size() == 0) 
				{
					context.getCellWriter().end();
				}
				for (HtmlElement cell : cellElements)
				{
					// Here the cell is cast to TableCellElement before its tag is read; a TH tag
					// becomes a header cell and any other tag a plain cell.
					TableCellElement tableCell = ValueConverter.cast(cell, TableCellElement.class);
					if ("TH".equals(tableCell.getTagName()))
					{
						output.writeHeaderCell(tableCell);
					}
					else 
					{
						output.writeCell(cell);
					}
					// Only element children, rendered through accept, and text children reach the
					// output; node kinds other than 1 and 3 are passed over.
					for (Node2 child : cell.getChildNodes()) 
					{
						// 1: element node, 3: text node
						if (child.getNodeType() == 1)
						{
							((HtmlElement)child).accept(output);
						}
						else if (child.getNodeType() == 3) 
						{
							output.writeText((Text)child);
						}
					}
					// endCell closes the cell opened by writeCell or writeHeaderCell after all of
					// its children are written.
					output.endCell(cell);
				}
				context.end();
			}
			context.end();
		}
		
		context.beginRowGroup();
		for (HtmlElement row : layout.getRows()) 
		{
			context.beginRow(row);
			IGenericList<HtmlElement> cellElements = layout.collectStaticSiblings(row);
			if (cellElements.size() == 0) 
			{
				context.getCellWriter().end();
			}
			for (HtmlElement cell : cellElements) 
			{
				// This loop reads the tag straight from the cell, without the TableCellElement
				// cast used in the float and footer groups.
				if ("TH".equals(cell.getTagName())) 
				{
					output.writeHeaderCell(cell);
				}
				else 
				{
					output.writeCell(cell);
				}
				for (Node2 child : cell.getChildNodes()) 
				{
					// 1: element node, 3: text node
					if (child.getNodeType() == 1)
					{
						((HtmlElement)child).accept(output);
					}
					else if (child.getNodeType() == 3) 
					{
						output.writeText((Text)child);
					}
				}
				output.endCell(cell);
			}
			context.end();
		}
		// Closes the main row group opened before the loop over getRows.
		context.end();
		// The super rows are written as a trailing row group only when the layout finds a footer
		// element.
		if (layout.findFooterElement() != null) {
			context.beginRowGroup();
			for (HtmlElement row : layout.getSuperRows())
			{
				context.beginRow(row);
				IGenericList<HtmlElement> cellElements = layout.collectStaticSiblings(row);
				if (cellElements.size() == 0) 
				{
					context.getCellWriter().end();
				}
				for (HtmlElement cell : cellElements)
				{
					TableCellElement tableCell = ValueConverter.cast(cell, TableCellElement.class);
					if ("TH".equals(tableCell.getTagName()))
					{
						output.writeHeaderCell(tableCell);
					}
					else 
					{
						output.writeCell(cell);
					}
					for (Node2 child : cell.getChildNodes()) 
					{
						// 1: element node, 3: text node
						if (child.getNodeType() == 1)
						{
							((HtmlElement)child).accept(output);
						}
						else if (child.getNodeType() == 3) 
						{
							output.writeText((Text)child);
						}
					}
					output.endCell(cell);
				}
				context.end();
			}
			context.end();
		}
		// Closes the table begun by beginTable, after every row group has been ended.
		context.end();
		// The outside element with AFTER precedence is written here, after the table has closed.
		if (layout.findFirstElement() != null && layout.findFirstElement().getDocument().getPrecedence() ==
		Context2.AFTER) 
		{
			context.begin(layout.findFirstElement());
			layout.findFirstElement().accept(output);
			context.end();
		}
	}
}
