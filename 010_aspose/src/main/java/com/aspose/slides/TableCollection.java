/*
 * Keeps the chart workbook's tables in a list tied to one worksheet and keeps the package parts in
 * step with that list. createTable picks the lowest free index N and registers a
 * /xl/tables/tableN.xml part in the workbook package. It fills the part from the XML template,
 * names it TableN with id N, and adds the wrapper to the list. clearTables removes each listed
 * table's part from the package and then empties the list. addTable only appends to the list and
 * does not touch the package.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;

/**
 
 Provides access to table in the chart data workbook.
 
*/
final class TableCollection implements IGenericEnumerable<ChartTable>, com.aspose.slides.Collections.ICollection<ChartTable>
{

	/**
	 * Chart's table template
	 */
	private String tableTemplate = com.aspose.slides.p6a2feef8.convert.StringHelper.concat("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><table " +
		"xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" " +
		"totalsRowShown=\"0\">", 
		"<tableColumns/><tableStyleInfo showFirstColumn=\"0\" showLastColumn=\"0\" showRowStripes=\"1\" show" +
		"ColumnStripes=\"0\" /></table>");

	/**
	 * Holds tables in insertion order. tableAt indexes into this list, and clearTables walks it.
	 */
	private List<ChartTable> tables;

	private ChartDataWorksheet worksheet;

	TableCollection(ChartDataWorksheet worksheet)
	{
		tables = new List<ChartTable>();
		this.worksheet = worksheet;
	}

	/**
	 Gets table count.
	 
	 @return Table count.
	*/
	public int size()
	{
		return tables.size();
	}

	/**
	 Gets table from table collection by it's index
	 
	 @param index Index of table
	 
	 @return Table.
	*/
	public ChartTable tableAt( int index)
	{
		// Positions follow insertion order, not the N in the table's part name.
		return (ChartTable)tables.get_Item(index);
	}

	void addTable(ChartTable table)
	{
		tables.addItem(table);
	}
 
 	/**
 	 Creates new table in workbook.
 	 
 	 @return Created table.
 	*/
	public ChartTable createTable()
	{
		// The index is chosen before the part is added. With no existing tables, two calls in a
		// row get 1 and then 2.
		long tableIndex = nextTableIndex();
		
		com.aspose.slides.dom.PackagePart part = new com.aspose.slides.dom.PackagePart(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("/xl/tables/table", com.aspose.slides.runtime.system.LongFormatter.toText(tableIndex), ".xml"));

		com.aspose.slides.dom.OpcPackage pkg = worksheet.getWorkbook().opcPackage;
		part.sheet = new com.aspose.slides.dom.TableXmlPart(pkg);
		part.sheet.packagePart = part;
		part.sheet.relationships = new com.aspose.slides.dom.Relationships();
		// Registering under the part name is what makes nextTableIndex treat this index as taken
		// on later calls.
		pkg.parts.addItem(part.partName, part);

		part.contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml";
		
		com.aspose.slides.dom.TableXmlPart table = (com.aspose.slides.dom.TableXmlPart)part.sheet;
		// The template starts with empty tableColumns and only row stripes shown. Name, display
		// name and id are set after it is parsed.
		table.setInnerXml(tableTemplate);
		table.getRoot().setName(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Table", com.aspose.slides.runtime.system.LongFormatter.toText(tableIndex)));
		table.getRoot().setDisplayName(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Table", com.aspose.slides.runtime.system.LongFormatter.toText(tableIndex)));
		table.getRoot().setId(tableIndex);

		ChartTable ret = new ChartTable(worksheet, table);

		tables.addItem(ret);
		return ret;
	}

	/**
	 Deletes all tables from workbook.
	*/
	public void clearTables()
	{
		// Each part is removed from the package before the list is cleared, so no listed table's
		// part stays behind once the list is empty.
		for (ChartTable table : tables)
		{
			worksheet.getWorkbook().opcPackage.parts.removeItemByKey(table.part.packagePart.partName);
		}
		
		tables.clear();
	}

	public final IGenericEnumerator<ChartTable> iterator()
	{
		return tables.iterator();
	}

	
	public final void copyTo(com.aspose.slides.p6a2feef8.convert.ArrayUtil2 array, int index)
	{
		((com.aspose.slides.Collections.ICollection<ChartTable>)tables).copyTo(array, index);
	}

	/**
	 * Reports the collection as not synchronized and offers itself as the lock object.
	 */
	public final boolean isSynchronized()
	{
		return false;
	}

	public final Object getSyncRoot()
	{
		return this;
	}

	/**
	 Finds free table's 'tableX' index, starting with 1.

	 @return free table's index
	*/
	long nextTableIndex()
	{
		// Probes 1, 2, 3 and so on, and returns the first number whose part name is not in the
		// package. For example, if table1 and table3 exist, it returns 2. The loop ends only when
		// it finds a free name.
		for (long index = 1;; index++)
		{
			String name = com.aspose.slides.p6a2feef8.convert.StringHelper.concat("/xl/tables/table", com.aspose.slides.runtime.system.LongFormatter.toText(index), ".xml");

			if (!worksheet.getWorkbook().opcPackage.parts.containsKey(name))
				return index;
		}
	}
}
