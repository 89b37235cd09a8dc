package com.aspose.email;

/**
 Represents a page of messages information.
*/
public class GraphMessagePageInfo extends PageInfo
{
	/**
	 Information about messages
	*/
	private GraphMessageInfoCollection items;

	GraphMessagePageInfo(int totalCount, int itemsPerPage, int offset, boolean isLastPage)
	{
		super(totalCount, itemsPerPage, offset, isLastPage);
		items = new GraphMessageInfoCollection();
	}

	/**
	 Information about messages
	*/
	
	public final GraphMessageInfoCollection getItems()
	{
		return this.items;
	}
	final void setItems(GraphMessageInfoCollection value)
	{
		this.items = value;
	}

	/**
	 Gets the next page entries with the same configuration as the current page.
	 
	 @return The next page entries.
	*/
	@Override
	public PageInfo getNextPage()
	{
		if (!getLastPage() && (next == null))
		{
			boolean isLastPage = getTotalCount() >= ((getPageOffset() + 1) * getItemsPerPage());

			next = new GraphMessagePageInfo(getTotalCount(), getItemsPerPage(), getPageOffset() + 1, isLastPage);
		}
		return next;
	}}
