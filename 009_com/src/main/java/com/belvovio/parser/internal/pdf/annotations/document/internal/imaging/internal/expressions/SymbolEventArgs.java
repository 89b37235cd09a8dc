/*
 * Mutable payload for symbol handlers: the parser fills in the symbol name, value 0 and status 0,
 * then reads value and status back after dispatch, where status 1 marks the symbol undefined.
 */
package com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.expressions;

import com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.system.CipherData;

public class SymbolEventArgs extends CipherData
{
	private String symbol;
	private double value;
	private int status;

	public String getSymbol()
	{
		return this.symbol;
	}

	public void setSymbol(String symbol)
	{
		this.symbol = symbol;
	}

	public double getValue()
	{
		return this.value;
	}

	public void setValue(double value)
	{
		this.value = value;
	}

	public int getStatus()
	{
		return this.status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}
}
