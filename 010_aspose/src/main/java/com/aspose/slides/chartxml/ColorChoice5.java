/*
 * Wraps exactly one color child chosen from six names, kept as a NamedElement that pairs the
 * child's name with its parsed object. Reading dispatches on the child's name to the reader
 * constructor of the matching class. Building in code goes through selectColor, which creates an
 * empty instance of the chosen kind and refuses a second choice. writeElement looks the stored
 * name up in colorKeys again to cast the value back, then writes it under the a prefix with that
 * same name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element holding one {@code <a:*Clr>} color child.
 */
public class ColorChoice5 extends XmlElementBase {
	/**
	 * Created in initChildren with this element as its argument, so an instance built by either
	 * constructor has one.
	 */
	public ChildHandler transform;
	/**
	 * Name and value of the color child element.
	 */
	private NamedElement color;

	/**
	 * The index returned for a name picks the case in readElement, writeElement and selectColor,
	 * so all three switches must follow this order.
	 */
	private static final DrawingElementNames colorKeys = new DrawingElementNames
						("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr");

	@Override
	protected void readElement(XmlNodeReader reader) {
		String elem = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		for (boolean skipping = false; skipping && !reader.isEof() || reader.read();)
		{
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), elem))
				break;

			skipping = false;
			switch (reader.getNodeType())
			{
			case 1:
				// Each matching color child replaces any color read before it, so the last one
				// wins. Unknown children are passed over whole and set skipping.
				switch (colorKeys.indexOf(reader.getName()))
				{
				case 0:
					color = new NamedElement("scrgbClr", new ScRgbColor(reader));
					break;
				case 1:
					color = new NamedElement("srgbClr", new SrgbColor(reader));
					break;
				case 2:
					color = new NamedElement("hslClr", new ColorTransform(reader));
					break;
				case 3:
					color = new NamedElement("sysClr", new ColorTransformList(reader));
					break;
				case 4:
					color = new NamedElement("schemeClr", new ColorTransforms(reader));
					break;
				case 5:
					color = new NamedElement("prstClr", new PresetColor(reader));
					break;
				default:
					skipChild(reader);
					skipping = true; break;
				}
				break;
			}
		}
	}

	/**
	 * Moves the reader from the start of the current element to the node after its end.
	 */
	private static void skipChild(XmlNodeReader reader) {
		// This do-while calls read() before testing depth, so it ends one node past the node that
		// brought depth back to 0. An empty child ends after a single read().
		int depth = 0;
		do {
			if (reader.getNodeType() == 1 && !reader.isEmptyElement())
				depth++;
			else if (reader.getNodeType() == 15)
				depth--;
		} while (reader.read() && depth > 0);
	}

	private void readAttributes(XmlNodeReader reader) {
	}

	public ColorChoice5(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public ColorChoice5() {
		initChildren();
	}

	private void initChildren() {
		transform = new ColorChildTransform(this);
	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);

		if (color != null) {
			// A stored name that is not among colorKeys matches no case, and then nothing is
			// written inside the element.
			switch (colorKeys.indexOf(color.getName()))
			{
			case 0:
				((ScRgbColor) color.getValue()).writeElement("a", writer, color.getName());
				break;
			case 1:
				((SrgbColor) color.getValue()).writeElement("a", writer, color.getName());
				break;
			case 2:
				((ColorTransform) color.getValue()).writeElement("a", writer, color.getName());
				break;
			case 3:
				((ColorTransformList) color.getValue()).writeElement("a", writer, color.getName());
				break;
			case 4:
				((ColorTransforms) color.getValue()).writeElement("a", writer, color.getName());
				break;
			case 5:
				((PresetColor) color.getValue()).writeElement("a", writer, color.getName());
				break;
			}
		}

		writer.writeEndElement();
	}

	final NamedElement selectColor(String name) {
		// Only an empty slot can be filled: a second call, or a call after readElement found a
		// color, raises ParseException.
		if (color != null)
			throw new ParseException("Color already is initialized.");

		switch (colorKeys.indexOf(name))
		{
		case 0:
			color = new NamedElement("scrgbClr", new ScRgbColor());
			break;
		case 1:
			color = new NamedElement("srgbClr", new SrgbColor());
			break;
		case 2:
			color = new NamedElement("hslClr", new ColorTransform());
			break;
		case 3:
			color = new NamedElement("sysClr", new ColorTransformList());
			break;
		case 4:
			color = new NamedElement("schemeClr", new ColorTransforms());
			break;
		case 5:
			color = new NamedElement("prstClr", new PresetColor());
			break;
		default:
			// Names outside the six color keys are rejected here rather than skipped.
			throw new ParseException(StringHelper.concat("Wrong element: ", name));
		}

		// The returned NamedElement is the same object kept in color, so the caller fills in the
		// new color in place.
		return color;
	}

	public NamedElement getColor() {
		return color;
	}

	public void setColor(NamedElement value)
	{
		color = value;
	}
}
