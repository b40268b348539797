/*
 * Represents a request target as three immutable parts: an endpoint binding for scheme, host and
 * port, a decoded resource path, and query options. Factories build it from an absolute URI, from
 * a relative URI plus a Host header value, or from ready parts, and every route ends in the
 * private constructor, which rejects a null part. Hosts are IDN-decoded and a missing port is
 * replaced by 80 or 443 before the binding is built. Modifier methods return new instances, and
 * toEncodedString re-encodes what parsing decoded.
 */
package com.e1c.g5.rt.http;

import com.e1c.annotations.Nonnegative;
import com.e1c.g5.rt.http.internal.Converter;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;
import com.google.common.net.HostAndPort;

import java.net.URI;
import java.net.URISyntaxException;

import java8.util.Objects;

/**
 * Absolute HTTP URI implementation. Contains full information about requested resource: scheme, hostname, port,
 * resource path and query options. Immutable.
 */
public final class HttpAbsoluteUri {

    private final HttpEndpointBinding endpointBinding;
    private final ResourcePath resourcePath;
    private final IQueryOptions queryOptions;

    // <editor-fold defaultstate="collapsed" desc="creation">
    public static HttpAbsoluteUri fromUri(URI uri) {
        // A relative URI such as "/a?b=1" fails here; such targets go through fromRelativeUri with
        // a Host header instead.
        HttpCommonsPreconditions.checkArgument(uri.isAbsolute(), "URI must be absolute.");

        Scheme scheme = Scheme.fromString(uri.getScheme());
        String host = Converter.idnDecode(uri.getHost());
        int port = resolvePort(scheme, uri.getPort());
        // Guava's requireBracketsForIPv6 rejects a host that could be an IPv6 literal written
        // without brackets.
        HostAndPort hostAndPort = HostAndPort.fromParts(host, port).requireBracketsForIPv6();
        HttpEndpointBinding endpointBinding = HttpEndpointBinding.create(scheme, hostAndPort);

        // The path is parsed from its raw, still percent-encoded form and decoded afterwards;
        // toEncodedString applies the reverse step with urlEncode.
        ResourcePath resourcePath = ResourcePath.parse(uri.getRawPath())
                .urlDecode();

        IQueryOptions queryOptions = QueryOptions.parseEncodedString(uri.getRawQuery());

        return new HttpAbsoluteUri(endpointBinding, resourcePath, queryOptions);
    }

    public static HttpAbsoluteUri fromRelativeUri(Scheme scheme, String hostHeader, URI uri) {
        // The host alone is decoded the same way as in fromUri, so both factories produce
        // comparable hosts.
        HostAndPort hostAndPort = HostAndPort.fromString(hostHeader).requireBracketsForIPv6();
        // The port comes from the header: "host:8080" gives 8080, while "host" alone gives -1 and
        // then the scheme's default; the URI's own scheme and authority are never read.
        hostAndPort = HostAndPort.fromParts(Converter.idnDecode(hostAndPort.getHost()),
                resolvePort(scheme, hostAndPort.getPortOrDefault(-1)));
        HttpEndpointBinding endpointBinding = HttpEndpointBinding.create(scheme, hostAndPort);

        ResourcePath resourcePath = ResourcePath.parse(uri.getRawPath())
                .urlDecode();

        IQueryOptions queryOptions = QueryOptions.parseEncodedString(uri.getRawQuery());

        return new HttpAbsoluteUri(endpointBinding, resourcePath, queryOptions);
    }

    public static HttpAbsoluteUri fromUriString(String uriString) {
        try {
            // The URI constructor's URISyntaxException is rethrown as IllegalArgumentException
            // with the cause kept; a valid but relative string still fails the absolute check in
            // fromUri.
            URI uri = new URI(uriString);
            return fromUri(uri);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Illegal URI syntax.", e);
        }
    }

    public static HttpAbsoluteUri create(HttpEndpointBinding endpointBinding, ResourcePath path, IQueryOptions options) {
        // Only the binding is checked here; a null path or null options are rejected by the
        // constructor.
        HttpCommonsPreconditions.checkArgument(endpointBinding != null, "endpointBinding should not be null");
        return new HttpAbsoluteUri(endpointBinding, path, options);
    }

