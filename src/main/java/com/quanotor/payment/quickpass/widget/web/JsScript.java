/*
 * Builds a javascript: URL that calls one page function with one single-quoted string argument.
 * The runnables here pass that URL to WebView.loadUrl.
 */
package com.quanotor.payment.quickpass.widget.web;

/**
 * Builds the javascript: URL that calls a function of the page with one string argument.
 */
final class JsScript {

    private JsScript() {
    }

    /**
     * javascript:function('argument'), the argument escaped for a single-quoted JavaScript string.
     */
    static String call(String function, String argument) {
        StringBuilder sb = new StringBuilder("javascript:").append(function).append("('");
        // A null argument becomes empty, so call("f", null) gives javascript:f('').
        String text = argument == null ? "" : argument;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each character is copied as is, except backslash, single quote, LF, CR, percent and
            // the two Unicode line separators, which get escape sequences. For example, it's
            // becomes javascript:f('it\'s'), and 5% becomes javascript:f('5\x25').
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    // javascript: URLs are percent-decoded before they run
                    sb.append("\\x25");
                    break;
                // U+2028 and U+2029 end a line inside string literals in older JavaScript engines,
                // so they are written as escapes.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append("')").toString();
    }
}
