/*
 * Renders a form and its fields as AMP-HTML. toAmpHtml writes the method as a lowercased
 * FormMethod name, then action, XHR action and target only when they are set. It then closes the
 * opening tag and hands the field list to writeFields, which joins each field's own markup with a
 * separator. The plain HTML form gives the same output.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents form element.
 
*/
public class AmpForm extends com.aspose.email.AmpComponent
{
	/** 
	 Gets/sets a list of form fields.
	 
	*/
	private final List<FormField> fieldset = new List<FormField>();
	/**
	 * Package-level access to the list that toAmpHtml checks for emptiness and writeFields
	 * iterates.
	 */
	final List<FormField> getFieldItems()
	{
		return fieldset;
	}
	public final java.util.List<FormField> getFieldset()
	{
		return List.toJava(getFieldItems());
	}

	/** 
	 Gets/sets a form method.
	 
	*/
	private int privateMethod = 0;
	/**
	 * Holds a FormMethod value, 0 by default; it is always written, since toAmpHtml emits the
	 * method unconditionally.
	 */
	public final int getMethod()
	{
		return privateMethod;
	}
	public final void setMethod(int value)
	{
		privateMethod = value;
	}

	/** 
	 Gets/sets form target.
	 
	*/
	private int privateTarget = 0;
	/**
	 * Zero means no target attribute; 2 selects one target text and any other non-zero value
	 * selects the other.
	 */
	public final int getTarget()
	{
		return privateTarget;
	}
	public final void setTarget(int value)
	{
		privateTarget = value;
	}

	/** 
	 The url of the form action.
	 
	*/
	private String privateAction;
	public final String getAction()
	{
		return privateAction;
	}
	public final void setAction(String value)
	{
		privateAction = value;
	}

	/** 
	 The url to which to make an XHR request.
	 
	*/
	private String privateAction_xhr;
	public final String getActionXhr()
	{
		return privateAction_xhr;
	}
	public final void setActionXhr(String value)
	{
		privateAction_xhr = value;
	}

	/** 
	 Returns required script.
	 
	 @return 
	*/
	@Override
	public String getRequiredScript()
	{
		return ResourceStringDecoder.decode(new byte[]{});
	}

	/** 
	 Returns the AMP-HTML string of the component.
	 
	 @return 
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer buffer = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
		buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.toLowerCase(EnumExtensions.toString(com.aspose.email.FormMethod.class, getMethod()))});

		if (!StringHelper.isNullOrEmpty(getAction()))
		{
			buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAction()});
		}

		if (!StringHelper.isNullOrEmpty(getActionXhr()))
		{
			buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getActionXhr()});
		}

		if (getTarget() != 0)
		{
			// For example, target 1 and target 5 give the same text; only 2 differs.
			String targetValue = (getTarget() == 2) ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{});
			buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{targetValue});
		}
		buffer.appendLine(">");
		// An empty fieldset skips writeFields, so no wrapping lines are written around it.
		if (!getFieldItems().isEmpty())
		{
			writeFields(buffer);
		}
		buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));
		return buffer.toString();
	}

	private void writeFields(TextBuffer buffer)
	{
		buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));
		for (int i = 0; i < fieldset.size(); i++)
		{
			FormField n = fieldset.get_Item(i);
			buffer.append(n.toAmpHtml());
			// Separators go only between fields: three fields get two, and a single field gets
			// none.
			if (i != fieldset.size() - 1)
			{
				buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));
			}
		}
		buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));
	}

	/** 
	 Returns the html string of the component.
	 
	 @return 
	*/
	@Override
	public String toHtml()
	{
		// Plain HTML output is the AMP-HTML markup itself.
		return toAmpHtml();
	}
}
