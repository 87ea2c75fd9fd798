package nu.veldezo.sportid.register

import events.tracx.mylapscuco2022.R

/** The registration form in Material components. */
class MaterialRegisterFragment : RegisterFormFragment(R.layout.fragment_material_register)
