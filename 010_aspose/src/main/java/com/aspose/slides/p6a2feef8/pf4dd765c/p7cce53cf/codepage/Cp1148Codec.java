/*
 * Converts single chars to single bytes and back for code page 1148, using two static lookup
 * tables that are built once when the class loads. The static initializer gives byteToChar an
 * entry for every byte value from 0 to 255 and then inverts it into charToByte. decodeByte reads
 * byteToChar with the byte taken as unsigned. encodeChar tries charToByte first. For chars that
 * table lacks, it falls back to a switch that folds fullwidth forms and two other chars onto the
 * byte of a similar char, and it gives byte 111 to the rest.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Instances hold no fields of their own; every instance reads the same two static maps.
 */
public class Cp1148Codec extends ByteCharMapper {
   /**
    * Keys are unsigned byte values and values are char codes, both boxed as Integer; once the
    * static block has run, all 256 keys from 0 to 255 are present.
    */
   static HashMap<Integer, Integer> byteToChar = new HashMap();
   /**
    * Filled only by the loop at the end of the static block; both maps must stay declared above
    * that block, because static initializers run in textual order and the block writes to both.
    */
   static HashMap<Integer, Integer> charToByte = new HashMap();

   /**
    * Hands 1148 to the ByteCharMapper constructor; the conversions this class supplies are the two
    * overrides below.
    */
   public Cp1148Codec() {
      super(1148);
   }

   /**
    * Returns exactly one byte for any char: a table entry, a switch case or the default, so no
    * input fails.
    */
   @Override
   protected byte encodeChar(char c) {
      if (charToByte.containsKey(Integer.valueOf(c))) {
         // Table values run from 0 to 255, and the byte cast wraps those above 127 to negatives;
         // for example 'A' (65) maps to 193 and is returned as -63.
         return (byte)((Integer)charToByte.get(Integer.valueOf(c))).intValue();
      } else {
         byte result;
         // Cases are reached only for chars that charToByte lacks; each literal is written as a
         // signed byte, so -63 here means 193 unsigned.
         switch(c) {
         // '‾' gets 188 (-68 signed), which decodeByte turns into char 175, the macron, so it
         // comes back as a different char.
         case '‾':
            result = -68;
            break;
         // 'Ÿ' shares -24 (232 unsigned) with 'Ｙ' below, and byte 232 decodes to 89, 'Y', so both
         // come back as a plain 'Y'.
         case 'Ÿ':
            result = -24;
            break;
         // The cases from here through '～' take fullwidth chars, and each gets the byte of its
         // ASCII counterpart; for example '！' gets 79, which byteToChar maps to 33, '!'.
         case '！':
            result = 79;
            break;
         case '＂':
            result = 127;
            break;
         case '＃':
            result = 123;
            break;
         case '＄':
            result = 91;
            break;
         case '％':
            result = 108;
            break;
         case '＆':
            result = 80;
            break;
         case '＇':
            result = 125;
            break;
         case '（':
            result = 77;
            break;
         case '）':
            result = 93;
            break;
         case '＊':
            result = 92;
            break;
         case '＋':
            result = 78;
            break;
         case '，':
            result = 107;
            break;
         case '－':
            result = 96;
            break;
         case '．':
            result = 75;
            break;
         case '／':
            result = 97;
            break;
         // '０' to '９' take 240 to 249 (-16 to -7 signed), the bytes that decode to '0' to '9'.
         case '０':
            result = -16;
            break;
         case '１':
            result = -15;
            break;
         case '２':
            result = -14;
            break;
         case '３':
            result = -13;
            break;
         case '４':
            result = -12;
            break;
         case '５':
            result = -11;
            break;
         case '６':
            result = -10;
            break;
         case '７':
            result = -9;
            break;
         case '８':
            result = -8;
            break;
         case '９':
            result = -7;
            break;
         case '：':
            result = 122;
            break;
         case '；':
            result = 94;
            break;
         case '＜':
            result = 76;
            break;
         case '＝':
            result = 126;
            break;
         case '＞':
            result = 110;
            break;
         case '＠':
            result = 124;
            break;
         // The letter bytes are not one run: 'Ａ'–'Ｉ' take 193–201, 'Ｊ'–'Ｒ' take 209–217 and
         // 'Ｓ'–'Ｚ' take 226–233, matching where byteToChar places 'A' to 'Z'.
         case 'Ａ':
            result = -63;
            break;
         case 'Ｂ':
            result = -62;
            break;
         case 'Ｃ':
            result = -61;
            break;
         case 'Ｄ':
            result = -60;
            break;
         case 'Ｅ':
            result = -59;
            break;
         case 'Ｆ':
            result = -58;
            break;
         case 'Ｇ':
            result = -57;
            break;
         case 'Ｈ':
            result = -56;
            break;
         case 'Ｉ':
            result = -55;
            break;
         case 'Ｊ':
            result = -47;
            break;
         case 'Ｋ':
            result = -46;
            break;
         case 'Ｌ':
            result = -45;
            break;
         case 'Ｍ':
            result = -44;
            break;
         case 'Ｎ':
            result = -43;
            break;
         case 'Ｏ':
            result = -42;
            break;
         case 'Ｐ':
            result = -41;
            break;
         case 'Ｑ':
            result = -40;
            break;
         case 'Ｒ':
            result = -39;
            break;
         case 'Ｓ':
            result = -30;
            break;
         case 'Ｔ':
            result = -29;
            break;
         case 'Ｕ':
            result = -28;
            break;
         case 'Ｖ':
            result = -27;
            break;
         case 'Ｗ':
            result = -26;
            break;
         case 'Ｘ':
            result = -25;
            break;
         case 'Ｙ':
            result = -24;
            break;
         case 'Ｚ':
            result = -23;
            break;
         case '［':
            result = 74;
            break;
         case '＼':
            result = -32;
            break;
         case '］':
            result = 90;
            break;
         case '＾':
            result = 95;
            break;
         case '＿':
            result = 109;
            break;
         case '｀':
            result = 121;
            break;
         // Lowercase letters follow the same three-run split: 'ａ'–'ｉ' take 129–137, 'ｊ'–'ｒ' take
         // 145–153 and 'ｓ'–'ｚ' take 162–169.
         case 'ａ':
            result = -127;
            break;
         case 'ｂ':
            result = -126;
            break;
         case 'ｃ':
            result = -125;
            break;
         case 'ｄ':
            result = -124;
            break;
         case 'ｅ':
            result = -123;
            break;
         case 'ｆ':
            result = -122;
            break;
         case 'ｇ':
            result = -121;
            break;
         case 'ｈ':
            result = -120;
            break;
         case 'ｉ':
            result = -119;
            break;
         case 'ｊ':
            result = -111;
            break;
         case 'ｋ':
            result = -110;
            break;
         case 'ｌ':
            result = -109;
            break;
         case 'ｍ':
            result = -108;
            break;
         case 'ｎ':
            result = -107;
            break;
         case 'ｏ':
            result = -106;
            break;
         case 'ｐ':
            result = -105;
            break;
         case 'ｑ':
            result = -104;
            break;
         case 'ｒ':
            result = -103;
            break;
         case 'ｓ':
            result = -94;
            break;
         case 'ｔ':
            result = -93;
            break;
         case 'ｕ':
            result = -92;
            break;
         case 'ｖ':
            result = -91;
            break;
         case 'ｗ':
            result = -90;
            break;
         case 'ｘ':
            result = -89;
            break;
         case 'ｙ':
            result = -88;
            break;
         case 'ｚ':
            result = -87;
            break;
         case '｛':
            result = -64;
            break;
         case '｜':
            result = -69;
            break;
         case '｝':
            result = -48;
            break;
         case '～':
            result = -95;
            break;
         // Any other unmapped char becomes byte 111, which byteToChar maps to 63, '?'. '？' has no
         // case of its own, so it lands here and also comes back as '?'.
         default:
            result = 111;
         }

         return result;
      }
   }

