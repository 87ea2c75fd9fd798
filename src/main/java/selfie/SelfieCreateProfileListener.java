/*
 * A callback contract with one method, which receives the selfie create-profile bottom sheet
 * fragment when a profile is selected.
 */
package selfie;

import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;

public interface SelfieCreateProfileListener {
    void onSelfieProfileSelected(SelfieCreateProfileBottomSheetFragment selfieCreateProfileBottomSheetFragment);
}
