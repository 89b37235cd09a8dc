/*
 * TaskBase built from a command alone, adding no behaviour.
 */
package com.aspose.email;

class ZeroArgTask extends TaskBase {

	public ZeroArgTask(AsyncCommand2 command) {
		super(StringDecoder.decodeString(new byte[]{}), command);
	}

}
