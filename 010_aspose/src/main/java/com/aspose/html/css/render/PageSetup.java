package com.aspose.html.css.render;

/**
	Page setup.
*/
public class PageSetup
{
	private PageSize pageSize;
	private Margins margins;
	/**
	 * A new page is portrait and not transparent, and imageUrl stays null until it is set.
	 */
	private boolean portrait = true;

	private Length headerDistance;

	private boolean transparent = false;

	private String imageUrl;
	
	/**
		Creates new {@link PageSetup} instance.
	*/
	public PageSetup()
	{
		// The default page is 210 x 297 mm, with a 10 pt header distance and all margins at 0 cm.
		pageSize = new PageSize(new Length(210, UnitType.MILLIMETERS), new Length(297, UnitType.MILLIMETERS));
		setHeaderDistance(new Length(10, UnitType.POINTS));
		margins = new Margins();
	}

	/**
		Size of a page.
	*/
	public PageSize getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(PageSize value)
	{
		this.pageSize = value;
	}

	/**
	 * There is no setter, so callers change margins through this instance.
	 */
	public Margins getMargins()
	{
		return margins;
	}

	/**
		<c>true</c> if portrait (vertical) layout is used.
	*/
	public boolean isPortrait()
	{
		return portrait;
	}

	public void setPortrait(boolean value)
	{
		this.portrait = value;
	}

	/**
		Distance between the top of the page and top of the header.
	*/
	public Length getHeaderDistance()
	{
		return headerDistance;
	}

	public void setHeaderDistance(Length value)
	{
		this.headerDistance = value;
	}

	public boolean isTransparent()
	{
		return transparent;
	}

	public void setTransparent(boolean value)
	{
		this.transparent = value;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String value)
	{
		this.imageUrl = value;
	}
}
