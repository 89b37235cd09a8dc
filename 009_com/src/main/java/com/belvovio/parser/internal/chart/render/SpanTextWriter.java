package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.core.internal.odf.DateField;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Hyperlink;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.c.a.s.internal.drawing.OdfTextContent2;
import com.belvovio.parser.internal.chart.render.core.internal.odf.SpaceElement;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.GuidValue;
import com.belvovio.parser.internal.chart.render.core.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

class SpanTextWriter {
	public final static String SPAN_TAG = StringHelper.concatAll("text:", "a");
	private static final String SPACE_TAG = StringHelper.concatAll("text:", "s");
	public final static String TAB_TAG = StringHelper.concatAll("text:", "tab");
	public final static String LINE_BREAK_TAG = StringHelper.concatAll("text:", "line-break");
	public final static String PAGE_NUMBER_TAG = StringHelper.concatAll("text:", "page-number");
	public final static String DATE_TAG = StringHelper.concatAll("text:", "date");

	public static void writeSpan(FillPortion portion, OdfTextContent2 spanElementData, StyleContext styleContext,
								 SpanStyle style) {
		if (portion == null) {
			throw new ArgumentNullException("portion");
		}

		if (spanElementData == null) {
			throw new ArgumentNullException("spanElementData");
		}


		if (spanElementData.getItems() == null || spanElementData.getItems().size() == 0) {
			portion.setText("");
			writeRun(portion, spanElementData.getStyleName(), styleContext, style);
		} else {
			writeSpanContent(portion, spanElementData, styleContext, style);
		}
	}

	private static void writeSpanContent(FillPortion portion, OdfTextContent2 spanElementData, StyleContext styleContext, SpanStyle style) {
		PathDataBuilder textBuilder = new PathDataBuilder();

		Iterator iterator = spanElementData.getItems().getIterator();
		try {
			while (iterator.hasNext()) {
				NamedChoice item = (NamedChoice) iterator.next();
				String targetTest = null;

				if (SPAN_TAG.equals(item.getName())) {
					Hyperlink link = (Hyperlink) item.getElement();

					Iterator childIterator = link.getChildren().getIterator();
					try {
						while (childIterator.hasNext()) {
							NamedChoice item1 = (NamedChoice) childIterator.next();
							if ("_TEXT".equals(item1.getName())) {
								targetTest = (String) item1.getValue();
							}
						}
					} finally {
						if (TypeHelper.isInstanceOf(childIterator, IDisposable.class)) {
							((IDisposable) childIterator).dispose();
						}
					}

					writeLink(portion.getProperties(), link, styleContext);
				} else if (LINE_BREAK_TAG.equals(item.getName())) {
					textBuilder.append("\u000b");
				} else if (SPACE_TAG.equals(item.getName())) {
					int spaceLength = (int) ((SpaceElement) item.getElement()).getCount();
					if (spaceLength > 0) {
						textBuilder.appendRepeated(' ', spaceLength);
					} else if (textBuilder.getLength() == 0) {
						textBuilder.appendChar(' ');
					}
				} else if (TAB_TAG.equals(item.getName())) {
					textBuilder.append("\t");
				} else if (PAGE_NUMBER_TAG.equals(item.getName())) {
					//Initialize and set field type
					portion.setFieldType("slidenum");
					((FillReference) portion.getField()).setFieldId(new GuidValue("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
					textBuilder.append(StringHelper.concatAll("\u2039", "#", "\u203a"));
				} else if (DATE_TAG.equals(item.getName())) {
					DateField odfDateTimeField = (DateField) item.getElement();
					if (odfDateTimeField.getMode() != 1) {
						portion.applyFieldType(FieldType.getDateTime());
						((FillReference) portion.getField()).setFieldId(new GuidValue("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
					} else {
						if (!StringHelper.isNullOrEmpty(odfDateTimeField.getDateValue())) {
							//date value
							textBuilder.append(odfDateTimeField.getDateValue());
						}
					}
				} else {
					targetTest = CssValueParser.getStringValue(item);
				}

				if (targetTest != null) {
					textBuilder.append(targetTest);
				}
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		portion.setText(textBuilder.toString());

		writeRun(portion, spanElementData.getStyleName(), styleContext, style);
	}

	public static void writeRun(FillPortion run, String styleName, StyleContext styleContext, SpanStyle spanStyle) {
		if (CssValueParser.isNotDefault(spanStyle)) {
			StyleApplier.applyPortionStyle(run, spanStyle.getStyleName(), styleContext);
		}


		if (CssValueParser.isNotEmpty(styleName)) {
			StyleApplier.applyPortionStyle(run, styleName, styleContext);
		}
	}

	public static void writeLink(FormFieldProperties portion, Hyperlink aElement,
								 StyleContext styleContext) {
		if (aElement == null) {
			throw new ArgumentNullException("aElement");
		}

		String href = aElement.getHref();
		if (!StringHelper.isNullOrEmpty(href)) {
			if (StringHelper.startsWith(href, "#")) {
				portion.setHyperlink(new HyperlinkTarget(false, href, 8));

				styleContext.getDocument().getInternalLinks().addItem((HyperlinkTarget) portion.getHyperlink());
			} else {
				portion.setHyperlink(new HyperlinkTarget(true, href, 1));
			}
		}
	}
}
