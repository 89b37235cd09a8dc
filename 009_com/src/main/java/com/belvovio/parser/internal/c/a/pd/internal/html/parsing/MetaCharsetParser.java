/*
 * Finds the character encoding declared by a <meta> tag in HTML source, scanning with the
 * CharReader given to the constructor. findMetaCharset steps over comments, other tags and their
 * attributes. For each meta tag it collects attributes through readAttribute, which lowercases
 * ASCII letters, and keeps the first of any duplicate names. An encoding comes from a non-empty
 * charset attribute, or from a content value parsed by parseCharsetFromContent when an http-equiv
 * of content-type is also present. The scan returns at the first meta tag that yields a known
 * encoding, and returns null if the input ends first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.html.CharsetHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSinkImpl;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ObjectPool;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringBuilderCache;
import com.belvovio.parser.internal.c.a.pd.internal.text.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class MetaCharsetParser {
  /**
   * The switch in findMetaCharset relies on this order: index 0 is http-equiv, 1 is content and 2
   * is charset.
   */
  private static final ContentOperatorSet metaCharsetAttributes = new ContentOperatorSet("http-equiv", "content", "charset");

  public MetaCharsetParser(CharReader toReader) {
    this.reader = toReader;
  }

  /**
   * Extracts the value after "charset" and "=" from a content string such as "text/html;
   * charset=utf-8" and maps it with CharsetHelper.getEncoding. Returns null for null or empty
   * text, when no declaration is found, or when a quoted value has no closing quote.
   */
  public static CodePageDecoder parseCharsetFromContent(String text) {
    if (StringUtils.isNullOrEmpty(text)) {
      return null;
    }

    // The text is handed to a fresh sink through setFileName, and the reader is built over that
    // sink. Both are disposed in the finally blocks.
    OutputSinkImpl sink = new OutputSinkImpl();
    try {
      sink.setFileName(text);
      CharReader reader = new CharReader(sink);
      try {
        do {
          if (reader.peek() == -1) {
            return null;
          }

          // After a match the cursor sits on the final 't' of "charset", so the next peek sees the
          // character after it.
          if (!reader.skipUntil("charset")) {
            return null;
          }

          reader.startsWithNext("charset");

          int peek;

          // Codes 9, 10, 13, 12 and 32 are tab, line feed, carriage return, form feed and space.
          while ((peek = reader.peek()) != -1 && (9 == peek || 10 == peek || 13 == peek || 12 == peek || 32 == peek)) {
            reader.readChar();
          }

          // A "charset" not followed by '=' is not a declaration, so the search goes on. In
          // "charsetx; charset=utf-8" the second occurrence is used.
          if (reader.peek() != '=') {
            continue;
          }

          reader.readChar();

          while ((peek = reader.peek()) != -1 && (9 == peek || 10 == peek || 13 == peek || 12 == peek || 32 == peek)) {
            reader.readChar();
          }

          CodePageDecoder returnStatementValue;

          ObjectPool.Lease tempWriter_W4 = StringBuilderCache.getInstance().rent();
          try {
            TextBuilder writer = (TextBuilder) tempWriter_W4.getValue();
            int ch = reader.readChar();
            switch (ch) {
              case '"':
              case '\'': {
                // A quoted value runs to the same quote character; for example 'utf-8' yields
                // utf-8.
                int quote = ch;

                while ((ch = reader.readChar()) != -1) {
                  if (ch == quote) {
                    return CharsetHelper.getEncoding(writer.toString());
                  } else {
                    writer.append(((char) ch));
                  }
                }

                // The input ended before the closing quote.
                return null;

              }
              default: {
                writer.append(((char) ch));
                // An unquoted value stops at whitespace or ';' (code 59), so "utf-8; x" yields
                // utf-8.
                while ((ch = reader.readChar()) != -1 && 9 != ch && 10 != ch && 13 != ch && 12 != ch && 32 != ch && 59 != ch) {
                  writer.append(((char) ch));
                }
                returnStatementValue = CharsetHelper.getEncoding(writer.toString());
                break;
              }
            }
          } finally {

            // Returns the pooled builder on every path, including the returns inside the quoted
            // case.
            if (tempWriter_W4 != null) {
              tempWriter_W4.dispose();
            }
          }
          return returnStatementValue;

        } while (true);
      } finally {
        if (reader != null) {
          reader.dispose();
        }
      }
    } finally {
      if (sink != null) {
        sink.dispose();
      }
    }
  }

  /**
   * The cursor state here is shared by findMetaCharset and readAttribute, and each read moves it
   * for both.
   */
  private CharReader reader;

  /**
   * Reads to the end of input one character at a time and acts only on '<'. Returns the first
   * usable encoding, or null.
   */
  public CodePageDecoder findMetaCharset() {
    int ch;

    while ((ch = reader.readChar()) != -1) {
      switch (ch) {
        case '<': {
          switch (ch = reader.readChar()) {
            case '!': {
              switch (reader.readChar()) {
                case '-': {
                  switch (reader.readChar()) {
                    case '-': {
                      // "<!--" opens a comment, which is skipped through "-->" so that markup
                      // inside it is not scanned.
                      reader.skipUntil("-->");
                      continue;
                    }
                  }

                  break;
                }
              }

              break;
            }
            case 'm':
            case 'M': {
              switch (reader.readChar()) {
                case 'e':
                case 'E': {
                  switch (reader.readChar()) {
                    case 't':
                    case 'T': {
                      switch (reader.readChar()) {
                        case 'a':
                        case 'A': {
                          // Consumes the rest of the tag name, up to whitespace or '/', before
                          // reading attributes.
                          while ((ch = reader.readChar()) != -1 && ch != 0x09 && ch != 0x0A && ch != 0x0C && ch != 0x0D && ch != 0x20 && ch != 0x2F) {

                          }

                          boolean hasContentType = false;
                          Boolean hasEncoding = null;

                          CodePageDecoder encoding = null;
                          Dictionary<String, String> attributes = new Dictionary<String, String>();
                          NameValuePair attribute;
                          while ((attribute = readAttribute()) != null) {
                            // Only the first occurrence of an attribute name counts; later
                            // duplicates are dropped.
                            if (attributes.containsKey(attribute.name)) {
                              continue;
                            }

                            attributes.addItem(attribute.name, attribute.value);
                            switch (metaCharsetAttributes.indexOf(ValueConverter.coalesce(attribute.name, StringUtils.Empty))) {
                              case 0: {
                                // Values are already lowercased by readAttribute, so
                                // "Content-Type" in the source matches here.
                                if (StringUtils.stringEquals("content-type", attribute.value)) {
                                  hasContentType = true;
                                }
                                break;
                              }
                              case 1: {
                                //content
                                if (encoding == null) {
                                  encoding = parseCharsetFromContent(attribute.value);
                                  hasEncoding = new Boolean(true);
                                }
                                break;
                              }
                              case 2: {
                                //charset
                                if (StringUtils.isNullOrEmpty(attribute.value)) {
                                  // An empty charset value is ignored, and the next attribute is
                                  // read.
                                  continue;
                                }

                                encoding = CharsetHelper.getEncoding(attribute.value);
                                hasEncoding = new Boolean(false);
                                break;
                              }
                            }
                          }

                          // Rejects the tag when no attribute gave a declaration, when content was
                          // used without http-equiv content-type, or when the name is not a known
                          // encoding. Scanning then resumes after the tag. For example, <meta
                          // content="text/html; charset=utf-8"> on its own is rejected.
                          if (hasEncoding == null || (true == hasEncoding && !hasContentType) || encoding == null) {
                            continue;
                          }

                          // A UTF-16 declaration is replaced by UTF-8
                          if (ElementNameUtil.objectEquals(CharsetHelper.getUtf16LittleEndian(), encoding) || ElementNameUtil.objectEquals(CharsetHelper.getUtf16BigEndian(), encoding)) {
                            encoding = CharsetHelper.getUtf8();
                          }
                          return encoding;
                        }
                      }

                      break;
                    }
                  }
                  break;
                }
              }
              break;
            }
          }

          // ch still holds the character right after '<'. A '/' marks an end tag, whose name
          // starts one character later.
          if (ch == '/') {
            ch = reader.readChar();
          }

          // Any other tag that starts with an ASCII letter, including a partial "meta" match, has
          // its name and attributes read and discarded. This keeps a '<' or "meta" inside
          // attribute values from being taken as a tag.
          if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
            int peek;

            while ((peek = reader.peek()) != -1 && 9 != peek && 10 != peek && 13 != peek && 12 != peek && 32 != peek && 62 != peek) {
              reader.readChar();
            }

            while (readAttribute() != null) {
            }
            continue;
          }

          // Other "<!" forms, such as a doctype, are skipped up to the next '>'.
          if (ch == '!' || ch == '!' || ch == '!') {
            while ((ch = reader.readChar()) != -1 && ch != '>') {
            }
          }
        }
        // The '<' case has no break of its own and falls through to this one, which only ends the
        // switch.
        default: {
          break;
        }
      }
    }

    return null;
  }

  /**
   * Reads one attribute and returns it with uppercase ASCII letters lowered. Returns null when the
   * next non-whitespace character is '>', which is left unread for the caller, or when the input
   * ends. A '/' counts as whitespace between attributes.
   */
  private NameValuePair readAttribute() {
    int peek;
    while ((peek = reader.peek()) != -1 && (9 == peek || 10 == peek || 13 == peek || 12 == peek || 32 == peek || 47 == peek)) {
      reader.readChar();
    }

    if (reader.peek() == '>') {
      return null;
    }

    ObjectPool.Lease tempWriter_W1 = StringBuilderCache.getInstance().rent();
    try {
      ObjectPool.Lease tempWriter_W2 = StringBuilderCache.getInstance().rent();
      try {
        TextBuilder nameWriter = (TextBuilder) tempWriter_W1.getValue();
        TextBuilder valueWriter = (TextBuilder) tempWriter_W2.getValue();

        int ch;
        // state 0 means still in the name, 1 means '=' was seen and 2 means whitespace ended the
        // name. symbol holds the 1 assigned on '='.
        int symbol = 1;
        int state = 0;

        while ((ch = reader.readChar()) != -1) {
          switch (ch) {
            case 0x09:
            case 0x0A:
            case 0x0C:
            case 0x0D:
            case 0x20: {
              state = 2;
              break;
            }
            case '/':
            case '>': {
              // A '/' or '>' ends an attribute that has no value, and that character is consumed
              // here.
              return new NameValuePair(nameWriter.toString(), StringUtils.Empty);
            }
            case '=': {
              // An '=' before any name character is dropped rather than starting the name.
              if (nameWriter.getLength() > 0) {
                state = symbol;
              }
              break;
            }
            default: {
              if (ch >= 'A' && ch <= 'Z') {
                nameWriter.append(CharNames.toLower(((char) ch)));
              } else {
                nameWriter.append(((char) ch));
              }
              break;
            }
          }

          if ((((int) state) & 0xff) != 0) {
            break;
          }
        }

        int ch1;
        // After whitespace the name may still be followed by '='. If it is not, the value is empty
        // and the peeked character is left for the next call.
        if (state == 2) {
          while ((ch1 = reader.peek()) != -1 && ((9 == ch1 || 10 == ch1 || 13 == ch1 || 12 == ch1 || 32 == ch1 || 47 == ch1))) {
            reader.readChar();
          }

          if (reader.peek() != '=') {
            return new NameValuePair(nameWriter.toString(), StringUtils.Empty);
          }

          reader.readChar();
        }

        while ((ch1 = reader.peek()) != -1 && ((9 == ch1 || 10 == ch1 || 13 == ch1 || 12 == ch1 || 32 == ch1 || 47 == ch1))) {
          reader.readChar();
        }

        // Example: charset=UTF-8> gives name "charset" and value "utf-8". Reading stops before
        // '>', so the next call returns null.
        while ((ch1 = reader.peek()) != -1) {
          if (ch1 == '>') {
            return new NameValuePair(nameWriter.toString(), valueWriter.toString());
          }
          reader.readChar();
          switch (ch1) {
            case 0x09:
            case 0x0A:
            case 0x0C:
            case 0x0D:
            case 0x20:
            case '>': {
              return new NameValuePair(nameWriter.toString(), valueWriter.toString());
            }
            case '"':
            case '\'': {
              int quote = ch1;
              // A quoted value runs to the matching quote and may contain spaces or '>'. If the
              // input ends first, the outer loop sees -1 and null is returned.
              while ((ch = reader.readChar()) != -1) {
                if (ch == quote) {
                  return new NameValuePair(nameWriter.toString(), valueWriter.toString());
                }
                if (ch >= 'A' && ch <= 'Z') {
                  valueWriter.append(CharNames.toLower(((char) ch)));
                } else {
                  valueWriter.append(((char) ch));
                }
              }

              break;
            }
            default: {
              if (ch1 >= 'A' && ch1 <= 'Z') {
                valueWriter.append(CharNames.toLower(((char) ch1)));
              } else {
                valueWriter.append(((char) ch1));
              }
              break;
            }
          }
        }

        // Reached only when the input runs out.
        return null;
      } finally {

        // The two pooled builders are returned in reverse order of renting, each on every exit
        // path.
        if (tempWriter_W2 != null) {
          tempWriter_W2.dispose();
        }
      }

    } finally {

      if (tempWriter_W1 != null) {
        tempWriter_W1.dispose();
      }
    }

  }

  /**
   * Holds one attribute as read by readAttribute. The value is the empty string, not null, for an
   * attribute without '='.
   */
  private static class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
      this.name = name;
      this.value = value;
    }
  }
}
