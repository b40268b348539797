/*
 * Checks the mapping between file extensions and content types in both directions: extension
 * lookup ignores case, unknown or missing extensions fall back to the defaults, and where several
 * extensions share a type the reverse lookup returns one fixed extension.
 */
package com.e1c.g5.rt.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContentTypesTest {

  @Test
  public void mapsFileExtensionsAndContentTypes() {
    assertEquals(ContentTypes.APPLICATION_PDF,
        ContentTypes.getContentType(ResourcePath.parse("/docs/report.PDF")));
    // The reverse lookup also ignores the case of the content type.
    assertEquals(FileExtensions.EXT_PNG, ContentTypes.getFileExtensionFromContentType("IMAGE/PNG"));
  }

  @Test
  public void fallsBackToDefaults() {
    // A double extension still gives the default type.
    assertEquals(ContentTypes.DEFAULT_CONTENT_TYPE,
        ContentTypes.getContentType(ResourcePath.parse("/archive.tar.gz")));
    assertEquals(ContentTypes.DEFAULT_CONTENT_TYPE,
        ContentTypes.getContentType(ResourcePath.parse("/README")));
    assertEquals(ContentTypes.DEFAULT_CONTENT_TYPE, ContentTypes.getContentType(ResourcePath.parse("/")));
    // A content type that carries a charset parameter maps to the default extension.
    assertEquals(ContentTypes.DEFAULT_FILE_EXT,
        ContentTypes.getFileExtensionFromContentType("text/plain;charset=utf-8"));
  }

  @Test
  public void aliasExtensionsMapBackToTheirShortForm() {
    assertEquals(ContentTypes.TEXT_HTML,
        ContentTypes.getContentType(ResourcePath.parse("index." + FileExtensions.EXT_HTML)));
    // HTML maps back to htm, even though html is accepted in the forward direction.
    assertEquals(FileExtensions.EXT_HTM, ContentTypes.getFileExtensionFromContentType(ContentTypes.TEXT_HTML));
    assertEquals(FileExtensions.EXT_JPG, ContentTypes.getFileExtensionFromContentType(ContentTypes.IMAGE_JPEG));
    assertEquals(FileExtensions.EXT_BIN,
        ContentTypes.getFileExtensionFromContentType(ContentTypes.APPLICATION_OCTET_STREAM));
  }
}
