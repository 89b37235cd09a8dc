package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

/// <summary>
/// Maintains shared state and configuration settings used in document processing.
/// </summary>
public interface DocumentContext extends DocumentContextHolder,				
	Disposable
{
	/// <summary>
	/// Gets the page information handle.
	/// </summary>
	Handle getPageInfo();
	
	/// <summary>
	/// Gets the document layout settings.
	/// </summary>
	PageSettings getLayout();
	
	/// <summary>
	/// Gets the style definitions.
	/// </summary>
	StyleCollection getStyles();
	
	/// <summary>
	/// Gets a collection of metadata fields.
	/// </summary>
	PropertySet getProperties();
	
	/// <summary>
	/// Gets the color scheme defined for the document.
	/// </summary>
	PageLayout getColors();

	/**
	 * RootMarker declares no members, so callers can only pass the root on or compare it.
	 */
	RootMarker getRoot();
	/// <summary>
	/// Gets the collection of comments associated with the document.
	/// </summary>
	CommentCollection getComments();
	/// <summary>
	/// Gets the collection of bookmarks.
	/// </summary>
	BookmarkCollection getBookmarks();

	ElementPair getLinks();

	HeaderCollection getHeaders();

	ColumnSet getImages();

	AuthorCollection getFootnotes();

	DocumentProperties2 getSettings();

	BooleanElement getHyperlinks();

	ContentDataFactory getFields();

	SchemeCollection getSchemes();

	TableCollection getTables();

	PageCollection getPages();

	/**
	 * The page count is exposed directly, separate from the getPages collection.
	 */
	int getPageCount();

	StyleSheet getStyleSheet();

	ChartCollection getCharts();

	/**
	 * The revision is an int that callers read and write; this interface has no increment
	 * operation.
	 */
	int getRevision();

    void setRevision(int rev);

    DrawingCollection getDrawings();
}
