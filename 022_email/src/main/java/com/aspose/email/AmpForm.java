/*
 * Holds a form's fields, method, target, action and action-xhr, and renders them as AMP markup;
 * toHtml returns that same output. toAmpHtml writes the method, then action and actionXhr when
 * non-empty, then target when nonzero. It closes the tag and hands the fields to appendFields only
 * if there are any. getFieldset exposes the backing list through List.toJava, while
 * getFieldsetList returns the internal list for package code.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

public class AmpForm extends AmpComponent
{
	private final com.aspose.email.system.collections.generic.List<FormField> fieldset = new com.aspose.email.system.collections.generic.List<FormField>();

	/// <summary>
	/// Gets the list of form fields.
	/// </summary>
	/// <value>
	/// The list of form fields.
	/// </value>
	final com.aspose.email.system.collections.generic.List<FormField> getFieldsetList()
	{
		return fieldset;
	}

	/// <summary>
	/// Gets the list of form fields.
	/// </summary>
	/// <value>
	/// The list of form fields.
	/// </value>
	public final java.util.List<FormField> getFieldset()
	{
		return List.toJava(getFieldsetList());
	}

	private int method = 0;

	public final int getMethod() {
		return method;
	}

	public final void setMethod(int value) {
		method = value;
	}

	private int target = 0;

	public final int getTarget() {
		return target;
	}

	public final void setTarget(int value) {
		target = value;
	}

	private String action;

	public final String getAction() {
		return action;
	}

	public final void setAction(String value) {
		action = value;
	}

	private String actionXhr;

/// <summary>
/// Gets or sets the action-xhr URL of the form.
/// </summary>
	public final String getActionXhr() {
		return actionXhr;
	}

	public final void setActionXhr(String value) {
		actionXhr = value;
	}

	/// <summary>
	/// Gets the required script.
	/// </summary>
	/// <value>
	/// The required script.
	/// </value>
	@Override
	public String getRequiredScript() {
		return StringDecoder.charset(new byte[]{});
	}

	@Override
	public String toAmpHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder(StringDecoder.charset(new byte[]{}));
		// The method is always written, even when it is 0, as the trimmed FormMethod name.
		text.appendFormat(StringDecoder.charset(new byte[]{}), new Object[]{StringUtil.trim(EnumExtensions.toString(FormMethod.class, getMethod()))});
		if (!StringUtil.isNullOrEmpty(getAction()))
		{
			text.appendFormat(StringDecoder.charset(new byte[]{}), new Object[]{getAction()});
		}
		if (!StringUtil.isNullOrEmpty(getActionXhr()))
		{
			text.appendFormat(StringDecoder.charset(new byte[]{}), new Object[]{getActionXhr()});
		}
		// A target of 0 writes nothing. A target of 2 picks the first string, and any other
		// nonzero value picks the second.
		if (getTarget() != 0)
		{
			String target = getTarget() == 2 ? StringDecoder.charset(new byte[]{}) : StringDecoder.charset(new byte[]{});
			text.appendFormat(StringDecoder.charset(new byte[]{}), new Object[]{target});
		}
		text.appendText(">");
		// An empty fieldset skips appendFields entirely, so its wrapping pieces are not written
		// either.
		if (!getFieldsetList().isEmpty())
		{
			appendFields(text);
		}
		text.appendText(StringDecoder.charset(new byte[]{}));
		return text.toString();
	}

	/**
	 * Writes an opening piece, each field's toAmpHtml in list order, then a closing piece.
	 */
	private void appendFields(TextBuilder text)
	{
		text.appendText(StringDecoder.charset(new byte[]{}));
		for (int i = 0; i < fieldset.size(); i++)
		{
			text.append(fieldset.get_Item(i).toAmpHtml());
			// The separator goes between fields only, so three fields get two separators and a
			// single field gets none.
			if (i != fieldset.size() - 1)
			{
				text.appendText(StringDecoder.charset(new byte[]{}));
			}
		}
		text.appendText(StringDecoder.charset(new byte[]{}));
	}

	/// <summary>
	/// Gets the HTML.
	/// </summary>
	@Override
	public String toHtml()
	{
		// No separate plain-HTML form is produced; callers of toHtml get the AMP markup.
		return toAmpHtml();
	}
}
