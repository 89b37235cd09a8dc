/*
 * Registers a table of named TIFF and Exif tag numbers through Enum.register, passing
 * ExifTag.class and Integer.class; the private constructor keeps the class from being
 * instantiated. The static block runs once, when the class is initialized. The numbers match raw
 * ids that ExifWriter writes, such as 259, 282, 283, 296, 513 and 514 in its thumbnail IFD and
 * 34665 and 34853 for the two pointer tags it appends to the root IFD.
 */
package com.aspose.email.internal.exif;

import com.aspose.email.system.Enum;

public final class ExifTag extends Enum {

    private ExifTag() {
    }

    static {
        // The anonymous SimpleEnum subclass fills itself in its instance initializer, so every
        // addConstant call runs during construction, before register receives the object.
        Enum.register(new SimpleEnum(ExifTag.class, Integer.class) {
            {
                // Baseline TIFF tags; the trailing comments give the same ids in hexadecimal, e.g.
                // 262 is 0x0106.
                addConstant("ImageWidth", 256L);
                addConstant("ImageLength", 257L);
                addConstant("BitsPerSample", 258L);
                addConstant("Compression", 259L);
                addConstant("PhotometricInterpretation", 262L);                    //0x0106
                addConstant("ImageDescription", 270L);                    //0x010E
                addConstant("Make", 271L);                    //0x010F
                addConstant("Model", 272L);                    //0x0110
                addConstant("Orientation", 274L);                    //0x0112
                addConstant("SamplesPerPixel", 277L);                    //0x0115
                addConstant("XResolution", 282L);                    //0x011A
                addConstant("YResolution", 283L);                    //0x011B
                addConstant("PlanarConfiguration", 284L);                    //0x011C
                addConstant("ResolutionUnit", 296L);                    //0x0128
                addConstant("TransferFunction", 301L);                    //0x012D
                addConstant("Software", 305L);                    //0x0131
                addConstant("DateTime", 306L);                    //0x0132
                addConstant("Artist", 315L);
                addConstant("WhitePoint", 318L);                    //0x013E
                addConstant("PrimaryChromaticities", 319L);                    //0x013F
                addConstant("YCbCrCoefficients", 529L);                    //0x0211
                addConstant("YCbCrSubSampling", 530L);                    //0x0212
                addConstant("YCbCrPositioning", 531L);                    //0x0213
                addConstant("ReferenceBlackWhite", 532L);                    //0x0214
                addConstant("Copyright", 33432L);

                // Exif capture tags, 33434 (0x829A) through 42016 (0xA420), in ascending order
                // within this group.
                addConstant("ExposureTime", 33434L);                    //0x829A
                addConstant("FNumber", 33437L);                    //0x829D
                addConstant("ExposureProgram", 34850L);                    //0x8822
                addConstant("SpectralSensitivity", 34852L);                    //0x8824
                addConstant("PhotographicSensitivity", 34855L);                    //0x8827
                addConstant("OECF", 34856L);                    //0x8828
                addConstant("ExifVersion", 36864L);                    //0x9000
                addConstant("DateTimeOriginal", 36867L);                    //0x9003
                addConstant("DateTimeDigitized", 36868L);                    //0x9004
                addConstant("ComponentsConfiguration", 37121L);                    //0x9101
                addConstant("CompressedBitsPerPixel", 37122L);                    //0x9102
                addConstant("ShutterSpeedValue", 37377L);                    //0x9201
                addConstant("ApertureValue", 37378L);                    //0x9202
                addConstant("BrightnessValue", 37379L);                    //0x9203
                addConstant("ExposureBiasValue", 37380L);                    //0x9204
                addConstant("MaxApertureValue", 37381L);                    //0x9205
                addConstant("SubjectDistance", 37382L);                    //0x9206
                addConstant("MeteringMode", 37383L);                    //0x9207
                addConstant("LightSource", 37384L);                    //0x9208
                addConstant("Flash", 37385L);                    //0x9209
                addConstant("FocalLength", 37386L);                    //0x920A
                addConstant("SubjectArea", 37396L);                    //0x9214
                addConstant("MakerNote", 37500L);                    //0x927C
                addConstant("UserComment", 37510L);                    //0x9286
                addConstant("SubsecTime", 37520L);                    //0x9290
                addConstant("SubsecTimeOriginal", 37521L);                    //0x9291
                addConstant("SubsecTimeDigitized", 37522L);                    //0x9292
                addConstant("FlashpixVersion", 40960L);                    //0xA000
                addConstant("ColorSpace", 40961L);                    //0xA001
                addConstant("RelatedSoundFile", 40964L);                    //0xA004
                addConstant("FlashEnergy", 41483L);                    //0xA20B
                addConstant("SpatialFrequencyResponse", 41484L);                    //0xA20C
                addConstant("FocalPlaneXResolution", 41486L);                    //0xA20E
                addConstant("FocalPlaneYResolution", 41487L);                    //0xA20F
                addConstant("FocalPlaneResolutionUnit", 41488L);                    //0xA210
                addConstant("SubjectLocation", 41492L);                    //0xA214
                addConstant("ExposureIndex", 41493L);                    //0xA215
                addConstant("SensingMethod", 41495L);                    //0xA217
                addConstant("FileSource", 41728L);                    //0xA300
                addConstant("SceneType", 41729L);                    //0xA301
                addConstant("CFAPattern", 41730L);                    //0xA302
                addConstant("CustomRendered", 41985L);                    //0xA401
                addConstant("ExposureMode", 41986L);                    //0xA402
                addConstant("WhiteBalance", 41987L);                    //0xA403
                addConstant("DigitalZoomRatio", 41988L);                    //0xA404
                addConstant("FocalLengthIn35MmFilm", 41989L);                    //0xA405
                addConstant("SceneCaptureType", 41990L);                    //0xA406
                addConstant("GainControl", 41991L);                    //0xA407
                addConstant("Contrast", 41992L);                    //0xA408
                addConstant("Saturation", 41993L);                    //0xA409
                addConstant("Sharpness", 41994L);                    //0xA40A
                addConstant("DeviceSettingDescription", 41995L);                    //0xA40B
                addConstant("SubjectDistanceRange", 41996L);                    //0xA40C
                addConstant("ImageUniqueID", 42016L);                    //0xA420
                // GPS tags restart at 0 and run to 0x001E; these small ids collide with no other
                // value registered here, the smallest other one being 256.
                addConstant("GPSVersionID", 0x0000L);
                addConstant("GPSLatitudeRef", 0x0001L);
                addConstant("GPSLatitude", 0x0002L);                    //0x0002
                addConstant("GPSLongitudeRef", 0x0003L);
                addConstant("GPSLongitude", 0x0004L);                    //0x0004
                addConstant("GPSAltitudeRef", 0x0005L);                    //0x0005
                addConstant("GPSAltitude", 0x0006L);                    //0x0006
                addConstant("GPSTimestamp", 0x0007L);                    //0x0007
                addConstant("GPSSatellites", 0x0008L);                    //0x0008
                addConstant("GPSStatus", 0x0009L);                    //0x0009
                addConstant("GPSMeasureMode", 0x000AL);                    //0x000A
                addConstant("GPSDOP", 0x000BL);                    //0x000B
                addConstant("GPSSpeedRef", 0x000CL);                    //0x000C
                addConstant("GPSSpeed", 0x000DL);                    //0x000D
                addConstant("GPSTrackRef", 0x000EL);                    //0x000E
                addConstant("GPSTrack", 0x000FL);                    //0x000F
                addConstant("GPSImgDirectionRef", 0x0010L);                    //0x0010
                addConstant("GPSImgDirection", 0x0011L);                    //0x0011
                addConstant("GPSMapDatum", 0x0012L);                    //0x0012
                addConstant("GPSDestLatitudeRef", 0x0013L);                    //0x0013
                addConstant("GPSDestLatitude", 0x0014L);                    //0x0014
                addConstant("GPSDestLongitudeRef", 0x0015L);                    //0x0015
                addConstant("GPSDestLongitude", 0x0016L);                    //0x0016
                addConstant("GPSDestBearingRef", 0x0017L);                    //0x0017
                addConstant("GPSDestBearing", 0x0018L);                    //0x0018
                addConstant("GPSDestDistanceRef", 0x0019L);                    //0x0019
                addConstant("GPSDestDistance", 0x001AL);                    //0x001A
                addConstant("GPSProcessingMethod", 0x001BL);                    //0x001B
                addConstant("GPSAreaInformation", 0x001CL);                    //0x001C
                addConstant("GPSDateStamp", 0x001DL);                    //0x001D
                addConstant("GPSDifferential", 0x001EL);                    //0x001E

                // Tags locating image data: strip offsets, and the JPEG thumbnail's offset (513)
                // and byte length (514) that ExifWriter writes into its thumbnail IFD.
                addConstant("StripOffsets", 273L);                            //0x0111
                addConstant("JPEGInterchangeFormat", 513L);                            //0x0201
                addConstant("JPEGInterchangeFormatLength", 514L);                            //0x0202

                // Pointer tags whose value is the offset of another IFD; ExifWriter appends both
                // to the root IFD with offsets it computes.
                addConstant("ExifIfdPointer", 34665L);                            //0x8769
                addConstant("GPSIfdPointer", 34853L);                            //0x8825

                // Further ids added outside the ordered groups above: strip layout (278, 279),
                // pixel dimensions (40962, 40963) and Gamma (42240).
                addConstant("RowsPerStrip", 278L);
                addConstant("StripByteCounts", 279L);
                addConstant("PixelXDimension", 40962L);
                addConstant("PixelYDimension", 40963L);
                addConstant("Gamma", 42240L);

                // Sensitivity tags 34864 to 34869 (0x8830 to 0x8835), registered after the main
                // Exif group although numerically inside its range.
                addConstant("SensitivityType", 34864L);
                addConstant("StandardOutputSensitivity", 34865L);
                addConstant("RecommendedExposureIndex", 34866L);
                addConstant("ISOSpeed", 34867L);
                addConstant("ISOSpeedLatitudeYYY", 34868L);
                addConstant("ISOSpeedLatitudeZZZ", 34869L);

                // Owner and lens tags from the 42032 to 42037 range (0xA430 to 0xA435).
                addConstant("CameraOwnerName", 42032L);
                addConstant("BodySerialNumber", 42033L);
                addConstant("LensMake", 42035L);
                addConstant("LensModel", 42036L);

                addConstant("LensSerialNumber", 42037L);

                // LensSpecification (42034, 0xA432) is added last though numerically between
                // BodySerialNumber and LensMake, so registration order does not follow the
                // numbers.
                addConstant("LensSpecification", 42034L);
            }
        });
    }
}
