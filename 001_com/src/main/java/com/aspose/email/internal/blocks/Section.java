/*
 * Models a section node in a block tree, holding a type name, an optional footer and header, a
 * list of row and cell children and a separate list of property blocks. parse builds a section
 * from a BlockReader: first its attributes, then its child blocks, accepted in a fixed stage
 * order. prepare resolves the type to a node, trying the footer first, then a style found through
 * the cursor, then the defaults, then a value codec. write passes the forced flag on, adds up the
 * sizes written by the footer, header and children, and stamps the cursor's name so a repeated
 * write for that name returns 0. accept visits this node, then the footer, the header and each
 * child, with this section as their visitor.
 */
package com.aspose.email.internal.blocks;

public class Section extends com.aspose.email.internal.blocks.Node2 {
	/**
	 * Holds only Row and Cell nodes when filled by parse; write reports any other element it finds
	 * here and skips it.
	 */
	private com.aspose.email.internal.blocks.NodeList2 children;
	/**
	 * Collects the keyed, limit, interval, constraint, index, wide, kind and qualifier blocks that
	 * parse reads at stage 3.
	 */
	private com.aspose.email.internal.blocks.NodeList2 properties;
	/**
	 * Starts as QName.EMPTY, so prepare does no type resolution unless parse read a type
	 * attribute.
	 */
	private com.aspose.email.internal.blocks.QName type = com.aspose.email.internal.blocks.QName.EMPTY;
	/**
	 * Set only by parse; when present, prepare resolves this section to the footer and ignores the
	 * type.
	 */
	private com.aspose.email.internal.blocks.Footer footer;

	/**
	 * Both lists are created here so that parse and callers of getChildren can add to them without
	 * null checks.
	 */
	public Section() {
		this.children = new com.aspose.email.internal.blocks.NodeList2();
		this.properties = new com.aspose.email.internal.blocks.NodeList2();
	}

	public com.aspose.email.internal.blocks.QName getType() {
		return this.type;
	}

	public com.aspose.email.internal.blocks.Footer getFooter() {
		return this.footer;
	}

	public com.aspose.email.internal.blocks.NodeList2 getChildren() {
		return this.children;
	}

	/**
	 * Filled by parse from a content block at stage 5, or through setHeader.
	 */
	private com.aspose.email.internal.blocks.Content header;

	public com.aspose.email.internal.blocks.Content getHeader() {
		return this.header;
	}

	public void setHeader(com.aspose.email.internal.blocks.Content value) {
		this.header = value;
	}

	@Override
	boolean isBlock() {
		return false;
	}

	@Override
	void accept(com.aspose.email.internal.blocks.Element2 visitor) {
		// The base visit runs first; the footer, header and children then receive this section,
		// not the incoming visitor.
		super.accept(visitor);
		if (getFooter() != null)
			getFooter().accept(this);
		if (getHeader() != null)
			getHeader().accept(this);
		java.util.Iterator iterator;
		for (iterator = getChildren().iterator(); iterator.hasNext();) {
			com.aspose.email.internal.blocks.Element2 child = (com.aspose.email.internal.blocks.Element2) iterator.next();
			child.accept(this);
		}
	}

