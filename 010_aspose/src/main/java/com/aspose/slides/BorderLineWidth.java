/*
 * Reads three numbers from one space-separated attribute of a StyledXmlElement and writes them
 * back in the same form. read fills text and the three doubles; write emits them only when none of
 * them is NaN. The getters and setters expose each value.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.DoubleExtention;
import com.aspose.slides.internal.system.FloatExtention;
import com.aspose.slides.internal.system.StringExtention;
import com.aspose.slides.internal.system.globalization.NumberFormatInfo;

class BorderLineWidth {
    protected String text;
    protected double first;
    protected double second;
    protected double third;

    public BorderLineWidth() {
        super();
    }

    public BorderLineWidth(StyledXmlElement xElement, String xName)
    {
        if (xElement != null)
        {
            read(xElement, xName);
        }
    }

	void read(StyledXmlElement xElement, String xName) {
		if (xElement != null)
            this.text = xElement.getString(xName, xElement.getNamespaceURI(), "0 0 0");
        else
            this.text = "0 0 0";

        // The text needs at least three space-separated parts. With fewer, indexing arr[1] or
        // arr[2] throws; with more, the extra parts are ignored.
        String[] arr = StringExtention.Split(this.text, ' ');
        this.first = DoubleExtention.Parse(arr[0], NumberFormatInfo.get_InvariantInfo());
        this.second = FloatExtention.ToDouble(arr[1]);
        this.third = FloatExtention.ToDouble(arr[2]);
	}
    
	void write(StyledXmlElement xElement, String xName) {
		// The fields start at 0.0, not NaN, so an instance built with the no-argument constructor
		// still writes three zeros unless a setter has stored NaN.
		if (DoubleExtention.IsNaN(this.first) == false && DoubleExtention.IsNaN(this.second) == false && DoubleExtention.IsNaN(this.third) == false)
		{
		    String style = StringExtention.Format("{0} {1} {2}",
		        DoubleExtention.ToString(this.first, NumberFormatInfo.get_InvariantInfo()),
		        DoubleExtention.ToString(this.second, NumberFormatInfo.get_InvariantInfo()),
		        DoubleExtention.ToString(this.third, NumberFormatInfo.get_InvariantInfo()) );
            xElement.setString(xName, xElement.getNamespaceURI(), style);
		}
	}


	public double getFirst() {
		return first;
	}

	public void setFirst(double value) {
		this.first = value;
	}

	public double getSecond() {
		return second;
	}

	public void setSecond(double value) {
		this.second = value;
	}

	public double getThird() {
		return third;
	}

	public void setThird(double value) {
		this.third = value;
	}
}
