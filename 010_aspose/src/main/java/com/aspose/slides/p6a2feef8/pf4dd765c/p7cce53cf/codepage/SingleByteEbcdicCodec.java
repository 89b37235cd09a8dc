package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

/// <summary>Returns an encoding for the code page 500 (EBCDIC - Languages with Latin 1 code page (Western Europe)).</summary>
public class SingleByteEbcdicCodec extends ByteCharMapper
{
    static java.util.HashMap<Integer, Integer> byteToChar = new java.util.HashMap<Integer, Integer>();
    static java.util.HashMap<Integer, Integer> charToByte = new java.util.HashMap<Integer, Integer>();

    public SingleByteEbcdicCodec()
    {
        super(500);
    }

    static
    {
        byteToChar.put(0, (int)'\u0000');
        byteToChar.put(1, (int)'\u0001');
        byteToChar.put(2, (int)'\u0002');
        byteToChar.put(3, (int)'\u0003');
        byteToChar.put(4, (int)'\u009C');
        byteToChar.put(5, (int)'\u0009');
        byteToChar.put(6, (int)'\u0086');
        byteToChar.put(7, (int)'\u007F');
        byteToChar.put(8, (int)'\u0097');
        byteToChar.put(9, (int)'\u008D');
        byteToChar.put(10, (int)'\u008E');
        byteToChar.put(11, (int)'\u000B');
        byteToChar.put(12, (int)'\u000C');
        byteToChar.put(13, (int)'\r');
        byteToChar.put(14, (int)'\u000E');
        byteToChar.put(15, (int)'\u000F');
        byteToChar.put(16, (int)'\u0010');
        byteToChar.put(17, (int)'\u0011');
        byteToChar.put(18, (int)'\u0012');
        byteToChar.put(19, (int)'\u0013');
        byteToChar.put(20, (int)'\u009D');
        byteToChar.put(21, (int)'\u0085');
        byteToChar.put(22, (int)'\b');
        byteToChar.put(23, (int)'\u0087');
        byteToChar.put(24, (int)'\u0018');
        byteToChar.put(25, (int)'\u0019');
        byteToChar.put(26, (int)'\u0092');
        byteToChar.put(27, (int)'\u008F');
        byteToChar.put(28, (int)'\u001C');
        byteToChar.put(29, (int)'\u001D');
        byteToChar.put(30, (int)'\u001E');
        byteToChar.put(31, (int)'\u001F');
        byteToChar.put(32, (int)'\u0080');
        byteToChar.put(33, (int)'\u0081');
        byteToChar.put(34, (int)'\u0082');
        byteToChar.put(35, (int)'\u0083');
        byteToChar.put(36, (int)'\u0084');
        byteToChar.put(37, (int)'\n');
        byteToChar.put(38, (int)'\u0017');
        byteToChar.put(39, (int)'\u001B');
        byteToChar.put(40, (int)'\u0088');
        byteToChar.put(41, (int)'\u0089');
        byteToChar.put(42, (int)'\u008A');
        byteToChar.put(43, (int)'\u008B');
        byteToChar.put(44, (int)'\u008C');
        byteToChar.put(45, (int)'\u0005');
        byteToChar.put(46, (int)'\u0006');
        byteToChar.put(47, (int)'\u0007');
        byteToChar.put(48, (int)'\u0090');
        byteToChar.put(49, (int)'\u0091');
        byteToChar.put(50, (int)'\u0016');
        byteToChar.put(51, (int)'\u0093');
        byteToChar.put(52, (int)'\u0094');
        byteToChar.put(53, (int)'\u0095');
        byteToChar.put(54, (int)'\u0096');
        byteToChar.put(55, (int)'\u0004');
        byteToChar.put(56, (int)'\u0098');
        byteToChar.put(57, (int)'\u0099');
        byteToChar.put(58, (int)'\u009A');
        byteToChar.put(59, (int)'\u009B');
        byteToChar.put(60, (int)'\u0014');
        byteToChar.put(61, (int)'\u0015');
        byteToChar.put(62, (int)'\u009E');
        byteToChar.put(63, (int)'\u001A');
        byteToChar.put(64, (int)' ');
        byteToChar.put(65, (int)'\u00A0');
        byteToChar.put(66, (int)'â');
        byteToChar.put(67, (int)'ä');
        byteToChar.put(68, (int)'à');
        byteToChar.put(69, (int)'á');
        byteToChar.put(70, (int)'ã');
        byteToChar.put(71, (int)'å');
        byteToChar.put(72, (int)'ç');
        byteToChar.put(73, (int)'ñ');
        byteToChar.put(74, (int)'[');
        byteToChar.put(75, (int)'.');
        byteToChar.put(76, (int)'<');
        byteToChar.put(77, (int)'(');
        byteToChar.put(78, (int)'+');
        byteToChar.put(79, (int)'!');
        byteToChar.put(80, (int)'&');
        byteToChar.put(81, (int)'é');
        byteToChar.put(82, (int)'ê');
        byteToChar.put(83, (int)'ë');
        byteToChar.put(84, (int)'è');
        byteToChar.put(85, (int)'í');
        byteToChar.put(86, (int)'î');
        byteToChar.put(87, (int)'ï');
        byteToChar.put(88, (int)'ì');
        byteToChar.put(89, (int)'ß');
        byteToChar.put(90, (int)']');
        byteToChar.put(91, (int)'$');
        byteToChar.put(92, (int)'*');
        byteToChar.put(93, (int)')');
        byteToChar.put(94, (int)';');
        byteToChar.put(95, (int)'^');
        byteToChar.put(96, (int)'-');
        byteToChar.put(97, (int)'/');
        byteToChar.put(98, (int)'Â');
        byteToChar.put(99, (int)'Ä');
        byteToChar.put(100, (int)'À');
        byteToChar.put(101, (int)'Á');
        byteToChar.put(102, (int)'Ã');
        byteToChar.put(103, (int)'Å');
        byteToChar.put(104, (int)'Ç');
        byteToChar.put(105, (int)'Ñ');
        byteToChar.put(106, (int)'¦');
        byteToChar.put(107, (int)',');
        byteToChar.put(108, (int)'%');
        byteToChar.put(109, (int)'_');
        byteToChar.put(110, (int)'>');
        byteToChar.put(111, (int)'?');
        byteToChar.put(112, (int)'ø');
        byteToChar.put(113, (int)'É');
        byteToChar.put(114, (int)'Ê');
        byteToChar.put(115, (int)'Ë');
        byteToChar.put(116, (int)'È');
        byteToChar.put(117, (int)'Í');
        byteToChar.put(118, (int)'Î');
        byteToChar.put(119, (int)'Ï');
        byteToChar.put(120, (int)'Ì');
        byteToChar.put(121, (int)'`');
        byteToChar.put(122, (int)':');
        byteToChar.put(123, (int)'#');
        byteToChar.put(124, (int)'@');
        byteToChar.put(125, (int)'\'');
        byteToChar.put(126, (int)'=');
        byteToChar.put(127, (int)'"');
        byteToChar.put(128, (int)'Ø');
        byteToChar.put(129, (int)'a');
        byteToChar.put(130, (int)'b');
        byteToChar.put(131, (int)'c');
        byteToChar.put(132, (int)'d');
        byteToChar.put(133, (int)'e');
        byteToChar.put(134, (int)'f');
        byteToChar.put(135, (int)'g');
        byteToChar.put(136, (int)'h');
        byteToChar.put(137, (int)'i');
        byteToChar.put(138, (int)'«');
        byteToChar.put(139, (int)'»');
        byteToChar.put(140, (int)'ð');
        byteToChar.put(141, (int)'ý');
        byteToChar.put(142, (int)'þ');
        byteToChar.put(143, (int)'±');
        byteToChar.put(144, (int)'°');
        byteToChar.put(145, (int)'j');
        byteToChar.put(146, (int)'k');
        byteToChar.put(147, (int)'l');
        byteToChar.put(148, (int)'m');
        byteToChar.put(149, (int)'n');
        byteToChar.put(150, (int)'o');
        byteToChar.put(151, (int)'p');
        byteToChar.put(152, (int)'q');
        byteToChar.put(153, (int)'r');
        byteToChar.put(154, (int)'ª');
        byteToChar.put(155, (int)'º');
        byteToChar.put(156, (int)'æ');
        byteToChar.put(157, (int)'¸');
        byteToChar.put(158, (int)'Æ');
        byteToChar.put(159, (int)'¤');
        byteToChar.put(160, (int)'µ');
        byteToChar.put(161, (int)'~');
        byteToChar.put(162, (int)'s');
        byteToChar.put(163, (int)'t');
        byteToChar.put(164, (int)'u');
        byteToChar.put(165, (int)'v');
        byteToChar.put(166, (int)'w');
        byteToChar.put(167, (int)'x');
        byteToChar.put(168, (int)'y');
        byteToChar.put(169, (int)'z');
        byteToChar.put(170, (int)'¡');
        byteToChar.put(171, (int)'¿');
        byteToChar.put(172, (int)'Ð');
        byteToChar.put(173, (int)'Ý');
        byteToChar.put(174, (int)'Þ');
        byteToChar.put(175, (int)'®');
        byteToChar.put(176, (int)'¢');
        byteToChar.put(177, (int)'£');
        byteToChar.put(178, (int)'¥');
        byteToChar.put(179, (int)'·');
        byteToChar.put(180, (int)'©');
        byteToChar.put(181, (int)'§');
        byteToChar.put(182, (int)'¶');
        byteToChar.put(183, (int)'¼');
        byteToChar.put(184, (int)'½');
        byteToChar.put(185, (int)'¾');
        byteToChar.put(186, (int)'¬');
        byteToChar.put(187, (int)'|');
        byteToChar.put(188, (int)'¯');
        byteToChar.put(189, (int)'¨');
        byteToChar.put(190, (int)'´');
        byteToChar.put(191, (int)'×');
        byteToChar.put(192, (int)'{');
        byteToChar.put(193, (int)'A');
        byteToChar.put(194, (int)'B');
        byteToChar.put(195, (int)'C');
        byteToChar.put(196, (int)'D');
        byteToChar.put(197, (int)'E');
        byteToChar.put(198, (int)'F');
        byteToChar.put(199, (int)'G');
        byteToChar.put(200, (int)'H');
        byteToChar.put(201, (int)'I');
        byteToChar.put(202, (int)'\u00AD');
        byteToChar.put(203, (int)'ô');
        byteToChar.put(204, (int)'ö');
        byteToChar.put(205, (int)'ò');
        byteToChar.put(206, (int)'ó');
        byteToChar.put(207, (int)'õ');
        byteToChar.put(208, (int)'}');
        byteToChar.put(209, (int)'J');
        byteToChar.put(210, (int)'K');
        byteToChar.put(211, (int)'L');
        byteToChar.put(212, (int)'M');
        byteToChar.put(213, (int)'N');
        byteToChar.put(214, (int)'O');
        byteToChar.put(215, (int)'P');
        byteToChar.put(216, (int)'Q');
        byteToChar.put(217, (int)'R');
        byteToChar.put(218, (int)'¹');
        byteToChar.put(219, (int)'û');
        byteToChar.put(220, (int)'ü');
        byteToChar.put(221, (int)'ù');
        byteToChar.put(222, (int)'ú');
        byteToChar.put(223, (int)'ÿ');
        byteToChar.put(224, (int)'\\');
        byteToChar.put(225, (int)'÷');
        byteToChar.put(226, (int)'S');
        byteToChar.put(227, (int)'T');
        byteToChar.put(228, (int)'U');
        byteToChar.put(229, (int)'V');
        byteToChar.put(230, (int)'W');
        byteToChar.put(231, (int)'X');
        byteToChar.put(232, (int)'Y');
        byteToChar.put(233, (int)'Z');
        byteToChar.put(234, (int)'²');
        byteToChar.put(235, (int)'Ô');
        byteToChar.put(236, (int)'Ö');
        byteToChar.put(237, (int)'Ò');
        byteToChar.put(238, (int)'Ó');
        byteToChar.put(239, (int)'Õ');
        byteToChar.put(240, (int)'0');
        byteToChar.put(241, (int)'1');
        byteToChar.put(242, (int)'2');
        byteToChar.put(243, (int)'3');
        byteToChar.put(244, (int)'4');
        byteToChar.put(245, (int)'5');
        byteToChar.put(246, (int)'6');
        byteToChar.put(247, (int)'7');
        byteToChar.put(248, (int)'8');
        byteToChar.put(249, (int)'9');
        byteToChar.put(250, (int)'³');
        byteToChar.put(251, (int)'Û');
        byteToChar.put(252, (int)'Ü');
        byteToChar.put(253, (int)'Ù');
        byteToChar.put(254, (int)'Ú');
        byteToChar.put(255, (int)'\u009F');

        for (java.util.Map.Entry<Integer, Integer> pair : byteToChar.entrySet())
            charToByte.put(pair.getValue(), pair.getKey());
    }

