package com.aspose.email;

import java.util.Map;

/**
 * Contract for attaching authentication to a request being built, and for signing raw bytes.
 */
interface Authenticator
{
	void applyAuth(StringBuilder builder, Map map);

	public String signBytes(byte[] data);
}
