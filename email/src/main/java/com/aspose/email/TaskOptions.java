/*
 * Holds the name and timeout read by TaskRunner.runWithTimeout.
 */
package com.aspose.email;

class TaskOptions {

	/**
	 * Leaves timeout at 0, which runWithTimeout replaces with its default.
	 */
	public TaskOptions(String stream) {
		setName(stream);
	}

	public TaskOptions(String value, int timeout) {
		setTimeout(timeout);
		setName(value);
	}

	private TaskOptions() {
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}
	private String name;

	public final int getTimeout() {
		return timeout;
	}

	public final void setTimeout(int value) {
		timeout = value;
	}
	private int timeout;

};
