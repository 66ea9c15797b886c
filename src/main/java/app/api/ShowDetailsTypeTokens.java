package app.api;

import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Season;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

// Gson type tokens of the series-info fields (ShowDetails) and of their two JSON shapes.

/** ShowDetails.seasons, as registered by ApiServiceFactory. */
final class ApiSeasonMapTypeToken extends TypeToken<HashMap<String, Season>> {
}

/** ShowDetails.episodes, as registered by ApiServiceFactory. */
final class ApiEpisodeListTypeToken extends TypeToken<List<Episode>> {
}

/** ShowDetails.seasons, as registered by XCodesServiceFactory. */
final class XCodesSeasonMapTypeToken extends TypeToken<HashMap<String, Season>> {
}

/** ShowDetails.episodes, as registered by XCodesServiceFactory. */
final class XCodesEpisodeListTypeToken extends TypeToken<List<Episode>> {
}

/** One episode list inside the episodes array. */
final class EpisodeListTypeToken extends TypeToken<List<Episode>> {
}

/** The episodes object: season key to episode list. */
final class EpisodeMapTypeToken extends TypeToken<HashMap<String, List<Episode>>> {
}

/** The seasons array. */
final class SeasonArrayTypeToken extends TypeToken<Season[]> {
}

/** The seasons object: key to season. */
final class SeasonMapTypeToken extends TypeToken<HashMap<String, Season>> {
}