    @Override
    protected char decodeByte(byte byteValue)
    {
        return (char)byteToChar.get(byteValue & 0xFF).intValue();
    }

    /**
     * <p>Encodes a specified character into corresponding byte value.
     *
     * @param ch The character to encode.
     * @return Encoded byte value of the specified character.
     */
    @Override
    protected byte encodeChar(char ch)
    {
        if (charToByte.containsKey((int)ch))
            return charToByte.get((int)ch).byteValue();

        // Best-fit mappings for characters that are not in the code page
        switch (ch)
        {
            case '\u0178':
                return (byte)0xE8; // Y
            case '\u203E':
                return (byte)0xBC; // Macron
            case '\uFF01':
                return 0x4F;
            case '\uFF02':
                return 0x7F;
            case '\uFF03':
                return 0x7B;
            case '\uFF04':
                return 0x5B;
            case '\uFF05':
                return 0x6C;
            case '\uFF06':
                return 0x50;
            case '\uFF07':
                return 0x7D;
            case '\uFF08':
                return 0x4D;
            case '\uFF09':
                return 0x5D;
            case '\uFF0A':
                return 0x5C;
            case '\uFF0B':
                return 0x4E;
            case '\uFF0C':
                return 0x6B;
            case '\uFF0D':
                return 0x60;
            case '\uFF0E':
                return 0x4B;
            case '\uFF0F':
                return 0x61;
            case '\uFF10':
            case '\uFF11':
            case '\uFF12':
            case '\uFF13':
            case '\uFF14':
            case '\uFF15':
            case '\uFF16':
            case '\uFF17':
            case '\uFF18':
            case '\uFF19':
                return (byte)(ch - 0xFE20); // Fullwidth digits
            case '\uFF1A':
                return 0x7A;
            case '\uFF1B':
                return 0x5E;
            case '\uFF1C':
                return 0x4C;
            case '\uFF1D':
                return 0x7E;
            case '\uFF1E':
                return 0x6E;
            case '\uFF1F':
                return 0x6F;
            case '\uFF20':
                return 0x7C;
            case '\uFF21':
            case '\uFF22':
            case '\uFF23':
            case '\uFF24':
            case '\uFF25':
            case '\uFF26':
            case '\uFF27':
            case '\uFF28':
            case '\uFF29':
                return (byte)(ch - 0xFE60); // Fullwidth A..I
            case '\uFF2A':
            case '\uFF2B':
            case '\uFF2C':
            case '\uFF2D':
            case '\uFF2E':
            case '\uFF2F':
            case '\uFF30':
            case '\uFF31':
            case '\uFF32':
                return (byte)(ch - 0xFE59); // Fullwidth J..R
            case '\uFF33':
            case '\uFF34':
            case '\uFF35':
            case '\uFF36':
            case '\uFF37':
            case '\uFF38':
            case '\uFF39':
            case '\uFF3A':
                return (byte)(ch - 0xFE51); // Fullwidth S..Z
            case '\uFF3B':
                return 0x4A;
            case '\uFF3C':
                return (byte)0xE0;
            case '\uFF3D':
                return 0x5A;
            case '\uFF3E':
                return 0x5F;
            case '\uFF3F':
                return 0x6D;
            case '\uFF40':
                return 0x79;
            case '\uFF41':
            case '\uFF42':
            case '\uFF43':
            case '\uFF44':
            case '\uFF45':
            case '\uFF46':
            case '\uFF47':
            case '\uFF48':
            case '\uFF49':
                return (byte)(ch - 0xFEC0); // Fullwidth a..i
            case '\uFF4A':
            case '\uFF4B':
            case '\uFF4C':
            case '\uFF4D':
            case '\uFF4E':
            case '\uFF4F':
            case '\uFF50':
            case '\uFF51':
            case '\uFF52':
                return (byte)(ch - 0xFEB9); // Fullwidth j..r
            case '\uFF53':
            case '\uFF54':
            case '\uFF55':
            case '\uFF56':
            case '\uFF57':
            case '\uFF58':
            case '\uFF59':
            case '\uFF5A':
                return (byte)(ch - 0xFEB1); // Fullwidth s..z
            case '\uFF5B':
                return (byte)0xC0;
            case '\uFF5C':
                return (byte)0xBB;
            case '\uFF5D':
                return (byte)0xD0;
            case '\uFF5E':
                return (byte)0xA1;
            default:
                return 0x6F; // Question Mark
        }
    }
}
