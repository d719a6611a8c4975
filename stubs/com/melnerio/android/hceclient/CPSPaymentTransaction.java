// Stand-in for the payment transaction of the HCE card SDK, which is not served: it answers the
// reader's command APDUs from its card's data.
package com.melnerio.android.hceclient;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One transaction of a card. It answers SELECT by name (00 A4 04 ..) of the payment directory
 * (2PAY.SYS.DDF01) or of the card's application with the card's FCI and 9000, SELECT of any other
 * name with 6A82, a truncated command with 6700 and any other command (not SELECT by name)
 * with 6D00.
 */
public class CPSPaymentTransaction {

    /** Life cycle of a transaction. */
    public enum TransactionState {
        /** Started: it answers the reader's commands. */
        STARTED
    }

    /** The card's payment application, as res/xml/nfc.xml routes it. */
    private static final byte[] CARD_AID = {(byte) 0xA0, 0x00, 0x00, 0x03, 0x33, 0x01, 0x01, 0x01};
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    private final CPSPaymentCard card;

    CPSPaymentTransaction(CPSPaymentCard card) {
        this.card = card;
    }

    /**
     * @return STARTED: a transaction runs until the app drops it
     */
    public TransactionState getState() {
        return TransactionState.STARTED;
    }

    public CPSPaymentCard getPaymentCard() {
        return card;
    }

    /**
     * @return the response APDU: data (if any) and status word
     */
    public byte[] processCommandApdu(byte[] command) {
        if (command == null || command.length < 4) {
            return new byte[]{0x67, 0x00};
        }
        if (command[0] != 0x00 || command[1] != (byte) 0xA4 || command[2] != 0x04) {
            return new byte[]{0x6D, 0x00};
        }
        int length = command.length > 4 ? command[4] & 0xFF : 0;
        if (command.length < 5 + length) {
            return new byte[]{0x67, 0x00};
        }
        byte[] name = Arrays.copyOfRange(command, 5, 5 + length);
        if (!Arrays.equals(name, PPSE) && !Arrays.equals(name, CARD_AID)) {
            return new byte[]{0x6A, (byte) 0x82};
        }
        // FCI: DF name (84) and a proprietary template (A5) with the card's application (4F) and
        // its card id as BCD (5A).
        byte[] proprietary = concat(tlv(0x4F, CARD_AID), tlv(0x5A, bcd(card.getCardId())));
        byte[] fci = tlv(0x6F, concat(tlv(0x84, name), tlv(0xA5, proprietary)));
        return concat(fci, new byte[]{(byte) 0x90, 0x00});
    }

    private static byte[] tlv(int tag, byte[] value) {
        return concat(new byte[]{(byte) tag, (byte) value.length}, value);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(first, 0, first.length);
        out.write(second, 0, second.length);
        return out.toByteArray();
    }

    /** Digits packed two to a byte, padded with F. */
    private static byte[] bcd(String digits) {
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        byte[] packed = new byte[padded.length() / 2];
        for (int i = 0; i < packed.length; i++) {
            packed[i] = (byte) Integer.parseInt(padded.substring(2 * i, 2 * i + 2), 16);
        }
        return packed;
    }
}
