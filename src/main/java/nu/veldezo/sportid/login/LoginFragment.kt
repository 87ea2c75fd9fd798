package nu.veldezo.sportid.login

import events.tracx.mylapscuco2022.R
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.register.RegisterFormFragment

/** Signs an existing account in; an empty field is refused before anything is sent. */
class LoginFragment : RegisterFormFragment(R.layout.fragment_login) {

    override fun submit() {
        val inputs = listOf(R.id.email, R.id.password).map { requireView().findViewById<VeldezoInput>(it) }
        inputs.forEach { it.error = if (it.editText.text.isBlank()) getString(R.string.sportid_required) else null }
        if (inputs.all { it.error == null }) viewModel.login(text(R.id.email), text(R.id.password))
    }

    override fun onSignedIn() = requireActivity().finish()
}
