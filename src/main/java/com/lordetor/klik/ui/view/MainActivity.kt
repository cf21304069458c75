/*
 * Hosts the main tabbed screen: a ViewPager2 filled by MainTabAdapter is linked to a TabLayout
 * whose titles come from a string array. Swiping between pages is turned off, and the pager's
 * inner touch slop is enlarged by reflection. The start tab is taken from an intent extra. When
 * the launching extras ask for visitor approval, the screen forwards their approval code and item
 * id to VisitorFRTSActivity.
 */
package com.lordetor.klik.ui.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordetor.klik.android.R
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity
import adapters.MainTabAdapter
import org.koin.android.ext.android.inject
import app.helper.MarketplaceRepository

class MainActivity : AppCompatActivity() {
    private val analytics: MarketplaceRepository by inject()

    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        val adapter = MainTabAdapter(this)
        viewPager = findViewById(R.id.viewPager)
        viewPager.isUserInputEnabled = false

        // Make swiping less sensitive by enlarging the inner RecyclerView's touch slop
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        // Reflection reaches private fields of ViewPager2 and RecyclerView, and the slop is
        // multiplied by four, so a slop of 8 px would become 32 px before a drag counts.
        val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 4)

        viewPager.setAdapter(adapter)
        viewPager.setCurrentItem(0)

        // Without the extra, DEFAULT_VALUE keeps the first tab selected.
        viewPager.setCurrentItem(intent.getIntExtra("INTENT_CURRENT_FRAGMENT", DEFAULT_VALUE))

        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        // Each tab's title is the main_tabs entry at its position, so the array needs an entry for
        // every page.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = resources.getStringArray(R.array.main_tabs)[position]
        }.attach()

        val bundle: Bundle? = intent.extras
        var intentto = ""
        bundle?.let {
            intentto = "${it.getString("directto")}"
        }
        // With no extras, intentto stays empty. A missing key becomes the text "null" through the
        // string template, so neither case opens the approval screen.
        if (intentto == "VISITORAPPROVAL"){
            val vIntent = Intent(applicationContext, VisitorFRTSActivity::class.java)
            vIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK))
            bundle?.let {
                vIntent.putExtra("approvalcode", it.getString("approvalcode"))
                vIntent.putExtra("notificationid", it.getString("itemid"))
            }
            startActivity(vIntent)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

    }
}
