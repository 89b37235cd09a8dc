package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.common.shared.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.core.common.shared.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.common.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.shared.exceptions.InvalidContentTypeException;
import com.belvovio.parser.internal.core.common.shared.internal.archive.ArchiveEntry;
import com.belvovio.parser.internal.core.common.shared.internal.archive.PackageWriter;
import com.belvovio.parser.internal.core.common.shared.internal.sources.PartSource;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.core.common.shared.internal.streams.StreamWrapper;
import com.belvovio.parser.internal.core.common.shared.internal.typing.TypeHelper;
import com.belvovio.parser.internal.core.common.shared.internal.xmlreading.XmlReaderFactory;
import com.belvovio.parser.internal.core.common.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.common.shared.ms.System.StringComparer;
import com.belvovio.parser.internal.core.common.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.common.shared.ms.System.Xml.XmlReader;
import java.util.Iterator;

/// <summary>
/// Represents abstract OPC package.
/// </summary>
public abstract class OpcPackage extends XmlNamespaces implements Disposable
{
	/**
	 * Keyed by part name with an invariant ignore-case comparer, so names that differ only in
	 * letter case map to the same part.
	 */
	protected Dictionary2<String, ContentPart> parts;

	/// <summary>
	/// Specifies part of relationships in OPC package.
	/// </summary>
	private RelationshipCollection rootRelationships;

	/// <summary>
	/// Gets parts of relationships in OPC package.
	/// </summary>
	public final RelationshipCollection getRootRelationships() {
		return rootRelationships;
	}

	/**
	 * Holds every part whose type is RelationshipsPart, filled during load; initializeRoot leaves
	 * it empty.
	 */
	private GenericList<ContentPart> relationshipParts;
	/**
	 * Created only by initializeRoot; reserveName and numbered createPart need it to exist.
	 */
	private GenericList<String> usedNames;
	/**
	 * Streams handed to the writer by writeTo stay open here until dispose closes them.
	 */
	private GenericCollection<BaseStream> openStreams;
	/**
	 * Archive entries by name, used by getStream while load runs and set to null once
	 * relationships parts are parsed.
	 */
	private Dictionary<String, ArchiveEntry> entriesByName;

	/// <summary>
	/// Gets all parts in OPC package.
	/// </summary>
	public final ContentPart[] getParts() {
		// Returns a fresh array, so parts added later do not show up in it.
		ContentPart[] result = new ContentPart[parts.getValues().size()];
		parts.getValues().copyToTArray(result, 0);
		return result;
	}


	/// <summary>
	/// Gets all relationship parts in OPC package.
	/// </summary>
	public final ContentPart[] getRelationshipParts() {
		return relationshipParts.toArray(new ContentPart[0]);
	}


	/// <summary>
	/// Initializes a new package with the root relationships part.
	/// Root relationships entry is named like '_rels/.rels'
	/// </summary>
	protected final void initializeRoot() {
		// Collections are created only if absent, so parts already loaded are kept; usedNames is
		// replaced on every call.
		initializeNew();
		if (parts == null) {
			parts = new Dictionary2<String, ContentPart>(StringComparer.getInvariantIgnoreCase());
		}
		if (relationshipParts == null) {
			relationshipParts = new GenericList<ContentPart>();
		}
		if (openStreams == null) {
			openStreams = new GenericList<BaseStream>();
		}

		// getRelsPartName("/") gives "/_rels/.rels".
		String rootName = getRelsPartName("/");
		ContentPart part = new ContentPart(this, rootName, new RelationshipsPart(), null);

		part.setRelationships(new RelationshipCollection(this));
		parts.addItem(part.getName(), part);
		rootRelationships = part.getPartRelationships();
		usedNames = new GenericList<String>();
	}

	protected final void addStreamPart(BaseStream stream, PartSource partSource) {
		readPackage(stream, true, partSource);
	}

	protected final void addStreamPartOptional(BaseStream stream, boolean isRequired, PartSource partSource) {
		readPackage(stream, isRequired, partSource);
	}

