/*
 * Shows the Material-styled form for requesting a password-reset email and wires it to the
 * MainViewModel shared with the host activity. onViewCreated first applies the optional tint from
 * the customization argument. It then prefills the email and forwards edits and the reset tap to
 * the view model. Last, it observes the reset result and loading flag to update the form.
 */
package nu.veldezo.sportid.password.forgot

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import sportid.ForgotPasswordCustomization as Customization
import core.MainViewModel
import app.di.SportIdKoinComponent
import events.tracx.mylapscuco2022.R
import extensions.onTextChanged
import extensions.viewBinding
import nu.veldezo.sportid.databinding.FragmentMaterialForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MaterialForgotPasswordFragment :
    Fragment(R.layout.fragment_material_forgot_password),
    SportIdKoinComponent {

    private val binding by viewBinding(FragmentMaterialForgotPasswordBinding::bind)

    private val viewModel: MainViewModel by sharedViewModel()

    private val customization by lazy {
        requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When tintColor is null, the layout's own colors stay unchanged.
        customization.tintColor?.let {
            val tint = ColorStateList.valueOf(it)
            binding.run {
                back.imageTintList = tint
                title.setTextColor(it)
                resetButton.backgroundTintList = tint
                resetProgress.indeterminateTintList = tint
            }
        }

        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }

        // The prefilled value is set before the edit listener is registered, so that listener does
        // not report it as a user edit.
        binding.emailInput.setText(viewModel.prefilledEmail())
        binding.emailInput.onTextChanged {
            viewModel.onEmailChanged()
        }

        binding.resetButton.setOnClickListener {
            viewModel.sendResetPasswordEmail(binding.emailInput.text.toString())
        }

        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so binding is
        // not touched without a view; a null result is skipped.
        viewModel.resetResult.observe(viewLifecycleOwner) {
            it?.process(
                binding.email,
                successMessageId = R.string.reset_password_success
            )
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // While loading, the label is emptied so only the progress indicator shows; when
            // loading ends, the label comes back from resources.
            binding.resetButton.text = if (it) "" else getString(R.string.reset_password)
            binding.resetProgress.isVisible = it
        }
    }

    companion object {
        fun newInstance(extras: Bundle?): MaterialForgotPasswordFragment =
            MaterialForgotPasswordFragment().apply {
                // A null extras bundle becomes Bundle.EMPTY so requireArguments in the
                // customization lookup does not throw, and the default customization applies.
                arguments = extras ?: Bundle.EMPTY
            }
    }
}
