/*
 * Converts halfwidth katakana and halfwidth CJK punctuation to two-byte codes for the encoder that
 * Iso2022JpCodec.newEncoder creates. The base class CharToBytesEncoder asks getCharset which set
 * the output belongs to, and calls encodeChar once per character. Each character is looked up
 * alone: there is no state and no combining. So a halfwidth kana followed by a halfwidth voiced or
 * semi-voiced mark becomes two separate byte pairs, not one.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

/**
 * Jis X 0208 encoder for ISO-2022-JP.
 */
class Jis0208KanaEncoder extends CharToBytesEncoder
{
    /**
     * Every pair that encodeChar returns belongs to this set, so this value is constant no matter
     * which character was encoded.
     */
    @Override
    protected CharsetKind getCharset()
    {
        return CharsetKind.JIS_X_0208;
    }

    /**
     * Has a case for each character from U+FF61 through U+FF9F, and every case returns a new
     * two-byte array. That means a caller may keep or change the result without touching later
     * calls. The first byte is always 0x21 or 0x25.
     */
    @Override
    protected byte[] encodeChar(char character)
    {
        switch (character)
        {
            // The four halfwidth punctuation marks at the start of the block, together with the
            // middle dot below, all map into the 0x21 lead-byte group.
            case '｡':
                return new byte[] {0x21, 0x23};
            case '｢':
                return new byte[] {0x21, 0x56};
            case '｣':
                return new byte[] {0x21, 0x57};
            case '､':
                return new byte[] {0x21, 0x22};
            // Written as an escape, but it is simply the next character in the block after '､'.
            case '\uFF65':
                return new byte[] {0x21, 0x26};
            // From here the kana cases follow the halfwidth block order, and their second bytes do
            // not rise in step with the characters. For example, 'ｦ' gives 0x25 0x72 but 'ｧ' gives
            // 0x25 0x21, so the table cannot be swapped for an offset.
            case 'ｦ':
                return new byte[] {0x25, 0x72};
            case 'ｧ':
                return new byte[] {0x25, 0x21};
            case 'ｨ':
                return new byte[] {0x25, 0x23};
            case 'ｩ':
                return new byte[] {0x25, 0x25};
            case 'ｪ':
                return new byte[] {0x25, 0x27};
            case 'ｫ':
                return new byte[] {0x25, 0x29};
            case 'ｬ':
                return new byte[] {0x25, 0x63};
            case 'ｭ':
                return new byte[] {0x25, 0x65};
            case 'ｮ':
                return new byte[] {0x25, 0x67};
            case 'ｯ':
                return new byte[] {0x25, 0x43};
            // The prolonged-sound mark sits among the kana in the halfwidth block, yet it maps to
            // lead byte 0x21, not 0x25.
            case 'ｰ':
                return new byte[] {0x21, 0x3c};
            case 'ｱ':
                return new byte[] {0x25, 0x22};
            case 'ｲ':
                return new byte[] {0x25, 0x24};
            case 'ｳ':
                return new byte[] {0x25, 0x26};
            case 'ｴ':
                return new byte[] {0x25, 0x28};
            case 'ｵ':
                return new byte[] {0x25, 0x2a};
            case 'ｶ':
                return new byte[] {0x25, 0x2b};
            case 'ｷ':
                return new byte[] {0x25, 0x2d};
            case 'ｸ':
                return new byte[] {0x25, 0x2f};
            case 'ｹ':
                return new byte[] {0x25, 0x31};
            case 'ｺ':
                return new byte[] {0x25, 0x33};
            case 'ｻ':
                return new byte[] {0x25, 0x35};
            case 'ｼ':
                return new byte[] {0x25, 0x37};
            case 'ｽ':
                return new byte[] {0x25, 0x39};
            case 'ｾ':
                return new byte[] {0x25, 0x3b};
            case 'ｿ':
                return new byte[] {0x25, 0x3d};
            // The second bytes skip values between neighbouring kana, such as 0x3f for 'ﾀ' then
            // 0x41 for 'ﾁ'. Each pair therefore has to stay exactly as written.
            case 'ﾀ':
                return new byte[] {0x25, 0x3f};
            case 'ﾁ':
                return new byte[] {0x25, 0x41};
            case 'ﾂ':
                return new byte[] {0x25, 0x44};
            case 'ﾃ':
                return new byte[] {0x25, 0x46};
            case 'ﾄ':
                return new byte[] {0x25, 0x48};
            case 'ﾅ':
                return new byte[] {0x25, 0x4a};
            case 'ﾆ':
                return new byte[] {0x25, 0x4b};
            case 'ﾇ':
                return new byte[] {0x25, 0x4c};
            case 'ﾈ':
                return new byte[] {0x25, 0x4d};
            case 'ﾉ':
                return new byte[] {0x25, 0x4e};
            case 'ﾊ':
                return new byte[] {0x25, 0x4f};
            case 'ﾋ':
                return new byte[] {0x25, 0x52};
            case 'ﾌ':
                return new byte[] {0x25, 0x55};
            case 'ﾍ':
                return new byte[] {0x25, 0x58};
            case 'ﾎ':
                return new byte[] {0x25, 0x5b};
            case 'ﾏ':
                return new byte[] {0x25, 0x5e};
            case 'ﾐ':
                return new byte[] {0x25, 0x5f};
            case 'ﾑ':
                return new byte[] {0x25, 0x60};
            case 'ﾒ':
                return new byte[] {0x25, 0x61};
            case 'ﾓ':
                return new byte[] {0x25, 0x62};
            case 'ﾔ':
                return new byte[] {0x25, 0x64};
            case 'ﾕ':
                return new byte[] {0x25, 0x66};
            case 'ﾖ':
                return new byte[] {0x25, 0x68};
            case 'ﾗ':
                return new byte[] {0x25, 0x69};
            case 'ﾘ':
                return new byte[] {0x25, 0x6a};
            case 'ﾙ':
                return new byte[] {0x25, 0x6b};
            case 'ﾚ':
                return new byte[] {0x25, 0x6c};
            case 'ﾛ':
                return new byte[] {0x25, 0x6d};
            case 'ﾜ':
                return new byte[] {0x25, 0x6f};
            case 'ﾝ':
                return new byte[] {0x25, 0x73};
            // The halfwidth voiced and semi-voiced marks are encoded as stand-alone characters
            // with lead byte 0x21, never merged into the kana before them.
            case 'ﾞ':
                return new byte[] {0x21, 0x2b};
            case 'ﾟ':
                return new byte[] {0x21, 0x2c};
            // Any character outside U+FF61 through U+FF9F, including ordinary ASCII, has no case
            // and throws ArgumentOutOfRangeException here. Callers must send only halfwidth-block
            // characters to this method.
            default:
                throw new ArgumentOutOfRangeException("ch");
        }
    }
}
