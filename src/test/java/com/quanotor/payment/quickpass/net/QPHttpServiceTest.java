/*
 * Calls each QPHttpService request against QuickPassBackend and checks the parsed responses and
 * failure codes. The backend is a local server started before and stopped after every test. Answer
 * collects the single callback each call makes and waits for it by idling the main looper, also
 * checking that it came on the main thread. CoreConfig supplies the server URL, pin and resources,
 * and ShadowBuild sets the manufacturer, so tests change a request by changing these before the
 * call. The last two tests stop the backend or put a plain HttpServer in its place to reach the
 * network, parse and HTTP error codes.
 */
package com.quanotor.payment.quickpass.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;

import com.jd.lib.quickpass.R;
import com.jdpay.net.http.okhttp.OkhttpProvider;
import com.quanotor.payment.quickpass.backend.QuickPassBackend;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.protocol.AccountInfoRequest;
import com.quanotor.payment.quickpass.counter.protocol.MobileTypeCheckRequest;
import com.quanotor.payment.quickpass.counter.protocol.NfcCheckRequest;
import com.quanotor.payment.quickpass.counter.protocol.QuickpassMobileTypeCheckResponse;
import com.quanotor.payment.quickpass.counter.protocol.QuickpassNfcCheckResponse;
import com.quanotor.payment.quickpass.counter.protocol.SdkValidateRequest;
import com.quanotor.payment.quickpass.counter.protocol.SdkValidateResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class QPHttpServiceTest {
    private QuickPassBackend backend;
    private final QPHttpService service = new QPHttpService(new OkhttpProvider());

    @Before
    public void setUp() {
        // A new backend for each test; its url() becomes CoreConfig.serverUrl so that the service
        // sends every request there.
        backend = QuickPassBackend.start();
        CoreConfig.setContext(RuntimeEnvironment.getApplication());
        CoreConfig.serverUrl = backend.url();
        // "user_sign" is the pin whose account answers with process SIGN and the sign URL.
        CoreConfig.pin = "user_sign";
        ShadowBuild.setManufacturer("HUAWEI");
    }

    @After
    public void tearDown() {
        // Releases the backend after every test, including the test that already stopped it
        // itself.
        backend.stop();
    }

    @Test
    public void validateSdk_acceptsTheMinimumVersionAndRefusesAnOlderOne() {
        Answer<SdkValidateResponse> supported = new Answer<>();
        service.validateSdk(new SdkValidateRequest(), supported);
        // The unchanged resources carry a version the server accepts.
        assertTrue(supported.await().isValid());

        Resources real = CoreConfig.resources;
        CoreConfig.resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Only the internal version string is swapped for "0.9.12", which the server
                // refuses with the code SDK_VERSION_TOO_LOW.
                return id == R.string.quick_pass_version_internal ? "0.9.12" : super.getString(id);
            }
        };
        Answer<SdkValidateResponse> outdated = new Answer<>();
        service.validateSdk(new SdkValidateRequest(), outdated);
        assertFalse(outdated.await().isValid());
        assertEquals("SDK_VERSION_TOO_LOW", outdated.response.getCode());
    }

    @Test
    public void mobileTypeCheck_answersTheBrandsDataAndSignsTheDateForHuawei() throws Exception {
        // The date is read both before and after the call, so the check still passes if the day
        // changes while the request is in flight.
        String before = today();
        QuickpassMobileTypeCheckResponse huawei = mobileTypeCheck("HUAWEI");
        assertEquals("http://127.0.0.1/download/huawei/unionpay-tsm.apk", huawei.getSsdDownloadAddress());
        assertEquals("3.2.0", huawei.getSsdDownloadVersion());
        assertTrue(huawei.isHaveHce());
        assertTrue(huawei.getDateStr().equals(before) || huawei.getDateStr().equals(today()));
        // Signs the returned date string with HmacSHA256 under the backend's key and
        // Base64-encodes the result, which the server's signDate must equal.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("loopback-quickpass-sign-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        assertEquals(Base64.getEncoder().encodeToString(
                mac.doFinal(huawei.getDateStr().getBytes(StandardCharsets.UTF_8))), huawei.getSignDate());

        QuickpassMobileTypeCheckResponse vivo = mobileTypeCheck("vivo");
        assertEquals("5200", vivo.getVivoWalletDownloadVersion());
        // This manufacturer gets its wallet version but no date, so the date and its signature are
        // sent only to the first manufacturer.
        assertNull(vivo.getDateStr());
        QuickpassMobileTypeCheckResponse oppo = mobileTypeCheck("OPPO");
        assertEquals("4100", oppo.getOppoWalletDownloadVersion());
        assertFalse(oppo.isHaveHce());
    }

    @Test
    public void mobileTypeCheck_brandNotInTheDataGetsNoDownload() {
        // A manufacturer missing from the server's data gets null download fields and no
        // signature, while haveHce stays true.
        QuickpassMobileTypeCheckResponse other = mobileTypeCheck("Nokia");
        assertNull(other.getSsdDownloadAddress());
        assertNull(other.getSsdDownloadVersion());
        assertNull(other.getSignDate());
        assertTrue(other.isHaveHce());
    }

    @Test
    public void nfcCheck_answersTheBrandsTip() {
        Answer<QuickpassNfcCheckResponse> answer = new Answer<>();
        // Uses the manufacturer set in setUp. The device type name comes back in the server's own
        // spelling, which differs in case from what was set.
        service.nfcCheck(new NfcCheckRequest(), answer);
        QuickpassNfcCheckResponse nfc = answer.await();
        assertEquals("Huawei", nfc.getDeviceTypeName());
        assertTrue(nfc.isCheck());
        assertEquals("请先打开手机的NFC开关", nfc.getTips());
        assertEquals("去设置", nfc.getBtnContent());
    }

    @Test
    public void queryAccountInfo_answersThePinsAccountWithTheRequestsCard() {
        AccountInfoRequest request = new AccountInfoRequest();
        // The token PAN sent in the request comes back in the account's card info, next to the
        // pin's fixed account fields.
        request.setTokenPan("6200990000000001");
        request.setSupport(true);
        Answer<QuickpassQueryAccountVo> answer = new Answer<>();
        service.queryAccountInfo(request, answer);
        QuickpassQueryAccountVo account = answer.await();
        assertEquals("SIGN", account.getProcess());
        assertEquals("http://127.0.0.1/quickpass/sign", account.getSignUrl());
        assertEquals("http://127.0.0.1/quickpass/payinfo", account.getPayInfoUrl());
        assertEquals("", account.getTsmControlInfo().getTsmPayName());
        assertEquals("6200000000000001", account.getCardInfo().getElecCardNo());
        assertEquals("ZW5jOjEzODAwMDAwMDAx", account.getCardInfo().getPhoneEncrypted());
        assertEquals("6200990000000001", account.getCardInfo().getTokenPan());
    }

    @Test
    public void queryAccountInfo_unknownPinFailsWithTheServersCode() {
        CoreConfig.pin = "nobody";
        Answer<QuickpassQueryAccountVo> answer = new Answer<>();
        service.queryAccountInfo(new AccountInfoRequest(), answer);
        answer.awaitFailure("ACCOUNT_NOT_FOUND");
    }

    @Test
    public void serverThatDoesNotAnswer_failsTheCall() {
        // With the backend stopped nothing answers the request, and the service reports
        // CODE_NETWORK_ERROR.
        backend.stop();
        Answer<SdkValidateResponse> answer = new Answer<>();
        service.validateSdk(new SdkValidateRequest(), answer);
        answer.awaitFailure(QPHttpService.CODE_NETWORK_ERROR);
    }

    @Test
    public void answersThatCannotBeRead_failTheCall() throws Exception {
        // A second server, bound to an ephemeral loopback port (0), answers nfcCheck with an HTML
        // page under 200 and every other path with an empty 502.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean html = exchange.getRequestURI().getPath().endsWith("nfcCheck");
            byte[] body = (html ? "<html>busy</html>" : "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which the empty 502 needs; the
            // following write of an empty array adds nothing.
            exchange.sendResponseHeaders(html ? 200 : 502, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            CoreConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Answer<QuickpassNfcCheckResponse> unparsable = new Answer<>();
            service.nfcCheck(new NfcCheckRequest(), unparsable);
            // A 200 whose body is not the expected JSON gives CODE_PARSE_ERROR, while a 502 gives
            // a code built from the status, "HTTP_502".
            unparsable.awaitFailure(QPHttpService.CODE_PARSE_ERROR);
            Answer<SdkValidateResponse> httpError = new Answer<>();
            service.validateSdk(new SdkValidateRequest(), httpError);
            httpError.awaitFailure("HTTP_502");
        } finally {
            // Stops the server with no delay, even when an assertion above has failed.
            server.stop(0);
        }
    }

    private QuickpassMobileTypeCheckResponse mobileTypeCheck(String manufacturer) {
        // The manufacturer set here stays in place until the next call or the next setUp.
        ShadowBuild.setManufacturer(manufacturer);
        Answer<QuickpassMobileTypeCheckResponse> answer = new Answer<>();
        service.mobileTypeCheck(new MobileTypeCheckRequest(), answer);
        return answer.await();
    }

    private static String today() {
        // yyyyMMdd in Locale.US, the form the server's dateStr is compared against.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Keeps the callback's answer and checks that it came on the main thread.
     */
    private static class Answer<T> implements QPCallback<T> {
        /**
         * Written inside the callback and read by the test thread after waitForCallback has idled
         * the main looper.
         */
        T response;
        String code;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(T response) {
            this.response = response;
            finish();
        }

        @Override
        public void onFailure(String code, String message) {
            this.code = code;
            finish();
        }

        /**
         * Records whether the callback ran on the main looper, which waitForCallback asserts once
         * the callback has arrived.
         */
        private void finish() {
            done = true;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        T await() {
            waitForCallback();
            // A failure code fails the test, and the code appears in the assertion message.
            assertNull("failure " + code, code);
            return response;
        }

        void awaitFailure(String expectedCode) {
            waitForCallback();
            assertNull(response);
            assertEquals(expectedCode, code);
        }

        private void waitForCallback() {
            // Up to 3000 rounds of idling the main looper and sleeping 10 ms gives the 30 s limit.
            // Idling runs callbacks the service posted to the main thread, and the sleep leaves
            // time for the network thread.
            for (int i = 0; i < 3000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!done) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            assertTrue("no callback within 30 s", done);
            assertTrue(onMainThread);
        }
    }
}
