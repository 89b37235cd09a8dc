/*
 * Holds the decoded fields of one animation target as plain values;
 * AnimationTargetSerializer.readAnimationTarget fills them and writeAnimationTarget reads them
 * back. Which fields matter depends on type and subtype: the sound fields for type 1, the shapes
 * and the text, OLE and graphic fields for type 2, and inkShape for type 3. Some getter and setter
 * names do not match the field they touch, so the field behind each such accessor is noted below.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;

class AnimationTargetState {
    /**
     * -1 marks a state with no target; the writer returns without output for it.
     */
    private byte type = -1;

    private IAudio audio;
    private String soundName;
    private boolean soundFlag;

    private byte subtype;
    private IShape targetShape;
    private IShape startShape;

    private IShape inkShape;
    private byte textIndex = 0;
    private long textStart;
    /**
     * -1 means no text range; 0 and 1 index the serializer's range tag table.
     */
    private byte textLevel = -1;
    private long textEnd;
    private long textLength;
    private byte graphicType;
    private byte graphicIndex = 0;
    /**
     * Each instance starts from DEFAULT_SETTINGS.copy() rather than holding the shared constant.
     * The static constant declared below is initialised when the class loads, before any instance
     * field initialiser runs, so referring to it here is valid.
     */
    private FieldTypeId chartSettings = DEFAULT_SETTINGS.copy();
    private byte chartPart = 5;
    private int chartSeries = -1;
    private int chartIndex = -1;

    private static final FieldTypeId DEFAULT_SETTINGS =
            new FieldTypeId(0, (short) 0, (short) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                    (byte) 0);

    public byte getType() {
        return type;
    }

    public void setType(byte value) {
        type = value;
    }

    public IAudio getAudio() {
        return audio;
    }

    public void setAudio(IAudio value) {
        audio = value;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String value) {
        soundName = value;
    }

    public boolean getSoundFlag() {
        return soundFlag;
    }

    public void setSoundFlag(boolean value) {
        soundFlag = value;
    }

    /**
     * Returns textIndex, the value stored by setTextIndex, not the subtype field.
     */
    public byte getSubtype() {
        return textIndex;
    }

    public void setTextIndex(byte value) {
        textIndex = value;
    }

    public long getTextStart() {
        return textStart;
    }

    public void setTextStart(long value) {
        textStart = value;
    }

    public IShape getTargetShape() {
        return targetShape;
    }

    public void setTargetShape(IShape value) {
        targetShape = value;
    }

    /**
     * Returns the subtype byte stored by setSubtype; the shape stored by setInkShape is read
     * through getInkShape2.
     */
    public byte getInkShape() {
        return subtype;
    }

    public void setSubtype(byte value) {
        subtype = value;
    }

    public IShape getStartShape() {
        return startShape;
    }

    public void setStartShape(IShape value) {
        startShape = value;
    }

    public byte getTextLevel() {
        return textLevel;
    }

    public void setTextLevel(byte value) {
        textLevel = value;
    }

    public long getTextEnd() {
        return textEnd;
    }

    public void setTextEnd(long value) {
        textEnd = value;
    }

    public long getTextLength() {
        return textLength;
    }

    public void setTextLength(long value) {
        textLength = value;
    }

    public byte getGraphicType() {
        return graphicType;
    }

    public void setGraphicType(byte value) {
        graphicType = value;
    }

    public byte getGraphicIndex() {
        return graphicIndex;
    }

    public void setGraphicIndex(byte value) {
        graphicIndex = value;
    }

    public FieldTypeId getChartSettings() {
        return chartSettings;
    }

    /**
     * Copies this state's settings into dest through dest.copyFrom; the state itself does not
     * change.
     */
    public void copyChartSettingsTo(FieldTypeId dest) {
        dest.copyFrom(chartSettings);
    }

    public byte getChartPart() {
        return chartPart;
    }

    public void setChartPart(byte value) {
        chartPart = value;
    }

    public int getChartSeries() {
        return chartSeries;
    }

    public void setChartSeries(int value) {
        chartSeries = value;
    }

    public int getChartIndex() {
        return chartIndex;
    }

    public void setChartIndex(int value) {
        chartIndex = value;
    }

    /**
     * Returns the inkShape field set by setInkShape.
     */
    public IShape getInkShape2() {
        return inkShape;
    }

    public void setInkShape(IShape value) {
        inkShape = value;
    }
}
