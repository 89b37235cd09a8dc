/*
 * Holds a cBhvr child (AnimationBehavior) and an optional to child (TransitionValue). It reads
 * them from XML or builds them in code. The element has no attributes. readElement hands each
 * known child's subtree to that child's reader constructor and skips anything else. writeElement
 * emits the two children in fixed order under the p prefix.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class SetBehavior extends XmlElementBase {
	/**
	 * Both targets are built in init from this instance, so each SetBehavior gets its own pair
	 * whichever constructor is used.
	 */
	public TargetStartpoint startTarget;
	public TargetEndpoint endTarget;
	private AnimationBehavior behavior;
	private TransitionValue toElement;
	
	@Override
	protected void readElement(XmlReader reader) {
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
					switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
					case 0:
						// The child constructors consume their own subtree. No skip flag is set,
						// so the loop then advances with hasNext. A second cBhvr or to replaces
						// the first.
						this.behavior = new AnimationBehavior(reader);
						continue;
					case 1:
						this.toElement = new TransitionValue(reader);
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
	
	public SetBehavior(XmlReader reader) {
		super(reader);
		init();
	}
	

	public SetBehavior() {
		init();

		// Only the no-argument constructor creates a default AnimationBehavior. The reader
		// constructor relies on a cBhvr child to supply it.
		this.behavior = new AnimationBehavior();
	}

	private void init() {
		this.startTarget = new BehaviorStartTarget(this);
		this.endTarget = new BehaviorEndTarget(this);
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {

		writer.writeStartElement(prefix, localName, null);

		// The output order is always cBhvr then to, whatever order the input used.
		this.behavior.writeElement("p", writer, "cBhvr");
		if (this.toElement != null) {
			this.toElement.writeElement("p", writer, "to");
		}

		writer.writeEndElement();
	}

	final TransitionValue addTo() {
		// addTo refuses a second to element with a ParseException. setTo replaces the current one
		// without that check, and it also accepts null.
		if (this.toElement != null) {
			throw new ParseException("Only one <to> element can be added.");
		}
		this.toElement = new TransitionValue();
		return this.toElement;
	}
	final void setTo(TransitionValue to) {
		this.toElement = to;
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES;

	static {
		ATTRIBUTE_NAMES = new DrawingElementNames("cBhvr", "to");
	}

	public AnimationBehavior getBehavior() {
		return this.behavior;
	}

	public TransitionValue getTo() {
		return this.toElement;
	}
}
