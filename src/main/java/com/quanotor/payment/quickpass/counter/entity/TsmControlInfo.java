/*
 * Serializable so it can travel inside QuickpassQueryAccountVo; its one field names the TSM wallet
 * pay.
 */
package com.quanotor.payment.quickpass.counter.entity;

import java.io.Serializable;

/**
 * How the server lets the phone's TSM wallet be used.
 */
public class TsmControlInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tsmPayName;

    /**
     * The TSM wallet pay to open; empty when TSM is not offered.
     */
    public String getTsmPayName() {
        return tsmPayName;
    }
}
