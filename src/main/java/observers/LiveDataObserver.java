/*
 * Routes LiveData updates from many screens, view models and a binding delegate through one
 * Observer class. Each constructor fixes an integer kind together with the object to act on, and
 * onChanged switches on that kind to cast both the target and the emitted value. Depending on the
 * branch, the update is written into bound views, pushed into a RecyclerView adapter through
 * DiffUtil, turned into a coroutine search in the target view model's scope, or used to start the
 * next activity before finishing the current one. The observer holds only that kind and target
 * pair, so every effect lands on the target or its fields.
 */
package observers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.DiffUtil;

import events.tracx.mylapscuco2022.R;

import java.time.Duration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment;
import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBeforeFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.splash.SplashActivity;
import nu.veldezo.event_core.feature.splash.StartupState;
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.NetworkError;
import nu.veldezo.shared.util.FragmentViewBindingDelegate;
import nu.veldezo.shared.util.BindingReleaseObserver;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.successmodal.SuccessModalActivity;

import countrylist.CountryAdapter;
import countrylist.CountryDiffCallback;
import countrylist.CountryGroup;
import databinding.FragmentImageOverlayBinding;
import databinding.NotificationSettingsBinding;
import databinding.ToggleItemBinding;
import durations.DurationFormatter;
import eventsearch.SearchEventsTask;
import imageoverlay.ImageOverlayFragmentArgs;
import messages.MessageState;
import participant.ParticipantInfo;
import participantdetail.DurationTickListener;
import participantsearch.LoadParticipantsTask;
import profile.setup.LiveTrackingToggleLambda;
import program.ProgramAdapter;
import racelist.RaceAdapter;
import racelist.RaceDiffCallback;
import racelist.RaceListBottomSheetFragmentArgs;
import settingsfeatures.FeatureAdapter;
import settingsfeatures.FeatureDiffCallback;
import settingsunits.UnitAdapter;
import settingsunits.UnitDiffCallback;
import sponsors.SponsorAdapter;
import sponsors.SponsorDiffCallback;
import sportid.ErrorViewModel;
import sportid.ForgotPasswordCustomization;
import api.SportApi;

