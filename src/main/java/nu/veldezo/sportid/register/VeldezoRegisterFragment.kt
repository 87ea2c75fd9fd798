package nu.veldezo.sportid.register

import events.tracx.mylapscuco2022.R

/** The registration form in Veldezo's own inputs. */
class VeldezoRegisterFragment : RegisterFormFragment(R.layout.fragment_veldezo_register)
