/*
 * Parses the section between StartKernData and an EndKernData token through two child parsers, one
 * for kern pairs and one for track kerning, and keeps each child's result when that child reports
 * back through accept. reset gives both results fresh empty values, so a section with no matching
 * child leaves them empty rather than null.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.internal.text.TextEncoding;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

public class KernDataSection extends TableBase {
	private PostScriptResources startKernData;
	private PostScriptResources endKernData;

	public final PostScriptResources getStartKernData() {
		return this.startKernData;
	}

	public final PostScriptResources getEndKernData() {
		return this.endKernData;
	}

	public KernDataSection(FontHeader header, TableBase parent_0) {
		super(header, parent_0);
		startTokens = new byte[][]{ TextEncoding.getInstance().getBytes("StartKernData") };
		// Three end tokens cover CRLF, CR and LF line endings after the end keyword, so the
		// section closes whichever line break the font uses.
		endTokens = new byte[][]{ TextEncoding.getInstance().getBytes("EndKernData\r\n"), TextEncoding.getInstance().getBytes("EndKernData\r"), TextEncoding.getInstance().getBytes("EndKernData\n") };

		super.setChildren(new ParseNode[] { new KernPairsWriter(header, this), new KernTrackParser(header, this) });
	}

	@Override
	public void reset() {
		// Replaced before the base reset runs, so the results of an earlier parse never leak into
		// the next one.
		this.startKernData = new PostScriptResources();
		this.endKernData = new PostScriptResources();

		super.reset();
	}

	@Override
	protected void consume(int length) {
		super.consume(length);
	}

	@Override
	public void accept(Object item) {
                KernPairsWriter writer;
		// Each child type fills only its own field; the item still goes to the base accept
		// afterwards.
		if ((writer = TypeHelper.tryCast(item, KernPairsWriter.class)) != null) {
			this.startKernData = writer.getKernTable();
		} else {
			KernTrackParser parser;
                        if ((parser = TypeHelper.tryCast(item, KernTrackParser.class)) != null) {
				this.endKernData = parser.getTracks();
			}
		}
		super.accept(item);
	}
}