	@Override
	int write(com.aspose.email.internal.blocks.ParseContext context, com.aspose.email.internal.blocks.Context cursor) {
		// write ends by setting the name to a copy of the cursor's name, so a second write under
		// the same cursor name returns 0 and adds nothing.
		if (com.aspose.email.internal.convert.Equality.equal(getName(), cursor.getName()))
			return 0;
		// A forced section marks its parent, header and every child as forced before they are
		// written; the footer is not marked here.
		if (forced) {
			if (this.getParent() != null)
				this.getParent().forced = true;
			if (this.getHeader() != null)
				this.getHeader().forced = true;
			java.util.Iterator iterator;
			for (iterator = this.getChildren().iterator(); iterator.hasNext();) {
				com.aspose.email.internal.blocks.Element2 child = (com.aspose.email.internal.blocks.Element2) iterator.next();
				child.forced = true;
			}
		}
		// An empty, null or unnamed type is reported, but writing still goes on.
		if (getType() == null || getType().isEmpty())
			report(context, com.aspose.email.internal.blocks.StringDecrypter.decrypt(""));
		else if (!com.aspose.email.internal.blocks.NodeUtil.isNamed(getType()))
			report(context, com.aspose.email.internal.blocks.StringDecrypter.decrypt(""));
		// size is added to, not reset, so the result also includes whatever size held before this
		// call.
		if (getFooter() != null)
			this.size = this.size + getFooter().write(context, cursor);
		if (getHeader() != null)
			this.size = this.size + getHeader().write(context, cursor);
		java.util.Iterator iterator;
		for (iterator = getChildren().iterator(); iterator.hasNext();) {
			com.aspose.email.internal.blocks.Element2 child = (com.aspose.email.internal.blocks.Element2) iterator.next();
			// Each child is written through its concrete type; for example, a row writing 10 and a
			// cell writing 4 add 14 to size.
			if (child instanceof com.aspose.email.internal.blocks.Row) {
				com.aspose.email.internal.blocks.Row row = (com.aspose.email.internal.blocks.Row) child;
				this.size = this.size + row.write(context, cursor);
				continue;
			}
			if (child instanceof com.aspose.email.internal.blocks.Cell) {
				com.aspose.email.internal.blocks.Cell cell = (com.aspose.email.internal.blocks.Cell) child;
				this.size = this.size + cell.write(context, cursor);
				continue;
			}
			// A child that is neither a Row nor a Cell adds nothing to size and is reported with
			// its description.
			report(context,
					com.aspose.email.internal.convert.ObjectEquality
							.describe(child) + com.aspose.email.internal.blocks.StringDecrypter.decrypt(""));
		}
		// The header metadata is applied only after every child is written, and the name is
		// stamped last, so a report raised earlier does not block the stamp.
		com.aspose.email.internal.blocks.NodeUtil.applyHeader(this.getMeta(), this, cursor.getOptions(), context);
		this.setName(cursor.getName().copy());
		return this.size;
	}

	@Override
	com.aspose.email.internal.blocks.QName getNodeType() {
		return this.type;
	}

	@Override
	int prepare(com.aspose.email.internal.blocks.ParseContext context, com.aspose.email.internal.blocks.Context cursor) {
		// A position already visited returns the stored size without resolving again, which guards
		// against repeated or cyclic resolution.
		if (isVisited(cursor.cursor.getPosition()))
			return this.size;
		// The footer is prepared before it becomes the resolved node.
		if (footer != null) {
			footer.prepare(context, cursor);
			this.resolved = footer;
		} else if (com.aspose.email.internal.blocks.QName.areNotEqual(this.type, com.aspose.email.internal.blocks.QName.EMPTY)) {
			// A style found through the cursor wins over the default type name and the codec
			// lookup.
			com.aspose.email.internal.blocks.Style style = cursor.findStyle(this.type);
			if (style != null) {
				style.prepare(context, cursor);
				this.resolved = style;
			} else if (com.aspose.email.internal.blocks.QName.areEqual(this.type, com.aspose.email.internal.blocks.Defaults.TYPE_NAME))
				this.resolved = com.aspose.email.internal.blocks.Defaults.getTypeNode();
			else if (com.aspose.email.internal.blocks.NodeUtil.hasCodec(this.type)) {
				// A type that passes hasCodec but yields no codec is reported, and resolved stays
				// null.
				this.resolved = com.aspose.email.internal.blocks.ValueCodec.forDescriptor(this.type);
				if (this.resolved == null)
					report(context,
							com.aspose.email.internal.blocks.CipherHelper
									.decrypt(""));
			} else if (!cursor.contains(this.type.getKey()))
				report(context,
						com.aspose.email.internal.convert.StringUtil
								.concatObjects(new Object[] {
										com.aspose.email.internal.blocks.CipherHelper
												.decrypt(""),
										this.type,
										com.aspose.email.internal.blocks.CipherHelper
												.decrypt("") }));
		}
		// The cursor moves past this section in every branch, including the ones that report.
		cursor.cursor.advance(this.position);
		return this.size;
	}