	@Override
	protected void load() {
		if (parts == null) {
			parts = new Dictionary2<String, ContentPart>(StringComparer.getInvariantIgnoreCase());
		}
		if (relationshipParts == null) {
			relationshipParts = new GenericList<ContentPart>();
		}
		if (openStreams == null) {
			openStreams = new GenericList<BaseStream>();
		}

		// Directory entries are indexed too, but keep their original separators and produce no
		// part.
		entriesByName = new Dictionary<String, ArchiveEntry>();
		Iterator<ArchiveEntry> entryEnumerator = getArchive().iterator();
		try {
			while (entryEnumerator.hasNext()) {
				ArchiveEntry entry = entryEnumerator.next();
				if (!entry.isDirectory()) {
					// Backslashes become '/', matching the '/'-based names that getRelsPartName
					// builds.
					entry.setName(StringHelper.replace(entry.getName(), '\\', '/'));
					addPartFromEntry(entry);
				}

				entriesByName.set_Item(entry.getName(), entry);
			}
		} finally {
			if (TypeHelper.isInstanceOf(entryEnumerator, Disposable.class)) {
				((Disposable) entryEnumerator).dispose();
			}
		}

		// Content types are checked once every entry is a part and before any relationships are
		// parsed.
		ISeriesElement.checkContentTypes(parts);

		Iterator<ContentPart> contentPartEnumerator = parts.getValues().iterator();
		try {
			while (contentPartEnumerator.hasNext()) {
				ContentPart part = contentPartEnumerator.next();
				// Cancellation is checked per part, so a long parse can stop between parts.
				checkCanceled();
				// First pass: every relationships part is parsed while entriesByName still exists,
				// since loadRelationships reads through getStream.
				if (TypeHelper.isOfType(part.getPartType(), RelationshipsPart.class)) {
					part.setRelationships(loadRelationships(part.getName()));
					part.setHandled(true);
					relationshipParts.addItem(part);
				}
			}
		} finally {
			if (TypeHelper.isInstanceOf(contentPartEnumerator, Disposable.class)) {
				((Disposable) contentPartEnumerator).dispose();
			}
		}

		// getStream cannot be used after this point.
		entriesByName = null;

		// Second pass, which must follow the first: each office part gets its rels part's parsed
		// collection, or a new empty one if it has none.
		Iterator<ContentPart> contentPartsIterator = parts.getValues().iterator();
		try {
			while (contentPartsIterator.hasNext()) {
				ContentPart part = contentPartsIterator.next();
				if (TypeHelper.isOfType(part.getPartType(), OfficeContentTypeBase.class)) {
					part.setRelationships(getRelationships(part.getName()));
				}
			}
		} finally {
			if (TypeHelper.isInstanceOf(contentPartsIterator, Disposable.class)) {
				((Disposable) contentPartsIterator).dispose();
			}
		}

		rootRelationships = getRelationships("/");

		// A missing root rels part yields an empty collection, not null; null comes only from a
		// rels part whose relationships were never set.
		if (rootRelationships == null) {
			throw new PartParseException(StringHelper.format(
					"Error reading pptx presentation: can't find \"{0}\" entry.",
					new Object[] { getRelsPartName("/") }));
		}

		// Subclasses see the parts only after all relationships are attached.
		processParts(parts.getValues());

		// Parts targeted by root relationships of this type are marked handled after processParts
		// has run.
		PackageEntry[] packageEntries = rootRelationships.getByType(RelationshipTypes.relationshipType);
		for (PackageEntry currentEntry : packageEntries) {
			currentEntry.getTargetPart().setHandled(true);
		}
	}

	public abstract void processParts(GenericCollection<ContentPart> parts);

	/// <summary>
	/// Called when new part is added to the document.
	/// </summary>
	public abstract void onPartAdded(ContentPart part);

	/// <summary>
	/// Returns part of relationships of the specified package entry.
	/// </summary>
	/// <param name="partName">Path to the package entry.</param>
	/// <returns>Part of relationships of the specified package entry</returns>
	protected final RelationshipCollection getRelationships(String partName) {
		// A new empty collection is returned when no rels part exists; it is not stored in the
		// package, so entries added to it are not saved.
		ContentPart part = getPartByName(getRelsPartName(partName));
		if (part == null) {
			return new RelationshipCollection(this);
		} else {
			return part.getPartRelationships();
		}
	}

