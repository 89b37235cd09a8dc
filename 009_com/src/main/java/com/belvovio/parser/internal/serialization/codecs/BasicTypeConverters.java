/*
 * Fills SerializerRegistry with a writer and a matching reader for each basic type, keyed by its
 * Class object. Each reader consumes exactly the fields its writer emits, in the same order and
 * width, so a change to one side has to be mirrored on the other or every later value in the
 * stream is misread. Boxed and primitive classes get separate but identical entries, so a lookup
 * by either Class finds a pair. String and byte[] carry a leading presence flag so that null
 * survives the round trip, and geometry types are written as fixed runs of int or float fields.
 */
package com.belvovio.parser.internal.serialization.codecs;

import com.belvovio.parser.internal.core.common.lib.rendering.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.IntPoint;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Decimal;

// Registers binary writers and readers for primitive, string, byte array and geometry types.
public final class BasicTypeConverters
{

    /**
     * Each register call takes the class key, then the writer, then the reader; nothing is written
     * to any stream here, the registry only stores the pairs.
     */
    public static void registerConverters()
    {
        SerializerRegistry.register(Boolean.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                // The value arrives as Object and is unboxed to a primitive before writing, so the
                // boxed and primitive entries produce the same bytes.
                writer.writeBoolean(TypeHelper.unbox(value, boolean.class).booleanValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return Boolean.valueOf(reader.readBoolean());
            }
        });
        SerializerRegistry.register(boolean.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeBoolean(TypeHelper.unbox(value, boolean.class).booleanValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                // Returning the primitive from a method declared as Object autoboxes it, so this
                // reader yields a Boolean just like the boxed entry above.
                return reader.readBoolean();
            }
        });
        SerializerRegistry.register(Character.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeChar(TypeHelper.unbox(value, char.class).charValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return Character.valueOf(reader.readChar());
            }
        });
        SerializerRegistry.register(char.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeChar(TypeHelper.unbox(value, char.class).charValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return reader.readChar();
            }
        });
        SerializerRegistry.register(Byte.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeByte(TypeHelper.unbox(value, byte.class).byteValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return Byte.valueOf(reader.readByte());
            }
        });
        SerializerRegistry.register(byte.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeByte(TypeHelper.unbox(value, byte.class).byteValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return reader.readByte();
            }
        });
        SerializerRegistry.register(Short.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeShort(TypeHelper.unbox(value, short.class).shortValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                // writeShort on the writer side is matched by readInt16 here; both sides must keep
                // the same width, or the bytes that follow shift.
                return Short.valueOf(reader.readInt16());
            }
        });
        SerializerRegistry.register(short.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeShort(TypeHelper.unbox(value, short.class).shortValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return reader.readInt16();
            }
        });
        SerializerRegistry.register(Integer.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeInt32(TypeHelper.unbox(value, int.class).intValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return Integer.valueOf(reader.readInt32());
            }
        });
        SerializerRegistry.register(int.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeInt32(TypeHelper.unbox(value, int.class).intValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                // The reader returns an int that Java autoboxes to Integer, as with every
                // primitive-keyed reader in this method.
                return reader.readInt32();
            }
        });
        SerializerRegistry.register(Long.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeInt64(TypeHelper.unbox(value, long.class).longValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return Long.valueOf(reader.readInt64());
            }
        });
        SerializerRegistry.register(long.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeInt64(TypeHelper.unbox(value, long.class).longValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return reader.readInt64();
            }
        });
        SerializerRegistry.register(Float.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeSingle(TypeHelper.unbox(value, float.class).floatValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return Float.valueOf(reader.readSingle());
            }
        });
        SerializerRegistry.register(float.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeSingle(TypeHelper.unbox(value, float.class).floatValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return reader.readSingle();
            }
        });
        SerializerRegistry.register(Double.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeDouble(TypeHelper.unbox(value, double.class).doubleValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return Double.valueOf(reader.readDouble());
            }
        });
        SerializerRegistry.register(double.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                writer.writeDouble(TypeHelper.unbox(value, double.class).doubleValue());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return reader.readDouble();
            }
        });
        SerializerRegistry.register(Decimal.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                // The wire form of Decimal is whatever writeGuid emits and readGuid reads back;
                // the writer passes a copy() of the unboxed value to writeGuid.
                writer.writeGuid(TypeHelper.unbox(value, Decimal.class).copy());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                return reader.readGuid();
            }
        });
        SerializerRegistry.register(String.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                // A null string is written as a single false flag with nothing after it; a
                // non-null string is written as true followed by writeString's encoding, so "" and
                // null stay distinct.
                if (value == null)
                {
                    writer.writeBoolean(false);
                    return;
                }
                writer.writeBoolean(true);
                writer.writeString((String) value);
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                // A false flag returns null without reading further, because the writer emitted
                // nothing more for null.
                if (!reader.readBoolean())
                {
                    return null;
                }
                return reader.readString();
            }
        });
        SerializerRegistry.register(byte[].class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                if (value == null)
                {
                    writer.writeBoolean(false);
                    return;
                }
                writer.writeBoolean(true);
                // For a non-null array the writer emits true, an int length, then the bytes: a
                // three-byte array gives true, 3 and three bytes, and an empty array gives true, 0
                // and no bytes.
                byte[] data = TypeHelper.cast(value, byte[].class);
                writer.writeInt32(data.length);
                writer.writeBytes(data);
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                if (!reader.readBoolean())
                {
                    return null;
                }
                // The count is taken from the stream and passed straight to readBytes, so it must
                // be the length the writer stored just after the flag.
                int count = reader.readInt32();
                return reader.readBytes(count);
            }
        });
        SerializerRegistry.register(IntPoint.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                // X is written before Y, and the reader below builds new IntPoint(x, y) in that
                // same order.
                final IntPoint point = TypeHelper.unbox(value, IntPoint.class);
                writer.writeInt32(point.getX());
                writer.writeInt32(point.getY());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                int x = reader.readInt32();
                int y = reader.readInt32();
                return new IntPoint(x, y);
            }
        });
        SerializerRegistry.register(FloatPoint.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                final FloatPoint point = TypeHelper.unbox(value, FloatPoint.class);
                // The float counterpart of IntPoint: two float fields, X then Y.
                writer.writeSingle(point.getX());
                writer.writeSingle(point.getY());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                float x = reader.readSingle();
                float y = reader.readSingle();
                return new FloatPoint(x, y);
            }
        });
        SerializerRegistry.register(ElementInfo.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                final ElementInfo info = TypeHelper.unbox(value, ElementInfo.class);
                // The writer emits getX then getY, and the reader passes those two ints as the
                // first and second constructor arguments; only the order ties the two sides
                // together.
                writer.writeInt32(info.getX());
                writer.writeInt32(info.getY());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                int width = reader.readInt32();
                int height = reader.readInt32();
                return new ElementInfo(width, height);
            }
        });
        SerializerRegistry.register(Bounds.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                final Bounds bounds = TypeHelper.unbox(value, Bounds.class);
                // The same pattern with floats: getX and getY are written, then read back as the
                // two constructor arguments.
                writer.writeSingle(bounds.getX());
                writer.writeSingle(bounds.getY());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                float width = reader.readSingle();
                float height = reader.readSingle();
                return new Bounds(width, height);
            }
        });
        SerializerRegistry.register(Rectangle2.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                final Rectangle2 rect = TypeHelper.unbox(value, Rectangle2.class);
                // Four int fields, in the order x, y, width, height; the reader reads them in that
                // order and passes them to the constructor unchanged.
                writer.writeInt32(rect.getX());
                writer.writeInt32(rect.getY());
                writer.writeInt32(rect.getWidth());
                writer.writeInt32(rect.getHeight());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                int x = reader.readInt32();
                int y = reader.readInt32();
                int width = reader.readInt32();
                int height = reader.readInt32();
                return new Rectangle2(x, y, width, height);
            }
        });
        SerializerRegistry.register(Rectangle3.class, new SerializerRegistry.Writer()
        {
            @Override
            public void write(Object value, final BinaryWriter writer)
            {
                final Rectangle3 rect = TypeHelper.unbox(value, Rectangle3.class);
                // The float counterpart of Rectangle2, again in the order x, y, width, height on
                // both sides.
                writer.writeSingle(rect.getX());
                writer.writeSingle(rect.getY());
                writer.writeSingle(rect.getWidth());
                writer.writeSingle(rect.getHeight());
            }
        }, new SerializerRegistry.Reader()
        {
            @Override
            public Object read(final BinaryReader reader)
            {
                float x = reader.readSingle();
                float y = reader.readSingle();
                float width = reader.readSingle();
                float height = reader.readSingle();
                return new Rectangle3(x, y, width, height);
            }
        });
    }

}
