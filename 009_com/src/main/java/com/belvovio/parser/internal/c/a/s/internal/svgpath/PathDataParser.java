/*
 * Turns SVG path data into a list of PathSegment values. The string is cut in front of each
 * command letter, and each piece is mapped to a command code and read number by number through its
 * own PathTokenizer. Each group of values a command needs becomes one segment after every
 * coordinate passes through the given transform. A command followed by several groups yields one
 * segment per group, and empty input gives an empty list.
 */
package com.belvovio.parser.internal.c.a.s.internal.svgpath;

import com.belvovio.parser.internal.vendor.ported.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.vendor.ported.svg.internal.common.AttributeNames;
import com.belvovio.parser.internal.vendor.ported.svg.internal.text.RegexPattern;
import com.belvovio.parser.internal.vendor.ported.svg.ms.System.CharType;
import com.belvovio.parser.internal.vendor.ported.svg.ms.System.StringHelper;

public class PathDataParser {
    // Splits the path data in front of every command letter.
    private static final RegexPattern segmentSplitter =
            new RegexPattern("(?=[MmZzLlHhVvCcSsQqTtAa])");
    private static final AttributeNames commandLetters = new AttributeNames(
            "M", "m", "Z", "z", "L", "l", "H", "h", "V", "v",
            "C", "c", "S", "s", "Q", "q", "T", "t", "A", "a");

    public static GenericList<PathSegment> parse(String value, PathTransform transform) {
        GenericList<PathSegment> segments = new GenericList<PathSegment>();
        if (StringHelper.isNullOrEmpty(value)) {
            return segments;
        }

        // A piece whose first character is not a command letter, such as numbers before the first
        // command, maps to code 19, which no case below handles, so it adds nothing.
        for (String segment : segmentSplitter.split(value)) {
            if (StringHelper.isNullOrEmpty(StringHelper.trim(segment))) {
                continue;
            }
            int command = commandIndex(CharType.toString(segment.charAt(0)));
            PathTokenizer tok = new PathTokenizer(segment);

            // Absolute and relative forms of a command have adjacent codes, and the count passed
            // to parseValues is how many numbers one segment takes: 'C 1 2 3 4 5 6 7 8 9 10 11 12'
            // gives two six-value segments with code 9.
            switch (command) {
                case 3: // line
                case 4: // line
                case 15: // smooth quadratic
                case 16: // smooth quadratic
                {
                    parseValues(2, segments, command, tok, transform);
                    break;
                }
                case 2: // close
                {
                    // Close takes no numbers, so anything after Z in the same piece is not read.
                    segments.addItem(new PathSegment(command));
                    break;
                }
                case 9: // cubic
                case 10: // cubic
                {
                    parseValues(6, segments, command, tok, transform);
                    break;
                }
                case 5: // horizontal
                case 6: // horizontal
                case 7: // vertical
                case 8: // vertical
                {
                    parseValues(1, segments, command, tok, transform);
                    break;
                }
                case 17: // elliptic
                case 18: // elliptic
                {
                    float[] values = new float[7];
                    while (readArcValues(tok, values)) {
                        // rotation and the two flags are left untransformed
                        for (int i = 0; i < values.length; i++) {
                            if (i != 2 && i != 3 && i != 4) {
                                values[i] = transform.apply(values[i]);
                            }
                        }
                        segments.addItem(new PathSegment(command, values));
                    }
                    break;
                }
                case 11: // smooth cubic
                case 12: // smooth cubic
                case 13: // quadratic
                case 14: // quadratic
                {
                    parseValues(4, segments, command, tok, transform);
                    break;
                }
                case 1: // relative move-to
                case 0: // move-to
                {
                    float[] values = new float[2];
                    if (readValues(tok, values)) {
                        boolean isRelative = (command == 1);
                        // With no current point yet, an initial relative move-to is stored as
                        // absolute code 0. isRelative keeps its earlier value, so the extra pairs
                        // still become relative line-tos: 'm 10 20 30 40' as the first command
                        // gives (0: 10, 20) then (4: 30, 40), while M gives line-to code 3.
                        if (isRelative && segments.size() == 0) {
                            command = 0;
                        }
                        segments.addItem(new PathSegment(command, transform.apply(values[0]), transform.apply(values[1])));
                        parseValues(2, segments, isRelative ? 4 : 3, tok, transform);
                    }
                    break;
                }
            }
        }
        return segments;
    }

    /**
     * Reads groups of count numbers until a read fails, reusing one array for every group, so the
     * number of segments added equals the number of complete groups.
     */
    private static void parseValues(int count, GenericList<PathSegment> segments, int command, PathTokenizer tok, PathTransform transform) {
        final float[] values = new float[count];
        while (readValues(tok, values)) {
            for (int i = 0; i < count; i++) {
                values[i] = transform.apply(values[i]);
            }
            segments.addItem(new PathSegment(command, values));
        }
    }

    private static boolean readValues(PathTokenizer tok, float[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = tok.readNumber();
        }
        // One check at the end suffices because a failed read leaves the tokenizer finished and
        // every later read fails too; a last number that runs to the end of input still succeeds.
        return !tok.isFinished();
    }

    private static boolean readArcValues(PathTokenizer tok, float[] values) {
        values[0] = tok.readNumber();
        values[1] = tok.readNumber();
        values[2] = tok.readNumber();
        // Each flag is one 0 or 1 character, so a compact '11' gives both flags.
        values[3] = tok.readFlag() ? 1.f : 0.f;
        values[4] = tok.readFlag() ? 1.f : 0.f;
        values[5] = tok.readNumber();
        values[6] = tok.readNumber();

        return !tok.isFinished();
    }

    /**
     * Maps a command letter to its code. The code equals the letter's position in commandLetters
     * up to Z, z shares code 2 with Z, and each later letter is one below its position, so L is 3
     * and a is 18. Any string not in the list gives 19.
     */
    private static int commandIndex(String command) {
        int result;
        switch (commandLetters.indexOf(command)) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 3;
                break;
            case 5:
                result = 4;
                break;
            case 6:
                result = 5;
                break;
            case 7:
                result = 6;
                break;
            case 8:
                result = 7;
                break;
            case 9:
                result = 8;
                break;
            case 10:
                result = 9;
                break;
            case 11:
                result = 10;
                break;
            case 12:
                result = 11;
                break;
            case 13:
                result = 12;
                break;
            case 14:
                result = 13;
                break;
            case 15:
                result = 14;
                break;
            case 16:
                result = 15;
                break;
            case 17:
                result = 16;
                break;
            case 18:
                result = 17;
                break;
            case 19:
                result = 18;
                break;
            default:
                result = 19;
                break;
        }

        return result;
    }
}
