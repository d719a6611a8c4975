// Stand-in for the card application data of the HCE card SDK, which is not served: it carries
// the card elements, encrypted by the issuer, that a card is applied with.
package com.melnerio.android.data;

/**
 * What applying for an HCE card needs: the card elements as the issuer encrypted them.
 */
public class CPSApplyCardInformation {
    private final String encryptedCardElements;

    /**
     * @param encryptedCardElements the card elements, encrypted by the issuer
     */
    public CPSApplyCardInformation(String encryptedCardElements) {
        this.encryptedCardElements = encryptedCardElements;
    }

    public String getEncryptedCardElements() {
        return encryptedCardElements;
    }
}
