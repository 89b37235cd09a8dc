/*
 * An enumeration of 106 constants whose integer values run from 0 to 105 with no gaps or
 * duplicates. Each constant's value matches the number in its name: KIND_7 holds 7. The constants
 * are created by the private constructor, and the static block then passes the class to BaseEnum's
 * register method. Nothing in this class gives the numbers any further meaning.
 */
package com.aspose.email;

final class ValueKind extends BaseEnum
{
	/**
	 * The constants from KIND_1 to KIND_97 are declared in ascending order of value.
	 */
	public static final ValueKind KIND_1 = new ValueKind(1);
	public static final ValueKind KIND_2 = new ValueKind(2);
	public static final ValueKind KIND_3 = new ValueKind(3);
	public static final ValueKind KIND_4 = new ValueKind(4);
	public static final ValueKind KIND_5 = new ValueKind(5);
	public static final ValueKind KIND_6 = new ValueKind(6);
	public static final ValueKind KIND_7 = new ValueKind(7);
	public static final ValueKind KIND_8 = new ValueKind(8);
	public static final ValueKind KIND_9 = new ValueKind(9);
	public static final ValueKind KIND_10 = new ValueKind(10);
	public static final ValueKind KIND_11 = new ValueKind(11);
	public static final ValueKind KIND_12 = new ValueKind(12);
	public static final ValueKind KIND_13 = new ValueKind(13);
	public static final ValueKind KIND_14 = new ValueKind(14);
	public static final ValueKind KIND_15 = new ValueKind(15);
	public static final ValueKind KIND_16 = new ValueKind(16);
	public static final ValueKind KIND_17 = new ValueKind(17);
	public static final ValueKind KIND_18 = new ValueKind(18);
	public static final ValueKind KIND_19 = new ValueKind(19);
	public static final ValueKind KIND_20 = new ValueKind(20);
	public static final ValueKind KIND_21 = new ValueKind(21);
	public static final ValueKind KIND_22 = new ValueKind(22);
	public static final ValueKind KIND_23 = new ValueKind(23);
	public static final ValueKind KIND_24 = new ValueKind(24);
	public static final ValueKind KIND_25 = new ValueKind(25);
	public static final ValueKind KIND_26 = new ValueKind(26);
	public static final ValueKind KIND_27 = new ValueKind(27);
	public static final ValueKind KIND_28 = new ValueKind(28);
	public static final ValueKind KIND_29 = new ValueKind(29);
	public static final ValueKind KIND_30 = new ValueKind(30);
	public static final ValueKind KIND_31 = new ValueKind(31);
	public static final ValueKind KIND_32 = new ValueKind(32);
	public static final ValueKind KIND_33 = new ValueKind(33);
	public static final ValueKind KIND_34 = new ValueKind(34);
	public static final ValueKind KIND_35 = new ValueKind(35);
	public static final ValueKind KIND_36 = new ValueKind(36);
	public static final ValueKind KIND_37 = new ValueKind(37);
	public static final ValueKind KIND_38 = new ValueKind(38);
	public static final ValueKind KIND_39 = new ValueKind(39);
	public static final ValueKind KIND_40 = new ValueKind(40);
	public static final ValueKind KIND_41 = new ValueKind(41);
	public static final ValueKind KIND_42 = new ValueKind(42);
	public static final ValueKind KIND_43 = new ValueKind(43);
	public static final ValueKind KIND_44 = new ValueKind(44);
	public static final ValueKind KIND_45 = new ValueKind(45);
	public static final ValueKind KIND_46 = new ValueKind(46);
	public static final ValueKind KIND_47 = new ValueKind(47);
	public static final ValueKind KIND_48 = new ValueKind(48);
	public static final ValueKind KIND_49 = new ValueKind(49);
	public static final ValueKind KIND_50 = new ValueKind(50);
	public static final ValueKind KIND_51 = new ValueKind(51);
	public static final ValueKind KIND_52 = new ValueKind(52);
	public static final ValueKind KIND_53 = new ValueKind(53);
	public static final ValueKind KIND_54 = new ValueKind(54);
	public static final ValueKind KIND_55 = new ValueKind(55);
	public static final ValueKind KIND_56 = new ValueKind(56);
	public static final ValueKind KIND_57 = new ValueKind(57);
	public static final ValueKind KIND_58 = new ValueKind(58);
	public static final ValueKind KIND_59 = new ValueKind(59);
	public static final ValueKind KIND_60 = new ValueKind(60);
	public static final ValueKind KIND_61 = new ValueKind(61);
	public static final ValueKind KIND_62 = new ValueKind(62);
	public static final ValueKind KIND_63 = new ValueKind(63);
	public static final ValueKind KIND_64 = new ValueKind(64);
	public static final ValueKind KIND_65 = new ValueKind(65);
	public static final ValueKind KIND_66 = new ValueKind(66);
	public static final ValueKind KIND_67 = new ValueKind(67);
	public static final ValueKind KIND_68 = new ValueKind(68);
	public static final ValueKind KIND_69 = new ValueKind(69);
	public static final ValueKind KIND_70 = new ValueKind(70);
	public static final ValueKind KIND_71 = new ValueKind(71);
	public static final ValueKind KIND_72 = new ValueKind(72);
	public static final ValueKind KIND_73 = new ValueKind(73);
	public static final ValueKind KIND_74 = new ValueKind(74);
	public static final ValueKind KIND_75 = new ValueKind(75);
	public static final ValueKind KIND_76 = new ValueKind(76);
	public static final ValueKind KIND_77 = new ValueKind(77);
	public static final ValueKind KIND_78 = new ValueKind(78);
	public static final ValueKind KIND_79 = new ValueKind(79);
	public static final ValueKind KIND_80 = new ValueKind(80);
	public static final ValueKind KIND_81 = new ValueKind(81);
	public static final ValueKind KIND_82 = new ValueKind(82);
	public static final ValueKind KIND_83 = new ValueKind(83);
	public static final ValueKind KIND_84 = new ValueKind(84);
	public static final ValueKind KIND_85 = new ValueKind(85);
	public static final ValueKind KIND_86 = new ValueKind(86);
	public static final ValueKind KIND_87 = new ValueKind(87);
	public static final ValueKind KIND_88 = new ValueKind(88);
	public static final ValueKind KIND_89 = new ValueKind(89);
	public static final ValueKind KIND_90 = new ValueKind(90);
	public static final ValueKind KIND_91 = new ValueKind(91);
	public static final ValueKind KIND_92 = new ValueKind(92);
	public static final ValueKind KIND_93 = new ValueKind(93);
	public static final ValueKind KIND_94 = new ValueKind(94);
	public static final ValueKind KIND_95 = new ValueKind(95);
	public static final ValueKind KIND_96 = new ValueKind(96);
	public static final ValueKind KIND_97 = new ValueKind(97);
	/**
	 * Value 0 is declared here, between 97 and 98, so the order in the source is not the order of
	 * the values. Find constants by value or by name, not by their place in this list.
	 */
	public static final ValueKind KIND_0 = new ValueKind(0);
	public static final ValueKind KIND_98 = new ValueKind(98);
	public static final ValueKind KIND_99 = new ValueKind(99);
	public static final ValueKind KIND_100 = new ValueKind(100);
	public static final ValueKind KIND_101 = new ValueKind(101);
	public static final ValueKind KIND_102 = new ValueKind(102);
	public static final ValueKind KIND_103 = new ValueKind(103);
	public static final ValueKind KIND_104 = new ValueKind(104);
	/**
	 * KIND_105 has the highest value; a new constant needs its own unused number and a new field
	 * above the static block.
	 */
	public static final ValueKind KIND_105 = new ValueKind(105);

	/**
	 * Static fields are set up in the order they appear in the source, so every constant above
	 * already exists when register runs. Moving this block above the fields would run register
	 * before any constant is created.
	 */
	static
	{
		register(ValueKind.class);
	}

	/**
	 * Creates an instance without passing a value; the value it then holds is whatever BaseEnum's
	 * no-argument constructor leaves.
	 */
	protected ValueKind()
	{
	}

	/**
	 * Private, so the constants above are the only valued instances created here; the number is
	 * passed to BaseEnum.
	 */
	private ValueKind(int value)
	{
		super(value);
	}
}
