/*
 * Groups laid-out text pieces into one line made of main children plus optional leading and
 * trailing part lines, and turns that line into output text segments. Each mutation (addChild,
 * addLeading, addTrailing) flattens nested lines and groups into these three collections and then
 * rebuilds the cached bounds, which are the union of the main layout box and the part boxes. wrap
 * collects all pieces into kind-tagged LineSegment objects sorted by position. It then picks one
 * of three strategies from the shared RenderContext2 state: spreadSpaces for grouping by gap size,
 * indentSegments for turning gaps into indents, or a merge loop that joins adjacent segments with
 * the filler text that fitText returns. The flags classification is computed lazily from the main
 * children's flags and text lengths, and every successful addChild clears it.
 */
package com.aspose.layout;

import com.aspose.htmlimport.RenderContext2;
import com.aspose.htmlimport.util.ItemSorter;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.TextBuilder;

import java.util.Comparator;

public class TextLine extends PlacementLine {

	/**
	 * Record whether addLeading or addTrailing has ever been called; the matching part line is
	 * only read when its flag is true.
	 */
	private boolean hasTrailing = false, hasLeading = false;
	/**
	 * Created on first use by addLeading or addTrailing and never replaced, so each stays null
	 * until its flag is set.
	 */
	private PlacementLine trailingParts, leadingParts;
	/**
	 * Cached union box rebuilt by updateBounds; offsetBy shifts it in place instead of rebuilding
	 * it.
	 */
	private RectangleF bounds = new RectangleF();

	/**
	 * Lazily computed classification: 0 means not computed yet, and computeFlags always leaves a
	 * nonzero value (some of bits 1, 2 and 4, or 8 alone).
	 */
	private int flags = 0;

	/**
	 * Share of the main text length that must carry one child flag bit before computeFlags sets
	 * that bit on the whole line.
	 */
	public static final float JUSTIFY_THRESHOLD = 0.7f;

	private static final int KIND_BOTH = 3;
	private static final int KIND_NONE = 0;
	/**
	 * Used as bit masks on child flags in computeFlags, not as the segment kinds that
	 * collectSegments assigns.
	 */
	private static final int KIND_LEADING = 1;
	private static final int KIND_TRAILING = 2;

	/**
	 * Orders the collected segments and pictures by position before wrap walks them.
	 */
	private static final Comparator SORT_ORDER = LineSegment
			.positionComparator();

	public TextLine(PlacementLine obj)
	{
		// Adds each child by index through addChild, so nested lines and groups are flattened on
		// the way in.
		for (int i = 0; i < obj.computeAverage(); i++) {
			this.addChild(obj.getLineAt(i));
			updateBounds();
		}
		// Marks the classification as not computed, so the first getFlags call derives it.
		flags = 0;
	}

	/**
	 * Returns the largest stroke width among child primitives that have geometry; other children
	 * and primitives without geometry are skipped, and a line with none of these yields 0.
	 */
	public float computeOrigin() {
		float max = 0.0f;
		for (ChainPosition e : this) {
			BezierPrimitive p = (BezierPrimitive) ValueConverter.cast(
					e.getItem(), BezierPrimitive.class);
			if (p == null || p.getGeometry() == null)
				continue;

			max = MathHelper.max(max, p.getGeometry().getStrokeWidth());
		}
		return max;
	}

	/**
	 * Moves items out of the cursor set: each position's item is added here and then cleared from
	 * that position.
	 */
	public TextLine(CursorSet obj) {
		for (ChainPosition pos : obj) {
			this.addChild(pos.getItem());
			pos.clearItem();
			updateBounds();
		}
		flags = 0;
	}

	/**
	 * The base class takes the children, and the union bounds are then built from them.
	 */
	public TextLine(ArrayList collec) {
		super(collec);
		updateBounds();
		flags = 0;
	}

	public TextLine(BezierPrimitive prim) {
		super(prim);
		updateBounds();
		flags = 0;
	}

	@Override
	public void draw(AnnotationNode r) {
		super.draw(r);

		TextStyleConstants.applyStyle(r, getBounds().copy(),
				TextStyleConstants.defaultStyle.getValue());

		if (hasLeading) {
			leadingParts.draw(r);
			TextStyleConstants.applyStyle(r, leadingParts.getBounds().copy(),
					TextStyleConstants.headerStyle.getValue());
		}

		if (hasTrailing) {
			trailingParts.draw(r);
			TextStyleConstants.applyStyle(r, trailingParts.getBounds().copy(),
					TextStyleConstants.outlineStyle.getValue());
		}
	}

