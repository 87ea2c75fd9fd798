/*
 * Shows the Veldezo-styled form for requesting a password-reset email, backed by the MainViewModel
 * shared with the host activity. onViewCreated applies the optional tint to the header, button and
 * progress indicator. It also applies the tint as the error background of VeldezoInput views. It
 * then prefills the email, forwards edits and the reset tap to the view model, and observes the
 * reset result and loading flag.
 */
package nu.veldezo.sportid.password.forgot

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import sportid.ForgotPasswordCustomization as Customization
import core.MainViewModel
import app.di.SportIdKoinComponent
import events.tracx.mylapscuco2022.R
import extensions.onTextChanged
import extensions.viewBinding
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VeldezoForgotPasswordFragment : Fragment(R.layout.fragment_veldezo_forgot_password),
    SportIdKoinComponent {

    private val binding by viewBinding(FragmentVeldezoForgotPasswordBinding::bind)

    private val viewModel: MainViewModel by sharedViewModel()

    private val customization by lazy {
        // Reads the same extra key as the host activity, since the arguments are the activity's
        // intent extras; a missing value gives a default Customization.
        requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no tintColor, none of the views below are recolored, including the input error
        // backgrounds.
        customization.tintColor?.let {
            val tint = ColorStateList.valueOf(it)
            binding.run {
                back.imageTintList = tint
                title.setTextColor(it)
                resetButton.setBackgroundTintList(tint)
                resetProgress.indeterminateTintList = tint
                // The whole view tree is walked, so nested VeldezoInput views also get the tint
                // as their error background.
                root.descendants.forEach { v ->
                    if (v is VeldezoInput) {
                        v.setErrorBackgroundColor(it)
                    }
                }
            }
        }

        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }

        // The prefill is written through the VeldezoInput itself, while edits are watched on its
        // inner editText, registered afterwards so the prefill is not reported as an edit.
        binding.email.setText(viewModel.prefilledEmail())
        binding.email.editText.onTextChanged {
            viewModel.onEmailChanged()
        }

        binding.resetButton.setOnClickListener {
            // The email is read from the inner editText of the VeldezoInput.
            viewModel.sendResetPasswordEmail(binding.email.editText.text.toString())
        }

        viewModel.resetResult.observe(viewLifecycleOwner) {
            // The whole VeldezoInput is passed to process along with the success message; a null
            // result is ignored.
            it?.process(
                binding.email,
                successMessageId = R.string.reset_password_success
            )
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // The label is blanked while loading so only the progress indicator shows, then
            // restored from resources.
            binding.resetButton.text = if (it) "" else getString(R.string.reset_password)
            binding.resetProgress.isVisible = it
        }
    }

    companion object {
        fun newInstance(extras: Bundle?): VeldezoForgotPasswordFragment =
            VeldezoForgotPasswordFragment().apply {
                // Null extras become Bundle.EMPTY, so requireArguments succeeds and the default
                // customization is used.
                arguments = extras ?: Bundle.EMPTY
            }
    }
}
