package util

import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPagerUtils {
    /** Runs [action] once the pager holds items and is laid out (a pager that isn't shown can't scroll). */
    @JvmStatic
    fun doOnItemsInserted(viewPager: ViewPager2, action: (ViewPager2, Int, Int) -> Unit) {
        val adapter = viewPager.adapter ?: return
        if (adapter.itemCount > 0) return viewPager.doOnLayout { action(viewPager, 0, adapter.itemCount) }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                adapter.unregisterAdapterDataObserver(this)
                viewPager.doOnLayout { action(viewPager, positionStart, itemCount) }
            }
        })
    }
}
