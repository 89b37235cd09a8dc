/*
 * Lets Java sorting order script values: it calls a script compare function with the two values
 * and takes the sign of its numeric result.
 */
package com.aspose.formula;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.util.Comparator;

public class PropertyComparer implements Comparator
{
	private CallContext context;
	public CallContext getContext() {
		return context;
	}

	public void setContext(CallContext context) {
		this.context = context;
	}

	public JsObject getFunction() {
		return function;
	}

	public void setFunction(JsObject function) {
		this.function = function;
	}

	private JsObject function;

	@Override
	public int compare(Object object_x, Object object_y)
	{
		getContext().setFunction(getFunction());
		final IList args = new ArrayList();
		args.addItem(new ValueEntry((JsValue) object_x, 1));
		args.addItem(new ValueEntry((JsValue) object_y, 1));
		// The context is cast to Visitor, so the object passed in must implement Visitor as well
		// as CallContext.
		new ListEvaluator(args).accept((Visitor) getContext());
		// Only the sign is kept: a result of 42.5 gives 1, and -0.3 gives -1.
		return MathHelper.signum(getContext().getResult().toNumber());
	}

	public PropertyComparer(CallContext context, JsObject function) {
		this.context = context;
		this.function = function;
	}
}
