/*
 * Hosts the forgot-password screen: onCreate reads an optional customization from the intent,
 * applies its transition, and places one of two fragment variants into R.id.content. The fragment
 * gets the intent's extras as arguments, so it reads the same customization, and it shares this
 * activity's MainViewModel through Koin.
 */
package nu.veldezo.sportid.password.forgot

import android.os.Bundle
import androidx.fragment.app.Fragment
import api.SportApi
import core.BaseActivity
import sportid.ForgotPasswordCustomization as Customization
import core.MainViewModel
import events.tracx.mylapscuco2022.R
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.databinding.ActivityForgotPasswordBinding
import observers.LiveDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityForgotPasswordBinding.inflate(layoutInflater) }

    private val viewModel: MainViewModel by viewModel()

    @JvmField val settings: Lazy<SportApi> = inject()

    /**
     * Falls back to a default Customization when the extra is missing, so later reads never see
     * null.
     */
    @JvmField val customization = lazy {
        intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        customization.value.animations?.let {
            // Only an array of exactly two entries is used, as the enter and exit animations; any
            // other size keeps the default transition.
            if (it.size == 2) {
                overridePendingTransition(it[0], it[1])
            }
        }

        // The design is parsed from a fixed string, not from the intent; MATERIAL selects the
        // Material fragment and every other value selects the Veldezo one.
        val design = SportIdDesign.fromString("veldezo")
        val fragment: Fragment = if (design == SportIdDesign.MATERIAL) {
            MaterialForgotPasswordFragment.newInstance(intent.extras)
        } else {
            VeldezoForgotPasswordFragment.newInstance(intent.extras)
        }

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.content,
                fragment
            )
            .commit()

        viewModel.preferences.observe(this, LiveDataObserver(this))
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
