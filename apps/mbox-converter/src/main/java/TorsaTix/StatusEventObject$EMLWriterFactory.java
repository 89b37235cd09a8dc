package TorsaTix;

/** Text lookup of the export classes (see EMLWriterDecoder). */
public class StatusEventObject$EMLWriterFactory extends EMLWriterDecoder {
}
