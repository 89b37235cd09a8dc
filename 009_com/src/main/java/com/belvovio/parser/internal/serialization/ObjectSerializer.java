/*
 * Converts a fixed set of graphics effect objects to and from a binary stream as a Serializer
 * implementation. serialize writes a presence flag and the value's type name, then dispatches on
 * that type to a per-effect write helper; deserialize reads the flag and name, creates an empty
 * instance of the named type and fills it through the matching read helper. Each per-effect helper
 * writes its own fields first and then ends with one of three shared tails: writeBaseFields (a
 * Pen, then the common fields), writeTypedFields (a Brush through ReferenceHelper, then the common
 * fields) or writeCommonFields alone. Nested values such as rectangles, points, regions, images
 * and matrices are handed to serializers looked up in SerializerRegistry, so the exact byte layout
 * also depends on those serializers. Read helpers walk the same byte layout their write helpers
 * produce, so adding, removing or reordering a field on one side needs the same change on the
 * other or every later value in the stream is misread.
 */
package com.belvovio.parser.internal.serialization;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.i.t.effects.EffectBase;
import com.belvovio.parser.internal.c.a.i.t.effects.SourcedEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.FourToneEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.TonesEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassClipEffect;
import com.belvovio.parser.internal.c.a.i.t.effects.TwoToneEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.CanvasPathEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.StrengthRegionEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.ClipRegionEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TextEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TextFormatEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.SourcedTonesStrengthEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.SourcedRegionEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.SourcedPathEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.SourcedStrengthEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.SourcedTonesEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.SourcedRectRegionEffect;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.SourcedShapeRegionEffect;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.streams.ReferenceHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

/**
 * Holds no fields, so one instance can serve any number of calls; all context arrives through the
 * writer or reader argument.
 */
