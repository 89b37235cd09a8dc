package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaders {
    public static PropertyReader forType(int propertyType) {
        switch (propertyType) {
            case 0x0002:
            case 0x0003:
            case 0x0004:
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x000A:
            case 0x000B:
            case 0x000D:
            case 0x0014:
            case 0x0040:
                return plainReader;
            case 0x001E:
                return ansiStringReader;
            case 0x001F:
                return unicodeStringReader;
            case 0x0048:
                return binaryReader;
            case 0x0102:
                return streamReader;
            case 0x1002:
                return multiValueReader;
            case 0x1003:
                return multiValueBytesReader;
            case 0x1004:
                return multiValueIntReader;
            case 0x1005:
                return multiValueLongReader;
            case 0x1006:
                return multiValueStringReader;
            case 0x1007:
                return multiValueGuidReader;
            case 0x1014:
                return multiValueStringReader;
            case 0x101E:
                return stringArrayReader;
            case 0x101F:
                return stringArrayReader;
            case 0x1040:
                return multiValueGuidReader;
            case 0x1048:
                return multiValueExtraReader;
            case 0x1102:
                return bytesArrayReader;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));

        }
    }

    private static final PropertyReader plainReader = new FixedValueReader();
    private static final PropertyReader binaryReader = new GuidValueReader();
    private static final PropertyReader streamReader = new StreamValueReader();
    private static final PropertyReader ansiStringReader = new AnsiStringReader();
    private static final PropertyReader unicodeStringReader = new UnicodeStringReader();
    private static final PropertyReader multiValueReader = new MultiValueReader<>();
    private static final PropertyReader multiValueBytesReader = new MultiValueReader<>();
    private static final PropertyReader multiValueStringReader = new MultiValueReader<>();
    private static final PropertyReader multiValueIntReader = new MultiValueReader<>();
    private static final PropertyReader multiValueLongReader = new MultiValueReader<>();
    private static final PropertyReader multiValueGuidReader = new MultiValueReader<>();
    private static final PropertyReader bytesArrayReader = new BytesArrayReader();
    private static final PropertyReader multiValueExtraReader = new MultiValueReader<>();
    private static final PropertyReader stringArrayReader = new StringArrayReader();
}
