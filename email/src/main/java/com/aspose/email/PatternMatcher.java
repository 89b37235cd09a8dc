package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;

class PatternMatcher implements CharSink {
  private String pattern;
  private int matchPosition;

  public final void setPattern(String value) {
    this.pattern = value;
    this.matchPosition = 0;
  }

  public final void markMismatch() {
    this.matchPosition = -1;
  }

  @Override
  public final void writeCode(int c) {

    if (Character.charCount(c) != 1) {
      //mismatch
      this.matchPosition = -1;
      return;
    }

    if (this.matchPosition == 0) {
      //the start of a string

      if (CharHelper.isWhitespace((char) c)) {
        return;
      }
    } else if (this.matchPosition == pattern.length()) {
      if (!CharHelper.isWhitespace((char) c)) {
        //mismatch
        this.matchPosition = -1;
      }
      return;
    }

    if ((char) c != pattern.charAt(this.matchPosition)) {
      //mismatch
      this.matchPosition = -1;
      return;
    }

    //advance position
    this.matchPosition++;
  }

  @Override
  public final void writeChars(char[] buffer, int index, int count) {

    if (!this.isMatching()) {
      return;
    }

    for (int i = index, end = index + count; i < end; ) {
      if (this.matchPosition == 0) {
        //the start of a string

        if (CharHelper.isWhitespace(buffer[i])) {
          i++;
          continue;
        }

        if (buffer[i] == pattern.charAt(this.matchPosition)) {
          i++;
          this.matchPosition++;
          continue;
        }

        //mismatch
        this.matchPosition = -1;
        return;

      } else if (this.matchPosition == pattern.length()) {
        if (!CharHelper.isWhitespace(buffer[i])) {
          //mismatch
          this.matchPosition = -1;
          return;
        }

        i++;
        continue;
      }

      if (buffer[i] != pattern.charAt(this.matchPosition)) {
        //mismatch
        this.matchPosition = -1;
        return;
      }

      i++;
      this.matchPosition++;
    }
  }

  /**
   * @return Gets a value indicating whether the current state matches the pattern or none been seen yet.
   */
  public final boolean isMatching() {
    return this.matchPosition >= 0;
  }

  /**
   * @return Gets a value indicating whether matching has failed.
   */
  @Override
  public final boolean isFailed() {
    return this.matchPosition < 0;
  }

  /**
   * @return Gets a value indicating whether we've matched the entire pattern.
   */
  public final boolean isComplete() {
    return this.matchPosition == pattern.length();
  }
}
