/*
 * Serves as the base for account forms: subclasses pick a layout, and this class wires the submit
 * button, the forgot-password link, the loading state and result handling to a MainViewModel
 * shared with the activity through Koin. When the register request state folds to onLoad, it sets
 * RESULT_OK on the activity and calls onSignedIn, which does nothing unless overridden. submit and
 * text are the hooks subclasses use to send and read fields.
 */
package nu.veldezo.sportid.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.di.SportIdKoinComponent
import core.MainViewModel
import events.tracx.mylapscuco2022.R
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class RegisterFormFragment(@LayoutRes layout: Int) : Fragment(layout), SportIdKoinComponent {

    /**
     * sharedViewModel scopes the view model to the host activity, so sibling fragments see the
     * same loading and request state.
     */
    protected val viewModel: MainViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.register_button).setOnClickListener { submit() }

        view.findViewById<View>(R.id.forgot_password).setOnClickListener {
            // Passes this fragment's arguments on to the activity; requireArguments throws when
            // the fragment has none.
            startActivity(Intent(requireContext(), ForgotPasswordActivity::class.java).putExtras(requireArguments()))
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // While loading, the button is disabled and the progress indicator is shown.
            view.findViewById<View>(R.id.register_button).isEnabled = !it
            view.findViewById<View>(R.id.register_progress).isVisible = it
        }

        viewModel.registerAccountRequestState.observe(viewLifecycleOwner) {
            // Only the onLoad branch acts; onFail does nothing here.
            it.fold(onLoad = { requireActivity().setResult(Activity.RESULT_OK); onSignedIn() }, onFail = {})
        }
    }

    protected open fun onSignedIn() = Unit

    protected open fun submit() {
        requireView().run {
            viewModel.register(
                text(R.id.first_name),
                text(R.id.last_name),
                text(R.id.email),
                text(R.id.password),
                findViewById<CheckBox>(R.id.terms).isChecked,
                findViewById<CheckBox>(R.id.age).isChecked,
            )
        }
    }

    /**
     * Reads a field's text by id: a VeldezoInput gives its inner box's text, and any other view is
     * cast to TextView.
     */
    protected fun text(id: Int): String = when (val field = requireView().findViewById<View>(id)) {
        is VeldezoInput -> field.editText.text.toString()
        else -> (field as TextView).text.toString()
    }
}
