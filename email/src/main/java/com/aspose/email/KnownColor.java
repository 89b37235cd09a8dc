/*
 * Holds a fixed table of RGB colors and a rule for matching them. The static initializer fills one
 * shared list, which getColors exposes, and the four-argument constructor builds every entry, each
 * name coming from StringDecoder.decode. compareColors reports a match when all three channels are
 * equal or, failing that, when both colors carry non-empty names that are equal after
 * StringHelper.normalize. compareTo forwards to compareColors, so Comparable callers get the same
 * match test. Channel values are Java bytes, so table values above 127 are stored as negative
 * numbers.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class KnownColor implements Comparable
{
	/**
	 * The only mutable field: setName can change it after construction, and the three-byte
	 * constructor leaves it null, so such a color can match only by its channels.
	 */
	private String name;

	/**
	 * Channels are signed bytes, so (byte)240 stores -16 and a caller wanting 0 to 255 must mask
	 * with 0xFF. compareColors compares the raw bytes, which gives the same answer as comparing
	 * unsigned values. Fields are declared red, blue, green, but both constructors take red,
	 * green, blue.
	 */
	private final byte red;

	private final byte blue;

	private final byte green;

	/**
	 * Declared before the static block so the list already exists when that block runs. Java runs
	 * static initializers in text order, so putting this after the block would make the first
	 * addItem see null and throw a NullPointerException.
	 */
	private static final List colors = new List();

	/**
	 * Returns the shared list itself, not a copy, so anything added or removed through it changes
	 * the table for every caller.
	 */
	public static List getColors()
	{
		return colors;
	}

	/**
	 * Arguments come in red, green, blue order. The name goes through setName unchecked, so null
	 * or empty is stored as given and only disables the name test in compareColors.
	 */
	public KnownColor(String name, byte red, byte green, byte blue)
	{
		setName(name);
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
	
	/**
	 * For colors known only by value. The name stays null until setName is called, so
	 * compareColors can match such a color only by RGB.
	 */
	public KnownColor(byte red, byte green, byte blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public final String getName()
	{
		return name;
	}
	public final void setName(String value)
	{
		name = value;
	}

	public final byte getRed()
	{
		return red;
	}

	public final byte getBlue()
	{
		return blue;
	}

	public final byte getGreen()
	{
		return green;
	}

	// Equal when the RGB values match, or when both names are set and match after normalization.
	public final int compareColors(KnownColor color)
	{
		// A null argument gives 1, the only positive result this method returns. compareTo(null)
		// also ends here, because casting null to KnownColor succeeds.
		if (color == null)
		{
			return 1;
		}

		// The RGB test runs first, so two colors with equal channels match even when their names
		// differ. The table below holds 0,255,255 twice and 255,0,255 twice, and each pair matches
		// here whatever their names are.
		if ((this.getRed() == color.getRed()) && (this.getBlue() == color.getBlue()) 
				&& (this.getGreen() == color.getGreen()))
			{
				return 0;
			}

		// Reached only when some channel differs. Both names must be non-null and non-empty before
		// normalize runs, so a nameless color never matches by name. Example: (1,2,3) named X and
		// (4,5,6) named X match here, although no channel agrees.
		if ((!StringHelper.isNullOrEmpty(this.getName())) && !StringHelper.isNullOrEmpty(color.getName()) && 
				StringHelper.areEqual(StringHelper.normalize(this.getName()), StringHelper.normalize(color.getName())))
			{
				return 0;
			}
				// Any mismatch gives -1, whichever side is passed. The result therefore means
				// "match" or "no match" rather than an order: for two different colors,
				// a.compareTo(b) and b.compareTo(a) are both -1.
				return -1;
	}

	/**
	 * Casts the argument without a check, so passing an object that is not a KnownColor throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o)
	{
		return compareColors((KnownColor) o);
	}

	/**
	 * Runs once when the class is initialized, after colors is created. Every entry passes name,
	 * red, green, blue in that order. Entries are appended in text order, so each one's index in
	 * the list follows its position in this block.
	 */
	static 
	{
		// These bytes store -16, -8 and -1. The name test in compareColors uses this decoded name
		// only if it is neither null nor empty; otherwise the entry can match only by channels.
		KnownColor.colors.addItem(new KnownColor(
				StringDecoder.decode(new byte[] {}),
				(byte)240, (byte)248, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)250, (byte)235, (byte)215));

		// This channel triple is added again later in the block, so the list holds two entries
		// that compare equal through the RGB test.
		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)255, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)127, (byte)255, (byte)212));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)240, (byte)255, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)245, (byte)245, (byte)220));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)228, (byte)196));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)0, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)235, (byte)205));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)0, (byte)255));

		// Here 138 is stored as -118 and 226 as -30, while 43 fits in a byte and keeps its value.
		// Masking with 0xFF restores 138 and 226.
		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)138, (byte)43, (byte)226));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)165, (byte)42, (byte)42));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)222, (byte)184, (byte)135));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)95, (byte)158, (byte)160));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)127, (byte)255, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)210, (byte)105, (byte)30));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)127, (byte)80));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)100, (byte)149, (byte)237));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)248, (byte)220));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)220, (byte)20, (byte)60));

		// Repeats an earlier triple, so compareColors returns 0 between the two entries, whatever
		// their names.
		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)255, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)0, (byte)139));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)139, (byte)139));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)184, (byte)134, (byte)11));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)169, (byte)169, (byte)169));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)100, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)189, (byte)183, (byte)107));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)139, (byte)0, (byte)139));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)85, (byte)107, (byte)47));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)140, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)153, (byte)50, (byte)204));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)139, (byte)0, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)233, (byte)150, (byte)122));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)143, (byte)188, (byte)139));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)72, (byte)61, (byte)139));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)47, (byte)79, (byte)79));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)206, (byte)209));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)148, (byte)0, (byte)211));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)20, (byte)147));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)191, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)105, (byte)105, (byte)105));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)30, (byte)144, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)178, (byte)34, (byte)34));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)250, (byte)240));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)34, (byte)139, (byte)34));

		// This triple appears again further down, so the two entries match each other by RGB.
		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)0, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)220, (byte)220, (byte)220));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)248, (byte)248, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)215, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)218, (byte)165, (byte)32));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)128, (byte)128, (byte)128));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)128, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)173, (byte)255, (byte)47));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)240, (byte)255, (byte)240));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)105, (byte)180));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)205, (byte)92, (byte)92));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)75, (byte)0, (byte)130));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)255, (byte)240));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)240, (byte)230, (byte)140));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)230, (byte)230, (byte)250));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)240, (byte)245));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)124, (byte)252, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)250, (byte)205));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)173, (byte)216, (byte)230));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)240, (byte)128, (byte)128));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)224, (byte)255, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)250, (byte)250, (byte)210));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)211, (byte)211, (byte)211));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)144, (byte)238, (byte)144));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)182, (byte)193));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)160, (byte)122));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)32, (byte)178, (byte)170));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)135, (byte)206, (byte)250));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)119, (byte)136, (byte)153));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)176, (byte)196, (byte)222));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)255, (byte)224));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)255, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)50, (byte)205, (byte)50));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)250, (byte)240, (byte)230));

		// Repeats an earlier triple. Comparing the two entries returns 0 from the channel test
		// before names are looked at.
		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)0, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)128, (byte)0, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)102, (byte)205, (byte)170));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)0, (byte)205));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)186, (byte)85, (byte)211));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)147, (byte)112, (byte)219));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)60, (byte)179, (byte)113));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)123, (byte)104, (byte)238));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)250, (byte)154));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)72, (byte)209, (byte)204));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)199, (byte)21, (byte)133));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)25, (byte)25, (byte)112));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)245, (byte)255, (byte)250));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)228, (byte)225));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)228, (byte)181));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)222, (byte)173));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)0, (byte)128));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)253, (byte)245, (byte)230));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)128, (byte)128, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)107, (byte)142, (byte)35));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)165, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)69, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)218, (byte)112, (byte)214));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)238, (byte)232, (byte)170));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)152, (byte)251, (byte)152));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)175, (byte)238, (byte)238));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)219, (byte)112, (byte)147));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)239, (byte)213));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)218, (byte)185));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)205, (byte)133, (byte)63));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)192, (byte)203));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)221, (byte)160, (byte)221));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)176, (byte)224, (byte)230));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)128, (byte)0, (byte)128));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)0, (byte)0));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)188, (byte)143, (byte)143));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)65, (byte)105, (byte)225));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)139, (byte)69, (byte)19));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)250, (byte)128, (byte)114));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)244, (byte)164, (byte)96));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)46, (byte)139, (byte)87));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)245, (byte)238));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)160, (byte)82, (byte)45));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)192, (byte)192, (byte)192));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)135, (byte)206, (byte)235));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)106, (byte)90, (byte)205));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)112, (byte)128, (byte)144));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)250, (byte)250));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)255, (byte)127));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)70, (byte)130, (byte)180));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)210, (byte)180, (byte)140));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)0, (byte)128, (byte)128));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)216, (byte)191, (byte)216));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)99, (byte)71));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)64, (byte)224, (byte)208));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)238, (byte)130, (byte)238));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)245, (byte)222, (byte)179));

		// (byte)255 stores -1 in every channel. Masking each channel with 0xFF gives back 255.
		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)255, (byte)255));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)245, (byte)245, (byte)245));

		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)255, (byte)255, (byte)0));

		// The last entry. Since colors is filled only in this block, the list holds exactly these
		// entries after class initialization, unless a caller changes it through getColors.
		KnownColor.colors.addItem(new KnownColor(StringDecoder.decode(new byte[] {}), 
				(byte)154, (byte)205, (byte)50));

	}
}