	/**
	 * Here the reader is named context and the ParseContext used for reporting is named cursor.
	 */
	static com.aspose.email.internal.blocks.Section parse(com.aspose.email.internal.blocks.BlockReader context,
			com.aspose.email.internal.blocks.ParseContext cursor) {
		com.aspose.email.internal.blocks.Section section = new com.aspose.email.internal.blocks.Section();
		context.readStart();
		// Only a start block whose prefix and namespace both match is read; otherwise the name is
		// reported, the reader is reset and null is returned.
		if (com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getPrefix())
				&& com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
			// The start, length and count come from the reader at the opening block.
			section.setStart(context.getStart());
			section.setOffset(context.getLength());
			section.setCount(context.getCount());
			// The attribute loop assigns the type, stores the text, reports attributes it rejects
			// by prefix and name, and hands the rest to NodeUtil.readChild.
			while (context.hasNext())
				if (com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getLocalName())) {
					// The one-element array works as an out parameter through which readType
					// returns any parse exception.
					com.aspose.email.system.exceptions.Exception[] arrayOfException = {null};
					section.type = com.aspose.email.internal.blocks.NodeUtil.readType(context, arrayOfException);
					com.aspose.email.system.exceptions.Exception exception = arrayOfException[0];
					// A bad type is reported with the attribute's text, yet section.type still
					// keeps whatever readType returned.
					if (exception != null)
						report(cursor, com.aspose.email.internal.convert.StringUtil
								.concatAll(new String[] { context.getText(),
										com.aspose.email.internal.blocks.NameDecoder.decode(
												"") }),
								exception);
				} else if (com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getLocalName()))
					section.setText(context.getText());
				else if ("".equals(context.getPrefix())
						&& !com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getLocalName())
						|| com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getPrefix()))
					report(cursor, com.aspose.email.internal.convert.StringUtil
							.concatAll(new String[] { context.getLocalName(),
									com.aspose.email.internal.blocks.NameDecoder.decode(
											"") }),
							null);
				else
					com.aspose.email.internal.blocks.NodeUtil.readChild(context, section);
			// A second readStart enters the body; an empty body returns the section with only its
			// attributes.
			context.readStart();
			if (context.isEmptyBlock())
				return section;
			// position in the expected order of child blocks
			int i = 1;
			// Each branch runs only while i has not passed its stage: label at 1, footer up to 2,
			// property blocks at 3, rows and cells at 4, content up to 5. For example, once a row
			// sets i to 4, a later footer fails i <= 2 and is skipped by context.skip().
			while (context.hasMoreBlocks()) {
				// Block code 15 ends the body; a namespace mismatch there is reported, but the
				// loop still breaks.
				if (context.getBlockCode() == 15) {
					if (!com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace()))
						report(cursor, com.aspose.email.internal.convert.StringUtil.concatAll(
								new String[] { com.aspose.email.internal.blocks.NameDecoder.decode(""),
										context.getLocalName() }),
								null);
					break;
				}
				if (i <= 1 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 2;
					com.aspose.email.internal.blocks.LabelNode labelNode = com.aspose.email.internal.blocks.LabelNode
							.parseLabel(context, cursor);
					// A null result from a child parser is dropped, though the stage has already
					// advanced.
					if (labelNode != null)
						section.setLabel(labelNode);
					continue;
				}
				if (i <= 2 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.Footer footer = com.aspose.email.internal.blocks.Footer.parse(context,
							cursor);
					if (footer != null)
						section.footer = footer;
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					// Property blocks leave i at 3, so any number of them may follow one another
					// in any order.
					i = 3;
					com.aspose.email.internal.blocks.KeyedBlock256 keyedBlock256 = com.aspose.email.internal.blocks.KeyedBlock256
							.parse(context, cursor);
					if (keyedBlock256 != null)
						section.properties.add(keyedBlock256);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.KeyedBlock512 keyedBlock512 = com.aspose.email.internal.blocks.KeyedBlock512
							.parse(context, cursor);
					if (keyedBlock512 != null)
						section.properties.add(keyedBlock512);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.KeyedDefaultBlock keyedDefaultBlock = com.aspose.email.internal.blocks.KeyedDefaultBlock
							.parse(context, cursor);
					if (keyedDefaultBlock != null)
						section.properties.add(keyedDefaultBlock);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.KeyedBlock64 keyedBlock64 = com.aspose.email.internal.blocks.KeyedBlock64
							.parse(context, cursor);
					if (keyedBlock64 != null)
						section.properties.add(keyedBlock64);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.LimitBlock limitBlock = com.aspose.email.internal.blocks.LimitBlock.parse(context,
							cursor);
					if (limitBlock != null)
						section.properties.add(limitBlock);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.IntervalBlock intervalBlock = com.aspose.email.internal.blocks.IntervalBlock.parse(context,
							cursor);
					if (intervalBlock != null)
						section.properties.add(intervalBlock);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.ConstraintBlock constraintBlock = com.aspose.email.internal.blocks.ConstraintBlock.parse(context,
							cursor);
					if (constraintBlock != null)
						section.properties.add(constraintBlock);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.IndexBlock indexBlock = com.aspose.email.internal.blocks.IndexBlock.parse(context,
							cursor);
					if (indexBlock != null)
						section.properties.add(indexBlock);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.KeyedBlock4 keyedBlock4 = com.aspose.email.internal.blocks.KeyedBlock4
							.parse(context, cursor);
					if (keyedBlock4 != null)
						section.properties.add(keyedBlock4);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.WideNode wideNode = com.aspose.email.internal.blocks.WideNode
							.parse(context, cursor);
					if (wideNode != null)
						section.properties.add(wideNode);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.KindBlock kindBlock = com.aspose.email.internal.blocks.KindBlock.parse(context,
							cursor);
					if (kindBlock != null)
						section.properties.add(kindBlock);
					continue;
				}
				if (i <= 3 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 3;
					com.aspose.email.internal.blocks.QualifierBlock qualifierBlock = com.aspose.email.internal.blocks.QualifierBlock.parse(context,
							cursor);
					if (qualifierBlock != null)
						section.properties.add(qualifierBlock);
					continue;
				}
				if (i <= 4 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 4;
					com.aspose.email.internal.blocks.Row row = com.aspose.email.internal.blocks.Row.parse(context, cursor);
					// Rows and cells share stage 4 and keep it, so they can interleave in the
					// children list.
					if (row != null)
						section.getChildren().add(row);
					continue;
				}
				if (i <= 4 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					i = 4;
					com.aspose.email.internal.blocks.Cell cell = com.aspose.email.internal.blocks.Cell.parse(context, cursor);
					if (cell != null)
						section.children.add(cell);
					continue;
				}
				if (i <= 5 && com.aspose.email.internal.blocks.NameDecoder.decode("").equals(context.getNamespace())) {
					// Setting i to 6 means no branch matches afterwards, so one content block at
					// most becomes the header and every later block is skipped.
					i = 6;
					com.aspose.email.internal.blocks.Content content = com.aspose.email.internal.blocks.Content.parse(context,
							cursor);
					if (content != null)
						section.setHeader(content);
					continue;
				}
				// Blocks that match no branch at their current stage are skipped, not reported.
				context.skip();
			}
			// The section is returned either at block code 15 or when the reader runs out of
			// blocks.
			return section;
		}
		report(cursor, com.aspose.email.internal.convert.StringUtil
				.concatAll(new String[] { com.aspose.email.internal.blocks.NameDecoder.decode(""), context.getLocalName() }),
				null);
		// The reader is rewound before null is returned, so the rejected start block is not
		// consumed.
		context.reset();
		return null;
	}
}
