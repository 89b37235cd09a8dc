/*
 * Converts between single bytes and characters for code page 875 using one fixed 256-entry table.
 * The static initialiser fills byteToChar for every byte value from 0 to 255 and then derives
 * charToByte from it, so both maps exist before any instance is created and are shared by all
 * instances. decodeByte is a direct lookup in byteToChar. encodeChar first tries charToByte; for
 * characters absent from it, it falls back to a switch of extra mappings and finally to 0x6F.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import java.util.HashMap;
import java.util.Map;

public class Cp875Encoding extends CodecConstants
{
	/**
	 * Keyed by unsigned byte value (0..255) and valued by UTF-16 code unit; it is filled once in
	 * the static block below.
	 */
	static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
	/**
	 * Reverse of byteToChar, keyed by character code. Where several bytes decode to the same
	 * character, the loop at the end of the static block decides which byte is stored.
	 */
	static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

	static 
	{
		// Every byte value has an entry, keys 0 through 255 with none missing, so decodeByte can
		// unbox its lookup without a null check. For example, byte 65 decodes to 913 and byte 193
		// decodes to 65.
		byteToChar.put(0, 0);
		byteToChar.put(1, 1);
		byteToChar.put(2, 2);
		byteToChar.put(3, 3);
		byteToChar.put(4, 156);
		byteToChar.put(5, 9);
		byteToChar.put(6, 134);
		byteToChar.put(7, 127);
		byteToChar.put(8, 151);
		byteToChar.put(9, 141);
		byteToChar.put(10, 142);
		byteToChar.put(11, 11);
		byteToChar.put(12, 12);
		byteToChar.put(13, 13);
		byteToChar.put(14, 14);
		byteToChar.put(15, 15);
		byteToChar.put(16, 16);
		byteToChar.put(17, 17);
		byteToChar.put(18, 18);
		byteToChar.put(19, 19);
		byteToChar.put(20, 157);
		byteToChar.put(21, 133);
		byteToChar.put(22, 8);
		byteToChar.put(23, 135);
		byteToChar.put(24, 24);
		byteToChar.put(25, 25);
		byteToChar.put(26, 146);
		byteToChar.put(27, 143);
		byteToChar.put(28, 28);
		byteToChar.put(29, 29);
		byteToChar.put(30, 30);
		byteToChar.put(31, 31);
		byteToChar.put(32, 128);
		byteToChar.put(33, 129);
		byteToChar.put(34, 130);
		byteToChar.put(35, 131);
		byteToChar.put(36, 132);
		byteToChar.put(37, 10);
		byteToChar.put(38, 23);
		byteToChar.put(39, 27);
		byteToChar.put(40, 136);
		byteToChar.put(41, 137);
		byteToChar.put(42, 138);
		byteToChar.put(43, 139);
		byteToChar.put(44, 140);
		byteToChar.put(45, 5);
		byteToChar.put(46, 6);
		byteToChar.put(47, 7);
		byteToChar.put(48, 144);
		byteToChar.put(49, 145);
		byteToChar.put(50, 22);
		byteToChar.put(51, 147);
		byteToChar.put(52, 148);
		byteToChar.put(53, 149);
		byteToChar.put(54, 150);
		byteToChar.put(55, 4);
		byteToChar.put(56, 152);
		byteToChar.put(57, 153);
		byteToChar.put(58, 154);
		byteToChar.put(59, 155);
		byteToChar.put(60, 20);
		byteToChar.put(61, 21);
		byteToChar.put(62, 158);
		byteToChar.put(63, 26);
		byteToChar.put(64, 32);
		byteToChar.put(65, 913);
		byteToChar.put(66, 914);
		byteToChar.put(67, 915);
		byteToChar.put(68, 916);
		byteToChar.put(69, 917);
		byteToChar.put(70, 918);
		byteToChar.put(71, 919);
		byteToChar.put(72, 920);
		byteToChar.put(73, 921);
		byteToChar.put(74, 91);
		byteToChar.put(75, 46);
		byteToChar.put(76, 60);
		byteToChar.put(77, 40);
		byteToChar.put(78, 43);
		byteToChar.put(79, 33);
		byteToChar.put(80, 38);
		byteToChar.put(81, 922);
		byteToChar.put(82, 923);
		byteToChar.put(83, 924);
		byteToChar.put(84, 925);
		byteToChar.put(85, 926);
		byteToChar.put(86, 927);
		byteToChar.put(87, 928);
		byteToChar.put(88, 929);
		byteToChar.put(89, 931);
		byteToChar.put(90, 93);
		byteToChar.put(91, 36);
		byteToChar.put(92, 42);
		byteToChar.put(93, 41);
		byteToChar.put(94, 59);
		byteToChar.put(95, 94);
		byteToChar.put(96, 45);
		byteToChar.put(97, 47);
		byteToChar.put(98, 932);
		byteToChar.put(99, 933);
		byteToChar.put(100, 934);
		byteToChar.put(101, 935);
		byteToChar.put(102, 936);
		byteToChar.put(103, 937);
		byteToChar.put(104, 938);
		byteToChar.put(105, 939);
		byteToChar.put(106, 124);
		byteToChar.put(107, 44);
		byteToChar.put(108, 37);
		byteToChar.put(109, 95);
		byteToChar.put(110, 62);
		byteToChar.put(111, 63);
		byteToChar.put(112, 168);
		byteToChar.put(113, 902);
		byteToChar.put(114, 904);
		byteToChar.put(115, 905);
		byteToChar.put(116, 160);
		byteToChar.put(117, 906);
		byteToChar.put(118, 908);
		byteToChar.put(119, 910);
		byteToChar.put(120, 911);
		byteToChar.put(121, 96);
		byteToChar.put(122, 58);
		byteToChar.put(123, 35);
		byteToChar.put(124, 64);
		byteToChar.put(125, 39);
		byteToChar.put(126, 61);
		byteToChar.put(127, 34);
		byteToChar.put(128, 901);
		byteToChar.put(129, 97);
		byteToChar.put(130, 98);
		byteToChar.put(131, 99);
		byteToChar.put(132, 100);
		byteToChar.put(133, 101);
		byteToChar.put(134, 102);
		byteToChar.put(135, 103);
		// Like bytes 111, 225 and 252, this byte decodes to 63. The reverse loop therefore maps 63
		// back to 0x6F (111) rather than to whichever of these bytes the HashMap iteration visits
		// last.
		byteToChar.put(136, 104);
		byteToChar.put(137, 105);
		byteToChar.put(138, 945);
		byteToChar.put(139, 946);
		byteToChar.put(140, 947);
		byteToChar.put(141, 948);
		byteToChar.put(142, 949);
		byteToChar.put(143, 950);
		byteToChar.put(144, 176);
		byteToChar.put(145, 106);
		byteToChar.put(146, 107);
		byteToChar.put(147, 108);
		byteToChar.put(148, 109);
		byteToChar.put(149, 110);
		byteToChar.put(150, 111);
		byteToChar.put(151, 112);
		byteToChar.put(152, 113);
		byteToChar.put(153, 114);
		byteToChar.put(154, 951);
		byteToChar.put(155, 952);
		byteToChar.put(156, 953);
		byteToChar.put(157, 954);
		byteToChar.put(158, 955);
		byteToChar.put(159, 956);
		byteToChar.put(160, 180);
		byteToChar.put(161, 126);
		byteToChar.put(162, 115);
		byteToChar.put(163, 116);
		byteToChar.put(164, 117);
		byteToChar.put(165, 118);
		byteToChar.put(166, 119);
		byteToChar.put(167, 120);
		byteToChar.put(168, 121);
		byteToChar.put(169, 122);
		byteToChar.put(170, 957);
		byteToChar.put(171, 958);
		byteToChar.put(172, 959);
		byteToChar.put(173, 960);
		byteToChar.put(174, 961);
		byteToChar.put(175, 963);
		byteToChar.put(176, 163);
		byteToChar.put(177, 940);
		byteToChar.put(178, 941);
		byteToChar.put(179, 942);
		byteToChar.put(180, 970);
		byteToChar.put(181, 943);
		byteToChar.put(182, 972);
		byteToChar.put(183, 973);
		byteToChar.put(184, 971);
		byteToChar.put(185, 974);
		byteToChar.put(186, 962);
		byteToChar.put(187, 964);
		byteToChar.put(188, 965);
		byteToChar.put(189, 966);
		byteToChar.put(190, 967);
		byteToChar.put(191, 968);
		byteToChar.put(192, 123);
		byteToChar.put(193, 65);
		byteToChar.put(194, 66);
		byteToChar.put(195, 67);
		byteToChar.put(196, 68);
		byteToChar.put(197, 69);
		byteToChar.put(198, 70);
		byteToChar.put(199, 71);
		byteToChar.put(200, 72);
		byteToChar.put(201, 73);
		byteToChar.put(202, 173);
		byteToChar.put(203, 969);
		byteToChar.put(204, 912);
		byteToChar.put(205, 944);
		byteToChar.put(206, 8216);
		byteToChar.put(207, 8213);
		byteToChar.put(208, 125);
		byteToChar.put(209, 74);
		byteToChar.put(210, 75);
		byteToChar.put(211, 76);
		byteToChar.put(212, 77);
		byteToChar.put(213, 78);
		byteToChar.put(214, 79);
		byteToChar.put(215, 80);
		byteToChar.put(216, 81);
		byteToChar.put(217, 82);
		byteToChar.put(218, 177);
		byteToChar.put(219, 189);
		byteToChar.put(220, 63);
		byteToChar.put(221, 903);
		byteToChar.put(222, 8217);
		byteToChar.put(223, 166);
		byteToChar.put(224, 92);
		byteToChar.put(225, 63);
		byteToChar.put(226, 83);
		byteToChar.put(227, 84);
		byteToChar.put(228, 85);
		byteToChar.put(229, 86);
		byteToChar.put(230, 87);
		byteToChar.put(231, 88);
		byteToChar.put(232, 89);
		byteToChar.put(233, 90);
		byteToChar.put(234, 178);
		byteToChar.put(235, 167);
		byteToChar.put(236, 63);
		byteToChar.put(237, 63);
		byteToChar.put(238, 171);
		byteToChar.put(239, 172);
		byteToChar.put(240, 48);
		byteToChar.put(241, 49);
		byteToChar.put(242, 50);
		byteToChar.put(243, 51);
		byteToChar.put(244, 52);
		byteToChar.put(245, 53);
		byteToChar.put(246, 54);
		byteToChar.put(247, 55);
		byteToChar.put(248, 56);
		byteToChar.put(249, 57);
		byteToChar.put(250, 179);
		byteToChar.put(251, 169);
		byteToChar.put(252, 63);
		byteToChar.put(253, 63);
		byteToChar.put(254, 187);
		byteToChar.put(255, 159);
		
		
		// Build the reverse table; '?' always encodes as 0x6F, since several bytes decode to it.
		for(Map.Entry<Integer, Integer> pair : byteToChar.entrySet())
			charToByte.put(pair.getValue(), (pair.getValue() == 0x3f) ? 0x6f : pair.getKey());
	}
	
	/**
	 * The tables are static, so construction only passes 875 to the base class.
	 */
	public Cp875Encoding()
	{
		super(875);
	}

	/**
	 * Encoding works in two stages: first the shared reverse table, then the switch below. Either
	 * way, the result is the low 8 bits of the chosen byte value.
	 */
	@Override
	protected byte encodeChar(char ch)
	{		
		// A table hit returns its stored value through byteValue(), so values above 127 come back
		// negative. For example, character 65 maps to 193, which is returned as (byte) -63.
		// Character 63 maps to 0x6F.
		if (charToByte.containsKey((int)ch))
			return charToByte.get((int)ch).byteValue();
		
        // Characters outside the table, such as fullwidth forms, map to their closest byte.
        int byteChar;
        // The switch is reached only for characters absent from charToByte, so a case here never
        // overrides a table entry.
        switch (ch) {
            case '\u03d5':
                byteChar = 0xBD;
                break;
            case '\uFF01':
                byteChar = 0x4F;
                break;
            case '\uFF02':
                byteChar = 0x7F;
                break;
            case '\uFF03':
                byteChar = 0x7B;
                break;
            case '\uFF04':
                byteChar = 0x5B;
                break;
            case '\uFF05':
                byteChar = 0x6C;
                break;
            case '\uFF06':
                byteChar = 0x50;
                break;
            case '\uFF07':
                byteChar = 0x7D;
                break;
            case '\uFF08':
                byteChar = 0x4D;
                break;
            case '\uFF09':
                byteChar = 0x5D;
                break;
            case '\uFF0A':
                byteChar = 0x5C;
                break;
            case '\uFF0B':
                byteChar = 0x4E;
                break;
            case '\uFF0C':
                byteChar = 0x6B;
                break;
            case '\uFF0D':
                byteChar = 0x60;
                break;
            case '\uFF0E':
                byteChar = 0x4B;
                break;
            case '\uFF0F':
                byteChar = 0x61;
                break;
            case '\uFF10':
                byteChar = 0xF0;
                break;
            case '\uFF11':
                byteChar = 0xF1;
                break;
            case '\uFF12':
                byteChar = 0xF2;
                break;
            case '\uFF13':
                byteChar = 0xF3;
                break;
            case '\uFF14':
                byteChar = 0xF4;
                break;
            case '\uFF15':
                byteChar = 0xF5;
                break;
            case '\uFF16':
                byteChar = 0xF6;
                break;
            case '\uFF17':
                byteChar = 0xF7;
                break;
            case '\uFF18':
                byteChar = 0xF8;
                break;
            case '\uFF19':
                byteChar = 0xF9;
                break;
            case '\uFF1A':
                byteChar = 0x7A;
                break;
            case '\uFF1B':
                byteChar = 0x5E;
                break;
            case '\uFF1C':
                byteChar = 0x4C;
                break;
            case '\uFF1D':
                byteChar = 0x7E;
                break;
            case '\uFF1E':
                byteChar = 0x6E;
                break;
            case '\uFF20':
                byteChar = 0x7C;
                break;
            case '\uFF21':
                byteChar = 0xC1;
                break;
            case '\uFF22':
                byteChar = 0xC2;
                break;
            case '\uFF23':
                byteChar = 0xC3;
                break;
            case '\uFF24':
                byteChar = 0xC4;
                break;
            case '\uFF25':
                byteChar = 0xC5;
                break;
            case '\uFF26':
                byteChar = 0xC6;
                break;
            case '\uFF27':
                byteChar = 0xC7;
                break;
            case '\uFF28':
                byteChar = 0xC8;
                break;
            case '\uFF29':
                byteChar = 0xC9;
                break;
            case '\uFF2A':
                byteChar = 0xD1;
                break;
            case '\uFF2B':
                byteChar = 0xD2;
                break;
            case '\uFF2C':
                byteChar = 0xD3;
                break;
            case '\uFF2D':
                byteChar = 0xD4;
                break;
            case '\uFF2E':
                byteChar = 0xD5;
                break;
            case '\uFF2F':
                byteChar = 0xD6;
                break;
            case '\uFF30':
                byteChar = 0xD7;
                break;
            case '\uFF31':
                byteChar = 0xD8;
                break;
            case '\uFF32':
                byteChar = 0xD9;
                break;
            case '\uFF33':
                byteChar = 0xE2;
                break;
            case '\uFF34':
                byteChar = 0xE3;
                break;
            case '\uFF35':
                byteChar = 0xE4;
                break;
            case '\uFF36':
                byteChar = 0xE5;
                break;
            case '\uFF37':
                byteChar = 0xE6;
                break;
            case '\uFF38':
                byteChar = 0xE7;
                break;
            case '\uFF39':
                byteChar = 0xE8;
                break;
            case '\uFF3A':
                byteChar = 0xE9;
                break;
            case '\uFF3B':
                byteChar = 0x4A;
                break;
            case '\uFF3C':
                byteChar = 0xE0;
                break;
            case '\uFF3D':
                byteChar = 0x5A;
                break;
            case '\uFF3E':
                byteChar = 0x5F;
                break;
            case '\uFF3F':
                byteChar = 0x6D;
                break;
            case '\uFF40':
                byteChar = 0x79;
                break;
            case '\uFF41':
                byteChar = 0x81;
                break;
            case '\uFF42':
                byteChar = 0x82;
                break;
            case '\uFF43':
                byteChar = 0x83;
                break;
            case '\uFF44':
                byteChar = 0x84;
                break;
            case '\uFF45':
                byteChar = 0x85;
                break;
            case '\uFF46':
                byteChar = 0x86;
                break;
            case '\uFF47':
                byteChar = 0x87;
                break;
            case '\uFF48':
                byteChar = 0x88;
                break;                              
            case '\uFF49':
                byteChar = 0x89;
                break;        	
            case '\uFF4A':
                byteChar = 0x91;
                break;
            case '\uFF4B':
                byteChar = 0x92;
                break;
            case '\uFF4C':
                byteChar = 0x93;
                break;
            case '\uFF4D':
                byteChar = 0x94;
                break;
            case '\uFF4E':
                byteChar = 0x95;
                break;
            case '\uFF4F':
                byteChar = 0x96;
                break;
            case '\uFF50':
                byteChar = 0x97;
                break;
            case '\uFF51':
                byteChar = 0x98;
                break;
            case '\uFF52':
                byteChar = 0x99;
                break;
            case '\uFF53':
                byteChar = 0xA2;
                break;
            case '\uFF54':
                byteChar = 0xA3;
                break;
            case '\uFF55':
                byteChar = 0xA4;
                break;
            case '\uFF56':
                byteChar = 0xA5;
                break;
            case '\uFF57':
                byteChar = 0xA6;
                break;
            case '\uFF58':
                byteChar = 0xA7;
                break;
            case '\uFF59':
                byteChar = 0xA8;
                break;
            case '\uFF5A':
                byteChar = 0xA9;
                break;
            case '\uFF5B':
                byteChar = 0xC0;
                break;
            case '\uFF5C':
                byteChar = 0x6A;
                break;
            case '\uFF5D':
                byteChar = 0xD0;
                break;
            case '\uFF5E':
                byteChar = 0xA1;
                break;
            case '\u0178':
                byteChar = 0xE8;
                break;
            // Any other unmapped character becomes 111, the same byte the reverse table gives
            // character 63. This means unknown input and a real '?' produce identical output.
            default:
            	byteChar = 0x6f; // '?'
                break;            
        }
        // The int is narrowed to its low 8 bits, so a case such as 0xF0 returns (byte) -16;
        // reading the result back as unsigned needs & 0xFF, as decodeByte does.
        return (byte)byteChar;
	}

	@Override
	protected char decodeByte(byte b)
	{
		// Masking with 0xFF turns the signed byte into a key from 0 to 255; for example, (byte)
		// -63 becomes 193 and decodes to 65. Every such key was added in the static block, so get
		// never returns null here and the unboxing cannot fail.
		return (char)(int)byteToChar.get(b & 0xff);
	}
}
