/*
 * Holds lowercase file-extension strings, written without a leading dot, as plain constants with
 * no behaviour of their own. Every value here is also registered as an extension key in
 * ContentTypes, whose lookups lowercase their input before matching, so these constants can be
 * compared directly with the results of getFileExtensionFromContentType.
 */
package com.e1c.g5.rt.http;

public final class FileExtensions {

    public static final String EXT_AAC = "aac";
    public static final String EXT_ABW = "abw";
    /**
     * ContentTypes maps "arc" forward only, so the reverse lookup of application/octet-stream
     * returns EXT_BIN, not this value.
     */
    public static final String EXT_ARC = "arc";
    public static final String EXT_AVI = "avi";
    public static final String EXT_AZW = "azw";
    public static final String EXT_BIN = "bin";
    public static final String EXT_BZ = "bz";
    public static final String EXT_BZ2 = "bz2";
    public static final String EXT_CSH = "csh";
    public static final String EXT_CSS = "css";
    public static final String EXT_CSV = "csv";
    public static final String EXT_DOC = "doc";
    public static final String EXT_EPUB = "epub";
    public static final String EXT_GIF = "gif";
    public static final String EXT_HTM = "htm";
    /**
     * Resolves to the same type as EXT_HTM, but the reverse lookup of text/html returns EXT_HTM.
     */
    public static final String EXT_HTML = "html";
    public static final String EXT_ICO = "ico";
    public static final String EXT_ICS = "ics";
    public static final String EXT_JAR = "jar";
    /**
     * The reverse lookup of image/jpeg returns EXT_JPG, not this value.
     */
    public static final String EXT_JPEG = "jpeg";
    public static final String EXT_JPG = "jpg";
    public static final String EXT_JS = "js";
    public static final String EXT_JSON = "json";
    public static final String EXT_MID = "mid";
    /**
     * The reverse lookup of audio/midi returns EXT_MID.
     */
    public static final String EXT_MIDI = "midi";
    public static final String EXT_MPEG = "mpeg";
    public static final String EXT_MPKG = "mpkg";
    public static final String EXT_ODP = "odp";
    public static final String EXT_ODS = "ods";
    public static final String EXT_ODT = "odt";
    public static final String EXT_OGA = "oga";
    public static final String EXT_OGV = "ogv";
    public static final String EXT_OGX = "ogx";
    public static final String EXT_PDF = "pdf";
    public static final String EXT_PPT = "ppt";
    public static final String EXT_RAR = "rar";
    public static final String EXT_RTF = "rtf";
    public static final String EXT_SH = "sh";
    public static final String EXT_SVG = "svg";
    public static final String EXT_SWF = "swf";
    public static final String EXT_TAR = "tar";
    public static final String EXT_TIF = "tif";
    /**
     * The reverse lookup of image/tiff returns EXT_TIF.
     */
    public static final String EXT_TIFF = "tiff";
    public static final String EXT_TTF = "ttf";
    /**
     * Resolves to ContentTypes.TEXT_PLAIN and is what that type maps back to.
     */
    public static final String EXT_TXT = "txt";
    public static final String EXT_VSD = "vsd";
    public static final String EXT_WAV = "wav";
    public static final String EXT_WEBA = "weba";
    public static final String EXT_WEBM = "webm";
    public static final String EXT_WEBP = "webp";
    public static final String EXT_WOFF = "woff";
    public static final String EXT_WOFF2 = "woff2";
    public static final String EXT_XHTML = "xhtml";
    public static final String EXT_XLS = "xls";
    public static final String EXT_XML = "xml";
    public static final String EXT_XUL = "xul";
    public static final String EXT_ZIP = "zip";
    public static final String EXT_3GP = "3gp";
    public static final String EXT_3G2 = "3g2";
    public static final String EXT_7Z = "7z";
    public static final String EXT_PNG = "png";
}
