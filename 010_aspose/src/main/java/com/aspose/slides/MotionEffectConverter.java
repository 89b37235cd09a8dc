/*
 * Converts a motion animation effect to and from a shape element state. applyAnimation copies the
 * state's fields into the effect, and createAnimation builds a new state from an effect. The
 * motion path travels as two strings: the command text sits in the state's font name, and one
 * points-type letter per segment sits in its label. buildPath and parsePathPoints turn those
 * strings into a path, and encodePath and encodeCommandTypes write them back. buildPath passes
 * parsePathPoints a one-element int array as a shared cursor, so each command's points are
 * consumed before the next letter is read.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

import java.awt.geom.Point2D;
import java.util.Iterator;

class MotionEffectConverter
{
	/**
	 * The node must be a ShapeElementState, since the cast throws for any other type. An offset
	 * left empty in the state leaves the effect's matching point untouched.
	 */
	public static void applyAnimation(IMotionEffect effect, StyledElementState node)
	{
		ShapeElementState mtNode = (ShapeElementState)node;

		effect.setOrigin(mtNode.getFillMode());
		effect.setPathEditMode(mtNode.getLineMode());
		effect.setAngle(mtNode.getScale());

		effect.setPath(buildPath(effect, mtNode.getFontName(), mtNode.getLabel()));

		if (!mtNode.getStartOffset().isEmpty())
			effect.setFrom(PointF.toPoint2D(mtNode.getStartOffset()));
		if (!mtNode.getEndOffset().isEmpty())
			effect.setTo(PointF.toPoint2D(mtNode.getEndOffset()));
		if (!mtNode.getCenterOffset().isEmpty())
			effect.setBy(PointF.toPoint2D(mtNode.getCenterOffset()));
		if (!mtNode.getTailOffset().isEmpty())
			effect.setRotationCenter(PointF.toPoint2D(mtNode.getTailOffset()));
	}

	/**
	 * Walks the trimmed command text one letter at a time; a lowercase letter sets relative and
	 * falls through to its uppercase case, so 'l' and 'L' both give type 1. Only M, C and L count
	 * as segments, so Z and E never consume a points-type letter, and any other character throws.
	 */
	static IMotionPath buildPath(IMotionEffect effect, String aPath, String aPoints)
	{
		int s, segmentCount, typedCount;
		boolean relative;

		IMotionPath path = new com.aspose.slides.MotionPath();
		String P = StringHelper.trim(aPath);

		segmentCount = 0;
		typedCount = 0;
		s = 0;
		int pts_types = 0;

		// The loop ends only when the cursor lands exactly on the length, so it relies on
		// parsePathPoints leaving the cursor on the next command letter or at the end.
		while (s != P.length())
		{
			relative = false;

			switch (P.charAt(s))
			{
				case 'm':
					relative = true;

				case 'M':
					pts_types = 0;
					segmentCount++;
					break;

				case 'c':
					relative = true;

				case 'C':
					pts_types = 2;
					segmentCount++;
					break;

				case 'l':
					relative = true;

				case 'L':
					pts_types = 1;
					segmentCount++;
					break;

				case 'z':
					relative = true;

				case 'Z':
					pts_types = 3;
					break;

				case 'e':
					relative = true;

				case 'E':
					pts_types = 4;
					break;

				default:
					throw new PptxException("Unknow command.");
			}
			int points_type = 0;

			// every command carrying points takes the next entry of aPoints
			if (aPoints != null && aPoints.length() > 0 && segmentCount != typedCount)
			{
				// typedCount - 1 is the segment's zero-based position: with aPoints "FS" and text
				// "M .. Z L ..", M reads 'F' (type 2), Z reads nothing and keeps 0, and L reads
				// 'S' (type 4).
				typedCount = segmentCount;
				switch (aPoints.charAt(typedCount - 1))
				{
					// Each lowercase letter gives its uppercase number plus 4 (F/f 2/6, S/s 4/8,
					// T/t 3/7, A/a 1/5); encodeCommandTypes maps the numbers back.
					case 'F':
						points_type = 2;
						break;
					case 'f':
						points_type = 6;
						break;

					case 'S':
						points_type = 4;
						break;
					case 's':
						points_type = 8;
						break;

					case 'T':
						points_type = 3;
						break;
					case 't':
						points_type = 7;
						break;

					case 'A':
						points_type = 1;
						break;
					case 'a':
						points_type = 5;
						break;

					default:
						throw new PptxException("Unknow command.");
				}
			}

			// parsePathPoints advances the cursor past this command's points before it is read
			// back below.
			int[] position = new int[] { s };
			PointF[] ret = parsePathPoints(P, aPoints, position);
			((MotionPath)path).addSegment(pts_types, ret, points_type, relative);
			s = position[0];
		}

		return path;
	}

	/**
	 * Returns the coordinate pairs that follow the command letter at s[0], or null for Z and E,
	 * which take no points.
	 */
	private static PointF[] parsePathPoints(String aPath, String aPoints, int[] s)
	{
		PointF[] result = null;

		if (aPath.charAt(s[0]) == 'Z' || aPath.charAt(s[0]) == 'z' || aPath.charAt(s[0]) == 'E' || aPath.charAt(s[0]) == 'e')
		{
			// Steps past the letter; the skip loop below pre-increments in its test, so it stops
			// on the first non-space character: "Z M 0 0" moves the cursor from 0 to 2, and a
			// trailing Z leaves it at the length.
			s[0]++;
			// skip spaces up to the next command
			while ((s[0] + 1 < aPath.length()) && (aPath.charAt(++s[0]) == ' '))
			{

			}
			return result;
		}

		List list = new List();

		// Skips the letter and spaces up to the first digit or minus sign, and throws "broken
		// path." if the last character comes first.
		while (!CharHelper.isDigit(aPath.charAt(s[0])) && aPath.charAt(s[0]) != '-')
		{
			if (s[0] + 1 < aPath.length())
			{
				s[0]++;
			}
			else
			{
				throw new PptxException("broken path.");
			}

		}

		// Each pass reads one x y pair separated by single spaces, stopping at the next letter or
		// once the cursor reaches the last index.
		while ((CharHelper.isLetter(aPath.charAt(s[0])) == false) & (s[0] + 1 < aPath.length()))
		{
			int pos = StringHelper.indexOf(aPath, ' ', s[0]);
			float x;
			float y;
			// x ends at the next space; y, below, ends at the next space or at the end of the
			// text.
			String strValue = StringHelper.substring(aPath, s[0], pos - s[0]);
			s[0] = pos + 1;

			pos = StringHelper.indexOf(aPath, ' ', s[0]);
			if (pos == -1)
			{
				pos = aPath.length();
			}
			String strValue2 = StringHelper.substring(aPath, s[0], pos - s[0]);
			s[0] = pos;

			// The invariant culture keeps the decimal separator a period whatever the default
			// locale is.
			x = FloatUtil.parseWithProvider(strValue, CultureInfo.getInvariant());
			y = FloatUtil.parseWithProvider(strValue2, CultureInfo.getInvariant());

			list.addItem(new PointF(x, y).copy());

			// y was the last value in the text, so the cursor is at the length and buildPath's
			// loop ends.
			if (s[0] == aPath.length())
			{
				break;
			}
			{
				// This is the same pre-incrementing skip as for Z: for "0 0 L" the cursor leaves
				// the space after y and stops on L, which ends the loop.
				while ((s[0] + 1 < aPath.length()) && (aPath.charAt(++s[0]) == ' '))
				{

				}
			}

		}
		result = new PointF[list.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = (PointF)list.get_Item(i);
		}
		return result;
	}

	/**
	 * Overwrites node[0] with a new ShapeElementState and fills it as the reverse of
	 * applyAnimation.
	 */
	public static void createAnimation(IMotionEffect effect, StyledElementState[] node)
	{

		node[0] = new ShapeElementState(null);
		ShapeElementState mtNode = (ShapeElementState)node[0];

		mtNode.setFillMode((byte)effect.getOrigin());
		mtNode.setLineMode((byte)effect.getPathEditMode());
		mtNode.setScale(effect.getAngle());
		mtNode.setFontName(encodePath(effect.getPath()));
		mtNode.setLabel(encodeCommandTypes(effect.getPath()));

		// A point is written only when neither coordinate is NaN after narrowing to float;
		// otherwise that offset is not set.
		if (FloatUtil.isNaN((float)effect.getFrom().getX()) == false && FloatUtil.isNaN((float)effect.getFrom().getY()) == false)
			mtNode.copyStartOffsetTo(PointF.fromPoint2D(effect.getFrom()));
		if (FloatUtil.isNaN((float)effect.getTo().getX()) == false && FloatUtil.isNaN((float)effect.getTo().getY()) == false)
			mtNode.copyEndOffsetTo(PointF.fromPoint2D(effect.getTo()));
		if (FloatUtil.isNaN((float)effect.getBy().getX()) == false && FloatUtil.isNaN((float)effect.getBy().getY()) == false)
			mtNode.copyCenterOffsetTo(PointF.fromPoint2D(effect.getBy()));
		if (FloatUtil.isNaN((float)effect.getRotationCenter().getX()) == false &&
			FloatUtil.isNaN((float)effect.getRotationCenter().getY()) == false)
			mtNode.copyTailOffsetTo(PointF.fromPoint2D(effect.getRotationCenter()));
	}

	/**
	 * Writes each command as its letter and a space, then each point as x, space, y, space, and
	 * trims the final space, giving text such as "M x y l x y Z". Number formatting uses the
	 * invariant culture that parsePathPoints parses with, and command types outside 0 to 4 throw.
	 */
	static String encodePath(IMotionPath path)
	{
		String result = "";

		for (IMotionCmdPath cmd : path)
		{
			switch (cmd.getCommandType())
			{
				case 0:
					result = StringHelper.appendChar(result, (cmd.isRelative() ? 'm' : 'M'));
					break;
				case 1:
					result = StringHelper.appendChar(result, (cmd.isRelative() ? 'l' : 'L'));
					break;
				case 2:
					result = StringHelper.appendChar(result, (cmd.isRelative() ? 'c' : 'C'));
					break;
				case 3:
					result = StringHelper.appendChar(result, (cmd.isRelative() ? 'z' : 'Z'));
					break;
				case 4:
					result = StringHelper.appendChar(result, (cmd.isRelative() ? 'e' : 'E'));
					break;
				default:
					throw new PptxException("fail.");
			}

			result = StringHelper.appendChar(result, ' ');
			// When there is no point array, the command adds just its letter and a space.
			if (cmd.getPoints() != null)
			{

				for (Point2D.Float p : cmd.getPoints())
				{
					PointF pf = PointF.fromPoint2D(p);
					float x = pf.getX();
					float y = pf.getY();
					result = StringHelper.concat(StringHelper.concat(result,
						StringHelper.concatChar(FloatUtil.toStringWithProvider(x, CultureInfo.getInvariant()), ' ')),
				StringHelper.concatChar(FloatUtil.toStringWithProvider(y, CultureInfo.getInvariant()), ' '));
				}
			}
		}
		return StringHelper.trim(result);
	}

	/**
	 * Writes one letter per command with a non-zero points type, in path order; type 0 adds
	 * nothing, and types outside 0 to 8 throw.
	 */
	static String encodeCommandTypes(IMotionPath path)
	{
		String s = "";
		for (Iterator enumerator = path.iterator(); enumerator.hasNext(); )
		{
			IMotionCmdPath cmd = (IMotionCmdPath)enumerator.next();

			switch (cmd.getPointsType())
			{
				case 0:
					break;

				case 2:
					s = StringHelper.appendChar(s, 'F');
					break;
				case 6:
					s = StringHelper.appendChar(s, 'f');
					break;

				case 4:
					s = StringHelper.appendChar(s, 'S');
					break;
				case 8:
					s = StringHelper.appendChar(s, 's');
					break;

				case 1:
					s = StringHelper.appendChar(s, 'A');
					break;
				case 5:
					s = StringHelper.appendChar(s, 'a');
					break;

				case 3:
					s = StringHelper.appendChar(s, 'T');
					break;
				case 7:
					s = StringHelper.appendChar(s, 't');
					break;
				default:
					throw new PptxException("fail.");
			}
		}
		return StringHelper.trim(s);
	}
}
