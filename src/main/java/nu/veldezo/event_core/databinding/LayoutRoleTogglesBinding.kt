/*
 * Binds the row of three RoleToggle views. bind casts the root to LinearLayout and the constructor
 * finds each toggle by id. The other five fields are aliases, not further lookups, so the binding
 * exposes eight names for three views.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import events.tracx.mylapscuco2022.R
import nu.veldezo.event_core.components.RoleToggle
import ui.BindingRoot
import viewutil.RequiredViews.requireChildViewById

class LayoutRoleTogglesBinding private constructor(private val rootView: LinearLayout) : ViewBinding, BindingRoot {
    @JvmField val roleToggleParticipant: RoleToggle = requireChildViewById(rootView, R.id.roleToggleParticipant)
    @JvmField val roleToggleOrganizer: RoleToggle = requireChildViewById(rootView, R.id.roleToggleOrganizer)
    @JvmField val roleToggleVolunteer: RoleToggle = requireChildViewById(rootView, R.id.roleToggleVolunteer)
    /**
     * supporterToggle and hostToggle both point at roleToggleOrganizer, and volunteerToggle and
     * accompanyingToggle both point at roleToggleVolunteer. State set through one alias shows
     * through its partner.
     */
    @JvmField val participantToggle: RoleToggle = roleToggleParticipant
    @JvmField val supporterToggle: RoleToggle = roleToggleOrganizer
    @JvmField val hostToggle: RoleToggle = roleToggleOrganizer
    @JvmField val volunteerToggle: RoleToggle = roleToggleVolunteer
    @JvmField val accompanyingToggle: RoleToggle = roleToggleVolunteer

    override fun getRoot() = rootView
    override val view: View get() = rootView

    companion object {
        @JvmStatic fun bind(view: View) = LayoutRoleTogglesBinding(view as LinearLayout)
    }
}
