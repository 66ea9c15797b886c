package com.brabetor.ltq.home;

import android.webkit.WebViewClient;

/**
 * Web view client of the sports schedule page: links open inside the page's own web view, so the
 * back key can step through them.
 */
final class SportsWebViewClient extends WebViewClient {
}
