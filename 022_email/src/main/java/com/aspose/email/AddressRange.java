/*
 * Renders the component as text: begin token, colon, name and default CSV text, then its
 * parameters, then the same colon, name and default text after the end token.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class AddressRange extends NamedComponent 
{
	public AddressRange() 
	{
		super(AddressRange.keyI);
	}
	
	public AddressRange(AlarmBuilder builder) 
	{
		super(AddressRange.keyI, builder);
	}
	
	@Override
	public String toString() 
	{
		TextBuilder builder = new TextBuilder();
		builder.append(beginToken);
		builder.append(':');
		builder.append(this.getName());
		builder.append(CsvUtils.DEFAULT_TEXT);
		builder.append(this.getParameters());
		builder.append(endToken);					
		builder.append(':');
		builder.append(this.getName());
		builder.append(CsvUtils.DEFAULT_TEXT);
		return builder.toString();
	}
}
