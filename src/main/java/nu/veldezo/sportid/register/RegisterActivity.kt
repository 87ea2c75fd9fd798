/*
 * Hosts the sign-up or login screen and reacts to the registration outcome. onCreate picks a
 * single fragment based on intent extras and places it in R.id.content. It then observes three
 * streams on the shared MainViewModel: the account request result, a terms error and an age error.
 * On email-auth success it shows an alert, on failure it hands off to the failure's default
 * handler, and each error stream shows its own snackbar.
 */
package nu.veldezo.sportid.register

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.commit
import api.SportApi
import callback.RegisterResultCallback
import core.BaseActivity
import sportid.ForgotPasswordCustomization as Customization
import core.MainViewModel
import databinding.ActivityRegisterBinding
import events.tracx.mylapscuco2022.R
import extensions.getColorFromAttr
import kotlin.LazyThreadSafetyMode
import navigation.Navigator
import nu.veldezo.sportid.login.LoginFragment
import nu.veldezo.sportid.SportIdDesign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import snackbar.IconSnackbar

/**
 * Activity for registration.
 */
class RegisterActivity : BaseActivity() {
    companion object {
        const val NO_REQUEST_CODE = 0
    }
    
    /**
     * Lazy without locking; it is first read in onCreate by setContentView, so the view tree
     * exists before anything else uses it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRegisterBinding.inflate(layoutInflater) }

    private val viewModel: MainViewModel by viewModel()
    /**
     * Built on first show against the activity's content root and then reused, so repeated terms
     * errors show the same snackbar instance.
     */
    private val termsErrorSnackbar by lazy {
        IconSnackbar.make(findViewById<View>(android.R.id.content) as ViewGroup).apply {
            setText(getString(R.string.register_terms_and_conditions_error_required))
            setIcon(R.drawable.ic_close_shield)
            setIconTint(getColorFromAttr(R.attr.colorError))
            isError = true
        }
    }
    /**
     * Same construction as the terms snackbar, with the age-requirement text.
     */
    private val ageErrorSnackbar by lazy {
        IconSnackbar.make(findViewById<View>(android.R.id.content) as ViewGroup).apply {
            setText(getString(R.string.register_age_condition_required))
            setIcon(R.drawable.ic_close_shield)
            setIconTint(getColorFromAttr(R.attr.colorError))
            isError = true
        }
    }

    private val analyticsTracker by inject<AnalyticsTracker>()
    private val sportApi by inject<SportApi>()

    /**
     * A missing or unreadable extra falls back to a default Customization, so later reads never
     * see null.
     */
    private val customization by lazy {
        intent.getParcelableExtra<Customization>("extra_customization")
            ?: Customization()
    }

    private val aboutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RegisterResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The transition holds an enter and an exit animation
        customization.transition?.takeIf { it.size == 2 }?.let {
            // Applied only when the array holds exactly two entries; a null array or any other
            // size keeps the default animation.
            overridePendingTransition(it[0], it[1])
        }

        // An empty callback swallows back presses; the extra defaults to true, so back is blocked
        // only when a caller passes false.
        if (!intent.getBooleanExtra(Navigator.EXTRA_ALLOW_BACK, true)) onBackPressedDispatcher.addCallback(this) {}
        // Only an explicit false shows LoginFragment, whose arguments may be null when the intent
        // has no extras, while the register fragments get Bundle.EMPTY instead.
        val fragment = if (!intent.getBooleanExtra(Navigator.EXTRA_CREATE_ACCOUNT, true)) {
            LoginFragment().apply { arguments = intent.extras }
        } else when (SportIdDesign.from("veldezo")) {
            SportIdDesign.MATERIAL -> MaterialRegisterFragment().apply {
                arguments = intent.extras ?: Bundle.EMPTY
            }
            else -> VeldezoRegisterFragment().apply {
                arguments = intent.extras ?: Bundle.EMPTY
            }
        }

        // Replace rather than add, so a recreated activity swaps in its fresh fragment instead of
        // stacking a second one.
        supportFragmentManager.commit {
            replace(R.id.content, fragment)
        }

        viewModel.registerAccountRequestState.observe(this) {
            it.fold(
                onLoad = {
                    if (viewModel.isEmailAuth) {
                        val firstName = viewModel.registrationFirstName ?: ""
                        val lastName = viewModel.registrationLastName ?: ""

                        val hasFirstName = !TextUtils.isEmpty(firstName)
                        val hasLastName = !TextUtils.isEmpty(lastName)

                        val base = getString(R.string.auth_register_success_email)

                        // Nulls were mapped to "" above, so TextUtils.isEmpty covers both cases;
                        // first "Jo" with an empty last name greets "Jo", and both empty gives
                        // null, leaving the alert with only its title.
                        val greeting = when {
                            hasFirstName && hasLastName -> getString(R.string.greeting_message, "$firstName $lastName")
                            hasFirstName -> getString(R.string.greeting_message, firstName)
                            hasLastName -> getString(R.string.greeting_message, lastName)
                            else -> null
                        }

                        dialogManager.showAlert {
                            title = base
                            if (greeting != null) message = greeting
                        }
                    }
                },
                onFail = {
                    it.default(this, dialogManager)
                }
            )
        }

        // The emitted value is ignored; every emission just shows the snackbar.
        viewModel.termsError.observe(this) {
            termsErrorSnackbar.show()
        }

        viewModel.ageError.observe(this) {
            ageErrorSnackbar.show()
        }
    }
}
