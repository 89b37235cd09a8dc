/*
 * Declares the Exif and TIFF tag IDs as plain int constants, so callers can compare tag numbers
 * read from image data without a lookup. A static initializer registers an ExifTagMap built for
 * this class with EnumUtil, giving the runtime enum helpers a name-to-value table for these
 * constants. The class cannot be instantiated and holds no state beyond the constants and that one
 * registration.
 */
package com.aspose.ms.drawing.core.exif;

import com.aspose.slides.runtime.drawing.EnumUtil;

/**
 * The constants are compile-time int constants, so a use such as ExifTags.Orientation (274) is
 * inlined into the caller and does not by itself load or initialize this class.
 */
public final class ExifTags extends EnumUtil {
    /**
     * IDs 256 to 532 form the baseline TIFF image-description tags. Every value in the class fits
     * an unsigned 16-bit tag field, the largest being Gamma at 42240.
     */
    public static final int ImageWidth = 256;
    public static final int ImageLength = 257;
    public static final int BitsPerSample = 258;
    public static final int Compression = 259;
    public static final int PhotometricInterpretation = 262;
    public static final int ImageDescription = 270;
    public static final int Make = 271;
    public static final int Model = 272;
    public static final int Orientation = 274;
    public static final int SamplesPerPixel = 277;
    public static final int XResolution = 282;
    public static final int YResolution = 283;
    public static final int PlanarConfiguration = 284;
    public static final int ResolutionUnit = 296;
    public static final int TransferFunction = 301;
    public static final int Software = 305;
    public static final int DateTime = 306;
    public static final int Artist = 315;
    public static final int WhitePoint = 318;
    public static final int PrimaryChromaticities = 319;
    public static final int YCbCrCoefficients = 529;
    public static final int YCbCrSubSampling = 530;
    public static final int YCbCrPositioning = 531;
    public static final int ReferenceBlackWhite = 532;
    /**
     * IDs from 33432 upward are mostly camera and capture settings such as exposure, aperture,
     * flash and focal length.
     */
    public static final int Copyright = 33432;
    public static final int ExposureTime = 33434;
    public static final int FNumber = 33437;
    public static final int ExposureProgram = 34850;
    public static final int SpectralSensitivity = 34852;
    public static final int PhotographicSensitivity = 34855;
    public static final int OECF = 34856;
    public static final int ExifVersion = 36864;
    public static final int DateTimeOriginal = 36867;
    public static final int DateTimeDigitized = 36868;
    public static final int ComponentsConfiguration = 37121;
    public static final int CompressedBitsPerPixel = 37122;
    public static final int ShutterSpeedValue = 37377;
    public static final int ApertureValue = 37378;
    public static final int BrightnessValue = 37379;
    public static final int ExposureBiasValue = 37380;
    public static final int MaxApertureValue = 37381;
    public static final int SubjectDistance = 37382;
    public static final int MeteringMode = 37383;
    public static final int LightSource = 37384;
    public static final int Flash = 37385;
    public static final int FocalLength = 37386;
    public static final int SubjectArea = 37396;
    public static final int MakerNote = 37500;
    public static final int UserComment = 37510;
    public static final int SubsecTime = 37520;
    public static final int SubsecTimeOriginal = 37521;
    public static final int SubsecTimeDigitized = 37522;
    public static final int FlashpixVersion = 40960;
    public static final int ColorSpace = 40961;
    public static final int RelatedSoundFile = 40964;
    public static final int FlashEnergy = 41483;
    public static final int SpatialFrequencyResponse = 41484;
    public static final int FocalPlaneXResolution = 41486;
    public static final int FocalPlaneYResolution = 41487;
    public static final int FocalPlaneResolutionUnit = 41488;
    public static final int SubjectLocation = 41492;
    public static final int ExposureIndex = 41493;
    public static final int SensingMethod = 41495;
    public static final int FileSource = 41728;
    public static final int SceneType = 41729;
    public static final int CFAPattern = 41730;
    public static final int CustomRendered = 41985;
    public static final int ExposureMode = 41986;
    public static final int WhiteBalance = 41987;
    public static final int DigitalZoomRatio = 41988;
    public static final int FocalLengthIn35MmFilm = 41989;
    public static final int SceneCaptureType = 41990;
    public static final int GainControl = 41991;
    public static final int Contrast = 41992;
    public static final int Saturation = 41993;
    public static final int Sharpness = 41994;
    public static final int DeviceSettingDescription = 41995;
    public static final int SubjectDistanceRange = 41996;
    public static final int ImageUniqueID = 42016;
    /**
     * GPS tags reuse the small range 0 to 30, and in an image file they are meaningful only inside
     * the GPS directory. For example, 2 means GPSLatitude only when read there. Within this class
     * it cannot be confused with another constant, since all the others are 256 or above.
     */
    public static final int GPSVersionID = 0;
    public static final int GPSLatitudeRef = 1;
    public static final int GPSLatitude = 2;
    public static final int GPSLongitudeRef = 3;
    public static final int GPSLongitude = 4;
    public static final int GPSAltitudeRef = 5;
    public static final int GPSAltitude = 6;
    public static final int GPSTimestamp = 7;
    public static final int GPSSatellites = 8;
    public static final int GPSStatus = 9;
    public static final int GPSMeasureMode = 10;
    public static final int GPSDOP = 11;
    public static final int GPSSpeedRef = 12;
    public static final int GPSSpeed = 13;
    public static final int GPSTrackRef = 14;
    public static final int GPSTrack = 15;
    public static final int GPSImgDirectionRef = 16;
    public static final int GPSImgDirection = 17;
    public static final int GPSMapDatum = 18;
    public static final int GPSDestLatitudeRef = 19;
    public static final int GPSDestLatitude = 20;
    public static final int GPSDestLongitudeRef = 21;
    public static final int GPSDestLongitude = 22;
    public static final int GPSDestBearingRef = 23;
    public static final int GPSDestBearing = 24;
    public static final int GPSDestDistanceRef = 25;
    public static final int GPSDestDistance = 26;
    public static final int GPSProcessingMethod = 27;
    public static final int GPSAreaInformation = 28;
    public static final int GPSDateStamp = 29;
    public static final int GPSDifferential = 30;
    /**
     * StripOffsets (273) and the strip constants after it are declared below the GPS block, so the
     * constants as a whole are not in numeric order.
     */
    public static final int StripOffsets = 273;
    public static final int JPEGInterchangeFormat = 513;
    public static final int JPEGInterchangeFormatLength = 514;
    /**
     * ExifIfdPointer (34665) and GPSIfdPointer (34853) store offsets to the Exif and GPS
     * sub-directories rather than a descriptive value.
     */
    public static final int ExifIfdPointer = 34665;
    public static final int GPSIfdPointer = 34853;
    public static final int RowsPerStrip = 278;
    public static final int StripByteCounts = 279;
    public static final int PixelXDimension = 40962;
    public static final int PixelYDimension = 40963;
    public static final int Gamma = 42240;
    public static final int SensitivityType = 34864;
    public static final int StandardOutputSensitivity = 34865;
    public static final int RecommendedExposureIndex = 34866;
    public static final int ISOSpeed = 34867;
    public static final int ISOSpeedLatitudeYYY = 34868;
    public static final int ISOSpeedLatitudeZZZ = 34869;
    public static final int CameraOwnerName = 42032;
    public static final int BodySerialNumber = 42033;
    public static final int LensMake = 42035;
    public static final int LensModel = 42036;
    public static final int LensSerialNumber = 42037;
    public static final int LensSpecification = 42034;

    static {
        // Runs once, when the class is initialized. Reading a constant field does not trigger
        // initialization, so the mapping is registered only after something else initializes
        // ExifTags, such as Class.forName or reflective access. Integer.class is passed as the
        // value type to match the int constants.
        EnumUtil.register(new ExifTagMap(ExifTags.class, Integer.class));
    }

    /**
     * Private and empty so no instances exist; the class is used only through its static constants
     * and the registration above.
     */
    private ExifTags() {
    }
}
