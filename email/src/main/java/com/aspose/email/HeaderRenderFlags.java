package com.aspose.email;

/**
 * The header rendering flags of the message formatter (HeadersFormatter), kept in a FlagSet:
 * A = complete e-mail address, B = complete From address, C = hide the page header,
 * D = complete To address, E = complete Cc address, F = complete Bcc address,
 * G = IDN (display as Outlook), H = write the header / render calendar items.
 */
class HeaderRenderFlags extends FlagSet
{
	public final boolean isCompleteEmailAddress()
	{
		return getFlagA();
	}

	public final void setCompleteEmailAddress(boolean value)
	{
		setFlagA(value);
	}

	public final boolean isCompleteFromAddress()
	{
		return getFlagB();
	}

	public final void setCompleteFromAddress(boolean value)
	{
		setFlagB(value);
	}

	public final boolean isHidePageHeader()
	{
		return getFlagC();
	}

	public final void setHidePageHeader(boolean value)
	{
		setFlagC(value);
	}

	public final boolean isCompleteToAddress()
	{
		return getFlagD();
	}

	public final void setCompleteToAddress(boolean value)
	{
		setFlagD(value);
	}

	public final boolean isCompleteCcAddress()
	{
		return getFlagE();
	}

	public final void setCompleteCcAddress(boolean value)
	{
		setFlagE(value);
	}

	public final boolean isCompleteBccAddress()
	{
		return getFlagF();
	}

	public final void setCompleteBccAddress(boolean value)
	{
		setFlagF(value);
	}

	public final boolean isIdn()
	{
		return getFlagG();
	}

	public final void setIdn(boolean value)
	{
		setFlagG(value);
	}

	public final boolean isRenderCalendarItems()
	{
		return getFlagH();
	}

	public final void setRenderCalendarItems(boolean value)
	{
		setFlagH(value);
	}

	@Override
	public HeaderRenderFlags duplicate()
	{
		HeaderRenderFlags copy = new HeaderRenderFlags();
		this.copyTo(copy);
		return copy;
	}

	@Override
	public HeaderRenderFlags Clone()
	{
		return duplicate();
	}
}