   @Override
   protected char decodeByte(byte b) {
      // Masking turns the signed byte into 0 to 255; for example -63 becomes 193, which decodes to
      // 65, 'A'.
      int unsignedByte = b & 255;
      // Every value from 0 to 255 is a key, so get never returns null here and the unboxing cannot
      // fail.
      return (char)byteToChar.get(Integer.valueOf(unsignedByte)).intValue();
   }

   static {
      // Entries cover byte values 0 to 255 in ascending order, and each value is the char code
      // that byte decodes to.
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
      byteToChar.put(65, 160);
      byteToChar.put(66, 226);
      byteToChar.put(67, 228);
      byteToChar.put(68, 224);
      byteToChar.put(69, 225);
      byteToChar.put(70, 227);
      byteToChar.put(71, 229);
      byteToChar.put(72, 231);
      byteToChar.put(73, 241);
      byteToChar.put(74, 91);
      byteToChar.put(75, 46);
      byteToChar.put(76, 60);
      byteToChar.put(77, 40);
      byteToChar.put(78, 43);
      byteToChar.put(79, 33);
      byteToChar.put(80, 38);
      byteToChar.put(81, 233);
      byteToChar.put(82, 234);
      byteToChar.put(83, 235);
      byteToChar.put(84, 232);
      byteToChar.put(85, 237);
      byteToChar.put(86, 238);
      byteToChar.put(87, 239);
      byteToChar.put(88, 236);
      byteToChar.put(89, 223);
      byteToChar.put(90, 93);
      byteToChar.put(91, 36);
      byteToChar.put(92, 42);
      byteToChar.put(93, 41);
      byteToChar.put(94, 59);
      byteToChar.put(95, 94);
      byteToChar.put(96, 45);
      byteToChar.put(97, 47);
      byteToChar.put(98, 194);
      byteToChar.put(99, 196);
      byteToChar.put(100, 192);
      byteToChar.put(101, 193);
      byteToChar.put(102, 195);
      byteToChar.put(103, 197);
      byteToChar.put(104, 199);
      byteToChar.put(105, 209);
      byteToChar.put(106, 166);
      byteToChar.put(107, 44);
      byteToChar.put(108, 37);
      byteToChar.put(109, 95);
      byteToChar.put(110, 62);
      byteToChar.put(111, 63);
      byteToChar.put(112, 248);
      byteToChar.put(113, 201);
      byteToChar.put(114, 202);
      byteToChar.put(115, 203);
      byteToChar.put(116, 200);
      byteToChar.put(117, 205);
      byteToChar.put(118, 206);
      byteToChar.put(119, 207);
      byteToChar.put(120, 204);
      byteToChar.put(121, 96);
      byteToChar.put(122, 58);
      byteToChar.put(123, 35);
      byteToChar.put(124, 64);
      byteToChar.put(125, 39);
      byteToChar.put(126, 61);
      byteToChar.put(127, 34);
      byteToChar.put(128, 216);
      byteToChar.put(129, 97);
      byteToChar.put(130, 98);
      byteToChar.put(131, 99);
      byteToChar.put(132, 100);
      byteToChar.put(133, 101);
      byteToChar.put(134, 102);
      byteToChar.put(135, 103);
      byteToChar.put(136, 104);
      byteToChar.put(137, 105);
      byteToChar.put(138, 171);
      byteToChar.put(139, 187);
      byteToChar.put(140, 240);
      byteToChar.put(141, 253);
      byteToChar.put(142, 254);
      byteToChar.put(143, 177);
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
      byteToChar.put(154, 170);
      byteToChar.put(155, 186);
      byteToChar.put(156, 230);
      byteToChar.put(157, 184);
      byteToChar.put(158, 198);
      // Byte 159 decodes to 8364, '€', so encoding '€' finds 159 in charToByte and returns -97 as
      // a signed byte.
      byteToChar.put(159, 8364);
      byteToChar.put(160, 181);
      byteToChar.put(161, 126);
      byteToChar.put(162, 115);
      byteToChar.put(163, 116);
      byteToChar.put(164, 117);
      byteToChar.put(165, 118);
      byteToChar.put(166, 119);
      byteToChar.put(167, 120);
      byteToChar.put(168, 121);
      byteToChar.put(169, 122);
      byteToChar.put(170, 161);
      byteToChar.put(171, 191);
      byteToChar.put(172, 208);
      byteToChar.put(173, 221);
      byteToChar.put(174, 222);
      byteToChar.put(175, 174);
      byteToChar.put(176, 162);
      byteToChar.put(177, 163);
      byteToChar.put(178, 165);
      byteToChar.put(179, 183);
      byteToChar.put(180, 169);
      byteToChar.put(181, 167);
      byteToChar.put(182, 182);
      byteToChar.put(183, 188);
      byteToChar.put(184, 189);
      byteToChar.put(185, 190);
      byteToChar.put(186, 172);
      byteToChar.put(187, 124);
      byteToChar.put(188, 175);
      byteToChar.put(189, 168);
      byteToChar.put(190, 180);
      byteToChar.put(191, 215);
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
      byteToChar.put(203, 244);
      byteToChar.put(204, 246);
      byteToChar.put(205, 242);
      byteToChar.put(206, 243);
      byteToChar.put(207, 245);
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
      byteToChar.put(218, 185);
      byteToChar.put(219, 251);
      byteToChar.put(220, 252);
      byteToChar.put(221, 249);
      byteToChar.put(222, 250);
      byteToChar.put(223, 255);
      byteToChar.put(224, 92);
      byteToChar.put(225, 247);
      byteToChar.put(226, 83);
      byteToChar.put(227, 84);
      byteToChar.put(228, 85);
      byteToChar.put(229, 86);
      byteToChar.put(230, 87);
      byteToChar.put(231, 88);
      byteToChar.put(232, 89);
      byteToChar.put(233, 90);
      byteToChar.put(234, 178);
      byteToChar.put(235, 212);
      byteToChar.put(236, 214);
      byteToChar.put(237, 210);
      byteToChar.put(238, 211);
      byteToChar.put(239, 213);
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
      byteToChar.put(251, 219);
      byteToChar.put(252, 220);
      byteToChar.put(253, 217);
      byteToChar.put(254, 218);
      byteToChar.put(255, 159);
      Iterator<Map.Entry<Integer, Integer>> iterator = byteToChar.entrySet().iterator();

      // build the reverse lookup from the byte-to-char table
      while(iterator.hasNext()) {
         Map.Entry<Integer, Integer> entry = iterator.next();
         // Each pair is stored reversed, with the char code as key and the byte as value; the
         // entry 193 -> 65 gives encodeChar its 65 -> 193 lookup.
         charToByte.put((Integer)entry.getValue(), (Integer)entry.getKey());
      }

   }
}
