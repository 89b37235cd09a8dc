/*
 * Builds counter-style rule text from separately settable fields: a name, type, prefix, suffix,
 * fallback and a mutable glyph list. getSelector assembles the text again on every call, so
 * changes made through the setters or through getGlyphList show up at once. The text itself cannot
 * be set. The rule registers with AtRule under code 11, which RuleTypeFactory also maps to this
 * class.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.ms.convert.text.TextBuilder;

/** 
	 Represents the @counter-style rule.
	 
*/
public class CounterStyleRule2 extends AtRule implements com.aspose.css.CounterStyleRule
{
	
	/** 
	 Represents the @counter-style rule.
	 
*/
	public CounterStyleRule2(StyleSheet styleSheet, CssNode owner)
	{
		super(styleSheet, owner, (short) 11);
	}
	
	/** 
	 Gets the css text.
	 Set operation is not supported.
	 
*/
	@Override
	public String getSelector()
	{
		// Each optional descriptor is written only when it is non-empty, each as " key: value;",
		// and the closing brace follows directly. With name x, type cyclic and glyphs a and b, the
		// result is "@counter-style x { type: cyclic; glyphs: 'a' 'b';}"; the doubled braces in
		// the format stand for one literal brace.
		TextBuilder builder = new TextBuilder();
		
		builder.appendFormat("{0} {1} {{", "" + '@' + "counter-style", name);
		
		if (!StringExtensions.isNullOrEmpty(getType()))
		{
			builder.appendFormat(" type: {0};", getType());
		}
		
		if (getGlyphList().size() != 0)
		{
			builder.appendFormat(" glyphs: {0};", getGlyphs());
		}
		
		if (!StringExtensions.isNullOrEmpty(getPrefix()))
		{
			builder.appendFormat(" prefix: {0};", getPrefix());
		}
		
		if (!StringExtensions.isNullOrEmpty(getSuffix()))
		{
			builder.appendFormat(" suffix: {0};", getSuffix());
		}
		
		if (!StringExtensions.isNullOrEmpty(getFallback()))
		{
			builder.appendFormat(" fallback: {0};", getFallback());
		}
		
		builder.append("}");
		return builder.toString();
	}
	@Override
	public void setSelector(String value)
	{
		throw new NotSupportedException();
	}
	
	private String name;
	/** 
	 Gets the name of the counter style.
	 
*/
	@Override
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}
	
	private String type;
	@Override
	public String getType()
	{
		return type;
	}
	public void setType(String value)
	{
		type = value;
	}
	
	/** 
	 Gets the glyphs as a space separated list of quoted values.
	 
*/
	@Override
	public String getGlyphs()
	{
		// An empty list gives the empty string, although getSelector checks the list size itself
		// before calling this.
		if (glyphs.size() == 0)
		{
			return StringExtensions.EMPTY;
		}
		
		// Puts each glyph in single quotes and adds a space only between glyphs, so a list of a, b
		// and c gives 'a' 'b' 'c'.
		TextBuilder builder = new TextBuilder();
		IGenericEnumerator<String> mark = glyphs.iterator();
		mark.hasNext();
		builder.appendFormat("'{0}'", mark.next());
		
		while (mark.hasNext())
		{
			builder.appendFormat(" '{0}'", mark.next());
		}
		
		return builder.toString();
	}

	private String prefix;
	@Override
	public String getPrefix()
	{
		return prefix;
	}
	public void setPrefix(String value)
	{
		prefix = value;
	}
	
	private String suffix;
	@Override
	public String getSuffix()
	{
		return suffix;
	}
	public void setSuffix(String value)
	{
		suffix = value;
	}
	
	private String fallback;
	@Override
	public String getFallback()
	{
		return fallback;
	}
	public void setFallback(String value)
	{
		fallback = value;
	}
	
	/**
	 * This list is what getGlyphList returns; callers add glyphs to it directly because there is
	 * no setter.
	 */
	private List<String> glyphs = new List<String>();
	public List<String> getGlyphList()
	{
		return glyphs;
	}
}
