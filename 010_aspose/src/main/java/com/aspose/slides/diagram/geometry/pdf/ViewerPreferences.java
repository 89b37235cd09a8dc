/*
 * Holds the settings of a viewer-preferences dictionary and writes them as an indirect object.
 * Page boxes and the page mode are stored as ints and turned into names through ViewerNames when
 * written. write emits only the entries that differ from their defaults, so an object left at
 * defaults produces an empty dictionary.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

public class ViewerPreferences extends PdfIndirectObject
{
    public ViewerPreferences(DocumentContext doc) 
    	{ 
    		super(doc);
    	}

    public boolean isHideToolbar()
	{
		return hideToolbar;
	}
	public void setHideToolbar(boolean hideToolbar)
	{
		this.hideToolbar = hideToolbar;
	}
	
	public boolean isHideMenubar()
	{
		return hideMenubar;
	}
	public void setHideMenubar(boolean hideMenubar)
	{
		this.hideMenubar = hideMenubar;
	}
	
	public boolean isHideWindowUi()
	{
		return hideWindowUi;
	}
	public void setHideWindowUi(boolean hideWindowUi)
	{
		this.hideWindowUi = hideWindowUi;
	}
	
	public boolean isFitWindow()
	{
		return fitWindow;
	}
	public void setFitWindow(boolean fitWindow)
	{
		this.fitWindow = fitWindow;
	}
	
	public boolean isCenterWindow()
	{
		return centerWindow;
	}
	public void setCenterWindow(boolean centerWindow)
	{
		this.centerWindow = centerWindow;
	}
	
	public boolean isDisplayDocTitle()
	{
		return displayDocTitle;
	}
	public void setDisplayDocTitle(boolean displayDocTitle)
	{
		this.displayDocTitle = displayDocTitle;
	}
	
	public int getNonFullScreenPageMode()
	{
		return nonFullScreenPageMode;
	}
	/**
	 * Only 0, 1, 2 and 4 are accepted; any other value throws and leaves the stored mode
	 * unchanged.
	 */
	public void setNonFullScreenPageMode(int value)
	{
		switch (value)
		{
		case 0:
		case 1:
		case 2:
		case 4:
			nonFullScreenPageMode = value;
			break;
		default:
			throw new ArgumentOutOfRangeException("Please report exception. Invalid PdfPageModeType value.");
		}
	}
	
	public boolean isUseNonFullScreenPageMode()
	{
		return useNonFullScreenPageMode;
	}
	/**
	 * The page mode is written only while this flag is true, whatever mode has been stored.
	 */
	public void setUseNonFullScreenPageMode(boolean useNonFullScreenPageMode)
	{
		this.useNonFullScreenPageMode = useNonFullScreenPageMode;
	}
	
	public int getViewArea()
	{
		return viewArea;
	}
	/**
	 * The box setters do not validate; any int reaches ViewerNames.boxName at write time.
	 */
	public void setViewArea(int viewArea)
	{
		this.viewArea = viewArea;
	}
	
	public int getViewClip()
	{
		return viewClip;
	}
	public void setViewClip(int viewClip)
	{
		this.viewClip = viewClip;
	}
	
	public int getPrintArea()
	{
		return printArea;
	}
	public void setPrintArea(int printArea)
	{
		this.printArea = printArea;
	}
	
	public int getPrintClip()
	{
		return printClip;
	}
	public void setPrintClip(int printClip)
	{
		this.printClip = printClip;
	} 
	
	@Override	
	public void write(PdfWriter writer)
	{
		// The dictionary is wrapped in the object's begin and end markers so it can be referenced
		// indirectly.
		writer.beginObject(this);
		writer.writeDictStart();
		
		// A box equal to the default of 1 is omitted.
		if (printClip != DEFAULT_BOUNDARY)
			writer.writeNameValue("/PrintClip", ViewerNames.boxName(printClip));
		
		if (printArea != DEFAULT_BOUNDARY)
			writer.writeNameValue("/PrintArea", ViewerNames.boxName(printArea));
		
		if (viewClip != DEFAULT_BOUNDARY)
			writer.writeNameValue("/ViewClip", ViewerNames.boxName(viewClip));
		
		if (viewArea != DEFAULT_BOUNDARY)
			writer.writeNameValue("/ViewArea", ViewerNames.boxName(viewArea));
		
		// The entry needs the flag and a mode other than 0, so setting only one of them writes
		// nothing.
		if (useNonFullScreenPageMode && nonFullScreenPageMode != DEFAULT_PAGE_MODE)
			writer.writeNameValue("/NonFullScreenPageMode", ViewerNames.pageModeName(nonFullScreenPageMode));
		
		// Because the default flag is false, each boolean entry appears only when set to true and
		// is then always written as "true".
		if (displayDocTitle != DEFAULT_FLAG)
			writer.writeNameBoolean("/DisplayDocTitle", displayDocTitle);
		
		if (centerWindow != DEFAULT_FLAG)
			writer.writeNameBoolean("/CenterWindow", centerWindow);
		
		if (fitWindow != DEFAULT_FLAG)
			writer.writeNameBoolean("/FitWindow", fitWindow);
		
		if (hideWindowUi != DEFAULT_FLAG)
			writer.writeNameBoolean("/HideWindowUI", hideWindowUi);
		
		if (hideMenubar != DEFAULT_FLAG)
			writer.writeNameBoolean("/HideMenubar", hideMenubar);
		
		if (hideToolbar != DEFAULT_FLAG)
			writer.writeNameBoolean("/HideToolbar", hideToolbar);
		
		writer.writeDictEnd();
		writer.endObject();
	} 
	
	private int printClip = DEFAULT_BOUNDARY;
    private int printArea = DEFAULT_BOUNDARY;
    private int viewClip = DEFAULT_BOUNDARY;
    private int viewArea = DEFAULT_BOUNDARY;
    private int nonFullScreenPageMode = DEFAULT_PAGE_MODE;    
    private boolean useNonFullScreenPageMode = DEFAULT_FLAG;
    private boolean displayDocTitle = DEFAULT_FLAG;    
    private boolean centerWindow = DEFAULT_FLAG;
    private boolean fitWindow = DEFAULT_FLAG;
    private boolean hideWindowUi = DEFAULT_FLAG;
    private boolean hideMenubar = DEFAULT_FLAG;
    private boolean hideToolbar = DEFAULT_FLAG;

    /**
     * These defaults drive both the initial field values and the omissions in write, so changing
     * one changes what a fresh object writes.
     */
    private static final int DEFAULT_BOUNDARY = 1;
    private static final int DEFAULT_PAGE_MODE = 0;
    private static final boolean DEFAULT_FLAG = false;
}
