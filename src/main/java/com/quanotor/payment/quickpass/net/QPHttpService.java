/*
 * Wraps OkhttpProvider for four server calls that share one post method. Each request is
 * serialized with a shared Gson, sent to CoreConfig.serverUrl joined with the path, and the answer
 * is sorted into a success or a failure code. Both outcomes are posted to a main-looper Handler,
 * so callbacks run on the main thread whatever thread the provider answers on. A non-2xx status
 * yields the server's code or HTTP_ plus the status, an unreadable 2xx body yields PARSE_ERROR,
 * and an I/O failure yields NETWORK_ERROR.
 */
package com.quanotor.payment.quickpass.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jdpay.net.http.okhttp.OkhttpProvider;
import com.quanotor.payment.quickpass.core.CoreConfig;
import com.quanotor.payment.quickpass.counter.entity.QuickpassQueryAccountVo;
import com.quanotor.payment.quickpass.counter.protocol.AccountInfoRequest;
import com.quanotor.payment.quickpass.counter.protocol.MobileTypeCheckRequest;
import com.quanotor.payment.quickpass.counter.protocol.NfcCheckRequest;
import com.quanotor.payment.quickpass.counter.protocol.QuickpassMobileTypeCheckResponse;
import com.quanotor.payment.quickpass.counter.protocol.QuickpassNfcCheckResponse;
import com.quanotor.payment.quickpass.counter.protocol.SdkValidateRequest;
import com.quanotor.payment.quickpass.counter.protocol.SdkValidateResponse;

import java.io.IOException;

/**
 * The calls to the quick pass server. Each posts its request as JSON to CoreConfig.serverUrl plus
 * the call's path and hands the parsed answer, or the failure, to its callback on the main thread.
 */
public class QPHttpService {
    /**
     * Failure code when the server could not be reached.
     */
    public static final String CODE_NETWORK_ERROR = "NETWORK_ERROR";
    /**
     * Failure code when the answer could not be read.
     */
    public static final String CODE_PARSE_ERROR = "PARSE_ERROR";
    /**
     * Prefix of the failure code of an HTTP error that carries no code of the server.
     */
    private static final String CODE_HTTP_PREFIX = "HTTP_";

    /**
     * Gson instances can be shared across threads, so one static instance serves every call and
     * every parse.
     */
    private static final Gson GSON = new Gson();

    private final OkhttpProvider provider;
    /**
     * Every callback, success or failure, goes through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QPHttpService(OkhttpProvider provider) {
        this.provider = provider;
    }

    /**
     * Asks whether this SDK version may be used; a refused SDK is a success with valid=false.
     */
    public void validateSdk(SdkValidateRequest request, QPCallback<SdkValidateResponse> callback) {
        post("validateSdk", request, SdkValidateResponse.class, callback);
    }

    public void mobileTypeCheck(MobileTypeCheckRequest request,
                                QPCallback<QuickpassMobileTypeCheckResponse> callback) {
        post("mobileTypeCheck", request, QuickpassMobileTypeCheckResponse.class, callback);
    }

    public void nfcCheck(NfcCheckRequest request, QPCallback<QuickpassNfcCheckResponse> callback) {
        post("nfcCheck", request, QuickpassNfcCheckResponse.class, callback);
    }

    public void queryAccountInfo(AccountInfoRequest request,
                                 QPCallback<QuickpassQueryAccountVo> callback) {
        post("queryAccountInfo", request, QuickpassQueryAccountVo.class, callback);
    }

    private <T> void post(String path, Object request, final Class<T> responseClass,
                          final QPCallback<T> callback) {
        // The URL is plain concatenation, so the base must end where the path can follow directly.
        provider.postJson(CoreConfig.serverUrl + path, GSON.toJson(request),
                new OkhttpProvider.ResponseCallback() {
                    @Override
                    public void onResponse(int httpCode, String body) {
                        // Any status outside 200 to 299, such as 302 or 404, counts as an error,
                        // and the body is then read as ErrorAnswer.
                        if (httpCode < 200 || httpCode >= 300) {
                            ErrorAnswer error = parse(body, ErrorAnswer.class);
                            // For example, a 500 whose body has no code field gives the code
                            // HTTP_500. The raw body becomes the message when there is no message
                            // field.
                            String code = error != null && error.code != null
                                    ? error.code : CODE_HTTP_PREFIX + httpCode;
                            String message = error != null && error.message != null
                                    ? error.message : body;
                            postFailure(callback, code, message);
                            return;
                        }
                        // parse returns null for an empty or null body too, so a 2xx answer with
                        // nothing in it ends as PARSE_ERROR rather than a success carrying null.
                        final T response = parse(body, responseClass);
                        if (response == null) {
                            postFailure(callback, CODE_PARSE_ERROR, body);
                            return;
                        }
                        // response is final so the Runnable can capture it and deliver it on the
                        // main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(response);
                            }
                        });
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // The exception's message may be null and is passed on unchanged.
                        postFailure(callback, CODE_NETWORK_ERROR, e.getMessage());
                    }
                });
    }

    /**
     * The body as the given class; null when it is empty or not such JSON.
     */
    private static <T> T parse(String body, Class<T> type) {
        // Only JsonParseException is caught, including its JsonSyntaxException subclass; that
        // covers malformed JSON and type mismatches.
        try {
            return GSON.fromJson(body, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The wildcard lets one helper serve every response class, since onFailure takes only strings.
     */
    private void postFailure(final QPCallback<?> callback, final String code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * The body of the server's error answers.
     */
    private static class ErrorAnswer {
        /**
         * Gson fills these by field name. Either may stay null when the body lacks it; onResponse
         * then falls back to HTTP_ plus the status or the raw body.
         */
        String code;
        String message;
    }
}
