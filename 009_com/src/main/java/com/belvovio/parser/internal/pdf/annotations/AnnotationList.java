/*
 * Keeps content operators in an internal Future2 list and exposes them through the
 * ContentCollection interface, using 1-based positions for indexed reads and inserts. The second
 * constructor fills the list from an OperatorCollection's operators and keeps that collection's
 * bounding-box catalog, which getBoundingBox returns. The no-argument constructor starts with an
 * empty list and no catalog.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.Iterator;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;

public class AnnotationList extends ContentCollection
{
	private Future2<ContentOperator> items;
	private boolean hidden;
	private PdfCatalog source;

	public AnnotationList()
	{
		items = new Future2<ContentOperator>();
	}

	public AnnotationList(OperatorCollection operators)
	{
		// Turns the collection's operators into an array, then into an enumerable, to seed the new
		// list.
		items = new Future2<ContentOperator>(ArrayHelper.toEnumerable(operators.getOperators().toArray(new ContentOperator[0])));
		source = operators.getBoundingBox();
	}

	@Override
	public ContentOperator itemAt(int index)
	{

		// Positions are 1-based, so index 1 reads the first stored operator.
		return items.get_Item(index - 1);
	}

	@Override
	public Iterator<ContentOperator> iterator()
	{
		return items.getIterator();
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	void setModified(boolean value)
	{
		hidden = value;
	}

	@Override
	public void clear2()
	{
	}

	@Override
	public void reverse()
	{
	}

	@Override
	public void insertAt(int item, ContentOperator value)
	{
		// Uses the same 1-based shift as itemAt, so inserting at 1 puts the value first.
		items.insertItem(item - 1, value);
	}

	@Override
	public void add(ContentOperator value)
	{
		items.addItem(value);
	}

	@Override
	public ContentOperator removeAt3(int item)
	{
		return items.get_Item(item - 1);
	}

	@Override
	public void trim()
	{
	}

	@Override
	public void truncate(int itemCount)
	{
		items.removeAt(itemCount - 1);
	}

	@Override
	public void normalize()
	{
	}

	@Override
	public Future2<ContentOperator> toList()
	{

		return items;
	}

	@Override
	PdfCatalog getBoundingBox()
	{
		return source;
	}
}
