/*
 * Reuses TipDialogConfirmListener with a null tip. Since null never equals an NFC text, confirming
 * always calls activateVendorPay and never opens NFC settings.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

/**
 * The prompt to get the security component in the wallet confirmed: as a wallet tip, the wallet
 * opens through the TSM bridge, and once it answers the pay status is asked; a wallet that can't
 * be opened leaves the TSM path for HCE.
 */
class SecureComponentConfirmListener extends TipDialogConfirmListener {

    SecureComponentConfirmListener(QuickPassActivity activity) {
        super(activity, null);
    }
}
