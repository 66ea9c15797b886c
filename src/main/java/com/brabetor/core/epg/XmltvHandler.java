/*
 * Downloads an XMLTV document with OkHttp and parses it with SAX, acting as its own handler.
 * startElement, characters and endElement collect one EpgEvent per programme element into a list,
 * and the per-programme fields are overwritten at each programme start. After parsing, save writes
 * the events to Realm in one transaction and links them to live streams by lower-cased channel id.
 * Only then does load record the update time in Prefs.
 */
package com.brabetor.core.epg;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Stream;

import io.reactivex.Completable;
import io.realm.Realm;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads the XMLTV guide at url: each programme becomes an EpgEvent, stored and attached to the
 * live streams whose EPG id is its channel. Unless keepOld, the stored events are replaced.
 */
public final class XmltvHandler extends DefaultHandler {
    @NotNull
    private final String url;
    private final boolean keepOld;
    private final List<EpgEvent> events = new ArrayList<>();
    /**
     * Collects character data and is cleared at every element start, so at an end tag it holds the
     * text since the last start tag.
     */
    private final StringBuilder text = new StringBuilder();
    private String channel;
    private long start;
    private long stop;
    private String title;
    private String description;

    public XmltvHandler(@NotNull String url, boolean keepOld) {
        this.url = url;
        this.keepOld = keepOld;
    }

    public XmltvHandler(@NotNull String url) {
        this(url, false);
    }

    /** Bit 2 of mask gives keepOld its default (false). */
    public XmltvHandler(@NotNull String url, boolean keepOld, int mask, DefaultConstructorMarker marker) {
        this(url, (mask & 2) == 0 && keepOld);
    }

    @NotNull
    public final Completable load() {
        // Nothing runs until the Completable is subscribed. The download, parse and save then run
        // on the subscribing thread, and any exception becomes the Completable's error.
        return Completable.fromAction(() -> {
            Request request = new Request.Builder().url(this.url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // A failed status or a missing body ends the action here, so neither save nor
                    // the timestamp update happens.
                    throw new java.io.IOException("EPG: HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream()) {
                    SAXParserFactory.newInstance().newSAXParser().parse(in, this);
                }
            }
            // Only reached after a complete parse, so a SAX error skips both storing and the
            // timestamp.
            save();
            Prefs.INSTANCE.setLastEpgUpdate(System.currentTimeMillis());
        });
    }

    private void save() {
        Map<String, List<EpgEvent>> byChannel = new HashMap<>();
        for (EpgEvent event : this.events) {
            // Keys are lower-cased with Locale.ROOT, so channel ids match stream EPG ids
            // regardless of case and device locale.
            String key = event.getChannelId() == null ? "" : event.getChannelId().toLowerCase(Locale.ROOT);
            List<EpgEvent> list = byChannel.get(key);
            if (list == null) {
                list = new ArrayList<>();
                byChannel.put(key, list);
            }
            list.add(event);
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                if (!this.keepOld) {
                    // Without keepOld every stored EpgEvent is removed first, leaving only this
                    // guide's events.
                    r.delete(EpgEvent.class);
                }
                r.insertOrUpdate(this.events);
                for (Stream stream : r.where(Stream.class).equalTo("streamType", "live").findAll()) {
                    String key = stream.getEpgChannelId() == null ? "" : stream.getEpgChannelId().toLowerCase(Locale.ROOT);
                    List<EpgEvent> list = byChannel.get(key);
                    // Live streams whose EPG id matches no channel keep whatever events they had.
                    if (list != null) {
                        stream.setEvents(list);
                    }
                }
            });
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.text.setLength(0);
        if ("programme".equals(qName)) {
            this.channel = attributes.getValue("channel");
            // Start and stop come from the attributes, and an unreadable time becomes 0.
            this.start = parseTime(attributes.getValue("start"));
            this.stop = parseTime(attributes.getValue("stop"));
            this.title = null;
            this.description = null;
        }
    }

    @Override
    public void characters(char[] ch, int begin, int length) {
        this.text.append(ch, begin, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("title".equals(qName)) {
            this.title = this.text.toString().trim();
        } else if ("desc".equals(qName)) {
            this.description = this.text.toString().trim();
        } else if ("programme".equals(qName) && this.channel != null) {
            this.events.add(new EpgEvent(this.channel, this.title, this.description, this.start, this.stop));
        }
    }

    /** XMLTV time "yyyyMMddHHmmss +zzzz" (offset optional) to milliseconds; 0 if unreadable. */
    private static long parseTime(String value) {
        if (value == null) {
            return 0L;
        }
        String time = value.trim();
        try {
            // More than 14 characters means an offset follows the digits, read by the Z pattern. A
            // value of just the 14 digits is read in the device's default time zone.
            if (time.length() > 14) {
                return new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(time).getTime();
            }
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
