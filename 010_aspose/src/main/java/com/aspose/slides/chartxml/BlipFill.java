/*
 * Reads and writes a fill element that holds at most one blip. readElement walks the children up
 * to the end tag named like the opening tag, builds a Blip from each blip child and skips any
 * other child. writeElement emits the wrapper, with a nested a:blip when one is held.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class BlipFill extends XmlElementBase
{
	private Blip blip;
	private static final DrawingElementNames blipNames = new DrawingElementNames(
		"blip");

	@Override
	protected void readElement(XmlReader reader)
	{
		String elemName = reader.getLocalName();
		skipAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		int match = 0;
		// An unknown child sets match, so the next pass goes through reader.skip() first. A
		// repeated blip child replaces the earlier one, so the last one wins.
		while ((match != 0 && (!reader.skip())) || reader.read())
		{
			// 15: end element node
			if (reader.getNodeType() == 15 &&
				StringHelper.areEqual(reader.getLocalName(),elemName))
			{
				break;
			}
			match = 0;
			// 1: element node
			if (reader.getNodeType() == 1)
			{
				switch (blipNames.indexOf(reader.getLocalName()))
				{
					case 0:
						blip = new Blip(reader);
						break;
					default:
						match = 1;
				}
			}
		}
	}
	
	private void skipAttributes(XmlReader reader)
	{
	}
	
	public BlipFill(XmlReader reader)
	{
		super(reader);
		initChildren();
	}
	
	public BlipFill()
	{
		initChildren();
		// Built in code rather than read, so blip is created here; writeElement writes it whenever
		// it is present.
		blip = new Blip();
	}
	
	private void initChildren()
	{
	}

	@Override
	public void writeElement(String ns, XmlWriter writer, String name)
	{
		writer.writeStartElement(ns, name, null);
		if (blip != null)
		{
			blip.writeElement("a", writer, "blip");
		}
		writer.writeEndElement();
	}

	/**
	 * Returns null unless a blip child was read or the no-argument constructor ran.
	 */
	public Blip getBlip()
	{
		return this.blip;
	}
}
