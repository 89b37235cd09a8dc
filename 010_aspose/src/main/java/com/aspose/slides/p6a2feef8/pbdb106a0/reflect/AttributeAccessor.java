/*
 * Abstract asynchronous delegate around isAttributeOf. invokeAsync packs the attribute type and
 * member into an AttributeInvocation and hands it to TaskRunner.useExecutor. endInvoke, given the
 * AsyncResult from that call, runs TaskRunner.complete and then reads the boolean result.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;

public abstract class AttributeAccessor extends AsyncDelegate {

	public abstract boolean isAttributeOf(TypeInfoBase attributeType, Object prop);

	public final AsyncResult invokeAsync(final TypeInfoBase attributeType,final  Object prop, AsyncCallback callback, Object referenceState) {
		return TaskRunner.useExecutor(new AttributeInvocation(this, this, callback, referenceState, attributeType, prop));
	}

	public final boolean endInvoke(AsyncResult result) {
		TaskRunner.complete(this, result);
		// requireNotNull with boolean.class turns the stored result into the boolean answer, so
		// getResult() must be filled by the time TaskRunner.complete returns.
		return ValueConverter.requireNotNull(getResult(), boolean.class).booleanValue();
	}

}
