/*
 * Holds a text shape's adjust values, a name index and a numeric type; PresetTextShapeSerializer
 * fills it from preset geometry and writes it back.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;

//class to keep preset text shape effects and parameters.
class PresetTextShape {
    //properties and their container.
    public AdjustValue[] items = null;
    /**
     * -1 marks an unset type, for which serialize writes nothing.
     */
    private int type = -1;
    public Dictionary<String, Integer> nameIndex;

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }


    void copyFrom(PresetTextShape presetTextShape) {
        if (presetTextShape.items != null) {
            // Builds a new array and a new AdjustValue from each source entry, so the copy does
            // not share the source's array.
            items = new AdjustValue[presetTextShape.items.length];
            for (int i = 0; i < items.length; i++)
                items[i] = new AdjustValue(presetTextShape.items[i]);
        } else
            items = null;

        type = presetTextShape.type;
    }
}
