package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.runtime.convert.NotSupportedException;

public class CffFont extends FontTable {


    /**
     * The reader.
     */
    private CffReader reader;


    /**
     * The CFF Top DICT.
     */
    private final CffIndex topDictIndex;


    /**
     * The character strings.
     */
    private final FontTableKeys charStrings;


    /**
     * Initializes a new instance of the {@link CffFont} class.
     *
     * @param reader The reader.
     */
    public CffFont(DataReader reader) {
        // Reading is sequential. The header, the skipped index and the Top DICT index must be read
        // in this order.
        this.reader = new CffReader(reader);

        // Three Card8 values and an OffSize are consumed and discarded.
        readHeader();

        // The index preceding the Top DICT index is skipped.
        this.reader.readIndex();

        this.topDictIndex = this.reader.readIndex();
        CffDictParser parser = new CffDictParser(this.topDictIndex.getData());
        Hashtable topDict = parser.parseTopDict();

        this.charStrings = new FontTableKeys(topDict);
    }

    /**
     * Gets a value indicating whether this table has
     * character strings.
     *
     * @return Return true if this table has character strings.
     */
    public boolean hasCharStrings() {
        // This is true only when the Top DICT yielded an import list.
        return this.charStrings.getImportList() != null;
    }


    /**
     * Reads the header.
     */
    private void readHeader() {
        this.reader.readCard8();
        this.reader.readCard8();
        this.reader.readCard8();
        this.reader.readOffSize();
    }

    @Override
    public void write(DataWriter writer) {
        // Writing always throws, so a CFF table can be parsed but never written back.
        throw new NotSupportedException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }
}
