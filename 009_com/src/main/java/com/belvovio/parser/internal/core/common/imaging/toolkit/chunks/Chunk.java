package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;
import java.lang.reflect.Array;

/** 
 Represents a generic DJVU chunk.
*/
public abstract class Chunk extends DisposableObject {
	private int size;
	private String name;
	private long offset;
	private DjvuImage context;
	private Chunk parent;
	private StreamReader stream;

	/**
	 * Parsing runs inside this constructor, before subclass field initializers execute. Fields
	 * that a subclass sets in parse must have no initializer, or the initializer would overwrite
	 * them afterwards.
	 */
	protected Chunk(StreamReader stream, Chunk parent, DjvuImage context) {
		this.stream = stream;
		this.parent = parent;
		this.context = context;

		if (stream != null) {
			// The offset is taken 4 bytes before the position where the name is read.
			// EntryTableChunk's length arithmetic depends on this.
			this.offset = stream.getPosition3() - 4;
			// The header must come first, because parse uses getSize, and readHeader sets it.
			readHeader(stream);
			parse(stream);
		}
	}

	/**
	 * Without a stream nothing is read: name is null, and size and offset are 0.
	 */
	public Chunk() {
	}

	/** 
	 Returns the type of the chunk.
	 
	 @return Integer value of the chunk type.
	*/
	public abstract int getType();

	/** 
	 Returns the parent of the chunk in relation to the current chunk instance.
	*/
	public Chunk getParent() {
		return parent;
	}

	/** 
	 Returns size of the chunk.
	*/
	public int getSize() {
		return size;
	}

	/** 
	 Sets size of the chunk.
	 
	 @param value New size of the chunk.
	*/
	protected void setSize(int value) {
		if (size != value) {
			size = value;
		}
	}

	/** 
	 Returns a string containing the name of the current chunk.
	*/
	public String getName() {
		return name;
	}

	private void setName(String value) {
		if (!StringHelper.equalsSafe(name, value)) {
			name = value;
		}
	}

	/** 
	 Returns offset of the start of the current chunk.
	*/
	public long getOffset() {
		return offset;
	}

	/** 
	 Returns String value representation of the current chunk type.
	 
	 @return A string containing the type of the current chunk.
	*/
	public String getTypeName() {
		// Underscores become colons, so a name such as FORM_DJVU is shown as FORM:DJVU.
		return StringHelper.replaceString(StringHelper.toUpperCurrent(EnumFormatter.toString(ChunkType.class, getType())), "_", ":");
	}

	public boolean isContainer() {
		// These container types have no size field after the name in readHeader. Adding a type
		// here changes how its header is read.
		return (getType() == ChunkType.FORM_DJVU.intValue()) || (getType() == ChunkType.FORM_DJVI.intValue()) || (getType() == ChunkType.FORM_THUM.intValue()) || (getType() == ChunkType.FORM_DJVM.intValue());
	}

	/** 
	 Returns context of the image.
	*/
	public DjvuImage getContext() {
		return context;
	}

	public static int lookupType(String chunkType) {
		// Matching ignores case and a form_ prefix, so DJVU matches FORM_DJVU. The first matching
		// name wins, and an unmatched string yields UNKNOWN.
		chunkType = StringHelper.toLowerCurrent(chunkType);

		String[] names = ChunkType.getNames(TypeHelper.EmfAdapter(ChunkType.class));
		Long[] values = ChunkType.getValues(ChunkType.class);
		for (int i = 0; i < names.length; i++) {
			Long value = values[i];
			String name = StringHelper.replaceString(StringHelper.toLowerCurrent(names[i]), "form_", StringHelper.empty);
			if (StringHelper.equalsSafe(name, chunkType)) {
				return value.intValue();
			}
		}

		return ChunkType.UNKNOWN;
	}

	/** 
	 Returns stream representation of the current chunk instance.
	 
	 @return A <b>StreamReader</b> containing the current chunk.
	*/
	public StreamReader getStream() {
		return stream;
	}

	/** 
	 Retrieves a <b>Chunk</b> by type.
	 
	 @param tItem Specifies the type of <b>Chunk</b> to collect.
	 @return An array of <b>Chunk</b>.
	*/
	public <TItem extends Chunk> TItem[] findAll(Class<?> tItem) {
		return collect(this, tItem);
	}

	/** 
	 Returns a text-based representation of the current chunk.
	 
	 @return String representation of the current chunk.
	*/
	@Override
	public String toString() {
		return StringHelper.formatWithArgs("N:{0}; O:{1};", getTypeName(), offset);
	}

	/** 
	 Loads data into the chunk for processing.
	 
	 @param stream Incoming I/O stream for data chunk.
	*/
	protected abstract void parse(StreamReader stream);

