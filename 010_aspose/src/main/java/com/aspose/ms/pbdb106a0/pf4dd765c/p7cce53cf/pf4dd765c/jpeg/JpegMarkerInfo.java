/*
 * Builds the name-to-value table for JpegMarker by passing the enum class and its underlying type
 * to EnumInfo, then adding each marker constant under a string equal to its field name.
 * JpegMarker's static block creates one instance with Byte as the underlying type and registers
 * it.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg;

import com.aspose.slides.internal.enums.EnumInfo;

final class JpegMarkerInfo extends EnumInfo {
    JpegMarkerInfo(Class enumType, Class underlyingType) {
        super(enumType, underlyingType);

        // Every value is a byte cast from an unsigned hex literal, so most are negative in Java
        // (0xd9 becomes -39); an int read as 0 to 255 matches one only after masking with 0xff or
        // casting to byte.
        addConstant("Eoi", JpegMarker.Eoi);
        addConstant("RST0", JpegMarker.RST0);
        addConstant("RST1", JpegMarker.RST1);
        addConstant("RST2", JpegMarker.RST2);
        addConstant("RST3", JpegMarker.RST3);
        addConstant("RST4", JpegMarker.RST4);
        addConstant("RST5", JpegMarker.RST5);
        addConstant("RST6", JpegMarker.RST6);
        addConstant("RST7", JpegMarker.RST7);
        addConstant("Soi", JpegMarker.Soi);
        addConstant("SOS", JpegMarker.SOS);
        addConstant("SOF0", JpegMarker.SOF0);
        addConstant("SOF1", JpegMarker.SOF1);
        addConstant("SOF2", JpegMarker.SOF2);
        addConstant("SOF3", JpegMarker.SOF3);
        addConstant("SOF5", JpegMarker.SOF5);
        addConstant("SOF6", JpegMarker.SOF6);
        addConstant("SOF7", JpegMarker.SOF7);
        addConstant("JPG", JpegMarker.JPG);
        addConstant("SOF9", JpegMarker.SOF9);
        addConstant("SOF10", JpegMarker.SOF10);
        addConstant("SOF11", JpegMarker.SOF11);
        addConstant("SOF13", JpegMarker.SOF13);
        addConstant("SOF14", JpegMarker.SOF14);
        addConstant("SOF15", JpegMarker.SOF15);
        addConstant("DNL", JpegMarker.DNL);
        addConstant("DRI", JpegMarker.DRI);
        addConstant("DAC", JpegMarker.DAC);
        addConstant("Com", JpegMarker.Com);
        addConstant("DHT", JpegMarker.DHT);
        addConstant("DQT", JpegMarker.DQT);
        addConstant("App0", JpegMarker.App0);
        addConstant("App15", JpegMarker.App15);
        addConstant("Unknown", JpegMarker.Unknown);
        addConstant("App1", JpegMarker.App1);
        // NotAMarker is added after App1 here, unlike the field order in JpegMarker; each call
        // pairs a name with its own field, so the order changes no value.
        addConstant("NotAMarker", JpegMarker.NotAMarker);
        addConstant("App2", JpegMarker.App2);
        addConstant("App14", JpegMarker.App14);
    }
}
