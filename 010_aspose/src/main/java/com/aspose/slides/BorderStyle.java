/*
 * Parses and rebuilds a border attribute made of a width with a unit, a style word and a color,
 * such as "0cm solid #ffffff". read splits the text, keeps the width as a bare number and stores
 * the style and color as strings; write joins them back without any unit. The color stays as text
 * and is converted to and from Color only in getColor and setColor, through parseColor and
 * formatColor.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.internal.system.DoubleExtention;
import com.aspose.slides.internal.system.FloatExtention;
import com.aspose.slides.internal.system.IntExtention;
import com.aspose.slides.internal.system.StringExtention;
import com.aspose.slides.internal.system.drawing.Color;
import com.aspose.slides.internal.system.globalization.NumberFormatInfo;

class BorderStyle {
    protected String text;
    protected double _width;
    protected String _style;
    protected String _color;

	public BorderStyle() {
	}

	public BorderStyle(StyledXmlElement xElement, String xName, String xNamespace) {
        if (xElement != null)
        {
            read(xElement, xName, xNamespace);
        }
	}

	void read(StyledXmlElement xElement, String xName, String xNamespace) {
		// The constructor calls read only with a non-null element, so the "0.05cm" default in the
		// else branch runs only when read is called directly with null.
		if (xElement != null)
            this.text = xElement.getString(xName, xNamespace, "0cm solid #ffffff");
        else
            this.text = "0.05cm solid #ffffff";

        String[] arr = StringExtention.Split(this.text, ' ');

        // The regex strips a trailing run of letters or percent signs, so "0.05cm" becomes 0.05
        // and "50%" becomes 50. The unit is dropped here and write does not restore it.
        _width = DoubleExtention.Parse(arr[0].replaceAll("[A-Za-z%]+$", ""), NumberFormatInfo.get_InvariantInfo());

        _style = arr[1];
        _color = arr[2];
	}

	void write(StyledXmlElement xElement, String xName, String xNamespace) {
		// Nothing is written when the width is NaN or when the style or color is the empty string.
		if (DoubleExtention.IsNaN(_width) == false && "".equals(_style) == false && "".equals(_color) == false)
        {
            xElement.setString(xName, xNamespace,  StringExtention.Format("{0} {1} {2}", DoubleExtention.ToString(_width, NumberFormatInfo.get_InvariantInfo()), _style, _color));
        }
	}

	public double getWidth() {
		return _width;
	}

	public void setWidth(double value) {
		_width = value;
	}

	public String getStyle() {
		return _style;
	}

	public void setStyle(String value) {
		_style = value;
	}

	public Color getColor() {
		return parseColor(_color);
	}

	public void setColor(Color value) {
		_color = formatColor(value.Clone());
	}

	private static Color parseColor(String xColor) {
        // Every "#" is removed, not only a leading one, before the length check.
        if (StringExtention.IndexOf(xColor, '#') != -1)
            xColor = StringExtention.Replace(xColor, "#", "");

        int red = 0;
        int green = 0;
        int blue = 0;

        // hex digits, either "rrggbb" or the short form "rgb"
        if (xColor.length() == 6)
        {
            red = IntExtention.Parse(StringExtention.Substring(xColor, 0, 2), 512);
            green = IntExtention.Parse(StringExtention.Substring(xColor, 2, 2), 512);
            blue = IntExtention.Parse(StringExtention.Substring(xColor, 4, 2), 512);
        }
        else if (xColor.length() == 3)
        {
            // The three-character form doubles each digit, so "f0a" is read as "ff", "00" and
            // "aa".
            red = IntExtention.Parse(StringExtention.Concat(CharHelper.ToString(xColor.charAt(0)), CharHelper.ToString(xColor.charAt(0))), 512);
            green = IntExtention.Parse(StringExtention.Concat(CharHelper.ToString(xColor.charAt(1)), CharHelper.ToString(xColor.charAt(1))), 512);
            blue = IntExtention.Parse(StringExtention.Concat(CharHelper.ToString(xColor.charAt(2)), CharHelper.ToString(xColor.charAt(2))), 512);
        }

        // With any length other than 6 or 3, red, green and blue stay at 0 and the result is
        // black.
        return Color.FromArgb(red, green, blue);
	}

	private static String formatColor(Color color) {
        int red = color.getR() & 0xff;
        int green = color.getG() & 0xff;
        int blue = color.getB() & 0xff;
        String redStr = FloatExtention.ToString(red, 16);
        String greenStr = FloatExtention.ToString(green, 16);
        String blueStr = FloatExtention.ToString(blue, 16);

        // A single-character channel is padded with "0" so that each channel takes two characters;
        // a channel value of 5 gives "05".
        if (redStr.length() == 1)
            redStr = StringExtention.Concat("0", redStr);
        if (greenStr.length() == 1)
            greenStr = StringExtention.Concat("0", greenStr);
        if (blueStr.length() == 1)
            blueStr = StringExtention.Concat("0", blueStr);
        return StringExtention.Concat("#", redStr, greenStr, blueStr);
	}
}
