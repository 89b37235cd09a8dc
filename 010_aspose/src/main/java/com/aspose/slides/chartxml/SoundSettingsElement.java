/*
 * Holds a loop flag attribute and a snd child, which is read into a SoundFileRef. readElement sets
 * the loop default, reads the loop attribute, then builds the SoundFileRef from a snd child and
 * skips any other child. writeElement writes loop only when it is true, then always writes the
 * sound file as a "snd" child under the "p" prefix.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlConvert;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class SoundSettingsElement extends XmlElementBase {

    /**
     * Null until readElement or writeElement replaces it with DEFAULT_LOOP, or until setLoop
     * assigns a value.
     */
    private Boolean loop;

    /**
     * Set by the parameterless constructor, or by a snd child during reading. writeElement calls
     * it with no null check.
     */
    private SoundFileRef soundFile;

    public static final boolean DEFAULT_LOOP = false;

    /**
     * Index 0, snd, is matched only against child elements, and index 1, loop, only against
     * attributes.
     */
    private static final DrawingElementNames attrNames = new DrawingElementNames("snd", "loop");

    @Override
    protected void readElement(XmlReader reader) {
        // Set before the attributes are read, so an element without a loop attribute ends up with
        // false.
        if (this.loop == null) {
            this.loop = DEFAULT_LOOP;
        }

        String elementName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // Walk the child nodes up to this element's end tag; an unhandled child is skipped before reading on.
        boolean skipChild = false;
        while ((skipChild && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) {
            skipChild = false;
            if (reader.getNodeType() == 1) {
                switch (attrNames.indexOf(reader.getName())) {
                    case 0:
                        // The last snd child read replaces any earlier one.
                        soundFile = new SoundFileRef(reader);
                        continue;
                    default:
                        skipChild = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attrNames.indexOf(qualifyName(reader))) {
                case 1:
                    loop = XmlConvert.toBoolean(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    public SoundSettingsElement(XmlReader reader) {
        super(reader);
        init();
    }

    public SoundSettingsElement() {
        init();
        // Gives a newly built element an empty SoundFileRef, so writeElement has a child to write.
        soundFile = new SoundFileRef();
    }

    private void init() {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {

        if (this.loop == null) {
            this.loop = DEFAULT_LOOP;
        }

        writer.writeStartElement(namespace, name, null);

        // False is the default and is omitted, so inside this branch the value written is always
        // "1".
        if (loop) {
            writer.writeAttributeString("loop", (loop) ? "1" : "0");
        }
        this.soundFile.writeElement("p", writer, "snd");
        writer.writeEndElement();
    }

    public boolean isLoop() {
        return this.loop;
    }

    public void setLoop(boolean value) {
        this.loop = value;
    }

    public SoundFileRef getSoundFile() {
        return this.soundFile;
    }
}
