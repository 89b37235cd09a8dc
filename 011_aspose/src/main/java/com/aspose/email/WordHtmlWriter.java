/*
 * Reads coded entries from a ByteSource2 one at a time and turns them into writes on the
 * SegmentWriter base class: text runs, numeric values, and pushed or popped segments that carry
 * style values. An element open pushes a segment when its rule has a format id, then applies
 * values from a style attribute, from per-element attribute converters and from stylesheet keys,
 * and tracks the block, table, frame and nesting state. The matching close reverses that state.
 * Text inside a frame element (rule 97) is collected and parsed as a stylesheet when the frame
 * closes; its selectors are stored in keyIndex and indexArray, which applyKeyTag reads on later
 * element opens. isDone drives processNext one entry per call, and reset returns every flag and
 * counter to its starting value.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.java.Struct;

import java.util.TreeMap;

class WordHtmlWriter extends SegmentWriter implements IEncodingSink, IDisposable
{

	/**
	 * Value-type key for one stylesheet selector: an element tag, a name and a value, where either
	 * string may be absent. keyIndex uses it to find the encoder entry that holds the selector's
	 * properties.
	 */
	final static class StyleKey extends Struct
	{
		OpCode tag = new OpCode();

		String styleName;

		String styleValue;

		public StyleKey()
		{
		}

		StyleKey(OpCode token, String name, String value)
		{
			tag = token;
			// An empty name, a null name or "*" is stored as null, so a wildcard selector and an
			// absent name produce the same key.
			styleName = name != null && name.length() != 0 && !name.equals("*") ? name : null;
			// A value of "*" is stored as null, so it matches the same key as a selector with no
			// value.
			styleValue = !com.aspose.ms.System.b.a(value) && !value.equals("*") ? value : null;
		}

		/**
		 * Packs which parts are present into bits 2..0: value, name, and a tag other than Code6.
		 * For example, a name-only key with tag Code6 gives 2, and a key with all three parts
		 * gives 4+2+1 = 7; applyKeyTag turns this into slot 9 - flags.
		 */
		final int flags()
		{
			return (styleValue == null ? 0 : 1 << 2) + (styleName == null ? 0 : 1 << 1) + (tag.equals(OpCode.Code6) ? 0 : 1);
		}

		private void copyTo(StyleKey target)
		{
			target.tag = tag;
			target.styleName = styleName;
			target.styleValue = styleValue;
		}

		public final StyleKey copy()
		{
			StyleKey dst = new StyleKey();
			copyTo(dst);
			return dst;
		}

		@Override
		public final Object clone()
		{
			return copy();
		}

		/**
		 * Two keys are equal when the tag is the same reference and both strings match by value;
		 * keyIndex itself orders keys through SortKeyComparator.
		 */
		@Override
		public final boolean equals(Object obj)
		{
			assert obj != null;

			if (com.aspose.ms.System.ObjectComparison.referenceEquals(null, obj))
			{
				return false;
			}

			if (com.aspose.ms.System.ObjectComparison.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof StyleKey))
			{
				return false;
			}

			StyleKey other = (StyleKey)obj;
			StyleKey current = this;

			return other.tag == current.tag && com.aspose.ms.System.ObjectComparison.valueEquals(other.styleName, current.styleName)
				&& com.aspose.ms.System.ObjectComparison.valueEquals(other.styleValue, current.styleValue);
		}

		public final Object Clone()
		{
			return copy();
		}

		public final void CloneTo(Object target)
		{
			copyTo((StyleKey)target);
		}
	}

	/**
	 * Converter found for the attribute currently being read; it stays set across the token parts
	 * of an attribute whose value arrives in more than one piece.
	 */
	private ElementConverter currentConverter;

	/**
	 * Property id that currentConverter's result is stored under.
	 */
	private int converterArg;

	/**
	 * CSS parser that reads from buffer; it is created together with buffer and cleared with it.
	 */
	private CssParser bufferWriter;

	/**
	 * Gathers style-attribute text or frame text for bufferWriter. The capacity is 524288 when a
	 * frame creates it first and 32768 when a style attribute does.
	 */
	private CharBuffer2 buffer;

	private boolean ended;

	/**
	 * Set while an element with rule 31, 91 or 116 is open; text entries are then dropped.
	 */
	private boolean inBlock;

	/**
	 * Count of open elements with rule 37, 78 or 112. Only the outermost one writes properties 30
	 * and 31.
	 */
	private int nestDepth;

	/**
	 * Set while an element with rule 67, 83, 84 or 115 is open; special text records are then
	 * written according to their kind.
	 */
	private boolean inTable;

	/**
	 * Set while a rule-97 element is open; text is then appended to buffer instead of being
	 * written out.
	 */
	private boolean inFrame;

	/**
	 * Holds one code point as up to two chars for writeToken.
	 */
	private char[] charBuf;

	private ContentParser output;

	private ByteSource2 source;

	/**
	 * Joins value tokens that span several parts so a converter can read them as one segment.
	 */
	private CharBuffer3 scratch = new CharBuffer3();

	/**
	 * Maps a StyleKey to a position in indexArray. It is created on first use.
	 */
	private TreeMap keyIndex;

	/**
	 * Encoder entry index for each stylesheet rule that got a slot. 0 means the rule produced no
	 * entry, and applyKeyTag skips it.
	 */
	private int[] indexArray;

	/**
	 * Number of used slots in indexArray.
	 */
	private int indexCount;

	/**
	 * Nesting level taken from a code-6 entry and cleared by code 7. A close uses it to reach a
	 * segment below the top.
	 */
	private int depth;

	private TokenTable currentNode;

	/**
	 * Set to false in the constructor; when true, values of the numeric kind are written with
	 * writeInt instead of writeShort.
	 */
	private boolean flatMode;

	WordHtmlWriter(ByteSource2 source, ContentParser output, boolean oneByteTags)
	{

		this.charBuf = new char[2];
		this.source = source;
		// Links the source to this writer before any entry is read.
		this.source.writeTo(this);
		this.output = output;
		// The output must be opened on the shared encoder before beginStream starts the first
		// segment.
		this.output.open(encoder, 1, null);
		this.flatMode = false;
		super.beginStream();
	}

	/**
	 * Looks the key up in keyIndex. If the mapped slot holds a nonzero encoder entry, that entry
	 * is stored in the current index at slot 9 - flags, so a more specific key lands in a lower
	 * slot (a tag+name+value key in slot 2, a Code6 name-only key in slot 7).
	 */
	private void applyKeyTag(StyleKey key)
	{
		// One-element array that receives the out value from tryGetValue.
		java.lang.Integer[] index = new java.lang.Integer[] { _Integer.valueOf(0) };

		if (keyIndex != null && DataHeader.tryGetValue(keyIndex, key, index) && indexArray[index[0]] != 0)
		{
			int keyIdx = index[0];

			super.currentIndex().setAt(9 - key.flags(), indexArray[keyIdx]);
		}
	}

	@Override
	public final boolean isDone()
	{
		// Advances by one entry. The writer is done only once code 1 has ended the stream and no
		// finalized output is waiting to be parsed.
		this.processNext();
		if (ended && !super.isFinalized())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public final boolean isAvailable()
	{
		if ((output != null) && ((IEncodingSink)output).isAvailable())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public final void flushOutput()
	{
		if (output != null)
		{
			((IEncodingSink)output).flushOutput();
		}
	}

	/**
	 * Clears the state of each open element and the stylesheet slot count. indexArray keeps its
	 * storage but is treated as empty because indexCount is 0.
	 */
	@Override
	public final void reset()
	{
		((IEncodingSink)output).reset();
		encoder.clear();
		super.beginStream();
		ended = false;
		this.inBlock = false;
		this.inTable = false;
		this.inFrame = false;
		this.nestDepth = 0;
		this.depth = 0;
		this.indexCount = 0;
		if (this.keyIndex != null)
		{
			this.keyIndex.clear();
		}
		if (this.buffer != null)
		{
			buffer.clear();
			bufferWriter.reset();
		}
	}

	/**
	 * A record holding a single code point is copied into charBuf and written with its char count;
	 * any other record is written directly from its own array range.
	 */
	private void writeToken(PropertyRecord token)
	{
		if (token.isCodePoint())
		{
			token.copyChars(this.charBuf, 0, this.charBuf.length);
			super.writeChars(this.charBuf, 0, Token.charCount(token.codePoint()));
		}
		else
		{
			super.writeChars(token.chars(), token.offset(), token.length());
		}

	}

	/**
	 * Parses a copy of the segment, so the caller's segment is left unchanged.
	 */
	static CssValue createElement(CharSegment seg, SegmentWriter writer)
	{
		return Converter.parse(seg.copy(), writer);
	}

	static CssValue createDefaultElement(CharSegment seg)
	{
		return Converter.parseDefault(seg.copy(), 28);
	}

	/**
	 * Handles one entry per call. While output is finalized it only retries parsing the output,
	 * and after code 1 it does nothing. Code 0 means no entry is ready.
	 */
	@Override
	public final void processNext()
	{
		if (super.isFinalized())
		{
			if (this.output.canContinue())
			{
				if (this.output.parse())
				{
					super.resetFinalized(false);
				}
			}
			return;
		}
		else if (ended)
		{
			return;
		}

		// The code selects the handling below: 1 ends the stream, 2 is text, 4 is an element, and
		// 6 and 7 set or clear depth; codes 3 and 5 are ignored.
		byte code = this.source.readByte();
		if (code == 0)
		{
			return;
		}
		currentNode = this.source.open();
		switch (code)
		{
			case 1:
			{
				super.finishStream();
				ended = true;
				return;
			}
			case 2:
			{
				Token.Seeker i0;
				// Text is written only outside frames and blocks. Inside a frame it goes to
				// buffer; inside a block it is dropped.
				if (!inFrame)
				{
					if (!inBlock)
					{
						// Inside a table, special records are split by kind: one kind writes byte
						// 1, another writes a run, and any other writes an int.
						if (inTable)
						{
							for (i0 = currentNode.tokens().properties().seeker(); i0.moveNext(); )
							{
								PropertyRecord t = i0.current().record();
								if (!t.isSpecial())
								{
									if (t.kind() == 671088640L)
									{
										if (flatMode)
										{
											super.writeInt(t.value());
										}
										else
										{
											super.writeShort(t.value());
										}
									}
									else
									{
										this.writeToken(t.textRecord());
									}
								}
								else
								{
									long kind = t.kind();
									if (kind == 268435456L)
									{
										super.writeByte(1);
									}
									else if (kind == 402653184L)
									{
										super.writeRun(t.value());
									}
									else
									{
										super.writeInt(t.value());
									}
								}

							}
						}
						else
						{
							// Outside a table, every special record is written as int 1.
							for (i0 = currentNode.tokens().properties().seeker(); i0.moveNext(); )
							{
								PropertyRecord t = i0.current().record();
								if (t.isSpecial())
								{
									super.writeInt(1);
								}
								else if (t.kind() == 671088640L)
								{
									if (flatMode)
									{
										super.writeInt(t.value());
									}
									else
									{
										super.writeShort(t.value());
									}
								}
								else
								{
									this.writeToken(t.textRecord());
								}


							}
						}
					}
				}
				else
				{
					// Frame text is kept for the stylesheet parse that runs when the frame closes.
					currentNode.rawText().appendTo(buffer);
				}
				return;

			}
			case 3:
			{
				return;
			}
			case 4:
			{
				// Only levels above 7 have op info and a rule. Below that, the only handled case
				// is text at level 0x02 while inside a frame.
				if ((this.currentNode.level & 0xff) > 7)
				{
					byte level = this.currentNode.level;
					OpTable.OpInfo rec = (level == 0) ? null : OpTable.opInfos[level & 0xff];

					// Flag 10 clear marks an element open; flag 10 set marks a close, which is
					// handled after this block.
					if (!currentNode.isFlag10Set())
					{
						OpTable.OpInfo opi = rec;
						if (currentNode.isAttr3Set())
						{
							// When flag 20 is set and the rule has no format id, no segment is
							// pushed at all.
							boolean stripTags = currentNode.isFlag20Set();

							// A rule with a format id pushes a segment that starts from the
							// encoder entry at the rule's style index. Otherwise segment 31 is
							// pushed with an empty entry.
							if (ValueTables.ruleTable[opi.ruleIndex & 0xff].formatId() != 0)
							{
								short formatId = ValueTables.ruleTable[opi.ruleIndex & 0xff].formatId();
								int styleIndex = ValueTables.ruleTable[opi.ruleIndex & 0xff].styleIndex();
								super.pushSegment(formatId, stripTags, null, this.encoder.entryAt(styleIndex).copy(), opi.ruleIndex);
								// Stylesheet rules that name only the tag are applied as soon as
								// the segment exists.
								this.applyKeyTag(new StyleKey(opi.tagCode, null, null));
							}
							else if (!stripTags)
							{
								super.pushSegment((short)31, false, null, EntryHandle.empty.copy(), opi.ruleIndex);
								this.applyKeyTag(new StyleKey(opi.tagCode, null, null));
							}
							switch (opi.ruleIndex)
							{
								case 31:
								case 91:
								case 116:
								{
									inBlock = true;
									break;
								}
								case 37:
								case 78:
								case 112:
								{
									// Only the outermost of nested rule-37/78/112 elements sets
									// properties 30 and 31. For example, an inner element at
									// nestDepth 1 skips them.
									if (nestDepth == 0)
									{
										super.currentIndex().setValue((byte)0, 30, new CssValue(ParameterType.SECOND, 14));
										super.currentIndex().setValue((byte)0, 31, new CssValue(ParameterType.SECOND, 14));
									}

									nestDepth = nestDepth + 1;
									break;
								}
								case 67:
								case 83:
								case 84:
								case 115:
								{
									inTable = true;
									break;
								}
								case 97:
								{
									// A frame may be the first user of buffer, and the buffer is
									// created here at the larger size.
									if (buffer == null)
									{
										buffer = new CharBuffer2(524288);
										bufferWriter = new CssParser(buffer, 1024);
									}

									inFrame = true;
									break;
								}
								default:
								{
									break;
								}
							}

							// Moves the new segment's tree node: a kind-4 leaf is detached unless
							// its parent is kind 7 or 13. Under those kinds, any leaf other than
							// kind 13 or 14 is moved out next to an anchor.
							NodeCursor leaf = super.currentIndex().cursor().resolve();
							NodeCursor parent = leaf.parent().resolve();

							if (!leaf.isNull() && !parent.isNull())
							{
								if ((7 != parent.kind()) && (13 != parent.kind()))
								{
									if (4 == leaf.kind())
									{
										leaf.detach();
									}
								}
								else
								{
									// Parent is of kind 7 or 13: move the node next to an anchor outside of it
									NodeCursor c0 = leaf.resolve();
									NodeCursor c1 = parent.resolve();
									switch (c0.kind())
									{
										case 13:
										case 14:
											break;
										default:
										{
											// The anchor is the grandparent when the parent is
											// kind 13, otherwise the parent. The leaf goes after
											// the anchor's previous sibling, or first under the
											// anchor's parent when there is none.
											NodeCursor anchor = c1.kind() == 13 ? c1.parent() : c1.resolve();
											NodeCursor anchorParent = anchor.parent().resolve();
											NodeCursor previous = anchor.previous().resolve();
											c0.detach();
											if (!anchor.isEmpty() && (!previous.isNull() || !anchorParent.isEmpty()))
											{
												if (previous.isNull())
												{
													anchorParent.insertFirst(c0.resolve());
												}
												else
												{
													previous.insertAfter(c0.resolve());
												}
											}
											else
											{
												anchorParent.insertFirst(c0.resolve());
											}
											// The moved cursor is released once it has been
											// reinserted.
											c0.release();
											break;
										}
									}
								}
							}
						}

						// Attributes are read only for rules with a format id. The token cursor is
						// reset first so the scan starts at the first attribute.
						if (ValueTables.ruleTable[currentNode.level & 0xff].formatId() != 0)
						{
							currentNode.newCursor().reset();
							TokenTable.Cursor tokenCursor = currentNode.newCursor().getIterator().duplicate();
							attributes:
							while (tokenCursor.moveNext())
							{
								TokenAccessor currToken = tokenCursor.current().accessor();

								// A style attribute (Code192) can arrive in several parts. The
								// first part starts the parser, each part is appended, and the
								// last part runs the parser to completion (result 1).
								if (currToken.code().equals(OpCode.Code192))
								{
									TokenAccessor tok = currToken.next();
									if (tok.isFirst())
									{
										if (buffer == null)
										{
											buffer = new CharBuffer2(32768);
											bufferWriter = new CssParser(buffer, 1024);
										}

										bufferWriter.begin(0);
									}

									tok.text().rewind();
									tok.text().appendTo(buffer);
									if (tok.isLast())
									{
										byte r;
										do
										{
											r = bufferWriter.step();
											// Result 5 with at least one property marks a finished
											// declaration block. Each property that has a
											// converter becomes a value at slot 0.
											if (5 == r && bufferWriter.result().properties().count() != 0)
											{
												bufferWriter.result().properties().reset();
												CssRecordList.ChunkCursor se = bufferWriter.result().properties().getIterator().duplicate();
												while (se.moveNext())
												{
													TableCursor i = se.current().property();
													if ((i.propertyId() == 0) || (ValueTables.entryTable[i.propertyId() & 0xffff].converter() == null))
													{
														continue;
													}

													CssValue v1 = new CssValue();
													if (i.valueRef().isSimple())
													{
														(ValueTables.entryTable[i.propertyId() & 0xffff].converter()).convert(i.valueRef().segment().copy(), this).copyTo(v1);
													}
													else
													{
														scratch.readFromCharWriter(i.valueTokens(), 4096);
														(ValueTables.entryTable[i.propertyId() & 0xffff].converter()).convert(scratch.segment().copy(), this).copyTo(v1);
														scratch.clear();
													}

													if (!v1.isEmpty())
													{
														int p1 = (ValueTables.entryTable[i.propertyId() & 0xffff].property());
														// Property 0x19 is stored as 0x12 when the element
														// is not a block.
														if ((p1 == 0x19) && (!opi.isBlock))
														{
															p1 = 0x12;
														}

														super.currentIndex().setValue((byte)0, p1, v1.duplicate());
													}

												}
											}
										}
										while (1 != r);
										// Clearing the buffer and parser lets the next style
										// attribute start from empty.
										buffer.clear();
										bufferWriter.reset();
									}

								}
								else if (currToken.code().equals(OpCode.Code34))
								{
									// Reads at most 60 chars of the value and applies both the
									// tag-specific key and the Code6 key, so both kinds of
									// stylesheet rule can match.
									String name = currToken.text().readString(60);
									this.applyKeyTag(new StyleKey(this.currentNode.tag, null, name));
									this.applyKeyTag(new StyleKey(OpCode.Code6, null, name));
								}
								else if (currToken.code().equals(OpCode.Code24))
								{
									String name = currToken.text().readString(60);
									// Keys built from this attribute carry the text as their name,
									// matching selectors of match type 0.
									this.applyKeyTag(new StyleKey(this.currentNode.tag, name, null));
									this.applyKeyTag(new StyleKey(OpCode.Code6, name, null));
								}
								else if (!currToken.code().equals(OpCode.Code6))
								{
									// Any other attribute, except Code6, is looked up in the
									// rule's attributeRules by name on its first part.
									TokenAccessor step = currToken.next();
									if (step.isFirst())
									{
										currentConverter = null;
										if (ValueTables.ruleTable[currentNode.level & 0xff].attributeRules() != null)
										{
											for (int ci = 0; ci < ValueTables.ruleTable[currentNode.level & 0xff].attributeRules().length; ci++)
											{
												if (step.code().equals(ValueTables.ruleTable[currentNode.level & 0xff].attributeRules()[ci].name()))
												{
													currentConverter = ValueTables.ruleTable[currentNode.level & 0xff].attributeRules()[ci].converter();
													converterArg = ValueTables.ruleTable[currentNode.level & 0xff].attributeRules()[ci].property();
													// A single-part value in one simple segment is
													// converted immediately and the outer loop moves on.
													// A value that arrives in parts breaks out, keeps
													// currentConverter, and is accumulated below.
													if (step.isLast() && (step.text().isSimple()))
													{
														CssValue v = currentConverter.convert(step.text().segment().copy(), this).duplicate();
														if (!v.isEmpty())
														{
															super.currentIndex().setValue((byte)9, converterArg, v.duplicate());
														}

														continue attributes;
													}
													else
													{
														break;
													}

												}

											}
										}

									}

									// Each part is appended to scratch. Conversion happens only on
									// the last part, and scratch is cleared for the next
									// attribute.
									if (currentConverter != null)
									{
										scratch.readFromCharWriter(step.next(), 4096);
										if (step.isLast())
										{
											CssValue v1 = currentConverter.convert(scratch.segment().copy(), this).duplicate();
											if (!v1.isEmpty())
											{
												super.currentIndex().setValue((byte)9, converterArg, v1.duplicate());
											}

											scratch.clear();
										}

									}

								}
							}

						}

						// An empty element at level 0x17 writes byte 1 before returning.
						if ((currentNode.isEmptyElement()) && (currentNode.level == 0x17))
						{
							super.writeByte(1);
						}

						return;
					}

					if (this.currentNode.isAttr3Set())
					{
						// The closed segment is found depth entries below the top. For example,
						// with 5 segments and depth 0 the index is 4 and the top segment is
						// popped; with depth 2 the index is 2 and removeSegment(2) removes it from
						// the middle.
						int matchedIndex = segmentCount - 1 - depth;
						switch ((segments[matchedIndex].ruleIndex))
						{
							case 31:
							case 91:
							case 116:
							{
								inBlock = false;
								break;
							}
							case 37:
							case 78:
							case 112:
							{
								nestDepth = nestDepth - 1;
								break;
							}
							case 67:
							case 83:
							case 84:
							case 115:
							{
								inTable = false;
								break;
							}
							case 97:
							{
								// Closing a frame parses the collected text as a stylesheet (mode
								// 1). Each finished rule (result 6) with both selectors and
								// properties is turned into keys and one encoder entry.
								if (inFrame)
								{
									bufferWriter.begin(1);
									byte r;
									do
									{
										r = bufferWriter.step();
										if (6 == r)
										{
											CssParser w = bufferWriter;
											if ((w.result().selectors().count() != 0) && (w.result().properties().count() != 0))
											{
												boolean addName = false;
												boolean nr = false;
												w.result().selectors().reset();
												CssRecordList.EntryCursor ai = w.result().selectors().getIterator().duplicate();
												while (ai.moveNext())
												{
													SelectorEntry entry = ai.current().selector();
													if (!entry.isValid())
													{
														continue;
													}

													StyleKey key = new StyleKey();
													boolean validKey = false;
													if (entry.hasAttribute())
													{
														// Match type 0 stores the text as the key's name and
														// match type 2 as its value. Any other match type
														// produces no key.
														if ((entry.matchType() == 0) || (entry.matchType() == 2))
														{
															String value = entry.text().readString(60);
															if (entry.matchType() == 0)
															{
																key = new StyleKey(entry.tag(), value, null);
																validKey = true;
																// A rule whose name selector equals "MsoNormal"
																// under the helper's comparison sets nr, which
																// changes how property 0x0a is written below.
																nr = (nr) || (com.aspose.ms.System.b.c(value, "MsoNormal",
																	com.aspose.ms.System.g.f));
															}
															else
															{
																key = new StyleKey(entry.tag(), null, value);
																validKey = true;
															}

														}

													}
													else if (!entry.tag().equals(OpCode.Code6))
													{
														key = new StyleKey(entry.tag(), null, null);
														validKey = true;
													}

													// The first valid selector of a rule reserves a new
													// slot, but only while fewer than 128 slots are
													// used. Later selectors of the same rule reuse that
													// slot.
													if ((validKey) && ((addName) || (indexCount < 128)))
													{
														if (!addName)
														{
															addName = true;
															if (indexArray == null)
															{
																indexArray = new int[32];
															}
															else if (indexCount == indexArray.length)
															{
																// Doubles capacity when the array is full: 32, then
																// 64, then 128.
																int[] grownArray = new int[indexCount << 1];
																SubnodeRecord.copyArray(indexArray, 0, grownArray, 0, indexCount);
																indexArray = grownArray;
															}

															indexCount = indexCount + 1;
														}

														if (keyIndex == null)
														{
															keyIndex = new TreeMap(new SortKeyComparator());
														}
														// Both branches store the newest slot, so a later
														// rule with the same selector replaces the earlier
														// mapping.
														if (!keyIndex.containsKey(key.copy()))
														{
															keyIndex.put(key.copy(), _Integer.valueOf(indexCount - 1));
														}
														else
														{
															keyIndex.put(key.copy(), _Integer.valueOf(indexCount - 1));
														}

													}

												}
												// Allocates an encoder entry and writes the rule's
												// converted properties into it through a
												// SlotReference. finish completes the entry before
												// it is checked.
												if (addName)
												{
													SlotReference top = new SlotReference();
													SlotReference[] xref = new SlotReference[] { top };
													EntryHandle attr1 = this.encoder.allocate(false).copy();
													xref[0] = new SlotReference(this, attr1.index());
													EntryHandle entry = attr1.copy();
													xref[0].copyTo(top);
													w.result().properties().reset();
													CssRecordList.ChunkCursor cdi = w.result().properties().getIterator().duplicate();
													while (cdi.moveNext())
													{
														TableCursor i = cdi.current().property();
														if ((i.propertyId() == 0) || (ValueTables.entryTable[i.propertyId() & 0xffff].converter() == null))
														{
															continue;
														}

														// With nr set, property 0x0a writes NONE values to
														// 0x1e and 0x1f instead of its converted value.
														if ((i.propertyId() == 0x0a) && (nr))
														{
															top.writeValue(0x1e, new CssValue(ParameterType.NONE, 0));
															top.writeValue(0x1f, new CssValue(ParameterType.NONE, 0));
														}
														else
														{
															CssValue v11 = new CssValue();
															if (i.valueRef().isSimple())
															{
																(ValueTables.entryTable[i.propertyId() & 0xffff].converter()).convert(i.valueRef().segment().copy(), this).copyTo(v11);
															}
															else
															{
																scratch.readFromCharWriter(i.valueTokens(), 4096);
																(ValueTables.entryTable[i.propertyId() & 0xffff].converter())
																	.convert(scratch.segment().copy(), this).copyTo(v11);
																scratch.clear();

															}

															if (!v11.isEmpty())
															{
																top.writeValue(ValueTables.entryTable[i.propertyId() & 0xffff].property(),
																	v11.duplicate());
															}

														}

													}
													top.finish();

													// An entry that received nothing is released, and
													// the slot stores 0 so applyKeyTag ignores it.
													if (entry.isUnused())
													{
														entry.release();
														indexArray[indexCount - 1] = 0;
													}
													else
													{
														indexArray[indexCount - 1] = entry.index();
													}

												}
											}
										}
									}
									while (1 != r);
									// Frame text is consumed, so the buffer and parser are cleared
									// and the frame state ends.
									buffer.clear();
									bufferWriter.reset();
									inFrame = false;
								}
								break;
							}
							default:
							{
								break;
							}
						}

						// The top segment is popped; a deeper segment is removed by its distance
						// from the top, which equals depth.
						if (matchedIndex == segmentCount - 1)
						{
							super.popSegment();
							break;
						}

						super.removeSegment(segmentCount - 1 - matchedIndex);
						return;
					}
					break;
				}
				else if (inFrame && currentNode.level == 0x02)
				{
					currentNode.rawText().appendTo(buffer);
					return;
				}
				break;

			}
			case 5:
			{
				return;
			}
			case 6:
			{
				// Records how far below the top the next closing segment lies.
				depth = currentNode.nestingLevel();
				return;
			}
			case 7:
			{
				depth = 0;
				return;
			}
			default:
			{
				break;
			}
		}
	}

	/**
	 * Disposes the source and the current node and drops their references, so the writer cannot
	 * read further entries afterward.
	 */
	@Override
	public void dispose()
	{
		if (this.source != null)
		{
			((IDisposable)this.source).dispose();
		}
		if (this.currentNode != null && this.currentNode instanceof IDisposable)
		{
			((IDisposable)this.currentNode).dispose();
		}
		this.source = null;
		this.currentNode = null;
		this.charBuf = null;
	}
}
