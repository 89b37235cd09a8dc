/*
 * Models a trigger with an optional event code, an optional delay string and at most one target,
 * held as a NamedChoice named tgtEl, tn or rtn. The reader constructor parses the evt and delay
 * attributes, then child elements, where a later target child replaces an earlier one. write emits
 * only the parts that are set, and createTarget builds an empty target once, refusing if one
 * already exists.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;

/** 
 Specifies an event on which a given time node is triggered.
*/
public class Trigger extends XmlParserBase
{
	/**
	 * -1 marks an unset event, and write then omits evt.
	 */
	private byte event;
	private String delay;
	private NamedChoice target;
	
	/**
	 * Indices 0 and 1 are attribute names and 2 to 4 are target element names; write and
	 * createTarget reuse the same indices.
	 */
	private static final AttributeNames attrNames = new AttributeNames("evt", "delay", "tgtEl", "tn", "rtn");
	
	/** 
	 Initializes a new instance of the class.
	*/
	public Trigger()
	{
		this.initDefaults();
	}
	
	/** 
	 Initializes a new instance of the class from serialized data.
	*/
	public Trigger(final XmlReader reader)
	{
		this.initDefaults();
		
		skipAttributes(reader, new AttributeHandler()
			{
				@Override
				public boolean handleAttribute(String name, String value)
				{
					switch (attrNames.indexOf(name))
					{
					case 0: // evt
						Trigger.this.event = TriggerEventCodec.parse(value);
						return true;
					case 1: // delay
						Trigger.this.delay = value;
						return true;
					}
					
					return false;
				}
			});
		
		skipElements(reader, new ChildHandler()
			{
				@Override
				public boolean accept(XmlReader node)
				{
					switch (attrNames.indexOf(reader.getLocalName()))
					{
					case 2: // tgtEl
						Trigger.this.target = new NamedChoice("tgtEl", new TargetElement(reader));
						break;
					case 3: // tn
						Trigger.this.target = new NamedChoice("tn", new NamedTargetElement(reader));
						break;
					case 4: // rtn
						Trigger.this.target = new NamedChoice("rtn", new RuntimeTargetElement(reader));
						break;
					default:
						return false;
					}
					
					return true;
				}
			});
	}
	
	private void initDefaults()
	{
		this.event = -1;
	}
	
	public void write(String elementName, UriMappingWriter writer, String namespace)
	{
		writer.startElement(elementName, namespace, null);
		
		if (event != -1)
			writer.writeRelationshipAttribute("evt", TriggerEventCodec.format(event));
		
		if (delay != null)
			writer.writeRelationshipAttribute("delay", delay);
		
		if (this.target != null)
		{
			// The stored choice name selects the concrete type to cast to, e.g. "rtn" gives index
			// 4 and a RuntimeTargetElement.
			switch (attrNames.indexOf(target.getName()))
			{
				case 2:
					((TargetElement) target.getElement()).write("p", writer, target.getName());
					break;
				case 3:
					((NamedTargetElement) target.getElement()).write("p", writer, target.getName());
					break;
				case 4:
					((RuntimeTargetElement) target.getElement()).write("p", writer, target.getName());
					break;
			}
		}
		
		writer.endElement();
	}
	
	/** 
	 Creates the target element of the specified type.
	*/
	public final NamedChoice createTarget(String name)
	{
		// Throws whether the target came from input or from an earlier call, so a trigger holds
		// one target at most.
		if (target != null)
			throw new InvalidOperationException("Trigger already is initialized.");
		
		// The name is looked up in the whole table, so "evt" or "delay" give 0 or 1, fall to
		// default and throw like an unknown name.
		switch (attrNames.indexOf(name))
		{
			case 2:
				target = new NamedChoice("tgtEl", new TargetElement());
				break;
			case 3:
				target = new NamedChoice("tn", new NamedTargetElement());
				break;
			case 4:
				target = new NamedChoice("rtn", new RuntimeTargetElement());
				break;
			default:
				throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", name));
		}
		
		// Returns the new empty target so the caller can fill it in.
		return this.target;
	}
	
	/** 
	 Gets the event.
	*/
	public final byte getEvent()
	{
		return event;
	}
	
	/** 
	 Sets the event.
	*/
	public final void setEvent(byte event)
	{
		// Setting -1 makes write omit evt again.
		this.event = event;
	}
	
	/** 
	 Gets the delay.
	*/
	public final String getDelay()
	{
		return delay;
	}
	
	/** 
	 Sets the delay.
	*/
	public final void setDelay(String delay)
	{
		this.delay = delay;
	}
	
	/** 
	 Gets the target.
	*/
	public final NamedChoice getTarget()
	{
		return target;
	}
}
