/*
 * Reads and writes app settings in one SharedPreferences instance, which must be assigned to
 * defaultPreferences before any call. Nullable ids are stored as -1. Lists of ids or features are
 * stored as one string joined with ";", which the getters split back. Setters write put pairs
 * through the extensions edit helper.
 */
package preferences

import android.content.SharedPreferences
import extensions.edit
import extensions.put
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.global.Feature
import java.util.Locale

object AppPreferences {
    /**
     * Because this is lateinit, any getter or setter called before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultPreferences: SharedPreferences

    /**
     * The currently selected event
     */
    fun getSelectedEventId(): Long? {
        val value = defaultPreferences.getLong("selected_event_id", -1)
        // -1 is the value setSelectedEventId writes for null, so a stored -1 always reads back as
        // null.
        return if (value == -1L) null else value
    }

    fun setSelectedEventId(value: Long?) = defaultPreferences.edit {
        it.put("selected_event_id" to (value ?: -1L))
    }

    /**
     * Unit display setting
     */
    fun getUnitDistance(): UnitDistance {
        val imperialCountries = listOf("us", "gb", "lr", "mm")

        val defaultDistance = Locale.getDefault().let {
            // Example: a locale with country "GB" lowercases to "gb" and defaults to MILES, while
            // "DE" gives KILOMETERS. This default applies only while unit_distance is absent.
            if (imperialCountries.contains(it.country.lowercase())) UnitDistance.MILES
            else UnitDistance.KILOMETERS
        }

        val str = defaultPreferences.getString(
            "unit_distance",
            defaultDistance.name
        )

        // The stored text must equal an enum name, as UnitDistanceWriter writes it; otherwise
        // first throws NoSuchElementException.
        return UnitDistance.values().first { it.name == str }
    }

    /**
     * Features that are enabled, all of them by default
     */
    fun getEnabledFeatures(): List<Feature> {
        val default = Feature.values().joinToString(";")

        val string = defaultPreferences.getString(
            "enabled_features",
            default
        )

        // An absent key yields every feature, but a saved empty list joins to "" and reads back as
        // empty, so the two cases stay distinct.
        return if (string.isNullOrEmpty()) {
            emptyList()
        } else string.split(";").map {
            // valueOf throws IllegalArgumentException for any piece that is not a Feature name.
            Feature.valueOf(it)
        }
    }

    fun setEnabledFeatures(value: List<Feature>) = defaultPreferences.edit {
        it.put("enabled_features" to value.joinToString(";"))
    }

    /** getEnabledFeatures and setEnabledFeatures as a property (named apart on the JVM). */
    var enabledFeatures: List<Feature>
        @JvmName("enabledFeatures") get() = getEnabledFeatures()
        @JvmName("enabledFeatures") set(value) = setEnabledFeatures(value)

    /**
     * Ids for which the newsletter has been asked
     */
    fun getNewsletterAsked(): List<Long> {
        val string = defaultPreferences.getString(
            "newsletter_asked",
            null
        )

        return if (string.isNullOrEmpty()) {
            emptyList()
        } else string.split(";").map {
            // Unparseable pieces become -1 rather than being dropped, so "3;x;7" gives [3, -1, 7].
            it.toLongOrNull() ?: -1L
        }
    }

    /**
     * Last viewed ranking race
     */
    fun setLastViewedRankingRace(value: Long?) = defaultPreferences.edit {
        it.put("last_viewed_ranking_race" to (value ?: -1L))
    }

    /**
     * Last viewed ranking
     */
    fun setLastViewedRanking(value: Long?) = defaultPreferences.edit {
        it.put("last_viewed_ranking" to (value ?: -1L))
    }

    /**
     * Last viewed race
     */
    fun setLastViewedRace(value: Long?) = defaultPreferences.edit {
        it.put("last_viewed_race" to (value ?: -1L))
    }

    /**
     * Ids for which the welcome screen has been shown
     */
    fun getWelcomeShown(): List<Long> {
        val string = defaultPreferences.getString(
            "welcome_shown",
            null
        )

        return if (string.isNullOrEmpty()) {
            emptyList()
        } else string.split(";").map {
            it.toLongOrNull() ?: -1L
        }
    }

    fun setWelcomeShown(value: List<Long>) = defaultPreferences.edit {
        it.put("welcome_shown" to value.joinToString(";"))
    }
}
