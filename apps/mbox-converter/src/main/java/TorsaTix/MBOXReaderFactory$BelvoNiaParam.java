package TorsaTix;

/** Text lookup of the export classes (see EMLWriterDecoder). */
public class MBOXReaderFactory$BelvoNiaParam extends EMLWriterDecoder {
}