	private <T extends Chunk> T[] collect(Chunk chunk, Class<?> type) {
		// A matching chunk is returned alone, and its children are not searched, so matches nested
		// under a match are left out.
		if (TypeHelper.IsInstance(chunk, type)) {
			T[] result = (T[])Array.newInstance(type, 1);
			result[0] = (T)chunk;
			return result;
		}

		// Only ContainerBlock children are walked. Any other chunk that does not match adds
		// nothing.
		if (!(chunk instanceof ContainerBlock)) {
			return (T[])Array.newInstance(type, 0);
		}

		ItemList<T> tmp = new ItemList<T>();

		Chunk[] children = ((ContainerBlock)chunk).getChildren();
		// Children are visited depth first in getChildren order, so the results keep that order.
		for (Chunk child : children) {
			tmp.addRange(collect(child, type));
		}

		return tmp.toArray(((T[])Array.newInstance(type, 0)));
	}

	private void readHeader(StreamReader stream) {
		setName(stream.readString(4));
		// Every subclass shown returns a constant from getType, so calling it before the subclass
		// constructor finishes gives the right answer.
		if (!isContainer()) {
			// Size is a 4-byte big-endian value that follows the 4-character name.
			setSize(stream.readIntBE());
		}
	}

	/** 
	 Creates an instance of the specified chunk.
	 
	 @param stream Incoming I/O stream for data chunk.
	 @param context The image that owns the chunk.
	 @param parent The parent of the chunk in relation to the current chunk instance.
	 @param chunkType The type of the chunk.
	 @return A concrete instance of the specified chunk type.
	*/
	public static Chunk createChunk(StreamReader stream, DjvuImage context, Chunk parent, int chunkType) {
		// Each constructor parses at once, so on return the stream has moved as far as that
		// chunk's parse goes. Types without a branch become UnknownChunk, which skips the body.
		Chunk chunk = null;

		if (chunkType == ChunkType.FORM) {
			chunk = new ContainerBlock(stream, parent, context);
		} else if (chunkType == ChunkType.FORM_DJVM) {
			chunk = new MarkerChunk(stream, parent, context);
		} else if (chunkType == ChunkType.FORM_DJVU) {
			chunk = new ReferenceChunk(stream, parent, context);
		} else if (chunkType == ChunkType.FORM_DJVI) {
			chunk = new PaddingChunk(stream, parent, context);
		} else if (chunkType == ChunkType.FORM_THUM) {
			chunk = new EmptyContainerBlock(stream, parent, context);
		} else if (chunkType == ChunkType.DIRM) {
			chunk = new EntryTableChunk(stream, parent, context);
		} else if (chunkType == ChunkType.NAVM) {
			chunk = new OffsetBlock(stream, parent, context);
		} else if (chunkType == ChunkType.ANTA) { //EmptyChunk
			chunk = new EmptyChunk(stream, parent, context);
		} else if (chunkType == ChunkType.ANTZ) { //NamedChunk
			chunk = new NamedChunk(stream, parent, context);
		} else if (chunkType == ChunkType.TXTA) { // MaskChunk
			chunk = new MaskChunk(stream, parent, context);
		} else if (chunkType == ChunkType.TXTZ) { // BackgroundChunk
			chunk = new BackgroundChunk(stream, parent, context);
		} else if (chunkType == ChunkType.DJBZ) { //ResourceChunk
			chunk = new ResourceChunk(stream, parent, context);
		} else if (chunkType == ChunkType.SJBZ) { //IndexBlock
			chunk = new IndexBlock(stream, parent, context);
		} else if (chunkType == ChunkType.FG44) { //MetaChunk
			chunk = new MetaChunk(stream, parent, context);
		} else if (chunkType == ChunkType.BG44) { //DataChunk
			chunk = new DataChunk(stream, parent, context);
		} else if (chunkType == ChunkType.TH44) {
			chunk = new StreamBlock(stream, parent, context);
		} else if (chunkType == ChunkType.WMRM) { // OffsetChunk
			chunk = new OffsetChunk(stream, parent, context);
		} else if (chunkType == ChunkType.FGBZ) { // ImageBlock
			chunk = new ImageBlock(stream, parent, context);
		} else if (chunkType == ChunkType.INFO) { // HeaderBlock
			chunk = new HeaderBlock(stream, parent, context);
		} else if (chunkType == ChunkType.INCL) { // StringBlock
			chunk = new StringBlock(stream, parent, context);
		} else if (chunkType == ChunkType.BGJP) { // SkipChunk
			chunk = new SkipChunk(stream, parent, context);
		} else if (chunkType == ChunkType.FGJP) { // SkipBlock
			chunk = new SkipBlock(stream, parent, context);
		} else if (chunkType == ChunkType.SMMR) { // UnsupportedBlock
			chunk = new UnsupportedBlock(stream, parent, context);
		} else {
			chunk = new UnknownChunk(stream, parent, context);
		}

		return chunk;
	}
}
