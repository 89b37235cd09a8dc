/*
 * Holds the top-level records of a binary presentation as an ordered child list and locates
 * records in it by type code, class, persist id or slide id. Records added through the add methods
 * take persist ids from one counter that starts at 2, because 1 is given to a document container
 * created on demand. The offset methods add up record sizes in list order, so inserting or
 * reordering children changes what they return.
 */
package com.aspose.slides.escher;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.PptException;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.runtime.system.HashUtils;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public final class PptBinaryFile extends EscherContainer {
	/**
	 * Alternates record type codes with values; 0x03E8, 0x1772 and 0x0FF5 are the codes 1000, 6002
	 * and 4085 that this class searches for elsewhere.
	 */
	private static final int[] recordTypes = new int[]{0x03E8, Integer.MAX_VALUE, 0x03F8, Integer.MAX_VALUE, 0x03EE, Integer.MAX_VALUE, 0x03F0, Integer.MAX_VALUE, 0x1011, 0x00000000, 0x1772, 0x00000001, 0x0FF5, 0x00000002};

	private long persistIdSeed = 2;
	private DocumentContainer documentContainer = null;

	public PptBinaryFile() {
	}

	/**
	 * Post-increment: the first call returns 2 and leaves the seed at 3.
	 */
	private long nextPersistId() {
		persistIdSeed = persistIdSeed + 1;
		return persistIdSeed - 1;
	}

	/**
	 Returns offset to UserEditAtom.
	*/
	public int getUserEditOffset() {
		// Stays -1 when there are no children; if no record of type 4085 exists, the sum over
		// every child is returned.
		int offset = -1;
		for (int i = 0; i < getChildren().size(); i++) {
			// The mask keeps only the low 16 bits of the type before comparing.
			if((((EscherRecord) getChildren().get_Item(i)).getRecordType() & 0xffff) == 4085) {
				return offset;
			}
			if(i == 0) {
				offset = 0;
			}
			// each record has an 8-byte header before its data
			offset += ((EscherRecord) getChildren().get_Item(i)).getLength() + 8;
		}
		return offset;
	}

	/**
	 Returns offset to PersistDirectoryAtom.
	*/
	public int getPersistDirectoryOffset() {
		// Same summation as getUserEditOffset, stopping at the first record of type 6002 instead.
		int offset = -1;
		for (int i = 0; i < getChildren().size(); i++) {
			if((((EscherRecord) getChildren().get_Item(i)).getRecordType() & 0xffff) == 6002) {
				return offset;
			}
			if(i == 0) {
				offset = 0;
			}
			// each record has an 8-byte header before its data
			offset += ((EscherRecord) getChildren().get_Item(i)).getLength() + 8;
		}
		return offset;
	}

	/**
	 Returns the position the PersistDirectoryAtom computes over the child records.
	*/
	public long getPersistPosition() {
		return getPersistDirectory().getOffsetIn(getChildren());
	}

	/**
	 Returns a hash combined from the persist ids of all child records.
	*/
	public long getRecordIdHash() {
		// Ids are folded in child order, so the same records in a different order can hash
		// differently; an empty list yields 0.
		long hash = 0;
		for (int i = 0; i < getChildren().size(); i++) {
			hash = HashUtils.combineHash(hash, ((PersistableRecord) getChildren().get_Item(i)).getPersistId());
		}
		return hash;
	}

	/**
	 * Returns the first child with a matching persist id, or null when none matches.
	 */
	public EscherRecord findRecordByPersistId(long persistId) {
		for (int i = 0; i < getChildren().size(); i++) {
			if(((PersistableRecord) getChildren().get_Item(i)).getPersistId() == persistId) {
				return (EscherRecord) getChildren().get_Item(i);
			}
		}
		return null;
	}

	public DocumentContainer getDocument() {
		// Only a non-null result is cached, so a lookup that found nothing is retried on the next
		// call.
		if(documentContainer != null) {
			return documentContainer;
		}
		documentContainer = (DocumentContainer) findChildByType(1000);
		// A new container is inserted at index 0 and given persist id 1, the value the counter
		// starts above.
		if(documentContainer == null && nextPersistIdAvailable()) {
			documentContainer = new DocumentContainer();
			documentContainer.setCreated(true);
			getChildren().insertItem(0, documentContainer);
			documentContainer.setPersistId(1);
			documentContainer.initDefaults();
		}
		return documentContainer;
	}

	/**
	 * Collects matching children in list order; the result is a new list and is empty when none
	 * match.
	 */
	public List<SlideRecord> getSlides() {
		List<SlideRecord> slides = new List<SlideRecord>();
		SlideRecord slide;
		for (int i = 0; i < getChildren().size(); i++) {
			slide = getChildren().get_Item(i) instanceof SlideRecord ? (SlideRecord) getChildren().get_Item(i) : null;
			if(slide != null) {
				slides.addItem(slide);
			}
		}
		return slides;
	}

	public ExObjList getExObjList() {
		return (ExObjList) findChildByType(4041);
	}

	public List<NotesRecord> getNotesContainers() {
		List<NotesRecord> notesContainers = new List<NotesRecord>();
		NotesRecord notesContainer;
		for (int i = 0; i < getChildren().size(); i++) {
			notesContainer = getChildren().get_Item(i) instanceof NotesRecord ? (NotesRecord) getChildren().get_Item(i) : null;
			if(notesContainer != null) {
				notesContainers.addItem(notesContainer);
			}
		}
		return notesContainers;
	}

	public List<SlideContainer> getSlideContainers() {
		List<SlideContainer> slideContainers = new List<SlideContainer>();
		SlideContainer slideContainer;
		for (int i = 0; i < getChildren().size(); i++) {
			slideContainer = getChildren().get_Item(i) instanceof SlideContainer ? (SlideContainer) getChildren().get_Item(i) : null;
			if(slideContainer != null) {
				slideContainers.addItem(slideContainer);
			}
		}
		return slideContainers;
	}

	public List<ExternalObjectRecord> getExternalObjects() {
		List<ExternalObjectRecord> externalObjects = new List<ExternalObjectRecord>();
		ExternalObjectRecord externalObject;
		for (int i = 0; i < getChildren().size(); i++) {
			externalObject = getChildren().get_Item(i) instanceof ExternalObjectRecord ? (ExternalObjectRecord) getChildren().get_Item(i) : null;
			if(externalObject != null) {
				externalObjects.addItem(externalObject);
			}
		}
		return externalObjects;
	}

	public PersistDirectoryAtom getPersistDirectory() {
		// When several records of type 6002 exist, the loop keeps the last one while count records
		// how many were seen.
		PersistDirectoryAtom persistDirectory = null;
		int count = 0;
		for (int i = 0; i < getChildren().size(); i++) {
			if((((EscherRecord) getChildren().get_Item(i)).getRecordType() & 0xffff) == 6002) {
				persistDirectory = (PersistDirectoryAtom) getChildren().get_Item(i);
				count++;
			}
		}
		if(count == 0) {
			throw new PptException("Can't open presentation. PersistDirectoryAtom record not found.");
		}
		return persistDirectory;
	}

	/**
	 Returns the UserEditRecord, NULL if it is not present.
	*/
	public UserEditAtom getUserEdit() {
		// Scanning backwards returns the last UserEditAtom in the list rather than the first.
		for (int i = getChildren().size() - 1; i >= 0; i--) {
			if((((EscherRecord) getChildren().get_Item(i)).getRecordType() & 0xffff) == 4085) {
				return (UserEditAtom) getChildren().get_Item(i);
			}
		}
		return null;
	}

	/**
	 * The container gets the next persist id before it is appended, and that id is returned to the
	 * caller.
	 */
	public long addSlideContainer(SlideContainer slideContainer) {
		slideContainer.setPersistId(nextPersistId());
		getChildren().addItem(slideContainer);
		return slideContainer.getPersistId();
	}

	public PersistPointer addSlideAtom(SlideRecord slide, long id) {
		slide.setPersistId(nextPersistId());
		getChildren().addItem(slide);
		// getDocument may insert a document container at index 0 here, after the slide has already
		// been appended.
		return getDocument().addSlidePersistPointer(slide, id);
	}

	public PersistPointer addNotesAtom(NotesRecord notes, long id) {
		notes.setPersistId(nextPersistId());
		getChildren().addItem(notes);
		return getDocument().addNotesPersistPointer(notes, id);
	}

	/**
	 * Takes the same steps as addNotesAtom but registers the pointer with
	 * addMasterNotesPersistPointer.
	 */
	public PersistPointer addMasterAtom(NotesRecord master, long slideId) {
		master.setPersistId(nextPersistId());
		getChildren().addItem(master);
		return getDocument().addMasterNotesPersistPointer(master, slideId);
	}

	public PersistPointer addMasterContainer(SlideContainer master) {
		master.setPersistId(nextPersistId());
		getChildren().addItem(master);
		return getDocument().addMasterPersistPointer(master);
	}

	public long addExternalObject(ExternalObjectRecord exObj) {
		// Consumes the next id from the counter and returns it, appending the object through
		// appendChild.
		long id = nextPersistId();
		appendChild(exObj);
		return id;
	}

	public SlideContainer findSlideContainer(long slideId) {
		SlideContainer slideContainer;
		for (int i = 0; i < getChildren().size(); i++) {
			slideContainer = getChildren().get_Item(i) instanceof SlideContainer ? (SlideContainer) getChildren().get_Item(i) : null;
			if(slideContainer != null) {
				SlideIdentifier identifier = slideContainer.getSlideIdentifier();
				// Containers without a slide identifier are skipped instead of being compared.
				if(identifier != null && identifier.getSlideId() == slideId) {
					return slideContainer;
				}
			}
		}
		return null;
	}

	/**
	 * The supplied records are added in their given order; the persist id counter is left at 2.
	 */
	public PptBinaryFile(List<EscherRecord> children1) {
		Utilities.trace(StringHelper.concat("PptBinaryFile: Creating presentation from ", children1.size(), " record(s)..."));
		getChildren().addRange(children1);
	}

	@Override
	protected int[] getRecordTypeOrder() {
		return recordTypes;
	}
}
