/*
 * Implements (SettingsButtonAction) -> Unit, so an instance can be passed wherever a click
 * callback of that type is expected. The IMAGE and DELETE_PROFILE actions build dialogs with
 * DialogBuilder, and every other handled action navigates. Each dialog button that needs to act
 * gets its own ProfileDialogClickListener, built with the fragment and an integer code. All
 * choices made later in those dialogs are handled by that listener, not here.
 */
package app.editprofile

import dialog.DialogBuilder
import events.tracx.mylapscuco2022.R
import theme.ColorPalette
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

// Opens the dialog or screen that belongs to a tapped edit-profile button
class SettingsButtonActionHandler(
    private val fragment: SettingsEditProfileFragment
) : (SettingsButtonAction) -> Unit {
    /**
     * Each action opens exactly one dialog or screen. Every plain screen opens through the
     * fragment's nav controller with a route id. Actions not listed reach the empty else branch
     * and do nothing.
     */
    override fun invoke(type: SettingsButtonAction) {
        when (type) {
            // The photo chooser pairs take_photo with code 1 and choose_from_gallery with code 2.
            // These are distinct from the remove code 0, so one listener type can serve both
            // dialogs.
            SettingsButtonAction.IMAGE -> DialogBuilder(fragment.requireContext(), 0)
                .addItem(R.string.take_photo, ProfileDialogClickListener(fragment, 1))
                .addSecondaryItem(
                    R.string.choose_from_gallery,
                    ProfileDialogClickListener(fragment, 2)
                )
                .negativeButton(R.string.cancel)
                .show()
            // The route ids are named as actions leaving the edit-profile fragment. Each call
            // therefore expects that fragment to be the current destination when a row is tapped.
            SettingsButtonAction.NAME -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment
            )
            SettingsButtonAction.DATE_OF_BIRTH -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileDateOfBirthFragment
            )
            SettingsButtonAction.GENDER -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileGenderFragment
            )
            SettingsButtonAction.EMAIL -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileEmailFragment
            )
            SettingsButtonAction.PASSWORD -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfilePasswordFragment
            )
            SettingsButtonAction.NATIONALITY -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileCountryFragment
            )
            SettingsButtonAction.ROLE -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileRoleFragment
            )
            // Deletion first asks for confirmation. Only the positive button carries a listener,
            // with code 0. The negative button has just a label, so cancelling closes the dialog
            // without calling anything.
            SettingsButtonAction.DELETE_PROFILE -> DialogBuilder(fragment.requireContext(), 0)
                .icon(R.drawable.ic_trash, ColorPalette.trashIcon())
                .title(R.string.settings_remove_account_dialog_title)
                .message(R.string.settings_remove_account_dialog_message)
                .positiveButton(
                    R.string.general_remove,
                    ProfileDialogClickListener(fragment, 0)
                )
                .negativeButton(R.string.general_cancel)
                .show()
            // The observer adds a START_NUMBER row only for participants when role settings are
            // shown, so this branch is reached only from that row.
            SettingsButtonAction.START_NUMBER -> SettingsEditProfileFragment.getNavController(fragment).navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileStartNumberFragment
            )
            else -> {}
        }
    }
}
