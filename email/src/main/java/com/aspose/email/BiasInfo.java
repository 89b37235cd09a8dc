package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class BiasInfo extends RecurrenceCalculator
{
	/** 
	 The date bias.
	*/
	private int bias;

	/** 
	 Gets the date bias.
	*
	* @return The date bias.
	*/
	public final int getBias()
	{
		return bias;
	}
	/** 
	 Sets the date bias.
	*
	* @param value The date bias.
	*/
	final void setBias(int value)
	{
		this.bias = value;
	}

	/** 
	 Converts to string.
	
	 @return The text.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{super.toString(), Integer.valueOf(getBias())});
	}
}
