/*
 * Converts between chart XML error bars and an IErrorBarsFormat in both directions. populateFormat
 * copies the bar type, value type, value, shape format, end cap and extension list into the format
 * and always marks it visible. extractFormat writes the same data back. Codes are shifted by one
 * between the two sides: for example, XML bar type 2 becomes format type 1 and is written back as
 * 2.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ErrorBars;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ErrorBarsConverter {
	public static void populateFormat(IErrorBarsFormat format, ErrorBars errorBars, ConversionContext context) {
		format.setVisible(true);
		if (errorBars.getErrBarType() != null) {
			switch (errorBars.getErrBarType().getValue()) {
				// Any bar type other than 2 or 3, including 1, maps to format type 0.
				default:
					format.setType(0);
					break;
				case 2:
					format.setType(1);
					break;
				case 3:
					format.setType(2);
					break;
			}
		}
		if (errorBars.getErrValType() != null) {
			switch (errorBars.getErrValType().getValue()) {
				case 1:
					format.setValueType(0);
					break;
				// This default also catches code 2; only value types 1 to 3 in the format carry a
				// numeric value read from getVal.
				default:
					format.setValueType(1);
					format.setValue(ValueConverter.toFloat(errorBars.getVal().getValue(), 14));
					break;
				case 3:
					format.setValueType(2);
					format.setValue(ValueConverter.toFloat(errorBars.getVal().getValue(), 14));
					break;
				case 4:
					format.setValueType(3);
					format.setValue(ValueConverter.toFloat(errorBars.getVal().getValue(), 14));
					break;
				case 5:
					format.setValueType(4);
					break;
			}
		}
		FormatApplier.applyFormat(format.getFormat(), errorBars.getSpPr(), context);
		// The format stores whether an end cap is drawn, which is the negation of the XML
		// no-end-cap flag.
		format.setEndCap(!errorBars.getNoEndCap().getValue());
		ValueConverter.cast(format, ErrorBarsFormat.class).getModel().setExtLst(errorBars.getExtLst());
	}

	public static void extractFormat(IErrorBarsFormat format, ErrorBars errorBars, PresentationResourceCache resourceCache) {
		switch (format.getType()) {
			// Any format type other than 1 or 2 is written back as bar type 1.
			default:
				errorBars.getErrBarType().setValue(1);
				break;
			case 1:
				errorBars.getErrBarType().setValue(2);
				break;
			case 2:
				errorBars.getErrBarType().setValue(3);
				break;
		}
		switch (format.getValueType()) {
			case 0:
				errorBars.getErrValType().setValue(1);
				break;
			case 1:
				errorBars.getErrValType().setValue(2);
				errorBars.extListChild.getValue().setValue(ValueConverter.toDouble(format.getValue(), 13));
				break;
			case 2:
				errorBars.getErrValType().setValue(3);
				errorBars.extListChild.getValue().setValue(ValueConverter.toDouble(format.getValue(), 13));
				break;
			case 3:
				errorBars.getErrValType().setValue(4);
				errorBars.extListChild.getValue().setValue(ValueConverter.toDouble(format.getValue(), 13));
				break;
			case 4:
				errorBars.getErrValType().setValue(5);
				break;
		}
		// The inverse of hasEndCap is stored, mirroring the negation done in populateFormat.
		errorBars.errValTypeChild.getValue().setValue(!format.hasEndCap());
		FormatApplier.applyFormatReference(format.getFormat(), errorBars.extListChildC, resourceCache);
		errorBars.extListChildF.setValue(ValueConverter.cast(format, ErrorBarsFormat.class).getModel().getExtLst());
	}
}