	/// <summary>
	/// Reads part of relationships of the specified package entry.
	/// </summary>
	/// <param name="partName">Path to the package entry.</param>
	/// <returns>Part of relationships of the specified package entry</returns>
	protected final RelationshipCollection loadRelationships(String partName) {
		BaseStream stream = getStream(partName);

		// For "/ppt/_rels/slide1.xml.rels" the last slash is at 10, and 10 - 6 = 4 gives "/ppt".
		int slashIndex = StringHelper.lastIndexOf(partName, '/');
		String dirName = "";
		if (slashIndex >= 0) {
			dirName = StringHelper.substring(partName, 0, slashIndex - 6); // to cut _rels from "/_rels/_rel_name.rels"
		}

		// Null means the archive has no entry of that name.
		if (stream == null) {
			return null;
		}

		try {
			RelationshipsPart relsType = (RelationshipsPart) ContentTypeRegistry.forContentType("application/vnd.openxmlformats-package.relationships+xml");
			XmlReader xReader = XmlReaderFactory.create(new StreamWrapper(stream, true),
					relsType.getSchema(),
					relsType.getNamespaces(),
					relsType.getContentType(),
					relsType.isStrict(),
					false);
			RelationshipCollection results = new RelationshipCollection(this);
			results.parse(xReader, dirName);
			return results;
		} catch (RuntimeException e) {
			// Runtime failures while parsing are rethrown with the part name attached.
			throw new PartParseException(StringHelper.concatAll("Error reading \"", partName, "\" relationships part"), e);
		}
	}

	/// <summary>
	/// Returns stream of the specified package entry.
	/// </summary>
	/// <param name="partName">Path to the package entry.</param>
	/// <returns>Stream of the specified package entry.</returns>
	protected final BaseStream getStream(String partName) {
		// The lookup key drops one leading slash.
		if (partName.charAt(0) == '/') {
			partName = StringHelper.substringFrom(partName, 1);
		}

		boolean refresult;
		ArchiveEntry[] refentry = new ArchiveEntry[] { null };
		// A key that is present but maps to null counts as absent.
		refresult = (entriesByName.tryGetValue(partName, refentry) && refentry[0] != null);
		ArchiveEntry entry = refentry[0];
		if (refresult) {
			// The whole entry is extracted into memory and rewound so reading starts at byte 0.
			MemoryStream stream = new MemoryStream();
			entry.extractTo(stream);
			stream.seek(0L, 0);
			return stream;
		} else {
			return null;
		}
	}

	/// <summary>
	/// Returns name of relationships part of the sourcePartName part.
	/// </summary>
	/// <param name="sourcePartName">Entry path string.</param>
	/// <returns>Name of relationships part of the sourcePartName part.</returns>
	public static String getRelsPartName(String sourcePartName) {
		// "/ppt/presentation.xml" gives "/ppt/_rels/presentation.xml.rels"; "a.xml", with no
		// slash, gives "_rels/a.xml.rels".
		int slashIndex = StringHelper.lastIndexOf(sourcePartName, '/');
		String dirName = "";
		String entryName = sourcePartName;
		if (slashIndex >= 0) {
			dirName = StringHelper.substring(sourcePartName, 0, slashIndex + 1);
			entryName = StringHelper.substringFrom(sourcePartName, slashIndex + 1);
		}

		return StringHelper.concatAll(dirName, "_rels/", entryName, ".rels");
	}

	/// <summary>
	/// Finds ContentPart by name.
	/// </summary>
	/// <param name="partName">Part name.</param>
	/// <returns>ContentPart by name.</returns>
	public final ContentPart getPartByName(String partName) {
		// Null when absent; the match ignores case.
		ContentPart[] entry = new ContentPart[] { null };
		parts.tryGetValue(partName, entry);
		return entry[0];
	}

	/// <summary>
	/// Creates new part.
	/// </summary>
	/// <param name="partName">Part name.</param>
	/// <param name="sourceFileNumber">Source of numbers for replacing for native format unique part name.</param>
	/// <param name="partType">Part type.</param>
	/// <returns>New part.</returns>
	public final ContentPart createPart(String partName, FileNumberSource sourceFileNumber, PartType partType) {
		return createPart(partName, sourceFileNumber, partType, null);
	}

