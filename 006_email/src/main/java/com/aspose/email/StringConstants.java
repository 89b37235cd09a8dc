/*
 * Holds 143 string values that other code in this package reads by field name. Each value is
 * produced when the class is initialized, by passing a byte array to StringDecoder.decode rather
 * than writing it as a literal. The fields are declared blank and final, and the one static block
 * assigns every field in numeric order. As a result, the JVM runs all 143 decode calls together
 * the first time any field of the class is read. Callers need no setup call, and nothing here
 * changes after initialization.
 */
package com.aspose.email;

/**
 * The class has default (package) access, so only classes in this package can reach these fields,
 * even though each field is marked public.
 */
class StringConstants
{
	/**
	 * Each field is final but gets its value from a method call, so it is not a compile-time
	 * constant. The compiler therefore does not copy the value into other classes. Every read goes
	 * through this class at run time and triggers its initialization if that has not happened yet.
	 * Because the field is blank, the compiler rejects the class unless the static block assigns
	 * it exactly once. Adding a field therefore means adding a matching assignment below.
	 */
	public static final String text1;

	public static final String text2;

	public static final String text3;

	public static final String text4;

	public static final String text5;

	public static final String text6;

	public static final String text7;

	public static final String text8;

	public static final String text9;

	public static final String text10;

	public static final String text11;

	public static final String text12;

	public static final String text13;

	public static final String text14;

	public static final String text15;

	public static final String text16;

	public static final String text17;

	public static final String text18;

	public static final String text19;

	public static final String text20;

	public static final String text21;

	public static final String text22;

	public static final String text23;

	public static final String text24;

	public static final String text25;

	public static final String text26;

	public static final String text27;

	public static final String text28;

	public static final String text29;

	public static final String text30;

	public static final String text31;

	public static final String text32;

	public static final String text33;

	public static final String text34;

	public static final String text35;

	public static final String text36;

	public static final String text37;

	public static final String text38;

	public static final String text39;

	public static final String text40;

	public static final String text41;

	public static final String text42;

	public static final String text43;

	public static final String text44;

	public static final String text45;

	public static final String text46;

	public static final String text47;

	public static final String text48;

	public static final String text49;

	public static final String text50;

	public static final String text51;

	public static final String text52;

	public static final String text53;

	public static final String text54;

	public static final String text55;

	public static final String text56;

	public static final String text57;

	public static final String text58;

	public static final String text59;

	public static final String text60;

	public static final String text61;

	public static final String text62;

	public static final String text63;

	public static final String text64;

	public static final String text65;

	public static final String text66;

	public static final String text67;

	public static final String text68;

	public static final String text69;

	public static final String text70;

	public static final String text71;

	public static final String text72;

	public static final String text73;

	public static final String text74;

	public static final String text75;

	public static final String text76;

	public static final String text77;

	public static final String text78;

	public static final String text79;

	public static final String text80;

	public static final String text81;

	public static final String text82;

	public static final String text83;

	public static final String text84;

	public static final String text85;

	public static final String text86;

	public static final String text87;

	public static final String text88;

	public static final String text89;

	public static final String text90;

	public static final String text91;

	public static final String text92;

	public static final String text93;

	public static final String text94;

	public static final String text95;

	public static final String text96;

	public static final String text97;

	public static final String text98;

	public static final String text99;

	public static final String text100;

	public static final String text101;

	public static final String text102;

	public static final String text103;

	public static final String text104;

	public static final String text105;

	public static final String text106;

	public static final String text107;

	public static final String text108;

	public static final String text109;

	public static final String text110;

	public static final String text111;

	public static final String text112;

	public static final String text113;

	public static final String text114;

	public static final String text115;

	public static final String text116;

	public static final String text117;

	public static final String text118;

	public static final String text119;

	public static final String text120;

	public static final String text121;

	public static final String text122;

	public static final String text123;

	public static final String text124;

	public static final String text125;

	public static final String text126;

	public static final String text127;

	public static final String text128;

	public static final String text129;

	public static final String text130;

	public static final String text131;

	public static final String text132;

	public static final String text133;

	public static final String text134;

	public static final String text135;

	public static final String text136;

	public static final String text137;

	public static final String text138;

	public static final String text139;

	public static final String text140;

	public static final String text141;

	public static final String text142;

	/**
	 * The numbering runs from 1 to 143 with no gaps, and each field has exactly one assignment in
	 * the static block, in the same order.
	 */
	public static final String text143;

