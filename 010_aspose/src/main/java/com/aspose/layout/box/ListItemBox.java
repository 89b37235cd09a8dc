/*
 * Container tagged "ListItem" whose first child is a marker container with display set to 1; the
 * marker text starts null until setMarkerText is called.
 */
package com.aspose.layout.box;

public class ListItemBox extends ContainerBox
{
	private static final String listItemTag = "ListItem";
	private ContainerBox marker;
	private WordBox markerText;

	public ListItemBox(Box parent)
	{
		super(parent);
		setTagName(listItemTag);
		marker = new ContainerBox(this);
		marker.getStyle().setDisplay(1);
		getChildren().addItem(marker);
	}

	public ContainerBox getMarker()
	{
		return marker;
	}

	/**
	 * Replacing the marker does not change the children list, which still holds the marker made by
	 * the constructor.
	 */
	public void setMarker(ContainerBox marker)
	{
		this.marker = marker;
	}

	public WordBox getMarkerText()
	{
		return markerText;
	}

	public void setMarkerText(WordBox markerText)
	{
		this.markerText = markerText;
	}
}
