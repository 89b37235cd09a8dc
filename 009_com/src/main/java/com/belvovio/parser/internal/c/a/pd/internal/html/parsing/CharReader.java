/*
 * Reads HTML source one character at a time from the text held by an OutputSink's writer, using
 * CharSource's cursor. readChar advances position and returns -1 once the cursor is on the last
 * character, so callers loop until -1. The matching helpers look ahead with peekAt and move the
 * cursor only after a full match, leaving it on the last matched character. MetaCharsetParser
 * drives the reader this way to find charset declarations.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.c.a.pd.internal.io.CharSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

public class CharReader extends CharSource {

  public CharReader(OutputSink sink) {
    super(new TextBuilder(sink.getWriter().getText()));
    // Skip a leading byte order mark
    if (peek() == 0xFEFF) {
      readChar();
    }
  }

  @Override
  public int readChar() {
    // The end test uses length - 1 because position is incremented before the read. With length 3
    // and position 1 it returns the character at index 2, and the next call returns -1 without
    // moving.
    if (position == (length - 1)) {
      return -1;
    }

    position++;
    return (int) text.charAt(position);
  }

  /**
   * Matches sequence starting one character past the cursor. On success the cursor moves forward
   * by the sequence length, for example 7 for "charset".
   */
  public boolean startsWithNext(String sequence) {
    return consumeMatch(sequence, 1);
  }

  /**
   * Matches sequence starting at the cursor's own character, so a success moves the cursor by
   * length - 1.
   */
  public boolean startsWithCurrent(String sequence) {
    return consumeMatch(sequence, 0);
  }

  /**
   * Both sides are folded with toLowerInvariant, then as many characters are read as the sequence
   * has. On a mismatch or at end of input nothing is consumed.
   */
  public boolean skipIgnoreCase(String sequence) {
    if (matchesIgnoreCase(sequence, 1)) {
      int count = sequence.length();
      while (count-- > 0) {
        readChar();
      }
      return true;
    }
    return false;
  }

  public boolean skipUntil(String sequence) {
    // sequence must be non-empty, since charAt(0) throws on an empty string.
    char firstChar = sequence.charAt(0);
    int lenght = sequence.length();

    int ch;

    // Each character read is a candidate start, and the rest is checked by lookahead, so a failed
    // candidate costs no extra reads. On false the input has been read to its end.
    while ((ch = readChar()) != -1) {
      if (ch == firstChar) {
        boolean found = true;
        for (int i = 1; i < lenght; i++) {
          if (sequence.charAt(i) != peekAt(i)) {
            found = false;
          }
        }

        if (found) {
          // The first character is already consumed, so only length - 1 more are read.
          lenght--;
          while (lenght-- > 0) {
            readChar();
          }
          return true;
        }
      }
    }

    return false;
  }

  private boolean consumeMatch(String sequence, int offset) {
    if (matchesAt(sequence, offset)) {
      position += sequence.length() + offset - 1;
      return true;
    }
    return false;
  }

  private boolean matchesAt(String key, int offset) {
    int l = key.length();
    for (int i = 0; i < l; i++) {
      if (key.charAt(i) != peekAt(offset + i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Unlike matchesAt, running past the end of input is checked here, returning false before -1
   * would be cast to char.
   */
  private boolean matchesIgnoreCase(String sequence, int offset) {
    int lenght = sequence.length();
    for (int i = 0; i < lenght; i++) {
      int ch = peekAt(offset + i);

      if (ch == -1) {
        return false;
      }

      if (CharNames.toLowerInvariant(sequence.charAt(i)) != CharNames.toLowerInvariant(((char) ch))) {
        return false;
      }
    }

    return true;
  }

}
