/*
 * Stores a property value split at its first ';' into a group part and a value part, both in the
 * constructor and in setValue. getValue joins the two parts back together with ';'.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;

class GroupedValue extends OptionBase
{	
	/**
	 * Shared instance built with a new VPropertyList(true) as its headers.
	 */
	public static final GroupedValue DEFAULT = new GroupedValue(new VPropertyList(true), EncodedStrings.decode(new byte[]{}));
	/**
	 * Set only when an incoming value contains ';'; otherwise it keeps its earlier value, which is
	 * null on a new instance.
	 */
	private String group;
	private String value;
	
	public GroupedValue() {
		super(keyNameG);
	}
	
	public GroupedValue(VPropertyList headers, String value) {
		super(keyNameG, headers);
		// The split point is the first ';'; the value part is taken from that index onward.
		if (StringHelper.indexOf(value, ';') >= 0) {
			group = StringHelper.substring(value, 0, StringHelper.indexOf((value), ';') - 1 - 0);
			this.value = StringHelper.substring(value, StringHelper.indexOf(value, ';'));			
		}
		else {
			this.value = value;
		}		
	}
	
	public final String getValue18() {
		return value;
	}
	
	public final String getGroup() {		
		return group;
	}
	
	@Override
	protected void setValue(String value) {
		// Unlike the constructor, setValue rejects null through Guard before splitting.
		Guard.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
        if (StringHelper.indexOf(value, ';') >= 0) {
        	group = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
			this.value = StringHelper.substring(value, StringHelper.indexOf(value, ';'));			
		}
		else {
			this.value = value;
		}  
	}
	
	@Override
	protected String getValue() {
		HtmlStringBuilder builder = new HtmlStringBuilder();
		// The ';' is inserted only when both parts are non-null; with one part, only that part is
		// returned, and with neither the result has no characters.
		if (getGroup() != null)
        {
			builder.append(getGroup());
            if (getValue18() != null)
                builder.append(';');
        }

        if (getValue18() != null)
        	builder.append(getValue18());
				
		return builder.toString();
	}
}
