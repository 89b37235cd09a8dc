/*
 * Renders a form as AMP markup. The opening tag takes the lowercased FormMethod name, action and
 * actionXhr when non-empty, and a target when non-zero. appendFields then writes each FormField's
 * AMP markup inside a wrapper. toHtml returns this same AMP text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

public class AmpForm extends AmpComponent {
	private final List<FormField> fieldset;

	final List<FormField> getFieldsetList() { return fieldset; }

	public final java.util.List<FormField> getFieldset() {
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

	public final String getActionXhr() {
		return actionXhr;
	}

	public final void setActionXhr(String value) {
		actionXhr = value;
	}

	public AmpForm() {
		fieldset = new List<FormField>();
	}

	@Override
	public String getRequiredScript() {
		return zbpi.a(new byte[]{});
	}

	@Override
	public String toAmpHtml() {
		TextBuilder result = new TextBuilder(zbpi.a(new byte[]{}));
		result.appendFormat(zbpi.a(new byte[]{}), StringHelper.toLowerCase(EnumExtensions.toString(FormMethod.class, getMethod())));
		if (!StringHelper.isNullOrEmpty(getAction())) {
			result.appendFormat(zbpi.a(new byte[]{}), getAction());
		}
		if (!StringHelper.isNullOrEmpty(getActionXhr())) {
			result.appendFormat(zbpi.a(new byte[]{}), getActionXhr());
		}
		if (getTarget() != 0) {
			// Target 2 selects one string and any other non-zero value selects the other. A target
			// of 0 leaves the attribute out.
			String target = getTarget() == 2 ? zbpi.a(new byte[]{}) : zbpi.a(new byte[]{});
			result.appendFormat(zbpi.a(new byte[]{}), target);
		}

		result.appendLine(">");
		// With no fields, the wrapper lines written by appendFields are skipped entirely.
		if (!getFieldsetList().isEmpty()) {
			appendFields(result);

		}
		result.appendLine(zbpi.a(new byte[]{}));
		return result.toString();
	}

	private void appendFields(TextBuilder result) {
		result.appendLine(zbpi.a(new byte[]{}));
		for (int i = 0; i < fieldset.size(); i++) {
			result.append(fieldset.get_Item(i).toAmpHtml());
			// A separator goes between fields but not after the last, so three fields get
			// separators after indices 0 and 1 only.
			if (i != fieldset.size() - 1) {
				result.appendLine(zbpi.a(new byte[]{}));
			}
		}
		result.appendLine(zbpi.a(new byte[]{}));
	}

	/**
	 * There is no separate plain-HTML form, so callers receive the AMP markup.
	 */
	@Override
	public String toHtml() {
		return toAmpHtml();
	}
}
