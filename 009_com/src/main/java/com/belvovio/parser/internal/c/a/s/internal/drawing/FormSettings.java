/*
 * Reads a forms container: two boolean attributes, then its form and model children in document
 * order into one list of named entries. Other children are skipped whole, and the loop ends at the
 * end tag matching the start tag's qualified name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class FormSettings extends XmlParserBase
{
	private boolean automaticFocus;
	private boolean applyDesignMode;
	private GenericList<NamedChoice> items;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("form:automatic-focus", "form:apply-design-mode", "form", "model");

	public FormSettings(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (FormSettings.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					automaticFocus = XmlConvert.toBoolean(value);
					return true;
				case 1:
					applyDesignMode = XmlConvert.toBoolean(value);
					return true;
				default:
					return false;
				}
			}
		});

		if (reader.isEmptyElement())
		{
			return;
		}

		String elementName = reader.getName();

		// Node types: 1 element, 15 end element
		for (boolean skipRead = false; (skipRead && !reader.isEof()) || reader.read(); )
		{
			skipRead = false;

			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), elementName))
			{
				break;
			}

			if (reader.getNodeType() == 1)
			{
				switch (FormSettings.ATTRIBUTE_NAMES.indexOf(reader.getName())) {
				case 2:
					// Forms and models share one list, tagged by name, so their relative document
					// order is kept. A self-closing form leaves the reader on its own tag, so a read
					// is still needed then.
					skipRead = !reader.isEmptyElement();
					FormElement formElement = new FormElement(reader);
					items.addItem(new NamedChoice("form", formElement));
					break;
				case 3:
					// A model is always treated as leaving the reader on the following node,
					// unlike a form, where a self-closing element still needs a read.
					ModelElement modelElement = new ModelElement(reader);
					items.addItem(new NamedChoice("model", modelElement));
					skipRead = true;
					break;
				default:
					reader.skip();
					skipRead = true;
					break;
				}
			}
		}
	}

	public FormSettings()
	{
		initialize();
	}

	private void initialize()
	{
		// Defaults are automaticFocus false and applyDesignMode true, kept whenever the attributes
		// are absent.
		automaticFocus = false;
		applyDesignMode = true;
		items = new GenericList<NamedChoice>();
	}
}
