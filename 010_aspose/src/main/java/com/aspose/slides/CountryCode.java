/*
 * Defines a non-instantiable set of int code constants and, when the class initializes, registers
 * a CountryCodeConstants table describing them with EnumBase.
 */
package com.aspose.slides;

final class CountryCode extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new CountryCodeConstants(CountryCode.class, Integer.class));
    }

    private CountryCode() {
    }

    public static final int Default = 0, USA = 1, Canada = 2, Russia = 7, France = 33, Spain = 34, Italy = 39, UnitedKingdom = 44, Germany = 49, Australia = 61,
            Japan = 81, SouthKorea = 82, China = 86, India = 91;
}
