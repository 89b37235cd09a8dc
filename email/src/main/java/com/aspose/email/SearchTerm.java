/*
 * A node in a tree of search terms that formats itself into text. Each node chooses a format by
 * its integer type and fills it with its own text, or, when that text is empty, with the joined
 * formatted text of its children.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents custom search term.
 */
final class SearchTerm
{
	private int type;
	private String text;
	/**
	 * Set only by the list constructor; a term built from text has null children.
	 */
	private List<SearchTerm> children;

	/**
	 * Initializes a new instance of the SearchTerm class.
	 */
	public SearchTerm(int type, String text)
	{
		this.type = type;
		this.text = text;
	}

	public SearchTerm(int type, List<SearchTerm> children)
	{
		this.type = type;
		this.children = children;
	}

	/**
	 * Gets the type.
	 */
	public final int getType()
	{
		return type;
	}

	/**
	 * Gets the text.
	 */
	public final String getText()
	{
		return text;
	}

	/**
	 * Gets the children.
	 */
	public final List<SearchTerm> getChildren()
	{
		return children;
	}

	@Override
	public String toString()
	{
		String tmpstr = "";

		// Types 2 to 5 each pick their own template, and every other type shares the default one.
		switch (getType())
		{
			case 2:
				tmpstr = (ResourceStringDecoder.decode(new byte[] {}));
				break;
			case 3:
				tmpstr = (ResourceStringDecoder.decode(new byte[] {}));
				break;
			case 4:
				tmpstr = (ResourceStringDecoder.decode(new byte[] {}));
				break;
			case 5:
				tmpstr = (ResourceStringDecoder.decode(new byte[] {}));
				break;
			default:
				tmpstr = (ResourceStringDecoder.decode(new byte[] {}));
				break;
		}
	
		// Non-empty text wins over children. With null or empty text, the children are formatted
		// recursively and joined with no separator, and a term without children fills its template
		// with an empty string.
		if (StringHelper.isNullOrEmpty(getText())) {
		    if (getChildren() != null && getChildren().size() != 0) {
		        HtmlStringBuilder b = new HtmlStringBuilder();
		        for (SearchTerm child : getChildren()) {
		        	b.append(child.toString());
		        }
		            tmpstr = StringHelper.format((tmpstr), new Object[] { b.toString() });
		    } else {
		            tmpstr = StringHelper.format((tmpstr), new Object[] { StringHelper.EMPTY });
		    }
		} else {
			tmpstr = StringHelper.format((tmpstr), new Object[] { getText() });
		}
	
		return tmpstr;
	}
}
