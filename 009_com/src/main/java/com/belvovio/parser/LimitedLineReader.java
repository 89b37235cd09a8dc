package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.TextReaderBase;

/**
 * Passes lines from the wrapped reader to ChunkedTextReader through loadText, one per
 * loadNextChunk call. It stops after maxLines lines or maxLength characters, or when the source
 * ends, and then emits the evaluation notice once as the final chunk. lineCount and charCount
 * include the notice, so the call after the notice finds an end condition again and returns false.
 */
class LimitedLineReader extends ChunkedTextReader
{
	private final int maxLines;
	private final int maxLength;

	private TextReaderBase reader;

	private boolean noticeAppended;
	private int lineCount;
	private int charCount;

	protected LimitedLineReader(TextReaderBase reader, int maxLines, int maxLength)
	{
		this.reader = reader;
		this.maxLines = maxLines;
		this.maxLength = maxLength;

		this.lineCount = 0;
		this.charCount = 0;
		this.noticeAppended = false;
	}

	// Wraps the specified text reader, enforcing evaluation limits when needed.
	public static TextReaderBase wrap(TextReaderBase source)
	{
		// When isEvaluation is true, the source comes back unwrapped; otherwise the caps are 20
		// lines and 1600 characters.
		return source == null || EvaluationLimits.isEvaluation() ?
			source : new LimitedLineReader(source, EvaluationLimits.getMaxRowsPerTable(), EvaluationLimits.getMaxTextLength());
	}

	@Override
	protected boolean loadNextChunk()
	{
		String line = reader.readLine();

		boolean end = line == null || lineCount >= maxLines;
		if (!end && charCount + line.length() > maxLength)
		{
			int remaining = maxLength - charCount;
			// A line that would pass the cap is cut to fit: with charCount 1590 and a 30-character
			// line, only 10 characters are kept. The notice follows on the next call, when nothing
			// remains.
			line = remaining <= 0 ? null : Strings.substring(line, 0, remaining);
			end = line == null;
		}

		if (end && noticeAppended)
		{
			return false;
		}
		else 
		{
			if (end)
			{
				line = EvaluationMessages.getEvaluationNotice();
				noticeAppended = true;
			}

			loadText(line);
			lineCount++;
			charCount += line.length();
		}

		return true;
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// The wrapped reader is disposed whatever the disposing flag is.
		if (reader != null)
		{
			reader.dispose();
			reader = null;
		}

		super.dispose(disposing);
	}
}
