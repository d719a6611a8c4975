/*
 * Stand-in state of the phone's UnionPay TSM service and its wallet (read by the stand-in clients
 * com.unionpay.tsmservice.UPTsmAddon and com.unionpay.tsmservice.mi.UPTsmAddon): the device
 * service can't be had here, so a test or the host example sets what the phone would report.
 */
package com.unionpay.tsmservice;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the phone's TSM service and wallet are like. Set the fields before the client binds or
 * asks; reset() gives the state of a phone without the service.
 */
public final class TsmServiceState {
    /** The TSM service is installed: bind() succeeds. Removing it later makes calls throw. */
    public static boolean installed;
    /** The device has NFC hardware. */
    public static boolean nfcSupported;
    /** NFC is switched on. */
    public static boolean nfcOn;
    /** The wallet's version supports vendor pay. */
    public static boolean vendorPaySupported;
    public static boolean walletLoggedIn;
    public static boolean payPasswordSet;
    /** The find-my-phone service is on. */
    public static boolean findPhoneOn;
    /** The wallet is the default payment app. */
    public static boolean defaultPayApp;
    /** The wallet holds a card that does not match and must be removed. */
    public static boolean abnormalCard;
    /** Id of the secure element; null or empty when the phone has none. */
    public static String seId;
    /** Card applications in the secure element: AID to token PAN, in the order they were added. */
    public static final Map<String, String> seApps = new LinkedHashMap<>();

    static {
        reset();
    }

    private TsmServiceState() {
    }

    /**
     * No service; a wallet that would be usable (NFC on, logged in, pay password, default pay
     * app, no abnormal card); no secure element and no cards.
     */
    public static void reset() {
        installed = false;
        nfcSupported = true;
        nfcOn = true;
        vendorPaySupported = true;
        walletLoggedIn = true;
        payPasswordSet = true;
        findPhoneOn = true;
        defaultPayApp = true;
        abnormalCard = false;
        seId = null;
        seApps.clear();
    }
}
