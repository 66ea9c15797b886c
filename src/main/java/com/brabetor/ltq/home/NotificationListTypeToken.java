package com.brabetor.ltq.home;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.NotificationItem;

import java.util.List;

/**
 * Keeps the generic List<NotificationItem> type so Gson can build typed lists.
 */
final class NotificationListTypeToken extends TypeToken<List<NotificationItem>> {
    NotificationListTypeToken() {
    }
}
