/*
 * Splits text into TextRun pieces, reversing the characters of Hebrew and Arabic script. Text
 * without such characters becomes one run flagged false; otherwise splitBidi walks the
 * space-separated words, pushes reversed right-to-left words on a stack, and flushes the stack as
 * one run flagged true whenever a left-to-right word or run follows or the text ends.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.runtime.system.ArrayUtil;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.runtime.types.TypeUtil;

public class BidiUtil
{

    // Hebrew, Arabic and Arabic presentation-form ranges
    private static boolean isRtlChar(char c)
    {
        return (c >= 0x0600 && c <= 0x06FF) || (c >= 0x0750 && c <= 0x077F)
            || (c >= 0x0590 && c <= 0x05FF) || (c >= 0xFE70 && c <= 0xFEFF) || (c >= 0xFB50 && c <= 0xFDFF);
    }

    public static boolean containsRtl(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (isRtlChar(text.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Pops until empty, so strings come back last-pushed first; this reverses the word order of a
     * stacked right-to-left stretch.
     */
    private static String popAll(Stack stack)
    {
        TextBuilder builder = new TextBuilder();
        while (stack.size() > 0)
        {
            builder.append(stack.pop());
        }
        return builder.toString();
    }

    /**
     * Cuts a word into maximal runs that alternate between right-to-left and other characters. The
     * flag starts as left-to-right, so a word opening with a right-to-left character emits no
     * empty first run; for abXYc, with X and Y in the ranges, the runs are ab, XY and c.
     */
    private static String[] splitRuns(String text)
    {
        ArrayList list = new ArrayList();

        TextBuilder builder = new TextBuilder();

        boolean isRtl = false;
        for (int i = 0; i < text.length(); i++)
        {

            if (isRtlChar(text.charAt(i)) == isRtl)
            {
                builder.append(text.charAt(i));
            }
            else
            {
                if (builder.length() > 0)
                {
                    list.addItem(builder.toString());
                    builder.remove(0, builder.length());
                }

                isRtl = !isRtl;
                builder.append(text.charAt(i));
            }
        }
        if (builder.length() > 0)
            list.addItem(builder.toString());
        return (String[])ArrayUtil.unwrapArray(list.toArray(TypeUtil.arrayTypeOf(String.class)));
    }

    // Splits text into runs, reversing right-to-left words and collecting consecutive ones into a single run
    public static ArrayList splitBidi(String text)
    {
        ArrayList list = new ArrayList();
        if (BidiUtil.containsRtl(text))
        {
            Stack stack = new Stack();
            String[] words = StringUtil.split(text, ' ');
            for (int i = 0; i < ArrayUtil.wrapLength(words).intValue(); i++)
            {
                TextBuilder sb = new TextBuilder();
                if (containsRtl(words[i]))
                {
                    String[] runs = splitRuns(words[i]);
                    // The separating space goes before the word, not after, and only into its
                    // first run, since sb is cleared after each run.
                    if (i != ArrayUtil.wrapLength(words).intValue() - 1)
                        sb.append(" ");
                    if (ArrayUtil.wrapLength(runs).intValue() > 1)
                    {
                        for (int runIndex = 0; runIndex < ArrayUtil.wrapLength(runs).intValue(); runIndex++)
                        {
                            String run = runs[runIndex];
                            if (containsRtl(run))
                            {
                                for (int j = run.length() - 1; j >= 0; j--)
                                {
                                    sb.append(run.charAt(j));
                                }
                                stack.push(sb.toString());
                            }
                            else
                            {
                                sb.append(run);
                                if (stack.size() > 0)
                                    list.addItem(new TextRun(popAll(stack), true));
                                list.addItem(new TextRun(sb.toString(), false));
                            }

                            sb.remove(0, sb.length());
                        }
                    }
                    else
                    {
                        // For words P then Q, both right-to-left and Q last, the stack holds a
                        // space plus reversed P, then reversed Q, and pops as reversed Q, space,
                        // reversed P.
                        for (int j = words[i].length() - 1; j >= 0; j--)
                        {
                            sb.append(words[i].charAt(j));
                        }
                        stack.push(sb.toString());
                    }
                }
                else
                {
                    sb.append(words[i]);
                    // A left-to-right word keeps a trailing space and first flushes any pending
                    // right-to-left words, so runs come out in word order.
                    if (i != ArrayUtil.wrapLength(words).intValue() - 1)
                        sb.append(" ");
                    if (stack.size() > 0)
                        list.addItem(new TextRun(popAll(stack), true));
                    list.addItem(new TextRun(sb.toString(), false));
                }
            }
            // Right-to-left words at the end have no later left-to-right word to flush them.
            if (stack.size() > 0)
                list.addItem(new TextRun(popAll(stack), true));

        }

        else
        {
            list.addItem(new TextRun(text, false));
        }

        return list;
    }
}
