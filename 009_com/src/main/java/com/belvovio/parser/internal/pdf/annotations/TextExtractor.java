/*
 * Accumulates plain text from PDF pages, one appendPage call per page. Each page becomes a
 * TextSegment laid out with the current LayoutOptions. Its anchors are queued, its text is chosen
 * by mode and tab-replaced, then appended after a CRLF separator. Each page's length is recorded
 * in lengths and reported to MemoryManager. Without an instance license on the segment's context
 * or source context document, selectText caps output at 20 content characters after a prefix.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Environment;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.internal.memory.MemoryManager;
import com.belvovio.parser.internal.pdf.annotations.internal.content.Group;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.pdf.annotations.internal.textlayout.TextSegment;
import com.belvovio.parser.internal.c.a.pd.text.TextUtil;

public class TextExtractor
{

	private ExtractionMode mode = new ExtractionMode(0);

	public ExtractionMode getMode()
	{
		return mode;
	}

	public void setMode(ExtractionMode value)
	{
		mode = value;
	}

	private LayoutOptions writer = new LayoutOptions(PdfRectangle.getEmpty());

	public LayoutOptions getWriter()
	{
		return writer;
	}

	public void setWriter(LayoutOptions value)
	{
		writer = value;
	}

	private boolean hasProtected;

	private Future2<Anchor> pending = new Future2<Anchor>();

	private Future2<Integer> lengths;

	StringBuilder text;

	private void initialize()
	{
		lengths = new Future2<Integer>();
		text = new StringBuilder();
		mode = new ExtractionMode(0);
	}

	String extractText(TextSegment segment, int mode)
	{
        long fontLevel = 0L;
		return TextUtil.replaceTabs(selectText(segment, mode));
	}

	/**
	 * Mode 1 picks raw text and mode 2 pure text. Any other value asks the segment using the
	 * extractor's own mode field, which this parameter shadows.
	 */
	private String selectText(TextSegment segment, int mode)
	{
		String content;
		switch (mode)
		{
			case 1:
				content = segment.getRawText();
				break;
			case 2:
				content = segment.getPureText();
				break;
			default:
				content = segment.getText(this.mode);
				break;
		}

		PdfDocument document = null;
		if (segment.getContext() != null)
		{
			document = (PdfDocument)segment.getContext().document;
		}

		if ((segment.getContext() != null && segment.getContext().document.hasInstanceLicense()) || (segment.getSourceContext() != null && ((PdfDocument2)segment.getSourceContext().document).hasInstanceLicense()))
		{
			return content;
		}

		// Otherwise the output is limited to 20 characters in total.
		if (pending.size() > 1)
		{
			// When more than one anchor is queued, only the first is kept. If its text is longer
			// than 20 characters, it receives the first 20 characters of this page's content, and
			// its label value is cut to 20.
			Anchor new_anchor = pending.get_Item(0);
			pending.clear();

			if (new_anchor.getText().length() > 20)
			{
				new_anchor.setText(StringUtils.substring(content, 0, 20));
				new_anchor.getLabel().setValue(StringUtils.substring(new_anchor.getLabel().getValue(), 0, 20));
			}

			pending.addItem(new_anchor);
		}


		// An empty buffer means this is the first page. The prefix and the separator are then
		// placed before at most 20 characters of content.
		if (text.length() == 0)
		{
			String new_content = content;
			if (new_content.length() > 20)
			{
				new_content = StringUtils.substring(content, 0, 20);
			}
			return StringUtils.concat(PdfValues.getPrefix(document), Environment.directorySeparator, new_content);
		}

		// Subtracting the prefix and separator leaves the characters already used, CRLF separators
		// included. After a first page of 8 characters plus "\r\n", length is 10, so this page may
		// add 10 more. At 20 or more, nothing is returned.
		int length = text.length() - (PdfValues.getPrefix(document).length() + Environment.directorySeparator.length());
		if (length < 20)
		{
			return StringUtils.substring(content, 0, 20 - length);
		}

		return StringUtils.EMPTY;
	}

	public String getText()
	{
		return text.toString();
	}

	final Future2<Integer> getLengths()
	{
		return lengths;
	}

	public void appendPage(PdfPage page)
	{
		((Group)page.getPageDict().getGroup()).setSuspended(true);
		// The page's group stays suspended for the whole extraction. The finally block resumes and
		// flushes it, disposes the content stream and releases the fonts even when extraction
		// throws.
		try
		{
			// Mode value 3 turns on flipped layout, and any other value turns it off.
			boolean isFlipped = getMode().getValue() == 3;
			getWriter().setFlipped(isFlipped);

            long fontLevel = 0L;
			TextSegment segment = new TextSegment(page, getWriter());
			// The |= keeps hasProtected true once any appended page reports protection.
			hasProtected |= segment.isProtected();

			pending.addRange(segment.getAnchors());

            long graphicLevel = 0L;
			segment.extract(StringUtils.EMPTY, false);

			// The separator is appended before extractText runs, so the length count in selectText
			// already includes it.
			if (text.length() > 0)
			{
				text.append("\r\n");
			}

            String pageText = extractText(segment, getMode().getValue());
			text.append(pageText);
			// The recorded length excludes the separator.
			lengths.addItem(pageText.length());

            MemoryManager.getInstance().addPageCount(1);
            // Divides the length in characters by 1048576, so 524288 characters adds 0.5.
            MemoryManager.getInstance().addMegabytes(pageText.length() / 1048576D);
		}
		finally
		{
			((Group)page.getPageDict().getGroup()).setSuspended(false);

			((Group)page.getPageDict().getGroup()).flush();

			page.disposeContentStream();

			FontSet.release(page);
		}
	}

	public TextExtractor()
	{
		initialize();
	}

	/**
	 * initialize resets mode to 0, so setMode must come after it for the given mode to stick.
	 */
	public TextExtractor(ExtractionMode mode)
	{
		initialize();
		setMode(mode);
	}
}
