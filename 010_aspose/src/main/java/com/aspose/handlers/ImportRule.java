/*
 * Holds an import rule's URL, its media list and the sheets it brings in, and renders the rule as
 * text from the URL only; the text cannot be set. The rule registers with AtRule under code 3.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.ImportRuleType;
import com.aspose.css.RuleCollection;
import com.aspose.css.RuleOwner;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.StringExtensions;

/** 
	 CSS @import rule.
	 
*/
public class ImportRule extends AtRule implements ImportRuleType
{
	
	/** 
	 CSS @import rule.
	 
*/
	public ImportRule(StyleSheet styleSheet, CssNode owner)
	{
		super(styleSheet, owner, (short) 3);
	}
	
	/** 
	 Gets the CSS text.
	 Set operation is not supported.
	 
*/
	@Override
	public String getSelector()
	{
		// A URL of a.css gives "@import url(a.css);".
		return StringExtensions.format("@import url({0});", getUrl());
	}
	@Override
	public void setSelector(String value)
	{
		throw new NotSupportedException();
	}
	
	private String url;
	@Override
	public String getUrl()
	{
		return url;
	}
	public void setUrl(String value)
	{
		url = value;
	}
	
	
	/**
	 * getImportedSheets, getImportedSheetList and getSheetList all return this one list, so an
	 * addition made through any of them is seen by all.
	 */
	private RuleList importedSheets = new RuleList();
	public RuleCollection getImportedSheets()
	{
		return importedSheets;
	}
	
	public RuleList getImportedSheetList()
	{
		return importedSheets;
	}
	
	/**
	 * Stays null until setMediaList is called.
	 */
	private RuleOwner mediaList;
	@Override
	public RuleOwner getMediaList()
	{
		return this.mediaList;
	}
	public void setMediaList(RuleOwner value)
	{
		this.mediaList = value;
	}
	
	@Override
	public RuleCollection getSheetList()
	{
		return getImportedSheetList();
	}
}
