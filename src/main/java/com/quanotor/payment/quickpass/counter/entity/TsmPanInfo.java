/*
 * Write-only TSM report, filled with setters before it is set on AccountInfoRequest; the list
 * holds one TsmPanData per card application.
 */
package com.quanotor.payment.quickpass.counter.entity;

import java.util.List;

/**
 * The TSM state of the device that the account query sends: the secure element id, its card
 * applications and the wallet's pay status.
 */
public class TsmPanInfo {
    private String seId;
    /**
     * Stored as given, not copied, so later changes to the list show in the request.
     */
    private List<TsmPanData> tokenPanTSM;
    private String tsmPayStatus;
    private String tsmPayErrorType;

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public void setTokenPanTSM(List<TsmPanData> tokenPanTSM) {
        this.tokenPanTSM = tokenPanTSM;
    }

    public void setTsmPayStatus(String tsmPayStatus) {
        this.tsmPayStatus = tsmPayStatus;
    }

    public void setTsmPayErrorType(String tsmPayErrorType) {
        this.tsmPayErrorType = tsmPayErrorType;
    }
}
