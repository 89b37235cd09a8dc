/*
 * Maps a bld string and a rev flag, defaulting to "allAtOnce" and false. The defaults are set in
 * readElement before readAttributes runs, so attributes absent from the XML keep them.
 * writeElement omits each attribute whose value equals its default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
* Reads and writes an element with the {@code bld} and {@code rev} attributes.
*/
public class BuildReverseElement extends XmlElementBase {
	private String build;
	private Boolean rev;

		public static final String DEFAULT_BUILD = "allAtOnce";

		public static final boolean DEFAULT_REV = false;

	/**
	 * Positions 0 and 1 select the bld and rev cases in readAttributes.
	 */
	private static final DrawingElementNames buildKeys = new DrawingElementNames("bld", "rev");

	@Override
	protected void readElement(XmlNodeReader reader) {

		if (build == null)
		build = DEFAULT_BUILD;
		if (rev == null)
		rev = DEFAULT_REV;

		String elem = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// The skipping flag stops the loop from calling read() on the node that reader.skip()
		// already moved to.
		for (boolean skipping = false; skipping && !reader.isEof() || reader.read();)
		{
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), elem))
				break;

			skipping = false;
			switch (reader.getNodeType())
			{
			case 1:
				switch (buildKeys.indexOf(reader.getName()))
				{

				default:
					reader.skip();
					skipping = true; break;
				}
				break;
			}
		}
	}

	private void readAttributes(XmlNodeReader reader) {
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			switch (buildKeys.indexOf(qualifyName(reader)))
			{
			case 0:
				String bld = reader.getValue();
				build = bld;
				break;

			case 1:
				 // Parsed by ValueFactory.toBoolean. The writer only ever emits "1", because false
				 // is the default and is dropped.
				 rev = ValueFactory.toBoolean(reader.getValue());
				 break;
			}
		}

		reader.moveToElement();

	}

	public BuildReverseElement(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public BuildReverseElement() {
		initChildren();
	}

	private void initChildren() {

	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);

		if (!DEFAULT_BUILD.equals(build))
			writer.writeAttributeString("bld", build);

		// The comparison unboxes rev, so rev must have been set by readElement or setRev before
		// writing.
		if (rev != DEFAULT_REV)
			writer.writeAttributeString("rev", rev.booleanValue() ? "1" : "0");

		writer.writeEndElement();
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String value) {
		build = value;
	}

	/**
	 * Value of the {@code rev} attribute.
	 */
	public boolean isRev() {
		return rev;
	}

	/**
	 * Sets the value of the {@code rev} attribute.
	 */
	public void setRev(boolean value) {
		rev = value;
	}

}
