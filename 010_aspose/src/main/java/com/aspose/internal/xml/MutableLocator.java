/*
 * Reports a line and column that can be changed after creation; the parser reuses one instance and
 * updates it before each node. Public and system ids are always empty strings.
 */
package com.aspose.internal.xml;

public class MutableLocator implements SourceLocator
{

	private int line,column;

	public void setLine(int value)
	{
		this.line = value;
	}

	public void setColumn(int value)
	{
		this.column = value;
	}

	@Override
	public int getline()
	{
		return this.line;
	}

	@Override
	public int getcolumn()
	{
		return this.column;
	}

	@Override
	public String getpublicId()
	{
		return "";
	}

	@Override
	public String getsystemId()
	{
		return "";
	}

	public MutableLocator(SourceLocator _locator)
	{
		this.line = _locator.getline();
		this.column = _locator.getcolumn();
	}

	public MutableLocator()
	{
		this.line = 0;
		this.column = 0;
	}
}
