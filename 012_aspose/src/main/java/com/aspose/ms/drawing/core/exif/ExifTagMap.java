/*
 * Builds the name-to-number table for the Exif tag constants. The constructor passes the enum and
 * value types up to EnumMapping, then adds one entry per tag, pairing a constant's name with its
 * numeric tag ID. ExifTags creates one instance with ExifTags.class and Integer.class in its
 * static initializer and registers it with EnumUtil, so the table is filled once, when that class
 * is initialized. Every name and number here repeats a constant in ExifTags, so the two lists must
 * change together or the registered mapping and the constants will disagree.
 */
package com.aspose.ms.drawing.core.exif;

import com.aspose.slides.runtime.drawing.EnumMapping;

final class ExifTagMap extends EnumMapping {
    /**
     * Package-private, so only same-package code such as ExifTags can build it. Every entry is
     * added inside the constructor, so the mapping is complete before it is handed to
     * EnumUtil.register.
     */
    ExifTagMap(Class enumType, Class valueType) {
        super(enumType, valueType);
        // Numbers are written as long literals although the matching ExifTags constants are int;
        // the largest, 42240 for Gamma, fits either type. No two entries share a number, so each
        // number maps back to exactly one name.
        add("ImageWidth", 256L);
        add("ImageLength", 257L);
        add("BitsPerSample", 258L);
        add("Compression", 259L);
        add("PhotometricInterpretation", 262L);
        add("ImageDescription", 270L);
        add("Make", 271L);
        add("Model", 272L);
        add("Orientation", 274L);
        add("SamplesPerPixel", 277L);
        add("XResolution", 282L);
        add("YResolution", 283L);
        add("PlanarConfiguration", 284L);
        add("ResolutionUnit", 296L);
        add("TransferFunction", 301L);
        add("Software", 305L);
        add("DateTime", 306L);
        add("Artist", 315L);
        add("WhitePoint", 318L);
        add("PrimaryChromaticities", 319L);
        add("YCbCrCoefficients", 529L);
        add("YCbCrSubSampling", 530L);
        add("YCbCrPositioning", 531L);
        add("ReferenceBlackWhite", 532L);
        // From here the IDs leave the 256 to 532 baseline block and jump to the 33432-and-up
        // range. The list as a whole is not sorted, as the later StripOffsets (273) entry shows.
        add("Copyright", 33432L);
        add("ExposureTime", 33434L);
        add("FNumber", 33437L);
        add("ExposureProgram", 34850L);
        add("SpectralSensitivity", 34852L);
        add("PhotographicSensitivity", 34855L);
        add("OECF", 34856L);
        add("ExifVersion", 36864L);
        add("DateTimeOriginal", 36867L);
        add("DateTimeDigitized", 36868L);
        add("ComponentsConfiguration", 37121L);
        add("CompressedBitsPerPixel", 37122L);
        add("ShutterSpeedValue", 37377L);
        add("ApertureValue", 37378L);
        add("BrightnessValue", 37379L);
        add("ExposureBiasValue", 37380L);
        add("MaxApertureValue", 37381L);
        add("SubjectDistance", 37382L);
        add("MeteringMode", 37383L);
        add("LightSource", 37384L);
        add("Flash", 37385L);
        add("FocalLength", 37386L);
        add("SubjectArea", 37396L);
        add("MakerNote", 37500L);
        add("UserComment", 37510L);
        add("SubsecTime", 37520L);
        add("SubsecTimeOriginal", 37521L);
        add("SubsecTimeDigitized", 37522L);
        add("FlashpixVersion", 40960L);
        add("ColorSpace", 40961L);
        add("RelatedSoundFile", 40964L);
        add("FlashEnergy", 41483L);
        add("SpatialFrequencyResponse", 41484L);
        add("FocalPlaneXResolution", 41486L);
        add("FocalPlaneYResolution", 41487L);
        add("FocalPlaneResolutionUnit", 41488L);
        add("SubjectLocation", 41492L);
        add("ExposureIndex", 41493L);
        add("SensingMethod", 41495L);
        add("FileSource", 41728L);
        add("SceneType", 41729L);
        add("CFAPattern", 41730L);
        add("CustomRendered", 41985L);
        add("ExposureMode", 41986L);
        add("WhiteBalance", 41987L);
        add("DigitalZoomRatio", 41988L);
        add("FocalLengthIn35MmFilm", 41989L);
        add("SceneCaptureType", 41990L);
        add("GainControl", 41991L);
        add("Contrast", 41992L);
        add("Saturation", 41993L);
        add("Sharpness", 41994L);
        add("DeviceSettingDescription", 41995L);
        add("SubjectDistanceRange", 41996L);
        add("ImageUniqueID", 42016L);
        // GPS tags use the small IDs 0 to 30, which in Exif data are read from the GPS directory
        // reached through GPSIfdPointer (34853). None of them collides with another number in this
        // table, since every other entry is 256 or above.
        add("GPSVersionID", 0L);
        add("GPSLatitudeRef", 1L);
        add("GPSLatitude", 2L);
        add("GPSLongitudeRef", 3L);
        add("GPSLongitude", 4L);
        add("GPSAltitudeRef", 5L);
        add("GPSAltitude", 6L);
        add("GPSTimestamp", 7L);
        add("GPSSatellites", 8L);
        add("GPSStatus", 9L);
        add("GPSMeasureMode", 10L);
        add("GPSDOP", 11L);
        add("GPSSpeedRef", 12L);
        add("GPSSpeed", 13L);
        add("GPSTrackRef", 14L);
        add("GPSTrack", 15L);
        add("GPSImgDirectionRef", 16L);
        add("GPSImgDirection", 17L);
        add("GPSMapDatum", 18L);
        add("GPSDestLatitudeRef", 19L);
        add("GPSDestLatitude", 20L);
        add("GPSDestLongitudeRef", 21L);
        add("GPSDestLongitude", 22L);
        add("GPSDestBearingRef", 23L);
        add("GPSDestBearing", 24L);
        add("GPSDestDistanceRef", 25L);
        add("GPSDestDistance", 26L);
        add("GPSProcessingMethod", 27L);
        add("GPSAreaInformation", 28L);
        add("GPSDateStamp", 29L);
        add("GPSDifferential", 30L);
        // Structural tags follow. StripOffsets, RowsPerStrip and StripByteCounts locate image
        // strips, and JPEGInterchangeFormat and its Length give a thumbnail's offset and size.
        // ExifIfdPointer and GPSIfdPointer hold sub-directory offsets.
        add("StripOffsets", 273L);
        add("JPEGInterchangeFormat", 513L);
        add("JPEGInterchangeFormatLength", 514L);
        add("ExifIfdPointer", 34665L);
        add("GPSIfdPointer", 34853L);
        add("RowsPerStrip", 278L);
        add("StripByteCounts", 279L);
        add("PixelXDimension", 40962L);
        add("PixelYDimension", 40963L);
        add("Gamma", 42240L);
        add("SensitivityType", 34864L);
        add("StandardOutputSensitivity", 34865L);
        add("RecommendedExposureIndex", 34866L);
        add("ISOSpeed", 34867L);
        add("ISOSpeedLatitudeYYY", 34868L);
        add("ISOSpeedLatitudeZZZ", 34869L);
        add("CameraOwnerName", 42032L);
        add("BodySerialNumber", 42033L);
        add("LensMake", 42035L);
        add("LensModel", 42036L);
        add("LensSerialNumber", 42037L);
        add("LensSpecification", 42034L);
    }
}
