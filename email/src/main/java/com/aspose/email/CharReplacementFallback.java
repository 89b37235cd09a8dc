package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class CharReplacementFallback extends EncoderFallback
{
	@Override
	public EncoderFallbackBuffer createFallbackBuffer()
	{
		return new CharReplacementBuffer();
	}

	public static String getReplacement(char c)
	{
		switch (c)
		{
			// Latin-1

			case '\u00A0': return " ";        //   No-break space
			case '\u00A1': return null;       // ¡ Inverted exclamation mark
			case '\u00A2': return "";         // ¢ Cent sign
			case '\u00A3': return null;       // £ Pound sign
			case '\u00A4': return "$";        // ¤ Currency sign
			case '\u00A5': return "";         // ¥ Yen sign
			case '\u00A6': return "|";        // ¦ Broken bar (vertical bar)
			case '\u00A7': return "*";        // § Section sign
			case '\u00A8': return null;       // ¨ Diaeresis
			case '\u00A9': return StringDecoder.decode(new byte[]{});        // © Copyright sign
			case '\u00AA': return null;       // ª Feminine ordinal indicator
			case '\u00AB': return "<";        // « Left angle quotation mark
			case '\u00AC': return null;       // ¬ Not sign
			case '\u00AD': return "";         //   Soft hyphen
			case '\u00AE': return StringDecoder.decode(new byte[]{});        // ® Registered sign
			case '\u00AF': return null;       // ¯ Macron
			case '\u00B0': return null;       // ° Degree sign
			case '\u00B1': return null;       // ± Plus-minus sign
			case '\u00B2': return "^2";       // ² Superscript 2
			case '\u00B3': return "^3";       // ³ Superscript 3
			case '\u00B4': return null;       // ´ Acute accent
			case '\u00B5': return null;       // µ Micro sign
			case '\u00B6': return null;       // ¶ Pilcrow sign
			case '\u00B7': return "*";        // · Middle dot
			case '\u00B8': return ",";        // ¸ Cedilla
			case '\u00B9': return "^1";       // ¹ Superscript 1
			case '\u00BA': return null;       // º Masculine ordinal indicator
			case '\u00BB': return ">";        // » Right angle quotation mark
			case '\u00BC': return StringDecoder.decode(new byte[]{});        // ¼ Vulgar fraction one quarter
			case '\u00BD': return StringDecoder.decode(new byte[]{});        // ½ Vulgar fraction one half
			case '\u00BE': return StringDecoder.decode(new byte[]{});        // ¾ Vulgar fraction three quarters
			case '\u00BF': return null;       // ¿ Inverted question mark
			case '\u00C0': return null;       // À Latin capital letter A with grave
			case '\u00C1': return null;       // Á Latin capital letter A with acute
			case '\u00C2': return null;       // Â Latin capital letter A with circumflex
			case '\u00C3': return null;       // Ã Latin capital letter A with tilde
			case '\u00C4': return null;       // Ä Latin capital letter A with diaeresis
			case '\u00C5': return null;       // Å Latin capital letter A with ring above
			case '\u00C6': return "";         // Æ Latin Capital letter AE
			case '\u00E6': return "";         // æ Latin lowercase diphtong ae

			// Misc Unicode
			case '\u0132': return "";         // IJ Dutch diphtong IJ
			case '\u0133': return "";         // ij Dutch diphtong ij
			case '\u0152': return "";         // Œ OE Ligature
			case '\u0153': return "";         // œ oe Ligature

			// General punctuation
			case '\u2002': return " ";        //  En space
			case '\u2003': return " ";        //  Em space
			case '\u2011': return "-";        // - Non-breaking hyphen
			case '\u2012': return null;       // ‒ Figure dash
			case '\u2013': return "-";        // – En dash
			case '\u2014': return "-";        // — Em dash
			case '\u2015': return null;       // ― Horizontal bar
			case '\u2016': return null;       // ‖ Double vertical line
			case '\u2017': return null;       // ‗ Double low line
			case '\u2018': return "'";        // ‘ Left single quote
			case '\u2019': return "'";        // ’ Right single quote
			case '\u201A': return "'";        // ‚ Single low-9 quotation mark
			case '\u201B': return null;       // ‛ Single reversed-9 quotation mark
			case '\u201C': return "\"";       // “ Left double quote mark
			case '\u201D': return "\"";       // ” Right double quote mark
			case '\u201E': return "\"";       // „ Double low-9 quotation mark
			case '\u201F': return null;       // ‟ Double reversed-9 quotation mark
			case '\u2020': return null;       // † Dagger
			case '\u2021': return null;       // ‡ Double dagger
			case '\u2022': return "*";        // • Bullet
			case '\u2026': return StringDecoder.decode(new byte[]{});        // … Horizontal ellipsis (three dots in one)
			case '\u2039': return "<";        // ‹ Single left angle quotation mark
			case '\u203A': return ">";        // › Single right angle quotation mark

			// Currency symbols
			case '\u20AC': return StringDecoder.decode(new byte[]{});        // € Euro sign

			// Letterlike symbols
			case '\u2122': return StringDecoder.decode(new byte[]{});        // ™ Trade mark sign

			// Control characters
			case '\u0082': return "\'";      // <control>
			case '\u0083': return "";        // <control>
			case '\u0084': return "\"";      // <control>
			case '\u0085': return StringDecoder.decode(new byte[]{});        // <control> NEL
			case '\u0086': return null;      // <control>
			case '\u0087': return null;      // <control>
			case '\u0088': return null;      // <control>
			case '\u0089': return null;      // <control>
			case '\u008A': return null;      // <control>
			case '\u008B': return "<";       // <control>
			case '\u008C': return "";        // <control>
			case '\u008D': return null;      // <control>
			case '\u008E': return null;      // <control>
			case '\u008F': return null;      // <control>
			case '\u0090': return null;      // <control>
			case '\u0091': return "\'";      // <control>
			case '\u0092': return "\'";      // <control>
			case '\u0093': return "\"";      // <control>
			case '\u0094': return "\"";      // <control>
			case '\u0095': return "*";       // <control>
			case '\u0096': return "-";       // <control>
			case '\u0097': return "-";       // <control>
			case '\u0098': return "~";       // <control>
			case '\u0099': return StringDecoder.decode(new byte[]{});        // <control>
			case '\u009A': return null;       // <control>
			case '\u009B': return ">";        // <control>
			case '\u009C': return "";         // <control>
			case '\u009D': return null;       // <control>
			case '\u009E': return null;       // <control>
			case '\u009F': return null;       // <control>

			// Miscellaneous symbols

			case '\u263A': return ":)";       // ☺ White Smiling Face
			case '\u2639': return ":(";       // ☹ White Frowning Face
			default      : return null;
		}
	}

	@Override
	public int getMaxCharCount()
	{
		return CharReplacementBuffer.getMaxReplacementLength();
	}
}
