/*
 * Copies light rig settings between the ILightRig model and a chart XML LightRig, in both
 * directions. applyLightRig reads from the XML object, ignoring a null source and copying rotation
 * only when one exists. extractLightRig writes into the XML object and skips rigs whose light type
 * is -1.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.GeoPosition;
import com.aspose.slides.chartxml.LightRig;

class LightRigConverter {
    public static void applyLightRig(ILightRig lightRig, LightRig source)
    {
        if (source == null)
            return;

        lightRig.setDirection(source.getDirection());
        lightRig.setLightType(source.getRig());
        if (source.getRotation() != null)
        {
            lightRig.setRotation(
                    source.getRotation().getLatitude(),
                    source.getRotation().getLongitude(),
                    source.getRotation().getRevolution());
        }
    }

    public static void extractLightRig(ILightRig lightRig, LightRig destination)
    {
        // -1 means the light type is not defined
        if (lightRig.getLightType() == -1)
            return;

        // An undefined direction of -1 is written out as 1.
        destination.setDirection(lightRig.getDirection() == -1 ?
                1 : lightRig.getDirection());
        destination.setRig(lightRig.getLightType() == -1 ?
                26 : lightRig.getLightType());

        // Rotation is written only if some angle is non-zero, so an all-zero rotation leaves the
        // destination's rotation as it was.
        float[] rotation = lightRig.getRotation();
        if (rotation[0] != 0 || rotation[1] != 0 || rotation[2] != 0)
        {
            GeoPosition geo = destination.rotationReader.getOrCreate();
            geo.setLatitude(rotation[0]);
            geo.setLongitude(rotation[1]);
            geo.setRevolution(rotation[2]);
        }
    }
}
