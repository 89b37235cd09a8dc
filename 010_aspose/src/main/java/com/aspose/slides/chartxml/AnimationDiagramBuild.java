/*
 * Maps one XML element with two optional attributes, id and bldStep, to a group identifier and a
 * build step byte, and keeps no child content. readElement first puts the defaults in place, then
 * parseAttributes overwrites them from whichever attributes are present. The child loop only walks
 * past nested elements. writeElement emits each attribute only when its value differs from the
 * default, so an attribute that was absent on input stays absent on output. The id is written as
 * GUID-formatted text wrapped in braces.
 */
package com.aspose.slides.chartxml;

import java.util.UUID;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimationDiagramBuild extends XmlElementBase {
    private FieldTypeId groupId;
    private Byte buildStep;
    /**
     * readElement assigns defaultGroupId.copy() rather than this constant, so the element's own id
     * is a separate object from the shared static default.
     */
    public static final FieldTypeId defaultGroupId = FieldTypeId.ZERO.copy();
    public static final byte defaultBuildStep = ByteValues.parseByte("sp");
    /**
     * indexOf gives 0 for id and 1 for bldStep, and parseAttributes switches on that index.
     * readElement reuses the table for child names, but no index there has a case of its own.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames("id", "bldStep");
    
    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are set before parseAttributes runs, so any attribute missing from the input
        // leaves its default value in place.
        if (groupId == null) {
            groupId = defaultGroupId.copy();
        }
        if (buildStep == null) {
            buildStep = defaultBuildStep;
        }
        String startName;
        startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean unknownChild;
        unknownChild = false;
        // Reads child nodes until the matching end element (node type 15); node type 1 is an element start.
        do {
            if (!(unknownChild && !reader.isNodeStarted()) && !reader.hasNext()) {
                return;
            }
            unknownChild = false;
            if (reader.getEventType() != 15 || !StringHelper.nameEquals(reader.getName(), startName)) {
                if (reader.getEventType() == 1) {
                    // Every index, including 0 and 1, falls to the default branch, so each child
                    // element is marked unknown and the loop moves past it.
                    switch (attributeNames.indexOf(reader.getName())) {
                        default: 
                            unknownChild = true;
                            continue;
                    }
                }
            } else {
                return;
            }
        } while(true);
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // Namespace declaration attributes are passed over instead of being matched against
            // the name table.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // The index comes from qualifyName(reader). For example, an attribute that maps to
            // index 1 has its text parsed into buildStep, while unmatched names are ignored.
            switch (attributeNames.indexOf(qualifyName(reader))) {
                case 0: 
                    groupId = new FieldTypeId(reader.getAttributeValue());
                    break;
                case 1: 
                    buildStep = ByteValues.parseByte(reader.getAttributeValue());
                    break;
                default: 
                    break;
            }
        }
        reader.skipElement();
    }
    public AnimationDiagramBuild(XmlReader reader) {
        super(reader);
        init();
    }
    public AnimationDiagramBuild() {
        init();
    }
    private void init() {
    }
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.startElement(prefix, name, null);
        // The id is written only when FieldTypeId.isSame reports a difference from defaultGroupId.
        if (!FieldTypeId.isSame(groupId, defaultGroupId)) {
            writer.attribute("id", StringHelper.concat("{", StringHelper.formatGuid(ValueFactory.toText(groupId.copy())), "}"));
        }
        // The Byte field is unboxed and compared with the default byte. A step equal to the
        // default is omitted, even if the input spelled it out explicitly.
        if (buildStep != defaultBuildStep) {
            writer.attribute("bldStep", ByteValues.formatByte(buildStep));
        }
        writer.endElement();
    }
    public FieldTypeId getGroupId() {
        return groupId;
    }
    public UUID getGroupUuid() {
        return FieldTypeId.toUuid(getGroupId());
    }
    /**
     * Writes the current id into a caller-supplied FieldTypeId through copyFrom, instead of
     * handing out the stored instance.
     */
    public void copyGroupIdTo(FieldTypeId fieldTypeId) {
        fieldTypeId.copyFrom(groupId);
    }
    /**
     * Replaces the id with one converted from the UUID; getGroupUuid converts it back the other
     * way.
     */
    public void setGroupUuid(UUID value) {
        groupId = FieldTypeId.fromUuid(value);
    }
    public byte getBuildStep() {
        return buildStep;
    }
    public void setBuildStep(byte value) {
        buildStep = value;
    }
}
