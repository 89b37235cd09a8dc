package com.belvovio.parser.internal.core.common.imaging.formats.dicom;

import com.belvovio.parser.internal.core.common.imaging.formats.collections.ObjectList;

/**
 * Table of known DICOM data-element tags, one public constant per tag, each holding its group,
 * element, value type and display name. Declaring a constant here also registers it, so find can
 * map a key back to that same constant. The heading comment on each constant shows the tag as
 * (group,element) in hex, followed by its value representation code.
 */
public final class BackgroundColorChunk {

    /**
     * (0002,0000). Vr: UL. File Meta Information Group Length
     */
    public static final DicomTag FILE_META_INFORMATION_GROUP_LENGTH = create(0x2, 0x0, DicomValueTypes.UNSIGNED_LONG, "File Meta Information Group Length");
    /**
     * (0002,0001). Vr: OB. File Meta Information Version
     */
    public static final DicomTag FILE_META_INFORMATION_VERSION = create(0x2, 0x1, DicomValueTypes.OTHER_BYTE, "File Meta Information Version");
    /**
     * (0002,0002). Vr: UI. Media Storage Sop Class Uid
     */
    public static final DicomTag MEDIA_STORAGE_SOP_CLASS_UID = create(0x2, 0x2, DicomValueTypes.UNIQUE_IDENTIFIER, "Media Storage Sop Class Uid");
    /**
     * (0002,0003). Vr: UI. Media Storage Sop Instance Uid
     */
    public static final DicomTag MEDIA_STORAGE_SOP_INSTANCE_UID = create(0x2, 0x3, DicomValueTypes.UNIQUE_IDENTIFIER, "Media Storage Sop Instance Uid");
    /**
     * (0002,0010). Vr: UI. Transfer Syntax UID
     */
    public static final DicomTag TRANSFER_SYNTAX_UID = create(0x2, 0x10, DicomValueTypes.UNIQUE_IDENTIFIER, "Transfer Syntax UID");
    /**
     * (0002,0012). Vr: UI. Implementation Class UID
     */
    public static final DicomTag IMPLEMENTATION_CLASS_UID = create(0x2, 0x12, DicomValueTypes.UNIQUE_IDENTIFIER, "Implementation Class UID");
    /**
     * (0002,0013). Vr: SH. Implementation Version Name
     */
    public static final DicomTag IMPLEMENTATION_VERSION_NAME = create(0x2, 0x13, DicomValueTypes.SHORT_STRING, "Implementation Version Name");
    /**
     * (0002,0016). Vr: AE. Source Application Entity Title
     */
    public static final DicomTag SOURCE_APPLICATION_ENTITY_TITLE = create(0x2, 0x16, DicomValueTypes.APPLICATION_ENTITY, "Source Application Entity Title");
    /**
     * (0008,0016). Vr: UI. SOP Class UID.
     */
    public static final DicomTag SOP_CLASS_UID = create(0x8, 0x16, DicomValueTypes.UNIQUE_IDENTIFIER, "SOP Class UID.");
    /**
     * (0008,0005). Vr: CS. Specific Character Set
     */
    public static final DicomTag SPECIFIC_CHARACTER_SET = create(0x8, 0x5, DicomValueTypes.CODE_STRING, "Specific Character Set");
    /**
     * (0008,0008). Vr: CS. Image Type
     */
    public static final DicomTag IMAGE_TYPE = create(0x8, 0x8, DicomValueTypes.CODE_STRING, "Image Type");
    /**
     * (0008,0010). Vr: CS. Recognition Code
     */
    public static final DicomTag RECOGNITION_CODE = create(0x8, 0x10, DicomValueTypes.CODE_STRING, "Recognition Code");
    /**
     * (0008,0012). Vr: DA. Instance Creation Date
     */
    public static final DicomTag INSTANCE_CREATION_DATE = create(0x8, 0x12, DicomValueTypes.DATE, "Instance Creation Date");
    /**
     * (0008,0013). Vr: TM. Instance Creation Time
     */
    public static final DicomTag INSTANCE_CREATION_TIME = create(0x8, 0x13, DicomValueTypes.TIME, "Instance Creation Time");
    /**
     * (0008,0014). Vr: UI. Instance Creator Uid
     */
    public static final DicomTag INSTANCE_CREATOR_UID = create(0x8, 0x14, DicomValueTypes.UNIQUE_IDENTIFIER, "Instance Creator Uid");
    /**
     * (0008,0018). Vr: UI. Sop Instance Uid
     */
    public static final DicomTag SOP_INSTANCE_UID = create(0x8, 0x18, DicomValueTypes.UNIQUE_IDENTIFIER, "Sop Instance Uid");
    /**
     * (0008,0020). Vr: DA. Study Date
     */
    public static final DicomTag STUDY_DATE = create(0x8, 0x20, DicomValueTypes.DATE, "Study Date");
    /**
     * (0008,0021). Vr: DA. Series Date
     */
    public static final DicomTag SERIES_DATE = create(0x8, 0x21, DicomValueTypes.DATE, "Series Date");
    /**
     * (0008,0022). Vr: DA. Acquisition Date
     */
    public static final DicomTag ACQUISITION_DATE = create(0x8, 0x22, DicomValueTypes.DATE, "Acquisition Date");
    /**
     * (0008,0023). Vr: DA. Content Date
     */
    public static final DicomTag CONTENT_DATE = create(0x8, 0x23, DicomValueTypes.DATE, "Content Date");
    /**
     * (0008,0024). Vr: DA. Overlay Date
     */
    public static final DicomTag OVERLAY_DATE = create(0x8, 0x24, DicomValueTypes.DATE, "Overlay Date");
    /**
     * (0008,0025). Vr: DA. Curve Date
     */
    public static final DicomTag CURVE_DATE = create(0x8, 0x25, DicomValueTypes.DATE, "Curve Date");
    /**
     * (0008,0030). Vr: TM. Study Time
     */
    public static final DicomTag STUDY_TIME = create(0x8, 0x30, DicomValueTypes.TIME, "Study Time");
    /**
     * (0008,0031). Vr: TM. Series Time
     */
    public static final DicomTag SERIES_TIME = create(0x8, 0x31, DicomValueTypes.TIME, "Series Time");
    /**
     * (0008,0032). Vr: TM. Acquisition Time
     */
    public static final DicomTag ACQUISITION_TIME = create(0x8, 0x32, DicomValueTypes.TIME, "Acquisition Time");
    /**
     * (0008,0033). Vr: TM. Content Time
     */
    public static final DicomTag CONTENT_TIME = create(0x8, 0x33, DicomValueTypes.TIME, "Content Time");
    /**
     * (0008,0034). Vr: TM. Overlay Time
     */
    public static final DicomTag OVERLAY_TIME = create(0x8, 0x34, DicomValueTypes.TIME, "Overlay Time");
    /**
     * (0008,0035). Vr: TM. Curve Time
     */
    public static final DicomTag CURVE_TIME = create(0x8, 0x35, DicomValueTypes.TIME, "Curve Time");
    /**
     * (0008,0040). Vr: US. Data Set Type
     */
    public static final DicomTag DATA_SET_TYPE = create(0x8, 0x40, DicomValueTypes.UNSIGNED_SHORT, "Data Set Type");
    /**
     * (0008,0041). Vr: LO. Data Set Subtype
     */
    public static final DicomTag DATA_SET_SUBTYPE = create(0x8, 0x41, DicomValueTypes.LONG_STRING, "Data Set Subtype");
    /**
     * (0008,0042). Vr: CS. Nuclear Medicine Series Type
     */
    public static final DicomTag NUCLEAR_MEDICINE_SERIES_TYPE = create(0x8, 0x42, DicomValueTypes.CODE_STRING, "Nuclear Medicine Series Type");
    /**
     * (0008,0050). Vr: SH. Accession Number
     */
    public static final DicomTag ACCESSION_NUMBER = create(0x8, 0x50, DicomValueTypes.SHORT_STRING, "Accession Number");
    /**
     * (0008,0052). Vr: CS. Query/Retrieve Level
     */
    public static final DicomTag QUERY_RETRIEVE_LEVEL = create(0x8, 0x52, DicomValueTypes.CODE_STRING, "Query/Retrieve Level");
    /**
     * (0008,0054). Vr: AE. Retrieve Ae Title
     */
    public static final DicomTag RETRIEVE_AE_TITLE = create(0x8, 0x54, DicomValueTypes.APPLICATION_ENTITY, "Retrieve Ae Title");
    /**
     * (0008,0058). Vr: AE. Failed Sop Instance Uid List
     */
    public static final DicomTag FAILED_SOP_INSTANCE_UID_LIST = create(0x8, 0x58, DicomValueTypes.APPLICATION_ENTITY, "Failed Sop Instance Uid List");
    /**
     * (0008,0060). Vr: CS. Modality
     */
    public static final DicomTag MODALITY = create(0x8, 0x60, DicomValueTypes.CODE_STRING, "Modality");
    /**
     * (0008,0064). Vr: CS. Conversion Type
     */
    public static final DicomTag CONVERSION_TYPE = create(0x8, 0x64, DicomValueTypes.CODE_STRING, "Conversion Type");
    /**
     * (0008,0068). Vr: CS. Presentation Intent Type
     */
    public static final DicomTag PRESENTATION_INTENT_TYPE = create(0x8, 0x68, DicomValueTypes.CODE_STRING, "Presentation Intent Type");
    /**
     * (0008,0070). Vr: LO. Manufacturer
     */
    public static final DicomTag MANUFACTURER = create(0x8, 0x70, DicomValueTypes.LONG_STRING, "Manufacturer");
    /**
     * (0008,0080). Vr: LO. Institution Name
     */
    public static final DicomTag INSTITUTION_NAME = create(0x8, 0x80, DicomValueTypes.LONG_STRING, "Institution Name");
    /**
     * (0008,0081). Vr: ST. Institution Address
     */
    public static final DicomTag INSTITUTION_ADDRESS = create(0x8, 0x81, DicomValueTypes.SHORT_TEXT, "Institution Address");
    /**
     * (0008,0082). Vr: SQ. Institution Code Sequence
     */
    public static final DicomTag INSTITUTION_CODE_SEQUENCE = create(0x8, 0x82, DicomValueTypes.SEQUENCE, "Institution Code Sequence");
    /**
     * (0008,0090). Vr: PN. Referring Physician's Name
     */
    public static final DicomTag REFERRING_PHYSICIANS_NAME = create(0x8, 0x90, DicomValueTypes.PERSON_NAME, "Referring Physician's Name");
    /**
     * (0008,0092). Vr: ST. Referring Physician's Address
     */
    public static final DicomTag REFERRING_PHYSICIANS_ADDRESS = create(0x8, 0x92, DicomValueTypes.SHORT_TEXT, "Referring Physician's Address");
    /**
     * (0008,0094). Vr: SH. Referring Physician's Telephone Numbers
     */
    public static final DicomTag REFERRING_PHYSICIANS_TELEPHONE_NUMBERS = create(0x8, 0x94, DicomValueTypes.SHORT_STRING, "Referring Physician's Telephone Numbers");
    /**
     * (0008,0096). Vr: SQ. Referring Physician Identification Sequence
     */
    public static final DicomTag REFERRING_PHYSICIAN_IDENTIFICATION_SEQUENCE = create(0x8, 0x96, DicomValueTypes.SEQUENCE, "Referring Physician Identification Sequence");
    /**
     * (0008,0100). Vr: SH. Code Value
     */
    public static final DicomTag CODE_VALUE = create(0x8, 0x100, DicomValueTypes.SHORT_STRING, "Code Value");
    /**
     * (0008,0102). Vr: SH. Coding Scheme Designator
     */
    public static final DicomTag CODING_SCHEME_DESIGNATOR = create(0x8, 0x102, DicomValueTypes.SHORT_STRING, "Coding Scheme Designator");
    /**
     * (0008,0103). Vr: SH. Coding Scheme Version
     */
    public static final DicomTag CODING_SCHEME_VERSION = create(0x8, 0x103, DicomValueTypes.SHORT_STRING, "Coding Scheme Version");
    /**
     * (0008,0104). Vr: LO. Code Meaning
     */
    public static final DicomTag CODE_MEANING = create(0x8, 0x104, DicomValueTypes.LONG_STRING, "Code Meaning");
    /**
     * (0008,0201). Vr: SH. Timezone Offset From Utc
     */
    public static final DicomTag TIMEZONE_OFFSET_FROM_UTC = create(0x8, 0x201, DicomValueTypes.SHORT_STRING, "Timezone Offset From Utc");
    /**
     * (0008,1010). Vr: SH. Station Name
     */
    public static final DicomTag STATION_NAME = create(0x8, 0x1010, DicomValueTypes.SHORT_STRING, "Station Name");
    /**
     * (0008,1030). Vr: LO. Study Description
     */
    public static final DicomTag STUDY_DESCRIPTION = create(0x8, 0x1030, DicomValueTypes.LONG_STRING, "Study Description");
    /**
     * (0008,1032). Vr: SQ. Procedure Code Sequence
     */
    public static final DicomTag PROCEDURE_CODE_SEQUENCE = create(0x8, 0x1032, DicomValueTypes.SEQUENCE, "Procedure Code Sequence");
    /**
     * (0008,103E). Vr: LO. Series Description
     */
    public static final DicomTag SERIES_DESCRIPTION = create(0x8, 0x103E, DicomValueTypes.LONG_STRING, "Series Description");
    /**
     * (0008,1040). Vr: LO. Institutional Department Name
     */
    public static final DicomTag INSTITUTIONAL_DEPARTMENT_NAME = create(0x8, 0x1040, DicomValueTypes.LONG_STRING, "Institutional Department Name");
    /**
     * (0008,1048). Vr: PN. Physician(s) of Record
     */
    public static final DicomTag PHYSICIANS_OF_RECORD = create(0x8, 0x1048, DicomValueTypes.PERSON_NAME, "Physician(s) of Record");
    /**
     * (0008,1050). Vr: PN. Performing Physician's Name
     */
    public static final DicomTag PERFORMING_PHYSICIANS_NAME = create(0x8, 0x1050, DicomValueTypes.PERSON_NAME, "Performing Physician's Name");
    /**
     * (0008,1060). Vr: PN. Name of Physician(s) Reading Study
     */
    public static final DicomTag NAME_OF_PHYSICIANS_READING_STUDY = create(0x8, 0x1060, DicomValueTypes.PERSON_NAME, "Name of Physician(s) Reading Study");
    /**
     * (0008,1070). Vr: PN. Operator's Name
     */
    public static final DicomTag OPERATORS_NAME = create(0x8, 0x1070, DicomValueTypes.PERSON_NAME, "Operator's Name");
    /**
     * (0008,1080). Vr: LO. Admitting Diagnoses Description
     */
    public static final DicomTag ADMITTING_DIAGNOSES_DESCRIPTION = create(0x8, 0x1080, DicomValueTypes.LONG_STRING, "Admitting Diagnoses Description");
    /**
     * (0008,1084). Vr: SQ. Admitting Diagnoses Code Sequence
     */
    public static final DicomTag ADMITTING_DIAGNOSES_CODE_SEQUENCE = create(0x8, 0x1084, DicomValueTypes.SEQUENCE, "Admitting Diagnoses Code Sequence");
    /**
     * (0008,1090). Vr: LO. Manufacturer's Model Name
     */
    public static final DicomTag MANUFACTURERS_MODEL_NAME = create(0x8, 0x1090, DicomValueTypes.LONG_STRING, "Manufacturer's Model Name");
    /**
     * (0008,1100). Vr: SQ. Referenced Results Sequence
     */
    public static final DicomTag REFERENCED_RESULTS_SEQUENCE = create(0x8, 0x1100, DicomValueTypes.SEQUENCE, "Referenced Results Sequence");
    /**
     * (0008,1110). Vr: SQ. Referenced Study Sequence
     */
    public static final DicomTag REFERENCED_STUDY_SEQUENCE = create(0x8, 0x1110, DicomValueTypes.SEQUENCE, "Referenced Study Sequence");
    /**
     * (0008,1111). Vr: SQ. Referenced Performed Procedure Step Sequence
     */
    public static final DicomTag REFERENCED_PERFORMED_PROCEDURE_STEP_SEQUENCE = create(0x8, 0x1111, DicomValueTypes.SEQUENCE, "Referenced Performed Procedure Step Sequence");
    /**
     * (0008,1115). Vr: SQ. Referenced Series Sequence
     */
    public static final DicomTag REFERENCED_SERIES_SEQUENCE = create(0x8, 0x1115, DicomValueTypes.SEQUENCE, "Referenced Series Sequence");
    /**
     * (0008,1120). Vr: SQ. Referenced Patient Sequence
     */
    public static final DicomTag REFERENCED_PATIENT_SEQUENCE = create(0x8, 0x1120, DicomValueTypes.SEQUENCE, "Referenced Patient Sequence");
    /**
     * (0008,1125). Vr: SQ. Referenced Visit Sequence
     */
    public static final DicomTag REFERENCED_VISIT_SEQUENCE = create(0x8, 0x1125, DicomValueTypes.SEQUENCE, "Referenced Visit Sequence");
    /**
     * (0008,1130). Vr: SQ. Referenced Overlay Sequence
     */
    public static final DicomTag REFERENCED_OVERLAY_SEQUENCE = create(0x8, 0x1130, DicomValueTypes.SEQUENCE, "Referenced Overlay Sequence");
    /**
     * (0008,1140). Vr: SQ. Referenced Image Sequence
     */
    public static final DicomTag REFERENCED_IMAGE_SEQUENCE = create(0x8, 0x1140, DicomValueTypes.SEQUENCE, "Referenced Image Sequence");
    /**
     * (0008,1145). Vr: SQ. Referenced Curve Sequence
     */
    public static final DicomTag REFERENCED_CURVE_SEQUENCE = create(0x8, 0x1145, DicomValueTypes.SEQUENCE, "Referenced Curve Sequence");
    /**
     * (0008,1150). Vr: UI. Referenced Sop Class Uid
     */
    public static final DicomTag REFERENCED_SOP_CLASS_UID = create(0x8, 0x1150, DicomValueTypes.UNIQUE_IDENTIFIER, "Referenced Sop Class Uid");
    /**
     * (0008,1155). Vr: UI. Referenced Sop Instance Uid
     */
    public static final DicomTag REFERENCED_SOP_INSTANCE_UID = create(0x8, 0x1155, DicomValueTypes.UNIQUE_IDENTIFIER, "Referenced Sop Instance Uid");
    /**
     * (0008,2111). Vr: ST. Derivation Description
     */
    public static final DicomTag DERIVATION_DESCRIPTION = create(0x8, 0x2111, DicomValueTypes.SHORT_TEXT, "Derivation Description");
    /**
     * (0008,2112). Vr: SQ. Source Image Sequence
     */
    public static final DicomTag SOURCE_IMAGE_SEQUENCE = create(0x8, 0x2112, DicomValueTypes.SEQUENCE, "Source Image Sequence");
    /**
     * (0008,2120). Vr: SH. Stage Name
     */
    public static final DicomTag STAGE_NAME = create(0x8, 0x2120, DicomValueTypes.SHORT_STRING, "Stage Name");
    /**
     * (0008,2122). Vr: IS. Stage Number
     */
    public static final DicomTag STAGE_NUMBER = create(0x8, 0x2122, DicomValueTypes.INTEGER_STRING, "Stage Number");
    /**
     * (0008,2124). Vr: IS. Number of Stages
     */
    public static final DicomTag NUMBER_OF_STAGES = create(0x8, 0x2124, DicomValueTypes.INTEGER_STRING, "Number of Stages");
    /**
     * (0008,2129). Vr: IS. Number of Event Timers
     */
    public static final DicomTag NUMBER_OF_EVENT_TIMERS = create(0x8, 0x2129, DicomValueTypes.INTEGER_STRING, "Number of Event Timers");
    /**
     * (0008,2128). Vr: IS. View Number
     */
    public static final DicomTag VIEW_NUMBER = create(0x8, 0x2128, DicomValueTypes.INTEGER_STRING, "View Number");
    /**
     * (0008,212a). Vr: IS. Number of Views in Stage
     */
    public static final DicomTag NUMBER_OF_VIEWS_IN_STAGE = create(0x8, 0x212A, DicomValueTypes.INTEGER_STRING, "Number of Views in Stage");
    /**
     * (0008,2130). Vr: DS. Event Elapsed Time(s)
     */
    public static final DicomTag EVENT_ELAPSED_TIMES = create(0x8, 0x2130, DicomValueTypes.DECIMAL_STRING, "Event Elapsed Time(s)");
    /**
     * (0008,2132). Vr: LO. Event Timer Name(s)
     */
    public static final DicomTag EVENT_TIMER_NAMES = create(0x8, 0x2132, DicomValueTypes.LONG_STRING, "Event Timer Name(s)");
    /**
     * (0008,2142). Vr: IS. Start Trim
     */
    public static final DicomTag START_TRIM = create(0x8, 0x2142, DicomValueTypes.INTEGER_STRING, "Start Trim");
    /**
     * (0008,2143). Vr: IS. Stop Trim
     */
    public static final DicomTag STOP_TRIM = create(0x8, 0x2143, DicomValueTypes.INTEGER_STRING, "Stop Trim");
    /**
     * (0008,2144). Vr: IS. Recommended Display Frame Rate
     */
    public static final DicomTag RECOMMENDED_DISPLAY_FRAME_RATE = create(0x8, 0x2144, DicomValueTypes.INTEGER_STRING, "Recommended Display Frame Rate");
    /**
     * (0008,2200). Vr: CS. Transducer Position
     */
    public static final DicomTag TRANSDUCER_POSITION = create(0x8, 0x2200, DicomValueTypes.CODE_STRING, "Transducer Position");
    /**
     * (0008,2204). Vr: CS. Transducer Orientation
     */
    public static final DicomTag TRANSDUCER_ORIENTATION = create(0x8, 0x2204, DicomValueTypes.CODE_STRING, "Transducer Orientation");
    /**
     * (0008,2208). Vr: CS. Anatomic Structure
     */
    public static final DicomTag ANATOMIC_STRUCTURE = create(0x8, 0x2208, DicomValueTypes.CODE_STRING, "Anatomic Structure");
    /**
     * (0010,0010). Vr: PN. Patient's Name
     */
    public static final DicomTag PATIENTS_NAME = create(0x10, 0x10, DicomValueTypes.PERSON_NAME, "Patient's Name");
    /**
     * (0010,0020). Vr: LO. Patient Id
     */
    public static final DicomTag PATIENT_ID = create(0x10, 0x20, DicomValueTypes.LONG_STRING, "Patient Id");
    /**
     * (0010,0021). Vr: LO. Issuer of Patient Id
     */
    public static final DicomTag ISSUER_OF_PATIENT_ID = create(0x10, 0x21, DicomValueTypes.LONG_STRING, "Issuer of Patient Id");
    /**
     * (0010,0022). Vr: CS. Type of Patient Id
     */
    public static final DicomTag TYPE_OF_PATIENT_ID = create(0x10, 0x22, DicomValueTypes.CODE_STRING, "Type of Patient Id");
    /**
     * (0010,0030). Vr: DA. Patient's Birth Date
     */
    public static final DicomTag PATIENTS_BIRTH_DATE = create(0x10, 0x30, DicomValueTypes.DATE, "Patient's Birth Date");
    /**
     * (0010,0032). Vr: TM. Patient's Birth Time
     */
    public static final DicomTag PATIENTS_BIRTH_TIME = create(0x10, 0x32, DicomValueTypes.TIME, "Patient's Birth Time");
    /**
     * (0010,0040). Vr: CS. Patient's Sex
     */
    public static final DicomTag PATIENTS_SEX = create(0x10, 0x40, DicomValueTypes.CODE_STRING, "Patient's Sex");
    /**
     * (0010,0050). Vr: SQ. Patient's Insurance Plan Code Sequence
     */
    public static final DicomTag PATIENTS_INSURANCE_PLAN_CODE_SEQUENCE = create(0x10, 0x50, DicomValueTypes.SEQUENCE, "Patient's Insurance Plan Code Sequence");
    /**
     * (0010,0101). Vr: SQ. Patient's Primary Language Code Sequence
     */
    public static final DicomTag PATIENTS_PRIMARY_LANGUAGE_CODE_SEQUENCE = create(0x10, 0x101, DicomValueTypes.SEQUENCE, "Patient's Primary Language Code Sequence");
    /**
     * (0010,0102). Vr: SQ. Patient's Primary Language Modifier Code Sequence
     */
    public static final DicomTag PATIENTS_PRIMARY_LANGUAGE_MODIFIER_CODE_SEQUENCE = create(0x10, 0x102, DicomValueTypes.SEQUENCE, "Patient's Primary Language Modifier Code Sequence");
    /**
     * (0010,1000). Vr: LO. Other Patient Ids
     */
    public static final DicomTag OTHER_PATIENT_IDS = create(0x10, 0x1000, DicomValueTypes.LONG_STRING, "Other Patient Ids");
    /**
     * (0010,1001). Vr: PN. Other Patient Names
     */
    public static final DicomTag OTHER_PATIENT_NAMES = create(0x10, 0x1001, DicomValueTypes.PERSON_NAME, "Other Patient Names");
    /**
     * (0010,1005). Vr: PN. Patient's Birth Name
     */
    public static final DicomTag PATIENTS_BIRTH_NAME = create(0x10, 0x1005, DicomValueTypes.PERSON_NAME, "Patient's Birth Name");
    /**
     * (0010,1010). Vr: AS. Patient's Age
     */
    public static final DicomTag PATIENTS_AGE = create(0x10, 0x1010, DicomValueTypes.AGE_STRING, "Patient's Age");
    /**
     * (0010,1020). Vr: DS. Patient's Size
     */
    public static final DicomTag PATIENTS_SIZE = create(0x10, 0x1020, DicomValueTypes.DECIMAL_STRING, "Patient's Size");
    /**
     * (0010,1030). Vr: DS. Patient's Weight
     */
    public static final DicomTag PATIENTS_WEIGHT = create(0x10, 0x1030, DicomValueTypes.DECIMAL_STRING, "Patient's Weight");
    /**
     * (0010,1040). Vr: LO. Patient's Address
     */
    public static final DicomTag PATIENTS_ADDRESS = create(0x10, 0x1040, DicomValueTypes.LONG_STRING, "Patient's Address");
    /**
     * (0010,1050). Vr: LO. Insurance Plan Identification
     */
    public static final DicomTag INSURANCE_PLAN_IDENTIFICATION = create(0x10, 0x1050, DicomValueTypes.LONG_STRING, "Insurance Plan Identification");
    /**
     * (0010,2000). Vr: LO. Medical Alerts
     */
    public static final DicomTag MEDICAL_ALERTS = create(0x10, 0x2000, DicomValueTypes.LONG_STRING, "Medical Alerts");
    /**
     * (0010,2110). Vr: LO. Allergies
     */
    public static final DicomTag ALLERGIES = create(0x10, 0x2110, DicomValueTypes.LONG_STRING, "Allergies");
    /**
     * (0010,2150). Vr: LO. Country of Residence
     */
    public static final DicomTag COUNTRY_OF_RESIDENCE = create(0x10, 0x2150, DicomValueTypes.LONG_STRING, "Country of Residence");
    /**
     * (0010,2152). Vr: LO. Region of Residence
     */
    public static final DicomTag REGION_OF_RESIDENCE = create(0x10, 0x2152, DicomValueTypes.LONG_STRING, "Region of Residence");
    /**
     * (0010,2154). Vr: SH. Patient's Telephone Numbers
     */
    public static final DicomTag PATIENTS_TELEPHONE_NUMBERS = create(0x10, 0x2154, DicomValueTypes.SHORT_STRING, "Patient's Telephone Numbers");
    /**
     * (0010,2160). Vr: SH. Ethnic Group
     */
    public static final DicomTag ETHNIC_GROUP = create(0x10, 0x2160, DicomValueTypes.SHORT_STRING, "Ethnic Group");
    /**
     * (0010,2180). Vr: SH. Occupation
     */
    public static final DicomTag OCCUPATION = create(0x10, 0x2180, DicomValueTypes.SHORT_STRING, "Occupation");
    /**
     * (0010,21a0). Vr: CS. Smoking Status
     */
    public static final DicomTag SMOKING_STATUS = create(0x10, 0x21A0, DicomValueTypes.CODE_STRING, "Smoking Status");
    /**
     * (0010,21b0). Vr: LT. Additional Patient History
     */
    public static final DicomTag ADDITIONAL_PATIENT_HISTORY = create(0x10, 0x21B0, DicomValueTypes.LONG_TEXT, "Additional Patient History");
    /**
     * (0010,2201). Vr: LO. Patient Species Description
     */
    public static final DicomTag PATIENT_SPECIES_DESCRIPTION = create(0x10, 0x2201, DicomValueTypes.LONG_STRING, "Patient Species Description");
    /**
     * (0010,2203). Vr: CS. Patient Sex Neutered
     */
    public static final DicomTag PATIENT_SEX_NEUTERED = create(0x10, 0x2203, DicomValueTypes.CODE_STRING, "Patient Sex Neutered");
    /**
     * (0010,2292). Vr: LO. Patient Breed Description
     */
    public static final DicomTag PATIENT_BREED_DESCRIPTION = create(0x10, 0x2292, DicomValueTypes.LONG_STRING, "Patient Breed Description");
    /**
     * (0010,2297). Vr: PN. Responsible Person
     */
    public static final DicomTag RESPONSIBLE_PERSON = create(0x10, 0x2297, DicomValueTypes.PERSON_NAME, "Responsible Person");
    /**
     * (0010,2298). Vr: CS. Responsible Person Role
     */
    public static final DicomTag RESPONSIBLE_PERSON_ROLE = create(0x10, 0x2298, DicomValueTypes.CODE_STRING, "Responsible Person Role");
    /**
     * (0010,2299). Vr: CS. Responsible Organization
     */
    public static final DicomTag RESPONSIBLE_ORGANIZATION = create(0x10, 0x2299, DicomValueTypes.CODE_STRING, "Responsible Organization");
    /**
     * (0010,4000). Vr: LT. Patient Comments
     */
    public static final DicomTag PATIENT_COMMENTS = create(0x10, 0x4000, DicomValueTypes.LONG_TEXT, "Patient Comments");
    /**
     * (0018,0010). Vr: LO. Contrast/Bolus Agent
     */
    public static final DicomTag CONTRAST_BOLUS_AGENT = create(0x18, 0x10, DicomValueTypes.LONG_STRING, "Contrast/Bolus Agent");
    /**
     * (0018,0015). Vr: CS. Body Part Examined
     */
    public static final DicomTag BODY_PART_EXAMINED = create(0x18, 0x15, DicomValueTypes.CODE_STRING, "Body Part Examined");
    /**
     * (0018,0020). Vr: CS. Scanning Sequence
     */
    public static final DicomTag SCANNING_SEQUENCE = create(0x18, 0x20, DicomValueTypes.CODE_STRING, "Scanning Sequence");
    /**
     * (0018,0021). Vr: CS. Sequence Variant
     */
    public static final DicomTag SEQUENCE_VARIANT = create(0x18, 0x21, DicomValueTypes.CODE_STRING, "Sequence Variant");
    /**
     * (0018,0022). Vr: CS. Scan Options
     */
    public static final DicomTag SCAN_OPTIONS = create(0x18, 0x22, DicomValueTypes.CODE_STRING, "Scan Options");
    /**
     * (0018,0023). Vr: CS. MR Acquisition Type
     */
    public static final DicomTag MR_ACQUISITION_TYPE = create(0x18, 0x23, DicomValueTypes.CODE_STRING, "MR Acquisition Type");
    /**
     * (0018,0024). Vr: SH. Sequence Name
     */
    public static final DicomTag SEQUENCE_NAME = create(0x18, 0x24, DicomValueTypes.SHORT_STRING, "Sequence Name");
    /**
     * (0018,0025). Vr: CS. Angio Flag
     */
    public static final DicomTag ANGIO_FLAG = create(0x18, 0x25, DicomValueTypes.CODE_STRING, "Angio Flag");
    /**
     * (0018,0030). Vr: LO. Radionuclide
     */
    public static final DicomTag RADIONUCLIDE = create(0x18, 0x30, DicomValueTypes.LONG_STRING, "Radionuclide");
    /**
     * (0018,0031). Vr: LO. Radiopharmaceutical
     */
    public static final DicomTag RADIOPHARMACEUTICAL = create(0x18, 0x31, DicomValueTypes.LONG_STRING, "Radiopharmaceutical");
    /**
     * (0018,0032). Vr: DS. Energy Window Centerline
     */
    public static final DicomTag ENERGY_WINDOW_CENTERLINE = create(0x18, 0x32, DicomValueTypes.DECIMAL_STRING, "Energy Window Centerline");
    /**
     * (0018,0033). Vr: DS. Energy Window Total Width
     */
    public static final DicomTag ENERGY_WINDOW_TOTAL_WIDTH = create(0x18, 0x33, DicomValueTypes.DECIMAL_STRING, "Energy Window Total Width");
    /**
     * (0018,0034). Vr: LO. Intervention Drug Name
     */
    public static final DicomTag INTERVENTION_DRUG_NAME = create(0x18, 0x34, DicomValueTypes.LONG_STRING, "Intervention Drug Name");
    /**
     * (0018,0035). Vr: TM. Intervention Drug Start Time
     */
    public static final DicomTag INTERVENTION_DRUG_START_TIME = create(0x18, 0x35, DicomValueTypes.TIME, "Intervention Drug Start Time");
    /**
     * (0018,0040). Vr: IS. Cine Rate
     */
    public static final DicomTag CINE_RATE = create(0x18, 0x40, DicomValueTypes.INTEGER_STRING, "Cine Rate");
    /**
     * (0018,0050). Vr: DS. Slice Thickness
     */
    public static final DicomTag SLICE_THICKNESS = create(0x18, 0x50, DicomValueTypes.DECIMAL_STRING, "Slice Thickness");
    /**
     * (0018,0060). Vr: DS. KVP
     */
    public static final DicomTag KVP = create(0x18, 0x60, DicomValueTypes.DECIMAL_STRING, "KVP");
    /**
     * (0018,0070). Vr: IS. Counts Accumulated
     */
    public static final DicomTag COUNTS_ACCUMULATED = create(0x18, 0x70, DicomValueTypes.INTEGER_STRING, "Counts Accumulated");
    /**
     * (0018,0071). Vr: CS. Acquisition Termination Condition
     */
    public static final DicomTag ACQUISITION_TERMINATION_CONDITION = create(0x18, 0x71, DicomValueTypes.CODE_STRING, "Acquisition Termination Condition");
    /**
     * (0018,0072). Vr: DS. Effective Duration
     */
    public static final DicomTag EFFECTIVE_DURATION = create(0x18, 0x72, DicomValueTypes.DECIMAL_STRING, "Effective Duration");
    /**
     * (0018,0073). Vr: CS. Acquisition Start Condition
     */
    public static final DicomTag ACQUISITION_START_CONDITION = create(0x18, 0x73, DicomValueTypes.CODE_STRING, "Acquisition Start Condition");
    /**
     * (0018,0074). Vr: IS. Acquisition Start Condition Data
     */
    public static final DicomTag ACQUISITION_START_CONDITION_DATA = create(0x18, 0x74, DicomValueTypes.INTEGER_STRING, "Acquisition Start Condition Data");
    /**
     * (0018,0075). Vr: IS. Acquisition Termination Condition Data
     */
    public static final DicomTag ACQUISITION_TERMINATION_CONDITION_DATA = create(0x18, 0x75, DicomValueTypes.INTEGER_STRING, "Acquisition Termination Condition Data");
    /**
     * (0018,0080). Vr: DS. Repetition Time
     */
    public static final DicomTag REPETITION_TIME = create(0x18, 0x80, DicomValueTypes.DECIMAL_STRING, "Repetition Time");
    /**
     * (0018,0081). Vr: DS. Echo Time
     */
    public static final DicomTag ECHO_TIME = create(0x18, 0x81, DicomValueTypes.DECIMAL_STRING, "Echo Time");
    /**
     * (0018,0082). Vr: DS. Inversion Time
     */
    public static final DicomTag INVERSION_TIME = create(0x18, 0x82, DicomValueTypes.DECIMAL_STRING, "Inversion Time");
    /**
     * (0018,0083). Vr: DS. Number of Averages
     */
    public static final DicomTag NUMBER_OF_AVERAGES = create(0x18, 0x83, DicomValueTypes.DECIMAL_STRING, "Number of Averages");
    /**
     * (0018,0084). Vr: DS. Imaging Frequency
     */
    public static final DicomTag IMAGING_FREQUENCY = create(0x18, 0x84, DicomValueTypes.DECIMAL_STRING, "Imaging Frequency");
    /**
     * (0018,0085). Vr: SH. Imaged Nucleus
     */
    public static final DicomTag IMAGED_NUCLEUS = create(0x18, 0x85, DicomValueTypes.SHORT_STRING, "Imaged Nucleus");
    /**
     * (0018,0086). Vr: IS. Echo Numbers(s)
     */
    public static final DicomTag ECHO_NUMBERS = create(0x18, 0x86, DicomValueTypes.INTEGER_STRING, "Echo Numbers(s)");
    /**
     * (0018,0087). Vr: DS. Magnetic Field Strength
     */
    public static final DicomTag MAGNETIC_FIELD_STRENGTH = create(0x18, 0x87, DicomValueTypes.DECIMAL_STRING, "Magnetic Field Strength");
    /**
     * (0018,0088). Vr: DS. Spacing Between Slices
     */
    public static final DicomTag SPACING_BETWEEN_SLICES = create(0x18, 0x88, DicomValueTypes.DECIMAL_STRING, "Spacing Between Slices");
    /**
     * (0018,0089). Vr: IS. Number of Phase Encoding Steps
     */
    public static final DicomTag NUMBER_OF_PHASE_ENCODING_STEPS = create(0x18, 0x89, DicomValueTypes.INTEGER_STRING, "Number of Phase Encoding Steps");
    /**
     * (0018,0090). Vr: DS. Data Collection Diameter
     */
    public static final DicomTag DATA_COLLECTION_DIAMETER = create(0x18, 0x90, DicomValueTypes.DECIMAL_STRING, "Data Collection Diameter");
    /**
     * (0018,0091). Vr: IS. Echo Train Length
     */
    public static final DicomTag ECHO_TRAIN_LENGTH = create(0x18, 0x91, DicomValueTypes.INTEGER_STRING, "Echo Train Length");
    /**
     * (0018,0093). Vr: DS. Percent Sampling
     */
    public static final DicomTag PERCENT_SAMPLING = create(0x18, 0x93, DicomValueTypes.DECIMAL_STRING, "Percent Sampling");
    /**
     * (0018,0094). Vr: DS. Percent Phase Field of View
     */
    public static final DicomTag PERCENT_PHASE_FIELD_OF_VIEW = create(0x18, 0x94, DicomValueTypes.DECIMAL_STRING, "Percent Phase Field of View");
    /**
     * (0018,0095). Vr: DS. Pixel Bandwidth
     */
    public static final DicomTag PIXEL_BANDWIDTH = create(0x18, 0x95, DicomValueTypes.DECIMAL_STRING, "Pixel Bandwidth");
    /**
     * (0018,1000). Vr: LO. Device Serial Number
     */
    public static final DicomTag DEVICE_SERIAL_NUMBER = create(0x18, 0x1000, DicomValueTypes.LONG_STRING, "Device Serial Number");
    /**
     * (0018,1004). Vr: LO. Plate Id
     */
    public static final DicomTag PLATE_ID = create(0x18, 0x1004, DicomValueTypes.LONG_STRING, "Plate Id");
    /**
     * (0018,1010). Vr: LO. Secondary Capture Device Id
     */
    public static final DicomTag SECONDARY_CAPTURE_DEVICE_ID = create(0x18, 0x1010, DicomValueTypes.LONG_STRING, "Secondary Capture Device Id");
    /**
     * (0018,1012). Vr: DA. Date of Secondary Capture
     */
    public static final DicomTag DATE_OF_SECONDARY_CAPTURE = create(0x18, 0x1012, DicomValueTypes.DATE, "Date of Secondary Capture");
    /**
     * (0018,1014). Vr: TM. Time of Secondary Capture
     */
    public static final DicomTag TIME_OF_SECONDARY_CAPTURE = create(0x18, 0x1014, DicomValueTypes.TIME, "Time of Secondary Capture");
    /**
     * (0018,1016). Vr: LO. Secondary Capture Device Manufacturer
     */
    public static final DicomTag SECONDARY_CAPTURE_DEVICE_MANUFACTURER = create(0x18, 0x1016, DicomValueTypes.LONG_STRING, "Secondary Capture Device Manufacturer");
    /**
     * (0018,1018). Vr: LO. Secondary Capture Device Manufacturer's Model Name
     */
    public static final DicomTag SECONDARY_CAPTURE_DEVICE_MANUFACTURERS_MODEL_NAME = create(0x18, 0x1018, DicomValueTypes.LONG_STRING, "Secondary Capture Device Manufacturer's Model Name");
    /**
     * (0018,1019). Vr: LO. Secondary Capture Device Software Versions
     */
    public static final DicomTag SECONDARY_CAPTURE_DEVICE_SOFTWARE_VERSIONS = create(0x18, 0x1019, DicomValueTypes.LONG_STRING, "Secondary Capture Device Software Versions");
    /**
     * (0018,1020). Vr: LO. Software Versions(s)
     */
    public static final DicomTag SOFTWARE_VERSIONS = create(0x18, 0x1020, DicomValueTypes.LONG_STRING, "Software Versions(s)");
    /**
     * (0018,1022). Vr: SH. Video Image Format Acquired
     */
    public static final DicomTag VIDEO_IMAGE_FORMAT_ACQUIRED = create(0x18, 0x1022, DicomValueTypes.SHORT_STRING, "Video Image Format Acquired");
    /**
     * (0018,1023). Vr: LO. Digital Image Format Acquired
     */
    public static final DicomTag DIGITAL_IMAGE_FORMAT_ACQUIRED = create(0x18, 0x1023, DicomValueTypes.LONG_STRING, "Digital Image Format Acquired");
    /**
     * (0018,1030). Vr: LO. Protocol Name
     */
    public static final DicomTag PROTOCOL_NAME = create(0x18, 0x1030, DicomValueTypes.LONG_STRING, "Protocol Name");
    /**
     * (0018,1040). Vr: LO. Contrast/Bolus Route
     */
    public static final DicomTag CONTRAST_BOLUS_ROUTE = create(0x18, 0x1040, DicomValueTypes.LONG_STRING, "Contrast/Bolus Route");
    /**
     * (0018,1041). Vr: DS. Contrast/Bolus Volume
     */
    public static final DicomTag CONTRAST_BOLUS_VOLUME = create(0x18, 0x1041, DicomValueTypes.DECIMAL_STRING, "Contrast/Bolus Volume");
    /**
     * (0018,1042). Vr: TM. Contrast/Bolus Start Time
     */
    public static final DicomTag CONTRAST_BOLUS_START_TIME = create(0x18, 0x1042, DicomValueTypes.TIME, "Contrast/Bolus Start Time");
    /**
     * (0018,1043). Vr: TM. Contrast/Bolus Stop Time
     */
    public static final DicomTag CONTRAST_BOLUS_STOP_TIME = create(0x18, 0x1043, DicomValueTypes.TIME, "Contrast/Bolus Stop Time");
    /**
     * (0018,1044). Vr: DS. Contrast/Bolus Total Dose
     */
    public static final DicomTag CONTRAST_BOLUS_TOTAL_DOSE = create(0x18, 0x1044, DicomValueTypes.DECIMAL_STRING, "Contrast/Bolus Total Dose");
    /**
     * (0018,1045). Vr: IS. Syringe Counts
     */
    public static final DicomTag SYRINGE_COUNTS = create(0x18, 0x1045, DicomValueTypes.INTEGER_STRING, "Syringe Counts");
    /**
     * (0018,1050). Vr: DS. Spatial Resolution
     */
    public static final DicomTag SPATIAL_RESOLUTION = create(0x18, 0x1050, DicomValueTypes.DECIMAL_STRING, "Spatial Resolution");
    /**
     * (0018,1060). Vr: DS. trigger Time
     */
    public static final DicomTag TRIGGER_TIME = create(0x18, 0x1060, DicomValueTypes.DECIMAL_STRING, "trigger Time");
    /**
     * (0018,1061). Vr: LO. Trigger Source or Type
     */
    public static final DicomTag TRIGGER_SOURCE_OR_TYPE = create(0x18, 0x1061, DicomValueTypes.LONG_STRING, "Trigger Source or Type");
    /**
     * (0018,1062). Vr: IS. Nominal Interval
     */
    public static final DicomTag NOMINAL_INTERVAL = create(0x18, 0x1062, DicomValueTypes.INTEGER_STRING, "Nominal Interval");
    /**
     * (0018,1063). Vr: DS. Frame Time
     */
    public static final DicomTag FRAME_TIME = create(0x18, 0x1063, DicomValueTypes.DECIMAL_STRING, "Frame Time");
    /**
     * (0018,1064). Vr: LO. Cardiac Framing Type
     */
    public static final DicomTag CARDIAC_FRAMING_TYPE = create(0x18, 0x1064, DicomValueTypes.LONG_STRING, "Cardiac Framing Type");
    /**
     * (0018,1065). Vr: DS. Frame Time Vector
     */
    public static final DicomTag FRAME_TIME_VECTOR = create(0x18, 0x1065, DicomValueTypes.DECIMAL_STRING, "Frame Time Vector");
    /**
     * (0018,1066). Vr: DS. Frame Delay
     */
    public static final DicomTag FRAME_DELAY = create(0x18, 0x1066, DicomValueTypes.DECIMAL_STRING, "Frame Delay");
    /**
     * (0018,1070). Vr: LO. Radiopharmaceutical Route
     */
    public static final DicomTag RADIOPHARMACEUTICAL_ROUTE = create(0x18, 0x1070, DicomValueTypes.LONG_STRING, "Radiopharmaceutical Route");
    /**
     * (0018,1071). Vr: DS. Radiopharmaceutical Volume
     */
    public static final DicomTag RADIOPHARMACEUTICAL_VOLUME = create(0x18, 0x1071, DicomValueTypes.DECIMAL_STRING, "Radiopharmaceutical Volume");
    /**
     * (0018,1072). Vr: TM. Radiopharmaceutical Start Time
     */
    public static final DicomTag RADIOPHARMACEUTICAL_START_TIME = create(0x18, 0x1072, DicomValueTypes.TIME, "Radiopharmaceutical Start Time");
    /**
     * (0018,1073). Vr: TM. Radiopharmaceutical Stop Time
     */
    public static final DicomTag RADIOPHARMACEUTICAL_STOP_TIME = create(0x18, 0x1073, DicomValueTypes.TIME, "Radiopharmaceutical Stop Time");
    /**
     * (0018,1074). Vr: DS. Radionuclide Total Dose
     */
    public static final DicomTag RADIONUCLIDE_TOTAL_DOSE = create(0x18, 0x1074, DicomValueTypes.DECIMAL_STRING, "Radionuclide Total Dose");
    /**
     * (0018,1075). Vr: DS. Radionuclide Half Life
     */
    public static final DicomTag RADIONUCLIDE_HALF_LIFE = create(0x18, 0x1075, DicomValueTypes.DECIMAL_STRING, "Radionuclide Half Life");
    /**
     * (0018,1076). Vr: DS. Radionuclide Positron Fraction
     */
    public static final DicomTag RADIONUCLIDE_POSITRON_FRACTION = create(0x18, 0x1076, DicomValueTypes.DECIMAL_STRING, "Radionuclide Positron Fraction");
    /**
     * (0018,1080). Vr: CS. Beat Rejection Flag
     */
    public static final DicomTag BEAT_REJECTION_FLAG = create(0x18, 0x1080, DicomValueTypes.CODE_STRING, "Beat Rejection Flag");
    /**
     * (0018,1081). Vr: IS. Low R-R Value
     */
    public static final DicomTag LOW_R_R_VALUE = create(0x18, 0x1081, DicomValueTypes.INTEGER_STRING, "Low R-R Value");
    /**
     * (0018,1082). Vr: IS. high R-R Value
     */
    public static final DicomTag HIGH_R_R_VALUE = create(0x18, 0x1082, DicomValueTypes.INTEGER_STRING, "high R-R Value");
    /**
     * (0018,1083). Vr: IS. Intervals Acquired
     */
    public static final DicomTag INTERVALS_ACQUIRED = create(0x18, 0x1083, DicomValueTypes.INTEGER_STRING, "Intervals Acquired");
    /**
     * (0018,1084). Vr: IS. Intervals Rejected
     */
    public static final DicomTag INTERVALS_REJECTED = create(0x18, 0x1084, DicomValueTypes.INTEGER_STRING, "Intervals Rejected");
    /**
     * (0018,1085). Vr: LO. PVC Rejection
     */
    public static final DicomTag PVC_REJECTION = create(0x18, 0x1085, DicomValueTypes.LONG_STRING, "PVC Rejection");
    /**
     * (0018,1086). Vr: IS. Skip Beats
     */
    public static final DicomTag SKIP_BEATS = create(0x18, 0x1086, DicomValueTypes.INTEGER_STRING, "Skip Beats");
    /**
     * (0018,1088). Vr: IS. heart Rate
     */
    public static final DicomTag HEART_RATE = create(0x18, 0x1088, DicomValueTypes.INTEGER_STRING, "heart Rate");
    /**
     * (0018,1090). Vr: IS. Cardiac Number of Images
     */
    public static final DicomTag CARDIAC_NUMBER_OF_IMAGES = create(0x18, 0x1090, DicomValueTypes.INTEGER_STRING, "Cardiac Number of Images");
    /**
     * (0018,1094). Vr: IS. trigger Window
     */
    public static final DicomTag TRIGGER_WINDOW = create(0x18, 0x1094, DicomValueTypes.INTEGER_STRING, "trigger Window");
    /**
     * (0018,1100). Vr: DS. Reconstruction Diameter
     */
    public static final DicomTag RECONSTRUCTION_DIAMETER = create(0x18, 0x1100, DicomValueTypes.DECIMAL_STRING, "Reconstruction Diameter");
    /**
     * (0018,1110). Vr: DS. Distance Source to Detector
     */
    public static final DicomTag DISTANCE_SOURCE_TO_DETECTOR = create(0x18, 0x1110, DicomValueTypes.DECIMAL_STRING, "Distance Source to Detector");
    /**
     * (0018,1111). Vr: DS. Distance Source to Patient
     */
    public static final DicomTag DISTANCE_SOURCE_TO_PATIENT = create(0x18, 0x1111, DicomValueTypes.DECIMAL_STRING, "Distance Source to Patient");
    /**
     * (0018,1120). Vr: DS. Gantry/Detector Tilt
     */
    public static final DicomTag GANTRY_DETECTOR_TILT = create(0x18, 0x1120, DicomValueTypes.DECIMAL_STRING, "Gantry/Detector Tilt");
    /**
     * (0018,1130). Vr: DS. table Height
     */
    public static final DicomTag TABLE_HEIGHT = create(0x18, 0x1130, DicomValueTypes.DECIMAL_STRING, "table Height");
    /**
     * (0018,1131). Vr: DS. table Traverse
     */
    public static final DicomTag TABLE_TRAVERSE = create(0x18, 0x1131, DicomValueTypes.DECIMAL_STRING, "table Traverse");
    /**
     * (0018,1140). Vr: CS. Rotation Direction
     */
    public static final DicomTag ROTATION_DIRECTION = create(0x18, 0x1140, DicomValueTypes.CODE_STRING, "Rotation Direction");
    /**
     * (0018,1141). Vr: DS. Angular Position
     */
    public static final DicomTag ANGULAR_POSITION = create(0x18, 0x1141, DicomValueTypes.DECIMAL_STRING, "Angular Position");
    /**
     * (0018,1142). Vr: DS. Radial Position
     */
    public static final DicomTag RADIAL_POSITION = create(0x18, 0x1142, DicomValueTypes.DECIMAL_STRING, "Radial Position");
    /**
     * (0018,1143). Vr: DS. Scan Arc
     */
    public static final DicomTag SCAN_ARC = create(0x18, 0x1143, DicomValueTypes.DECIMAL_STRING, "Scan Arc");
    /**
     * (0018,1144). Vr: DS. Angular Step
     */
    public static final DicomTag ANGULAR_STEP = create(0x18, 0x1144, DicomValueTypes.DECIMAL_STRING, "Angular Step");
    /**
     * (0018,1145). Vr: DS. Center of Rotation Offset
     */
    public static final DicomTag CENTER_OF_ROTATION_OFFSET = create(0x18, 0x1145, DicomValueTypes.DECIMAL_STRING, "Center of Rotation Offset");
    /**
     * (0018,1146). Vr: DS. Rotation Offset
     */
    public static final DicomTag ROTATION_OFFSET = create(0x18, 0x1146, DicomValueTypes.DECIMAL_STRING, "Rotation Offset");
    /**
     * (0018,1147). Vr: CS. Field of View Shape
     */
    public static final DicomTag FIELD_OF_VIEW_SHAPE = create(0x18, 0x1147, DicomValueTypes.CODE_STRING, "Field of View Shape");
    /**
     * (0018,1149). Vr: IS. Field of View Dimensions(s)
     */
    public static final DicomTag FIELD_OF_VIEW_DIMENSIONS = create(0x18, 0x1149, DicomValueTypes.INTEGER_STRING, "Field of View Dimensions(s)");
    /**
     * (0018,1150). Vr: IS. Exposure Time
     */
    public static final DicomTag EXPOSURE_TIME = create(0x18, 0x1150, DicomValueTypes.INTEGER_STRING, "Exposure Time");
    /**
     * (0018,1151). Vr: IS. X-ray Tube Current
     */
    public static final DicomTag X_RAY_TUBE_CURRENT = create(0x18, 0x1151, DicomValueTypes.INTEGER_STRING, "X-ray Tube Current");
    /**
     * (0018,1152). Vr: IS. Exposure
     */
    public static final DicomTag EXPOSURE = create(0x18, 0x1152, DicomValueTypes.INTEGER_STRING, "Exposure");
    /**
     * (0018,1153). Vr: IS. Exposure in uAs
     */
    public static final DicomTag EXPOSURE_IN_UAS = create(0x18, 0x1153, DicomValueTypes.INTEGER_STRING, "Exposure in uAs");
    /**
     * (0018,1154). Vr: DS. Average Pulse Width
     */
    public static final DicomTag AVERAGE_PULSE_WIDTH = create(0x18, 0x1154, DicomValueTypes.DECIMAL_STRING, "Average Pulse Width");
    /**
     * (0018,1155). Vr: CS. Radiation Setting
     */
    public static final DicomTag RADIATION_SETTING = create(0x18, 0x1155, DicomValueTypes.CODE_STRING, "Radiation Setting");
    /**
     * (0018,1156). Vr: CS. Rectification Type
     */
    public static final DicomTag RECTIFICATION_TYPE = create(0x18, 0x1156, DicomValueTypes.CODE_STRING, "Rectification Type");
    /**
     * (0018,115a). Vr: CS. Radiation Mode
     */
    public static final DicomTag RADIATION_MODE = create(0x18, 0x115A, DicomValueTypes.CODE_STRING, "Radiation Mode");
    /**
     * (0018,115e). Vr: DS. Image and Fluoroscopy Area Dose Product
     */
    public static final DicomTag IMAGE_AND_FLUOROSCOPY_AREA_DOSE_PRODUCT = create(0x18, 0x115E, DicomValueTypes.DECIMAL_STRING, "Image and Fluoroscopy Area Dose Product");
    /**
     * (0018,1160). Vr: SH. Filter Type
     */
    public static final DicomTag FILTER_TYPE = create(0x18, 0x1160, DicomValueTypes.SHORT_STRING, "Filter Type");
    /**
     * (0018,1161). Vr: LO. Type of Filters
     */
    public static final DicomTag TYPE_OF_FILTERS = create(0x18, 0x1161, DicomValueTypes.LONG_STRING, "Type of Filters");
    /**
     * (0018,1162). Vr: DS. Intensifier Size
     */
    public static final DicomTag INTENSIFIER_SIZE = create(0x18, 0x1162, DicomValueTypes.DECIMAL_STRING, "Intensifier Size");
    /**
     * (0018,1164). Vr: DS. Imager Pixel Spacing
     */
    public static final DicomTag IMAGER_PIXEL_SPACING = create(0x18, 0x1164, DicomValueTypes.DECIMAL_STRING, "Imager Pixel Spacing");
    /**
     * (0018,1166). Vr: CS. Grid
     */
    public static final DicomTag GRID = create(0x18, 0x1166, DicomValueTypes.CODE_STRING, "Grid");
    /**
     * (0018,1170). Vr: IS. Generator Power
     */
    public static final DicomTag GENERATOR_POWER = create(0x18, 0x1170, DicomValueTypes.INTEGER_STRING, "Generator Power");
    /**
     * (0018,1180). Vr: SH. Collimator/grid Name
     */
    public static final DicomTag COLLIMATOR_GRID_NAME = create(0x18, 0x1180, DicomValueTypes.SHORT_STRING, "Collimator/grid Name");
    /**
     * (0018,1181). Vr: CS. Collimator Type
     */
    public static final DicomTag COLLIMATOR_TYPE = create(0x18, 0x1181, DicomValueTypes.CODE_STRING, "Collimator Type");
    /**
     * (0018,1182). Vr: IS. Focal Distance
     */
    public static final DicomTag FOCAL_DISTANCE = create(0x18, 0x1182, DicomValueTypes.INTEGER_STRING, "Focal Distance");
    /**
     * (0018,1183). Vr: DS. X Focus Center
     */
    public static final DicomTag X_FOCUS_CENTER = create(0x18, 0x1183, DicomValueTypes.DECIMAL_STRING, "X Focus Center");
    /**
     * (0018,1184). Vr: DS. Y Focus Center
     */
    public static final DicomTag Y_FOCUS_CENTER = create(0x18, 0x1184, DicomValueTypes.DECIMAL_STRING, "Y Focus Center");
    /**
     * (0018,1190). Vr: DS. Focal Spot(s)
     */
    public static final DicomTag FOCAL_SPOTS = create(0x18, 0x1190, DicomValueTypes.DECIMAL_STRING, "Focal Spot(s)");
    /**
     * (0018,1191). Vr: CS. Anode Target Material
     */
    public static final DicomTag ANODE_TARGET_MATERIAL = create(0x18, 0x1191, DicomValueTypes.CODE_STRING, "Anode Target Material");
    /**
     * (0018,11a0). Vr: DS. Body Part Thickness
     */
    public static final DicomTag BODY_PART_THICKNESS = create(0x18, 0x11A0, DicomValueTypes.DECIMAL_STRING, "Body Part Thickness");
    /**
     * (0018,11a2). Vr: DS. Compression Force
     */
    public static final DicomTag COMPRESSION_FORCE = create(0x18, 0x11A2, DicomValueTypes.DECIMAL_STRING, "Compression Force");
    /**
     * (0018,1200). Vr: DA. Date of Last Calibration
     */
    public static final DicomTag DATE_OF_LAST_CALIBRATION = create(0x18, 0x1200, DicomValueTypes.DATE, "Date of Last Calibration");
    /**
     * (0018,1201). Vr: TM. Time of Last Calibration
     */
    public static final DicomTag TIME_OF_LAST_CALIBRATION = create(0x18, 0x1201, DicomValueTypes.TIME, "Time of Last Calibration");
    /**
     * (0018,1210). Vr: SH. Convolution Kernel
     */
    public static final DicomTag CONVOLUTION_KERNEL = create(0x18, 0x1210, DicomValueTypes.SHORT_STRING, "Convolution Kernel");
    /**
     * (0018,1242). Vr: IS. Actual Frame Duration
     */
    public static final DicomTag ACTUAL_FRAME_DURATION = create(0x18, 0x1242, DicomValueTypes.INTEGER_STRING, "Actual Frame Duration");
    /**
     * (0018,1243). Vr: IS. Count Rate
     */
    public static final DicomTag COUNT_RATE = create(0x18, 0x1243, DicomValueTypes.INTEGER_STRING, "Count Rate");
    /**
     * (0018,1250). Vr: SH. Receive Coil Name
     */
    public static final DicomTag RECEIVE_COIL_NAME = create(0x18, 0x1250, DicomValueTypes.SHORT_STRING, "Receive Coil Name");
    /**
     * (0018,1251). Vr: SH. Transmit Coil Name
     */
    public static final DicomTag TRANSMIT_COIL_NAME = create(0x18, 0x1251, DicomValueTypes.SHORT_STRING, "Transmit Coil Name");
    /**
     * (0018,1260). Vr: SH. Plate Type
     */
    public static final DicomTag PLATE_TYPE = create(0x18, 0x1260, DicomValueTypes.SHORT_STRING, "Plate Type");
    /**
     * (0018,1261). Vr: LO. Phosphor Type
     */
    public static final DicomTag PHOSPHOR_TYPE = create(0x18, 0x1261, DicomValueTypes.LONG_STRING, "Phosphor Type");
    /**
     * (0018,1300). Vr: IS. Scan Velocity
     */
    public static final DicomTag SCAN_VELOCITY = create(0x18, 0x1300, DicomValueTypes.INTEGER_STRING, "Scan Velocity");
    /**
     * (0018,1301). Vr: CS. Whole Body Technique
     */
    public static final DicomTag WHOLE_BODY_TECHNIQUE = create(0x18, 0x1301, DicomValueTypes.CODE_STRING, "Whole Body Technique");
    /**
     * (0018,1302). Vr: IS. Scan Length
     */
    public static final DicomTag SCAN_LENGTH = create(0x18, 0x1302, DicomValueTypes.INTEGER_STRING, "Scan Length");
    /**
     * (0018,1310). Vr: US. Acquisition Matrix
     */
    public static final DicomTag ACQUISITION_MATRIX = create(0x18, 0x1310, DicomValueTypes.UNSIGNED_SHORT, "Acquisition Matrix");
    /**
     * (0018,1312). Vr: CS. In-plane Phase Encoding Direction
     */
    public static final DicomTag IN_PLANE_PHASE_ENCODING_DIRECTION = create(0x18, 0x1312, DicomValueTypes.CODE_STRING, "In-plane Phase Encoding Direction");
    /**
     * (0018,1314). Vr: DS. Flip Angle
     */
    public static final DicomTag FLIP_ANGLE = create(0x18, 0x1314, DicomValueTypes.DECIMAL_STRING, "Flip Angle");
    /**
     * (0018,1315). Vr: CS. Variable Flip Angle Flag
     */
    public static final DicomTag VARIABLE_FLIP_ANGLE_FLAG = create(0x18, 0x1315, DicomValueTypes.CODE_STRING, "Variable Flip Angle Flag");
    /**
     * (0018,1316). Vr: DS. SAR
     */
    public static final DicomTag SAR = create(0x18, 0x1316, DicomValueTypes.DECIMAL_STRING, "SAR");
    /**
     * (0018,1318). Vr: DS. dB/dt
     */
    public static final DicomTag DB_DT = create(0x18, 0x1318, DicomValueTypes.DECIMAL_STRING, "dB/dt");
    /**
     * (0018,1400). Vr: LO. Acquisition Device Processing Description
     */
    public static final DicomTag ACQUISITION_DEVICE_PROCESSING_DESCRIPTION = create(0x18, 0x1400, DicomValueTypes.LONG_STRING, "Acquisition Device Processing Description");
    /**
     * (0018,1401). Vr: LO. Acquisition Device Processing Code
     */
    public static final DicomTag ACQUISITION_DEVICE_PROCESSING_CODE = create(0x18, 0x1401, DicomValueTypes.LONG_STRING, "Acquisition Device Processing Code");
    /**
     * (0018,1402). Vr: CS. Cassette Orientation
     */
    public static final DicomTag CASSETTE_ORIENTATION = create(0x18, 0x1402, DicomValueTypes.CODE_STRING, "Cassette Orientation");
    /**
     * (0018,1403). Vr: CS. Cassette Size
     */
    public static final DicomTag CASSETTE_SIZE = create(0x18, 0x1403, DicomValueTypes.CODE_STRING, "Cassette Size");
    /**
     * (0018,1404). Vr: US. Exposures on Plate
     */
    public static final DicomTag EXPOSURES_ON_PLATE = create(0x18, 0x1404, DicomValueTypes.UNSIGNED_SHORT, "Exposures on Plate");
    /**
     * (0018,1405). Vr: IS. Relative X-Ray Exposure
     */
    public static final DicomTag RELATIVE_X_RAY_EXPOSURE = create(0x18, 0x1405, DicomValueTypes.INTEGER_STRING, "Relative X-Ray Exposure");
    /**
     * (0018,1450). Vr: CS. Column Angulation
     */
    public static final DicomTag COLUMN_ANGULATION = create(0x18, 0x1450, DicomValueTypes.CODE_STRING, "Column Angulation");
    /**
     * (0018,1500). Vr: CS. Positioner Motion
     */
    public static final DicomTag POSITIONER_MOTION = create(0x18, 0x1500, DicomValueTypes.CODE_STRING, "Positioner Motion");
    /**
     * (0018,1508). Vr: CS. Positioner Type
     */
    public static final DicomTag POSITIONER_TYPE = create(0x18, 0x1508, DicomValueTypes.CODE_STRING, "Positioner Type");
    /**
     * (0018,1510). Vr: DS. Positioner Primary Angle
     */
    public static final DicomTag POSITIONER_PRIMARY_ANGLE = create(0x18, 0x1510, DicomValueTypes.DECIMAL_STRING, "Positioner Primary Angle");
    /**
     * (0018,1511). Vr: DS. Positioner Secondary Angle
     */
    public static final DicomTag POSITIONER_SECONDARY_ANGLE = create(0x18, 0x1511, DicomValueTypes.DECIMAL_STRING, "Positioner Secondary Angle");
    /**
     * (0018,1520). Vr: DS. Positioner Primary Angle Increment
     */
    public static final DicomTag POSITIONER_PRIMARY_ANGLE_INCREMENT = create(0x18, 0x1520, DicomValueTypes.DECIMAL_STRING, "Positioner Primary Angle Increment");
    /**
     * (0018,1521). Vr: DS. Positioner Secondary Angle Increment
     */
    public static final DicomTag POSITIONER_SECONDARY_ANGLE_INCREMENT = create(0x18, 0x1521, DicomValueTypes.DECIMAL_STRING, "Positioner Secondary Angle Increment");
    /**
     * (0018,1530). Vr: DS. Detector Primary Angle
     */
    public static final DicomTag DETECTOR_PRIMARY_ANGLE = create(0x18, 0x1530, DicomValueTypes.DECIMAL_STRING, "Detector Primary Angle");
    /**
     * (0018,1531). Vr: DS. Detector Secondary Angle
     */
    public static final DicomTag DETECTOR_SECONDARY_ANGLE = create(0x18, 0x1531, DicomValueTypes.DECIMAL_STRING, "Detector Secondary Angle");
    /**
     * (0018,1600). Vr: CS. Shutter Shape
     */
    public static final DicomTag SHUTTER_SHAPE = create(0x18, 0x1600, DicomValueTypes.CODE_STRING, "Shutter Shape");
    /**
     * (0018,1602). Vr: IS. Shutter Left Vertical Edge
     */
    public static final DicomTag SHUTTER_LEFT_VERTICAL_EDGE = create(0x18, 0x1602, DicomValueTypes.INTEGER_STRING, "Shutter Left Vertical Edge");
    /**
     * (0018,1604). Vr: IS. Shutter Right Vertical Edge
     */
    public static final DicomTag SHUTTER_RIGHT_VERTICAL_EDGE = create(0x18, 0x1604, DicomValueTypes.INTEGER_STRING, "Shutter Right Vertical Edge");
    /**
     * (0018,1606). Vr: IS. Shutter Upper Horizontal Edge
     */
    public static final DicomTag SHUTTER_UPPER_HORIZONTAL_EDGE = create(0x18, 0x1606, DicomValueTypes.INTEGER_STRING, "Shutter Upper Horizontal Edge");
    /**
     * (0018,1608). Vr: IS. Shutter Lower Horizontal Edge
     */
    public static final DicomTag SHUTTER_LOWER_HORIZONTAL_EDGE = create(0x18, 0x1608, DicomValueTypes.INTEGER_STRING, "Shutter Lower Horizontal Edge");
    /**
     * (0018,1610). Vr: IS. Center of Circular Shutter
     */
    public static final DicomTag CENTER_OF_CIRCULAR_SHUTTER = create(0x18, 0x1610, DicomValueTypes.INTEGER_STRING, "Center of Circular Shutter");
    /**
     * (0018,1612). Vr: IS. Radius of Circular Shutter
     */
    public static final DicomTag RADIUS_OF_CIRCULAR_SHUTTER = create(0x18, 0x1612, DicomValueTypes.INTEGER_STRING, "Radius of Circular Shutter");
    /**
     * (0018,1620). Vr: IS. Vertices of the Polygonal Shutter
     */
    public static final DicomTag VERTICES_OF_THE_POLYGONAL_SHUTTER = create(0x18, 0x1620, DicomValueTypes.INTEGER_STRING, "Vertices of the Polygonal Shutter");
    /**
     * (0018,1700). Vr: IS. Collimator Shape
     */
    public static final DicomTag COLLIMATOR_SHAPE = create(0x18, 0x1700, DicomValueTypes.INTEGER_STRING, "Collimator Shape");
    /**
     * (0018,1702). Vr: IS. Collimator Left Vertical Edge
     */
    public static final DicomTag COLLIMATOR_LEFT_VERTICAL_EDGE = create(0x18, 0x1702, DicomValueTypes.INTEGER_STRING, "Collimator Left Vertical Edge");
    /**
     * (0018,1704). Vr: IS. Collimator Right Vertical Edge
     */
    public static final DicomTag COLLIMATOR_RIGHT_VERTICAL_EDGE = create(0x18, 0x1704, DicomValueTypes.INTEGER_STRING, "Collimator Right Vertical Edge");
    /**
     * (0018,1706). Vr: IS. Collimator Upper Horizontal Edge
     */
    public static final DicomTag COLLIMATOR_UPPER_HORIZONTAL_EDGE = create(0x18, 0x1706, DicomValueTypes.INTEGER_STRING, "Collimator Upper Horizontal Edge");
    /**
     * (0018,1708). Vr: IS. Collimator Lower Horizontal Edge
     */
    public static final DicomTag COLLIMATOR_LOWER_HORIZONTAL_EDGE = create(0x18, 0x1708, DicomValueTypes.INTEGER_STRING, "Collimator Lower Horizontal Edge");
    /**
     * (0018,1710). Vr: IS. Center of Circular Collimator
     */
    public static final DicomTag CENTER_OF_CIRCULAR_COLLIMATOR = create(0x18, 0x1710, DicomValueTypes.INTEGER_STRING, "Center of Circular Collimator");
    /**
     * (0018,1712). Vr: IS. Radius of Circular Collimator
     */
    public static final DicomTag RADIUS_OF_CIRCULAR_COLLIMATOR = create(0x18, 0x1712, DicomValueTypes.INTEGER_STRING, "Radius of Circular Collimator");
    /**
     * (0018,1720). Vr: IS. Vertices of the Polygonal Collimator
     */
    public static final DicomTag VERTICES_OF_THE_POLYGONAL_COLLIMATOR = create(0x18, 0x1720, DicomValueTypes.INTEGER_STRING, "Vertices of the Polygonal Collimator");
    /**
     * (0018,5000). Vr: SH. Output Power
     */
    public static final DicomTag OUTPUT_POWER = create(0x18, 0x5000, DicomValueTypes.SHORT_STRING, "Output Power");
    /**
     * (0018,5010). Vr: LO. Transducer Data
     */
    public static final DicomTag TRANSDUCER_DATA = create(0x18, 0x5010, DicomValueTypes.LONG_STRING, "Transducer Data");
    /**
     * (0018,5012). Vr: DS. Focus Depth
     */
    public static final DicomTag FOCUS_DEPTH = create(0x18, 0x5012, DicomValueTypes.DECIMAL_STRING, "Focus Depth");
    /**
     * (0018,5020). Vr: LO. Processing Function
     */
    public static final DicomTag PROCESSING_FUNCTION = create(0x18, 0x5020, DicomValueTypes.LONG_STRING, "Processing Function");
    /**
     * (0018,5021). Vr: LO. Postprocessing Function
     */
    public static final DicomTag POSTPROCESSING_FUNCTION = create(0x18, 0x5021, DicomValueTypes.LONG_STRING, "Postprocessing Function");
    /**
     * (0018,5022). Vr: DS. Mechanical Index
     */
    public static final DicomTag MECHANICAL_INDEX = create(0x18, 0x5022, DicomValueTypes.DECIMAL_STRING, "Mechanical Index");
    /**
     * (0018,5024). Vr: DS. Bone Thermal Index
     */
    public static final DicomTag BONE_THERMAL_INDEX = create(0x18, 0x5024, DicomValueTypes.DECIMAL_STRING, "Bone Thermal Index");
    /**
     * (0018,5026). Vr: DS. Cranial Thermal Index
     */
    public static final DicomTag CRANIAL_THERMAL_INDEX = create(0x18, 0x5026, DicomValueTypes.DECIMAL_STRING, "Cranial Thermal Index");
    /**
     * (0018,5027). Vr: DS. Soft Tissue Thermal Index
     */
    public static final DicomTag SOFT_TISSUE_THERMAL_INDEX = create(0x18, 0x5027, DicomValueTypes.DECIMAL_STRING, "Soft Tissue Thermal Index");
    /**
     * (0018,5028). Vr: DS. Soft Tissue-focus Thermal Index
     */
    public static final DicomTag SOFT_TISSUE_FOCUS_THERMAL_INDEX = create(0x18, 0x5028, DicomValueTypes.DECIMAL_STRING, "Soft Tissue-focus Thermal Index");
    /**
     * (0018,5029). Vr: DS. Soft Tissue-surface Thermal Index
     */
    public static final DicomTag SOFT_TISSUE_SURFACE_THERMAL_INDEX = create(0x18, 0x5029, DicomValueTypes.DECIMAL_STRING, "Soft Tissue-surface Thermal Index");
    /**
     * (0018,5050). Vr: IS. Depth of Scan Field
     */
    public static final DicomTag DEPTH_OF_SCAN_FIELD = create(0x18, 0x5050, DicomValueTypes.INTEGER_STRING, "Depth of Scan Field");
    /**
     * (0018,5100). Vr: CS. Patient Position
     */
    public static final DicomTag PATIENT_POSITION = create(0x18, 0x5100, DicomValueTypes.CODE_STRING, "Patient Position");
    /**
     * (0018,5101). Vr: CS. View Position
     */
    public static final DicomTag VIEW_POSITION = create(0x18, 0x5101, DicomValueTypes.CODE_STRING, "View Position");
    /**
     * (0018,5104). Vr: SQ. Projection Eponymous Name Code Sequence
     */
    public static final DicomTag PROJECTION_EPONYMOUS_NAME_CODE_SEQUENCE = create(0x18, 0x5104, DicomValueTypes.SEQUENCE, "Projection Eponymous Name Code Sequence");
    /**
     * (0018,5210). Vr: DS. Image Transformation Matrix
     */
    public static final DicomTag IMAGE_TRANSFORMATION_MATRIX = create(0x18, 0x5210, DicomValueTypes.DECIMAL_STRING, "Image Transformation Matrix");
    /**
     * (0018,5212). Vr: DS. Image Translation Vector
     */
    public static final DicomTag IMAGE_TRANSLATION_VECTOR = create(0x18, 0x5212, DicomValueTypes.DECIMAL_STRING, "Image Translation Vector");
    /**
     * (0018,6000). Vr: DS. Sensitivity
     */
    public static final DicomTag SENSITIVITY = create(0x18, 0x6000, DicomValueTypes.DECIMAL_STRING, "Sensitivity");
    /**
     * (0018,6011). Vr: SQ. Sequence of Ultrasound Regions
     */
    public static final DicomTag SEQUENCE_OF_ULTRASOUND_REGIONS = create(0x18, 0x6011, DicomValueTypes.SEQUENCE, "Sequence of Ultrasound Regions");
    /**
     * (0018,6012). Vr: US. Region Spatial Format
     */
    public static final DicomTag REGION_SPATIAL_FORMAT = create(0x18, 0x6012, DicomValueTypes.UNSIGNED_SHORT, "Region Spatial Format");
    /**
     * (0018,6014). Vr: US. Region Data Type
     */
    public static final DicomTag REGION_DATA_TYPE = create(0x18, 0x6014, DicomValueTypes.UNSIGNED_SHORT, "Region Data Type");
    /**
     * (0018,6016). Vr: UL. Region Flags
     */
    public static final DicomTag REGION_FLAGS = create(0x18, 0x6016, DicomValueTypes.UNSIGNED_LONG, "Region Flags");
    /**
     * (0018,6018). Vr: UL. Region Location Min X0
     */
    public static final DicomTag REGION_LOCATION_MIN_X0 = create(0x18, 0x6018, DicomValueTypes.UNSIGNED_LONG, "Region Location Min X0");
    /**
     * (0018,601a). Vr: UL. Region Location Min Y0
     */
    public static final DicomTag REGION_LOCATION_MIN_Y0 = create(0x18, 0x601A, DicomValueTypes.UNSIGNED_LONG, "Region Location Min Y0");
    /**
     * (0018,601c). Vr: UL. Region Location Max X1
     */
    public static final DicomTag REGION_LOCATION_MAX_X1 = create(0x18, 0x601C, DicomValueTypes.UNSIGNED_LONG, "Region Location Max X1");
    /**
     * (0018,601e). Vr: UL. Region Location Max Y1
     */
    public static final DicomTag REGION_LOCATION_MAX_Y1 = create(0x18, 0x601E, DicomValueTypes.UNSIGNED_LONG, "Region Location Max Y1");
    /**
     * (0018,6020). Vr: SL. Reference Pixel X0
     */
    public static final DicomTag REFERENCE_PIXEL_X0 = create(0x18, 0x6020, DicomValueTypes.SIGNED_LONG, "Reference Pixel X0");
    /**
     * (0018,6022). Vr: SL. Reference Pixel Y0
     */
    public static final DicomTag REFERENCE_PIXEL_Y0 = create(0x18, 0x6022, DicomValueTypes.SIGNED_LONG, "Reference Pixel Y0");
    /**
     * (0018,6024). Vr: US. Physical Units X Direction
     */
    public static final DicomTag PHYSICAL_UNITS_X_DIRECTION = create(0x18, 0x6024, DicomValueTypes.UNSIGNED_SHORT, "Physical Units X Direction");
    /**
     * (0018,6026). Vr: US. Physical Units Y Direction
     */
    public static final DicomTag PHYSICAL_UNITS_Y_DIRECTION = create(0x18, 0x6026, DicomValueTypes.UNSIGNED_SHORT, "Physical Units Y Direction");
    /**
     * (0018,6028). Vr: FD. Reference Pixel Physical Value X
     */
    public static final DicomTag REFERENCE_PIXEL_PHYSICAL_VALUE_X = create(0x18, 0x6028, DicomValueTypes.FLOAT_DOUBLE, "Reference Pixel Physical Value X");
    /**
     * (0018,602a). Vr: FD. Reference Pixel Physical Value Y
     */
    public static final DicomTag REFERENCE_PIXEL_PHYSICAL_VALUE_Y = create(0x18, 0x602A, DicomValueTypes.FLOAT_DOUBLE, "Reference Pixel Physical Value Y");
    /**
     * (0018,602c). Vr: FD. Physical Delta X
     */
    public static final DicomTag PHYSICAL_DELTA_X = create(0x18, 0x602C, DicomValueTypes.FLOAT_DOUBLE, "Physical Delta X");
    /**
     * (0018,602e). Vr: FD. Physical Delta Y
     */
    public static final DicomTag PHYSICAL_DELTA_Y = create(0x18, 0x602E, DicomValueTypes.FLOAT_DOUBLE, "Physical Delta Y");
    /**
     * (0018,6030). Vr: UL. transducer Frequency
     */
    public static final DicomTag TRANSDUCER_FREQUENCY = create(0x18, 0x6030, DicomValueTypes.UNSIGNED_LONG, "transducer Frequency");
    /**
     * (0018,6031). Vr: CS. Transducer Type
     */
    public static final DicomTag TRANSDUCER_TYPE = create(0x18, 0x6031, DicomValueTypes.CODE_STRING, "Transducer Type");
    /**
     * (0018,6032). Vr: UL. Pulse Repetition Frequency
     */
    public static final DicomTag PULSE_REPETITION_FREQUENCY = create(0x18, 0x6032, DicomValueTypes.UNSIGNED_LONG, "Pulse Repetition Frequency");
    /**
     * (0018,6034). Vr: FD. Doppler Correction Angle
     */
    public static final DicomTag DOPPLER_CORRECTION_ANGLE = create(0x18, 0x6034, DicomValueTypes.FLOAT_DOUBLE, "Doppler Correction Angle");
    /**
     * (0018,6036). Vr: FD. steering Angle
     */
    public static final DicomTag STEERING_ANGLE = create(0x18, 0x6036, DicomValueTypes.FLOAT_DOUBLE, "steering Angle");
    /**
     * (0018,6038). Vr: UL. Doppler Sample Volume X Position (Retired)
     */
    public static final DicomTag DOPPLER_SAMPLE_VOLUME_X_POSITION_RETIRED = create(0x18, 0x6038, DicomValueTypes.UNSIGNED_LONG, "Doppler Sample Volume X Position (Retired)");
    /**
     * (0018,6039). Vr: SL. Doppler Sample Volume X Position
     */
    public static final DicomTag DOPPLER_SAMPLE_VOLUME_X_POSITION = create(0x18, 0x6039, DicomValueTypes.SIGNED_LONG, "Doppler Sample Volume X Position");
    /**
     * (0018,603a). Vr: UL. Doppler Sample Volume Y Position (Retired)
     */
    public static final DicomTag DOPPLER_SAMPLE_VOLUME_Y_POSITION_RETIRED = create(0x18, 0x603A, DicomValueTypes.UNSIGNED_LONG, "Doppler Sample Volume Y Position (Retired)");
    /**
     * (0018,603b). Vr: SL. Doppler Sample Volume Y Position
     */
    public static final DicomTag DOPPLER_SAMPLE_VOLUME_Y_POSITION = create(0x18, 0x603B, DicomValueTypes.SIGNED_LONG, "Doppler Sample Volume Y Position");
    /**
     * (0018,603c). Vr: UL. tm-Line Position X0 (Retired)
     */
    public static final DicomTag TM_LINE_POSITION_X0_RETIRED = create(0x18, 0x603C, DicomValueTypes.UNSIGNED_LONG, "tm-Line Position X0 (Retired)");
    /**
     * (0018,603d). Vr: SL. tm-Line Position X0
     */
    public static final DicomTag TM_LINE_POSITION_X0 = create(0x18, 0x603D, DicomValueTypes.SIGNED_LONG, "tm-Line Position X0");
    /**
     * (0018,603e). Vr: UL. tm-Line Position Y0 (Retired)
     */
    public static final DicomTag TM_LINE_POSITION_Y0_RETIRED = create(0x18, 0x603E, DicomValueTypes.UNSIGNED_LONG, "tm-Line Position Y0 (Retired)");
    /**
     * (0018,603f). Vr: SL. tm-Line Position Y0
     */
    public static final DicomTag TM_LINE_POSITION_Y0 = create(0x18, 0x603F, DicomValueTypes.SIGNED_LONG, "tm-Line Position Y0");
    /**
     * (0018,6040). Vr: UL. tm-Line Position X1 (Retired)
     */
    public static final DicomTag TM_LINE_POSITION_X1_RETIRED = create(0x18, 0x6040, DicomValueTypes.UNSIGNED_LONG, "tm-Line Position X1 (Retired)");
    /**
     * (0018,6041). Vr: SL. tm-Line Position X1
     */
    public static final DicomTag TM_LINE_POSITION_X1 = create(0x18, 0x6041, DicomValueTypes.SIGNED_LONG, "tm-Line Position X1");
    /**
     * (0018,6042). Vr: UL. tm-Line Position Y1 (Retired)
     */
    public static final DicomTag TM_LINE_POSITION_Y1_RETIRED = create(0x18, 0x6042, DicomValueTypes.UNSIGNED_LONG, "tm-Line Position Y1 (Retired)");
    /**
     * (0018,6043). Vr: SL. tm-Line Position Y1
     */
    public static final DicomTag TM_LINE_POSITION_Y1 = create(0x18, 0x6043, DicomValueTypes.SIGNED_LONG, "tm-Line Position Y1");
    /**
     * (0018,6044). Vr: US. Pixel Component Organization
     */
    public static final DicomTag PIXEL_COMPONENT_ORGANIZATION = create(0x18, 0x6044, DicomValueTypes.UNSIGNED_SHORT, "Pixel Component Organization");
    /**
     * (0018,6046). Vr: UL. Pixel Component Mask
     */
    public static final DicomTag PIXEL_COMPONENT_MASK = create(0x18, 0x6046, DicomValueTypes.UNSIGNED_LONG, "Pixel Component Mask");
    /**
     * (0018,6048). Vr: UL. Pixel Component Range Start
     */
    public static final DicomTag PIXEL_COMPONENT_RANGE_START = create(0x18, 0x6048, DicomValueTypes.UNSIGNED_LONG, "Pixel Component Range Start");
    /**
     * (0018,604a). Vr: UL. Pixel Component Range Stop
     */
    public static final DicomTag PIXEL_COMPONENT_RANGE_STOP = create(0x18, 0x604A, DicomValueTypes.UNSIGNED_LONG, "Pixel Component Range Stop");
    /**
     * (0018,604c). Vr: US. Pixel Component Physical Units
     */
    public static final DicomTag PIXEL_COMPONENT_PHYSICAL_UNITS = create(0x18, 0x604C, DicomValueTypes.UNSIGNED_SHORT, "Pixel Component Physical Units");
    /**
     * (0018,604e). Vr: US. Pixel Component Data Type
     */
    public static final DicomTag PIXEL_COMPONENT_DATA_TYPE = create(0x18, 0x604E, DicomValueTypes.UNSIGNED_SHORT, "Pixel Component Data Type");
    /**
     * (0018,6050). Vr: UL. Number of Table Break Points
     */
    public static final DicomTag NUMBER_OF_TABLE_BREAK_POINTS = create(0x18, 0x6050, DicomValueTypes.UNSIGNED_LONG, "Number of Table Break Points");
    /**
     * (0018,6052). Vr: UL. table of X Break Points
     */
    public static final DicomTag TABLE_OF_X_BREAK_POINTS = create(0x18, 0x6052, DicomValueTypes.UNSIGNED_LONG, "table of X Break Points");
    /**
     * (0018,6054). Vr: FD. Table of Y Break Points
     */
    public static final DicomTag TABLE_OF_Y_BREAK_POINTS = create(0x18, 0x6054, DicomValueTypes.FLOAT_DOUBLE, "Table of Y Break Points");
    /**
     * (0018,6056). Vr: UL. Number of Table Entries
     */
    public static final DicomTag NUMBER_OF_TABLE_ENTRIES = create(0x18, 0x6056, DicomValueTypes.UNSIGNED_LONG, "Number of Table Entries");
    /**
     * (0018,6058). Vr: UL. table of Pixel Values
     */
    public static final DicomTag TABLE_OF_PIXEL_VALUES = create(0x18, 0x6058, DicomValueTypes.UNSIGNED_LONG, "table of Pixel Values");
    /**
     * (0018,605a). Vr: UL. table of Parameter Values
     */
    public static final DicomTag TABLE_OF_PARAMETER_VALUES = create(0x18, 0x605A, DicomValueTypes.UNSIGNED_LONG, "table of Parameter Values");
    /**
     * (0018,7000). Vr: CS. Detector Conditions Nominal Flag
     */
    public static final DicomTag DETECTOR_CONDITIONS_NOMINAL_FLAG = create(0x18, 0x7000, DicomValueTypes.CODE_STRING, "Detector Conditions Nominal Flag");
    /**
     * (0018,7001). Vr: DS. Detector Temperature
     */
    public static final DicomTag DETECTOR_TEMPERATURE = create(0x18, 0x7001, DicomValueTypes.DECIMAL_STRING, "Detector Temperature");
    /**
     * (0018,7004). Vr: CS. Detector Type
     */
    public static final DicomTag DETECTOR_TYPE = create(0x18, 0x7004, DicomValueTypes.CODE_STRING, "Detector Type");
    /**
     * (0018,7005). Vr: CS. Detector Configuration
     */
    public static final DicomTag DETECTOR_CONFIGURATION = create(0x18, 0x7005, DicomValueTypes.CODE_STRING, "Detector Configuration");
    /**
     * (0018,7006). Vr: LT. Detector Description
     */
    public static final DicomTag DETECTOR_DESCRIPTION = create(0x18, 0x7006, DicomValueTypes.LONG_TEXT, "Detector Description");
    /**
     * (0018,7008). Vr: LT. Detector Mode
     */
    public static final DicomTag DETECTOR_MODE = create(0x18, 0x7008, DicomValueTypes.LONG_TEXT, "Detector Mode");
    /**
     * (0018,700a). Vr: SH. Detector Id
     */
    public static final DicomTag DETECTOR_ID = create(0x18, 0x700A, DicomValueTypes.SHORT_STRING, "Detector Id");
    /**
     * (0018,700c). Vr: DA. Date of Last Detector Calibration
     */
    public static final DicomTag DATE_OF_LAST_DETECTOR_CALIBRATION = create(0x18, 0x700C, DicomValueTypes.DATE, "Date of Last Detector Calibration");
    /**
     * (0018,700e). Vr: TM. Time of Last Detector Calibration
     */
    public static final DicomTag TIME_OF_LAST_DETECTOR_CALIBRATION = create(0x18, 0x700E, DicomValueTypes.TIME, "Time of Last Detector Calibration");
    /**
     * (0018,7010). Vr: IS. Exposures on Detector Since Last Calibration
     */
    public static final DicomTag EXPOSURES_ON_DETECTOR_SINCE_LAST_CALIBRATION = create(0x18, 0x7010, DicomValueTypes.INTEGER_STRING, "Exposures on Detector Since Last Calibration");
    /**
     * (0018,7011). Vr: IS. Exposures on Detector Since Manufactured
     */
    public static final DicomTag EXPOSURES_ON_DETECTOR_SINCE_MANUFACTURED = create(0x18, 0x7011, DicomValueTypes.INTEGER_STRING, "Exposures on Detector Since Manufactured");
    /**
     * (0018,7012). Vr: DS. Detector Time Since Last Exposure
     */
    public static final DicomTag DETECTOR_TIME_SINCE_LAST_EXPOSURE = create(0x18, 0x7012, DicomValueTypes.DECIMAL_STRING, "Detector Time Since Last Exposure");
    /**
     * (0018,7014). Vr: DS. Detector Active Time
     */
    public static final DicomTag DETECTOR_ACTIVE_TIME = create(0x18, 0x7014, DicomValueTypes.DECIMAL_STRING, "Detector Active Time");
    /**
     * (0018,7016). Vr: DS. Detector Activation Offset From Exposure
     */
    public static final DicomTag DETECTOR_ACTIVATION_OFFSET_FROM_EXPOSURE = create(0x18, 0x7016, DicomValueTypes.DECIMAL_STRING, "Detector Activation Offset From Exposure");
    /**
     * (0018,701a). Vr: DS. Detector Binning
     */
    public static final DicomTag DETECTOR_BINNING = create(0x18, 0x701A, DicomValueTypes.DECIMAL_STRING, "Detector Binning");
    /**
     * (0018,7020). Vr: DS. Detector Element Physical Size
     */
    public static final DicomTag DETECTOR_ELEMENT_PHYSICAL_SIZE = create(0x18, 0x7020, DicomValueTypes.DECIMAL_STRING, "Detector Element Physical Size");
    /**
     * (0018,7022). Vr: DS. Detector Element Spacing
     */
    public static final DicomTag DETECTOR_ELEMENT_SPACING = create(0x18, 0x7022, DicomValueTypes.DECIMAL_STRING, "Detector Element Spacing");
    /**
     * (0018,7024). Vr: CS. Detector Active Shape
     */
    public static final DicomTag DETECTOR_ACTIVE_SHAPE = create(0x18, 0x7024, DicomValueTypes.CODE_STRING, "Detector Active Shape");
    /**
     * (0018,7026). Vr: DS. Detector Active Dimension(s)
     */
    public static final DicomTag DETECTOR_ACTIVE_DIMENSIONS = create(0x18, 0x7026, DicomValueTypes.DECIMAL_STRING, "Detector Active Dimension(s)");
    /**
     * (0018,7028). Vr: DS. Detector Active Origin
     */
    public static final DicomTag DETECTOR_ACTIVE_ORIGIN = create(0x18, 0x7028, DicomValueTypes.DECIMAL_STRING, "Detector Active Origin");
    /**
     * (0018,7030). Vr: DS. Field of View Origin
     */
    public static final DicomTag FIELD_OF_VIEW_ORIGIN = create(0x18, 0x7030, DicomValueTypes.DECIMAL_STRING, "Field of View Origin");
    /**
     * (0018,7032). Vr: DS. Field of View Rotation
     */
    public static final DicomTag FIELD_OF_VIEW_ROTATION = create(0x18, 0x7032, DicomValueTypes.DECIMAL_STRING, "Field of View Rotation");
    /**
     * (0018,7034). Vr: CS. Field of View Horizontal Flip
     */
    public static final DicomTag FIELD_OF_VIEW_HORIZONTAL_FLIP = create(0x18, 0x7034, DicomValueTypes.CODE_STRING, "Field of View Horizontal Flip");
    /**
     * (0018,7040). Vr: LT. Grid Absorbing Material
     */
    public static final DicomTag GRID_ABSORBING_MATERIAL = create(0x18, 0x7040, DicomValueTypes.LONG_TEXT, "Grid Absorbing Material");
    /**
     * (0018,7041). Vr: LT. Grid Spacing Material
     */
    public static final DicomTag GRID_SPACING_MATERIAL = create(0x18, 0x7041, DicomValueTypes.LONG_TEXT, "Grid Spacing Material");
    /**
     * (0018,7042). Vr: DS. Grid Thickness
     */
    public static final DicomTag GRID_THICKNESS = create(0x18, 0x7042, DicomValueTypes.DECIMAL_STRING, "Grid Thickness");
    /**
     * (0018,7044). Vr: DS. Grid Pitch
     */
    public static final DicomTag GRID_PITCH = create(0x18, 0x7044, DicomValueTypes.DECIMAL_STRING, "Grid Pitch");
    /**
     * (0018,7046). Vr: IS. Grid Aspect Ratio
     */
    public static final DicomTag GRID_ASPECT_RATIO = create(0x18, 0x7046, DicomValueTypes.INTEGER_STRING, "Grid Aspect Ratio");
    /**
     * (0018,7048). Vr: DS. Grid Period
     */
    public static final DicomTag GRID_PERIOD = create(0x18, 0x7048, DicomValueTypes.DECIMAL_STRING, "Grid Period");
    /**
     * (0018,704c). Vr: DS. Grid Focal Distance
     */
    public static final DicomTag GRID_FOCAL_DISTANCE = create(0x18, 0x704C, DicomValueTypes.DECIMAL_STRING, "Grid Focal Distance");
    /**
     * (0018,7050). Vr: LT. Filter Material
     */
    public static final DicomTag FILTER_MATERIAL = create(0x18, 0x7050, DicomValueTypes.LONG_TEXT, "Filter Material");
    /**
     * (0018,7052). Vr: DS. Filter Thickness Minimum
     */
    public static final DicomTag FILTER_THICKNESS_MINIMUM = create(0x18, 0x7052, DicomValueTypes.DECIMAL_STRING, "Filter Thickness Minimum");
    /**
     * (0018,7054). Vr: DS. Filter Thickness Maximum
     */
    public static final DicomTag FILTER_THICKNESS_MAXIMUM = create(0x18, 0x7054, DicomValueTypes.DECIMAL_STRING, "Filter Thickness Maximum");
    /**
     * (0018,7060). Vr: CS. Exposure Control Mode
     */
    public static final DicomTag EXPOSURE_CONTROL_MODE = create(0x18, 0x7060, DicomValueTypes.CODE_STRING, "Exposure Control Mode");
    /**
     * (0018,7062). Vr: LT. Exposure Control Mode Description
     */
    public static final DicomTag EXPOSURE_CONTROL_MODE_DESCRIPTION = create(0x18, 0x7062, DicomValueTypes.LONG_TEXT, "Exposure Control Mode Description");
    /**
     * (0018,7064). Vr: CS. Exposure Status
     */
    public static final DicomTag EXPOSURE_STATUS = create(0x18, 0x7064, DicomValueTypes.CODE_STRING, "Exposure Status");
    /**
     * (0018,7065). Vr: DS. Phototimer Setting
     */
    public static final DicomTag PHOTOTIMER_SETTING = create(0x18, 0x7065, DicomValueTypes.DECIMAL_STRING, "Phototimer Setting");
    /**
     * (0020,000d). Vr: UI. Study Instance Uid
     */
    public static final DicomTag STUDY_INSTANCE_UID = create(0x20, 0xD, DicomValueTypes.UNIQUE_IDENTIFIER, "Study Instance Uid");
    /**
     * (0020,000e). Vr: UI. Series Instance Uid
     */
    public static final DicomTag SERIES_INSTANCE_UID = create(0x20, 0xE, DicomValueTypes.UNIQUE_IDENTIFIER, "Series Instance Uid");
    /**
     * (0020,0010). Vr: SH. Study Id
     */
    public static final DicomTag STUDY_ID = create(0x20, 0x10, DicomValueTypes.SHORT_STRING, "Study Id");
    /**
     * (0020,0011). Vr: IS. Series Number
     */
    public static final DicomTag SERIES_NUMBER = create(0x20, 0x11, DicomValueTypes.INTEGER_STRING, "Series Number");
    /**
     * (0020,0012). Vr: IS. Acquisition Number
     */
    public static final DicomTag ACQUISITION_NUMBER = create(0x20, 0x12, DicomValueTypes.INTEGER_STRING, "Acquisition Number");
    /**
     * (0020,0013). Vr: IS. Instance Number
     */
    public static final DicomTag INSTANCE_NUMBER = create(0x20, 0x13, DicomValueTypes.INTEGER_STRING, "Instance Number");
    /**
     * (0020,0014). Vr: IS. Isotope Number
     */
    public static final DicomTag ISOTOPE_NUMBER = create(0x20, 0x14, DicomValueTypes.INTEGER_STRING, "Isotope Number");
    /**
     * (0020,0015). Vr: IS. Phase Number
     */
    public static final DicomTag PHASE_NUMBER = create(0x20, 0x15, DicomValueTypes.INTEGER_STRING, "Phase Number");
    /**
     * (0020,0016). Vr: IS. Interval Number
     */
    public static final DicomTag INTERVAL_NUMBER = create(0x20, 0x16, DicomValueTypes.INTEGER_STRING, "Interval Number");
    /**
     * (0020,0017). Vr: IS. time Slot Number
     */
    public static final DicomTag TIME_SLOT_NUMBER = create(0x20, 0x17, DicomValueTypes.INTEGER_STRING, "time Slot Number");
    /**
     * (0020,0018). Vr: IS. Angle Number
     */
    public static final DicomTag ANGLE_NUMBER = create(0x20, 0x18, DicomValueTypes.INTEGER_STRING, "Angle Number");
    /**
     * (0020,0020). Vr: CS. Patient Orientation
     */
    public static final DicomTag PATIENT_ORIENTATION = create(0x20, 0x20, DicomValueTypes.CODE_STRING, "Patient Orientation");
    /**
     * (0020,0022). Vr: US. Overlay Number
     */
    public static final DicomTag OVERLAY_NUMBER = create(0x20, 0x22, DicomValueTypes.UNSIGNED_SHORT, "Overlay Number");
    /**
     * (0020,0024). Vr: US. Curve Number
     */
    public static final DicomTag CURVE_NUMBER = create(0x20, 0x24, DicomValueTypes.UNSIGNED_SHORT, "Curve Number");
    /**
     * (0020,0030). Vr: DS. Image Position
     */
    public static final DicomTag IMAGE_POSITION = create(0x20, 0x30, DicomValueTypes.DECIMAL_STRING, "Image Position");
    /**
     * (0020,0032). Vr: DS. Image Position (Patient)
     */
    public static final DicomTag IMAGE_POSITION_PATIENT = create(0x20, 0x32, DicomValueTypes.DECIMAL_STRING, "Image Position (Patient)");
    /**
     * (0020,0037). Vr: DS. Image Orientation (Patient)
     */
    public static final DicomTag IMAGE_ORIENTATION_PATIENT = create(0x20, 0x37, DicomValueTypes.DECIMAL_STRING, "Image Orientation (Patient)");
    /**
     * (0020,0050). Vr: DS. Location
     */
    public static final DicomTag LOCATION = create(0x20, 0x50, DicomValueTypes.DECIMAL_STRING, "Location");
    /**
     * (0020,0052). Vr: UI. Frame of Reference Uid
     */
    public static final DicomTag FRAME_OF_REFERENCE_UID = create(0x20, 0x52, DicomValueTypes.UNIQUE_IDENTIFIER, "Frame of Reference Uid");
    /**
     * (0020,0060). Vr: CS. Laterality
     */
    public static final DicomTag LATERALITY = create(0x20, 0x60, DicomValueTypes.CODE_STRING, "Laterality");
    /**
     * (0020,0070). Vr: LO. Image Geometry Type
     */
    public static final DicomTag IMAGE_GEOMETRY_TYPE = create(0x20, 0x70, DicomValueTypes.LONG_STRING, "Image Geometry Type");
    /**
     * (0020,0080). Vr: UI. Masking Image
     */
    public static final DicomTag MASKING_IMAGE = create(0x20, 0x80, DicomValueTypes.UNIQUE_IDENTIFIER, "Masking Image");
    /**
     * (0020,0100). Vr: IS. temporal Position Identifier
     */
    public static final DicomTag TEMPORAL_POSITION_IDENTIFIER = create(0x20, 0x100, DicomValueTypes.INTEGER_STRING, "temporal Position Identifier");
    /**
     * (0020,0105). Vr: IS. Number of Temporal Positions
     */
    public static final DicomTag NUMBER_OF_TEMPORAL_POSITIONS = create(0x20, 0x105, DicomValueTypes.INTEGER_STRING, "Number of Temporal Positions");
    /**
     * (0020,0110). Vr: DS. temporal Resolution
     */
    public static final DicomTag TEMPORAL_RESOLUTION = create(0x20, 0x110, DicomValueTypes.DECIMAL_STRING, "temporal Resolution");
    /**
     * (0020,1000). Vr: IS. Series in Study
     */
    public static final DicomTag SERIES_IN_STUDY = create(0x20, 0x1000, DicomValueTypes.INTEGER_STRING, "Series in Study");
    /**
     * (0020,1002). Vr: IS. Images in Acquisition
     */
    public static final DicomTag IMAGES_IN_ACQUISITION = create(0x20, 0x1002, DicomValueTypes.INTEGER_STRING, "Images in Acquisition");
    /**
     * (0020,1004). Vr: IS. Acquisitions in Study
     */
    public static final DicomTag ACQUISITIONS_IN_STUDY = create(0x20, 0x1004, DicomValueTypes.INTEGER_STRING, "Acquisitions in Study");
    /**
     * (0020,1040). Vr: LO. Position Reference Indicator
     */
    public static final DicomTag POSITION_REFERENCE_INDICATOR = create(0x20, 0x1040, DicomValueTypes.LONG_STRING, "Position Reference Indicator");
    /**
     * (0020,1041). Vr: DS. Slice Location
     */
    public static final DicomTag SLICE_LOCATION = create(0x20, 0x1041, DicomValueTypes.DECIMAL_STRING, "Slice Location");
    /**
     * (0020,1070). Vr: IS. Other Study Numbers
     */
    public static final DicomTag OTHER_STUDY_NUMBERS = create(0x20, 0x1070, DicomValueTypes.INTEGER_STRING, "Other Study Numbers");
    /**
     * (0020,1200). Vr: IS. Number of Patient Related Studies
     */
    public static final DicomTag NUMBER_OF_PATIENT_RELATED_STUDIES = create(0x20, 0x1200, DicomValueTypes.INTEGER_STRING, "Number of Patient Related Studies");
    /**
     * (0020,1202). Vr: IS. Number of Patient Related Series
     */
    public static final DicomTag NUMBER_OF_PATIENT_RELATED_SERIES = create(0x20, 0x1202, DicomValueTypes.INTEGER_STRING, "Number of Patient Related Series");
    /**
     * (0020,1204). Vr: IS. Number of Patient Related Instances
     */
    public static final DicomTag NUMBER_OF_PATIENT_RELATED_INSTANCES = create(0x20, 0x1204, DicomValueTypes.INTEGER_STRING, "Number of Patient Related Instances");
    /**
     * (0020,1206). Vr: IS. Number of Study Related Series
     */
    public static final DicomTag NUMBER_OF_STUDY_RELATED_SERIES = create(0x20, 0x1206, DicomValueTypes.INTEGER_STRING, "Number of Study Related Series");
    /**
     * (0020,1208). Vr: IS. Number of Study Related Instances
     */
    public static final DicomTag NUMBER_OF_STUDY_RELATED_INSTANCES = create(0x20, 0x1208, DicomValueTypes.INTEGER_STRING, "Number of Study Related Instances");
    /**
     * (0020,4000). Vr: LT. Image Comments
     */
    public static final DicomTag IMAGE_COMMENTS = create(0x20, 0x4000, DicomValueTypes.LONG_TEXT, "Image Comments");
    /**
     * (0028,0002). Vr: US. Samples per Pixel.
     */
    public static final DicomTag SAMPLES_PER_PIXEL = create(0x28, 0x2, DicomValueTypes.UNSIGNED_SHORT, "Samples per Pixel.");
    /**
     * (0028,0004). Vr: CS. Photometric Interpretation.
     */
    public static final DicomTag PHOTOMETRIC_INTERPRETATION = create(0x28, 0x4, DicomValueTypes.CODE_STRING, "Photometric Interpretation.");
    /**
     * (0028,0006). Vr: US. Planar Configuration.
     */
    public static final DicomTag PLANAR_CONFIGURATION = create(0x28, 0x6, DicomValueTypes.UNSIGNED_SHORT, "Planar Configuration.");
    /**
     * (0028,0008). Vr: IS. Number of Frames.
     */
    public static final DicomTag NUMBER_OF_FRAMES = create(0x28, 0x8, DicomValueTypes.INTEGER_STRING, "Number of Frames.");
    /**
     * (0028,0009). Vr: AT. Frame Increment Pointer
     */
    public static final DicomTag FRAME_INCREMENT_POINTER = create(0x28, 0x9, DicomValueTypes.ATTRIBUTE_TAG, "Frame Increment Pointer");
    /**
     * (0028,0010). Vr: US. Number of rows in the image.
     */
    public static final DicomTag NUMBER_OF_ROWS = create(0x28, 0x10, DicomValueTypes.UNSIGNED_SHORT, "Number of rows in the image.");
    /**
     * (0028,0011). Vr: US. Number of columns in the image.
     */
    public static final DicomTag NUMBER_OF_COLUMNS = create(0x28, 0x11, DicomValueTypes.UNSIGNED_SHORT, "Number of columns in the image.");
    /**
     * (0028,0030). Vr: DS. Pixel Spacing
     */
    public static final DicomTag PIXEL_SPACING = create(0x28, 0x30, DicomValueTypes.DECIMAL_STRING, "Pixel Spacing");
    /**
     * (0028,0031). Vr: DS. Zoom Factor
     */
    public static final DicomTag ZOOM_FACTOR = create(0x28, 0x31, DicomValueTypes.DECIMAL_STRING, "Zoom Factor");
    /**
     * (0028,0032). Vr: DS. Zoom Center
     */
    public static final DicomTag ZOOM_CENTER = create(0x28, 0x32, DicomValueTypes.DECIMAL_STRING, "Zoom Center");
    /**
     * (0028,0034). Vr: IS. Pixel Aspect Ratio
     */
    public static final DicomTag PIXEL_ASPECT_RATIO = create(0x28, 0x34, DicomValueTypes.INTEGER_STRING, "Pixel Aspect Ratio");
    /**
     * (0028,0051). Vr: CS. Corrected Image
     */
    public static final DicomTag CORRECTED_IMAGE = create(0x28, 0x51, DicomValueTypes.CODE_STRING, "Corrected Image");
    /**
     * (0028,0100). Vr: US. Bits Allocated.
     */
    public static final DicomTag BITS_ALLOCATED = create(0x28, 0x100, DicomValueTypes.UNSIGNED_SHORT, "Bits Allocated.");
    /**
     * (0028,0101). Vr: US. Bits Stored.
     */
    public static final DicomTag BITS_STORED = create(0x28, 0x101, DicomValueTypes.UNSIGNED_SHORT, "Bits Stored.");
    /**
     * (0028,0102). Vr: US. High Bit.
     */
    public static final DicomTag HIGH_BIT = create(0x28, 0x102, DicomValueTypes.UNSIGNED_SHORT, "High Bit.");
    /**
     * (0028,0103). Vr: US. Pixel Representation.
     */
    public static final DicomTag PIXEL_REPRESENTATION = create(0x28, 0x103, DicomValueTypes.UNSIGNED_SHORT, "Pixel Representation.");
    /**
     * (0028,0106). Vr: US. Smallest Image Pixel Value
     */
    public static final DicomTag SMALLEST_IMAGE_PIXEL_VALUE = create(0x28, 0x106, DicomValueTypes.UNSIGNED_SHORT, "Smallest Image Pixel Value");
    /**
     * (0028,0107). Vr: US. Largest Image Pixel Value
     */
    public static final DicomTag LARGEST_IMAGE_PIXEL_VALUE = create(0x28, 0x107, DicomValueTypes.UNSIGNED_SHORT, "Largest Image Pixel Value");
    /**
     * (0028,0108). Vr: US. Smallest Pixel Value in Series
     */
    public static final DicomTag SMALLEST_PIXEL_VALUE_IN_SERIES = create(0x28, 0x108, DicomValueTypes.UNSIGNED_SHORT, "Smallest Pixel Value in Series");
    /**
     * (0028,0109). Vr: US. Largest Pixel Value in Series
     */
    public static final DicomTag LARGEST_PIXEL_VALUE_IN_SERIES = create(0x28, 0x109, DicomValueTypes.UNSIGNED_SHORT, "Largest Pixel Value in Series");
    /**
     * (0028,0120). Vr: US. Pixel Padding Value
     */
    public static final DicomTag PIXEL_PADDING_VALUE = create(0x28, 0x120, DicomValueTypes.UNSIGNED_SHORT, "Pixel Padding Value");
    /**
     * (0028,0300). Vr: CS. Quality Control Image
     */
    public static final DicomTag QUALITY_CONTROL_IMAGE = create(0x28, 0x300, DicomValueTypes.CODE_STRING, "Quality Control Image");
    /**
     * (0028,0301). Vr: CS. Burned In Annotation
     */
    public static final DicomTag BURNED_IN_ANNOTATION = create(0x28, 0x301, DicomValueTypes.CODE_STRING, "Burned In Annotation");
    /**
     * (0028,1040). Vr: CS. Pixel Intensity Relationship
     */
    public static final DicomTag PIXEL_INTENSITY_RELATIONSHIP = create(0x28, 0x1040, DicomValueTypes.CODE_STRING, "Pixel Intensity Relationship");
    /**
     * (0028,1041). Vr: SS. Pixel Intensity Relationship Sign
     */
    public static final DicomTag PIXEL_INTENSITY_RELATIONSHIP_SIGN = create(0x28, 0x1041, DicomValueTypes.SIGNED_SHORT, "Pixel Intensity Relationship Sign");
    /**
     * (0028,1050). Vr: DS. Window Center
     */
    public static final DicomTag WINDOW_CENTER = create(0x28, 0x1050, DicomValueTypes.DECIMAL_STRING, "Window Center");
    /**
     * (0028,1051). Vr: DS. Window Width
     */
    public static final DicomTag WINDOW_WIDTH = create(0x28, 0x1051, DicomValueTypes.DECIMAL_STRING, "Window Width");
    /**
     * (0028,1052). Vr: DS. Rescale Intercept
     */
    public static final DicomTag RESCALE_INTERCEPT = create(0x28, 0x1052, DicomValueTypes.DECIMAL_STRING, "Rescale Intercept");
    /**
     * (0028,1053). Vr: DS. Rescale Slope
     */
    public static final DicomTag RESCALE_SLOPE = create(0x28, 0x1053, DicomValueTypes.DECIMAL_STRING, "Rescale Slope");
    /**
     * (0028,1054). Vr: LO. Rescale Type
     */
    public static final DicomTag RESCALE_TYPE = create(0x28, 0x1054, DicomValueTypes.LONG_STRING, "Rescale Type");
    /**
     * (0028,1055). Vr: LO. Window Center & Width Explanation
     */
    public static final DicomTag WINDOW_CENTER_AND_WIDTH_EXPLANATION = create(0x28, 0x1055, DicomValueTypes.LONG_STRING, "Window Center & Width Explanation");
    /**
     * (0028,1101). Vr: US. Red Palette Color Lookup Table Descriptor
     */
    public static final DicomTag RED_PALETTE_COLOR_LOOKUP_TABLE_DESCRIPTOR = create(0x28, 0x1101, DicomValueTypes.UNSIGNED_SHORT, "Red Palette Color Lookup Table Descriptor");
    /**
     * (0028,1102). Vr: US. Green Palette Color Lookup Table Descriptor
     */
    public static final DicomTag GREEN_PALETTE_COLOR_LOOKUP_TABLE_DESCRIPTOR = create(0x28, 0x1102, DicomValueTypes.UNSIGNED_SHORT, "Green Palette Color Lookup Table Descriptor");
    /**
     * (0028,1103). Vr: US. Blue Palette Color Lookup Table Descriptor
     */
    public static final DicomTag BLUE_PALETTE_COLOR_LOOKUP_TABLE_DESCRIPTOR = create(0x28, 0x1103, DicomValueTypes.UNSIGNED_SHORT, "Blue Palette Color Lookup Table Descriptor");
    /**
     * (0028,1104). Vr: US. Alpha Palette Color Lookup Table Descriptor
     */
    public static final DicomTag ALPHA_PALETTE_COLOR_LOOKUP_TABLE_DESCRIPTOR = create(0x28, 0x1104, DicomValueTypes.UNSIGNED_SHORT, "Alpha Palette Color Lookup Table Descriptor");
    /**
     * (0028,1201). Vr: OW. Red Palette Color Lookup Table Data
     */
    public static final DicomTag RED_PALETTE_COLOR_LOOKUP_TABLE_DATA = create(0x28, 0x1201, DicomValueTypes.OTHER_WORD, "Red Palette Color Lookup Table Data");
    /**
     * (0028,1202). Vr: OW. Green Palette Color Lookup Table Data
     */
    public static final DicomTag GREEN_PALETTE_COLOR_LOOKUP_TABLE_DATA = create(0x28, 0x1202, DicomValueTypes.OTHER_WORD, "Green Palette Color Lookup Table Data");
    /**
     * (0028,1203). Vr: OW. Blue Palette Color Lookup Table Data
     */
    public static final DicomTag BLUE_PALETTE_COLOR_LOOKUP_TABLE_DATA = create(0x28, 0x1203, DicomValueTypes.OTHER_WORD, "Blue Palette Color Lookup Table Data");
    /**
     * (0028,1204). Vr: OW. Alpha Palette Color Lookup Table Data
     */
    public static final DicomTag ALPHA_PALETTE_COLOR_LOOKUP_TABLE_DATA = create(0x28, 0x1204, DicomValueTypes.OTHER_WORD, "Alpha Palette Color Lookup Table Data");
    /**
     * (0028,2110). Vr: CS. Lossy Image Compression
     */
    public static final DicomTag LOSSY_IMAGE_COMPRESSION = create(0x28, 0x2110, DicomValueTypes.CODE_STRING, "Lossy Image Compression");
    /**
     * (0028,3000). Vr: SQ. Modality Lut Sequence
     */
    public static final DicomTag MODALITY_LUT_SEQUENCE = create(0x28, 0x3000, DicomValueTypes.SEQUENCE, "Modality Lut Sequence");
    /**
     * (0028,3002). Vr: US. Lut Descriptor
     */
    public static final DicomTag LUT_DESCRIPTOR = create(0x28, 0x3002, DicomValueTypes.UNSIGNED_SHORT, "Lut Descriptor");
    /**
     * (0028,3003). Vr: LO. Lut Explanation
     */
    public static final DicomTag LUT_EXPLANATION = create(0x28, 0x3003, DicomValueTypes.LONG_STRING, "Lut Explanation");
    /**
     * (0028,3004). Vr: LO. Modality Lut Type
     */
    public static final DicomTag MODALITY_LUT_TYPE = create(0x28, 0x3004, DicomValueTypes.LONG_STRING, "Modality Lut Type");
    /**
     * (0028,3006). Vr: US. Lut Data
     */
    public static final DicomTag LUT_DATA = create(0x28, 0x3006, DicomValueTypes.UNSIGNED_SHORT, "Lut Data");
    /**
     * (0028,3010). Vr: SQ. VOI Lut Sequence
     */
    public static final DicomTag VOI_LUT_SEQUENCE = create(0x28, 0x3010, DicomValueTypes.SEQUENCE, "VOI Lut Sequence");
    /**
     * (0032,000a). Vr: CS. Study Status Id
     */
    public static final DicomTag STUDY_STATUS_ID = create(0x32, 0xA, DicomValueTypes.CODE_STRING, "Study Status Id");
    /**
     * (0032,000c). Vr: CS. Study Priority Id
     */
    public static final DicomTag STUDY_PRIORITY_ID = create(0x32, 0xC, DicomValueTypes.CODE_STRING, "Study Priority Id");
    /**
     * (0032,0012). Vr: LO. Study Id Issuer
     */
    public static final DicomTag STUDY_ID_ISSUER = create(0x32, 0x12, DicomValueTypes.LONG_STRING, "Study Id Issuer");
    /**
     * (0032,0032). Vr: DA. Study Verified Date
     */
    public static final DicomTag STUDY_VERIFIED_DATE = create(0x32, 0x32, DicomValueTypes.DATE, "Study Verified Date");
    /**
     * (0032,0033). Vr: TM. Study Verified Time
     */
    public static final DicomTag STUDY_VERIFIED_TIME = create(0x32, 0x33, DicomValueTypes.TIME, "Study Verified Time");
    /**
     * (0032,0034). Vr: DA. Study Read Date
     */
    public static final DicomTag STUDY_READ_DATE = create(0x32, 0x34, DicomValueTypes.DATE, "Study Read Date");
    /**
     * (0032,0035). Vr: TM. Study Read Time
     */
    public static final DicomTag STUDY_READ_TIME = create(0x32, 0x35, DicomValueTypes.TIME, "Study Read Time");
    /**
     * (0032,1000). Vr: DA. Scheduled Study Start Date
     */
    public static final DicomTag SCHEDULED_STUDY_START_DATE = create(0x32, 0x1000, DicomValueTypes.DATE, "Scheduled Study Start Date");
    /**
     * (0032,1001). Vr: TM. Scheduled Study Start Time
     */
    public static final DicomTag SCHEDULED_STUDY_START_TIME = create(0x32, 0x1001, DicomValueTypes.TIME, "Scheduled Study Start Time");
    /**
     * (0032,1010). Vr: DA. Scheduled Study Stop Date
     */
    public static final DicomTag SCHEDULED_STUDY_STOP_DATE = create(0x32, 0x1010, DicomValueTypes.DATE, "Scheduled Study Stop Date");
    /**
     * (0032,1011). Vr: TM. Scheduled Study Stop Time
     */
    public static final DicomTag SCHEDULED_STUDY_STOP_TIME = create(0x32, 0x1011, DicomValueTypes.TIME, "Scheduled Study Stop Time");
    /**
     * (0032,1020). Vr: LO. Scheduled Study Location
     */
    public static final DicomTag SCHEDULED_STUDY_LOCATION = create(0x32, 0x1020, DicomValueTypes.LONG_STRING, "Scheduled Study Location");
    /**
     * (0032,1021). Vr: AE. Scheduled Study Location Ae Title
     */
    public static final DicomTag SCHEDULED_STUDY_LOCATION_AE_TITLE = create(0x32, 0x1021, DicomValueTypes.APPLICATION_ENTITY, "Scheduled Study Location Ae Title");
    /**
     * (0032,1030). Vr: LO. Reason for Study
     */
    public static final DicomTag REASON_FOR_STUDY = create(0x32, 0x1030, DicomValueTypes.LONG_STRING, "Reason for Study");
    /**
     * (0032,1032). Vr: PN. Requesting Physician
     */
    public static final DicomTag REQUESTING_PHYSICIAN = create(0x32, 0x1032, DicomValueTypes.PERSON_NAME, "Requesting Physician");
    /**
     * (0032,1033). Vr: LO. Requesting Service
     */
    public static final DicomTag REQUESTING_SERVICE = create(0x32, 0x1033, DicomValueTypes.LONG_STRING, "Requesting Service");
    /**
     * (0032,1040). Vr: DA. Study Arrival Date
     */
    public static final DicomTag STUDY_ARRIVAL_DATE = create(0x32, 0x1040, DicomValueTypes.DATE, "Study Arrival Date");
    /**
     * (0032,1041). Vr: TM. Study Arrival Time
     */
    public static final DicomTag STUDY_ARRIVAL_TIME = create(0x32, 0x1041, DicomValueTypes.TIME, "Study Arrival Time");
    /**
     * (0032,1050). Vr: DA. Study Completion Date
     */
    public static final DicomTag STUDY_COMPLETION_DATE = create(0x32, 0x1050, DicomValueTypes.DATE, "Study Completion Date");
    /**
     * (0032,1051). Vr: TM. Study Completion Time
     */
    public static final DicomTag STUDY_COMPLETION_TIME = create(0x32, 0x1051, DicomValueTypes.TIME, "Study Completion Time");
    /**
     * (0032,1055). Vr: CS. Study Component Status Id
     */
    public static final DicomTag STUDY_COMPONENT_STATUS_ID = create(0x32, 0x1055, DicomValueTypes.CODE_STRING, "Study Component Status Id");
    /**
     * (0032,1060). Vr: LO. Requested Procedure Description
     */
    public static final DicomTag REQUESTED_PROCEDURE_DESCRIPTION = create(0x32, 0x1060, DicomValueTypes.LONG_STRING, "Requested Procedure Description");
    /**
     * (0032,1064). Vr: SQ. Requested Procedure Code Sequence
     */
    public static final DicomTag REQUESTED_PROCEDURE_CODE_SEQUENCE = create(0x32, 0x1064, DicomValueTypes.SEQUENCE, "Requested Procedure Code Sequence");
    /**
     * (0032,1070). Vr: LO. Requested Contrast Agent
     */
    public static final DicomTag REQUESTED_CONTRAST_AGENT = create(0x32, 0x1070, DicomValueTypes.LONG_STRING, "Requested Contrast Agent");
    /**
     * (0032,4000). Vr: LT. Study Comments
     */
    public static final DicomTag STUDY_COMMENTS = create(0x32, 0x4000, DicomValueTypes.LONG_TEXT, "Study Comments");
    /**
     * (0040,0001). Vr: AE. Scheduled Station Ae Title
     */
    public static final DicomTag SCHEDULED_STATION_AE_TITLE = create(0x40, 0x1, DicomValueTypes.APPLICATION_ENTITY, "Scheduled Station Ae Title");
    /**
     * (0040,0002). Vr: DA. Scheduled Procedure Step Start Date
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_START_DATE = create(0x40, 0x2, DicomValueTypes.DATE, "Scheduled Procedure Step Start Date");
    /**
     * (0040,0003). Vr: TM. Scheduled Procedure Step Start Time
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_START_TIME = create(0x40, 0x3, DicomValueTypes.TIME, "Scheduled Procedure Step Start Time");
    /**
     * (0040,0004). Vr: DA. Scheduled Procedure Step End Date
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_END_DATE = create(0x40, 0x4, DicomValueTypes.DATE, "Scheduled Procedure Step End Date");
    /**
     * (0040,0005). Vr: TM. Scheduled Procedure Step End Time
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_END_TIME = create(0x40, 0x5, DicomValueTypes.TIME, "Scheduled Procedure Step End Time");
    /**
     * (0040,0006). Vr: PN. Scheduled Performing Physician's Name
     */
    public static final DicomTag SCHEDULED_PERFORMING_PHYSICIANS_NAME = create(0x40, 0x6, DicomValueTypes.PERSON_NAME, "Scheduled Performing Physician's Name");
    /**
     * (0040,0007). Vr: LO. Scheduled Procedure Step Description
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_DESCRIPTION = create(0x40, 0x7, DicomValueTypes.LONG_STRING, "Scheduled Procedure Step Description");
    /**
     * (0040,0008). Vr: SQ. Scheduled Protocol Code Sequence
     */
    public static final DicomTag SCHEDULED_PROTOCOL_CODE_SEQUENCE = create(0x40, 0x8, DicomValueTypes.SEQUENCE, "Scheduled Protocol Code Sequence");
    /**
     * (0040,0009). Vr: SH. Scheduled Procedure Step Id
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_ID = create(0x40, 0x9, DicomValueTypes.SHORT_STRING, "Scheduled Procedure Step Id");
    /**
     * (0040,0010). Vr: SH. Scheduled Station Name
     */
    public static final DicomTag SCHEDULED_STATION_NAME = create(0x40, 0x10, DicomValueTypes.SHORT_STRING, "Scheduled Station Name");
    /**
     * (0040,0011). Vr: SH. Scheduled Procedure Step Location
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_LOCATION = create(0x40, 0x11, DicomValueTypes.SHORT_STRING, "Scheduled Procedure Step Location");
    /**
     * (0040,0012). Vr: LO. Pre-Medication
     */
    public static final DicomTag PRE_MEDICATION = create(0x40, 0x12, DicomValueTypes.LONG_STRING, "Pre-Medication");
    /**
     * (0040,0020). Vr: CS. Scheduled Procedure Step Status
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_STATUS = create(0x40, 0x20, DicomValueTypes.CODE_STRING, "Scheduled Procedure Step Status");
    /**
     * (0040,0100). Vr: SQ. Scheduled Procedure Step Sequence
     */
    public static final DicomTag SCHEDULED_PROCEDURE_STEP_SEQUENCE = create(0x40, 0x100, DicomValueTypes.SEQUENCE, "Scheduled Procedure Step Sequence");
    /**
     * (0040,0220). Vr: SQ. Referenced Non-Image Composite Sop Instance Sequence
     */
    public static final DicomTag REFERENCED_NON_IMAGE_COMPOSITE_SOP_INSTANCE_SEQUENCE = create(0x40, 0x220, DicomValueTypes.SEQUENCE, "Referenced Non-Image Composite Sop Instance Sequence");
    /**
     * (0040,0241). Vr: AE. Performed Station Ae Title
     */
    public static final DicomTag PERFORMED_STATION_AE_TITLE = create(0x40, 0x241, DicomValueTypes.APPLICATION_ENTITY, "Performed Station Ae Title");
    /**
     * (0040,0242). Vr: SH. Performed Station Name
     */
    public static final DicomTag PERFORMED_STATION_NAME = create(0x40, 0x242, DicomValueTypes.SHORT_STRING, "Performed Station Name");
    /**
     * (0040,0243). Vr: SH. Performed Location
     */
    public static final DicomTag PERFORMED_LOCATION = create(0x40, 0x243, DicomValueTypes.SHORT_STRING, "Performed Location");
    /**
     * (0040,0244). Vr: DA. Performed Procedure Step Start Date
     */
    public static final DicomTag PERFORMED_PROCEDURE_STEP_START_DATE = create(0x40, 0x244, DicomValueTypes.DATE, "Performed Procedure Step Start Date");
    /**
     * (0040,0245). Vr: TM. Performed Procedure Step Start Time
     */
    public static final DicomTag PERFORMED_PROCEDURE_STEP_START_TIME = create(0x40, 0x245, DicomValueTypes.TIME, "Performed Procedure Step Start Time");
    /**
     * (0040,0250). Vr: DA. Performed Procedure Step End Date
     */
    public static final DicomTag PERFORMED_PROCEDURE_STEP_END_DATE = create(0x40, 0x250, DicomValueTypes.DATE, "Performed Procedure Step End Date");
    /**
     * (0040,0251). Vr: TM. Performed Procedure Step End Time
     */
    public static final DicomTag PERFORMED_PROCEDURE_STEP_END_TIME = create(0x40, 0x251, DicomValueTypes.TIME, "Performed Procedure Step End Time");
    /**
     * (0040,0252). Vr: CS. Performed Procedure Step Status
     */
    public static final DicomTag PERFORMED_PROCEDURE_STEP_STATUS = create(0x40, 0x252, DicomValueTypes.CODE_STRING, "Performed Procedure Step Status");
    /**
     * (0040,0253). Vr: SH. Performed Procedure Step Id
     */
    public static final DicomTag PERFORMED_PROCEDURE_STEP_ID = create(0x40, 0x253, DicomValueTypes.SHORT_STRING, "Performed Procedure Step Id");
    /**
     * (0040,0254). Vr: LO. Performed Procedure Step Description
     */
    public static final DicomTag PERFORMED_PROCEDURE_STEP_DESCRIPTION = create(0x40, 0x254, DicomValueTypes.LONG_STRING, "Performed Procedure Step Description");
    /**
     * (0040,0255). Vr: LO. Performed Procedure Type Description
     */
    public static final DicomTag PERFORMED_PROCEDURE_TYPE_DESCRIPTION = create(0x40, 0x255, DicomValueTypes.LONG_STRING, "Performed Procedure Type Description");
    /**
     * (0040,0260). Vr: SQ. Performed Protocol Code Sequence
     */
    public static final DicomTag PERFORMED_PROTOCOL_CODE_SEQUENCE = create(0x40, 0x260, DicomValueTypes.SEQUENCE, "Performed Protocol Code Sequence");
    /**
     * (0040,0270). Vr: SQ. Scheduled Step Attributes Sequence
     */
    public static final DicomTag SCHEDULED_STEP_ATTRIBUTES_SEQUENCE = create(0x40, 0x270, DicomValueTypes.SEQUENCE, "Scheduled Step Attributes Sequence");
    /**
     * (0040,0275). Vr: SQ. Request Attributes Sequence
     */
    public static final DicomTag REQUEST_ATTRIBUTES_SEQUENCE = create(0x40, 0x275, DicomValueTypes.SEQUENCE, "Request Attributes Sequence");
    /**
     * (0040,0280). Vr: ST. Comments on the Performed Procedure Step
     */
    public static final DicomTag COMMENTS_ON_THE_PERFORMED_PROCEDURE_STEP = create(0x40, 0x280, DicomValueTypes.SHORT_TEXT, "Comments on the Performed Procedure Step");
    /**
     * (0040,0293). Vr: SQ. Quantity Sequence
     */
    public static final DicomTag QUANTITY_SEQUENCE = create(0x40, 0x293, DicomValueTypes.SEQUENCE, "Quantity Sequence");
    /**
     * (0040,0294). Vr: DS. quantity
     */
    public static final DicomTag QUANTITY = create(0x40, 0x294, DicomValueTypes.DECIMAL_STRING, "quantity");
    /**
     * (0040,0295). Vr: SQ. Measuring Units Sequence
     */
    public static final DicomTag MEASURING_UNITS_SEQUENCE = create(0x40, 0x295, DicomValueTypes.SEQUENCE, "Measuring Units Sequence");
    /**
     * (0040,0296). Vr: SQ. Billing Item Sequence
     */
    public static final DicomTag BILLING_ITEM_SEQUENCE = create(0x40, 0x296, DicomValueTypes.SEQUENCE, "Billing Item Sequence");
    /**
     * (0040,0300). Vr: US. Total Time of Fluoroscopy
     */
    public static final DicomTag TOTAL_TIME_OF_FLUOROSCOPY = create(0x40, 0x300, DicomValueTypes.UNSIGNED_SHORT, "Total Time of Fluoroscopy");
    /**
     * (0040,0301). Vr: US. Total Number of Exposures
     */
    public static final DicomTag TOTAL_NUMBER_OF_EXPOSURES = create(0x40, 0x301, DicomValueTypes.UNSIGNED_SHORT, "Total Number of Exposures");
    /**
     * (0040,0302). Vr: US. Entrance Dose
     */
    public static final DicomTag ENTRANCE_DOSE = create(0x40, 0x302, DicomValueTypes.UNSIGNED_SHORT, "Entrance Dose");
    /**
     * (0040,0303). Vr: US. Exposed Area
     */
    public static final DicomTag EXPOSED_AREA = create(0x40, 0x303, DicomValueTypes.UNSIGNED_SHORT, "Exposed Area");
    /**
     * (0040,0306). Vr: DS. Distance Source to Entrance
     */
    public static final DicomTag DISTANCE_SOURCE_TO_ENTRANCE = create(0x40, 0x306, DicomValueTypes.DECIMAL_STRING, "Distance Source to Entrance");
    /**
     * (0040,0307). Vr: DS. Distance Source to Support
     */
    public static final DicomTag DISTANCE_SOURCE_TO_SUPPORT = create(0x40, 0x307, DicomValueTypes.DECIMAL_STRING, "Distance Source to Support");
    /**
     * (0040,0310). Vr: ST. Comments on Radiation Dose
     */
    public static final DicomTag COMMENTS_ON_RADIATION_DOSE = create(0x40, 0x310, DicomValueTypes.SHORT_TEXT, "Comments on Radiation Dose");
    /**
     * (0040,0312). Vr: DS. X-Ray Output
     */
    public static final DicomTag X_RAY_OUTPUT = create(0x40, 0x312, DicomValueTypes.DECIMAL_STRING, "X-Ray Output");
    /**
     * (0040,0314). Vr: DS. half Value Layer
     */
    public static final DicomTag HALF_VALUE_LAYER = create(0x40, 0x314, DicomValueTypes.DECIMAL_STRING, "half Value Layer");
    /**
     * (0040,0316). Vr: DS. Organ Dose
     */
    public static final DicomTag ORGAN_DOSE = create(0x40, 0x316, DicomValueTypes.DECIMAL_STRING, "Organ Dose");
    /**
     * (0040,0318). Vr: CS. Organ Exposed
     */
    public static final DicomTag ORGAN_EXPOSED = create(0x40, 0x318, DicomValueTypes.CODE_STRING, "Organ Exposed");
    /**
     * (0040,0320). Vr: SQ. Billing Procedure Step Sequence
     */
    public static final DicomTag BILLING_PROCEDURE_STEP_SEQUENCE = create(0x40, 0x320, DicomValueTypes.SEQUENCE, "Billing Procedure Step Sequence");
    /**
     * (0040,0321). Vr: SQ. Film Consumption Sequence
     */
    public static final DicomTag FILM_CONSUMPTION_SEQUENCE = create(0x40, 0x321, DicomValueTypes.SEQUENCE, "Film Consumption Sequence");
    /**
     * (0040,0324). Vr: SQ. Billing Supplies and Devices Sequence
     */
    public static final DicomTag BILLING_SUPPLIES_AND_DEVICES_SEQUENCE = create(0x40, 0x324, DicomValueTypes.SEQUENCE, "Billing Supplies and Devices Sequence");
    /**
     * (0040,0330). Vr: SQ. Referenced Procedure Step Sequence
     */
    public static final DicomTag REFERENCED_PROCEDURE_STEP_SEQUENCE = create(0x40, 0x330, DicomValueTypes.SEQUENCE, "Referenced Procedure Step Sequence");
    /**
     * (0040,0340). Vr: SQ. Performed Series Sequence
     */
    public static final DicomTag PERFORMED_SERIES_SEQUENCE = create(0x40, 0x340, DicomValueTypes.SEQUENCE, "Performed Series Sequence");
    /**
     * (0040,0400). Vr: LT. Comments on the Scheduled Procedure Step
     */
    public static final DicomTag COMMENTS_ON_THE_SCHEDULED_PROCEDURE_STEP = create(0x40, 0x400, DicomValueTypes.LONG_TEXT, "Comments on the Scheduled Procedure Step");
    /**
     * (0040,050a). Vr: LO. Specimen Accession Number
     */
    public static final DicomTag SPECIMEN_ACCESSION_NUMBER = create(0x40, 0x50A, DicomValueTypes.LONG_STRING, "Specimen Accession Number");
    /**
     * (0040,0550). Vr: SQ. Specimen Sequence
     */
    public static final DicomTag SPECIMEN_SEQUENCE = create(0x40, 0x550, DicomValueTypes.SEQUENCE, "Specimen Sequence");
    /**
     * (0040,0551). Vr: LO. Specimen Identifier
     */
    public static final DicomTag SPECIMEN_IDENTIFIER = create(0x40, 0x551, DicomValueTypes.LONG_STRING, "Specimen Identifier");
    /**
     * (0040,0555). Vr: SQ. Acquisition Context Sequence
     */
    public static final DicomTag ACQUISITION_CONTEXT_SEQUENCE = create(0x40, 0x555, DicomValueTypes.SEQUENCE, "Acquisition Context Sequence");
    /**
     * (0040,0556). Vr: ST. Acquisition Context Description
     */
    public static final DicomTag ACQUISITION_CONTEXT_DESCRIPTION = create(0x40, 0x556, DicomValueTypes.SHORT_TEXT, "Acquisition Context Description");
    /**
     * (0040,059a). Vr: SQ. Specimen Type Code Sequence
     */
    public static final DicomTag SPECIMEN_TYPE_CODE_SEQUENCE = create(0x40, 0x59A, DicomValueTypes.SEQUENCE, "Specimen Type Code Sequence");
    /**
     * (0040,06fa). Vr: LO. Slide Identifier
     */
    public static final DicomTag SLIDE_IDENTIFIER = create(0x40, 0x6FA, DicomValueTypes.LONG_STRING, "Slide Identifier");
    /**
     * (0040,071a). Vr: SQ. Image Center Point Coordinates Sequence
     */
    public static final DicomTag IMAGE_CENTER_POINT_COORDINATES_SEQUENCE = create(0x40, 0x71A, DicomValueTypes.SEQUENCE, "Image Center Point Coordinates Sequence");
    /**
     * (0040,072a). Vr: DS. X Offset in Slide Coordinate System
     */
    public static final DicomTag X_OFFSET_IN_SLIDE_COORDINATE_SYSTEM = create(0x40, 0x72A, DicomValueTypes.DECIMAL_STRING, "X Offset in Slide Coordinate System");
    /**
     * (0040,073a). Vr: DS. Y Offset in Slide Coordinate System
     */
    public static final DicomTag Y_OFFSET_IN_SLIDE_COORDINATE_SYSTEM = create(0x40, 0x73A, DicomValueTypes.DECIMAL_STRING, "Y Offset in Slide Coordinate System");
    /**
     * (0040,074a). Vr: DS. Z Offset in Slide Coordinate System
     */
    public static final DicomTag Z_OFFSET_IN_SLIDE_COORDINATE_SYSTEM = create(0x40, 0x74A, DicomValueTypes.DECIMAL_STRING, "Z Offset in Slide Coordinate System");
    /**
     * (0040,08d8). Vr: SQ. Pixel Spacing Sequence
     */
    public static final DicomTag PIXEL_SPACING_SEQUENCE = create(0x40, 0x8D8, DicomValueTypes.SEQUENCE, "Pixel Spacing Sequence");
    /**
     * (0040,08da). Vr: SQ. Coordinate System Axis Code Sequence
     */
    public static final DicomTag COORDINATE_SYSTEM_AXIS_CODE_SEQUENCE = create(0x40, 0x8DA, DicomValueTypes.SEQUENCE, "Coordinate System Axis Code Sequence");
    /**
     * (0040,08ea). Vr: SQ. Measurement Units Code Sequence
     */
    public static final DicomTag MEASUREMENT_UNITS_CODE_SEQUENCE = create(0x40, 0x8EA, DicomValueTypes.SEQUENCE, "Measurement Units Code Sequence");
    /**
     * (0040,1001). Vr: SH. Requested Procedure Id
     */
    public static final DicomTag REQUESTED_PROCEDURE_ID = create(0x40, 0x1001, DicomValueTypes.SHORT_STRING, "Requested Procedure Id");
    /**
     * (0040,1002). Vr: LO. Reason for the Requested Procedure
     */
    public static final DicomTag REASON_FOR_THE_REQUESTED_PROCEDURE = create(0x40, 0x1002, DicomValueTypes.LONG_STRING, "Reason for the Requested Procedure");
    /**
     * (0040,1003). Vr: SH. Requested Procedure Priority
     */
    public static final DicomTag REQUESTED_PROCEDURE_PRIORITY = create(0x40, 0x1003, DicomValueTypes.SHORT_STRING, "Requested Procedure Priority");
    /**
     * (0040,1004). Vr: LO. Patient Transport Arrangements
     */
    public static final DicomTag PATIENT_TRANSPORT_ARRANGEMENTS = create(0x40, 0x1004, DicomValueTypes.LONG_STRING, "Patient Transport Arrangements");
    /**
     * (0040,1005). Vr: LO. Requested Procedure Location
     */
    public static final DicomTag REQUESTED_PROCEDURE_LOCATION = create(0x40, 0x1005, DicomValueTypes.LONG_STRING, "Requested Procedure Location");
    /**
     * (0040,1006). Vr: SH. Placer Order Number / Procedure
     */
    public static final DicomTag PLACER_ORDER_NUMBER_PROCEDURE = create(0x40, 0x1006, DicomValueTypes.SHORT_STRING, "Placer Order Number / Procedure");
    /**
     * (0040,1007). Vr: SH. Filler Order Number / Procedure
     */
    public static final DicomTag FILLER_ORDER_NUMBER_PROCEDURE = create(0x40, 0x1007, DicomValueTypes.SHORT_STRING, "Filler Order Number / Procedure");
    /**
     * (0040,1008). Vr: LO. Confidentiality Code
     */
    public static final DicomTag CONFIDENTIALITY_CODE = create(0x40, 0x1008, DicomValueTypes.LONG_STRING, "Confidentiality Code");
    /**
     * (0040,1009). Vr: SH. Reporting Priority
     */
    public static final DicomTag REPORTING_PRIORITY = create(0x40, 0x1009, DicomValueTypes.SHORT_STRING, "Reporting Priority");
    /**
     * (0040,1010). Vr: PN. Names of Intended Recipients of Results
     */
    public static final DicomTag NAMES_OF_INTENDED_RECIPIENTS_OF_RESULTS = create(0x40, 0x1010, DicomValueTypes.PERSON_NAME, "Names of Intended Recipients of Results");
    /**
     * (0040,1400). Vr: LT. Requested Procedure Comments
     */
    public static final DicomTag REQUESTED_PROCEDURE_COMMENTS = create(0x40, 0x1400, DicomValueTypes.LONG_TEXT, "Requested Procedure Comments");
    /**
     * (0040,2001). Vr: LO. Reason for the Imaging Service Request
     */
    public static final DicomTag REASON_FOR_THE_IMAGING_SERVICE_REQUEST = create(0x40, 0x2001, DicomValueTypes.LONG_STRING, "Reason for the Imaging Service Request");
    /**
     * (0040,2004). Vr: DA. Issue Date of Imaging Service Request
     */
    public static final DicomTag ISSUE_DATE_OF_IMAGING_SERVICE_REQUEST = create(0x40, 0x2004, DicomValueTypes.DATE, "Issue Date of Imaging Service Request");
    /**
     * (0040,2005). Vr: TM. Issue Time of Imaging Service Request
     */
    public static final DicomTag ISSUE_TIME_OF_IMAGING_SERVICE_REQUEST = create(0x40, 0x2005, DicomValueTypes.TIME, "Issue Time of Imaging Service Request");
    /**
     * (0040,2006). Vr: SH. Placer Order Number / Imaging Service Request (Retired)
     */
    public static final DicomTag PLACER_ORDER_NUMBER_IMAGING_SERVICE_REQUEST_RETIRED = create(0x40, 0x2006, DicomValueTypes.SHORT_STRING, "Placer Order Number / Imaging Service Request (Retired)");
    /**
     * (0040,2007). Vr: SH. Filler Order Number / Imaging Service Request (Retired)
     */
    public static final DicomTag FILLER_ORDER_NUMBER_IMAGING_SERVICE_REQUEST_RETIRED = create(0x40, 0x2007, DicomValueTypes.SHORT_STRING, "Filler Order Number / Imaging Service Request (Retired)");
    /**
     * (0040,2008). Vr: PN. Order Entered By
     */
    public static final DicomTag ORDER_ENTERED_BY = create(0x40, 0x2008, DicomValueTypes.PERSON_NAME, "Order Entered By");
    /**
     * (0040,2009). Vr: SH. Order Enterer's Location
     */
    public static final DicomTag ORDER_ENTERERS_LOCATION = create(0x40, 0x2009, DicomValueTypes.SHORT_STRING, "Order Enterer's Location");
    /**
     * (0040,2010). Vr: SH. Order Callback Phone Number
     */
    public static final DicomTag ORDER_CALLBACK_PHONE_NUMBER = create(0x40, 0x2010, DicomValueTypes.SHORT_STRING, "Order Callback Phone Number");
    /**
     * (0040,2016). Vr: LO. Placer Order Number / Imaging Service Request
     */
    public static final DicomTag PLACER_ORDER_NUMBER_IMAGING_SERVICE_REQUEST = create(0x40, 0x2016, DicomValueTypes.LONG_STRING, "Placer Order Number / Imaging Service Request");
    /**
     * (0040,2017). Vr: LO. Filler Order Number / Imaging Service Request
     */
    public static final DicomTag FILLER_ORDER_NUMBER_IMAGING_SERVICE_REQUEST = create(0x40, 0x2017, DicomValueTypes.LONG_STRING, "Filler Order Number / Imaging Service Request");
    /**
     * (0040,2400). Vr: LT. Imaging Service Request Comments
     */
    public static final DicomTag IMAGING_SERVICE_REQUEST_COMMENTS = create(0x40, 0x2400, DicomValueTypes.LONG_TEXT, "Imaging Service Request Comments");
    /**
     * (0040,3001). Vr: LO. Confidentiality Constraint on Patient Data Description
     */
    public static final DicomTag CONFIDENTIALITY_CONSTRAINT_ON_PATIENT_DATA_DESCRIPTION = create(0x40, 0x3001, DicomValueTypes.LONG_STRING, "Confidentiality Constraint on Patient Data Description");
    /**
     * (0040,8302). Vr: DS. Entrance Dose in mGy
     */
    public static final DicomTag ENTRANCE_DOSE_IN_MGY = create(0x40, 0x8302, DicomValueTypes.DECIMAL_STRING, "Entrance Dose in mGy");
    /**
     * (0040,a010). Vr: CS. Relationship Type
     */
    public static final DicomTag RELATIONSHIP_TYPE = create(0x40, 0xA010, DicomValueTypes.CODE_STRING, "Relationship Type");
    /**
     * (0040,a027). Vr: LO. Verifying Organization
     */
    public static final DicomTag VERIFYING_ORGANIZATION = create(0x40, 0xA027, DicomValueTypes.LONG_STRING, "Verifying Organization");
    /**
     * (0040,a030). Vr: DT. Verification Date Time
     */
    public static final DicomTag VERIFICATION_DATE_TIME = create(0x40, 0xA030, DicomValueTypes.DATE_TIME, "Verification Date Time");
    /**
     * (0040,a032). Vr: DT. Observation Date Time
     */
    public static final DicomTag OBSERVATION_DATE_TIME = create(0x40, 0xA032, DicomValueTypes.DATE_TIME, "Observation Date Time");
    /**
     * (0040,a040). Vr: CS. Value Type
     */
    public static final DicomTag VALUE_TYPE = create(0x40, 0xA040, DicomValueTypes.CODE_STRING, "Value Type");
    /**
     * (0040,a043). Vr: SQ. Concept Name Code Sequence
     */
    public static final DicomTag CONCEPT_NAME_CODE_SEQUENCE = create(0x40, 0xA043, DicomValueTypes.SEQUENCE, "Concept Name Code Sequence");
    /**
     * (0040,a050). Vr: CS. Continuity Of Content
     */
    public static final DicomTag CONTINUITY_OF_CONTENT = create(0x40, 0xA050, DicomValueTypes.CODE_STRING, "Continuity Of Content");
    /**
     * (0040,a073). Vr: SQ. Verifying Observer Sequence
     */
    public static final DicomTag VERIFYING_OBSERVER_SEQUENCE = create(0x40, 0xA073, DicomValueTypes.SEQUENCE, "Verifying Observer Sequence");
    /**
     * (0040,a075). Vr: PN. Verifying Observer Name
     */
    public static final DicomTag VERIFYING_OBSERVER_NAME = create(0x40, 0xA075, DicomValueTypes.PERSON_NAME, "Verifying Observer Name");
    /**
     * (0040,a088). Vr: SQ. Verifying Observer Identification Code Sequence
     */
    public static final DicomTag VERIFYING_OBSERVER_IDENTIFICATION_CODE_SEQUENCE = create(0x40, 0xA088, DicomValueTypes.SEQUENCE, "Verifying Observer Identification Code Sequence");
    /**
     * (0040,a0b0). Vr: US. Referenced Waveform Channels
     */
    public static final DicomTag REFERENCED_WAVEFORM_CHANNELS = create(0x40, 0xA0B0, DicomValueTypes.UNSIGNED_SHORT, "Referenced Waveform Channels");
    /**
     * (0040,a120). Vr: DT. DateTime
     */
    public static final DicomTag DATE_TIME = create(0x40, 0xA120, DicomValueTypes.DATE_TIME, "DateTime");
    /**
     * (0040,a121). Vr: DA. Date
     */
    public static final DicomTag DATE = create(0x40, 0xA121, DicomValueTypes.DATE, "Date");
    /**
     * (0040,a122). Vr: TM. Time
     */
    public static final DicomTag TIME = create(0x40, 0xA122, DicomValueTypes.TIME, "Time");
    /**
     * (0040,a123). Vr: PN. Person Name
     */
    public static final DicomTag PERSON_NAME = create(0x40, 0xA123, DicomValueTypes.PERSON_NAME, "Person Name");
    /**
     * (0040,a124). Vr: UI. Uid
     */
    public static final DicomTag UID = create(0x40, 0xA124, DicomValueTypes.UNIQUE_IDENTIFIER, "Uid");
    /**
     * (0040,a130). Vr: CS. Temporal Range Type
     */
    public static final DicomTag TEMPORAL_RANGE_TYPE = create(0x40, 0xA130, DicomValueTypes.CODE_STRING, "Temporal Range Type");
    /**
     * (0040,a132). Vr: UL. Referenced Sample Positions
     */
    public static final DicomTag REFERENCED_SAMPLE_POSITIONS = create(0x40, 0xA132, DicomValueTypes.UNSIGNED_LONG, "Referenced Sample Positions");
    /**
     * (0040,a136). Vr: US. Referenced Frame Numbers
     */
    public static final DicomTag REFERENCED_FRAME_NUMBERS = create(0x40, 0xA136, DicomValueTypes.UNSIGNED_SHORT, "Referenced Frame Numbers");
    /**
     * (0040,a138). Vr: DS. Referenced Time Offsets
     */
    public static final DicomTag REFERENCED_TIME_OFFSETS = create(0x40, 0xA138, DicomValueTypes.DECIMAL_STRING, "Referenced Time Offsets");
    /**
     * (0040,a13a). Vr: DT. Referenced DateTime
     */
    public static final DicomTag REFERENCED_DATE_TIME = create(0x40, 0xA13A, DicomValueTypes.DATE_TIME, "Referenced DateTime");
    /**
     * (0040,a160). Vr: UT. Text Value
     */
    public static final DicomTag TEXT_VALUE = create(0x40, 0xA160, DicomValueTypes.UNLIMITED_TEXT, "Text Value");
    /**
     * (0040,a168). Vr: SQ. Concept Code Sequence
     */
    public static final DicomTag CONCEPT_CODE_SEQUENCE = create(0x40, 0xA168, DicomValueTypes.SEQUENCE, "Concept Code Sequence");
    /**
     * (0040,a180). Vr: US. Annotation Group Number
     */
    public static final DicomTag ANNOTATION_GROUP_NUMBER = create(0x40, 0xA180, DicomValueTypes.UNSIGNED_SHORT, "Annotation Group Number");
    /**
     * (0040,a195). Vr: SQ. Modifier Code Sequence
     */
    public static final DicomTag MODIFIER_CODE_SEQUENCE = create(0x40, 0xA195, DicomValueTypes.SEQUENCE, "Modifier Code Sequence");
    /**
     * (0040,a300). Vr: SQ. Measured Value Sequence
     */
    public static final DicomTag MEASURED_VALUE_SEQUENCE = create(0x40, 0xA300, DicomValueTypes.SEQUENCE, "Measured Value Sequence");
    /**
     * (0040,a30a). Vr: DS. Numeric Value
     */
    public static final DicomTag NUMERIC_VALUE = create(0x40, 0xA30A, DicomValueTypes.DECIMAL_STRING, "Numeric Value");
    /**
     * (0040,a360). Vr: SQ. Predecessor Documents Sequence
     */
    public static final DicomTag PREDECESSOR_DOCUMENTS_SEQUENCE = create(0x40, 0xA360, DicomValueTypes.SEQUENCE, "Predecessor Documents Sequence");
    /**
     * (0040,a370). Vr: SQ. Referenced Request Sequence
     */
    public static final DicomTag REFERENCED_REQUEST_SEQUENCE = create(0x40, 0xA370, DicomValueTypes.SEQUENCE, "Referenced Request Sequence");
    /**
     * (0040,a372). Vr: SQ. Performed Procedure Code Sequence
     */
    public static final DicomTag PERFORMED_PROCEDURE_CODE_SEQUENCE = create(0x40, 0xA372, DicomValueTypes.SEQUENCE, "Performed Procedure Code Sequence");
    /**
     * (0040,a375). Vr: SQ. Current Requested Procedure Evidence Sequence
     */
    public static final DicomTag CURRENT_REQUESTED_PROCEDURE_EVIDENCE_SEQUENCE = create(0x40, 0xA375, DicomValueTypes.SEQUENCE, "Current Requested Procedure Evidence Sequence");
    /**
     * (0040,a385). Vr: SQ. Pertinent Other Evidence Sequence
     */
    public static final DicomTag PERTINENT_OTHER_EVIDENCE_SEQUENCE = create(0x40, 0xA385, DicomValueTypes.SEQUENCE, "Pertinent Other Evidence Sequence");
    /**
     * (0040,a491). Vr: CS. Completion Flag
     */
    public static final DicomTag COMPLETION_FLAG = create(0x40, 0xA491, DicomValueTypes.CODE_STRING, "Completion Flag");
    /**
     * (0040,a492). Vr: LO. Completion Flag Description
     */
    public static final DicomTag COMPLETION_FLAG_DESCRIPTION = create(0x40, 0xA492, DicomValueTypes.LONG_STRING, "Completion Flag Description");
    /**
     * (0040,a493). Vr: CS. Verification Flag
     */
    public static final DicomTag VERIFICATION_FLAG = create(0x40, 0xA493, DicomValueTypes.CODE_STRING, "Verification Flag");
    /**
     * (0040,a504). Vr: SQ. Content Template Sequence
     */
    public static final DicomTag CONTENT_TEMPLATE_SEQUENCE = create(0x40, 0xA504, DicomValueTypes.SEQUENCE, "Content Template Sequence");
    /**
     * (0040,a525). Vr: SQ. Identical Documents Sequence
     */
    public static final DicomTag IDENTICAL_DOCUMENTS_SEQUENCE = create(0x40, 0xA525, DicomValueTypes.SEQUENCE, "Identical Documents Sequence");
    /**
     * (0040,a730). Vr: SQ. Content Sequence
     */
    public static final DicomTag CONTENT_SEQUENCE = create(0x40, 0xA730, DicomValueTypes.SEQUENCE, "Content Sequence");
    /**
     * (0040,b020). Vr: SQ. Waveform Annotation Sequence
     */
    public static final DicomTag WAVEFORM_ANNOTATION_SEQUENCE = create(0x40, 0xB020, DicomValueTypes.SEQUENCE, "Waveform Annotation Sequence");
    /**
     * (0040,db00). Vr: CS. Template Identifier
     */
    public static final DicomTag TEMPLATE_IDENTIFIER = create(0x40, 0xDB00, DicomValueTypes.CODE_STRING, "Template Identifier");
    /**
     * (0040,db06). Vr: DT. Template Version
     */
    public static final DicomTag TEMPLATE_VERSION = create(0x40, 0xDB06, DicomValueTypes.DATE_TIME, "Template Version");
    /**
     * (0040,db07). Vr: DT. Template Local Version
     */
    public static final DicomTag TEMPLATE_LOCAL_VERSION = create(0x40, 0xDB07, DicomValueTypes.DATE_TIME, "Template Local Version");
    /**
     * (0040,db0b). Vr: CS. Template Extension Flag
     */
    public static final DicomTag TEMPLATE_EXTENSION_FLAG = create(0x40, 0xDB0B, DicomValueTypes.CODE_STRING, "Template Extension Flag");
    /**
     * (0040,db0c). Vr: UI. Template Extension Organization Uid
     */
    public static final DicomTag TEMPLATE_EXTENSION_ORGANIZATION_UID = create(0x40, 0xDB0C, DicomValueTypes.UNIQUE_IDENTIFIER, "Template Extension Organization Uid");
    /**
     * (0040,db0d). Vr: UI. Template Extension Creator Uid
     */
    public static final DicomTag TEMPLATE_EXTENSION_CREATOR_UID = create(0x40, 0xDB0D, DicomValueTypes.UNIQUE_IDENTIFIER, "Template Extension Creator Uid");
    /**
     * (0040,db73). Vr: UL. Referenced Content Item Identifier
     */
    public static final DicomTag REFERENCED_CONTENT_ITEM_IDENTIFIER = create(0x40, 0xDB73, DicomValueTypes.UNSIGNED_LONG, "Referenced Content Item Identifier");
    /**
     * (0054,0011). Vr: US. Number of Energy Windows
     */
    public static final DicomTag NUMBER_OF_ENERGY_WINDOWS = create(0x54, 0x11, DicomValueTypes.UNSIGNED_SHORT, "Number of Energy Windows");
    /**
     * (0054,0012). Vr: SQ. Energy Window Information Sequence
     */
    public static final DicomTag ENERGY_WINDOW_INFORMATION_SEQUENCE = create(0x54, 0x12, DicomValueTypes.SEQUENCE, "Energy Window Information Sequence");
    /**
     * (0054,0013). Vr: SQ. Energy Window Range Sequence
     */
    public static final DicomTag ENERGY_WINDOW_RANGE_SEQUENCE = create(0x54, 0x13, DicomValueTypes.SEQUENCE, "Energy Window Range Sequence");
    /**
     * (0054,0014). Vr: DS. Energy Window Lower Limit
     */
    public static final DicomTag ENERGY_WINDOW_LOWER_LIMIT = create(0x54, 0x14, DicomValueTypes.DECIMAL_STRING, "Energy Window Lower Limit");
    /**
     * (0054,0015). Vr: DS. Energy Window Upper Limit
     */
    public static final DicomTag ENERGY_WINDOW_UPPER_LIMIT = create(0x54, 0x15, DicomValueTypes.DECIMAL_STRING, "Energy Window Upper Limit");
    /**
     * (0054,0016). Vr: SQ. Radiopharmaceutical Information Sequence
     */
    public static final DicomTag RADIOPHARMACEUTICAL_INFORMATION_SEQUENCE = create(0x54, 0x16, DicomValueTypes.SEQUENCE, "Radiopharmaceutical Information Sequence");
    /**
     * (0054,0017). Vr: IS. Residual Syringe Counts
     */
    public static final DicomTag RESIDUAL_SYRINGE_COUNTS = create(0x54, 0x17, DicomValueTypes.INTEGER_STRING, "Residual Syringe Counts");
    /**
     * (0054,0018). Vr: SH. Energy Window Name
     */
    public static final DicomTag ENERGY_WINDOW_NAME = create(0x54, 0x18, DicomValueTypes.SHORT_STRING, "Energy Window Name");
    /**
     * (0054,0020). Vr: US. Detector Vector
     */
    public static final DicomTag DETECTOR_VECTOR = create(0x54, 0x20, DicomValueTypes.UNSIGNED_SHORT, "Detector Vector");
    /**
     * (0054,0021). Vr: US. Number of Detectors
     */
    public static final DicomTag NUMBER_OF_DETECTORS = create(0x54, 0x21, DicomValueTypes.UNSIGNED_SHORT, "Number of Detectors");
    /**
     * (0054,0022). Vr: SQ. Detector Information Sequence
     */
    public static final DicomTag DETECTOR_INFORMATION_SEQUENCE = create(0x54, 0x22, DicomValueTypes.SEQUENCE, "Detector Information Sequence");
    /**
     * (0054,0030). Vr: US. Phase Vector
     */
    public static final DicomTag PHASE_VECTOR = create(0x54, 0x30, DicomValueTypes.UNSIGNED_SHORT, "Phase Vector");
    /**
     * (0054,0031). Vr: US. Number of Phases
     */
    public static final DicomTag NUMBER_OF_PHASES = create(0x54, 0x31, DicomValueTypes.UNSIGNED_SHORT, "Number of Phases");
    /**
     * (0054,0032). Vr: SQ. Phase Information Sequence
     */
    public static final DicomTag PHASE_INFORMATION_SEQUENCE = create(0x54, 0x32, DicomValueTypes.SEQUENCE, "Phase Information Sequence");
    /**
     * (0054,0033). Vr: US. Number of Frames in Phase
     */
    public static final DicomTag NUMBER_OF_FRAMES_IN_PHASE = create(0x54, 0x33, DicomValueTypes.UNSIGNED_SHORT, "Number of Frames in Phase");
    /**
     * (0054,0036). Vr: IS. Phase Delay
     */
    public static final DicomTag PHASE_DELAY = create(0x54, 0x36, DicomValueTypes.INTEGER_STRING, "Phase Delay");
    /**
     * (0054,0038). Vr: IS. Pause Between Frames
     */
    public static final DicomTag PAUSE_BETWEEN_FRAMES = create(0x54, 0x38, DicomValueTypes.INTEGER_STRING, "Pause Between Frames");
    /**
     * (0054,0039). Vr: CS. Phase Description
     */
    public static final DicomTag PHASE_DESCRIPTION = create(0x54, 0x39, DicomValueTypes.CODE_STRING, "Phase Description");
    /**
     * (0054,0050). Vr: US. Rotation Vector
     */
    public static final DicomTag ROTATION_VECTOR = create(0x54, 0x50, DicomValueTypes.UNSIGNED_SHORT, "Rotation Vector");
    /**
     * (0054,0051). Vr: US. Number of Rotations
     */
    public static final DicomTag NUMBER_OF_ROTATIONS = create(0x54, 0x51, DicomValueTypes.UNSIGNED_SHORT, "Number of Rotations");
    /**
     * (0054,0052). Vr: SQ. Rotation Information Sequence
     */
    public static final DicomTag ROTATION_INFORMATION_SEQUENCE = create(0x54, 0x52, DicomValueTypes.SEQUENCE, "Rotation Information Sequence");
    /**
     * (0054,0053). Vr: US. Number of Frames in Rotation
     */
    public static final DicomTag NUMBER_OF_FRAMES_IN_ROTATION = create(0x54, 0x53, DicomValueTypes.UNSIGNED_SHORT, "Number of Frames in Rotation");
    /**
     * (0054,0060). Vr: US. R-R Interval Vector
     */
    public static final DicomTag R_R_INTERVAL_VECTOR = create(0x54, 0x60, DicomValueTypes.UNSIGNED_SHORT, "R-R Interval Vector");
    /**
     * (0054,0061). Vr: US. Number of R-R Intervals
     */
    public static final DicomTag NUMBER_OF_R_R_INTERVALS = create(0x54, 0x61, DicomValueTypes.UNSIGNED_SHORT, "Number of R-R Intervals");
    /**
     * (0054,0062). Vr: SQ. Gated Information Sequence
     */
    public static final DicomTag GATED_INFORMATION_SEQUENCE = create(0x54, 0x62, DicomValueTypes.SEQUENCE, "Gated Information Sequence");
    /**
     * (0054,0063). Vr: SQ. Data Information Sequence
     */
    public static final DicomTag DATA_INFORMATION_SEQUENCE = create(0x54, 0x63, DicomValueTypes.SEQUENCE, "Data Information Sequence");
    /**
     * (0054,0070). Vr: US. Time Slot Vector
     */
    public static final DicomTag TIME_SLOT_VECTOR = create(0x54, 0x70, DicomValueTypes.UNSIGNED_SHORT, "Time Slot Vector");
    /**
     * (0054,0071). Vr: US. Number of Time Slots
     */
    public static final DicomTag NUMBER_OF_TIME_SLOTS = create(0x54, 0x71, DicomValueTypes.UNSIGNED_SHORT, "Number of Time Slots");
    /**
     * (0054,0072). Vr: SQ. Time Slot Information Sequence
     */
    public static final DicomTag TIME_SLOT_INFORMATION_SEQUENCE = create(0x54, 0x72, DicomValueTypes.SEQUENCE, "Time Slot Information Sequence");
    /**
     * (0054,0073). Vr: DS. time Slot Time
     */
    public static final DicomTag TIME_SLOT_TIME = create(0x54, 0x73, DicomValueTypes.DECIMAL_STRING, "time Slot Time");
    /**
     * (0054,0080). Vr: US. Slice Vector
     */
    public static final DicomTag SLICE_VECTOR = create(0x54, 0x80, DicomValueTypes.UNSIGNED_SHORT, "Slice Vector");
    /**
     * (0054,0081). Vr: US. Number of Slices
     */
    public static final DicomTag NUMBER_OF_SLICES = create(0x54, 0x81, DicomValueTypes.UNSIGNED_SHORT, "Number of Slices");
    /**
     * (0054,0090). Vr: US. Angular View Vector
     */
    public static final DicomTag ANGULAR_VIEW_VECTOR = create(0x54, 0x90, DicomValueTypes.UNSIGNED_SHORT, "Angular View Vector");
    /**
     * (0054,0100). Vr: US. Time Slice Vector
     */
    public static final DicomTag TIME_SLICE_VECTOR = create(0x54, 0x100, DicomValueTypes.UNSIGNED_SHORT, "Time Slice Vector");
    /**
     * (0054,0101). Vr: US. Number of Time Slices
     */
    public static final DicomTag NUMBER_OF_TIME_SLICES = create(0x54, 0x101, DicomValueTypes.UNSIGNED_SHORT, "Number of Time Slices");
    /**
     * (0054,0200). Vr: DS. Start Angle
     */
    public static final DicomTag START_ANGLE = create(0x54, 0x200, DicomValueTypes.DECIMAL_STRING, "Start Angle");
    /**
     * (0054,0202). Vr: CS. Type of Detector Motion
     */
    public static final DicomTag TYPE_OF_DETECTOR_MOTION = create(0x54, 0x202, DicomValueTypes.CODE_STRING, "Type of Detector Motion");
    /**
     * (0054,0210). Vr: IS. trigger Vector
     */
    public static final DicomTag TRIGGER_VECTOR = create(0x54, 0x210, DicomValueTypes.INTEGER_STRING, "trigger Vector");
    /**
     * (0054,0211). Vr: US. Number of Triggers in Phase
     */
    public static final DicomTag NUMBER_OF_TRIGGERS_IN_PHASE = create(0x54, 0x211, DicomValueTypes.UNSIGNED_SHORT, "Number of Triggers in Phase");
    /**
     * (0054,0220). Vr: SQ. View Code Sequence
     */
    public static final DicomTag VIEW_CODE_SEQUENCE = create(0x54, 0x220, DicomValueTypes.SEQUENCE, "View Code Sequence");
    /**
     * (0054,0222). Vr: SQ. View Modifier Code Sequence
     */
    public static final DicomTag VIEW_MODIFIER_CODE_SEQUENCE = create(0x54, 0x222, DicomValueTypes.SEQUENCE, "View Modifier Code Sequence");
    /**
     * (0054,0300). Vr: SQ. Radionuclide Code Sequence
     */
    public static final DicomTag RADIONUCLIDE_CODE_SEQUENCE = create(0x54, 0x300, DicomValueTypes.SEQUENCE, "Radionuclide Code Sequence");
    /**
     * (0054,0302). Vr: SQ. Administration Route Code Sequence
     */
    public static final DicomTag ADMINISTRATION_ROUTE_CODE_SEQUENCE = create(0x54, 0x302, DicomValueTypes.SEQUENCE, "Administration Route Code Sequence");
    /**
     * (0054,0304). Vr: SQ. Radiopharmaceutical Code Sequence
     */
    public static final DicomTag RADIOPHARMACEUTICAL_CODE_SEQUENCE = create(0x54, 0x304, DicomValueTypes.SEQUENCE, "Radiopharmaceutical Code Sequence");
    /**
     * (0054,0306). Vr: SQ. Calibration Data Sequence
     */
    public static final DicomTag CALIBRATION_DATA_SEQUENCE = create(0x54, 0x306, DicomValueTypes.SEQUENCE, "Calibration Data Sequence");
    /**
     * (0054,0308). Vr: US. Energy Window Number
     */
    public static final DicomTag ENERGY_WINDOW_NUMBER = create(0x54, 0x308, DicomValueTypes.UNSIGNED_SHORT, "Energy Window Number");
    /**
     * (0054,0400). Vr: SH. Image Id
     */
    public static final DicomTag IMAGE_ID = create(0x54, 0x400, DicomValueTypes.SHORT_STRING, "Image Id");
    /**
     * (0054,0410). Vr: SQ. Patient Orientation Code Sequence
     */
    public static final DicomTag PATIENT_ORIENTATION_CODE_SEQUENCE = create(0x54, 0x410, DicomValueTypes.SEQUENCE, "Patient Orientation Code Sequence");
    /**
     * (0054,0412). Vr: SQ. Patient Orientation Modifier Code Sequence
     */
    public static final DicomTag PATIENT_ORIENTATION_MODIFIER_CODE_SEQUENCE = create(0x54, 0x412, DicomValueTypes.SEQUENCE, "Patient Orientation Modifier Code Sequence");
    /**
     * (0054,0414). Vr: SQ. Patient Gantry Relationship Code Sequence
     */
    public static final DicomTag PATIENT_GANTRY_RELATIONSHIP_CODE_SEQUENCE = create(0x54, 0x414, DicomValueTypes.SEQUENCE, "Patient Gantry Relationship Code Sequence");
    /**
     * (0054,0500). Vr: CS. Slice Progression Direction
     */
    public static final DicomTag SLICE_PROGRESSION_DIRECTION = create(0x54, 0x500, DicomValueTypes.CODE_STRING, "Slice Progression Direction");
    /**
     * (0054,1000). Vr: CS. Series Type
     */
    public static final DicomTag SERIES_TYPE = create(0x54, 0x1000, DicomValueTypes.CODE_STRING, "Series Type");
    /**
     * (0054,1001). Vr: CS. Units
     */
    public static final DicomTag UNITS = create(0x54, 0x1001, DicomValueTypes.CODE_STRING, "Units");
    /**
     * (0054,1002). Vr: CS. Counts Source
     */
    public static final DicomTag COUNTS_SOURCE = create(0x54, 0x1002, DicomValueTypes.CODE_STRING, "Counts Source");
    /**
     * (0054,1004). Vr: CS. Reprojection Method
     */
    public static final DicomTag REPROJECTION_METHOD = create(0x54, 0x1004, DicomValueTypes.CODE_STRING, "Reprojection Method");
    /**
     * (0054,1100). Vr: CS. Randoms Correction Method
     */
    public static final DicomTag RANDOMS_CORRECTION_METHOD = create(0x54, 0x1100, DicomValueTypes.CODE_STRING, "Randoms Correction Method");
    /**
     * (0054,1101). Vr: LO. Attenuation Correction Method
     */
    public static final DicomTag ATTENUATION_CORRECTION_METHOD = create(0x54, 0x1101, DicomValueTypes.LONG_STRING, "Attenuation Correction Method");
    /**
     * (0054,1102). Vr: CS. Decay Correction
     */
    public static final DicomTag DECAY_CORRECTION = create(0x54, 0x1102, DicomValueTypes.CODE_STRING, "Decay Correction");
    /**
     * (0054,1103). Vr: LO. Reconstruction Method
     */
    public static final DicomTag RECONSTRUCTION_METHOD = create(0x54, 0x1103, DicomValueTypes.LONG_STRING, "Reconstruction Method");
    /**
     * (0054,1104). Vr: LO. Detector Lines of Response Used
     */
    public static final DicomTag DETECTOR_LINES_OF_RESPONSE_USED = create(0x54, 0x1104, DicomValueTypes.LONG_STRING, "Detector Lines of Response Used");
    /**
     * (0054,1105). Vr: LO. Scatter Correction Method
     */
    public static final DicomTag SCATTER_CORRECTION_METHOD = create(0x54, 0x1105, DicomValueTypes.LONG_STRING, "Scatter Correction Method");
    /**
     * (0054,1200). Vr: DS. Axial Acceptance
     */
    public static final DicomTag AXIAL_ACCEPTANCE = create(0x54, 0x1200, DicomValueTypes.DECIMAL_STRING, "Axial Acceptance");
    /**
     * (0054,1201). Vr: IS. Axial Mash
     */
    public static final DicomTag AXIAL_MASH = create(0x54, 0x1201, DicomValueTypes.INTEGER_STRING, "Axial Mash");
    /**
     * (0054,1202). Vr: IS. transverse Mash
     */
    public static final DicomTag TRANSVERSE_MASH = create(0x54, 0x1202, DicomValueTypes.INTEGER_STRING, "transverse Mash");
    /**
     * (0054,1203). Vr: DS. Detector Element Size
     */
    public static final DicomTag DETECTOR_ELEMENT_SIZE = create(0x54, 0x1203, DicomValueTypes.DECIMAL_STRING, "Detector Element Size");
    /**
     * (0054,1210). Vr: DS. Coincidence Window Width
     */
    public static final DicomTag COINCIDENCE_WINDOW_WIDTH = create(0x54, 0x1210, DicomValueTypes.DECIMAL_STRING, "Coincidence Window Width");
    /**
     * (0054,1220). Vr: CS. Secondary Counts Type
     */
    public static final DicomTag SECONDARY_COUNTS_TYPE = create(0x54, 0x1220, DicomValueTypes.CODE_STRING, "Secondary Counts Type");
    /**
     * (0054,1300). Vr: DS. Frame Reference Time
     */
    public static final DicomTag FRAME_REFERENCE_TIME = create(0x54, 0x1300, DicomValueTypes.DECIMAL_STRING, "Frame Reference Time");
    /**
     * (0054,1310). Vr: IS. Primary (Prompts) Counts Accumulated
     */
    public static final DicomTag PRIMARY_PROMPTS_COUNTS_ACCUMULATED = create(0x54, 0x1310, DicomValueTypes.INTEGER_STRING, "Primary (Prompts) Counts Accumulated");
    /**
     * (0054,1311). Vr: IS. Secondary Counts Accumulated
     */
    public static final DicomTag SECONDARY_COUNTS_ACCUMULATED = create(0x54, 0x1311, DicomValueTypes.INTEGER_STRING, "Secondary Counts Accumulated");
    /**
     * (0054,1320). Vr: DS. Slice Sensitivity Factor
     */
    public static final DicomTag SLICE_SENSITIVITY_FACTOR = create(0x54, 0x1320, DicomValueTypes.DECIMAL_STRING, "Slice Sensitivity Factor");
    /**
     * (0054,1321). Vr: DS. Decay Factor
     */
    public static final DicomTag DECAY_FACTOR = create(0x54, 0x1321, DicomValueTypes.DECIMAL_STRING, "Decay Factor");
    /**
     * (0054,1322). Vr: DS. Dose Calibration Factor
     */
    public static final DicomTag DOSE_CALIBRATION_FACTOR = create(0x54, 0x1322, DicomValueTypes.DECIMAL_STRING, "Dose Calibration Factor");
    /**
     * (0054,1323). Vr: DS. Scatter Fraction Factor
     */
    public static final DicomTag SCATTER_FRACTION_FACTOR = create(0x54, 0x1323, DicomValueTypes.DECIMAL_STRING, "Scatter Fraction Factor");
    /**
     * (0054,1324). Vr: DS. Dead Time Factor
     */
    public static final DicomTag DEAD_TIME_FACTOR = create(0x54, 0x1324, DicomValueTypes.DECIMAL_STRING, "Dead Time Factor");
    /**
     * (0054,1330). Vr: US. Image Index
     */
    public static final DicomTag IMAGE_INDEX = create(0x54, 0x1330, DicomValueTypes.UNSIGNED_SHORT, "Image Index");
    /**
     * (0054,1400). Vr: CS. Counts Included
     */
    public static final DicomTag COUNTS_INCLUDED = create(0x54, 0x1400, DicomValueTypes.CODE_STRING, "Counts Included");
    /**
     * (0054,1401). Vr: CS. Dead Time Correction Flag
     */
    public static final DicomTag DEAD_TIME_CORRECTION_FLAG = create(0x54, 0x1401, DicomValueTypes.CODE_STRING, "Dead Time Correction Flag");
    /**
     * (2030,0010). Vr: US. Annotation Position
     */
    public static final DicomTag ANNOTATION_POSITION = create(0x2030, 0x10, DicomValueTypes.UNSIGNED_SHORT, "Annotation Position");
    /**
     * (2030,0020). Vr: LO. Text String
     */
    public static final DicomTag TEXT_STRING = create(0x2030, 0x20, DicomValueTypes.LONG_STRING, "Text String");
    /**
     * (2050,0010). Vr: SQ. Presentation Lut Sequence
     */
    public static final DicomTag PRESENTATION_LUT_SEQUENCE = create(0x2050, 0x10, DicomValueTypes.SEQUENCE, "Presentation Lut Sequence");
    /**
     * (2050,0020). Vr: CS. Presentation Lut Shape
     */
    public static final DicomTag PRESENTATION_LUT_SHAPE = create(0x2050, 0x20, DicomValueTypes.CODE_STRING, "Presentation Lut Shape");
    /**
     * (2050,0500). Vr: SQ. Referenced Presentation Lut Sequence
     */
    public static final DicomTag REFERENCED_PRESENTATION_LUT_SEQUENCE = create(0x2050, 0x500, DicomValueTypes.SEQUENCE, "Referenced Presentation Lut Sequence");
    /**
     * (3002,0002). Vr: SH. Rt Image Label
     */
    public static final DicomTag RT_IMAGE_LABEL = create(0x3002, 0x2, DicomValueTypes.SHORT_STRING, "Rt Image Label");
    /**
     * (3002,0003). Vr: LO. Rt Image Name
     */
    public static final DicomTag RT_IMAGE_NAME = create(0x3002, 0x3, DicomValueTypes.LONG_STRING, "Rt Image Name");
    /**
     * (3002,0004). Vr: ST. Rt Image Description
     */
    public static final DicomTag RT_IMAGE_DESCRIPTION = create(0x3002, 0x4, DicomValueTypes.SHORT_TEXT, "Rt Image Description");
    /**
     * (3002,000a). Vr: CS. Reported Values Origin
     */
    public static final DicomTag REPORTED_VALUES_ORIGIN = create(0x3002, 0xA, DicomValueTypes.CODE_STRING, "Reported Values Origin");
    /**
     * (3002,000c). Vr: CS. Rt Image Plane
     */
    public static final DicomTag RT_IMAGE_PLANE = create(0x3002, 0xC, DicomValueTypes.CODE_STRING, "Rt Image Plane");
    /**
     * (3002,000d). Vr: DS. X-Ray Image Receptor Translation
     */
    public static final DicomTag X_RAY_IMAGE_RECEPTOR_TRANSLATION = create(0x3002, 0xD, DicomValueTypes.DECIMAL_STRING, "X-Ray Image Receptor Translation");
    /**
     * (3002,000e). Vr: DS. X-Ray Image Receptor Angle
     */
    public static final DicomTag X_RAY_IMAGE_RECEPTOR_ANGLE = create(0x3002, 0xE, DicomValueTypes.DECIMAL_STRING, "X-Ray Image Receptor Angle");
    /**
     * (3002,0010). Vr: DS. Rt Image Orientation
     */
    public static final DicomTag RT_IMAGE_ORIENTATION = create(0x3002, 0x10, DicomValueTypes.DECIMAL_STRING, "Rt Image Orientation");
    /**
     * (3002,0011). Vr: DS. Image Plane Pixel Spacing
     */
    public static final DicomTag IMAGE_PLANE_PIXEL_SPACING = create(0x3002, 0x11, DicomValueTypes.DECIMAL_STRING, "Image Plane Pixel Spacing");
    /**
     * (3002,0012). Vr: DS. Rt Image Position
     */
    public static final DicomTag RT_IMAGE_POSITION = create(0x3002, 0x12, DicomValueTypes.DECIMAL_STRING, "Rt Image Position");
    /**
     * (3002,0020). Vr: SH. Radiation Machine Name
     */
    public static final DicomTag RADIATION_MACHINE_NAME = create(0x3002, 0x20, DicomValueTypes.SHORT_STRING, "Radiation Machine Name");
    /**
     * (3002,0022). Vr: DS. Radiation Machine Sad
     */
    public static final DicomTag RADIATION_MACHINE_SAD = create(0x3002, 0x22, DicomValueTypes.DECIMAL_STRING, "Radiation Machine Sad");
    /**
     * (3002,0024). Vr: DS. Radiation Machine Ssd
     */
    public static final DicomTag RADIATION_MACHINE_SSD = create(0x3002, 0x24, DicomValueTypes.DECIMAL_STRING, "Radiation Machine Ssd");
    /**
     * (3002,0026). Vr: DS. Rt Image SId
     */
    public static final DicomTag RT_IMAGE_SID = create(0x3002, 0x26, DicomValueTypes.DECIMAL_STRING, "Rt Image SId");
    /**
     * (3002,0028). Vr: DS. Source to Reference Object Distance
     */
    public static final DicomTag SOURCE_TO_REFERENCE_OBJECT_DISTANCE = create(0x3002, 0x28, DicomValueTypes.DECIMAL_STRING, "Source to Reference Object Distance");
    /**
     * (3002,0029). Vr: IS. Fraction Number
     */
    public static final DicomTag FRACTION_NUMBER = create(0x3002, 0x29, DicomValueTypes.INTEGER_STRING, "Fraction Number");
    /**
     * (3002,0030). Vr: SQ. Exposure Sequence
     */
    public static final DicomTag EXPOSURE_SEQUENCE = create(0x3002, 0x30, DicomValueTypes.SEQUENCE, "Exposure Sequence");
    /**
     * (3002,0032). Vr: DS. Meterset Exposure
     */
    public static final DicomTag METERSET_EXPOSURE = create(0x3002, 0x32, DicomValueTypes.DECIMAL_STRING, "Meterset Exposure");
    /**
     * (3002,0034). Vr: DS. Diaphragm Position
     */
    public static final DicomTag DIAPHRAGM_POSITION = create(0x3002, 0x34, DicomValueTypes.DECIMAL_STRING, "Diaphragm Position");
    /**
     * (3002,0040). Vr: SQ. Fluence Map Sequence
     */
    public static final DicomTag FLUENCE_MAP_SEQUENCE = create(0x3002, 0x40, DicomValueTypes.SEQUENCE, "Fluence Map Sequence");
    /**
     * (3002,0041). Vr: CS. Fluence Data Source
     */
    public static final DicomTag FLUENCE_DATA_SOURCE = create(0x3002, 0x41, DicomValueTypes.CODE_STRING, "Fluence Data Source");
    /**
     * (3002,0042). Vr: DS. Fluence Data Scale
     */
    public static final DicomTag FLUENCE_DATA_SCALE = create(0x3002, 0x42, DicomValueTypes.DECIMAL_STRING, "Fluence Data Scale");
    /**
     * (3004,0001). Vr: CS. Dvh Type
     */
    public static final DicomTag DVH_TYPE = create(0x3004, 0x1, DicomValueTypes.CODE_STRING, "Dvh Type");
    /**
     * (3004,0002). Vr: CS. Dose Units
     */
    public static final DicomTag DOSE_UNITS = create(0x3004, 0x2, DicomValueTypes.CODE_STRING, "Dose Units");
    /**
     * (3004,0004). Vr: CS. Dose Type
     */
    public static final DicomTag DOSE_TYPE = create(0x3004, 0x4, DicomValueTypes.CODE_STRING, "Dose Type");
    /**
     * (3004,0006). Vr: LO. Dose Comment
     */
    public static final DicomTag DOSE_COMMENT = create(0x3004, 0x6, DicomValueTypes.LONG_STRING, "Dose Comment");
    /**
     * (3004,0008). Vr: DS. Normalization Point
     */
    public static final DicomTag NORMALIZATION_POINT = create(0x3004, 0x8, DicomValueTypes.DECIMAL_STRING, "Normalization Point");
    /**
     * (3004,000a). Vr: CS. Dose Summation Type
     */
    public static final DicomTag DOSE_SUMMATION_TYPE = create(0x3004, 0xA, DicomValueTypes.CODE_STRING, "Dose Summation Type");
    /**
     * (3004,000c). Vr: DS. Grid Frame Offset Vector
     */
    public static final DicomTag GRID_FRAME_OFFSET_VECTOR = create(0x3004, 0xC, DicomValueTypes.DECIMAL_STRING, "Grid Frame Offset Vector");
    /**
     * (3004,000e). Vr: DS. Dose Grid Scaling
     */
    public static final DicomTag DOSE_GRID_SCALING = create(0x3004, 0xE, DicomValueTypes.DECIMAL_STRING, "Dose Grid Scaling");
    /**
     * (3004,0010). Vr: SQ. Rt Dose ROI Sequence
     */
    public static final DicomTag RT_DOSE_ROI_SEQUENCE = create(0x3004, 0x10, DicomValueTypes.SEQUENCE, "Rt Dose ROI Sequence");
    /**
     * (3004,0012). Vr: DS. Dose Value
     */
    public static final DicomTag DOSE_VALUE = create(0x3004, 0x12, DicomValueTypes.DECIMAL_STRING, "Dose Value");
    /**
     * (3004,0014). Vr: CS. Tissue Heterogeneity Correction
     */
    public static final DicomTag TISSUE_HETEROGENEITY_CORRECTION = create(0x3004, 0x14, DicomValueTypes.CODE_STRING, "Tissue Heterogeneity Correction");
    /**
     * (3004,0040). Vr: DS. Dvh Normalization Point
     */
    public static final DicomTag DVH_NORMALIZATION_POINT = create(0x3004, 0x40, DicomValueTypes.DECIMAL_STRING, "Dvh Normalization Point");
    /**
     * (3004,0042). Vr: DS. Dvh Normalization Dose Value
     */
    public static final DicomTag DVH_NORMALIZATION_DOSE_VALUE = create(0x3004, 0x42, DicomValueTypes.DECIMAL_STRING, "Dvh Normalization Dose Value");
    /**
     * (3004,0050). Vr: SQ. Dvh Sequence
     */
    public static final DicomTag DVH_SEQUENCE = create(0x3004, 0x50, DicomValueTypes.SEQUENCE, "Dvh Sequence");
    /**
     * (3004,0052). Vr: DS. Dvh Dose Scaling
     */
    public static final DicomTag DVH_DOSE_SCALING = create(0x3004, 0x52, DicomValueTypes.DECIMAL_STRING, "Dvh Dose Scaling");
    /**
     * (3004,0054). Vr: CS. Dvh Volume Units
     */
    public static final DicomTag DVH_VOLUME_UNITS = create(0x3004, 0x54, DicomValueTypes.CODE_STRING, "Dvh Volume Units");
    /**
     * (3004,0056). Vr: IS. Dvh Number of Bins
     */
    public static final DicomTag DVH_NUMBER_OF_BINS = create(0x3004, 0x56, DicomValueTypes.INTEGER_STRING, "Dvh Number of Bins");
    /**
     * (3004,0058). Vr: DS. Dvh Data
     */
    public static final DicomTag DVH_DATA = create(0x3004, 0x58, DicomValueTypes.DECIMAL_STRING, "Dvh Data");
    /**
     * (3004,0060). Vr: SQ. Dvh Referenced ROI Sequence
     */
    public static final DicomTag DVH_REFERENCED_ROI_SEQUENCE = create(0x3004, 0x60, DicomValueTypes.SEQUENCE, "Dvh Referenced ROI Sequence");
    /**
     * (3004,0062). Vr: CS. Dvh ROI Contribution Type
     */
    public static final DicomTag DVH_ROI_CONTRIBUTION_TYPE = create(0x3004, 0x62, DicomValueTypes.CODE_STRING, "Dvh ROI Contribution Type");
    /**
     * (3004,0070). Vr: DS. Dvh Minimum Dose
     */
    public static final DicomTag DVH_MINIMUM_DOSE = create(0x3004, 0x70, DicomValueTypes.DECIMAL_STRING, "Dvh Minimum Dose");
    /**
     * (3004,0072). Vr: DS. Dvh Maximum Dose
     */
    public static final DicomTag DVH_MAXIMUM_DOSE = create(0x3004, 0x72, DicomValueTypes.DECIMAL_STRING, "Dvh Maximum Dose");
    /**
     * (3004,0074). Vr: DS. Dvh Mean Dose
     */
    public static final DicomTag DVH_MEAN_DOSE = create(0x3004, 0x74, DicomValueTypes.DECIMAL_STRING, "Dvh Mean Dose");
    /**
     * (300a,00b3). Vr: CS. Primary Dosimeter Unit
     */
    public static final DicomTag PRIMARY_DOSIMETER_UNIT = create(0x300A, 0xB3, DicomValueTypes.CODE_STRING, "Primary Dosimeter Unit");
    /**
     * (300a,00f0). Vr: IS. Number of Blocks
     */
    public static final DicomTag NUMBER_OF_BLOCKS = create(0x300A, 0xF0, DicomValueTypes.INTEGER_STRING, "Number of Blocks");
    /**
     * (300a,011e). Vr: DS. Gantry Angle
     */
    public static final DicomTag GANTRY_ANGLE = create(0x300A, 0x11E, DicomValueTypes.DECIMAL_STRING, "Gantry Angle");
    /**
     * (300a,0120). Vr: DS. Beam Limiting Device Angle
     */
    public static final DicomTag BEAM_LIMITING_DEVICE_ANGLE = create(0x300A, 0x120, DicomValueTypes.DECIMAL_STRING, "Beam Limiting Device Angle");
    /**
     * (300a,0122). Vr: DS. Patient Support Angle
     */
    public static final DicomTag PATIENT_SUPPORT_ANGLE = create(0x300A, 0x122, DicomValueTypes.DECIMAL_STRING, "Patient Support Angle");
    /**
     * (300a,0128). Vr: DS. table Top Vertical Position
     */
    public static final DicomTag TABLE_TOP_VERTICAL_POSITION = create(0x300A, 0x128, DicomValueTypes.DECIMAL_STRING, "table Top Vertical Position");
    /**
     * (300a,0129). Vr: DS. table Top Longitudinal Position
     */
    public static final DicomTag TABLE_TOP_LONGITUDINAL_POSITION = create(0x300A, 0x129, DicomValueTypes.DECIMAL_STRING, "table Top Longitudinal Position");
    /**
     * (300a,012a). Vr: DS. table Top Lateral Position
     */
    public static final DicomTag TABLE_TOP_LATERAL_POSITION = create(0x300A, 0x12A, DicomValueTypes.DECIMAL_STRING, "table Top Lateral Position");
    /**
     * (300c,0006). Vr: IS. Referenced Beam Number
     */
    public static final DicomTag REFERENCED_BEAM_NUMBER = create(0x300C, 0x6, DicomValueTypes.INTEGER_STRING, "Referenced Beam Number");
    /**
     * (300c,0008). Vr: DS. Start Cumulative Meterset Weight
     */
    public static final DicomTag START_CUMULATIVE_METERSET_WEIGHT = create(0x300C, 0x8, DicomValueTypes.DECIMAL_STRING, "Start Cumulative Meterset Weight");
    /**
     * (300c,0022). Vr: IS. Referenced Fraction Group Number
     */
    public static final DicomTag REFERENCED_FRACTION_GROUP_NUMBER = create(0x300C, 0x22, DicomValueTypes.INTEGER_STRING, "Referenced Fraction Group Number");
    /**
     * (7fe0,0010). Vr: OW. Pixel Data
     */
    public static final DicomTag PIXEL_DATA = create(0x7fe0, 0x10, DicomValueTypes.OTHER_WORD, "Pixel Data");
    /**
     * (fffe,e000). Item
     */
    public static final DicomTag ITEM = create(0xFFFE, 0xE000, null, "Item");
    /**
     * (fffe,e00d). Item Delimitation Item
     */
    public static final DicomTag ITEM_DELIMITATION_ITEM = create(0xFFFE, 0xE00D, null, "Item Delimitation Item");
    /**
     * (fffe,e0dd). Sequence Delimitation Item
     */
    public static final DicomTag SEQUENCE_DELIMITATION_ITEM = create(0xFFFE, 0xE0DD, null, "Sequence Delimitation Item");