	@Override
	public boolean addChild(LayoutItem item) {
		boolean rc = true;

		// Primitives and pictures are stored directly; every other accepted kind is flattened, so
		// the main children stay leaf items.
		if (item instanceof BezierPrimitive || item instanceof PictureElement) {
			super.addChild(item);
		} else {
			PlacementLine line;
			// The TextLine check must come before the PlacementLine one because a TextLine is also
			// a PlacementLine; only this branch carries over its leading and trailing parts.
			TextLine textline = (TextLine) ValueConverter.cast(item,
					TextLine.class);

			if (textline != null) {
				for (int i = 0; i < textline.computeAverage(); i++) {
					addChild(textline.getLineAt(i));
				}

				// The source's part lines keep their role here instead of becoming main children.
				if (textline.hasLeading) {
					for (int i = 0; i < textline.leadingParts.computeAverage(); i++) {
						addLeading(textline.leadingParts.getLineAt(i));
					}
				}

				if (textline.hasTrailing) {
					for (int i = 0; i < textline.trailingParts.computeAverage(); i++) {
						addTrailing(textline.trailingParts.getLineAt(i));
					}
				}
			} else {
				line = (PlacementLine) ValueConverter.cast(item,
						PlacementLine.class);
				if (line != null) {
					for (ChainPosition pos : line) {
						addChild(pos.getItem());
					}
				} else {
					CurveGroup group = (CurveGroup) ValueConverter.cast(item,
							CurveGroup.class);
					if (group != null) {
						for (ChainPosition pos : group) {
							addChild(pos.getItem());
						}
					} else {
						// An item of any other kind is rejected and leaves the line unchanged.
						rc = false;
					}
				}
			}
		}

		// Only a successful add changes the children, so only then are the bounds rebuilt and the
		// cached flags cleared.
		if (rc) {
			updateBounds();
			flags = 0;
		}

		return rc;
	}

	/**
	 * A TextLine argument is flattened so that its main, leading and trailing children all become
	 * trailing parts, collapsing any nesting. An item that is neither a primitive nor a TextLine
	 * throws ApplicationException. Unlike addChild, this method does not clear the cached flags,
	 * which computeFlags derives from main children only.
	 */
	public void addTrailing(LayoutItem item) {
		hasTrailing = true;

		if (trailingParts == null) {
			trailingParts = new PlacementLine();
		}

		if (item instanceof BezierPrimitive) {
			trailingParts.addChild(item);
		} else {
			if (item instanceof TextLine) {
				TextLine other = (TextLine) item;
				for (int i = 0; i < other.computeAverage(); i++) {
					trailingParts.addChild(other.getLineAt(i));
				}

				if (other.hasLeading) {
					for (int i = 0; i < other.leadingParts.computeAverage(); i++) {
						trailingParts.addChild(other.leadingParts.getLineAt(i));
					}
				}

				if (other.hasTrailing) {
					for (int i = 0; i < other.trailingParts.computeAverage(); i++) {
						trailingParts
								.addChild(other.trailingParts.getLineAt(i));
					}
				}
			} else {
				throw new ApplicationException(
						"Please report exception. Unknown text part found during text line grouping.");
			}
		}

		updateBounds();
	}

	/**
	 * Mirror of addTrailing for the leading group: a TextLine's main, leading and trailing
	 * children all become leading parts, and any other non-primitive item throws.
	 */
	public void addLeading(LayoutItem item) {
		hasLeading = true;

		if (leadingParts == null) {
			leadingParts = new PlacementLine();
		}

		if (item instanceof BezierPrimitive) {
			leadingParts.addChild(item);
		} else {
			if (item instanceof TextLine) {
				TextLine other = (TextLine) item;
				for (int i = 0; i < other.computeAverage(); i++) {
					leadingParts.addChild(other.getLineAt(i));
				}

				if (other.hasLeading) {
					for (int i = 0; i < other.leadingParts.computeAverage(); i++) {
						leadingParts.addChild(other.leadingParts.getLineAt(i));
					}
				}

				if (other.hasTrailing) {
					for (int i = 0; i < other.trailingParts.computeAverage(); i++) {
						leadingParts.addChild(other.trailingParts.getLineAt(i));
					}
				}
			} else {
				throw new ApplicationException(
						"Please report exception. Unknown text part found during text line grouping.");
			}
		}

		updateBounds();
	}

	/**
	 * Reports whether any leading part has been added.
	 */
	public boolean computeUniformType() {
		return hasLeading;
	}

	public boolean isTrailing() {
		return hasTrailing;
	}

