/*
 * A registration form that takes all its behaviour from RegisterFormFragment and uses the Material
 * layout.
 */
package nu.veldezo.sportid.register

import events.tracx.mylapscuco2022.R

class MaterialRegisterFragment : RegisterFormFragment(R.layout.fragment_material_register)
