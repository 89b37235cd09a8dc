/*
 * Maps a 3D light rig to and from a set of numbered property records in a blob, in both
 * directions. readLightRig looks up five numeric properties and a flags record, filling any
 * missing one with a default. It then matches the values against a fixed table of (light type,
 * direction) rows, and falls back to type 9, direction 3 marked legacy when no row fits.
 * writeLightRig walks the same table the other way. It writes or removes records so that a later
 * readLightRig picks back the same row, and it only logs combinations it cannot express.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.LightRigFlags;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Holds no state: both static methods work only on the ILightRig and the RecordCollection passed
 * in. The two methods must keep their tables in step, because a row the writer produces but the
 * reader does not recognise reads back as the legacy fallback.
 */
class LightRigBlobCodec
{

	/**
	 * Resets the rig's type and direction, then sets them from the matched table row. The rig is
	 * marked legacy only in the fallback case. metroBlob may be null. slideLoader is used only
	 * when record 725 is present.
	 */
	static void readLightRig(ILightRig lightRig, BlobHolder metroBlob, SlideLoader slideLoader)
	{
		// With a null blob every lookup below misses, so every property takes its default and the
		// result is decided by the defaults alone.
		RecordCollection records = metroBlob != null ? metroBlob.getRecords() : new RecordCollection();

		// Style3Dc3DKeyX - 722
		final int Style3Dc3DKeyX = 722;
		// A null result, whether from a missing id or a record that is not a PropertyValue,
		// selects the default on the next line.
		PropertyValue style3Dc3DKeyXProperty = ValueConverter.cast(records.getItem(Style3Dc3DKeyX), PropertyValue.class);
		// default value is 20000
		long style3Dc3DKeyX = style3Dc3DKeyXProperty != null ? style3Dc3DKeyXProperty.getValue() : 20000;


		// Style3Dc3DKeyY - 723
		final int Style3Dc3DKeyY = 723;
		PropertyValue style3Dc3DKeyYProperty = ValueConverter.cast(records.getItem(Style3Dc3DKeyY), PropertyValue.class);
		// The default 50000 for KeyY and 0 for KeyZ together select the B3 branch. This is why the
		// writer can remove KeyY to express 50000 and remove KeyZ to express 0.
		long style3Dc3DKeyY = style3Dc3DKeyYProperty != null ? style3Dc3DKeyYProperty.getValue() : 50000;


		// Style3Dc3DKeyZ - 724
		final int Style3Dc3DKeyZ = 724;
		PropertyValue style3Dc3DKeyZProperty = ValueConverter.cast(records.getItem(Style3Dc3DKeyZ), PropertyValue.class);
		// The default is 0, so a removed KeyZ reads the same as an explicit 0.
		long style3Dc3DKeyZ = style3Dc3DKeyZProperty != null ? style3Dc3DKeyZProperty.getValue() : 0;

		// property 725 is only read to report that its deserialization is not supported
		PropertyValue unsupportedKeyProperty = ValueConverter.cast(records.getItem(725), PropertyValue.class);

		// Style3Dc3DFillX - 726
		final int Style3Dc3DFillX = 726;

		// Together with KeyX and FillY2, this value forms the triplet that picks the plain, high
		// or low row inside each branch.
		PropertyValue style3Dc3DFillXProperty = ValueConverter.cast(records.getItem(Style3Dc3DFillX), PropertyValue.class);
		// default value is 38000
		long style3Dc3DFillX = style3Dc3DFillXProperty != null ? style3Dc3DFillXProperty.getValue() : 38000;


		// Style3Dc3DFillY2 - 730
		final int Style3Dc3DFillY2 = 730;
		// The default 38000 matches the plain-row triplet (20000, 38000, 38000), so a blob holding
		// none of the three reads as a plain row.
		PropertyValue style3Dc3DFillY2Property = ValueConverter.cast(records.getItem(Style3Dc3DFillY2), PropertyValue.class);
		// default value is 38000
		long style3Dc3DFillY2 = style3Dc3DFillY2Property != null ? style3Dc3DFillY2Property.getValue() : 38000;

		// When record 767 is absent, a fresh LightRigFlags stands in. Which row can match then
		// depends on what that object's isVoid and isBreak return.
		LightRigFlags fFlags = ValueConverter.firstNonNull(ValueConverter.cast(records.getItem(767), LightRigFlags.class), new LightRigFlags());

		// fVoid is taken from isVoid and fBreak from isBreak. Every row needs fVoid true, and
		// only the low rows need fBreak true.
		boolean fVoid = fFlags.isVoid();
		// The flags are only tested here. fVoid false, or fBreak set on a plain or high triplet,
		// matches no row and ends in the fallback.
		boolean fBreak = fFlags.isBreak();

		// -1 is a sentinel. Each matching row sets both values, so if either is still -1 after the
		// chain, no row matched.
		lightRig.setLightType(-1);
		lightRig.setDirection(-1);

		// Each outer branch keys on a distinct (KeyY, KeyZ) pair, so at most one is entered.
		// Masking makes a value stored as signed and one stored as unsigned compare alike. For
		// example, -50000L & 0xFFFFFFFFL is 4294917296, the same as a stored 4294917296L. The
		// unmasked tests against 0, 20000 or 50000 behave the same either way for those
		// non-negative values.
		if ((style3Dc3DKeyY & 0xFFFFFFFFL) == 4294917296L && (style3Dc3DKeyZ & 0xFFFFFFFFL) == 4294917296L)
		{
			// T1
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000
					&& (fVoid && !fBreak))
			{
				// Within every branch the triplets are the same: plain (20000, 38000, 38000), high
				// (10000, 44000, 24000) and low (4000, 52000, 14000). The high type is always the
				// plain type plus 8 and the low type the plain type plus 4. Here that gives 10, 18
				// and 14.
				lightRig.setLightType(10);
				lightRig.setDirection(1);
			}
			// T1 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				// The high triplet with fVoid true and fBreak false.
				lightRig.setLightType(18);
				lightRig.setDirection(1);
			}
			// T1 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && fVoid && fBreak)
			{
				// Only the low triplet accepts fBreak true, and it requires it.
				lightRig.setLightType(14);
				lightRig.setDirection(1);
			}
		}
		else if ((style3Dc3DKeyY & 0xFFFFFFFFL) == 4294917296L && (style3Dc3DKeyZ & 0xFFFFFFFFL) == 50000) // 4294917296 is -50000 as a signed 32-bit value
		{
			// C2
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				// Pair (-50000, 50000). The types are 12, 20 and 16, all with direction 1.
				lightRig.setLightType(12);
				lightRig.setDirection(1);
			}
			// C2 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(20);
				lightRig.setDirection(1);
			}
			// C2 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(16);
				lightRig.setDirection(1);
			}
		}
		else if ((style3Dc3DKeyY & 0xFFFFFFFFL) == 4294917296L && style3Dc3DKeyZ == 0)
		{
			// B2
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				// Pair (-50000, 0). The writer reaches it by writing KeyY and removing KeyZ.
				lightRig.setLightType(11);
				lightRig.setDirection(1);
			}
			// B2 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(19);
				lightRig.setDirection(1);
			}
			// B2 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(15);
				lightRig.setDirection(1);
			}
		}
		else if ((style3Dc3DKeyY & 0xFFFFFFFFL) == 0 && (style3Dc3DKeyZ & 0xFFFFFFFFL) == 4294917296L)
		{
			// Backlight B2
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				// Pair (0, -50000). The types are the same as B2 (11, 19, 15), but the direction
				// is 3.
				lightRig.setLightType(11);
				lightRig.setDirection(3);
			}
			// Backlight B2 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(19);
				lightRig.setDirection(3);
			}
			// Backlight B2 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(15);
				lightRig.setDirection(3);
			}
		}
		else if ((style3Dc3DKeyY & 0xFFFFFFFFL) == 0 && (style3Dc3DKeyZ & 0xFFFFFFFFL) == 50000)
		{
			// Backlight C2
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				// Pair (0, 50000). The types are 11, 19 and 15 again, but with direction 7, so the
				// direction alone tells this branch from the other two that use them.
				lightRig.setLightType(11);
				lightRig.setDirection(7);
			}
			// Backlight C2 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(19);
				lightRig.setDirection(7);
			}
			// Backlight C2 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(15);
				lightRig.setDirection(7);
			}
		}
		else if (style3Dc3DKeyY == 50000 && (style3Dc3DKeyZ & 0xFFFFFFFFL) == 4294917296L)
		{
			// C3
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				// Pair (50000, -50000). Because 50000 is KeyY's default, the writer produces this
				// pair by removing KeyY and writing only KeyZ.
				lightRig.setLightType(12);
				lightRig.setDirection(5);
			}
			// C3 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(20);
				lightRig.setDirection(5);
			}
			// C3 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(16);
				lightRig.setDirection(5);
			}
		}
		else if (style3Dc3DKeyY == 50000 && style3Dc3DKeyZ == 0)
		{
			// B3
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(11);
				lightRig.setDirection(5);
			}
			// B3 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(19);
				lightRig.setDirection(5);
			}
			// B3 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(15);
				lightRig.setDirection(5);
			}
		}
		else if (style3Dc3DKeyY == 50000 && (style3Dc3DKeyZ & 0xFFFFFFFFL) == 50000)
		{
			// A1
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				// Pair (50000, 50000). The types are 10, 18 and 14 with direction 5, the same
				// types as T1 but a different direction.
				lightRig.setLightType(10);
				lightRig.setDirection(5);
			}
			// A1 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(18);
				lightRig.setDirection(5);
			}
			// A1 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(14);
				lightRig.setDirection(5);
			}
		}
		else if ((style3Dc3DKeyY & 0xFFFFFFFFL) == 0 && style3Dc3DKeyZ == 0)
		{
			// Backlight B1
			if (style3Dc3DKeyX == 20000 && style3Dc3DFillX == 38000 && style3Dc3DFillY2 == 38000 && (fVoid && !fBreak))
			{
				// Pair (0, 0). It is the only branch with plain type 9, and it uses direction 1.
				lightRig.setLightType(9);
				lightRig.setDirection(1);
			}
			// Backlight B1 high
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 10000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 44000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 24000 && (fVoid && !fBreak))
			{
				lightRig.setLightType(17);
				lightRig.setDirection(1);
			}
			// Backlight B1 low
			else if ((style3Dc3DKeyX & 0xFFFFFFFFL) == 4000 && (style3Dc3DFillX & 0xFFFFFFFFL) == 52000 && (style3Dc3DFillY2 & 0xFFFFFFFFL) == 14000 && (fVoid && fBreak))
			{
				lightRig.setLightType(13);
				lightRig.setDirection(1);
			}
		}

		// unrecognized combination: fall back to the default and mark it as legacy
		if (lightRig.getLightType() == -1 || lightRig.getDirection() == -1)
		{
			// This covers any other (KeyY, KeyZ) pair, or a listed pair with an unknown triplet or
			// a flag mismatch. The cast requires the rig to be a LightRig instance. writeLightRig
			// treats this exact state (9, 3, legacy) as one to leave unlogged.
			lightRig.setLightType(9);
			lightRig.setDirection(3);
			((LightRig)lightRig).setLegacy(true);
		}

		if (unsupportedKeyProperty != null)
		{
			// The message goes to the presentation's master slide at level 3. The lookup goes
			// through slideLoader, so slideLoader must not be null whenever record 725 exists.
			slideLoader.getPresentation().getPresentation().getMasterSlide().log("Deserialization of the Style3Dc3DKeyZ is not imlemented yet.", 3);
		}

		PropertyValue style3Dc3DRotationAxisZProperty = ValueConverter.cast(records.getItem(727), PropertyValue.class);
		PropertyValue style3Dc3DRotationAxisYProperty = ValueConverter.cast(records.getItem(728), PropertyValue.class);
		PropertyValue style3Dc3DRotationAngleProperty = ValueConverter.cast(records.getItem(729), PropertyValue.class);
	}

	/**
	 * Makes the records in metroBlob describe the rig's (type, direction) pair by writing,
	 * overwriting or removing property ids and setting the two flags. Unlike readLightRig, it
	 * requires a non-null blob and assumes record 767 is present.
	 */
	static void writeLightRig(ILightRig lightRig, BlobHolder metroBlob, ConversionLog log)
	{
		RecordCollection records = metroBlob.getRecords();

		// -1 means the type was never set, so the blob is left exactly as it was, flags included.
		if (lightRig.getLightType() == -1)
		{
			return;
		}
		// readLightRig's matching looks only at 722, 723, 724, 726 and 730 plus flag record 767.
		// The values written here to 727 and 728 do not affect which row it picks back.
		final int Style3Dc3DKeyX = 722;
		final int Style3Dc3DKeyY = 723;
		final int Style3Dc3DKeyZ = 724;
		final int Style3Dc3DFillX = 726;
		final int Style3Dc3DFillZ = 727;
		final int Style3Dc3DFillY = 728;
		final int Style3Dc3DFillY2 = 730;

		// Each matched row below sets fVoid true, and sets fBreak true only for the low rows. This
		// mirrors the flag tests in readLightRig.
		LightRigFlags fFlags = ValueConverter.cast(records.getItem(767), LightRigFlags.class);


		if (lightRig.getLightType() == 10 && lightRig.getDirection() == 1)// T1
		{
			// Removing a record, instead of writing its value, relies on the reader's defaults.
			// Here the removed KeyX, FillX and FillY2 read back as 20000, 38000 and 38000, the
			// plain triplet, so this reads back as type 10, direction 1.
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}
		else if (lightRig.getLightType() == 18 && lightRig.getDirection() == 1) // T1 High
		{
			// High rows write the whole triplet explicitly (10000, 44000, 24000), because none of
			// those values is a default.
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}
		else if (lightRig.getLightType() == 14 && lightRig.getDirection() == 1) // T1 low
		{
			// The low triplet (4000, 52000, 14000) goes with fBreak true. Without it the reader's
			// low test fails and the rig reads back as the fallback.
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}
		else if (lightRig.getLightType() == 11 && lightRig.getDirection() == 1) // B2
		{
			// KeyZ is removed so it reads back as 0, giving the B2 pair (-50000, 0).
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.removeById(Style3Dc3DKeyZ);
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 19 && lightRig.getDirection() == 1) // B2 High
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.removeById(Style3Dc3DKeyZ);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 15 && lightRig.getDirection() == 1) // B2 Low
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.removeById(Style3Dc3DKeyZ);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else if (lightRig.getLightType() == 12 && lightRig.getDirection() == 1) // C2
		{
			// KeyZ is written as 50000, since its default of 0 would make this read back as B2
			// instead of C2.
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 20 && lightRig.getDirection() == 1) // C2 High
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 16 && lightRig.getDirection() == 1) // C2 Low
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 50000L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else if (lightRig.getLightType() == 11 && lightRig.getDirection() == 3) // Backlight B2
		{
			// KeyY is written as an explicit 0. Removing it would read back as 50000 and send the
			// reader to the C3, B3 or A1 branches.
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY, 50000L));
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 19 && lightRig.getDirection() == 3) // Backlight B2 High
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 15 && lightRig.getDirection() == 3) // Backlight B2 Low
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else if (lightRig.getLightType() == 11 && lightRig.getDirection() == 7) // Backlight C2
		{
			// Pair (0, 50000) selects the Backlight C2 branch. Record 728 gets 4294917296 here,
			// where Backlight B2 writes 50000.
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY, 4294917296L));
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 19 && lightRig.getDirection() == 7) // Backlight C2 High
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 15 && lightRig.getDirection() == 7) // Backlight C2 Low
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else if (lightRig.getLightType() == 12 && lightRig.getDirection() == 5) // C3
		{
			// Removing KeyY yields its default 50000, and with KeyZ at -50000 that is the C3 pair.
			records.removeById(Style3Dc3DKeyY);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 20 && lightRig.getDirection() == 5)// C3 High
		{
			records.removeById(Style3Dc3DKeyY);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 16 && lightRig.getDirection() == 5) // C3 Low
		{
			records.removeById(Style3Dc3DKeyY);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 4294917296L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else if (lightRig.getLightType() == 11 && lightRig.getDirection() == 5) // B3
		{
			// All seven ids are removed, so every value reads back as its default. That gives pair
			// (50000, 0) and the plain triplet, which is B3.
			records.removeById(Style3Dc3DKeyY);
			records.removeById(Style3Dc3DKeyZ);
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 19 && lightRig.getDirection() == 5) // B3 High
		{
			records.removeById(Style3Dc3DKeyY);
			records.removeById(Style3Dc3DKeyZ);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 15 && lightRig.getDirection() == 5) // B3 Low
		{
			records.removeById(Style3Dc3DKeyY);
			records.removeById(Style3Dc3DKeyZ);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else if (lightRig.getLightType() == 10 && lightRig.getDirection() == 5) // A1
		{
			// KeyY is removed (50000) and KeyZ is written as 50000, giving the A1 pair (50000,
			// 50000).
			records.removeById(Style3Dc3DKeyY);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 18 && lightRig.getDirection() == 5) // A1 High
		{
			records.removeById(Style3Dc3DKeyY);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 14 && lightRig.getDirection() == 5) // A1 Low
		{
			records.removeById(Style3Dc3DKeyY);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyZ, 50000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.removeById(Style3Dc3DFillZ);
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else if (lightRig.getLightType() == 9 && lightRig.getDirection() == 1) // Backlight B1
		{
			// Explicit KeyY 0 with KeyZ removed reads back as pair (0, 0), the only branch
			// yielding type 9 with direction 1.
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.removeById(Style3Dc3DKeyZ);
			records.removeById(Style3Dc3DKeyX);
			records.removeById(Style3Dc3DFillX);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.removeById(Style3Dc3DFillY);
			records.removeById(Style3Dc3DFillY2);
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 17 && lightRig.getDirection() == 1) // Backlight B1 High
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.removeById(Style3Dc3DKeyZ);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 10000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 44000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 24000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(false);
		}

		else if (lightRig.getLightType() == 13 && lightRig.getDirection() == 1) // Backlight B1 Low
		{
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyY, 0L));
			records.removeById(Style3Dc3DKeyZ);
			records.addOrReplace(new PropertyValue(Style3Dc3DKeyX, 4000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillX, 52000L));
			records.addOrReplace(new PropertyValue(Style3Dc3DFillZ, 0L));
			records.removeById(Style3Dc3DFillY);
			records.addOrReplace(new PropertyValue(Style3Dc3DFillY2, 14000L));
			// flags
			fFlags.setVoid(true);
			fFlags.setBreak(true);
		}

		else // Not legacy.
		{
			// Type 9, direction 3 with legacy set is exactly what readLightRig assigns to an
			// unrecognised blob. So re-saving such a rig leaves its records untouched and logs
			// nothing. Any other unmatched pair, including 9 and 3 without legacy, also leaves
			// records and flags as they were, but is logged.
			if (!(lightRig.getLightType() == 9 && lightRig.getDirection() == 3 && ((LightRig)lightRig).getLegacy()))
			{
				// The message is logged at level 3 on the ConversionLog passed in, and nothing is
				// written for the rig.
				log.log(StringHelper.concat("Serialization of the non-Legacy combinations of lightRig.LightType and ",
						"lightRig.Direction into metroBlob is not imlemented yet."), 3);
			}

		}

		// Runs after every row, including the early-matched ones. It indexes three components, so
		// the rotation array needs at least three elements.
		float[] rotation = lightRig.getRotation();
		// A rotation of {0, 0, 0} passes silently. Any non-zero component, for example {0, 15, 0},
		// only produces a log entry, and no rotation value reaches the records.
		if (rotation[0] != 0.0F || rotation[1] != 0.0F || rotation[2] != 0.0F)
		{
			log.log("Serialization of the lightRig Rotation is not imlemented yet.", 3);
		}
	}

}
