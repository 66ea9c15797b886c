/*
 * Captures the generic type List<AppInfo> so Gson can parse a JSON array into it.
 */
package com.brabetor.ltq.home;

import com.google.gson.reflect.TypeToken;
import com.brabetor.ltq.model.AppInfo;

import java.util.List;

public final class AppListTypeToken extends TypeToken<List<AppInfo>> {
    AppListTypeToken() {
    }
}
