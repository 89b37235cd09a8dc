package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;

class TaskResult {

	public final PatternMatch getOutput() {
		return output;
	}

	public final void setOutput(PatternMatch value) {
		output = value;
	}
	private PatternMatch output;

	public final boolean isFailed() {
		return failed;
	}

	public final void setFailed(boolean value) {
		failed = value;
	}
	private boolean failed;

};
