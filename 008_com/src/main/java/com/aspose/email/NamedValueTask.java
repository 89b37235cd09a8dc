package com.aspose.email;

class NamedValueTask extends ValueTask {
	public NamedValueTask(TaskContainer container) {
		super(zbfb.a(new byte[]{}), container);
	}
}
