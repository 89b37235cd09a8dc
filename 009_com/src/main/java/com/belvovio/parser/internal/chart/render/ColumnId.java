/*
 * Gives a table column an id and a document context for rendering: the id is derived from the
 * table's id handle, and the context comes from an ancestor search.
 */
package com.belvovio.parser.internal.chart.render;

public class ColumnId extends ChartChildElement<Column> implements RenderContext2
{
	private long localId = 1;
	private DocumentContextHolder cachedHandle;
	ColumnId(Column column)
	{
		super(column);
	}
	
	final Column getColumn()
	{
		return parent;
	}
	
	final Table2 getTable()
	{
		return parent.getContainer();
	}
	
	@Override
	public final long getUniqueId()
	{
		// Both parts are cut to 32 bits and the sum wraps the same way; a table id of 0xFFFFFFFF
		// plus the local 1 gives 0.
		return (this.localId & 4294967295L) + (getTable().getIdHandle().getUniqueId() & 4294967295L) & 4294967295L;
	}
	
	@Override
	public final DocumentContextHolder getHandle()
	{
		// Cached once found; while the lookup yields null, each call searches again.
		if (cachedHandle == null)
		{
			DocumentContextHolder[] dcontext = new DocumentContextHolder[] { cachedHandle };
			AncestorLookup.findAncestor(DocumentContextHolder.class, parent, dcontext);
			cachedHandle = dcontext[0];
		}
		
		return cachedHandle;
	}
}
