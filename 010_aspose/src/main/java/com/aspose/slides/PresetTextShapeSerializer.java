/*
 * Moves a PresetTextShape to and from preset geometry. deserialize resolves the guide list into
 * adjust values and takes the preset number as the type, and serialize writes the adjust values
 * back as guides and sets the preset.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.chartxml.GeometryContainer;
import com.aspose.slides.chartxml.PresetGeometry2;

//serialization and deserialization of presetTextShape.
class PresetTextShapeSerializer {


    /**
     * Reads preset text shape from preset geometry.
     */
    public static void deserialize(PresetTextShape model, PresetGeometry2 presetGeometry) {
        if (presetGeometry == null)
            return;
        // A one-element array acts as an out parameter, so resolveGuides can hand back a
        // replacement name index, which is then stored on the model.
        Dictionary<String, Integer>[] nameIndexHolder = new Dictionary[]{model.nameIndex};
        model.items = ShapeGeometryBinder.resolveGuides(presetGeometry.getGuideList(), null, nameIndexHolder);
        model.nameIndex = nameIndexHolder[0];
        model.setType(presetGeometry.getPreset());
    }

    /**
     * Writes preset text shape to geometry container.
     */
    public static void serialize(PresetTextShape model, GeometryContainer geometryContainer, PresentationResourceCache storage) {
        if (model.getType() == -1)
            return;

        PresetGeometry2 presetGeometry = geometryContainer.getGeometry();
        ShapeGeometryBinder.writeGuideList(model.items, presetGeometry.guideList.getEntries());
        // Type 41 still gets its guides written, but it leaves the geometry's preset unchanged and
        // only logs a warning through storage.
        if (model.getType() == 41) // custom text shape
        {
            storage.warn("PPT serialization of the presetTextShape of type TextShapeType.Custom is not implemented yet.", 2);
        } else {
            presetGeometry.setPreset(model.getType());
        }
    }

}
