/*
 * Holds a scale amount as a percentage, defaulting to 100. The reading constructor accepts amt
 * either as a percentage with a trailing percent sign or as thousandths. writeElement omits the
 * attribute at 100. Otherwise it writes the attribute in one of two forms chosen by the writer's
 * strictMode.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class ScaleAmountElement extends XmlParserBase
{
	private float amount;

	private final static AttributeNames attributeNames = new AttributeNames("amt");

	public ScaleAmountElement(final XmlReader xmlReader)
	{
		initDefaults();

		skipAttributes(xmlReader, new XmlParserBase.AttributeHandler()
		{
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					// For example, 50% gives 50.0 and 50000 gives 50000 / 1000 = 50.0; an empty
					// value makes charAt(-1) throw StringIndexOutOfBoundsException.
					case 0:
						// A trailing '%' gives the percentage directly, otherwise the value is in thousandths
						amount = value.charAt(value.length() - 1) == '%'
								? (float) XmlConvert.parseDouble(StringHelper.substring(value, 0, value.length() - 1)) : (float) (float) XmlConvert.parseInt(value) / (float) 1000;
						return true;
					default:
						return false;
				}
			}
		});

		skipElement(xmlReader);
	}

	public ScaleAmountElement()
	{
		initDefaults();
	}

	private void initDefaults()
	{
		// 100 is also the value writeElement leaves out, so a default amount round-trips as no
		// attribute.
		amount = (float) 100;
	}

	public void writeElement(String prefix, UriMappingWriter w, String name)
	{
		w.writeStartElement(prefix, name, null);

		// The float comparison is exact, so only an amount of exactly 100 is omitted.
		if (amount != (float) (float) 100)
		{
			if (w.strictMode)
			{
				// Strict output keeps the percentage form; for example, 50.0 is written as 50
				// followed by a percent sign.
				w.writeRelationshipAttribute("amt", StringHelper.concatAll(XmlConvert.formatFloat(amount), "%"));
			}
			else
			{
				// Otherwise the amount is scaled by 1000 and rounded, for example 50.0 becomes
				// 50000, and then passed through TypeHelper.toRadixString and formatInteger.
				w.writeRelationshipAttribute("amt", XmlConvert.formatInteger(TypeHelper.toRadixString(MathUtil.round(amount * (float) 1000), 14)));
			}
		}

		w.writeEndElement();
	}

	public final float getAmount()
	{
		return amount;
	}

	public final void setAmount(float value)
	{
		amount = value;
	}
}
