/*
 * Observes the profile and rebuilds the whole edit-profile list on every non-null value, then
 * hands it to the fragment's adapter. Rows are added in display order: name header, one action row
 * per editable field whose text is the current value, an optional role section, and a delete
 * button last. Each action row carries a SettingsButtonAction, which SettingsButtonActionHandler
 * later uses to pick the screen to open.
 */
package app.editprofile

import androidx.lifecycle.Observer
import theme.ColorPalette
import settingsmodel.SettingsItem
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.shared.data.model.Gender
import utils.DateFormatter
import nl.darkbyte.country_data.Countries

// Fills the edit-profile list from the loaded profile
class ProfileLoadedObserver(
    private val fragment: SettingsEditProfileFragment
) : Observer<Profile?> {
    /**
     * A null profile is ignored, so the adapter keeps whatever rows it showed before.
     */
    override fun onChanged(profile: Profile?) {
        if (profile != null) {
            val eventSettings = profile.eventSettings
            val role = eventSettings?.role
            // Resolved once from a string resource and used only by the ROLE row; blank when there
            // are no event settings or no role.
            val localized = if (role == null) "" else fragment.getString(role.nameRes)
            val items = mutableListOf<SettingsItem>()
            items.add(SettingsItem.NameItem(profile.firstName, profile.lastName))
            items.add(SettingsItem.ActionItem(profile.fullName, SettingsButtonAction.NAME))
            items.add(
                SettingsItem.ActionItem(
                    if (profile.dateOfBirth == null) "" else DateFormatter.format(
                        profile.dateOfBirth!!,
                        FormatStyle.SHORT
                    ), SettingsButtonAction.DATE_OF_BIRTH
                )
            )
            items.add(SettingsItem.ActionItem(profile.email ?: "", SettingsButtonAction.EMAIL))
            // The password row never shows a value, so its text is always empty.
            items.add(SettingsItem.ActionItem("", SettingsButtonAction.PASSWORD))
            items.add(
                SettingsItem.ActionItem(
                    profile.gender?.let { fragment.getString(it.translatedName) } ?: "",
                    SettingsButtonAction.GENDER
                )
            )
            items.add(
                SettingsItem.ActionItem(
                    if (profile.countryCode.isNullOrEmpty()) "" else Countries.byCode(profile.countryCode!!)
                        .name, SettingsButtonAction.NATIONALITY
                )
            )
            // The divider and role row appear only when ColorPalette allows role settings, and the
            // start-number row also needs the role to be PARTICIPANT.
            if (ColorPalette.showRoleSettings()) {
                items.add(SettingsItem.Divider)
                items.add(SettingsItem.ActionItem(localized, SettingsButtonAction.ROLE))
                if (eventSettings?.role == ProfileRole.PARTICIPANT) {
                    items.add(
                        SettingsItem.ActionItem(
                            eventSettings?.startNumber ?: "",
                            SettingsButtonAction.START_NUMBER
                        )
                    )
                }
            }
            items.add(SettingsItem.Divider)
            items.add(SettingsItem.SettingsButtonItem(null, SettingsButtonAction.DELETE_PROFILE))
            // With a null adapter, the safe call drops the built list and nothing is shown.
            fragment.adapter?.setItems(items)
        }
    }
}
