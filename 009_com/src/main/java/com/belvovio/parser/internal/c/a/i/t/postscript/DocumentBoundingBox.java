package com.belvovio.parser.internal.c.a.i.t.postscript;

import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.shared.lib.system.regex.RegexMatch;
import com.belvovio.parser.internal.core.shared.lib.system.regex.RegexUtil;
import com.belvovio.parser.internal.c.a.i.t.postscriptcomment.CommentHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ApplicationException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;

/**
 * The Postscript document bounding box.
 */
public final class DocumentBoundingBox
{
	/**
	 * Gets bounding box.
	 * @param document Postscript document.
	 * @return The bounding box.
	 * @throws ArgumentNullException2 <paramref name="document"/>
	 * is <b>null</b>.
	 * @throws ApplicationException2 Bounding box is missing.
	 */
	public static Rectangle3 getBoundingBox(PostScriptDocument document)
	{
		if (document == null) throw new ArgumentNullException2("document");

		boolean notExists;
		String comment;

		{
			// One-element array acting as an out parameter for findComment.
			String[] boundingBoxComment = new String[]{ null };
			notExists = !CommentHelper.findComment(document.getComments(), "BoundingBox", boundingBoxComment);
			comment = boundingBoxComment[0];
		}

		if (notExists)
		{
			throw new ApplicationException2(StringHelper.format("Comment '{0}' not found", "BoundingBox"));
		}

		// Only integer values, optionally negative, separated by whitespace are accepted by this
		// pattern.
		RegexMatch match = RegexUtil.match(CommentHelper.getCommentValue(comment),
                "(?<X>-?\\d+)\\s+(?<Y>-?\\d+)\\s+(?<Width>-?\\d+)\\s+(?<Height>-?\\d+)");

        float x1 = FloatBits.parseFloat(match.getGroups().getGroup("X").getValue());
        float y1 = FloatBits.parseFloat(match.getGroups().getGroup("Y").getValue());
        float x2 = FloatBits.parseFloat(match.getGroups().getGroup("Width").getValue());
        float y2 = FloatBits.parseFloat(match.getGroups().getGroup("Height").getValue());

        return new Rectangle3(x1, y1, x2 - x1, y2 - y1);
	}




	/**
	 * Sets bounding box.
	 * @param document Postscript document.
	 * @param boundingBox The bounding box.
	 * @throws ArgumentNullException2 <paramref name="document"/>
	 * is <b>null</b>.
	 */
	public static void setBoundingBox(PostScriptDocument document, Rectangle3 boundingBox)
	{
		// Writes the corners as right = x + width and bottom = y + height. For x 10.5, y 20, width
		// 100, height 50 this is 10.5 20 110.5 70.
		if (document == null) throw new ArgumentNullException2("document");

		float right = boundingBox.getX() + boundingBox.getWidth();
		float bottom = boundingBox.getY() + boundingBox.getHeight();

		// BoundingBox gets whole numbers through ToIntHelper, while HiResBoundingBox keeps the
		// float values.
		String intBoundingBoxValue = StringHelper.format("{0} {1} {2} {3}",
			TypeHelper.ToIntHelper(boundingBox.getX()),
			TypeHelper.ToIntHelper(boundingBox.getY()),
			TypeHelper.ToIntHelper(right),
			TypeHelper.ToIntHelper(bottom));

		String floatBoundingBoxValue = StringHelper.format("{0} {1} {2} {3}",
			boundingBox.getX(),
			boundingBox.getY(),
			right,
			bottom);

		// Only lines that already exist are replaced. A missing BoundingBox or HiResBoundingBox
		// line is not added.
		document.setComments(CommentHelper.setCommentValues(document.getComments(),
			"BoundingBox", intBoundingBoxValue,
			"HiResBoundingBox", floatBoundingBoxValue));
	}




	/**
	 * Checks that document has no viewing orientation.
	 * @param document Postscript document.
	 * @return <b>true</b> if document has no viewing orientation; othewise, <b>false</b>.
	 * @throws ArgumentNullException2 <paramref name="document"/>
	 * is <b>null</b>.
	 */
	public static boolean hasNoViewingOrientation(PostScriptDocument document)
	{
		if (document == null) throw new ArgumentNullException2("document");


		// The empty check must come first, because containsComment throws on null or empty input.
		return StringHelper.isNullOrEmpty(document.getDefaults()) ||
            !CommentHelper.containsComment(document.getDefaults(), "ViewingOrientation");
	}

}
