/*
 * Maps file extensions to content types and back, through two lookup maps that are filled once in
 * the static initializer and only read afterwards. Most pairs go into both maps through
 * putToBothMaps, while some extensions are added in the forward direction only, so the reverse
 * lookup for their content type keeps pointing at one preferred extension. getContentType takes
 * the file name from path.last(), cuts out the text after its final dot and looks it up
 * case-insensitively, falling back to DEFAULT_CONTENT_TYPE. getFileExtensionFromContentType does
 * the reverse and falls back to DEFAULT_FILE_EXT.
 */
package com.e1c.g5.rt.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Static collection of file extensions and Content-Types for some file types.
 */
public final class ContentTypes {

    // <editor-fold defaultstate="collapsed" desc="constants">
    public static final String TEXT_PLAIN = "text/plain";
    public static final String TEXT_CSS = "text/css";
    public static final String TEXT_HTML = "text/html";
    public static final String FORM_URL_ENCODED = "application/x-www-form-urlencoded";

    public static final String APPLICATION_XHTML = "application/xhtml+xml";
    public static final String APPLICATION_XML = "application/xml";
    public static final String APPLICATION_JAVASCRIPT = "application/javascript";
    public static final String APPLICATION_JSON = "application/json";
    public static final String APPLICATION_EPUB_ZIP = "application/epub+zip";
    public static final String APPLICATION_JAR = "application/java-archive";
    public static final String APPLICATION_MS_WORD = "application/msword";
    public static final String APPLICATION_OCTET_STREAM = "application/octet-stream";
    public static final String APPLICATION_OGG = "application/ogg";
    public static final String APPLICATION_PDF = "application/pdf";
    public static final String APPLICATION_RTF = "application/rtf";
    public static final String APPLICATION_AMAZON_EBOOK = "application/vnd.amazon.ebook";
    public static final String APPLICATION_APPLE_INSTALLER_XML = "application/vnd.apple.installer+xml";
    public static final String APPLICATION_MOZILLA_XUL_XML_ = "application/vnd.mozilla.xul+xml";
    public static final String APPLICATION_MS_EXCEL = "application/vnd.ms-excel";
    public static final String APPLICATION_MS_POWERPOINT = "application/vnd.ms-powerpoint";
    public static final String APPLICATION_OPENDOCUMENT_PRESENTATION = "application/vnd.oasis.opendocument.presentation";
    public static final String APPLICATION_OPENDOCUMENT_SPREADSHEET = "application/vnd.oasis.opendocument.spreadsheet";
    public static final String APPLICATION_OPENDOCUMENT_TEXT = "application/vnd.oasis.opendocument.text";
    public static final String APPLICATION_VISIO = "application/vnd.visio";
    public static final String APPLICATION_X_7Z = "application/x-7z-compressed";
    public static final String APPLICATION_X_ABIWORD = "application/x-abiword";
    public static final String APPLICATION_X_BZIP = "application/x-bzip";
    public static final String APPLICATION_X_BZIP2 = "application/x-bzip2";
    public static final String APPLICATION_X_CSH = "application/x-csh";
    public static final String APPLICATION_X_RAR = "application/x-rar-compressed";
    public static final String APPLICATION_X_SH = "application/x-sh";
    public static final String APPLICATION_X_SHOKWAVE_FLASH = "application/x-shockwave-flash";
    public static final String APPLICATION_X_TAR = "application/x-tar";
    public static final String APPLICATION_ZIP = "application/zip";

    public static final String AUDIO_3GPP = "audio/3gpp";
    public static final String AUDIO_3GPP2 = "audio/3gpp2";
    public static final String AUDIO_AAC = "audio/aac";
    public static final String AUDIO_MIDI = "audio/midi";
    public static final String AUDIO_OGG = "audio/ogg";
    public static final String AUDIO_WEBM = "audio/webm";
    public static final String AUDIO_X_WAV = "audio/x-wav";

    public static final String FONT_TTF = "font/ttf";
    public static final String FONT_WOFF = "font/woff";
    public static final String FONT_WOFF2 = "font/woff2";