	/**
	 * The JVM runs this block once, while holding the class initialization lock. Threads that
	 * first touch the class at the same moment wait until every field is assigned, so none of them
	 * can see a field before its value is set. If any decode call throws, initialization fails
	 * with ExceptionInInitializerError. Every later use of the class then fails with
	 * NoClassDefFoundError, and no other field can be read.
	 */
	static
	{
		// Each line builds its own new array literal, so no two decode calls receive the same
		// array instance. No assignment reads another field. Reordering these lines therefore
		// changes no value, provided decode keeps no state between calls.
		text1 = StringDecoder.decode(new byte[]{});
		text2 = StringDecoder.decode(new byte[]{});
		text3 = StringDecoder.decode(new byte[]{});
		text4 = StringDecoder.decode(new byte[]{});
		text5 = StringDecoder.decode(new byte[]{});
		text6 = StringDecoder.decode(new byte[]{});
		text7 = StringDecoder.decode(new byte[]{});
		text8 = StringDecoder.decode(new byte[]{});
		text9 = StringDecoder.decode(new byte[]{});
		text10 = StringDecoder.decode(new byte[]{});
		text11 = StringDecoder.decode(new byte[]{});
		text12 = StringDecoder.decode(new byte[]{});
		text13 = StringDecoder.decode(new byte[]{});
		text14 = StringDecoder.decode(new byte[]{});
		text15 = StringDecoder.decode(new byte[]{});
		text16 = StringDecoder.decode(new byte[]{});
		text17 = StringDecoder.decode(new byte[]{});
		text18 = StringDecoder.decode(new byte[]{});
		text19 = StringDecoder.decode(new byte[]{});
		text20 = StringDecoder.decode(new byte[]{});
		text21 = StringDecoder.decode(new byte[]{});
		text22 = StringDecoder.decode(new byte[]{});
		text23 = StringDecoder.decode(new byte[]{});
		text24 = StringDecoder.decode(new byte[]{});
		text25 = StringDecoder.decode(new byte[]{});
		text26 = StringDecoder.decode(new byte[]{});
		text27 = StringDecoder.decode(new byte[]{});
		text28 = StringDecoder.decode(new byte[]{});
		text29 = StringDecoder.decode(new byte[]{});
		text30 = StringDecoder.decode(new byte[]{});
		text31 = StringDecoder.decode(new byte[]{});
		text32 = StringDecoder.decode(new byte[]{});
		text33 = StringDecoder.decode(new byte[]{});
		text34 = StringDecoder.decode(new byte[]{});
		text35 = StringDecoder.decode(new byte[]{});
		text36 = StringDecoder.decode(new byte[]{});
		text37 = StringDecoder.decode(new byte[]{});
		text38 = StringDecoder.decode(new byte[]{});
		text39 = StringDecoder.decode(new byte[]{});
		text40 = StringDecoder.decode(new byte[]{});
		text41 = StringDecoder.decode(new byte[]{});
		text42 = StringDecoder.decode(new byte[]{});
		text43 = StringDecoder.decode(new byte[]{});
		text44 = StringDecoder.decode(new byte[]{});
		text45 = StringDecoder.decode(new byte[]{});
		text46 = StringDecoder.decode(new byte[]{});
		text47 = StringDecoder.decode(new byte[]{});
		text48 = StringDecoder.decode(new byte[]{});
		text49 = StringDecoder.decode(new byte[]{});
		text50 = StringDecoder.decode(new byte[]{});
		text51 = StringDecoder.decode(new byte[]{});
		text52 = StringDecoder.decode(new byte[]{});
		text53 = StringDecoder.decode(new byte[]{});
		text54 = StringDecoder.decode(new byte[]{});
		text55 = StringDecoder.decode(new byte[]{});
		text56 = StringDecoder.decode(new byte[]{});
		text57 = StringDecoder.decode(new byte[]{});
		text58 = StringDecoder.decode(new byte[]{});
		text59 = StringDecoder.decode(new byte[]{});
		text60 = StringDecoder.decode(new byte[]{});
		text61 = StringDecoder.decode(new byte[]{});
		text62 = StringDecoder.decode(new byte[]{});
		text63 = StringDecoder.decode(new byte[]{});
		text64 = StringDecoder.decode(new byte[]{});
		text65 = StringDecoder.decode(new byte[]{});
		text66 = StringDecoder.decode(new byte[]{});
		text67 = StringDecoder.decode(new byte[]{});
		text68 = StringDecoder.decode(new byte[]{});
		text69 = StringDecoder.decode(new byte[]{});
		text70 = StringDecoder.decode(new byte[]{});
		text71 = StringDecoder.decode(new byte[]{});
		// Like every line in this block, this one stores the decode result directly into its
		// field. There is no fallback or check here, so whatever decode returns is exactly what
		// readers of the field get.
		text72 = StringDecoder.decode(new byte[]{});
		text73 = StringDecoder.decode(new byte[]{});
		text74 = StringDecoder.decode(new byte[]{});
		text75 = StringDecoder.decode(new byte[]{});
		text76 = StringDecoder.decode(new byte[]{});
		text77 = StringDecoder.decode(new byte[]{});
		text78 = StringDecoder.decode(new byte[]{});
		text79 = StringDecoder.decode(new byte[]{});
		text80 = StringDecoder.decode(new byte[]{});
		text81 = StringDecoder.decode(new byte[]{});
		text82 = StringDecoder.decode(new byte[]{});
		text83 = StringDecoder.decode(new byte[]{});
		text84 = StringDecoder.decode(new byte[]{});
		text85 = StringDecoder.decode(new byte[]{});
		text86 = StringDecoder.decode(new byte[]{});
		text87 = StringDecoder.decode(new byte[]{});
		text88 = StringDecoder.decode(new byte[]{});
		text89 = StringDecoder.decode(new byte[]{});
		text90 = StringDecoder.decode(new byte[]{});
		text91 = StringDecoder.decode(new byte[]{});
		text92 = StringDecoder.decode(new byte[]{});
		text93 = StringDecoder.decode(new byte[]{});
		text94 = StringDecoder.decode(new byte[]{});
		text95 = StringDecoder.decode(new byte[]{});
		text96 = StringDecoder.decode(new byte[]{});
		text97 = StringDecoder.decode(new byte[]{});
		text98 = StringDecoder.decode(new byte[]{});
		text99 = StringDecoder.decode(new byte[]{});
		text100 = StringDecoder.decode(new byte[]{});
		text101 = StringDecoder.decode(new byte[]{});
		text102 = StringDecoder.decode(new byte[]{});
		text103 = StringDecoder.decode(new byte[]{});
		text104 = StringDecoder.decode(new byte[]{});
		text105 = StringDecoder.decode(new byte[]{});
		text106 = StringDecoder.decode(new byte[]{});
		text107 = StringDecoder.decode(new byte[]{});
		text108 = StringDecoder.decode(new byte[]{});
		text109 = StringDecoder.decode(new byte[]{});
		text110 = StringDecoder.decode(new byte[]{});
		text111 = StringDecoder.decode(new byte[]{});
		text112 = StringDecoder.decode(new byte[]{});
		text113 = StringDecoder.decode(new byte[]{});
		text114 = StringDecoder.decode(new byte[]{});
		text115 = StringDecoder.decode(new byte[]{});
		text116 = StringDecoder.decode(new byte[]{});
		text117 = StringDecoder.decode(new byte[]{});
		text118 = StringDecoder.decode(new byte[]{});
		text119 = StringDecoder.decode(new byte[]{});
		text120 = StringDecoder.decode(new byte[]{});
		text121 = StringDecoder.decode(new byte[]{});
		text122 = StringDecoder.decode(new byte[]{});
		text123 = StringDecoder.decode(new byte[]{});
		text124 = StringDecoder.decode(new byte[]{});
		text125 = StringDecoder.decode(new byte[]{});
		text126 = StringDecoder.decode(new byte[]{});
		text127 = StringDecoder.decode(new byte[]{});
		text128 = StringDecoder.decode(new byte[]{});
		text129 = StringDecoder.decode(new byte[]{});
		text130 = StringDecoder.decode(new byte[]{});
		text131 = StringDecoder.decode(new byte[]{});
		text132 = StringDecoder.decode(new byte[]{});
		text133 = StringDecoder.decode(new byte[]{});
		text134 = StringDecoder.decode(new byte[]{});
		text135 = StringDecoder.decode(new byte[]{});
		text136 = StringDecoder.decode(new byte[]{});
		text137 = StringDecoder.decode(new byte[]{});
		text138 = StringDecoder.decode(new byte[]{});
		text139 = StringDecoder.decode(new byte[]{});
		text140 = StringDecoder.decode(new byte[]{});
		text141 = StringDecoder.decode(new byte[]{});
		text142 = StringDecoder.decode(new byte[]{});
		// This is the last assignment. Under Java's definite-assignment rule, deleting any line in
		// this block leaves its final field unassigned, and the class then fails to compile rather
		// than failing at run time.
		text143 = StringDecoder.decode(new byte[]{});
	}

}
