/*
 * Reads and writes Compound File Binary containers, which hold a directory tree of storages and
 * streams laid out in fixed-size sectors. Loading takes the header and FAT from a CfbReader,
 * rebuilds the directory, and then loads every stream entry before dropping the disk source.
 * Streams at or above the mini-stream cutoff come from FAT chains, and smaller ones come from mini
 * sectors cut from the root's stream. Writing replaces the loaded tables with a fresh header, FAT,
 * DIFAT and MiniFAT and allocates every chain. It then emits the header, the header DIFAT slots
 * and all sectors, sorted by sector index.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.runtime.execution.tasks.ActionRunner;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.io.InputStream;
import java.io.OutputStream;

public class CompoundFile
{
    /**
     * Replaced by a new header in writeTo. After load it holds the file's header, whose cutoff and
     * sizes decide between FAT and mini-sector placement.
     */
    private CfbHeader header = null;
    private FatTable fat = null;
    private MiniFatTable miniFat = null;
    /**
     * Non-null only while load runs. It is cleared at the end so no reference to the input stream
     * remains.
     */
    private SectorSource source = null;
    /**
     * Holds the mini sectors cut from the root's stream during load. Only the stream loop reads
     * them, and they are nulled afterwards.
     */
    private List<Sector> sectors = null;

    /**
     * Owns the root storage and the flattened entry list that both load and writeTo walk.
     */
    private DirectoryBuilder directory;
    /**
     * Created only in initTables for writing, and load never sets it. writeTo therefore relies on
     * initTables running first.
     */
    private DifatTable difat;

    /**
     * Starts an empty container holding only a root storage named "Root Entry", ready for entries
     * and writeTo.
     */
    public CompoundFile()
    {
        directory = new DirectoryBuilder();
        directory.setRoot(new DirectoryStorage("Root Entry"));
    }

    public CompoundFile(SeekableStream stream)
    {
        load(stream);
    }

    public CompoundFile(InputStream stream)
    {
        this(SeekableStream.fromJava(stream));
    }

    public void load(SeekableStream stream)
    {
        source = new CfbReader(stream);
        header = source.getHeader();
        fat = source.getFat();

        directory = new DirectoryBuilder();
        // The root's first sector is read before the directory is built, because the mini stream
        // must be cut into sectors before small streams can load.
        int rootDirSect = directory.getRootStartSector(source);

        // -2 is the value this package writes to end a chain. Either start being -2 means there is
        // no mini stream or no MiniFAT, so mini loading is skipped.
        if (rootDirSect != -2 && header.getMiniFatStart() != -2)
        {
            // Load Mini Sector Chain from the disk
            miniFat = new MiniFatTable(header.getMiniSectorSize());
            miniFat.load(header.getMiniFatStart(), fat, source);

            // Load top Mini Sector Chain from the disk, load needed data from it
            // and split it into Mini Sectors
            loadRootSectors(rootDirSect);
        }

        directory.build(source);

        List<DirectoryEntry> dirs = directory.getEntries();
        for (int dirIdx = 0; dirIdx < dirs.size(); dirIdx++)
        {   // all Streams load at once
            DirectoryEntry entry = dirs.get_Item(dirIdx);
            if (entry instanceof SectorStream)
            {
                SectorStream streamEntry = (SectorStream)entry;
                // A stream exactly at the cutoff (for example 4096 bytes with a cutoff of 4096)
                // reads from regular FAT sectors, and one byte less reads from mini sectors. The
                // writing methods use the same rule.
                if (streamEntry.getSize() >= (long)header.getMiniStreamCutoff()) {
                    streamEntry.loadFromChain(streamEntry.getStartSector(), fat, source);
                } else {
                    // Take data from the Mini Sectors
                    streamEntry.loadFromSectors(streamEntry.getStartSector(), miniFat, sectors);
                }
            }
        }
        // Clear SectorSource. Disconnect with Disk.
        source = null;
        sectors = null;
    }

    public void load(InputStream stream)
    {
        load (SeekableStream.fromJava(stream));
    }

    /**
     * Cuts the root storage's data, which is the mini stream, into mini-sector-sized Sector
     * objects, appended in the order the mini stream holds them.
     */
    private void loadRootSectors(int rootDirectorySector)
    {
        SectorStream rootSectors = new SectorStream(rootDirectorySector, fat, source);
        // Split data into Mini Sectors
        sectors = new List<Sector>();
        int size = header.getMiniSectorSize();
        // A size of zero would leave i unchanged and loop forever, and a negative one would fail
        // the array allocation, so both are rejected up front.
        if (size <= 0)
            throw new IllegalStateException("Invalid mini sector size: " + size);
        byte[] data = rootSectors.getBuffer();
        for (int i = 0; i < data.length; i += size)
        {
            byte[] buf = new byte[size];
            // Example: 200 bytes with 64-byte mini sectors gives chunks at 0, 64, 128 and 192. The
            // last chunk copies only 8 bytes, and the rest of its freshly zeroed buffer stays 0.
            System.arraycopy(data, i, buf, 0, Math.min(size, data.length - i));

            Sector sector = new Sector(buf);
            sectors.addItem(sector);
        }
    }

    /**
     * The steps keep this order because chain allocation can grow the FAT, which can in turn add
     * DIFAT entries and sectors. Header counts are therefore read only after every chain,
     * including the directory, has been allocated.
     */
    public void writeTo(SeekableStream ms)
    {
        // initHeader runs first because initTables reads sector sizes from the new header.
        initHeader();
        // The tables are rebuilt empty, so stream start sectors from load are reassigned below
        // rather than reused.
        initTables();

        // Update and allocate all sector chains if including mini stream
        updateSectorChains();
        //Allocate All MiniFAT Entries
        allocateMiniFat();

        // build mini stream
        List<DirectoryEntry> dirs = directory.getEntries();
        // buildMiniStream needs the mini chains assigned by updateSectorChains. It also sets the
        // root's start and size, which must happen before directory.toStream serializes the root
        // entry.
        SectorStream miniStream = buildMiniStream(dirs);
        // The serialized directory does not depend on its own location, so its chain is allocated
        // only afterwards and its start goes into the header.
        SectorStream x = directory.toStream();

        // allocate directory chain
        allocateDirectory(x);

        // The FAT count is the entry array length times four divided by the sector size, rounded
        // up, so it reflects every expansion made above.
        header.setFatSectorCount(fat.getSectorCount(header.getSectorSize()));
        header.setMiniFatSectorCount(miniFat.getSectorCount(header.getSectorSize()));
        header.setDifatLastIndex(difat.getLastIndex());
        header.setDifatSectorCount(difat.getSectorCount(header.getSectorSize()));

        // Write CFB Header
        header.write(ms);

        // Keyed by sector index, so iterating the values writes each sector at its file position
        // whatever order the add methods ran in.
        SortedList<Integer, Sector> outputSectors = new SortedList<Integer, Sector>();
        // output DIFAT
        writeDifat(ms, outputSectors);
        // get FAT sectors for output
        addDifatSectors(outputSectors);
        // get MiniFAT sectors for output
        addMiniFatSectors(outputSectors);
        addMiniStreamSectors(miniStream, outputSectors);
        addDirectorySectors(x, outputSectors);
        // Small streams are already inside the mini stream added above, so only larger streams
        // contribute sectors here.
        addEntrySectors(dirs, outputSectors);

        // write sectors to output
        for (Sector sector: (IGenericList<Sector>) outputSectors.getValues())
            ms.write(sector.getData(), 0, sector.getData().length);
    }

    /**
     * Writing is handed to ActionRunner through a SaveToStreamAction bound to this object and
     * target.
     */
    public void save(OutputStream target)
    {
        ActionRunner.run(new SaveToStreamAction(this, target));
    }

    /**
    * Split and add entry data to output
    */
    private void addEntrySectors(List<DirectoryEntry> dirEntries, SortedList<Integer, Sector> sectors)
    {
        for (int i = 0; i < dirEntries.size(); i++)
        {
            if (dirEntries.get_Item(i) instanceof SectorStream)
            {
                SectorStream s = (SectorStream)dirEntries.get_Item(i);
                if (s.getSize() >= ((long)header.getMiniStreamCutoff()))
                {
                    List<Sector> streamSectors = s.split(header.getSectorSize());

                    // The j-th sector-sized piece goes to the j-th index of the stream's FAT
                    // chain, which updateSectorChains allocated from the stream's sector count.
                    int[] chain = fat.getChain(s.getStartSector());

                    for (int j = 0; j < streamSectors.size(); j++)
                        sectors.addItem(chain[j], streamSectors.get_Item(j));
                }
            }
        }
    }

    /**
    * Split and add directory data to output
    */
    private void addDirectorySectors(SectorStream x, SortedList<Integer, Sector> sectors)
    {
        List<Sector> dirSectors = x.split(header.getSectorSize());

        // This chain was allocated by allocateDirectory, which also stored its start on x.
        int[] chain = fat.getChain(x.getStartSector());

        for (int i = 0; i < dirSectors.size(); i++)
            sectors.addItem(chain[i], dirSectors.get_Item(i));
    }

    /**
    * Split and add mini stream data to output
    */
    private void addMiniStreamSectors(SectorStream miniStream, SortedList<Integer, Sector> sectors)
    {
        List<Sector> s = miniStream.split(header.getSectorSize());
        // The mini stream lives in the root storage's FAT chain, allocated in buildMiniStream.
        int[] chain = fat.getChain(directory.getRoot().getStartSector());
        for (int i = 0; i < s.size(); i++)
            sectors.addItem(chain[i], s.get_Item(i));
    }

    /**
    * Split and add mini fat data to output
    */
    private void addMiniFatSectors(SortedList<Integer, Sector> sectors)
    {
        List<Sector> miniFatSects = miniFat.toSectors(header.getSectorSize());
        // The header's MiniFAT start was set by allocateMiniFat.
        int[] miniSectChain = fat.getChain(header.getMiniFatStart());
        for (int i = 0; i < miniSectChain.length; i++)
            sectors.addItem(miniSectChain[i], miniFatSects.get_Item(i));
    }

    /**
    * Split and add FAT data to output at the positions listed in the DIFAT
    */
    private void addDifatSectors(SortedList<Integer, Sector> sectors)
    {
        // getFatEntries lists each FAT sector's index without the DIFAT next-pointer slots, so the
        // i-th FAT piece lands at the i-th recorded index.
        int[] difatIndexes = difat.getFatEntries();
        List<Sector> difatSects = fat.toSectors(header.getSectorSize());
        for (int i = 0; i < difatSects.size(); i++)
            sectors.addItem(difatIndexes[i], difatSects.get_Item(i));
    }

    /**
    * Output DIFAT
    */
    private void writeDifat(SeekableStream ms, SortedList<Integer, Sector> sectors)
    {
        // The header DIFAT slots are written straight after the header bytes. Extended DIFAT
        // sectors go into the sorted list instead.
        ms.write(difat.toBytes(), 0, difat.toBytes().length);
        List<Sector> difatSectors = difat.toSectors(header.getSectorSize());
        // DIFAT sectors were reserved in the FAT by allocateSector, which marks them -4. This
        // returns those positions in ascending order.
        int[] difatIndexes = fat.getFreeSectorIndexes();
        if (difatSectors.size() > 0)
        {
            Sector last = difatSectors.get_Item(0);
            sectors.addItem(difatIndexes[0], difatSectors.get_Item(0));
            int sectorSize = header.getSectorSize();
            for (int i = 1; i < difatSectors.size(); i++)
            {
                sectors.addItem(difatIndexes[i], difatSectors.get_Item(i));
                last = difatSectors.get_Item(i);
            }
            // Bytes FE FF FF FF are -2 in little-endian. They are stored in the last slot of the
            // final DIFAT sector to end the chain that DifatTable.nextSector follows on load.
            last.getData()[sectorSize - 4] = ((byte)0xFE);
            last.getData()[sectorSize - 3] = ((byte)0xFF);
            last.getData()[sectorSize - 2] = ((byte)0xFF);
            last.getData()[sectorSize - 1] = ((byte)0xFF);
        }
    }

    /**
    * Allocate FAT entries for Directory
    * And update FAT
    */
    private void allocateDirectory(SectorStream x)
    {
        // The start goes both into the header and onto the stream, so addDirectorySectors can look
        // up the chain.
        int sect = fat.allocateChain(x.getSectorCount(header.getSectorSize()));
        header.setFirstDirectorySector(sect);
        x.setStartSector(sect);
    }

    /**
    * Build Ministream to output. save mini sectors and info to directory
    */
    private SectorStream buildMiniStream(List<DirectoryEntry> dirEntries)
    {
        // Only streams below the cutoff are gathered. Their mini chains were allocated earlier in
        // updateSectorChains.
        List<SectorStream> miniEntries = new List<SectorStream>();
        for (int i = 0; i < dirEntries.size(); i++)
        {
            if (dirEntries.get_Item(i) instanceof SectorStream)
            {
                SectorStream e = (SectorStream)dirEntries.get_Item(i);
                if (e.getSize() < ((long)header.getMiniStreamCutoff()))
                    miniEntries.addItem(e);
            }
        }

        SectorStream miniSectors = buildStream(miniEntries, miniFat, header);
        // The mini stream occupies whole regular sectors. The root storage's start and size
        // describe it for later reading.
        int root = fat.allocateChain(miniSectors.getSectorCount(header.getSectorSize()));
        directory.getRoot().setStartSector(root);
        directory.getRoot().setSize(miniSectors.getSize());
        return miniSectors;
    }

    /**
    * Allocate for MiniFat
    * And Update FAT
    */
    private void allocateMiniFat()
    {
        // Must follow updateSectorChains, because the MiniFAT's sector count reflects the mini
        // chains allocated there.
        int miniFatStartSect = fat.allocateChain(miniFat.getSectorCount(header.getSectorSize()));
        header.setMiniFatStart(miniFatStartSect);
    }

    /**
    * For all streams(small or big) allocate sector chains in FAT and MiniFAT
    */
    private void updateSectorChains()
    {
        List<DirectoryEntry> dirs = directory.getEntries();
        for (int i = 0; i < dirs.size(); i++)
        {
            if (dirs.get_Item(i) instanceof SectorStream)
            {
                SectorStream s = (SectorStream)dirs.get_Item(i);
                if (s.getSize() >= ((long)header.getMiniStreamCutoff()))
                {   // Real Sectors
                    // Each large stream gets its own FAT chain counted in regular sectors. Small
                    // streams get MiniFAT chains counted in mini sectors.
                    int start = fat.allocateChain(s.getSectorCount(header.getSectorSize()));
                    s.setStartSector(start);
                } else {
                    // Mini Sectors in Mini Sector Chain
                    int start = miniFat.allocateChain(s.getSectorCount(header.getMiniSectorSize()));
                    s.setStartSector(start);
                }
            }
        }
    }

    /**
    * Init FAT, DIFAT, and MiniFAT Tables
    */
    private void initTables()
    {
        // FAT and DIFAT reference each other: FAT growth records its new sector in the DIFAT, and
        // DIFAT growth takes sectors from the FAT.
        fat = new FatTable(header.getSectorSize());
        difat = new DifatTable(header.getSectorSize());
        miniFat = new MiniFatTable(header.getMiniSectorSize());
        fat.setDifat(difat);
        difat.setFat(fat);
    }

    /**
    * Init Header
    */
    private void initHeader()
    {
        header = new CfbHeader();
        header.setDifatStart(((short)0xFFFE));
        // This cutoff drives every choice between regular and mini placement in writeTo.
        header.setMiniStreamCutoff(4096);
        header.setSectorShift(((short)0x200));
        header.setMiniSectorShift(((short)0x40));
    }

    /**
     * Cuts each small stream into mini sectors, keys each piece by its MiniFAT chain index and
     * concatenates the pieces in index order. For example, a stream with chain 0, 1 and another
     * with chain 2 yield pieces at mini offsets 0, 1 and 2.
     */
    private SectorStream buildStream(List<SectorStream> entries, MiniFatTable miniFat, CfbHeader header)
    {
        SectorStream binary = new SectorStream();
        SortedList<Integer, Sector> dict = new SortedList<Integer, Sector>();
        for (int i = 0; i < entries.size(); i++)
        {
            SectorStream entry = entries.get_Item(i);
            List<Sector> cs = entry.split(header.getMiniSectorSize());
            int[] chain = miniFat.getChain(entry.getStartSector());
            for (int j = 0; j < cs.size(); j++)
                dict.addItem(chain[j], cs.get_Item(j));
        }
        IGenericList<Sector> sects = (IGenericList<Sector>) dict.getValues();
        for(Sector s : sects )
        {
            byte[] arr = s.getData();
            binary.append(arr);
        }
        return binary;
    }

    public DirectoryStorage getRootEntry()
    {
        return directory.getRoot();
    }

    public void setRootEntry(DirectoryStorage value)
    {
        directory.setRoot(value);
    }
}
