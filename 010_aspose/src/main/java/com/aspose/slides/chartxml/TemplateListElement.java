/*
 * Holds an ordered list of tmpl children, each parsed into a TimeNodeListElement. The element
 * itself has no attributes. readElement appends each tmpl in document order and skips other
 * elements. writeElement writes the list back in the same order as p:tmpl. createTemplate and
 * addTemplate grow the list from code.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

import java.util.Iterator;

public class TemplateListElement extends XmlElementBase {
	public TemplateHeaderHolder tmplPrimary;
	public TemplateFooterHolder tmplSecondary;
	/**
	 * Created on demand by readElement, writeElement and createTemplate. addTemplate and
	 * getTemplates use the field as it stands.
	 */
	private List<TimeNodeListElement> templates;
	
	@Override
	protected void readElement(XmlReader reader) {
		if (this.templates == null) {
			this.templates = new List<TimeNodeListElement>();
		}
		
		String elementName = reader.getName();
		parseAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		while ((skip && !reader.isEndReached()) || reader.hasNext()) {
			skip = false;
			// 15 marks an end element, 1 a start element
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), elementName)) {
				break;
			} else {
				if (reader.getEventType() == 1) {
					switch (TEMPLATE_ELEMENTS.indexOf(reader.getName())) {
					case 0:
						TimeNodeListElement template = new TimeNodeListElement(reader);
						// Templates are appended in document order, and writeElement emits them in
						// that same order.
						this.templates.addItem(template);
						continue;
					default:
						reader.skip();
						skip = true;
						continue;
					}
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader) {
	}
	
	public TemplateListElement(XmlReader reader) {
		super(reader);
		init();
	}
	

	public TemplateListElement() {
		init();
	}

	private void init() {
		// The two holders are built from this instance in init, so both constructors set them.
		this.tmplPrimary = new TemplatePrimaryHolder(this);
		this.tmplSecondary = new TemplateSecondaryHolder(this);
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (this.templates == null) {
			this.templates = new List<TimeNodeListElement>();
		}

		writer.writeStartElement(prefix, localName, null);

		Iterator<TimeNodeListElement> iterator = this.templates.iterator();
		while (iterator.hasNext()) {
			TimeNodeListElement child = iterator.next();
			child.writeElement("p", writer, "tmpl");
		}

		writer.writeEndElement();
	}

	/**
	 * Appends a new, empty TimeNodeListElement and returns it for the caller to fill. That
	 * element's no-argument constructor gives it an empty TimeNodeList.
	 */
	final TimeNodeListElement createTemplate() {
		if (this.templates == null) {
			this.templates = new List<TimeNodeListElement>();
		}
		TimeNodeListElement template = new TimeNodeListElement();
		this.templates.addItem(template);
		return template;
	}
	final void addTemplate(TimeNodeListElement template) {
		this.templates.addItem(template);
	}

	private static final DrawingElementNames TEMPLATE_ELEMENTS;

	static {
		TEMPLATE_ELEMENTS = new DrawingElementNames("tmpl");
	}

	public TimeNodeListElement[] getTemplates() {
		// Returns the templates as an array in list order. An empty list gives an empty array.
		return this.templates.toArray(new TimeNodeListElement[]{});
	}
}
