/*
 * Holds a node's name, title and value strings plus five lists: formula items, parent nodes,
 * EmptyMarker lists, text runs and bookmarks. The list fields have only getters, and the
 * constructor creates each one. Callers therefore fill the lists in place through the returned
 * references, and the getters never return null.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;

class ElementNode2
{
	private String name;

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	private String title;

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	private String value;

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	private GenericList<SeriesFormula> items;

	public final GenericList<SeriesFormula> getItems()
	{
		return items;
	}

	/**
	 * Parents are kept as a list, so a node can record more than one parent.
	 */
	private GenericList<ElementNode2> parents;

	public final GenericList<ElementNode2> getParents()
	{
		return parents;
	}
	
	private GenericList<EmptyMarker> lists;

	public final GenericList<EmptyMarker> getLists()
	{
		return lists;
	}

	private GenericList<TextRun> runs;

	public final GenericList<TextRun> getRuns()
	{
		return runs;
	}

	private GenericList<Bookmark> bookmarks;

	public final GenericList<Bookmark> getBookmarks()
	{
		return bookmarks;
	}
	
	/**
	 * Package-private, so nodes are created only within this package. Name, title and value stay
	 * null until they are set.
	 */
	ElementNode2()
	{
		items = new GenericList<SeriesFormula>();

		runs = new GenericList<TextRun>();
		parents = new GenericList<ElementNode2>();
		lists = new GenericList<EmptyMarker>();
		bookmarks = new GenericList<Bookmark>();
	}
}