    private HttpAbsoluteUri(HttpEndpointBinding endpointBinding, ResourcePath resourcePath, IQueryOptions queryOptions) {
        HttpCommonsPreconditions.checkArgument(endpointBinding != null, "Scheme should not be null.");
        HttpCommonsPreconditions.checkArgument(resourcePath != null, "Resource path should not be null.");
        HttpCommonsPreconditions.checkArgument(queryOptions != null, "Query options should not be null.");

        this.endpointBinding = endpointBinding;
        this.resourcePath = resourcePath;
        this.queryOptions = queryOptions;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getters">
    public HttpEndpointBinding endpointBinding() {
        return endpointBinding;
    }

    public Scheme scheme() {
        return endpointBinding.scheme();
    }

    public String host() {
        return endpointBinding.host();
    }

    @Nonnegative
    public int port() {
        return endpointBinding.port();
    }

    public ResourcePath resourcePath() {
        return resourcePath;
    }

    public IQueryOptions queryOptions() {
        return queryOptions;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="modification">
    public HttpAbsoluteUri replaceEndpointBinding(HttpEndpointBinding endpointBinding) {
        // Each modifier copies the unchanged parts into a new instance and leaves this one as it
        // was; a null replacement fails the constructor's checks.
        return new HttpAbsoluteUri(endpointBinding, resourcePath, queryOptions);
    }

    public HttpAbsoluteUri appendPath(ResourcePath path) {
        return new HttpAbsoluteUri(endpointBinding, resourcePath.append(path), queryOptions);
    }

    public HttpAbsoluteUri replacePath(ResourcePath newPath) {
        return new HttpAbsoluteUri(endpointBinding, newPath, queryOptions);
    }

    public HttpAbsoluteUri replaceQueryOptions(IQueryOptions newOptions) {
        return new HttpAbsoluteUri(endpointBinding, resourcePath, newOptions);
    }

    public HttpAbsoluteUri addQueryOptions(IQueryOptions options) {
        // A fresh QueryOptions receives the existing options first, then the argument.
        QueryOptions newOptions = new QueryOptions();
        newOptions.add(queryOptions);
        newOptions.add(options);

        return new HttpAbsoluteUri(endpointBinding, resourcePath, newOptions);
    }
    // </editor-fold>

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append(endpointBinding.toString());

        // An empty path and empty options are left out entirely, so a bare endpoint prints as its
        // binding alone.
        if (!resourcePath.isEmpty()) {
            sb.append(resourcePath.toAbsolutePathString());
        }
        if (!queryOptions.isEmpty()) {
            sb.append(queryOptions.toParametersString());
        }

        return sb.toString();
    }

    public String toEncodedString() {
        StringBuilder sb = new StringBuilder()
                .append(endpointBinding.toEncodedString());

        if (!resourcePath.isEmpty()) {
            // The decoded path is re-encoded before formatting, mirroring the urlDecode done by
            // the factories.
            sb.append(resourcePath.urlEncode().toAbsolutePathString());
        }

        if (!queryOptions.isEmpty()) {
            sb.append(queryOptions.toParametersEncodedString());
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HttpAbsoluteUri that = (HttpAbsoluteUri)o;
        // Compares all three parts; hashCode below uses the same three, so equal instances hash
        // alike.
        return endpointBinding.equals(that.endpointBinding)
                && Objects.equals(resourcePath, that.resourcePath)
                && Objects.equals(queryOptions, that.queryOptions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(endpointBinding, resourcePath, queryOptions);
    }

    /**
     * A port of -1 means none was given: HTTP defaults to 80 and any other scheme to 443, while an
     * explicit port such as 8443 is kept.
     */
    private static int resolvePort(Scheme scheme, int port) {
        if (port == -1) {
            if (scheme == Scheme.HTTP) {
                return 80;
            } else {
                return 443;
            }
        } else {
            return port;
        }
    }
}