	/**
	 * Starts from the base class's layout box, so the base computeBounds call must run first to
	 * refresh it. Trailing parts can move the top up and extend the left and right edges. Leading
	 * parts can move the bottom down and extend the left and right edges.
	 */
	private void updateBounds() {
		super.computeBounds();

		if (bounds == null) {
			bounds = new RectangleF();
		}

		layout.getBox().copyTo(bounds);

		if (hasTrailing) {
			for (int i = 0; i < trailingParts.computeAverage(); i++) {
				// Example: box top 10 with height 20 and a trailing part with top 4 give height 26
				// at y 4, so the bottom stays at 30.
				if (bounds.getTop() > trailingParts.getLineAt(i).getBounds()
						.getTop()) {
					bounds.setHeight(bounds.getHeight() + bounds.getTop()
							- trailingParts.getLineAt(i).getBounds().getTop());
					bounds.setY(trailingParts.getLineAt(i).getBounds().getY());
				}
				// Growing the width by the left overhang before moving X keeps the right edge
				// fixed: box left 50 with width 100 and a part at left 40 give width 110 at x 40.
				if (bounds.getLeft() > trailingParts.getLineAt(i).getBounds()
						.getLeft()) {
					bounds.setWidth(bounds.getWidth() + bounds.getLeft()
							- trailingParts.getLineAt(i).getBounds().getLeft());
					bounds.setX(trailingParts.getLineAt(i).getBounds().getX());
				}
				if (bounds.getRight() < trailingParts.getLineAt(i).getBounds()
						.getRight()) {
					bounds.setWidth(bounds.getWidth()
							+ trailingParts.getLineAt(i).getBounds().getRight()
							- bounds.getRight());
				}
			}
		}

		if (hasLeading) {
			for (int i = 0; i < leadingParts.computeAverage(); i++) {
				// Leading parts grow only the height and keep the top: bottom 30 and a part bottom
				// of 35 add 5 to the height.
				if (bounds.getBottom() < leadingParts.getLineAt(i).getBounds()
						.getBottom()) {
					bounds.setHeight(bounds.getHeight()
							+ leadingParts.getLineAt(i).getBounds().getBottom()
							- bounds.getBottom());
				}
				if (bounds.getLeft() > leadingParts.getLineAt(i).getBounds()
						.getLeft()) {
					bounds.setWidth(bounds.getWidth() + bounds.getLeft()
							- leadingParts.getLineAt(i).getBounds().getLeft());
					bounds.setX(leadingParts.getLineAt(i).getBounds().getX());
				}
				if (bounds.getRight() < leadingParts.getLineAt(i).getBounds()
						.getRight()) {
					bounds.setWidth(bounds.getWidth()
							+ leadingParts.getLineAt(i).getBounds().getRight()
							- bounds.getRight());
				}
			}
		}
	}

	/**
	 * Sums the text length of main children carrying child flag bits 1, 2 and 4, divides each sum
	 * by the total length, and ORs in each bit whose share exceeds JUSTIFY_THRESHOLD; if none
	 * does, flags becomes 8. This relies on flags being 0 on entry, which getFlags guarantees.
	 * Example: children of lengths 8 (bit 1) and 2 (bit 2) give shares 0.8 and 0.2, so only bit 1
	 * is set. With no text the float divisions give NaN, no comparison passes, and flags is 8.
	 */
	private void computeFlags() {
		float[] weight = new float[3];
		int totalSize = 0;
		boolean flag = false;

		for (int i = 0; i < computeAverage(); i++) {
			if ((getLineAt(i).getFlags() & TextLine.KIND_LEADING) == TextLine.KIND_LEADING) {
				weight[0] += this.getLineAt(i).getText().length();
			}
			if ((getLineAt(i).getFlags() & TextLine.KIND_TRAILING) == TextLine.KIND_TRAILING) {
				weight[1] += this.getLineAt(i).getText().length();
			}
			if ((getLineAt(i).getFlags() & 4) == 4) {
				weight[2] += this.getLineAt(i).getText().length();
			}
			totalSize += this.getLineAt(i).getText().length();
		}

		for (int i = 0; i < 3; i++) {
			weight[i] /= totalSize;
		}

		for (int i = 0; i < 3; i++) {
			if (weight[i] > JUSTIFY_THRESHOLD) {
				switch (i) {
				case 0:
					flags |= TextLine.KIND_LEADING;
					flag = true;
					break;
				case 1:
					flags |= TextLine.KIND_TRAILING;
					flag = true;
					break;
				case 2:
					flags |= 4;
					flag = true;
					break;
				default:
					break;
				}
			}
		}
		if (!flag) {
			flags = 8;
		}
	}

	@Override
	public RectangleF getBounds() {
		return bounds;
	}

	/**
	 * Builds a new segment holding txt that reuses the source's metrics, layout box, breaks and
	 * kind, with a zero PointF and a 1-by-1 SizeF. With space set, the metrics are rebuilt from
	 * the source's size and font with 0 as the second constructor argument; addSplitSegment uses
	 * this for spaces it splits off.
	 */
	private static LineSegment splitSegment(String txt, LineSegment source,
			boolean space) {
		TextMetrics metrics = source.getMetrics();

		if (space) {
			metrics = new TextMetrics(source.getMetrics().getSize(), 0, source
					.getMetrics().getFont());
		}

		ClipNode newNode = new ClipNode(metrics, source.getLayoutBox(),
				source.getLayoutBox(), new PointF(0.0f, 0.0f), txt,
				new SizeF(1.0f, 1.0f), 0.0f);
		newNode.setBreaks(source.breaks);

		BezierPrimitive primitive = new BezierPrimitive(newNode);
		return new LineSegment(primitive, source.getKind());
	}

