/*
 * Models a sticky-note item whose color, width, height, X/Y position and creation date live in
 * plain fields rather than in the inherited property set. A new note starts from fixed defaults.
 * The MapiMessage constructor reads those values back from the source's named properties, and
 * toMapiMessage writes them onto a fresh base message each time it is called. Both save methods
 * build that message and write it in the one supported format, 0.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/// <summary>
///       Represents a Notes item.
/// </summary>
public final class MapiNote extends MapiMessageItemBase {

	private static final String messageClass = XorStringDecoder
			.decode(new byte[] {});
	private int color;
	private DateTime creationDate = new DateTime();
	private int width;
	private int height;
	private int xPosition;
	private int yPosition;

	/// <summary>
	///       Initializes a new instance of the class.
	///       *     </summary>
	public MapiNote() {
		super();

		// initialize properties
		DateTime.getNow().CloneTo(creationDate);

		// Defaults are 200 wide, 166 high, at (500, 300). Width and positions go through setters,
		// while color and height are assigned directly and so skip the setter checks.
		this.color = 3;
		this.setWidth(200);
		this.height = 166;
		this.setXPosition(500);
		this.setYPosition(300);
		this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L,
				265849L));
		this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L,
				9L));
		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(
				805765184L, DateTime.getNow().Clone()));
		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(
				805830720L, DateTime.getNow().Clone()));
		// Runs after the fixed-tag properties above, passing the note message class and two empty
		// strings.
		super.setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY,
				StringHelper.EMPTY);
		if (LicenseManager.isLicensed())
			Metered.reportSingleUnit();
	}

	/// <summary>
	///       Initializes a new instance of the class with the given subject and body.
	/// </summary>
	/// <param name = "subject">
	/// </param>
	/// <param name = "body">
	/// </param>
	public MapiNote(String subject, String body) {
		// Chaining to the default constructor applies every default before body and subject are
		// set.
		this();
		this.setBody(body);
		this.setSubject(subject);

	}

	MapiNote(MapiMessage msg) {
		// The super call must come first, so a null msg is passed on as null properties and only
		// rejected by the guard that follows.
		super(msg == null ? null : msg.getProperties());
		ArgumentGuard.requireNonNull(msg, XorStringDecoder
				.decode(new byte[] {}));
		// Only a source whose message class matches the note pattern is accepted; any other class
		// falls through to the InvalidOperationException below.
		if (StringHelper.matches(
				msg.getMessageClass(),
				XorStringDecoder.decode(new byte[] {}))) {

			this.setNamedPropertyMapping(msg.getNamedPropertyMapping());

			// Copies the value msg.hasBodyData() returns into the existing creationDate object
			// rather than replacing it.
			msg.hasBodyData().CloneTo(creationDate);

			// These fields are set directly, so negative widths or heights read from the source
			// are kept as they are, unlike values passed through setWidth and setHeight.
			this.color = readInt32Property(35584, msg);
			this.width = readInt32Property(35586, msg);
			this.height = readInt32Property(35587, msg);
			this.xPosition = readInt32Property(35588, msg);
			this.yPosition = readInt32Property(35589, msg);

			this.setItemId(msg.getItemId());
			return;
		}

		throw new InvalidOperationException(
				XorStringDecoder.decode(new byte[] {}));
	}

	/// <summary>
	///       Gets and sets the creation date.
	///       *     </summary>
	public final Date getCreationDate() {
		return JavaDateConverter.toJavaDate(getCreationDateTime());
	}

	/**
	 * Returns the internal object itself, not a clone, so changes the caller makes to it change
	 * this note.
	 */
	DateTime getCreationDateTime() {
		return creationDate;
	}

	public final void setCreationDate(Date value) {

		setCreationDateTime(DateTime.fromJava(value));

	}

	void setCreationDateTime(DateTime time) {
		time.CloneTo(creationDate);
	}

	/// <summary>
	///       Gets and sets color of notes item.
	///       *     </summary>
	public final int getColor() {
		return this.color;
	}

	public final void setColor(int value) {
		this.color = value;
	}

	/// <summary>
	///       Gets and sets the width of notes item.
	///       *     </summary>
	public final int getWidth() {
		return this.width;
	}

	/**
	 * Zero is accepted and only negatives are rejected, so setWidth(0) succeeds and setWidth(-1)
	 * throws.
	 */
	public final void setWidth(int value) {
		if (value < 0)
			throw new ArgumentOutOfRangeException(XorStringDecoder
					.decode(new byte[] {}), XorStringDecoder
					.decode(new byte[] {}));
		this.width = value;
	}

	/// <summary>
	///       Gets and sets height of the Notes item.
	///       *     </summary>
	public final int getHeight() {
		return this.height;
	}

	public final void setHeight(int value) {
		if (value < 0)
			throw new ArgumentOutOfRangeException(XorStringDecoder
					.decode(new byte[] {}), XorStringDecoder
					.decode(new byte[] {}));
		this.height = value;
	}

	/// <summary>
	///       Gets and sets the X co-ordinate of the Notes item.
	///       *     </summary>
	public final int getXPosition() {
		return this.xPosition;
	}

	/**
	 * No range check, so negative coordinates are stored as given.
	 */
	public final void setXPosition(int value) {
		this.xPosition = value;
	}

	/// <summary>
	///       Gets and sets the Y co-ordinate of the Notes item.
	///       *     </summary>
	public final int getYPosition() {
		return this.yPosition;
	}

	public final void setYPosition(int value) {
		this.yPosition = value;
	}

	private int readInt32Property(int tag, MapiMessage message) {
		// One-element array used as the out-parameter. It starts at 0, which is returned unless
		// tryGetPropertyInt32 writes into it. The local id is first mapped to the message's
		// named-property tag.
		int[] is = { 0 };
		message.tryGetPropertyInt32(message.getNamedPropertyTag(tag), is);
		return is[0];
	}

	public final MapiMessage getUnderlyingMessage() {
		// Builds a new message on every call, so changes made to the result are not stored back in
		// this note.
		return toMapiMessage();
	}

	public final void save(java.io.OutputStream stream, int saveFormat) {

		// Wraps the Java stream so that writeTo receives the library's own Stream type, and does
		// the actual work inside execute.
		com.aspose.email.internal.streams.ActionRunner
				.run(new com.aspose.email.internal.streams.StreamAction(stream) {
					@Override
					public void execute(com.aspose.email.system.io.Stream stream1) {
						MapiNote.this.writeTo(stream1, saveFormat);
					}
				});
	}

	void writeTo(Stream stream, int saveFormat) {

		// Stream checks run before the format switch and before any message is built.
		if (stream == null)
			throw new ArgumentNullException(XorStringDecoder
					.decode(new byte[] {}));
		if (!stream.canWrite())
			throw new NotSupportedException(XorStringDecoder
					.decode(new byte[] {}));
		switch (saveFormat) {
		case 0:
			toMapiMessage().saveMsgStream(stream);
			break;
		default:
			throw new NotSupportedException(XorStringDecoder
					.decode(new byte[] {}));
		}
	}

	/// <param name="filePath">
	/// </param>
	/// <param name="saveFormat">
	/// </param>
	public final void save(String filePath, int saveFormat) {
		// A null or empty path is rejected before the format is checked.
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(XorStringDecoder
					.decode(new byte[] {}), XorStringDecoder
					.decode(new byte[] {}));

		switch (saveFormat) {
		case 0:
			toMapiMessage().save(filePath);
			break;
		default:
			throw new NotSupportedException(XorStringDecoder
					.decode(new byte[] {}));
		}
	}

	@Override
	MapiMessage toMapiMessage() {
		MapiMessage message = super.toMapiMessage();

		// The one creation date is written under three date tags. Each gets its own clone, so the
		// message never shares this note's DateTime object.
		message.setDateTimeProperty(3735616L, this.creationDate.Clone());
		message.setDateTimeProperty(805765184L, this.creationDate.Clone());
		message.setDateTimeProperty(805830720L, this.creationDate.Clone());

		// Ids 35584 and 35586 to 35589 in the NOTE property set are the same ids the MapiMessage
		// constructor reads, so the values survive a round trip. A default note, for example,
		// stores 200 under 35586.
		message.setNamedPropertyInt32(this.color, 35584, KnownPropertySets.NOTE.getId());
		message.setNamedPropertyInt32(this.width, 35586, KnownPropertySets.NOTE.getId());
		message.setNamedPropertyInt32(this.height, 35587, KnownPropertySets.NOTE.getId());
		message.setNamedPropertyInt32(this.xPosition, 35588, KnownPropertySets.NOTE.getId());
		message.setNamedPropertyInt32(this.yPosition, 35589, KnownPropertySets.NOTE.getId());

		return message;
	}
}
