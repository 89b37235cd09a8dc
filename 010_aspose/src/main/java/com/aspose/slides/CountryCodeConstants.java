/*
 * Builds the name-to-value table that CountryCode registers with EnumBase. Its fourteen
 * addConstant pairs repeat CountryCode's fields exactly, so adding or renumbering a field there
 * needs the same change here.
 */
package com.aspose.slides;

final class CountryCodeConstants extends com.aspose.slides.internal.convert.EnumConstants {
    CountryCodeConstants(Class enumType, Class valueType) {
        super(enumType, valueType);
        addConstant("Default", 0);
        addConstant("USA", 1);
        addConstant("Canada", 2);
        addConstant("Russia", 7);
        addConstant("France", 33);
        addConstant("Spain", 34);
        addConstant("Italy", 39);
        addConstant("UnitedKingdom", 44);
        addConstant("Germany", 49);
        addConstant("Australia", 61);
        addConstant("Japan", 81);
        addConstant("SouthKorea", 82);
        addConstant("China", 86);
        addConstant("India", 91);
    }
}
