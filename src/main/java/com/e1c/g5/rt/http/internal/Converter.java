package com.e1c.g5.rt.http.internal;

import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

/**
 * <p>
 *  Converter is utility class to convert values between forms.
 * </p>
 *
 */
public final class Converter {

    /**
     * Percent-encoding algorithm which encodes a string using UTF-8 character set.
     *
     * @param target to encoding
     * @return percent-encoding result
     * @throws IllegalStateException if JVM doesn't support UTF-8
     */
    public static String urlEncode(final String target) {
        try {
            // URLEncoder does form encoding, so a space becomes "+" rather than "%20". Every JVM
            // must support UTF-8, so the catch only satisfies the checked exception.
            return URLEncoder.encode(target, StandardCharsets.UTF_8.name());
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Percent-decoding algorithm which decodes a string using UTF-8 character set.
     *
     * @param encodedTarget to decoding
     * @return percent-decoding result
     * @throws IllegalStateException if JVM doesn't support UTF-8
     */
    public static String urlDecode(final String encodedTarget) {
        try {
            // Decodes "+" as a space, matching urlEncode.
            return URLDecoder.decode(encodedTarget, StandardCharsets.UTF_8.name());
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    public static String idnEncode(final String plainDN) {

        // Throws IllegalArgumentException for a name IDN cannot convert.
        return IDN.toASCII(plainDN);

    }


    public static String idnDecode(final String encodedDN) {

        return IDN.toUnicode(encodedDN);

    }


    public static String instantToHttpDate(final Instant instant) {
        
        // The formatter needs an offset. At UTC it prints the zone as "GMT", as HTTP dates expect.
        final TemporalAccessor time = ZonedDateTime.ofInstant(instant, ZoneOffset.UTC);

        return DateTimeFormatter.RFC_1123_DATE_TIME.format(time);

    }

}
