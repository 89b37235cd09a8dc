/*
 * Breaks a line of text into TextRun pieces, reversing the characters of words that contain Arabic
 * or Hebrew range characters, with each piece flagged as right-to-left or not. reorderText splits
 * the input on spaces and checks each word with containsRtl. Reversed RTL words go onto a stack,
 * so a group of consecutive RTL words comes out in reverse word order as one run flagged true.
 * That group is emitted when the next non-RTL word or run arrives, or at the end of the input. A
 * word that mixes scripts is first cut by splitRuns into alternating RTL and non-RTL runs.
 */
package com.aspose.pa2137a2a.pagecontent;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class BidiText {
 // Arabic, Arabic Supplement, Hebrew and Arabic presentation form ranges
 private static boolean isRtlChar(char chr) {
  return (chr >= 0x0600 && chr <= 0x06FF) || (chr >= 0x0750 && chr <= 0x077F) || (chr >= 0x0590 && chr <= 0x05FF) || (chr >= 0xFE70 && chr <= 0xFEFF) || (chr >= 0xFB50 && chr <= 0xFDFF);
 }
 /**
  * Scans every character and stops at the first one in an RTL range, so an empty string returns
  * false.
  */
 public static boolean containsRtl(String input){
  for (int i = 0; i < input.length(); i++) {
   if (isRtlChar(input.charAt(i))) {
    return true;
   }
  }
  return false;
 }
 /**
  * Popping returns the last pushed word first, which reverses the word order of the group. It also
  * leaves the stack empty, so the next RTL group starts fresh.
  */
 private static String joinReversed(Stack rtlWords){
  TextBuilder retVal = new TextBuilder();
  while (rtlWords.size() > 0) {
   retVal.append(rtlWords.pop());
  }
  return retVal.toString();
 }
 /**
  * Cuts the input wherever the RTL test flips, giving alternating runs. inRtl starts false, so
  * input that opens with an RTL character flushes nothing and just toggles. For example, Latin
  * "ab", then two Hebrew letters, then "c" gives three runs. Empty input gives an empty array.
  */
 private static String[] splitRuns(String input){
  ArrayList list = new ArrayList();
  boolean inRtl = false;
  TextBuilder current = new TextBuilder();
  for (int i = 0; i < input.length(); i++) {
   if (isRtlChar(input.charAt(i)) == inRtl) {
    current.append(input.charAt(i));
    continue;
   }
   if (current.length() > 0){
    list.addItem(current.toString());
    current.delete(0, current.length());
   }
   inRtl = !inRtl;
   current.append(input.charAt(i));
  }
  if (current.length() > 0){
   list.addItem(current.toString());
  }
  return (String[]) ArrayUtil2.castArray(list.toArray(ValueConverter.getTypeInfo(String.class)));
 }
 public static ArrayList reorderText(String input){
  ArrayList retVal = new ArrayList();
  if (containsRtl(input)) {
   Stack rtlWords = new Stack();
   String[] words = StringHelper.split(input, ' ');
   for (int i = 0; i < ArrayUtil2.wrap(words).length(); i++) {
    TextBuilder word = new TextBuilder();
    if (containsRtl(words[i])) {
     String[] runs = splitRuns(words[i]);
     // The space goes in before the reversed characters, so every RTL word except the last starts
     // with a space. For two RTL words X and Y, the stack pops reversed Y, then a space and
     // reversed X, which puts the space between them.
     if (i != ArrayUtil2.wrap(words).length() - 1)
      word.append(" ");
     // Inside a mixed word, each RTL run is pushed on its own. Each non-RTL run first flushes any
     // pending RTL group and then is emitted itself. Any leading space stays only with the first
     // run, because word is cleared after every run.
     if (ArrayUtil2.wrap(runs).length() > 1) {
      for (int j = 0; j < ArrayUtil2.wrap(runs).length(); j++) {
       final String current = runs[j];
       if (containsRtl(current)) {
        for (int k = current.length() - 1; k >= 0; k--) {
         word.append(current.charAt(k));
        }
        rtlWords.push(word.toString());
       } else {
        word.append(current);
        if (rtlWords.size() > 0)
        {
         retVal.addItem(new TextRun(joinReversed(rtlWords), true));
        }
        retVal.addItem(new TextRun(word.toString(), false));
       }
       // Clears the buffer so the next run does not carry this one's characters.
       word.delete(0, word.length());
      }
     } else {
      // A word that is all RTL is reversed whole and pushed, to be emitted later with its group.
      for (int m = words[i].length() - 1; m >= 0; m--) {
       word.append(words[i].charAt(m));
      }
      rtlWords.push(word.toString());
     }
    }
    else {
     // A non-RTL word gets a trailing space unless it is the last word. The pending RTL group is
     // flushed before it so that the group comes out ahead of it.
     word.append(words[i]);
     if (i != ArrayUtil2.wrap(words).length() - 1)
      word.append(" ");
     if (rtlWords.size() > 0) {
      retVal.addItem(new TextRun(joinReversed(rtlWords), true));
     }
     retVal.addItem(new TextRun(word.toString(), false));
    }
   }
   // Emits an RTL group that ran to the end of the input with no non-RTL word after it.
   if (rtlWords.size() > 0) {
    retVal.addItem(new TextRun(joinReversed(rtlWords), true));
   }
  }
  else {
   // With no RTL character anywhere, the whole input is returned unchanged as one non-RTL run.
   retVal.addItem(new TextRun(input, false));
  }
  return retVal;
 }
}
