package com.melsabex.nesemu;

import java.util.zip.CRC32;

/**
 * The emulator calls of the native library "nes", which MainActivity loads, and the ROM checksum
 * that names a game's autosave.
 */
public class GL2JNILib {
	/**
	 * Returns the standard CRC-32 of the bytes, each int taken as its low 8 bits, so a
	 * sign-extended byte gives the same checksum as the unsigned one.
	 */
	public static long crc32(int[] data)
	{
		CRC32 crc = new CRC32();
		// An empty array gives 0, the CRC-32 of no bytes.
		for(int i = 0;i<data.length;i++)
		{
			// A fresh CRC32 is made each call, so checksums of separate ROMs never mix.
			crc.update(data[i]);
		}
		return crc.getValue();
	}

	public static native void loadRom(String file);
	public static native void step();
	public static native void setPause(boolean pause, String slot);
	public static native void saveState(String file);
	public static native void loadState(String file);
}
