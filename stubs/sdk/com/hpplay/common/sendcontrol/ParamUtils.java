// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.common.sendcontrol.ParamUtils: builds command packets
// in the frame ScreenshotsControl reads back: a 4-byte big-endian total length, then the command byte.
package com.hpplay.common.sendcontrol;

public final class ParamUtils {
    private ParamUtils() {
    }

    /** A packet that carries only the command, e.g. 0x1a gives {0,0,0,5,0x1a}. */
    public static byte[] getByteStream(byte command) {
        int length = 5;
        return new byte[]{(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length, command};
    }
}
