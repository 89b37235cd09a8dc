package com.aspose.email.private_.text;

import java.nio.charset.Charset;

/**
 * The encodings under the name some callers use; every member is Encoding's (Encoding2.unicode, Encoding2.ansi).
 */
public class Encoding2 extends Encoding
{
	protected Encoding2(Charset charset, int codePage)
	{
		super(charset, codePage);
	}
}
