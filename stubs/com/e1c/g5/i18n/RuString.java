// Stand-in for the maker's localization library, which is not available.
package com.e1c.g5.i18n;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Russian text of a message method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuString {
    String value();
}
