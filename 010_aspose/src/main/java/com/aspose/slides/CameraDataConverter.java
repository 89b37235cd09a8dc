/*
 * Copies camera settings both ways between an ICamera and a chartxml Camera: applyCameraData reads
 * the chartxml values into the ICamera, and extractCameraData writes them back. Rotation travels
 * as latitude, longitude and revolution, held at indices 0, 1 and 2 of the ICamera rotation array.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.Camera;

class CameraDataConverter
{
    public static void applyCameraData(ICamera camera, Camera cameraData)
    {
        // A null source leaves the camera as it was.
        if (cameraData == null) return;
        camera.setCameraType(cameraData.getPreset());
        camera.setZoom(cameraData.getZoom());
        camera.setFieldOfViewAngle(cameraData.getFieldOfView());
        if (cameraData.getRotation() != null)
        {
            camera.setRotation(
                    cameraData.getRotation().getLatitude(),
                    cameraData.getRotation().getLongitude(),
                    cameraData.getRotation().getRevolution());
        }
    }

    public static void extractCameraData(ICamera camera, Camera cameraData)
    {
        // The code -1 (NotDefined) writes nothing at all into cameraData.
        if (camera.getCameraType() == -1) return;
        cameraData.setPreset(camera.getCameraType());
        cameraData.setZoom(camera.getZoom());
        cameraData.setFieldOfView(camera.getFieldOfViewAngle());

        float[] rotation = camera.getRotation();
        if (rotation != null)
        {
            com.aspose.slides.chartxml.GeoPosition geoPosition = cameraData.rotationHandler.getGeoPosition();
            geoPosition.setLatitude(rotation[0]);
            geoPosition.setLongitude(rotation[1]);
            geoPosition.setRevolution(rotation[2]);
        }
    }
}
