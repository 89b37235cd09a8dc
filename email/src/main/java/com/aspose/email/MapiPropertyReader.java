package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

/// <summary>
    /// Defines the handler of MAPI properties
    /// </summary>
    class MapiPropertyReader extends AbstractMapiValue
    {

        /// <summary>
        /// Parses the chunks from MAPI format to <see cref="MapiPropertyContainer">MapiPropertyContainer</see>.
        /// </summary>
        /// <param name="container">The <see cref="MapiPropertyContainer">MapiPropertyContainer</see> to parse the chunks to.</param>
        /// <param name="chunk">Describes the stream holding the chunks in MAPI format.</param>
        /// <param name="sections">The <see cref="SectionList"> SectionList</see> containing data required for parsing.</param>
        @Override
        public void applyProperty(MapiPropertyContainer container, MsgStreamInfo chunk, StorageNode sections)
        {
            Checks.checkNotNull(sections, StringDecoder.decode(new byte[]{}));
            try
            {

                com.aspose.email.system.io.MemoryStream stream = sections.getStream(chunk.getName());

                parseProperties(container, stream.getBuffer());
            }
            catch (MapiMessageParseException ex)
            {
            }
        }

        /// <summary>
        /// Decodes four little-endian bytes of data to a sign-extended <see cref="Long">Long</see> value.
        /// </summary>
        /// <param name="data">The array of bytes to decode to <see cref="Long">Long</see>.</param>
        /// <param name="idx">An index to decode from.</param>
        /// <returns>A <see cref="Long">Long</see> value obtained from the four bytes.</returns>
        public static long readLong(byte[] data, int idx)
        {

            int val = ((int) (data[idx + 3]) & 0x00FF);
            for (int i = 1; i < 4; i++)
            {
                val = (val << 8) + ((data[idx + 3 - i]) & 0x00FF);
            }
            return val;
        }

        public void parseChunk(MapiPropertyContainer section, byte[] data, int[] idx)
        {
            int size = data.length;

            advance(idx, 8, size);

            long val = readLong(data, idx[0]) & 0xFFL;
            section.setProperty(new MapiProperty(((long) 0x66620003), 6, BitConverter.getBytesInt64(val)));
            advance(idx, 4, size);
            readLong(data, idx[0]);

            advance(idx, 11, size);

            boolean allZero = true;
            for (int i = 0; i < 8; i++)
            {
                if (data[idx[0] + i] != 0)
                {
                    allZero = false;
                }
            }
            if (allZero)
            {
                advance(idx, 8, size);
            }
        }

        public void parseProperties(MapiPropertyContainer section, byte[] data)
        {
            int size;

            int idx[] = new int[1];
            idx[0] = 0;

            size = data.length;

            parseChunk(section, data, idx);

            //parse properties
            while (tryAdvance(idx, 16, size))
            {
                long propertyId = ((int) (data[idx[0] - 15 + 3]) & 0x00FF);

                for (int i = 2; i >= 0; i--)
                {
                    propertyId = ((propertyId << 8) + ((long) (data[idx[0] - 15 + i]) & 0x00FF));
                }

                int tp = ((int) (data[idx[0] - 15 + 4]) & 0x00FF);

                if (!MapiProperty.isVariableLengthType(propertyId & ((long) 0xFFFF)))
                {
                    section.setProperty(createProperty(data, idx[0] - 15 + 8, 8, tp, propertyId));
                }

            }
        }

        /// <summary>
        /// Instantiates <see cref="MapiProperty">MapiProperty</see> object.
        /// </summary>
        /// <param name="src">The array of bytes containing data of the property. All the size bytes are placed in the data.</param>
        /// <param name="index">The index where the property starts.</param>
        /// <param name="length">The length of the property value.</param>
        /// <param name="propType">Type of the property.</param>
        /// <param name="tag">Identifier of the property.</param>
        /// <returns>The property instance created.</returns>
        static MapiProperty createProperty(byte[] src, long index, long length, long propType, long tag)
        {
            MapiProperty prop = null;
            byte[] data = new byte[(int) length];
            Array.copy(Array.boxing(src), index, Array.boxing(data), 0, length);
            prop = new MapiProperty(tag, propType, (data));
            return prop;
        }

        public static void advance(int[] idx, int step, int size)
        {
            if (idx[0] + step >= size)
            {
                throw new MapiMessageParseException();
            }
            else
            {
                idx[0] += step;
            }
        }


        public static boolean tryAdvance(int[] idx, int step, int size)
        {
            if (idx[0] + step >= size)
            {
                return false;
            }
            else
            {
                idx[0] += step;
                return true;
            }
        }

        @Override
        public long getTimestamp()
        {
            return Long.MAX_VALUE - 1000;
        }

    }
