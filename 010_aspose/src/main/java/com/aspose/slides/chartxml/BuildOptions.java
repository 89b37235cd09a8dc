/*
 * Maps the bld string and the animBg flag of one element, with defaults of "allAtOnce" and true.
 * readElement sets the defaults, reads both attributes by their index in buildKeys, and skips any
 * children. writeElement writes each attribute only when it differs from its default, so an
 * element holding only default values is written with no attributes.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/**
 * Reads and writes an element with the {@code bld} and {@code animBg} attributes.
 */
public class BuildOptions extends XmlElementBase {

	private String build;
	private Boolean animBg;

	public static final String DEFAULT_BUILD = "allAtOnce";
	public static final boolean DEFAULT_ANIM_BG = true;

	/**
	 * Index 0 is bld and index 1 is animBg; readAttributes switches on these positions, so their
	 * order must match the case labels.
	 */
	private static final DrawingElementNames buildKeys = new DrawingElementNames("bld", "animBg");

	@Override
	protected void readElement(XmlNodeReader reader) {
		if (build == null)
			build = DEFAULT_BUILD;
		if (animBg == null)
			animBg = DEFAULT_ANIM_BG;

		String elem = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// With skipping set, the reader already rests on the node after the skipped child, so it
		// is examined before any further read().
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
				// The text is stored as given, with no check against a set of build values.
				String build = reader.getValue();


				this.build = build;
				break;

			case 1:
				this.animBg = ValueFactory.toBoolean(reader.getValue());
				break;
			}
		}
		reader.moveToElement();
	}

	public BuildOptions(XmlNodeReader reader) {
		super(reader);
		initChildren();
	}

	public BuildOptions() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String id, XmlNodeWriter writer, String prefix) {
		writer.writeStartElement(id, prefix, null);

		if (!DEFAULT_BUILD.equals(build))
			writer.writeAttributeString("bld", build);

		// animBg is unboxed for the comparison, and false is written as "0"; true matches the
		// default and is omitted.
		if (animBg != DEFAULT_ANIM_BG)
			writer.writeAttributeString("animBg", animBg.booleanValue() ? "1" : "0");

		writer.writeEndElement();
	}


		public String getBuild() {
			return build;
		}

		 public void setBuild(String value) {
			 build = value;
		}

		/**
		 * Value of the {@code animBg} attribute.
		 */
		public boolean isAnimBg() {
			return animBg;
		}

		/**
		 * Sets the value of the {@code animBg} attribute.
		 */
		public void setAnimBg(boolean value) {
			animBg = value;
		}
}
