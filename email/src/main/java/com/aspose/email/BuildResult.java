package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents the result of a build process.
 */
public final class BuildResult {
	/**
	 * Gets the number of messages written.
	 */
	private int messagesWritten;

	public final int getMessagesWritten() {
		return this.messagesWritten;
	}

	public final void setMessagesWritten(int value) {
		this.messagesWritten = value;
	}

	/**
	 * Gets the errors encountered if any.
	 */
	private IGenericList<String> errors;

	public final IGenericList<String> getErrors() {
		return errors;
	}
	private void setErrors(IGenericList<String> value) {		
		this.errors = value;
	}

	public BuildResult() {
		setErrors(new List<String>());
	}
}