public class ObjectSerializer implements Serializer
{
	@Override
	public final void serialize(Object value, BinaryWriter writer)
	{
		// The leading boolean is the presence marker; deserialize reads it first and returns null
		// when it is false, so for a null value nothing else is written and the stream stays
		// aligned for whatever follows.
		writer.writeBoolean(value != null);
		if (value == null)
		{
			return;
		}

		// The type name has to precede the payload because deserialize must know which class to
		// instantiate before it can read any field.
		SystemType elementType = com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(value);
		// deserialize turns this exact string back into a type with SystemType.parseType, so
		// toDisplayString and parseType must round-trip for every type listed below.
		writer.writeString(elementType.toDisplayString());

		// Types are compared with ==, so a value is handled only when getType yields one of the
		// listed types; each type appears in one branch, so the order of the branches does not
		// change the result.
		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.BufferCopyEffect.class))
		{
			writeBufferedEffect((com.belvovio.parser.internal.c.a.i.t.effects.BufferedEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect.class))
		{
			writeArrayElement((com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(FourToneEffect.class))
		{
			writeEventArgs((FourToneEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(TonesEffect.class) || elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.ToneStripEffect.class))
		{
			writeArrayHolder((TonesEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect.class))
		{
			writeRegionCanvasEffect((com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect.class)
				|| elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassDrawEffect.class)
				|| elementType == TypeHelper.typeOf(MaskedPassClipEffect.class))
		{
			writeMaskedPassEffect((com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect.class))
		{
			writeTonedMaskedPassEffect((com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(TwoToneEffect.class))
		{
			writeTwoToneEffect((TwoToneEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(CanvasPathEffect.class))
		{
			writeCanvasPathEffect((CanvasPathEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(StrengthRegionEffect.class))
		{
			writeStrengthRegionEffect((StrengthRegionEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TonesCanvasEffect.class))
		{
			writeTonesCanvasEffect((com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TonesCanvasEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(ClipRegionEffect.class))
		{
			writeClipRegionEffect((ClipRegionEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(TextEffect.class) || elementType == TypeHelper.typeOf(TextFormatEffect.class))
		{
			writeTextEffect((TextEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(SourcedTonesStrengthEffect.class))
		{
			writeSourcedTonesStrengthEffect((SourcedTonesStrengthEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(SourcedRegionEffect.class))
		{
			writeSourcedRegionEffect((SourcedRegionEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(SourcedPathEffect.class))
		{
			writeSourcedPathEffect((SourcedPathEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(SourcedStrengthEffect.class))
		{
			writeSourcedStrengthEffect((SourcedStrengthEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(SourcedTonesEffect.class))
		{
			writeSourcedTonesEffect((SourcedTonesEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(SourcedRectRegionEffect.class))
		{
			writeSourcedRectRegionEffect((SourcedRectRegionEffect) value, writer);
		}
		else if (elementType == TypeHelper.typeOf(SourcedShapeRegionEffect.class))
		{
			writeSourcedShapeRegionEffect((SourcedShapeRegionEffect) value, writer);
		}
		else
		{
			// Reached for any type not matched above; the presence flag and type name have already
			// been written by then, so the writer holds a partial record when the exception
			// propagates.
			throw new NotSupportedException(StringHelper.formatWithArgs("The {0} does not supported serialize operation for objects with type {1}.",
					new Object[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), elementType.getName()}));
		}
	}

	@Override
	public final Object deserialize(BinaryReader reader)
	{
		// Matches the presence marker written first by serialize; false means the record consists
		// of that single boolean.
		if (!reader.readBoolean())
		{
			return null;
		}

		// Parses the name written by serialize; the result decides which class is created and
		// which read helper consumes the rest of the record.
		SystemType elementType = SystemType.parseType(reader.readString());

		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.BufferCopyEffect.class))
		{
			// Each branch creates an empty instance with the no-argument constructor and lets a
			// read helper fill it in place, so the helpers only set fields and never allocate the
			// effect themselves.
			com.belvovio.parser.internal.c.a.i.t.effects.BufferCopyEffect bufferedEffect = new com.belvovio.parser.internal.c.a.i.t.effects.BufferCopyEffect();
			readBufferedEffect(bufferedEffect, reader);
			return bufferedEffect;
		}
		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect.class))
		{
			com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect arrayElement = new com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect();
			readArrayElement(arrayElement, reader);
			return arrayElement;
		}
		if (elementType == TypeHelper.typeOf(FourToneEffect.class))
		{
			FourToneEffect eventArgs = new FourToneEffect();
			readEventArgs(eventArgs, reader);
			return eventArgs;
		}
		// ToneStripEffect gets its own branch apart from TonesEffect so the returned object keeps
		// the concrete type named in the stream, even though both are filled by readArrayHolder.
		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.ToneStripEffect.class))
		{
			com.belvovio.parser.internal.c.a.i.t.effects.ToneStripEffect arrayHolder = new com.belvovio.parser.internal.c.a.i.t.effects.ToneStripEffect();
			readArrayHolder(arrayHolder, reader);
			return arrayHolder;
		}
		if (elementType == TypeHelper.typeOf(TonesEffect.class))
		{
			TonesEffect arrayHolder = new TonesEffect();
			readArrayHolder(arrayHolder, reader);
			return arrayHolder;
		}
		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect.class))
		{
			com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect regionCanvasEffect = new com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect();
			readRegionCanvasEffect(regionCanvasEffect, reader);
			return regionCanvasEffect;
		}
		// The three mask pass types are built separately but filled by the same reader, matching
		// the single shared layout written by writeMaskedPassEffect.
		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect.class))
		{
			com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect regionCanvasEffect = new com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect();
			readMaskedPassEffect(regionCanvasEffect, reader);
			return regionCanvasEffect;
		}
		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassDrawEffect.class))
		{
			com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassDrawEffect regionCanvasEffect = new com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassDrawEffect();
			readMaskedPassEffect(regionCanvasEffect, reader);
			return regionCanvasEffect;
		}
		if (elementType == TypeHelper.typeOf(MaskedPassClipEffect.class))
		{
			MaskedPassClipEffect maskedPassClipEffect = new MaskedPassClipEffect();
			readMaskedPassEffect(maskedPassClipEffect, reader);
			return maskedPassClipEffect;
		}

		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect.class))
		{
			com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect tonedMaskedPassEffect = new com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect();
			readTonedMaskedPassEffect(tonedMaskedPassEffect, reader);
			return tonedMaskedPassEffect;
		}

		if (elementType == TypeHelper.typeOf(TwoToneEffect.class))
		{
			TwoToneEffect twoToneEffect = new TwoToneEffect();
			readTwoToneEffect(twoToneEffect, reader);
			return twoToneEffect;
		}

		if (elementType == TypeHelper.typeOf(CanvasPathEffect.class))
		{
			CanvasPathEffect canvasPathEffect = new CanvasPathEffect();
			readCanvasPathEffect(canvasPathEffect, reader);
			return canvasPathEffect;
		}

		if (elementType == TypeHelper.typeOf(StrengthRegionEffect.class))
		{
			StrengthRegionEffect strengthRegionEffect = new StrengthRegionEffect();
			readStrengthRegionEffect(strengthRegionEffect, reader);
			return strengthRegionEffect;
		}

		if (elementType == TypeHelper.typeOf(com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TonesCanvasEffect.class))
		{
			com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TonesCanvasEffect tonedeffect = new com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TonesCanvasEffect();
			readTonesCanvasEffect(tonedeffect, reader);
			return tonedeffect;
		}

		if (elementType == TypeHelper.typeOf(ClipRegionEffect.class))
		{
			ClipRegionEffect clipRegionEffect = new ClipRegionEffect();
			readClipRegionEffect(clipRegionEffect, reader);
			return clipRegionEffect;
		}

		if (elementType == TypeHelper.typeOf(TextEffect.class))
		{
			TextEffect textEffect = new TextEffect();
			readTextEffect(textEffect, reader);
			return textEffect;
		}

		// TextFormatEffect is filled by readTextEffect just like TextEffect, so it carries only
		// the fields that layout defines.
		if (elementType == TypeHelper.typeOf(TextFormatEffect.class))
		{
			TextFormatEffect textFormatEffect = new TextFormatEffect();
			readTextEffect(textFormatEffect, reader);
			return textFormatEffect;
		}
		if (elementType == TypeHelper.typeOf(SourcedTonesStrengthEffect.class))
		{
			SourcedTonesStrengthEffect effect = new SourcedTonesStrengthEffect();
			readSourcedTonesStrengthEffect(effect, reader);
			return effect;
		}
		if (elementType == TypeHelper.typeOf(SourcedRegionEffect.class))
		{
			SourcedRegionEffect effect = new SourcedRegionEffect();
			readSourcedRegionEffect(effect, reader);
			return effect;
		}
		if (elementType == TypeHelper.typeOf(SourcedPathEffect.class))
		{
			SourcedPathEffect effect = new SourcedPathEffect();
			readSourcedPathEffect(effect, reader);
			return effect;
		}
		if (elementType == TypeHelper.typeOf(SourcedStrengthEffect.class))
		{
			SourcedStrengthEffect effect = new SourcedStrengthEffect();
			readSourcedStrengthEffect(effect, reader);
			return effect;
		}
		if (elementType == TypeHelper.typeOf(SourcedTonesEffect.class))
		{
			SourcedTonesEffect effect = new SourcedTonesEffect();
			readSourcedTonesEffect(effect, reader);
			return effect;
		}
		if (elementType == TypeHelper.typeOf(SourcedRectRegionEffect.class))
		{
			SourcedRectRegionEffect effect = new SourcedRectRegionEffect();
			readSourcedRectRegionEffect(effect, reader);
			return effect;
		}
		if (elementType == TypeHelper.typeOf(SourcedShapeRegionEffect.class))
		{
			SourcedShapeRegionEffect effect = new SourcedShapeRegionEffect();
			readSourcedShapeRegionEffect(effect, reader);
			return effect;
		}

		// Reached when the parsed type is not one of the listed types; at that point the flag and
		// name have been consumed but the payload has not.
		throw new NotSupportedException(StringHelper.formatWithArgs("The {0} does not supported deserialize operation for objects with type {1}.",
				new Object[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(),
				elementType.getName()}));
	}

	/**
	 * Layout for StrengthBlurEffect: a RectangleF region, strengthX and strengthY as
	 * single-precision floats, then the Pen and common fields from writeBaseFields;
	 * readArrayElement consumes the same order.
	 */
	private void writeArrayElement(com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect value, BinaryWriter writer)
	{
		// The region is passed through copy() before serializing, so the serializer receives a
		// copy rather than the object getRegion returned.
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		writer.writeSingle(value.getStrengthX());
		writer.writeSingle(value.getStrengthY());
		writeBaseFields(value, writer);
	}

	/**
	 * Layout for FourToneEffect: four PointF tones in the order 1, 4, 2, 3, then writeBaseFields.
	 * A full record is the boolean true, the type name, tone1, tone4, tone2, tone3, a Pen, four
	 * int32 values, a Region and a Matrix; readEventArgs assigns the points back in that same 1,
	 * 4, 2, 3 order.
	 */
	private void writeEventArgs(FourToneEffect value, BinaryWriter writer)
	{
		// One serializer lookup is reused for all four points; each point is copied before it is
		// written.
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF.class));
		serializer.serialize(value.getTone1().copy(), writer);
		serializer.serialize(value.getTone4().copy(), writer);
		serializer.serialize(value.getTone2().copy(), writer);
		serializer.serialize(value.getTone3().copy(), writer);
		writeBaseFields(value, writer);
	}

	/**
	 * The whole tones array goes to the PointF[] serializer, so how an empty or null array is
	 * encoded is decided there; the strength float and the Pen tail follow.
	 */
	private void writeArrayHolder(TonesEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).serialize(value.getTones(), writer);
		writer.writeSingle(value.getStrength());
		writeBaseFields(value, writer);
	}

	/**
	 * Layout: a copied RectangleF region, then the Pen and common fields.
	 */
	private void writeRegionCanvasEffect(com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		writeBaseFields(value, writer);
	}

	/**
	 * Same layout as writeRegionCanvasEffect; readClipRegionEffect is its counterpart.
	 */
	private void writeClipRegionEffect(ClipRegionEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		writeBaseFields(value, writer);
	}

	/**
	 * Layout for the mask pass types: ImageAttributes mask, int32 pass count, target rectangle,
	 * source rectangle, source image, then writeCommonFields directly with no Pen or Brush. Target
	 * comes before source, and readMaskedPassEffect passes them in that order to
	 * copyTargetRegionTo and copySourceRegionTo, so swapping the two writes would swap the
	 * rectangles on reading.
	 */
	private void writeMaskedPassEffect(com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(ImageAttributes.class)).serialize(value.getMask(), writer);
		writer.writeInt32(value.getPasses());
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class));
		serializer.serialize(value.getTargetRegion().copy(), writer);
		serializer.serialize(value.getSourceRegion().copy(), writer);
		SerializerRegistry.getSerializer(TypeHelper.typeOf(Image2.class)).serialize(value.getSourceImage(), writer);
		writeCommonFields(value, writer);
	}

	/**
	 * Starts like writeMaskedPassEffect with mask and pass count, but a single region and a tones
	 * array take the place of the two rectangles, followed by the source image and the common
	 * fields.
	 */
	private void writeTonedMaskedPassEffect(com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(ImageAttributes.class)).serialize(value.getMask(), writer);
		writer.writeInt32(value.getPasses());

		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).serialize(value.getTones(), writer);
		SerializerRegistry.getSerializer(TypeHelper.typeOf(Image2.class)).serialize(value.getSourceImage(), writer);

		writeCommonFields(value, writer);
	}

	/**
	 * Layout: copied region, Font2, StringFormat, the text, then writeTypedFields. The text goes
	 * through the registry's String serializer rather than writer.writeString, so it uses that
	 * serializer's encoding, which may differ from the type-name string.
	 */
	private void writeTextEffect(TextEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		SerializerRegistry.getSerializer(TypeHelper.typeOf(com.belvovio.parser.internal.graphics.Font2.class)).serialize(value.getFont(), writer);
		SerializerRegistry.getSerializer(TypeHelper.typeOf(StringFormat.class)).serialize(value.getStringFormat(), writer);
		SerializerRegistry.getSerializer(TypeHelper.typeOf(String.class)).serialize(value.getText(), writer);

		writeTypedFields(value, writer);
	}

	/**
	 * Only tone1 and tone4 are written, in that order, followed by the Pen tail; readTwoToneEffect
	 * reads exactly these two points.
	 */
	private void writeTwoToneEffect(TwoToneEffect value, BinaryWriter writer)
	{
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF.class));
		serializer.serialize(value.getTone1().copy(), writer);
		serializer.serialize(value.getTone4().copy(), writer);
		writeBaseFields(value, writer);
	}

	/**
	 * Layout: the GraphicsPath through its registry serializer, then the Pen and common fields.
	 */
	private void writeCanvasPathEffect(CanvasPathEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(GraphicsPath.class)).serialize(value.getPath(), writer);
		writeBaseFields(value, writer);
	}

	/**
	 * Same field sequence as writeArrayElement (region, strengthX, strengthY, Pen tail) for a
	 * different class, with readStrengthRegionEffect as its counterpart.
	 */
	private void writeStrengthRegionEffect(StrengthRegionEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		writer.writeSingle(value.getStrengthX());
		writer.writeSingle(value.getStrengthY());
		writeBaseFields(value, writer);
	}

	/**
	 * Only the tones array precedes the Pen tail; unlike writeArrayHolder there is no strength
	 * value.
	 */
	private void writeTonesCanvasEffect(com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TonesCanvasEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).serialize(value.getTones(), writer);
		writeBaseFields(value, writer);
	}

	/**
	 * Layout: copied region, then the Brush and common fields from writeTypedFields.
	 */
	private void writeSourcedRegionEffect(SourcedRegionEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		writeTypedFields(value, writer);
	}

	/**
	 * Identical layout to writeSourcedRegionEffect, kept as a separate helper for a separate
	 * class.
	 */
	private void writeSourcedRectRegionEffect(SourcedRectRegionEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		writeTypedFields(value, writer);
	}

	/**
	 * The int32 mode comes first, then the tones array and the strength float, then the Brush
	 * tail.
	 */
	private void writeSourcedTonesStrengthEffect(SourcedTonesStrengthEffect value, BinaryWriter writer)
	{
		writer.writeInt32(value.getMode());
		SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).serialize(value.getTones(), writer);
		writer.writeSingle(value.getStrength());

		writeTypedFields(value, writer);
	}

	/**
	 * Layout: the GraphicsPath, then the Brush and common fields.
	 */
	private void writeSourcedPathEffect(SourcedPathEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(GraphicsPath.class)).serialize(value.getPath(), writer);

		writeTypedFields(value, writer);
	}

	/**
	 * Same head as writeStrengthRegionEffect (region, strengthX, strengthY) but ends with the
	 * Brush tail instead of the Pen tail.
	 */
	private void writeSourcedStrengthEffect(SourcedStrengthEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).serialize(value.getRegion().copy(), writer);
		writer.writeSingle(value.getStrengthX());
		writer.writeSingle(value.getStrengthY());

		writeTypedFields(value, writer);
	}

	/**
	 * Like writeSourcedTonesStrengthEffect but without the strength float: mode, tones array,
	 * Brush tail.
	 */
	private void writeSourcedTonesEffect(SourcedTonesEffect value, BinaryWriter writer)
	{
		writer.writeInt32(value.getMode());
		SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).serialize(value.getTones(), writer);

		writeTypedFields(value, writer);
	}

	/**
	 * Writes a Region object rather than a RectangleF, through the Region serializer, then the
	 * Brush tail.
	 */
	private void writeSourcedShapeRegionEffect(SourcedShapeRegionEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(Region.class)).serialize(value.getRegionObject(), writer);

		writeTypedFields(value, writer);
	}

	/**
	 * Layout: a copied Color2 buffer, then the common fields with no Pen or Brush.
	 */
	private void writeBufferedEffect(com.belvovio.parser.internal.c.a.i.t.effects.BufferedEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(Color2.class)).serialize(value.getBuffer().copy(), writer);

		writeCommonFields(value, writer);
	}

	/**
	 * Shared tail for effects typed as CanvasEffect: the Pen from getCanvas, then the common
	 * fields; readBaseFields is its counterpart.
	 */
	private void writeBaseFields(com.belvovio.parser.internal.c.a.i.t.effects.CanvasEffect value, BinaryWriter writer)
	{
		SerializerRegistry.getSerializer(TypeHelper.typeOf(Pen.class)).serialize(value.getCanvas(), writer);

		writeCommonFields(value, writer);
	}

	/**
	 * Shared tail for effects typed as SourcedEffect. The filter Brush goes through
	 * ReferenceHelper.writeObject instead of a registry serializer, and readTypedFields reads it
	 * with ReferenceHelper.readObject, so both sides must stay on the same mechanism.
	 */
	private void writeTypedFields(SourcedEffect value, BinaryWriter writer)
	{
		ReferenceHelper.writeObject(value.getFilter(), TypeHelper.typeOf(Brush.class), writer);
		writeCommonFields(value, writer);
	}

	/**
	 * Final block of every effect record: four 32-bit integer values, then the clip Region and the
	 * transform Matrix through their registry serializers.
	 */
	private void writeCommonFields(EffectBase value, BinaryWriter writer)
	{
		writer.writeInt32(value.getFlag1());
		writer.writeInt32(value.getFlag2());
		writer.writeInt32(value.getFlag3());
		writer.writeInt32(value.getFlag4());
		SerializerRegistry.getSerializer(TypeHelper.typeOf(Region.class)).serialize(value.getClipRegion(), writer);
		SerializerRegistry.getSerializer(TypeHelper.typeOf(Matrix.class)).serialize(value.getTransform(), writer);
	}

	/**
	 * The deserialized object is cast to RectangleF, copied and handed to copyRegionTo, so the
	 * effect never holds the instance the serializer returned.
	 */
	private void readArrayElement(com.belvovio.parser.internal.c.a.i.t.effects.StrengthBlurEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		value.setStrengthX(reader.readSingle());
		value.setStrengthY(reader.readSingle());
		readBaseFields(value, reader);
	}

	/**
	 * Reads the four points in the order 1, 4, 2, 3 used by writeEventArgs, then the Pen tail.
	 */
	private void readEventArgs(FourToneEffect value, BinaryReader reader)
	{
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF.class));
		value.setTone1(TypeHelper.cast(serializer.deserialize(reader), PointF.class).copy());
		value.setTone4(TypeHelper.cast(serializer.deserialize(reader), PointF.class).copy());
		value.setTone2(TypeHelper.cast(serializer.deserialize(reader), PointF.class).copy());
		value.setTone3(TypeHelper.cast(serializer.deserialize(reader), PointF.class).copy());
		readBaseFields(value, reader);
	}

	/**
	 * castArray converts the deserialized Object into PointF[]; the strength float and the Pen
	 * tail follow, as written by writeArrayHolder.
	 */
	private void readArrayHolder(TonesEffect value, BinaryReader reader)
	{
		value.setTones(TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).deserialize(reader), PointF[].class));
		value.setStrength(reader.readSingle());
		readBaseFields(value, reader);
	}

	/**
	 * Reads the copied region, then the Pen tail.
	 */
	private void readRegionCanvasEffect(com.belvovio.parser.internal.c.a.i.t.effects.RegionCanvasEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		readBaseFields(value, reader);
	}

	/**
	 * Same sequence as readRegionCanvasEffect: region, then the Pen tail.
	 */
	private void readClipRegionEffect(ClipRegionEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		readBaseFields(value, reader);
	}

	/**
	 * Shared by all three mask pass types. Mask and image are cast directly, while both rectangles
	 * go through TypeHelper.cast and copy; target precedes source, matching writeMaskedPassEffect.
	 */
	private void readMaskedPassEffect(com.belvovio.parser.internal.c.a.i.t.effects.MaskedPassEffect value, BinaryReader reader)
	{
		value.setMask((ImageAttributes) SerializerRegistry.getSerializer(TypeHelper.typeOf(ImageAttributes.class)).deserialize(reader));
		value.setPasses(reader.readInt32());

		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class));
		value.copyTargetRegionTo(TypeHelper.cast(serializer.deserialize(reader), RectangleF.class).copy());
		value.copySourceRegionTo(TypeHelper.cast(serializer.deserialize(reader), RectangleF.class).copy());

		value.setSourceImage((Image2) SerializerRegistry.getSerializer(TypeHelper.typeOf(Image2.class)).deserialize(reader));
		readCommonFields(value, reader);
	}

	/**
	 * Reads mask, pass count, one region, tones array and source image, then the common fields, in
	 * the order writeTonedMaskedPassEffect produced them.
	 */
	private void readTonedMaskedPassEffect(com.belvovio.parser.internal.c.a.i.t.effects.TonedMaskedPassEffect value, BinaryReader reader)
	{
		value.setMask((ImageAttributes) SerializerRegistry.getSerializer(TypeHelper.typeOf(ImageAttributes.class)).deserialize(reader));
		value.setPasses(reader.readInt32());

		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		value.setTones(TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).deserialize(reader), PointF[].class));

		value.setSourceImage((Image2) SerializerRegistry.getSerializer(TypeHelper.typeOf(Image2.class)).deserialize(reader));
		readCommonFields(value, reader);
	}

	/**
	 * Shared by TextEffect and TextFormatEffect: region, font, string format and text, then the
	 * Brush tail.
	 */
	private void readTextEffect(TextEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		value.setFont((com.belvovio.parser.internal.graphics.Font2) SerializerRegistry.getSerializer(TypeHelper.typeOf(com.belvovio.parser.internal.graphics.Font2.class)).deserialize(reader));
		value.setStringFormat((StringFormat) SerializerRegistry.getSerializer(TypeHelper.typeOf(StringFormat.class)).deserialize(reader));
		value.setText((String) SerializerRegistry.getSerializer(TypeHelper.typeOf(String.class)).deserialize(reader));

		readTypedFields(value, reader);
	}

	/**
	 * Reads only tone1 and tone4, matching the two points writeTwoToneEffect writes.
	 */
	private void readTwoToneEffect(TwoToneEffect value, BinaryReader reader)
	{
		Serializer serializer = SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF.class));
		value.setTone1(TypeHelper.cast(serializer.deserialize(reader), PointF.class).copy());
		value.setTone4(TypeHelper.cast(serializer.deserialize(reader), PointF.class).copy());
		readBaseFields(value, reader);
	}

	/**
	 * Reads the path, then the Pen tail.
	 */
	private void readCanvasPathEffect(CanvasPathEffect value, BinaryReader reader)
	{
		value.setPath((GraphicsPath) SerializerRegistry.getSerializer(TypeHelper.typeOf(GraphicsPath.class)).deserialize(reader));
		readBaseFields(value, reader);
	}

	/**
	 * Reads region, strengthX and strengthY, then the Pen tail.
	 */
	private void readStrengthRegionEffect(StrengthRegionEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		value.setStrengthX(reader.readSingle());
		value.setStrengthY(reader.readSingle());
		readBaseFields(value, reader);
	}

	/**
	 * Reads only the tones array before the Pen tail, with no strength value.
	 */
	private void readTonesCanvasEffect(com.belvovio.parser.internal.core.imaging.graphics.runtime.effects.TonesCanvasEffect value, BinaryReader reader)
	{
		value.setTones(TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).deserialize(reader), PointF[].class));
		readBaseFields(value, reader);
	}

	/**
	 * Reads the copied region, then the Brush tail.
	 */
	private void readSourcedRegionEffect(SourcedRegionEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		readTypedFields(value, reader);
	}

	/**
	 * Same sequence as readSourcedRegionEffect.
	 */
	private void readSourcedRectRegionEffect(SourcedRectRegionEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		readTypedFields(value, reader);
	}

	/**
	 * Mode is read first because writeSourcedTonesStrengthEffect writes it before the tones and
	 * strength.
	 */
	private void readSourcedTonesStrengthEffect(SourcedTonesStrengthEffect value, BinaryReader reader)
	{
		value.setMode(reader.readInt32());
		value.setTones(TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).deserialize(reader), PointF[].class));
		value.setStrength(reader.readSingle());
		readTypedFields(value, reader);
	}

	/**
	 * Reads the path, then the Brush tail.
	 */
	private void readSourcedPathEffect(SourcedPathEffect value, BinaryReader reader)
	{
		value.setPath((GraphicsPath) SerializerRegistry.getSerializer(TypeHelper.typeOf(GraphicsPath.class)).deserialize(reader));
		readTypedFields(value, reader);
	}

	/**
	 * Reads region, strengthX and strengthY, then the Brush tail instead of the Pen tail.
	 */
	private void readSourcedStrengthEffect(SourcedStrengthEffect value, BinaryReader reader)
	{
		value.copyRegionTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).copy());
		value.setStrengthX(reader.readSingle());
		value.setStrengthY(reader.readSingle());
		readTypedFields(value, reader);
	}

	/**
	 * Reads mode and tones with no strength, then the Brush tail.
	 */
	private void readSourcedTonesEffect(SourcedTonesEffect value, BinaryReader reader)
	{
		value.setMode(reader.readInt32());
		value.setTones(TypeHelper.castArray(SerializerRegistry.getSerializer(TypeHelper.typeOf(PointF[].class)).deserialize(reader), PointF[].class));
		readTypedFields(value, reader);
	}

	/**
	 * Reads a Region object, not a RectangleF, matching writeSourcedShapeRegionEffect.
	 */
	private void readSourcedShapeRegionEffect(SourcedShapeRegionEffect value, BinaryReader reader)
	{
		value.setRegionObject((Region) SerializerRegistry.getSerializer(TypeHelper.typeOf(Region.class)).deserialize(reader));
		readTypedFields(value, reader);
	}

	/**
	 * The Color2 is cast, copied and passed to copyBufferTo; only the common fields follow.
	 */
	private void readBufferedEffect(com.belvovio.parser.internal.c.a.i.t.effects.BufferedEffect value, BinaryReader reader)
	{
		value.copyBufferTo(TypeHelper.cast(SerializerRegistry.getSerializer(TypeHelper.typeOf(Color2.class)).deserialize(reader), Color2.class).copy());
		readCommonFields(value, reader);
	}

	/**
	 * Counterpart of writeBaseFields: the Pen goes to setCanvas, then the common fields.
	 */
	private void readBaseFields(com.belvovio.parser.internal.c.a.i.t.effects.CanvasEffect value, BinaryReader reader)
	{
		value.setCanvas((Pen) SerializerRegistry.getSerializer(TypeHelper.typeOf(Pen.class)).deserialize(reader));
		readCommonFields(value, reader);
	}

	/**
	 * Counterpart of writeTypedFields: the filter Brush comes back through
	 * ReferenceHelper.readObject, then the common fields.
	 */
	private void readTypedFields(SourcedEffect value, BinaryReader reader)
	{
		value.setFilter((Brush) ReferenceHelper.readObject(TypeHelper.typeOf(Brush.class), reader));
		readCommonFields(value, reader);
	}

	/**
	 * Consumes four int32 values, then a Region and a Matrix, the same byte layout
	 * writeCommonFields emits; the four values are passed to setFlag3, setFlag1, setFlag4 and
	 * setFlag2 in that order.
	 */
	private void readCommonFields(EffectBase value, BinaryReader reader)
	{
		value.setFlag3(reader.readInt32());
		value.setFlag1(reader.readInt32());
		value.setFlag4(reader.readInt32());
		value.setFlag2(reader.readInt32());
		// Clip region and transform are cast directly, so a null returned by either serializer is
		// stored as null.
		value.setClipRegion((Region) SerializerRegistry.getSerializer(TypeHelper.typeOf(Region.class)).deserialize(reader));
		value.setTransform((Matrix) SerializerRegistry.getSerializer(TypeHelper.typeOf(Matrix.class)).deserialize(reader));
	}
}
