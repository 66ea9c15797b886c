package app.api;

import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Season;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

// Gson type tokens of the series-info fields (ShowDetails) and of their two JSON shapes.

/** ShowDetails.episodes, as registered by both service factories; also one episode list inside the episodes array. */
final class EpisodeListTypeToken extends TypeToken<List<Episode>> {
}

/** The episodes object: season key to episode list. */
final class EpisodeMapTypeToken extends TypeToken<HashMap<String, List<Episode>>> {
}

/** The seasons array. */
final class SeasonArrayTypeToken extends TypeToken<Season[]> {
}

/** ShowDetails.seasons, as registered by both service factories; also the seasons object: key to season. */
final class SeasonMapTypeToken extends TypeToken<HashMap<String, Season>> {
}
