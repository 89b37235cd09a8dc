/*
 * Wraps a value in markup built from the inherited template and mode, adding attributes through
 * appendAttributes, and supplies a fixed marker.
 */
package com.aspose.email;

class MapiParser extends MessageParser 
{
	private static final String openTag =  (StringDecoder.decode(new byte[] {}));
	@Override
	public String wrap(String value)
	{
		// With no template, a fixed format joins openTag, the value and a closing brace.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(template))
			return com.aspose.ms.System.StringHelper.format((StringDecoder.decode(new byte[] {}))
				, new Object[]{openTag, value, "}"});

		com.aspose.email.internal.text.ItemTarget target =  new com.aspose.email.internal.text.ItemTarget();
		if (mode != 0)
		{
			// With a nonzero mode, the template is kept up to just before its last closing brace,
			// then a marker, the attributes, the value and a closing brace follow.
			int end = com.aspose.ms.System.StringHelper.lastIndexOf(template, "}", (short)5);
			target.append(com.aspose.ms.System.StringHelper.substring(template, 0, end - 1));
			target.append((StringDecoder.decode(new byte[] {}))
				);
			appendAttributes(target);
			target.append(value);
			target.append("}");
		}
		else
		{
			int pos = com.aspose.ms.System.StringHelper.indexOf(template, (StringDecoder.decode(new byte[] {}))
				, (short)5);

			// A match at position 0 appends nothing. A result of -1 (not found) puts the value and
			// attributes before the whole template.
			if (pos > 0)
			{
				target.append(com.aspose.ms.System.StringHelper.substring(template, 0, pos));
				target.append((StringDecoder.decode(new byte[] {}))
					);
				target.append(value);
				appendAttributes(target);
				target.append(com.aspose.ms.System.StringHelper.substring(template, pos, template.length() - pos));
			}
			else if (pos == -1)
			{
				target.append(value);
				appendAttributes(target);
				target.append(template);
			}
		}

		return target.toString();
	}

	@Override
	protected String getMarker()
	{
		return (StringDecoder.decode(new byte[] {}))
			;
	}
}
