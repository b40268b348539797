package com.e1c.g5.rt.http;

import com.e1c.g5rt.utils.common.G5Strings;
import com.google.common.base.CharMatcher;
import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public final class UrlEncoder {

    private static final String PERCENT_CODE = "%25";
    private static final String HEX_REGEXP = "[0-9A-Fa-f]+";
    private static final Pattern HEX_PATTERN = Pattern.compile(HEX_REGEXP);

    private UrlEncoder() {}

    /**
     * Encode line to build consistent url
     * @param sourceUrl line for encoding
     * @return encoded line in proper url form
     */
    public static String encodeUrl(String sourceUrl) throws MalformedURLException {
        // Throws MalformedURLException when the input has no known protocol.
        URL address = new URL(sourceUrl);
        // Existing valid %XX escapes in the query and fragment are kept; only other characters are
        // escaped.
        return  (G5Strings.isNullOrBlank(address.getProtocol()) ? "" : address.getProtocol() + ":" + encodeAuthority(address)) +
                encodePath(address.getPath()) +
                (address.getQuery() == null ? "" : "?" + encode(address.getQuery(), UrlEscapers.urlFragmentEscaper())) +
                (address.getRef() == null ? "" : "#" + encode(address.getRef(), UrlEscapers.urlFragmentEscaper()));
    }

    public static String encodeAuthority(URL address) {
        if (G5Strings.isNullOrBlank(address.getAuthority())) return "";
        String processedHost= "";
        processedHost += (G5Strings.isNullOrBlank(address.getUserInfo()) ? "" : address.getUserInfo() + "@" );
        String host = address.getHost();
        if (!G5Strings.isNullOrBlank(host)) {
            // Non-ASCII hosts are converted to their ASCII form by IDN.toASCII; ASCII hosts are
            // passed through unchanged.
            processedHost += (CharMatcher.ascii().matchesAllOf(host) ? host : IDN.toASCII(host));
        }
        processedHost += (address.getPort() == -1 ? "" : ":" + address.getPort());

        return "//" + processedHost;
    }

    public static String encodePath(String path) {
        // The limit -1 keeps trailing empty strings, so trailing slashes are kept.
        String[] segments = path.split("/", -1);
        StringBuilder preparedPath = new StringBuilder();
        for (String segment : segments) {
            String elemEnc = encode(segment, UrlEscapers.urlPathSegmentEscaper());
            preparedPath.append(elemEnc).append('/');
        }
        // Every segment was followed by '/', so the last one is removed.
        return preparedPath.substring(0, preparedPath.length() - 1);
    }

    /**
     * Encoder takes into account encoded percent symbol '%'.
     * Encoder encodes line part by part, where parts are separated by percent symbol. A percent symbol followed by
     * two hex digits is kept as is, any other percent symbol (including trailing ones) is replaced by
     * <code>%25</code>. The rest of each part is escaped by escaper.
     * @param urlPart line to encode by spec
     * @param escaper escaper to use for other symbols
     * @return fully encoded version of the line passed in by spec
     */
     private static String encode(String urlPart, Escaper escaper) {

        String[] elements = urlPart.split("%");

        StringBuilder builder = new StringBuilder();
        if (elements.length > 0) {
            builder.append(escaper.escape(elements[0]));
        }
        for (int i = 1; i < elements.length; i++) {
            // Fewer than two characters after '%' cannot form an escape, so the percent sign
            // itself is encoded.
            if (elements[i].length() < 2) {
                builder.append(PERCENT_CODE).append(escaper.escape(elements[i]));
            } else {
                String subs = elements[i].substring(0, 2);
                // For example "%2Fx" keeps "%2F", while "%zz" becomes "%25zz".
                if (HEX_PATTERN.matcher(subs).matches()) {
                    builder.append('%');
                } else {
                    builder.append(PERCENT_CODE);
                }
                builder.append(escaper.escape(elements[i]));
            }
        }

        // split() drops trailing empty parts, so trailing percent symbols are appended here
        for (int i = urlPart.length(); i > 0 && urlPart.charAt(i - 1) == '%'; i--) {
            builder.append(PERCENT_CODE);
        }

        return builder.toString();
    }


}
