package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.mylapscuco2022.R
import nav.findNavController
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.Participant

/** The tracking map's favourites: */
@AndroidEntryPoint(Fragment::class)
class FavoritesFragment : Hilt_FavoritesFragment(R.layout.fragment_favorites) {

    private val findViewModel by viewModels<FindParticipantsViewModel>()

    private val searchViewModel by viewModels<SearchParticipantsViewModel>()

    private val navController by findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ParticipantListAdapter { navController.navigateSafe(it.navigationAction()) }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.participantRecycler).adapter = adapter
        val searchInput = ViewCompat.requireViewById<EditText>(view, R.id.searchInput)
        searchInput.doAfterTextChanged { searchViewModel.query.value = it?.toString() }

        // Without a search text the list shows the event's participants, else the ones found.
        findViewModel.participants.observe(viewLifecycleOwner) {
            if (searchInput.text.isEmpty()) adapter.participants = it
        }
        searchViewModel.results.observe(viewLifecycleOwner) {
            adapter.participants = if (searchInput.text.isEmpty()) findViewModel.participants.value.orEmpty() else it
        }
        if (findViewModel.selectedId.value == null) {
            findViewModel.selectedId.value = arguments?.getLong("participantId", -1L) ?: -1L
        }
    }

    /** One row per participant: monogram and number. */
    private class ParticipantListAdapter(private val onClick: (Participant) -> Unit) :
        RecyclerView.Adapter<ParticipantListAdapter.ViewHolder>() {

        class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        var participants: List<Participant> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = participants.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val text = TextView(parent.context)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ViewHolder(text)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val participant = participants[position]
            holder.text.text = holder.text.context.getString(
                R.string.favorites_participant, participant.monogram.orEmpty(), participant.id
            )
            holder.text.setOnClickListener { onClick(participant) }
        }
    }
}
