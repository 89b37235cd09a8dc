/*
 * Abstract callback that turns a RegexMatch into a string, with an asynchronous start and finish
 * pair. startAsync submits a StringDecodeTask through TaskRunner. getResult passes the handle to
 * TaskRunner.complete, then takes the stored result and requires it to be a non-null String.
 */
package com.aspose.slides.runtime.system.text.regex;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncDelegate;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;

public abstract class StringDecoder extends AsyncDelegate {

	abstract public String getText(RegexMatch m);

	public final AsyncResult startAsync(RegexMatch m, AsyncCallback callback, Object state)
	{
		return TaskRunner.execute(new StringDecodeTask(this, this, callback, state, m));
	}

	public final String getResult(AsyncResult asyncData)
	{
		TaskRunner.complete(this, asyncData);
		return ValueConverter.requireNotNull(takeResult(), String.class);
	}
}
