/*
 * Shows the countries in letter groups and hands the picked one back to the previous screen. The
 * adapter's first callback passes a CountryGroup to the view model's toggle. Its second callback
 * writes the country's code into the previous back-stack entry's saved state under COUNTRY_RESULT
 * and then pops this screen, so the caller reads the result from its own SavedStateHandle.
 */
package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import countrylist.CountryAdapter
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentCountryListBinding
import observers.LiveDataObserver

@AndroidEntryPoint(Fragment::class)
class CountryListFragment : Hilt_CountryListFragment(R.layout.fragment_country_list) {
    val binding by viewBinding(FragmentCountryListBinding::bind)

    val viewModel by viewModels<CountryListViewModel>()

    lateinit var adapter: CountryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = CountryAdapter(viewModel::toggle) { country ->
            val navController = findNavController()
            // If there is no previous entry, ?. skips the write, but popBackStack still runs.
            navController.previousBackStackEntry?.savedStateHandle?.set(COUNTRY_RESULT, country.code)
            navController.popBackStack()
        }
        binding.countryList.adapter = adapter

        viewModel.groups.observe(viewLifecycleOwner, LiveDataObserver(this))
    }

    companion object {
        const val COUNTRY_RESULT = "country"
    }
}