	/// <summary>
	/// Merges the line's segments into output segments, adding the text
	/// returned by fitText between neighbouring segments.
	/// </summary>
	/// <param name="count">Passed on to fitText; when 0, the gap before a
	/// picture is filled with spaces.</param>
	/// <param name="x">X position inside the box.</param>
	/// <param name="y">Y position inside the box.</param>
	/// <returns>List of distributed segments.</returns>
	public ArrayList wrap(int count, float x, float y) {
		// When isUniform() reports true there is nothing to distribute, so an empty list is
		// returned.
		if (isUniform()) {
			return new ArrayList();
		}

		ArrayList segments = this.collectSegments();

		// Spreading needs more than one segment, text align 1 with wrap mode 0, and no pictures,
		// because spreadSpaces casts every entry to LineSegment.
		if ((segments.size() > 1)
				&& (RenderContext2.getInstance().getState().getTextAlign() == 1)
				&& (RenderContext2.getInstance().getState().getWrapMode() == 0)
				&& !TextLine.hasPicture(segments)) {
			return TextLine.spreadSpaces(segments);
		} else if ((segments.size() > 1)
				&& (RenderContext2.getInstance().getState().getTextAlign() == 0)
				&& (RenderContext2.getInstance().getState().getWrapMode() == 1)) {
			// Text align 0 with wrap mode 1 turns the gaps into indents instead.
			return indentSegments(segments, x);
		} else {
			// Otherwise adjacent segments are merged: the builder gathers each previous segment's
			// text plus the filler for the gap, and a run ends at a non-adjacent segment, a
			// separately styled filler, a picture, or the end of the list.
			ArrayList collec = new ArrayList();
			TextBuilder textBuilder = new TextBuilder(computeAverage());

			// Breaks collected by fitText.
			ArrayList wordList = new ArrayList();

			// firstSegment trails one step behind previousSegment and is used only for the closing
			// fitText call after the loop.
			LineSegment firstSegment = null;
			LineSegment previousSegment = null;
			int x2 = 0;
			// instDouble is the running value that fitText reads and updates through a one-element
			// array, carried from one call to the next.
			float instDouble = 0.0f;

			// Run over all segments.
			for (int i = 0; i < segments.size(); i++) {
				LineSegment current = (LineSegment) ValueConverter.cast(
						segments.get_Item(i), LineSegment.class);

				// Text segment.
				if (current != null) {
					// If it's a first segment
					if (i == 0) {
						float valDouble[] = new float[1];
						valDouble[0] = instDouble;
						// The filler for the gap between x and the first segment is put in front
						// of that segment's own text.
						String partialText = current.fitText(x, y, valDouble,
								wordList, x, count);
						instDouble = valDouble[0];

						if (partialText.length() > 0) {
							current.setText(StringUtils.concat(partialText,
									current.getText()));
						}
					}

					// It's not the first segment.
					if (previousSegment != null) {
						textBuilder.append(previousSegment.getText());

						float valDouble[] = new float[1];
						valDouble[0] = instDouble;
						String txt = current
								.fitText(previousSegment.getX()
										+ previousSegment.getBox().getWidth(),
										y, valDouble, wordList, x, count);
						instDouble = valDouble[0];
						x2 += txt.length();

						LineSegment ls = null;

						if (txt.length() > 0) {
							// Filler joins the merged text when it is a tab, when the previous
							// segment has no metrics, when that segment's style is neither 4 nor 8
							// and its weight is 0, or when both segments share the same style key
							// object. Otherwise the filler becomes its own segment, styled like
							// the previous one.
							if ("\t".equals(txt)
									|| previousSegment.getMetrics() == null
									|| (previousSegment.getMetrics().getStyle() != 4
											&& previousSegment.getMetrics()
													.getStyle() != 8 && previousSegment
											.getMetrics().getWeight() == 0)
									|| (previousSegment.getStyleKey() != null && previousSegment
											.getStyleKey() == current
											.getStyleKey())) {
								textBuilder.append(txt);
							} else {
								ls = splitSegment(txt, previousSegment, false);
							}
						}

						// Check if we need to output new segment.
						if (!(current.isAdjacentTo(previousSegment))
								|| (ls != null)) {
							// The builder, holding the run's text and fillers, replaces the
							// previous segment's text, and the collected breaks are attached
							// before both are cleared.
							previousSegment.setText(textBuilder.toString());
							previousSegment.getBreaks().addRange(wordList);

							textBuilder.setLength(0);

							x2 = 0;

							// Only leading (kind 0) and trailing (kind 1) segments take the
							// following segment's spacing; main segments (kind 2) keep their own.
							if (previousSegment.getKind() != 2) {
								previousSegment.setSpacing(current.getSpacing());
							}

							wordList.clear();
							collec.addItem(previousSegment);

							if (ls != null) {
								collec.addItem(ls);
							}
						}
					}
				} else {
					// Extract picture item.
					PictureElement imageText = (PictureElement) ValueConverter
							.cast(segments.get_Item(i), PictureElement.class);

					if (imageText != null) {
						// Flush the pending text segment.
						if (previousSegment != null) {
							textBuilder.append(previousSegment.getText());

							if (count == 0) {
								TextBuilder spaces = new TextBuilder();
								// Example: picture right 130, segment right 100 and char width 10
								// give j = 3.0 and three spaces; j = 2.7 gives two whole spaces
								// plus one more because the remainder 0.7 exceeds 0.6; j at or
								// below 0.6 gives none.
								double j = (imageText.getBounds().getRight() - previousSegment
										.getRect().getRight())
										/ previousSegment.getCharWidth();

								if (j > 0.6f) {
									int d = (int) MathHelper.floor(j);
									if ((j - d) > 0.6f)
										d++;
									for (int k = 0; k < d; k++) {
										spaces.appendChar(' ');
									}
								}
								textBuilder.append(spaces.toString());
							}
							previousSegment.setText(textBuilder.toString());

							if (previousSegment.getKind() != 2 && current != null) {
								previousSegment.setSpacing(current.getSpacing());
							}

							wordList.clear();
							collec.addItem(previousSegment);
						}

						// Nothing carries over a picture: the run state is reset so the next text
						// segment starts a new run.
						previousSegment = null;
						firstSegment = null;
						collec.addItem(imageText);
						textBuilder.setLength(0);
						x2 = 0;
					}
				}

				// firstSegment takes the old previous segment before previousSegment moves on; for
				// a picture, current is null, so previousSegment stays null.
				if (previousSegment != null) {
					firstSegment = previousSegment;
				}
				previousSegment = current;
			}

			// Emits the last pending segment. If a merged run is still open, the filler from
			// firstSegment's fitText call at the last segment's end is placed between the run text
			// and the last segment's own text.
			if (previousSegment != null) {
				if (textBuilder.length() != 0 && firstSegment != null) {
					float valDouble[] = new float[1];
					valDouble[0] = instDouble;
					String partString = firstSegment.fitText(
							previousSegment.getX()
									+ previousSegment.getBox().getWidth(), y,
							valDouble, wordList, x, count);
					instDouble = valDouble[0];

					if (" ".equals(partString)) {
						x2++;
					}
					previousSegment.setText(StringUtils.concat(
							textBuilder.toString(), partString,
							previousSegment.getText()));
					previousSegment.getBreaks().addRange(wordList);
				}

				wordList.clear();
				collec.addItem(previousSegment);
			}
			return collec;
		}
	}

