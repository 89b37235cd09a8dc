/*
 * Registers the names of JPEG segment markers as constants of an Enum backed by Byte. Each
 * constant holds the marker's second byte as a signed Java byte. The private constructor and the
 * static registration block mean the set is fixed when the class loads, and the constants exist
 * only through that registration.
 */
package com.aspose.email.internal.eq;

/// <summary>
/// Describes the JPEG segment markers.
/// </summary>
public final class JpegMarker extends com.aspose.email.system.Enum
{
    /**
     * Private so that no instances exist beyond the registered constants.
     */
    private JpegMarker()
    {}

    static
    {
        // The underlying type is Byte, while addConstant takes long, so every signed byte value is
        // widened explicitly.
        register(new SimpleEnum(JpegMarker.class, Byte.class)
                 {
                     {
                         // Values are signed bytes: -39 & 0xFF is 0xD9 and -40 is 0xD8. The
                         // restart markers RST0..RST7 run consecutively from -48 to -41, which is
                         // 0xD0..0xD7.
                         addConstant("Eoi", (long) -39);
                         addConstant("RST0", (long) -48);
                         addConstant("RST1", (long) -47);
                         addConstant("RST2", (long) -46);
                         addConstant("RST3", (long) -45);
                         addConstant("RST4", (long) -44);
                         addConstant("RST5", (long) -43);
                         addConstant("RST6", (long) -42);
                         addConstant("RST7", (long) -41);
                         addConstant("Soi", (long) -40);
                         addConstant("SOS", (long) -38);
                         // SOF0..SOF15 cover -64..-49, which is 0xC0..0xCF. The slots -60, -56 and
                         // -52 belong to DHT, JPG and DAC, so SOF4, SOF8 and SOF12 are not listed.
                         addConstant("SOF0", (long) -64);
                         addConstant("SOF1", (long) -63);
                         addConstant("SOF2", (long) -62);
                         addConstant("SOF3", (long) -61);
                         addConstant("SOF5", (long) -59);
                         addConstant("SOF6", (long) -58);
                         addConstant("SOF7", (long) -57);
                         addConstant("JPG", (long) -56);
                         addConstant("SOF9", (long) -55);
                         addConstant("SOF10", (long) -54);
                         addConstant("SOF11", (long) -53);
                         addConstant("SOF13", (long) -51);
                         addConstant("SOF14", (long) -50);
                         addConstant("SOF15", (long) -49);
                         addConstant("DNL", (long) -36);
                         addConstant("DRI", (long) -35);
                         addConstant("DAC", (long) -52);
                         // -2 is 0xFE.
                         addConstant("Com", (long) -2);
                         addConstant("DHT", (long) -60);
                         addConstant("DQT", (long) -37);
                         // App0..App15 run consecutively from -32 to -17, which is 0xE0..0xEF.
                         addConstant("App0", (long) -32);
                         // -1 is 0xFF when read as unsigned.
                         addConstant("Unknown", (long) -1);
                         addConstant("App1", (long) -31);
                         addConstant("NotAMarker", (long) 1);
                         addConstant("App2", (long) -30);
                         addConstant("App3", (long) -29);
                         addConstant("App4", (long) -28);
                         addConstant("App5", (long) -27);
                         addConstant("App6", (long) -26);
                         addConstant("App7", (long) -25);
                         addConstant("App8", (long) -24);
                         addConstant("App9", (long) -23);
                         addConstant("App10", (long) -22);
                         addConstant("App11", (long) -21);
                         addConstant("App12", (long) -20);
                         addConstant("App13", (long) -19);
                         addConstant("App14", (long) -18);
                         addConstant("App15", (long) -17);
                         // -16 is 0xF0 and -3 is 0xFD.
                         addConstant("Jpg0", (long) -16);
                         addConstant("Jpg13", (long) -3);
                         addConstant("Tem", (long) 1);
                         // -8 is 0xF8 and -9 is 0xF7.
                         addConstant("Lse", (long) -8);
                         addConstant("Sof55", (long) -9);
                     }
                 });
    }
}
