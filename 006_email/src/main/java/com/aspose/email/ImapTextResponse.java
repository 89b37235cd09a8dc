/*
 * Copies a BodyPartSpec and, for offset 0 with a raw value, keeps the first regex group as the
 * text that buildEncodedValue returns; otherwise that text is null.
 */
package com.aspose.email;

class ImapTextResponse extends BodyPartSpec
{
	ImapTextResponse()
	{
	}

	ImapTextResponse(BodyPartSpec spec)
	{
		super(spec);
		if (spec.getOffset() == 0 && spec.getRawValue() != null)
		{
			com.aspose.email.internal.af.RegexMatch result = com.aspose.email.internal.af.RegexUtil.match(spec.getRawValue(), StringDecoder.decode(new byte[]{}));
			if (result.isSuccess())
			{
				this.responseText = result.getGroups().get(1).getValue();
			}
		}
	}

	final String buildEncodedValue()
	{
		return this.responseText;
	}

	private String responseText;
}
