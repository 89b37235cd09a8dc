/*
 * Base type for a named component that holds a collection of content lines and renders them as one
 * delimited block. toString writes a begin line and an end line, each made of a keyword, a colon
 * and the component name. The text of the collection goes between them. The lookup methods
 * delegate to that same collection, so the lookups and the rendered text always agree.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

abstract class CalendarComponent {
	/**
	 * beginKeyword and endKeyword frame the output of toString. ComponentFactory compares
	 * taggedKeyword, mapiKeyword and taskKeyword to component names, ignoring case, when items are
	 * supplied.
	 */
	static final String beginKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String endKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String mapiKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String taskKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String extraKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String otherKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String taggedKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String additionalKeyword = ResourceStringDecoder.decode(new byte[] {});

	static final String auxiliaryKeyword = ResourceStringDecoder.decode(new byte[] {});

	private final String name;

	private final ContentLineCollection parameters;

	public String getName() {
		return this.name;
	}

	protected CalendarComponent(String name) {
		this(name, new ContentLineCollection());
	}

	protected CalendarComponent(String name, ContentLineCollection parameters) {
		this.name = name;
		// Replacing a null argument with an empty collection keeps parameters non-null, so
		// toString and the lookups need no null checks.
		if (parameters == null) {
			parameters = new ContentLineCollection();
		}
		this.parameters = parameters;
	}

	@Override
	public String toString() {
		TextBuffer buffer = new TextBuffer();
		buffer.append(beginKeyword);
		buffer.append(':');
		buffer.append(getName());
		buffer.append(CalendarFormat.lineBreak);
		// The collection's own text supplies every content line between the begin and end lines.
		buffer.append(this.getParameters());
		buffer.append(endKeyword);
		buffer.append(':');
		buffer.append(getName());
		buffer.append(CalendarFormat.lineBreak);
		return buffer.toString();
	}

	public final ContentLineCollection getParameters() {
		return this.parameters;
	}

	public final ContentLineCollection findParameters(String name) {
		return this.getParameters().getAllNamed(name);
	}

	public final ContentLine getProperty(String name) {
		return this.getParameters().getByName(name);
	}
}