	/**
	 * True as soon as any entry is a PictureElement.
	 */
	private static boolean hasPicture(ArrayList segments) {
		for (int i = 0; i < segments.size(); i++) {
			if (segments.get_Item(i) instanceof PictureElement) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A leading space segment takes up the first segment's offset from innerX. Wide gaps become
	 * space segments indented by the gap minus one char width. Runs of single adjacent characters
	 * merge into one segment indented by the mean of their gaps. Item 0 and the last item are read
	 * unconditionally, so the list must not be empty; wrap only calls this with more than one
	 * segment.
	 */
	private ArrayList indentSegments(ArrayList list, float innerX) {
		ArrayList collec = new ArrayList();

		if (list.size() > 0) {
			LineSegment s = (LineSegment) ValueConverter.cast(list.get_Item(0),
					LineSegment.class);

			// Example: first left 50, innerX 20 and char width 6 give a space segment indented by
			// 24.
			float diff = s.getRect().getLeft() - innerX;

			if (diff != 0) {
				float w = s.getCharWidth();
				LineSegment sp = splitSegment(" ", s, false);

				sp.setIndent(diff - w);
				collec.addItem(sp);
			}
		}

		List spaces = new List();
		TextBuilder builder = new TextBuilder();
		LineSegment buff = null;

		for (int i = 0; i < list.size() - 1; i++) {
			LineSegment current = (LineSegment) ValueConverter.cast(
					list.get_Item(i), LineSegment.class);

			LineSegment next = (LineSegment) ValueConverter.cast(
					list.get_Item(i + 1), LineSegment.class);

			float spaceSize = next.getRect().getLeft()
					- current.getRect().getRight();
			float threshold = current.getCharWidth();

			// A gap of at least 0.6 char widths before a segment that does not start with a space
			// counts as a word gap.
			if (spaceSize >= threshold * 0.6f
					&& !StringUtils.startsWith(next.getText(), " ")) {
				if (buff != null) {
					LineSegment grouped = TextLine.flushGroup(builder, buff,
							spaces, collec);

					buff = null;
					// The value getTrailingGap returns is added to the threshold, so it is taken
					// off the following space's indent.
					threshold += grouped.getTrailingGap();
				} else {
					collec.addItem(current);
				}

				LineSegment indent = splitSegment(" ", current, false);

				// Example: gap 20 and char width 6 give an indent of 14.
				indent.setIndent(spaceSize - threshold);
				collec.addItem(indent);
			} else if ((next.getText().length() == 1
					&& !" ".equals(next.getText()) && next.isAdjacentTo(current))) {
				if (buff == null) {
					builder.append(current.getText());
				}
				builder.append(next.getText());

				spaces.addItem(spaceSize);
				buff = next;
			} else {
				// Any other small gap either ends a buffered group, recording its gap first, or
				// becomes the current segment's indent.
				if (buff != null) {
					spaces.addItem(spaceSize);
					TextLine.flushGroup(builder, buff, spaces, collec);
					buff = null;
				} else {
					current.setIndent(spaceSize);
					collec.addItem(current);
				}
			}
		}

		// A group still open at the end gets a closing gap of 0; otherwise the last segment, which
		// the pair loop never emits, is added as it is.
		if (buff != null) {
			spaces.addItem(0F);

			TextLine.flushGroup(builder, buff, spaces, collec);
		} else {
			collec.addItem(list.get_Item(list.size() - 1));
		}
		return collec;
	}

	/**
	 * Emits the buffered text as one segment styled like buff, indented by the mean recorded gap,
	 * and clears both buffers for reuse. Callers always record at least one gap first, so the mean
	 * never divides by zero. Example: gaps 1.0 and 2.0 give an indent of 1.5.
	 */
	private static LineSegment flushGroup(TextBuilder builder,
			LineSegment buff, List<Float> spaces, ArrayList collec) {
		LineSegment grouped = splitSegment(builder.toString(), buff, false);

		float sum = 0;

		for (float item : spaces) {
			sum += item;
		}

		grouped.setIndent(sum / spaces.size());

		spaces.clear();
		builder.setLength(0);

		collec.addItem(grouped);
		return grouped;
	}

	/**
	 * Splits the gaps between neighbours into small ones (under 0.6 of the left segment's char
	 * width), whose mean becomes meanSpaceSize, and large ones, whose excess over one char width
	 * marks a word space at that index. Output segments are built through addSplitSegment, with
	 * meanSpaceSize as the indent and the current excess average as the vertical offset; the last
	 * output segment gets a carriage return.
	 */
	private static ArrayList spreadSpaces(ArrayList segments) {
		ArrayList lines = new ArrayList();
		ArrayList gaps = new ArrayList();
		float meanSpaceSize = 0;
		ArrayList spaces = new ArrayList();
		ArrayList charWidth = new ArrayList();
		ArrayList points = new ArrayList();

		// Gather positions of small gepas and groups of large enough
		// gaps (excess)
		for (int i = 0; i < segments.size() - 1; i++) {
			LineSegment first = (LineSegment) ValueConverter.cast(
					segments.get_Item(i), LineSegment.class);
			LineSegment next = (LineSegment) ValueConverter.cast(
					segments.get_Item(i + 1), LineSegment.class);

			float spaceSize = next.getRect().getLeft()
					- first.getRect().getRight();
			float charW = first.getCharWidth();
			float threshold = charW * 0.6f;

			if (spaceSize < threshold) {
				gaps.addItem(spaceSize);
				meanSpaceSize += spaceSize;
			} else {
				// Example: char width 10 and gap 15 store an excess of 5 at index i, while a gap
				// of 4 counts as small.
				spaces.addItem(spaceSize - charW);
				charWidth.addItem(charW);
				points.addItem(i);
			}
		}

		if (gaps.size() == 0)
			meanSpaceSize = 0;
		else
			meanSpaceSize /= gaps.size();

		boolean equalGaps = true;
		float averae = 0;

		// Reduce the large gaps and check whether they are roughly equal
		if (spaces.size() > 0) {
			float sum = 0.0f;
			for (int k = 0; k < spaces.size(); k++) {
				// Each excess is reduced by twice the mean small gap before the comparison, for
				// example 5 - 2 x 0.5 = 4.
				float instfloat = (Float) spaces.get_Item(k) - 2 * meanSpaceSize;
				spaces.set_Item(k, instfloat);
				sum += instfloat;
			}
			averae = sum / spaces.size();

			if (spaces.size() > 1) {
				// Gaps are unequal if any excess above a tenth of its char width differs from the
				// average by more than 5%: excesses 4 and 6 with average 5 give 4/5 = 0.8 < 0.95.
				// max is floored at 1E-05 so the ratio never divides by zero.
				for (int i = 0; i < spaces.size(); i++) {
					float value = (float) spaces.get_Item(i);
					float max = MathHelper.max(averae, value);
					if (max == 0)
						max = 1E-05f;

					if (value > 0.1 * (float) charWidth.get_Item(i)) {
						float ratio = MathHelper.min(averae, value) / max;

						if (ratio < 0.95f) {
							equalGaps = false;
							break;
						}
					}
				}
			}
		}

		TextBuilder builder = new TextBuilder();
		boolean group = true;

		// If gaps in between segments are roughly equal, group them
		if (equalGaps) {
			for (int i = 0; i < segments.size(); i++) {
				LineSegment p = (LineSegment) ValueConverter.cast(
						segments.get_Item(i), LineSegment.class);

				// group marks the start of a new output segment, whose first text is its own.
				if (group) {
					builder.append(p.getText());
					group = false;
				}

				// points holds the large-gap indices in ascending order, so only its head needs
				// checking; a large gap after segment i adds one space.
				if (points.size() > 0 && (int) points.get_Item(0) == i) {
					builder.appendChar(' ');

					points.removeAt(0);
				}

				boolean flush = false;

				if ((i < segments.size() - 1)) {
					LineSegment next = (LineSegment) ValueConverter.cast(
							segments.get_Item(i + 1), LineSegment.class);

					// Only an adjacent main segment (kind 2) is merged in; leading and trailing
					// segments always start their own output segment.
					if (next.isAdjacentTo(p)
							&& next.getKind() != 0
							&& next.getKind() != 1) {
						builder.append(next.getText());
					} else {
						flush = true;
					}
				} else {
					flush = true;
				}

				if (flush) {
					String line = builder.toString();

					TextLine.addSplitSegment(p,
							(i < segments.size() - 1 ? (LineSegment) segments
									.get_Item(i + 1) : null), line, meanSpaceSize,
							averae, lines);

					builder.removeRange(0, builder.length());
					group = true;
				}
			}
		} else {
			// Run over excess (large gaps) and group together sequences of
			// similar gaps
			ArrayList averages = new ArrayList();
			// A run of excesses ends when the running average including the new excess differs
			// from it by more than 5%. The run's average without the new excess is saved, along
			// with the index where the new run starts. Example: excesses 5, 5, 9 close a run
			// averaging 5 at the third gap, and 9 forms the final run.
			ArrayList positions = new ArrayList();

			float sum = 0.0f;
			int count = 0;
			for (int i = 0; i < spaces.size(); i++) {
				float next = (Float) spaces.get_Item(i);
				sum += next;
				count++;
				float ave = sum / count;

				float max = MathHelper.max(ave, next);
				if (max == 0)
					max = 1E-05f;

				if (MathHelper.min(ave, next) / max < 0.95f) {
					averages.addItem((sum - next) / (count - 1));
					positions.addItem(points.get_Item(i));

					sum = next;
					count = 1;
				}
			}

			// The last run is closed at the last large-gap index; a run whose sum is exactly 0 is
			// not recorded.
			if (sum != 0) {
				averages.addItem(sum / count);
				positions.addItem(points.get_Item(points.size() - 1));
			}

			builder = new TextBuilder();

			averae = averages.size() == 0 ? 0
					: (Float) averages.get_Item(0);
			group = true;
			spaces = averages;

			// Go over all the segments, group sequences separated by small
			// gap, flush when gap is large.
			for (int i = 0; i < segments.size(); i++) {
				LineSegment p = (LineSegment) ValueConverter.cast(
						segments.get_Item(i), LineSegment.class);

				if (group) {
					builder.append(p.getText());
					group = false;
				}

				boolean flush = false;
				boolean lastWasSubstitute = false;

				// At a run boundary the current segment is flushed with that run's average, and
				// the space for this gap moves to the start of the next output segment instead of
				// the end of this one.
				if (positions.size() > 0 && (int) positions.get_Item(0) == i) {
					flush = true;
					averae = (float) spaces.get_Item(0);

					positions.removeAt(0);
					spaces.removeAt(0);

					lastWasSubstitute = true;
				}

				if (points.size() > 0 && (int) points.get_Item(0) == i) {
					if (!lastWasSubstitute) {
						builder.appendChar(' ');
					}
					points.removeAt(0);
				}

				if (!flush) {
					if ((i < segments.size() - 1)) {
						LineSegment next = (LineSegment) ValueConverter
								.cast(segments.get_Item(i + 1),
										LineSegment.class);

						if (next.isAdjacentTo(p)
								&& next.getKind() != 0
								&& next.getKind() != 1) {

							if (spaces.size() > 0) {
								// While merging, the vertical offset follows the average of the
								// next pending run.
								averae = (float) spaces.get_Item(0);
							}
							builder.append(next.getText());
						} else {
							flush = true;
						}
					} else {
						flush = true;
					}
				}

				if (flush) {
					String line = builder.toString();

					TextLine.addSplitSegment(p,
							(i < segments.size() - 1 ? (LineSegment) segments
									.get_Item(i + 1) : null), line, meanSpaceSize,
							averae, lines);

					builder.removeRange(0, builder.length());
					group = true;

					if (lastWasSubstitute) {
						builder.append(" ");
					}
				}
			}
		}

		if (lines.size() > 0) {
			LineSegment lastSegment = (LineSegment) ValueConverter.cast(lines
					.get_Item(lines.size() - 1), LineSegment.class);
			// Explicit new line
			lastSegment.setText(StringUtils.concat(lastSegment.getText(), "\r"));
		}

		return lines;
	}

	private static void addSplitSegment(LineSegment segment,
			LineSegment nextSegment, String text, float j, float k,
			ArrayList lines) {
		// Need to add space separately
		if (segment.getMetrics().getWeight() != 0
				&& (nextSegment == null || segment.getMetrics().getWeight() != nextSegment
						.getMetrics().getWeight())
				&& StringUtils.endsWith(text, " ") && text.length() > 1) {
			// Separately, excluding space
			LineSegment part = splitSegment(StringUtils.substring(text, 0,
					(text.length() - 1)), segment, false);

			// Both halves get the same indent j and vertical offset k.
			part.setIndent(j);
			part.setVerticalOffset(k);
			lines.addItem(part);

			// Separately space
			part = splitSegment(" ", segment, true);
			part.setIndent(j);
			part.setVerticalOffset(k);
			lines.addItem(part);
		} else if (segment.getMetrics().getWeight() != 0
				&& lines.size() > 0
				&& segment.getMetrics().getWeight() != ((LineSegment) lines
						.get_Item(lines.size() - 1)).getMetrics().getWeight()
				&& StringUtils.startsWith(text, " ")
				&& text.length() > 1) {
			// Separately space
			LineSegment part = splitSegment(" ", segment, true);
			part.setIndent(j);
			part.setVerticalOffset(k);
			lines.addItem(part);

			// Separately, excluding space
			part = splitSegment(text.substring(1), segment, false);

			part.setIndent(j);
			part.setVerticalOffset(k);
			lines.addItem(part);
		} else {
			LineSegment text0 = splitSegment(text, segment, false);
			text0.setIndent(j);
			text0.setVerticalOffset(k);
			lines.addItem(text0);
		}
	}

	// Gather all segments from all parts
	private ArrayList collectSegments() {
		// Trailing parts become kind 1, leading parts kind 0 and main primitives kind 2; pictures
		// are kept as they are, anything else is dropped, and the whole list is then sorted by
		// position.
		ArrayList collec = new ArrayList();

		// Collect all segments in one collection
		if (hasTrailing) {
			for (ChainPosition pos : trailingParts) {
				BezierPrimitive p = (BezierPrimitive) ValueConverter.cast(pos
						.getItem(), BezierPrimitive.class);

				if (p == null)
					continue;

				LineSegment seg = new LineSegment(p, 1);
				collec.addItem(seg);
			}
		}

		if (hasLeading) {
			for (ChainPosition pos : leadingParts) {
				BezierPrimitive p = (BezierPrimitive) ValueConverter.cast(pos
						.getItem(), BezierPrimitive.class);

				if (p == null)
					continue;

				LineSegment seg = new LineSegment(p, 0);
				collec.addItem(seg);
			}
		}

		for (ChainPosition pos : this) {
			BezierPrimitive q = (BezierPrimitive) ValueConverter.cast(pos
					.getItem(), BezierPrimitive.class);

			if (q != null) {
				LineSegment segment = new LineSegment(q, 2);
				collec.addItem(segment);
				continue;
			} else {
				PictureElement el = (PictureElement) ValueConverter.cast(pos
						.getItem(), PictureElement.class);

				if (el == null) // object is not supported
					continue;

				collec.addItem(el);
			}
		}

		collec.sort(SORT_ORDER);
		return collec;
	}

	/**
	 * Returns a new cursor set with the leading positions followed by the trailing ones; main
	 * children are not included.
	 */
	public CursorSet computeDensity() {
		CursorSet position = new CursorSet();

		if (hasLeading) {
			for (ChainPosition e : leadingParts) {
				position.add(e);
			}
		}
		if (hasTrailing) {
			for (ChainPosition e : trailingParts) {
				position.add(e);
			}
		}
		return position;
	}

	/**
	 * With any leading or trailing parts, all children are sorted by position through ItemSorter
	 * and joined with a closing newline; otherwise the base text is returned unchanged.
	 */
	@Override
	public String getText() {
		String sb;
		if (hasLeading | hasTrailing) {
			ArrayList segments = new ArrayList();

			for (int i = 0; i < computeAverage(); i++) {
				segments.addItem(getLineAt(i));
			}

			if (hasLeading) {
				for (int i = 0; i < leadingParts.computeAverage(); i++) {
					segments.addItem(leadingParts.getLineAt(i));
				}
			}

			if (hasTrailing) {
				for (int i = 0; i < trailingParts.computeAverage(); i++) {
					segments.addItem(trailingParts.getLineAt(i));
				}
			}

			ItemSorter.sortByPosition(segments);

			TextBuilder builder = new TextBuilder();
			for (int i = 0; i < segments.size(); i++) {
				builder.append(((LayoutItem) segments.get_Item(i)).getText());
			}

			builder.append("\n");
			sb = builder.toString();
		} else {
			sb = super.getText();
		}
		return sb;
	}

	/**
	 * Prints a debug tag to the console that holds only the letters and digits of the line's text.
	 */
	@Override
	public void writeTo()
	{
		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < getText().length(); i++) {
			char ch = getText().charAt(i);

			if (CharHelper.isLetter(ch) || CharHelper.isDigit(ch)) {
				sb.appendChar(ch);
			}
		}

		Console.getOut().writeLine(
				StringUtils.format("<TextLine text=\"{0}\">", sb.toString()));
		Console.getOut().writeLine("</TextLine>");
	}

	/**
	 * Computes the classification on first use and caches it; since computeFlags never leaves 0,
	 * later calls reuse the value until addChild or a constructor resets it.
	 */
	@Override
	public int getFlags() {
		if (flags == 0) {
			computeFlags();
		}

		return flags;
	}

	/**
	 * With no main children the position comes from the first leading part, or else from the first
	 * trailing part; a line with neither throws ApplicationException.
	 */
	@Override
	public PointF getRectangle() {
		PointF loc = new PointF();

		if (computeAverage() == 0) {
			if (hasLeading) {
				leadingParts.getLineAt(0).getRectangle().copyTo(loc);
			} else if (this.hasTrailing) {
				trailingParts.getLineAt(0).getRectangle().copyTo(loc);
			} else
				throw new ApplicationException(
						"Please report exception. Text line is empty.");
		} else {
			super.getRectangle().copyTo(loc);
		}

		return loc;
	}

	/**
	 * Moves the main children and both part groups by the distance from the main children's
	 * current position to offset, then shifts the cached bounds by the same delta instead of
	 * rebuilding them. Example: position (10, 5) and offset (30, 5) give delta (20, 0).
	 */
	@Override
	public void offsetBy(PointF offset) {
		PointF delta = new PointF((offset.getX() - super.getRectangle().getX()),
				(offset.getY() - super.getRectangle().getY()));

		this.translate(delta.copy());
		if (hasLeading) {
			leadingParts.translate(delta.copy());
		}
		if (hasTrailing) {
			trailingParts.translate(delta.copy());
		}

		bounds.setX(bounds.getX()
				+ delta.getX());
		bounds.setY(bounds.getY()
				+ delta.getY());
	}

}
