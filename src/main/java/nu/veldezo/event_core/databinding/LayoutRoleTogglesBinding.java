package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import events.tracx.mylapscuco2022.R;

import nu.veldezo.event_core.components.RoleToggle;

import ui.BindingRoot;

import viewutil.RequiredViews;

/** The three role toggles. */
public final class LayoutRoleTogglesBinding implements ViewBinding, BindingRoot {
    private final LinearLayout rootView;
    public final RoleToggle roleToggleParticipant;
    public final RoleToggle roleToggleOrganizer;
    public final RoleToggle roleToggleVolunteer;
    // the toggles under the names the settings screens use
    public final RoleToggle participantToggle;
    public final RoleToggle supporterToggle;
    public final RoleToggle hostToggle;
    public final RoleToggle volunteerToggle;
    public final RoleToggle accompanyingToggle;

    public LayoutRoleTogglesBinding(LinearLayout rootView, RoleToggle roleToggleParticipant, RoleToggle roleToggleOrganizer, RoleToggle roleToggleVolunteer) {
        this.rootView = rootView;
        this.roleToggleParticipant = roleToggleParticipant;
        this.roleToggleOrganizer = roleToggleOrganizer;
        this.roleToggleVolunteer = roleToggleVolunteer;
        this.participantToggle = roleToggleParticipant;
        this.supporterToggle = roleToggleOrganizer;
        this.hostToggle = roleToggleOrganizer;
        this.volunteerToggle = roleToggleVolunteer;
        this.accompanyingToggle = roleToggleVolunteer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Looks up each view of the layout in view; */
    public static LayoutRoleTogglesBinding bind(View view) {
        return new LayoutRoleTogglesBinding(
                (LinearLayout) view,
                RequiredViews.requireChildViewById(view, R.id.roleToggleParticipant),
                RequiredViews.requireChildViewById(view, R.id.roleToggleOrganizer),
                RequiredViews.requireChildViewById(view, R.id.roleToggleVolunteer));
    }
}
