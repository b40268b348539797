/*
 * Models a media type plus a read-only map of parameters, built from parts by a constructor or by
 * parsing a header value with parse. Each constructor rejects a null type, and parse splits the
 * input on semicolons before handing a fresh map to the map constructor. toString rebuilds a
 * "type;key=value" string from the stored parts.
 */
package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.errors.ContentTypeException;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ContentType {

    /**
     * Key under which the two-argument constructor stores the charset and from which getCharset
     * reads it.
     */
    public static final String CHARSET_PARAMETER = "charset";
    private final String type;
    private final Map<String, String> parameters;

    public ContentType(String type) {
        HttpCommonsPreconditions.checkArgument(type != null, "type must not be null.");

        this.type = type;
        this.parameters = Collections.emptyMap();
    }

    public ContentType(String type, String charset) {
        HttpCommonsPreconditions.checkArgument(type != null, "type must not be null.");
        HttpCommonsPreconditions.checkArgument(charset != null, "charset must not be null.");

        this.type = type;
        this.parameters = Collections.singletonMap(CHARSET_PARAMETER, charset);
    }

    public ContentType(String type, Map<String, String> parameters) {
        HttpCommonsPreconditions.checkArgument(type != null, "type must not be null.");
        HttpCommonsPreconditions.checkArgument(parameters != null, "parameters must not be null.");

        this.type = type;
        // Collections.unmodifiableMap wraps the caller's map rather than copying it, so this class
        // only offers a read-only view of it.
        this.parameters = Collections.unmodifiableMap(parameters);
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    @Nullable
    public String getParameterValue(String parameterName) {
        return parameters.get(parameterName);
    }

    public String getCharset() {
        String charset = parameters.get(CHARSET_PARAMETER);
        // An absent charset yields an empty string rather than null, so callers can test the
        // result with isEmpty().
        if (charset == null) {
            charset = "";
        }
        return charset;
    }

    @Override
    public String toString() {
        // Without parameters the bare type is returned as stored, e.g. "text/plain".
        if (parameters.isEmpty()) {
            return type;
        }

        StringBuilder result = new StringBuilder(type);

        // Entries follow the map's iteration order, and values are written without the quotes that
        // parse may have stripped.
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            result
                    .append(';')
                    .append(parameter.getKey())
                    .append('=')
                    .append(parameter.getValue());
        }
        return result.toString();
    }

    public static ContentType parse(String contentType) {
        HttpCommonsPreconditions.checkArgument(contentType != null, "str must not be null.");

        // split drops trailing empty strings, so the array is empty only for input made of
        // semicolons alone, such as ";;"; an empty string still gives one empty part.
        String[] parts = contentType.split(";");
        if (parts.length == 0) {
            throw new ContentTypeException("Illegal content-type: " + contentType);
        }
        // Only the type is trimmed and lowercased; parameter keys and values keep their case.
        String type = parts[0].trim().toLowerCase();

        Map<String, String> parameters = new HashMap<>(parts.length - 1);
        for (int partIndex = 1; partIndex < parts.length; partIndex++) {
            String part = parts[partIndex];
            int equalPosition = part.indexOf('=');

            if (equalPosition == -1) {
                throw new ContentTypeException("Illegal content-type: " + contentType);
            }

            String parameterKey = part.substring(0, equalPosition).trim();
            String parameterValue = part.substring(equalPosition + 1).trim();

            int len = parameterValue.length();

            if (len > 0) {
                char firstChar = parameterValue.charAt(0);
                char lastChar = parameterValue.charAt(len - 1);

                // A quote at either end marks the value as quoted, and then both ends must hold
                // one and the value must be longer than one character: "\"utf-8\"" becomes utf-8,
                // while "\"utf-8" or a lone quote throws.
                if (firstChar == '"' || lastChar == '"') {
                    if (len == 1 || firstChar != '"' || lastChar != '"') {
                        throw new ContentTypeException("Illegal content-type: " + contentType);
                    }
                    parameterValue = parameterValue.substring(1, len - 1);
                }
            }

            // A repeated key keeps the value of its last occurrence.
            parameters.put(parameterKey, parameterValue);
        }

        return new ContentType(type, parameters);
    }

}
