package util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPagerUtils {
    @JvmStatic
    fun doOnItemsInserted(viewPager: ViewPager2, action: (ViewPager2, Int, Int) -> Unit) {
        val adapter = viewPager.adapter ?: return
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                adapter.unregisterAdapterDataObserver(this)
                action(viewPager, positionStart, itemCount)
            }
        })
    }
}
