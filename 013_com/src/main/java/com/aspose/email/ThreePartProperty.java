/*
 * Content line split into up to three semicolon-separated parts; setValue fills the parts in order
 * and getValue joins the non-null ones with semicolons.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

class ThreePartProperty extends ContentLine
	{
		private String firstPart;
		public String getFirstPart()
		{
			return this.firstPart;
		}
		private String secondPart;
		public String getSecondPart()
		{
			return this.secondPart;
		}
		private String thirdPart;
		public String getThirdPart()
		{
			return this.thirdPart;
		}
		
		public ThreePartProperty()
		{
			super(THREE_PART_KIND);
		}
		public ThreePartProperty(HeaderCollection2 header, String str)
		{
			super(THREE_PART_KIND, header);
			this.setValue(str);
		}
		
		@Override
		protected void setValue(String str)
		{
			// Tokens past the third are ignored. Parts with no token keep their earlier value, so
			// a second setValue with fewer parts leaves older parts in place.
			ValueTokenizer part = new ValueTokenizer(str, ";");
			if (part.hasMoreTokens()) 
			{
				this.firstPart = part.nextToken();
			}
			if (part.hasMoreTokens()) 
			{
				this.secondPart = part.nextToken();
			}
			if (part.hasMoreTokens()) 
			{
				this.thirdPart = part.nextToken();
			}
		}
		
		@Override
		protected String getValue()
		{
			TextBuffer buffer = new TextBuffer();
			// A null part is skipped along with its separator; for example parts a, null, c give
			// "a;c".
			if (this.getFirstPart() != null) 
			{
				buffer.append(this.getFirstPart());
			}
			if (this.getSecondPart() != null) 
			{
				buffer.append(';');
				buffer.append(this.getSecondPart());
			}
			if (this.getThirdPart() != null) 
			{
				buffer.append(';');
				buffer.append(this.getThirdPart());
			}
			return buffer.toString();
		}
	}
