/*
 * Three kinds of content, LIVE, MOVIE and SERIES, with ordinals 0, 1 and 2.
 */
package com.brabetor.ltq.ui;

public enum ContentType {
    LIVE,
    MOVIE,
    SERIES
}
