package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Goes back from the fragment's screen: up in its navigation graph, else as the back key does. */
class BackClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!NavHostFragment.findNavController(fragment).navigateUp()) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
