/*
 * Turns Escher record bytes into typed EscherRecord objects, and copies records through a byte
 * round trip. Every read path reads or builds a RecordHeader, passes it to instantiateRecord to
 * pick a subclass from the header's type (for a few types also from the parent record), then calls
 * read on the new record with that same header. The readRecord methods expect the reader at the
 * start of a header, while readRecordWithHeader and createRecord expect only the body to follow.
 * Unlisted types become UnknownRecord; types 4040, 5000, 5002 and 5003 are the only cases where
 * instantiateRecord itself throws ParseException.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class RecordFactory {
	/**
	 * Names matched in the 5003 cases of instantiateRecord. The case labels 0 to 3 there stand for
	 * these four names in order, and any other lookup result goes to the default branch and yields
	 * BinaryDataRecord.
	 */
	private static final DrawingElementNames pptVersionNames = new DrawingElementNames("___PPT9", "___PPT10",
			"___PPT11", "___PPT12");

	/**
	 * Reads a top-level record, header then body, with no parent and no text group. Types 4040,
	 * 5000, 5002 and 5003 therefore always fail here with ParseException, because their class
	 * depends on a parent.
	 */
	public static EscherRecord readRecord(BinaryReader reader) {
		return readRecordWithParent(reader, null);
	}

	/**
	 * Same as readRecord, but passes parent on. The parent decides the class for the
	 * parent-dependent types and is stored on the new record; the text group stays null.
	 */
	public static EscherRecord readRecordWithParent(BinaryReader reader, EscherRecord parent) {
		return readRecordWithContext(reader, null, parent);
	}

	/**
	 * Reads the 8-byte header, picks the class, then lets the record read its body with that
	 * header. A ParseException from any step is rethrown with the record's toString in the
	 * message. When the failure comes before a record exists, the message says NotDefined instead,
	 * for example for a 5002 header under a parent that is none of the three accepted types.
	 */
	public static EscherRecord readRecordWithContext(BinaryReader reader, TextRecordGroup textGroup,
			EscherRecord parent) {
		// Kept outside the try so the catch can name what was being read; it is replaced only
		// after instantiateRecord succeeds.
		String description = "NotDefined";
		try {
			RecordHeader header = new RecordHeader(reader);
			EscherRecord record = instantiateRecord(header, textGroup, parent);
			description = record.toString();
			record.read(reader, header);
			return record;
		} catch (ParseException e) {
			// Only ParseException is wrapped, and the original is passed along with the new
			// message; any other exception from reading propagates unchanged.
			throw new ParseException(StringHelper.concat("Couldn't read [", description, "]"), e);
		}
	}

	/**
	 * Reads only the 8-byte header and leaves the reader at the body. Pairs with
	 * readRecordWithHeader when the type or length must be inspected before the body is read.
	 */
	public static RecordHeader newRecordHeader(BinaryReader reader) {
		return new RecordHeader(reader);
	}

	/**
	 * Body-only counterpart of readRecordWithContext: the header has already been consumed, so the
	 * reader must sit at the body. Unlike readRecordWithContext, it does not wrap a ParseException
	 * with a description.
	 */
	public static EscherRecord readRecordWithHeader(RecordHeader header, BinaryReader reader, TextRecordGroup textGroup,
			EscherRecord parent) {
		EscherRecord record = instantiateRecord(header, textGroup, parent);
		record.read(reader, header);
		return record;
	}

	/**
	 * Builds a record from a body held in memory. The header gets the given type and a length
	 * equal to data.length, while version and instance stay zero as the no-argument RecordHeader
	 * leaves them. For example, a 4-byte array with type 1053 yields a LongValueAtom read from
	 * those four bytes.
	 */
	public static EscherRecord createRecord(int type, byte[] data, TextRecordGroup textGroup, EscherRecord parent) {
		MemoryStream stream = new MemoryStream(data);
		BinaryReader reader = new BinaryReader(stream);
		RecordHeader header = new RecordHeader();
		header.setType(type);
		header.setLength(data.length);
		EscherRecord record = instantiateRecord(header, textGroup, parent);
		record.read(reader, header);
		return record;
	}

	/**
	 * Passes no text group and no parent, so types 4040, 5000, 5002 and 5003 fail here as they do
	 * in readRecord, but the ParseException is not wrapped.
	 */
	public static EscherRecord createRecordFromBytes(int type, byte[] data) {
		return createRecord(type, data, null, null);
	}

	/**
	 * Passes a null parent, so copying a record of type 4040, 5000, 5002 or 5003 throws
	 * ParseException; those types need serializeRecordWithContext with a matching parent.
	 */
	public static EscherRecord serializeRecord(EscherRecord record) {
		return serializeRecordWithContext(record, null, null);
	}

	// Copies a record by writing its body and reading it back into a new record of the same type.
	public static EscherRecord serializeRecordWithContext(EscherRecord record, TextRecordGroup textGroup,
			EscherRecord parent) {
		// The buffer is exactly getSize bytes, so the copy holds the full body only when writeBody
		// writes that many bytes. For LongPairAtom that is 8: a 4-byte value, a 2-byte refId and
		// two zero bytes.
		byte[] data = new byte[record.getSize()];
		MemoryStream stream = new MemoryStream(data);
		record.writeBody(new BinaryWriter(stream));
		// The copy's class is chosen again from the type and the given parent alone, so it can
		// differ from the original's class when a different parent is passed.
		EscherRecord copy = createRecord(record.getHeader().getType(), data, textGroup, parent);
		// Version and instance are copied only after createRecord has read the body, so during
		// that read the copy's header still holds zero for both; its length is data.length, which
		// equals getSize.
		copy.getHeader().setInstance(record.getHeader().getInstance());
		copy.getHeader().setVersion(record.getHeader().getVersion());
		return copy;
	}

	// Picks the record class for the header's type; some types depend on the parent record.
	static EscherRecord instantiateRecord(RecordHeader header, TextRecordGroup textGroup, EscherRecord parent) {
		EscherRecord result;
		// Case labels are the decimal record types, with the hex form noted beside each from 61440
		// on. The atoms' TYPE constants match these labels: LongValueAtom's 0x041D is 1053 and
		// ByteFlagAtom's 0x0BDD is 3037.
		switch (header.getType()) {
		case 1000:
			result = new DocumentContainer();
			break;
		case 1001:
			result = new RecordContext();
			break;
		case 1002:
			result = new EndDocumentAtom();
			break;
		case 1006:
			result = new NotesRecord();
			break;
		case 1007:
			result = new NotesListContainer();
			break;
		case 1008:
			result = new SlideContainer();
			break;
		case 1009:
			result = new SlideIdentifier();
			break;
		case 1010:
			result = new SlideListEntryAtom();
			break;
		case 1011:
			// Only some classes receive textGroup. It is null when the caller came through
			// readRecord, readRecordWithParent, createRecordFromBytes or serializeRecord.
			result = new PersistPointer(textGroup);
			break;
		case 1016:
			result = new SlideRecord();
			break;
		case 1017:
			result = new MasterSlideContainer();
			break;
		case 1018:
			result = new HandoutContainer();
			break;
		case 1019:
			result = new NotesMasterContainer();
			break;
		case 1021:
			result = new ExternalObjectListContainer();
			break;
		case 1022:
			result = new ExternalObjectListAtom();
			break;
		case 1023:
			result = new ExternalOleAtom();
			break;
		case 1024:
			result = new ExternalOleLinkAtom();
			break;
		case 1025:
			result = new ExternalObjectAtom();
			break;
		case 1026:
			result = new ExternalMediaAtom();
			break;
		case 1030:
			result = new SlideListWithTextContainer();
			break;
		case 1031:
			result = new InteractiveInfoAtom();
			break;
		case 1032:
			result = new UserDefinedTagsContainer();
			break;
		case 1033:
			result = new StyleConverter();
			break;
		case 1034:
			result = new SlideViewInfoContainer();
			break;
		case 1035:
			result = new GuideAtom();
			break;
		case 1036:
			result = new TypeD();
			break;
		case 1037:
			result = new ChildElement();
			break;
		case 1038:
			result = new ViewInfoAtom();
			break;
		case 1039:
			result = new SlideViewInfoAtom();
			break;
		case 1040:
			result = new VbaInfoContainer();
			break;
		case 1041:
			result = new VbaInfoAtom();
			break;
		case 1042:
			result = new SummaryContainer();
			break;
		case 1043:
			result = new DocumentInfoAtom();
			break;
		case 1044:
			result = new SlideShowSlideInfoAtom();
			break;
		case 1045:
			result = new SlideShowInfoContainer();
			break;
		case 1052:
			result = new ProgTagsContainer();
			break;
		case 1053:
			result = new LongValueAtom();
			break;
		case 1054:
			result = new ProgBinaryTagAtom();
			break;
		case 1055:
			result = new ProgStringTagAtom();
			break;
		case 1056:
			result = new ByteValueAtom();
			break;
		case 1058:
			result = new LongPairAtom();
			break;
		case 1059:
			result = new ProgTagBinaryAtom();
			break;
		case 1060:
			result = new ProgStringTagEntryAtom();
			break;
		case 1061:
			result = new ProgAtom();
			break;
		case 1062:
			result = new ColorMapAtom();
			break;
		case 1063:
			result = new ProgBinaryContainerAtom();
			break;
		case 1064:
			result = new ProgStringContainer();
			break;
		case 2000:
			result = new BinaryTagDataContainer();
			break;
		case 2005:
			result = new SlideNumberMCAtom();
			break;
		case 2006:
			result = new TextRecord();
			break;
		case 2020:
			result = new ExternalMediaContainer(0);
			break;
		case 2021:
			result = new FontCollectionAtom();
			break;
		case 2022:
			result = new ColorSchemeContainer(0);
			break;
		case 2023:
			result = new HeadersFootersContainer();
			break;
		case 2032:
			result = new BlendedColorAtom();
			break;
		case 2040:
			result = new DocumentRoutingAtom();
			break;
		case 2041:
			result = new Holder();
			break;
		case 3009:
			result = new Record3009();
			break;
		case 3011:
			result = new Record3011();
			break;
		case 3035:
			result = new Record3035();
			break;
		case 3036:
			result = new Record3036();
			break;
		case 3037:
			result = new ByteFlagAtom();
			break;
		case 3998:
			result = new Record3998(textGroup);
			break;
		case 3999:
			result = new Record3999(textGroup);
			break;
		case 4000:
			result = new Record4000(textGroup);
			break;
		case 4001:
			result = new Record4001(textGroup);
			break;
		case 4002:
			result = new Record4002(textGroup);
			break;
		case 4003:
			result = new Record4003();
			break;
		case 4004:
			result = new Record4004();
			break;
		case 4005:
			result = new Record4005();
			break;
		case 4006:
			result = new Record4006(textGroup);
			break;
		case 4007:
			result = new Record4007(textGroup);
			break;
		case 4008:
			result = new Record4008(textGroup);
			break;
		case 4009:
			result = new Record4009();
			break;
		case 4010:
			result = new Record4010(textGroup);
			break;
		case 4011:
			result = new Record4011();
			break;
		case 4012:
			result = new Record4012();
			break;
		case 4013:
			result = new Record4013();
			break;
		case 4014:
			result = new Record4014();
			break;
		case 4015:
			result = new Record4015();
			break;
		case 4016:
			result = new Record4016();
			break;
		case 4017:
			result = new Record4017();
			break;
		case 4018:
			result = new Record4018();
			break;
		case 4019:
			result = new Record4019();
			break;
		case 4020:
			result = new Record4020();
			break;
		case 4021:
			result = new Record4021();
			break;
		case 4022:
			result = new Record4022();
			break;
		case 4023:
			result = new Record4023();
			break;
		case 4026:
			result = new TypeB();
			break;
		case 4033:
			result = new Record4033();
			break;
		case 4035:
			result = new Record4035();
			break;
		case 4040:
			// Type 4040 is resolved by its parent: a SlideListEntryAtom (type 1010), or a
			// ShapeBlipTiffRecord, which case 5003 creates for ___PPT9 beneath a
			// ShapeBlipPropertyRecord. Under any other parent, including null, no class is chosen
			// and ParseException is thrown.
			if (parent instanceof SlideListEntryAtom) {
				result = new SlideListEntryChildRecord();
			} else if (parent instanceof ShapeBlipTiffRecord) {
				result = new TiffBlipChildRecord();
			} else {
				throw new ParseException();
			}
			break;
		case 4041:
			result = new ExObjList();
			break;
		case 4044:
			result = new Record4044(0);
			break;
		case 4045:
			result = new Record4045();
			break;
		case 4046:
			result = new Record4046(0);
			break;
		case 4049:
			result = new Record4049();
			break;
		case 4050:
			result = new Record4050();
			break;
		case 4051:
			result = new Record4051();
			break;
		case 4055:
			result = new Record4055();
			break;
		case 4056:
			result = new Record4056(textGroup);
			break;
		case 4057:
			result = new Record4057();
			break;
		case 4058:
			result = new Record4058();
			break;
		case 4063:
			result = new Record4063(textGroup);
			break;
		case 4068:
			result = new Record4068();
			break;
		case 4071:
			result = new Record4071();
			break;
		case 4074:
			result = new Record4074(0);
			break;
		case 4078:
			result = new Record4078(0);
			break;
		case 4080:
			result = new Record4080();
			break;
		case 4081:
			result = new Record4081();
			break;
		case 4082:
			result = new Record4082(textGroup);
			break;
		case 4083:
			result = new Record4083();
			break;
		case 4085:
			result = new Record4085();
			break;
		case 4086:
			result = new Record4086();
			break;
		case 4087:
			result = new Record4087(textGroup);
			break;
		case 4088:
			result = new Record4088(textGroup);
			break;
		case 4089:
			result = new Record4089(textGroup);
			break;
		case 4090:
			result = new Record4090(textGroup);
			break;
		case 4091:
			result = new Record4091();
			break;
		case 4100:
			result = new Record4100();
			break;
		case 4101:
			result = new XorComposite(0);
			break;
		case 4102:
			result = new GroupShapeRecord(0);
			break;
		case 4103:
			result = new ShapeRecordGroup(0);
			break;
		case 4109:
			result = new ShapeBlipRecord();
			break;
		case 4110:
			result = new ShapeTextRecord();
			break;
		case 4111:
			result = new GraphicsObject(0);
			break;
		case 4112:
			result = new PictureAtomRecord(0);
			break;
		case 4113:
			result = new ExternalObjectRecord();
			break;
		case 4114:
			result = new ShapeWithBoundsRecord();
			break;
		case 4115:
			result = new StrokeStyle();
			break;
		case 4116:
			result = new AbstractCodecInfoLoader();
			break;
		case 4117:
			result = new ExternalStorageAtom(textGroup);
			break;
		case 4120:
			result = new AffineSolver();
			break;
		case 5000: // 0x1388
			// Type 5000 is resolved by its parent. Under ImagePropertyRecord (0xF011) it is a
			// ShapeOptionsRecord; under NotesRecord, SlideRecord, SlideContainer or ExObjList a
			// ShapeRecordList; under BinaryTagDataContainer (2000) a ProgTagsListRecord. These
			// three classes are exactly the parents that case 5002 accepts next.
			if (parent instanceof ImagePropertyRecord) {
				result = new ShapeOptionsRecord();
			} else if ((parent instanceof NotesRecord) || (parent instanceof SlideRecord)
					|| (parent instanceof SlideContainer) || (parent instanceof ExObjList)) {
				result = new ShapeRecordList();
			} else if (parent instanceof BinaryTagDataContainer) {
				result = new ProgTagsListRecord();
			} else {
				throw new ParseException();
			}
			break;
		case 5001:
			result = new ProgStringRecord();
			break;
		case 5002:
			// Type 5002 continues from 5000: ShapeOptionsRecord gives ShapeOptionsSubrecord,
			// ShapeRecordList gives ShapeBlipSubrecord, and ProgTagsListRecord gives
			// ShapeBlipPropertyRecord. These three are the parents that case 5003 accepts.
			if (parent instanceof ShapeOptionsRecord) {
				result = new ShapeOptionsSubrecord();
			} else if (parent instanceof ShapeRecordList) {
				result = new ShapeBlipSubrecord();
			} else if (parent instanceof ProgTagsListRecord) {
				result = new ShapeBlipPropertyRecord();
			} else {
				throw new ParseException();
			}
			break;
		case 5003:
			// Type 5003 takes its class from the parent and from the code of the parent's item at
			// index 0. That item is cast to TypeB, so an item of another class raises
			// ClassCastException. The parents map codes differently: ___PPT12 under
			// ShapeOptionsSubrecord and ___PPT11 under ShapeBlipSubrecord both give
			// BinaryDataRecord, and only ShapeBlipPropertyRecord has a class for all four names.
			if (parent instanceof ShapeOptionsSubrecord) {
				ShapeOptionsSubrecord compositeParent = (ShapeOptionsSubrecord) (((parent instanceof ShapeOptionsSubrecord)
						? (ShapeOptionsSubrecord) parent
						: null));
				TypeB property = (TypeB) compositeParent.getItems().get_Item(0);
				// For example, a first item whose code is ___PPT10 makes lookup give 1, which
				// yields ShapeBlipPngRecord here.
				switch (pptVersionNames.lookup(property.getCode())) {
				case 0: // "___PPT9"
					result = new ShapeBlipEmfRecord();
					break;

				case 1: // "___PPT10"
					result = new ShapeBlipPngRecord();
					break;

				case 2: // "___PPT11"
					result = new ShapeBlipJpegRecord();
					break;

				// Default also covers codes outside the four names, so an unrecognised code still
				// yields a record instead of an exception.
				default:
					result = new BinaryDataRecord();
					break;
				}
			} else if (parent instanceof ShapeBlipSubrecord) {
				ShapeBlipSubrecord compositeParent = (ShapeBlipSubrecord) (((parent instanceof ShapeBlipSubrecord)
						? (ShapeBlipSubrecord) parent
						: null));
				TypeB property = (TypeB) compositeParent.getItems().get_Item(0);
				switch (pptVersionNames.lookup(property.getCode())) {
				case 0: // "___PPT9"
					result = new ShapeBlipWmfRecord();
					break;

				case 1: // "___PPT10"
					result = new ShapeBlipPictRecord();
					break;

				case 3: // "___PPT12"
					result = new ShapeBlipDibRecord();
					break;

				default:
					result = new BinaryDataRecord();
					break;
				}
			} else if (parent instanceof ShapeBlipPropertyRecord) {
				ShapeBlipPropertyRecord compositeParent = (ShapeBlipPropertyRecord) (((parent instanceof ShapeBlipPropertyRecord)
						? (ShapeBlipPropertyRecord) parent
						: null));
				TypeB property = (TypeB) compositeParent.getItems().get_Item(0);
				switch (pptVersionNames.lookup(property.getCode())) {
				case 0: // "___PPT9"
					result = new ShapeBlipTiffRecord();
					break;

				case 1: // "___PPT10"
					result = new ShapeBlipPdfRecord();
					break;

				case 2: // "___PPT11"
					result = new ShapeBlipJpegPropsRecord();
					break;

				case 3: // "___PPT12"
					result = new ShapeBlipDibPropsRecord();
					break;

				default:
					result = new BinaryDataRecord();
					break;
				}
			} else {
				throw new ParseException();
			}
			break;

		case 6000:
			result = new RoundedRectAtom();
			break;

		case 6002:
			result = new TextInteractiveAtom();
			break;

		case 6010:
			result = new VisualShapeBlipAtom();
			break;

		case 6011:
			result = new HtmlPublishInfoAtom();
			break;

		case 6013:
			result = new HtmlPublishInfoRecord();
			break;

		case 6014:
			result = new Record6014();
			break;

		case 6020:
			result = new ShapeTextFlagsAtom();
			break;

		case 6021:
			result = new TypeE();
			break;

		case 11003:
			result = new TimeNodeContainer();
			break;

		case 11008:
			result = new TimeConditionContainer();
			break;

		case 11009:
			result = new TimeSetBehavior();
			break;

		case 11010:
			result = new Record11010();
			break;

		case 11011:
			result = new StateObject();
			break;

		case 11013:
			result = new Record11013();
			break;

		case 11015:
			result = new TimeColorBehavior();
			break;

		case 11016:
			result = new TimeRotationBehavior();
			break;

		case 11017:
			result = new TimeScaleBehavior();
			break;

		case 11018:
			result = new TimeTextPropBehavior();
			break;

		case 11019:
			result = new TimeEffectPropBehavior();
			break;

		case 11021:
			result = new TimeAnimateColorBehavior();
			break;

		case 12000:
			result = new TimingAnimationContainer();
			break;

		case 12001:
			result = new TimingAnimationAtom();
			break;

		case 12004:
			result = new ColorPointRecord();
			break;

		case 12005:
			result = new GdiBitmapRecord();
			break;

		case 12006:
			result = new AnimationBuildAtom();
			break;

		case 12007:
			result = new TypeA();
			break;

		case 12010:
			result = new TimeVariantAtom();
			break;

		case 12012:
			result = new PaintCache();
			break;

		case 12017:
			result = new SoundCollectionContainer();
			break;

		case 12052:
			result = new SoundAtom();
			break;

		case 13000:
			result = new DashPatternUtil();
			break;

		case 14000:
			result = new TextRun();
			break;

		case 14001:
			result = new TextStyleAtom();
			break;

		case 14002:
			result = new TextRunPropertiesAtom();
			break;

		case 14003:
			result = new TextBulletAtom();
			break;

		case 14100:
			result = new SlideTextInfoAtom();
			break;

		case 61440: // 0xF000
			result = new DrawingGroupContainer();
			break;

		case 61441: // 0xF001
			result = new BlipStoreContainer();
			break;

		case 61442: // 0xF002
			result = new DrawingContainer();
			break;

		case 61443: // 0xF003
			result = new GroupShapeContainer();
			break;

		case 61444: // 0xF004
			result = new ShapeContainer();
			break;

		case 61445: // 0xF005
			result = new ChildAnchor();
			break;

		case 61446: // 0xF006
			result = new DrawingGroupRecord();
			break;

		case 61447: // 0xF007
			result = new BlipStoreEntry();
			break;

		case 61448: // 0xF008
			result = new ShapeProperties();
			break;

		case 61449: // 0xF009
			result = new EscherGeometryRecord();
			break;

		case 61450: // 0xF00A
			result = new RenderSettings();
			break;

		case 61451: // 0xF00B
			result = new BlobHolder();
			break;

		case 61453: // 0xF00D
			result = new ClientTextbox();
			break;

		case 61455: // 0xF00F
			result = new WmfBoundsRecord();
			break;

		case 61456: // 0xF010
			result = new WmfBoundsShortRecord();
			break;

		case 61457: // 0xF011
			result = new ImagePropertyRecord();
			break;

		case 61458: // 0xF012
			result = new LongValueRecord();
			break;

		case 61460: // 0xF014
			result = new PrimaryBlipUids();
			break;

		case 61463: // 0xF017
			result = new SecondaryBlipUids();
			break;

		case 61466: // 0xF01A
			result = new BlipRefRecord();
			break;

		case 61467: // 0xF01B
			result = new BlipPictureRecord();
			break;

		case 61468: // 0xF01C
			result = new EmfRecord();
			break;

		case 61469: // 0xF01D
			result = new BinaryRecord();
			break;

		case 61470: // 0xF01E
			result = new StandardRecord();
			break;

		case 61471: // 0xF01F
			result = new CompressedRecord();
			break;

		case 61720: // 0xF118
			result = new PropertyTable();
			break;

		case 61722: // 0xF11A
			result = new SplitMenuColors();
			break;

		case 61725: // 0xF11D
			result = new ClientDataRecord();
			break;

		case 61726: // 0xF11E
			result = new ColorSchemeAtom();
			break;

		case 61729: // 0xF121
			result = new ClientAnchorRecord();
			break;

		case 61730: // 0xF122
			result = new PropertyOptions();
			break;

		case 61733: // 0xF125
			result = new ColorMapRecord();
			break;

		case 61735: // 0xF127
			result = new TextHeaderRecord();
			break;

		case 61736: // 0xF128
			result = new SlideHeaderRecord();
			break;

		case 61737: // 0xF129
			result = new NotesHeaderRecord();
			break;

		case 61738: // 0xF12A
			result = new MainMasterRecord();
			break;

		case 61739: // 0xF12B
			result = new MasterPlaceholderRecord();
			break;

		case 61740: // 0xF12C
			result = new StyleSheetRecord();
			break;

		case 61741: // 0xF12D
			result = new ColorPaletteRecord();
			break;

		case 61742: // 0xF12E
			result = new PlaceholderTextRecord();
			break;

		case 61743: // 0xF12F
			result = new ExternalLinkRecord();
			break;

		case 61744: // 0xF130
			result = new HandoutRecord();
			break;

		case 61745: // 0xF131
			result = new PictureRecordBlock();
			break;

		case 61746: // 0xF132
			result = new SlideBackgroundRecord();
			break;

		case 61756: // 0xF13C
			result = new ShapeHandle();
			break;

		case 61757: // 0xF13D
			result = new ColorCollectionRecord();
			break;

		case 61760: // 0xF140
			result = new ExternalMediaRecord();
			break;

		case 61761: // 0xF141
			result = new ShapeOptionsRecordBlock();
			break;

		case 61762: // 0xF142
			result = new TextRecordBlock();
			break;

		case 61764: // 0xF144
			result = new AlphaCompositeStyle();
			break;

		case 61765: // 0xF145
			result = new ExternalObjectRecordBlock();
			break;

		default:
			// Any type without a case becomes UnknownRecord, so an unlisted type never stops
			// instantiation.
			result = new UnknownRecord();
			break;
		}

		// Every chosen record gets its parent set here, null included, before any caller invokes
		// read on it.
		result.setParent(parent);
		return result;
	}
}
