/*
 * A registration form that takes all its behaviour from RegisterFormFragment and uses the Veldezo
 * layout.
 */
package nu.veldezo.sportid.register

import events.tracx.mylapscuco2022.R

class VeldezoRegisterFragment : RegisterFormFragment(R.layout.fragment_veldezo_register)