    /**
     * Looks up a tag by its registry key. The argument must be in the same form DicomTag.toKey
     * produced for the entry, not a bare element number. Returns null when no constant is
     * registered under that key, so callers must handle tags that are not declared in this class.
     * Calling this static method first initializes the class, so every constant is registered
     * before the lookup runs. The exception is a call that reaches find again from inside that
     * initialization, which sees only the constants declared so far.
     */
    public static DicomTag find(int name) {
        // A one-element array used as an out parameter. When tryGetValue finds the key, it writes
        // the match into slot 0 and returns true.
        DicomTag[] tag = new DicomTag[]{null};
        // The slot is read only when tryGetValue reports a match. On a miss the result is null,
        // whatever the slot holds.
        return BackgroundColorChunk.TagRegistry.registry.tryGetValue(name, tag) ? tag[0] : null;
    }

    /**
     * Builds one tag from a separate group and element, matching the "(gggg,eeee)" heading of each
     * constant. For example, (0028,0010) becomes group 0x28 and element 0x10. The value type may
     * be null: the three item and delimitation tags in group 0xFFFE pass null, since DICOM gives
     * those tags no value representation.
     */
    private static DicomTag create(int group, int element, DicomValueType definition, String name) {
        DicomTag entry = new DicomTag(group, element, definition, name);
        // Registering happens as a side effect of building each constant. A tag can be found only
        // if it is declared here through create; a DicomTag built elsewhere with its constructor
        // is never added. Entries are added in declaration order, which here is not strict numeric
        // tag order. For example, SOP Class UID (0008,0016) is registered before Specific
        // Character Set (0008,0005), so nothing should rely on the list being sorted by tag.
        BackgroundColorChunk.TagRegistry.registry.add(entry.toKey(), entry);
        // Returns the same instance that was registered, so a constant and its registry entry are
        // one object. A tag returned by find can therefore be compared with a constant by
        // identity.
        return entry;
    }

    /**
     * Keeps the registry in its own nested class so that the list already exists when the first
     * constant is built. Java runs this outer class's static initializers in textual order, and
     * every constant above calls create. A registry field declared here after the constants would
     * still be null during those calls, so the first create would throw a NullPointerException.
     * Reading TagRegistry.registry instead starts this holder class's initialization on first use,
     * and that finishes before create goes on.
     */
    private static final class TagRegistry {
        /**
         * Only create adds to this list. Create is private and is called only from the constant
         * initializers above, so once this class is initialized, no code in this file changes the
         * contents again. The reference is final, but the list itself is not.
         */
        public static final ObjectList<DicomTag> registry = new ObjectList<>();
    }
}
