/*
 * Reads a run of consecutive records from a stream into Instruction objects. For each record it
 * reads the header, asks HandlerRegistry for a handler and lets it parse the body. It keeps the
 * result unless it repeats the key of the previous kept keyed instruction, then realigns the
 * stream to the record's declared size. Kept instructions go both to the shared MetafileContext
 * record list and to the returned array, in stream order.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus;

import com.belvovio.parser.internal.components.imaging.barcode.internal.collections.GenericList;
import com.belvovio.parser.internal.components.imaging.barcode.internal.diagnostics.Debug;
import com.belvovio.parser.internal.components.imaging.barcode.internal.exceptions.InvalidDataException;
import com.belvovio.parser.internal.components.imaging.barcode.internal.instructions.Instruction;
import com.belvovio.parser.internal.components.imaging.barcode.internal.instructions.KeyedInstruction;
import com.belvovio.parser.internal.components.imaging.barcode.internal.io.BinaryStream;
import com.belvovio.parser.internal.components.imaging.barcode.internal.metafile.MetafileContext;
import com.belvovio.parser.internal.components.imaging.barcode.internal.system.ObjectUtil;
import com.belvovio.parser.internal.components.imaging.barcode.internal.system.StringUtil;

public class RecordReader
{
    private final MetafileContext context;
    private final BinaryStream reader;

    public RecordReader(MetafileContext context, BinaryStream reader)
    {
        this.context = context;
        this.reader = reader;
    }

    public final Instruction[] readRecords(int recordsDataSize)
    {
        // 12 bytes is the size of a record header
        if (recordsDataSize < 12)
        {
            // The data is too small for even one header, so null rather than an empty array is
            // returned, and callers must handle null.
            return null;
        }

        int recordsSize = recordsDataSize;
        GenericList<Instruction> records = new GenericList<Instruction>();

        int recordIndex = 0;

        Instruction prevInstruction = null;
        do
        {
            Instruction record = new Instruction(this.context);
            long curPosition = reader.getPosition();

            RecordHandler.readHeader(record, reader);
            RecordHandler handler = HandlerRegistry.getHandler(record.getType());


            // Wrapped in an array so the handler can substitute a different Instruction, which is
            // read back from slot 0 below.
            Instruction[] ins = new Instruction[] { record };
            boolean ok = handler.handle(ins, reader);
            Instruction instruction = ins[0];

            if (ok)
            {
                boolean skipInstruction = false;
                // consecutive records with the same key are kept only once
                if (prevInstruction instanceof KeyedInstruction && instruction instanceof KeyedInstruction)
                {
                    KeyedInstruction instruction1 = (KeyedInstruction)prevInstruction;
                    KeyedInstruction instruction2 = (KeyedInstruction)instruction;
                    // prevInstruction only moves on kept records, so a run of keys 5, 5, 5 keeps
                    // only the first.
                    skipInstruction = (instruction1.getKey() == instruction2.getKey());
                }
                if (!skipInstruction)
                {
                    context.getRecords().add(instruction);
                    records.add(instruction);
                    prevInstruction = instruction;
                }
            }

            // These are the bytes consumed by the header plus the handler. For a record of size 40
            // where 32 bytes were read, leftBytes is 8, and those 8 are skipped and logged because
            // more than 4 remain.
            int curPosition2 = (int)(reader.getPosition() - curPosition);
            int leftBytes = instruction.getSize() - curPosition2;
            if (leftBytes > 0)
            {
                reader.seek(leftBytes, 1);
                Debug.writeLineIf(leftBytes > 4,
                        StringUtil.format(StringUtil.concat(new String[] { ObjectUtil.getType(this).getName(),
                                " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}" }),
                                new Object[] { leftBytes, instruction.getType(), reader.getPosition(), recordIndex }));
            }
            else if (leftBytes < 0)
            {
                throw new InvalidDataException("Readed more bytes than the record size.");
            }

            recordIndex++;
            // The loop stops once fewer than 12 bytes remain. With recordsDataSize 40 and records
            // of size 28 and 12, two passes leave 0.
            recordsSize -= instruction.getSize();
        }
        while (recordsSize >= 12);

        return (Instruction[])records.toArray(new Instruction[0]);
    }
}
