/*
 * Reuses TipDialogConfirmListener with a null tip, so confirming always activates vendor pay
 * through the bridge and never opens NFC settings.
 */
package com.quanotor.payment.quickpass.counter.ui.pass;

/**
 * The prompt to upgrade the phone wallet confirmed: as a wallet tip, the wallet opens through the
 * TSM bridge, and once it answers the pay status is asked again; a wallet that still can't pay
 * leaves the TSM path for HCE.
 */
class WalletUpgradeConfirmListener extends TipDialogConfirmListener {

    WalletUpgradeConfirmListener(QuickPassActivity activity) {
        super(activity, null);
    }
}
