/*
 * Parses the first command-line argument as an absolute HTTP URI and prints its scheme, host,
 * port, path segments, query options, both string forms and the content type guessed from the
 * path. If parsing fails, only the message goes to standard error and the run ends with status 1.
 */
import com.e1c.g5.rt.http.ContentTypes;
import com.e1c.g5.rt.http.HttpAbsoluteUri;
import com.e1c.g5.rt.http.QueryOptionEntry;

/**
 * Prints what the library makes of the absolute URI given as the argument.
 */
public class Example {
    public static void main(String[] args) {
        HttpAbsoluteUri uri;
        try {
            uri = HttpAbsoluteUri.fromUriString(args[0]);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            // Never reached after exit, but without it the compiler would treat uri as possibly
            // unassigned at the prints below.
            return;
        }
        System.out.println("scheme: " + uri.scheme());
        System.out.println("host: " + uri.host());
        System.out.println("port: " + uri.port());
        for (String segment : uri.resourcePath().segments()) {
            System.out.println("segment: " + segment);
        }
        for (QueryOptionEntry option : uri.queryOptions().entries()) {
            System.out.println("option: " + option.getName() + "=" + option.getValue());
        }
        System.out.println("toString: " + uri);
        System.out.println("toEncodedString: " + uri.toEncodedString());
        System.out.println("content type: " + ContentTypes.getContentType(uri.resourcePath()));
    }
}