	/// <summary>
	/// Creates new part.
	/// </summary>
	/// <param name="partName">Part name.</param>
	/// <param name="sourceFileNumber">Source of numbers for replacing for native format unique part name.</param>
	/// <param name="partType">Part type.</param>
	/// <param name="content">Part content.</param>
	/// <returns>New part.</returns>
	public final ContentPart createPart(String partName, FileNumberSource sourceFileNumber, PartType partType, byte[] content) {
		String fileName = partName;
		// partName is then a format pattern: "/ppt/slides/slide{0}.xml" with next number 3 gives
		// "/ppt/slides/slide3.xml". Numbers are drawn until the name is not in usedNames. The
		// chosen name is not reserved here.
		if (sourceFileNumber != null) {
			// Deny repeated names.
			for (fileName = StringHelper.format(partName, new Object[] { Integer.valueOf(sourceFileNumber.nextNumber()) }); usedNames.containsItem(fileName); fileName = StringHelper.format(partName, new Object[] { Integer.valueOf(sourceFileNumber.nextNumber()) })) {
			}
		}

		ContentPart part = new ContentPart(this, fileName, partType, content);
		// Rejected before addPart, so the part is never registered.
		if (TypeHelper.isOfType(partType, RelationshipsPart.class)) {
			throw new ArgumentException3(
					StringHelper.concatAll("You can't directly add part of RelationshipsPartType content type. ",
							"RelationshipsPartType-part is added automatically."));
		}
		// Office parts get their own relationships so links can be added to them later.
		if (TypeHelper.isOfType(partType, OfficeContentTypeBase.class)) {
			part.initRelationships();
		}

		addPart(part);
		return part;
	}

	/// <summary>
	/// Adds new part.
	/// </summary>
	/// <param name="part">New part.</param>
	public final void addPart(ContentPart part) {
		part.setPackage(this);
		parts.addItem(part.getName(), part);
		// Called after the part is registered, so the subclass can already find it by name.
		onPartAdded(part);
	}

	/// <summary>
	/// Adds name to the list of used names.
	/// </summary>
	public final void reserveName(String name) {
		usedNames.addItem(name);
	}

	/// <summary>
	/// Add new part to the list of parts.
	/// </summary>
	/// <param name="entry">New part.</param>
	protected final void addPartFromEntry(ArchiveEntry entry) {
		// Unlike addPart, this does not call onPartAdded.
		ContentPart part = new ContentPart(this, entry);
		parts.addItem(part.getName(), part);
	}

	/// <summary>
	/// Writes the package to the specified provider of the package.
	/// </summary>
	/// <param name="writer">Provider of the package.</param>
	public final void writeTo(PackageWriter writer) {
		// The content types part is dropped and ISeriesElement.updateContentTypes runs before any
		// part is written.
		removeContentTypes();

		Iterator<ContentPart> partEnumerator = parts.getValues().iterator();
		try {
			while (partEnumerator.hasNext()) {
				ContentPart part = partEnumerator.next();
				if (TypeHelper.isOfType(part.getPartType(), RelationshipsPart.class)) {
					// Empty relationships parts are not written; the rest are reserialized first
					// so the bytes match their collections.
					if (part.getPartRelationships().getCount() == 0) {
						continue;
					}

					saveRelationships(part);
				}

				// The writer's optional flag is the inverse of the part type's isRequired.
				writer.setOptional(!part.getPartType().isRequired());
				BaseStream stream = part.openStream();
				// The stream is not closed here; dispose closes it.
				openStreams.addItem(stream);
				writer.addEntry(part.getEntryName(), null, stream);
			}
		} finally {
			if (TypeHelper.isInstanceOf(partEnumerator, Disposable.class)) {
				((Disposable) partEnumerator).dispose();
			}
		}
	}

	/// <summary>
	/// Saves relationships.
	/// </summary>
	/// <param name="relationshipsEntry">Relationships entry.</param>
	public final void saveRelationships(ContentPart relationshipsEntry) {
		if (relationshipsEntry == null) {
			throw new ArgumentNullException("relationshipsEntry");
		}

		if (!TypeHelper.isOfType(relationshipsEntry.getPartType(), RelationshipsPart.class)) {
			throw new InvalidContentTypeException("The part content has not relationships content type.");
		}

		// The part's content is replaced with the serialized bytes; the buffer is disposed even if
		// save throws.
		MemoryStream stream = new MemoryStream();
		try {
			relationshipsEntry.getPartRelationships().save(stream, relationshipsEntry.getName());
			relationshipsEntry.setContent(stream.toArray());
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/// <summary>
	/// Removes '[Content_Types].xml' part if exists and updates content types.
	/// </summary>
	public final void removeContentTypes() {
		// The key is removed ignoring case.
		if (getPartByName("/[Content_Types].xml") != null) {
			parts.removeItemByKey("/[Content_Types].xml");
		}

		ISeriesElement.updateContentTypes(this);
	}

	@Override
	public final void dispose() {
		// The list is copied and cleared before disposing, so a second dispose finds nothing to
		// close.
		BaseStream[] closeableStreams = new BaseStream[openStreams.size()];
		this.openStreams.copyToTArray(closeableStreams, 0);
		openStreams.clear();

		for (BaseStream stream : closeableStreams) {
			stream.dispose();
		}
	}
}
