package com.aspose.email;

import java.util.ArrayList;

/** 
 <p>A list of {@link VCardUrl} entries belonging to a VCard, for
 storing multiple URLs associated with a .vcf file.</p> 
*/
public final class VCardUrlCollection extends ArrayList<VCardUrl>
{
	public void addItem(VCardUrl url)
	{
		add(url);
	}
}
