/*
 * IMAP command whose argument text is a message set followed by a formatted part that holds the
 * mailbox name in modified UTF-7. verifyResponse runs the base checks, then matches a pattern
 * against the last response and keeps group 1 as result, or null when there is no match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.text.TextBuilder;

class FetchRangeCommand extends ImapCommand {
   private final String name;
   private String result;
   private volatile Iterable<Integer> ids;
   private volatile int start;
   private volatile int end;
   public FetchRangeCommand(CompletableImapOperation container,  int start,  String name) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.start = start;
      this.name = name;
   }

   public FetchRangeCommand(CompletableImapOperation container,  Iterable<Integer> ids,  String name) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.ids = ids;
      this.name = name;
   }

   public FetchRangeCommand(CompletableImapOperation container,  int start,  int end,  String name) {
      super(StringDecoder.decode(
            new byte[]{}), container);
      this.start = start;
      this.end = end;
      this.name = name;
   }


   @Override
   public String buildArguments() {

      TextBuilder str = new TextBuilder();
      // ids take precedence; otherwise start stands alone when positive with end 0 or less, and
      // any other pair is formatted together: ids 3, 7, 9 give "3,7,9", start 5 with end 0 gives
      // "5".
      if (ids != null) {
         for (int uid : ids) {
            // The builder starts empty, so a comma goes before every id except the first; an empty
            // ids list leaves the set empty.
            str.append(str.length() > 0 ? "," : "");
            str.appendInt(uid);
         }
      } else if (start > 0 && end <= 0) {
         str.appendInt(start);
      } else {
         str.append(StringHelper.format(StringDecoder.decode(
               new byte[]{}), new Object[]{start, end}));
      }
      str.appendFormat(StringDecoder.decode(
            new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(name)});
      return str.toString();
   }

   @Override
   public void verifyResponse() {

      super.verifyResponse();

      HtmlTag tag = HtmlTagScanner.match(getLastResponse().getText(), StringDecoder.decode(
            new byte[]{}));

      result = tag.isSuccess() ? tag.getGroups().get(1).getValue() : null;
      
   }

   /**
    * @return the result
    */
   public final String getResult() {
      return result;
   }
}