/**
 * Shared LiveData observer; {@code kind} tells which type {@code target} has and how it reacts.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch of onChanged. Each constructor sets it to a value from 0 to 25, and
     * because the field is final it never changes afterwards.
     */
    public final int kind;
    /**
     * This is the object the selected branch acts on, held as Object and cast back to the type its
     * constructor took.
     */
    public final Object target;

    /**
     * Kind 24 wraps an error view model. Network errors observed with it become messages shown
     * through that view model's message state.
     */
    public LiveDataObserver(ErrorViewModel errorViewModel) {
        this.kind = 24;
        this.target = errorViewModel;
    }

    public LiveDataObserver(ArticleBottomSheetFragment articleBottomSheetFragment) {
        this.kind = 0;
        this.target = articleBottomSheetFragment;
    }

    public LiveDataObserver(CountryListFragment countryListFragment) {
        this.kind = 1;
        this.target = countryListFragment;
    }

    public LiveDataObserver(SearchEventsViewModel searchEventsViewModel) {
        this.kind = 2;
        this.target = searchEventsViewModel;
    }

    public LiveDataObserver(ImageOverlayFragment imageOverlayFragment) {
        this.kind = 3;
        this.target = imageOverlayFragment;
    }

    public LiveDataObserver(ParticipantDetailAfterFragment participantDetailAfterFragment) {
        this.kind = 4;
        this.target = participantDetailAfterFragment;
    }

    public LiveDataObserver(ParticipantDetailBeforeFragment participantDetailBeforeFragment) {
        this.kind = 5;
        this.target = participantDetailBeforeFragment;
    }

    public LiveDataObserver(FindParticipantsViewModel findParticipantsViewModel) {
        this.kind = 6;
        this.target = findParticipantsViewModel;
    }

    public LiveDataObserver(SearchParticipantsViewModel searchParticipantsViewModel) {
        this.kind = 7;
        this.target = searchParticipantsViewModel;
    }

    public LiveDataObserver(ProfileQrBottomSheetFragment profileQrBottomSheetFragment) {
        this.kind = 8;
        this.target = profileQrBottomSheetFragment;
    }

    public LiveDataObserver(ProfileSetupNotificationsFragment profileSetupNotificationsFragment) {
        this.kind = 9;
        this.target = profileSetupNotificationsFragment;
    }

    public LiveDataObserver(ProfileSetupRoleFragment profileSetupRoleFragment) {
        this.kind = 10;
        this.target = profileSetupRoleFragment;
    }

    public LiveDataObserver(ProgramBottomSheetFragment programBottomSheetFragment) {
        this.kind = 11;
        this.target = programBottomSheetFragment;
    }

    public LiveDataObserver(RaceListBottomSheetFragment raceListBottomSheetFragment) {
        this.kind = 12;
        this.target = raceListBottomSheetFragment;
    }

    public LiveDataObserver(SearchRankingViewModel searchRankingViewModel) {
        this.kind = 13;
        this.target = searchRankingViewModel;
    }

    public LiveDataObserver(SelfieCreateProfileBottomSheetFragment selfieCreateProfileBottomSheetFragment) {
        this.kind = 14;
        this.target = selfieCreateProfileBottomSheetFragment;
    }

    public LiveDataObserver(SettingsAppearanceFragment settingsAppearanceFragment) {
        this.kind = 15;
        this.target = settingsAppearanceFragment;
    }

    public LiveDataObserver(SettingsEditProfileFragment settingsEditProfileFragment) {
        this.kind = 16;
        this.target = settingsEditProfileFragment;
    }

    public LiveDataObserver(SettingsFeaturesFragment settingsFeaturesFragment) {
        this.kind = 17;
        this.target = settingsFeaturesFragment;
    }

    public LiveDataObserver(SettingsUnitsFragment settingsUnitsFragment) {
        this.kind = 18;
        this.target = settingsUnitsFragment;
    }

    public LiveDataObserver(ShortcutDetailBottomSheetFragment shortcutDetailBottomSheetFragment) {
        this.kind = 19;
        this.target = shortcutDetailBottomSheetFragment;
    }

    public LiveDataObserver(ShortcutListFragment shortcutListFragment) {
        this.kind = 20;
        this.target = shortcutListFragment;
    }

    public LiveDataObserver(SplashActivity splashActivity) {
        this.kind = 21;
        this.target = splashActivity;
    }

    public LiveDataObserver(SponsorListBottomSheetFragment sponsorListBottomSheetFragment) {
        this.kind = 22;
        this.target = sponsorListBottomSheetFragment;
    }

    public LiveDataObserver(FragmentViewBindingDelegate fragmentViewBindingDelegate) {
        this.kind = 23;
        this.target = fragmentViewBindingDelegate;
    }

    /**
     * Kind 25 has no case label of its own. It is handled by the default branch, as any other
     * unlisted kind would be.
     */
    public LiveDataObserver(ForgotPasswordActivity forgotPasswordActivity) {
        this.kind = 25;
        this.target = forgotPasswordActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ArticleBottomSheetFragment fragment = (ArticleBottomSheetFragment) this.target;
                String text = (String) obj;
                // The text is paired with the article id from the fragment's navigation arguments,
                // and both are handed to the view model's data source.
                ArticleViewModel viewModel = fragment.getViewModel();
                long articleId = fragment.getNavArgs().articleId;
                viewModel.dataSource.submit(articleId, text);
                return;
            }
            case 1: {
                CountryListFragment fragment = (CountryListFragment) this.target;
                List groups = (List) obj;
                CountryAdapter adapter = fragment.adapter;
                // An adapter not yet assigned is reported as an uninitialized Kotlin property. The
                // throw null after it only satisfies the compiler, since the intrinsic call always
                // throws.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Flatten the groups, listing the countries of expanded groups right after them
                ArrayList<Object> list = new ArrayList<>();
                // For example, a group A that is expanded with countries a1 and a2, followed by a
                // collapsed group B, becomes the list A, a1, a2, B.
                for (CountryGroup group : (Iterable<CountryGroup>) groups) {
                    list.add(group);
                    if (group.expanded) {
                        list.addAll(group.countries);
                    }
                }
                // The diff is computed while the adapter still holds its old items. The updates
                // are dispatched only after the new items are in place, so the notified positions
                // match the contents the adapter now returns.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CountryDiffCallback(adapter, list));
                adapter.items.clear();
                adapter.items.addAll(list);
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
            case 2: {
                SearchEventsViewModel viewModel = (SearchEventsViewModel) this.target;
                String query = (String) obj;
                // A null or empty query clears the results instead of searching.
                if (query == null || query.length() == 0) {
                    viewModel.clearResults();
                } else if (query.length() >= 3) {
                    Job searchJob = viewModel.searchJob;
                    if (searchJob != null) {
                        searchJob.cancel(null);
                    }
                    viewModel.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchEventsTask(viewModel, query, null));
                } else {
                    Job searchJob = viewModel.searchJob;
                    if (searchJob != null) {
                        searchJob.cancel(null);
                    }
                }
                return;
            }
            case 3: {
                ImageOverlayFragment fragment = (ImageOverlayFragment) this.target;
                Event event = (Event) obj;
                // The overlay type comes from the fragment's arguments, not from the event. It
                // decides which of the event's timeline or tracking fields are shown.
                ImageOverlayType type = ((ImageOverlayFragmentArgs) fragment.args.getValue()).type;
                switch (type) {
                    case TIMELINE: {
                        FragmentImageOverlayBinding binding = fragment.getBinding();
                        // A null event still updates the views, setting the image, title and
                        // description to null.
                        fragment.setImage(event == null ? null : event.timelineImage);
                        View topTitle = binding.topTitle;
                        // The timeline overlay shows no top title.
                        topTitle.setVisibility(View.GONE);
                        binding.title.setText(event == null ? null : event.timelineTitle);
                        binding.description.setText(event != null ? event.timelineDescription : null);
                        break;
                    }
                    case TRACKING: {
                        FragmentImageOverlayBinding binding = fragment.getBinding();
                        fragment.setImage(event == null ? null : event.trackingImage);
                        binding.topTitle.setText(R.string.screen_title_live_tracking);
                        View topTitle = binding.topTitle;
                        // Only the tracking overlay shows the live tracking top title.
                        topTitle.setVisibility(View.VISIBLE);
                        binding.title.setText(event == null ? null : event.trackingTitle);
                        binding.description.setText(event != null ? event.trackingDescription : null);
                        break;
                    }
                    // Any other overlay type leaves the views exactly as they were.
                    default:
                        break;
                }
                return;
            }
            case 4: {
                ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) this.target;
                ParticipantInfo info = (ParticipantInfo) obj;
                // The displayed name is resolved with the fragment's context, while club and team
                // are set as they come.
                fragment.getBinding().nameText.setText(info.getName(fragment.requireContext()));
                fragment.getBinding().clubText.setText(info.getClub());
                fragment.getBinding().teamText.setText(info.getTeam());
                return;
            }
            case 5: {
                ParticipantDetailBeforeFragment fragment = (ParticipantDetailBeforeFragment) this.target;
                Duration duration = (Duration) obj;
                // Ticking starts from the observed duration and updates the fragment through a
                // DurationTickListener bound to it.
                DurationFormatter.startTicking(duration, false, new DurationTickListener(fragment));
                // The formatted duration is written at once, so the text is filled before the
                // first tick arrives.
                fragment.getBinding().durationText.setText(DurationFormatter.format(duration, true, true, false, true, null));
                return;
            }
            case 6: {
                FindParticipantsViewModel viewModel = (FindParticipantsViewModel) this.target;
                Long id = (Long) obj;
                // -1 stands for no selection
                Long selectedId = id != null && id.longValue() == -1L ? null : id;
                // Each change launches its own LoadParticipantsTask in the view model's scope. For
                // example, -1 loads with a null id, while 42 loads with 42.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadParticipantsTask(viewModel, selectedId, null));
                return;
            }
            case 7: {
                SearchParticipantsViewModel viewModel = (SearchParticipantsViewModel) this.target;
                String query = (String) obj;
                // An empty query searches with null. A query of three or more characters searches
                // with the text. One or two characters trigger nothing, so the previous results
                // stay.
                if (query == null || query.length() == 0) {
                    viewModel.search(null, false);
                } else if (query.length() >= 3) {
                    viewModel.search(query, false);
                }
                return;
            }
            case 8: {
                ProfileQrBottomSheetFragment fragment = (ProfileQrBottomSheetFragment) this.target;
                Bitmap bitmap = (Bitmap) obj;
                // A null bitmap leaves the loader visible and the content hidden until a real
                // bitmap arrives.
                if (bitmap != null) {
                    fragment.getBinding().qrImage.setImageBitmap(bitmap);
                    View loader = fragment.getBinding().loader;
                    loader.setVisibility(View.GONE);
                    View content = fragment.getBinding().content;
                    content.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 9: {
                ProfileSetupNotificationsFragment fragment = (ProfileSetupNotificationsFragment) this.target;
                Map map = (Map) obj;
                NotificationSettingsBinding notifications = fragment.getBinding().notifications;
                ToggleItemBinding generalUpdates = (ToggleItemBinding) notifications.generalUpdates;
                Feature feature = Feature.LIVE_TRACKING;
                // A missing "general" entry makes the general updates toggle default to on.
                Boolean general = (Boolean) map.get("general");
                fragment.bindToggle(generalUpdates, R.string.settings_general_updates, true, general == null ? true : general.booleanValue());
                // The live tracking row is shown only when the LIVE_TRACKING feature is enabled.
                // The lambda receives the fragment, the binding and the map to bind that row.
                FeatureVisibility.showIfEnabled(((ToggleItemBinding) notifications.liveTracking).getRoot(), new Feature[]{feature}, false, new LiveTrackingToggleLambda(fragment, notifications, map));
                View root = notifications.getRoot();
                // The whole notification section is hidden for an empty map. For example, {} hides
                // it, while {"general": false} shows it with the general toggle off.
                root.setVisibility(!map.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 10: {
                ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment) this.target;
                Boolean enabled = (Boolean) obj;
                EventButton button = fragment.getBinding().nextButton;
                // The Boolean is unboxed into setEnabled, so the next button follows the observed
                // value directly.
                button.setEnabled(enabled);
                return;
            }
            case 11: {
                ProgramBottomSheetFragment fragment = (ProgramBottomSheetFragment) this.target;
                List list = (List) obj;
                ProgramAdapter programAdapter = fragment.adapter;
                // When no adapter exists yet, the list is dropped. The loader is still hidden and
                // the content shown below.
                if (programAdapter != null) {
                    programAdapter.setItems(list);
                }
                View loader = fragment.getBinding().loader;
                loader.setVisibility(View.GONE);
                View content = fragment.getBinding().content;
                content.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                RaceListBottomSheetFragment fragment = (RaceListBottomSheetFragment) this.target;
                List list = (List) obj;
                RaceAdapter adapter = fragment.adapter;
                // Without an adapter, nothing changes: the list is not stored and no views are
                // toggled.
                if (adapter != null) {
                    long raceId = ((RaceListBottomSheetFragmentArgs) fragment.args.getValue()).raceId;
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RaceDiffCallback(adapter, list));
                    // The selected race id from the arguments is set before updates are
                    // dispatched, so rows rebound by the diff see the current selection.
                    adapter.selectedRaceId = raceId;
                    adapter.items.clear();
                    adapter.items.addAll(list);
                    diffResult.dispatchUpdatesTo(adapter);
                }
                return;
            }
            case 13: {
                SearchRankingViewModel viewModel = (SearchRankingViewModel) this.target;
                String query = (String) obj;
                // This follows the same rule as the participant search: empty searches with null,
                // three or more characters search with the text, and shorter input does nothing.
                if (query == null || query.length() == 0) {
                    viewModel.search(null, false);
                } else if (query.length() >= 3) {
                    viewModel.search(query, false);
                }
                return;
            }
            case 14: {
                SelfieCreateProfileBottomSheetFragment fragment = (SelfieCreateProfileBottomSheetFragment) this.target;
                Profile profile = (Profile) obj;
                // Without a profile the button offers to create one. With a profile it offers to
                // connect a start number.
                fragment.getBinding().actionButton
                        .setText(profile == null ? R.string.general_create_profile
                        : R.string.profile_setup_start_number_connect);
                return;
            }
            case 15: {
                SettingsAppearanceFragment fragment = (SettingsAppearanceFragment) this.target;
                AppAppearance appearance = (AppAppearance) obj;
                // The appearance supplies a string resource id, which is set as the label text.
                fragment.getBinding().appearanceValue.setText(appearance.getNameRes());
                return;
            }
            case 16: {
                SettingsEditProfileFragment fragment = (SettingsEditProfileFragment) this.target;
                Boolean loading = (Boolean) obj;
                View loadingOverlay = fragment.getBinding().loadingOverlay;
                // The loading overlay covers the form while the observed flag is true.
                loadingOverlay.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 17: {
                SettingsFeaturesFragment fragment = (SettingsFeaturesFragment) this.target;
                List list = (List) obj;
                FeatureAdapter adapter = fragment.adapter;
                // This uses the same diff-then-replace-then-dispatch order as the country list,
                // but here the adapter is used without a null check.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeatureDiffCallback(adapter, list));
                adapter.items.clear();
                adapter.items.addAll(list);
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
            case 18: {
                SettingsUnitsFragment fragment = (SettingsUnitsFragment) this.target;
                List list = (List) obj;
                UnitAdapter adapter = fragment.adapter;
                // The units list is swapped in the same way, with the old items diffed against the
                // new list before replacement.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UnitDiffCallback(adapter, list));
                adapter.items.clear();
                adapter.items.addAll(list);
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
            case 19: {
                ShortcutDetailBottomSheetFragment fragment = (ShortcutDetailBottomSheetFragment) this.target;
                String text = (String) obj;
                ShortcutViewModel viewModel = fragment.getViewModel();
                // The text is submitted under the shortcut id from the fragment's arguments.
                long shortcutId = fragment.getArgs().getId();
                viewModel.dataSource.submit(shortcutId, text);
                return;
            }
            case 20: {
                ShortcutListFragment fragment = (ShortcutListFragment) this.target;
                Boolean loading = (Boolean) obj;
                View loader = fragment.getBinding().loader;
                // The loader is shown only while loading is true, and it is hidden otherwise.
                loader.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 21: {
                Activity activity = (SplashActivity) this.target;
                StartupState startupState = (StartupState) obj;
                // The startup state always travels to the main activity as an extra.
                Intent mainIntent = new Intent(activity, MainActivity.class);
                mainIntent.putExtra("extra_startup_state", startupState);
                Intent intent = activity.getIntent();
                // A deep link takes priority. When the splash intent carries data, only that Uri
                // is forwarded and the extras are not copied.
                if (intent.getData() != null) {
                    mainIntent.putExtra("extra_deep_link", activity.getIntent().getData());
                } else {
                    Bundle extras = activity.getIntent().getExtras();
                    Long eventId;
                    String string;
                    // The event id must parse as a long. For example, "123" gives 123 and the
                    // extras are forwarded, while "abc" gives null and they are not.
                    if (extras != null && (string = extras.getString("event_id")) != null) {
                        eventId = StringsKt.toLongOrNull(string);
                    } else {
                        eventId = null;
                    }
                    // Forward the launch extras only when they carry a valid event id
                    if (eventId != null) {
                        mainIntent.putExtras(activity.getIntent());
                    }
                }
                // The event id and the deep link are stripped from the splash's own intent only
                // after the main activity was started with them.
                activity.startActivity(mainIntent);
                Bundle extras = activity.getIntent().getExtras();
                if (extras != null) {
                    activity.getIntent().removeExtra("event_id");
                }
                activity.getIntent().setData(null);
                // Finishing the splash removes it from the back stack, so pressing back from the
                // main screen does not return to it.
                activity.finish();
                return;
            }
            case 22: {
                SponsorListBottomSheetFragment fragment = (SponsorListBottomSheetFragment) this.target;
                List list = (List) obj;
                SponsorAdapter sponsorAdapter = fragment.adapter;
                // As with the country list, a missing adapter is reported as an uninitialized
                // property and always throws.
                if (sponsorAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SponsorDiffCallback(sponsorAdapter, list));
                sponsorAdapter.items.clear();
                sponsorAdapter.items.addAll(list);
                diffResult.dispatchUpdatesTo(sponsorAdapter);
                // The loader is swapped for the list only after the new sponsors have been
                // dispatched to the adapter.
                View loader = fragment.getBinding().loader;
                loader.setVisibility(View.GONE);
                View sponsorRecycler = fragment.getBinding().sponsorRecycler;
                sponsorRecycler.setVisibility(View.VISIBLE);
                return;
            }
            case 23: {
                FragmentViewBindingDelegate delegate = (FragmentViewBindingDelegate) this.target;
                LifecycleOwner owner = (LifecycleOwner) obj;
                // Every non-null owner gets a new BindingReleaseObserver tied to the delegate on
                // its lifecycle. A null owner adds nothing.
                if (owner != null) {
                    owner.getLifecycle().addObserver(new BindingReleaseObserver(delegate));
                }
                return;
            }
            case 24: {
                ErrorViewModel errorViewModel = (ErrorViewModel) this.target;
                NetworkError error = (NetworkError) obj;
                // The error resolves its message with the view model. A null message shows
                // nothing.
                String errorMessage = error.getErrorMessage(errorViewModel);
                if (errorMessage != null) {
                    // The current message state is changed in place: the text is set first and
                    // then shown.
                    MessageState messageState = (MessageState) errorViewModel.messageState.getValue();
                    messageState.setMessage(errorMessage);
                    messageState.show();
                }
                return;
            }
            default: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) this.target;
                // The success modal class configured in the API settings is used when present.
                // Otherwise SuccessModalActivity is started.
                Class successModalClass = ((SportApi) activity.settings.getValue()).getSuccessModalClass();
                Integer title = R.string.forgot_password_confirmation_title;
                Integer description = R.string.forgot_password_confirmation_description;
                ForgotPasswordCustomization customization = (ForgotPasswordCustomization) activity.customization.getValue();
                Intent intent = new Intent(activity, successModalClass == null ? SuccessModalActivity.class : successModalClass);
                // The icon is explicitly null, and the title and description travel as boxed
                // string resource ids rather than resolved text.
                intent.putExtra("icon", (Serializable) null);
                intent.putExtra("title", title);
                intent.putExtra("description", description);
                // The modal is told to close on its own. The forgot password screen then finishes
                // right after starting it, so it is not returned to.
                intent.putExtra("close_automatically", true);
                intent.putExtra("extra_customization", customization);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
    }
}