    public static final String IMAGE_GIF = "image/gif";
    public static final String IMAGE_JPEG = "image/jpeg";
    public static final String IMAGE_PNG = "image/png";
    public static final String IMAGE_SVG = "image/svg+xml";
    public static final String IMAGE_TIFF = "image/tiff";
    public static final String IMAGE_WEBP = "image/webp";
    public static final String IMAGE_X_ICON = "image/x-icon";

    public static final String TEXT_CALENDAR = "text/calendar";
    public static final String TEXT_CSV = "text/csv";

    public static final String VIDEO_3GPP = "video/3gpp";
    public static final String VIDEO_3GPP2 = "video/3gpp2";
    public static final String VIDEO_MPEG = "video/mpeg";
    public static final String VIDEO_OGG = "video/ogg";
    public static final String VIDEO_WEBM = "video/webm";
    public static final String VIDEO_X_MS_VIDEO = "video/x-msvideo";

    /**
     * Returned whenever no extension can be found or the extension is not registered.
     */
    public static final String DEFAULT_CONTENT_TYPE = APPLICATION_OCTET_STREAM;
    /**
     * Returned by the reverse lookup when the content type has no registered extension.
     */
    public static final String DEFAULT_FILE_EXT = "";
    // </editor-fold>

    private static final Map<String, String> fileExtensionToContentTypes = new HashMap<>(55);
    /**
     * Both maps are keyed by lowercase strings, which is why each lookup lowercases its argument
     * first; the reverse map holds one extension per content type.
     */
    private static final Map<String, String> contentTypeToFileExtensions = new HashMap<>(60);

    static {
        // Order matters for the reverse map: if two putToBothMaps calls shared a content type, the
        // later call would overwrite the earlier reverse entry.
        putToBothMaps("txt", TEXT_PLAIN);

        putToBothMaps("aac", AUDIO_AAC);
        putToBothMaps("abw", APPLICATION_X_ABIWORD);
        // Forward-only, so "arc" resolves to application/octet-stream, while that type maps back
        // to "bin".
        putToFileExtensionToContentTypeMap("arc", APPLICATION_OCTET_STREAM);
        putToBothMaps("avi", VIDEO_X_MS_VIDEO);
        putToBothMaps("azw", APPLICATION_AMAZON_EBOOK);
        putToBothMaps("bin", APPLICATION_OCTET_STREAM);
        putToBothMaps("bz", APPLICATION_X_BZIP);
        putToBothMaps("bz2", APPLICATION_X_BZIP2);
        putToBothMaps("csh", APPLICATION_X_CSH);
        putToBothMaps("css", TEXT_CSS);
        putToBothMaps("csv", TEXT_CSV);
        putToBothMaps("doc", APPLICATION_MS_WORD);
        putToBothMaps("epub", APPLICATION_EPUB_ZIP);
        putToBothMaps("gif", IMAGE_GIF);
        putToBothMaps("htm", TEXT_HTML);
        // "html" resolves to text/html, but text/html maps back to "htm" because only the line
        // above writes the reverse entry.
        putToFileExtensionToContentTypeMap("html", TEXT_HTML);
        putToBothMaps("ico", IMAGE_X_ICON);
        putToBothMaps("ics", TEXT_CALENDAR);
        putToBothMaps("jar", APPLICATION_JAR);
        // Forward-only; image/jpeg maps back to "jpg" through the next line.
        putToFileExtensionToContentTypeMap("jpeg", IMAGE_JPEG);
        putToBothMaps("jpg", IMAGE_JPEG);
        putToBothMaps("js", APPLICATION_JAVASCRIPT);
        putToBothMaps("json", APPLICATION_JSON);
        putToBothMaps("mid", AUDIO_MIDI);
        // Forward-only; audio/midi maps back to "mid".
        putToFileExtensionToContentTypeMap("midi", AUDIO_MIDI);
        putToBothMaps("mpeg", VIDEO_MPEG);
        putToBothMaps("mpkg", APPLICATION_APPLE_INSTALLER_XML);
        putToBothMaps("odp", APPLICATION_OPENDOCUMENT_PRESENTATION);
        putToBothMaps("ods", APPLICATION_OPENDOCUMENT_SPREADSHEET);
        putToBothMaps("odt", APPLICATION_OPENDOCUMENT_TEXT);
        putToBothMaps("oga", AUDIO_OGG);
        putToBothMaps("ogv", VIDEO_OGG);
        putToBothMaps("ogx", APPLICATION_OGG);
        putToBothMaps("pdf", APPLICATION_PDF);
        putToBothMaps("png", IMAGE_PNG);
        putToBothMaps("ppt", APPLICATION_MS_POWERPOINT);
        putToBothMaps("rar", APPLICATION_X_RAR);
        putToBothMaps("rtf", APPLICATION_RTF);
        putToBothMaps("sh", APPLICATION_X_SH);
        putToBothMaps("svg", IMAGE_SVG);
        putToBothMaps("swf", APPLICATION_X_SHOKWAVE_FLASH);
        putToBothMaps("tar", APPLICATION_X_TAR);
        putToBothMaps("tif", IMAGE_TIFF);
        // Forward-only; image/tiff maps back to "tif".
        putToFileExtensionToContentTypeMap("tiff", IMAGE_TIFF);
        putToBothMaps("ttf", FONT_TTF);
        putToBothMaps("vsd", APPLICATION_VISIO);
        putToBothMaps("wav", AUDIO_X_WAV);
        putToBothMaps("weba", AUDIO_WEBM);
        putToBothMaps("webm", VIDEO_WEBM);
        putToBothMaps("webp", IMAGE_WEBP);
        putToBothMaps("woff", FONT_WOFF);
        putToBothMaps("woff2", FONT_WOFF2);
        putToBothMaps("xhtml", APPLICATION_XHTML);
        putToBothMaps("xls", APPLICATION_MS_EXCEL);
        putToBothMaps("xml", APPLICATION_XML);
        putToBothMaps("xul", APPLICATION_MOZILLA_XUL_XML_);
        putToBothMaps("zip", APPLICATION_ZIP);
        putToBothMaps("3gp", VIDEO_3GPP);
        putToBothMaps("3g2", VIDEO_3GPP2);
        putToBothMaps("7z", APPLICATION_X_7Z);
    }

