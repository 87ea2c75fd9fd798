/*
 * Navigates up in the fragment's nav graph and, when there is nowhere to go up, falls back to the
 * activity's back dispatcher.
 */
package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

class BackClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!NavHostFragment.findNavController(fragment).navigateUp()) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
