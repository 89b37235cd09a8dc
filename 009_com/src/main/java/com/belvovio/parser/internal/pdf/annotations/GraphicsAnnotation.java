package com.belvovio.parser.internal.pdf.annotations;

/**
 * Export options whose output format is SVG.
 */
public final class GraphicsAnnotation extends ExportOptions 
{
	/**
	 * Flags that specifies various characteristics of the annotation.
	 */
	private int flags = 0;

	/**
	 * A border style.
	 */
	private PageSettings borderStyle = new PageSettings();

	/**
	 * A value indicating whether the annotation should be hidden or not.
	 */
	private boolean hidden = false;

	/**
	 * An error message.
	 */
	private String errorMessage = null;

	/**
	 * Flags that specifies various characteristics of the SVG annotation.
	 */
	public void setFlags(int value) 
	{
		this.flags = value;
	}

	/**
	 * Sets a value indicating whether the annotation should be hidden or not.
	 */
	public void setHidden(boolean value)
	{
		this.hidden = value;
	}

	/**
	 * Gets an error message.
	 * @return An error message.
	 */
	String getErrorMessage() 
	{
		// Nothing in this class assigns the message, so it stays null unless set elsewhere.
		return this.errorMessage;
	}

	public GraphicsAnnotation()
	{
		// The only non-default state: flags 0, not hidden, no error message, format SVG.
		format = OutputFormat.SVG;
	}
}
