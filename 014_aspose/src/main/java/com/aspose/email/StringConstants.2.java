package com.aspose.email;

class StringConstants
{
    final static String stringOne = ResourceStringReader.decodeString(new byte[]{});
    final static String stringTwo = ResourceStringReader.decodeString(new byte[]{});
    final static String stringThree = ResourceStringReader.decodeString(new byte[]{});
    final static String stringFour = ResourceStringReader.decodeString(new byte[]{});
    final static String stringFive = ResourceStringReader.decodeString(new byte[]{});
    final static String stringSix = ResourceStringReader.decodeString(new byte[]{});
    final static String stringSeven = ResourceStringReader.decodeString(new byte[]{});
}