    /**
     * Expects a non-null extension; an unregistered one, including the empty string cut from a
     * name that ends in a dot, yields DEFAULT_CONTENT_TYPE. Example: "PDF" is lowercased to "pdf"
     * and resolves to application/pdf.
     */
    private static String getContentType(String fileExt) {
        String contentType = fileExtensionToContentTypes.get(fileExt.toLowerCase());
        if (contentType == null) {
            return DEFAULT_CONTENT_TYPE;
        } else {
            return contentType;
        }
    }

    public static String getContentType(ResourcePath path) {
        String fileName = path.last();
        // An empty name from path.last() returns the default before any dot search.
        if (fileName.isEmpty()) {
            return DEFAULT_CONTENT_TYPE;
        }
        // The last dot wins, so "archive.tar.gz" gives "gz", which is not registered and falls
        // back to the default; a name with no dot at all also gets the default.
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex == -1) {
            return DEFAULT_CONTENT_TYPE;
        }
        // A leading dot counts as well: ".png" gives the extension "png" and resolves to
        // image/png.
        String extension = fileName.substring(dotIndex + 1);
        return getContentType(extension);
    }

    public static String getFileExtensionFromContentType(String contentType) {
        // The argument must be a bare type without parameters: "TEXT/CSS" finds "css", but
        // "text/css; charset=utf-8" is not a key and returns DEFAULT_FILE_EXT. A null argument
        // throws NullPointerException from toLowerCase.
        String fileExt = contentTypeToFileExtensions.get(contentType.toLowerCase());
        if (fileExt == null) {
            return DEFAULT_FILE_EXT;
        } else {
            return fileExt;
        }
    }

    /**
     * Not instantiable; every member is static.
     */
    private ContentTypes() {
    }

    /**
     * Writes both directions, replacing any earlier reverse entry for the same content type.
     */
    private static void putToBothMaps(String fileExtension, String contentType) {
        fileExtensionToContentTypes.put(fileExtension, contentType);
        contentTypeToFileExtensions.put(contentType, fileExtension);
    }

    /**
     * Writes only extension-to-type, leaving the reverse entry to whichever extension was
     * registered through putToBothMaps.
     */
    private static void putToFileExtensionToContentTypeMap(String fileExtension, String contentType) {
        fileExtensionToContentTypes.put(fileExtension, contentType);
    }
}
