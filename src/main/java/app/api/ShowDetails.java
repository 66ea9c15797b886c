/*
 * Holds a show's info, episodes and seasons as Gson reads them from the "info", "episodes" and
 * "seasons" keys. Two deserializers accept either JSON shape for the episode and season
 * collections. Each one turns parts of the tree back into JSON text and reads them with a fresh
 * Gson, which has none of the adapters registered in the service factories.
 */
package app.api;

import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Season;
import com.brabetor.core.data.ShowInfo;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class ShowDetails {

    @SerializedName("info")
    @Nullable
    private ShowInfo info;

    @SerializedName("episodes")
    @Nullable
    private List<Episode> episodes;

    @SerializedName("seasons")
    @Nullable
    private HashMap<String, Season> seasons;

    @Nullable
    public final List<Episode> getEpisodes() {
        return this.episodes;
    }

    @Nullable
    public final ShowInfo getInfo() {
        return this.info;
    }

    /**
     * Gson uses this no-argument constructor, so a response without "episodes" or "seasons" leaves
     * empty collections rather than null.
     */
    public ShowDetails() {
        this.episodes = new ArrayList();
        this.seasons = new HashMap();
    }

    // Episodes come either as an array of episode lists or as an object whose values are episode lists.
    public static final class EpisodesDeserializer implements JsonDeserializer<List<Episode>> {

        @Override
        @Nullable
        public List<Episode> deserialize(@Nullable JsonElement jsonElement,
                                         @Nullable Type type,
                                         @Nullable JsonDeserializationContext context) {

            // A Java null element gives null. Any other element that is neither an array nor an
            // object, such as a string, gives an empty list.
            if (jsonElement != null) {
                ArrayList<Episode> list = new ArrayList<>();

                if (jsonElement.isJsonArray()) {
                    Iterable array = jsonElement.getAsJsonArray();

                    for (Object element: array) {
                        if (element != null && jsonElement.isJsonArray()) {
                            // Each array entry is turned back into JSON text and read as a list,
                            // so [[e1,e2],[e3]] flattens to e1, e2, e3 in array order.
                            List<Episode> listEpisodes = (new Gson()).fromJson(String.valueOf(element), (new EpisodeListTypeToken()).getType());
                            list.addAll(listEpisodes);
                        }
                    }
                } else if (jsonElement.isJsonObject()) {
                    HashMap sourceMap = (new Gson()).fromJson(String.valueOf(jsonElement), (new EpisodeMapTypeToken()).getType());

                    Map.Entry entry;
                    // For an object, the lists are appended in the HashMap's iteration order,
                    // which does not follow the key order in the JSON.
                    for (Iterator iterator = sourceMap.entrySet().iterator(); iterator.hasNext(); list.addAll((Collection) entry.getValue())) {
                        entry = (Map.Entry) iterator.next();
                    }
                }

                return list;
            } else {
                return null;
            }
        }
    }

    // Seasons come either as an array (keyed here by season id) or as an object map.
    public static final class SeasonsDeserializer implements JsonDeserializer<HashMap<String, Season>> {
        @Override
        @Nullable
        public HashMap<String, Season> deserialize(@Nullable JsonElement jsonElement, @Nullable Type type, @Nullable JsonDeserializationContext context) {
            if (jsonElement != null) {
                HashMap seasonHashMap = new HashMap();
                if (jsonElement.isJsonArray()) {
                    Season[] list = (new Gson()).fromJson(String.valueOf(jsonElement), (new SeasonArrayTypeToken()).getType());
                    for (Season season : list) {
                        // Seasons are keyed by their id as a string, so id 3 is stored under "3";
                        // when two seasons share an id, only the later one stays.
                        seasonHashMap.put(String.valueOf(season.getId()), season);
                    }
                } else if (jsonElement.isJsonObject()) {
                    seasonHashMap.putAll((new Gson()).fromJson(String.valueOf(jsonElement), (new SeasonMapTypeToken()).getType()));
                }
                return seasonHashMap;
            }
            return null;
        }
    }
}
