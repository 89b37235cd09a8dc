/*
 * Maps each of the 256 byte values to one char and back, using two static tables that the static
 * initializer fills once and every instance shares. byteToChar is written entry by entry, and
 * charToByte is then built as its reverse, so the two tables always agree. encodeChar first tries
 * the reverse table, then a switch that sends a further set of char codes to existing bytes, and
 * otherwise returns 63 ('?'). decodeByte widens the signed byte to 0–255 and reads byteToChar. The
 * constructor only passes 10004 to the ByteCharMapper constructor.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import java.util.HashMap;
import java.util.Map;

public class MacArabicEncoding extends ByteCharMapper {
    
    /**
     * Decode table keyed by unsigned byte value (0–255) with the char code as value; the
     * initializer gives it exactly 256 keys, so any byte masked with 0xFF finds an entry.
     */
    static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Encode table holding the reverse of byteToChar; it starts empty and is filled by the loop at
     * the end of the static block, after byteToChar is complete.
     */
    static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();

    static {
        // Bytes 0–127 map to the same numeric char code, so for example byte 65 decodes to char 65
        // and char 65 encodes back to byte 65.
        byteToChar.put(0,0);
        byteToChar.put(1,1);
        byteToChar.put(2,2);
        byteToChar.put(3,3);
        byteToChar.put(4,4);
        byteToChar.put(5,5);
        byteToChar.put(6,6);
        byteToChar.put(7,7);
        byteToChar.put(8,8);
        byteToChar.put(9,9);
        byteToChar.put(10,10);
        byteToChar.put(11,11);
        byteToChar.put(12,12);
        byteToChar.put(13,13);
        byteToChar.put(14,14);
        byteToChar.put(15,15);
        byteToChar.put(16,16);
        byteToChar.put(17,17);
        byteToChar.put(18,18);
        byteToChar.put(19,19);
        byteToChar.put(20,20);
        byteToChar.put(21,21);
        byteToChar.put(22,22);
        byteToChar.put(23,23);
        byteToChar.put(24,24);
        byteToChar.put(25,25);
        byteToChar.put(26,26);
        byteToChar.put(27,27);
        byteToChar.put(28,28);
        byteToChar.put(29,29);
        byteToChar.put(30,30);
        byteToChar.put(31,31);
        byteToChar.put(32,32);
        byteToChar.put(33,33);
        byteToChar.put(34,34);
        byteToChar.put(35,35);
        byteToChar.put(36,36);
        byteToChar.put(37,37);
        byteToChar.put(38,38);
        byteToChar.put(39,39);
        byteToChar.put(40,40);
        byteToChar.put(41,41);
        byteToChar.put(42,42);
        byteToChar.put(43,43);
        byteToChar.put(44,44);
        byteToChar.put(45,45);
        byteToChar.put(46,46);
        byteToChar.put(47,47);
        byteToChar.put(48,48);
        byteToChar.put(49,49);
        byteToChar.put(50,50);
        byteToChar.put(51,51);
        byteToChar.put(52,52);
        byteToChar.put(53,53);
        byteToChar.put(54,54);
        byteToChar.put(55,55);
        byteToChar.put(56,56);
        byteToChar.put(57,57);
        byteToChar.put(58,58);
        byteToChar.put(59,59);
        byteToChar.put(60,60);
        byteToChar.put(61,61);
        byteToChar.put(62,62);
        byteToChar.put(63,63);
        byteToChar.put(64,64);
        byteToChar.put(65,65);
        byteToChar.put(66,66);
        byteToChar.put(67,67);
        byteToChar.put(68,68);
        byteToChar.put(69,69);
        byteToChar.put(70,70);
        byteToChar.put(71,71);
        byteToChar.put(72,72);
        byteToChar.put(73,73);
        byteToChar.put(74,74);
        byteToChar.put(75,75);
        byteToChar.put(76,76);
        byteToChar.put(77,77);
        byteToChar.put(78,78);
        byteToChar.put(79,79);
        byteToChar.put(80,80);
        byteToChar.put(81,81);
        byteToChar.put(82,82);
        byteToChar.put(83,83);
        byteToChar.put(84,84);
        byteToChar.put(85,85);
        byteToChar.put(86,86);
        byteToChar.put(87,87);
        byteToChar.put(88,88);
        byteToChar.put(89,89);
        byteToChar.put(90,90);
        byteToChar.put(91,91);
        byteToChar.put(92,92);
        byteToChar.put(93,93);
        byteToChar.put(94,94);
        byteToChar.put(95,95);
        byteToChar.put(96,96);
        byteToChar.put(97,97);
        byteToChar.put(98,98);
        byteToChar.put(99,99);
        byteToChar.put(100,100);
        byteToChar.put(101,101);
        byteToChar.put(102,102);
        byteToChar.put(103,103);
        byteToChar.put(104,104);
        byteToChar.put(105,105);
        byteToChar.put(106,106);
        byteToChar.put(107,107);
        byteToChar.put(108,108);
        byteToChar.put(109,109);
        byteToChar.put(110,110);
        byteToChar.put(111,111);
        byteToChar.put(112,112);
        byteToChar.put(113,113);
        byteToChar.put(114,114);
        byteToChar.put(115,115);
        byteToChar.put(116,116);
        byteToChar.put(117,117);
        byteToChar.put(118,118);
        byteToChar.put(119,119);
        byteToChar.put(120,120);
        byteToChar.put(121,121);
        byteToChar.put(122,122);
        byteToChar.put(123,123);
        byteToChar.put(124,124);
        byteToChar.put(125,125);
        byteToChar.put(126,126);
        byteToChar.put(127,127);
        // From 128 upward the table stops being the identity; a char such as 196 is reached
        // through byte 128, while byte 196 decodes to 1572 further down.
        byteToChar.put(128,196);
        byteToChar.put(129,160);
        byteToChar.put(130,199);
        byteToChar.put(131,201);
        byteToChar.put(132,209);
        byteToChar.put(133,214);
        byteToChar.put(134,220);
        byteToChar.put(135,225);
        byteToChar.put(136,224);
        byteToChar.put(137,226);
        byteToChar.put(138,228);
        byteToChar.put(139,1722);
        byteToChar.put(140,171);
        byteToChar.put(141,231);
        byteToChar.put(142,233);
        byteToChar.put(143,232);
        byteToChar.put(144,234);
        byteToChar.put(145,235);
        byteToChar.put(146,237);
        byteToChar.put(147,8230);
        byteToChar.put(148,238);
        byteToChar.put(149,239);
        byteToChar.put(150,241);
        byteToChar.put(151,243);
        byteToChar.put(152,187);
        byteToChar.put(153,244);
        byteToChar.put(154,246);
        byteToChar.put(155,247);
        byteToChar.put(156,250);
        byteToChar.put(157,249);
        byteToChar.put(158,251);
        byteToChar.put(159,252);
        // Values in the 63527–63552 range are spread over bytes 160–253 and fill the gaps between
        // the runs of consecutive codes below.
        byteToChar.put(160,63527);
        byteToChar.put(161,63528);
        byteToChar.put(162,63529);
        byteToChar.put(163,63530);
        byteToChar.put(164,63531);
        byteToChar.put(165,1642);
        byteToChar.put(166,63532);
        byteToChar.put(167,63533);
        byteToChar.put(168,63534);
        byteToChar.put(169,63535);
        byteToChar.put(170,63536);
        byteToChar.put(171,63537);
        byteToChar.put(172,1548);
        byteToChar.put(173,63538);
        byteToChar.put(174,63539);
        byteToChar.put(175,63540);
        // Bytes 176–185 form one consecutive run, so byte 176+n decodes to 1632+n, e.g. byte 180
        // gives 1636.
        byteToChar.put(176,1632);
        byteToChar.put(177,1633);
        byteToChar.put(178,1634);
        byteToChar.put(179,1635);
        byteToChar.put(180,1636);
        byteToChar.put(181,1637);
        byteToChar.put(182,1638);
        byteToChar.put(183,1639);
        byteToChar.put(184,1640);
        byteToChar.put(185,1641);
        byteToChar.put(186,63541);
        byteToChar.put(187,1563);
        byteToChar.put(188,63542);
        byteToChar.put(189,63543);
        byteToChar.put(190,63544);
        byteToChar.put(191,1567);
        byteToChar.put(192,1645);
        // Bytes 193–218 run consecutively onto 1569–1594, so byte 199 decodes to 1575.
        byteToChar.put(193,1569);
        byteToChar.put(194,1570);
        byteToChar.put(195,1571);
        byteToChar.put(196,1572);
        byteToChar.put(197,1573);
        byteToChar.put(198,1574);
        byteToChar.put(199,1575);
        byteToChar.put(200,1576);
        byteToChar.put(201,1577);
        byteToChar.put(202,1578);
        byteToChar.put(203,1579);
        byteToChar.put(204,1580);
        byteToChar.put(205,1581);
        byteToChar.put(206,1582);
        byteToChar.put(207,1583);
        byteToChar.put(208,1584);
        byteToChar.put(209,1585);
        byteToChar.put(210,1586);
        byteToChar.put(211,1587);
        byteToChar.put(212,1588);
        byteToChar.put(213,1589);
        byteToChar.put(214,1590);
        byteToChar.put(215,1591);
        byteToChar.put(216,1592);
        byteToChar.put(217,1593);
        byteToChar.put(218,1594);
        byteToChar.put(219,63545);
        byteToChar.put(220,63546);
        byteToChar.put(221,63547);
        byteToChar.put(222,63548);
        byteToChar.put(223,63549);
        // Bytes 224–242 run consecutively onto 1600–1618; the remaining high bytes 243–255 use
        // scattered values.
        byteToChar.put(224,1600);
        byteToChar.put(225,1601);
        byteToChar.put(226,1602);
        byteToChar.put(227,1603);
        byteToChar.put(228,1604);
        byteToChar.put(229,1605);
        byteToChar.put(230,1606);
        byteToChar.put(231,1607);
        byteToChar.put(232,1608);
        byteToChar.put(233,1609);
        byteToChar.put(234,1610);
        byteToChar.put(235,1611);
        byteToChar.put(236,1612);
        byteToChar.put(237,1613);
        byteToChar.put(238,1614);
        byteToChar.put(239,1615);
        byteToChar.put(240,1616);
        byteToChar.put(241,1617);
        byteToChar.put(242,1618);
        byteToChar.put(243,1662);
        byteToChar.put(244,1657);
        byteToChar.put(245,1670);
        byteToChar.put(246,1749);
        byteToChar.put(247,1700);
        byteToChar.put(248,1711);
        byteToChar.put(249,1672);
        byteToChar.put(250,1681);
        byteToChar.put(251,63550);
        byteToChar.put(252,63551);
        byteToChar.put(253,63552);
        byteToChar.put(254,1688);
        byteToChar.put(255,1746);
        // Inverting the finished table gives each char code found in byteToChar a way back to its
        // byte, which encodeChar relies on as its first lookup.
        for (Map.Entry<Integer, Integer> e : byteToChar.entrySet()){
            charToByte.put(e.getValue(), e.getKey());
        }
    }
    
    /**
     * No per-instance state is set here; all mapping data comes from the shared static tables.
     */
    public MacArabicEncoding() {
        super(10004);
    }
    /**
     * Looks the char up in charToByte first, then in a switch that sends further codes to existing
     * bytes, and returns 63 ('?') when both miss. Because several codes share one byte, a round
     * trip can change the char: 65165 is absent from charToByte, the switch gives 199, and
     * decodeByte(199) returns 1575.
     */
    @Override
    protected byte encodeChar(char ch) {
        // containsKey is checked before get so that a missing code never reaches byteValue as a
        // null Integer.
        if(charToByte.containsKey((int)ch)){
            // The stored int is narrowed to a signed byte, so 199 is returned as -57; decodeByte's
            // & 0xFF restores 199.
            return (byte)charToByte.get((int)ch).byteValue();
        }
        // presentation forms fall back to their base letters, anything else becomes '?'
        int index = '?';
        // Only reached for codes absent from charToByte; a case overwrites index with a byte
        // value, and the default keeps the '?' set just above.
        switch(ch) {
            // These 26 cases repeat the byteToChar pairs for codes 63527–63552, e.g. 63527 to 160
            // matches the entry for byte 160.
            case (int)63527: index = 160; break;
            case (int)63528: index = 161; break;
            case (int)63529: index = 162; break;
            case (int)63530: index = 163; break;
            case (int)63531: index = 164; break;
            case (int)63532: index = 166; break;
            case (int)63533: index = 167; break;
            case (int)63534: index = 168; break;
            case (int)63535: index = 169; break;
            case (int)63536: index = 170; break;
            case (int)63537: index = 171; break;
            case (int)63538: index = 173; break;
            case (int)63539: index = 174; break;
            case (int)63540: index = 175; break;
            case (int)63541: index = 186; break;
            case (int)63542: index = 188; break;
            case (int)63543: index = 189; break;
            case (int)63544: index = 190; break;
            case (int)63545: index = 219; break;
            case (int)63546: index = 220; break;
            case (int)63547: index = 221; break;
            case (int)63548: index = 222; break;
            case (int)63549: index = 223; break;
            case (int)63550: index = 251; break;
            case (int)63551: index = 252; break;
            case (int)63552: index = 253; break;
            // From 65136 on, two or four neighbouring codes can share one byte: 65136 and 65137
            // both give 235, while 65139 and 65141 have no case and end as '?'.
            case (int)65136: index = 235; break;
            case (int)65137: index = 235; break;
            case (int)65138: index = 236; break;
            case (int)65140: index = 237; break;
            case (int)65142: index = 238; break;
            case (int)65143: index = 238; break;
            case (int)65144: index = 239; break;
            case (int)65145: index = 239; break;
            case (int)65146: index = 240; break;
            case (int)65147: index = 240; break;
            case (int)65148: index = 241; break;
            case (int)65149: index = 241; break;
            case (int)65150: index = 242; break;
            case (int)65151: index = 242; break;
            // From here the codes come in groups of one, two or four per byte, e.g. 65161 through
            // 65164 all give 198, and each group's byte is one that byteToChar decodes to a single
            // fixed char.
            case (int)65152: index = 193; break;
            case (int)65153: index = 194; break;
            case (int)65154: index = 194; break;
            case (int)65155: index = 195; break;
            case (int)65156: index = 195; break;
            case (int)65157: index = 196; break;
            case (int)65158: index = 196; break;
            case (int)65159: index = 197; break;
            case (int)65160: index = 197; break;
            case (int)65161: index = 198; break;
            case (int)65162: index = 198; break;
            case (int)65163: index = 198; break;
            case (int)65164: index = 198; break;
            case (int)65165: index = 199; break;
            case (int)65166: index = 199; break;
            case (int)65167: index = 200; break;
            case (int)65168: index = 200; break;
            case (int)65169: index = 200; break;
            case (int)65170: index = 200; break;
            case (int)65171: index = 201; break;
            case (int)65172: index = 201; break;
            case (int)65173: index = 202; break;
            case (int)65174: index = 202; break;
            case (int)65175: index = 202; break;
            case (int)65176: index = 202; break;
            case (int)65177: index = 203; break;
            case (int)65178: index = 203; break;
            case (int)65179: index = 203; break;
            case (int)65180: index = 203; break;
            case (int)65181: index = 204; break;
            case (int)65182: index = 204; break;
            case (int)65183: index = 204; break;
            case (int)65184: index = 204; break;
            case (int)65185: index = 205; break;
            case (int)65186: index = 205; break;
            case (int)65187: index = 205; break;
            case (int)65188: index = 205; break;
            case (int)65189: index = 206; break;
            case (int)65190: index = 206; break;
            case (int)65191: index = 206; break;
            case (int)65192: index = 206; break;
            case (int)65193: index = 207; break;
            case (int)65194: index = 207; break;
            case (int)65195: index = 208; break;
            case (int)65196: index = 208; break;
            case (int)65197: index = 209; break;
            case (int)65198: index = 209; break;
            case (int)65199: index = 210; break;
            case (int)65200: index = 210; break;
            case (int)65201: index = 211; break;
            case (int)65202: index = 211; break;
            case (int)65203: index = 211; break;
            case (int)65204: index = 211; break;
            case (int)65205: index = 212; break;
            case (int)65206: index = 212; break;
            case (int)65207: index = 212; break;
            case (int)65208: index = 212; break;
            case (int)65209: index = 213; break;
            case (int)65210: index = 213; break;
            case (int)65211: index = 213; break;
            case (int)65212: index = 213; break;
            case (int)65213: index = 214; break;
            case (int)65214: index = 214; break;
            case (int)65215: index = 214; break;
            case (int)65216: index = 214; break;
            case (int)65217: index = 215; break;
            case (int)65218: index = 215; break;
            case (int)65219: index = 215; break;
            case (int)65220: index = 215; break;
            case (int)65221: index = 216; break;
            case (int)65222: index = 216; break;
            case (int)65223: index = 216; break;
            case (int)65224: index = 216; break;
            case (int)65225: index = 217; break;
            case (int)65226: index = 217; break;
            case (int)65227: index = 217; break;
            case (int)65228: index = 217; break;
            case (int)65229: index = 218; break;
            case (int)65230: index = 218; break;
            case (int)65231: index = 218; break;
            case (int)65232: index = 218; break;
            // The byte sequence jumps from 218 to 225 here, so no code in this switch yields bytes
            // 219–224.
            case (int)65233: index = 225; break;
            case (int)65234: index = 225; break;
            case (int)65235: index = 225; break;
            case (int)65236: index = 225; break;
            case (int)65237: index = 226; break;
            case (int)65238: index = 226; break;
            case (int)65239: index = 226; break;
            case (int)65240: index = 226; break;
            case (int)65241: index = 227; break;
            case (int)65242: index = 227; break;
            case (int)65243: index = 227; break;
            case (int)65244: index = 227; break;
            case (int)65245: index = 228; break;
            case (int)65246: index = 228; break;
            case (int)65247: index = 228; break;
            case (int)65248: index = 228; break;
            case (int)65249: index = 229; break;
            case (int)65250: index = 229; break;
            case (int)65251: index = 229; break;
            case (int)65252: index = 229; break;
            case (int)65253: index = 230; break;
            case (int)65254: index = 230; break;
            case (int)65255: index = 230; break;
            case (int)65256: index = 230; break;
            case (int)65257: index = 231; break;
            case (int)65258: index = 231; break;
            case (int)65259: index = 231; break;
            case (int)65260: index = 231; break;
            case (int)65261: index = 232; break;
            case (int)65262: index = 232; break;
            case (int)65263: index = 233; break;
            case (int)65264: index = 233; break;
            // The last group, 65265–65268, gives 234; any code above 65268 falls to the default
            // and becomes '?'.
            case (int)65265: index = 234; break;
            case (int)65266: index = 234; break;
            case (int)65267: index = 234; break;
            case (int)65268: index = 234; break;
            default: break;
        }
        // index holds 0–255 at this point, so the cast keeps the bit pattern: 63 stays 63 and 241
        // becomes -15.
        return (byte) index;
    }
    /**
     * Masks the signed byte to 0–255 before the lookup, e.g. byte -57 becomes key 199 and returns
     * char 1575. Every key from 0 to 255 is present, so the get always finds an Integer.
     */
    @Override
    protected char decodeByte(byte b) {
        return (char)this.byteToChar.get(b & 0xFF).intValue();
    }
}
