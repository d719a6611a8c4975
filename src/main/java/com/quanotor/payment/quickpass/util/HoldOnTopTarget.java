/*
 * Formats byte arrays as upper-case hex through a digit table, two characters per byte.
 */
package com.quanotor.payment.quickpass.util;

/**
 * Bytes as hex text, for the APDU log lines.
 */
public final class HoldOnTopTarget {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HoldOnTopTarget() {
    }

    /**
     * @param bytes  the bytes, may be null
     * @param spaced true puts a space between the bytes ("00 A4 04 00"), false writes them
     *               together ("00A40400")
     * @return upper-case hex, or "null" for null bytes
     */
    public static String toHexString(byte[] bytes, boolean spaced) {
        if (bytes == null) {
            return "null";
        }
        // Three chars per byte covers the spaced form, which needs one fewer; the unspaced form
        // needs only two per byte.
        StringBuilder hex = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (spaced && i > 0) {
                hex.append(' ');
            }
            // Both nibbles are masked with 0x0F, so negative bytes come out right: (byte) 0xA4 is
            // -92, -92 >> 4 is -6, masked to 10 gives "A", and -92 & 0x0F is 4, which gives "A4".
            hex.append(DIGITS[(bytes[i] >> 4) & 0x0F]).append(DIGITS[bytes[i] & 0x0F]);
        }
        return hex.toString();
    }
}
